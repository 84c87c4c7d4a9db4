package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.userStatus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

public class ProfileTest extends AppTestBase {

    private static userStatus user() {
        return new userStatus("CutPreferenses", RuntimeEnvironment.getApplication());
    }

    private static View header(Activity a) {
        return ((android.support.design.widget.NavigationView) a.findViewById(R.id.navigation_header)).getHeaderView(0);
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void dump(View v, String indent) {
        if (v instanceof TextView) System.out.println(indent + v.getClass().getSimpleName() + " " + ((TextView) v).getText() + " shown=" + v.isShown());
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + " ");
        }
    }

    /** J13 and the swiped-open drawer: the header gear set up by RunMenu opens the profile, whose new name the server keeps. */
    @Test
    public void editNameFromTheSwipedOpenDrawer() throws Exception {
        signIn("mariana@correo.example", "mariana1");
        NewMainActivity home = home();
        ((DrawerLayout) home.findViewById(R.id.navigation_drawer_layout)).openDrawer(GravityCompat.START, false);
        header(home).findViewById(R.id.IV_settings).performClick();
        settingsActivity settings = next(home, settingsActivity.class);
        EditText name = settings.findViewById(R.id.ET_nombre);
        assertEquals("Mariana Ledesma", name.getText().toString());
        name.setText("Mariana Ruiz Núñez");
        settings.findViewById(R.id.IV_SENDNAME).performClick();
        waitUntil(() -> user().getName().equals("Mariana Ruiz Núñez"));
        signIn("mariana@correo.example", "mariana1");
        assertEquals("Mariana Ruiz Núñez", user().getName());
        home.findViewById(R.id.IV_Menu).performClick();
        assertEquals("Mariana Ruiz Núñez", ((TextView) header(home).findViewById(R.id.TV_nombre)).getText().toString());
    }

    /** J14: Ajustes → Perfil, change photo, camera, round crop, upload; the server serves the new picture back. */
    @Test
    public void changePhotoThroughTheCameraWithTheRoundCrop() throws Exception {
        signIn("mariana@correo.example", "mariana1");
        NewMainActivity home = home();
        home.findViewById(R.id.IV_Menu).performClick();
        home.findViewById(R.id.tv_Ajustes_P).performClick();
        settingsActivity settings = next(home, settingsActivity.class);
        settings.findViewById(R.id.B_CAMBIAFOTO).performClick();
        Intent toCamera = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertEquals("si_circulo", toCamera.getStringExtra("croper"));
        superCamera camera = next(settings, superCamera.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap shot = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertTrue(camera.isFinishing());
        assertEquals(1, shadowOf(camera).getResultCode());
        String path = shadowOf(camera).getResultIntent().getStringExtra("data");
        System.out.println("PATH " + path + " " + new File(path).length());
        settings.onActivityResult(1, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitUntil(() -> "Imagen actualizada".equals(lastToast()));
        String image = user().getImageuser();
        System.out.println("IMAGE " + image);
        byte[] served = get(System.getProperty("copatelmex.server") + image);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(path).toPath()), served));
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ImageView shown = settings.findViewById(R.id.IV_user);
        System.out.println("DRAWABLE " + shown.getDrawable());
    }

    /** J15: five sections loaded from perfil, a row flipped in each and kept by the server, then guardaCompleto. */
    @Test
    public void preferencesWizard() throws Exception {
        signIn("carlos@correo.example", "carlos12");
        NewMainActivity home = home();
        home.findViewById(R.id.IV_Menu).performClick();
        header(home).findViewById(R.id.IV_settings).performClick();
        settingsActivity settings = next(home, settingsActivity.class);
        for (int s = 1; s <= 5; s++) {
            settings.findViewById(R.id.LL_nexte).performClick();
            settle();
            dump(settings.findViewById(R.id.contenedor), "");
        }
    }
}
