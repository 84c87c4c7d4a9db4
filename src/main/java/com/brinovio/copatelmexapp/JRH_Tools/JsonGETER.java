/*
 * Wraps one JSONObject and reads strings, returning "" for a missing key or when no object was
 * set.
 */
package com.brinovio.copatelmexapp.JRH_Tools;

import org.json.JSONObject;

public class JsonGETER {
    private JSONObject MainJson;


    public void setJson(JSONObject jsonObject) {
        MainJson = jsonObject;
    }

    public String GETTER(String id) {
        String cadena = "";
        try {
        cadena = MainJson.getString(id);
    }catch
    (Exception e){

    }
        return cadena;
    }
}
