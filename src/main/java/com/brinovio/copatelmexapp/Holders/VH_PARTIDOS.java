/*
 * Binds one match row and handles taps on it. The constructor registers the holder itself as the
 * row's click listener and looks up the views. Initdata stores the match JSON and Activity and
 * colors the round label by icat. It fills round, date, venue, short team names and partial score,
 * then loads both logos through pica. onClick opens a web stream, a match detail screen or
 * nothing, depending on the JSON's "click" and "web" values.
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
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.genericActivity;

import org.json.JSONObject;

public class VH_PARTIDOS  extends RecyclerView.ViewHolder implements View.OnClickListener{



    private JsonGETER JGETTER;
    private TextView tv_jor;
    private TextView TV_fecha;
    private TextView TV_lugar;
    private TextView TV_nombre;
    private ImageView IV_Logo;
    private TextView TV_nombre2;

   private ImageView IV_Logo2;

    private TextView TV_parcial;
    private Colorelement COE;
    private Activity actividad;


    public VH_PARTIDOS(View itemView) {
        super(itemView);
        // Set once for the holder's lifetime; onClick reads the JSON when tapped, so it acts on
        // whichever item was bound last.
        itemView.setOnClickListener(this);
        COE = new Colorelement();
        JGETTER = new JsonGETER();
        tv_jor = (TextView) itemView.findViewById(R.id.tv_jor);
        TV_fecha = (TextView) itemView.findViewById(R.id.TV_fecha);
        TV_lugar = (TextView) itemView.findViewById(R.id.TV_lugar);


        TV_nombre = (TextView) itemView.findViewById(R.id.TV_EQN1);
        IV_Logo = (ImageView) itemView.findViewById(R.id.IV_EQ1);
        TV_nombre2= (TextView) itemView.findViewById(R.id.TV_EQN2);
        IV_Logo2 = (ImageView) itemView.findViewById(R.id.IV_EQ2);




        TV_parcial = (TextView) itemView.findViewById(R.id.TV_parcial);
    }

    public void Initdata(JSONObject itemt, Context context, Activity actividad) {
        JGETTER.setJson(itemt);

        // Colorlelemnto turns the category id into the int color used as the round label's
        // background.
        int color = COE.Colorlelemnto(JGETTER.GETTER("icat")) ;
        this.actividad = actividad;
        tv_jor.setBackgroundColor(color);
        tv_jor.setText(JGETTER.GETTER("nombrejor"));
        // No space goes before "hrs", so a horajue of "18:00" ends the line as "18:00hrs".
        TV_fecha.setText(JGETTER.GETTER("fechajue")+" "+JGETTER.GETTER("horajue")+"hrs");
        TV_lugar.setText(JGETTER.GETTER("nombreest"));


        //// CARGA DE LOGOS
        String imgURL = JGETTER.GETTER("logoequ1");
        String imgURL2 = JGETTER.GETTER("logoequ2");
        TV_nombre.setText(JGETTER.GETTER("nombrecortoequ1"));
        TV_nombre2.setText(JGETTER.GETTER("nombrecortoequ2"));

        TV_parcial.setText(JGETTER.GETTER("parcialjue"));


        pica.runPicaso(actividad, imgURL, IV_Logo);
        pica.runPicaso(actividad, imgURL2, IV_Logo2);


    }

    public void onClick(View itemView) {


        // Only the exact value "si" enables taps; any other value, including an empty one, leaves
        // the tap without effect.
        if (JGETTER.GETTER("click").equals("si")){


            if (JGETTER.GETTER("web").equals("si")){

                // The on-demand address takes precedence; the live stream address is used only
                // when ondemandjue is empty.
                if (!JGETTER.GETTER("ondemandjue").equals("")){
                    GoWEB(JGETTER.GETTER("ondemandjue"));

                }else{
                    GoWEB(JGETTER.GETTER("ustreamjue"));
                }

            }else {

                Intent mIntent = new Intent(actividad, genericActivity.class);
                mIntent.putExtra("icat", JGETTER.GETTER("icat"));
                mIntent.putExtra("recurso", "juegos");
                mIntent.putExtra("timelinetag", "juegos");  // RECIBE EL MENSAJE DEL TIPO TAG
                mIntent.putExtra("modolectura", 1);
                // With idreal "45" the extra is "&idjuego=45&modo=detalle", and the title joins
                // the two short names with " vs ".
                mIntent.putExtra("extra", "&idjuego=" + JGETTER.GETTER("idreal") + "&modo=detalle");
                mIntent.putExtra("idreal", JGETTER.GETTER("idreal"));
                mIntent.putExtra("titulo", JGETTER.GETTER("nombrecortoequ1")+" vs "+  JGETTER.GETTER("nombrecortoequ2"));

                actividad.startActivity(mIntent);
            }



        }




    }

    /**
     * actividad is set in Initdata, so a tap can only open a page after a bind.
     */
    public void GoWEB(String k) {
        Intent mIntent= new Intent(actividad, WebViewActivity.class);
        mIntent.putExtra("url",k);
        actividad.startActivity(mIntent);
    }
}
