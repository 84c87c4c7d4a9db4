/*
 * Keeps the signed-in user's session in the private SharedPreferences file "micarteleraUser".
 * SetLog copies fields from a login JSON object into it, the setters update single entries,
 * kill_session blanks them, and the getters read them back with defaults for absent keys. Every
 * write ends with commit, which writes synchronously before returning.
 */
package com.brinovio.copatelmexapp.Framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;

import org.json.JSONObject;

public class UserLog {

    private Context  Micontexto;

    public UserLog(Context Mcontexto){
        this.Micontexto=Mcontexto;
    }
    /**
     * Two response keys are stored under other names, "uid" as "id_us" and "image" as
     * "fotousuario", which are the names the getters read. Nothing is written until commit, so all
     * fields land together. Always returns true.
     */
    public  boolean SetLog (JSONObject userlog)
    {
        // con esto capturamos los datos del usuario y los guardamos
        JsonGETER leer= new JsonGETER();
        leer.setJson(userlog);
        SharedPreferences.Editor editor = Micontexto.getSharedPreferences("micarteleraUser", Context.MODE_PRIVATE).edit();
        String key="token";
        editor.putString(key,leer.GETTER(key));

        key="name";
        editor.putString(key,leer.GETTER(key));

        key="uid";
        editor.putString("id_us",leer.GETTER(key));

        key="refreshToken";
        editor.putString("refreshToken",leer.GETTER(key));

        key="image";
        editor.putString("fotousuario",leer.GETTER(key));

        key="member";
        editor.putString("member",leer.GETTER(key));

        key="manager";
        editor.putString("manager",leer.GETTER(key));

        key="anomes";
        editor.putString("anomes",leer.GETTER(key));



        JSONObject token=new JSONObject();
        try{
            token.put("uid",leer.GETTER("uid"));
            token.put("tokenTeam",leer.GETTER("team"));
            // Only the exact string "true" gives "1"; any other string gives "0". The same rule
            // applies to the manager flag below.
            if(leer.GETTER("member").equals("true") )
            {
                token.put("tokenMember","1");
            }else
            {
                token.put("tokenMember","0");
            }

            if(leer.GETTER("manager").equals("true") )
            {
                token.put("tokenManager","1");
            }else
            {
                token.put("tokenManager","0");
            }

            token.put("notificaciones","1");
            token.put("refdiaria","1");
        }catch (Exception e){}

       editor.commit();

        return true;
    }

    public String getTokenCMS(){
        SharedPreferences prefs = this.Micontexto.getSharedPreferences("micarteleraUser", android.content.Context.MODE_PRIVATE);
        // Returns "0" when the key is absent.
        return prefs.getString("getTokenCMS", "0");
    }


    public String GetIdUser()
    {
        SharedPreferences prefs = this.Micontexto.getSharedPreferences("micarteleraUser", android.content.Context.MODE_PRIVATE);
        // "0" means no user: it is both the default here and the value kill_session writes.
        return prefs.getString("id_us", "0");
    }
    public String GetToken()
    {
        SharedPreferences prefs = this.Micontexto.getSharedPreferences("micarteleraUser", android.content.Context.MODE_PRIVATE);
        return prefs.getString("token", "");
    }
    public String GetTokenRefresh()
    {
        SharedPreferences prefs = this.Micontexto.getSharedPreferences("micarteleraUser", android.content.Context.MODE_PRIVATE);
        return prefs.getString("refreshToken", "");
    }
    public String GetName()
    {
        SharedPreferences prefs = this.Micontexto.getSharedPreferences("micarteleraUser", android.content.Context.MODE_PRIVATE);

        return prefs.getString("name", "");
    }
    public void setName(String nuevoNombre){
        SharedPreferences.Editor editor = Micontexto.getSharedPreferences("micarteleraUser", Context.MODE_PRIVATE).edit();
        String key="name";
        editor.putString(key,nuevoNombre);
        editor.commit();


    }
    public void setImage(String nuevaImage){
        SharedPreferences.Editor editor = Micontexto.getSharedPreferences("micarteleraUser", Context.MODE_PRIVATE).edit();
        String key="fotousuario";
        editor.putString(key,nuevaImage);
        editor.commit();


    }
    public String GetFoto()
    {
        SharedPreferences prefs = this.Micontexto.getSharedPreferences("micarteleraUser", android.content.Context.MODE_PRIVATE);
        // The default applies only when the key was never written. After kill_session the key
        // holds "", and "" is returned instead.
        return prefs.getString("fotousuario", "http://fallback.example/legios/recursos/unknow.png");
    }
    public String GetMember()
    {
        SharedPreferences prefs = this.Micontexto.getSharedPreferences("micarteleraUser", android.content.Context.MODE_PRIVATE);
        return prefs.getString("member", "");
    }

    public void setToken(String newtoken)
    {
        SharedPreferences.Editor editor = Micontexto.getSharedPreferences("micarteleraUser", Context.MODE_PRIVATE).edit();
        String key="token";
        editor.putString(key,newtoken);
        editor.commit();
    }

    /**
     * Overwrites the keys instead of removing them, so the getters return these blanks rather than
     * their own defaults. For "id_us" both are "0".
     */
    public void kill_session()
    {
        SharedPreferences.Editor editor = Micontexto.getSharedPreferences("micarteleraUser", Context.MODE_PRIVATE).edit();

        editor.putString("token","");
        editor.putString("name","");
        editor.putString("id_us","0");
        editor.putString("refreshToken","");

        editor.putString("fotousuario","");
        editor.putString("member","");
        editor.putString("manager","");
        editor.putString("anomes","");
        editor.commit();

        JSONObject token=new JSONObject();
        try{
            token.put("uid","0");
            token.put("tokenTeam","0");
            token.put("tokenMember","0");

            token.put("tokenManager","0");

            token.put("notificaciones","1");
            token.put("refdiaria","1");
        }catch (Exception e){}
    }

    public void setTokenrefresh(String newTokenRefresh){
        SharedPreferences.Editor editor = Micontexto.getSharedPreferences("micarteleraUser", Context.MODE_PRIVATE).edit();

        editor.putString("refreshToken",newTokenRefresh);
        editor.commit();
    }

}
