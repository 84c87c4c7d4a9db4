package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.R;

public class pica {
    /**
     * Loads the URL into the view with the no-image placeholder. Exceptions thrown while starting
     * the load are swallowed.
     */
    public  static void runPicaso (Activity act, String folder,ImageView donde)
    {
       try
        {
            Picasso.with(act).load(folder).placeholder(R.drawable.ic_noimg).
                    into(donde);
        }catch (Exception e){
    }
    }
}
