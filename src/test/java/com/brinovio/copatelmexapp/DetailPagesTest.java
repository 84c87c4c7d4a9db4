/*
 * Robolectric tests that drive the detail screens from the app's launcher against the server, then
 * compare what the screens show or start with replies read straight from the same server's API.
 * The helpers at the top find rows in RecyclerViews and ListViews by view type or by the
 * JSONObject an adapter returns, force layout so that holders exist, and flatten shown texts into
 * bracketed strings. Replies arrive on network threads, so every check on loaded content waits
 * with waitUntil. Tests reach a page through home(), category(), teamPage() or firstGame(), then
 * move on with next(), which builds each started activity from its intent; a signIn earlier in a
 * test carries over to the pages built after it.
 */
package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/** Detail pages: game, team, player and news pages, the new-style pages, galleries, carousels and shortcut rows. */
public class DetailPagesTest extends AppTestBase {

    // ---- helpers, shared with WebPagesTest and TimelinerTest ----

    static RecyclerView rv(Activity a) {
        return a.findViewById(R.id.rv);
    }

    /**
     * Scans adapter positions in order and returns the first whose view type equals type, or -1
     * when there is none. It reads only the adapter, so the rows do not have to be laid out.
     */
    static int posOf(RecyclerView r, int type) {
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) if (r.getAdapter().getItemViewType(i) == type) return i;
        return -1;
    }

    /** The holder of position p, scrolled into view and laid out. */
    static RecyclerView.ViewHolder at(RecyclerView r, int p) {
        // scrollToPosition only records a target. The explicit measure and layout, at least
        // 320x400 px even when the window was never sized, make the RecyclerView create and bind
        // the holder, and idle() runs the work that layout posts. The result is null when p still
        // is not laid out.
        r.scrollToPosition(p);
        r.measure(View.MeasureSpec.makeMeasureSpec(Math.max(r.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(r.getHeight(), 400), View.MeasureSpec.EXACTLY));
        r.layout(r.getLeft(), r.getTop(), r.getLeft() + r.getMeasuredWidth(), r.getTop() + r.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        return r.findViewHolderForAdapterPosition(p);
    }

    /** The holder of the first row of this type, once there is one. */
    static RecyclerView.ViewHolder row(RecyclerView r, int type) {
        // The row arrives with a network reply, so this waits first. posOf runs again afterwards
        // because the condition cannot hand back the position it found.
        waitUntil(() -> posOf(r, type) >= 0);
        return at(r, posOf(r, type));
    }

    /** Card p of the carousel inside a row, built and bound by the carousel's adapter. */
    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder card(RecyclerView.ViewHolder outer, int p) {
        // Creates and binds a new holder straight from the carousel's adapter instead of scrolling
        // the inner list, so card p exists even when the carousel never laid it out. The holder is
        // attached to no parent.
        RecyclerView r = outer.itemView.findViewById(R.id.recyclerView_row);
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = r.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(r, a.getItemViewType(p));
        a.bindViewHolder(h, p);
        return h;
    }

    /** The texts a view shows, each in brackets. */
    static String shown(View v) {
        // Hidden views drop out together with their subtree. Every visible TextView adds brackets
        // even when it is empty, so labels "2", "" and "1" give "[2][][1]".
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        String s = v instanceof TextView ? "[" + ((TextView) v).getText() + "]" : "";
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += shown(((ViewGroup) v).getChildAt(i));
        return s;
    }

    static String shown(RecyclerView r) {
        String s = "";
        // at runs twice for each position, once for the null test and once to read the holder, and
        // each call scrolls and lays out again. Positions that get no holder add nothing.
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) s += at(r, i) == null ? "" : shown(at(r, i).itemView);
        return s;
    }

    /** Every row of a list as its adapter draws it. */
    static String shown(ListView l) {
        String s = "";
        // getView with a null convertView inflates a new view for each row, so the text covers
        // every row, not only those on screen.
        for (int i = 0; i < l.getAdapter().getCount(); i++) s += shown(l.getAdapter().getView(i, null, l));
        return s;
    }

    static ListView list(Activity a) {
        return a.findViewById(R.id.LV_content);
    }

    static JSONObject item(ListView l, int i) {
        // Items that are not JSONObjects become an empty object, so predicates see "" from
        // optString and false from has() instead of failing.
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

    static void waitRows(ListView l, String tipotimeline) {
        waitUntil(() -> find(l, tipo(tipotimeline)) >= 0);
    }

    /** Waits for a matching row, then taps it as the list's item click does. */
    static void tap(ListView l, Predicate<JSONObject> p) {
        // The row is looked up again after waiting because the supplier cannot return it. The
        // position also serves as the item id, and idle() runs the work the click posted.
        waitUntil(() -> find(l, p) >= 0);
        int i = find(l, p);
        tapItem(l, l.getAdapter().getView(i, null, l), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The field of each distinct matching row (a row's object comes again in its spacer). */
    static List<String> all(ListView l, Predicate<JSONObject> p, String field) {
        List<String> out = new ArrayList<>();
        // The set compares by identity: the same object returned for a row and its spacer counts
        // once, while two separate objects with equal content each count. A missing field adds "".
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (p.test(item(l, i)) && seen.add(item(l, i))) out.add(item(l, i).optString(field));
        return out;
    }

    static void click(Activity a, int id) {
        tapShown(a.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String get(String path) throws Exception {
        // The path is appended directly to the base URL held in copatelmex.server, so this can
        // also fetch a page URL the app built, cut at "api/". openStream throws on an error
        // status, which fails the test.
        try (InputStream in = new URL(System.getProperty("copatelmex.server") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A reply of the server, read directly. */
    static JSONObject api(String path) throws Exception {
        // Each API reply wraps its data in a "response" object; getJSONObject throws when that
        // object is missing.
        return new JSONObject(get("api/" + path)).getJSONObject("response");
    }

    static String loaded(Activity web) {
        // Robolectric's WebView shadow records the last URL passed to it, so this reads what the
        // page was asked to show without any rendering.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** A game of the home's results (65) or upcoming (72) carousel: card, then its first or second half. */
    static comentActivity carouselGame(int type, int card, int half) {
        NewMainActivity home = home();
        // half 1 taps LL_p1 and any other value taps LL_p2.
        tapShown(card(row(rv(home), type), card).itemView.findViewById(half == 1 ? R.id.LL_p1 : R.id.LL_p2));
        return next(home, comentActivity.class);
    }

    /** A category's home, from the sports row of the launcher home. */
    static NewMainActivity category(int sport) {
        NewMainActivity home = home();
        // sport is the id of a view inside the row of type 66 whose click opens that category's
        // home.
        tapShown(row(rv(home), 66).itemView.findViewById(sport));
        NewMainActivity cat = next(home, NewMainActivity.class);
        // A row count above three is what the tests take as the category's content having loaded.
        waitUntil(() -> rv(cat).getAdapter().getItemCount() > 3);
        return cat;
    }

    /** A team's page, from the drawer's teams list. */
    static comentActivity teamPage(int drawerEntry, String idequipo) {
        NewMainActivity home = home();
        menuEntry(home, drawerEntry);
        SecondActivity teams = next(home, SecondActivity.class);
        // Team rows are matched by their "idreal" field, and tap waits for that row to arrive.
        tap(list(teams), o -> o.optString("idreal").equals(idequipo));
        comentActivity team = next(teams, comentActivity.class);
        // Waits for a "juego" row, so the team's reply has been drawn before the page is returned.
        waitRows(list(team), "juego");
        return team;
    }

    /** Game 1 (the seed gives it photos, videos and followers), from its team's games tab. */
    static comentActivity firstGame() {
        comentActivity team = teamPage(R.id.tv_equiposVM, "1");
        click(team, R.id.b_2);
        // Picks, from the team's games tab, the game row whose idreal is "1".
        tap(list(team), o -> o.optString("tipotimeline").equals("juego") && o.optString("idreal").equals("1"));
        comentActivity game = next(team, comentActivity.class);
        waitRows(list(game), "juegoNN");
        return game;
    }

    // ---- game page (comentActivity) ----

    @Test
    public void resultsAndUpcomingCarouselsOpenTheGamePageWithItsDetailAndMatchday() throws Exception {
        comentActivity game = carouselGame(65, 0, 1);
        String id = game.getIntent().getStringExtra("idreal");
        // The detail reply is read directly, so the title must be exactly the two short team names
        // joined by " vs ".
        JSONObject g = api("juegos?modo=detalle&idjuego=" + id).getJSONArray("juegos").getJSONObject(0);
        ListView l = list(game);
        waitRows(l, "juegoNN");
        assertEquals(g.getString("nombrecortoequ1") + " vs " + g.getString("nombrecortoequ2"), ((TextView) game.findViewById(R.id.TV_TITLE)).getText().toString());
        String text = shown(l);
        assertTrue(text, text.contains(g.getString("nombrecortoequ1")) && text.contains("Ver jornada completa"));
        // The "[Goles]" section must appear exactly when the detail reply's "goles" array is
        // non-empty, in either direction.
        assertEquals(api("juegos?modo=detalle&idjuego=" + id).getJSONArray("goles").length() > 0, text.contains("[Goles]"));
        int jornada = find(l, o -> o.has("jornada"));
        // The matchday row is the first item that has a "jornada" field. Its button is tapped on a
        // newly drawn row view.
        tapShown(l.getAdapter().getView(jornada, null, l).findViewById(R.id.TV_BOTON));
        SecondActivity matchday = next(game, SecondActivity.class);
        // The matchday list receives its filter as the "adicional" extra built from the game's
        // ijorjue, for example "&idjornada=3" for ijorjue "3".
        assertEquals("&idjornada=" + g.getString("ijorjue"), matchday.getIntent().getStringExtra("adicional"));
        waitUntil(() -> list(matchday).getAdapter().getCount() > 3);
        assertTrue(shown(list(matchday)).contains(g.getString("nombrecortoequ2")));

        // Second half of the first card of the upcoming carousel; the detail reply for that game
        // must carry statusjue "0".
        comentActivity upcoming = carouselGame(72, 0, 2);
        JSONObject u = api("juegos?modo=detalle&idjuego=" + upcoming.getIntent().getStringExtra("idreal")).getJSONArray("juegos").getJSONObject(0);
        assertEquals("0", u.getString("statusjue"));
        waitRows(list(upcoming), "juegoNN");
        assertTrue(shown(list(upcoming)).contains(u.getString("nombrecortoequ1")));
    }

    /** The holder h (a new one when null) of a list's own adapter, bound to position p as a recycled row is. */
    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder rebind(RecyclerView r, RecyclerView.ViewHolder h, int p) {
        // Calls create and bind on the adapter directly, as a RecyclerView does when it reuses a
        // holder. A test can bind one holder to one position, then another, and see what the first
        // binding left behind.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = r.getAdapter();
        if (h == null) h = a.createViewHolder(r, a.getItemViewType(p));
        a.bindViewHolder(h, p);
        return h;
    }

    static String texts(RecyclerView.ViewHolder h, int... ids) {
        String s = "";
        // Each id gives "[text]", prefixed with "hidden" when the view is not VISIBLE. For
        // example, "[2][1]hidden[0]hidden[0]" means visible goals 2 and 1 and two hidden fields
        // that still hold 0. An id missing from the row throws a NullPointerException.
        for (int id : ids) s += (h.itemView.findViewById(id).getVisibility() == View.VISIBLE ? "" : "hidden") + "[" + ((TextView) h.itemView.findViewById(id)).getText() + "]";
        return s;
    }

    @Test
    public void aResultsCardReusedForAnotherCategoryShowsNoPenaltiesOfTheFirst() {
        RecyclerView cards = row(rv(home()), 65).itemView.findViewById(R.id.recyclerView_row);
        // A new holder for card 0 shows 0 in all four penalty fields. After the same holder is
        // rebound to card 2, it must look exactly like a fresh holder for card 2 and keep none of
        // those 0s.
        RecyclerView.ViewHolder card = rebind(cards, null, 0);
        int[] penalties = {R.id.TV_P1_P1, R.id.TV_P1_P2, R.id.TV_P2_P1, R.id.TV_P2_P2};
        assertEquals("[0][0][0][0]", texts(card, penalties));
        rebind(cards, card, 2);
        assertEquals(shown(rebind(cards, null, 2).itemView), shown(card.itemView));
        assertEquals("[][][][]", texts(card, penalties));
    }

    @Test
    public void aResultRowReusedForAGameDecidedOnPenaltiesShowsThemAndNoWinner() {
        RecyclerView r = rv(category(R.id.TV_FV));
        row(r, 7);
        List<Integer> games = new ArrayList<>();
        // Collects every position of view type 7, so the test can bind the first game and then the
        // third one to a single holder.
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) if (r.getAdapter().getItemViewType(i) == 7) games.add(i);
        RecyclerView.ViewHolder h = rebind(r, null, games.get(0));
        assertEquals("[2][1]hidden[0]hidden[0]", texts(h, R.id.TV_G1, R.id.TV_G2, R.id.TV_P1, R.id.TV_P2));
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.LL_WIN1).getVisibility());
        // After rebinding to the third game, the row must show goals 2-2 with penalties 4-2
        // visible, and hide both winner markers that the first game's 2-1 had set.
        rebind(r, h, games.get(2));
        assertEquals("[2][2][4][2]", texts(h, R.id.TV_G1, R.id.TV_G2, R.id.TV_P1, R.id.TV_P2));
        assertNotEquals(View.VISIBLE, h.itemView.findViewById(R.id.LL_WIN1).getVisibility());
        assertNotEquals(View.VISIBLE, h.itemView.findViewById(R.id.LL_WIN2).getVisibility());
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
        // Advances the looper clock by 8 s. The wait then compares by identity: the
        // "mxmnarracionX" row must hold a new object, which shows the list was rebuilt from a
        // fresh reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        waitUntil(() -> find(l, tipo("mxmnarracionX")) >= 0 && item(l, find(l, tipo("mxmnarracionX"))) != first);
        JSONObject second = item(l, find(l, tipo("mxmnarracionX")));
        // A further 20 s of looper time must bring another new object, so the refresh repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitUntil(() -> find(l, tipo("mxmnarracionX")) >= 0 && item(l, find(l, tipo("mxmnarracionX"))) != second);
        // btn2 switches the minute-by-minute view, and the rows that follow carry modovista
        // "minimo".
        click(game, R.id.btn2);
        waitUntil(() -> find(l, o -> o.optString("modovista").equals("minimo")) >= 0);
        click(game, R.id.b_1);
        waitRows(l, "juegoNN");
        JSONObject general = item(l, find(l, tipo("juegoNN")));
        // After returning to the general tab, 30 s of looper time and a settle must leave the same
        // "juegoNN" object in place, which shows the refresh stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertSame(general, item(l, find(l, tipo("juegoNN"))));
        assertTrue("every load shares one queue", volleyThreads() <= 4);
    }

    @Test
    public void gameTabsShowLineupsPhotosVideosAndFollowers() throws Exception {
        comentActivity game = firstGame();
        String id = game.getIntent().getStringExtra("idreal");
        ListView l = list(game);
        click(game, R.id.b_3);
        JSONObject mc = api("matchcast?idjuego=" + id);
        // The lineup tab is waited on until the list holds at least as many rows as the first
        // team's lineup, plus two.
        int size = mc.getJSONArray("matchcast1").length() + 2;
        waitUntil(() -> l.getAdapter().getCount() >= size);
        String text = shown(l);
        assertTrue(text, text.contains(mc.getJSONArray("matchcast1").getJSONObject(0).getString("nombrejug"))
                && text.contains(mc.getJSONArray("matchcast2").getJSONObject(0).getString("nombrejug")));
        String[][] tabs = {{"fotos", "titulofoto"}, {"vid", "titulovid"}, {"gusta", "nombreusuario"}};
        int[] buttons = {R.id.b_6, R.id.b_7, R.id.b_8};
        // For the photos, videos and followers tabs in turn, the API's first timeline row must
        // have content, and its title or user name must then appear in the list.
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
        // The third results card is a game of category "5", which is then read from the detail
        // mode with icat=5.
        assertEquals("5", game.getIntent().getStringExtra("icat"));
        JSONObject d = api("juegos?modo=detalle&icat=5&idjuego=" + game.getIntent().getStringExtra("idreal"));
        ListView l = list(game);
        waitRows(l, "juegoNN");
        click(game, R.id.b_9);
        waitRows(l, "disiplinaVB");
        String text = shown(l);
        assertTrue(text, text.contains(d.getJSONArray("e_equ").getJSONObject(1).getString("nombreponer"))
                && text.contains(d.getJSONArray("e_jug2").getJSONObject(0).getString("nombrejug")));
        // One distinct "disiplinaVB" row must appear for each player of the two teams, e_jug1 plus
        // e_jug2.
        assertEquals(d.getJSONArray("e_jug1").length() + d.getJSONArray("e_jug2").length(), all(l, tipo("disiplinaVB"), "idreal").size());
    }

    @Test
    public void minuteByMinuteEditorShowsForTheModeratorAndTheGamesTeamAccountOnly() throws Exception {
        comentActivity anon = carouselGame(65, 0, 1);
        waitRows(list(anon), "juegoNN");
        // Before any sign-in, the editor entry tv_mxm is not visible.
        assertNotEquals(View.VISIBLE, anon.findViewById(R.id.tv_mxm).getVisibility());

        // The session from signIn carries over to the game page built next, and for this account
        // the editor entry shows.
        signIn("moderador@torneo.example", "moderador1");
        comentActivity game = carouselGame(65, 0, 1);
        String id = game.getIntent().getStringExtra("idreal");
        waitRows(list(game), "juegoNN");
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_mxm).getVisibility());
        click(game, R.id.tv_mxm);
        WebViewMXMActivity editor = next(game, WebViewMXMActivity.class);
        String url = loaded(editor);
        // The editor page URL carries itabla=9, the game id and a token; the page itself is
        // fetched from the server by the part of that URL starting at "api/".
        assertTrue(url, url.contains("api/mxmBase.php?itabla=9&registro=" + id + "&token="));
        String page = get(url.substring(url.indexOf("api/")));
        String first = api("juegos?modo=mxm&idjuego=" + id).getJSONArray("mxm").getJSONObject(0).getString("comentariomxm");
        // The HTML page escapes "&", so the first mxm comment is looked for with "&" written as
        // "&amp;".
        assertTrue(page, page.contains(first.replace("&", "&amp;")));

        signIn("halcones@torneo.example", "halcones1");
        comentActivity other = carouselGame(65, 1, 1);
        waitRows(list(other), "juegoNN");
        // With the team account signed in, the second card's game shows no editor. A game of team
        // 1 reached from the team page, with iequ1jue "1", does show it.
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
        // The parent of bp1 holds the squad tab's five sort buttons, and their texts must appear
        // in this order.
        assertEquals("[Número][Goles][Disciplina][Populares][Cuerpo técnico]", shown((View) team.findViewById(R.id.bp1).getParent()));
        JSONArray squad = api("jugadores?idequipo=1&numero_pagina=1").getJSONArray("jugadores");
        // Waits until there is one "goles" row per squad player. settle then lets late replies
        // land before the list is checked to hold exactly one more row than the squad.
        waitUntil(() -> all(l, tipo("goles"), "idreal").size() == squad.length());
        settle();
        assertEquals(squad.length() + 1, l.getAdapter().getCount());
        // The default order is ascending by playerajug. bp2 to bp4 then re-sort by goals
        // descending, red cards ascending and likes descending.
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

    @Test
    public void theTeamsShirtRowShowsItsOwnLogoAndShirtAfterAGameRowWasDrawn() {
        ListView l = list(teamPage(R.id.tv_equiposVM, "1"));
        int shirt = 0;
        while (l.getAdapter().getItemViewType(shirt) != 34) shirt++;
        l.getAdapter().getView(find(l, o -> o.has("logoequ1")), null, l);
        View v = l.getAdapter().getView(shirt, null, l);
        for (int id : new int[]{R.id.IV_logo, R.id.IV_playerax}) {
            android.widget.ImageView img = v.findViewById(id);
            // The images load asynchronously, so each must end up with a drawable that was not
            // created from the ic_noimg placeholder.
            waitUntil(() -> img.getDrawable() != null && shadowOf(img.getDrawable()).getCreatedFromResId() != R.drawable.ic_noimg);
        }
    }

    static void assertSorted(List<String> values, boolean desc) {
        // At least two values are needed, and each must parse as a long, or a
        // NumberFormatException fails the test. Equal neighbours pass: for example, ["3","3","1"]
        // passes when desc is true.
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
        // Opens the page of the first player row in the squad tab.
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
        // One "Jugmatchcast" row per lineup entry in the player's matchcast reply. The count uses
        // the rows' distinct objects, not their ijue values.
        waitUntil(() -> all(l, tipo("Jugmatchcast"), "ijue").size() == lines.length());
        assertTrue(shown(l).contains(lines.getJSONObject(0).getString("nombreponer")));
        click(player, R.id.b_3);
        waitUntil(() -> all(l, tipo("juego"), "idreal").size() > 1);

        comentActivity vteam = teamPage(R.id.tv_equiposVMVoli, "9");
        click(vteam, R.id.b_3);
        // the volleyball squad: no "Resumen / Tiros / General" buttons, and its header names the players' column
        assertFalse(isShownToUser(vteam.findViewById(R.id.bpj1)));
        // In the volleyball squad, the first child of tv_bj1's parent holds the header label.
        assertEquals("[Jugador]", shown(((ViewGroup) vteam.findViewById(R.id.tv_bj1).getParent()).getChildAt(0)));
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
        NewMainActivity home = category(R.id.TV_FV);
        RecyclerView.ViewHolder carousel = row(rv(home), 68);
        JSONArray cards = api("noticias2019?modo=noti&icat=1&numero_pagina=1").getJSONArray("timeline");
        for (String kind : new String[]{"0", "1", "2"}) {
            // c is the first card whose htmlnoti equals kind. If there is none, getJSONObject
            // throws once c runs past the end.
            int c = 0;
            while (!cards.getJSONObject(c).getString("htmlnoti").equals(kind)) c++;
            JSONObject n = cards.getJSONObject(c);
            tapShown(card(carousel, c).itemView.findViewById(R.id.IV_galery));
            // htmlnoti "0" opens a native news page showing the title and the start of the body
            // with its HTML stripped. substring(0, 20) throws when that body is shorter than 20
            // characters.
            if (kind.equals("0")) {
                comentActivity page = next(home, comentActivity.class);
                String title = n.getString("titulonoti");
                waitUntil(() -> shown(list(page)).contains(title));
                String body = android.text.Html.fromHtml(n.getString("textonoti")).toString().trim();
                assertTrue(shown(list(page)).contains(body.substring(0, 20)));
            } else {
                WebViewActivity web = next(home, WebViewActivity.class);
                // "2" loads the item's own urlnoti; "1" loads the server's news page, whose HTML
                // must have the title in an h1 with "&" escaped.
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
        comentActivity game = firstGame();
        ListView l = list(game);
        click(game, R.id.b_6);
        waitRows(l, "gobigpicture");
        String photo = item(l, find(l, tipo("gobigpicture"))).getString("fotoshow");
        tap(l, tipo("gobigpicture"));
        FotoActivity big = next(game, FotoActivity.class);
        // The full-screen screen receives the photo's fotoshow value as its "urlfoto" extra.
        assertEquals(photo, big.getIntent().getStringExtra("urlfoto"));
        waitUntil(() -> ((android.widget.ImageView) big.findViewById(R.id.IV_BIGFOTO)).getDrawable() != null);
        click(big, R.id.B_Close);
        assertTrue(big.isFinishing());

        // A "relacion" row whose arreglo text contains "},{" holds more than one record and opens
        // a chooser dialog. One without it opens its single record directly.
        tap(l, o -> o.optString("tipotimeline").equals("relacion") && o.optString("arreglo").contains("},{"));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        ListView names = chooser.findViewById(R.id.LV_items);
        assertTrue(names.getAdapter().getCount() > 1);
        JSONObject pick = (JSONObject) names.getAdapter().getItem(1);
        assertTrue(shown(names).contains(pick.getString("nombre")));
        tapItem(names, names.getAdapter().getView(1, null, names), 1, 1);
        comentActivity page = next(game, comentActivity.class);
        assertEquals(pick.getString("registro"), page.getIntent().getStringExtra("idreal"));
        assertEquals("1", page.getIntent().getStringExtra("icat"));
        // The Recurso extra is the record's campo with idjugador, idequipo and idjuego replaced by
        // jugadores, equipos and juegos.
        assertEquals(pick.getString("campo").replace("idjugador", "jugadores").replace("idequipo", "equipos").replace("idjuego", "juegos"),
                page.getIntent().getStringExtra("Recurso"));

        tap(l, o -> o.optString("tipotimeline").equals("relacion") && !o.optString("arreglo").contains("},{"));
        JSONObject only = new JSONArray(item(l, find(l, o -> o.optString("tipotimeline").equals("relacion") && !o.optString("arreglo").contains("},{"))).getString("arreglo")).getJSONObject(0);
        assertEquals(only.getString("registro"), next(game, comentActivity.class).getIntent().getStringExtra("idreal"));
    }

    @Test
    public void galleriesShowTheirPhotosAndANewsPageOpensFromTheHeaderGallery() throws Exception {
        NewMainActivity cat = category(R.id.TV_FV);
        android.support.v4.view.ViewPager pager = row(rv(cat), 67).itemView.findViewById(R.id.pagergalerry);
        JSONObject first = api("noticias2019?modo=noti&icat=1&numero_pagina=1").getJSONArray("timeline").getJSONObject(0);
        // The first news item has htmlnoti "2", so tapping its header gallery page must open
        // urlnoti in the web view screen.
        assertEquals("2", first.getString("htmlnoti"));
        waitUntil(() -> pager.getChildCount() > 0);
        View page = pager.getChildAt(0);
        assertTrue(shown(page).contains(first.getString("titulonoti")));
        tapShown(page.findViewById(R.id.IV_galery));
        assertEquals(first.getString("urlnoti"), loaded(next(cat, WebViewActivity.class)));

        comentActivity team = teamPage(R.id.tv_equiposVM, "1");
        JSONArray fotos = api("equipos?idequipo=1&numero_pagina=1").getJSONArray("fotos");
        assertTrue(fotos.length() > 1);
        // The team gallery sits in the list's first row. instantiateItem builds page 0 directly,
        // with no layout of the pager.
        android.support.v4.view.ViewPager teamPager = list(team).getAdapter().getView(0, null, list(team)).findViewById(R.id.pagergalerry);
        assertEquals(fotos.length(), teamPager.getAdapter().getCount());
        View photo = (View) teamPager.getAdapter().instantiateItem(teamPager, 0);
        assertEquals(View.GONE, photo.findViewById(R.id.TV_titulo).getVisibility());
        tapShown(photo.findViewById(R.id.IV_galery));
        // The photo's title is hidden. After the tap and a settle, no activity has been started.
        settle();
        assertEquals(null, shadowOf(team).getNextStartedActivity());
    }

    // ---- new-style pages (genericActivity) ----

    @Test
    public void newStyleGamePageShowsDetailMinuteByMinuteAndLineups() throws Exception {
        NewMainActivity cat = category(R.id.TV_FV);
        // Tapping the first game row of view type 7 in the category opens the new-style page for
        // that game.
        tapShown(row(rv(cat), 7).itemView);
        genericActivity page = next(cat, genericActivity.class);
        String id = page.getIntent().getStringExtra("idreal");
        JSONObject d = api("juegos?modo=detalle&idjuego=" + id);
        JSONObject g = d.getJSONArray("juegos").getJSONObject(0);
        assertEquals(g.getString("nombrecortoequ1") + " vs " + g.getString("nombrecortoequ2"), ((TextView) page.findViewById(R.id.TV_TITULO)).getText().toString());
        RecyclerView r = rv(page);
        row(r, 7);
        String text = shown(r);
        assertTrue(text, text.contains(g.getString("nombrecortoequ2")) && text.contains(d.getJSONArray("goles").getJSONObject(0).getString("comentariomxm")));
        click(page, R.id.bp2);
        JSONObject m = api("juegos?modo=mxm&idjuego=" + id).getJSONArray("mxm").getJSONObject(0);
        // bp2 replaces the type 7 rows with rows of type 30, which show the mxm comments.
        waitUntil(() -> posOf(r, 7) < 0 && posOf(r, 30) >= 0);
        assertTrue(shown(r).contains(m.getString("comentariomxm")));
        click(page, R.id.btn2);
        // After btn2, row 0 starts with "[" followed by the first entry's nombretmm and ". ", the
        // form this view uses.
        String minimo = "[" + m.getString("nombretmm") + ". ";
        waitUntil(() -> shown(at(r, 0).itemView).contains(minimo));
        click(page, R.id.bp3);
        JSONObject mc = api("matchcast?idjuego=" + id);
        String home1 = mc.getJSONArray("matchcast1").getJSONObject(0).getString("nombrejug");
        // bp3 brings in rows of type 33, which must name the first player of each lineup.
        waitUntil(() -> posOf(r, 33) >= 0);
        text = shown(r);
        assertTrue(text, text.contains(home1) && text.contains(mc.getJSONArray("matchcast2").getJSONObject(0).getString("nombrejug")));
    }

    @Test
    public void newStyleVolleyballGameLeadsToItsPlayersAndTheirGames() throws Exception {
        NewMainActivity cat = category(R.id.TV_VV);
        tapShown(row(rv(cat), 7).itemView);
        genericActivity game = next(cat, genericActivity.class);
        // The volleyball game page hides the bp2 tab entirely.
        assertEquals(View.GONE, game.findViewById(R.id.bp2).getVisibility());
        click(game, R.id.bp3);
        JSONObject d = api("juegos?modo=detalle&icat=5&idjuego=" + game.getIntent().getStringExtra("idreal"));
        JSONObject p = d.getJSONArray("e_jug1").getJSONObject(0);
        RecyclerView.ViewHolder h = row(rv(game), 70);
        assertTrue(shown(h.itemView).contains(p.getString("nombrejug")));
        tapShown(h.itemView);
        genericActivity player = next(game, genericActivity.class);
        assertEquals(p.getString("idreal"), player.getIntent().getStringExtra("idreal"));
        row(rv(player), 12);
        assertTrue(shown(rv(player)).contains(p.getString("nombrejug")));
        click(player, R.id.bp3);
        JSONArray games = api("juegos?icat=5&idjugador=" + p.getString("idreal")).getJSONArray("juegos");
        // bp3 swaps the player's type 12 rows for type 7 game rows, and the last game in the API's
        // list must be among them.
        waitUntil(() -> posOf(rv(player), 12) < 0 && posOf(rv(player), 7) >= 0);
        assertTrue(shown(rv(player)).contains(games.getJSONObject(games.length() - 1).getString("nombrecortoequ2")));
        tapShown(row(rv(player), 7).itemView);
        genericActivity again = next(player, genericActivity.class);
        // getIntExtra falls back to 0 here, so the extra has to be present and equal to 1.
        assertEquals(1, again.getIntent().getIntExtra("modolectura", 0));
    }

    @Test
    public void finalFourNewsAndVideoListsOpenFromTheCategoryHome() throws Exception {
        NewMainActivity cat = category(R.id.TV_VV);
        tapShown(row(rv(cat), 75).itemView.findViewById(R.id.TV_JUG));
        genericActivity four = next(cat, genericActivity.class);
        assertEquals("Final Four", ((TextView) four.findViewById(R.id.TV_TITULO)).getText().toString());
        JSONArray semis = api("juegos?modo=resultadosModo1&icat=5").getJSONArray("juegos");
        assertTrue(semis.length() > 1);
        // The row tapped for the first semifinal is of type 4 when its statusjue is "0" and of
        // type 7 otherwise.
        tapShown(row(rv(four), semis.getJSONObject(0).getString("statusjue").equals("0") ? 4 : 7).itemView);
        assertEquals(semis.getJSONObject(0).getString("idreal"), next(four, genericActivity.class).getIntent().getStringExtra("idreal"));

        tapShown(titled(rv(cat), "[Noticias]").itemView);
        genericActivity news = next(cat, genericActivity.class);
        JSONArray items = api("noticias2019?modo=noti&icat=5&numero_pagina=1").getJSONArray("timeline");
        RecyclerView.ViewHolder photo = row(rv(news), 17);
        String text = shown(rv(news));
        for (int i = 0; i < items.length(); i++) assertTrue(text, text.contains(items.getJSONObject(i).getString("titulonoti")));
        int zero = 0;
        while (!items.getJSONObject(zero).getString("htmlnoti").equals("0")) zero++;
        // Steps five positions per news item from the first type 17 row to reach the first item
        // with htmlnoti "0". For example, zero = 2 gives the first type 17 position plus 10.
        tapShown(at(rv(news), posOf(rv(news), 17) + 5 * zero).itemView.findViewById(R.id.IV_FOTO));
        assertEquals("&idnoticia=" + items.getJSONObject(zero).getString("idreal"), next(news, comentActivity.class).getIntent().getStringExtra("adicional"));

        tapShown(titled(rv(cat), "[Videos]").itemView);
        genericActivity videos = next(cat, genericActivity.class);
        JSONObject v = api("noticias2019?modo=vid&icat=5&numero_pagina=1").getJSONArray("timeline").getJSONObject(0);
        tapShown(row(rv(videos), 17).itemView.findViewById(R.id.IV_FOTO));
        // A video's page is its YouTube watch URL, built from youtubeidvid.
        assertEquals("https://www.youtube.com/watch?v=" + v.getString("youtubeidvid"), loaded(next(videos, WebViewActivity.class)));
    }

    @Test
    public void greyShortcutRowsOpenTheCategoryLists() {
        NewMainActivity cat = category(R.id.TV_VV);
        // Each entry gives a row type, a view id in that row, and the expected "Recurso modo" of
        // the list it opens; " 5" for icat is appended when comparing.
        Object[][] entries = {{71, R.id.TV_UNI, "equipos listaTodos"}, {71, R.id.TV_RES, "juegos fases"}, {71, R.id.TV_JUG, "jugadores todos"},
                {71, R.id.TV_EST, "equipos todos"}, {75, R.id.TV_RES, "equipos listaTodosModo1"}, {75, R.id.TV_EST, "equipos todosModo1"}};
        for (Object[] e : entries) {
            tapShown(row(rv(cat), (Integer) e[0]).itemView.findViewById((Integer) e[1]));
            SecondActivity s = next(cat, SecondActivity.class);
            assertEquals(e[2] + " 5", s.getIntent().getStringExtra("Recurso") + " " + s.getIntent().getStringExtra("modo") + " " + s.getIntent().getStringExtra("icat"));
            waitUntil(() -> list(s).getAdapter().getCount() > 2);
        }
    }

    @Test
    public void volleyballPopularPlayersOpenThePlayerPageAndTheSearchCancels() throws Exception {
        NewMainActivity home = home();
        menuEntry(home, R.id.tv_equiposVJMVoli);
        SecondActivity players = next(home, SecondActivity.class);
        // The search icon is tapped three times and the search then cancelled; the popular players
        // tab must still work afterwards.
        click(players, R.id.iv_buscar);
        click(players, R.id.iv_buscar);
        click(players, R.id.iv_buscar);
        click(players, R.id.tv_cancelarb);
        click(players, R.id.b_popularesJ);
        tap(list(players), tipo("popularesJVB"));
        String id = item(list(players), find(list(players), tipo("popularesJVB"))).getString("idreal");
        comentActivity page = next(players, comentActivity.class);
        assertEquals("jugadores " + id, page.getIntent().getStringExtra("Recurso") + " " + page.getIntent().getStringExtra("idreal"));
        String name = api("jugadores?idjugador=" + id + "&numero_pagina=1").getJSONArray("jugadores").getJSONObject(0).getString("nombrejug");
        waitUntil(() -> shown(list(page)).contains(name));
    }

    /**
     * Returns the first row of view type 3 whose shown text contains label; a bracketed label such
     * as "[Noticias]" matches a whole TextView text. Each type 3 row it checks is laid out, and an
     * AssertionError is thrown when none matches.
     */
    static RecyclerView.ViewHolder titled(RecyclerView r, String label) {
        for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
            if (r.getAdapter().getItemViewType(i) == 3 && shown(at(r, i).itemView).contains(label)) return at(r, i);
        }
        throw new AssertionError("no row " + label);
    }
}
