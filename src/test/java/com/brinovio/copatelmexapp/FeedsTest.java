/*
 * Drives the feed screens through Robolectric and checks their rows against the data the server
 * answers. The static helpers reach a feed by the legacy home's buttons, wait until its ListView
 * is filled, find rows by their joined text and tap them. The tests use these helpers to check
 * which posts each feed lists, what happens when signed out, and which activity and extras each
 * kind of row opens. Each helper after the first navigation takes the activity the previous step
 * returned from next, so the calls must follow the screens' order.
 */
package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J32–J34: the feeds of TimeActivity (tournament activity, my activity, my favourites) and their rows' taps. */
public class FeedsTest extends AppTestBase {

    // ---- helpers shared with SocialTest ----

    /** The legacy home as a signed-in user reaches it: drawer Ajustes → Favoritos, then the feed's home icon. */
    static MainActivity legacyHome(String email, String password) {
        // Signing in comes before the Favoritos entry because, signed out, that entry shows a
        // toast and opens Login_Activity instead of the feed.
        NewMainActivity home = home();
        signIn(email, password);
        TimeActivity favourites = favourites(home);
        tapShown(favourites.findViewById(R.id.IV_homy));
        return next(favourites, MainActivity.class);
    }

    /**
     * Opens the drawer entry Ajustes → Favoritos from any host activity and returns the
     * TimeActivity it starts, once that activity's list has loaded.
     */
    static TimeActivity favourites(Activity host) {
        menuEntry(host, R.id.tv_Ajustes_FAV);
        return loaded(next(host, TimeActivity.class), R.id.LV_content);
    }

    /** Taps one of the legacy home's feed buttons and waits for the feed's rows. */
    static TimeActivity feed(MainActivity main, int button) {
        tapShown(main.findViewById(button));
        return loaded(next(main, TimeActivity.class), R.id.LV_content);
    }

    static <T extends Activity> T loaded(T activity, int listId) {
        ListView list = activity.findViewById(listId);
        // Waits for at least two rows, so a list with one row or none does not count as loaded.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        return activity;
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh view, so a row can be read even when
        // it is not on screen.
        return list.getAdapter().getView(position, null, list);
    }

    /** The position of the first row showing exactly this text, or -1. */
    static int find(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // text joins a row's texts with a trailing "|", and the leading "|" added here makes
            // the match a whole segment: for "Ana|Gol|" the search "Gol" matches "|Ana|Gol|", but
            // "Go" does not. Rows whose item is null are skipped.
            if (list.getAdapter().getItem(i) != null && ("|" + text(row(list, i))).contains("|" + text + "|")) {
                return i;
            }
        }
        return -1;
    }

    static int position(ListView list, String text) {
        // Fails the test with the missing text in the message instead of returning -1.
        int p = find(list, text);
        assertTrue("no row shows " + text, p >= 0);
        return p;
    }

    /** The nearest row of a type from a position on (step 1) or back (step -1): the post's bar (18) or header (15). */
    static View typed(ListView list, int from, int type, int step) {
        // The bounds check stops the walk at either end of the list; if no row of that type is
        // met, the AssertionError names the type and start position.
        for (int i = from; i >= 0 && i < list.getAdapter().getCount(); i += step) {
            if (list.getAdapter().getItemViewType(i) == type) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row of type " + type + " near " + from);
    }

    static View bar(ListView list, int from) {
        return typed(list, from, 18, 1);
    }

    /** The ⋮ button of the post that holds the row at from. */
    static View menuOf(ListView list, int from) {
        // Searching back from the given row reaches the header that starts its post.
        return typed(list, from, 15, -1).findViewById(R.id.B_killer);
    }

    static void tapRow(ListView list, int position) {
        tapItem(list, row(list, position), position, position);
    }

    /** The timeline the stand-in server answers, read directly (the api token is optional). */
    static JSONArray timeline(String query) throws Exception {
        // The base URL comes from the system property copatelmex.server and must end with "/". The
        // whole body is read as UTF-8 and the array is taken from response.timeline.
        InputStream in = new URL(System.getProperty("copatelmex.server") + "api/timeline?" + query).openStream();
        return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("response").getJSONArray("timeline");
    }

    // ---- tests ----

    @Test
    public void tournamentFeedShowsEveryKindOfPostAndTheOfficialTab() {
        TimeActivity torneo = feed(legacyHome("mariana@correo.example", "mariana1"), R.id.buttonTorneo);
        assertEquals("Actividad del torneo", ((TextView) torneo.findViewById(R.id.TV_TITLE)).getText().toString());
        ListView list = torneo.findViewById(R.id.LV_content);
        int photo = position(list, "Entrenamiento rumbo a la Final Four");
        // The row just before the photo text is the post's header, whose first segment is the team
        // that posted it.
        assertTrue(text(row(list, photo - 1)).startsWith("Halcones del Norte|"));
        assertTrue(text(bar(list, photo)).startsWith("0| me gusta|"));
        int comment = position(list, "Gran nivel de voleibol.");
        // A comment's text sits two rows below its header, whose first segment is its author.
        assertTrue(text(row(list, comment - 2)).startsWith("Mariana Ledesma|"));
        position(list, "Resumen: Halcones vs Lobos");
        position(list, "Lobos cae ante Toros (0-2)");
        position(list, "¡Gol de Andrés Ortega Domínguez! Anota para HALCONES.");

        // The official tab drops the user comment but keeps the team's photo post, and switching
        // back to TV_todo shows the comment again. The list view is reused, so each switch waits
        // again for at least two rows.
        tapShown(torneo.findViewById(R.id.TV_oficial));
        waitUntil(() -> list.getAdapter().getCount() > 1);
        assertEquals(-1, find(list, "Gran nivel de voleibol."));
        position(list, "Entrenamiento rumbo a la Final Four");
        tapShown(torneo.findViewById(R.id.TV_todo));
        waitUntil(() -> list.getAdapter().getCount() > 1);
        position(list, "Gran nivel de voleibol.");
        assertTrue("every load shares one queue", volleyThreads() <= 4);
    }

    @Test
    public void myActivityListsOnlyMyOwnPosts() {
        TimeActivity mine = feed(legacyHome("carlos@correo.example", "carlos12"), R.id.B_miactividad);
        assertEquals("Mi Actividad", ((TextView) mine.findViewById(R.id.TV_TITLE)).getText().toString());
        // The official/all tabs are hidden on this feed.
        assertFalse(mine.findViewById(R.id.TV_oficial).isShown());
        ListView list = mine.findViewById(R.id.LV_content);
        position(list, "Golazo de media cancha");
        position(list, "El árbitro estuvo muy bien.");
        assertEquals(-1, find(list, "Gran ambiente en la tribuna"));
        // Every header row (type 15) must name the signed-in user as author, which proves no other
        // user's post slipped in.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 15) {
                assertTrue(text(row(list, i)).startsWith("Carlos Peniche|"));
            }
        }
    }

    @Test
    public void favouritesListPostsAboutWhatILike() {
        NewMainActivity home = home();
        signIn("mariana@correo.example", "mariana1");
        TimeActivity favourites = favourites(home);
        assertEquals("Mi favoritos", ((TextView) favourites.findViewById(R.id.TV_TITLE)).getText().toString());
        ListView list = favourites.findViewById(R.id.LV_content);
        // she likes the team Panteras (equ 5) and one narration of game 6
        position(list, "Las Panteras van por el campeonato.");
        position(list, "¡Gol de Andrés Ortega Domínguez! Anota para HALCONES.");
        // Posts about things she does not like, including another player's goal narration, must
        // not appear.
        assertEquals(-1, find(list, "Gran nivel de voleibol."));
        assertEquals(-1, find(list, "¡Gol de Andrés Zamora Salinas! Anota para ÁGUILAS."));
    }

    @Test
    public void signedOutFeedsOfMineAskForTheLogin() {
        NewMainActivity home = home();
        menuEntry(home, R.id.tv_Ajustes_FAV);
        // Signed out, the drawer entry only shows this toast and starts Login_Activity, with
        // TipoStart set to Return_calback.
        assertEquals("Debes estar firmado para realizar esta acción", lastToast());
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        assertEquals("Return_calback", login.getStringExtra("TipoStart"));

        // the legacy home's buttons, after signing out in its drawer
        MainActivity main = legacyHome("mariana@correo.example", "mariana1");
        openMenu(main);
        android.support.design.widget.NavigationView nav = main.findViewById(R.id.navigation_header);
        // The button in the drawer header signs out and restarts MainActivity, so the checks below
        // run on the new instance.
        tapShown(nav.getHeaderView(0).findViewById(R.id.B_action));
        MainActivity signedOut = next(main, MainActivity.class);
        // Both personal feeds give the same toast and login screen when signed out.
        for (int button : new int[]{R.id.B_miactividad, R.id.B_misfavoritos}) {
            tapShown(signedOut.findViewById(button));
            assertEquals("Debes estar firmado para realizar esta acción", lastToast());
            assertEquals(Login_Activity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        }
        // The tournament feed needs no sign-in and opens TimeActivity directly.
        tapShown(signedOut.findViewById(R.id.buttonTorneo));
        assertEquals(TimeActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedRowsOpenTheirScreens() {
        TimeActivity torneo = feed(legacyHome("mariana@correo.example", "mariana1"), R.id.buttonTorneo);
        ListView list = torneo.findViewById(R.id.LV_content);
        int photo = position(list, "Entrenamiento rumbo a la Final Four");

        // Three rows below the photo post's text is the row with the image; tapping it opens
        // FotoActivity with the image URL in urlfoto.
        tapRow(list, photo + 3);
        Intent big = shadowOf(torneo).getNextStartedActivity();
        assertEquals(FotoActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("urlfoto").endsWith("fotos/stock/timeline/f8_movHNormal.jpg"));

        // A comment row opens its thread in ComentariosActivity, and the extras carry the record
        // id (17) and its table (jue).
        tapRow(list, position(list, "En: TITANES vs CENTAUROS"));
        Intent thread = shadowOf(torneo).getNextStartedActivity();
        assertEquals(ComentariosActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("17", thread.getStringExtra("ider"));
        assertEquals("jue", thread.getStringExtra("tabla"));

        // a photo of a team and a player: the chooser lists both, and a choice opens its page
        tapRow(list, position(list, "En la foto: Halcones del Norte, Raúl Ortega Cervantes"));
        // A photo tagged with a team and a player opens a dialog listing both in tag order;
        // picking the second (the player) opens comentActivity with &idjugador=3 in adicional.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.LV_items);
        assertEquals("Halcones del Norte|", text(row(choices, 0)));
        assertEquals("Raúl Ortega Cervantes|", text(row(choices, 1)));
        tapItem(choices, row(choices, 1), 1, 1);
        Intent player = shadowOf(torneo).getNextStartedActivity();
        assertEquals(comentActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("&idjugador=3", player.getStringExtra("adicional"));

        // The video row of a summary post is also three rows below its text and opens
        // WebViewActivity on the video's page.
        tapRow(list, position(list, "Resumen: Halcones vs Lobos") + 3);
        Intent video = shadowOf(torneo).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://www.youtube.com/watch?v=jPE39YPvFFN", video.getStringExtra("url"));

        // A news row opens WebViewActivity on the article's URL.
        tapRow(list, position(list, "Lobos cae ante Toros (0-2)"));
        Intent news = shadowOf(torneo).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("https://www.torneo.example/noticias/3", news.getStringExtra("url"));

        tapRow(list, position(list, "¡Gol de Andrés Ortega Domínguez! Anota para HALCONES."));
        // A goal narration row is not linked to any screen, so tapping it starts no activity.
        assertEquals(null, shadowOf(torneo).getNextStartedActivity());
    }
}
