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
         * Takes the offered width and height as they are, whatever the measure mode, and measures
         * and places the children within that size.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // Get the full size specifications
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // Set the dimensions
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        }

}
