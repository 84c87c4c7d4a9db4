/*
 * Sends a POST request built from a resource name and parameters through Volley, shows a spinner
 * dialog while it runs, and feeds the chosen part of the JSON reply into a ContentManager. Run
 * stores the resource and parameters so Refresh and RefreshLoader can replay them, which means Run
 * must be called first. Each reply passes RefreshToken checks first: a refreshed token reruns Run,
 * a 101 reply closes the activity, and a valid reply with meta code 200 replaces the
 * ContentManager's data. A positive tipointerprete, together with icat, sends the reply through
 * Timeliner before it is handed over.
 */
package com.brinovio.copatelmexapp.conections;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.RefreshToken;
import com.brinovio.copatelmexapp.Framework.Timeliner;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONException;
import org.json.JSONObject;

public class InternetResources {

    private Activity Myactividad;
    private String MensageDialogo;
    private boolean MuestraDialogo;
    private ContentManager CMA;
    /**
     * Together with TimelineTag, the pair of keys passed to interprete.getResult to pick the
     * delivered data; the constructor defaults them to response and timeline.
     */
    private String ResponseTag;
    private String TimelineTag;
    /**
     * Public switch, true after construction; when false, Run builds the dialog but does not show
     * it at the start.
     */
    public boolean showdialog;
    /**
     * Last resource and parameters passed to Run, replayed by Refresh and RefreshLoader.
     */
    private String recurso;
    private Timeliner timerliner;
    private String icat;
    /**
     * Zero skips Timeliner; a positive value is passed with icat to Timeliner.RUN.
     */
    private int tipointerprete=0;
    private String parametro;
    private SwipeRefreshLayout swipeContainer;
    private Boolean uploadview;
    private TextView tv_notificaciones;
    private boolean save;



    public InternetResources(ContentManager CMA, boolean MuestraDialogo, Activity actividad) {
        this.CMA = CMA;
        Myactividad = actividad;
        this.MuestraDialogo = MuestraDialogo;
        MensageDialogo=Myactividad.getResources().getString(R.string.app_name);
        ResponseTag="response";
        TimelineTag="timeline";
        showdialog=true;
        uploadview=false;
        MensageDialogo="Cargando datos . . .";

    }

    public void set_swipeContainer(SwipeRefreshLayout swipeContainer) {
        this.swipeContainer =swipeContainer;
    }

    public void SetResponseTag(String y){
        ResponseTag=y;
    }

    public void SetTimelineTag(String y){
        TimelineTag=y;
    }

    public void SetIcat(String icat){
        this.icat=icat;
    }

    public void SettipoInterprete(int tipo){
        tipointerprete=tipo;
    }

    public void Refresh(){
        Run(recurso,parametro);
    }

    public void CLEAR(){
        CMA.ClearNew();
    }

    /**
     * uploadview makes onResponse or onErrorResponse stop the swipe spinner. set_swipeContainer
     * must be called first, or they dereference null.
     */
    public void RefreshLoader(){
        uploadview=true;
        Run(recurso,parametro);
    }

    public void Run(final String Recurso,final String Parametros){
        if (Recurso.equals("")){

        }
        recurso=Recurso;
        parametro=Parametros;

        // Each Run builds its own dialog, and it is final so the listeners below can dismiss it.
        final ProgressDialog pDialog;
        pDialog  = new ProgressDialog(Myactividad);
        pDialog.setMessage(MensageDialogo);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        if(showdialog){

            // show can throw when the activity window is gone; the error is only logged and the
            // request still goes out.
            try{
                pDialog.show();
            }catch (Exception pp){
                Log.e("xxx", pp.toString() + "___");
            }
        }
        // On a successful refresh, this call's dialog is closed and Run starts again with a new
        // dialog. On failure the activity is closed.
        final RefreshToken tokeniza=new RefreshToken(Myactividad,new RefreshToken.OnPostExecuteListener() {
            @Override
            public void startRefreshX(boolean x) {
                if (x){
                    pDialog.dismiss();
                    Run(Recurso, Parametros);
                }else{
                    Myactividad.finish();
                }
            }
        });

        // Each Run goes through the app's one queue.
        RequestQueue requestQueue = SingleQueue.get(Myactividad.getApplicationContext());
        Api Api=new Api(TypeMode.Debug);
        // The parameters are handed to Api, in Debug mode, to build the URL; the request itself
        // adds nothing else.
        String URL=Api.getURL(Myactividad.getApplicationContext(), recurso, HTTPMethod.Post,parametro);
        Log.e("IR ",URL);
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // uploadview is set only by RefreshLoader, so a plain Run or Refresh leaves the
                // swipe spinner alone here.
                if(uploadview){
                    uploadview=false;
                    swipeContainer.setRefreshing(false);
                }

                JSONObject json;
                // status101 is computed first because a 101 reply must close the activity instead
                // of starting a token refresh below.
                boolean status101=tokeniza.Check101(response);

                if(tokeniza.CheckTokenFronString(response)&&!status101){
                    try {
                        json = new JSONObject(response);
                        interprete inter = new interprete(json);
                        pDialog.dismiss();

                        // Only meta code 200 updates CMA; any other code just stops the swipe
                        // spinner, and the dialog is already dismissed above.
                        if (inter.getResult("meta", "code").equals("200")) {

                            String datos = inter.getResult(ResponseTag, TimelineTag);

                            // Example: tipointerprete 2 with icat set replaces datos with the
                            // Timeliner result as a string, dropping the value read with
                            // ResponseTag and TimelineTag.
                            if(tipointerprete>0){
                                timerliner = new Timeliner(json);
                                datos = timerliner.RUN(icat, tipointerprete).toString();
                            }

                            // ClearNew, setData, RunNew in that order, so old content is dropped
                            // before the new string is set and RunNew runs; a null CMA skips
                            // delivery.
                            if (CMA != null) {
                                CMA.ClearNew();
                                CMA.setData(datos);
                                CMA.RunNew();
                            }
                        }else{
                            if (swipeContainer!=null){
                                swipeContainer.setRefreshing(false);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        pDialog.dismiss();
                    }
                }else{
                    if(status101){
                        pDialog.dismiss();
                        Myactividad.finish();
                    }
                    else{
                        // Token check failed without 101: the dialog stays up while RefreshToken
                        // works; its listener then dismisses it and reruns Run, or finishes the
                        // activity.
                        pDialog.show();
                        tokeniza.startRefreshX();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the dialog and stops the swipe spinner, and CMA keeps its
                // previous data.
                pDialog.dismiss();
                if(uploadview){
                    uploadview=false;
                    swipeContainer.setRefreshing(false);
                }
            }
        });

        // 30 segundos de timeout, un reintento
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000*3, 1, 1f));
        // With backoff multiplier 1, Volley doubles the timeout for the single retry: 30000 ms on
        // the first try, 60000 ms on the retry.
        requestQueue.add(jsonObjRequest);
    }

}
