/*
 * Keeps the signed-in user's session in a private SharedPreferences file named by the constructor.
 * starts_session copies fields from a login response into the file, kill_session overwrites them
 * with signed-out values, and each set method writes and commits a single key. Every get method
 * first calls checkFprofile, which re-reads the file into the Datos snapshot, and then returns one
 * field of it, so a getter sees the last committed value. A stored id of "0" or empty makes every
 * getter return fixed signed-out defaults, whatever else the file holds.
 */
package com.brinovio.copatelmexapp.Framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.brinovio.copatelmexapp.JRH_Tools.interprete;

import org.json.JSONException;
import org.json.JSONObject;

public class userStatus {

    private static Boolean FIRMADO = true;
    private static Boolean NO_FIRMADO =false;
    /**
     * Snapshot of the stored values. Each checkFprofile call overwrites all of it, and nothing
     * else writes it.
     */
    valueLogin Datos = new valueLogin();
    Boolean Status = NO_FIRMADO;
    String S_profile_file;
    Context contexto;

    public userStatus(String S_profile_file, Context contexto) {
        this.S_profile_file = S_profile_file;
        this.contexto = contexto;
    }

    /**
     * Reads each field from the "response" object of RESULT through interprete and stages it under
     * a local key. uid goes to id_us, refreshToken to refreshtoken, image to fotousuario and
     * completed to updated. The "nomolestes" flag is set to "si" on every login.
     */
    public boolean starts_session(JSONObject RESULT) throws JSONException{
        interprete I = new interprete(RESULT);
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();

        try{
            editor.putString("token",  I.getResult("response", "token"));
            editor.putString("name", I.getResult("response", "name"));
            editor.putString("id_us", I.getResult("response", "uid"));

            String IDusuario = I.getResult("response", "uid");
            JSONObject Jo = new JSONObject();
            try{
                Jo.put("idUsuario",IDusuario);
            }catch (Exception e)
            {}
            Log.e("idusuario",I.getResult("response", "uid"));
            editor.putString("refreshtoken",  I.getResult("response", "refreshToken"));
            editor.putString("fotousuario",  I.getResult("response", "image"));
            editor.putString("tokenCMS",  I.getResult("response", "tokenCMS"));
            editor.putString("eid",  I.getResult("response", "eid"));
            editor.putString("team",  I.getResult("response", "team"));
            editor.putString("updated",  I.getResult("response", "completed"));
            editor.putString("nomolestes", "si");

            editor.commit();
            return true;
        }catch (Exception e)
        {
            // If reading any field throws, commit is never reached. The staged edits are dropped,
            // the file keeps its previous session, and the caller gets false.
            return false;
        }
    }
    /**
     * Writes "0" as id_us, which checkFprofile reads as signed out. The other keys stay in the
     * file with empty values instead of being removed.
     */
    public void kill_session(){
        JSONObject Jo = new JSONObject();
        try{
            Jo.put("idUsuario","");
        }catch (Exception e)
        {}
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("token",  "");
        editor.putString("name", "");
        editor.putString("id_us", "0");
        editor.putString("refreshtoken",  "");
        editor.putString("fotousuario",  "");
        editor.putString("tokenCMS",  "");
        editor.putString("eid",  "");
        editor.putString("team",  "");
        editor.putString("updated",  "");
        // Stored as "no", but while signed out getMolesto still returns "si", because
        // checkFprofile ignores stored values when the id is "0".
        editor.putString("nomolestes","no");

        editor.commit();
    }

    public String getTokenCMS ()
    {
        checkFprofile();
        return Datos.S_tokenCMS;
    }
    public String geteid ()
    {
        checkFprofile();
        return Datos.S_eid;
    }
    public String getteam ()
    {
        checkFprofile();
        return Datos.S_team;
    }
    public int getStatus()
    {
        checkFprofile();
        // checkFprofile turns an empty stored id into "0", so both cases give 0, and any other id
        // gives 3.
        if (Datos.S_iduser.equalsIgnoreCase("0")){return 0;
        }else{ return 3;}
    }
    public String getMolesto()
    {
        checkFprofile();
        return Datos.S_nomolestes;
    }
    public void setMolesto(  String value)
    {
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("nomolestes",value);
        editor.commit();
    }
    public String getToken()
    {
        checkFprofile();
        return Datos.S_token;
    }
    public String getTokenrefresh()
    {
        checkFprofile();
        return Datos.S_refreshtoken;
    }
    public String getIduser()
    {
        checkFprofile();
        return Datos.S_iduser;
    }
    /**
     * Set methods only write the file, and Datos changes on the next get. While signed out,
     * setToken("abc") followed by getToken() returns "" because the id check wins.
     */
    public void setToken( String value)
    {
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("token",value);
        editor.commit();
    }
    public void setImage( String value)
    {
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("fotousuario",value);
        editor.commit();
    }
    public void setName( String value)
    {
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("name",value);
        editor.commit();
    }
    public String getImageuser ()
    {
        checkFprofile();
        return Datos.S_imagen;
    }
    public void setPerfilUpdate ( String value)
    {
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("updated", value);
        editor.commit();
    }
    public String getPerfilUpdate ()
    {
        checkFprofile();
        return Datos.S_perfilupdated;
    }
    public String getName ()
    {
        checkFprofile();
        return Datos.S_name;
    }
    public void setTokenrefresh ( String value)
    {
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("refreshtoken",value);
        editor.commit();
    }

    private void checkFprofile()
    {
        SharedPreferences settings = contexto.getSharedPreferences(S_profile_file, Context.MODE_PRIVATE);

            String iduser = settings.getString("id_us", "0");
        if (iduser.equals("0") || iduser.equals(""))
        {
            Datos.S_iduser = "0";
            Datos.S_token = "";
            // When signed out, the refresh token becomes "0", while the token, image and the other
            // strings become empty.
            Datos.S_refreshtoken = "0";
            Datos.S_imagen = "";
            Datos.S_name = "";
            Datos.S_eid = "";
            Datos.S_tokenCMS = "";
            Datos.S_team = "";
            Datos.S_perfilupdated ="";
            Datos.S_nomolestes = "si";
        }
        else
        {
            Datos.S_iduser = iduser;
            // Missing keys fall back per field: "0" for token, refresh token, tokenCMS and eid,
            // "false" for updated, "si" for nomolestes, and empty for the rest.
            Datos.S_token = settings.getString("token", "0");
            Datos.S_refreshtoken = settings.getString("refreshtoken", "0");
            Datos.S_imagen = settings.getString("fotousuario", "");
            Datos.S_name = settings.getString("name", "");
            Datos.S_tokenCMS = settings.getString("tokenCMS", "0");
            Datos.S_eid = settings.getString("eid", "0");
            Datos.S_team = settings.getString("team", "");
            Datos.S_perfilupdated = settings.getString("updated", "false");
            Datos.S_nomolestes = settings.getString("nomolestes", "si");
        }
    }

    public class valueLogin
    {
        public String S_iduser;
        public String S_token;
        public String S_refreshtoken;
        public String S_imagen;
        public String S_name;
        public String S_tokenCMS;
        public String S_eid;
        public String S_team;
        public String S_perfilupdated;
        public String S_nomolestes;
    }

}
