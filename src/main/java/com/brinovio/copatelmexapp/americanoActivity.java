/*
 * Shows one category's page inside the app. onCreate reads the title, category code and back-label
 * extras, builds the side menu for that category and wires the menu and back icons. It then loads
 * the optional "url" extra into a WebView. Links tapped in the page open in the same WebView.
 * Colorlelemnto maps the category code to a hex colour, which is stored in colore.
 */
package com.brinovio.copatelmexapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.InitMenu;
import com.brinovio.copatelmexapp.Framework.RunnerActivitie;
import com.brinovio.copatelmexapp.ListViewPro.XListView;

public class americanoActivity extends AppCompatActivity {

    private String Titulo;
    private String icat;
    private Context contexto;
    private int pagina;
    private InitMenu MImenu;
    private RunnerActivitie RA;
    private LinearLayout LL_contenedor;
    private ImageView iv_menu;
    private String colore;
    private ImageView IV_back;
    private TextView tv_titulo;

    private ContentManager CM;
    private Handler mHandler;
    private XListView LVcontent;
    private String Recurso;
    private String adicional;
    private String TagTimeline;
    private String modo;
    private TextView tv_tituloBack;

    private String textback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_americano);

        // The extras bundle must exist, and "icat" must be non-null, because Colorlelemnto calls
        // equals on it.
        Bundle extras = getIntent().getExtras();
        Titulo = extras.getString("titulo");
        icat = extras.getString("icat");
        textback = extras.getString("textoback");

        colore = Colorlelemnto(icat);

        MImenu = new InitMenu(this);
        // The same category code that picks the colour is passed to the menu, so the menu icon
        // below slides out the menu built for this category.
        MImenu.setHOMY(true);
        MImenu.RunMenu(icat);

        contexto = this;
        pagina=1;
        tv_titulo = (TextView) findViewById(R.id.TV_TITLE);
        tv_titulo.setText(Titulo);

        tv_tituloBack = (TextView) findViewById(R.id.TV_label);
        tv_tituloBack.setText(textback);


        iv_menu =  (ImageView) findViewById(R.id.IV_Menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MImenu.RunSlice();
            }
        });

        IV_back =  (ImageView) findViewById(R.id.IV_back);
        IV_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        WebView myWebView = (WebView) findViewById(R.id.webView);

        // JavaScript and wide-viewport overview mode are enabled so that full desktop-width pages
        // fit the screen.
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);

        myWebView.setWebViewClient(new WebViewClient() {

            // Returning true after loading the URL keeps every link inside this WebView. Unlike
            // the other web screens, this one shows no progress dialog.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

            public void onPageFinished(WebView view, String url) {

            }
        });

        Intent intent = getIntent();
        // Without a "url" extra the WebView stays blank, and nothing else is loaded.
        if(intent.hasExtra("url")){
            myWebView.loadUrl(intent.getStringExtra("url"));
        }

    }


    /**
     * Codes "1" to "4" each get their own colour, and any other code falls back to #B80E16. For
     * example, "3" gives #ff6600 and "7" gives #B80E16. A null code throws on the first equals.
     */
    private String Colorlelemnto(String codigo)
    {
        String color="#B80E16";

        if (codigo.equals("1")) color = "#e2231a";
        else if (codigo.equals("2")) color = "#b1539d";
        else if (codigo.equals("3")) color = "#ff6600";
        else if (codigo.equals("4")) color = "#f95050";

        return color;
    }

}
