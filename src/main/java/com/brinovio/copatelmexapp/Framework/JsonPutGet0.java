package com.brinovio.copatelmexapp.Framework;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPutGet0 {
	
	/**
	 * Reads json[objeto][posicion][pregunta] as a string. A missing key, a bad index or a wrong
	 * type returns defa.
	 */
	public String get(JSONObject json,String objeto, int posicion, String pregunta, String defa){
		String string0 = "";
		try{
			JSONArray json_array = json.getJSONArray(objeto);
			JSONObject genericObject = json_array.getJSONObject(posicion);
			string0 = genericObject.getString(pregunta);
		}catch(JSONException ex1){
			string0 = defa;
		}
		
		return string0;
	}
		
}
