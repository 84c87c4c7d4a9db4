/*
 * Shows one list screen whose content comes from a remote API, chosen by the intent extras for
 * title, mode, resource, tag, icat, extra query string and back label. onCreate reads the extras
 * and picks a theme color from icat. It then wires a tab header that depends on whether the
 * resource is "equipos" or "jugadores" and on icat, and calls InitData. InitData sends a Volley
 * GET built from modo, icat, pagina and adicional, and may cache team rows in a local SQLite
 * database through DB_control. It tags the items with a tipotimeline and hands the JSON to
 * ContentManager, which fills LVcontent. Tabs change the shared fields seterItem, adicional and
 * pagina, reset the list and fetch again, or re-sort the cached rows locally; a second list,
 * LVcontentB, shows player name search results.
 */
package com.brinovio.copatelmexapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brinovio.copatelmexapp.Framework.RunnerActivitie;
import com.brinovio.copatelmexapp.Framework.imageSrc;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.ListViewPro.XListView;
import com.brinovio.copatelmexapp.controladores.SuperControlador;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.ImageExtractMode;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the XListView listener so that pulling down on LVcontent calls onRefresh and
 * scrolling to its end calls onLoadMore.
 */
public class SecondActivity extends AppCompatActivity implements XListView.IXListViewListener {


    /**
     * Main content container, painted with the theme color in Init.
     */
    private LinearLayout LL_contenedor;
    private ImageView IV_back;

    /**
     * Titulo, modo, Recurso, TagTimeline, icat, adicional and textback are copied from the
     * launching intent's extras in onCreate.
     */
    private String Titulo;
    /**
     * Request mode, sent as the "modo" parameter; it also decides which headers are shown and
     * which tipotimeline a "juegos" response gets.
     */
    private String modo;
    /**
     * Resource name used for the request path ("B" suffixes are stripped in InitData) and for
     * choosing which tabs are wired.
     */
    private String Recurso;
    /**
     * Key under "response" in the API reply whose value is the list that gets rendered.
     */
    private String TagTimeline;
    /**
     * Hex color string from Colorlelemnto; it is passed to Color.parseColor in many places, so it
     * must stay a valid "#rrggbb" value.
     */
    private String colore;
    /**
     * tipotimeline applied to every item in InitData when it is not empty; every tab sets it
     * before it fetches again, and Init starts it as "".
     */
    private String seterItem;
    /**
     * Raw query-string suffix appended after numero_pagina; tabs replace it with "" or an
     * "&order=..." clause, so any value must start with "&".
     */
    private String adicional;
    private String textback;
    /**
     * Category code from the extras; it selects the color, the tab set and the "icat" request
     * parameter, and is compared with equals, so it must not be null.
     */
    private String icat;
    /**
     * Raw JSON text of the "grupos" entry from the last InitData response, later parsed by
     * RunGrupo when the groups tab is tapped.
     */
    private String Grupos;

    /**
     * Main list, filled through ContentManager; its refresh and load-more gestures call this
     * activity.
     */
    private XListView LVcontent;
    /**
     * Search results list, backed by miControlador; it is looked up only by the two player init
     * methods.
     */
    private XListView LVcontentB;

    private TextView tv_titulo;
    private TextView tv_tituloBack;
    private TextView tv_cancelarb;

    private ImageView iv_menu;
    private LinearLayout LL_headerJugadores, LL_headerB, LL_headervoliB, LL_jugadores,LL_jugadoresB;

    /**
     * Side menu helper, built for the current icat in onCreate and opened by the menu icon.
     */
    private InitMenu MImenu;
    /**
     * Renders JSON into LVcontent; its Scontrolador is the list controller that tabs reset with
     * KILL before they load new data.
     */
    private ContentManager CM;
    /**
     * Adapter for the search list; it is assigned only in initJugadores and initJugadoresVB, so
     * only player screens have one.
     */
    private SuperControlador miControlador;

    /**
     * Posts the delayed refresh and load-more work on the main thread.
     */
    private Handler mHandler;
    private Context contexto;
    /**
     * Receives the JSONObject of a tapped row from either list.
     */
    private RunnerActivitie RA;

    /**
     * 1-based page number sent as numero_pagina; reset to 1 by tabs and refresh, incremented by
     * load-more.
     */
    private int pagina;

    /**
     * Wrapper around the private SQLite database opened in onCreate; it caches team rows so some
     * team tabs can re-sort them without a network call.
     */
    private DB_control DBC;

    /**
     * Search box; its text watcher is added only in initJugadores.
     */
    private EditText ET_palabra;

    private ImageView iv_buscar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);


        // The extras must include "Recurso", "modo" and "icat", because later code calls equals on
        // them without null checks.
        Bundle bundle = getIntent().getExtras();
        Titulo = bundle.getString("titulo");
        modo   = bundle.getString("modo");
        Recurso= bundle.getString("Recurso");
        TagTimeline = bundle.getString("tag");
        icat = bundle.getString("icat");
        adicional = bundle.getString("adicional");
        textback = bundle.getString("textoback");
        // The color is computed before any view is colored, because Init and the tab setup both
        // parse it.
        colore = Colorlelemnto(icat);

        LinearLayout LL_baker = (LinearLayout) findViewById(R.id.LL_baker);
        LL_baker.setBackgroundColor(Color.parseColor(colore));  //// Colorea la mantada

        // The side menu is built for the current icat; the menu icon set up in Init opens it
        // later.
        MImenu = new InitMenu(this);
        MImenu.setHOMY(false);
        MImenu.RunMenu(icat);

        // Two header views with different ids; a tap on either opens the web page through acota.
        LinearLayout LL_Header = (LinearLayout) findViewById(R.id.LL_headerJugadores);
        LinearLayout LL_header =(LinearLayout)findViewById(R.id.LL_header);

        LL_Header.setOnClickListener(new View.OnClickListener() { // escucha tap
            @Override
            public void onClick(View v) {
                acota();
            }
        });

        LL_header.setOnClickListener(new View.OnClickListener() { // escucha tap
            @Override
            public void onClick(View v) {
                acota();
            }
        });


        // Opens, or creates if absent, an app-private SQLite database, kept by DB_control for the
        // team-row cache.
        SQLiteDatabase db=openOrCreateDatabase("temperansT", Context.MODE_PRIVATE, null);
        DBC = new DB_control(db);
        // Inicializa los componentes que permitiran tocar sin problemas

        Init();

        // Init has already assigned iv_buscar, CM, LVcontent and the header fields these branches
        // use. "equipos" with icat 1 or 2 gets the six-tab team header, any other icat gets
        // initEquiposVB, and "jugadores" gets player tabs only for icat 1, 2, 5 or 6.
        if(Recurso.equals("equipos")){

            if(icat.equals("1")||icat.equals("2")){
                initEquipos(); // Evento de la cabecera del listview
            }else{
                initEquiposVB(); // Evento de la cabecera del listview
            }


            // Team lists turn off both pull-to-refresh and load-more, so onRefresh and onLoadMore
            // never run for them.
            LVcontent.setPullRefreshEnable(false);
            LVcontent.setPullLoadEnable(false);


        }else if(Recurso.equals("jugadores")){

            if(icat.equals("1")||icat.equals("2")) {
                initJugadores(); // Evento de la cabecera del listview
            }else if(icat.equals("5")||icat.equals("6")){
                initJugadoresVB(); // Evento de la cabecera del listview
            }

        }


        // The first fetch uses seterItem and adicional as the chosen init method left them; for
        // example, players with icat "1" load with "goles" and the caller's adicional.
        InitData(); // Inicia la lista


    }


    /**
     * Looks up the shared views, sets their colors and listeners, creates the ContentManager, and
     * shows the header that matches Recurso, modo and icat.
     */
    private void Init(){

        contexto = this;
        pagina = 1;
        // An empty seterItem means InitData keeps the server's tipotimeline unless an init method
        // or tab sets one.
        seterItem="";

        this.tv_titulo = (TextView)findViewById(R.id.TV_TITLE);
        this.tv_titulo.setText(Titulo);

        this.iv_buscar = (ImageView)findViewById(R.id.iv_buscar);


        ImageView iv_homy = (ImageView)findViewById(R.id.IV_homy);
        iv_homy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainIntent = new Intent(getApplicationContext(), NewMainActivity.class);
                // CLEAR_TOP brings an existing NewMainActivity back to the front and closes the
                // activities above it, instead of stacking another copy.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
            }
        });



        this.tv_tituloBack = (TextView)findViewById(R.id.TV_label);
        this.tv_tituloBack.setText(textback);





        LL_contenedor=(LinearLayout)findViewById(R.id.LL_contenedor);
        LL_contenedor.setBackgroundColor(Color.parseColor(colore));

        LVcontent = (XListView)findViewById(R.id.LV_content);
        // Load-more starts enabled; InitData turns it off when a page returns fewer than 20 items,
        // and onRefresh turns it back on.
        LVcontent.setPullLoadEnable(true);
        LVcontent.setXListViewListener(this);

        mHandler = new Handler();

        RA = new RunnerActivitie(this);

        LVcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows in the adapter are JSONObjects, so the tapped row's data goes straight to
                // RunnerActivitie.
                JSONObject item = (JSONObject)LVcontent.getAdapter().getItem(position);
                RA.Executor(item);

            }
        });

        IV_back = (ImageView) findViewById(R.id.IV_back);
        IV_back.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();
            }
        });



        // INICIALIZANDO COMPONENTES PRINCIPALES LVcontent CONTENEDOR, COLOR, ETC.
        // -----------------------------------------------------------------







        CM = new ContentManager(LVcontent,contexto,null,this);
        // Copies the theme color into the controller's SuperColor field.
        CM.Scontrolador.SuperColor = colore;


        // -----------------------------------------------------------------

        // INICIALIZANDO COMPONENTES DE LA CABECERA. Los datos y ordenamiento

        LinearLayout LLTABLA = (LinearLayout)findViewById(R.id.LL_equipos);
        LinearLayout LLhead  = (LinearLayout)findViewById(R.id.LL_header);
        this.LL_headerB =(LinearLayout)findViewById(R.id.LL_headerB);
        this.LL_headervoliB =(LinearLayout)findViewById(R.id.LL_headerVB);
        this.LL_headerJugadores =(LinearLayout)findViewById(R.id.LL_headerJugadores);
        this.LL_jugadores =(LinearLayout)findViewById(R.id.LL_jugadores);
        this.LL_jugadoresB =(LinearLayout)findViewById(R.id.LL_jugadoresB);

        LL_headerB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acota();
            }
        });

        LL_jugadoresB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acota();
            }
        });

        LL_headervoliB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acota();
            }
        });



        // Shows at most one header set. For example, Recurso "equipos" with modo "listaTodos"
        // shows no table header, while "jugadores" shows the player header for any modo or icat.
        if(Recurso.equals("equipos")&&!modo.equals("listaTodos")&&(icat.equals("1")||icat.equals("2"))){
            LLTABLA.setVisibility(View.VISIBLE);
            LLhead.setVisibility(View.VISIBLE);
        }else if(Recurso.equals("jugadores")){
            LL_headerJugadores.setVisibility(View.VISIBLE);
            LL_jugadores.setVisibility(View.VISIBLE);
        }else if(Recurso.equals("equipos")&&!modo.equals("listaTodos")&&(icat.equals("5")||icat.equals("6"))){
            LL_headervoliB.setVisibility(View.VISIBLE);
        }



        iv_menu=(ImageView)findViewById(R.id.IV_Menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MImenu.RunSlice();

            }
        });

        // "listaJuegos" always hides the LL_headerVB header, whatever the branches above decided.
        if(modo.equals("listaJuegos")){
            LL_headervoliB.setVisibility(View.GONE) ;
        }

        // Teams with icat 5 or 6 in "listaTodosModo1" lose the header that the third branch above
        // showed, because that modo is not "listaTodos".
        if(Recurso.equals("equipos")&& modo.equals("listaTodosModo1") && (icat.equals("5")||icat.equals("6"))){

            LL_headervoliB.setVisibility(View.GONE) ;


        }

    }


    /**
     * Sets up the four sort tabs of the player screen, the search box with its own list and
     * adapter, and the starting "goles" state.
     */
    private void initJugadores(){
        final Button b_goles;
        final Button b_disciplinaj;
        final Button b_populares;
        final Button b_az;
        final TextView TV_JJ;
        final TextView TV_JG;

        b_goles = (Button) findViewById(R.id.b_goles);
        b_disciplinaj = (Button) findViewById(R.id.b_disciplinaj);
        b_populares = (Button) findViewById(R.id.b_popularesJ);
        b_az = (Button) findViewById(R.id.b_az);

        TV_JJ=(TextView)findViewById(R.id.tv_jjJ);
        TV_JG=(TextView)findViewById(R.id.tv_gfJ);

        LVcontentB =(XListView)findViewById(R.id.LV_contentB);

        tv_cancelarb = (TextView)findViewById(R.id.tv_cancelarb);
        // The cancel label uses the theme color so it matches the selected tab.
        tv_cancelarb.setTextColor(Color.parseColor(colore));

        // Leaves search mode: shows the main list and player headers again, clears the text and
        // resets the search adapter. The empty text also fires afterTextChanged, which sends no
        // search because its length is 0.
        tv_cancelarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LL_headerJugadores.setVisibility(View.VISIBLE);
                LL_jugadores.setVisibility(View.VISIBLE);
                // esto es para  regresar a LVContent
                ET_palabra.setText("");
                miControlador.KILL();
                LVcontent.setVisibility(View.VISIBLE);

            }
        });

        iv_buscar.setVisibility(View.VISIBLE);
        iv_buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main list being GONE marks search mode as active, so the icon acts as a
                // toggle between the search view and the normal list.
                if (LVcontent.getVisibility()==View.GONE){
                    LVcontent.setVisibility(View.VISIBLE);
                    LL_headerJugadores.setVisibility(View.VISIBLE);
                    LL_jugadores.setVisibility(View.VISIBLE);
                    // esto es para  regresar a LVContent
                    ET_palabra.setText("");
                    miControlador.KILL();

                 }else{
                    LVcontent.setVisibility(View.GONE);
                    LL_headerJugadores.setVisibility(View.GONE);
                    LL_jugadores.setVisibility(View.GONE);
                 }
            }
        });






        View.OnClickListener b_jgoles;
        View.OnClickListener b_jdis;



        // Starting tab state: "goles" with adicional left as it came from the intent, so the first
        // fetch uses the caller's ordering.
        seterItem = "goles";

        // Highlights the goals tab by hand, because coloredJugadores runs only on taps.
        b_goles.setBackgroundColor(Color.parseColor(colore));
        TextView tNoj = (TextView)findViewById(R.id.tv_noJugador);
        tNoj.setTextColor(Color.parseColor(colore));

        // Every tab follows the same order: recolor, relabel columns, set seterItem and adicional,
        // reset pagina to 1, call KILL on the controller, then fetch. The reset has to come before
        // InitData so the new first page is not mixed with the old rows.
        b_jgoles = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredJugadores(b_goles,b_disciplinaj,b_populares,b_az);
                TV_JJ.setVisibility(View.VISIBLE);
                TV_JJ.setText("JJ");
                TV_JG.setText("GF");
                seterItem = "goles";
                // An empty adicional lets the server use its default order for this list.
                adicional = ""; // Esto se toma para cada lista para acomodar el orden y la paginacion
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        };
        b_goles.setOnClickListener(b_jgoles);

        b_jdis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredJugadores(b_disciplinaj,b_goles,b_populares,b_az);
                TV_JJ.setVisibility(View.VISIBLE);
                TV_JJ.setText("TA");
                TV_JG.setText("TR");
                seterItem = "disciplinaJ";
                // The order clause is appended raw, not URL-encoded, with its spaces and commas.
                // It sorts by red cards descending, then yellow cards descending, then name
                // ascending.
                adicional = "&order=rojasjug desc,amarillasjug desc,nombrejug asc";
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        };
        b_disciplinaj.setOnClickListener(b_jdis);

        b_populares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredJugadores(b_populares,b_disciplinaj,b_goles,b_az);
                // INVISIBLE rather than GONE keeps the JJ column's space, so the LIKES label stays
                // where the GF column was.
                TV_JJ.setVisibility(View.INVISIBLE);
                TV_JG.setText("LIKES");
                seterItem = "popularesJ";
                adicional = "&order=tgusta desc";
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        });

        b_az.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredJugadores(b_az,b_disciplinaj,b_populares,b_goles);
                TV_JJ.setVisibility(View.VISIBLE);
                TV_JJ.setText("JJ");
                TV_JG.setText("GF");
                seterItem = "az";
                adicional = "&order=nombrejug asc";
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        });


        ET_palabra = (EditText) findViewById(R.id.ET_palabra);
        ET_palabra.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * Busca jugadores cuando el texto es suficientemente largo
             */

            @Override
            public void afterTextChanged(Editable s) {
                // Searches on every edit once the trimmed text is longer than 2 characters. "ab"
                // and "ab " send nothing, "abc" sends a request, and each later keystroke sends
                // its own request.
                if (filterLongEnough()) {
                    fill_list(ET_palabra.getText().toString());
                }

            }

            /**
             * Metodo que devuelve si se escribieron mas de 2 letras
             */
            private boolean filterLongEnough() {
                return ET_palabra.getText().toString().trim().length() > 2;
            }

        });



        // The search adapter is created and attached here; pull-to-refresh is turned off on the
        // search list.
        miControlador = new SuperControlador(contexto,this);
        LVcontentB.setAdapter(miControlador);
        LVcontentB.setPullRefreshEnable(false);


        LVcontentB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                JSONObject item = (JSONObject)LVcontentB.getAdapter().getItem(position);
                RA.Executor(item);


            }
        });


        // A touch on the search results hides the soft keyboard; returning false lets the list
        // still scroll and handle item clicks.
        LVcontentB.setOnTouchListener(new View.OnTouchListener(){

            public boolean onTouch(View v, MotionEvent event) {
                // Oculta el teclado cuando se toca cualquier parte de la pantalla
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(ET_palabra.getWindowToken(), 0);
                return false;
            }
        });



    }




    /**
     * Sets up the player screen for icat 5 or 6. It reuses the same four buttons with new labels,
     * swaps the player header for the nine-column LL_headerB, and starts in the "disiplinaVB"
     * state.
     */
    private void initJugadoresVB(){
        final Button b_goles;
        final Button b_disciplinaj;
        final Button b_populares;
        final Button b_az;

        b_goles = (Button) findViewById(R.id.b_goles);
        b_disciplinaj = (Button) findViewById(R.id.b_disciplinaj);
        b_populares = (Button) findViewById(R.id.b_popularesJ);
        b_az = (Button) findViewById(R.id.b_az);


        b_goles.setText("Ofensiva");
        b_disciplinaj.setText("Errores");
        b_populares.setText("Populares");
        b_az.setText("ABC");

        // Hides the player header that Init made visible, because LL_headerB replaces it on this
        // screen.
        LL_headerJugadores.setVisibility(View.GONE);

        // A local variable that shadows the field of the same name; both refer to the
        // R.id.LL_headerB view.
        final LinearLayout LL_headerB = (LinearLayout)findViewById(R.id.LL_headerB);
        LL_headerB.setVisibility(View.VISIBLE);



        LL_headerB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acota();
            }
        });

        final TextView TV_B1=(TextView)findViewById(R.id.tv_b1);
        final TextView TV_B2=(TextView)findViewById(R.id.tv_b2);
        final TextView TV_B3=(TextView)findViewById(R.id.tv_b3);
        final TextView TV_B4=(TextView)findViewById(R.id.tv_b4);
        final TextView TV_B5=(TextView)findViewById(R.id.tv_b5);
        final TextView TV_B6=(TextView)findViewById(R.id.tv_b6);
        final TextView TV_B7=(TextView)findViewById(R.id.tv_b7);
        final TextView TV_B8=(TextView)findViewById(R.id.tv_b8);
        final TextView TV_B9=(TextView)findViewById(R.id.tv_b9);

        // Starting column layout: B1 to B3 are gone, and B4 to B9 carry the six labels set just
        // below.
        TV_B1.setVisibility(View.GONE);
        TV_B2.setVisibility(View.GONE);
        TV_B3.setVisibility(View.GONE);
        TV_B8.setVisibility(View.VISIBLE);
        TV_B9.setVisibility(View.VISIBLE);

        TV_B4.setText("JJ");
        TV_B5.setText("PTS");
        TV_B6.setText("SAQ");
        TV_B7.setText("ATA");
        TV_B8.setText("BLO");
        TV_B9.setText("LIB");

        seterItem = "disiplinaVB";


        /////  Componentes del modo VOLIE

        LVcontentB=(XListView)findViewById(R.id.LV_contentB);
        ET_palabra = (EditText) findViewById(R.id.ET_palabra);
        // A new search adapter, used only by the cancel and search-icon handlers below, which call
        // KILL on it.
        miControlador = new SuperControlador(contexto,this);
        tv_cancelarb = (TextView)findViewById(R.id.tv_cancelarb);
        tv_cancelarb.setTextColor(Color.parseColor(colore));

        // Same restore sequence as the cancel handler in initJugadores.
        tv_cancelarb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LL_headerJugadores.setVisibility(View.VISIBLE);
                LL_jugadores.setVisibility(View.VISIBLE);
                // esto es para  regresar a LVContent
                ET_palabra.setText("");
                miControlador.KILL();
                LVcontent.setVisibility(View.VISIBLE);

            }
        });




        iv_buscar.setVisibility(View.VISIBLE);
        // Same toggle as in initJugadores: a GONE main list means search mode is on.
        iv_buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LVcontent.getVisibility()==View.GONE){
                    LVcontent.setVisibility(View.VISIBLE);
                    LL_headerJugadores.setVisibility(View.VISIBLE);
                    LL_jugadores.setVisibility(View.VISIBLE);
                    // esto es para  regresar a LVContent
                    ET_palabra.setText("");
                    miControlador.KILL();

                }else{
                    LVcontent.setVisibility(View.GONE);
                    LL_headerJugadores.setVisibility(View.GONE);
                    LL_jugadores.setVisibility(View.GONE);
                }
            }
        });




        seterItem = "disiplinaVB"; // Esto es la modalidad inicial de JUGADORES vb

        b_goles.setBackgroundColor(Color.parseColor(colore));
        TextView tNoj = (TextView)findViewById(R.id.tv_noJugador);
        tNoj.setTextColor(Color.parseColor(colore));

        // The "Ofensiva" tab: leaves only B5 to B9 visible, sends an empty adicional and keeps the
        // "disiplinaVB" tipotimeline.
        b_goles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredJugadores(b_goles,b_disciplinaj,b_populares,b_az);
                TV_B1.setVisibility(View.INVISIBLE);
                TV_B2.setVisibility(View.INVISIBLE);
                TV_B3.setVisibility(View.INVISIBLE);
                TV_B4.setVisibility(View.INVISIBLE);

                TV_B5.setVisibility(View.VISIBLE);
                TV_B6.setVisibility(View.VISIBLE);
                TV_B7.setVisibility(View.VISIBLE);
                TV_B8.setVisibility(View.VISIBLE);
                TV_B9.setVisibility(View.VISIBLE);

                TV_B5.setText("JJ");
                TV_B6.setText("AT");
                TV_B7.setText("SA");
                TV_B8.setText("BL");
                TV_B9.setText("TOT");
                seterItem = "disiplinaVB";
                adicional = "";
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        });

        // The "Errores" tab shows seven columns (B3 to B9). It orders by several tc2/tc3/tl fields
        // descending, with jug.id ascending as the final tie-breaker so equal rows keep a stable
        // order across pages.
        View.OnClickListener onErrores = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredJugadores(b_disciplinaj,b_goles,b_populares,b_az);

                TV_B1.setVisibility(View.INVISIBLE);
                TV_B2.setVisibility(View.INVISIBLE);
                TV_B3.setVisibility(View.VISIBLE);
                TV_B4.setVisibility(View.VISIBLE);
                TV_B3.setText("JJ");
                TV_B4.setText("SA");
                TV_B5.setText("RE");
                TV_B6.setText("AC");
                TV_B7.setText("BL");
                TV_B8.setText("DE");
                TV_B9.setText("AT");
                TV_B8.setVisibility(View.VISIBLE);
                TV_B9.setVisibility(View.VISIBLE);

                seterItem = "erroresVB";
                adicional = "&order=tc2_r desc,tc2_p desc,tc3_a desc,tc3_r desc,tc3_p desc,tl_a desc, jug.id asc";
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();

            }
        };
        b_disciplinaj.setOnClickListener(onErrores);



        // The popular tab shows only three columns, sorts by tgusta descending and tags rows
        // "popularesJVB".
        View.OnClickListener onPopularesB=new View.OnClickListener() {
            @Override
        public void onClick(View v) {
            coloredJugadores(b_populares,b_disciplinaj,b_goles,b_az);
            TV_B1.setVisibility(View.INVISIBLE);
            TV_B2.setVisibility(View.INVISIBLE);
            TV_B3.setVisibility(View.INVISIBLE);
            TV_B4.setVisibility(View.INVISIBLE);
            TV_B5.setVisibility(View.INVISIBLE);
            TV_B6.setVisibility(View.INVISIBLE);
            TV_B7.setVisibility(View.VISIBLE);
            TV_B8.setVisibility(View.VISIBLE);
            TV_B9.setVisibility(View.VISIBLE);
            TV_B7.setText("JJ");
            TV_B8.setText("LIK");
            TV_B9.setText("COM");

            seterItem = "popularesJVB";
            adicional = "&order=tgusta desc";
            pagina = 1;
            CM.Scontrolador.KILL();
            InitData();
        }
        };
        b_populares.setOnClickListener(onPopularesB);

        // The "ABC" tab uses the same columns and tipotimeline as "Ofensiva", but sorts by
        // nombrejug ascending.
        b_az.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredJugadores(b_az,b_disciplinaj,b_populares,b_goles);
                TV_B1.setVisibility(View.INVISIBLE);
                TV_B2.setVisibility(View.INVISIBLE);
                TV_B3.setVisibility(View.INVISIBLE);
                TV_B4.setVisibility(View.INVISIBLE);
                TV_B5.setVisibility(View.VISIBLE);
                TV_B6.setVisibility(View.VISIBLE);
                TV_B7.setVisibility(View.VISIBLE);
                TV_B8.setVisibility(View.VISIBLE);
                TV_B9.setVisibility(View.VISIBLE);
                TV_B5.setText("JJ");
                TV_B6.setText("AT");
                TV_B7.setText("SA");
                TV_B8.setText("BL");
                TV_B9.setText("TOT");

                seterItem = "disiplinaVB";
                adicional = "&order=nombrejug asc";
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        });





    }





    private void fill_list(String palabra) {

        // Mini extraction mode is used for the search rows' images.
        final imageSrc imsMini = new imageSrc(getResources().getDisplayMetrics(), ImageExtractMode.Mini);

        // Uses the shared queue from SingleQueue, so search requests run on the same queue as
        // InitData.
        RequestQueue MyRequest = SingleQueue.get(contexto);
        Api api = new Api(TypeMode.Debug);
        String parametros = "modo=todos&order=nombrejug&numero_pagina=1&icat="+icat+"&palabra="+Uri.encode(palabra);
        String url = api.getURL(contexto, "jugadores", HTTPMethod.Get, parametros);

        final JsonGETER GETJ = new JsonGETER();


        StringRequest MyStringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The adapter is reset before any rows are added, so each response
                        // replaces the previous results instead of adding to them.
                        miControlador.KILL();
                        JSONArray jArr;
                        try {

                            JSONObject miObjeto = new JSONObject(response);
                            interprete tdata = new interprete(miObjeto);
                            // The players are read from response.jugadores, whatever TagTimeline
                            // is.
                            String res = tdata.getResult("response", "jugadores");
                            jArr = new JSONArray(res);

                            for (int indice = 0; indice < jArr.length(); indice++) {
                                JSONObject itdata = jArr.getJSONObject(indice);
                                GETJ.setJson(itdata);
                                // Builds a display label from two fields: nombreposicionjug
                                // "Portero" and nombrecortoequ "ABC" become "Portero (ABC)".
                                itdata.put("pos", GETJ.GETTER("nombreposicionjug") + " (" + GETJ.GETTER("nombrecortoequ") + ")");
                                // Replaces the raw image value with whatever imageSrc.GET_Img
                                // returns for it in Mini mode.
                                itdata.put("imagenjug", imsMini.GET_Img(itdata.get("imagenjug").toString()));
                                // Every search row gets tipotimeline "goles", whichever tab is
                                // active.
                                itdata.put("tipotimeline", "goles");
                                miControlador.add_element(itdata, 26);
                            }

                        } catch (Exception e) {

                        }







            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        MyRequest.add(MyStringRequest);



    }




    /**
     * Reads the cached team rows (written by CM.RunDBEquipo during InitData) in the chosen order
     * and turns each into a JSON item for ContentManager.
     */
    private JSONArray populate_listview_order(int orden,String tipotimeline){

        String sql_order="";

        // Maps a sort code to an ORDER BY clause: 3 is gf desc, 4 is gc asc, 5 is ta then tr asc,
        // 6 is like then com desc, with ider as tie-breaker; 1 is id asc and any other code is pts
        // DESC. With code 3, two teams with gf 10 come out by the lower ider first.
        switch (orden){
            case 1:
                sql_order="id asc";
                break;

            case 3:
                sql_order="gf desc,ider asc";
                break;

            case 4:
                sql_order="gc asc,ider asc";
                break;

            case 5:
                sql_order="ta asc,tr asc,ider asc";
                break;

            case 6:
                sql_order="like desc,com desc,ider asc";
                break;

            default:
                sql_order="pts DESC";
                break;

        }

        // Queries every column of the cached team table in the chosen order.
        Cursor c = DBC.GET_EQU( sql_order,new String[]{"*"});
        int numero = 0;

        JSONArray items = new JSONArray();

        while (c.moveToNext()) {

            // numero counts up from 1 in cursor order, so "numered" is the rank under the new
            // sort; the third row gets 3.
            numero++;

            try {
                JSONObject data  = new JSONObject();
                // Renames the database columns to the JSON keys used for team items, such as "jj"
                // to "jjequ" and "like" to "tgusta".
                data.put("idreal",c.getString(c.getColumnIndex("ider")));
                data.put("nombrecortoequ",c.getString(c.getColumnIndex("nombre")));
                data.put("logoequ",c.getString(c.getColumnIndex("logo")));
                data.put("jjequ",c.getString(c.getColumnIndex("jj")));
                data.put("jgequ",c.getString(c.getColumnIndex("jg")));
                data.put("jeequ",c.getString(c.getColumnIndex("je")));
                data.put("jpequ",c.getString(c.getColumnIndex("jp")));
                data.put("gpequ",c.getString(c.getColumnIndex("gp")));
                data.put("ppequ",c.getString(c.getColumnIndex("pp")));
                data.put("ptsequ",c.getString(c.getColumnIndex("pts")));
                data.put("dif",c.getString(c.getColumnIndex("dif")));
                data.put("amarillasequ",c.getString(c.getColumnIndex("ta")));
                data.put("rojasequ",c.getString(c.getColumnIndex("tr")));
                data.put("tcomentarios",c.getString(c.getColumnIndex("com")));
                data.put("tgusta",c.getString(c.getColumnIndex("like")));
                data.put("gcequ",c.getString(c.getColumnIndex("gc")));
                data.put("gfequ",c.getString(c.getColumnIndex("gf")));
                data.put("colorfondo",c.getString(c.getColumnIndex("colores")));// COlor



                // tipotimeline, the current icat and the rank are added to each item.
                data.put("tipotimeline", tipotimeline);
                data.put("icat", icat);
                data.put("numered", numero);
                items.put(data);

            }catch (Exception ex){

            }

        }
        // The cursor is closed only after every row has been read.
        c.close();

        return  items;

    }

    /**
     * Wires the six team tabs. Positions fetches from the server again and groups rebuilds from
     * Grupos; offensive, defensive, discipline and popular re-sort the SQLite cache locally with
     * no network call.
     */
    private void initEquipos(){

        final Button b_pos;
        final Button b_gpo;
        final Button b_ofe;
        final Button b_def;
        final Button b_disa;
        final Button b_Pop;

        final TextView TV_JJ;
        final TextView TV_JG;
        final TextView TV_JE;
        final TextView TV_JP;
        final TextView TV_GP;
        final TextView TV_PP;
        final TextView TV_DIF;
        final TextView TV_PTS;

        b_pos = (Button) findViewById(R.id.b_posiciones);
        b_gpo = (Button) findViewById(R.id.b_grupos);
        b_ofe = (Button) findViewById(R.id.b_ofencivas);
        b_def = (Button) findViewById(R.id.b_defensivas);
        b_disa = (Button) findViewById(R.id.b_disciplina);
        b_Pop = (Button) findViewById(R.id.b_populares);


        // Scrolled by coloredEquipos so the tapped tab stays in view.
        final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv1);

        TV_JJ=(TextView)findViewById(R.id.tv_jj);
        TV_JG=(TextView)findViewById(R.id.tv_jg);
        TV_JE = (TextView) findViewById(R.id.tv_je);
        TV_JP = (TextView) findViewById(R.id.tv_jp);
        TV_GP = (TextView) findViewById(R.id.tv_gp);
        TV_PP = (TextView) findViewById(R.id.tv_pp);
        TV_DIF = (TextView) findViewById(R.id.tv_dif);
        TV_PTS = (TextView) findViewById(R.id.tv_pts);


        View.OnClickListener b_posicionesf;
        final View.OnClickListener b_grupoF;
        View.OnClickListener b_ofensivasf;
        View.OnClickListener b_defensivasf;
        View.OnClickListener b_disciplinaf;

        b_posicionesf =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Left-side tabs pass "izquierda" and right-side tabs pass "derecha"; the middle
                // two pass "" so the strip does not move.
                coloredEquipos(b_pos,b_gpo,b_ofe,b_def,b_disa,b_Pop,hsv,"izquierda");
                TV_JG.setText("JG");
                TV_JE.setText("JE");
                TV_JP.setVisibility(View.VISIBLE);
                TV_GP.setVisibility(View.VISIBLE);
                TV_PP.setVisibility(View.VISIBLE);
                TV_DIF.setVisibility(View.VISIBLE);
                TV_PTS.setVisibility(View.VISIBLE);
                seterItem = "posicionesF";
                adicional = "";
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();

            }
        };
        b_pos.setOnClickListener(b_posicionesf);

        // Starts with the positions tab highlighted, matching the initial seterItem.
        b_pos.setBackgroundColor(Color.parseColor(colore));
        seterItem = "posicionesF";    // Cambio para equipos

        // Does not call InitData: it reuses the Grupos text saved by the last InitData response
        // and adds the rows to the controller directly.
        b_grupoF= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredEquipos(b_gpo,b_pos,b_ofe,b_def,b_disa,b_Pop,hsv,"izquierda");
                TV_JG.setText("JG");
                TV_JE.setText("JE");
                TV_JP.setVisibility(View.VISIBLE);
                TV_GP.setVisibility(View.VISIBLE);
                TV_PP.setVisibility(View.VISIBLE);
                TV_DIF.setVisibility(View.VISIBLE);
                TV_PTS.setVisibility(View.VISIBLE);
                seterItem = "posiciones";
                adicional = "";
                pagina = 1;
                CM.Scontrolador.KILL();
                RunGrupo(Grupos);

            }
        };
        b_gpo.setOnClickListener(b_grupoF);
        //// Esto es para el modo ofensivo

        b_ofensivasf= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredEquipos(b_ofe,b_gpo,b_pos,b_def,b_disa,b_Pop,hsv,"");
                TV_JG.setText("GF");
                TV_JE.setText("GC");
                TV_JP.setVisibility(View.GONE);
                TV_GP.setVisibility(View.GONE);
                TV_PP.setVisibility(View.GONE);
                TV_DIF.setVisibility(View.GONE);
                TV_PTS.setVisibility(View.GONE);
                // The locally sorted array is passed to setData, then KILL and Run redraw the list
                // from it, without touching pagina or seterItem.
                CM.setData(populate_listview_order(3,"ofensivasF").toString());
                CM.Scontrolador.KILL();
                CM.Run();

            }
        };
        b_ofe.setOnClickListener(b_ofensivasf);

        /// Esto es para el modo Defensivo

        b_defensivasf= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredEquipos(b_def,b_gpo,b_ofe,b_pos,b_disa,b_Pop,hsv,"");
                TV_JG.setText("GC");
                TV_JE.setText("GF");
                TV_JP.setVisibility(View.GONE);
                TV_GP.setVisibility(View.GONE);
                TV_PP.setVisibility(View.GONE);
                TV_DIF.setVisibility(View.GONE);
                TV_PTS.setVisibility(View.GONE);
                // Same flow as the offensive tab, using sort code 4 (goals against ascending).
                CM.setData(populate_listview_order(4,"defensivasF").toString());
                CM.Scontrolador.KILL();
                CM.Run();

            }
        };
        b_def.setOnClickListener(b_defensivasf);


        /// Esto es para el modo disciplina

        b_disciplinaf= new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredEquipos(b_disa,b_gpo,b_ofe,b_def,b_pos,b_Pop,hsv,"derecha");
                TV_JG.setText("TA");
                TV_JE.setText("TR");
                TV_JP.setVisibility(View.GONE);
                TV_GP.setVisibility(View.GONE);
                TV_PP.setVisibility(View.GONE);
                TV_DIF.setVisibility(View.GONE);
                TV_PTS.setVisibility(View.GONE);
                // Sort code 5 orders by yellow then red cards ascending, so teams with fewer cards
                // come first.
                CM.setData(populate_listview_order(5,"disciplinaF").toString());
                CM.Scontrolador.KILL();
                CM.Run();

            }
        };
        b_disa.setOnClickListener(b_disciplinaf);

        b_Pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloredEquipos(b_Pop,b_gpo,b_ofe,b_def,b_disa,b_pos,hsv,"derecha");
                TV_JG.setText("COM");
                TV_JE.setText("LIK");
                TV_JP.setVisibility(View.GONE);
                TV_GP.setVisibility(View.GONE);
                TV_PP.setVisibility(View.GONE);
                TV_DIF.setVisibility(View.GONE);
                TV_PTS.setVisibility(View.GONE);
                // Of the four local tabs, only this one also updates seterItem.
                seterItem = "popularesF";
                CM.setData(populate_listview_order(6,"popularesF").toString());
                CM.Scontrolador.KILL();
                CM.Run();

            }
        });

    }


    /**
     * Sets up the team header for icat values other than 1 and 2. It relabels four buttons,
     * highlights positions, and wires only the positions button, which fetches from the server
     * again.
     */
    private void initEquiposVB(){

        final Button b_pos;
        final Button b_gpo;
        final Button b_ofe;
        final Button b_def;
        final Button b_disa;
        final Button b_Pop;

        final TextView tv_vb1;
        final TextView tv_vb2;
        final TextView tv_vb3;
        final TextView tv_vb4;
        final TextView tv_vb5;
        final TextView tv_vb6;


        b_pos = (Button) findViewById(R.id.b_posiciones);
        b_gpo = (Button) findViewById(R.id.b_grupos);
        b_ofe = (Button) findViewById(R.id.b_ofencivas);
        b_def = (Button) findViewById(R.id.b_defensivas);
        b_disa = (Button) findViewById(R.id.b_disciplina);
        b_Pop = (Button) findViewById(R.id.b_populares);

        final HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv1);

        tv_vb1=(TextView)findViewById(R.id.tv_vb1);
        tv_vb2=(TextView)findViewById(R.id.tv_vb2);
        tv_vb3 = (TextView) findViewById(R.id.tv_vb3);
        tv_vb4 = (TextView) findViewById(R.id.tv_vb4);
        tv_vb5 = (TextView) findViewById(R.id.tv_vb5);
        tv_vb6 = (TextView) findViewById(R.id.tv_vb6);


        View.OnClickListener b_posicionesf;


        b_pos.setBackgroundColor(Color.parseColor(colore));
        // The labels move one slot: the groups button shows "Ofensivas", the offensive button
        // "Defensivas", and so on.
        b_gpo.setText("Ofensivas");
        b_ofe.setText("Defensivas");
        b_def.setText("% Sets");
        b_disa.setText("% Puntos");


        b_posicionesf =  new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restores the six column labels and shows vb1 to vb4 again.
                coloredEquipos(b_pos,b_gpo,b_ofe,b_def,b_disa,b_Pop,hsv,"izquierda");
                tv_vb1.setText("JJ");
                tv_vb2.setText("JG");
                tv_vb3.setText("JP");
                tv_vb4.setText("SF");
                tv_vb5.setText("SC");
                tv_vb6.setText("PTS");
                tv_vb1.setVisibility(View.VISIBLE);
                tv_vb2.setVisibility(View.VISIBLE);
                tv_vb3.setVisibility(View.VISIBLE);
                tv_vb4.setVisibility(View.VISIBLE);
                seterItem = "posicionesF";
                adicional = "";
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();

            }
        };
        b_pos.setOnClickListener(b_posicionesf);


        // Sets the same initial tipotimeline as the icat 1 and 2 team screen.
        seterItem = "posicionesF";    // Cambio para equipos Esto es igual a para Futbol Inicia.

    }

    /**
     * Expects a JSON array of groups, each with an "equipos" field holding a JSON array of teams.
     * It adds one group row (type 51), then each team (type 24) with a rank that restarts at 1
     * inside every group; a group of three teams gives 1, 2, 3.
     */
    private void RunGrupo(String gpo){


        imageSrc ims = new imageSrc(getResources().getDisplayMetrics(),ImageExtractMode.Normal);


        JSONArray rod;

        try {

            JSONArray jArr = new JSONArray(gpo);

            for (int i=0; i < jArr.length(); i++) {
                JSONObject obg = jArr.getJSONObject(i);
                // Parsing the text again gives a separate object, so the put calls below do not
                // change the objects inside the parsed array.
                JSONObject ob = new JSONObject(obg.toString());
                String res = ob.getString("equipos");
                rod = new JSONArray(res);
                CM.Scontrolador.add_element(ob,51);
                for (int o = 0; o < rod.length(); o++ ){
                    JSONObject mobj = rod.getJSONObject(o);
                    JSONObject opt = new JSONObject(mobj.toString());
                    opt.put("tipotimeline", "posicionesF");
                    // The logo is replaced with imageSrc's result in Normal mode.
                    opt.put("logoequ",ims.GET_Img(opt.getString("logoequ")));
                    opt.put("numered",o + 1);
                    CM.Scontrolador.add_element(opt,24);
                }
            }

        }catch (Exception e){

        }


    }


    /**
     * The first argument is the tapped button and gets the theme background with white text; the
     * other three become white with black text.
     */
    private void coloredJugadores(Button col,Button col1,Button col2,Button col3){// Aqui vamos a cambiar los colores de la pantalla de jugadores


        col.setBackgroundColor(Color.parseColor(colore));
        col.setTextColor(Color.parseColor("#FFFFFF"));

        col1.setBackgroundColor(Color.parseColor("#ffffff"));
        col2.setBackgroundColor(Color.parseColor("#ffffff"));
        col3.setBackgroundColor(Color.parseColor("#ffffff"));

        col1.setTextColor(Color.parseColor("#000000"));
        col2.setTextColor(Color.parseColor("#000000"));
        col3.setTextColor(Color.parseColor("#000000"));

    }

    /**
     * Same highlight rule for six tab buttons, then scrolls the strip fully right for "derecha"
     * and fully left for "izquierda"; any other value leaves the scroll as it is.
     */
    private void coloredEquipos(Button col,Button col1,Button col2,Button col3,Button col4 ,Button col5, HorizontalScrollView hsv,String izq){


        col.setBackgroundColor(Color.parseColor(colore));
        col.setTextColor(Color.parseColor("#FFFFFF"));

        col1.setBackgroundColor(Color.parseColor("#ffffff"));
        col2.setBackgroundColor(Color.parseColor("#ffffff"));
        col3.setBackgroundColor(Color.parseColor("#ffffff"));
        col4.setBackgroundColor(Color.parseColor("#ffffff"));
        col5.setBackgroundColor(Color.parseColor("#ffffff"));

        col1.setTextColor(Color.parseColor("#000000"));
        col2.setTextColor(Color.parseColor("#000000"));
        col3.setTextColor(Color.parseColor("#000000"));
        col4.setTextColor(Color.parseColor("#000000"));
        col5.setTextColor(Color.parseColor("#000000"));
        try {

            if (izq.equals("derecha")) {
                hsv.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }

            if (izq.equals("izquierda")) {
                hsv.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            }


        }catch (Exception exa){

        }




    }

    /**
     * Starts WebViewActivity with a fixed page address in the "url" extra.
     */
    private void acota(){// Abre una web
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("url","http://www.sports-api.example/2016/APIRemote/equivalencias.php");
        startActivity(i);
    }

    /**
     * Shows a dialog that cannot be cancelled; its only button dismisses it and finishes this
     * activity, so a server notice closes the screen.
     */
    private void Aviso(String aviso){
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle("Importante");
        dialog.setMessage(aviso);
        dialog.setCancelable(false);

        dialog.setPositiveButton("Enterado", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });



        dialog.show();

    }

    /**
     * Fetches one page for the current Recurso, modo, icat, pagina and adicional. A spinner that
     * cannot be cancelled blocks the screen until the success or error listener dismisses it.
     */
    private void InitData(){
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        String cat = "";

        // An empty icat sends no icat parameter at all.
        if(!icat.equals("")){
            cat="&icat="+icat;
        }

        String reurs = Recurso;

        // "equiposB" and "jugadoresB" call the plain endpoints, while Recurso keeps the "B" for
        // the branching in the response handler.
        if(Recurso.equals("equiposB")){
            reurs="equipos";
        }
        if(Recurso.equals("jugadoresB")){
            reurs="jugadores";
        }

        // For example, modo "listaTodos", icat "1", pagina 2 and adicional "&order=nombrejug asc"
        // give "modo=listaTodos&icat=1&numero_pagina=2&order=nombrejug asc".
        String parametros = "modo="+modo+cat+"&numero_pagina="+pagina+adicional;
        RequestQueue MyRequest = SingleQueue.get(getApplicationContext());
        Api api = new Api(TypeMode.Debug);
        final String url = api.getURL(getApplicationContext(), reurs, HTTPMethod.Get, parametros);
        Log.e("url",url);

        StringRequest MyStringRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.e("response initdata", response);
                        interprete data;


                        try {
                            JSONObject miObjeto = new JSONObject(response);
                           data = new interprete(miObjeto);
                        // The body is processed only when meta.code is "200"; any other code just
                        // dismisses the spinner and leaves the list as it was.
                        if (data.getResult("meta", "code").equals("200")) {
                            // The list is read from response.<TagTimeline> as text; "null" is
                            // handled below.
                            String res = data.getResult("response",TagTimeline);


                            // Errors in the notice, groups or cache steps are logged but do not
                            // stop the list from being rendered.
                            try{
                                String aviso = data.getResult("response","avisoEspecial");

                                // A non-empty avisoEspecial shows the notice dialog.
                                if(!aviso.equals("")){
                                    Aviso(aviso);
                                }

                                // Saved for the groups tab, which parses it later in RunGrupo.
                                Grupos = data.getResult("response","grupos");

                                // Team responses replace the local cache: the matching table is
                                // emptied first, so the local tabs re-sort only this response's
                                // teams.
                                if(Recurso.equals("equipos")&&(icat.equals("1")||icat.equals("2"))){ // Si es equipo
                                    DBC.empty(); // Vaciar de futbol
                                    CM.RunDBEquipo(res);
                                }else if(Recurso.equals("equipos")&&(icat.equals("5")||icat.equals("6"))){
                                    DBC.emptyB(); // Vaciar de voli y bsk
                                    CM.RunDBEquipoB(res);
                                }else if(Recurso.equals("equiposB")){
                                    DBC.emptyB(); // Vaciar de voli y bsk
                                    CM.RunDBEquipoB(res);
                                }


                                Log.e("Grupos","---"+Grupos);
                            }catch(Exception exept){
                                Log.e("error Recurso",exept.toString());
                            }


                            // A "null" list becomes "[]", so setData and Run get an empty array.
                            if(res.equals("null")){
                                res = new JSONArray().toString();
                            }

                            // The tab's tipotimeline is applied first; the "juegos" rules below
                            // run after it and override it. For example, "juegos" with modo
                            // "fases" ends up as "fases" with an extra icat field.
                            if(!seterItem.equals("")) {
                                res = CM.setTipoTimeline(seterItem, res);
                            }




                            if ((Recurso.equals("juegos")) && (modo.equals("fases"))) {
                                res = CM.setTipoTimeline("fases", res);
                                res = CM.setExtradata("icat", icat, res);
                            }

                            if (Recurso.equals("juegos") && modo.equals("listaJuegos")) {
                                res = CM.setTipoTimeline("juegoJor", res);
                            }

                            if (Recurso.equals("juegos") && modo.equals("envivo")) {
                                res = CM.setTipoTimeline("juegoJorT", res);
                            }
                            if (Recurso.equals("juegos") && modo.equals("ondemand")) {
                                res = CM.setTipoTimeline("juegoJorT", res);
                            }

                            if (Recurso.equals("equipos") && modo.equals("listaTodos")) {
                                res = CM.setTipoTimeline("eqiposN", res);
                            }


                            // The page number is passed to ContentManager before the data.
                            CM.setPage(pagina);
                            CM.setData(res);





                            // Run's returned count controls paging: 19 items turns load-more off,
                            // while exactly 20 leaves it on.
                            if (CM.Run() < 20) {
                                LVcontent.setPullLoadEnable(false);  // Desactiva la paginacion si llegan menos de 20 elementos
                            }

                        }
                        } catch (JSONException e) {

                        }

                        // Reached after a parse and after a JSONException, so the spinner is
                        // dismissed on both.
                        pDialog.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure dismisses the spinner and lets ContentManager show its
                // connection error.
                pDialog.dismiss();
                CM.Error_conection();
            }
        });

        MyRequest.add(MyStringRequest);



    }


    /**
     * Stops both list indicators. The callers run it right after queueing InitData, not when the
     * response arrives.
     */
    private void onLoad() {
        LVcontent.stopRefresh();
        LVcontent.stopLoadMore();
        LVcontent.setRefreshTime("");
    }

    @Override
    public void onRefresh() {
        // After 500 ms this goes back to page 1, resets the controller, turns load-more on again
        // and fetches.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                pagina =1;

                CM.Scontrolador.KILL();
                LVcontent.setPullLoadEnable(true);
                InitData();
                onLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // After 2000 ms this asks for the next page; KILL is not called, so the rows already
        // loaded stay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                pagina++;

                InitData();
                onLoad();
            }
        }, 2000);
    }

    /**
     * Maps icat "1" to "7" to fixed hex colors and any other value to "#B80E16", so icat "9" gives
     * "#B80E16". cat must not be null.
     */
    private String Colorlelemnto(String cat){   //Esto lee el icat para darle colore
        String col = "";

        if(cat.equals("1")) {
            col = "#e2231a";
        }else if(cat.equals("2")) {
            col = "#b1539d";
        }else if(cat.equals("3")) {
            col = "#ff6600";
        }else if(cat.equals("4")) {
            col = "#f95050";
        }else if(cat.equals("5")) {
            col = "#d79745";
        }else if(cat.equals("6")) {
            col = "#e0b230";
        }else if(cat.equals("7")) {
            col = "#2d6202";
        }else{
            col ="#B80E16" ;
        }



        return col;

    }




}
