/*
 * Shows a matchday name in a list row and, on tap, opens genericActivity with the games of that
 * matchday. Initdata keeps the row JSON in JGETTER and the Activity in actividad, and onClick
 * reads both, so Initdata must run before any click.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.genericActivity;

import org.json.JSONObject;

public class VH_JORNADAS extends RecyclerView.ViewHolder implements View.OnClickListener{
    private TextView TV_jornada;
    
    private Activity actividad;
    private JsonGETER JGETTER;


    public VH_JORNADAS(View view) {
        super(view);
        view.setOnClickListener(this);
        JGETTER=new JsonGETER();
        TV_jornada = (TextView)view.findViewById(R.id.TV_nombrecorto);
    }

    public void Initdata(JSONObject aux,  Context context, Activity act){
        JGETTER.setJson(aux);
        actividad=act;

        TV_jornada.setText(JGETTER.GETTER("nombrejor"));
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(actividad, genericActivity.class);
        mIntent.putExtra("icat", JGETTER.GETTER("icat"));
        mIntent.putExtra("recurso", "juegos");
        mIntent.putExtra("timelinetag", "juegos");
        // modolectura 22 differs from the value 2 that the player rows send. The idreal value is
        // passed both as is and inside the query fragment with modo listaJuegos. For example,
        // idreal "7" gives "&idjornada=7&modo=listaJuegos".
        mIntent.putExtra("modolectura", 22);
        mIntent.putExtra("extra", "&idjornada="+JGETTER.GETTER("idreal")+"&modo=listaJuegos");
        mIntent.putExtra("idreal", JGETTER.GETTER("idreal"));
        mIntent.putExtra("titulo", JGETTER.GETTER("nombrejor"));
        actividad.startActivity(mIntent);
    }
}
