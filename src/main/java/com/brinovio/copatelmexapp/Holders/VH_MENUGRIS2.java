/*
 * Binds a menu row that tints its background from the row JSON and opens list screens on tap. The
 * constructor looks up the views and saves the layout's starting background. Initdata stores the
 * row JSON and Activity, picks the background, and sets listeners on three buttons. TV_RES and
 * TV_EST start SecondActivity, and TV_JUG starts genericActivity with a query fragment built from
 * icat. The listeners read the JSON at tap time, so each tap reflects the latest bind.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.RunnerActivitieMenu;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.SecondActivity;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.genericActivity;

import org.json.JSONObject;

public class VH_MENUGRIS2 extends RecyclerView.ViewHolder{

    public RecyclerView mRecyclerViewRow;

    private JsonGETER JG;
private LinearLayout LL_LINEAR;
    private Drawable fondoBase;
    private TextView TV_FA;
    private TextView TV_FV;
    private TextView TV_RES;
    private TextView TV_JUG;
    private TextView TV_EST;
    private Activity actividad;
    private RunnerActivitieMenu RA ;



    public VH_MENUGRIS2(View itemView) {
        super(itemView);
        LL_LINEAR=(LinearLayout)itemView.findViewById(R.id.LL_LINEAR);
        // Captured once, before any bind can change it. A recycled row whose background was
        // replaced by setBackgroundColor can then get the layout's original drawable back when a
        // later item has an empty color.
        fondoBase = LL_LINEAR.getBackground();

        TV_RES=(TextView)itemView.findViewById(R.id.TV_RES);
        TV_JUG=(TextView)itemView.findViewById(R.id.TV_JUG);
        TV_EST=(TextView)itemView.findViewById(R.id.TV_EST);

        JG = new JsonGETER();
    }

    public void Initdata(JSONObject itemt, Context context, final Activity actividad) {
        JG.setJson(itemt);
        this.actividad = actividad;
        RA = new RunnerActivitieMenu(actividad);

        // An empty "color" puts back the layout's own background. Any other value goes to
        // Color.parseColor, which throws IllegalArgumentException on text it cannot parse, and
        // nothing here catches that.
        if (!JG.GETTER("color").equals("")){
            LL_LINEAR.setBackgroundColor(Color.parseColor(JG.GETTER("color")));
        }else{
            LL_LINEAR.setBackgroundDrawable(fondoBase);
        }


        TV_RES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(actividad, SecondActivity.class);


                mIntent.putExtra("adicional", "");
                mIntent.putExtra("icat", JG.GETTER("icat"));
                mIntent.putExtra("Recurso", "equipos");
                mIntent.putExtra("modo", "listaTodosModo1");
                mIntent.putExtra("titulo", "Equipos");
                mIntent.putExtra("tag", "equipos");
                mIntent.putExtra("textoback", "Inicio");

                actividad.startActivity(mIntent);
            }
        });

        TV_JUG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                Intent mIntent = new Intent(actividad, genericActivity.class);
                mIntent.putExtra("icat", JG.GETTER("icat"));
                mIntent.putExtra("recurso", "juegos");
                mIntent.putExtra("timelinetag", "juegos");  // RECIBE EL MENSAJE DEL TIPO TAG
                // Stored as an int extra, so the receiver has to read it as an int; getStringExtra
                // on this key would return null.
                mIntent.putExtra("modolectura", 22);
                // With icat "3" the extra is "&icat=3&modo=resultadosModo1"; icat is concatenated
                // as is, with no URL encoding.
                mIntent.putExtra("extra", "&icat=" + JG.GETTER("icat") + "&modo=resultadosModo1");
                mIntent.putExtra("idreal", JG.GETTER("idreal"));
                mIntent.putExtra("titulo", "Final Four");

                actividad.startActivity(mIntent);
            }
        });

        TV_EST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(actividad, SecondActivity.class);


                mIntent.putExtra("adicional", "");
                mIntent.putExtra("icat", JG.GETTER("icat"));
                mIntent.putExtra("Recurso", "equipos");
                mIntent.putExtra("modo", "todosModo1");
                mIntent.putExtra("titulo", "Equipos");
                mIntent.putExtra("tag", "equipos");
                mIntent.putExtra("textoback", "Inicio");

                actividad.startActivity(mIntent);
            }
        });
    }

    /**
     * Opens WebViewActivity with the given address as "url"; it depends on actividad, which only
     * Initdata sets.
     */
    public void GoWEB(String k) {
        Intent mIntent= new Intent(actividad, WebViewActivity.class);
        mIntent.putExtra("url",k);
        actividad.startActivity(mIntent);
    }

}
