/*
 * Keeps this image's height at half the width it is offered, once a drawable is set. Without a
 * drawable, normal ImageView measuring applies.
 */
package com.brinovio.copatelmexapp.Framework;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class JaelImagenView50 extends ImageView {
	
	@SuppressWarnings("unused")
	public JaelImagenView50(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int width_measure_spec, int height_measure_spec) {
	    Drawable mDrawable = this.getDrawable();
	    if(mDrawable!=null){
		    int width = View.MeasureSpec.getSize(width_measure_spec);
	        // Odd widths round down: a width of 321 gives 16050 / 100, which is 160 pixels.
	        int height = (width * 50 / 100 );
	        setMeasuredDimension(width, height);
	    }else{
	    	super.onMeasure(width_measure_spec, height_measure_spec);
	    }
	}
}
