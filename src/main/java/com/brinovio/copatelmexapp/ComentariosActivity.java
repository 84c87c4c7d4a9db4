/*
 * Shows and posts the comments for one record, named by the ider, tabla and icat extras. onCreate
 * picks a layout from tabla, wires the pull-to-refresh list to its SuperControlador adapter and a
 * ContentManager, and loads page 1 through populate_listview_general, which fetches a "timeline"
 * URL and hands the JSON to ContentManager. A text comment goes ManagerSender, then an optional
 * Startdialod choice, then public_comentario, whose successful reply resets pagina to 1 and
 * reloads. A photo goes ManagerSenderCamara, then StartdialodCamara, then start_cam. pagina is
 * shared state: refresh resets it, load-more increments it, and each fetch reads it.
 */
package com.brinovio.copatelmexapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.brinovio.copatelmexapp.Framework.Comentador;
import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.InitMenu;
import com.brinovio.copatelmexapp.Framework.imageSrc;
import com.brinovio.copatelmexapp.Framework.userStatus;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.ListViewPro.XListView;
import com.brinovio.copatelmexapp.controladores.SuperControlador;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing IXListViewListener lets the XListView call onRefresh on pull-down and onLoadMore at
 * the bottom. Both run after mHandler delays before they touch pagina.
 */
public class ComentariosActivity extends AppCompatActivity implements XListView.IXListViewListener{


    private Api miApi;

    private XListView LV_superview;
    private SuperControlador miControlador;
    private InitMenu MImenu;
    private userStatus UserSet;
    /**
     * Page number sent as numero_pagina. It starts at 1, and nothing in this class caps it, so
     * each load-more asks for the next higher page.
     */
    private int pagina;
    /**
     * Copied from the intent extras and sent unchanged in every request. tabla must be non-null
     * because onCreate calls equals on it.
     */
    private String ider, tabla,icat;
     private TextView TV_Comentario;
    private ImageView IV_SEND,IV_FOTO,IV_VIDEO, IV_Menu;
    private Handler mHandler;
    /**
     * tipoFelemento is 0 when the text-only layout was chosen and 1 otherwise.
     */
    private int pocisionFelemento = 0, tipoFelemento;

    public Comentador MiCom;
    private ContentManager TimeLineObject;
    /**
     * One dialog is shared by Startdialod and StartdialodCamara. Each call sets new click
     * listeners on its views, so the most recent call decides what its buttons do.
     */
    private  Dialog alerta;
LinearLayout LL_BAKER;

    private Context contexto;
    private static int TAKE_PICTURE=1;
    private imageSrc Csrc;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getExtras returns null when the starter put no extras, so callers must supply ider,
        // tabla and icat.
        Bundle bundle=getIntent().getExtras();
        ider=bundle.getString("ider");
        tabla=bundle.getString("tabla");
        icat=bundle.getString("icat");
        pagina=1;
        MiCom=new Comentador(this);
        mHandler = new Handler();

        // These four tabla values get the text-only layout; any other value gets
        // activity_comentarios.
        if(tabla.equals("noti")||tabla.equals("equ")||tabla.equals("jug")||tabla.equals("jue")){
            setContentView(R.layout.activity_comentarios_texto);
            tipoFelemento=0;
        }else{
            tipoFelemento=1;
            setContentView(R.layout.activity_comentarios);
        }




        MImenu = new InitMenu(this);
         MImenu.setHOMY(false);
        MImenu.RunMenu("0");
        Csrc=new imageSrc();
        contexto=this;
         UserSet=new userStatus("CutPreferenses",this);


        alerta=new Dialog(this);
        alerta.setTitle("¿Cómo deseas publicar?");
        alerta.setContentView(R.layout.dialogo_publicar_como);
        alerta.setCanceledOnTouchOutside(true);


        miApi=new Api(TypeMode.Debug);

        /**DEclaracion de objetos Correspondientes al XML **/
        LV_superview=(XListView)findViewById(R.id.LV_superview);
        /* Creacion del Controlador */
        miControlador=new SuperControlador(contexto,this);
        /* Asignar el controlador al oblisto */
        LV_superview.setAdapter(miControlador);
        LV_superview.setXListViewListener(this);


        TimeLineObject=new ContentManager(LV_superview,contexto,null,this);

        LL_BAKER=(LinearLayout)findViewById(R.id.LL_baker);
        LL_BAKER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView IV_homy=(ImageView)findViewById(R.id.IV_homy);
        IV_homy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        // Page 1 is requested only after TimeLineObject exists, because the reply is handed
        // straight to it.
        populate_listview_general();


        TV_Comentario=(EditText)findViewById(R.id.ET_comentario);
        IV_SEND=(ImageView)findViewById(R.id.IV_SENDER);
        IV_SEND.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ManagerSender();


            }
        });



        // Every tabla except "noti" and "equ" reaches this branch, including "jug" and "jue",
        // which use the text layout. The photo button is wired to ManagerSenderCamara; IV_VIDEO is
        // looked up but gets no listener.
        if(tabla.equals("noti")||tabla.equals("equ")){

        }else{
            IV_VIDEO=(ImageView)findViewById(R.id.IV_VIDEO);
            IV_FOTO=(ImageView)findViewById(R.id.IV_FOTO);
            IV_FOTO.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ManagerSenderCamara();
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 333 is handled. The returning activity must put a "json" extra, which
        // goes both to call_one_refresh and to MiCom.startdialogShare.
        if (resultCode == 333) {

            call_one_refresh(data.getExtras().getString("json"));
            MiCom.startdialogShare(data.getExtras().getString("json"));

        }
    }

    private void call_one_refresh(String Tipoid){
    }

    /**
     * Loads page "pagina" of comments and hands it to TimeLineObject. Each call shows a blocking
     * spinner.
     */
    private void populate_listview_general(){
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();
        // With tabla "noti", ider "15", pagina 2 and icat "3", the query is
        // "modo=comentarios&tabla=noti&registro=15&numero_pagina=2&icat=3". These values are
        // appended as they are, unlike the comment text in public_comentario, which is passed
        // through Uri.encode.
        String URL=miApi.getURL(this,"timeline", HTTPMethod.Get,"modo=comentarios&tabla="+tabla+"&registro="+ider+"&numero_pagina="+pagina+"&icat="+icat);
        RequestQueue requestQueue = SingleQueue.get(this);
        Log.e("comentarios",URL);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try  {
                    JSONObject jobj = new JSONObject(response);

                    interprete interpreter=new interprete(jobj);

                   String jsonResult=interpreter.getResult("response","timeline");
                    Log.e("holaCom",jsonResult);
                    // The interpreter's literal text "null" is swapped for "[]", so setData gets
                    // an empty JSON array instead.
                    if (jsonResult.equals("null")) {
                        jsonResult =  new JSONArray().toString();
                    }
                    // setData must come before Run so that Run works on this page's items.
                    TimeLineObject.setData(jsonResult);
                    TimeLineObject.Run();

                }catch (Exception e){
            }
                // The dismiss sits after the catch so the spinner closes even when the reply does
                // not parse.
                pDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
            }
        });
        requestQueue.add(stringRequest);




    }
    /**
     * Checks run in this order: a user id of "0" opens Login_Activity with request code 100; empty
     * text shows a toast; otherwise the comment is posted directly or through the choice dialog.
     */
    public void ManagerSender(){
        if(!UserSet.getIduser().equals("0")){
            String Texto=TV_Comentario.getText().toString();

            if(!Texto.equals("")){

                int indicador=0;

                // Both checks run, so when getTokenCMS is "1" and geteid is, say, "7", Startdialod
                // is called twice. The second call ("20001") sets the label to "Como " plus the
                // team, and its listener posts with modo "20001".
                if(UserSet.getTokenCMS().equals("1")){
                    Startdialod("20000");
                    indicador=1;
                }
                if(!UserSet.geteid().equals("0")){
                    Startdialod("20001");
                    indicador=1;
                }
                if(indicador==0){
                    // Neither check fired, so the comment is posted with an empty
                    // esOficialPublicar and no dialog.
                    public_comentario(Texto,"");
                }
            }else{
                Toast toast = Toast.makeText(this, "Escribe tu comentario porfavor", Toast.LENGTH_LONG);
                toast.show();
            }

        }else{
            Intent i = new Intent(getApplication(), Login_Activity.class);
            i.putExtra("Token","");
            i.putExtra("Modo","");
            i.putExtra("TipoStart","Return_calback");
            startActivityForResult(i, 100);
        }
    }
    /**
     * Uses the same choice logic as ManagerSender, but with no user-id or text check. Each path
     * ends in start_cam.
     */
    public void ManagerSenderCamara(){

        int indicador=0;

        if(UserSet.getTokenCMS().equals("1")){
            StartdialodCamara("20000");
            indicador=1;
        }
        if(!UserSet.geteid().equals("0")){
            StartdialodCamara("20001");
            indicador=1;
        }
        if(indicador==0){
            start_cam("");
        }
    }


    /**
     * post defers setSelection to the view's message queue, so it runs after pending layout.
     */
    private void scrollMyListViewToBottom(final int posicion) {
        LV_superview.post(new Runnable() {
            @Override
            public void run() {
                LV_superview.setSelection(posicion);
            }
        });
    }


    /**
     * esOficialPublicar is "" when posting as oneself, or the Startdialod modo when the second
     * option is chosen.
     */
    private void public_comentario(final String Comentario, final String esOficialPublicar){

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();
        // Only the text is encoded: "hola mundo" is sent as "hola%20mundo", so spaces and "&"
        // cannot break the query.
        String URL=miApi.getURL(this,"operaciones", HTTPMethod.Get,"operacion=comentario&valor=agregar&tabla="+tabla+"&registro="+ider+"&texto="+Uri.encode(Comentario)+"&esOficialPublicar="+esOficialPublicar+"&icat="+icat);
        RequestQueue requestQueue = SingleQueue.get(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The dialog is closed for any server reply, including a non-200 code; the field
                // is cleared only once the comment is posted, so a refused one stays to retry.
                alerta.cancel();
                try  {
                    JSONObject jobj = new JSONObject(response);
                    interprete interpreter=new interprete(jobj);
                    String JsonResul=interpreter.getResult("meta","code");
                    // Only on meta code "200" is the list emptied and reloaded from page 1, as a
                    // refresh does.
                    if( JsonResul.equals("200")){

                            TV_Comentario.setText("");
                            pagina=1;
                            TimeLineObject.Scontrolador.KILL();
                            populate_listview_general();

                    }else{

                    }




                }catch (Exception e){
                }
                pDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the spinner closes. The choice dialog stays open and the
                // typed text is kept.
                pDialog.dismiss();
            }
        });
        requestQueue.add(stringRequest);



    }

    /**
     * Fills the shared dialog for a text comment. modo is "20000" or "20001", which set the second
     * option's label and are passed on as esOficialPublicar.
     */
    public void Startdialod(final String modo){
        TextView TV_cancelardialog;
        TextView TV_YO;
        TextView TV_ADMIN;

        TV_cancelardialog=(TextView)alerta.findViewById(R.id.TV_cancelardialog);
        TV_YO=(TextView)alerta.findViewById(R.id.TV_YO);
        TV_ADMIN=(TextView)alerta.findViewById(R.id.TV_ADMIN);
        TV_cancelardialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerta.cancel();
            }
        });
        // The text is read once, when the dialog opens, so edits made while it is showing are not
        // posted.
        final String Texto=TV_Comentario.getText().toString();

        if(modo.equals("20000")){
            TV_ADMIN.setText("Como Administrador (info oficial)");
        }
        if(modo.equals("20001")){
            TV_ADMIN.setText("Como "+UserSet.getteam());
        }

        TV_YO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is not closed here; public_comentario cancels it when the server
                // replies.
                public_comentario(Texto,"");
            }
        });
        TV_ADMIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              public_comentario(Texto,modo);
            }
        });
        alerta.show();


    }
    /**
     * Opens PostimgActivity with request code 100. "return" set to "si" is how its result can come
     * back to onActivityResult.
     */
    private void start_cam(String modo){
        Intent i = new Intent(getApplication(), PostimgActivity.class);
        i.putExtra("modo", modo);
        i.putExtra("ider", ider);
        i.putExtra("tabla", tabla);
        i.putExtra("return", "si");
        i.putExtra("forzado", "no");
        startActivityForResult(i, 100);

    }
    public void StartdialodCamara(final String modo){
        TextView TV_cancelardialog;
        TextView TV_YO;
        TextView TV_ADMIN;

        TV_cancelardialog=(TextView)alerta.findViewById(R.id.TV_cancelardialog);
        TV_YO=(TextView)alerta.findViewById(R.id.TV_YO);
        TV_ADMIN=(TextView)alerta.findViewById(R.id.TV_ADMIN);
        TV_cancelardialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alerta.cancel();
            }
        });
        final String Texto=TV_Comentario.getText().toString();

        if(modo.equals("20000")){
            TV_ADMIN.setText("Como Administrador (info oficial)");
        }
        if(modo.equals("20001")){
            TV_ADMIN.setText("Como "+UserSet.getteam());
        }

        TV_YO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // start_cam does not touch the dialog, so each option closes it here.
                start_cam("");
                alerta.dismiss();
            }
        });
        TV_ADMIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_cam(modo);
                alerta.dismiss();
            }
        });
        alerta.show();


    }
    /**
     * Stops the list's refresh and load-more indicators. The callers run it right after starting a
     * fetch, not after its reply.
     */
    private void onLoad() {
        LV_superview.stopRefresh();
        LV_superview.stopLoadMore();
        LV_superview.setRefreshTime("");
    }
    @Override
    public void onRefresh() {
        // After 500 ms, resets to page 1 and re-enables load-more. KILL runs on the list
        // controller before the fetch, so the new page 1 is what gets shown.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pagina=1;
                TimeLineObject.Scontrolador.KILL();
                LV_superview.setPullLoadEnable(true);
                populate_listview_general();
                onLoad();
            }
        }, 500);
    }
    @Override
    public void onLoadMore() {
        // After 2000 ms, advances the page: pagina 1 becomes 2 and numero_pagina=2 is requested.
        // pagina stays advanced even if that fetch fails.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pagina++;
               populate_listview_general();
                onLoad();
            }
        }, 2000);
    }
}
