/*
 * Binds one lineup row from a player's JSON object. Name, position, shirt number, goals and yellow
 * and red card counts go into text views, the photo loads through pica, and two icons are shown
 * from the match status fields.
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

public class VH_ALINEACION extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView IV_se,IV_se2,IV_imagen;
    private TextView TV_nombre,TV_pos,TV_NUMERO,TV_GF,TV_TA,TV_TR;
    private Colorelement     COE;
    private JsonGETER       JGETTER;
    private Activity        actividad;
    public VH_ALINEACION (View v)
    {
        super(v);
        v.setOnClickListener(this);
        IV_se       = (ImageView)v.findViewById(R.id.IV_se);
        IV_se2       = (ImageView)v.findViewById(R.id.IV_se2);
        IV_imagen   = (ImageView)v.findViewById(R.id.IV_logo);
        TV_nombre   = (TextView)v.findViewById(R.id.TV_nombrecorto);
        TV_pos       = (TextView)v.findViewById(R.id.TV_posicion);
        TV_NUMERO   = (TextView)v.findViewById(R.id.TV_NUMERO);
        TV_GF       = (TextView)v.findViewById(R.id.TV_G);
        TV_TA       = (TextView)v.findViewById(R.id.TV_TA);
        TV_TR       = (TextView)v.findViewById(R.id.TV_TR);

        COE = new Colorelement();
        JGETTER = new JsonGETER();

    }
    public void Initdata(JSONObject dato,Context contexto,Activity actividad)
    {
        JGETTER.setJson(dato);
        this.actividad = actividad;
        // The shirt number's colour depends on the icat value, mapped through Colorelement.
        int color       = COE.Colorlelemnto(JGETTER.GETTER("icat"));
        TV_nombre.setText(JGETTER.GETTER("nombrejug"));
        TV_pos.setText(JGETTER.GETTER("nombreposicionjug"));
        TV_NUMERO.setText(JGETTER.GETTER("playerajug"));
        TV_GF.setText(JGETTER.GETTER("gmat"));
        TV_TA.setText(JGETTER.GETTER("amarillasmat"));
        TV_TR.setText(JGETTER.GETTER("rojasmat"));
        TV_NUMERO.setTextColor(color);

        pica.runPicaso(this.actividad,JGETTER.GETTER("imagenjug"),IV_imagen);

        // Both icons are set to VISIBLE or GONE on every bind, so a recycled row never keeps the
        // state of a previous player.
        if (JGETTER.GETTER("smat").equals("1"))
        {
            IV_se.setVisibility(View.VISIBLE);
        }
        else
        {
            IV_se.setVisibility(View.GONE);
        }
        // Shown only when emat is "2" and smat is "0". Since smat cannot be "1" and "0" at once,
        // IV_se and IV_se2 are never both visible; for example, smat "0" with emat "2" shows only
        // IV_se2.
        if (JGETTER.GETTER("emat").equals("2") && JGETTER.GETTER("smat").equals("0"))
        {
            IV_se2.setVisibility(View.VISIBLE);
        }
        else
        {
            IV_se2.setVisibility(View.GONE);
        }

    }
    @Override
    public void onClick(View view)
    {
    }


}
