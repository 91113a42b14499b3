/*
 * Keeps every child added to it, apart from its own spinner and state panel, in a list of content
 * views. Each show method hides the spinner and the panel, then sets the visibility of the content
 * views. The spinner and panel are built on first use and reused afterwards. The panel's icon,
 * texts and button are refilled on each showEmpty or showError call. Content whose id appears in
 * skipIds stays visible while a state is shown.
 */
package com.widget.lib.progress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Wraps a screen's content and switches it between content, loading (a spinner), empty and error
 * (icon, title, text and a retry button). The children whose ids are passed as skipIds stay
 * visible in the other states.
 */
public class ProgressActivity extends RelativeLayout {

    private final List<View> mContentViews = new ArrayList<>();
    private ProgressBar mLoading;
    private LinearLayout mState;
    private ImageView mStateImage;
    private TextView mStateTitle;
    private TextView mStateText;
    private Button mStateButton;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The ViewGroup addView overloads, including those used by XML inflation, end up in this
        // one, so this is where content views are collected. The spinner and state panel are
        // assigned to their fields before they are added, which keeps them out of the list.
        super.addView(child, index, params);
        if (child != mLoading && child != mState) {
            mContentViews.add(child);
        }
    }

    public void showContent() {
        hideStateViews();
        // With visible true the skip list has no effect, so an empty one is passed.
        setContentVisible(true, Collections.<Integer>emptyList());
    }

    public void showLoading() {
        showLoading(Collections.<Integer>emptyList());
    }

    public void showLoading(List<Integer> skipIds) {
        hideStateViews();
        setContentVisible(false, skipIds);
        // Built on the first loading call and centered over the content; later calls only make it
        // visible again.
        if (mLoading == null) {
            mLoading = new ProgressBar(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(mLoading, lp);
        }
        mLoading.setVisibility(VISIBLE);
    }

    public void showEmpty(Drawable icon, String title, String description, List<Integer> skipIds) {
        showState(icon, title, description, null, null, skipIds);
    }

    public void showError(Drawable icon, String title, String description, String buttonText,
                          View.OnClickListener buttonClickListener, List<Integer> skipIds) {
        showState(icon, title, description, buttonText, buttonClickListener, skipIds);
    }

    private void showState(Drawable icon, String title, String description, String buttonText,
                           View.OnClickListener listener, List<Integer> skipIds) {
        hideStateViews();
        setContentVisible(false, skipIds);
        // mState doubles as the flag showing that the panel and its four child views exist.
        if (mState == null) {
            buildStateView();
        }
        mStateImage.setImageDrawable(icon);
        mStateTitle.setText(title);
        mStateText.setText(description);
        // A null buttonText, as every showEmpty call passes, hides the button. Its click listener
        // is replaced as well, so a listener from an earlier error does not stay on it.
        mStateButton.setText(buttonText);
        mStateButton.setOnClickListener(listener);
        mStateButton.setVisibility(buttonText == null ? GONE : VISIBLE);
        mState.setVisibility(VISIBLE);
    }

    private void buildStateView() {
        Context context = getContext();
        // 72 dp in pixels, used for the icon's width and height; at density 2 this is 144.
        int size = (int) (context.getResources().getDisplayMetrics().density * 72);
        mState = new LinearLayout(context);
        mState.setOrientation(LinearLayout.VERTICAL);
        mState.setGravity(Gravity.CENTER_HORIZONTAL);
        mStateImage = new ImageView(context);
        mState.addView(mStateImage, new LinearLayout.LayoutParams(size, size));
        mStateTitle = new TextView(context);
        mStateTitle.setTextSize(16);
        mStateTitle.setTextColor(Color.DKGRAY);
        mState.addView(mStateTitle);
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        mState.addView(mStateText);
        mStateButton = new Button(context);
        mState.addView(mStateButton);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mState, lp);
    }

    private void hideStateViews() {
        if (mLoading != null) {
            mLoading.setVisibility(GONE);
        }
        if (mState != null) {
            mState.setVisibility(GONE);
        }
    }

    private void setContentVisible(boolean visible, List<Integer> skipIds) {
        for (View view : mContentViews) {
            // Compared with each view's id, so a view without an id stays only if the list holds
            // View.NO_ID. A null list keeps nothing.
            boolean keep = skipIds != null && skipIds.contains(view.getId());
            view.setVisibility(visible || keep ? VISIBLE : GONE);
        }
    }
}
