/*
 * Turns a tapped JSON item into navigation: Executor reads the item's type from "tipotimeline"
 * and, for each type, builds an Intent with extras for one of the app's screens, opens a web page
 * through GoWEB or GoWEBLOAD, or, for "relacion" items, shows a chooser dialog. Every launch goes
 * through the Activity given to the constructor. The "icat" value of the last item passed to
 * Executor is kept in a field. Go_execute, reached from the chooser directly or on a later tap,
 * reads it from there, so Executor must run first. A type that matches no branch does nothing.
 */
package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.ComentariosActivity;
import com.brinovio.copatelmexapp.FotoActivity;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.Login_Activity;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.SecondActivity;
import com.brinovio.copatelmexapp.TimeActivity;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.americanoActivity;
import com.brinovio.copatelmexapp.comentActivity;
import com.brinovio.copatelmexapp.controladores.SuperControlador;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RunnerActivitie {

    /**
     * Host screen. It is the context for every startActivity call and the owner of the chooser
     * Dialog, and it is set once by the constructor.
     */
    private Activity activity;
    /**
     * Category id copied from the latest item handed to Executor. Go_execute and the chooser's
     * click handler read it later, so it reflects whatever Executor saw last.
     */
    private String icat;

    public RunnerActivitie(Activity activity) {
        this.activity=activity;
    }

    /**
     * Each branch handles one type or a group of types that share a destination. "idreal" becomes
     * both the query fragment in "adicional" and the "idreal" extra; for example, idreal 15 on a
     * "juego" item gives "&idjuego=15".
     */
    public void Executor(JSONObject x) {
        JsonGETER e = new JsonGETER();
        e.setJson(x);
        String tp = e.GETTER("tipotimeline");
        String idremo = e.GETTER("idreal");
        icat= e.GETTER("icat");

        // Title rows act only when they carry "abrirSeccion". Its value picks one of three
        // sections, any other value does nothing, and any exception thrown while building the
        // Intent is swallowed.
        if (tp.equals("titulo")) {
            if (x.has("abrirSeccion")) {
                try {
                    String modo=e.GETTER("abrirSeccion");

                    // Upcoming and previous games both open SecondActivity with the same extras
                    // except "modo" and "titulo". These Intents are built from the application
                    // context and flagged NEW_TASK, while the news section is built from the
                    // activity itself.
                    if(modo.equals("juegosProximos")==true){
                        Intent intent = new Intent(activity.getApplicationContext(), SecondActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("icat",e.GETTER("icat"));
                        intent.putExtra("Recurso", "juegos");
                        intent.putExtra("modo", "juegosProximos");
                        intent.putExtra("titulo", "Próximo Juegos");
                        intent.putExtra("tag", "timeline");
                        intent.putExtra("adicional", "");
                        activity.startActivity(intent);
                    }else {
                        if(modo.equals("noticias")){
                            Intent intent = new Intent(activity, TimeActivity.class);
                            intent.putExtra("adicional", "");
                            intent.putExtra("icat",e.GETTER("icat"));
                            intent.putExtra("Recurso", "timeline");
                            intent.putExtra("modo", "noti");
                            intent.putExtra("titulo", "Noticias");
                            intent.putExtra("tag", "timeline");
                            intent.putExtra("textoback","Regresar");
                            activity.startActivity(intent);
                        }else {
                            if(modo.equals("juegosPrevios")==true){
                                Intent intent = new Intent(activity.getApplicationContext(), SecondActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("icat",e.GETTER("icat"));
                                intent.putExtra("Recurso", "juegos");
                                intent.putExtra("modo", "juegosPrevios");
                                intent.putExtra("titulo", "Juegos Previos");
                                intent.putExtra("tag", "timeline");
                                intent.putExtra("adicional", "");
                                activity.startActivity(intent);
                            }
                        }
                    }

                } catch (Exception r) {
                }
            }

        } else if (tp.equals("juego") || tp.equals("juegoJor")) {
            // Game rows open the shared detail screen. The title joins both short team names, so
            // "ABC" and "XYZ" become "ABC vs XYZ".
            Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
            intent.putExtra("adicional", "&idjuego=" + idremo);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "detalle");
            intent.putExtra("titulo", e.GETTER("nombrecortoequ1") + " vs " + e.GETTER("nombrecortoequ2"));
            intent.putExtra("tag", "juegos");
            intent.putExtra("idreal", idremo);
            intent.putExtra("tabla", "jue");
            intent.putExtra("textoback","Regresar");
            activity.startActivity(intent);
        } else if (tp.equals("govideo")) {
            // The video code is appended to a YouTube watch address and opened inside the in-app
            // WebViewActivity.
            GoWEB("https://www.youtube.com/watch?v=" + e.GETTER("code"));
        } else if (tp.equals("GoWEB")) {
            GoWEB(e.GETTER("url"));
        } else if (tp.equals("juegoJorT")) {
            // Prefers the on-demand address. The live stream address from "ustreamjue" is opened
            // only when the on-demand one is an empty string, even if the stream address is empty
            // too.
            if (e.GETTER("ondemandjue").equals("") == false) {
                GoWEB(e.GETTER("ondemandjue"));
            } else {
                GoWEB(e.GETTER("ustreamjue"));
            }
        } else if (tp.equals("fases")) {
            // A matchday row lists its games: the id goes out as "&idjornada=" and the matchday
            // name becomes the title.
            Intent intent = new Intent(activity.getApplicationContext(), SecondActivity.class);
            intent.putExtra("adicional", "&idjornada=" + idremo);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "listaJuegos");
            intent.putExtra("titulo", e.GETTER("nombrejor"));
            intent.putExtra("tag", "juegos");
            intent.putExtra("idreal", idremo);
            intent.putExtra("textoback", "Regresar");
            activity.startActivity(intent);
        } else if (tp.equals("posicionesF") || tp.equals("eqiposN") || tp.equals("setsVB")) {
            // Three team-table types share one team detail destination with table "equ". The next
            // branch differs only in "Recurso" "equiposB" and table "equb".
            Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
            intent.putExtra("adicional", "&idequipo=" + idremo);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "equipos");
            intent.putExtra("modo", "");
            intent.putExtra("titulo", e.GETTER("nombrecortoequ"));
            intent.putExtra("tag", "equipos");
            intent.putExtra("idreal", idremo);
            intent.putExtra("tabla", "equ");
            intent.putExtra("textoback", "Regresar");
            activity.startActivity(intent);
        }else if (tp.equals("posicionesB") || tp.equals("tirosB") || tp.equals("generalB") || tp.equals("extraB")) {
            Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
            intent.putExtra("adicional", "&idequipo=" + idremo);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "equiposB");
            intent.putExtra("modo", "");
            intent.putExtra("titulo", e.GETTER("nombrecortoequ"));
            intent.putExtra("tag", "equipos");
            intent.putExtra("idreal", idremo);
            intent.putExtra("tabla", "equb");
            intent.putExtra("textoback", "Regresar");
            activity.startActivity(intent);
        } else if (tp.equals("goles") || tp.equals("disciplinaJ") || tp.equals("popularesJ") || tp.equals("az") || tp.equals("disiplinaVB") || tp.equals("erroresVB") || tp.equals("popularesJVB")) {
            // Player-stat rows open player detail with table "jug". Go_execute builds the same
            // extras when a chooser entry has campo "idjugador".
            Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
            intent.putExtra("adicional", "&idjugador=" + idremo);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "jugadores");
            intent.putExtra("modo", "");
            intent.putExtra("titulo", e.GETTER("nombrejug"));
            intent.putExtra("tag", "");
            intent.putExtra("idreal", idremo);
            intent.putExtra("tabla", "jug");
            intent.putExtra("textoback", "Regresar");
            Log.e("categoria goles", "_" + icat);
            activity.startActivity(intent);
        } else if (tp.equals("juegoAmericano")) {
            if (e.GETTER("url").equals("") == false) {
                // Runs only with a non-empty "url". The category sent is the fixed "7", not the
                // item's icat.
                Intent intent = new Intent(activity, americanoActivity.class);
                intent.putExtra("url", e.GETTER("url"));
                intent.putExtra("titulo", "Americano");
                intent.putExtra("icat", "7");
                intent.putExtra("textoback", "Regresar");

                activity.startActivity(intent);
            }
        } else if (tp.equals("jugadoresGeneralB") || tp.equals("tirosBB") || tp.equals("generalBB") || tp.equals("resumenJB") || tp.equals("tirosJB") || tp.equals("asisJB") || tp.equals("popularesJB") || tp.equals("resumenJB")) {
            // Second player family, with the same extras as the player branch above except
            // "Recurso" "jugadoresB"; the table stays "jug".
            Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
            intent.putExtra("adicional", "&idjugador=" + idremo);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "jugadoresB");
            intent.putExtra("modo", "");
            intent.putExtra("titulo", e.GETTER("nombrejug"));
            intent.putExtra("tag", "");
            intent.putExtra("idreal", idremo);
            intent.putExtra("tabla", "jug");
            intent.putExtra("textoback","Regresar");
            activity.startActivity(intent);
        } else if (tp.equals("gobigpicture")) {

            // Opens the photo screen, passing only the image address from "fotoshow".
            Intent intent = new Intent(activity, FotoActivity.class);
            intent.putExtra("urlfoto", e.GETTER("fotoshow"));
            activity.startActivity(intent);


        } else if (tp.equals("relacion")) {
            // The "arreglo" value is a JSON array held as text. Eqtiquetador parses it and decides
            // between showing a chooser and jumping straight to a screen.
            String arreglo = e.GETTER("arreglo");

            Eqtiquetador(arreglo);

        } else if(tp.equals("gocom")){
            // The comments screen gets the origin record id and its table name exactly as the item
            // gives them.
            Intent i = new Intent(activity, ComentariosActivity.class);
            i.putExtra("ider", e.GETTER("registrotimorigen"));
            i.putExtra("tabla", e.GETTER("tabla"));
            activity.startActivity(i);
        } else if(tp.equals("noticias")){
            // How a news item opens depends on "htmlnoti": "0" opens the native detail screen, "1"
            // opens the web view fed with a resource and parameters, and "2" opens the item's own
            // URL. Any other value opens nothing.
            String tipoabrir=e.GETTER("htmlnoti");
            Log.e("supernoti", x.toString());
            if(tipoabrir.equals("0")){
                Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
                intent.putExtra("adicional", "&idnoticia=" + idremo);
                intent.putExtra("icat", icat);
                intent.putExtra("Recurso", "noticias");
                intent.putExtra("modo", "");
                intent.putExtra("titulo", "Noticias");
                intent.putExtra("tag", "");
                intent.putExtra("idreal", idremo);
                intent.putExtra("tabla", "noti");
                intent.putExtra("textoback","Regresar");
                activity.startActivity(intent);
            }else {
                if(tipoabrir.equals("1")){
                    // The parameters carry both ids; for example, idreal 42 and icat 3 give
                    // "&idnoticia=42&icat=3".
                    GoWEBLOAD("noticias","&idnoticia="+idremo+"&icat="+icat);
                }else {
                    if(tipoabrir.equals("2")){
                        GoWEB(e.GETTER("urlnoti"));
                    }
                }
            }
        }
    }

    /**
     * Opens the login screen with an empty token, an empty mode and start type "normal". The
     * current activity is left running.
     */
    public void goLogin(){
        Intent o= new Intent(activity, Login_Activity.class);
        o.putExtra("Token", "");
        o.putExtra("Modo", "");
        o.putExtra("TipoStart", "normal");
        activity.startActivity(o);
    }

    /**
     * Passes a complete address under "url". GoWEBLOAD instead sends a resource name and a
     * parameter string under "recurso" and "parametros", leaving WebViewActivity to use them.
     */
    public void GoWEB(String url) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("url",url);
        activity.startActivity(i);
    }

    public void GoWEBLOAD(String recurso,String parametro) {
        Intent i = new Intent(activity, WebViewActivity.class);
        i.putExtra("recurso",recurso);
        i.putExtra("parametros",parametro);
        activity.startActivity(i);
    }

    /**
     * Opens a detail screen for a chooser entry. "campo" names the id kind ("idjugador", "idjuego"
     * or "idequipo") and selects the same extras as Executor's player, game and team branches,
     * except that a game's title is the given name instead of "X vs Y". Any other campo opens
     * nothing. The icat field supplies the category, so the result depends on the last Executor
     * call.
     */
    private void Go_execute(String id, String campo, String nombre) {
        if (campo.equals("idjugador")) {
            Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
            intent.putExtra("adicional", "&idjugador=" + id);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "jugadores");
            intent.putExtra("modo", "");
            intent.putExtra("titulo", nombre);
            intent.putExtra("tag", "");
            intent.putExtra("idreal", id);
            intent.putExtra("tabla", "jug");
            intent.putExtra("textoback","Regresar");
            activity.startActivity(intent);
        } else if (campo.equals("idjuego")) {
            Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
            intent.putExtra("adicional", "&idjuego=" + id);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "detalle");
            intent.putExtra("titulo", nombre);
            intent.putExtra("tag", "juegos");
            intent.putExtra("idreal", id);
            intent.putExtra("tabla", "jue");
            intent.putExtra("textoback","Regresar");
            activity.startActivity(intent);
        } else if (campo.equals("idequipo")) {
            Intent intent = new Intent(activity.getApplicationContext(), comentActivity.class);
            intent.putExtra("adicional", "&idequipo=" + id);
            intent.putExtra("icat", icat);
            intent.putExtra("Recurso", "equipos");
            intent.putExtra("modo", "");
            intent.putExtra("titulo", nombre);
            intent.putExtra("tag", "equipos");
            intent.putExtra("idreal", id);
            intent.putExtra("tabla", "equ");
            intent.putExtra("textoback","Regresar");
            activity.startActivity(intent);
        }
    }

    /**
     * Wires the dialog, cancel label, adapter and click handler first, then parses the array and
     * adds each entry to the adapter.
     */
    private void Eqtiquetador(String arreglo) {

        try {
            // The dialog_reportar layout must contain TV_cancelardialog and LV_items, because both
            // are looked up and used right away.
            final Dialog alerta = new Dialog(activity);
            alerta.setTitle("Que deseas ver?");
            alerta.setContentView(R.layout.dialog_reportar);
            alerta.setCanceledOnTouchOutside(true);
            TextView cancelar = (TextView) alerta.findViewById(R.id.TV_cancelardialog);
            cancelar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //cancelado
                    alerta.cancel();
                }
            });
            // The adapter receives both the application context and the activity.
            final SuperControlador t = new SuperControlador(activity.getApplicationContext(), activity);

            ListView LV_items = (ListView) alerta.findViewById(R.id.LV_items);
            LV_items.setAdapter(t);
            LV_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked item is read back from the adapter and cast to JSONObject. This
                    // relies on the adapter returning the objects added below, which carry
                    // "nombretrep".
                    JSONObject p = (JSONObject) LV_items.getAdapter().getItem(position);
                    try {
                        Go_execute(p.getString("registro"), p.getString("campo"), p.getString("nombretrep"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            JSONArray a = new JSONArray(arreglo);
            for (int g = 0; g < a.length(); g++) {
                JSONObject jae = a.getJSONObject(g);
                // Copies "nombre" into "nombretrep", the key that both the click handler and the
                // direct path read. An entry without "nombre" throws JSONException here, which
                // ends the method before any dialog is shown; entries already added stay in the
                // adapter.
                jae.put("nombretrep", jae.getString("nombre"));
                t.add_element(jae, 39);
            }
            // several entries show a chooser; a single one opens directly
            if (a.length() > 1) {
                alerta.show();
            } else {
                // An empty array also lands here, and the loop then runs zero times, so nothing
                // opens. With exactly one entry, that entry opens at once.
                for (int d = 0; d < a.length(); d++) {
                    JSONObject b = a.getJSONObject(d);
                    Go_execute(b.getString("registro"), b.getString("campo"), b.getString("nombretrep"));
                }
            }

        } catch (JSONException e) {
            // Parse and key errors are only printed, so the user sees neither a dialog nor a new
            // screen.
            e.printStackTrace();
        }
    }

}
