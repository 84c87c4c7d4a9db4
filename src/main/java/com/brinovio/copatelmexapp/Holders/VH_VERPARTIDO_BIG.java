package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinovio.copatelmexapp.Framework.RunnerActivitie;

import org.json.JSONObject;

/**
 * "Ver partido en vivo" row. It shows its layout as inflated; tapping it opens the row's stream.
 */
public class VH_VERPARTIDO_BIG extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Activity actividad;
    private JSONObject dato;

    public VH_VERPARTIDO_BIG(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void Initdata(JSONObject jsonObject, Context context, Activity activity) {
        this.dato = jsonObject;
        this.actividad = activity;
    }

    @Override
    public void onClick(View view) {
        new RunnerActivitie(actividad).Executor(dato);
    }
}
