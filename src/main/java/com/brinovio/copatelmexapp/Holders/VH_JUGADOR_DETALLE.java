/*
 * Fills a player detail header from one JSONObject: six stat counters, team name, career and
 * semester lines, the player photo and the team logo. All view lookups happen once in the
 * constructor. Each later Initdata call overwrites every shown field from the new JSON. The holder
 * has no click handling.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.pica;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;

import org.json.JSONObject;

public class VH_JUGADOR_DETALLE  extends RecyclerView.ViewHolder{
    /**
     * Both helpers come from field initialisers, so they exist before the constructor body runs
     * and are reused across binds.
     */
    private Colorelement COE=new Colorelement();
    private JsonGETER JGETTER=new JsonGETER();

    private TextView TV_equipo;
    private ImageView IV_Logo;
    private ImageView IV_imagen;
    private TextView  TV_semestre;
    private TextView  TV_carrera;
    private TextView TV_JJ ;
    private TextView TV_JG ;
    private TextView TV_TA ;
    private TextView TV_TR ;
    private TextView TV_MG ;
    private TextView TV_COM ;

    public VH_JUGADOR_DETALLE(View view) {
        super(view);
        TV_JJ   = (TextView) view.findViewById(R.id.TV_JJ);
        // Field names and layout ids do not match one to one: TV_JG reads TV_G, TV_MG reads
        // TV_LIKE, and the three info lines read TV_info, TV_info2 and TV_info3.
        TV_JG   = (TextView) view.findViewById(R.id.TV_G);
        TV_TA   = (TextView) view.findViewById(R.id.TV_TA);
        TV_TR   = (TextView) view.findViewById(R.id.TV_TR);
        TV_MG  = (TextView) view.findViewById(R.id.TV_LIKE);
        TV_COM   = (TextView) view.findViewById(R.id.TV_COM);
        IV_Logo = (ImageView) view.findViewById(R.id.IV_TEAM);
        IV_imagen = (ImageView) view.findViewById(R.id.IV_IMAGEN);
        TV_equipo = (TextView)view.findViewById(R.id.TV_info);
        TV_carrera  = (TextView)view.findViewById(R.id.TV_info2);
        TV_semestre= (TextView)view.findViewById(R.id.TV_info3);


    }


    public void Initdata(JSONObject aux,  Context context, Activity act){
        JGETTER.setJson(aux);


        // One colour derived from icat tints all six counters the same way, and the info lines
        // keep their own colour.
        int color = COE.Colorlelemnto(JGETTER.GETTER("icat"));
        TV_JJ.setTextColor(color);
        TV_JG.setTextColor(color);
        TV_TA.setTextColor(color);
        TV_TR.setTextColor(color);
        TV_MG.setTextColor(color);
        TV_COM.setTextColor(color);

        TV_JJ .setText(JGETTER.GETTER("jjjug"));
        TV_JG .setText(JGETTER.GETTER("golesjug"));
        TV_TA .setText(JGETTER.GETTER("amarillasjug"));

        TV_TR .setText(JGETTER.GETTER("rojasjug"));
        TV_MG.setText(JGETTER.GETTER("tgusta"));
        TV_COM.setText(JGETTER.GETTER("tcomentarios"));
        TV_equipo.setText(JGETTER.GETTER("nombreequ"));
        // Career and semester get fixed Spanish labels before the raw value. For example,
        // carrerajug "Derecho" renders "Carrera: Derecho".
        TV_carrera.setText("Carrera: "+JGETTER.GETTER("carrerajug"));
        TV_semestre.setText("Semestre: "+JGETTER.GETTER("semestrejug"));
       // The photo and the team logo each go through pica.runPicaso with the Activity, into their
       // own ImageView.
       pica.runPicaso(act, JGETTER.GETTER("imagenjug"), IV_imagen);
       pica.runPicaso(act, JGETTER.GETTER("logoequ"), IV_Logo);
    }


}
