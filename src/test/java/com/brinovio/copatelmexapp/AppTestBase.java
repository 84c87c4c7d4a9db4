package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job tests: the stand-in server runs fresh from its seed for each test class, and the app reaches it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        ServerProcess.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        ServerProcess.stop();
    }

    /** Lets the main looper, the network and the app's timers run until the condition holds (at most 10 s). */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Lets pending replies arrive for a while (for checks that something did not happen). */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the activity that {@code from} starts and builds it from that intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    /** The app from its start: splash, then the screen it hands on to. */
    protected static NewMainActivity home() {
        splash launcher = Robolectric.buildActivity(splash.class).setup().get();
        return next(launcher, NewMainActivity.class);
    }

    /** The login screen as the app starts it, with no token or mode: "Return_calback" from the drawer, "normal" after a 101 reply. */
    protected static Login_Activity loginScreen(String tipoStart) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login_Activity.class)
                .putExtra("Token", "").putExtra("Modo", "").putExtra("TipoStart", tipoStart);
        return Robolectric.buildActivity(Login_Activity.class, intent).setup().get();
    }

    /** Signs in through the app's own login screen, as the drawer's "Conectarse" does. */
    protected static void signIn(String email, String password) {
        Login_Activity login = loginScreen("Return_calback");
        ((EditText) login.findViewById(R.id.ET_email)).setText(email);
        ((EditText) login.findViewById(R.id.ET_password)).setText(password);
        tapShown(login.findViewById(R.id.B_enviar));
        waitUntil(login::isFinishing);
    }

    /** Whether a user sees the view: it and every parent, up to its window or the row it is drawn in, are visible. */
    protected static boolean isShownToUser(View v) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) {
            if (((View) p).getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    protected static void assertShown(View v) {
        assertNotNull("no such view", v);
        assertTrue("not shown: " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.toString()), isShownToUser(v));
    }

    /** Taps a view as a user can: only one that is shown. */
    protected static void tapShown(View v) {
        assertShown(v);
        v.performClick();
    }

    /** Taps a row of a list that is shown. */
    protected static boolean tapItem(AdapterView<?> list, View row, int position, long id) {
        assertShown(list);
        return list.performItemClick(row, position, id);
    }

    /** Lets the drawer's slide run: Robolectric draws no frames, so its scroll steps are taken here. */
    static void slide(DrawerLayout dl) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dl.computeScroll();
        }
    }

    /** Opens the drawer with the screen's menu icon. */
    protected static void openMenu(Activity a) {
        DrawerLayout dl = a.findViewById(R.id.navigation_drawer_layout);
        tapShown(a.findViewById(R.id.IV_Menu));
        slide(dl);
        assertTrue(dl.isDrawerOpen(GravityCompat.START));
    }

    /** Opens the drawer (unless it is open), unfolds the entry's section when it is folded, and taps the entry. */
    protected static void menuEntry(Activity a, int entry) {
        if (!((DrawerLayout) a.findViewById(R.id.navigation_drawer_layout)).isDrawerOpen(GravityCompat.START)) openMenu(a);
        View group = (View) a.findViewById(entry).getParent();
        if (group.getVisibility() != View.VISIBLE) {
            ViewGroup section = (ViewGroup) group.getParent();
            tapShown(section.getChildAt(section.indexOfChild(group) - 1));
        }
        tapShown(a.findViewById(entry));
    }

    /** The Volley network threads now alive: the app's one request queue has four. */
    protected static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text a view shows, joined with "|". */
    protected static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The first view under root that shows exactly this text. */
    protected static TextView withText(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
