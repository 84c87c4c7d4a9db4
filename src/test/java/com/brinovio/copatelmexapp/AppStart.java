/*
 * Runs the app's launcher under Robolectric with the server up, waits for splash to start its next
 * screen, and builds that screen from the same intent. After letting it load, it prints the
 * visible texts of each RecyclerView row and renders the window into target/home.png. The server
 * is stopped in a finally block, so it is stopped even when a step throws.
 */
package com.brinovio.copatelmexapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of a start, run by the README's start command: the stand-in server, the
 * launcher activity, its timer, and the screen it hands on to, printed and saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server must be running before splash is built, because the launcher's requests go to
        // it as soon as it is set up.
        ServerProcess.start();
        try {
            splash launcher = Robolectric.buildActivity(splash.class).setup().get();
            Intent next = null;
            // Polls up to 50 times at 100 ms, about 5 s of real time. The sleep lets network
            // threads deliver replies, and idle() runs what they posted to the main looper. If
            // nothing starts, next stays null and the getComponent call below throws a
            // NullPointerException.
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(launcher).getNextStartedActivity();
            }
            // The class is looked up by name, so whichever screen splash picked is built with its
            // own intent and extras.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity home = Robolectric.buildActivity(screen, next).setup().get();
            // 30 rounds of 100 ms of real sleep plus 50 ms of looper time give the screen's
            // requests and timers time to fill the list before it is read.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            System.out.println("== " + screen.getSimpleName());
            RecyclerView rows = home.findViewById(R.id.rv);
            // A RecyclerView holds views only for laid-out rows, so each position is scrolled to
            // and idled before findViewByPosition. A row still missing gives null and prints only
            // its number.
            for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
                rows.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
                View row = rows.getLayoutManager().findViewByPosition(position);
                StringBuilder text = new StringBuilder();
                collect(row, text);
                System.out.println("row " + position + ":" + text);
            }
            // Scrolls back to the top and lets images and timers run again, so the picture shows
            // the first rows.
            rows.scrollToPosition(0);
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            View window = home.getWindow().getDecorView();
            // The bitmap takes the decor view's size, which the w360dp-h640dp-xhdpi qualifiers
            // fix. NATIVE graphics mode makes draw produce real pixels.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/home.png");
        } finally {
            ServerProcess.stop();
        }
    }

    /**
     * Depth-first walk that drops any view that is not VISIBLE together with its whole subtree,
     * and appends each non-empty TextView text as " [text]". For example, a row with a visible
     * label "A" and a hidden group holding "B" yields " [A]".
     */
    private static void collect(View view, StringBuilder text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
