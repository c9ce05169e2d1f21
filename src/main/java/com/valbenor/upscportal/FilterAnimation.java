/*
 * Keeps one open or closed flag and makes both layouts follow it: show sets the other layout's
 * margins and the panel's visibility from the flag, then, when asked, plays translate animations
 * that start at the old spot and end at the new one. The two initialize methods may come in either
 * order, and show does nothing until both have run.
 */
package com.valbenor.upscportal;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * Slides the side panel (filterLayout) in from the left and moves the other layout right by the
 * panel's width. The panel starts closed. Until both layouts are known, toggleSliding only flips the
 * state; what shows follows the state once they are.
 */
public class FilterAnimation {

	RelativeLayout filterLayout=null;
	RelativeLayout otherLayout=null;
	Animation filterSlideIn;
	Animation otherSlideOut;
	Animation otherSlideIn;
	boolean isOtherSlideOut=false;

	// MainActivity hands itself in; the layouts come after its first layout pass.
	public FilterAnimation(Activity activity){
	}

	public void initializeFilterAnimations(RelativeLayout filterLayout){
		this.filterLayout=filterLayout;
		// Read once here, so the panel's params must already hold a pixel width; MATCH_PARENT or
		// WRAP_CONTENT are negative constants and would give wrong offsets.
		int width=filterLayout.getLayoutParams().width;
		filterSlideIn=slide(-width);
		otherSlideOut=slide(-width);
		otherSlideIn=slide(width);
		show(false);
	}

	public void initializeOtherAnimations(RelativeLayout otherLayout){
		this.otherLayout=otherLayout;
		show(false);
	}

	public void toggleSliding(){
		isOtherSlideOut=!isOtherSlideOut;
		show(true);
	}

	public boolean isOtherSlideOut(){
		return isOtherSlideOut;
	}

	// Each animation runs from an offset to the layout's new place.
	private Animation slide(int fromX){
		Animation animation=new TranslateAnimation(fromX, 0, 0, 0);
		animation.setDuration(300);
		return animation;
	}

	private void show(boolean animate){
		if(filterLayout==null || otherLayout==null)
			return;
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)otherLayout.getLayoutParams();
		// With a 400-pixel panel, opening sets the left margin to 400 and the right margin to
		// -400, so the other layout shifts right whole rather than narrowing; closing puts both
		// back to 0.
		params.leftMargin=isOtherSlideOut ? filterLayout.getLayoutParams().width : 0;
		params.rightMargin=-params.leftMargin;
		otherLayout.setLayoutParams(params);
		filterLayout.setVisibility(isOtherSlideOut ? View.VISIBLE : View.GONE);
		if(animate){
			// Opening slides the panel in from -width and the other layout from its old place,
			// -width from its new margin. Closing only slides the other layout back from +width,
			// because the panel is already gone.
			if(isOtherSlideOut)
				filterLayout.startAnimation(filterSlideIn);
			otherLayout.startAnimation(isOtherSlideOut ? otherSlideOut : otherSlideIn);
		}
	}
}
