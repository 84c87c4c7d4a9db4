/*
 * Binds one finished-match row and handles taps on it, the same way as VH_PARTIDOS. The row shows
 * team names and logos, goals, penalties, a winner marker and the round label. Initdata fills the
 * texts and colors the goals and round label by icat. It parses the four scores into ints and uses
 * them to choose which penalty views and winner marker are visible. For icat "5" the date line
 * shows the "sets" value instead. onClick reads the stored JSON at tap time and opens either a web
 * page or the match detail screen.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.pica;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.genericActivity;

import org.json.JSONObject;

public class VH_PARTIDOS_PASADOS  extends RecyclerView.ViewHolder implements View.OnClickListener{



    private JsonGETER JGETTER;
    private TextView tv_jor;
    private TextView TV_fecha;
    private TextView TV_lugar;
    private TextView TV_nombre;
    private TextView TV_GF;
    private TextView TV_GC;
    private TextView TV_penales2;
    private TextView TV_penales1;
    private LinearLayout LL_l1;
    private LinearLayout LL_l2;

    private ImageView IV_Logo;
    private TextView TV_nombre2;


    private ImageView IV_Logo2;

    private Colorelement COE;
    private Activity actividad;


    public VH_PARTIDOS_PASADOS(View itemView) {
        super(itemView);
        // One listener for the holder's lifetime; taps act on the JSON of the latest bind.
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

        TV_GF = (TextView) itemView.findViewById(R.id.TV_G1);
        TV_GC= (TextView) itemView.findViewById(R.id.TV_G2);
        // TV_penales1 shows team 1's penalties (TV_P1) and TV_penales2 team 2's (TV_P2), the same
        // pairing as TV_GF/TV_G1 and TV_GC/TV_G2.
        TV_penales1 = (TextView) itemView.findViewById(R.id.TV_P1);
        TV_penales2= (TextView) itemView.findViewById(R.id.TV_P2);
        // LL_WIN1 and LL_WIN2 are the per-team markers that the goal comparison below shows or
        // hides.
        LL_l1= (LinearLayout) itemView.findViewById(R.id.LL_WIN1);
        LL_l2= (LinearLayout) itemView.findViewById(R.id.LL_WIN2);
    }

    public void Initdata(JSONObject itemt, Context context, Activity actividad) {
        JGETTER.setJson(itemt);

        int color = COE.Colorlelemnto(JGETTER.GETTER("icat")) ;
        this.actividad = actividad;

        //// CARGA DE LOGOS
        String imgURL = JGETTER.GETTER("logoequ1");
        TV_nombre.setText(JGETTER.GETTER("nombrecortoequ1"));
        String imgURL2 = JGETTER.GETTER("logoequ2");
        TV_nombre2.setText(JGETTER.GETTER("nombrecortoequ2"));

        TV_GC.setText(JGETTER.GETTER("golesequipo2jue"));
        TV_GF.setText(JGETTER.GETTER("golesequipo1jue"));

        // Any exception from these three calls is caught and ignored, so the rest of the bind
        // still runs.
        try {
            TV_GC.setTextColor(color);
            TV_GF.setTextColor(color);
            tv_jor.setBackgroundColor(color);}catch (Exception e){

        }


        tv_jor.setText(JGETTER.GETTER("nombrejor"));
        TV_penales1.setText(JGETTER.GETTER("golespenalesequipo1jue"));
        TV_penales2.setText(JGETTER.GETTER("golespenalesequipo2jue"));




        // A value of 0 stands for any score that could not be read.
        int gc=0;
        int gf=0;
        int gcp=0;
        int gfp=0;

        // Parsing stops at the first failure, leaving that value and every later one at 0. For
        // example, goals "2" and "1" with empty penalty fields give gf=2, gc=1 and gfp=gcp=0: the
        // penalties are hidden and team 1 is marked. Goals "3" and "" give gf=3 and gc=0, so team
        // 1 is marked too.
        try{
         gf = Integer.parseInt(JGETTER.GETTER("golesequipo1jue"));
         gc = Integer.parseInt(JGETTER.GETTER("golesequipo2jue"));
        gfp = Integer.parseInt(JGETTER.GETTER("golespenalesequipo1jue"));
         gcp = Integer.parseInt(JGETTER.GETTER("golespenalesequipo2jue"));

         }catch (Exception e){}

        // Penalty views are hidden when both counts are 0, which includes the case where parsing
        // failed, and shown otherwise.
        if (gfp==0&&gcp==0){

            // INVISIBLE keeps the penalty views' space, so the row has the same shape with or
            // without a shootout.
            TV_penales1.setVisibility(View.INVISIBLE);
            TV_penales2.setVisibility(View.INVISIBLE);
        }else{
            TV_penales1.setVisibility(View.VISIBLE);
            TV_penales2.setVisibility(View.VISIBLE);
        }

        // The marker follows regular goals only. A tie hides both markers, so 1-1 with
        // penalties 4-3 marks no winner.
        if (gf==gc) {
            LL_l1.setVisibility(View.INVISIBLE);
            LL_l2.setVisibility(View.INVISIBLE);
        }

        // Exactly one of the three comparisons holds, so both markers get a fresh visibility on
        // every bind, which a recycled row needs.
        if (gf>gc) {
            LL_l1.setVisibility(View.VISIBLE);
            LL_l2.setVisibility(View.INVISIBLE);

        }

        if (gc>gf){
            LL_l1.setVisibility(View.INVISIBLE);
            LL_l2.setVisibility(View.VISIBLE);
        }
        // For icat "5" the date line shows "sets" instead of date and time, and TV_lugar is left
        // empty.
        if (!JGETTER.GETTER("icat").equals("5")) {

            // Unlike VH_PARTIDOS, no "hrs" suffix is added here.
            TV_fecha.setText(JGETTER.GETTER("fechajue") + " " + JGETTER.GETTER("horajue"));
            TV_lugar.setText(JGETTER.GETTER("nombreest"));
        }else{
            TV_fecha.setText(JGETTER.GETTER("sets"));
            TV_lugar.setText("");

        }




        pica.runPicaso(actividad, imgURL, IV_Logo);
        pica.runPicaso(actividad, imgURL2, IV_Logo2);


    }

    public void onClick(View itemView) {


        if (JGETTER.GETTER("click").equals("si")){


            if (JGETTER.GETTER("web").equals("si")){
                // The on-demand address wins, and the live stream address is used only when
                // ondemandjue is empty; a "click" other than "si" makes the tap do nothing.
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
                // With idreal "45" this becomes "&idjuego=45&modo=detalle".
                mIntent.putExtra("extra", "&idjuego=" + JGETTER.GETTER("idreal") + "&modo=detalle");
                mIntent.putExtra("idreal", JGETTER.GETTER("idreal"));
                mIntent.putExtra("titulo", JGETTER.GETTER("nombrecortoequ1")+" vs "+  JGETTER.GETTER("nombrecortoequ2"));

                actividad.startActivity(mIntent);
            }



        }




    }

    /**
     * Uses actividad from Initdata, so it needs a prior bind.
     */
    public void GoWEB(String k) {
        Intent mIntent= new Intent(actividad, WebViewActivity.class);
        mIntent.putExtra("url",k);
        actividad.startActivity(mIntent);
    }
}
