/*
 * Draws a count badge on top of the image in the view's top-left corner: a grey outer circle, a
 * white inner circle and the count in the primary colour. Counts from 1 to 99 show the number,
 * counts above 99 show "99+", and zero or negative counts draw no badge. Every constructor stores
 * the context before it calls initView, which converts all sizes from dp. setMessageNumber and
 * setIsHideMessageMark store their value and call invalidate, so onDraw repaints with the new
 * state.
 */
package com.quaberio.chargepoint.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.module.util.DensityUtil;

/**
 * @Package com.quaberio.chargepoint.widget
 * @Description: 自定义AppCompatImageView
 **/

public class ChargeMarker extends AppCompatImageView {
	//消息圆的画笔
	private Paint mCirclePanit;
	//消息圆外圆的画笔
	private Paint mCircleOverPanit;
	//消息数字的画笔
	private Paint mTextPanit;
	//消息圆的半径
	private float mMarkRadius;
	//消息外圆的半径
	private float mMarkOverRadius;
	//Padding
	private int mPaddingPx;
	//圆内显示的数字
	private int mMessageNumber;
	//是否隐藏消息数字圆
	private boolean mIsHideMessageMark = false;
	//文字大小
	private int mTextSize;

	/**
	 *上下文
	 */
	private Context mContext;

	public ChargeMarker(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public ChargeMarker(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public ChargeMarker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		initView();
	}

	/**
	 * Reads colours through BaseApplication.getInstance(), so the application instance must exist
	 * before this view is built. It uses mContext for dp conversion, which is why each constructor
	 * assigns mContext first.
	 */
	private void initView(){
		mCirclePanit = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCirclePanit.setColor(android.graphics.Color.WHITE);
		mCircleOverPanit = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCircleOverPanit.setColor(BaseApplication.getInstance().getResources().getColor(R.color.grey_500));
		mTextPanit = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPanit.setColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
		//文字对齐方式
		mTextPanit.setTextAlign(Paint.Align.CENTER);
		mPaddingPx = DensityUtil.dpToPx(mContext.getResources(), 6);
		//消息圆的半径
		mMarkRadius = DensityUtil.dpToPx(mContext.getResources(), 6);
		//外圆的半径
		mMarkOverRadius = DensityUtil.dpToPx(mContext.getResources(), 8);
		//设置字体大小
		mTextSize = DensityUtil.dpToPx(mContext.getResources(), 6);
		// The text size is reused in onDraw to shift the baseline. If dpToPx gives 12 px, the
		// offset is 12 / 2.7 ≈ 4.4 px below the centre, which sits the digits roughly in the
		// middle because drawText positions text by its baseline.
		mTextPanit.setTextSize(mTextSize);
	}

	/**
	 * Adds nothing to the base measurement. The outer circle spans 0 to 2 × mMarkOverRadius, which
	 * is 16dp, so a view smaller than that clips the badge.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The hide flag wins over any count, so a hidden badge stays hidden whatever number is
		// set.
		if(!mIsHideMessageMark) {
			//消息数量在1~99时显示数字
			if(mMessageNumber > 0 && mMessageNumber < 100){
				//画外圆
				canvas.drawCircle(
						mMarkOverRadius, mMarkOverRadius,
						mMarkOverRadius, mCircleOverPanit);
				//画消息圆, 在外圆的中心
				canvas.drawCircle(
						mMarkOverRadius - mMarkRadius + mMarkRadius,
						mMarkOverRadius - mMarkRadius + mMarkRadius,
						mMarkRadius, mCirclePanit);
				// Both circles are centred at (mMarkOverRadius, mMarkOverRadius), since the radius
				// terms cancel. The message circle's radius is 6dp against the outer 8dp, so a
				// grey ring shows around the white circle.
				canvas.drawText(""+mMessageNumber,
						mMarkOverRadius - mMarkRadius + mMarkRadius,
						mMarkOverRadius - mMarkRadius + mMarkRadius+(mTextSize/2.7F),
						mTextPanit);
			}else if(mMessageNumber > 99){
				//超过两位显示99+
				//画外圆
				canvas.drawCircle(
						mMarkOverRadius, mMarkOverRadius,
						mMarkOverRadius, mCircleOverPanit);
				//画消息圆, 在外圆的中心
				canvas.drawCircle(
						mMarkOverRadius - mMarkRadius + mMarkRadius,
						mMarkOverRadius - mMarkRadius + mMarkRadius,
						mMarkRadius, mCirclePanit);
				// Counts of three or more digits all share this fixed label, keeping the text
				// inside the 6dp circle.
				canvas.drawText("99+",
						mMarkOverRadius - mMarkRadius + mMarkRadius,
						mMarkOverRadius - mMarkRadius + mMarkRadius+(mTextSize/2.7F),
						mTextPanit);
			}
		}
	}

	/**
	 * Neither colour setter calls invalidate, so a new colour shows only at the next redraw.
	 */
	public void setCircleOverPanitColor(int color){
		mCircleOverPanit.setColor(color);
	}

	public void setTextPanitColor(int color){
		mTextPanit.setColor(color);
	}

	/**
	 * Any int is accepted, and values of 0 or below make onDraw skip the badge.
	 */
	public void setMessageNumber(int messageNumber){
		this.mMessageNumber = messageNumber;
		invalidate();
	}

	public void setIsHideMessageMark(boolean isHide){
		this.mIsHideMessageMark = isHide;
		invalidate();
	}
}
