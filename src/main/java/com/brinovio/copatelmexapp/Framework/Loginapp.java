/*
 * Sends one HTTP POST with an empty body to the given URL on a background thread and hands the
 * response text to a listener. AsyncTask calls onPreExecute on the UI thread before the request
 * and onPostExecute on the UI thread after it. Each of these forwards to the listener when one was
 * given.
 */
package com.brinovio.copatelmexapp.Framework;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Loginapp extends AsyncTask<Void, Void, Exception> {

    //Interface
    public interface OnPostExecuteListener
    {
        public void onPostExecute(String result, Exception e);
        public void onPreExecute();
    }

    private OnPostExecuteListener execute_listener = null;

    String Miurl;
    SharedPreferences Mipreferencias;
    String TxtResultado;

    public Loginapp(String url,SharedPreferences preferencias, OnPostExecuteListener listener){
        Miurl = url;
        Mipreferencias = preferencias;
        execute_listener = listener;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        Exception result = null;
        try {
            // Creamos un objeto HttpClient
            HttpClient httpclient = new DefaultHttpClient();
            String url = Miurl;
            // creamos un objeto HttpPost para ejecutar el llamado Rest
            HttpPost request = new HttpPost(url);
            // Ejecutamos el request con la url y obtenemos la respuesta al llamado HTTP
            HttpResponse response = httpclient.execute(request);
            // obtenemos el objeto entity de la respuesta HTTP
            HttpEntity entity = response.getEntity();
            // Reads the whole response body into memory as one string, which onPostExecute later
            // passes on.
            TxtResultado = EntityUtils.toString(entity);
            result = null;
        } catch (Exception e) {
            // On failure the text becomes "error " plus the exception's description, and the
            // exception itself is returned. Listeners should therefore check e instead of the text
            // to tell success from failure.
            TxtResultado = "error "+e;
            result = e;
        }
        return result;
    }


    @Override
    protected void onPreExecute()
    {
        if(this.execute_listener != null)
        {
            this.execute_listener.onPreExecute();
        }
    }

    @Override
    protected void onPostExecute(Exception e)
    {
        if(this.execute_listener != null)
        {
            // result is the body text when the request succeeded, or the error text when it
            // failed, and e is null only on success.
            this.execute_listener.onPostExecute(TxtResultado, e);
        }
    }

}
