/*
 * Binds a team row from JSON: the team name, a background colour parsed from colorfondo, and the
 * logo loaded through pica. The whole JSON object is kept so a tap can hand it to RunnerActivitie.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.RunnerActivitie;
import com.brinovio.copatelmexapp.Framework.pica;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;

import org.json.JSONObject;

/**
 * Team row. Tapping it opens the team page.
 */
public class VH_EQUIPOS extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView IV_Logo;
    private TextView TV_nombre;
    private LinearLayout LL_l1;
    private Colorelement    COE;
    private JsonGETER       JGETTER;
    private Activity actividad;
    /**
     * Kept from the last bind because onClick passes the full object, not single fields.
     */
    private JSONObject dato;

    public VH_EQUIPOS (View v)
    {
        super(v);
        // The whole row view is the click target, not only the logo or name.
        v.setOnClickListener(this);

        COE = new Colorelement();
        JGETTER = new JsonGETER();
        LL_l1       = (LinearLayout)v.findViewById(R.id.LL_all);
        IV_Logo       = (ImageView)v.findViewById(R.id.iv_logo);
        TV_nombre       = (TextView)v.findViewById(R.id.tv_nombre);
    }
    public void Initdata(JSONObject dato,Context contexto,Activity actividad)
    {
        JGETTER.setJson(dato);
        this.dato = dato;
        this.actividad = actividad;
        TV_nombre.setText(JGETTER.GETTER("nombreequ"));
        // Color.parseColor throws IllegalArgumentException on an empty or malformed colour. With
        // no catch here, Initdata stops before the logo is requested.
        LL_l1.setBackgroundColor(Color.parseColor(JGETTER.GETTER("colorfondo")));
        pica.runPicaso(actividad, JGETTER.GETTER("logoequ"), IV_Logo);
    }
    @Override
    public void onClick(View view)
    {
        // An "eqiposN" row opens the team page, as a team row of the lists does.
        new RunnerActivitie(actividad).Executor(dato);
    }


}
