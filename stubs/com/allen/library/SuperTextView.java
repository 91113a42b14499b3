// Stand-in for SuperTextView (com.allen.library): a row with a left-top and a left-bottom text.
// The layout may set them with the sLeftTopTextString / sLeftBottomTextString attributes; the app
// sets the bottom one with setLeftBottomString.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final TextView leftBottom;

    /**
     * Only the two left texts are built here, while the library also has centre and right texts
     * and many more attributes.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView leftTop = new TextView(context);
        leftBottom = new TextView(context);
        leftTop.setText(text(context, attrs, "sLeftTopTextString"));
        leftBottom.setText(text(context, attrs, "sLeftBottomTextString"));
        addView(leftTop);
        addView(leftBottom);
    }

    private static CharSequence text(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(NS, name);
    }

    public SuperTextView setLeftBottomString(String text) {
        leftBottom.setText(text);
        return this;
    }
}
