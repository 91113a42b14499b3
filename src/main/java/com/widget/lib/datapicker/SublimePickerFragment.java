/*
 * Builds a platform DatePickerDialog opened on today's date and wires its two buttons to the
 * Callback. The OK handler reads the picker's date and adds the hour and minute taken when the
 * dialog was built, with no repetition and a null rule. Cancel and the dialog's own cancel both go
 * to onCancelled. Every call is skipped when no callback is set.
 */
package com.widget.lib.datapicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.widget.lib.datapicker.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;

/**
 * A dialog for picking a date. "OK" hands the date (and the current hour and minute) to the
 * Callback; "Cancel" or backing out calls onCancelled.
 */
public class SublimePickerFragment extends DialogFragment {

    /**
     * Optional; each use checks it for null.
     */
    private Callback mCallback;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar now = Calendar.getInstance();
        // The date-set listener is null because OK has its own handler below, which reads the date
        // from the picker.
        final android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(), null,
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DatePicker picker = dialog.getDatePicker();
                        if (mCallback != null) {
                            // Month is the picker's zero-based value (January is 0), passed on
                            // unchanged; hour and minute come from now, captured when the dialog
                            // was built and not when OK is pressed.
                            mCallback.onDateTimeRecurrenceSet(picker.getYear(), picker.getMonth(),
                                    picker.getDayOfMonth(), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE),
                                    SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                        }
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (mCallback != null) {
                            mCallback.onCancelled();
                        }
                    }
                });
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }

    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(int year, int monthOfYear, int dayOfMonth, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule);
    }
}
