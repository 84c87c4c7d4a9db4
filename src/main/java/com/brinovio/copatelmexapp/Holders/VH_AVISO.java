/*
 * Shows a notice row: Initdata puts the JSON "texto" value into the single text view.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;

import org.json.JSONObject;

public class VH_AVISO extends RecyclerView.ViewHolder{


    private TextView TV_texto;
    /**
     * One JsonGETER per holder, and each bind replaces its JSON with the new row's object.
     */
    private JsonGETER       JGETTER = new JsonGETER();
    public VH_AVISO (View v)
    {
        super(v);

        TV_texto       = (TextView)v.findViewById(R.id.TV_texto);

    }
    public void Initdata(JSONObject dato,Context contexto, Activity activity)
    {
        JGETTER.setJson(dato);
        TV_texto.setText(JGETTER.GETTER("texto"));


    }

}
