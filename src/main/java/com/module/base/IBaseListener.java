package com.module.base;

/**
 * The set-up hooks of a screen. The base activities and BaseFragment call them once, in this
 * order, when the screen is created (after the subclass has set and bound its layout).
 */
public interface IBaseListener {

    /** Reads the screen's arguments and builds its presenters and adapters. */
    void init();

    /** Sets up the views (toolbar, lists, pickers). */
    void initView();

    /** Sets the click and other listeners. */
    void setListener();

    /** Starts loading the screen's data. */
    void loadData();
}
