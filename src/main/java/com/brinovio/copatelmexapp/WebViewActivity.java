/*
 * Fills the header from the intent extras, keeps web links inside the WebView while sending other
 * schemes to outside apps, and then loads the first page it finds, checking url, then video, then
 * recurso. The back button and the back arrow take different routes: the system back key first
 * steps through the WebView's history, while the arrow and its label close the screen at once.
 */
package com.brinovio.copatelmexapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

/**
 * Shows one web page. The page comes from the extra "url"; or "video", a YouTube id; or "recurso"
 * plus "parametros", a backend page built with Api. "titulo", "icat" (header colour) and
 * "textoback" (back label) are optional.
 */
public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Intent intent = getIntent();
        String titulo = intent.getStringExtra("titulo");
        String textoback = intent.getStringExtra("textoback");

        LinearLayout LL_header = (LinearLayout) findViewById(R.id.LL_header);
        // Colorelement maps a null or unknown icat to its default red, so a missing extra still
        // gives the header a colour.
        LL_header.setBackgroundColor(new Colorelement().Colorlelemnto(intent.getStringExtra("icat")));

        TextView tv_titulo = (TextView) findViewById(R.id.TV_TITLE);
        tv_titulo.setText(titulo == null ? "" : titulo);
        TextView tv_back = (TextView) findViewById(R.id.TV_label);
        tv_back.setText(textoback == null ? "Regresar" : textoback);

        View.OnClickListener regresar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.IV_back).setOnClickListener(regresar);
        tv_back.setOnClickListener(regresar);

        webView = (WebView) findViewById(R.id.webView);
        // Overview mode with a wide viewport zooms pages laid out for wide screens out so they fit
        // the screen's width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning true means the WebView never follows a link on its own. http and https
            // links are loaded again in this same view, which builds the history that
            // onBackPressed walks.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    // mail, phone and app links go to whatever app handles them
                    try {
                        // If no installed app handles the scheme, startActivity throws and the
                        // exception is dropped, so the tap does nothing.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                }
                return true;
            }
        });

        // The extras are checked in a fixed order: with both "video" set to abc and "recurso" set,
        // the YouTube watch page for abc is loaded and recurso is ignored.
        String url = intent.getStringExtra("url");
        if (url == null && intent.getStringExtra("video") != null) {
            url = "https://www.youtube.com/watch?v=" + intent.getStringExtra("video");
        }
        if (url == null && intent.getStringExtra("recurso") != null) {
            // getURL uses neither the mode nor the method, so only recurso, parametros and the
            // stored session token shape the address.
            url = new Api(TypeMode.Debug).getURL(this, intent.getStringExtra("recurso"), HTTPMethod.Get,
                    intent.getStringExtra("parametros"));
        }
        // With none of the three extras the WebView stays blank, though the header and back
        // controls still work.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
