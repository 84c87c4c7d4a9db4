/*
 * Opens each list screen from the home's slide menu and checks what the server's rows show, where
 * a tap on a row leads and which extras are passed, using helpers shared from HomeAndMenuTest.
 * ListView screens are read through their adapter: of() finds row positions by tipotimeline while
 * skipping type-8 spacer rows, field() pulls one key from those rows, and sortedBy checks a
 * numeric order. Paging, pull-to-refresh and search are driven with selections, direct touch
 * events and typed text, then awaited with waitUntil. The last test feeds ContentManager a JSON
 * array to check the row types and derived fields of its ListView controller.
 */
package com.brinovio.copatelmexapp;

import static com.brinovio.copatelmexapp.HomeAndMenuTest.holder;
import static com.brinovio.copatelmexapp.HomeAndMenuTest.idle;
import static com.brinovio.copatelmexapp.HomeAndMenuTest.menu;
import static com.brinovio.copatelmexapp.HomeAndMenuTest.rows;
import static com.brinovio.copatelmexapp.HomeAndMenuTest.shown;
import static com.brinovio.copatelmexapp.HomeAndMenuTest.started;
import static com.brinovio.copatelmexapp.HomeAndMenuTest.typePos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.adapters.MainRecyclerAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J16–J21 and the Final Four: calendar, broadcasts, on-demand videos, standings, teams and players. */
public class ListsTest extends AppTestBase {

    /**
     * Returns the LV_content list only once its adapter has at least min rows; min is chosen per
     * screen, e.g. 21 for a first page of 20 player rows plus at least one other row.
     */
    static ListView list(Activity a, int min) {
        ListView lv = a.findViewById(R.id.LV_content);
        waitUntil(() -> lv.getAdapter().getCount() >= min);
        return lv;
    }

    static JSONObject item(ListView lv, int pos) {
        // The cast assumes each row's item is a JSONObject or null; of() skips null items.
        return (JSONObject) lv.getAdapter().getItem(pos);
    }

    /** The positions of the rows of one kind, in list order (a game's spacer row shares its data and is left out). */
    static List<Integer> of(ListView lv, String tipotimeline) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Without this check a game followed by its spacer would be counted twice, and some
            // positions would point at the spacer.
            boolean spacer = lv.getAdapter().getItemViewType(i) == 8;
            // optString gives "" for a missing key, so rows without a tipotimeline never match a
            // non-empty kind.
            if (!spacer && item(lv, i) != null && tipotimeline.equals(item(lv, i).optString("tipotimeline"))) out.add(i);
        }
        return out;
    }

    static List<String> field(ListView lv, String tipotimeline, String key) {
        List<String> out = new ArrayList<>();
        for (int p : of(lv, tipotimeline)) out.add(item(lv, p).optString(key));
        return out;
    }

    static void tap(ListView lv, int pos) {
        // A freshly built row view is passed as the clicked view, and pos serves as both position
        // and id.
        tapItem(lv, lv.getAdapter().getView(pos, null, lv), pos, pos);
    }

    static void sortedBy(List<String> values, boolean descending) {
        for (int i = 1; i < values.size(); i++) {
            // Values are parsed as integers, so a non-numeric field throws NumberFormatException;
            // equal neighbours pass in either direction, e.g. [9, 5, 5] passes descending and
            // fails ascending, and lists of zero or one value always pass.
            int c = Integer.compare(Integer.parseInt(values.get(i - 1)), Integer.parseInt(values.get(i)));
            assertTrue(values.toString(), descending ? c >= 0 : c <= 0);
        }
    }

    /** The home icon of a list screen goes back to the home. */
    static void goesHome(Activity a, int icon) {
        tapShown(a.findViewById(icon));
        Intent home = started(a);
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TOP, tested with a mask since other flags
        // may be set too.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    static void click(Activity a, int id) {
        tapShown(a.findViewById(id));
    }

    @Test
    public void calendarGoesFromMatchdaysToGamesToTheGamePage() {
        SecondActivity cal = menu(home(), R.id.tv_calendarioV, SecondActivity.class);
        assertEquals("Calendario", ((TextView) cal.findViewById(R.id.TV_TITLE)).getText().toString());
        ListView lv = list(cal, 3);
        // Matchday rows are the fases rows; the second one's title must appear in the list and
        // again as the title of the screen it opens.
        List<Integer> days = of(lv, "fases");
        assertTrue(days.size() > 1);
        assertTrue(shown(lv).get(days.get(1)).contains("Fase de grupos · Jornada 2"));
        tap(lv, days.get(1));
        SecondActivity day = next(cal, SecondActivity.class);
        assertEquals("Fase de grupos · Jornada 2", ((TextView) day.findViewById(R.id.TV_TITLE)).getText().toString());
        ListView games = list(day, 3);
        List<Integer> rows = of(games, "juegoJor");
        assertTrue(rows.size() > 1);
        String first = shown(games).get(rows.get(0));
        JSONObject game = item(games, rows.get(0));
        // The game row must show the second team's short name taken from the same JSON item.
        assertTrue(first, first.contains(game.optString("nombrecortoequ2")));
        tap(games, rows.get(0));
        Intent page = started(day);
        assertEquals(comentActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(game.optString("idreal"), page.getStringExtra("idreal"));
        assertEquals("detalle", page.getStringExtra("modo"));
        // The game's id reaches the page twice: alone in idreal and as "&idjuego=" plus idreal in
        // adicional.
        assertEquals("&idjuego=" + game.optString("idreal"), page.getStringExtra("adicional"));
        goesHome(day, R.id.IV_homy);

        // a live game's "Ver partido en vivo" row opens its stream
        tap(lv, days.get(2));
        SecondActivity live = next(cal, SecondActivity.class);
        ListView lg = list(live, 3);
        List<Integer> stream = of(lg, "GoWEB");
        assertEquals(1, stream.size());
        assertTrue(shown(lg).get(stream.get(0)).contains("Ver partido en vivo"));
        tap(lg, stream.get(0));
        Intent web = started(live);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertFalse(web.getStringExtra("url").isEmpty());
        // The opened url must be the ustreamjue of one of that day's games.
        assertTrue(field(lg, "juegoJor", "ustreamjue").contains(web.getStringExtra("url")));
    }

    @Test
    public void liveBroadcastsOpenTheirStream() {
        SecondActivity live = menu(home(), R.id.tv_transmisionesV, SecondActivity.class);
        ListView lv = list(live, 3);
        List<Integer> games = of(lv, "juegoJorT");
        assertTrue(games.size() > 1);
        // Each juegoJorT row is tapped in turn; started consumes every intent so the next tap
        // starts from an empty queue.
        for (int p : games) {
            JSONObject g = item(lv, p);
            assertTrue(shown(lv).get(p).contains(g.optString("nombrecortoequ2")));
            tap(lv, p);
            Intent web = started(live);
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            String ondemand = g.optString("ondemandjue");
            // The url is ondemandjue when that is non-empty and ustreamjue otherwise, e.g. an
            // empty ondemandjue with a stream value opens the stream.
            assertEquals(ondemand.isEmpty() ? g.optString("ustreamjue") : ondemand, web.getStringExtra("url"));
            assertFalse(web.getStringExtra("url").isEmpty());
        }
    }

    @Test
    public void onDemandVideosOpenTheRecording() {
        genericActivity od = menu(home(), R.id.tv_ondemandVM, genericActivity.class);
        MainRecyclerAdapter a = rows(od);
        RecyclerView rv = od.findViewById(R.id.rv);
        // first and last are the first and last type-7 positions; last > first needs at least two
        // such rows.
        int first = typePos(a, 7), last = a.sectionHeader.lastIndexOf(7);
        assertTrue(first >= 0 && last > first);
        JSONObject game = a.mData.get(first);
        assertEquals("1", game.optString("icat"));
        View row = holder(rv, first).itemView;
        assertTrue(text(row).contains(game.optString("nombrecortoequ1")));
        tapShown(row);
        Intent web = started(od);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(game.optString("ondemandjue"), web.getStringExtra("url"));
        // The recording must be a YouTube address taken from the game's ondemandjue.
        assertTrue(web.getStringExtra("url").startsWith("https://www.youtube.com/"));
        goesHome(od, R.id.IV_HOME);
    }

    @Test
    public void standingsShowTheServersTableAndTheLocalSorts() {
        SecondActivity st = menu(home(), R.id.tv_estadisticasV, SecondActivity.class);
        ListView lv = list(st, 4);
        // The table must hold four posicionesF rows with non-increasing ptsequ.
        List<String> points = field(lv, "posicionesF", "ptsequ");
        assertEquals(4, points.size());
        sortedBy(points, true);
        List<String> teams = field(lv, "posicionesF", "nombrecortoequ");
        assertTrue(shown(lv).get(of(lv, "posicionesF").get(0)).contains(teams.get(0)));

        click(st, R.id.b_grupos);
        // The groups tab puts a group header first and still shows four team rows.
        assertTrue(shown(lv).get(0).contains("Grupo A"));
        assertEquals(4, of(lv, "posicionesF").size());

        // {tab, descending?} — rebuilt from the local table, no request; each row opens its team's page, in the category
        Object[][] tabs = {{R.id.b_ofencivas, true}, {R.id.b_defensivas, false}, {R.id.b_disciplina, false}, {R.id.b_populares, true}};
        for (Object[] t : tabs) {
            click(st, (Integer) t[0]);
            List<String> names = field(lv, "posicionesF", "nombrecortoequ");
            // Comparing as sets lets a tab reorder the teams but not add or drop any.
            assertEquals(new java.util.HashSet<>(teams), new java.util.HashSet<>(names));
            // The popular tab sorts on valor3 while the other three tabs sort on valor2.
            String col = (Integer) t[0] == R.id.b_populares ? "valor3" : "valor2";
            sortedBy(field(lv, "posicionesF", col), (Boolean) t[1]);
            // numered is the rank of each row and must run 1 to 4 again after every re-sort.
            assertEquals(Arrays.asList("1", "2", "3", "4"), field(lv, "posicionesF", "numered"));
            int top = of(lv, "posicionesF").get(0);
            tap(lv, top);
            Intent team = started(st);
            assertEquals(comentActivity.class.getName(), team.getComponent().getClassName());
            assertEquals("equipos", team.getStringExtra("Recurso"));
            assertEquals(item(lv, top).optString("idreal"), team.getStringExtra("idreal"));
            // icat stays "1", the icat of the estadisticasV entry this screen was opened from.
            assertEquals("1", team.getStringExtra("icat"));
        }

        click(st, R.id.b_posiciones);
        // Back on positions, the team order must equal the first load's exactly, compared as
        // lists, not sets.
        waitUntil(() -> field(lv, "posicionesF", "nombrecortoequ").equals(teams));
        // volleyball: the server's table under its own header
        SecondActivity vb = menu(st, R.id.tv_estadisticasVVoli, SecondActivity.class);
        ListView vlv = list(vb, 4);
        assertTrue(vb.findViewById(R.id.LL_headerVB).isShown());
        sortedBy(field(vlv, "posicionesF", "ptsequ"), true);
        // The volleyball table's second team row carries icat "5", the icat of the
        // estadisticasVVoli entry.
        assertEquals("5", item(vlv, of(vlv, "posicionesF").get(1)).optString("icat"));
        // women's volleyball standings have that header too, and its calendar has none
        SecondActivity vf = menu(vb, R.id.tv_estadisticasFVoli, SecondActivity.class);
        list(vf, 4);
        assertTrue(vf.findViewById(R.id.LL_headerVB).isShown());
        SecondActivity cal = menu(vf, R.id.tv_calendarioVoliF, SecondActivity.class);
        list(cal, 1);
        assertFalse(cal.findViewById(R.id.LL_headerVB).isShown());
    }

    @Test
    public void teamsListOpensTheTeamPage() {
        SecondActivity list = menu(home(), R.id.tv_equiposFM, SecondActivity.class);
        ListView lv = list(list, 3);
        List<Integer> rows = of(lv, "eqiposN");
        // The women's teams list must hold four eqiposN rows; the second one is opened.
        assertEquals(4, rows.size());
        JSONObject team = item(lv, rows.get(1));
        assertEquals("2", team.optString("icat"));
        assertTrue(shown(lv).get(rows.get(1)).contains(team.optString("nombreequ")));
        tap(lv, rows.get(1));
        Intent page = started(list);
        assertEquals(comentActivity.class.getName(), page.getComponent().getClassName());
        // The team page gets "&idequipo=" plus idreal in adicional and "equ" as tabla.
        assertEquals("&idequipo=" + team.optString("idreal"), page.getStringExtra("adicional"));
        assertEquals("equ", page.getStringExtra("tabla"));
    }

    static void pull(ListView lv, float from, float to) {
        // Down, move and up events at x 10 go from y from to y to within 60 ms; they go straight
        // to onTouchEvent, not through dispatchTouchEvent, so an OnTouchListener set on the list
        // would not see them.
        long t = SystemClock.uptimeMillis();
        lv.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        lv.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        lv.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void playersListPagesSortsAndSearches() {
        SecondActivity pl = menu(home(), R.id.tv_equiposVJM, SecondActivity.class);
        // 21 rows are awaited: the first page's 20 goles rows plus at least one other row.
        ListView lv = list(pl, 21);
        assertEquals(20, of(lv, "goles").size());
        // load-more: the last row comes into view and page 2 is appended
        lv.setSelection(lv.getAdapter().getCount() - 1);
        idle(2100);
        waitUntil(() -> of(lv, "goles").size() == 24);
        // pull to refresh starts again from page 1
        lv.setSelection(0);
        idle(100);
        // A pull from y 10 to 400 at the top of the list must restart from page 1, bringing the
        // goles rows back from 24 to 20.
        pull(lv, 10, 400);
        idle(600);
        waitUntil(() -> of(lv, "goles").size() == 20);

        click(pl, R.id.b_disciplinaj);
        waitUntil(() -> of(lv, "disciplinaJ").size() == 20);
        sortedBy(field(lv, "disciplinaJ", "golesjug"), true);
        click(pl, R.id.b_popularesJ);
        waitUntil(() -> of(lv, "popularesJ").size() == 20);
        sortedBy(field(lv, "popularesJ", "tgusta"), true);
        click(pl, R.id.b_az);
        waitUntil(() -> of(lv, "az").size() == 20);
        List<String> names = field(lv, "az", "nombrejug");
        List<String> sorted = new ArrayList<>(names);
        // A Spanish Collator is the reference order, so accented names sort as in Spanish rather
        // than by char code.
        sorted.sort(java.text.Collator.getInstance(new java.util.Locale("es")));
        assertEquals(sorted, names);

        // search: 3 characters or more
        click(pl, R.id.iv_buscar);
        assertEquals(View.GONE, lv.getVisibility());
        ListView found = pl.findViewById(R.id.LV_contentB);
        EditText word = pl.findViewById(R.id.ET_palabra);
        // Two characters must not search: after settle the results list is still empty.
        word.setText("Br");
        settle();
        assertEquals(0, found.getAdapter().getCount());
        word.setText("Bru");
        waitUntil(() -> found.getAdapter().getCount() > 1);
        // Every result row must contain the typed text.
        for (String s : shown(found)) assertTrue(s, s.contains("Bru"));
        tap(found, 0);
        Intent player = started(pl);
        assertEquals("jugadores", player.getStringExtra("Recurso"));
        assertEquals(item(found, 0).optString("idreal"), player.getStringExtra("idreal"));
        click(pl, R.id.tv_cancelarb);
        // Cancel clears the word and the results and shows the main list again.
        assertEquals("", word.getText().toString());
        assertEquals(0, found.getAdapter().getCount());
        assertEquals(View.VISIBLE, lv.getVisibility());
        // the typed text reaches the server whole: "Bru&Gol" names nobody
        click(pl, R.id.iv_buscar);
        word.setText("Bru&Gol");
        settle();
        assertEquals(0, found.getAdapter().getCount());
    }

    @Test
    public void volleyballPlayersTabsAndPopularOpenThePlayer() {
        SecondActivity pl = menu(home(), R.id.tv_equiposFJMVoli, SecondActivity.class);
        ListView lv = list(pl, 3);
        assertTrue(of(lv, "disiplinaVB").size() > 1);
        // In volleyball the disciplinaj tab reads "Errores" and switches the disiplinaVB rows to
        // erroresVB.
        assertEquals("Errores", ((TextView) pl.findViewById(R.id.b_disciplinaj)).getText().toString());
        click(pl, R.id.b_disciplinaj);
        waitUntil(() -> of(lv, "erroresVB").size() > 1);
        click(pl, R.id.b_popularesJ);
        waitUntil(() -> of(lv, "popularesJVB").size() > 1);
        int p = of(lv, "popularesJVB").get(0);
        String id = item(lv, p).optString("idreal"), name = item(lv, p).optString("nombrejug");
        assertFalse(name.isEmpty());
        assertTrue(shown(lv).get(p).contains(name));
        tap(lv, p);
        Intent page = started(pl);
        assertEquals("jugadores", page.getStringExtra("Recurso"));
        // The player page gets "&idjugador=" plus idreal in adicional and the player's name as
        // titulo.
        assertEquals("&idjugador=" + id, page.getStringExtra("adicional"));
        assertEquals(name, page.getStringExtra("titulo"));
        click(pl, R.id.b_az);
        // The A–Z tab in volleyball brings back the disiplinaVB rows.
        waitUntil(() -> of(lv, "disiplinaVB").size() > 1);
        // the search toggle and its cancel bring the list back
        click(pl, R.id.iv_buscar);
        assertEquals(View.GONE, lv.getVisibility());
        click(pl, R.id.tv_cancelarb);
        assertEquals(View.VISIBLE, lv.getVisibility());
    }

    @Test
    public void finalFourFromAVolleyballHomeListsItsGames() {
        NewMainActivity home = home();
        RecyclerView rv = home.findViewById(R.id.rv);
        // TV_VV in the home's type-66 row opens the category home with icat "5".
        tapShown(holder(rv, typePos(rows(home), 66)).itemView.findViewById(R.id.TV_VV));
        NewMainActivity voley = next(home, NewMainActivity.class);
        RecyclerView vrv = voley.findViewById(R.id.rv);
        // On that home, TV_JUG inside the first type-75 row opens the Final Four screen.
        tapShown(holder(vrv, typePos(rows(voley), 75)).itemView.findViewById(R.id.TV_JUG));
        genericActivity ff = next(voley, genericActivity.class);
        assertEquals("Final Four", ((TextView) ff.findViewById(R.id.TV_TITULO)).getText().toString());
        MainRecyclerAdapter a = rows(ff);
        List<Integer> games = new ArrayList<>();
        // Game rows are those of view type 4 or 7.
        for (int i = 0; i < a.getItemCount(); i++) if (a.getItemViewType(i) == 4 || a.getItemViewType(i) == 7) games.add(i);
        assertTrue(games.size() > 1);
        JSONObject game = a.mData.get(games.get(0));
        assertEquals("5", game.optString("icat"));
        tapShown(holder(ff.findViewById(R.id.rv), games.get(0)).itemView);
        Intent page = started(ff);
        assertEquals(genericActivity.class.getName(), page.getComponent().getClassName());
        // The game page is another genericActivity with int extra modolectura 1; the default 0
        // makes a missing extra fail.
        assertEquals(1, page.getIntExtra("modolectura", 0));
        assertEquals(game.optString("idreal"), page.getStringExtra("idreal"));
    }

    /** ContentManager's rows per type for the list screens (ListView), as SuperControlador draws them. */
    @Test
    public void listRowsAreBuiltPerTypeAndDrawn() throws Exception {
        // A bare activity and a fresh ListView give ContentManager a host with no server, so every
        // row comes from setData.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListView lv = new ListView(a);
        ContentManager cm = new ContentManager(lv, a, "", a);
        String team = "'idreal':'7','nombrecortoequ':'E','logoequ':'e.png','colorfondo':'#1F3A93','jjequ':'3','gfequ':'5',"
                + "'gcequ':'2','amarillasequ':'4','rojasequ':'1','tgusta':'9','tcomentarios':'6'";
        String player = "'idreal':'8','nombrejug':'J','imagenjug':'j.png','jjjug':'3','golesjug':'2','amarillasjug':'4',"
                + "'rojasjug':'1','tgusta':'9','tcomentarios':'6','nombreposicionjug':'Medio'";
        String game = "'logoequ1':'a.png','logoequ2':'b.png','fechajue':'2019-04-06','golesequipo1jue':'1','golesequipo2jue':'0',"
                + "'golespenalesequipo1jue':'0','golespenalesequipo2jue':'0','ustreamjue':''";
        cm.setData("[{'tipotimeline':'titulo','titulo':'Resultados','botonVerMas':'Ver más','abrirSeccion':'juegosPrevios'},"
                + "{'tipotimeline':'titulo','titulo':'Solo','botonVerMas':''},"
                + "{'tipotimeline':'boton','texto':'Ir','tipoBoton':'url','url':'http://x','colorBase':'#000000','colorFuente':'#FFFFFF'},"
                + "{'tipotimeline':'juego'," + game + ",'statusjue':'0','alairejue':'0'},"
                + "{'tipotimeline':'juego'," + game + ",'statusjue':'2','alairejue':'1'},"
                + "{'tipotimeline':'juegoJor'," + game + ",'statusjue':'0','alairejue':'0'},"
                + "{'tipotimeline':'juegoJorT'," + game + ",'statusjue':'1'},"
                + "{'tipotimeline':'fases','nombrejor':'J1'},"
                + "{'tipotimeline':'posicionesF'," + team + "},{'tipotimeline':'eqiposN'," + team + ",'nombreequ':'Equipo'},"
                + "{'tipotimeline':'ofensivasF'," + team + "},{'tipotimeline':'defensivasF'," + team + "},"
                + "{'tipotimeline':'disciplinaF'," + team + "},{'tipotimeline':'popularesF'," + team + "},"
                + "{'tipotimeline':'goles'," + player + "},{'tipotimeline':'disciplinaJ'," + player + "},"
                + "{'tipotimeline':'popularesJ'," + player + "},{'tipotimeline':'az'," + player + "},"
                + "{'tipotimeline':'disiplinaVB'," + player + "},{'tipotimeline':'erroresVB'," + player + "},"
                + "{'tipotimeline':'popularesJVB'," + player + "},"
                + "{'tipotimeline':'noinfo','texto':'Sin datos'},{'tipotimeline':'info_null','texto':'Nada'},"
                + "{'tipotimeline':'desconocido'}]");
        // Run returns 24, the number of items in the array, while the controller ends with 31 rows
        // because some items add extra rows.
        assertEquals(24, cm.Run());
        // types[i] is the view type expected at row i; row 0 is a type-8 row that comes before any
        // item, as in the empty case below.
        int[] types = {8, 3, 3, 73, 4, 5, 8, 7, 38, 8, 40, 5, 8, 41, 8, 14, 24, 59, 25, 25, 25, 25, 26, 26, 26, 26, 62, 63, 64, 31, 32};
        List<JSONObject> rows = cm.Scontrolador.mData;
        assertEquals(types.length, rows.size());
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], cm.Scontrolador.getItemViewType(i));
            // Every row is drawn, so a type whose drawing throws fails the test; only the type-31
            // row's text is checked.
            View v = cm.Scontrolador.getView(i, null, lv);
            if (types[i] == 31) assertTrue(text(v).contains("Sin datos"));
        }
        StringBuilder got = new StringBuilder();
        // Rows 18 to 21 are the four team-stat items turned into posicionesF rows, and rows 23 and
        // 24 are player rows; fields are joined with no separator, so the expected string fixes
        // every derived value and its spacing exactly.
        for (int r : new int[]{18, 19, 20, 21}) got.append(rows.get(r).getString("valor2")).append(rows.get(r).getString("valor3")).append(' ');
        for (int r : new int[]{23, 24}) got.append(rows.get(r).getString("jjjug")).append(rows.get(r).getString("golesjug")).append(' ');
        assertEquals("52 25 41 69 41  9 ", got.toString());
        // Row 1, the first titulo, takes label_boton from botonVerMas; row 2, the second titulo
        // with an empty botonVerMas, gets modo Header; row 28 keeps the popularesJVB item's type
        // and idreal.
        assertEquals(Arrays.asList("Ver más", "Header", "posicionesF", "posicionesF", "popularesJVB", "8"), Arrays.asList(rows.get(1).getString("label_boton"),
                rows.get(2).getString("modo"), rows.get(18).getString("tipotimeline"), rows.get(19).getString("tipotimeline"),
                rows.get(28).getString("tipotimeline"), rows.get(28).getString("idreal")));

        // an empty first page: the spacer and the "no info" row; an empty later page adds nothing
        cm.Clear();
        cm.setData("[]");
        // Run returns 0 for an empty array, yet the controller holds two rows: the spacer and a
        // type-21 row drawing the noinfo text.
        assertEquals(0, cm.Run());
        assertEquals(2, cm.Scontrolador.getCount());
        assertEquals(21, cm.Scontrolador.getItemViewType(1));
        assertTrue(text(cm.Scontrolador.getView(1, null, lv)).contains(a.getString(R.string.noinfo)));
        cm.Clear();
        cm.setPage(2);
        cm.Run();
        assertEquals(0, cm.Scontrolador.getCount());
    }
}
