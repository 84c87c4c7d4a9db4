/*
 * Pulls string values from an object nested one level down in a JSON response.
 */
package com.brinovio.copatelmexapp.JRH_Tools;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class interprete {

    private JSONObject J_objeto;

    public interprete(JSONObject base) {
        super();
        J_objeto = base;
    }

    /**
     * Returns key's value in the object under recurso: "." if recurso is missing or empty, "" if
     * its value is not a JSON object or lacks key.
     */
    public String getResult(String recurso, String key) {
        String string = "";
        String resultado = ".";


        try {
            string = J_objeto.optString(recurso);


            if (string.length() > 0 ==true){
            JSONObject objeto = new JSONObject(string);
            resultado = objeto.optString(key);
            }else{
                resultado = ".";
            }



        } catch (Exception e) {
            Log.e("error interprete", e.toString());
            resultado = "";
        }


        return resultado;
    }


    /**
     * Same lookup for comma-separated keys, values in key order; "code,mensaje" gives two entries.
     * Null when recurso is missing or empty; throws when its value is not an object.
     */
    public String[] getResultMasive(String recurso, String key) throws JSONException {
        String string = "";



        string = J_objeto.optString(recurso);

        if (string.length() > 0 ==true){
        JSONObject objeto = new JSONObject(string);

        String[] ky = key.split(",");
        String[] ext ;
        int tot = ky.length-1;
        ext = new String[tot + 1];
        for (int p = 0; p <= tot; p++) {
            ext[p] = objeto.optString(ky[p]);
            Log.e("array", objeto.optString(ky[p]));
        }
        return ext;
        }else{
          return  null;
        }
    }
}
