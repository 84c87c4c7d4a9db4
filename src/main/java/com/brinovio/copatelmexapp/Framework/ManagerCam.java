/*
 * Decides how a signed-in user publishes a photo or a comment, then carries out that choice. Run
 * and ManagerSender read session values through userStatus. When the CMS token is "1" or the eid
 * is not "0", they open a dialog offering to publish as oneself or under a second identity;
 * otherwise they go straight on. Photos are handed to PostimgActivity with startActivityForResult.
 * Comments go out as a GET request on the shared Volley queue, and a "200" reply reloads the list
 * from the URL given to seturl into the ContentManager given to setCM, so both setters must be
 * called before a comment is sent.
 */
package com.brinovio.copatelmexapp.Framework;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.Login_Activity;
import com.brinovio.copatelmexapp.PostimgActivity;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerCam {

    private Activity miactividad;
    private userStatus UserSet;
    /**
     * ider and tabla become the "registro" and "tabla" request parameters and PostimgActivity
     * extras, and icater is sent as "icat"; Reloadurl is the list address InitData fetches after a
     * comment succeeds.
     */
    private String ider, tabla, icater, Reloadurl;
    /**
     * Built once and shared by both dialog methods; each call replaces the click listeners, so the
     * mode and text of the last call are the ones used.
     */
    private Dialog alerta;
    private PermisosMarshallow Permisos;
    private ContentManager CMX;


    public ManagerCam(Activity actividad,
                      String ider,
                      String tabla,
                      String icater) {

        this.miactividad = actividad;
        // RefreshToken opens userStatus with the same "CutPreferenses" name, so both classes read
        // the same session values.
        UserSet = new userStatus("CutPreferenses", miactividad.getApplicationContext());
        this.ider = ider;
        this.tabla = tabla;
        this.icater = icater;
        alerta = new Dialog(miactividad);
        alerta.setTitle("¿Cómo deseas publicar?");
        alerta.setContentView(R.layout.dialogo_publicar_como);
        alerta.setCanceledOnTouchOutside(true);
        Permisos = new PermisosMarshallow(miactividad);

    }

    public void seturl(String url) {
        this.Reloadurl = url;
    }

    public void setCM(ContentManager CMS) {
        this.CMX = CMS;
    }

    public void setIcat(String Icat){
        this.icater = Icat;
    }

    public void Run() {
        // muestro records whether a dialog was opened; only when neither check matches does the
        // photo screen open directly with an empty mode.
        Boolean muestro = false;
        if (UserSet.getTokenCMS().equals("1")) {
            muestro = true;
            StartdialodCamara("20000");//como administrador
        }

        if (!UserSet.geteid().equals("0")) {
            muestro = true;
            StartdialodCamara("20001");
        }

        if (!muestro) {
            start_cam("");
        }
    }

    /**
     * On API 23 and later, a missing write-storage permission triggers the request and the method
     * returns without showing the dialog, so the caller has to try again once the permission is
     * granted.
     */
    public void StartdialodCamara(final String modo) {
        Boolean permitir_todo = true;

        if (Permisos.IsMarshmallow()) {
            if (!Permisos.Permitido(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permitir_todo = false;
                Permisos.ASK_permiso(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        miactividad.getResources().getString(R.string.Aviso_permiso_escritura));
            }
        }

        if (permitir_todo) {

            TextView tvcancelar = (TextView) alerta.findViewById(R.id.TV_cancelardialog);
            TextView TVYO = (TextView) alerta.findViewById(R.id.TV_YO);
            TextView TVADMIN = (TextView) alerta.findViewById(R.id.TV_ADMIN);

            tvcancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alerta.cancel();
                }
            });
            // For example, mode "20001" with team "Tigres" labels the option "Como Tigres".
            if (modo.equals("20000"))
                TVADMIN.setText("Como Administrador (info oficial)");
            if (modo.equals("20001"))
                TVADMIN.setText("Como " + UserSet.getteam());


            TVYO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty mode publishes as the user; the other option passes the dialog's
                    // mode on.
                    start_cam("");
                    alerta.dismiss();
                }
            });
            TVADMIN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    start_cam(modo);
                    alerta.dismiss();
                }
            });
            alerta.show();
        }
    }

    /**
     * Every call uses request code 100, so the activity's onActivityResult sees the same code
     * whichever identity was chosen.
     */
    private void start_cam(String modo) {
        Intent instancia = new Intent(miactividad.getApplicationContext(), PostimgActivity.class);
        instancia.putExtra("modo", modo);
        instancia.putExtra("ider", ider);
        instancia.putExtra("tabla", tabla);
        instancia.putExtra("return", "si");
        instancia.putExtra("forzado", "no");
        instancia.putExtra("icat", icater);
        miactividad.startActivityForResult(instancia, 100);
    }

    public void ManagerSender(final String Texto) {
        Boolean muestro = false;

        // An iduser of "0" sends the user to the login screen instead; empty text only shows a
        // toast and sends nothing.
        if (!UserSet.getIduser().equals("0")) {
            if (!Texto.equals("")) {
                if (UserSet.getTokenCMS().equals("1")) {
                    muestro = true;
                    Startdialod("20000", Texto);//como administrador
                }

                if (!UserSet.geteid().equals("0")) {
                    muestro = true;
                    Startdialod("20001", Texto);
                }

                if (!muestro) {
                    public_comentario(Texto, "");
                }

            }
            else{
                Toast.makeText(miactividad,"Escribe tu comentario porfavor",Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            // TipoStart "Return_calback" is passed to Login_Activity, and the result returns with
            // request code 100.
            Intent instancia = new Intent(miactividad, Login_Activity.class);
            instancia.putExtra("Token", "");
            instancia.putExtra("Modo", "");
            instancia.putExtra("TipoStart", "Return_calback");
            miactividad.startActivityForResult(instancia, 100);
        }
    }


    /**
     * Unlike StartdialodCamara, there is no permission check and the option listeners do not close
     * the dialog; public_comentario cancels it when a response arrives.
     */
    public void Startdialod(final String modo, final String Texto) {

        TextView tvcancelar = (TextView) alerta.findViewById(R.id.TV_cancelardialog);
        TextView TVYO = (TextView) alerta.findViewById(R.id.TV_YO);
        TextView TVADMIN = (TextView) alerta.findViewById(R.id.TV_ADMIN);
        tvcancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerta.cancel();
            }
        });

        if (modo.equals("20000"))
            TVADMIN.setText("Como Administrador (info oficial)");
        if (modo.equals("20001"))
            TVADMIN.setText("Como " + UserSet.getteam());

        TVYO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                public_comentario(Texto, "");
            }
        });

        TVADMIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                public_comentario(Texto, modo);
            }
        });
        alerta.show();
    }

    /**
     * Siadmin is either empty (publish as the user) or the dialog mode; a non-cancelable spinner
     * blocks input until the response or an error comes back.
     */
    private void public_comentario(String texto, String Siadmin) {
        final ProgressDialog pDialog;
        pDialog = new ProgressDialog(miactividad);
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        // Only the text goes through Uri.encode, so spaces or "&" cannot split the query (for
        // example, "hola mundo" becomes "hola%20mundo"); Siadmin and icater are appended exactly
        // as they are.
        final String enviar = "&texto=" + Uri.encode(texto) + "&esOficialPublicar=" + Siadmin + "&icat=" + icater;

        String urle = new Api(TypeMode.Debug)
                .getURL(miactividad, "operaciones", HTTPMethod.Get, "operacion=comentario&valor=agregar&tabla=" + tabla + "&registro=" + ider + enviar);

        RequestQueue requestQueue = SingleQueue.get(miactividad);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, urle, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The choice dialog closes on any response, including non-200 codes, but stays
                // open on a network error.
                alerta.cancel();
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    interprete interprete = new interprete(jsonObject);
                    String code = interprete.getResult("meta", "code");

                    // On "200", the content controller is stopped before the list reloads; parse
                    // exceptions are swallowed, and the spinner is dismissed either way.
                    if (code.equals("200")) {
                        CMX.Scontrolador.KILL();
                        InitData();
                    }
                } catch (Exception e) {
                }
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        });

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches Reloadurl. On "200", it loads the "timeline" data into CMX and runs it; on a network
     * error it lets CMX show its connection error.
     */
    private void InitData() {

        final ProgressDialog pDialog;
        pDialog = new ProgressDialog(miactividad);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        RequestQueue requestQueue = SingleQueue.get(miactividad);
        Log.e("eeee", Reloadurl);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Reloadurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    interprete interprete = new interprete(jsonObject);
                    String code = interprete.getResult("meta", "code");

                    if (code.equals("200")) {
                        String data = interprete.getResult("response", "timeline");
                        // Resetting to page 1 before setData makes the reloaded timeline start
                        // from its first page.
                        CMX.Paginaactual = 1;
                        CMX.setData(data);
                        CMX.Run();
                    }

                } catch (JSONException e) {
                    Log.e("fallo", e.toString());
                }
                pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CMX.Error_conection();
            }
        });

        requestQueue.add(stringRequest);
    }

}
