/*
 * Category home screen built on a RecyclerView with swipe-to-refresh. The "icat" extra (default
 * "0") picks the header shield, the header color from Colorelement, the side menu and the query
 * sent for "homeDeHomes2019". onCreate resets the local database, and init then wires the buttons
 * and gives InternetResources a ContentManager bound to the RecyclerView to run the request. The
 * swipe gesture always reloads through IR.RefreshLoader. The top icon reloads the same way on
 * category "0", and on any other category it returns to category "0".
 */
package com.brinovio.copatelmexapp;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.DB_control;
import com.brinovio.copatelmexapp.Framework.InitMenu;
import com.brinovio.copatelmexapp.adapters.MainRecyclerAdapter;
import com.brinovio.copatelmexapp.conections.InternetResources;

public class NewMainActivity extends AppCompatActivity {
    private ImageView iv_reload, iv_menu, iv_brinovio, iv_claro, IV_Escudo;
    private RecyclerView RV;
    private Activity contexto;
    private ContentManager CM;
    private DB_control mi_base;
    /**
     * Category id taken from the "icat" extra. "0" is the general home and is the default when the
     * extra is absent.
     */
    private String cat;
    /**
     * Color that Colorelement returns for cat, painted on the LL_COLORED header in init.
     */
    private int colorcat;
    private Intent datos;
    private InitMenu MImenu;
    /**
     * Runs the network loading for CM; both reload paths call its RefreshLoader.
     */
    private InternetResources IR;
    private SwipeRefreshLayout swipeContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        this.cat = "0";
        this.colorcat = 0;
        this.contexto = this;
        this.datos = getIntent();
        SQLiteDatabase Base = openOrCreateDatabase("temperansT",MODE_PRIVATE,null);
        mi_base = new DB_control(Base);
        mi_base.Db_initialize();
        mi_base.empty();
        // The handle is closed right after the reset because nothing else in this class uses it.
        Base.close();
        this.IV_Escudo = (ImageView) findViewById(R.id.IV_Escudo);
        if(datos.hasExtra("icat")){
            cat = datos.getStringExtra("icat");
        }

        // Categories 1, 2, 5, 6 and 7 each have their own shield. Any other value, including "0",
        // keeps the image set in the layout.
        if(cat.equals("1")){
            this.IV_Escudo.setImageResource(R.drawable.ic_logores1);
        }
        else if(cat.equals("2")){
            this.IV_Escudo.setImageResource(R.drawable.ic_logores2);
        }
        else if(cat.equals("5")){
            this.IV_Escudo.setImageResource(R.drawable.ic_logores5);
        }
        else if(cat.equals("6")){
            this.IV_Escudo.setImageResource(R.drawable.ic_logores6);
        }
        else if(cat.equals("7")){
            this.IV_Escudo.setImageResource(R.drawable.ic_logores7);
        }
        this.colorcat = new Colorelement().Colorlelemnto(cat);
        this.MImenu = new InitMenu(contexto);
        this.MImenu.setHOMY(false);
        this.MImenu.RunMenu(cat);
        init();
    }
    private void init(){
        LinearLayout LL1 = (LinearLayout)findViewById(R.id.LL_COLORED);
        LL1.setBackgroundColor(this.colorcat);
        this.iv_reload = (ImageView)findViewById(R.id.IV_RELOAD);
        this.iv_menu = (ImageView)findViewById(R.id.IV_Menu);
        this.iv_claro = (ImageView) findViewById(R.id.IV_CLARO);
        this.iv_brinovio = (ImageView) findViewById(R.id.IV_BRINOVIO);
        // Outside the home category the reload icon shows a home image, matching its different
        // click action below.
        if(!this.cat.equals("0")){
            this.iv_reload.setImageResource(R.drawable.ic_home);
        }
        // En el home recarga; en otra categoría regresa al home
        this.iv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cat.equals("0")) {

                IR.RefreshLoader();
                }
                else{
                    // CLEAR_TOP removes the activities above an existing NewMainActivity in the
                    // task. With the default launch mode, that instance is then recreated with
                    // icat "0" rather than another one being stacked.
                    Intent myIntent = new Intent(contexto, NewMainActivity.class);
                    myIntent.putExtra("icat", "0");
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(myIntent);
                }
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
        // Deslizar hacia abajo recarga el contenido
        this.swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        this.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                IR.RefreshLoader();
            }
        });
        this.swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        this.RV = (RecyclerView)findViewById(R.id.rv);
        LinearLayoutManager LLM = new LinearLayoutManager(this.contexto,OrientationHelper.VERTICAL,false);
        this.RV.setLayoutManager(LLM);
        // Lets the RecyclerView skip resizing itself when its content changes.
        this.RV.setHasFixedSize(true);
        MainRecyclerAdapter adapter_recyc = new MainRecyclerAdapter(this.contexto);
        this.RV.setAdapter(adapter_recyc);
        // ContentManager receives the RecyclerView, which already has its adapter, and the
        // category below, so it fills this list for that category.
        this.CM = new ContentManager(this.RV,this.getApplicationContext(),"",this.contexto);
        this.CM.setICAT(cat);
        this.IR = new InternetResources(CM,true,this.contexto);
        this.IR.set_swipeContainer(swipeContainer);
        // Initial load: "homeDeHomes2019" with "icat=" plus the category, for example "icat=5" for
        // category 5.
        this.IR.Run("homeDeHomes2019","icat="+cat);
    }
}
