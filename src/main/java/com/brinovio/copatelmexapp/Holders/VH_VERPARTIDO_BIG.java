package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.json.JSONObject;

/**
 * This holder binds nothing. The item shows its layout exactly as inflated.
 */
public class VH_VERPARTIDO_BIG extends RecyclerView.ViewHolder {


    public VH_VERPARTIDO_BIG(View itemView) {
        super(itemView);
    }

    public void Initdata(JSONObject jsonObject, Context context, Activity activity) {

    }
}
