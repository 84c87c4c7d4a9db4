/*
 * Binds a fixed "minute by minute" row: whatever JSON is passed, Initdata writes the same caption
 * and a dark grey background, so every item of this type looks identical.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovio.copatelmexapp.R;

import org.json.JSONObject;

public class VH_VERPARTIDO_BIG_GRIS extends RecyclerView.ViewHolder {

    private LinearLayout LL_l1;
    private TextView TV_nombre;

    public VH_VERPARTIDO_BIG_GRIS(View itemView) {
        super(itemView);
        LL_l1 = (LinearLayout) itemView.findViewById(R.id.LL_loadnow);
        TV_nombre = (TextView) itemView.findViewById(R.id.tv_text);
    }


    public void Initdata(JSONObject jsonObject, Context context, Activity activity) {


        TV_nombre.setText("Minuto x minuto en tiempo real");
        // Set on each bind, so it overrides whatever background LL_loadnow was inflated with.
        LL_l1.setBackgroundColor(Color.parseColor("#494646"));


    }
}
