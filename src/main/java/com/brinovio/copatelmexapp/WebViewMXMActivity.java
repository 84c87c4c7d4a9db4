/*
 * Shows a server-built page for one record inside a WebView. onCreate reads the "ider" extra and
 * adds it, with the token saved for the user, to a mxmBase.php URL. It loads that URL while a
 * blocking progress dialog is up. The WebViewClient keeps followed links inside the same WebView
 * and ties the dialog to page loads: it shows the dialog on each navigation and dismisses it when
 * a page finishes. Load_especifico separately fetches one news item by id through the shared
 * Volley queue and hands each returned object to a JsonGETER.
 */
package com.brinovio.copatelmexapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.Constants;
import com.brinovio.copatelmexapp.Framework.userStatus;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewMXMActivity extends AppCompatActivity {

    private WebView webView;
    private ProgressDialog progDailog;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_mxm);

        Bundle extras = getIntent().getExtras();
        // getExtras() is used without a null check, so the activity must be started with an intent
        // that carries extras, or this line throws.
        String ider = extras.getString("ider");


        userStatus USER = new userStatus("CutPreferenses",this);
        String Tken= USER.getToken();
        // Both the record id and the token are percent-encoded, so characters such as & or spaces
        // cannot split or corrupt the query string.
        String registro = Uri.encode(ider);
        String urls = Constants.API_URL + "mxmBase.php?itabla=9&registro="+registro+"&token="+Uri.encode(Tken);
        // the token is left out of the log
        Log.e("22",Constants.API_URL + "mxmBase.php?itabla=9&registro="+registro);


        activity = this;
        webView = (WebView) findViewById(R.id.webView);
        // The dialog is created already visible and cannot be cancelled by the user, so it stays
        // on screen until onPageFinished dismisses it.
        progDailog = ProgressDialog.show(activity, "Loading","Please wait...", true);
        progDailog.setCancelable(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation inside this WebView rather
            // than passing it to another app. The dialog is shown again for the new page and is
            // dismissed once that page finishes.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progDailog.show();
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                progDailog.dismiss();
            }
        });

        webView.loadUrl(urls);


        // The back button only closes this activity and returns to the screen below it.
        Button atras = (Button) findViewById(R.id.button8);
        atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 finish();
            }
        });

    }


    /**
     * Builds the "noticias" URL with Api in Debug mode and an idnoticia parameter, then queues a
     * GET request on the app-wide queue from SingleQueue. The response is parsed asynchronously on
     * the listener.
     */
    private void Load_especifico(String idNoticia)
    {

        final JsonGETER GETJ  =  new JsonGETER();
        Api apis = new Api(TypeMode.Debug);
        String urls = apis.getURL(this,"noticias", HTTPMethod.Get,"idnoticia="+idNoticia);

        RequestQueue myRequestQueue = SingleQueue.get(this);

        StringRequest myReq = new StringRequest(
                Request.Method.GET, urls,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try
                        {

                            JSONObject json = new JSONObject(response);
                            interprete jm = new interprete(json);
                            // The "noticias" entry under "response" is parsed again as a JSON
                            // array. A value that is not an array throws, and the catch below only
                            // logs it.
                            String Resultado = jm.getResult("response", "noticias");
                            JSONArray ja = new JSONArray(Resultado);
                            for (int i = 0; i < ja.length(); i++)
                            {
                                JSONObject jos = ja.getJSONObject(i);
                                // Each element is passed to GETJ in array order and logged; an
                                // empty array leaves GETJ untouched.
                                GETJ.setJson(jos);
                                Log.e("sss",jos.toString());
                            }

                        }
                        catch (Exception a)
                        {Log.e("wwww",a.toString());}
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });

        myRequestQueue.add(myReq);
    }



}
