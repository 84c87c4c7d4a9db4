/*
 * Screen that shows a timeline list whose resource, mode, title, category and record id come from
 * the launching intent's extras. Init wires the views and listeners, and InitData fetches one page
 * with Volley through the shared queue, handing the timeline array to ContentManager, which fills
 * the XListView. Two tabs switch between all posts and only official ones by changing the extra
 * query text and reloading. Pull-to-refresh reloads the same query. The category string picks the
 * accent colour used by the bars, the tabs and ContentManager.
 */
package com.brinovio.copatelmexapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.brinovio.copatelmexapp.Framework.ManagerCam;
import com.brinovio.copatelmexapp.Framework.RunnerActivitie;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.ListViewPro.XListView;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeActivity extends AppCompatActivity implements XListView.IXListViewListener

{


    private ImageView IV_back;
    private Context contexto;
    private String titulo;
    private String idreal;

    /**
     * Runs the refresh and load-more callbacks on the main thread after a delay.
     */
    private Handler mHandler;
    private String recurso;
    private String modo;
    /**
     * Extra query text appended to each request: "" for all posts, "&oficial=1" for official ones.
     */
    private String adicional;

    private LinearLayout Linea1;
    private LinearLayout Linea2;
    private LinearLayout LL_linebajo;

    private String MicolorF;
    private ContentManager CM;
    private InitMenu MImenu;
    private RunnerActivitie RA;
    private ImageView iv_menu;
    private String Supercategoria;
    /**
     * Sent as numero_pagina: 0 on the first load and 1 after a tab switch; nothing here increments
     * it.
     */
    private int pagina;
    private XListView LVcontent;
    private ManagerCam ManCam;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);

        // Init must run first, because InitData reads recurso, modo, Supercategoria and CM, which
        // Init sets.
        Init();
        InitData();
    }
    private void Init() {

        contexto=this;

        LVcontent = (XListView) findViewById(R.id.LV_content);
        // Loading more is disabled, so only pull-to-refresh reaches this activity through the
        // listener.
        LVcontent.setPullLoadEnable(false);
        LVcontent.setXListViewListener(this);
        mHandler = new Handler();


        RA= new RunnerActivitie(TimeActivity.this);



        LVcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast requires the adapter's items to be JSONObjects; RA.Executor then acts
                // on the tapped item.
                JSONObject item=(JSONObject) LVcontent.getAdapter().getItem(position);
                RA.Executor(item);


            }
        });

        CM=new ContentManager(LVcontent,contexto,null,this);
        pagina=0;

        // modo and icat must be present in the extras, because later code calls equals on both.
        Bundle parametros = getIntent().getExtras();
        modo=parametros.getString("modo");
        titulo=parametros.getString("titulo");
        recurso=parametros.getString("Recurso");
        Supercategoria=parametros.getString("icat");
        adicional="";
        // A feed is no record: its posts go to record "0" of the timeline table, as its reads do.
        idreal = parametros.getString("idreal", "0");
        MImenu= new InitMenu(TimeActivity.this);
        MImenu.setHOMY(false);
        MImenu.RunMenu(Supercategoria);
        TextView TV_titulo = (TextView) findViewById(R.id.TV_TITLE);
        TV_titulo.setText(titulo);
        IV_back = (ImageView)  this.findViewById(R.id.IV_back);
        IV_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The camera manager gets the record id, the "tim" tag and the category; tapping IV_FOTO
        // starts it.
        ManCam=new ManagerCam(this,idreal,"tim",Supercategoria);

        Linea1 = (LinearLayout) findViewById(R.id.LL_contenedor);
        Linea2 = (LinearLayout) findViewById(R.id.LL_linea2);
        // Must come after Linea1 and Linea2 are looked up, since it paints them, and before
        // MicolorF is passed to CM and used on the tabs.
        initColors();
        CM.colorRojo=MicolorF;



        final TextView TV_todo = (TextView) findViewById(R.id.TV_todo);
        final TextView TV_oficial = (TextView) findViewById(R.id.TV_oficial);
        LL_linebajo = (LinearLayout) findViewById(R.id.LL_linebajo);

        TV_todo.setBackgroundColor(Color.parseColor(MicolorF));
        // In this mode both tabs are hidden, so the list stays on the unfiltered query.
        if(modo.equals("timelineMiActividad"))
        {
            TV_todo.setVisibility(View.GONE);
            TV_oficial.setVisibility(View.GONE);
        }
        TV_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TV_todo.setBackgroundColor(Color.parseColor(MicolorF));
                TV_oficial.setBackgroundColor(Color.parseColor("#BDBDBD"));
                adicional="";
                LL_linebajo.setVisibility(View.VISIBLE);

                // The old content controller is stopped before the reload, so its work does not
                // mix with the new page.
                CM.Scontrolador.KILL();
                pagina=1;
               InitData();
            }
        });

        TV_oficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TV_todo.setBackgroundColor(Color.parseColor("#BDBDBD"));
                TV_oficial.setBackgroundColor(Color.parseColor(MicolorF));
                LL_linebajo.setVisibility(View.GONE);
                CM.Scontrolador.KILL();
                pagina=1;
                adicional="&oficial=1";
                InitData();

            }
        });

        LinearLayout LL_toof = (LinearLayout) findViewById(R.id.LL_toof);
        // Notification mode hides the LL_toof block.
        if(modo.equals("noti"))
        {
            LL_toof.setVisibility(View.GONE);
        }


        ImageView IV_FOTO =(ImageView) findViewById(R.id.IV_FOTO);
        IV_FOTO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ManCam.Run();

            }
        });

        iv_menu=(ImageView) findViewById(R.id.IV_Menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MImenu.RunSlice();
            }
        });

        ImageView IV_homy=(ImageView) findViewById(R.id.IV_homy);
        IV_homy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intento = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TOP brings back a MainActivity already in the stack and closes the
                // activities above it.
                intento.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intento);
            }
        });


    }

    /**
     * Maps the category to an accent colour: for example "3" gives "#ff6600", and any other value,
     * including "", falls to "#B80E16".
     */
    private void initColors()
    {

        if(Supercategoria.equals("3"))
        {
            MicolorF="#ff6600";
        }
        else
        {
            if(Supercategoria.equals("4"))
            {
                MicolorF="#f95050";
            }
            else
            {
                if(Supercategoria.equals("2"))
                {
                    MicolorF="#b1539d";
                }
                else
                {
                    if(Supercategoria.equals("1"))
                    {
                        MicolorF="#e2231a";
                    }
                    else {
                        MicolorF ="#B80E16";
                    }
                }
            }
        }


        Linea1.setBackgroundColor(Color.parseColor(MicolorF));
        Linea2.setBackgroundColor(Color.parseColor(MicolorF));

    }

    private void InitData()
    {

        // A spinner the user cannot cancel; both the success and the error listener dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        pDialog.setCancelable(false);
        pDialog.show();
        String cat="";
        // An empty category leaves out the icat parameter entirely.
        if(!Supercategoria.equals(""))
        {
            cat="&icat="+Supercategoria;
        }
        String url ="";
        RequestQueue queue = SingleQueue.get(getApplicationContext());
        Api api = new Api(TypeMode.Debug);
        // For example, modo "noti", page 0, no filter and category "3" give the query
        // "modo=noti&registro=0&numero_pagina=0&icat=3".
        url=api.getURL(getApplicationContext(),recurso, HTTPMethod.Get,"modo="+modo+"&registro=0&numero_pagina="+pagina+adicional+cat);
        StringRequest jsonrequest = new StringRequest(Request.Method.GET, url,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                JSONObject responseJ=new JSONObject(response);
                interprete interprete= new interprete(responseJ);
                String meta=interprete.getResult("meta","code");

                if(meta.equals("200"))
                {
                    String data=interprete.getResult("response","timeline");
                    // A missing timeline comes back as the text "null"; it is replaced by an empty
                    // JSON array so ContentManager still gets a valid list.
                    if(data.equals("null")){data = new JSONArray().toString();}

                    CM.setData(data);
                    CM.Run();
                }

                }catch(JSONException e) {
                }
                // This sits after the try block, so the dialog closes whether parsing worked or
                // not; a code other than "200" leaves the list unchanged.
                pDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // On a network error, ContentManager shows its connection-error state.
                CM.Error_conection();
            }
        });


        queue.add(jsonrequest);
    }

    /**
     * Stops both list indicators and blanks the refresh-time label.
     */
    private void onLoad() {
        LVcontent.stopRefresh();
        LVcontent.stopLoadMore();
        LVcontent.setRefreshTime("");
    }
    @Override
    public void onRefresh() {
        // After 500 ms the list reloads; onLoad runs right after the request is queued, so the
        // indicator stops before the reply arrives.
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

        // After two seconds this shows a short toast and stops the indicators; it fetches no
        // further page.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Toast.makeText(contexto,"perro",Toast.LENGTH_SHORT).show();

                onLoad();
            }
        }, 2000);

    }

}
