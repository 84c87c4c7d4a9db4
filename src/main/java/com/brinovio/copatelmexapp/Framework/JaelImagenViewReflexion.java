/*
 * Keeps this image's height at 33% of the width it is offered, once a drawable is set. Without a
 * drawable, normal ImageView measuring applies.
 */
package com.brinovio.copatelmexapp.Framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class JaelImagenViewReflexion extends ImageView {
	
	@SuppressWarnings("unused")
	public JaelImagenViewReflexion(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int width_measure_spec, int height_measure_spec) {
	    Drawable mDrawable = this.getDrawable();
	    if(mDrawable!=null){
		    int width = View.MeasureSpec.getSize(width_measure_spec);
	        // The division truncates: a width of 301 gives 9933 / 100, which is 99 pixels.
	        int height = (width * 33 / 100 );
	        setMeasuredDimension(width, height);
	    }else{
	    	super.onMeasure(width_measure_spec, height_measure_spec);
	    }
	}
}
