package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.R;

public class pica {
    /**
     * Loads the URL into the view with the no-image placeholder. Exceptions thrown while starting
     * the load, such as Picasso's for an empty URL, are swallowed; the view then drops its pending
     * load and shows the placeholder, not the image of an earlier row.
     */
    public  static void runPicaso (Activity act, String folder,ImageView donde)
    {
       try
        {
            Picasso.with(act).load(folder).placeholder(R.drawable.ic_noimg).
                    into(donde);
        }catch (Exception e){
            Picasso.with(act).cancelRequest(donde);
            donde.setImageResource(R.drawable.ic_noimg);
    }
    }
}
