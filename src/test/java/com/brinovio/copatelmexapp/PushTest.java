/*
 * Replays how a push notification reaches the app and follows it to the page it opens. push sends
 * the RECEIVE broadcast with a data bundle whose custom string is the notification JSON, and
 * returns the activity the app starts, if any. open checks that activity is MainActivity started
 * as a new task, builds it from that intent and takes the comentActivity it forwards to. payload
 * builds the custom JSON from a modo and an id, and the tests check the page's extras and the text
 * it loads.
 */
package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J47: a push notification, delivered as the push service's broadcast, opens the page it names. */
public class PushTest extends AppTestBase {

    /** Plays the push service's part: sends the broadcast a notification arrives as; returns what the app starts. */
    private static Intent push(String custom) {
        Bundle data = new Bundle();
        data.putString("alert", "Final: Halcones 0 - 3 Lobos");
        data.putString("title", "Copa");
        data.putBoolean("isActive", false);
        data.putString("custom", custom);
        // Sent on the application so a receiver registered for this action gets it; idling the
        // main looper then runs it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", data));
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the app starts nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String payload(String modo, String id) {
        // The page is named under a: modo picks the kind and idInterno the id; payload("jue", "1")
        // names the game with id 1.
        return "{\"i\":\"n1\",\"a\":{\"modo\":\"" + modo + "\",\"idInterno\":\"" + id + "\",\"icatnotificacion\":\"1\"}}";
    }

    /** Opens the notification as the system would and returns the page MainActivity hands it to. */
    private static comentActivity open(Intent opened) {
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building MainActivity from the opened intent replays the tap on the notification.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        return next(main, comentActivity.class);
    }

    private static void waitForText(Activity a, String text) {
        waitUntil(() -> {
            try {
                return withText(a.getWindow().getDecorView(), text) != null;
            } catch (AssertionError notYet) {
                return false;
            }
        });
    }

    @Test
    public void gameNotificationOpensTheGamePage() {
        comentActivity page = open(push(payload("jue", "1")));
        assertEquals("juegos", page.getIntent().getStringExtra("Recurso"));
        assertEquals("detalle", page.getIntent().getStringExtra("modo"));
        assertEquals("1", page.getIntent().getStringExtra("icat"));
        withText(page.getWindow().getDecorView(), "Partido");
        // Team names are shown uppercased once the game detail loads; after the first one appears,
        // the rest are checked directly.
        waitForText(page, "HALCONES");
        withText(page.getWindow().getDecorView(), "LOBOS");
        withText(page.getWindow().getDecorView(), "Estadio del Norte");
    }

    @Test
    public void teamPlayerAndNewsNotificationsOpenTheirPages() {
        // Each case gives modo, id, the expected Recurso and a text the page must show.
        String[][] cases = {{"equ", "2", "equipos", "Lobos de la Sierra"}, {"jug", "1", "jugadores", "Bruno Ramírez Ortega"},
                {"noti", "1", "noticias", "Halcones empata con Toros (3-3)"}};
        for (String[] c : cases) {
            comentActivity page = open(push(payload(c[0], c[1])));
            assertEquals(c[2], page.getIntent().getStringExtra("Recurso"));
            assertEquals(c[0], page.getIntent().getStringExtra("tabla"));
            assertEquals(c[1], page.getIntent().getStringExtra("idreal"));
            waitForText(page, c[3]);
        }
    }

    @Test
    public void aPushThatNamesNoPageOpensNothing() {
        // A custom JSON without a, or a custom value that is not JSON, starts nothing.
        assertNull(push("{\"i\":\"n2\"}"));
        assertNull(push("not json"));
        // With an a object but no modo, MainActivity is still started but forwards nowhere; settle
        // lets pending work run before that is checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, push("{\"a\":{\"idInterno\":\"1\"}}")).setup().get();
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
