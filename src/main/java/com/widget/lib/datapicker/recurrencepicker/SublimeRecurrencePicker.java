package com.widget.lib.datapicker.recurrencepicker;

/**
 * Repetition choices of a picked date. The date picker here offers a single date only, so it
 * always reports DOES_NOT_REPEAT.
 */
public class SublimeRecurrencePicker {

    /**
     * SublimePickerFragment pairs DOES_NOT_REPEAT with a null rule string.
     */
    public enum RecurrenceOption {
        DOES_NOT_REPEAT, DAILY, WEEKLY, MONTHLY, YEARLY, CUSTOM
    }
}
