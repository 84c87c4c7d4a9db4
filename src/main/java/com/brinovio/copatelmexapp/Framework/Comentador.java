package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Offers to share a photo right after it was posted. Built before the Activity has a layout, so it
 * looks up no views.
 */
public class Comentador {

    private Activity activity;

    public Comentador(Activity activity) {
        this.activity = activity;
    }

    /**
     * json is the posted timeline entry (an object, or an array whose first item is the entry).
     * Its share link is built like the timeline's own share button: the fixed base followed by
     * urlAmigabletim. With no entry or no such field ("", "." or bad JSON) nothing is shown.
     */
    public void startdialogShare(String json) {
        JsonGETER entrada = new JsonGETER();
        try {
            Object valor = new JSONTokener(json).nextValue();
            if (valor instanceof JSONArray) {
                valor = ((JSONArray) valor).opt(0);
            }
            if (!(valor instanceof JSONObject)) {
                return;
            }
            entrada.setJson((JSONObject) valor);
        } catch (Exception e) {
            return;
        }
        String url = entrada.GETTER("urlAmigabletim");
        if (url.equals("") || activity.isFinishing()) {
            return;
        }
        final String link = "https://www.sportsapp.example/2018/" + url;
        new AlertDialog.Builder(activity)
                .setTitle("Compartir")
                .setMessage("Tu foto se publicó. ¿Quieres compartirla?")
                .setPositiveButton("Compartir", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_TEXT, link);
                        share.setType("text/plain");
                        activity.startActivity(Intent.createChooser(share, "Compartir"));
                    }
                })
                .setNegativeButton("Ahora no", null)
                .show();
    }
}
