package com.module.mvp.view;

/**
 * Marks a view of the MVP layer; each view interface declares what its presenter calls on it.
 */
public interface IBaseView {
}
