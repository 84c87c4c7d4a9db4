/*
 * Holder for a spacer row: it shows the inflated layout as is, and Initdata binds nothing.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;

public class VH_ESPACIO extends RecyclerView.ViewHolder {


    public VH_ESPACIO(View v)
    {
        super(v);

    }
    public void Initdata(JSONObject jo,Context contexto, Activity activity)
    {


    }
}
