/*
 * Home screen that shows a pull-to-refresh timeline list. onCreate builds the side menu, resets a
 * local SQLite database, wires the views in Init and then requests the timeline in InitData.
 * InitData sends a GET through the shared Volley queue. When the reply passes the token check and
 * has meta code "200", its timeline string goes to ContentManager, which fills the list. A reply
 * that fails the token check triggers RefreshToken, whose callback reruns InitData or ends the
 * session and restarts this activity; tapping a row hands its JSONObject to RunnerActivitie, and a
 * notification extra on the launch intent is routed by openNotification.
 */
package com.brinovio.copatelmexapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.DB_control;
import com.brinovio.copatelmexapp.Framework.InitMenu;
import com.brinovio.copatelmexapp.Framework.RefreshToken;
import com.brinovio.copatelmexapp.Framework.RunnerActivitie;
import com.brinovio.copatelmexapp.Framework.userStatus;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.ListViewPro.XListView;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONException;
import org.json.JSONObject;

/*
* Actividad principal: carga los recursos de red pertinentes
* para poblar el adaptador del timeline.
 */
public class MainActivity extends AppCompatActivity implements XListView.IXListViewListener{


    private ImageView iv_reload, iv_menu, iv_brinovio, iv_claro;
    private XListView LVcontent;
    /**
     * Feeds the list: InitData passes it the timeline string, and every reload path calls KILL on
     * its Scontrolador before requesting again.
     */
    private ContentManager CM;
    private Context contexto;
    /**
     * Created in Init on the UI thread; used to delay the onRefresh and onLoadMore work.
     */
    private Handler mHandler;
    /**
     * Session preferences read under "CutPreferenses"; an id of "0" from getIduser is treated as
     * no signed-in user by the account buttons.
     */
    private userStatus USER;
    private RunnerActivitie RA;
    private DB_control mi_base;
    private InitMenu MImenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.MImenu = new InitMenu(this);
        MImenu.setHOMY(false);
        this.MImenu.RunMenu("0");
        // Db_initialize and then empty run on every creation of this activity, before any data is
        // loaded.
        SQLiteDatabase Base = openOrCreateDatabase("temperansT",MODE_PRIVATE,null);
        mi_base = new DB_control(Base);
        mi_base.Db_initialize();
        mi_base.empty();
        // Init must run before InitData, because InitData and its callbacks use contexto, CM and
        // RA, which Init creates.
        Init();
        InitData();
        // A launch from a notification carries its payload as a JSON string. If the string does
        // not parse, the exception is dropped and only the home timeline is shown.
        if (getIntent().hasExtra("notificacion")) {
            try {
                openNotification(new JSONObject(getIntent().getStringExtra("notificacion")));
            } catch (JSONException e) {
            }
        }
    }
    /**
     * Maps a notification payload to a comentActivity launch. "modo" picks the branch (jug, equ,
     * noti, jue), "idInterno" becomes both the id appended to "adicional" and "idreal", and
     * "icatnotificacion" becomes "icat". Example:
     * {"modo":"equ","idInterno":"12","icatnotificacion":"3"} starts comentActivity with adicional
     * "&idequipo=12", Recurso "equipos" and tabla "equ". A payload without "modo", or with any
     * other value, starts nothing. A missing key throws JSONException, which the outer catch
     * swallows.
     */
    private void openNotification(JSONObject Ijson) {
        try {
            if (!Ijson.has("modo")) {
                return;
            }
            if (Ijson.getString("modo").equals("jug")) {
                Context context = getApplicationContext();
                Intent intent = new Intent(context, comentActivity.class);
                intent.putExtra("adicional", "&idjugador=" + Ijson.getString("idInterno"));
                // REORDER_TO_FRONT brings an already running comentActivity to the front instead
                // of stacking a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("icat", Ijson.getString("icatnotificacion"));
                intent.putExtra("Recurso", "jugadores");
                intent.putExtra("modo", "");
                intent.putExtra("titulo", "Jugadores");
                intent.putExtra("tag", "");
                intent.putExtra("idreal", Ijson.getString("idInterno"));
                intent.putExtra("tabla", "jug");
                intent.putExtra("textoback", "Regresar");
                startActivity(intent);
            }
            if (Ijson.getString("modo").equals("equ")) {
                Context context = getApplicationContext();
                Intent intent = new Intent(context, comentActivity.class);
                intent.putExtra("adicional", "&idequipo=" +  Ijson.getString("idInterno"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("icat", Ijson.getString("icatnotificacion"));
                intent.putExtra("Recurso", "equipos");
                intent.putExtra("modo", "");
                intent.putExtra("titulo", "Equipos");
                intent.putExtra("tag", "equipos");
                intent.putExtra("idreal", Ijson.getString("idInterno"));
                intent.putExtra("tabla", "equ");
                intent.putExtra("textoback", "Regresar");
                startActivity(intent);
            }
            if (Ijson.getString("modo").equals("noti")) {
                Context context = getApplicationContext();
                Intent intent = new Intent(context, comentActivity.class);
                intent.putExtra("adicional", "&idnoticia=" +  Ijson.getString("idInterno"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("icat", Ijson.getString("icatnotificacion"));
                intent.putExtra("Recurso", "noticias");
                intent.putExtra("modo", "");
                intent.putExtra("titulo", "Noticias");
                intent.putExtra("tag", "equipos");
                intent.putExtra("idreal", Ijson.getString("idInterno"));
                intent.putExtra("tabla", "noti");
                intent.putExtra("textoback", "Regresar");
                startActivity(intent);
            }
            // The game branch is the only one that sets modo to "detalle" and wraps startActivity
            // in its own catch.
            if (Ijson.getString("modo").equals("jue")) {
                Context context = getApplicationContext();
                Intent intent = new Intent(context, comentActivity.class);
                intent.putExtra("adicional", "&idjuego=" +  Ijson.getString("idInterno"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra("icat", Ijson.getString("icatnotificacion"));
                intent.putExtra("Recurso", "juegos");
                intent.putExtra("modo", "detalle");
                intent.putExtra("titulo", "Partido");
                intent.putExtra("tag", "juegos");
                intent.putExtra("idreal", Ijson.getString("idInterno"));
                intent.putExtra("tabla", "jue");
                intent.putExtra("textoback", "Regresar");
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Finds the views and sets their listeners, and creates the helpers used by InitData and the
     * click handlers. Pull-up loading is disabled on the list, so pull-down refresh is its only
     * reload gesture.
     */
    private void Init(){
        this.contexto = this;
        this.LVcontent = (XListView)findViewById(R.id.LV_content);
        this.LVcontent.setPullLoadEnable(false);
        this.LVcontent.setXListViewListener(this);
        this.mHandler = new Handler();
        this.RA = new RunnerActivitie(this);
        this.LVcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter item at the tapped position is the row's JSONObject, and RA.Executor
                // receives it unchanged.
                JSONObject json = (JSONObject) LVcontent.getAdapter().getItem(i);
                RA.Executor(json);
            }
        });
        this.CM = new ContentManager(this.LVcontent,this.contexto,null,this);
        this.CM.Scontrolador.inhome = true;//Controla en donde se encuentre el usuario, ya sea en el home de copa o en home de home.
        this.iv_reload = (ImageView)findViewById(R.id.IV_RELOAD);
        this.iv_menu = (ImageView)findViewById(R.id.IV_Menu);
        this.iv_claro = (ImageView) findViewById(R.id.IV_CLARO);
        this.iv_brinovio = (ImageView) findViewById(R.id.IV_BRINOVIO);
        this.USER = new userStatus("CutPreferenses",this);
        // Los botones principales del Layout
        Button BT1 = (Button)findViewById(R.id.buttonTorneo);
        BT1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(getApplication(),TimeActivity.class);
                myIntent.putExtra("titulo","Actividad del torneo");
                myIntent.putExtra("Recurso","timeline");
                myIntent.putExtra("modo","timelineCompleto");
                myIntent.putExtra("icat","");
                startActivity(myIntent);
            }
        });
        Button MI1 = (Button)findViewById(R.id.B_button);
        MI1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored id of "0" means nobody is signed in. The user then gets a message and
                // the login screen instead of settings. The activity and favorites buttons below
                // use the same check.
                if(USER.getIduser().equals("0")){
                    goLogin();
                    Toast.makeText(getApplication(),"Debes estar firmado para realizar esta acción",Toast.LENGTH_LONG).show();
                }
                else {
                    Intent myIntent = new Intent(getApplication(), settingsActivity.class);
                    myIntent.putExtra("icat", "0");
                    startActivity(myIntent);
                }
            }
        });
        Button MI2 = (Button)findViewById(R.id.B_miactividad);
        MI2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(USER.getIduser().equals("0")){
                    Toast.makeText(getApplication(),"Debes estar firmado para realizar esta acción",Toast.LENGTH_LONG).show();
                    goLogin();
                }
                else {
                    Intent myIntent = new Intent(getApplication(), TimeActivity.class);
                    myIntent.putExtra("titulo", "Mi Actividad");
                    myIntent.putExtra("Recurso", "timeline");
                    myIntent.putExtra("modo", "timelineMiActividad");
                    myIntent.putExtra("icat", "");
                    startActivity(myIntent);
                }
            }
        });
        Button MI3 = (Button)findViewById(R.id.B_misfavoritos);
        MI3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(USER.getIduser().equals("0")){
                    Toast.makeText(getApplication(),"Debes estar firmado para realizar esta acción",Toast.LENGTH_LONG).show();
                    goLogin();
                }
                else {
                    Intent myIntent = new Intent(getApplication(), TimeActivity.class);
                    myIntent.putExtra("titulo", "Mi favoritos");
                    myIntent.putExtra("Recurso", "timeline");
                    myIntent.putExtra("modo", "timelineMio");
                    myIntent.putExtra("icat", "");
                    startActivity(myIntent);
                }
            }
        });


        this.iv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same sequence as onRefresh, without the delay: clear the controller,
                // request the timeline again, then reset the list indicators.
                CM.Scontrolador.KILL();
                InitData();
                onLoad();
            }
        });
        this.iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MImenu.RunSlice();
            }
        });
        this.iv_claro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplication() ,WebViewActivity.class);
                myIntent.putExtra("url","http://www.clarosports.com.mx");
                startActivity(myIntent);
            }
        });

        this.iv_brinovio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplication() ,WebViewActivity.class);
                myIntent.putExtra("url","http://www.fundaciontelmex.org/");
                startActivity(myIntent);
            }
        });
    }
    /**
     * Starts login for a result with request code 100 and TipoStart "Return_calback", with empty
     * token and mode extras.
     */
    private void goLogin() {
        Intent myIntent = new Intent(getApplication(),Login_Activity.class);
        myIntent.putExtra("Token","");
        myIntent.putExtra("Modo","");
        myIntent.putExtra("TipoStart","Return_calback");
        startActivityForResult(myIntent, 100);
    }
    /**
     * Shows a spinner that cannot be cancelled, then requests "homeDeHomes" with
     * "oficial=&icat=0". There are four outcomes: a passing token check with meta code "200" fills
     * the list; Check101 true sends the user to login and closes this screen; any other failed
     * token check starts a token refresh; a network error shows ContentManager's connection error.
     * Each call creates its own dialog.
     */
    private void InitData(){
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        // Runs after a token refresh. On success the whole request repeats with a new spinner. On
        // failure the stored session is killed and this activity restarts itself with the same
        // intent.
        final RefreshToken tokeniza = new RefreshToken(this.contexto, new RefreshToken.OnPostExecuteListener() {
            @Override
            public void startRefreshX(boolean value) {
                pDialog.dismiss();
                if(value){
                    InitData();
                }
                else{
                    userStatus mistatus = new userStatus("CutPreferenses",contexto);
                    mistatus.kill_session();
                    finish();
                    startActivity(getIntent());
                }
            }
        });
        RequestQueue requestQueue = SingleQueue.get(this.getApplicationContext());
        Api api = new Api(TypeMode.Debug);
        String parametro = "oficial=&icat=0";
        String url =  api.getURL(this.getApplicationContext(),"homeDeHomes", HTTPMethod.Get,parametro);
        Log.e("url main",url);
        StringRequest peticion = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The token check must pass and Check101 must be false for the data branch.
                // Whenever Check101 is true, the reply goes to the login branch, whatever the
                // token check says.
                boolean salirsesion = tokeniza.Check101(s);
                if(tokeniza.CheckTokenFronString(s) && !salirsesion){
                    JSONObject json_uno_obtenido = null;
                    try {
                        json_uno_obtenido = new JSONObject(s);
                        interprete json_parcer = new interprete(json_uno_obtenido);
                        // A code other than "200" leaves the list as it was, but the spinner is
                        // still dismissed below.
                        if(json_parcer.getResult("meta","code").equals("200")){
                            String timeline = json_parcer.getResult("response","timeline");
                            CM.setData(timeline);
                            CM.Run();
                        }
                        pDialog.dismiss();
                    } catch (JSONException e) {
                        pDialog.dismiss();
                    }
                }
                else if(salirsesion){
                    pDialog.dismiss();
                    RA.goLogin();
                    finish();
                }
                else{
                    // The spinner stays visible during the refresh; startRefreshX's listener
                    // dismisses it once the refresh reports back.
                    pDialog.show();
                    tokeniza.startRefreshX();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CM.Error_conection();
            }
        });
        requestQueue.add(peticion);
    }

    /**
     * Stops the list's header and footer animations and sets its refresh-time label to an empty
     * string. Callers run this right after starting InitData, not when the response arrives.
     */
    private void onLoad() {
        LVcontent.stopRefresh();
        LVcontent.stopLoadMore();
        LVcontent.setRefreshTime("");
    }
    /**
     * XListView calls this on pull-down. After 500 ms it clears the controller and reloads the
     * timeline, just like the reload icon.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
               CM.Scontrolador.KILL();
               InitData();
                onLoad();
            }
        }, 500);
    }
    /**
     * XListView calls this on pull-up. After 2000 ms it shows a short toast and resets the
     * indicators, without fetching anything.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(contexto,"perro",Toast.LENGTH_SHORT).show();
                onLoad();
            }
        }, 2000);
    }
}
