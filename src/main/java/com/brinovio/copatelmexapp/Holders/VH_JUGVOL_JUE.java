/*
 * Binds a player row with name, tinted shirt number, photo and five stat columns taken from pts,
 * masmenos, fpd, fpc and tp. Tapping the row opens genericActivity for that player. Initdata
 * stores the JSON in JGETTER and the Activity in actividad, and onClick reads both. Binding must
 * therefore come before a click, and the click acts on the row bound last.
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

public class VH_JUGVOL_JUE extends RecyclerView.ViewHolder implements View.OnClickListener{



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
    /**
     * There are only five columns, tv_1 to tv_5. Compared with VH_JUGVOL there is no jjjug column.
     */
    private TextView TV_T5;
   


    public VH_JUGVOL_JUE(View view) {
        super(view);
        view.setOnClickListener(this);
        IV_imagen = (ImageView) view.findViewById(R.id.iv_imagen);
        TV_nombre = (TextView)view.findViewById(R.id.TV_nombre);
        TV_NUMERO = (TextView)view.findViewById(R.id.TV_numero);
        TV_T1 = (TextView)view.findViewById(R.id.tv_1);
        TV_T2 = (TextView)view.findViewById(R.id.tv_2);
        TV_T3 = (TextView)view.findViewById(R.id.tv_3);
        TV_T4 = (TextView)view.findViewById(R.id.tv_4);
        TV_T5 = (TextView)view.findViewById(R.id.tv_5);
        COE=new Colorelement();
        JGETTER=new JsonGETER();

    }


    public void Initdata(JSONObject aux,  Context context, Activity act){
        JGETTER.setJson(aux);
        actividad=act;
        // icat selects the colour that is applied to the shirt number text only.
        int color = COE.Colorlelemnto(JGETTER.GETTER("icat"));
        TV_NUMERO.setTextColor(color);
        TV_nombre.setText(JGETTER.GETTER("nombrejug"));
        TV_NUMERO.setText(JGETTER.GETTER("playerajug"));



        String Extra = "";



        if(!JGETTER.GETTER("nombrecortoequ").equals("")){
            Extra = " (" + JGETTER.GETTER("nombrecortoequ") + ")";
        }

        // pts goes to the first column here, while VH_JUGVOL puts it second after jjjug, so rows
        // of the two holders place the same key under different ids.
        TV_T1.setText(JGETTER.GETTER("pts"));
        TV_T2.setText(JGETTER.GETTER("masmenos"));
        TV_T3.setText(JGETTER.GETTER("fpd"));
        TV_T4.setText(JGETTER.GETTER("fpc"));
        TV_T5.setText(JGETTER.GETTER("tp"));
  
        // The photo from imagenjug goes through pica.runPicaso with the Activity into IV_imagen.
        pica.runPicaso(act, JGETTER.GETTER("imagenjug"), IV_imagen);
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(actividad, genericActivity.class);
        mIntent.putExtra("icat", JGETTER.GETTER("icat"));
        mIntent.putExtra("recurso", "jugadores");
        mIntent.putExtra("timelinetag", "jugadores");
        mIntent.putExtra("modolectura", 2);
        // The extras match those of VH_JUGVOL, so both rows send identical data. For example,
        // ijugmat "15" yields "&idjugador=15" and idreal "15".
        mIntent.putExtra("extra", "&idjugador="+JGETTER.GETTER("ijugmat"));
        mIntent.putExtra("idreal",JGETTER.GETTER("ijugmat"));
        mIntent.putExtra("titulo", JGETTER.GETTER("nombrejug"));
        actividad.startActivity(mIntent);
    }
}
