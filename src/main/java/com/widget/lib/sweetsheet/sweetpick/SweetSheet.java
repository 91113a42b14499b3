/*
 * On show, adds two views to the parent: first a full-size background that carries the effect and
 * closes the sheet when tapped, then the delegate's view pinned to the bottom. Dismiss removes
 * both. A showing flag makes a repeated show or dismiss do nothing. setDelegate must come before
 * setMenuList or show, which call the delegate directly.
 */
package com.widget.lib.sweetsheet.sweetpick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.util.List;

/**
 * A menu sheet that rises from the bottom of a RelativeLayout over a background effect (blur or
 * dim). Tapping the background closes it; tapping a row calls the item listener, and the sheet
 * closes when the listener returns true.
 */
public class SweetSheet {

    private final RelativeLayout mParent;
    private Delegate mDelegate;
    private Effect mEffect = new NoneEffect();
    private ImageView mBackground;
    private View mContent;
    private boolean mShowing;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnDisimissListener mOnDismissListener;

    public SweetSheet(RelativeLayout parent) {
        mParent = parent;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
        mDelegate.attach(this);
        // Clearing the cached view makes the next show build its view from the new delegate.
        mContent = null;
    }

    /** The effect shown behind the sheet; a later call replaces the earlier one. */
    public void setBackgroundEffect(Effect effect) {
        mEffect = effect;
    }

    public void setMenuList(List<MenuEntity> menuEntities) {
        mDelegate.setMenuList(menuEntities);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnDismissListener(OnDisimissListener listener) {
        mOnDismissListener = listener;
    }

    public boolean isShow() {
        return mShowing;
    }

    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        mBackground = new ImageView(mParent.getContext());
        // Applied before the background is added, so an effect that draws the parent captures the
        // screen without the sheet or its background. A new ImageView is made on each show.
        mEffect.effect(mParent, mBackground);
        mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Added before the content, so the sheet is drawn above it. As a clickable view filling
        // the parent, it also takes taps that would otherwise reach the views underneath.
        mParent.addView(mBackground, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mContent == null) {
            // Built once per delegate and reused on later shows.
            mContent = mDelegate.createView(mParent.getContext());
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mParent.addView(mContent, lp);
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        mParent.removeView(mContent);
        mParent.removeView(mBackground);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDisimiss();
        }
    }

    void onItemClick(int position, MenuEntity menuEntity) {
        // Delegates call this for a tapped row. With no listener, or one that returns false, the
        // sheet stays open.
        if (mOnMenuItemClickListener != null && mOnMenuItemClickListener.onItemClick(position, menuEntity)) {
            dismiss();
        }
    }

    public interface OnMenuItemClickListener {
        /** @return true to close the sheet */
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    public interface OnDisimissListener {
        void onDisimiss();
    }
}
