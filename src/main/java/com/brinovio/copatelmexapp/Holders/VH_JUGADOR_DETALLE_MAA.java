/*
 * Binds a reduced player detail row that shows only team name, career and semester from a
 * JSONObject, with no stat counters. The three text views are looked up once in the constructor,
 * and Initdata overwrites them on each bind.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;

import org.json.JSONObject;

public class VH_JUGADOR_DETALLE_MAA  extends RecyclerView.ViewHolder{
    private Colorelement COE=new Colorelement();
    private JsonGETER JGETTER=new JsonGETER();

    private TextView TV_equipo;
    private ImageView IV_Logo;
    private ImageView IV_imagen;
    private TextView  TV_semestre;
    private TextView  TV_carrera;



    public VH_JUGADOR_DETALLE_MAA(View view) {
        super(view);



        TV_equipo = (TextView)view.findViewById(R.id.TV_info);
        TV_carrera  = (TextView)view.findViewById(R.id.TV_info2);
        TV_semestre= (TextView)view.findViewById(R.id.TV_info3);


    }


    public void Initdata(JSONObject aux,  Context context, Activity act){
        JGETTER.setJson(aux);


        int color = COE.Colorlelemnto(JGETTER.GETTER("icat"));

        TV_equipo.setText(JGETTER.GETTER("nombreequ"));
        // Labels are prefixed to the raw values. For example, semestrejug "5" renders "Semestre:
        // 5".
        TV_carrera.setText("Carrera: "+JGETTER.GETTER("carrerajug"));
        TV_semestre.setText("Semestre: "+JGETTER.GETTER("semestrejug"));


    }


}
