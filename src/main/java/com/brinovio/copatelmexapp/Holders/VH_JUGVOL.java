/*
 * Binds a player row with name, tinted shirt number, position with team short name, photo and six
 * stat columns, then opens genericActivity for that player when tapped. It follows VH_GOLES but
 * fills extra columns from pts, masmenos, fpd, fpc and tp. Initdata stores the JSON in JGETTER and
 * the Activity in actividad, and onClick reads both. A click therefore reports the row bound last
 * and needs a prior Initdata.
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

public class VH_JUGVOL extends RecyclerView.ViewHolder implements View.OnClickListener{



    private TextView TV_nombre;

    private Activity actividad;

    private JsonGETER JGETTER;
    private ImageView IV_imagen;
    private TextView  TV_posicion;
    private TextView  TV_NUMERO;
    private Colorelement COE;
    private TextView TV_T1;
    private TextView TV_T2;
    private TextView TV_T3;
    private TextView TV_T4;
    private TextView TV_T5;
    /**
     * TV_T1 to TV_T6 map to layout ids tv_1 to tv_6 and are filled in that order by Initdata.
     */
    private TextView TV_T6;



    public VH_JUGVOL(View view) {
        super(view);
        view.setOnClickListener(this);
        IV_imagen = (ImageView) view.findViewById(R.id.iv_imagen);
        TV_nombre = (TextView)view.findViewById(R.id.TV_nombre);
        TV_NUMERO = (TextView)view.findViewById(R.id.TV_numero);
        TV_posicion = (TextView)view.findViewById(R.id.tv_posicion);
        TV_T1 = (TextView)view.findViewById(R.id.tv_1);
        TV_T2 = (TextView)view.findViewById(R.id.tv_2);
        TV_T3 = (TextView)view.findViewById(R.id.tv_3);
        TV_T4 = (TextView)view.findViewById(R.id.tv_4);
        TV_T5 = (TextView)view.findViewById(R.id.tv_5);
        TV_T6 = (TextView)view.findViewById(R.id.tv_6);
        COE=new Colorelement();
        JGETTER=new JsonGETER();

    }


    public void Initdata(JSONObject aux,  Context context, Activity act){
        JGETTER.setJson(aux);
        actividad=act;
        // The colour comes from icat and is applied only to the shirt number.
        int color = COE.Colorlelemnto(JGETTER.GETTER("icat"));
        TV_NUMERO.setTextColor(color);
        TV_nombre.setText(JGETTER.GETTER("nombrejug"));
        TV_NUMERO.setText(JGETTER.GETTER("playerajug"));

        String Extra = "";



        // The team short name in parentheses is added only when it is non-empty. For example,
        // "Libero" with "XYZ" becomes "Libero (XYZ)", and with "" it stays "Libero".
        if(!JGETTER.GETTER("nombrecortoequ").equals("")){
            Extra = " (" + JGETTER.GETTER("nombrecortoequ") + ")";
        }

        TV_posicion.setText(JGETTER.GETTER("nombreposicionjug") + Extra);
        // The columns take jjjug, pts, masmenos, fpd, fpc and tp in that fixed order.
        // VH_JUGVOL_JUE drops jjjug and shifts the rest left by one, so the same ids show
        // different keys.
        TV_T1.setText(JGETTER.GETTER("jjjug"));
        TV_T2.setText(JGETTER.GETTER("pts"));
        TV_T3.setText(JGETTER.GETTER("masmenos"));
        TV_T4.setText(JGETTER.GETTER("fpd"));
        TV_T5.setText(JGETTER.GETTER("fpc"));
        TV_T6.setText(JGETTER.GETTER("tp"));
        pica.runPicaso(act, JGETTER.GETTER("imagenjug"), IV_imagen);
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(actividad, genericActivity.class);
        mIntent.putExtra("icat", JGETTER.GETTER("icat"));
        mIntent.putExtra("recurso", "jugadores");
        mIntent.putExtra("timelinetag", "jugadores");
        mIntent.putExtra("modolectura", 2);
        // These are the same navigation extras as VH_GOLES. For example, ijugmat "15" sends extra
        // "&idjugador=15" and idreal "15", with modolectura 2.
        mIntent.putExtra("extra", "&idjugador="+JGETTER.GETTER("ijugmat"));
        mIntent.putExtra("idreal",JGETTER.GETTER("ijugmat"));
        mIntent.putExtra("titulo", JGETTER.GETTER("nombrejug"));
        actividad.startActivity(mIntent);
    }

}
