/*
 * Binds a user header row: "nombreusuario" and "fechatim" are shown as received, the name is
 * coloured with the value Colorelement gives for "icat", and "imagenusuario" goes with the
 * Activity to pica.runPicaso to fill the avatar view.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.pica;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;

import org.json.JSONObject;

public class VH_USER_TIME extends RecyclerView.ViewHolder {
    private TextView TV_nombre;
    private TextView TV_fecha;
    private ImageView IV_imagen;
    private JsonGETER JGETTER = new JsonGETER();
    private ImageView B_killer;
    private Colorelement COE = new Colorelement();
    public VH_USER_TIME(View itemView) {
        super(itemView);

        TV_nombre = itemView.findViewById(R.id.TV_USER);
        TV_fecha = itemView.findViewById(R.id.TV_TIME);
        IV_imagen = itemView.findViewById(R.id.IV_USERIMG);
        B_killer = (ImageButton)itemView.findViewById(R.id.B_killer);
    }


    public void Initdata(JSONObject jsonObject, Context context, Activity activity) {
        JGETTER.setJson(jsonObject);

        TV_nombre.setText(JGETTER.GETTER("nombreusuario"));
        // The timestamp is shown raw; no Cronos formatting is applied here.
        String momento=  JGETTER.GETTER("fechatim");
        TV_fecha.setText(momento);
        int cl  = COE.Colorlelemnto(JGETTER.GETTER("icat"));
        TV_nombre.setTextColor(cl);

        // The Activity, not the Context parameter, is what the image loader receives.
        pica.runPicaso(activity,JGETTER.GETTER("imagenusuario"),IV_imagen);

    }




}
