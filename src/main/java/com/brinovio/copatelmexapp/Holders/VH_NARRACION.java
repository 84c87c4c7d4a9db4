/*
 * Binds one play-by-play entry from its JSON. Initdata loads the team logo only for modotmm "0" or
 * "2" and always loads the event icon. It fills the main and secondary text according to
 * modovista, which can be "minimo", "maximo" or "maximo2". Picasso shows R.drawable.ic_noimg in
 * each image while the download runs.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;

import org.json.JSONObject;

public class VH_NARRACION extends RecyclerView.ViewHolder {
    private TextView TV_narracion;
    private TextView TV_masnarracion;

    private ImageView IV_LOGO;
    private ImageView IV_icono;


    private JsonGETER JG = new JsonGETER();
    private Colorelement COE = new Colorelement();

    public VH_NARRACION(View itemView) {
        super(itemView);


        TV_masnarracion = (TextView) itemView.findViewById(R.id.TV_masnarracion);
        TV_narracion = (TextView) itemView.findViewById(R.id.TV_narracion);
        IV_LOGO = (ImageView) itemView.findViewById(R.id.IV_LOGO);
        IV_icono = (ImageView) itemView.findViewById(R.id.IV_icono);

    }

    public void Initdata(JSONObject itemt, Context context, Activity actividad) {
        JG.setJson(itemt);
        // Modes "0" and "2" run the same logo code. Any other value hides the logo with INVISIBLE,
        // which keeps its space in the layout so the row does not shift.
        if (JG.GETTER("modotmm").equals("0")){



            IV_LOGO.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(JG.GETTER("logoequ"))
                    .placeholder(R.drawable.ic_noimg)
                    .into(IV_LOGO);



        }else if  (JG.GETTER("modotmm").equals("2")){



            IV_LOGO.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(JG.GETTER("logoequ"))
                    .placeholder(R.drawable.ic_noimg)
                    .into(IV_LOGO);
        }else{



            IV_LOGO.setVisibility(View.INVISIBLE);
        }
        ///DEFINE EL ICONO DE LA BAJADA
        Picasso.with(context)
                .load(JG.GETTER("iconotmm"))
                .placeholder(R.drawable.ic_noimg)
                .into(IV_icono);
        // Set before the mode switch; "maximo2" then clears this text and hides the view.
        TV_masnarracion.setText(JG.GETTER("descripcionmxm"));

        //HAY QUE ESCOGER MODO DEL LAYOUT
        if (JG.GETTER("modovista").equals("minimo")) {
         // With nombretmm "T" and nombrejug1 "X" this gives "T. X".
         TV_narracion.setText(JG.GETTER("nombretmm")+". "+JG.GETTER("nombrejug1"));

            if (JG.GETTER("itmmmxm").equals("2")){
                // When itmmmxm is "2" the line is replaced by the two-player form, e.g. "T. Entra
                // X y sale Y".
                TV_narracion.setText(JG.GETTER("nombretmm")+". Entra "+JG.GETTER("nombrejug1")+" y sale "+JG.GETTER("nombrejug2"));
            }

            // Visibility is set again because a recycled holder may still have TV_masnarracion
            // GONE from an earlier "maximo2" item.
            TV_masnarracion.setVisibility(View.VISIBLE);
        }  else if (JG.GETTER("modovista").equals("maximo")) {

            TV_narracion.setText(JG.GETTER("comentariomxm"));
            TV_narracion.setVisibility(View.VISIBLE);
            TV_masnarracion.setVisibility(View.VISIBLE);
        } else if (JG.GETTER("modovista").equals("maximo2")) {

            TV_narracion.setText(JG.GETTER("comentariomxm"));
            TV_masnarracion.setText("");
            // GONE, unlike INVISIBLE, frees the view's space. A modovista other than the three
            // handled leaves TV_narracion as the previous bind left it.
            TV_masnarracion.setVisibility(View.GONE);
        }
    }
}
