package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Detail pages: game, team, player and news pages, the new-style pages, galleries, carousels and shortcut rows. */
public class DetailPagesTest extends AppTestBase {

    // ---- helpers shared with WebPagesTest ----

    static RecyclerView rv(Activity a) {
        return a.findViewById(R.id.rv);
    }

    static int posOf(RecyclerView r, int type) {
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) if (r.getAdapter().getItemViewType(i) == type) return i;
        return -1;
    }

    /** The laid-out holder of position p. */
    static RecyclerView.ViewHolder at(RecyclerView r, int p) {
        r.scrollToPosition(p);
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        return r.findViewHolderForAdapterPosition(p);
    }

    /** The holder of the first row of this type, once the screen has one. */
    static RecyclerView.ViewHolder row(RecyclerView r, int type) {
        waitUntil(() -> posOf(r, type) >= 0);
        return at(r, posOf(r, type));
    }

    static String shown(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** What every row of a RecyclerView shows. */
    static String shown(RecyclerView r) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = at(r, i);
            if (h != null) b.append(shown(h.itemView));
        }
        return b.toString();
    }

    /** What every row of a list shows, as its adapter draws it. */
    static String shown(ListView l) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < l.getAdapter().getCount(); i++) b.append(shown(l.getAdapter().getView(i, null, l)));
        return b.toString();
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.LV_content);
    }

    static JSONObject item(ListView l, int i) {
        Object o = l.getAdapter().getItem(i);
        return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
    }

    static int find(ListView l, Predicate<JSONObject> p) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (p.test(item(l, i))) return i;
        return -1;
    }

    static Predicate<JSONObject> tipo(String t) {
        return o -> o.optString("tipotimeline").equals(t);
    }

    /** Waits for a row that matches, then taps it as the list's item click does. */
    static void tap(ListView l, Predicate<JSONObject> p) {
        waitUntil(() -> find(l, p) >= 0);
        int i = find(l, p);
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> all(ListView l, Predicate<JSONObject> p, String field) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (p.test(item(l, i))) out.add(item(l, i).optString(field));
        return out;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("copatelmex.server") + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static JSONObject api(String path) throws Exception {
        return new JSONObject(get("api/" + path)).getJSONObject("response");
    }

    static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A game card of the home's results (65) or upcoming (72) carousel, tapped on its first or second half. */
    static comentActivity carouselGame(int type, int card, int half) {
        NewMainActivity home = home();
        RecyclerView inner = row(rv(home), type).itemView.findViewById(R.id.recyclerView_row);
        at(inner, card).itemView.findViewById(half == 1 ? R.id.LL_p1 : R.id.LL_p2).performClick();
        return next(home, comentActivity.class);
    }

    /** A team's page, from the drawer's teams list of its category. */
    static comentActivity teamPage(int drawerEntry, String idequipo) {
        NewMainActivity home = home();
        click(home, drawerEntry);
        SecondActivity teams = next(home, SecondActivity.class);
        tap(list(teams), o -> o.optString("idreal").equals(idequipo));
        comentActivity team = next(teams, comentActivity.class);
        waitUntil(() -> find(list(team), tipo("juego")) >= 0);
        return team;
    }

    static void waitRows(ListView l, String tipotimeline) {
        waitUntil(() -> find(l, tipo(tipotimeline)) >= 0);
    }

    // ---- game page (comentActivity) ----

    @Test
    public void resultsAndUpcomingCarouselsOpenTheGamePageWithItsDetailAndMatchday() throws Exception {
        comentActivity game = carouselGame(65, 0, 1);
        String id = game.getIntent().getStringExtra("idreal");
        JSONObject g = api("juegos?modo=detalle&idjuego=" + id).getJSONArray("juegos").getJSONObject(0);
        ListView l = list(game);
        waitRows(l, "juegoNN");
        assertEquals(g.getString("nombrecortoequ1") + " vs " + g.getString("nombrecortoequ2"), ((TextView) game.findViewById(R.id.TV_TITLE)).getText().toString());
        String text = shown(l);
        assertTrue(text, text.contains(g.getString("nombrecortoequ1")) && text.contains("Ver jornada completa"));
        assertEquals(api("juegos?modo=detalle&idjuego=" + id).getJSONArray("goles").length() > 0, text.contains("[Goles]"));
        int jornada = find(l, o -> o.has("jornada"));
        l.getAdapter().getView(jornada, null, l).findViewById(R.id.TV_jornada).performClick();
        SecondActivity matchday = next(game, SecondActivity.class);
        assertEquals("&idjornada=" + g.getString("ijorjue"), matchday.getIntent().getStringExtra("adicional"));
        waitUntil(() -> list(matchday).getAdapter().getCount() > 3);
        assertTrue(shown(list(matchday)).contains(g.getString("nombrecortoequ2")));

        comentActivity upcoming = carouselGame(72, 0, 2);
        JSONObject u = api("juegos?modo=detalle&idjuego=" + upcoming.getIntent().getStringExtra("idreal")).getJSONArray("juegos").getJSONObject(0);
        assertEquals("0", u.getString("statusjue"));
        waitRows(list(upcoming), "juegoNN");
        assertTrue(shown(list(upcoming)).contains(u.getString("nombrecortoequ1")));
    }

    @Test
    public void matchcastRefreshesEveryTwentySecondsUntilAnotherTabIsChosen() {
        comentActivity game = carouselGame(65, 0, 1);
        ListView l = list(game);
        waitRows(l, "juegoNN");
        click(game, R.id.b_2);
        waitRows(l, "mxmnarracionX");
        JSONObject first = item(l, find(l, tipo("mxmnarracionX")));
        assertEquals("maximo", first.optString("modovista"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        waitUntil(() -> find(l, tipo("mxmnarracionX")) >= 0 && item(l, find(l, tipo("mxmnarracionX"))) != first);
        JSONObject second = item(l, find(l, tipo("mxmnarracionX")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitUntil(() -> find(l, tipo("mxmnarracionX")) >= 0 && item(l, find(l, tipo("mxmnarracionX"))) != second);
        click(game, R.id.btn2);
        waitUntil(() -> find(l, o -> o.optString("modovista").equals("minimo")) >= 0);
        click(game, R.id.b_1);
        waitRows(l, "juegoNN");
        JSONObject general = item(l, find(l, tipo("juegoNN")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertSame(general, item(l, find(l, tipo("juegoNN"))));
    }

    @Test
    public void gameTabsShowLineupsPhotosVideosAndFollowers() throws Exception {
        comentActivity game = carouselGame(65, 0, 1);
        String id = game.getIntent().getStringExtra("idreal");
        ListView l = list(game);
        waitRows(l, "juegoNN");
        click(game, R.id.b_3);
        JSONObject mc = api("matchcast?idjuego=" + id);
        int size = mc.getJSONArray("matchcast1").length() + 2;
        waitUntil(() -> l.getAdapter().getCount() >= size);
        String text = shown(l);
        assertTrue(text, text.contains(mc.getJSONArray("matchcast1").getJSONObject(0).getString("nombrejug"))
                && text.contains(mc.getJSONArray("matchcast2").getJSONObject(0).getString("nombrejug")));
        String[][] tabs = {{"fotos", "titulofoto"}, {"vid", "titulovid"}, {"gusta", "nombreusuario"}};
        int[] buttons = {R.id.b_6, R.id.b_7, R.id.b_8};
        for (int t = 0; t < 3; t++) {
            JSONArray rows = api("timeline?numero_pagina=1&modo=" + tabs[t][0] + "&tabla=jue&registro=" + id).getJSONArray("timeline");
            assertTrue(tabs[t][0], rows.length() > 0);
            click(game, buttons[t]);
            String expect = rows.getJSONObject(0).getString(tabs[t][1]);
            waitUntil(() -> shown(l).contains(expect));
        }
    }

    @Test
    public void volleyballGameStatisticsAreListedFromItsTeamsPlayers() throws Exception {
        comentActivity game = carouselGame(65, 2, 1);
        assertEquals("5", game.getIntent().getStringExtra("icat"));
        JSONObject d = api("juegos?modo=detalle&icat=5&idjuego=" + game.getIntent().getStringExtra("idreal"));
        ListView l = list(game);
        waitRows(l, "juegoNN");
        click(game, R.id.b_9);
        waitRows(l, "disiplinaVB");
        String text = shown(l);
        assertTrue(text, text.contains(d.getJSONArray("e_equ").getJSONObject(1).getString("nombreponer"))
                && text.contains(d.getJSONArray("e_jug2").getJSONObject(0).getString("nombrejug")));
        click(game, R.id.bpj2);
        assertTrue(find(l, tipo("erroresVB")) >= 0);
        assertEquals(d.getJSONArray("e_jug1").length() + d.getJSONArray("e_jug2").length(), all(l, tipo("erroresVB"), "idreal").size());
    }

    @Test
    public void minuteByMinuteEditorShowsForTheModeratorAndTheGamesTeamAccountOnly() throws Exception {
        comentActivity anon = carouselGame(65, 0, 1);
        waitRows(list(anon), "juegoNN");
        assertNotEquals(View.VISIBLE, anon.findViewById(R.id.tv_mxm).getVisibility());

        signIn("moderador@torneo.example", "moderador1");
        comentActivity game = carouselGame(65, 0, 1);
        String id = game.getIntent().getStringExtra("idreal");
        waitRows(list(game), "juegoNN");
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_mxm).getVisibility());
        click(game, R.id.tv_mxm);
        WebViewMXMActivity editor = next(game, WebViewMXMActivity.class);
        String url = loaded(editor);
        assertTrue(url, url.contains("api/mxmBase.php?itabla=9&registro=" + id + "&token="));
        String page = get(url.substring(url.indexOf("api/")));
        String first = api("juegos?modo=mxm&idjuego=" + id).getJSONArray("mxm").getJSONObject(0).getString("comentariomxm");
        assertTrue(page, page.contains(first.replace("&", "&amp;")));

        signIn("halcones@torneo.example", "halcones1");
        comentActivity other = carouselGame(65, 1, 1);
        waitRows(list(other), "juegoNN");
        assertNotEquals(View.VISIBLE, other.findViewById(R.id.tv_mxm).getVisibility());
        comentActivity team = teamPage(R.id.tv_equiposVM, "1");
        click(team, R.id.b_2);
        tap(list(team), o -> o.optString("tipotimeline").equals("juego") && o.optString("iequ1jue").equals("1"));
        comentActivity own = next(team, comentActivity.class);
        waitRows(list(own), "juegoNN");
        assertEquals(View.VISIBLE, own.findViewById(R.id.tv_mxm).getVisibility());
    }

    // ---- team and player pages ----

    @Test
    public void teamPageShowsItsGamesSquadLocalSortsAndStaff() throws Exception {
        comentActivity team = teamPage(R.id.tv_equiposVM, "1");
        ListView l = list(team);
        JSONObject e = api("equipos?idequipo=1&icat=1&numero_pagina=1");
        assertTrue(shown(l).contains(e.getJSONArray("equipos").getJSONObject(0).getString("nombreequ")));
        click(team, R.id.b_2);
        waitUntil(() -> all(l, tipo("juego"), "idreal").size() > 1);
        assertEquals(api("juegos?modo=listaJuegos&idequipo=1&numero_pagina=1").getJSONArray("juegos").length(), all(l, tipo("juego"), "idreal").size());

        click(team, R.id.b_3);
        JSONArray squad = api("jugadores?idequipo=1&numero_pagina=1").getJSONArray("jugadores");
        waitUntil(() -> all(l, tipo("goles"), "idreal").size() == squad.length());
        assertSorted(all(l, tipo("goles"), "playerajug"), false);
        assertTrue(shown(l).contains(squad.getJSONObject(0).getString("nombrejug")));
        click(team, R.id.bp2);
        assertSorted(all(l, tipo("goles"), "golesjug"), true);
        click(team, R.id.bp3);
        assertSorted(all(l, tipo("disciplinaJ"), "rojasjug"), false);
        click(team, R.id.bp4);
        assertSorted(all(l, tipo("popularesJ"), "tgusta"), true);
        assertEquals(squad.length(), all(l, tipo("popularesJ"), "idreal").size());
        click(team, R.id.bp5);
        JSONArray staff = api("jugadores?idequipo=1&numero_pagina=1").getJSONArray("staff");
        assertTrue(staff.length() > 0);
        String coach = staff.getJSONObject(0).getString("nombrejug");
        waitUntil(() -> shown(l).contains(coach));
    }

    static void assertSorted(List<String> values, boolean desc) {
        assertTrue(values.size() > 1);
        for (int i = 1; i < values.size(); i++) {
            long a = Long.parseLong(values.get(i - 1)), b = Long.parseLong(values.get(i));
            assertTrue(values.toString(), desc ? a >= b : a <= b);
        }
    }

    @Test
    public void playerPageShowsLineupsGamesAndStatistics() throws Exception {
        comentActivity team = teamPage(R.id.tv_equiposVM, "1");
        click(team, R.id.b_3);
        tap(list(team), tipo("goles"));
        comentActivity player = next(team, comentActivity.class);
        String id = player.getIntent().getStringExtra("idreal");
        ListView l = list(player);
        JSONObject p = api("jugadores?idjugador=" + id + "&numero_pagina=1").getJSONArray("jugadores").getJSONObject(0);
        String name = p.getString("nombrejug");
        waitUntil(() -> shown(l).contains(name));
        click(player, R.id.b_2);
        JSONArray lines = api("matchcast?idjugador=" + id + "&numero_pagina=1").getJSONArray("matchcast");
        assertTrue(lines.length() > 1);
        waitUntil(() -> all(l, tipo("Jugmatchcast"), "ijue").size() == lines.length());
        assertTrue(shown(l).contains(lines.getJSONObject(0).getString("nombreponer")));
        click(player, R.id.btn2);
        waitUntil(() -> all(l, tipo("juego"), "idreal").size() > 1);
        click(player, R.id.b_3);
        waitUntil(() -> all(l, tipo("juego"), "idreal").size() > 1);

        comentActivity vteam = teamPage(R.id.tv_equiposVMVoli, "9");
        click(vteam, R.id.b_3);
        tap(list(vteam), tipo("disiplinaVB"));
        comentActivity vplayer = next(vteam, comentActivity.class);
        assertEquals("Estadísticas", ((TextView) vplayer.findViewById(R.id.b_4)).getText().toString());
        waitUntil(() -> list(vplayer).getAdapter().getCount() > 2);
        click(vplayer, R.id.b_4);
        waitUntil(() -> all(list(vplayer), tipo("disiplinaVB"), "ijue").size() > 1);
        click(vplayer, R.id.b_5);
        waitUntil(() -> all(list(vplayer), tipo("juego"), "idreal").size() > 1);
    }

    // ---- news, galleries, photos ----

    @Test
    public void newsItemOpensByItsHtmlnoti() throws Exception {
        NewMainActivity home = home();
        RecyclerView inner = row(rv(home), 68).itemView.findViewById(R.id.recyclerView_row);
        JSONArray cards = api("noticias2019?modo=noti&numero_pagina=1").getJSONArray("timeline");
        for (String kind : new String[]{"0", "1", "2"}) {
            int c = 0;
            while (!cards.getJSONObject(c).getString("htmlnoti").equals(kind)) c++;
            JSONObject n = cards.getJSONObject(c);
            at(inner, c).itemView.findViewById(R.id.IV_galery).performClick();
            if (kind.equals("0")) {
                comentActivity page = next(home, comentActivity.class);
                String title = n.getString("titulonoti");
                waitUntil(() -> shown(list(page)).contains(title));
                String body = android.text.Html.fromHtml(n.getString("textonoti")).toString().trim();
                assertTrue(shown(list(page)).contains(body.substring(0, 20)));
            } else {
                WebViewActivity web = next(home, WebViewActivity.class);
                if (kind.equals("2")) {
                    assertEquals(n.getString("urlnoti"), loaded(web));
                } else {
                    String url = loaded(web);
                    assertTrue(url, url.contains("api/noticias?idnoticia=" + n.getString("idreal") + "&icat=" + n.getString("icat")));
                    assertTrue(get(url.substring(url.indexOf("api/"))).contains("<h1>" + n.getString("titulonoti").replace("&", "&amp;") + "</h1>"));
                }
            }
        }
    }

    @Test
    public void photosOpenFullScreenAndEnLaFotoOffersTheTaggedRecords() throws Exception {
        comentActivity game = carouselGame(65, 0, 1);
        ListView l = list(game);
        waitRows(l, "juegoNN");
        click(game, R.id.b_6);
        waitRows(l, "gobigpicture");
        String photo = item(l, find(l, tipo("gobigpicture"))).getString("fotoshow");
        tap(l, tipo("gobigpicture"));
        FotoActivity big = next(game, FotoActivity.class);
        assertEquals(photo, big.getIntent().getStringExtra("urlfoto"));
        assertTrue(get(photo.substring(photo.indexOf("fotos/"))).length() > 0);
        click(big, R.id.B_Close);
        assertTrue(big.isFinishing());

        tap(l, o -> o.optString("tipotimeline").equals("relacion") && o.optString("arreglo").contains("},{"));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        ListView names = chooser.findViewById(R.id.LV_items);
        assertTrue(names.getAdapter().getCount() > 1);
        JSONObject pick = (JSONObject) names.getAdapter().getItem(1);
        assertTrue(shown(names).contains(pick.getString("nombre")));
        names.performItemClick(names.getAdapter().getView(1, null, names), 1, 1);
        comentActivity page = next(game, comentActivity.class);
        assertEquals(pick.getString("registro"), page.getIntent().getStringExtra("idreal"));
        assertEquals(pick.getString("campo").replace("idjugador", "jugadores").replace("idequipo", "equipos").replace("idjuego", "juegos"),
                page.getIntent().getStringExtra("Recurso"));

        tap(l, o -> o.optString("tipotimeline").equals("relacion") && !o.optString("arreglo").contains("},{"));
        JSONObject only = new JSONArray(item(l, find(l, o -> o.optString("tipotimeline").equals("relacion") && !o.optString("arreglo").contains("},{"))).getString("arreglo")).getJSONObject(0);
        assertEquals(only.getString("registro"), next(game, comentActivity.class).getIntent().getStringExtra("idreal"));
    }
}
