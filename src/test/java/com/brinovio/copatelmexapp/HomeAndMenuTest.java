/*
 * Drives the app's home screens and slide menu through Robolectric, starting real activities and
 * checking the intents they fire, the rows their adapters hold and the views those rows draw. The
 * small static helpers at the top (idle, holder, rows, typePos, shown, menu, started, asksLogin)
 * are imported by ListsTest as well, so changing one changes both classes. Most tests read rows
 * fetched from the server that ServerProcess controls. The failed-swipe test stops that server and
 * restarts it in a finally block. The last test builds a ContentManager on a bare activity to
 * check how JSON items map to row types without any request.
 */
package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.ContentManager;
import com.brinovio.copatelmexapp.adapters.MainRecyclerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J1–J4: the start, the homes (new and older) and the slide menu on its host screens. */
public class HomeAndMenuTest extends AppTestBase {

    /**
     * Advances the Robolectric main looper by ms of virtual time, running the work posted for that
     * window; the real thread never sleeps.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The holder of a RecyclerView row, scrolled into view as a user would. */
    static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        // The scroll and the 100 ms idle that lets layout run come first, because
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder, so rows far down the list would otherwise come back null.
        rv.scrollToPosition(pos);
        idle(100);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Returns only once the adapter has more than one item, so callers see loaded rows rather than
     * an empty or single-row state; the cast throws ClassCastException if the screen's
     * RecyclerView holds a different adapter.
     */
    static MainRecyclerAdapter rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        return (MainRecyclerAdapter) rv.getAdapter();
    }

    /**
     * sectionHeader holds the view type of each adapter position, so indexOf gives the first
     * position of that type, or -1 when the type is absent.
     */
    static int typePos(MainRecyclerAdapter a, int type) {
        return a.sectionHeader.indexOf(type);
    }


    /** What each row of a list screen shows, as its adapter draws it. */
    static List<String> shown(ListView lv) {
        List<String> out = new ArrayList<>();
        // Each row is built by getView with no convertView, so the text is what the adapter binds
        // for that position whether or not it is on screen.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) out.add(text(lv.getAdapter().getView(i, null, lv)));
        return out;
    }

    static <T extends Activity> T menu(Activity a, int entry, Class<T> screen) {
        // menuEntry taps the entry, and next then returns the started screen typed as T, so
        // callers can use its fields without a cast.
        menuEntry(a, entry);
        return next(a, screen);
    }

    static Intent started(Activity a) {
        // Each call consumes one started intent from the shadow, so a second call with no new
        // start fails on the assertion.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    static void asksLogin(Activity a, int requestCode) {
        // Consumes the next startActivityForResult record; the tests here pass 100 for the action
        // buttons and menu entries and 75 for the header's sign-in button.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Login_Activity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(requestCode, login.requestCode);
    }

    static int colour(Activity a) {
        // The cast requires LL_COLORED's background to be a ColorDrawable; tests compare its
        // colour with what Colorelement gives for the screen's icat.
        return ((ColorDrawable) a.findViewById(R.id.LL_COLORED).getBackground()).getColor();
    }

    static String extra(Intent i, String key) {
        // String.valueOf turns a missing key into the text "null", which is why expectations for
        // screens without a modo extra are written as "null"; getExtras() itself must not be null.
        return String.valueOf(i.getExtras().get(key));
    }

    @Test
    public void appStartsOnTheHomeWithTheRowsOfTheServer() {
        NewMainActivity home = home();
        MainRecyclerAdapter a = rows(home);
        RecyclerView rv = home.findViewById(R.id.rv);
        // containsAll only checks that each expected type appears at least once, without fixing
        // order or counts.
        List<Integer> types = a.sectionHeader;
        assertTrue(types.containsAll(Arrays.asList(67, 66, 3, 65, 72, 68, 69, 73)));
        assertTrue(text(holder(rv, typePos(a, 66)).itemView).contains("Voleibol femenil"));
        assertTrue(text(holder(rv, typePos(a, 3)).itemView).contains("Resultados y próximos juegos"));
        assertTrue(text(holder(rv, typePos(a, 73)).itemView).contains("Reglamento del torneo"));
        // The home runs with icat "0", so its bar must have the colour Colorelement gives for "0".
        assertEquals(new Colorelement().Colorlelemnto("0"), colour(home));
    }

    @Test
    public void sportsRowOpensEachCategoryHomeWithItsShieldColourAndRows() {
        NewMainActivity home = home();
        RecyclerView rv = home.findViewById(R.id.rv);
        // tabs, shields and cats are parallel arrays: index k pairs a tab with the shield resource
        // and the icat its category home must show, e.g. k = 2 is TV_VV, ic_logores5 and "5".
        int[] tabs = {R.id.TV_FV, R.id.TV_FF, R.id.TV_VV, R.id.TV_VF, R.id.TV_FA};
        int[] shields = {R.drawable.ic_logores1, R.drawable.ic_logores2, R.drawable.ic_logores5, R.drawable.ic_logores6, R.drawable.ic_logores7};
        String[] cats = {"1", "2", "5", "6", "7"};
        for (int k = 0; k < tabs.length; k++) {
            // The adapter and holder are looked up again on every pass instead of being kept from
            // the first one, so the tap always lands on a currently bound view of the type-66 row.
            tapShown(holder(rv, typePos(rows(home), 66)).itemView.findViewById(tabs[k]));
            NewMainActivity cat = next(home, NewMainActivity.class);
            assertEquals(cats[k], cat.getIntent().getStringExtra("icat"));
            // FLAG_ACTIVITY_CLEAR_TOP is tested with a mask because other flags may be set
            // alongside it.
            assertTrue((cat.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // getCreatedFromResId reports which drawable resource the image was inflated from, so
            // the shield is identified by resource id rather than by its pixels.
            assertEquals(shields[k], shadowOf(((ImageView) cat.findViewById(R.id.IV_Escudo)).getDrawable()).getCreatedFromResId());
            assertEquals(new Colorelement().Colorlelemnto(cats[k]), colour(cat));
            MainRecyclerAdapter a = rows(cat);
            assertEquals(cats[k], a.mData.get(typePos(a, 71)).optString("icat"));
            // A category home can lack type-7 rows, in which case the first type-4 row is the game
            // whose icat must match the category.
            int game = a.sectionHeader.contains(7) ? typePos(a, 7) : typePos(a, 4);
            assertEquals(cats[k], a.mData.get(game).optString("icat"));
            // the reload icon of a category is the way home
            tapShown(cat.findViewById(R.id.IV_RELOAD));
            // The intent is consumed here, which leaves the queue empty for the next pass's
            // next(home, …).
            Intent back = started(cat);
            assertEquals(NewMainActivity.class.getName(), back.getComponent().getClassName());
            assertEquals("0", back.getStringExtra("icat"));
        }
    }

    @Test
    public void reloadAndSwipeFetchTheHomeAgainAndTheLogosOpenTheirPages() throws Exception {
        NewMainActivity home = home();
        MainRecyclerAdapter a = rows(home);
        int count = a.getItemCount();
        // KILL empties the adapter, so the count can only return to its earlier value if the
        // reload really fetched the rows again.
        a.KILL();
        tapShown(home.findViewById(R.id.IV_RELOAD));
        waitUntil(() -> a.getItemCount() == count);

        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeContainer);
        a.KILL();
        pullDown(swipe);
        waitUntil(() -> a.getItemCount() == count && !swipe.isRefreshing());
        // Volley's default request queue runs four network threads, so more than four after three
        // loads would mean a load built a queue of its own.
        assertTrue("every load shares one queue", volleyThreads() <= 4);

        tapShown(home.findViewById(R.id.IV_CLARO));
        // Each logo starts an intent whose url extra holds its page; started consumes it before
        // the next tap.
        assertEquals("http://www.clarosports.com.mx", started(home).getStringExtra("url"));
        tapShown(home.findViewById(R.id.IV_BRINOVIO));
        assertEquals("http://www.fundaciontelmex.org/", started(home).getStringExtra("url"));
    }

    /** A finger's pull: the spinner shows and the layout's listener runs. */
    static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) only shows the spinner and never calls the listener, so the listener
        // is read from SwipeRefreshLayout's private mListener field and invoked directly.
        swipe.setRefreshing(true);
        // getDeclaredField throws NoSuchFieldException if the support library lacks a field of
        // that name, one reason this helper declares throws Exception.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    /** A pull while the server can't be reached: the spinner stops and the rows stay. */
    @Test
    public void failedSwipeStopsTheSpinner() throws Exception {
        NewMainActivity home = home();
        MainRecyclerAdapter a = rows(home);
        int count = a.getItemCount();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeContainer);
        // With the server stopped the refetch must fail; finally restarts it even when an
        // assertion throws, so the tests that run afterwards can still reach it.
        ServerProcess.stop();
        try {
            pullDown(swipe);
            waitUntil(() -> !swipe.isRefreshing());
            // The count must stay the same, so a failed load must neither clear the rows nor
            // append to them.
            assertEquals(count, a.getItemCount());
        } finally {
            ServerProcess.start();
        }
    }

    /** Signed in, the favourites entry leads to a feed whose home icon opens the older home. */
    static MainActivity olderHome() {
        // Signing in is needed: signed out, the favourites entry asks for the login instead of
        // starting TimeActivity, as everyMenuEntryOpensItsScreen checks.
        signIn("mariana@correo.example", "mariana1");
        NewMainActivity home = home();
        TimeActivity feed = menu(home, R.id.tv_Ajustes_FAV, TimeActivity.class);
        assertEquals("timelineMio", feed.getIntent().getStringExtra("modo"));
        tapShown(feed.findViewById(R.id.IV_homy));
        MainActivity main = next(feed, MainActivity.class);
        ListView lv = main.findViewById(R.id.LV_content);
        // More than five rows are awaited so that callers get the older home with its content
        // loaded.
        waitUntil(() -> lv.getAdapter().getCount() > 5);
        return main;
    }

    @Test
    public void olderHomeShowsHomeDeHomesAndItsFourButtonsOpenTheirScreens() {
        MainActivity main = olderHome();
        String all = String.join("", shown(main.findViewById(R.id.LV_content)));
        for (String t : new String[]{"Próximos juegos", "Resultados", "Noticias", "Actividad del torneo", "HALCONES"}) {
            assertTrue(t, all.contains(t));
        }
        // Each entry is {button id name, short class name, expected modo}; "null" matches what
        // extra() returns when the intent has no modo extra.
        String[][] buttons = {{"buttonTorneo", "TimeActivity", "timelineCompleto"}, {"B_button", "settingsActivity", "null"},
                {"B_miactividad", "TimeActivity", "timelineMiActividad"}, {"B_misfavoritos", "TimeActivity", "timelineMio"}};
        for (String[] b : buttons) {
            // getIdentifier resolves the id name at run time so the table can hold plain names; an
            // unknown name yields 0 and findViewById then finds nothing.
            tapShown(main.findViewById(main.getResources().getIdentifier(b[0], "id", main.getPackageName())));
            Intent i = started(main);
            // getShortClassName begins with a dot for classes in the app's package, hence
            // substring(1).
            assertEquals(b[1], i.getComponent().getShortClassName().substring(1));
            assertEquals(b[2], extra(i, "modo"));
        }
        // signed in, the profile entry and the header's gear open the settings
        menuEntry(main, R.id.tv_Ajustes_P);
        assertEquals("0", started(main).getStringExtra("icat"));
        openMenu(main);
        tapShown(((NavigationView) main.findViewById(R.id.navigation_header)).getHeaderView(0).findViewById(R.id.IV_settings));
        Intent gear = started(main);
        // Class name and icat are joined into one string so a single assertion reports both when
        // either differs.
        assertEquals(settingsActivity.class.getName() + " 0", gear.getComponent().getClassName() + " " + gear.getStringExtra("icat"));
    }

    @Test
    public void olderHomeButtonsSendASignedOutUserToTheLogin() {
        MainActivity main = olderHome();
        NavigationView header = main.findViewById(R.id.navigation_header);
        TextView action = header.getHeaderView(0).findViewById(R.id.B_action);
        assertEquals("Desconectarse", action.getText().toString());
        openMenu(main);
        // While signed in the header button signs out and starts a fresh MainActivity, and the
        // remaining checks run on that new screen.
        tapShown(action);
        MainActivity out = next(main, MainActivity.class);
        // Signed out, each of these three buttons requests the login with code 100 and shows the
        // same toast, while buttonTorneo below still opens the full feed.
        for (int id : new int[]{R.id.B_button, R.id.B_miactividad, R.id.B_misfavoritos}) {
            tapShown(out.findViewById(id));
            asksLogin(out, 100);
            assertEquals("Debes estar firmado para realizar esta acción", lastToast());
        }
        tapShown(out.findViewById(R.id.buttonTorneo));
        assertEquals(TimeActivity.class.getName(), started(out).getComponent().getClassName());
    }

    /** Every entry of the slide menu: {entries, screen, extras they share, the icat of each entry}. */
    private static final String[][] ENTRIES = {
            {"calendarioV calendarioF calendarioVoliV calendarioVoliF", "SecondActivity", "Recurso=juegos modo=fases adicional=&jornadas=si", "1 2 5 6"},
            {"transmisionesV transmisionesF transmisionesVVol transmisionesFvol", "SecondActivity", "Recurso=juegos modo=envivo", "1 2 5 6"},
            {"estadisticasV estadisticasF estadisticasVVoli estadisticasFVoli", "SecondActivity", "Recurso=equipos modo=todos", "1 2 5 6"},
            {"equiposVM equiposFM equiposVMVoli equiposFMVoli", "SecondActivity", "Recurso=equipos modo=listaTodos", "1 2 5 6"},
            {"equiposVJM equiposFJM", "SecondActivity", "Recurso=jugadores modo=todos adicional=", "1 2"},
            {"equiposVJMVoli equiposFJMVoli", "SecondActivity", "Recurso=jugadores modo=todos adicional=&order=pts%20desc,masmenos,fpd,fpc", "5 6"},
            {"ondemandVM ondemandFM ondemandVMVoli ondemandFMVoli", "genericActivity", "recurso=juegos modolectura=200", "1 2 5 6"},
            {"notiFV notiFF notiVBV notiVBF notiAmericano", "genericActivity", "recurso=noticias2019 modolectura=10", "1 2 5 6 7"},
            {"calendarioAmericano", "WebViewActivity", "url=http://conadeipfba.org.mx/calendarios/14070/juvenil/2019/temporada", "7"},
            {"estadisticasamericano", "WebViewActivity", "url=http://conadeipfba.org.mx/node/13111/Estadisticas-primera-Fuerza-2017", "7"},
            {"equiposAmericano", "WebViewActivity", "url=http://conadeipfba.org.mx/equipos/2018/primera-fuerza", "7"},
            {"you", "WebViewActivity", "url=https://www.youtube.com/channel/UC-moDQklpkxQeabYtFLLdjw", "7"},
            {"ondemandamericano", "WebViewActivity", "url=http://conadeipfba.org.mx/videos", "7"},
            {"claro", "WebViewActivity", "url=http://www.clarosports.com.mx", "null"}};

    @Test
    public void everyMenuEntryOpensItsScreen() {
        NewMainActivity home = home();
        View calendar = home.findViewById(R.id.LL_calendario);
        // The calendar section starts folded (GONE) and the tv_calendario header unfolds it.
        assertEquals(View.GONE, calendar.getVisibility());
        openMenu(home);
        tapShown(home.findViewById(R.id.tv_calendario));
        assertEquals(View.VISIBLE, calendar.getVisibility());
        for (String[] e : ENTRIES) {
            // Names and icats are space-separated and paired by index, so both fields of an entry
            // need the same count; the last entry's "null" expects no icat extra at all.
            String[] names = e[0].split(" "), cats = e[3].split(" ");
            for (int n = 0; n < names.length; n++) {
                // Ids are built as "tv_" plus the entry name, e.g. tv_calendarioV.
                menuEntry(home, home.getResources().getIdentifier("tv_" + names[n], "id", home.getPackageName()));
                // Only the first tap, on the first calendar item, checks that choosing an item
                // folded the calendar section back to GONE.
                if (e == ENTRIES[0] && n == 0) assertEquals("the item folds its section", View.GONE, calendar.getVisibility());
                Intent i = started(home);
                assertEquals(e[1], i.getComponent().getShortClassName().substring(1));
                assertEquals(names[n], cats[n], extra(i, "icat"));
                // Each shared extra is split at its first '=' only, so a value that itself holds
                // '=', like adicional=&jornadas=si, keeps its whole tail, and "adicional=" expects
                // an empty string.
                for (String kv : e[2].split(" ")) assertEquals(names[n], kv.split("=", 2)[1], extra(i, kv.split("=", 2)[0]));
                // On-demand entries (genericActivity with recurso=juegos) also carry an extra
                // built from the entry's icat, e.g. icat 5 gives "&icat=5&modo=ondemand".
                if (e[1].equals("genericActivity") && e[2].contains("juegos")) assertEquals("&icat=" + cats[n] + "&modo=ondemand", extra(i, "extra"));
            }
        }
        // signed out, the Ajustes entries and the header button ask for the login
        for (int id : new int[]{R.id.tv_Ajustes_P, R.id.tv_Ajustes_FAV}) {
            menuEntry(home, id);
            asksLogin(home, 100);
            assertEquals("Debes estar firmado para realizar esta acción", lastToast());
        }
        View header = ((NavigationView) home.findViewById(R.id.navigation_header)).getHeaderView(0);
        assertEquals("Conectarse", ((TextView) header.findViewById(R.id.B_action)).getText().toString());
        // Signed out, the gear is INVISIBLE, and the header button requests the login with code 75
        // instead of the 100 used by the entries.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.IV_settings).getVisibility());
        openMenu(home);
        tapShown(header.findViewById(R.id.B_action));
        asksLogin(home, 75);
        View footer = ((NavigationView) home.findViewById(R.id.navigation_view_pie)).getHeaderView(0);
        Object[][] logos = {{R.id.IV_claro, "http://www.clarosports.com.mx"}, {R.id.IV_CONA, "http://www.conadeip.mx/"},
                {R.id.IV_brinovio, "http://www.fundaciontelmex.org/"}, {R.id.IV_adidas, "https://www.adidas.mx/"}, {R.id.IV_sport, "http://plataforma1218.com/"}};
        // The menu is opened again before each logo; footer is the first header view of the second
        // NavigationView, navigation_view_pie.
        for (Object[] l : logos) {
            openMenu(home);
            tapShown(footer.findViewById((Integer) l[0]));
            assertEquals(l[1], started(home).getStringExtra("url"));
        }
    }

    /** The menu icon opens the drawer, and an entry starts its screen and closes it again. */
    static void drawerWorks(Activity a) {
        DrawerLayout dl = a.findViewById(R.id.navigation_drawer_layout);
        // The women's football calendar entry is used as a probe on every host screen: it must
        // start SecondActivity with icat "2".
        menuEntry(a, R.id.tv_calendarioF);
        Intent i = started(a);
        assertEquals(SecondActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("icat"));
        slide(dl);
        // The drawer must end closed; the local class name labels the screen that failed.
        assertFalse(a.getLocalClassName(), dl.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theMenuWorksOnEveryHostScreen() {
        // The chain visits each screen that hosts the drawer, reaching each from the one before,
        // and depends on being signed in for the favourites entry to open TimeActivity.
        signIn("mariana@correo.example", "mariana1");
        NewMainActivity home = home();
        drawerWorks(home);
        TimeActivity feed = menu(home, R.id.tv_Ajustes_FAV, TimeActivity.class);
        drawerWorks(feed);
        tapShown(feed.findViewById(R.id.IV_homy));
        MainActivity main = next(feed, MainActivity.class);
        drawerWorks(main);
        genericActivity videos = menu(main, R.id.tv_ondemandVM, genericActivity.class);
        drawerWorks(videos);
        SecondActivity teams = menu(videos, R.id.tv_equiposVM, SecondActivity.class);
        drawerWorks(teams);
        ListView lv = teams.findViewById(R.id.LV_content);
        waitUntil(() -> lv.getAdapter().getCount() > 2);
        // Row 1 of the teams list opens a comentActivity, the last host screen checked.
        tapItem(lv, null, 1, 0);
        drawerWorks(next(teams, comentActivity.class));
    }

    /** ContentManager's rows per type for the RecyclerView screens (homes, new-style lists), each bound by its holder. */
    @Test
    public void homeRowsAreBuiltPerTypeAndBindToTheirHolders() throws Exception {
        // A bare Activity and a hand-built RecyclerView give ContentManager a host with no server,
        // so every row comes from setData.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(a));
        ContentManager cm = new ContentManager(rv, a, "", a);
        // The menuGris item carries icat 9, yet the rows at positions 6 and 7 must hold "5", the
        // value set here.
        cm.setICAT("5");
        String games = "'juegos':[{'logoequ1':'a.png','logoequ2':'b.png'},{'logoequ1':'c.png','logoequ2':'d.png'}]";
        String game = "'tipotimeline':'juego','logoequ1':'a.png','logoequ2':'b.png','fechajue':'2019-04-06','nombrecortoequ1':'A','nombrecortoequ2':'B',"
                + "'golesequipo1jue':'1','golesequipo2jue':'0','golespenalesequipo1jue':'0','golespenalesequipo2jue':'0'";
        // org.json's tokenizer accepts single-quoted strings, which keeps this literal readable;
        // the last item has a type the builder does not know.
        cm.setData("[{'tipotimeline':'galeriaResultado','datos':[{'tipotimeline':'proximo'," + games + "},"
                + "{'tipotimeline':'resultado'," + games + "},{'tipotimeline':'otro'}]},"
                + "{'tipotimeline':'boton','texto':'Ir'},{'tipotimeline':'titulo','titulo':'T'},{'tipotimeline':'texto','comentario':'x','color':'#7F7F7F'},"
                + "{'tipotimeline':'deportes'},{'tipotimeline':'menuGris','icat':'9'},{'tipotimeline':'menuGris2'},"
                + "{'tipotimeline':'galeriaHeader','galeria':[]},"
                + "{'tipotimeline':'galeriaScroll','subtipo':'noticias','galeria':[{'imagennoti':'n.jpg','titulonoti':'N'}]},"
                + "{'tipotimeline':'galeriaScroll','subtipo':'videos','galeria':[]},{'tipotimeline':'galeriaScroll','subtipo':'otro','galeria':[]},"
                + "{'tipotimeline':'eqiposN','idreal':'12','logoequ':'e.png','nombreequ':'E','colorfondo':'#1F3A93'},{'tipotimeline':'fases','nombrejor':'J1'},"
                + "{'tipotimeline':'goles','imagenjug':'j.png','nombrejug':'G'},"
                + "{'tipotimeline':'mxmnarracionG','logoequ':'e.png','iconotmm':'i.png','modovista':'maximo'},"
                + "{'tipotimeline':'noticias','nombreusuario':'M','imagenusuario':'u.png','fechareal':'hoy','titulonoti':'TN',"
                + "'intronoti':'IN','imagennoti':'n.jpg','idreal':'3','htmlnoti':'1','icat':'5'},"
                + "{'tipotimeline':'vid','titulovid':'V','urlimagenvid':'http://x/v.jpg','idreal':'4','youtubeidvid':'abc'},"
                + "{" + game + ",'statusjue':'0','alairejue':'0'},"
                + "{" + game + ",'statusjue':'0','alairejue':'1','ustreamjue':'http://live'},"
                + "{" + game + ",'statusjue':'2','alairejue':'1','ustreamjue':''},"
                + "{'tipotimeline':'desconocido'}]");
        cm.RunNew();
        MainRecyclerAdapter ad = (MainRecyclerAdapter) rv.getAdapter();
        // One item can give several rows and some give none, so adapter positions differ from
        // array positions: 21 items become 32 rows, and position 11 is the row of the eqiposN item
        // with idreal 12.
        assertEquals(Arrays.asList(65, 72, 73, 3, 16, 66, 71, 75, 67, 68, 69, 59, 14, 26, 30, 15, 16, 16, 17, 8, 16, 17, 8,
                4, 5, 8, 4, 6, 8, 7, 38, 8), ad.sectionHeader);
        assertEquals("5", ad.mData.get(6).getString("icat"));
        assertEquals("5", ad.mData.get(7).getString("icat"));
        // The first game's fechajue is rewritten from its ISO form into day plus Spanish month
        // name.
        assertEquals("06 Abril", ad.mData.get(23).getString("fechajue"));
        // The game with alairejue 1 and a non-empty ustreamjue gets an extra GoWEB row at 27 whose
        // url is copied from that stream field.
        assertEquals("GoWEB", ad.mData.get(27).getString("tipotimeline"));
        assertEquals("http://live", ad.mData.get(27).getString("url"));
        // Positions 16 to 18 all come from the single noticias item, each carrying its idreal and
        // htmlnoti.
        for (int p : new int[]{16, 17, 18}) {
            assertEquals("noticias", ad.mData.get(p).getString("tipotimeline"));
            assertEquals("3", ad.mData.get(p).getString("idreal"));
            assertEquals("1", ad.mData.get(p).getString("htmlnoti"));
        }
        assertEquals("abc", ad.mData.get(21).getString("youtubeidvid"));
        // Every position is bound through a holder of its own view type, so any type whose create
        // or bind throws fails here; position 11, the team row, is also tapped.
        for (int p = 0; p < ad.getItemCount(); p++) {
            RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(p));
            ad.bindViewHolder(h, p);
            if (p == 11) tapShown(h.itemView);
        }
        Intent team = started(a);
        assertEquals(comentActivity.class.getName() + " equipos &idequipo=12",
                team.getComponent().getClassName() + " " + team.getStringExtra("Recurso") + " " + team.getStringExtra("adicional"));
        // an empty first page shows the "no info" row; an empty later page adds nothing
        ad.KILL();
        cm.setData("[]");
        cm.RunNew();
        assertEquals(Arrays.asList(21), ad.sectionHeader);
        assertEquals(a.getString(R.string.noinfo), ad.mData.get(0).getString("texto"));
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, 21);
        ad.bindViewHolder(h, 0);
        assertTrue(text(h.itemView).contains(a.getString(R.string.noinfo)));
        ad.KILL();
        // With page 2 set, the same empty array must now add no rows at all.
        cm.setPage(2);
        cm.RunNew();
        assertEquals(0, ad.getItemCount());
    }
}
