/*
 * Binds one player's scoring row from a JSONObject: name, shirt number tinted by category,
 * position with the team short name, two stat columns and a photo. Tapping the row opens
 * genericActivity for that player. Initdata stores the JSON in JGETTER and the Activity in
 * actividad, and onClick reads both. A click therefore acts on whichever row was bound last and
 * needs Initdata to have run first.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.pica;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.genericActivity;

import org.json.JSONObject;

public class VH_GOLES extends RecyclerView.ViewHolder implements View.OnClickListener{



    private TextView TV_nombre;

    private Activity actividad;

    /**
     * Holds the JSON of the row currently bound and is shared by Initdata and onClick.
     */
    private JsonGETER JGETTER;
    private ImageView IV_imagen;
    private TextView  TV_posicion;
    private TextView  TV_NUMERO;
    private Colorelement COE;
    private TextView TV_JJ;
    private TextView TV_GF;



    public VH_GOLES(View view) {
        super(view);
        // The whole row view is the click target, handled by onClick below.
        view.setOnClickListener(this);
        IV_imagen = (ImageView) view.findViewById(R.id.iv_imagen);
        TV_nombre = (TextView)view.findViewById(R.id.TV_nombre);
        TV_NUMERO = (TextView)view.findViewById(R.id.TV_numero);
        TV_posicion = (TextView)view.findViewById(R.id.tv_posicion);
        TV_JJ = (TextView)view.findViewById(R.id.tv_1);
        TV_GF = (TextView)view.findViewById(R.id.tv_2);
        COE=new Colorelement();
        JGETTER=new JsonGETER();

    }


    public void Initdata(JSONObject aux,  Context context, Activity act){
        JGETTER.setJson(aux);
        actividad=act;
        // The icat value picks the colour through Colorelement, and only the shirt number text
        // gets that colour.
        int color = COE.Colorlelemnto(JGETTER.GETTER("icat"));
        TV_NUMERO.setTextColor(color);
        TV_nombre.setText(JGETTER.GETTER("nombrejug"));
        TV_NUMERO.setText(JGETTER.GETTER("playerajug"));

        String Extra = "";



        // The team short name is appended in parentheses only when it is non-empty. For example,
        // position "Defensa" with "ABC" shows "Defensa (ABC)", and with "" it shows just
        // "Defensa".
        if(!JGETTER.GETTER("nombrecortoequ").equals("")){
            Extra = " (" + JGETTER.GETTER("nombrecortoequ") + ")";
        }
        
        TV_posicion.setText(JGETTER.GETTER("nombreposicionjug") + Extra);
        TV_JJ.setText(JGETTER.GETTER("jjjug"));
        TV_GF.setText(JGETTER.GETTER("golesjug"));
        

         pica.runPicaso(act, JGETTER.GETTER("imagenjug"), IV_imagen);
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(actividad, genericActivity.class);
        mIntent.putExtra("icat", JGETTER.GETTER("icat"));
        mIntent.putExtra("recurso", "jugadores");
        mIntent.putExtra("timelinetag", "jugadores");
        mIntent.putExtra("modolectura", 2);
        // ijugmat is used both as a query fragment and as idreal. For example, ijugmat "15" gives
        // extra "&idjugador=15". recurso "jugadores" and modolectura 2 are the same values
        // VH_JUGVOL sends.
        mIntent.putExtra("extra", "&idjugador="+JGETTER.GETTER("ijugmat"));
        mIntent.putExtra("idreal",JGETTER.GETTER("ijugmat"));
        mIntent.putExtra("titulo", JGETTER.GETTER("nombrejug"));
        actividad.startActivity(mIntent);
    }
}
