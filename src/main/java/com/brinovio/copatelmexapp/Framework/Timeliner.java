/*
 * Turns a JSON server response into a flat JSONArray of row objects for a list. RUN picks one
 * builder by an integer code; each builder parses an array from the "response" section through
 * interprete and tags every object with a "tipotimeline" kind and a 1-based "numered" position via
 * setTipoTimeline. Some builders then add flags with addextra and append the rows with
 * addJsonArray, sometimes behind a "titulo" header row from creatitulo. Each getResult string is
 * parsed afresh, so changing the parsed objects never touches the stored response. Parse failures
 * are caught, and the builder returns the rows it had added before the failure.
 */
package com.brinovio.copatelmexapp.Framework;

import android.text.Html;
import android.util.Log;

import com.brinovio.copatelmexapp.JRH_Tools.interprete;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Timeliner{
    private JSONObject Misdatos;
    /**
     * Built once over the whole response in the constructor; every builder reads its own section
     * through it.
     */
    private interprete Miinterprete;

    public Timeliner(JSONObject datos){
        this.Misdatos = datos;
        this.Miinterprete = new interprete(Misdatos);
    }

    /**
     * icat is passed to every builder, but only some copy it into rows. An unlisted code such as 9
     * matches no case and returns the empty array, so callers never get null.
     */
    public JSONArray RUN(String icat,int tipo)
    {
        JSONArray timeline =new JSONArray() ;

        Log.e("pasa",tipo+"__");
        switch (tipo)
        {
            case 1:
                timeline=Juegos(icat);
                break;
            case 11:
                timeline=Alineacion(icat);
                break;
            case 12:
                timeline=EstadisticasVOl(icat);
                break;
            case 2:
                timeline=Jugador(icat);
                break;
            case 21:
                timeline=AlineacionesJuagador(icat);
                break;
            case 22:
                timeline=JuegosJugador(icat);
                break;
            case 200:
                timeline=JuegosJugadorVIVO(icat);
                break;
            case 3:
                timeline=Jornadas(icat);
                break;
            case 4:
                timeline=Equipos(icat);
                break;
            case 5:
                timeline=JugadoresFut(icat);
                break;
            case 6:
                timeline=JugadoresVOL(icat);
                break;
            case 7:
                timeline=MatchCast1(icat);
                break;
            case 72:
                timeline=MatchCast2(icat);
                break;
            case 8:
                timeline=DetalleNoticias(icat);
                break;
            case 10:
                timeline=Noticias(icat);
                break;
            case 111:
                Log.e("pasa","11");
                timeline=videos(icat);
                break;
        }

        return timeline;
    }
    public JSONArray DetalleNoticias(String icat){
        JSONArray timeline =new JSONArray() ;
        try {

            JSONArray mijson = new JSONArray(Miinterprete.getResult("response", "noticias"));
            JSONArray fotos = new JSONArray(Miinterprete.getResult("response", "fotos"));
            for (int x=0;x<fotos.length();x++){
                // Copies "archivofoto" into "imagennoti" on each photo object. A photo without
                // "archivofoto" throws before anything is added, which leaves the timeline empty.
                fotos.getJSONObject(x).put("imagennoti",fotos.getJSONObject(x).getString("archivofoto"));
            }
            JSONObject mug = new JSONObject();
            mug.put("tipotimeline","galeriaHeader");
            mug.put("galeria",fotos);
            // Fixed positions: index 0 is the gallery header, 1 is the title and 2 is the body
            // text.
            timeline.put(0,mug);
            // Needs at least one news item. With an empty "noticias" array, getJSONObject(0)
            // throws, and only the gallery header at index 0 is returned.
            timeline.put(1,creatitulo(mijson.getJSONObject(0).getString("titulonoti"),icat));
            JSONObject aja =new JSONObject();
            // "textonoti" holds HTML; Html.fromHtml turns it into styled text before it is stored.
            // The row also gets grey colour and non-bold display hints.
            aja.put("comentario",Html.fromHtml(mijson.getJSONObject(0).getString("textonoti"))) ;
            aja.put("color","#7F7F7F");
            aja.put("bolder","no");
            aja.put("tipotimeline","texto");

            timeline.put(2,aja);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray MatchCast1(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray mijson = new JSONArray(Miinterprete.getResult("response", "mxm"));
            if (mijson.length()>0)
            {
                JSONArray mxm = setTipoTimeline("mxmnarracionG", mijson);
                // Same rows as MatchCast2; the only difference is "modovista", which is "maximo"
                // here and "minimo" there.
                timeline=addJsonArray(timeline, addextra(mxm,"modovista","maximo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray Noticias(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            // Rows are appended unchanged, with no tipotimeline or numered added, so any kind tag
            // must already come from the response.
            JSONArray mijson = new JSONArray(Miinterprete.getResult("response", "timeline"));
            timeline=addJsonArray(timeline, mijson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray videos(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray mijson = new JSONArray(Miinterprete.getResult("response", "timeline"));
            // Unlike Noticias, every element is retagged "vid" and numbered from 1.
            timeline=setTipoTimeline("vid", mijson);
        } catch (JSONException e) {
            Log.e("error vid",e.toString());
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray MatchCast2(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray mijson = new JSONArray(Miinterprete.getResult("response", "mxm"));
            if (mijson.length()>0)
            {
                JSONArray mxm = setTipoTimeline("mxmnarracionG", mijson);
                timeline=addJsonArray(timeline, addextra(mxm,"modovista","minimo"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray Juegos(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray juegos = new JSONArray(Miinterprete.getResult("response", "juegos"));
            if (juegos.length()>0){
                // Game rows come first. A "Goles" header and the goal narrations in maximo view
                // follow only when goals exist. If "goles" fails to parse, the game rows already
                // added stay.
                JSONArray Juegos = setTipoTimeline("juego", juegos);
                timeline=addJsonArray(timeline, Juegos);
            }

            JSONArray goles = new JSONArray(Miinterprete.getResult("response", "goles"));
            if (goles.length()>0){
                timeline.put(creatitulo("Goles",icat));
                JSONArray mxmg = addextra(setTipoTimeline("mxmnarracionG", goles),"modovista","maximo");
                timeline=addJsonArray(timeline, mxmg);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray JuegosJugador(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray juegos = new JSONArray(Miinterprete.getResult("response", "juegos"));
            if (juegos.length()>0){
                // Each game row gets "click" = "si"; JuegosJugadorVIVO also adds "web" = "si" to
                // the same rows.
                JSONArray Juegos = addextra(setTipoTimeline("juego", juegos),"click","si");
                timeline=addJsonArray(timeline, Juegos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray JugadoresFut(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray jugadores = new JSONArray(Miinterprete.getResult("response", "jugadores"));
            if (jugadores.length()>0){
                JSONArray filas = setTipoTimeline("goles", jugadores);
                timeline=addJsonArray(timeline, filas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray JugadoresVOL(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray jugadores = new JSONArray(Miinterprete.getResult("response", "jugadores"));
            if (jugadores.length()>0){
                JSONArray filas = setTipoTimeline("disiplinaVB", jugadores);
                timeline=addJsonArray(timeline, filas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray Equipos(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray equipos = new JSONArray(Miinterprete.getResult("response", "equipos"));
            if (equipos.length()>0){
                JSONArray filas = setTipoTimeline("eqiposN", equipos);
                timeline=addJsonArray(timeline, filas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray JuegosJugadorVIVO(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray juegos = new JSONArray(Miinterprete.getResult("response", "juegos"));
            if (juegos.length()>0){
                JSONArray Juegos = addextra(addextra (setTipoTimeline("juego", juegos),"click","si"),"web","si" );
                timeline=addJsonArray(timeline, Juegos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray Jornadas(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray fases = new JSONArray(Miinterprete.getResult("response", "fases"));
            if (fases.length()>0){
                // The caller's icat is copied into every phase row as well as into the header rows
                // built elsewhere.
                JSONArray filas = addextra(setTipoTimeline("fases", fases),"icat",icat);
                timeline=addJsonArray(timeline, filas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }
    public JSONArray Alineacion(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            String juego = Miinterprete.getResult("response", "juego");
            JSONArray juegoss = new JSONArray(juego);
            String eq1="";
            String eq2="";
            // Keeps the names from the last game in the array. With no games, both names stay
            // empty and both headers get empty titles.
            for (int xt=0;xt<juegoss.length();xt++)
            {
                JSONObject mijson =  juegoss.getJSONObject(xt);
                eq1=mijson.getString("nombrecortoequ1");
                eq2=mijson.getString("nombrecortoequ2");
            }
            // Order is team 1 header, matchcast1 lineup, team 2 header, matchcast2 lineup. Any
            // Exception, not only JSONException, is swallowed and leaves the rows built so far.
            timeline.put(creatitulo(eq1, icat));
            JSONArray jugadores1 = new JSONArray(Miinterprete.getResult("response", "matchcast1"));
            timeline =addJsonArray(timeline,addextra(setTipoTimeline("alineacion", jugadores1),"icat",icat));
            timeline.put(creatitulo(eq2, icat));
            JSONArray jugadores2 = new JSONArray(Miinterprete.getResult("response", "matchcast2"));
            timeline =addJsonArray(timeline,addextra(setTipoTimeline("alineacion", jugadores2),"icat",icat));

        }catch (Exception e){}
        return timeline;
    }
    /**
     * Same layout as Alineacion, but the team names come from "juegos" and the players from
     * "e_jug1"/"e_jug2", tagged "alineacionVOL".
     */
    public JSONArray EstadisticasVOl(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            String juego = Miinterprete.getResult("response", "juegos");
            JSONArray juegoss = new JSONArray(juego);
            String eq1="";
            String eq2="";
            for (int xt=0;xt<juegoss.length();xt++)
            {
                JSONObject mijson =  juegoss.getJSONObject(xt);
                eq1=mijson.getString("nombrecortoequ1");
                eq2=mijson.getString("nombrecortoequ2");
            }
            timeline.put(creatitulo(eq1, icat));
            JSONArray jugadores1 = new JSONArray(Miinterprete.getResult("response", "e_jug1"));
            timeline =addJsonArray(timeline,addextra(setTipoTimeline("alineacionVOL", jugadores1),"icat",icat));
            timeline.put(creatitulo(eq2, icat));
            JSONArray jugadores2 = new JSONArray(Miinterprete.getResult("response", "e_jug2"));
            timeline =addJsonArray(timeline,addextra(setTipoTimeline("alineacionVOL", jugadores2),"icat",icat));

        }catch (Exception e){}
        return timeline;
    }
    public JSONArray Jugador(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            // These player rows are tagged directly, so they get no "numered" value, unlike
            // setTipoTimeline output.
            String  jugador= Miinterprete.getResult("response", "jugadores");
            JSONArray jugadores= new JSONArray(jugador);

            for (int xt=0;xt<jugadores.length();xt++)
            {
                // Each player adds a title with their name, then the player object itself,
                // retagged in place as "jugador_detalle".
                JSONObject mijson = jugadores.getJSONObject(xt);

                timeline.put(creatitulo(mijson.getString("nombrejug"), icat));
                mijson.put("tipotimeline","jugador_detalle");
                timeline.put(mijson);
            }

        }catch (Exception e){}
        return timeline;
    }
    public JSONArray AlineacionesJuagador(String icat){
        JSONArray timeline =new JSONArray() ;
        try {
            JSONArray alineaciones = new JSONArray(Miinterprete.getResult("response", "matchcast"));
            if (alineaciones.length()>0){
                JSONArray filas = setTipoTimeline("alineacionJugador", alineaciones);
                timeline=addJsonArray(timeline, filas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return timeline;
    }

    /**
     * equipon is just the header text: a team name, a player name or a news title. "modo" is
     * always "Header".
     */
    private JSONObject creatitulo(String equipon, String icat)
    {
        JSONObject titulo =new JSONObject();
        try {
            titulo.put("tipotimeline","titulo");
            titulo.put("titulo",equipon);
            titulo.put("icat",icat);
            titulo.put("modo","Header");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return titulo;
    }

    /**
     * Appends into the destination and returns that same instance, so "timeline =
     * addJsonArray(timeline, x)" reassigns the same object. A non-object element is skipped on its
     * own, and the rest are still appended.
     */
    private  JSONArray addJsonArray(JSONArray aaDestino,JSONArray aaAgregar){
        for (int a=0;a<aaAgregar.length();a++)
        {
            try {
                aaDestino.put(aaAgregar.getJSONObject(a));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return aaDestino;
    }

    /**
     * Changes the objects in place and returns the same array; an existing value under the key is
     * overwritten. Non-object elements are skipped one by one.
     */
    private JSONArray addextra(JSONArray aaAgregar,String extra,String value)
    {
        for (int x=0;x<aaAgregar.length();x++)
        {
            try {
                JSONObject mijson = aaAgregar.getJSONObject(x);
                mijson.put(extra,value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return aaAgregar;
    }

    /**
     * Tags the objects in place and collects them in a new array; for example, three items get
     * numered 1, 2 and 3. The catch wraps the whole loop, so the first non-object element stops
     * tagging and only the items before it are returned.
     */
    private  JSONArray setTipoTimeline(String tipo,JSONArray aaAgregar){
        JSONArray resultado =new JSONArray();
        try {
            for (int x=0;x<aaAgregar.length();x++)
            {
                int y=x+1;
                JSONObject mijson = aaAgregar.getJSONObject(x);
                mijson.put("tipotimeline",tipo);
                mijson.put("numered",y);
                resultado.put(mijson);
            }

        }catch (Exception e){}
        return resultado;
    }

}
