package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** The activity that splash starts once its timer has run. */
    static Intent next(Intent start) throws InterruptedException {
        splash launcher = Robolectric.buildActivity(splash.class, start).setup().get();
        // Polls up to 50 times, 100 ms apart (about 5 s of wall time), running the main looper's
        // queued work each round, so the test needs no knowledge of the splash delay; the first
        // started activity is returned.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("splash started nothing");
    }

    @Test
    public void launcherOpensTheHome() throws Exception {
        Intent next = next(new Intent(Intent.ACTION_MAIN));
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mailLinkOpensTheLoginWithItsTokenAndModo() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("copatelmexapp://link?token=abc123&modo=validaUsuario"));
        Intent next = next(link);
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("abc123", next.getStringExtra("Token"));
        assertEquals("validaUsuario", next.getStringExtra("Modo"));
        assertEquals("externo", next.getStringExtra("TipoStart"));
    }
}
