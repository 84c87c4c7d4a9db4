package com.brinovio.copatelmexapp.Framework;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class Viewpagero extends ViewPager {

    public Viewpagero(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Ignores heightMeasureSpec. Multiplying before dividing avoids truncation, so a width of 1000
     * gives 560.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // alto fijo al 56% del ancho
        int measuredHeight= measuredWidth * 56/100;
        // ViewPager's own measure lays out and sizes the pages at that height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));

    }

}
