/*
 * Reads the field pregunta of element posicion in the array objeto. A missing key, a wrong type or
 * an out-of-range index gives defa.
 */
package com.brinovio.copatelmexapp.Framework;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPutGet {
	
	public String get(JSONObject json,String objeto, int posicion, String pregunta, String defa){
		String valor = "";
		try{
			JSONArray json_array = json.getJSONArray(objeto);
			JSONObject elemento = json_array.getJSONObject(posicion);
			valor = elemento.getString(pregunta);
		}catch(JSONException e){
			valor = defa;
		}
		
		return valor;
	}
		
}
