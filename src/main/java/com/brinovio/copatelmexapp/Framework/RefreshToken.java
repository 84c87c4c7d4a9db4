/*
 * Renews the session token and classifies server replies by their meta code. Both constructors
 * build a userStatus on "CutPreferenses" to read the stored refresh token. startRefreshX sends
 * that token to "sauth.refreshtoken"; on "200" it saves the new token pair, then reports success
 * or failure to the listener if one was given. startRefresh sends the same request without a
 * listener. Check101, CheckTokenFronString and CheckTokenFronJson inspect an already received
 * reply and make no request.
 */
package com.brinovio.copatelmexapp.Framework;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONObject;

public class RefreshToken{

public RefreshToken(Context contexto)
{
    execute_listenernew = null;
     this.Micontexto = contexto;
     this.respuesta = false;
     this.miApi = new Api(TypeMode.Debug);
     this.Tokenrefresh = new userStatus("CutPreferenses", Micontexto);
}

public RefreshToken(Context contexto, OnPostExecuteListener execute_listener)
{
        this.execute_listenernew = execute_listener;
        this.Micontexto = contexto;
        this.respuesta = false;
        this.miApi = new Api(TypeMode.Debug);
        this.Tokenrefresh = new userStatus("CutPreferenses", Micontexto);
}

/**
 * CheckTokenFronString and CheckTokenFronJson test for "100", Check101 tests for "101", and a
 * refresh counts as successful only on "200".
 */
private final String  RETOKEN_CODE ="100";
private final String  BAD_CODE ="101";
private final String  RETOKEN_OK="200";


   /**
    * Static, so every instance shares it and whichever request finishes last sets it.
    */
   private static boolean respuesta;
   private userStatus Tokenrefresh;
   private Api miApi;
   Context Micontexto;
   private OnPostExecuteListener execute_listenernew=null;

    public interface OnPostExecuteListener  {
    void startRefreshX(boolean succes);
    }
    /**
     * The listener is called on success, on a non-200 code, on a parse exception and on a network
     * error, always with the current respuesta.
     */
    public  void startRefreshX()
    {
        String url = miApi.getURL(Micontexto,"sauth.refreshtoken", HTTPMethod.Get,"refresh_token="+Tokenrefresh.getTokenrefresh());

        RequestQueue requestQueue = SingleQueue.get(Micontexto);
        Log.e("url retoken",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("refresco",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    interprete interp = new interprete(jsonObject);
                    String code = interp.getResult("meta","code");

                    if(code.equals(RETOKEN_OK))
                    {
                        respuesta = true;
                        String token =interp.getResult("response","token");
                        String refreshtoken= interp.getResult("response","refresh_token");
                        // The stored token and refresh token are replaced only on "200"; any other
                        // outcome leaves them unchanged.
                        Tokenrefresh.setToken(token);
                        Tokenrefresh.setTokenrefresh(refreshtoken);
                    }
                    else
                    {
                        respuesta = false;
                    }
                } catch (Exception e) {
                    respuesta = false;
                }
                if(execute_listenernew!= null)
                    execute_listenernew.startRefreshX(respuesta);
              }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                respuesta = false;
                if(execute_listenernew!= null)
                    execute_listenernew.startRefreshX(respuesta);
            }
        });
        requestQueue.add(stringRequest);
    }

 /**
  * Returns respuesta as it stands when the request is queued; this request's own result is written
  * to respuesta later, by the Volley callbacks.
  */
 public  boolean startRefresh()
    {
        String url = miApi.getURL(Micontexto,"sauth.refreshtoken", HTTPMethod.Get,"refresh_token="+Tokenrefresh.getTokenrefresh());

        RequestQueue requestQueue = SingleQueue.get(Micontexto);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("refresco",response);
                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    interprete interp = new interprete(jsonObject);
                    String code = interp.getResult("meta","code");

                    if(code.equals(RETOKEN_OK))
                    {
                        respuesta = true;
                        String token =interp.getResult("response","token");
                        String refreshtoken= interp.getResult("response","refresh_token");
                        Tokenrefresh.setToken(token);
                        Tokenrefresh.setTokenrefresh(refreshtoken);

                    }
                    else
                    {
                        respuesta = false;

                    }

                } catch (Exception e) {
                      respuesta = false;
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                respuesta = false;
                 }
        });
        requestQueue.add(stringRequest);

        return respuesta;
    }

   /**
    * True only when the code is "101", in which case it also shows a sign-in toast; unparsable
    * text gives false.
    */
   public boolean Check101(String response)
   {
       boolean si= false;
       try
       {
           JSONObject jsonObject = new JSONObject(response);
           interprete interpr = new interprete(jsonObject);
           if(interpr.getResult("meta","code").equals(BAD_CODE))
           {
               Toast.makeText(Micontexto,"Debes estar firmado para realizar esta operación", Toast.LENGTH_LONG).show();
               si = true;
           }
       }
       catch
               (Exception e )
       {

       }
       return  si;
   }

    public boolean CheckTokenFronString(String resp)
    {
        // This local variable hides the static field. Any reply other than code "100", including
        // unparsable text, returns true; for example, {"meta":{"code":"100"}} returns false.
        boolean respuesta = true;

          try {
                JSONObject jsonObject = new JSONObject(resp);
                interprete interprete = new interprete(jsonObject);
                String code = interprete.getResult("meta", "code");
                      if(code.equals(RETOKEN_CODE))
                          respuesta = false;
              }
            catch (Exception e)
            {

            }
        return respuesta;
    }

    public boolean CheckTokenFronJson(JSONObject response)
    {
        // Defaults the other way from CheckTokenFronString: true only when a code is read and is
        // not "100", and false if reading it throws.
        boolean respuesta = false;

        try {
            interprete interprete = new interprete(response);
            String code = interprete.getResult("meta", "code");

            if(!code.equals(RETOKEN_CODE))
                respuesta = true;

        }
        catch (Exception e)
        {

        }
        return respuesta;
    }

}
