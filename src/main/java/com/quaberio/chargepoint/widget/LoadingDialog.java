/*
 * A loading dialog whose image loops through two stages: a frame animation played once, then a
 * rotation. When the rotation ends, the frame animation starts again. createDialog applies a
 * custom style and layout and sets the self-reference that onWindowFocusChanged needs; dialogs
 * made with the plain constructors skip animation entirely. Each focus change looks up the image,
 * loads the rotation and calls repeat. repeat starts the frames and posts a task delayed by their
 * total length, which stops the frames and starts the rotation. The dialog can be cancelled with
 * back but not by touching outside it.
 */
package com.quaberio.chargepoint.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.quaberio.chargepoint.R;

public class LoadingDialog extends Dialog {
    private Context mContext;
    private ImageView imageView;
    private AnimationDrawable animationDrawable;
    private Animation circle_anim;
    private Handler handler;

    /**
     * This field holds the dialog built by createDialog. onWindowFocusChanged works
     * through it, so each instance animates its own views.
     */
    private LoadingDialog progressDialog;

    public LoadingDialog(Context context) {
        super(context);
        this.setCancelable(true); //设置可取消
        this.setCanceledOnTouchOutside(false); //设置外部不可取消
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.setCancelable(true); //设置可取消
        this.setCanceledOnTouchOutside(false); //设置外部不可取消
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.setCancelable(true); //设置可取消
        this.setCanceledOnTouchOutside(false); //设置外部不可取消
    }

    /**
     * The Context is kept in the returned dialog, so it lives as long as that dialog
     * does.
     */
    public static LoadingDialog createDialog(Context context) {
        LoadingDialog progressDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        progressDialog.mContext = context;
        progressDialog.progressDialog = progressDialog;
        progressDialog.setContentView(R.layout.widget_loading_dialog);
        // Changes the window's attribute object in place to centre the dialog on screen.
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return progressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Dialogs built with the constructors alone have no self-reference, so they stop here and
        // never animate.
        if (progressDialog == null) {
            return;
        }

        // The image's drawable must be an AnimationDrawable, or the cast below throws
        // ClassCastException.
        imageView = (ImageView) progressDialog.findViewById(R.id.loadingprogressimg);

        //定义动画组件，添加动画
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        circle_anim = AnimationUtils.loadAnimation(mContext, R.anim.progressrotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        circle_anim.setInterpolator(interpolator);

        // This runs whether focus is gained or lost, since hasFocus is not checked. Each call
        // replaces the handler and restarts the cycle.
        handler = new Handler();
        repeat();
    }

    private void repeat() {
        // The null checks depend on imageView having been set by onWindowFocusChanged, which
        // always calls repeat only after assigning it.
        if (animationDrawable == null) {
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
        }
        if (circle_anim == null) {
            circle_anim = AnimationUtils.loadAnimation(mContext, R.anim.progressrotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            circle_anim.setInterpolator(interpolator);
        }
        animationDrawable.start(); //下面计算帧动画执行一次的时长

        // d is one full pass of the frames in milliseconds. For example, 8 frames of 100 ms give
        // 800, so the rotation starts 800 ms after the frames begin.
        int d = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            d += animationDrawable.getDuration(i);
        }
        if (null != handler) {
            // Clears pending messages with code 0 on an existing handler, or creates a handler if
            // none exists yet.
            handler.removeMessages(0);
        } else {
            handler = new Handler();
        }

        // 帧动画播完一次后停止，再播放旋转动画，旋转结束后重新开始
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop(); //停止帧动画
                if (circle_anim != null) {
                    imageView.startAnimation(circle_anim);
                }
                // The listener is set again on each pass and replaces the previous one. Its end
                // callback calls repeat, so the cycle continues as long as the rotation keeps
                // finishing.
                circle_anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        repeat();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }, d);
    }
}
