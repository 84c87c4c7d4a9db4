/*
 * Pins down two conversions the detail pages depend on. Timeliner.RUN takes an API reply and, for
 * a category (icat) and a reading mode number, returns rows tagged by tipotimeline; rows()
 * flattens each row to a short signature so one string comparison checks both order and flags.
 * ContentManager turns such rows into adapter view types, through RunNew on a RecyclerView and Run
 * on a ListView, including extra rows it adds. The last test follows a team row from the new-style
 * list to its comentActivity page.
 */
package com.brinovio.copatelmexapp;

import static com.brinovio.copatelmexapp.DetailPagesTest.at;
import static com.brinovio.copatelmexapp.DetailPagesTest.loaded;
import static com.brinovio.copatelmexapp.DetailPagesTest.row;
import static com.brinovio.copatelmexapp.DetailPagesTest.rv;
import static com.brinovio.copatelmexapp.DetailPagesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.Framework.RunnerActivitieMenu;
import com.brinovio.copatelmexapp.Framework.Timeliner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The rules the detail pages rest on: Timeliner's rows per reading mode, ContentManager's rows per entry type. */
public class TimelinerTest extends AppTestBase {

    /**
     * Game fixture with alairejue 0 and an empty ustreamjue; tests copy it and change statusjue,
     * alairejue or ustreamjue to get the other kinds of game row.
     */
    static final String GAME = "{\"idreal\":\"7\",\"nombrecortoequ1\":\"AAA\",\"nombrecortoequ2\":\"BBB\",\"logoequ1\":\"a.png\",\"logoequ2\":\"b.png\","
            + "\"statusjue\":\"2\",\"alairejue\":\"0\",\"icat\":\"1\",\"fechajue\":\"2019-04-06\",\"ustreamjue\":\"\"}";
    static final String NARRA = "{\"comentariomxm\":\"Gol\",\"logoequ\":\"l.png\",\"iconotmm\":\"i.png\",\"modotmm\":\"0\"}";
    /**
     * Player fixture; its nombreponer, AAA vs BBB, is the text the recycler test looks for among
     * the bound rows.
     */
    static final String PLAYER = "{\"idreal\":\"3\",\"nombrejug\":\"Ana\",\"imagenjug\":\"j.png\",\"logoequ\":\"e.png\",\"nombreponer\":\"AAA vs BBB\"}";

    static List<String> rows(String response, String icat, int modo) throws Exception {
        // The reply is put under a response key beside meta.code 200 before Timeliner reads it.
        JSONArray a = new Timeliner(new JSONObject("{\"meta\":{\"code\":\"200\"},\"response\":" + response + "}")).RUN(icat, modo);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            // Signature: tipotimeline, then :titulo, /modovista, /click and /web when present, and
            // @icat only on rows without a titulo; a game row with click and icat 1 becomes
            // juego/click@1.
            out.add(o.getString("tipotimeline") + (o.has("titulo") ? ":" + o.getString("titulo") : "") + (o.has("modovista") ? "/" + o.getString("modovista") : "")
                    + (o.has("click") ? "/click" : "") + (o.has("web") ? "/web" : "") + (o.has("icat") && !o.has("titulo") ? "@" + o.getString("icat") : ""));
        }
        return out;
    }

    @Test
    public void timelinerBuildsTheRowsOfEachReadingMode() throws Exception {
        String g = "[" + GAME + "]", p = "[" + PLAYER + "]";
        // Mode 1 gives the game, a Goles title, then one maximo narration per goal; with no goals
        // (next assert) the title is dropped too.
        assertEquals("[juego@1, titulo:Goles, mxmnarracionG/maximo, mxmnarracionG/maximo]",
                rows("{\"juegos\":" + g + ",\"goles\":[" + NARRA + "," + NARRA + "]}", "1", 1).toString());
        assertEquals("[juego@1]", rows("{\"juegos\":" + g + ",\"goles\":[]}", "1", 1).toString());
        // Modes 7 and 72 read the same mxm list and differ only in modovista, maximo against
        // minimo.
        assertEquals("[mxmnarracionG/maximo]", rows("{\"mxm\":[" + NARRA + "]}", "1", 7).toString());
        assertEquals("[mxmnarracionG/minimo]", rows("{\"mxm\":[" + NARRA + "]}", "1", 72).toString());
        // Mode 11 puts each team's short name as a title before its lineup, and the lineup rows
        // take the icat passed in, 5, not the game's 1.
        assertEquals("[titulo:AAA, alineacion@5, titulo:BBB, alineacion@5]",
                rows("{\"juego\":" + g + ",\"matchcast1\":" + p + ",\"matchcast2\":[" + PLAYER + "]}", "5", 11).toString());
        // Mode 12 with an empty e_jug2 still gives the second team's title, but no lineup row
        // after it.
        assertEquals("[titulo:AAA, alineacionVOL@5, titulo:BBB]", rows("{\"juegos\":" + g + ",\"e_jug1\":" + p + ",\"e_jug2\":[]}", "5", 12).toString());
        assertEquals("[titulo:Ana, jugador_detalle]", rows("{\"jugadores\":" + p + "}", "1", 2).toString());
        assertEquals("[alineacionJugador]", rows("{\"matchcast\":" + p + "}", "1", 21).toString());
        assertEquals("[juego/click@1]", rows("{\"juegos\":" + g + "}", "1", 22).toString());
        // Mode 200 flags the game row for the web as well as for a click, where mode 22 gives the
        // click flag alone.
        assertEquals("[juego/click/web@1]", rows("{\"juegos\":" + g + "}", "1", 200).toString());
        assertEquals("[fases@6]", rows("{\"fases\":[{\"idreal\":\"2\"}]}", "6", 3).toString());
        assertEquals("[eqiposN]", rows("{\"equipos\":[{\"idreal\":\"2\"}]}", "1", 4).toString());
        assertEquals("[goles]", rows("{\"jugadores\":" + p + "}", "1", 5).toString());
        assertEquals("[disiplinaVB]", rows("{\"jugadores\":" + p + "}", "5", 6).toString());
        assertEquals("[vid]", rows("{\"timeline\":[{\"titulovid\":\"V\"}]}", "1", 111).toString());
        // With news and photos, mode 8 puts a gallery header first, then the news title and its
        // text.
        assertEquals("[galeriaHeader, titulo:N, texto]",
                rows("{\"noticias\":[{\"titulonoti\":\"N\",\"textonoti\":\"<p>x</p>\"}],\"fotos\":[{\"archivofoto\":\"f.jpg\"}]}", "1", 8).toString());
        // Mode 41 gives no rows for an equipos list that mode 4 turns into one eqiposN row.
        assertEquals("[]", rows("{\"equipos\":[{\"idreal\":\"2\"}]}", "1", 41).toString());
    }

    /**
     * Text of every row bound by the last recyclerTypes call, reset at each call and read by the
     * recycler test.
     */
    static String lastShown;

    /** The row types a RecyclerView screen gets for these entries, each row then bound by its holder. */
    static List<Integer> recyclerTypes(String entries, int page) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView r = new RecyclerView(a);
        // A layout manager is set and the view made the content so the adapter's rows can be laid
        // out and bound position by position.
        r.setLayoutManager(new LinearLayoutManager(a));
        a.setContentView(r);
        ContentManager cm = new ContentManager(r, a.getApplicationContext(), "", a);
        cm.setPage(page);
        cm.setData(entries);
        // RunNew comes after setPage and setData, and the loop below reads the adapter the
        // RecyclerView holds afterwards.
        cm.RunNew();
        List<Integer> out = new ArrayList<>();
        lastShown = "";
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            out.add(r.getAdapter().getItemViewType(i));
            lastShown += shown(at(r, i).itemView);
        }
        return out;
    }

    @Test
    public void recyclerScreensBuildGameNarrationAndLineupRows() throws Exception {
        JSONObject live = new JSONObject(GAME).put("alairejue", "1").put("tipotimeline", "juego");
        JSONObject next = new JSONObject(GAME).put("statusjue", "0").put("tipotimeline", "juego");
        JSONObject stream = new JSONObject(live.toString()).put("ustreamjue", "http://tv.example/1");
        JSONObject narra = new JSONObject(NARRA).put("tipotimeline", "mxmnarracionG").put("modovista", "maximo");
        JSONObject line = new JSONObject(PLAYER).put("tipotimeline", "alineacionJugador");
        String all = new JSONArray().put(live).put(next).put(stream).put(narra).put(line).toString();
        // Five entries give eleven view types, so ContentManager adds rows around some entries;
        // the bound text must include the lineup's AAA vs BBB and the narration's Gol.
        assertEquals("[7, 38, 8, 4, 5, 8, 7, 6, 8, 30, 33]", recyclerTypes(all, 1).toString());
        assertTrue(lastShown, lastShown.contains("[AAA vs BBB]") && lastShown.contains("[Gol]"));
        // An empty list still yields one row on page 1, but nothing on page 2.
        assertEquals("[21]", recyclerTypes("[]", 1).toString());
        assertEquals("[]", recyclerTypes("[]", 2).toString());
    }

    @Test
    public void listScreensBuildDetailRowsPlaceholdersAndButtons() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListView l = new ListView(a);
        // Here the activity itself is the context and the third argument is null, unlike the
        // recycler helper's application context and empty string.
        ContentManager cm = new ContentManager(l, a, null, a);
        JSONArray in = new JSONArray()
                .put(new JSONObject(GAME).put("tipotimeline", "juegoJor").put("statusjue", "0"))
                .put(new JSONObject(GAME).put("tipotimeline", "juegoJor"))
                .put(new JSONObject().put("tipotimeline", "noinfo").put("texto", "Sin datos"))
                .put(new JSONObject().put("tipotimeline", "info_null").put("texto", "Nada aún"))
                .put(new JSONObject(PLAYER).put("tipotimeline", "disciplinaJ").put("amarillasjug", "3").put("rojasjug", "1"))
                .put(new JSONObject().put("tipotimeline", "boton").put("texto", "Bases").put("tipoBoton", "url").put("url", "http://torneo.example/bases"))
                .put(new JSONObject().put("tipotimeline", "boton").put("texto", "Aviso").put("tipoBoton", "texto").put("url", "http://torneo.example/x"));
        cm.setData(in.toString());
        // Run returns 7, the count of entries given, while the adapter ends up with 12 rows.
        assertEquals(7, cm.Run());
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) types.add(l.getAdapter().getItemViewType(i));
        assertEquals("[8, 40, 5, 8, 41, 5, 8, 31, 32, 26, 73, 73]", types.toString());
        assertEquals("[Sin datos][Nada aún]", shown(l.getAdapter().getView(7, null, l)) + shown(l.getAdapter().getView(8, null, l)));
        // Position 9 holds the disciplinaJ entry: its amarillasjug 3 and rojasjug 1 come back
        // under jjjug and golesjug.
        JSONObject cards = (JSONObject) l.getAdapter().getItem(9);
        assertEquals("3/1", cards.getString("jjjug") + "/" + cards.getString("golesjug"));
        // The texto button at position 11 starts nothing though it carries a url; the url button
        // at 10 opens a WebViewActivity on its address.
        tapShown(l.getAdapter().getView(11, null, l).findViewById(R.id.TV_BOTON));
        assertNull(shadowOf(a).getNextStartedActivity());
        tapShown(l.getAdapter().getView(10, null, l).findViewById(R.id.TV_BOTON));
        assertEquals("http://torneo.example/bases", loaded(next(a, WebViewActivity.class)));
        // A second page with no entries returns 0 and leaves the 12 rows from page 1 in place.
        cm.setPage(2);
        cm.setData("[]");
        assertEquals(0, cm.Run());
        assertEquals(12, l.getAdapter().getCount());
    }

    @Test
    public void aTeamRowOfTheNewStyleListsOpensTheTeamPage() throws Exception {
        NewMainActivity home = home();
        // Runs the svEqNmenu action for icat 2 on the home screen, which opens the team list as a
        // genericActivity.
        new RunnerActivitieMenu(home).Executor_NEW(new JSONObject().put("tipotimelineRun", "svEqNmenu").put("icat", "2"));
        genericActivity teams = next(home, genericActivity.class);
        RecyclerView.ViewHolder team = row(rv(teams), 59);
        assertTrue(rv(teams).getAdapter().getItemCount() > 1);
        // Keeps the text inside the first brackets: a shown text of [AAA][x] gives AAA; text not
        // starting with a bracket is kept whole.
        String name = shown(team.itemView).replaceAll("^\\[([^\\]]*)\\].*$", "$1");
        tapShown(team.itemView);
        comentActivity page = next(teams, comentActivity.class);
        // The team page asks for the equipos resource with an adicional of &idequipo= plus an id,
        // and the test waits until its list shows the same name.
        assertEquals("equipos", page.getIntent().getStringExtra("Recurso"));
        assertTrue(page.getIntent().getStringExtra("adicional").startsWith("&idequipo="));
        waitUntil(() -> shown(DetailPagesTest.list(page)).contains("[" + name + "]"));
    }
}
