/*
 * Binds a photo card that shows the item's picture, a play icon for videos, and a tap action
 * chosen from the JSON. Video items open WebViewActivity with the video id. Other items go by
 * htmlnoti to comentActivity, to WebViewActivity with a resource and parameters, or to
 * WebViewActivity with a direct URL.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brinovio.copatelmexapp.Framework.pica;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.comentActivity;

import org.json.JSONObject;

public class VH_CONTEXT_FOTO extends RecyclerView.ViewHolder{


    private ImageView IV_imagen,IV_PLAY;
    private Activity mContext;
    private JsonGETER       JGETTER = new JsonGETER();
    public VH_CONTEXT_FOTO (View v)
    {
        super(v);

        IV_imagen       = (ImageView)v.findViewById(R.id.IV_FOTO);
        IV_PLAY = (ImageView) v.findViewById(R.id.IV_PLAY);
    }
    public void Initdata(JSONObject dato,Context contexto, Activity activity)
    {
        JGETTER.setJson(dato);
        this.mContext = activity;

         // A new listener replaces the old one on every bind. It reads JGETTER only when tapped,
         // and by then JGETTER holds this row's JSON.
         IV_imagen.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (JGETTER.GETTER("modovista").equals("video"))
                 {
                     Intent i = new Intent(mContext,WebViewActivity.class);
                     // The video id travels under the "video" extra, not "url".
                     i.putExtra("video",JGETTER.GETTER("youtubeidvid"));
                     mContext.startActivity(i);
                 }
                 else
                 {
                     String HTMLOPEN = JGETTER.GETTER("htmlnoti");
                     // tag stays empty and is passed as is to comentActivity.
                     String tag="";

                     // htmlnoti "0" opens the comment screen for the news item, "1" loads the
                     // "noticias" resource, and "2" opens urlnoti; any other value does nothing.
                     if (HTMLOPEN.equals("0")) {
                         Intent irs = new Intent(mContext.getApplicationContext(), comentActivity.class);
                         irs.putExtra("adicional", "&idnoticia=" + JGETTER.GETTER("idreal"));
                         irs.putExtra("icat", JGETTER.GETTER("icat"));
                         irs.putExtra("Recurso", "noticias");
                         irs.putExtra("modo", "");
                         irs.putExtra("titulo", "Noticias");
                         irs.putExtra("tag", tag);
                         irs.putExtra("idreal", JGETTER.GETTER("idreal"));
                         irs.putExtra("tabla", "noti");
                         irs.putExtra("textoback", "Regresar");
                         mContext.startActivity(irs);
                     } else if (HTMLOPEN.equals("1")) {
                         // For idreal 42 and icat 3 the parameters become "&idnoticia=42&icat=3".
                         GoWEBLOAD("noticias", "&idnoticia=" + JGETTER.GETTER("idreal") + "&icat=" + JGETTER.GETTER("icat"));
                     } else if (HTMLOPEN.equals("2")) {
                         GoWEB(JGETTER.GETTER("urlnoti"));
                     }
                 }
             }
         });
        if (JGETTER.GETTER("modovista").equals("video"))
        {
            IV_PLAY.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            IV_PLAY.setVisibility(View.INVISIBLE);
        }
        pica.runPicaso(activity,JGETTER.GETTER("foto"),IV_imagen);
    }
    /**
     * GoWEB and GoWEBLOAD start from mContext, which only Initdata sets, so they depend on a prior
     * bind.
     */
    public void GoWEB(String url)
    {
        Intent irs = new Intent(mContext, WebViewActivity.class);
        irs.putExtra("url",url);
        mContext.startActivity(irs);
    }
    public void GoWEBLOAD(String recurso,String parametro)
    {
        Intent irs = new Intent(mContext, WebViewActivity.class);
        irs.putExtra("recurso",recurso );
        irs.putExtra("parametros", parametro);
        mContext.startActivity(irs);
    }
}
