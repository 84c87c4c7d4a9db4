/*
 * Wraps a Volley GET with a progress dialog and optional toasts, then reports a status string to
 * the caller's listener. The constructor fixes context, URL and dialog, the setters change flags
 * or URL, and ExploreUrl sends the request; on both the success and the error path the dialog is
 * dismissed before the listener runs.
 */
package com.brinovio.copatelmexapp.JRH_Tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;

import org.json.JSONObject;

/**
 * Runs one GET through Volley behind a modal spinner, unless set_showLoading(false). It passes the
 * "meta.code" value and the raw body to the listener.
 */
public class SuperLoader {

    private Context Micontexto;
    private String Urldir;
    private String error_cenection;
    /**
     * Static, so every SuperLoader shares this value; each callback sets it just before passing it
     * to its listener.
     */
    private static String respuesta;
    private boolean error404;
    private boolean showLoading;
    private boolean error400;
    private OnPostExecuteListener execute_listenernew = null;
    ProgressDialog pDialog;

    public SuperLoader(Context context,String MyUrldir, Activity activity, OnPostExecuteListener listener) {
        super();
         execute_listenernew = listener;

        Micontexto = context;
        respuesta = "xxx";
        Urldir =MyUrldir;
        error_cenection = "No se puede conectar a la red";
        error404 = true;
        showLoading = true;
        error400 = true;

        pDialog = new ProgressDialog(activity);
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so it closes only from the response or error callback.
        pDialog.setCancelable(false);
    }

    /**
     * When false, network failures still reach the listener as "404" but without the toast.
     */
    public void set_error404(boolean errorr404) {
        error404 = errorr404;
    }
    /**
     * When false, a "400" meta code still reaches the listener but no toast shows.
     */
    public void error400(boolean errorr400) {
        error400 = errorr400;
    }

    public void set_showLoading(boolean mostrar) {
        showLoading = mostrar;
    }

    public void setNewUrl(String strnew) {
        Urldir = strnew;
    }

    /**
     * May be called again; each call reads Urldir as it is then, so setNewUrl applies to later
     * calls.
     */
    public void ExploreUrl() {
       if (showLoading) {
           pDialog.show();
       }

        // Every call goes through the app's one request queue.
        RequestQueue queue = SingleQueue.get(Micontexto);
        StringRequest postRequest = new StringRequest(Request.Method.GET, Urldir,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject obj = new JSONObject(response);
                            interprete interT = new interprete(obj);
                            // A body without "meta" gives "." here and reaches the listener as
                            // "."; a body that is not JSON lands in the catch as "Fail".
                            String CodeMeta = interT.getResult("meta", "code");
                            if (CodeMeta.equals("200")) {
                                respuesta =CodeMeta;
                            } else {
                                if (CodeMeta.equals("400")) {
                                    respuesta =CodeMeta;
                                    String mensajeerror = interT.getResult("meta", "mensaje");
                                    if(error400==true){
                                    Toast toast = Toast.makeText(Micontexto, mensajeerror, Toast.LENGTH_LONG);
                                    toast.show();
                                    }
                                } else {
                                    respuesta =CodeMeta;
                                }
                            }

                        } catch (Exception e) {
                            respuesta = "Fail";
                        }
                        // Dismissed whether or not it was shown.
                        pDialog.dismiss();

                        if (execute_listenernew != null) {
                            execute_listenernew.ExploreUrl(respuesta,response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error, HTTP error statuses and timeouts included, is
                        // reported as "404" with an empty body.
                        respuesta = "404";
                        pDialog.dismiss();
                        if (error404 == true) {
                            Toast toast = Toast.makeText(Micontexto, error_cenection, Toast.LENGTH_LONG);
                            toast.show();
                        }
                        if (execute_listenernew != null) {
                            execute_listenernew.ExploreUrl(respuesta,"");
                        }
                    }
                }
        );
        queue.add(postRequest);

    }



    public interface OnPostExecuteListener {
        /**
         * The first argument is a status ("200", "400", another meta code, ".", "Fail" or "404"),
         * not JSON; the second is the raw body, or "" on error.
         */
        void ExploreUrl(String json,String response);
    }
}
