/*
 * Placeholder holder whose Initdata binds nothing, so the row shows only its inflated layout.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;

public class VH_FAKE extends RecyclerView.ViewHolder {

    public VH_FAKE(View v)
    {
        super(v);

    }
    public void Initdata(JSONObject jo,Context contexto, Activity activity)
    {


    }
}
