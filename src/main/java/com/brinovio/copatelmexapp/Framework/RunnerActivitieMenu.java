/*
 * Turns a menu entry given as a JSONObject into a screen launch. The entry's "tipotimelineRun" and
 * "icat" values are read through JsonGETER, and the matching branch builds an Intent with string
 * and int extras. Executor_NEW sends every match to genericActivity, where the server query is
 * packed into one "extra" string. Executor spreads matches over TimeActivity, SecondActivity,
 * categorias, WebViewActivity and settingsActivity, and sends three of them to login when no user
 * is signed in. noti and americano are direct launches. Every launch goes through the Activity
 * passed to the constructor, which is also the one that gets the login result.
 */
package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.Login_Activity;
import com.brinovio.copatelmexapp.MainActivity;
import com.brinovio.copatelmexapp.SecondActivity;
import com.brinovio.copatelmexapp.TimeActivity;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.categorias;
import com.brinovio.copatelmexapp.genericActivity;
import com.brinovio.copatelmexapp.settingsActivity;

import org.json.JSONObject;

/**
 * Holds no state between calls beyond the launching Activity and the user status that the last
 * Executor call loaded.
 */
public class RunnerActivitieMenu {

    /**
     * Must be an Activity, not just a Context: it is both the Intent's source and the object that
     * starts screens, and goLogin needs its startActivityForResult.
     */
    private Activity contexto;
    /**
     * Rebuilt from the "CutPreferenses" preferences at the start of each Executor call and read
     * only by the three login-gated branches. Executor_NEW neither sets nor reads it.
     */
    private userStatus USER;


    /**
     * Only stores the Activity. Nothing else is loaded until a dispatcher method runs.
     */
    public RunnerActivitieMenu(Activity CONTEXTO) {
        contexto = CONTEXTO;
    }


    /**
     * Opens the news list in genericActivity. The category is written twice: as the "icat" extra
     * and inside the query fragment. For ICAT "3" the "extra" value is
     * "&icat=3&modo=noti&oficial=". The int "modolectura" 10 is the only value that sets this
     * apart from the Executor_NEW branches.
     */
    public void noti(String ICAT) {
        Intent intent = new Intent(contexto, genericActivity.class);
        intent.putExtra("adicional", "");
        intent.putExtra("icat", ICAT);
        intent.putExtra("recurso", "noticias2019");
        intent.putExtra("extra", "&icat=" +ICAT+ "&modo=noti&oficial=");
        intent.putExtra("modolectura", 10);
        intent.putExtra("titulo", "Noticias");
        intent.putExtra("timelinetag", "timeline");
        contexto.startActivity(intent);
    }


    /**
     * Opens any URL in WebViewActivity with a fixed title, back label "Regresar" and icat "7",
     * whatever the URL is.
     */
    public void americano(String url) {
        Intent INTENTWEBVIEW = new Intent(contexto, WebViewActivity.class);
        INTENTWEBVIEW.putExtra("url", url);
        INTENTWEBVIEW.putExtra("titulo", "Americano");
        INTENTWEBVIEW.putExtra("icat", "7");
        INTENTWEBVIEW.putExtra("textoback", "Regresar");
        contexto.startActivity(INTENTWEBVIEW);
    }


    /**
     * Reads icat before the menu type and runs one else-if chain, so at most one Activity starts
     * per call. A type not listed here does nothing. Every branch fills the same keys: icat,
     * recurso, timelinetag, an int modolectura, a query string in "extra" and an empty idreal.
     */
    public void Executor_NEW(JSONObject menu) {

        JsonGETER JSON=new JsonGETER();
        JSON.setJson(menu);
        String ICAT= JSON.GETTER("icat");

        String TIPOMENU=JSON.GETTER("tipotimelineRun");

        // Calendar of phases. For ICAT "5", "extra" becomes "&icat=5&modo=fases&jornadas=si", and
        // modolectura is 3.
        if(TIPOMENU.equals("svCmenu")){


            Intent intent = new Intent(contexto, genericActivity.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("recurso", "juegos");
            intent.putExtra("timelinetag", "fases");
            intent.putExtra("modolectura", 3);
            intent.putExtra("extra", "&icat=" +ICAT+ "&modo=fases&jornadas=si");
            intent.putExtra("idreal", "");
            intent.putExtra("titulo", "Calendario");
            contexto.startActivity(intent);
        }
        else if(TIPOMENU.equals("svJUEmenu")){


            // This branch and the svONmenu branch below share recurso, tag, modolectura 200 and
            // title. They differ only in the query mode, "envivo" here and "ondemand" there.
            Intent intent = new Intent(contexto, genericActivity.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("recurso", "juegos");
            intent.putExtra("timelinetag", "juegos");
            intent.putExtra("modolectura", 200);
            intent.putExtra("extra", "&icat=" + ICAT + "&modo=envivo");
            intent.putExtra("idreal", "");
            intent.putExtra("titulo", "Juegos");
            contexto.startActivity(intent);
        }
        else if(TIPOMENU.equals("svONmenu")){


            Intent intent = new Intent(contexto, genericActivity.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("recurso", "juegos");
            intent.putExtra("timelinetag", "juegos");
            intent.putExtra("modolectura", 200);
            intent.putExtra("extra", "&icat=" + ICAT + "&modo=ondemand");
            intent.putExtra("idreal", "");
            intent.putExtra("titulo", "Juegos");
            contexto.startActivity(intent);
        }
        else if(TIPOMENU.equals("svEqNmenu")) {

            // Team list, read mode 4, query mode "listaTodos".
            Intent intent = new Intent(contexto, genericActivity.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("recurso", "equipos");
            intent.putExtra("timelinetag", "equipos");
            intent.putExtra("modolectura", 4);
            intent.putExtra("extra", "&icat=" + ICAT + "&modo=listaTodos");
            intent.putExtra("idreal", "");
            intent.putExtra("titulo", "Equipos");
            contexto.startActivity(intent);
        }
        else if(TIPOMENU.equals("svJmenu")){


            // Player list with read mode 5. The jugavol branch below sends the same recurso and
            // query but read mode 6, so the int alone selects how genericActivity shows the list.
            Intent intent = new Intent(contexto, genericActivity.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("recurso", "jugadores");
            intent.putExtra("timelinetag", "jugadores");
            intent.putExtra("modolectura", 5);
            intent.putExtra("extra", "&icat=" +ICAT+ "&modo=todos");
            intent.putExtra("idreal", "");
            intent.putExtra("titulo", "Jugadores");
            contexto.startActivity(intent);
        }
        else if(TIPOMENU.equals("jugavol")){

            Intent intent = new Intent(contexto, genericActivity.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("recurso", "jugadores");
            intent.putExtra("timelinetag", "jugadores");
            intent.putExtra("modolectura", 6);
            intent.putExtra("extra", "&icat=" +ICAT+ "&modo=todos");
            intent.putExtra("idreal", "");
            intent.putExtra("titulo", "Jugadores");
            contexto.startActivity(intent);
        }
    }

    /**
     * Uses separate if statements rather than else-if. Since all compared strings differ, at most
     * one branch still fires, but every test runs. Extras use other keys than Executor_NEW:
     * "Recurso" with a capital R, a separate "modo", extra query text in "adicional" and "tag".
     * The user status is loaded first so the gated branches at the end can read it.
     */
    public void Executor(JSONObject menu) {
        USER= new userStatus("CutPreferenses",contexto);
        JsonGETER JSON=new JsonGETER();
        JSON.setJson(menu);
        String TIPOMENU=JSON.GETTER("tipotimelineRun");
        String ICAT= JSON.GETTER("icat");
        // News, photos and videos all open TimeActivity on the "timeline" resource and differ only
        // in "modo" (noti, fotos, vid) and title. Only this news branch sets a back label.
        if(TIPOMENU.equals("Noticiasmenu")){
            Intent intent = new Intent(contexto, TimeActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "timeline");
            intent.putExtra("modo", "noti");
            intent.putExtra("titulo", "Noticias");
            intent.putExtra("tag", "timeline");
            intent.putExtra("textoback", "Regresar");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("fotosmenu")){
            Intent intent = new Intent(contexto, TimeActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "timeline");
            intent.putExtra("modo", "fotos");
            intent.putExtra("titulo", "Fotos");
            intent.putExtra("tag", "timeline");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("videosmenu")){
            Intent intent = new Intent(contexto, TimeActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "timeline");
            intent.putExtra("modo", "vid");
            intent.putExtra("titulo", "Videos");
            intent.putExtra("tag", "timeline");
            contexto.startActivity(intent);        }
        // Starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes any activities above an
        // existing MainActivity in the task. It then starts categorias, so the home screen opens
        // over a fresh main screen. The sfmenu and bmenu branches send the same categorias extras
        // without the MainActivity step.
        if(TIPOMENU.equals("svmenu")){
            Intent INTENTMAIN = new Intent(contexto, MainActivity.class);
            INTENTMAIN.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contexto.startActivity(INTENTMAIN);
            Intent intent = new Intent(contexto, categorias.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("adicional", "&oficial=");
            intent.putExtra("Recurso", "home");
            intent.putExtra("modo", "");
            intent.putExtra("tag", "timeline");
            contexto.startActivity(intent);        }
        // The calendar extras here ("&jornadas=si", mode "fases", tag "fases") are repeated
        // exactly by sfCmenu and bCmenu.
        if(TIPOMENU.equals("svCmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "&jornadas=si");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "fases");
            intent.putExtra("titulo", "Calendario");
            intent.putExtra("tag", "fases");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("svEmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "equipos");
            intent.putExtra("modo", "todos");
            intent.putExtra("titulo", "Equipos");
            intent.putExtra("tag", "equipos");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        // svEqmenu and svEqNmenu send identical extras to SecondActivity here, while Executor_NEW
        // sends svEqNmenu to genericActivity instead.
        if(TIPOMENU.equals("svEqmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "equipos");
            intent.putExtra("modo", "listaTodos");
            intent.putExtra("titulo", "Equipos");
            intent.putExtra("tag", "equipos");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("svEqNmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "equipos");
            intent.putExtra("modo", "listaTodos");
            intent.putExtra("titulo", "Equipos");
            intent.putExtra("tag", "equipos");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("svJmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "jugadores");
            intent.putExtra("modo", "todos");
            intent.putExtra("titulo", "Jugadores");
            intent.putExtra("tag", "jugadores");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        // Live games ("envivo") and the on-demand branch below share resource and tag but have
        // their own titles, "Transmisiones" and "On Demand".
        if(TIPOMENU.equals("svJUEmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "envivo");
            intent.putExtra("titulo", "Transmisiones");
            intent.putExtra("tag", "juegos");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("svONmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "ondemand");
            intent.putExtra("titulo", "On Demand");
            intent.putExtra("tag", "juegos");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        // Same categorias launch as the second half of svmenu, with "&oficial=" in "adicional".
        // The current back stack is left as it is.
        if(TIPOMENU.equals("sfmenu")){
            Intent intent = new Intent(contexto, categorias.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("adicional", "&oficial=");
            intent.putExtra("Recurso", "home");
            intent.putExtra("modo", "");
            intent.putExtra("tag", "timeline");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("sfCmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "&jornadas=si");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "fases");
            intent.putExtra("titulo", "Calendario");
            intent.putExtra("tag", "fases");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("sfEmenu")) {
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "equipos");
            intent.putExtra("modo", "todos");
            intent.putExtra("titulo", "Equipos");
            intent.putExtra("tag", "equipos");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);
        }
        // The ordering is passed URL-encoded: "%20" is a space, so the server gets "pts
        // desc,masmenos,fpd,fpc".
        if(TIPOMENU.equals("sfJmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "&order=pts%20desc,masmenos,fpd,fpc");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "jugadores");
            intent.putExtra("modo", "todos");
            intent.putExtra("titulo", "Jugadores");
            intent.putExtra("tag", "jugadores");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);
        }
        if(TIPOMENU.equals("bmenu")){
            Intent intent = new Intent(contexto, categorias.class);
            intent.putExtra("icat", ICAT);
            intent.putExtra("adicional", "&oficial=");
            intent.putExtra("Recurso", "home");
            intent.putExtra("modo", "");
            intent.putExtra("tag", "timeline");
            contexto.startActivity(intent);        }
        if(TIPOMENU.equals("bCmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "&jornadas=si");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "juegos");
            intent.putExtra("modo", "fases");
            intent.putExtra("titulo", "Calendario");
            intent.putExtra("tag", "fases");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);        }
        // The b-prefixed team and player branches match the sf ones except that they request the
        // "equiposB" and "jugadoresB" resources.
        if(TIPOMENU.equals("bEmenu")) {
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "equiposB");
            intent.putExtra("modo", "todos");
            intent.putExtra("titulo", "Equipos");
            intent.putExtra("tag", "equipos");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);
        }
        if(TIPOMENU.equals("bJmenu")){
            Intent intent = new Intent(contexto, SecondActivity.class);
            intent.putExtra("adicional", "&order=pts%20desc,masmenos,fpd,fpc");
            intent.putExtra("icat", ICAT);
            intent.putExtra("Recurso", "jugadoresB");
            intent.putExtra("modo", "todos");
            intent.putExtra("titulo", "Jugadores");
            intent.putExtra("tag", "jugadores");
            intent.putExtra("textoback", "Inicio");
            contexto.startActivity(intent);
        }
        // The three web branches pass only a URL, with no title, icat or back label, unlike
        // americano.
        if(TIPOMENU.equals("swcmenu")){
            Intent INTENTWEBVIEW = new Intent(contexto, WebViewActivity.class);
            INTENTWEBVIEW.putExtra("url", "http://www.torneo.example");
            contexto.startActivity(INTENTWEBVIEW);        }
        if(TIPOMENU.equals("rmenu")){
            Intent INTENTWEBVIEW = new Intent(contexto, WebViewActivity.class);
            INTENTWEBVIEW.putExtra("url", "http://www.torneo.example/reglamento");
            contexto.startActivity(INTENTWEBVIEW);        }
        if(TIPOMENU.equals("apmenu")){
            Intent INTENTWEBVIEW = new Intent(contexto, WebViewActivity.class);
            INTENTWEBVIEW.putExtra("url", "http://www.torneo.example/avisodeprivacidad");
            contexto.startActivity(INTENTWEBVIEW);        }
        // Full tournament activity feed. It sets no adicional, tag or back label.
        if(TIPOMENU.equals("atmenu")){
            Intent intent = new Intent(contexto, TimeActivity.class);
            intent.putExtra("titulo", "Actividad del torneo");
            intent.putExtra("Recurso", "timeline");
            intent.putExtra("modo", "timelineCompleto");
            intent.putExtra("icat", ICAT);
            contexto.startActivity(intent);        }
        // A user id of "0" counts as not signed in. The user sees a long toast and is sent to
        // login instead of the personal favorites feed ("timelineMio").
        if(TIPOMENU.equals("mfEmenu")){
            if(USER.getIduser().equals("0")){
                Toast.makeText(contexto, "Debes estar firmado para realizar esta acción",Toast.LENGTH_LONG).show();
                goLogin();
            }else {
                Intent intent = new Intent(contexto, TimeActivity.class);
                intent.putExtra("titulo", "Mi favoritos");
                intent.putExtra("Recurso", "timeline");
                intent.putExtra("modo", "timelineMio");
                intent.putExtra("icat", ICAT);
                contexto.startActivity(intent);
            }
        }
        // Same sign-in gate as above, leading to the user's own activity feed
        // ("timelineMiActividad").
        if(TIPOMENU.equals("MAEmenu")){
            if(USER.getIduser().equals("0")){
                Toast.makeText(contexto, "Debes estar firmado para realizar esta acción",Toast.LENGTH_LONG).show();
                goLogin();
            }else {
                Intent intent = new Intent(contexto, TimeActivity.class);
                intent.putExtra("titulo", "Mi Actividad");
                intent.putExtra("Recurso", "timeline");
                intent.putExtra("modo", "timelineMiActividad");
                intent.putExtra("icat", ICAT);
                contexto.startActivity(intent);
            }
        }
        // Same gate, but login is started before the toast is shown. Signed-in users open
        // settingsActivity with only the category.
        if(TIPOMENU.equals("MPmenu")){

            if(USER.getIduser().equals("0")){
                goLogin();
                Toast.makeText(contexto, "Debes estar firmado para realizar esta acción",Toast.LENGTH_LONG).show();
            }else {
                Intent INTENTADIALOG = new Intent(contexto, settingsActivity.class);
                INTENTADIALOG.putExtra("icat", ICAT);
                contexto.startActivity(INTENTADIALOG);
            }
        }
    }
    /**
     * Starts login for a result with request code 100, so the outcome comes back to the launching
     * Activity's onActivityResult. Token and Modo are sent empty, and TipoStart is
     * "Return_calback".
     */
    private void goLogin() {
        Intent INTENTLOGIn = new Intent(contexto, Login_Activity.class);
        INTENTLOGIn.putExtra("Token", "");
        INTENTLOGIn.putExtra("Modo", "");
        INTENTLOGIn.putExtra("TipoStart", "Return_calback");
        contexto.startActivityForResult(INTENTLOGIn, 100);
    }
}
