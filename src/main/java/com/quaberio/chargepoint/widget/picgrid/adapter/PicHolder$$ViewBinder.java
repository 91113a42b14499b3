/*
 * Binds PicHolder's four view fields by resource id from the given source and clears them again on
 * unbind. Each lookup uses findRequiredView, passing the field's name for the error raised when
 * the view is missing. castView then gives the view the field's type.
 */
package com.quaberio.chargepoint.widget.picgrid.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;

public class PicHolder$$ViewBinder<T extends PicHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd'");
        target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.del, "field 'del'");
        target.del = finder.castView(view, R.id.del, "field 'del'");
        view = finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic'");
        target.rlPic = finder.castView(view, R.id.rl_pic, "field 'rlPic'");
    }

    /**
     * Each field is set to null so the holder no longer references the views.
     */
    @Override public void unbind(T target) {
        target.llAdd = null;
        target.img = null;
        target.del = null;
        target.rlPic = null;
    }
}
