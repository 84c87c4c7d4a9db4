/*
 * Taps each control that opens a web page, from the home screen and its drawer footer to category
 * homes, team, standings, login, registration and game pages, and checks the address the started
 * WebViewActivity or americanoActivity loads. Fixed links are listed in the test; addresses that
 * depend on data are read from the same API replies through api, so the checks follow whatever the
 * data holds. opens joins the tap and the read.
 */
package com.brinovio.copatelmexapp;

import static com.brinovio.copatelmexapp.DetailPagesTest.api;
import static com.brinovio.copatelmexapp.DetailPagesTest.card;
import static com.brinovio.copatelmexapp.DetailPagesTest.category;
import static com.brinovio.copatelmexapp.DetailPagesTest.click;
import static com.brinovio.copatelmexapp.DetailPagesTest.find;
import static com.brinovio.copatelmexapp.DetailPagesTest.firstGame;
import static com.brinovio.copatelmexapp.DetailPagesTest.item;
import static com.brinovio.copatelmexapp.DetailPagesTest.list;
import static com.brinovio.copatelmexapp.DetailPagesTest.loaded;
import static com.brinovio.copatelmexapp.DetailPagesTest.row;
import static com.brinovio.copatelmexapp.DetailPagesTest.shown;
import static com.brinovio.copatelmexapp.DetailPagesTest.rv;
import static com.brinovio.copatelmexapp.DetailPagesTest.tap;
import static com.brinovio.copatelmexapp.DetailPagesTest.teamPage;
import static com.brinovio.copatelmexapp.DetailPagesTest.tipo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Every caller of WebViewActivity (and americanoActivity) loads the page it names. */
public class WebPagesTest extends AppTestBase {

    /** Taps the view and returns the address the web page it opens loads. */
    static String opens(Activity from, View v) {
        tapShown(v);
        return loaded(next(from, WebViewActivity.class));
    }

    @Test
    public void homeLogosButtonsAndDrawerLinksLoadTheirPages() throws Exception {
        NewMainActivity home = home();
        assertEquals("http://www.clarosports.com.mx", opens(home, home.findViewById(R.id.IV_CLARO)));
        assertEquals("http://www.fundaciontelmex.org/", opens(home, home.findViewById(R.id.IV_BRINOVIO)));
        // Expected addresses for the button and the video come from the home timeline reply for
        // icat 0, not from fixed text.
        JSONArray rows = api("homeDeHomes2019?icat=0").getJSONArray("timeline");
        JSONObject boton = rows.getJSONObject(indexOf(rows, "boton"));
        // View type 73 is also the one the ListView test gives boton entries.
        assertEquals(boton.getString("url"), opens(home, row(rv(home), 73).itemView));
        // The video sits in the entry two places after galeriaScroll; its first galeria item's
        // youtubeidvid becomes the watch address, opened from card 0 of the type 69 row.
        JSONObject video = rows.getJSONObject(indexOf(rows, "galeriaScroll") + 2).getJSONArray("galeria").getJSONObject(0);
        assertEquals("https://www.youtube.com/watch?v=" + video.getString("youtubeidvid"), opens(home, card(row(rv(home), 69), 0).itemView.findViewById(R.id.IV_galery)));
        // Pairs of a view id and the address it must load; the loop below finds each id either in
        // the activity or in the drawer footer.
        Object[][] links = {
                {R.id.tv_claro, "http://www.clarosports.com.mx"},
                {R.id.tv_calendarioAmericano, "http://conadeipfba.org.mx/calendarios/14070/juvenil/2019/temporada"},
                {R.id.tv_estadisticasamericano, "http://conadeipfba.org.mx/node/13111/Estadisticas-primera-Fuerza-2017"},
                {R.id.tv_equiposAmericano, "http://conadeipfba.org.mx/equipos/2018/primera-fuerza"},
                {R.id.tv_ondemandamericano, "http://conadeipfba.org.mx/videos"},
                {R.id.tv_you, "https://www.youtube.com/channel/UC-moDQklpkxQeabYtFLLdjw"},
                {R.id.IV_claro, "http://www.clarosports.com.mx"},
                {R.id.IV_CONA, "http://www.conadeip.mx/"},
                {R.id.IV_brinovio, "http://www.fundaciontelmex.org/"},
                {R.id.IV_adidas, "https://www.adidas.mx/"},
                {R.id.IV_sport, "http://plataforma1218.com/"}};
        View footer = ((android.support.design.widget.NavigationView) home.findViewById(R.id.navigation_view_pie)).getHeaderView(0);
        for (Object[] l : links) {
            // Ids found in the activity's view tree are reached as drawer entries; the rest sit in
            // the footer NavigationView's header, so the drawer is opened and the view tapped
            // there.
            if (home.findViewById((Integer) l[0]) != null) {
                menuEntry(home, (Integer) l[0]);
            } else {
                openMenu(home);
                tapShown(footer.findViewById((Integer) l[0]));
            }
            assertEquals(l[1], loaded(next(home, WebViewActivity.class)));
        }
    }

    /**
     * Index of the first row of that tipotimeline; none fails the test with the name it looked
     * for, and a row without tipotimeline makes getString throw instead.
     */
    static int indexOf(JSONArray rows, String tipotimeline) throws Exception {
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getString("tipotimeline").equals(tipotimeline)) return i;
        throw new AssertionError("no " + tipotimeline);
    }

    @Test
    public void americanFootballShortcutsLoadTheRedirectPages() {
        NewMainActivity cat = category(R.id.TV_FA);
        RecyclerView.ViewHolder menu = row(rv(cat), 71);
        // ids and modos are matched by position, and the loop runs over exactly four, so both
        // arrays must stay in step.
        int[] ids = {R.id.TV_UNI, R.id.TV_RES, R.id.TV_JUG, R.id.TV_EST};
        String[] modos = {"equiposL", "resultaos", "jugadores", "equipos"};
        for (int i = 0; i < 4; i++) {
            assertEquals("https://www.sports.example/2018/APIRemote/redireccionadorAmericano.php?modo=" + modos[i],
                    opens(cat, menu.itemView.findViewById(ids[i])));
        }
    }

    @Test
    public void headersLegalLinksAndTheVolleyballTeamBlockLoadEquivalenciasAndNotices() {
        String equivalencias = "http://www.torneo.example/2016/APIRemote/equivalencias.php";
        comentActivity squad = teamPage(R.id.tv_equiposVM, "1");
        // b_3 is clicked before LL_titulos is looked up, so the header checked is the one shown
        // after that click.
        click(squad, R.id.b_3);
        assertEquals(equivalencias, opens(squad, squad.findViewById(R.id.LL_titulos)));
        comentActivity team = teamPage(R.id.tv_equiposVMVoli, "9");
        ListView l = list(team);
        int block = -1;
        // The loop keeps the last row of view type 60, the team block whose LL_sacota opens the
        // page.
        for (int i = 0; i < l.getAdapter().getCount(); i++) if (l.getAdapter().getItemViewType(i) == 60) block = i;
        assertEquals(equivalencias, opens(team, l.getAdapter().getView(block, null, l).findViewById(R.id.LL_sacota)));

        NewMainActivity home = home();
        menuEntry(home, R.id.tv_estadisticasV);
        SecondActivity standings = next(home, SecondActivity.class);
        // The standings header loads an equivalencias page on another host than the team pages do.
        assertEquals("http://www.sports-api.example/2016/APIRemote/equivalencias.php", opens(standings, standings.findViewById(R.id.LL_header)));

        Login_Activity login = loginScreen("Return_calback");
        // Login and registration each link to a privacy notice, on different hosts.
        assertEquals("http://www.app.example/2016/avisodeprivacidad", opens(login, login.findViewById(R.id.TV_link)));
        click(login, R.id.TV_registro);
        RegistroActivity registro = next(login, RegistroActivity.class);
        assertEquals("http://www.torneo.example/avisodeprivacidad", opens(registro, registro.findViewById(R.id.TV_terminos)));
    }

    @Test
    public void liveOnDemandAndTimelineVideosLoadTheirStreams() throws Exception {
        NewMainActivity home = home();
        menuEntry(home, R.id.tv_transmisionesV);
        SecondActivity live = next(home, SecondActivity.class);
        JSONObject g = api("juegos?modo=envivo&icat=1&numero_pagina=1").getJSONArray("juegos").getJSONObject(0);
        // The first live game has no ondemandjue, so the address checked for its juegoJorT row is
        // its ustreamjue stream.
        assertEquals("", g.getString("ondemandjue"));
        tap(list(live), tipo("juegoJorT"));
        assertEquals(g.getString("ustreamjue"), loaded(next(live, WebViewActivity.class)));
        // a live game's "Ver partido en vivo" row in a category home
        NewMainActivity cat = category(R.id.TV_FV);
        JSONArray rows = api("homeDeHomes2019?icat=1").getJSONArray("timeline");
        JSONObject onAir = rows.getJSONObject(indexOf(rows, "juego"));
        // The first juego row of the icat 1 home is on air; its type 6 row reads Ver partido en
        // vivo and opens that game's ustreamjue.
        assertEquals("1", onAir.getString("alairejue"));
        assertTrue(shown(row(rv(cat), 6).itemView).contains("Ver partido en vivo"));
        assertEquals(onAir.getString("ustreamjue"), opens(cat, row(rv(cat), 6).itemView));

        menuEntry(home, R.id.tv_ondemandVM);
        genericActivity ondemand = next(home, genericActivity.class);
        JSONObject od = api("juegos?modo=ondemand&icat=1&numero_pagina=1").getJSONArray("juegos").getJSONObject(0);
        // On demand, the type 7 row opens the first game's ondemandjue.
        assertEquals(od.getString("ondemandjue"), opens(ondemand, row(rv(ondemand), 7).itemView));

        comentActivity game = firstGame();
        // After b_7, the game list holds a govideo row whose code is appended to the watch
        // address.
        click(game, R.id.b_7);
        ListView l = list(game);
        tap(l, tipo("govideo"));
        JSONObject v = item(l, find(l, tipo("govideo")));
        assertEquals("https://www.youtube.com/watch?v=" + v.getString("code"), loaded(next(game, WebViewActivity.class)));
    }

    @Test
    public void anAmericanFootballResultOpensItsPageInTheAmericanoScreen() throws Exception {
        NewMainActivity home = category(R.id.TV_FA);
        tapShown(DetailPagesTest.titled(rv(home), "Resultados").itemView);
        SecondActivity results = next(home, SecondActivity.class);
        tap(list(results), tipo("juegoAmericano"));
        // The idreal of the tapped juegoAmericano row must end the address americanoActivity
        // loads, the page gets icat 7, and IV_homy then leads to MainActivity, not
        // NewMainActivity.
        String id = item(list(results), find(list(results), tipo("juegoAmericano"))).getString("idreal");
        americanoActivity page = next(results, americanoActivity.class);
        assertTrue(loaded(page).endsWith("api/mxmBase.php?registro=" + id));
        assertEquals("7", page.getIntent().getStringExtra("icat"));
        click(page, R.id.IV_homy);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
