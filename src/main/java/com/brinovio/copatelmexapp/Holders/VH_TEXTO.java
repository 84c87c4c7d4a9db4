/*
 * Binds one JSON item to a single text row: "comentario" is rendered as HTML, "color" is parsed as
 * the text colour, and "bolder" picks the typeface.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;

import org.json.JSONObject;

public class VH_TEXTO extends RecyclerView.ViewHolder {
    private JsonGETER JGETTER = new JsonGETER();

    TextView TV_COM;

    public VH_TEXTO(View itemView) {
        super(itemView);

        TV_COM = itemView.findViewById(R.id.TV_TEXTO);
    }


    public void Initdata(JSONObject jsonObject, Context context, Activity activity) {

        JGETTER.setJson(jsonObject);


        TV_COM.setText(Html.fromHtml(JGETTER.GETTER("comentario")));

        TV_COM.setTextColor(Color.parseColor(JGETTER.GETTER("color")));

        // Only the exact value "si" gives bold; anything else, including "" for a missing key,
        // resets to the default face so a recycled row loses an earlier bold style.
        if(JGETTER.GETTER("bolder").equals("si")){
        TV_COM.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
        TV_COM.setTypeface(Typeface.DEFAULT);
        }
    }
}
