/*
 * Shows a category's content list and its navigation shortcuts. onCreate reads the category code,
 * request mode, resource name, response tag and extra query text from the intent, starts the side
 * menu and calls Init. Init binds the views, creates a ContentManager over the pull-to-refresh
 * XListView, applies the category colours and makes the first request. InitData fetches the
 * resource through the shared Volley queue and, on a 200 meta code, hands the array found under
 * the response tag to the ContentManager. Reload and pull-to-refresh clear the manager's
 * controller with KILL and request again; signed-out users (id "0") are sent to login.
 */
package com.brinovio.copatelmexapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.InitMenu;
import com.brinovio.copatelmexapp.Framework.RunnerActivitie;
import com.brinovio.copatelmexapp.Framework.userStatus;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.ListViewPro.XListView;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class categorias extends AppCompatActivity implements XListView.IXListViewListener {


    private Button B_button;
    private Button B_miactividad;
    private Button B_misfavoritos;

    private Button buttonTorneo;
    private ImageView iv_back;
    private ImageView iv_reload;
    private ImageView iv_menu;
    private ImageView iv_claro;
    private ImageView iv_brinovio;
    private ImageView iv_escudo;
    private LinearLayout ll_lineahead;

    /**
     * Supercategoria holds the "icat" code. It picks the colours and crest, configures the menu
     * and the ContentManager controller, and is forwarded to every TimeActivity and settings
     * screen opened from here.
     */
    private String Supercategoria;
    private Context contexto;
    /**
     * pagina is never assigned in this class, so it keeps the int default 0, and every request
     * asks for numero_pagina=0.
     */
    private int pagina;
    private InitMenu MImenu;
    private RunnerActivitie RA;
    private ContentManager CM;
    private Handler mHandler ;
    private XListView LVcontent;
    private String Recurso;
    private String adicional;
    private String TagTimeline;
    private String modo;
    private userStatus USER;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorias);
        Bundle extras = getIntent().getExtras();
        // "adicional" is appended directly after numero_pagina, so a non-empty value must begin
        // with & to form its own parameter. "tag" names the key in the response that holds the
        // list.
        Supercategoria =  extras.getString("icat");
        modo =  extras.getString("modo");
        Recurso =  extras.getString("Recurso");
        TagTimeline=  extras.getString("tag");
        adicional = extras.getString("adicional");

        MImenu = new InitMenu(this);
        MImenu.setHOMY(false);
        MImenu.RunMenu(Supercategoria);

        // Init reads the fields set above, so it must run after they are filled from the extras.
        Init();

    }


    private void Init()
    {

        contexto = this;
        mHandler =  new Handler();

        iv_escudo = (ImageView) findViewById(R.id.IV_Escudo);
        ll_lineahead = (LinearLayout) findViewById(R.id.LL_barrahead);
        buttonTorneo = (Button) findViewById(R.id.buttonTorneo);
        B_button = (Button) findViewById(R.id.B_button);
        B_miactividad = (Button) findViewById(R.id.B_miactividad);
        B_misfavoritos = (Button) findViewById(R.id.B_misfavoritos);

        LVcontent = (XListView) findViewById(R.id.LV_content);
        // Loading by scrolling to the bottom is switched off. Only pull-to-refresh reaches
        // onRefresh.
        LVcontent.setPullLoadEnable(false);
        LVcontent.setXListViewListener(this);
        mHandler = new Handler();

        RA = new RunnerActivitie(this);
        LVcontent.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The cast expects the adapter installed by ContentManager to hold JSONObject
                // items. The tapped item's JSON is handed to RA.Executor.
                JSONObject item = (JSONObject) categorias.this.LVcontent.getAdapter().getItem(position);
                RA.Executor(item);
            }
        });

        iv_back = (ImageView) findViewById(R.id.IV_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // CM has to exist before initColors and InitData run, because they write CM.colorRojo and
        // call CM.setData. Its controller is marked as home and given the category right after it
        // is created.
        CM = new ContentManager(LVcontent, contexto, null, this);
        CM.Scontrolador.inhome =true;
        CM.Scontrolador.SetSupericat(Supercategoria);
        iv_reload = (ImageView) findViewById(R.id.IV_RELOAD);
        iv_menu = (ImageView) findViewById(R.id.IV_Menu);
        iv_claro = (ImageView) findViewById(R.id.IV_CLARO);
        iv_brinovio = (ImageView) findViewById(R.id.IV_BRINOVIO);
        // Reads the user data from the "CutPreferenses" store, which is the same store the web
        // screen takes its token from. The button handlers below check its user id on every click.
        USER = new userStatus("CutPreferenses",this);


        Button torneo = (Button) findViewById(R.id.buttonTorneo);
        torneo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each TimeActivity launch passes a title, the "timeline" resource, a mode and
                // this category. The three buttons differ only in title and mode:
                // timelineCompleto, timelineMiActividad and timelineMio.
                Intent camarote = new Intent(getApplication(), TimeActivity.class);
                camarote.putExtra("titulo", "Actividad del torneo");
                camarote.putExtra("Recurso", "timeline");
                camarote.putExtra("modo", "timelineCompleto");
                camarote.putExtra("icat", Supercategoria);
                startActivity(camarote);
            }
        });



        Button SettingsBTN = (Button) findViewById(R.id.B_button);
        SettingsBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An id of "0" counts as signed out. The user is sent to Login_Activity with a
                // toast instead of opening settings.
                if (USER.getIduser().equals("0"))
                {goLogin();
                    Toast.makeText(getApplication(), "Debes estar firmado para realizar esta acción", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Intent myIntent = new Intent(getApplication(), settingsActivity.class);
                    myIntent.putExtra("icat", Supercategoria);
                    startActivity(myIntent);
                }


            }
        });

        Button Miactividad = (Button) findViewById(R.id.B_miactividad);
        Miactividad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // Same sign-in check as settings, except the toast is shown before the login
                // screen starts.
                if (USER.getIduser().equals("0"))
                {Toast.makeText(getApplication(), "Debes estar firmado para realizar esta acción", Toast.LENGTH_LONG).show();
                goLogin();}
                else
                {
                    Intent myIntent = new Intent(getApplication(), TimeActivity.class);
                    myIntent.putExtra("titulo", "Mi Actividad");
                    myIntent.putExtra("Recurso", "timeline");
                    myIntent.putExtra("modo", "timelineMiActividad");
                    myIntent.putExtra("icat", Supercategoria);
                    startActivity(myIntent);
                }

            }
        });

        Button favoritos = (Button) findViewById(R.id.B_misfavoritos);
        favoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (USER.getIduser().equals("0"))
                {Toast.makeText(getApplication(), "Debes estar firmado para realizar esta acción", Toast.LENGTH_LONG).show();
                    goLogin();
                }
                else
                {
                    Intent myIntent = new Intent(getApplication(), TimeActivity.class);
                    myIntent.putExtra("titulo", "Mi favoritos");
                    myIntent.putExtra("Recurso", "timeline");
                    myIntent.putExtra("modo", "timelineMio");
                    myIntent.putExtra("icat", Supercategoria);
                    startActivity(myIntent);
                }

            }
        });


        iv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // KILL clears the controller before InitData queues the new request. onLoad then
               // resets the list header straight away, without waiting for the response.
               CM.Scontrolador.KILL();
                InitData();
                onLoad();
            }
        });

        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MImenu.RunSlice();

            }
        });

        iv_claro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The partner logos open a fixed site in WebViewActivity through its "url" extra.
                Intent myIntent = new Intent(getApplication(), WebViewActivity.class);
                myIntent.putExtra("url", "http://www.clarosports.com.mx");
                startActivity(myIntent);
            }
        });

        iv_brinovio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent myIntent = new Intent(getApplication(), WebViewActivity.class);
                myIntent.putExtra("url", "http://www.fundaciontelmex.org/");
                startActivity(myIntent);
            }
        });



        initColors();

        InitData();


    }


    /**
     * Each code is tested in a separate if, but the codes are distinct, so at most one branch
     * matches. Codes 3 and 4 share the basketball crest and 5 and 6 the volleyball crest. Code 1
     * and unknown codes keep the layout's crest; code 1 gets #e2231a and unknown codes keep
     * #B80E16. For example, "5" sets ic_voleib and #d79745.
     */
    private void  initColors()
    {
        String NColor = "#B80E16";

        // A null Supercategoria throws here, because equals is called on it.
        if (Supercategoria.equals("3"))
        {

            iv_escudo.setImageResource(R.drawable.ic_basquet);
            NColor = "#ff6600";
        }
        if (Supercategoria.equals("4"))
        {

            iv_escudo.setImageResource(R.drawable.ic_basquet);
            NColor = "#f95050";
        }
        if (Supercategoria.equals("5"))
        {

            iv_escudo.setImageResource(R.drawable.ic_voleib);
            NColor = "#d79745";
        }if (Supercategoria.equals("6"))
        {

            iv_escudo.setImageResource(R.drawable.ic_voleib);
            NColor = "#e0b230";
        }
        if (Supercategoria.equals("2"))
        {

            iv_escudo.setImageResource(R.drawable.ic_soccerfemenil);
            NColor = "#b1539d";
        }
        if (Supercategoria.equals("1"))
        {

            NColor = "#e2231a";
        }


        // The chosen colour goes to the ContentManager as colorRojo and also colours the header
        // bar and all four buttons.
        CM.colorRojo = NColor;
        ll_lineahead.setBackgroundColor(Color.parseColor(NColor));
        buttonTorneo.setBackgroundColor(Color.parseColor(NColor));
        B_button.setBackgroundColor(Color.parseColor(NColor));
        B_miactividad.setBackgroundColor(Color.parseColor(NColor));
        B_misfavoritos.setBackgroundColor(Color.parseColor(NColor));
    }


    /**
     * The dialog cannot be dismissed without tapping Enterado, and that tap also finishes the
     * activity, so a special notice always ends this screen once acknowledged.
     */
    private void Aviso(String texto)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Importante");
        builder.setMessage(texto);
        builder.setCancelable(false);
        builder.setPositiveButton("Enterado",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                         dialog.dismiss();
                        finish();

                    }
                });
        builder.show();
    }

    private void  InitData()
    {


        // A new spinner is created for each request. It is dismissed after the success path runs,
        // even when parsing fails, and in the error listener.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        // For example, modo "timelineCompleto", icat "3" and adicional "&x=1" give
        // "modo=timelineCompleto&icat=3&numero_pagina=0&x=1". The values are not URL-encoded.
        String parameter = "modo="+ modo +"&icat="+Supercategoria+"&numero_pagina="+pagina+adicional;

        RequestQueue myRequestQueue = SingleQueue.get(getApplicationContext());
        Api apis = new Api(TypeMode.Debug);
        String urls = apis.getURL(getApplicationContext(),Recurso  , HTTPMethod.Get, parameter);
        Log.e("url",urls);
        StringRequest myReq = new StringRequest(Request.Method.GET,urls,


                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try
                        {

                            JSONObject json = new JSONObject(response);
                            interprete jm = new interprete(json);

                            String Metacode  =  jm.getResult("meta","code");

                            // Any other meta code leaves the list as it was and only dismisses the
                            // spinner.
                            if (Metacode.equals("200"))
                            {


                                String aviso  =  jm.getResult("response","avisoEspecial");
                                // A non-empty avisoEspecial opens the Aviso dialog, but the list
                                // below is still filled while the dialog is up.
                                if (!aviso.equals("")) {Aviso(aviso);}

                                String Resultado  =  jm.getResult("response",TagTimeline);
                                Log.e("timeline","---"+Resultado);


                                // A literal "null" text is replaced with "[]", so CM.setData
                                // receives an empty array and the list shows no items.
                                if (Resultado.equals("null"))
                                {
                                    JSONArray noResult = new JSONArray();
                                    Resultado = noResult.toString();
                                }

                                CM.setData(Resultado);
                                CM.Run();
                            }


                        }
                        catch (JSONException e)
                        {

                            Log.e("fallo",e.toString());
                        }

                        // Placed after the try/catch so that a JSON error still closes the
                        // spinner.
                        pDialog.dismiss();

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        pDialog.dismiss();
                        // On a network or HTTP failure the ContentManager is told to show its
                        // connection error state.
                        CM.Error_conection();
                    }
                });


        myRequestQueue.add(myReq);
    }




    /**
     * Ends the XListView refresh and load-more animations and clears the refresh-time label.
     */
    private void onLoad() {
        LVcontent.stopRefresh();
        LVcontent.stopLoadMore();
        LVcontent.setRefreshTime("");
    }


    @Override
    public void onRefresh() {


        // The reload runs 500 ms later on the main thread through mHandler and repeats the reload
        // icon's steps: KILL, InitData, onLoad.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                CM.Scontrolador.KILL();
                InitData();
                onLoad();
            }
        }, 500);

    }

    @Override
    public void onLoadMore() {

        // Load-more requests nothing; it only ends the footer animation after 2 s.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                onLoad();
            }
        }, 2000);
    }




    /**
     * Opens Login_Activity for a result with request code 100, an empty token and mode, and
     * TipoStart "Return_calback".
     */
    private void goLogin()
    {

        Intent myIntent = new Intent(getApplication(), Login_Activity.class);
        myIntent.putExtra("Token", "");
        myIntent.putExtra("Modo", "");
        myIntent.putExtra("TipoStart", "Return_calback");
        startActivityForResult(myIntent, 100);
    }





}
