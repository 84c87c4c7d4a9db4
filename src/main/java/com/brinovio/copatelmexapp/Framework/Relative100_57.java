package com.brinovio.copatelmexapp.Framework;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Relative100_57 extends RelativeLayout {

        public Relative100_57(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        /**
         * Takes the offered width and height as they are, whatever the measure mode.
         * super.onMeasure is not called, so children are not measured here.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // Get the full size specifications
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Set the dimensions
            setMeasuredDimension(widthSize,heightSize);
        }

}
