/*
 * Shows one category's content list with a title bar, side menu and pull-to-refresh, driven by the
 * extras of the starting Intent. onCreate reads those extras into fields before init runs. init
 * then wires the views, builds the list holder and the IR loader, and only after IR exists calls
 * LoadInicial and initBotones, which both call into it. The first load fetches Recurso with the
 * extra query plus the category. In reading modes 1 and 2 a row of three tab buttons clears the
 * list and reloads it with other resources and interpreter codes, while a two-button radio group
 * switches the match view between interpreter codes 7 and 72.
 */
package com.brinovio.copatelmexapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.InitMenu;
import com.brinovio.copatelmexapp.adapters.MainRecyclerAdapter;
import com.brinovio.copatelmexapp.conections.InternetResources;

public class genericActivity extends AppCompatActivity  {

    private Activity contexto;
    private RecyclerView RV;
    private ContentManager CM;
    private  InternetResources IR;
    private SwipeRefreshLayout swipeContainer ;
    private Colorelement COE;
    private TextView TV_titulo;
    private LinearLayout LL_back;
    private ImageView IV_back;
    private ImageView IV_home;
    /**
     * Category colour from Colorelement, computed once in init and reused for the title bar, the
     * selected tab background and the tab label text.
     */
    private int colorp;


    /**
     * These defaults are replaced in onCreate by the Intent extras; getStringExtra gives null for
     * any extra the caller leaves out, and getIntExtra falls back to 0 for modolectura.
     */
    private String Cat = "0";
    private String Recurso = "";
    private String  idreal = "";
    private String titulo = "";
    private String extra = "";
    /**
     * Only modes 1 and 2 make the tab row visible and attach tab listeners; the value is also
     * handed to IR.SettipoInterprete for every initial load.
     */
    private int modolectura = 0;
    private String timelinetag = "";

  private  InitMenu MImenu;

    private ImageView iv_menu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        contexto = this;

        Intent intent = getIntent();
        Cat = intent.getStringExtra("icat");
        Recurso = intent.getStringExtra("recurso");
        idreal = intent.getStringExtra("idreal");
        titulo = intent.getStringExtra("titulo");
        extra = intent.getStringExtra("extra");
        modolectura = intent.getIntExtra("modolectura",0);
        timelinetag = intent.getStringExtra("timelinetag");

        // The menu is created before init so that MImenu already exists when the menu icon
        // listener set in init is clicked; it receives the category through RunMenu.
        MImenu   = new InitMenu(contexto);
        MImenu.setHOMY(false);
        MImenu.RunMenu(Cat);
        init();

    }
    private void init(){

        iv_menu = (ImageView)findViewById(R.id.IV_Menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MImenu.RunSlice();
            }
        });

        IV_home =(ImageView)findViewById(R.id.IV_HOME);
        IV_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP finishes every activity above an existing
                // NewMainActivity in the task, this one included, so Home does not keep piling
                // screens on the back stack.
                Intent i = new Intent(getApplicationContext(), NewMainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });


        RV = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager llmanager = new LinearLayoutManager(contexto, LinearLayoutManager.VERTICAL, false);
        RV.setLayoutManager(llmanager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip a relayout on each update.
        RV.setHasFixedSize(true);
        MainRecyclerAdapter RCadapter = new MainRecyclerAdapter(contexto);
        RV.setAdapter(RCadapter);
        // CM is given the list and the category here, before IR is built on top of it further
        // down.
        CM = new ContentManager(RV , getApplicationContext(), "",contexto);
        CM.setICAT(Cat);

        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // The listener reads the IR field when a refresh happens, not when it is registered, so
        // assigning IR a few lines later is enough as long as no refresh fires in between.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                IR.RefreshLoader();
            }
        });

        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Every later load in this class, from the first load, the tabs, the radio group and
        // pull-to-refresh, goes through this single instance, which gets the swipe container,
        // timeline tag and category before its first Run.
        IR = new InternetResources(CM, true,contexto);
        IR.set_swipeContainer(swipeContainer);

        IR.SetTimelineTag(timelinetag);
        IR.SetIcat(Cat);

        COE = new Colorelement();
        colorp = COE.Colorlelemnto(Cat);

        TV_titulo = (TextView) findViewById(R.id.TV_TITULO);
        LL_back = (LinearLayout) findViewById(R.id.LL_BACK);
        IV_back = (ImageView) findViewById(R.id.IV_BACK);
        // findViewById returns the same Home view as the earlier lookup, so the listener attached
        // above stays in place.
        IV_home = (ImageView)findViewById(R.id.IV_HOME);

        IV_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LL_back.setBackgroundColor(colorp);
        TV_titulo.setText(titulo);
        // The category is appended once and the result kept in extra, so later reloads from the
        // first tab reuse it without adding icat again; for example extra "page=1" with Cat "3"
        // becomes "page=1&icat=3".
        extra = extra +"&icat="+Cat;
        LoadInicial(extra);
        initBotones();


    }
    private void LoadInicial(String Extra){


        // The interpreter type is set before Run so the reply is read in the current mode; this
        // resets it to modolectura, replacing any code 7, 11, 12, 21, 22 or 72 left by a tab.
        IR.SettipoInterprete(modolectura);
        IR.Run(Recurso, Extra);
    }

    private void initBotones(){
        RadioButton RB01 = (RadioButton)findViewById(R.id.btn1);
        RadioButton RB02 = (RadioButton)findViewById(R.id.btn2);
        final RadioGroup RG = (RadioGroup)findViewById(R.id.radioGroup);

        final LinearLayout LL_titulos = (LinearLayout) findViewById(R.id.LL_titulos);
        final LinearLayout LL_JUGADORES_VOLJUEGO = (LinearLayout) findViewById(R.id.LL_JUGADORES_VOLJUEGO);

        final LinearLayout LL_OPCIONES = (LinearLayout) findViewById(R.id.LL_juegos);
        final LinearLayout LL_match = (LinearLayout)findViewById(R.id.LL_match);
        final Button bp1 = (Button) findViewById(R.id.bp1);
        final Button bp2 = (Button)findViewById(R.id.bp2);
        final Button bp3 = (Button)findViewById(R.id.bp3);

        TextView labeltitulo = (TextView) findViewById(R.id.tv_pnu);

        // Mode 2 relabels tabs two and three; the category check below runs afterwards, so for
        // categories 5 and 6 the third tab reads Estadisticas even in mode 2.
        if(modolectura == 2){
            bp2.setText("Alineaciones");
            bp3.setText("Juegos");
        }


        // categorias 5 y 6: sin segunda pestaña
        if(Cat.equals("5") || Cat.equals("6")){
            bp2.setVisibility(View.GONE);
            bp3.setText("Estadisticas");
        }
        // Tab one starts highlighted in the category colour; each listener below highlights its
        // own button and resets the other two to tabs_back and tabs_text_un, so exactly one tab
        // looks selected at a time.
        if(modolectura==1 || modolectura==2) {
            LL_OPCIONES.setVisibility(View.VISIBLE);

            bp1.setBackgroundColor(colorp);
            bp1.setTextColor(Color.parseColor("#FFFFFF"));
            labeltitulo.setTextColor(colorp);

            final View.OnClickListener s1 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    bp1.setBackgroundColor(colorp);
                    bp1.setTextColor(getResources().getColor(R.color.tab_text));

                    bp2.setBackgroundColor(getResources().getColor(R.color.tabs_back));
                    bp2.setTextColor(getResources().getColor(R.color.tabs_text_un));

                    bp3.setBackgroundColor(getResources().getColor(R.color.tabs_back));
                    bp3.setTextColor(getResources().getColor(R.color.tabs_text_un));

                    // The list is cleared before every tab reload; this tab then repeats the first
                    // load and hides all three extra header sections.
                    IR.CLEAR();
                    LoadInicial(extra);
                    LL_match.setVisibility(View.GONE);
                    LL_titulos.setVisibility(View.GONE);
                    LL_JUGADORES_VOLJUEGO.setVisibility(View.GONE);
                }
            };
            bp1.setOnClickListener(s1);
            final View.OnClickListener s2 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bp2.setBackgroundColor(colorp);
                    bp2.setTextColor(getResources().getColor(R.color.tab_text));

                    bp1.setBackgroundColor(getResources().getColor(R.color.tabs_back));
                    bp1.setTextColor(getResources().getColor(R.color.tabs_text_un));

                    bp3.setBackgroundColor(getResources().getColor(R.color.tabs_back));
                    bp3.setTextColor(getResources().getColor(R.color.tabs_text_un));
                    IR.CLEAR();

                    // Mode 2 asks matchcast by player, using idreal as idjugador with interpreter
                    // 21 and the titles header; otherwise it asks the minute-by-minute juegos
                    // data, using idreal as idjuego with interpreter 7 and the match header.
                    if (modolectura == 2){

                        LL_match.setVisibility(View.GONE);
                        LL_titulos.setVisibility(View.VISIBLE);

                        IR.SettipoInterprete(21);
                        IR.Run("matchcast", "&icat="+Cat+"&idjugador="+idreal);
                    }
                    else
                    {

                        LL_match.setVisibility(View.VISIBLE);
                        LL_titulos.setVisibility(View.GONE);
                        IR.SettipoInterprete(7);
                        IR.Run("juegos", "modo=mxm&idjuego=" + idreal + "&mxmActual=&minutomxm=&icat=" + Cat + "&modo2=mxm");
                        // Resets the sub-tab to btn1; RadioGroup reports only real changes, so if
                        // btn2 was checked the listener below also fires and repeats the same
                        // minute-by-minute request with interpreter 7.
                        RG.check(R.id.btn1);
                    }
                }
            };
            bp2.setOnClickListener(s2);

            final View.OnClickListener s3 = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bp3.setBackgroundColor(colorp);
                    bp3.setTextColor(getResources().getColor(R.color.tab_text));

                    bp2.setBackgroundColor(getResources().getColor(R.color.tabs_back));
                    bp2.setTextColor(getResources().getColor(R.color.tabs_text_un));

                    bp1.setBackgroundColor(getResources().getColor(R.color.tabs_back));
                    bp1.setTextColor(getResources().getColor(R.color.tabs_text_un));

                    IR.CLEAR();

                    // Mode 1 treats idreal as a game id: categories 5 and 6 ask juegos in detalle
                    // mode with interpreter 12 and the players header, others ask matchcast with
                    // interpreter 11 and the titles header. The else branch can only be mode 2,
                    // since tab listeners exist only for modes 1 and 2, and asks juegos by player
                    // with interpreter 22.
                    if (modolectura == 1){

                        LL_match.setVisibility(View.GONE);
                        LL_titulos.setVisibility(View.VISIBLE);
                        LL_JUGADORES_VOLJUEGO.setVisibility(View.GONE);
                        if (Cat.equals("5") || Cat.equals("6")) {
                            IR.SettipoInterprete(12);
                            LL_titulos.setVisibility(View.GONE);
                            LL_JUGADORES_VOLJUEGO.setVisibility(View.VISIBLE);
                            IR.Run("juegos","&modo=detalle&icat="+Cat+"&idjuego="+idreal);

                        }
                        else
                        {
                            IR.SettipoInterprete(11);
                            IR.Run("matchcast", "&icat="+Cat+"&idjuego="+idreal);
                        }
                    }
                    else
                    {
                        LL_match.setVisibility(View.GONE);
                        LL_titulos.setVisibility(View.GONE);
                        IR.SettipoInterprete(22);
                        IR.Run("juegos", "&icat="+Cat+"&idjugador="+idreal);
                    }
                }
            };
            bp3.setOnClickListener(s3);

        }


        // Attached in every mode, unlike the tabs. Both options send the identical juegos mxm
        // query and differ only in interpreter code 7 or 72; the checked button gets the darker
        // grey with black text and the other the lighter grey with white text.
        RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn1){
                    RB01.setBackgroundColor(Color.parseColor("#b3b3b3"));
                    RB02.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    RB01.setTextColor(Color.parseColor("#000000"));
                    RB02.setTextColor(Color.parseColor("#FFFFFF"));
                    IR.SettipoInterprete(7);
                    IR.Run("juegos", "modo=mxm&idjuego=" + idreal + "&mxmActual=&minutomxm=&icat=" + Cat + "&modo2=mxm");

                }
                else{
                    RB02.setBackgroundColor(Color.parseColor("#b3b3b3"));
                    RB01.setBackgroundColor(Color.parseColor("#c8c8c8"));
                    RB02.setTextColor(Color.parseColor("#000000"));
                    RB01.setTextColor(Color.parseColor("#FFFFFF"));
                    IR.SettipoInterprete(72);
                    IR.Run("juegos", "modo=mxm&idjuego=" + idreal + "&mxmActual=&minutomxm=&icat=" + Cat + "&modo2=mxm");
                }
            }
        });

    }

}
