/*
 * Lets the user edit their profile: the name and photo shown come from the stored user
 * preferences, and the header line takes a colour chosen from the icat extra. Saving the name
 * sends a GET to the perfil resource and updates the stored name only on a 200 meta code. The next
 * control steps a counter through six settingsFragment sections, keeping the fragment back stack
 * and posicion in step with onBackPressed, and after the last one requests guardaCompleto and
 * closes the screen. Changing the photo opens superCamera for a result, and the returned file path
 * is uploaded by the Savefoto task, whose reply updates the image, shows a message or sends the
 * user to login.
 */
package com.brinovio.copatelmexapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.Constants;
import com.brinovio.copatelmexapp.Framework.imageSrc;
import com.brinovio.copatelmexapp.Framework.userStatus;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.ImageExtractMode;
import com.brinovio.copatelmexapp.enums.TypeMode;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class settingsActivity extends AppCompatActivity {

    /**
     * Parallel arrays: index i pairs a section name with the tag passed alongside it to
     * settingsFragment.newInstance; both hold six entries, matching the bound checked in the next
     * listener.
     */
    String[] Seccion;
    String[] Seccion_TAG;

    LinearLayout LL_back,LL_next;
    /**
     * Index of the section last requested; the next listener raises it before use and
     * onBackPressed lowers it.
     */
    int posicion;

    userStatus User;
    imageSrc  Csrc;
    ImageView IV_USER;

    private Api miApi;
    private String micolor;
    private String icat ;
    /**
     * Request code for the camera activity; onActivityResult compares the returned result code,
     * not the request code, against this value.
     */
    private static int TAKE_PICTURE = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        miApi = new Api(TypeMode.Debug);

        User = new userStatus("CutPreferenses",this);
        Csrc = new imageSrc();

        posicion = 0;

        // icat must be among the extras, since getExtras is read directly; it picks the header
        // colour here.
        icat  = getIntent().getExtras().getString("icat");
        micolor =  Colorlelemnto(icat);

        LinearLayout LL_line1 = (LinearLayout) findViewById(R.id.LL_line1);
        LL_line1.setBackgroundColor(Color.parseColor(micolor));

        // Created once and reused by the final save request in the next listener; it cannot be
        // cancelled, so it stays up until that request answers.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);

        final EditText ET_nombre = (EditText) findViewById(R.id.ET_nombre);


        Seccion = new String[6];
        Seccion[0] = "inicio";
        Seccion[1] = "equipos";
        Seccion[2] = "equiposNotificaciones";
        Seccion[3] = "futbolMexicano";
        Seccion[4] = "futbolInternacional";
        Seccion[5] = "intereses";

        Seccion_TAG = new String[6];
        Seccion_TAG[0] = "";
        Seccion_TAG[1] = "cat";
        Seccion_TAG[2] = "cater";
        Seccion_TAG[3] = "tpre";
        Seccion_TAG[4] = "tpre";
        Seccion_TAG[5] = "tpre";
//------------------------------------------------------------
        IV_USER = (ImageView) findViewById(R.id.IV_user);

        final ImageView IV_SENDNAME = (ImageView) findViewById(R.id.IV_SENDNAME);
        final Button B_CAMBIAFOTO = (Button) findViewById(R.id.B_CAMBIAFOTO);


        ET_nombre.setText(User.getName());

        String imageuser =  User.getImageuser();
        // The stored image name is turned by MakeRealFoto, with the _movLM suffix, into the
        // address Picasso loads into the avatar view.
        String fotourl = Csrc.MakeRealFoto(imageuser, "_movLM");
        Picasso.with(this).load(fotourl).into(IV_USER);

        IV_SENDNAME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nombre =  ET_nombre.getText().toString();
                save_name(nombre);

            }
        });

        ImageView IV_HOME  = (ImageView)findViewById(R.id.IV_HOME);
        IV_HOME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        B_CAMBIAFOTO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), superCamera.class);
                    intent.putExtra("croper","si_circulo");
                // The reply arrives in onActivityResult, which expects the chosen file path under
                // the data extra.
                startActivityForResult(intent,TAKE_PICTURE);

            }
        });

//--------------------------------------------------------------------------------------------
        LL_back = (LinearLayout)findViewById(R.id.LL_backer);

        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LL_next = (LinearLayout)findViewById(R.id.LL_nexte);

        LL_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Incrementing first means presses one to five show sections 1 to 5, starting with
                // equipos, and the sixth press, with posicion at 6, saves instead. Each shown
                // section goes on the back stack, so Back pops it and onBackPressed lowers
                // posicion to match.
                posicion++;
              if(posicion < 6)
              {
                  Fragment newFragment = settingsFragment.newInstance(Seccion[posicion],Seccion_TAG[posicion]);
                  FragmentManager fragmentManager = getSupportFragmentManager();
                  FragmentTransaction ft = fragmentManager.beginTransaction();
                  ft.replace(R.id.contenedor,newFragment);
                  ft.addToBackStack("xxx");
                  ft.commit();
              }
                else
              {
                  //send guarda
                  pDialog.show();
                  // The final save sends only operacion=guardaCompleto; on success it marks the
                  // profile as updated in the stored preferences and closes the screen. On failure
                  // posicion stays at 6 or above, so the next press tries the save again.
                  String url = miApi.getURL(getApplication(),"perfil", HTTPMethod.Get, "operacion=guardaCompleto");
                  RequestQueue mRequestQueue = SingleQueue.get(getApplication());
                  StringRequest myReq = new StringRequest(Request.Method.GET, url,
                          new Response.Listener<String>() {
                              @Override
                              public void onResponse(String response) {
                                  pDialog.dismiss();
                                  User.setPerfilUpdate("true");
                                  Toast.makeText(getApplication(),"PERFIL ACTUALIZADO", Toast.LENGTH_LONG).show();
                                  finish();
                              }
                          },
                         new Response.ErrorListener() {
                             @Override
                             public void onErrorResponse(VolleyError error) {
                                 pDialog.dismiss();
                                 Toast.makeText(getApplication(),"Error en la conexón a internet", Toast.LENGTH_LONG).show();
                             }
                         });

                  mRequestQueue.add(myReq);
              }
            }
        });


    }
    /**
     * Maps the category to a hex colour string for Color.parseColor: "1" to "4" each have their
     * own colour and any other value keeps the default; for example icat "3" gives "#ff6600".
     */
    private String Colorlelemnto(String ICAT){
        String resultado = "#B80E16";
        if (ICAT.equals("1"))
        {
            resultado = "#e2231a";
        }
        else if(ICAT.equals("2")){
            resultado = "#b1539d";
        }else if(ICAT.equals("3")) {
            resultado = "#ff6600";
        }else if(ICAT.equals("4")) {
            resultado = "#f95050";
        }
        return resultado;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        posicion--;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The camera activity must finish with result code 1 and put the photo's file path in the
        // data extra; Savefoto then uploads that path on a background thread.
        if (resultCode == TAKE_PICTURE) {
            String miFoto = intent.getStringExtra("data");

            new Savefoto(miFoto).execute();
        }
    }

    private void save_name(final String myname){

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        // Uri.encode percent-encodes the name for the query string, so for example "Ana Luz" is
        // sent as "Ana%20Luz".
        String url = miApi.getURL(this,"perfil", HTTPMethod.Get, "operacion=guardaUsuario&valor="+Uri.encode(myname));
        RequestQueue mRequestQueue = SingleQueue.get(this);
        StringRequest myReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The new name is stored locally only when the reply's meta code is "200";
                        // an unparseable reply is logged and leaves the stored name as it was. The
                        // dialog is dismissed after either outcome and on a network error too.
                        try{
                            JSONObject raiz = new JSONObject(response);
                            interprete INT = new interprete(raiz);

                            if(INT.getResult("meta","code").equals("200") )
                            {
                                User.setName(myname);

                            }
                        }catch (Exception e){
                            Log.e("wwww",e.toString());
                        }
                        pDialog.dismiss();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();

                    }

                });

        mRequestQueue.add(myReq);
    }


    /**
     * Uploads the chosen photo as a multipart POST to subirFoto and reports the outcome on the
     * main thread. Each instance carries one file path from the camera and, as AsyncTask requires,
     * is executed once.
     */
    public class Savefoto extends AsyncTask<Void, Void, Void> {

        /**
         * Reply body handed from doInBackground to onPostExecute; it is set on both the success
         * and the failure path.
         */
        String textresult;
        String miFoto = "";
        ProgressDialog pDialog;


        public Savefoto(String p){
            miFoto = p;
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpClient client = new DefaultHttpClient();
            try {
                client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
                Api miConexionAPI = new Api(TypeMode.Debug);
                String MainApi = miConexionAPI.getURL(getApplicationContext(),"subirFoto", HTTPMethod.Post, "nada=nada");
                HttpPost Post = new HttpPost(MainApi);


                MultipartEntity MultEntity = new MultipartEntity();

                // The image part is added only for a path longer than three characters; shorter or
                // empty paths still post the fotoUsuario marker on its own.
                if(miFoto.length() > 3){
                    File fileToUpload;
                    fileToUpload = new File(miFoto);
                    FileBody foto = new FileBody(fileToUpload, "image/jpeg");
                    MultEntity.addPart("imagen", foto);
                }

                MultEntity.addPart("stringToPass", new StringBody("fotoUsuario"));

                Post.setEntity(MultEntity);
                HttpResponse response;
                HttpEntity resEntity;
                response = client.execute(Post);
                resEntity = response.getEntity();
                textresult = EntityUtils.toString(resEntity);

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure while building or sending the request is replaced by a reply in the
                // server's own shape, with meta code 400 and a message, so onPostExecute still has
                // JSON to parse and a message to show.
                textresult = "{\"meta\":{\"code\":400,\"idreal\":30,\"mensaje\":\"Fallo el envio de la imagen\"}}";
            } finally {
                // The client's connections are released whether the post succeeded or not.
                client.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(settingsActivity.this);
            pDialog.setMessage("Estableciendo la foto del perfil...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Unlike the other dialogs on this screen, this one can be dismissed with Back while
            // the upload keeps running.
            pDialog.setCancelable(true);
            pDialog.show();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
//////////////////////////////////////////
            try {
                JSONObject base = new JSONObject(textresult);
                interprete metodos = new interprete(base);
                String msgerror;
                String url;
                String code;

                // meta.code picks the outcome: 200 updates the image, 400 only shows the message,
                // and 101 shows it and returns to login; any other code leaves the screen
                // unchanged.
                code =  metodos.getResult("meta","code");
                msgerror =  metodos.getResult("meta","mensaje");

                if(code.equals("200"))
                {
                    url =  metodos.getResult("response","respuesta");
                    Toast.makeText(settingsActivity.this ,"Imagen actualizada", Toast.LENGTH_LONG).show();

                    imageSrc imgsrs = new imageSrc(getResources().getDisplayMetrics(), ImageExtractMode.Normal);

                    // An empty reply address falls back to the stock image; the braced block after
                    // the if is not part of it, so SET_file runs in either case with
                    // Constants.BASEURL_IMG prefixed.
                    if(url.length() == 0){url = "stock/noImagen.png";}
                    {imgsrs.SET_file(Constants.BASEURL_IMG+url);}

                    Picasso.with(getApplicationContext()).load( imgsrs.GET_ImgDiension() ).into(IV_USER);

                    userStatus USRS = new userStatus("CutPreferenses",getApplicationContext());
                        // The relative address, without the base prefix, is what gets stored in
                        // the preferences.
                        USRS.setImage(url);
                }

                if(code.equals("400"))
                {
                    Toast.makeText(settingsActivity.this , msgerror, Toast.LENGTH_LONG).show();
                }
                if(code.equals("101"))
                {
                    Toast.makeText(settingsActivity.this , msgerror, Toast.LENGTH_LONG).show();
                    // Login_Activity is started with an empty token and mode and TipoStart normal,
                    // and this screen is finished so Back does not return to it.
                    Intent newAc = new Intent(settingsActivity.this, Login_Activity.class);
                    newAc.putExtra("Token","");
                    newAc.putExtra("Modo","");
                    newAc.putExtra("TipoStart","normal");
                    settingsActivity.this.startActivity(newAc);
                    settingsActivity.this.finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

}
