/*
 * Wraps one form row. Each constructor binds the label, input, scan and tag views with
 * ButterKnife, stores the settings, and sets the label text, with a leading "*" when the field is
 * required. isSimple hides the scan view and hideLabel hides the label and tag. setSelMode makes
 * the input read-only and turns the scan view into an arrow. setOnClickListener attaches to the
 * input in that mode and to the scan view otherwise, so setSelMode must come first.
 */
package com.quaberio.chargepoint.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.app.BaseApplication;
import com.widget.lib.materialedittext.MaterialEditText;

/**
 * @Package com.quaberio.chargepoint.widget
 * @Description: 输入框的Holder
 **/

public class InputHolder {

	@Bind(R.id.tv_label)
	public TextView tvLabel;

	@Bind(R.id.met_input)
	public MaterialEditText metInput;

	@Bind(R.id.tv_scan)
	public TextView tvScan;

	@Bind(R.id.tv_tag)
	public TextView tvTag;

	public View itemView;

	public String label;

	public boolean isSelMode = false;

	public boolean isMust = false;

	public boolean isSimple = false;

	public InputHolder(View itemView, String label, boolean isMust) {
		// Binding must come first, because the @Bind fields stay null until this call and are used
		// just below.
		ButterKnife.bind(this, itemView);
		this.itemView = itemView;
		this.label = label;
		this.isMust = isMust;

		tvLabel.setText(label);
		// A required field labelled "Name" shows as "*Name", while label keeps the plain "Name".
		if(isMust){
			String l =  "*" + label;
			tvLabel.setText(l);
		}
	}

	public InputHolder(View itemView, String label, boolean isMust, boolean isSimple) {
		ButterKnife.bind(this, itemView);
		this.itemView = itemView;
		this.label = label;
		this.isMust = isMust;
		this.isSimple = isSimple;

		tvLabel.setText(label);
		if(isMust){
			String l =  "*" + label;
			tvLabel.setText(l);
		}

		if(isSimple){
			tvScan.setVisibility(View.GONE);
		}
	}

	public InputHolder(View itemView, String label, boolean isMust, boolean isSimple, boolean hideLabel) {
		ButterKnife.bind(this, itemView);
		this.itemView = itemView;
		this.label = label;
		this.isMust = isMust;
		this.isSimple = isSimple;

		tvLabel.setText(label);
		if(isMust){
			String l =  "*" + label;
			tvLabel.setText(l);
		}

		if(isSimple){
			tvScan.setVisibility(View.GONE);
		}

		if(hideLabel){
			tvTag.setVisibility(View.GONE);
			tvLabel.setVisibility(View.GONE);
		}
	}

	public String getText(){
		return this.metInput.getText().toString();
	}

	public void showScan(){
		tvScan.setVisibility(View.VISIBLE);
	}

	public void setText(String text){
		this.metInput.setText(text);
	}

	/**
	 * Without focus the input cannot be typed into. Clearing the scan text and background leaves
	 * only the right-hand arrow drawable.
	 */
	public void setSelMode(){
		isSelMode = true;
		if(isSelMode) {
			this.metInput.setFocusable(false);  //输入框不可编辑
			this.metInput.setFocusableInTouchMode(false);
			this.tvScan.setVisibility(View.VISIBLE);
			this.tvScan.setText("");
			this.tvScan.setBackgroundColor(android.graphics.Color.TRANSPARENT);
			Drawable nav_up = BaseApplication.getInstance().getResources().getDrawable(R.mipmap.ic_arrow_right);
			this.tvScan.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
		}
	}

	/**
	 * The target is chosen from isSelMode at call time. Calling setSelMode afterwards does not
	 * move an already attached listener.
	 */
	public void setOnClickListener(View.OnClickListener listener){
		if(isSelMode)
			this.metInput.setOnClickListener(listener);
		else
			this.tvScan.setOnClickListener(listener);
	}

}
