/*
 * Adapts the platform NumberPicker to the adapter-and-listener style the picker uses. The
 * adapter's items become the displayed strings, with indexes from 0. Value changes made by the
 * user are passed to every added listener in the order the listeners were added.
 */
package com.quaberio.chargepoint.widget.citypicker.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择的滚轮：平台的 NumberPicker，显示 WheelAdapter 的条目，并把选择的变化报给监听器
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the keyboard, so the value changes only by scrolling.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker sends this only for changes made by the user, not for setValue.
        // setCurrentItem therefore does not notify the listeners.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : changingListeners) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    /**
     * An empty adapter shows one blank entry.
     */
    public void setAdapter(WheelAdapter adapter) {
        // The array always has at least one slot. Three items give indexes 0 to 2; no items give
        // one blank entry at index 0.
        String[] names = new String[Math.max(1, adapter.getItemsCount())];
        names[0] = "";
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            names[i] = adapter.getItem(i);
        }
        // The old strings are cleared before the range changes, so the old array never has to
        // cover a range that no longer matches it.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(names.length - 1);
        setDisplayedValues(names);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }
}
