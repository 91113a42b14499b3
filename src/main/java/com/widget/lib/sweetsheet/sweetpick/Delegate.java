package com.widget.lib.sweetsheet.sweetpick;

import android.content.Context;
import android.view.View;

import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.List;

/**
 * Builds the body of a SweetSheet that lists the menu, and reports the row tapped.
 */
public abstract class Delegate {

    protected SweetSheet mSweetSheet;

    /**
     * Set by SweetSheet.setDelegate; until then mSweetSheet is null.
     */
    void attach(SweetSheet sweetSheet) {
        mSweetSheet = sweetSheet;
    }

    /**
     * Called on the first show after setDelegate; the view is reused for later shows.
     */
    protected abstract View createView(Context context);

    protected abstract void setMenuList(List<MenuEntity> menuEntities);
}
