package com.widget.lib.smoothcheckbox;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * The check box of the invoice lists: a check box whose mark fades in and out when it changes.
 */
public class SmoothCheckBox extends AppCompatCheckBox {

    public SmoothCheckBox(Context context) {
        super(context);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        // A plain setChecked always asks for the fade.
        setChecked(checked, true);
    }

    /**
     * @param animate false sets the box without the fade, as recycled list rows do
     */
    public void setChecked(boolean checked, boolean animate) {
        // Read before super.setChecked changes it.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Fades only on a real change of a view on screen: from 40% alpha back to full in 200 ms.
        if (animate && changed && isShown()) {
            setAlpha(0.4f);
            animate().alpha(1f).setDuration(200).start();
        }
    }
}
