/*
 * Shows the detail screen for one team, player, game or news record, chosen by the Recurso, icat
 * and idreal intent extras, with a strip of tabs for general info, games, roster, statistics,
 * photos, videos and followers. Most tab handlers rewrite the shared query fields Recurso, modo,
 * adicional, TagTimeline, seterItem and icat, reset pagina, call CM.Scontrolador.KILL and then
 * InitData. InitData builds the request string and sends a Volley GET. It routes the JSON reply
 * either to a traduceDetalle method, which adds elements one by one, or through CM.setTipoTimeline
 * rewrites before CM.setData and CM.Run. OriginalRecurso and Originalicat keep the opening values,
 * so every handler can pick its branch and restore icat. Roster pages store server rows in a local
 * SQLite table through DBC and read them back sorted; a Handler reloads the live game feed every
 * 20 seconds while Runninghandler is true, and the first reply fills the like, comment and share
 * bar through init_social.
 */
package com.brinovio.copatelmexapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.DB_control;
import com.brinovio.copatelmexapp.Framework.InitMenu;
import com.brinovio.copatelmexapp.Framework.ManagerCam;
import com.brinovio.copatelmexapp.Framework.RunnerActivitie;
import com.brinovio.copatelmexapp.Framework.imageSrc;
import com.brinovio.copatelmexapp.Framework.userStatus;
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

public class comentActivity extends AppCompatActivity implements XListView.IXListViewListener {

    //controladores y funciones
    private Context contexto;
    /**
     * Recurso is the resource name InitData passes to Api.getURL and tests during response
     * routing. mitabla comes from the tabla extra and goes to ManagerCam, to init_social as the
     * table kind, and into the comment filter query strings.
     */
    private String Recurso,mitabla;
    private SuperControlador miControlador;
    private XListView LVcontent;
    private Handler mHandler;
    /**
     * Page number sent as numero_pagina. Server-backed tab handlers reset it to 1 and only
     * onLoadMore increments it, so a tab switch starts again from the first page.
     */
    private int pagina;
    private InitMenu MImenu;
    private ImageView iv_menu;
    /**
     * Shared query state read by InitData: modo becomes &modo=..., adicional is appended as is,
     * TagTimeline names the response key whose list is shown, and icat becomes &icat=....
     * OriginalRecurso and Originalicat hold the intent values for branching and restoring. colore
     * is the category color from Colorlelemnto, and idreal is the record id used in every query.
     */
    private String adicional,TagTimeline,modo,icat,Titulo,textback,OriginalRecurso,Originalicat,colore,idreal;
    private TextView tv_titulo,tv_tituloBack;
    private LinearLayout LL_contenedor;
    private RunnerActivitie RA;
    private ImageView IV_back;
    private Button bgeneral, bmatc, balineacion, btimeline, bnoticias, bfotos, bvideos, seguidores,estadisticas;
    /**
     * Button whose click onRefresh replays, so pull-to-refresh reloads whichever tab or sub-page
     * was last chosen; onCreate sets it to bgeneral after Init.
     */
    private Button bselected;
    private Button bp1,bp2,bp3,bp4,bp5;
    private Button bpj1,bpj2,bpj3;
    private String modovista;
    private ContentManager CM;
    private Runnable DoThings;
    private boolean primeralectura;
    /**
     * Like state read from response.megusta; LIKER uses it to choose the value it sends and flips
     * it between "0" and "1" after a 200 reply.
     */
    private String  Status_megusta;
    /**
     * LL_estadisticas is the header strip for the statistic columns tv_bj1 to tv_bj9. The
     * ten-argument coloredEquipos always hides it, so handlers that need it make it visible again
     * after that call.
     */
    private LinearLayout LL_titulos,LL_headerB, LL_plantel, LL_alineacion,LL_comentarios,LL_estadisticas,LL_acotaacota;
    private DB_control DBC;
    private TextView tv_mxm;
    FloatingActionButton fab;

    //clasificacion
    private String iequ1jue,iequ2jue,seterItem;

    //social
    private Handler handler;
    /**
     * Gate checked by DoThings. While it is true, each run reloads and reposts itself; handlers
     * for other tabs set it false, so the next scheduled run ends the cycle without reposting.
     */
    private  boolean Runninghandler;
    private LinearLayout LL_social;
    private ManagerCam MACA;
    /**
     * URL of the latest InitData request; IV_SEND passes it to ManagerCam through seturl before
     * sending the typed comment.
     */
    private String SuperUrl;
    /**
     * Keys are tipo followed by idreal; init_social picks the notification icon by whether the
     * current key is present. onCreate creates it empty.
     */
    private JSONObject canalitos;

    //publicar social
    private ImageView IV_FOTO, IV_SEND;
    private TextView ET_comentario;
    private LinearLayout LL_text,LL_toof;

    private LinearLayout LL_equipos;

    /**
     * Filled from a game detail reply when icat is 5 or 6: esta_j1 and esta_j2 hold the e_jug1 and
     * e_jug2 strings, and esta_e_j1 the e_equ team array. The VB game statistic buttons parse them
     * later; before that reply they are empty, JSONArray parsing throws, and those handlers catch
     * it.
     */
    private String esta_j1 = "";
    private String esta_j2 = "";
    private String esta_e_j1 = "";
    private String esta_e_j2 = "";

    /**
     * Reads the extras, sets up the menu, database and color, then runs Init before the first
     * InitData. The order matters: colore, OriginalRecurso and Originalicat are set before Init
     * because Init and Planteles read them while styling views and wiring listeners. seterItem
     * must be non-null before the first reply, because the routing calls equals on it.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_coment);

        //dettos entrada
        Bundle Extras = getIntent().getExtras();
        // Only icat gets a null fallback; Recurso and modo are later compared with equals, so the
        // caller must supply both.
        Titulo = Extras.getString("titulo");
        modo = Extras.getString("modo");
        Recurso = Extras.getString("Recurso");
        TagTimeline = Extras.getString("tag");
        icat= Extras.getString("icat");
        adicional = Extras.getString("adicional");
        textback = Extras.getString("textoback");
        idreal = Extras.getString("idreal");
        mitabla = Extras.getString("tabla");
        // A missing icat becomes "0". Colorlelemnto maps that to its default color, and it matches
        // none of the category branches in Init or InitData.
        if(icat == null) icat = "0";

        MImenu = new InitMenu(this);
        MImenu.setHOMY(false);
        MImenu.RunMenu(icat);

        LL_titulos = (LinearLayout) findViewById(R.id.LL_titulos);
        LL_headerB = (LinearLayout) findViewById(R.id.LL_headerB);
        LL_alineacion = (LinearLayout) findViewById(R.id.LL_alineacion);
        LL_estadisticas = (LinearLayout) findViewById(R.id.LL_estadisticas);
        LL_acotaacota  = (LinearLayout) findViewById(R.id.LL_estadisticas);

        // Tapping any of these header strips opens the equivalences page through acota.
        LL_titulos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             acota();
            }
        });

        LL_headerB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acota();
            }
        });

        LL_alineacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acota();
            }
        });

        LL_acotaacota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acota();
            }
        });



        // Opens or creates the private database temperansT and builds DBC on that handle. The
        // roster handlers empty and refill its tables, then read them back sorted.
        SQLiteDatabase TemperansT = openOrCreateDatabase("temperansT", MODE_PRIVATE, null);
        DBC = new DB_control(TemperansT);

        // Computed before Init, which paints LL_contenedor with this color and gives it to
        // CM.Scontrolador.SuperColor.
        colore = Colorlelemnto(icat);
        LinearLayout LL_baker = (LinearLayout) findViewById(R.id.LL_baker);
        LL_baker.setBackgroundColor(Color.parseColor(colore));

        // Snapshot of the opening values. Tab handlers change Recurso and icat, then restore icat
        // from Originalicat and choose their branch from OriginalRecurso.
        Originalicat = icat;
        OriginalRecurso = Recurso;


        canalitos = new JSONObject();

        // Empty means no row type override. It must not be null, because InitData's reply handler
        // calls seterItem.equals on every reply.
        seterItem = "";

        LL_equipos = (LinearLayout) findViewById(R.id.LL_equipos);

        // The first reply builds the social bar through init_social; InitData's listener clears
        // this flag after every reply.
        primeralectura = true;
        Init();
        InitData();
        // Set after Init so pull-to-refresh replays the general tab until another button is
        // tapped.
        bselected = bgeneral;

        Runninghandler = false;
        handler = new Handler();
        // Polling task for the live game feed. It checks Runninghandler first, so clearing the
        // flag stops the loop at the next run. Otherwise it calls KILL, reloads with the current
        // query fields and reposts itself 20000 ms later. bmatc schedules the first run after 8000
        // ms.
        DoThings = new Runnable() {
            @Override
            public void run() {
                if(Runninghandler){
                    CM.Scontrolador.KILL();
                    InitData();
                    handler.postDelayed(DoThings, 20000);
                }
            }
        };
    }

    /**
     * Opens WebViewActivity on a fixed equivalences page passed as the url extra; the header
     * strips registered in onCreate call it.
     */
    private void acota(){
        Intent mintent = new Intent(comentActivity.this, WebViewActivity.class);
        mintent.putExtra("url","http://www.torneo.example/2016/APIRemote/equivalencias.php");
        startActivity(mintent);
    }


    /**
     * The live-feed link is shown only when the stored user has getTokenCMS equal to "1", or a
     * geteid equal to either team id from the detail reply. Example: eid "14" with teams "14" and
     * "9" shows it, while eid "3" hides it. INVISIBLE keeps its space in the layout.
     */
    private void mxm(String iequ1jue, String iequ2jue) {
        userStatus miuser = new userStatus("CutPreferenses", this);
        //habilitar la vista d emxm
        if (miuser.getTokenCMS().equals("1") || miuser.geteid().equals(iequ1jue) || miuser.geteid().equals(iequ2jue)) {
            tv_mxm.setVisibility(View.VISIBLE);

            tv_mxm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game id travels to the live-feed page as the ider extra.
                    Intent intent = new Intent(getApplication(),WebViewMXMActivity.class);
                    intent.putExtra("ider",idreal);
                    startActivity(intent);
                }
            });
        } else {
            tv_mxm.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes any pending DoThings post so polling stops when the screen is no longer visible;
     * Runninghandler itself is not changed here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(DoThings);
    }

    /**
     * Finds every view and wires every tab listener. Tab labels and visible buttons depend on
     * Recurso and icat at entry: for example, a jugadores screen with icat 5 relabels btimeline
     * and bnoticias and hides bmatc and balineacion. A juegos screen with icat 3 shows
     * estadisticas with three sorted sub-pages. Listeners read the shared fields when clicked, not
     * when registered.
     */
    private void Init() {
        contexto = this;

        pagina = 1;

        ImageView IV_homy = (ImageView) findViewById(R.id.IV_homy);
        IV_homy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NewMainActivity.class);
                // volver a la pantalla principal existente
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        tv_mxm = (TextView) findViewById(R.id.tv_mxm);

        iv_menu = (ImageView) findViewById(R.id.IV_Menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MImenu.RunSlice();
            }
        });
        tv_titulo = (TextView) findViewById(R.id.TV_TITLE);
        tv_titulo.setText(Titulo);

        tv_tituloBack = (TextView) findViewById(R.id.TV_label);
        tv_tituloBack.setText(textback);

        LL_contenedor = (LinearLayout) findViewById(R.id.LL_contenedor);
        LL_contenedor.setBackgroundColor(Color.parseColor(colore));


        // lista de contenido
        LVcontent = (XListView) findViewById(R.id.LV_content);
        // Load-more starts enabled. InitData turns it off when a page brings fewer than 21 items,
        // and several detail handlers turn it off before they render.
        LVcontent.setPullLoadEnable(true);

        //----plantel-----
        LL_plantel = (LinearLayout) findViewById(R.id.LL_plantel);

        //---social----
        LL_social = (LinearLayout) findViewById(R.id.LL_social);

        //----publicar----
        LL_comentarios = (LinearLayout) findViewById(R.id.LL_comentarios);
        //popular el listview

        LVcontent.setXListViewListener(this);
        mHandler = new Handler();

        //run activitie
        RA = new RunnerActivitie(this);
        // listview
        LVcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is the tapped row's JSONObject, and RA.Executor receives it
                // unchanged.
                JSONObject mijsonObject = (JSONObject) LVcontent.getAdapter().getItem(position);
                RA.Executor(mijsonObject);
            }
        });
        //back
        IV_back = (ImageView) findViewById(R.id.IV_back);
        IV_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //controlador de vistas de la toma de datos
        CM = new ContentManager(LVcontent, contexto, null, this);
        CM.Scontrolador.SuperColor = colore;
        CM.Scontrolador.SetSupericat(icat);


        miControlador = new SuperControlador(contexto, this);


        //obtener botones
        HorizontalScrollView hsv = (HorizontalScrollView) findViewById(R.id.hsv1);
        bgeneral = (Button) findViewById(R.id.b_1);
        bmatc = (Button) findViewById(R.id.b_2);
        balineacion = (Button) findViewById(R.id.b_3);
        btimeline = (Button) findViewById(R.id.b_4);
        bnoticias = (Button) findViewById(R.id.b_5);
        bfotos = (Button) findViewById(R.id.b_6);
        bvideos = (Button) findViewById(R.id.b_7);
        seguidores = (Button) findViewById(R.id.b_8);
        estadisticas = (Button) findViewById(R.id.b_9);
        bp1 = (Button) findViewById(R.id.bp1);
        bp2 = (Button) findViewById(R.id.bp2);
        bp3 = (Button) findViewById(R.id.bp3);
        bp4 = (Button) findViewById(R.id.bp4);
        bp5 = (Button) findViewById(R.id.bp5);

        Log.e("Recurso",Recurso);


        //etiquetas generales
        if(icat.equals("1") || icat.equals("2")){
            bmatc.setText("Juegos");
            balineacion.setText("Plantel");
        }else{
            bmatc.setText("Juegos");
            balineacion.setText("Jugadores");
        }

        // Player screens change tab meanings. For icat 1 or 2, bmatc becomes Alineaciones and
        // balineacion Juegos. For icat 5 or 6, btimeline and bnoticias become Estadísticas and
        // Juegos while bmatc and balineacion are hidden; this works because btimeline and
        // bnoticias replay those two hidden buttons' clicks.
        if (Recurso.equals("jugadores")) {
            if(icat.equals("1") || icat.equals("2")){
               bmatc.setText("Alineaciones");
               balineacion.setText("Juegos");

            }else if(icat.equals("5")||icat.equals("6")){
                btimeline.setText("Estadísticas");
                bnoticias.setText("Juegos");
                btimeline.setVisibility(View.VISIBLE);
                bnoticias.setVisibility(View.VISIBLE);
                bmatc.setVisibility(View.GONE);
                balineacion.setVisibility(View.GONE);
            }
        }


        // jugadoresB player screens get three statistic pages. Each sub-button relabels the nine
        // column headers, highlights itself and points the query at this player's matchcast rows.
        // It sets seterItem to matchcastBB, matchcastBB2 or matchcastBB3, which InitData applies
        // once as the row type and then clears.
        if (Recurso.equals("jugadoresB")) {
            bmatc.setText("Estadísticas");
            balineacion.setText("Juegos");

            final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
            final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
            final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
            final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
            final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
            final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
            final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
            final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
            final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);

            bpj1 = (Button) findViewById(R.id.bpj1);
            bpj2 = (Button) findViewById(R.id.bpj2);
            bpj3 = (Button) findViewById(R.id.bpj3);

            bpj1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bpj1;

                    // Page one has six columns, so tv_bj7 to tv_bj9 use GONE and free their space.
                    // Pages two and three need all nine columns and show them again.
                    tv_bj1.setText("PTS");
                    tv_bj2.setText("MIN");
                    tv_bj3.setText("TCA");
                    tv_bj4.setText("TCR");
                    tv_bj5.setText("TCP");
                    tv_bj6.setText("+/-");

                    tv_bj7.setVisibility(View.GONE);
                    tv_bj8.setVisibility(View.GONE);
                    tv_bj9.setVisibility(View.GONE);

                    bpj1.setBackgroundColor(Color.parseColor("#b3b3b3"));
                    bpj2.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                    Recurso = "matchcast";
                    modo = "";
                    adicional = "&idjugador="+idreal;
                    TagTimeline = "matchcast";
                    seterItem = "matchcastBB";
                    icat = Originalicat;
                    pagina = 1;
                    // Cleared so this reload does not rebuild the social bar; only bgeneral sets
                    // it back to true.
                    primeralectura = false;
                    CM.Scontrolador.KILL();
                    InitData();
                }
            });

            bpj2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bpj2;

                    bpj1.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    bpj2.setBackgroundColor(Color.parseColor("#b3b3b3"));
                    bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                    tv_bj1.setText("T2A");
                    tv_bj2.setText("T2R");
                    tv_bj3.setText("%");
                    tv_bj4.setText("T3A");
                    tv_bj5.setText("T3R");
                    tv_bj6.setText("%");
                    tv_bj7.setText("TLA");
                    tv_bj8.setText("TLR");
                    tv_bj9.setText("%");

                    tv_bj7.setVisibility(View.VISIBLE);
                    tv_bj8.setVisibility(View.VISIBLE);
                    tv_bj9.setVisibility(View.VISIBLE);

                    Recurso = "matchcast";
                    modo = "";
                    adicional = "&idjugador="+idreal;
                    TagTimeline = "matchcast";
                    seterItem = "matchcastBB2";
                    icat = Originalicat;
                    pagina = 1;
                    primeralectura = false;
                    CM.Scontrolador.KILL();
                    InitData();
                }
            });
            bpj3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bpj3;

                    bpj1.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    bpj2.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    bpj3.setBackgroundColor(Color.parseColor("#b3b3b3"));

                    tv_bj1.setText("ASIS");
                    tv_bj2.setText("RD");
                    tv_bj3.setText("RO");
                    tv_bj4.setText("TOP");
                    tv_bj5.setText("RB");
                    tv_bj6.setText("TP");
                    tv_bj7.setText("FPC");
                    tv_bj8.setText("FPD");
                    tv_bj9.setText("+/-");

                    tv_bj7.setVisibility(View.VISIBLE);
                    tv_bj8.setVisibility(View.VISIBLE);
                    tv_bj9.setVisibility(View.VISIBLE);

                    Recurso = "matchcast";
                    modo = "";
                    adicional = "&idjugador="+idreal;
                    TagTimeline = "matchcast";
                    seterItem = "matchcastBB3";
                    icat = Originalicat;
                    pagina = 1;
                    primeralectura = false;
                    CM.Scontrolador.KILL();
                    InitData();
                }
            });
        }


        //disciplina VB
        if (Recurso.equals("jugadores") && (icat.equals("5")||icat.equals("6"))) {

            bpj1 = (Button) findViewById(R.id.bpj1);
            bpj2 = (Button) findViewById(R.id.bpj2);
            bpj3 = (Button) findViewById(R.id.bpj3);
            final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
            final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
            final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
            final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
            final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
            final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
            final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
            final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
            final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);



            bpj1.setVisibility(View.GONE);
            bpj2.setVisibility(View.GONE);
            bpj3.setVisibility(View.GONE);
            bpj1.setBackgroundColor(Color.parseColor("#b3b3b3"));

            tv_bj1.setText("JJ");
            tv_bj2.setText("PTS");
            tv_bj3.setText("SAQ");
            tv_bj4.setText("ATA");
            tv_bj5.setText("BLO");
            tv_bj6.setText("LIB");

            tv_bj1.setVisibility(View.VISIBLE);
            tv_bj2.setVisibility(View.VISIBLE);
            tv_bj3.setVisibility(View.VISIBLE);
            tv_bj4.setVisibility(View.VISIBLE);
            tv_bj5.setVisibility(View.VISIBLE);
            tv_bj6.setVisibility(View.VISIBLE);

            tv_bj7.setVisibility(View.GONE);
            tv_bj8.setVisibility(View.GONE);
            tv_bj9.setVisibility(View.GONE);

            bpj1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    bselected = bpj1;

                    tv_bj6.setText("AT");
                    tv_bj7.setText("SA");
                    tv_bj8.setText("BL");
                    tv_bj9.setText("TOT");

                    tv_bj1.setVisibility(View.INVISIBLE);
                    tv_bj2.setVisibility(View.INVISIBLE);
                    tv_bj3.setVisibility(View.INVISIBLE);
                    tv_bj4.setVisibility(View.INVISIBLE);
                    tv_bj5.setVisibility(View.INVISIBLE);
                    tv_bj6.setVisibility(View.VISIBLE);
                    tv_bj7.setVisibility(View.VISIBLE);
                    tv_bj8.setVisibility(View.VISIBLE);
                    tv_bj9.setVisibility(View.VISIBLE);

                    bpj1.setBackgroundColor(Color.parseColor("#b3b3b3"));
                    bpj2.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                    // With modo empty, InitData types matchcast rows for icat 5 or 6 as
                    // disiplinaVB.
                    Recurso = "matchcast";
                    modo = "";
                    adicional = "&idjugador="+idreal;
                    TagTimeline = "matchcast";
                    icat = Originalicat;
                    pagina = 1;
                    primeralectura = false;
                    CM.Scontrolador.KILL();
                    InitData();
                }
            });

            bpj2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    bselected = bpj2;

                    bpj1.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    bpj2.setBackgroundColor(Color.parseColor("#b3b3b3"));
                    bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                    tv_bj1.setText("");
                    tv_bj2.setText("");
                    tv_bj3.setText("");
                    tv_bj4.setText("SA");
                    tv_bj5.setText("RE");
                    tv_bj6.setText("AC");
                    tv_bj7.setText("BL");
                    tv_bj8.setText("DE");
                    tv_bj9.setText("AT");

                    tv_bj1.setVisibility(View.INVISIBLE);
                    tv_bj2.setVisibility(View.INVISIBLE);
                    tv_bj3.setVisibility(View.INVISIBLE);

                    tv_bj4.setVisibility(View.VISIBLE);
                    tv_bj5.setVisibility(View.VISIBLE);
                    tv_bj6.setVisibility(View.VISIBLE);
                    tv_bj7.setVisibility(View.VISIBLE);
                    tv_bj8.setVisibility(View.VISIBLE);
                    tv_bj9.setVisibility(View.VISIBLE);

                    Recurso = "matchcast";
                    // This modo value works as a marker. InitData sends it as &modo=&nada=__, and
                    // for matchcast rows in icat 5 or 6 it selects the erroresVB row type instead
                    // of disiplinaVB.
                    modo = "&nada=__";
                    adicional = "&idjugador="+idreal;
                    TagTimeline = "matchcast";
                    icat = Originalicat;
                    pagina = 1;
                    primeralectura = false;
                    CM.Scontrolador.KILL();
                    InitData();
                }
            });
        }


        //juegos
        if (Recurso.equals("juegos")) {
            Log.e("icategoria",icat);
            if(icat.equals("1") || icat.equals("2")){
                bmatc.setText("Matchcast");
                balineacion.setText("Alineación");
            }
            if(icat.equals("5")|| icat.equals("6")){
                estadisticas.setVisibility(View.VISIBLE);

                bmatc.setVisibility(View.GONE);

                balineacion.setText("Matchcast");
                balineacion.setVisibility(View.GONE);

                bpj1 = (Button) findViewById(R.id.bpj1);
                bpj2 = (Button) findViewById(R.id.bpj2);
                bpj3 = (Button) findViewById(R.id.bpj3);
                bpj3.setVisibility(View.GONE);


                bpj2.setText("Errores");
                final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
                final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
                final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
                final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
                final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
                final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
                final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
                final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
                final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);

                tv_bj5.setText("PTS");
                tv_bj6.setText("SAQ");
                tv_bj7.setText("ATA");
                tv_bj8.setText("BLO");
                tv_bj9.setText("LIB");

                bpj1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Renders without a network request, in this order: a title row with the
                        // first team's nombreponer; esta_j1 stored in plantB and read back as
                        // disiplinaVB rows by type 3 (tgusta DESC); then the same two steps for
                        // the second team with esta_j2. Each step is one setData and Run pair.
                        CM.Scontrolador.KILL();
                       tv_bj5.setText("JJ");
                        tv_bj6.setText("AT");
                        tv_bj7.setText("SA");
                        tv_bj8.setText("BL");
                        tv_bj9.setText("TOT");

                        tv_bj1.setVisibility(View.INVISIBLE);
                        tv_bj2.setVisibility(View.INVISIBLE);
                        tv_bj3.setVisibility(View.INVISIBLE);
                        tv_bj4.setVisibility(View.INVISIBLE);
                        tv_bj5.setVisibility(View.INVISIBLE);
                        tv_bj6.setVisibility(View.VISIBLE);
                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);


                        LL_titulos.setVisibility(View.GONE);

                        bpj1.setBackgroundColor(Color.parseColor("#b3b3b3"));
                        bpj2.setBackgroundColor(Color.parseColor("#c8c8c8"));
                        bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                        try {
                            // esta_e_j1 must hold at least two team objects. With fewer, or with
                            // the empty string it holds before a detail reply, the JSONException
                            // is caught and only printed, and nothing after KILL is run.
                            JSONArray equipos = new JSONArray(esta_e_j1);
                            String nombre1 = equipos.getJSONObject(0).getString("nombreponer");
                            String nombre2 = equipos.getJSONObject(1).getString("nombreponer");

                            JSONObject temporal1 = new JSONObject();
                            temporal1.put("titulo",nombre1);
                            temporal1.put("tipotimeline","titulo");
                            temporal1.put("icat",icat);
                            CM.setData("["+temporal1.toString()+"]");
                            CM.Run();

                            // plantB is emptied before each team so each read-back holds only that
                            // team's players.
                            DBC.empty_plantB();
                            CM.RunDBPlantelB(esta_j1);
                            String elemento_activo1 = populate_listview_plantel_bdBB(3,"disiplinaVB").toString();
                            CM.setData(elemento_activo1);
                            CM.Run();

                            JSONObject temporal2 = new JSONObject();
                            temporal2.put("titulo",nombre2);
                            temporal2.put("tipotimeline","titulo");
                            temporal2.put("icat",icat);
                            CM.setData("["+temporal2.toString()+"]");
                            CM.Run();

                            DBC.empty_plantB();
                            CM.RunDBPlantelB(esta_j2);
                            String elemento_activo2 = populate_listview_plantel_bdBB(3,"disiplinaVB").toString();
                            CM.setData(elemento_activo2);
                            CM.Run();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


                bpj2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same two-team sequence as bpj1, but with erroresVB rows under the SA RE
                        // AC BL DE AT header.
                        CM.Scontrolador.KILL();
                        bselected = bpj2;

                        bpj1.setBackgroundColor(Color.parseColor("#c8c8c8"));
                        bpj2.setBackgroundColor(Color.parseColor("#b3b3b3"));
                        bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                        tv_bj1.setText("");
                        tv_bj2.setText("");
                        tv_bj3.setText("");
                        tv_bj4.setText("SA");
                        tv_bj5.setText("RE");
                        tv_bj6.setText("AC");
                        tv_bj7.setText("BL");
                        tv_bj8.setText("DE");
                        tv_bj9.setText("AT");

                        tv_bj1.setVisibility(View.INVISIBLE);
                        tv_bj2.setVisibility(View.INVISIBLE);
                        tv_bj3.setVisibility(View.INVISIBLE);

                        tv_bj4.setVisibility(View.VISIBLE);
                        tv_bj5.setVisibility(View.VISIBLE);
                        tv_bj6.setVisibility(View.VISIBLE);
                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);


                        try {
                            JSONArray equipos = new JSONArray(esta_e_j1);
                            String nombre1 = equipos.getJSONObject(0).getString("nombreponer");
                            String nombre2 = equipos.getJSONObject(1).getString("nombreponer");

                            JSONObject temporal1 = new JSONObject();
                            temporal1.put("titulo",nombre1);
                            temporal1.put("tipotimeline","titulo");
                            temporal1.put("icat",icat);
                            CM.setData("["+temporal1.toString()+"]");
                            CM.Run();

                            DBC.empty_plantB();
                            CM.RunDBPlantelB(esta_j1);
                            String elemento_activo1 = populate_listview_plantel_bdBB(3,"erroresVB").toString();
                            CM.setData(elemento_activo1);
                            CM.Run();

                            JSONObject temporal2 = new JSONObject();
                            temporal2.put("titulo",nombre2);
                            temporal2.put("tipotimeline","titulo");
                            temporal2.put("icat",icat);
                            CM.setData("["+temporal2.toString()+"]");
                            CM.Run();

                            DBC.empty_plantB();
                            CM.RunDBPlantelB(esta_j2);
                            String elemento_activo2 = populate_listview_plantel_bdBB(3,"erroresVB").toString();
                            CM.setData(elemento_activo2);
                            CM.Run();

                        } catch (JSONException e) {
                            Log.e("xx","eee"+e.toString());
                            e.printStackTrace();
                        }
                    }
                });


            }
            // icat 3 and 4 game screens. The three sub-pages all query the juegos resource in mxm
            // mode with modo2=estadisticas. They differ only in the order clause and in seterItem
            // (resumenJB, tirosJB, asisJB), which decides the row type.
            if(icat.equals("3")|| icat.equals("4")){
                estadisticas.setVisibility(View.VISIBLE);
                final TextView tc_acota1 = (TextView) findViewById(R.id.tc_acota1);
                final TextView tc_acota2 = (TextView) findViewById(R.id.tc_acota2);
                final TextView tc_acota3 = (TextView) findViewById(R.id.tc_acota3);
                tc_acota1.setText("PTS");
                tc_acota2.setText("+/-");
                tc_acota3.setText("ASIS");

                bpj1 = (Button) findViewById(R.id.bpj1);
                bpj2 = (Button) findViewById(R.id.bpj2);
                bpj3 = (Button) findViewById(R.id.bpj3);

                final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
                final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
                final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
                final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
                final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
                final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
                final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
                final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
                final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);

                bpj1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bselected = bpj1;

                        tv_bj1.setText("PTS");
                        tv_bj2.setText("MIN");
                        tv_bj3.setText("TCA");
                        tv_bj4.setText("TCR");
                        tv_bj5.setText("TCP");
                        tv_bj6.setText("+/-");

                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj7.setText("");

                        tv_bj8.setVisibility(View.GONE);
                        tv_bj9.setVisibility(View.GONE);

                        bpj1.setBackgroundColor(Color.parseColor("#b3b3b3"));
                        bpj2.setBackgroundColor(Color.parseColor("#c8c8c8"));
                        bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                        Recurso = "juegos";
                        modo = "mxm";
                        // Example for game 42, page 1 and icat 3:
                        // numero_pagina=1&modo=mxm&icat=3&idjuego=42&mxmActual=60&minutomxm=1&modo2=estadisticas&order=pts
                        // DESC. TagTimeline jugadores makes InitData show response.jugadores.
                        adicional = "&idjuego=" + idreal + "&mxmActual=60&minutomxm=1&modo2=estadisticas&order=pts DESC";
                        TagTimeline = "jugadores";
                        seterItem = "resumenJB";
                        icat = Originalicat;
                        pagina = 1;
                        primeralectura = false;
                        CM.Scontrolador.KILL();
                        InitData();
                    }
                });

                bpj2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bselected = bpj2;
                        bpj1.setBackgroundColor(Color.parseColor("#c8c8c8"));
                        bpj2.setBackgroundColor(Color.parseColor("#b3b3b3"));
                        bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                        tv_bj1.setText("T2A");
                        tv_bj2.setText("T2R");
                        tv_bj3.setText("%");
                        tv_bj4.setText("T3A");
                        tv_bj5.setText("T3R");
                        tv_bj6.setText("%");
                        tv_bj7.setText("TLA");
                        tv_bj8.setText("TLR");
                        tv_bj9.setText("%");

                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);

                        Recurso = "juegos";
                        modo = "mxm";
                        adicional = "&idjuego=" + idreal + "&mxmActual=60&minutomxm=1&modo2=estadisticas&order=tc_p desc,tc_a desc,tc2_a desc,tc3_a desc";
                        TagTimeline = "jugadores";
                        seterItem = "tirosJB";
                        icat = Originalicat;
                        pagina = 1;
                        primeralectura = false;
                        CM.Scontrolador.KILL();
                        InitData();
                    }
                });

                bpj3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bselected = bpj3;
                        bpj1.setBackgroundColor(Color.parseColor("#c8c8c8"));
                        bpj2.setBackgroundColor(Color.parseColor("#c8c8c8"));
                        bpj3.setBackgroundColor(Color.parseColor("#b3b3b3"));

                        tv_bj1.setText("ASIS");
                        tv_bj2.setText("RD");
                        tv_bj3.setText("RO");
                        tv_bj4.setText("TOP");
                        tv_bj5.setText("RB");
                        tv_bj6.setText("TP");
                        tv_bj7.setText("FPC");
                        tv_bj8.setText("FPD");
                        tv_bj9.setText("+/-");

                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);

                        Recurso = "juegos";
                        modo = "mxm";
                        adicional = "&idjuego=" + idreal + "&mxmActual=60&minutomxm=1&modo2=estadisticas&order=asis desc,rb desc,tp desc";
                        TagTimeline = "jugadores";
                        seterItem = "asisJB";
                        icat = Originalicat;
                        pagina = 1;
                        primeralectura = false;
                        CM.Scontrolador.KILL();
                        InitData();
                    }
                });
            }
        }

        //camara
        IV_FOTO = (ImageView) findViewById(R.id.IV_camara);
        ET_comentario = (EditText) findViewById(R.id.ET_comentariox);
        IV_SEND = (ImageView) findViewById(R.id.IV_SENDER);

        // ManagerCam is bound to this record id, table and category and receives CM. IV_FOTO
        // starts it, and IV_SEND hands it the last request URL and the typed text.
        MACA = new ManagerCam(this,idreal,mitabla,icat);
        MACA.setIcat(icat);
        MACA.setCM(CM);


        LL_text = (LinearLayout) findViewById(R.id.LL_text);
        LL_toof = (LinearLayout) findViewById(R.id.LL_toof);

        IV_FOTO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MACA.Run();
            }
        });
        IV_SEND.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MACA.seturl(SuperUrl);
                MACA.ManagerSender(ET_comentario.getText().toString());
                // The input is cleared right after ManagerSender is called, without waiting for
                // any result.
                ET_comentario.setText("");
            }
        });


        // Two filters for the comment feed. TV_todo asks for all entries of this table and record,
        // and TV_oficial adds &oficial=1. The chosen filter takes the category color and the other
        // turns grey; both reload from page one and keep Recurso and modo as they are.
        final TextView TV_todo = (TextView) findViewById(R.id.TV_todo);
        final TextView TV_oficial = (TextView) findViewById(R.id.TV_oficial);

        //operacion mixta
        TV_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_todo.setBackgroundColor(Color.parseColor(colore));
                TV_oficial.setBackgroundColor(Color.parseColor("#BDBDBD"));
                adicional = "&tabla="+mitabla+"&registro="+idreal;
                CM.Scontrolador.KILL();
                pagina = 1;
                InitData();
            }
        });

        TV_oficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TV_todo.setBackgroundColor(Color.parseColor("#BDBDBD"));
                TV_oficial.setBackgroundColor(Color.parseColor(colore));
                adicional = "&tabla="+mitabla+"&registro="+idreal+"&oficial=1";
                CM.Scontrolador.KILL();
                pagina = 1;
                InitData();
            }
        });


        //----MATCHCAST----
        final LinearLayout LL_match = (LinearLayout) findViewById(R.id.LL_match);

        //PLANTEL
        Planteles();

        //funcion de los botones
        bgeneral.setBackgroundColor(Color.parseColor(colore));

        // General tab. It stops the live-feed loop, hides the roster, match and composer panels,
        // and restores the opening query. equipos and equiposB ask for the team with modo empty,
        // which InitData routes to traduceDetalleEquipo; player screens ask for the player detail;
        // anything else loads the game in detalle mode. primeralectura is set so the social bar is
        // rebuilt.
        bgeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                bselected = bgeneral;

                //parar el handlers
                Runninghandler = false;

                coloredEquipos(bgeneral, bmatc, balineacion, btimeline, bnoticias, bfotos, bvideos, seguidores,hsv,"izquierda");
                LL_plantel.setVisibility(View.GONE);
                LL_toof.setVisibility(View.GONE);

                LL_match.setVisibility(View.GONE);

                if (OriginalRecurso.equals("equipos")) {
                    Recurso = "equipos";
                    modo = "";
                    adicional = "&idequipo=" + idreal;
                    TagTimeline = "juegos";
                    icat = Originalicat;
                } else if (OriginalRecurso.equals("equiposB")) {
                    Recurso = "equiposB";
                    modo = "";
                    adicional = "&idequipo=" + idreal;
                    TagTimeline = "juegos";
                    icat = Originalicat;
                } else if (OriginalRecurso.equals("jugadores")) {
                    Recurso = "jugadores";
                    modo = "";
                    adicional = "&idjugador=" + idreal;
                    TagTimeline = "";
                    icat = Originalicat;
                }else if (OriginalRecurso.equals("jugadoresB")) {
                    // Only the jugadoresB branch hides the statistic strip explicitly here.
                    LL_estadisticas.setVisibility(View.GONE);
                    Recurso = "jugadoresB";
                    modo = "";
                    adicional = "&idjugador=" + idreal;
                    TagTimeline = "";
                    icat = Originalicat;
                }else {
                    Recurso = "juegos";
                    modo = "detalle";
                    adicional = "&idjuego=" + idreal;
                    TagTimeline = "juegos";
                }
                pagina = 1;
                primeralectura = true;
                CM.Scontrolador.KILL();
                InitData();
            }
        });

        //appro para intentar el mxm
        final LinearLayout LL_alineacion = (LinearLayout) findViewById(R.id.LL_alineacion);
        // Second tab. Teams list their games with modo listaJuegos. Players load their matchcast
        // rows and show the statistic strip for icat 5 or 6, or the lineup panel otherwise;
        // jugadoresB also picks the first statistic page. A game switches to the live feed with
        // modovista maximo and modo mxm, and starts the DoThings loop.
        bmatc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bselected = bmatc;
                LL_alineacion.setVisibility(View.GONE);
                LL_plantel.setVisibility(View.GONE);
                LL_match.setVisibility(View.GONE);

                coloredEquipos(bmatc, bgeneral, balineacion, btimeline, bnoticias, bfotos, bvideos, seguidores,hsv,"izquierda");
                LL_toof.setVisibility(View.GONE);

                Log.e("OriginalRecurso xx",OriginalRecurso);

                // Team screens of both kinds share this games-list query; seterItem is cleared so
                // a previous roster override does not retype these rows.
                if (OriginalRecurso.equals("equipos") || OriginalRecurso.equals("equiposB")) {
                    Recurso = "juegos";
                    modo = "listaJuegos";
                    adicional = "&idequipo=" + idreal;
                    TagTimeline = "juegos";
                    seterItem = "";
                    icat = Originalicat;

                } else if (OriginalRecurso.equals("jugadores")) {
                    Recurso = "matchcast";
                    modo = "";
                    adicional = "&idjugador=" + idreal;
                    TagTimeline = "matchcast";
                    icat = Originalicat;
                    if(icat.equals("5")||icat.equals("6")) {
                        LL_estadisticas.setVisibility(View.VISIBLE);
                    }else{
                        LL_alineacion.setVisibility(View.VISIBLE);
                    }
                }else if (OriginalRecurso.equals("jugadoresB")) {
                    LL_estadisticas.setVisibility(View.VISIBLE);

                    bpj1.setBackgroundColor(Color.parseColor("#b3b3b3"));
                    bpj2.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    bpj3.setBackgroundColor(Color.parseColor("#c8c8c8"));

                    Recurso = "matchcast";
                    modo = "";
                    adicional = "&idjugador=" + idreal;
                    TagTimeline = "matchcast";
                    seterItem = "matchcastBB";
                    icat = Originalicat;
                } else {
                    modovista = "maximo";
                    Recurso = "juegos";
                    adicional = "&idjuego=" + idreal + "&modo2=mxm";
                    modo = "mxm";
                    TagTimeline = "mxm";

                    //refrescar el mxm periodicamente
                    Runninghandler = true;
                    // Pending posts are removed first, so repeated taps restart the 8000 ms delay
                    // instead of queuing a second polling cycle.
                    handler.removeCallbacks(DoThings);
                    handler.postDelayed(DoThings, 8000);
                }
                // The match panel is shown only when the screen opened on a game.
                if(OriginalRecurso.equals("juegos"))LL_match.setVisibility(View.VISIBLE);
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        });
        // View mode toggle for the live feed: btn1 sets modovista maximo and btn2 minimo, and
        // InitData passes the value to CM.setExtradata. On player screens, btn2 instead loads the
        // player's games list and leaves the radio colors unchanged.
        RadioGroup rg_btn = (RadioGroup) findViewById(R.id.radioGroup);
        final RadioButton radio1 = (RadioButton) findViewById(R.id.btn1);
        final RadioButton radio2 = (RadioButton) findViewById(R.id.btn2);
        rg_btn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn1) {
                    radio1.setBackgroundColor(Color.parseColor("#b3b3b3"));
                    radio2.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    radio1.setTextColor(Color.parseColor("#000000"));
                    radio2.setTextColor(Color.parseColor("#FFFFFF"));
                    CM.Scontrolador.KILL();
                    modovista = "maximo";
                    InitData();
                } else {
                    if (OriginalRecurso.equals("jugadores")) {
                        Recurso = "juegos";
                        modo = "listaJuegos";
                        adicional = "&idjugador=" + idreal;
                        TagTimeline = "juegos";
                        icat = Originalicat;
                        pagina = 1;
                        CM.Scontrolador.KILL();
                        InitData();
                    } else {
                        radio2.setBackgroundColor(Color.parseColor("#b3b3b3"));
                        radio1.setBackgroundColor(Color.parseColor("#c8c8c8"));
                        radio2.setTextColor(Color.parseColor("#000000"));
                        radio1.setTextColor(Color.parseColor("#FFFFFF"));
                        modovista = "minimo";
                        CM.Scontrolador.KILL();
                        InitData();
                    }
                }
            }
        });

        //estadisticas
        estadisticas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(icat.equals("5") || icat.equals("6")){
                    coloredEquipos(estadisticas,bgeneral,bmatc,btimeline,bnoticias,bfotos,bvideos,seguidores,hsv,"izquierda");
                    LL_match.setVisibility(View.GONE);
                    LL_estadisticas.setVisibility(View.GONE);
                    bpj1.callOnClick();
                }else
                {

                    bselected = estadisticas;

                    LL_alineacion.setVisibility(View.GONE);

                    //parar el handlers
                    Runninghandler = false;

                    LL_match.setVisibility(View.GONE);
                    LL_toof.setVisibility(View.GONE);

                    coloredEquipos(estadisticas, bgeneral, bmatc, btimeline, bnoticias, bfotos, bvideos, seguidores, hsv, "izquierda");
                    // balineacion is not among the eight buttons passed to coloredEquipos, so it
                    // is reset to white here.
                    balineacion.setBackgroundColor(Color.parseColor("#ffffff"));
                    balineacion.setTextColor(Color.parseColor("#000000"));

                    // Made visible after coloredEquipos, which hides it.
                    LL_estadisticas.setVisibility(View.VISIBLE);

                    if (bpj1 != null) bpj1.callOnClick();
                }

            }
        });

        //APPBUTTONS
        balineacion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bselected = balineacion;
                LL_alineacion.setVisibility(View.GONE);

                //parar el handlers
                Runninghandler = false;

                LL_match.setVisibility(View.GONE);
                coloredEquipos(balineacion, bgeneral, bmatc, btimeline, bnoticias, bfotos, bvideos, seguidores, hsv, "izquierda");
                LL_toof.setVisibility(View.GONE);
                pagina = 1;
                CM.Scontrolador.KILL();
                if (OriginalRecurso.equals("equipos")) {

                    LL_plantel.setVisibility(View.VISIBLE);
                    LL_titulos.setVisibility(View.VISIBLE);
                    LL_headerB.setVisibility(View.GONE);
                    Recurso = "jugadores";
                    modo = "";
                    adicional = "&idequipo=" + idreal + "&order=playerajug ASC";
                    TagTimeline = "jugadores";
                    icat = Originalicat;
                    // icat 1 and 2 mark player rows as goles. InitData stores them in the plant
                    // table and then reruns them sorted by shirt number.
                    if(icat.equals("1") || icat.equals("2")) {
                        seterItem = "goles";
                        pagina = 1;
                        CM.Scontrolador.KILL();
                        InitData();
                    }
                    if(icat.equals("5") || icat.equals("6")) {
                        seterItem = "disiplinaVB";
                        // bp4 first renders whatever plantB already holds. InitData then fetches
                        // the roster, refills plantB and reruns the list ordered by tc2_a and then
                        // name.
                        bp4.callOnClick();
                        InitData();
                        LL_estadisticas.setVisibility(View.VISIBLE);

                        final LinearLayout LL_TASBB = (LinearLayout) findViewById(R.id.LL_TASBB);
                        LL_TASBB.setVisibility(View.GONE);

                        final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
                        final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
                        final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
                        final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
                        final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
                        final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
                        final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
                        final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
                        final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);

                        tv_bj4.setText("JJ");
                        tv_bj5.setText("PTS");
                        tv_bj6.setText("SAQ");
                        tv_bj7.setText("ATA");
                        tv_bj8.setText("BLO");
                        tv_bj9.setText("LIB");

                        tv_bj1.setVisibility(View.GONE);
                        tv_bj2.setVisibility(View.GONE);
                        tv_bj3.setVisibility(View.GONE);

                        tv_bj4.setVisibility(View.VISIBLE);
                        tv_bj5.setVisibility(View.VISIBLE);

                        tv_bj6.setVisibility(View.VISIBLE);
                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);


                        LL_titulos.setVisibility(View.GONE);
                    }
                } else
                if (OriginalRecurso.equals("equiposB")) {

                    // equiposB shows the basketball header row instead of LL_titulos and starts on
                    // the points-ordered general page.
                    LL_plantel.setVisibility(View.VISIBLE);
                    LL_titulos.setVisibility(View.GONE);
                    LL_headerB.setVisibility(View.VISIBLE);

                    bp1.setText("Resumen");
                    bp2.setText("Tiros");
                    bp3.setText("General");

                    Recurso = "jugadores";
                    modo = "";
                    adicional = "&idequipo=" + idreal + "&order=pts DESC";
                    TagTimeline = "jugadores";
                    icat = Originalicat;
                    seterItem = "jugadoresGeneralB";
                    pagina = 1;
                    CM.Scontrolador.KILL();
                    InitData();
                } else
                if (OriginalRecurso.equals("jugadores") || OriginalRecurso.equals("jugadoresB")) {
                    // Player screens load the player's games. modo nada makes InitData type the
                    // rows as juego, the same type as listaJuegos.
                    LL_estadisticas.setVisibility(View.GONE);
                    Recurso = "juegos";
                    modo = "nada";
                    adicional = "&idjugador=" + idreal;
                    TagTimeline = "juegos";
                    icat = Originalicat;
                    pagina = 1;
                    CM.Scontrolador.KILL();
                    InitData();
                } else {

                    // Only a juegos screen shows the lineup panel, but the matchcast request below
                    // runs for any other opening resource too.
                    if (OriginalRecurso.equals("juegos")) LL_alineacion.setVisibility(View.VISIBLE);
                    populate_listview_detalle_partidos_match();
                }
            }
        });

        // Reuses the bmatc query, highlights itself, and shows the statistic strip that
        // coloredEquipos has just hidden.
        btimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bmatc.callOnClick();
                coloredEquipos(btimeline, bgeneral, bmatc, balineacion, bnoticias, bfotos, bvideos, seguidores,hsv,"izquierda");
                LL_estadisticas.setVisibility(View.VISIBLE);

            }
        });

        // Reuses the balineacion query, then highlights itself and scrolls the tab strip to the
        // right end.
        bnoticias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                balineacion.callOnClick();
                coloredEquipos(bnoticias, btimeline, bgeneral, bmatc, balineacion, bfotos, bvideos, seguidores,hsv,"derecha");
            }
        });

        // Photos tab. It asks the timeline resource in modo fotos for this record, with tabla equ,
        // jug or jue picked from OriginalRecurso. It shows the comment panel with the text row
        // invisible and LL_toof visible.
        bfotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bselected = bfotos;

                //parar el handlers
                Runninghandler = false;

                LL_alineacion.setVisibility(View.GONE);
                LL_plantel.setVisibility(View.GONE);
                LL_match.setVisibility(View.GONE);
                coloredEquipos(bfotos, bnoticias, btimeline, bgeneral, bmatc, balineacion, bvideos, seguidores,hsv,"derecha");
                LL_social.setVisibility(View.GONE);
                LL_text.setVisibility(View.INVISIBLE);
                LL_comentarios.setVisibility(View.VISIBLE);
                LL_toof.setVisibility(View.VISIBLE);

                if (OriginalRecurso.equals("equipos")) {
                    Recurso = "timeline";
                    modo = "fotos";
                    adicional = "&tabla=equ&registro=" + idreal;
                    TagTimeline = "timeline";
                } else if (OriginalRecurso.equals("jugadores") || OriginalRecurso.equals("jugadoresB")) {
                    LL_estadisticas.setVisibility(View.GONE);
                    Recurso = "timeline";
                    modo = "fotos";
                    adicional = "&tabla=jug&registro=" + idreal;
                    TagTimeline = "timeline";
                } else {
                    Recurso = "timeline";
                    modo = "fotos";
                    adicional = "&tabla=jue&registro=" + idreal;
                    TagTimeline = "timeline";
                }
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        });

        // Videos tab: the same query shape as photos with modo vid.
        bvideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bselected = bvideos;

                //parar el handlers
                Runninghandler = false;

                LL_alineacion.setVisibility(View.GONE);
                LL_match.setVisibility(View.GONE);
                LL_plantel.setVisibility(View.GONE);
                coloredEquipos(bvideos, bfotos, bnoticias, btimeline, bgeneral, bmatc, balineacion, seguidores,hsv,"derecha");
                LL_social.setVisibility(View.GONE);
                LL_text.setVisibility(View.INVISIBLE);
                LL_comentarios.setVisibility(View.VISIBLE);
                LL_toof.setVisibility(View.VISIBLE);

                if (OriginalRecurso.equals("equipos")) {
                    Recurso = "timeline";
                    modo = "vid";
                    adicional = "&tabla=equ&registro=" + idreal;
                    TagTimeline = "timeline";
                } else if (OriginalRecurso.equals("jugadores") || OriginalRecurso.equals("jugadoresB")) {
                    LL_estadisticas.setVisibility(View.GONE);
                    Recurso = "timeline";
                    modo = "vid";
                    adicional = "&tabla=jug&registro=" + idreal;
                    TagTimeline = "timeline";
                } else {
                    Recurso = "timeline";
                    modo = "vid";
                    adicional = "&tabla=jue&registro=" + idreal;
                    TagTimeline = "timeline";
                }
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();

            }
        });

        // Followers tab: the same query shape with modo gusta. The comment panel and LL_toof are
        // hidden, because this page takes no posts.
        seguidores.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bselected = seguidores;

                //parar el handlers
                Runninghandler = false;

                LL_alineacion.setVisibility(View.GONE);
                LL_match.setVisibility(View.GONE);
                LL_plantel.setVisibility(View.GONE);
                coloredEquipos(seguidores, bvideos, bfotos, bnoticias, btimeline, bgeneral, bmatc, balineacion,hsv,"derecha");
                LL_toof.setVisibility(View.GONE);
                LL_social.setVisibility(View.GONE);
                LL_comentarios.setVisibility(View.GONE);

                if (OriginalRecurso.equals("equipos")) {
                    Recurso = "timeline";
                    modo = "gusta";
                    adicional = "&tabla=equ&registro=" + idreal;
                    TagTimeline = "timeline";
                } else if (OriginalRecurso.equals("jugadores") || OriginalRecurso.equals("jugadoresB")) {
                    LL_estadisticas.setVisibility(View.GONE);
                    Recurso = "timeline";
                    modo = "gusta";
                    adicional = "&tabla=jug&registro=" + idreal;
                    TagTimeline = "timeline";
                } else {
                    Recurso = "timeline";
                    modo = "gusta";
                    adicional = "&tabla=jue&registro=" + idreal;
                    TagTimeline = "timeline";
                }
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();

            }
        });
    }

    /**
     * Reads the plant table through DBC.GET_PLANT with all columns and renames each column to the
     * key the list rows use, tagging every row with identificador and the current icat. type picks
     * the ORDER BY: 1 nume asc, 2 gf desc, 3 tr then ta ascending, 4 like desc, and anything else
     * keeps nume asc. Example: with type 3, a player with tr 0 and ta 2 comes before one with tr 1
     * and ta 0.
     */
    private JSONArray populate_listview_plantel_bd(int type,String identificador) {
        String order = "nume asc";

        switch (type){
            case 1:
                order = "nume asc";
                break;
            case 2:
                order = "gf desc";
                break;
            case 3:
                order = "tr asc,ta asc";
                break;
            case 4:
                order = "like desc";
                break;
        }


        String [] columnas = {"*"};
        Cursor cursor = DBC.GET_PLANT(order,columnas);
        JSONArray rs = new JSONArray();
        while (cursor.moveToNext()) {
            // A row whose column lookup or put throws is skipped silently, and the loop continues
            // with the next row.
            try {
                JSONObject row = new JSONObject();
                row.put("idreal", cursor.getString(cursor.getColumnIndex("ider")));
                row.put("nombrejug", cursor.getString(cursor.getColumnIndex("nombre")));
                row.put("imagenjug", cursor.getString(cursor.getColumnIndex("logo")));
                row.put("jjjug", cursor.getString(cursor.getColumnIndex("jj")));
                row.put("golesjug", cursor.getString(cursor.getColumnIndex("gf")));
                row.put("amarillasjug", cursor.getString(cursor.getColumnIndex("ta")));
                row.put("rojasjug", cursor.getString(cursor.getColumnIndex("tr")));
                row.put("tgusta", cursor.getString(cursor.getColumnIndex("like")));
                row.put("tcomentarios", cursor.getString(cursor.getColumnIndex("com")));
                row.put("pos", cursor.getString(cursor.getColumnIndex("pos")));
                row.put("playerajug", cursor.getString(cursor.getColumnIndex("nume")));
                row.put("tipotimeline", identificador);
                row.put("icat", icat);
                rs.put(row);

            } catch (Exception e) {}
        }

        // Closed before returning, so callers receive only the built JSONArray.
        cursor.close();
        return rs;

    }

    /**
     * Same process for the plantB table through DBC.GET_PLANTB. Columns keep their names, and icat
     * comes from each row rather than the field. Order: 1 and 2 asis DESC, 3 tgusta DESC, 4 tc2_a
     * DESC then nombrejug ASC, 5 playerajug ASC. Any other value, such as the 6 used by the VB
     * Populares button, keeps id ASC.
     */
    private JSONArray populate_listview_plantel_bdBB(int type,String identificador) {
        String order = "id ASC";

        switch (type){
            case 1:
                order = "asis DESC";
                break;
            case 2:
                order = "asis DESC";
                break;
            case 3:
                order = "tgusta DESC";
                break;
            case 4:
                order = "tc2_a DESC, nombrejug ASC";
                break;
            case 5:
                order = "playerajug ASC";
                break;

        }


        String [] columnas = {"*"};
        Cursor cursor = DBC.GET_PLANTB(order,columnas);
        JSONArray rs = new JSONArray();
        while (cursor.moveToNext()) {
            try {
                JSONObject row = new JSONObject();
                row.put("iequ", cursor.getString(cursor.getColumnIndex("iequ")));
                row.put("ijue", cursor.getString(cursor.getColumnIndex("ijue")));
                row.put("ijug", cursor.getString(cursor.getColumnIndex("ijug")));
                row.put("minutos", cursor.getString(cursor.getColumnIndex("minutos")));
                row.put("tc_a", cursor.getString(cursor.getColumnIndex("tc_a")));
                row.put("tc_r", cursor.getString(cursor.getColumnIndex("tc_r")));
                row.put("tc_p", cursor.getString(cursor.getColumnIndex("tc_p")));
                row.put("tc2_a", cursor.getString(cursor.getColumnIndex("tc2_a")));
                row.put("tc2_r", cursor.getString(cursor.getColumnIndex("tc2_r")));
                row.put("tc2_p", cursor.getString(cursor.getColumnIndex("tc2_p")));
                row.put("tc3_a", cursor.getString(cursor.getColumnIndex("tc3_a")));
                row.put("tc3_r", cursor.getString(cursor.getColumnIndex("tc3_r")));
                row.put("tc3_p", cursor.getString(cursor.getColumnIndex("tc3_p")));
                row.put("tl_a", cursor.getString(cursor.getColumnIndex("tl_a")));
                row.put("tl_r", cursor.getString(cursor.getColumnIndex("tl_r")));
                row.put("tl_p", cursor.getString(cursor.getColumnIndex("tl_p")));
                row.put("rd", cursor.getString(cursor.getColumnIndex("rd")));
                row.put("ro", cursor.getString(cursor.getColumnIndex("ro")));
                row.put("asis", cursor.getString(cursor.getColumnIndex("asis")));
                row.put("top", cursor.getString(cursor.getColumnIndex("top")));
                row.put("rb", cursor.getString(cursor.getColumnIndex("rb")));
                row.put("tp", cursor.getString(cursor.getColumnIndex("tp")));
                row.put("fpc", cursor.getString(cursor.getColumnIndex("fpc")));
                row.put("fpd", cursor.getString(cursor.getColumnIndex("fpd")));
                row.put("masmenos", cursor.getString(cursor.getColumnIndex("masmenos")));
                row.put("pts", cursor.getString(cursor.getColumnIndex("pts")));
                row.put("activo", cursor.getString(cursor.getColumnIndex("activo")));
                row.put("icat", cursor.getString(cursor.getColumnIndex("icat")));
                row.put("idreal", cursor.getString(cursor.getColumnIndex("idreal")));
                row.put("nombrejug", cursor.getString(cursor.getColumnIndex("nombrejug")));
                row.put("playerajug", cursor.getString(cursor.getColumnIndex("playerajug")));
                row.put("imagenjug", cursor.getString(cursor.getColumnIndex("imagenjug")));
                row.put("tgusta", cursor.getString(cursor.getColumnIndex("tgusta")));
                row.put("tcomentarios", cursor.getString(cursor.getColumnIndex("tcomentarios")));
                row.put("tfotosjug", cursor.getString(cursor.getColumnIndex("tfotosjug")));
                row.put("tvideosjug", cursor.getString(cursor.getColumnIndex("tvideosjug")));
                row.put("tnoticiasjug", cursor.getString(cursor.getColumnIndex("tnoticiasjug")));
                row.put("jjjug", cursor.getString(cursor.getColumnIndex("jjjug")));
                row.put("complementoCat", cursor.getString(cursor.getColumnIndex("complementoCat")));
                row.put("nombreposicionjug", cursor.getString(cursor.getColumnIndex("nombreposicionjug")));
                row.put("urlAmigablejug", cursor.getString(cursor.getColumnIndex("urlAmigablejug")));


                row.put("tipotimeline", identificador);

                rs.put(row);

            } catch (Exception e) {}
        }

        cursor.close();
        return rs;

    }

    /**
     * Wires the roster sub-buttons bp1 to bp5. For equiposB they are the Resumen, Tiros, General
     * and likes pages. Otherwise icat 5 and 6 hide bp1 to bp3 and rename bp4 Jugadores, while icat
     * 1 and 2 keep goals, discipline and likes pages. bp1 and bp5 fetch from the server; bp2 to
     * bp4 only re-sort rows an earlier roster reply stored in the local tables.
     */
    private void Planteles() {

        final TextView tv_pjj = (TextView) findViewById(R.id.tv_pjj);
        final TextView tv_pgf = (TextView) findViewById(R.id.tv_pgf);
        final TextView tv_pnu = (TextView) findViewById(R.id.tv_pnu);

        final TextView tv_b1 = (TextView) findViewById(R.id.tv_b1);
        final TextView tv_b2 = (TextView) findViewById(R.id.tv_b2);
        final TextView tv_b3 = (TextView) findViewById(R.id.tv_b3);
        final TextView tv_b4 = (TextView) findViewById(R.id.tv_b4);
        final TextView tv_b5 = (TextView) findViewById(R.id.tv_b5);
        final TextView tv_b6 = (TextView) findViewById(R.id.tv_b6);
        final TextView tv_b7 = (TextView) findViewById(R.id.tv_b7);
        final TextView tv_b8 = (TextView) findViewById(R.id.tv_b8);
        final TextView tv_b9 = (TextView) findViewById(R.id.tv_b9);


        //seter
        tv_pnu.setTextColor(Color.parseColor(colore));


        //basquet
        if (OriginalRecurso.equals("equiposB")) {

            bp1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bp1;
                    coloredEquipos(bp1, bp2, bp3, bp4, bp5);
                    // Server-backed page, so load-more is re-enabled after the local pages turned
                    // it off.
                    LVcontent.setPullLoadEnable(true);

                    //header
                    tv_b1.setText("PTS");
                    tv_b2.setText("MIN");
                    tv_b3.setText("TCA");
                    tv_b4.setText("TCR");
                    tv_b5.setText("TCP");
                    tv_b6.setText("+/-");
                    tv_b7.setText("JJ");
                    tv_b8.setText("");
                    tv_b9.setText("");
                    tv_b8.setVisibility(View.GONE);
                    tv_b9.setVisibility(View.GONE);

                    LL_plantel.setVisibility(View.VISIBLE);
                    LL_titulos.setVisibility(View.GONE);
                    LL_headerB.setVisibility(View.VISIBLE);

                    bp1.setText("Resumen");
                    bp2.setText("Tiros");
                    bp3.setText("General");

                    Recurso = "jugadores";
                    modo = "";
                    adicional = "&idequipo=" + idreal + "&order=pts DESC";
                    TagTimeline = "jugadores";
                    icat = Originalicat;
                    seterItem = "jugadoresGeneralB";
                    pagina = 1;
                    CM.Scontrolador.KILL();
                    InitData();
                }
            });

            bp2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bp2;
                    coloredEquipos(bp2, bp1, bp3, bp4, bp5);
                    // Local re-sorts turn off both pull gestures. bp1 turns load-more back on and
                    // bp5 turns both back on.
                    LVcontent.setPullLoadEnable(false);
                    LVcontent.setPullRefreshEnable(false);
                    tv_b1.setText("T2A");
                    tv_b2.setText("T2R");
                    tv_b3.setText("%");
                    tv_b4.setText("T3A");
                    tv_b5.setText("T3R");
                    tv_b6.setText("%");
                    tv_b7.setText("TLA");
                    tv_b8.setText("TLR");
                    tv_b9.setText("%");


                    tv_b8.setVisibility(View.VISIBLE);
                    tv_b9.setVisibility(View.VISIBLE);

                    // Rows are tagged tirosBB and ordered by type 1, asis DESC.
                    String elemento_activo = populate_listview_plantel_bdBB(1,"tirosBB").toString();
                    CM.setData(elemento_activo);
                    CM.Scontrolador.KILL();
                    CM.Run();
                }
            });

            bp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bp3;
                    coloredEquipos(bp3, bp1, bp2, bp4, bp5);
                    LVcontent.setPullLoadEnable(false);
                    LVcontent.setPullRefreshEnable(false);

                    tv_b1.setText("ASIS");
                    tv_b2.setText("RD");
                    tv_b3.setText("RO");
                    tv_b4.setText("TOP");
                    tv_b5.setText("RB");
                    tv_b6.setText("TP");
                    tv_b7.setText("FPC");
                    tv_b8.setText("FPD");
                    tv_b9.setText("+/-");

                    tv_b8.setVisibility(View.VISIBLE);
                    tv_b9.setVisibility(View.VISIBLE);

                    // Type 2 also orders by asis DESC; rows are tagged generalBB.
                    String elemento_activo = populate_listview_plantel_bdBB(2,"generalBB").toString();
                    CM.setData(elemento_activo);
                    CM.Scontrolador.KILL();
                    CM.Run();
                }
            });

            bp4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bp4;
                    coloredEquipos(bp4, bp2, bp3, bp1, bp5);
                    LVcontent.setPullLoadEnable(false);


                    //header
                    tv_b1.setText("");
                    tv_b2.setText("");
                    tv_b3.setText("");
                    tv_b4.setText("");
                    tv_b5.setText("");
                    tv_b6.setText("");
                    tv_b7.setText("");
                    tv_b8.setText("");

                    tv_b8.setVisibility(View.VISIBLE);
                    tv_b9.setVisibility(View.VISIBLE);

                    // Only the last header cell is labelled, and the other eight are blanked; rows
                    // are popularesJB, ordered by tgusta DESC.
                    tv_b9.setText("LIKES");

                    String elemento_activo = populate_listview_plantel_bdBB(3,"popularesJB").toString();
                    CM.setData(elemento_activo);
                    CM.Scontrolador.KILL();
                    CM.Run();
                }
            });

        } else {
            // VB categories keep only bp4 and bp5 visible; the texts set on the hidden buttons do
            // not show.
            if(icat.equals("5") || icat.equals("6")){
                bp1.setText("Ofensivas");
                bp2.setText("Errores");
                bp3.setText("Populares");
                bp1.setVisibility(View.GONE);
                bp2.setVisibility(View.GONE);
                bp3.setVisibility(View.GONE);
                bp4.setText("Jugadores");
            }
            bp1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    bselected = bp1;
                    coloredEquipos(bp1, bp2, bp3, bp4, bp5);
                    LVcontent.setPullLoadEnable(true);
                    // For icat 5 and 6 the statistic strip replaces LL_titulos. For other
                    // categories the JJ GF header comes back, and seterItem goles marks the player
                    // rows.
                    if(icat.equals("5") || icat.equals("6")){
                        Recurso = "jugadores";
                        modo = "";
                        adicional = "&idequipo=" + idreal;
                        TagTimeline = "jugadores";

                        LL_estadisticas.setVisibility(View.VISIBLE);

                        final LinearLayout LL_TASBB = (LinearLayout) findViewById(R.id.LL_TASBB);
                        LL_TASBB.setVisibility(View.GONE);

                        final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
                        final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
                        final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
                        final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
                        final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
                        final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
                        final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
                        final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
                        final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);
                        tv_bj5.setText("JJ");
                        tv_bj6.setText("AT");
                        tv_bj7.setText("SA");
                        tv_bj8.setText("BL");
                        tv_bj9.setText("TOT");


                        tv_bj1.setVisibility(View.INVISIBLE);
                        tv_bj2.setVisibility(View.INVISIBLE);
                        tv_bj3.setVisibility(View.INVISIBLE);
                        tv_bj4.setVisibility(View.INVISIBLE);

                        tv_bj5.setVisibility(View.VISIBLE);
                        tv_bj6.setVisibility(View.VISIBLE);
                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);

                        LL_titulos.setVisibility(View.GONE);

                    }else{

                        tv_pjj.setText("JJ");
                        tv_pgf.setText("GF");
                        tv_pnu.setVisibility(View.VISIBLE);
                        seterItem = "goles";
                    }

                    Recurso = "jugadores";
                    modo = "";
                    adicional = "&idequipo=" + idreal;
                    TagTimeline = "jugadores";

                    pagina = 1;
                    CM.Scontrolador.KILL();
                    InitData();
                }
            });

            bp2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bp2;
                    coloredEquipos(bp2, bp1, bp3, bp4, bp5);
                    LVcontent.setPullLoadEnable(false);
                    LVcontent.setPullRefreshEnable(false);
                    // Stays empty for categories other than 1, 2, 5 and 6, and that empty string
                    // is what reaches CM.setData.
                    String elemento_activo="";
                    if (icat.equals("1") ||icat.equals("2") ) {
                        tv_pjj.setText("JJ");
                        tv_pgf.setText("GF");
                        tv_pnu.setVisibility(View.VISIBLE);
                         elemento_activo = populate_listview_plantel_bd(2,"goles").toString();
                    }
                    else if (icat.equals("5")||icat.equals("6") ) {

                        // Type 5 orders by shirt number, playerajug ASC; rows are tagged
                        // erroresVB.
                        elemento_activo = populate_listview_plantel_bdBB(5,"erroresVB").toString();

                        LL_estadisticas.setVisibility(View.VISIBLE);

                        final LinearLayout LL_TASBB = (LinearLayout) findViewById(R.id.LL_TASBB);
                        LL_TASBB.setVisibility(View.GONE);

                        final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
                        final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
                        final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
                        final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
                        final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
                        final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
                        final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
                        final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
                        final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);
                        tv_bj3.setText("JJ");
                        tv_bj4.setText("SA");
                        tv_bj5.setText("RE");
                        tv_bj6.setText("AC");
                        tv_bj7.setText("BL");
                        tv_bj8.setText("DE");
                        tv_bj9.setText("AT");
                        tv_bj1.setVisibility(View.INVISIBLE);
                        tv_bj2.setVisibility(View.INVISIBLE);

                        tv_bj3.setVisibility(View.VISIBLE);
                        tv_bj4.setVisibility(View.VISIBLE);
                        tv_bj5.setVisibility(View.VISIBLE);
                        tv_bj6.setVisibility(View.VISIBLE);
                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);
                    }

                    CM.setData(elemento_activo);
                    CM.Scontrolador.KILL();
                    CM.Run();
                }
            });

            bp3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bp3;
                    coloredEquipos(bp3, bp2, bp1, bp4, bp5);
                    LVcontent.setPullLoadEnable(false);
                    LVcontent.setPullRefreshEnable(false);
                    String elemento_activo="";
                    if (icat.equals("1") || icat.equals("2")) {
                        tv_pjj.setText("TA");
                        tv_pgf.setText("TR");
                        tv_pnu.setVisibility(View.VISIBLE);
                         elemento_activo = populate_listview_plantel_bd(3,"disciplinaJ").toString();
                    }else if (icat.equals("5")||icat.equals("6") )
                    {
                         // Type 6 has no case in populate_listview_plantel_bdBB, so these rows
                         // come back in id ASC order.
                         elemento_activo = populate_listview_plantel_bdBB(6,"popularesJugaVB").toString();
                        Log.e("popularesJugaVB",elemento_activo);

                        LL_estadisticas.setVisibility(View.VISIBLE);

                        final LinearLayout LL_TASBB = (LinearLayout) findViewById(R.id.LL_TASBB);
                        LL_TASBB.setVisibility(View.GONE);

                        final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
                        final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
                        final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
                        final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
                        final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
                        final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
                        final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
                        final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
                        final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);
                        tv_bj7.setText("JJ");
                        tv_bj8.setText("LIK");
                        tv_bj9.setText("COM");
                        tv_bj1.setVisibility(View.INVISIBLE);
                        tv_bj2.setVisibility(View.INVISIBLE);
                        tv_bj3.setVisibility(View.INVISIBLE);
                        tv_bj4.setVisibility(View.INVISIBLE);
                        tv_bj5.setVisibility(View.INVISIBLE);
                        tv_bj6.setVisibility(View.INVISIBLE);
                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);
                    }

                    CM.setData(elemento_activo);
                    CM.Scontrolador.KILL();
                    CM.Run();
                }
            });

            bp4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bselected = bp4;
                    coloredEquipos(bp4, bp2, bp3, bp1, bp5);
                    LVcontent.setPullLoadEnable(false);
                    LVcontent.setPullRefreshEnable(false);
                    String elemento_activo="";
                    if (icat.equals("1") || icat.equals("2")) {
                        tv_pnu.setVisibility(View.VISIBLE);
                        tv_pjj.setText("");
                        tv_pgf.setText("LIKES");
                         elemento_activo = populate_listview_plantel_bd(4,"popularesJ").toString();
                    }else if (icat.equals("5")||icat.equals("6") )
                    {
                         elemento_activo = populate_listview_plantel_bdBB(3,"disiplinaVB").toString();

                        LL_estadisticas.setVisibility(View.VISIBLE);

                        final LinearLayout LL_TASBB = (LinearLayout) findViewById(R.id.LL_TASBB);
                        LL_TASBB.setVisibility(View.GONE);

                        final TextView tv_bj1 = (TextView) findViewById(R.id.tv_bj1);
                        final TextView tv_bj2 = (TextView) findViewById(R.id.tv_bj2);
                        final TextView tv_bj3 = (TextView) findViewById(R.id.tv_bj3);
                        final TextView tv_bj4 = (TextView) findViewById(R.id.tv_bj4);
                        final TextView tv_bj5 = (TextView) findViewById(R.id.tv_bj5);
                        final TextView tv_bj6 = (TextView) findViewById(R.id.tv_bj6);
                        final TextView tv_bj7 = (TextView) findViewById(R.id.tv_bj7);
                        final TextView tv_bj8 = (TextView) findViewById(R.id.tv_bj8);
                        final TextView tv_bj9 = (TextView) findViewById(R.id.tv_bj9);
                        tv_bj4.setText("JJ");
                        tv_bj5.setText("PTS");
                        tv_bj6.setText("SAQ");
                        tv_bj7.setText("ATA");
                        tv_bj8.setText("BLO");
                        tv_bj9.setText("LIB");
                        tv_bj1.setVisibility(View.GONE);
                        tv_bj2.setVisibility(View.GONE);
                        tv_bj3.setVisibility(View.GONE);
                        tv_bj4.setVisibility(View.VISIBLE);
                        tv_bj5.setVisibility(View.VISIBLE);
                        tv_bj6.setVisibility(View.VISIBLE);
                        tv_bj7.setVisibility(View.VISIBLE);
                        tv_bj8.setVisibility(View.VISIBLE);
                        tv_bj9.setVisibility(View.VISIBLE);

                        LL_titulos.setVisibility(View.GONE);

                    }
                    CM.setData(elemento_activo);
                    CM.Scontrolador.KILL();
                    CM.Run();
                }
            });
       }

        // Staff page. TagTimeline staff makes InitData show response.staff and skip the roster
        // table refill; pull gestures return because this page pages through server data.
        bp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bselected = bp5;
                coloredEquipos(bp5, bp2, bp3, bp4, bp1);
                LVcontent.setPullLoadEnable(true);
                LVcontent.setPullRefreshEnable(true);

                LL_headerB.setVisibility(View.GONE);

                tv_pnu.setVisibility(View.INVISIBLE);
                tv_pjj.setText("");
                tv_pgf.setText("");

                Recurso = "jugadores";
                modo = "";
                adicional = "&idequipo=" + idreal;
                TagTimeline = "staff";
                seterItem = "goles";
                if (icat.equals("5") ||icat.equals("6")) {
                    LL_estadisticas.setVisibility(View.GONE);
                }
                pagina = 1;
                CM.Scontrolador.KILL();
                InitData();
            }
        });
    }

    /**
     * Builds the query from the shared fields and sends one GET on the SingleQueue queue. Example:
     * pagina 2, modo listaJuegos, icat 1, adicional &idequipo=7 give
     * numero_pagina=2&modo=listaJuegos&icat=1&idequipo=7. An empty modo or icat drops its piece
     * entirely. A network error dismisses the dialog and calls CM.Error_conection.
     */
    private void InitData() {

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        // No spinner in mxm mode, so the 20-second live refresh does not block the screen; both
        // listeners still call dismiss.
        if(!modo.equals("mxm")){
            pDialog.show();
        }

        String modo2 = "";
        if(!modo.equals("")) modo2 = "&modo="+modo;

        String icat2 = "";
        if(!icat.equals("")) icat2 ="&icat="+icat;

        //numero de pagina
        String datos = "numero_pagina=" + pagina+modo2+icat2+adicional;

        //ajustes para haumentar el socialfixes
        String Recurso3 = Recurso;
        // On the wire, equiposB and jugadoresB are asked for as equipos and jugadores, while
        // Recurso keeps the B name for the reply routing.
        if(Recurso3.equals("equiposB"))Recurso3="equipos";
        if(Recurso3.equals("jugadoresB"))Recurso3="jugadores";



        RequestQueue queue = SingleQueue.get(getApplicationContext());

        Api InstanApi = new Api(TypeMode.Debug);
        String url = InstanApi.getURL(getApplicationContext(),Recurso3, HTTPMethod.Get,datos);

        // Stored before the request is sent, so IV_SEND has a URL even if this request fails.
        SuperUrl = url;


        Log.e("urlx",url);
        //get
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                //para llenar lo sequipos y jugadores en la base de datos NO BORRAR
                if( (Recurso.equals("equipos") || Recurso.equals("equiposB")) && modo.equals("") ){
                    LVcontent.setPullLoadEnable(false);
                    traduceDetalleEquipo(response);
                }else
                if( Recurso.equals("jugadores") && modo.equals("")  && seterItem.equals("")){
                    LVcontent.setPullLoadEnable(false);
                    traduceDetalleJugador(response);
                }else
                if( Recurso.equals("jugadoresB") && modo.equals("")  && seterItem.equals("")){
                    LVcontent.setPullLoadEnable(false);
                    traduceDetalleJugador(response);
                }else
                if( Recurso.equals("noticias") && modo.equals("")){
                    LL_equipos.setVisibility(View.GONE);
                    LVcontent.setPullLoadEnable(false);
                    traduceDetalleNoticis(response);
                }

                else{
                    //leer otrotipo de datos
                    String mijsonstring = "";
                    JSONObject json;
                    String code;
                    JSONArray rs;
                    interprete miinte;


                    json = null;
                    try {
                        json = new JSONObject(response);
                        miinte = new interprete(json);
                        // Only meta.code 200 produces content. Other codes, like a JSON parse
                        // error, leave the list as it was, and the dialog is still dismissed.
                        code = miinte.getResult("meta", "code");

                        if (code.equals("200")) {
                            mijsonstring       = miinte.getResult("response",TagTimeline);


//+++++++++++++++++++++++++++++++++++++++++
// likes
                            if(primeralectura){
                                // On the first reply the loop keeps the last row's values: like
                                // and comment totals, share path and both team ids for mxm. With
                                // no rows they stay "0", "0" and "", and the team ids keep their
                                // earlier values.
                                Status_megusta = miinte.getResult("response","megusta");

                                //rellenar los likes
                                JsonGETER MGET = new JsonGETER();
                                String Namecategoria="";
                                String com = "0";
                                String like = "0";
                                // A literal "null" from the interprete is parsed as an empty
                                // array, here and just below.
                                rs = new JSONArray(mijsonstring.equals("null") ? "[]" : mijsonstring);
                                for(int j = 0;j<rs.length();j++){
                                    MGET.setJson(rs.getJSONObject(j));
                                    like     = MGET.GETTER("tgusta");
                                    com       = MGET.GETTER("tcomentarios");
                                    Namecategoria = MGET.GETTER("urlAmigablejue");


                                    iequ1jue = MGET.GETTER("iequ1jue");
                                    iequ2jue = MGET.GETTER("iequ2jue");
                                }

                                init_social(Status_megusta,com,like,Namecategoria,mitabla);

                            }
                            if(mijsonstring.equals("null")){
                                rs = new JSONArray();
                                mijsonstring = rs.toString();
                            }

                            // Game detail: rows become juegoNN, mxm decides whether the live-feed
                            // link shows, and for icat 5 and 6 the raw team strings are kept for
                            // estadisticas. The single & evaluates both comparisons, with the same
                            // result as &&.
                            if(Recurso.equals("juegos") & modo.equals("detalle")){
                                mijsonstring = CM.setTipoTimeline("juegoNN",mijsonstring);
                                mxm(iequ1jue, iequ2jue);
                                if(icat.equals("5") ||icat.equals("6")) {
                                    esta_j1 = miinte.getResult("response","e_jug1");
                                    esta_j2 = miinte.getResult("response","e_jug2");
                                    esta_e_j1 = miinte.getResult("response","e_equ");
                                }

                            }

                            // seterItem overrides the row type of player lists chosen by the
                            // roster handlers. It is not cleared here, so later reloads of the
                            // same roster keep that type.
                            if(!seterItem.equals("")  && Recurso.equals("jugadores")){
                                mijsonstring = CM.setTipoTimeline(seterItem,mijsonstring);
                            }

                            // Any non-timeline mxm reply gets the modovista extra and the
                            // mxmnarracionX type; the statistics branch further down may replace
                            // the type again.
                            if(modo.equals("mxm")  && !Recurso.equals("timeline")){
                                mijsonstring = CM.setExtradata("modovista",modovista,mijsonstring);
                                mijsonstring = CM.setTipoTimeline("mxmnarracionX",mijsonstring);
                            }

                            if(modo.equals("listaJuegos") || modo.equals("nada")){
                                mijsonstring = CM.setTipoTimeline("juego",mijsonstring);
                            }

                            // Team roster fills. When a team screen loads its players (not staff),
                            // the raw rows go to the plant table for icat 1 and 2, or to plantB
                            // for 5, 6 and equiposB, before the list is run. These stored rows are
                            // what bp2 to bp4 re-sort later.
                            if(OriginalRecurso.equals("equipos") && Recurso.equals("jugadores")&& !TagTimeline.equals("staff")  && (  icat.equals("1") ||icat.equals("2")) ){
                                DBC.empty_plant();
                                CM.RunDBPlantel(mijsonstring);
                            }

                            if(OriginalRecurso.equals("equipos") && Recurso.equals("jugadores")&& !TagTimeline.equals("staff") && (  icat.equals("5") ||icat.equals("6") ) ){
                                //llenar jugadores en equipoBB
                                DBC.empty_plantB();
                                CM.RunDBPlantelB(mijsonstring);
                            }

                            if(OriginalRecurso.equals("equiposB") && Recurso.equals("jugadores")&& !TagTimeline.equals("staff") ){
                                //llenar jugadores en equipoBB
                                DBC.empty_plantB();
                                CM.RunDBPlantelB(mijsonstring);
                            }

                            // Matchcast rows are typed by category: Jugmatchcast for 1 and 2. For
                            // 5 and 6 they become erroresVB when modo holds the &nada=__ marker,
                            // and disiplinaVB otherwise; other categories are not changed here.
                            if(Recurso.equals("matchcast") && TagTimeline.equals("matchcast")){
                                if (icat.equals("1") ||icat.equals("2") ) {
                                    mijsonstring = CM.setTipoTimeline("Jugmatchcast",mijsonstring);
                                }else if (icat.equals("5")||icat.equals("6") ){
                                    if(modo.equals("&nada=__")){
                                        mijsonstring = CM.setTipoTimeline("erroresVB",mijsonstring);
                                    }else {
                                        mijsonstring = CM.setTipoTimeline("disiplinaVB", mijsonstring);
                                    }
                                }
                            }


                            // For jugadoresB screens the page name is applied once and cleared. A
                            // later general reload therefore has seterItem empty and reaches
                            // traduceDetalleJugador.
                            if(!seterItem.equals("")  && OriginalRecurso.equals("jugadoresB")){
                                mijsonstring = CM.setTipoTimeline(seterItem,mijsonstring);
                                seterItem = "";
                            }


                            //estadisticas
                            if(!seterItem.equals("")  && Recurso.equals("juegos") && (icat.equals("3") || icat.equals("4"))){
                                Log.e("xxxx jugab",seterItem);
                                mijsonstring = CM.setTipoTimeline(seterItem,mijsonstring);
                                seterItem = "";
                            }

                            // Paginaactual gets the page just fetched before the data is run.
                            CM.Paginaactual = pagina;
                            CM.setData(mijsonstring);
                            int numdata = CM.Run();

                            // Fewer than 21 items ends paging: 20 rows turn load-more off, while
                            // 21 keep it on for onLoadMore.
                            if (numdata < 21) {
                                LVcontent.setPullLoadEnable(false);
                            }

                            // After the raw run, team rosters are rerun from the local table with
                            // KILL in between. icat 1 and 2 use shirt-number order as goles rows;
                            // icat 5 and 6 use tc2_a then name as disiplinaVB rows.
                            if(OriginalRecurso.equals("equipos") && Recurso.equals("jugadores")&& !TagTimeline.equals("staff")  && (  icat.equals("1") ||icat.equals("2")) ){
                                String elemento_activo = populate_listview_plantel_bd(1,"goles").toString();
                                CM.setData(elemento_activo);
                                CM.Scontrolador.KILL();
                                CM.Run();
                            }

                            if(OriginalRecurso.equals("equipos") && Recurso.equals("jugadores")&& !TagTimeline.equals("staff") && (  icat.equals("5") ||icat.equals("6") ) ){
                                String elemento_activo = populate_listview_plantel_bdBB(4,"disiplinaVB").toString();
                                CM.setData(elemento_activo);
                                CM.Scontrolador.KILL();
                                CM.Run();
                            }

                            // Extra game-detail blocks after the main rows: a Ver jornada completa
                            // link carrying ijorjue from the first juegos entry (skipped if
                            // missing); a Goles header and narrated goal list when response.goles
                            // is non-empty; and for icat 3 and 4 the two teams' statistic blocks.
                            // icat 5 and 6 add nothing here.
                            if(Recurso.equals("juegos") & modo.equals("detalle")){
                                try{
                                    String data1 = miinte.getResult("response","juegos");
                                    JSONArray miLista = new JSONArray(data1);
                                    JSONObject Hela = new JSONObject();
                                    Hela.put("texto", "Ver jornada completa");
                                    Hela.put("icat", icat);
                                    Hela.put("jornada", miLista.getJSONObject(0).getString("ijorjue"));
                                    CM.Scontrolador.add_element(Hela,74);
                                }catch (Exception e){}

                                String data3 = miinte.getResult("response","goles");
                                JSONArray miLista;
                                if(data3.equals("null")){
                                    miLista = new JSONArray();
                                    data3 = miLista.toString();
                                }

                                try {
                                    miLista = new JSONArray(data3);
                                    if(miLista.length()>0) {
                                        JSONObject Hela = new JSONObject();
                                        Hela.put("label_header", "Goles");
                                        Hela.put("icat", icat);
                                        Hela.put("modo", "Header");
                                        CM.Scontrolador.add_element(Hela,3);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                //detalle del partido
                                data3 = CM.setExtradata("modovista","maximo",data3);
                                data3 = CM.setTipoTimeline("mxmnarracionG",data3);
                                // The page is set to 2 before the goal list runs, while the main
                                // rows ran with Paginaactual equal to pagina.
                                CM.setPage(2);
                                CM.setData(data3);
                                CM.Run();

                                if(icat.equals("5")){

                                }else if(icat.equals("6")){

                                }else if(icat.equals("3") || icat.equals("4")){
                                    //estadisticas del partido
                                    Log.e("categoria",icat);
                                    JSONObject Hela = new JSONObject();
                                    Hela.put("label_header", "Estadísticas del juego");
                                    Hela.put("icat", icat);
                                    Hela.put("modo", "Header");
                                    CM.Scontrolador.add_element(Hela,3);
                                    // e_equ must hold at least two teams. Otherwise the
                                    // JSONException reaches the outer catch after the header was
                                    // already added, and the rest is skipped.
                                    JSONArray equipo = new JSONArray(miinte.getResult("response","e_equ"));

                                    JSONObject equsi = equipo.getJSONObject(0);
                                    JSONObject equno = equipo.getJSONObject(1);

                                    //logos en tamaño mini
                                    imageSrc eliminator = new imageSrc(getResources().getDisplayMetrics(), ImageExtractMode.Mini);
                                    String imagenfull = eliminator.GET_Img(equsi.get("logoequ").toString());
                                    equsi.put("logoequ", imagenfull);
                                    imagenfull = eliminator.GET_Img(equno.get("logoequ").toString());
                                    equno.put("logoequ", imagenfull);

                                    CM.Scontrolador.add_element(null,8);
                                    CM.Scontrolador.add_element(null,56);

                                    //enviar los cuadros
                                    CM.Scontrolador.add_element(equsi,57);
                                    CM.Scontrolador.add_element(equno,57);

                                    //margen
                                    CM.Scontrolador.add_element(null,8);
                                    CM.Scontrolador.add_element(null,48);
                                    CM.Scontrolador.add_element(equsi,44);
                                    CM.Scontrolador.add_element(equno,44);

                                    //margen
                                    equsi.put("jjequ", "xxx");
                                    equno.put("jjequ", "xxx");
                                    CM.Scontrolador.add_element(null,8);
                                    CM.Scontrolador.add_element(null,49);
                                    CM.Scontrolador.add_element(equsi,45);
                                    CM.Scontrolador.add_element(equno,45);

                                    //margen
                                    CM.Scontrolador.add_element(null,8);
                                    CM.Scontrolador.add_element(null,50);
                                    CM.Scontrolador.add_element(equsi,46);
                                    CM.Scontrolador.add_element(equno,46);
                                }

                            }

                        }

                    } catch (JSONException ee) {
                    }
                }
                // Dismissed and primeralectura cleared after every successful reply, whichever
                // path it took.
                pDialog.dismiss();

                //primera lectura
                primeralectura = false;
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                CM.Error_conection();
            }
        });
        queue.add(strReq);
    }

    //detalle del equipo
    private void traduceDetalleEquipo(String response) {

        // Builds the team page: gallery, header, info, shirts, team statistics for icat 3 and 4,
        // then past and upcoming games. The game headers appear only when their lists are
        // non-empty. Header and shirts use Normal images and game logos use Mini ones. Any
        // exception stops the build at that point, and elements already added stay.
        imageSrc eliminator = new imageSrc(getResources().getDisplayMetrics(), ImageExtractMode.Normal);
        imageSrc eliminatorMini = new imageSrc(getResources().getDisplayMetrics(), ImageExtractMode.Mini);
        JSONArray rs;
        interprete miinte;
        JSONObject json = null;

        JsonGETER MJG = new JsonGETER();
        try {
            json = new JSONObject(response);
            miinte = new interprete(json);

            //galeria
            String JsonDATA = "";
            JsonDATA = miinte.getResult("response", "fotos");
            JSONArray galeria;
            // A gallery is added only when response.fotos is not the literal []. Otherwise each
            // team row adds its imagenequ as a single photo element below.
            if(!JsonDATA.equals("[]")){
                try {
                    galeria = new JSONArray(JsonDATA);
                    CM.Scontrolador.add_gallery(galeria);
                } catch (Exception ee) { }
            }


            // datos del equipo
            String JsonDATAs = "";
            JsonDATAs    = miinte.getResult("response", "equipos");

            //Extraccion de likes
            if(primeralectura){
                Status_megusta = miinte.getResult("response","megusta");
                String Namecategoria="";
                JsonGETER MGET = new JsonGETER();
                String com = "0";
                String like = "0";
                rs = new JSONArray(JsonDATAs);
                for(int j = 0;j<rs.length();j++){
                    MGET.setJson(rs.getJSONObject(j));
                    like       = MGET.GETTER("tgusta");
                    com        = MGET.GETTER("tcomentarios");
                    Namecategoria = MGET.GETTER("urlAmigableequ");
                }
                init_social(Status_megusta,com,like,Namecategoria,mitabla);
            }

            //display en pantalla
            rs = new JSONArray(JsonDATAs);
            for (int k = 0; k < rs.length(); k++) {
                JSONObject row = rs.getJSONObject(k);
                MJG.setJson(row);

                //galeria
                if (JsonDATA.equals("[]")) {
                    JSONObject migalleria = new JSONObject();
                    migalleria.put("foto", MJG.GETTER("imagenequ"));
                    CM.Scontrolador.add_element(migalleria, 20);
                }

                //header
                row.put("logoequ", eliminator.GET_Img(MJG.GETTER("logoequ")));
                row.put("modo", "header");
                CM.Scontrolador.add_element(row, 10);

                //all info
                row.put("modo", "allinfo");
                // The info block uses the row's own icat: 5 or 6 gets element 60, all others
                // element 11.
                if(row.getString("icat").equals("5") ||row.getString("icat").equals("6")){
                    CM.Scontrolador.add_element(row, 60);
                }else{
                    CM.Scontrolador.add_element(row, 11);
                }

                //playeras
                JSONObject miplus = new JSONObject();
                miplus.put("playeraequ", eliminator.GET_Img(MJG.GETTER("playeraequ")));
                miplus.put("logoequ", eliminator.GET_Img(MJG.GETTER("logoequ")));
                miplus.put("texto", MJG.GETTER("acercaequ"));
                miplus.put("modo", "playeras");
                CM.Scontrolador.add_element(miplus, 34);

                //mostrar estadisticas del equipo
                if(icat.equals("3") || icat.equals("4")){

                    JSONObject Hela = new JSONObject();
                    Hela.put("label_header", "Estadísticas del equipo");
                    Hela.put("modo", "Header");
                    CM.Scontrolador.add_element(Hela,3);


                    //enviar los cuadros
                    row.put("logoequ", "nada");

                    //estadiisticas
                    CM.Scontrolador.add_element(row,48);
                    CM.Scontrolador.add_element(row,44);

                    CM.Scontrolador.add_element(row,49);
                    CM.Scontrolador.add_element(row,45);

                    CM.Scontrolador.add_element(row,50);
                    CM.Scontrolador.add_element(row,46);

                }
            }

            // juegos anteriores
            JSONArray matchcast;
            // One shared empty object serves as every spacer before and after each game.
            JSONObject finito = new JSONObject();
            JsonDATA = "";
            JsonDATA = miinte.getResult("response", "juegosAnteriores");

            // Past games are added as element 7 and upcoming ones as element 4, each between two
            // element-8 spacers; a missing key makes this parse throw and ends the build.
            matchcast = new JSONArray(JsonDATA);

            //leyenda


            try {
                if (matchcast.length() > 0) {
                    JSONObject Hela = new JSONObject();
                    Hela.put("label_header", "Últimos Juegos");
                    Hela.put("modo", "Header");
                    CM.Scontrolador.add_element(Hela,3);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //loop
            for (int k = 0; k < matchcast.length(); k++) {
                JSONObject row = matchcast.getJSONObject(k);

                row.put("modo", "juego");
                row.put("logoequ1", eliminatorMini.GET_Img(row.getString("logoequ1")));
                row.put("logoequ2", eliminatorMini.GET_Img(row.getString("logoequ2")));

                //marco
                CM.Scontrolador.add_element(finito,8);
                CM.Scontrolador.add_element(row,7);
                //margen
                CM.Scontrolador.add_element(finito,8);
            }


            //juegos proximos
            JsonDATA = "";
            JsonDATA = miinte.getResult("response", "juegosProximos");

            matchcast = new JSONArray(JsonDATA);

            try {
                if (matchcast.length() > 0) {
                    JSONObject Hela = new JSONObject();
                    Hela.put("label_header", "Próximos Juegos");
                    Hela.put("modo", "Header");
                    CM.Scontrolador.add_element(Hela,3);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //loop
            for (int k = 0; k < matchcast.length(); k++) {
                JSONObject row = matchcast.getJSONObject(k);

                row.put("modo", "juego");
                row.put("logoequ1", eliminatorMini.GET_Img(row.getString("logoequ1")));
                row.put("logoequ2", eliminatorMini.GET_Img(row.getString("logoequ2")));

                //marco
                CM.Scontrolador.add_element(finito,8);
                CM.Scontrolador.add_element(row,4);
                //margen
                CM.Scontrolador.add_element(finito,8);
            }
        } catch (Exception e) { }
    }

    /**
     * Builds a news item: an optional gallery, social values from the last noticias row on the
     * first read, then for each row a header with titulonoti and a grey, not bold body element.
     * The body's comentario is the Spanned from Html.fromHtml of textonoti, not a String. Errors
     * end the build silently.
     */
    private void traduceDetalleNoticis(String response) {
        JSONArray rs;
        interprete miinte;
        JSONObject json = null;

        JsonGETER MJG = new JsonGETER();
        try {
            json = new JSONObject(response);
            miinte = new interprete(json);

            //galeria
            String JsonDATA = "";
            JsonDATA = miinte.getResult("response", "fotos");
            JSONArray galeria;
            if(!JsonDATA.equals("[]")){
                try {
                    galeria = new JSONArray(JsonDATA);
                    CM.Scontrolador.add_gallery(galeria);
                } catch (Exception ee) { }
            }


            // datos de la noticia
            String JsonDATAs = "";
            JsonDATAs    = miinte.getResult("response", "noticias");

            //Extraccion de likes
            if(primeralectura){
                Status_megusta = miinte.getResult("response","megusta");
                String Namecategoria="";
                JsonGETER MGET = new JsonGETER();
                String com = "0";
                String like = "0";
                rs = new JSONArray(JsonDATAs);
                for(int j = 0;j<rs.length();j++){
                    MGET.setJson(rs.getJSONObject(j));
                    like       = MGET.GETTER("tgusta");
                    com        = MGET.GETTER("tcomentarios");
                    Namecategoria = MGET.GETTER("urlAmigablenoti");
                }
                init_social(Status_megusta,com,like,Namecategoria,mitabla);
            }

            //display en pantalla
            rs = new JSONArray(JsonDATAs);
            for (int k = 0; k < rs.length(); k++) {
                JSONObject row = rs.getJSONObject(k);
                MJG.setJson(row);

                //header
                JSONObject mylabel = new JSONObject();
                mylabel.put("label_header", MJG.GETTER("titulonoti"));
                mylabel.put("abrirSeccion", "");
                mylabel.put("icat", icat);
                mylabel.put("label_boton", "");
                mylabel.put("modo", "Header");
                CM.Scontrolador.add_element(mylabel, 3);

                JSONObject mynoti = new JSONObject();
                mynoti.put("comentario", Html.fromHtml(MJG.GETTER("textonoti")));
                mynoti.put("color", "#7F7F7F");
                mynoti.put("bolder", "no");
                CM.Scontrolador.add_element(mynoti,16);

            }
        } catch (Exception e) { }
    }

    /**
     * Builds a player page: optional gallery, social values on the first read, and for each player
     * a name header plus Normal-size photo and team logo. A detail element is picked by type: 54
     * for jugadoresB screens, 12 for icat 1 and 2, 61 for 5 and 6, none otherwise. Element 42
     * follows in every case.
     */
    private void traduceDetalleJugador(String response) {
        imageSrc eliminator = new imageSrc(getResources().getDisplayMetrics(), ImageExtractMode.Normal);
        JSONArray rs;
        interprete miinte;
        JSONObject json = null;

        JsonGETER MJG = new JsonGETER();
        try {
            json = new JSONObject(response);
            miinte = new interprete(json);

            //galeria
            String JsonDATA = "";
            JsonDATA = miinte.getResult("response", "fotos");
            JSONArray galeria;
            if(!JsonDATA.equals("[]")){
                try {
                    galeria = new JSONArray(JsonDATA);
                    CM.Scontrolador.add_gallery(galeria);
                } catch (Exception ee) { }
            }


            // datos del jugador
            String JsonDATAs = "";
            JsonDATAs    = miinte.getResult("response", "jugadores");

            //Extraccion de likes
            if(primeralectura){
                Status_megusta = miinte.getResult("response","megusta");
                String Namecategoria="";
                JsonGETER MGET = new JsonGETER();
                String com = "0";
                String like = "0";
                rs = new JSONArray(JsonDATAs);
                for(int j = 0;j<rs.length();j++){
                    MGET.setJson(rs.getJSONObject(j));
                    like       = MGET.GETTER("tgusta");
                    com        = MGET.GETTER("tcomentarios");
                    Namecategoria = MGET.GETTER("urlAmigablejug");
                }
                init_social(Status_megusta,com,like,Namecategoria,mitabla);
            }

            //display en pantalla
            rs = new JSONArray(JsonDATAs);
            for (int k = 0; k < rs.length(); k++) {
                JSONObject row = rs.getJSONObject(k);
                MJG.setJson(row);

                //header
                JSONObject mylabel = new JSONObject();
                mylabel.put("label_header", MJG.GETTER("nombrejug"));
                mylabel.put("abrirSeccion", "");
                mylabel.put("icat", icat);
                mylabel.put("label_boton", "");
                mylabel.put("modo", "Header");
                CM.Scontrolador.add_element(mylabel, 3);

                row.put("imagenjug", eliminator.GET_Img(row.get("imagenjug").toString()));
                row.put("logoequ", eliminator.GET_Img(row.get("logoequ").toString()));

                //detalle de Jugador
                if(OriginalRecurso.equals("jugadoresB")) {
                    CM.Scontrolador.add_element(row, 54);
                }else if(icat.equals("1") ||icat.equals("2")){
                    CM.Scontrolador.add_element(row, 12);
                }else if(icat.equals("5") ||icat.equals("6")){
                    CM.Scontrolador.add_element(row, 61);
                }
                CM.Scontrolador.add_element(row,42);
            }
        } catch (Exception e) {}
    }

    /**
     * Game lineup for the balineacion tab, from a separate matchcast request with icat and
     * idjuego, no spinner and an empty error listener. Both headers use nombrecortoequ1 and
     * nombrecortoequ2 from the last row of response.juego. Each team's players follow with Mini
     * photos, as element 55 for icat 3 and 4 and element 33 otherwise; a parse error stops
     * rendering silently.
     */
    private void populate_listview_detalle_partidos_match() {

        //imagenes mini
        imageSrc eliminator = new imageSrc(getResources().getDisplayMetrics(), ImageExtractMode.Mini);

        //GET json matchcast
        Api InstanApi = new Api(TypeMode.Debug);

        // No page number is sent, so this list is fetched in one request and never paged.
        String Send_aprms = "&icat="+icat+"&idjuego="+idreal;
        String url = InstanApi.getURL(getApplicationContext(),"matchcast", HTTPMethod.Get,Send_aprms);

        //request queue
        RequestQueue queue = SingleQueue.get(contexto);

        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                //EXTRACT JSON STRING
                JSONObject json;
                interprete miinte;
                try {
                    json = new JSONObject(response);
                    miinte = new interprete(json);


                    //equipo1
                    String data = miinte.getResult("response", "juego");

                    JSONArray equipos = new JSONArray(data);
                    String nombre1 = "";
                    String nombre2 = "";
                    for (int k = 0; k < equipos.length(); k++) {
                        JSONObject row = equipos.getJSONObject(k);
                        nombre1 = row.getString("nombrecortoequ1");
                        nombre2 = row.getString("nombrecortoequ2");
                    }

                    JSONObject mylabel = new JSONObject();
                    mylabel.put("label_header", nombre1);
                    mylabel.put("modo", "Header");
                    CM.Scontrolador.add_element(mylabel, 3);


                    //equipo1
                    data = miinte.getResult("response", "matchcast1");
                    JSONArray miLista = new JSONArray(data);
                    for (int k = 0; k < miLista.length(); k++) {
                        JSONObject row = miLista.getJSONObject(k);
                        //ajuste para image
                        String imgifull = eliminator.GET_Img(row.get("imagenjug").toString());
                        row.put("imagenjug", imgifull);

                        //equipos de basquet
                        if(icat.equals("3") || icat.equals("4")){
                            CM.Scontrolador.add_element(row, 55);
                        }else {
                            CM.Scontrolador.add_element(row, 33);
                        }
                    }

                    //equipo2
                    mylabel = new JSONObject();
                    mylabel.put("label_header", nombre2);
                    mylabel.put("modo", "Header");
                    CM.Scontrolador.add_element(mylabel, 3);
                    data = miinte.getResult("response", "matchcast2");
                    miLista = new JSONArray(data);
                    for (int k = 0; k < miLista.length(); k++) {
                        JSONObject row = miLista.getJSONObject(k);

                        //ajuste para image
                        String imgifull = eliminator.GET_Img(row.get("imagenjug").toString());

                        row.put("imagenjug", imgifull);

                        //equipos de basquet
                        if(icat.equals("3") || icat.equals("4")){
                            CM.Scontrolador.add_element(row, 55);
                        }else {
                            CM.Scontrolador.add_element(row, 33);
                        }
                    }
                } catch (Exception ee) {
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        queue.add(strReq);
    }

    //refrescar pulllist
    private void onLoad() {
        // Ends both pull animations and blanks the refresh time label. The callers run it right
        // after starting the reload, not when the reply arrives.
        LVcontent.stopRefresh();
        LVcontent.stopLoadMore();
        LVcontent.setRefreshTime("");
    }

    /**
     * After 500 ms it replays the selected button's click. Server-backed tabs reset pagina to 1
     * and reload, while local sub-pages re-sort the stored rows.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //limpiar
                bselected.callOnClick();
                onLoad();
            }
        }, 500);


    }

    /**
     * After 2000 ms it advances pagina and reloads with the current query, so the next page
     * reaches CM with Paginaactual set to the new number.
     */
    @Override
    public void onLoadMore() {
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
     * Sub-button highlight: b1 gets light grey #b3b3b3 with black text, and the other four get
     * #c8c8c8 with white text. Callers pass the chosen button first.
     */
    private void coloredEquipos(Button b1, Button b2, Button b3, Button b4, Button b5) {
        b1.setBackgroundColor(Color.parseColor("#b3b3b3"));
        b1.setTextColor(Color.parseColor("#000000"));

        b2.setBackgroundColor(Color.parseColor("#c8c8c8"));
        b3.setBackgroundColor(Color.parseColor("#c8c8c8"));
        b4.setBackgroundColor(Color.parseColor("#c8c8c8"));
        b5.setBackgroundColor(Color.parseColor("#c8c8c8"));

        b2.setTextColor(Color.parseColor("#FFFFFF"));
        b3.setTextColor(Color.parseColor("#FFFFFF"));
        b4.setTextColor(Color.parseColor("#FFFFFF"));
        b5.setTextColor(Color.parseColor("#FFFFFF"));
    }


    /**
     * Main tab highlight: bx1 gets the category color with white text, and the other seven get
     * white with black text. It also resets estadisticas to white, hides LL_estadisticas and
     * scrolls the strip fully to derecha or izquierda. Callers that need the statistic strip must
     * show it after this call.
     */
    private void coloredEquipos(Button bx1, Button bx2, Button bx3, Button bx4, Button bx5, Button bx6, Button bx7, Button bx8,HorizontalScrollView horizont,String goto1) {
        LL_estadisticas.setVisibility(View.GONE);
        estadisticas.setBackgroundColor(Color.parseColor("#ffffff"));
        estadisticas.setTextColor(Color.parseColor("#000000"));
        bx1.setBackgroundColor(Color.parseColor(colore));
        bx1.setTextColor(Color.parseColor("#ffffff"));


        bx2.setBackgroundColor(Color.parseColor("#ffffff"));
        bx3.setBackgroundColor(Color.parseColor("#ffffff"));
        bx4.setBackgroundColor(Color.parseColor("#ffffff"));
        bx5.setBackgroundColor(Color.parseColor("#ffffff"));
        bx6.setBackgroundColor(Color.parseColor("#ffffff"));
        bx7.setBackgroundColor(Color.parseColor("#ffffff"));
        bx8.setBackgroundColor(Color.parseColor("#ffffff"));

        bx2.setTextColor(Color.parseColor("#000000"));
        bx3.setTextColor(Color.parseColor("#000000"));
        bx4.setTextColor(Color.parseColor("#000000"));
        bx5.setTextColor(Color.parseColor("#000000"));
        bx6.setTextColor(Color.parseColor("#000000"));
        bx7.setTextColor(Color.parseColor("#000000"));
        bx8.setTextColor(Color.parseColor("#000000"));

        //actuar de deslizar tabbar
        try{
            if(goto1.equals("derecha")) horizont.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            if(goto1.equals("izquierda")) horizont.fullScroll(HorizontalScrollView.FOCUS_LEFT);
        }catch (Exception e){}
    }

    /**
     * Maps category ids "1" to "7" to fixed hex colors, and anything else, including the "0" used
     * when icat is missing, to #B80E16. Every branch returns a #rrggbb string, which callers pass
     * to Color.parseColor.
     */
    private String Colorlelemnto(String Modo) {
        String color = "";
        if (Modo.equals("1")) {
            color =  "#e2231a";
        } else if (Modo.equals("2")) {
            color =  "#b1539d";
        } else if (Modo.equals("3")) {
            color =  "#ff6600";
        } else if (Modo.equals("4")) {
            color =  "#f95050";
        } else if (Modo.equals("5")) {
            color =  "#d79745";
        } else if (Modo.equals("6")) {
            color =  "#e0b230";
        } else if (Modo.equals("7")) {
            color = "#2d6202";
        }else {
            color = "#B80E16";
        }
        return color;
    }


    private void initEstadisticasVB() {

    }

    //envia o retira el me gusta
    private void LIKER(String ider,String tabla,final TextView temporal_incre,final ImageView IV_imagen){
        // Toggles the like on one record. The value sent is the opposite of Status_megusta, so
        // state "0" sends valor=1. On code 200 the counter text is parsed and moved by one (12
        // becomes 13 when liking), the heart icon swapped and the state flipped. Code 101 shows
        // the server message and opens login, and other codes change nothing. A non-numeric
        // counter throws before the state changes, so only the dialog closes.
        final Api InstanApi = new Api(TypeMode.Debug);
        final ProgressDialog pDialog = new ProgressDialog(this.contexto );
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();

        String url;

        String Send_aprms = "operacion=megusta&valor="+ ((Status_megusta.equals("0"))?"1":"0") +"&tabla="+tabla+"&registro="+ider;
        url = InstanApi.getURL(contexto,"operaciones", HTTPMethod.Get,Send_aprms);


        //request
        RequestQueue queue = SingleQueue.get(contexto);

        //get
        StringRequest strReq = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String code;

                //EXTRACT JSON STRING
                JSONObject json;
                interprete miinte;

                try {
                    json = new JSONObject(response);
                    miinte = new interprete(json);
                    code = miinte.getResult("meta", "code");
                    if (code.equals("200")) {

                        //gusta temporal para jugadores y equipos
                        int temporal = Integer.parseInt(temporal_incre.getText().toString());
                        int ID_drawable = 0;
                        if(Status_megusta.equals("0")){
                            ID_drawable = contexto.getResources().getIdentifier("@drawable/ic_gusta1", null, contexto.getPackageName());
                            temporal+=1;
                            Status_megusta = "1";
                        }else{
                            Status_megusta = "0";
                            ID_drawable = contexto.getResources().getIdentifier("@drawable/ic_gusta0", null, contexto.getPackageName());
                            temporal-=1;
                        }
                        Drawable imageo = contexto.getResources().getDrawable(ID_drawable);
                        IV_imagen.setImageDrawable(imageo);
                        temporal_incre.setText(String.valueOf(temporal));

                    } else if (code.equals("400")) {


                    } else if (code.equals("101")) {
                        String mensaje = miinte.getResult("meta", "mensaje");
                        Toast.makeText(contexto, mensaje, Toast.LENGTH_LONG).show();
                        GoLogin();

                    } else if (code.equals("100")) {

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
        queue.add(strReq);
    }

    /**
     * Starts Login_Activity with empty Token and Modo extras and TipoStart normal; this screen is
     * not finished, so it stays on the stack.
     */
    private void GoLogin() {
        Intent intent = new Intent(contexto, Login_Activity.class);
        intent.putExtra("Token", "");
        intent.putExtra("Modo", "");
        intent.putExtra("TipoStart", "normal");
        contexto.startActivity(intent);
    }


    /**
     * Fills the social bar: comment and like counts, a heart icon from megusta ("1" filled,
     * anything else empty), a share button sending a link built from urlshare, and a notification
     * icon from canalitos. It also wires the comment and like areas. tipo is the table kind used
     * by the like request and the comments screen.
     */
    private void init_social(String megusta, final String tcomentario, String tlike, final String urlshare, final String tipo){

        final ImageView IV_noti = (ImageView) findViewById(R.id.IV_noti);
        final TextView TV_megusta = (TextView) findViewById(R.id.TV_LIKE_EQUIPOS);
        TextView TV_COM = (TextView) findViewById(R.id.TV_COM_EQUIPOS);
        final ImageView IV_imagen = (ImageView) findViewById(R.id.IV_GUSTA);
        ImageView IV_SHARED = (ImageView) findViewById(R.id.IV_SHARED);

        fab = (FloatingActionButton) findViewById(R.id.fab);

        //canalitos
        final String cadenaequ = tipo+idreal;

        final int ID_drawable2;
        try {
            if(canalitos.has(cadenaequ)){
                ID_drawable2 = getResources().getIdentifier("@drawable/ic_notificacion1", null, getPackageName());
            }else{
                ID_drawable2 = getResources().getIdentifier("@drawable/ic_notificacion0", null, getPackageName());
            }
            IV_noti.setImageDrawable(getResources().getDrawable(ID_drawable2));
        } catch (Exception e) {
        }

        IV_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canalitos.has(cadenaequ)){
                    JSONObject eliminados = new JSONObject();
                    try {
                        eliminados.put(cadenaequ,"");
                    } catch (Exception e) { }
                }else{
                    JSONObject nuevos = new JSONObject();
                    try {
                        nuevos.put(cadenaequ,"1");
                    } catch (Exception e) { }
                }

                // The screen restarts itself with the same intent, finishing this instance first.
                finish();
                startActivity(getIntent());
            }
        });

        //compartir
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://www.torneo.example/2018/"+urlshare);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        TV_COM.setText(tcomentario);
        TV_megusta.setText(tlike);
        int ID_drawable;
        if (megusta.equals("1")) {
            ID_drawable = getResources().getIdentifier("@drawable/ic_gusta1", null, getPackageName());
        } else {
            ID_drawable = getResources().getIdentifier("@drawable/ic_gusta0", null, getPackageName());
        }
        IV_imagen.setImageDrawable(getResources().getDrawable(ID_drawable));


        final LinearLayout LL_com = (LinearLayout) findViewById(R.id.LL_COM);
        LL_com.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comments screen receives the record id, the table kind and the category.
                Intent comentarioIntent = new Intent(comentActivity.this, ComentariosActivity.class);
                comentarioIntent.putExtra("ider", idreal);
                comentarioIntent.putExtra("tabla", tipo);
                comentarioIntent.putExtra("icat", icat);
                startActivity(comentarioIntent);
            }
        });

        final LinearLayout LL_like = (LinearLayout) findViewById(R.id.LL_LIKE);
        LL_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //like de equipo
                LIKER(idreal,tipo,TV_megusta,IV_imagen);
            }
        });
    }
}
