/*
 * Binds a section header row and turns taps on it into navigation. Initdata stores the item JSON
 * in the JsonGETER field and keeps the Activity; onClick later reads "abrirSeccion" and "icat"
 * from that same stored JSON, so it acts on the item last bound to this holder. The "icat" value
 * sets the colours through Colorelement and is forwarded as an extra to the opened screen.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.SecondActivity;
import com.brinovio.copatelmexapp.genericActivity;

import org.json.JSONObject;

public class VH_TITULO extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView TV_HEADER;
    public TextView TV_boton;
    public LinearLayout LL_l1;
    public LinearLayout LL_l2;
    private Drawable fondoBase;
    private Colorelement COE;
    private JsonGETER JG;
    private Activity actividad;


    public VH_TITULO(View itemView) {
        super(itemView);
        // The whole row is the tap target. Before the first Initdata, JG holds no JSON, every
        // GETTER returns "" and no branch in onClick matches, so the tap does nothing.
        itemView.setOnClickListener(this);

        COE = new Colorelement();
        JG = new JsonGETER();


        TV_HEADER = (TextView) itemView.findViewById(R.id.TV_LABEL_H1);
        TV_boton = (TextView) itemView.findViewById(R.id.TV_boton);


        LL_l1 = (LinearLayout) itemView.findViewById(R.id.LL_allitem);
        // Captured in the constructor, before any bind, so it is the layout's own drawable and not
        // a colour set for an earlier item.
        fondoBase = LL_l1.getBackground();
        LL_l2 = (LinearLayout) itemView.findViewById(R.id.LL_pleca);
    }


    public void Initdata(JSONObject jsonObject, Context context, Activity activity) {
        JG.setJson(jsonObject);
        actividad = activity;
        int cl = COE.Colorlelemnto(JG.GETTER("icat"));
        TV_HEADER.setText(JG.GETTER("titulo"));
        TV_boton.setText(JG.GETTER("botonVerMas"));
        // The strip takes the category colour even for icat "0"; only the outer background treats
        // "0" specially.
        LL_l2.setBackgroundColor(cl);
        // When icat is "0" the row gets the layout's own background back, so a recycled holder
        // does not show the colour of an earlier item.
        if (!JG.GETTER("icat").equals("0")) {
            LL_l1.setBackgroundColor(cl);
        } else {
            LL_l1.setBackgroundDrawable(fondoBase);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the four exact values compared below open a screen; any other value, including ""
        // for a missing key, leaves the tap without effect.
        String abrirSeccion = JG.GETTER("abrirSeccion");
        if (abrirSeccion.equals("juegosProximosxxxx")) {
            Intent intent = new Intent(actividad, SecondActivity.class);
            // NEW_TASK is set on the SecondActivity intents only; the genericActivity intents
            // start without flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The empty-string concatenation leaves the value unchanged, so icat travels as a
            // String extra.
            intent.putExtra("icat", "" + JG.GETTER("icat") + "");
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "juegosProximos");
            intent.putExtra("titulo", "Próximo Juegos");
            intent.putExtra("tag", "timeline");
            intent.putExtra("adicional", "");
            actividad.startActivity(intent);
        } else {

            if (abrirSeccion.equals("noticias")) {
                Intent i = new Intent(actividad, genericActivity.class);
                i.putExtra("adicional", "");
                i.putExtra("icat", "" + JG.GETTER("icat") + "");
                i.putExtra("recurso", "noticias2019");

                // A query-string fragment: for icat "5" it reads "&icat=5&modo=noti&oficial=",
                // with oficial left empty. The video branch differs only in modo=vid, modolectura
                // and the title.
                i.putExtra("extra", "&icat=" + JG.GETTER("icat") + "&modo=noti&oficial=");

                // modolectura is the only integer extra, 10 for news and 111 for videos.
                i.putExtra("modolectura", 10);
                i.putExtra("titulo", "Noticias");

                i.putExtra("timelinetag", "timeline");
                actividad.startActivity(i);
            } else {
                if (abrirSeccion.equals("vid")) {
                    Intent i = new Intent(actividad, genericActivity.class);
                    i.putExtra("adicional", "");
                    i.putExtra("icat", "" + JG.GETTER("icat") + "");
                    i.putExtra("recurso", "noticias2019");

                    i.putExtra("extra", "&icat=" + JG.GETTER("icat") + "&modo=vid&oficial=");

                    i.putExtra("modolectura", 111);
                    i.putExtra("titulo", "Videos");

                    i.putExtra("timelinetag", "timeline");
                    actividad.startActivity(i);
                } else {
                    if (abrirSeccion.equals("juegosPrevios")) {
                        Intent intent = new Intent(actividad, SecondActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("icat", "" + JG.GETTER("icat") + "");
                        intent.putExtra("Recurso", "juegos");
                        intent.putExtra("modo", "juegosPrevios");
                        intent.putExtra("titulo", "Juegos Previos");
                        intent.putExtra("tag", "timeline");
                        intent.putExtra("adicional", "");
                        actividad.startActivity(intent);
                    }

                }
            }

        }


    }
}
