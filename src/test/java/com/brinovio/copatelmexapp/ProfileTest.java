/*
 * Drives settingsActivity end to end under Robolectric against the server whose base URL is the
 * copatelmex.server system property. Each test signs in, reaches the profile screen through the
 * drawer gear or the Ajustes entry, and acts on the name field, the photo button or the
 * preferences wizard. It then checks three places: the user state read back through userStatus,
 * the server's own answer fetched with a plain GET, and what the screen shows. openProfile leads
 * to takePhoto or section, and the list that section returns is what firstRow, tap and markOf work
 * on. Signing in again confirms that a change outlives the session.
 */
package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.userStatus;

import org.json.JSONArray;
import org.json.JSONObject;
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

/** J13–J15: the profile name, the profile photo and the preferences wizard of settingsActivity. */
public class ProfileTest extends AppTestBase {

    /**
     * Perfil modes in the order the wizard shows its sections;
     * preferencesWizardThroughFiveSections pairs index s here with the s-th instruction text, so
     * both arrays must stay in the same order.
     */
    private static final String[] SECTIONS = {"equipos", "equiposNotificaciones", "futbolMexicano", "futbolInternacional", "intereses"};

    private static userStatus user() {
        // A new instance on every call, so a read made after an action never reuses an instance
        // built before it.
        return new userStatus("CutPreferenses", RuntimeEnvironment.getApplication());
    }

    private static View header(Activity a) {
        // The first header view of the drawer holds both the gear (IV_settings) and the displayed
        // name (TV_nombre).
        return ((NavigationView) a.findViewById(R.id.navigation_header)).getHeaderView(0);
    }

    /**
     * Reads the server directly, bypassing the app: perfil JSON in kept, and the uploaded photo's
     * bytes in the photo test.
     */
    private static byte[] get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // getInputStream throws on an error status, so a refused request fails the test instead of
        // returning an error body; try-with-resources closes the stream.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) {
            // Each pass advances the main looper by 50 ms of virtual time; row uses three passes
            // (150 ms) so the list can lay out after setSelection.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Signed in, from the home: drawer (menu icon) → header gear → the profile screen. */
    private static settingsActivity openProfile(String email, String password) {
        signIn(email, password);
        NewMainActivity home = home();
        openMenu(home);
        // The gear sits in the drawer header, so the drawer has to be open before it can be
        // tapped.
        tapShown(header(home).findViewById(R.id.IV_settings));
        return next(home, settingsActivity.class);
    }

    /** "Cambiar foto" → superCamera → the camera (CAMERA granted) hands back the shot; returns superCamera, finished. */
    private static superCamera takePhoto(settingsActivity settings) {
        tapShown(settings.findViewById(R.id.B_CAMBIAFOTO));
        // peek leaves the started intent queued, so next can still take it; the croper extra set
        // to si_circulo is what asks for the round crop.
        assertEquals("si_circulo", shadowOf(settings).peekNextStartedActivityForResult().intent.getStringExtra("croper"));
        superCamera camera = next(settings, superCamera.class);
        // Granted before the chooser tap, since the capture intent is read right after it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Entry 0 of the chooser dialog is taken as the camera.
        tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), null, 0, 0);
        // Runs posted work so the capture intent has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 120×80 solid blue shot goes back in the data extra; the photo test expects the shown
        // picture to be 80×80, the shorter side of this shot.
        Bitmap shot = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        assertTrue(camera.isFinishing());
        // superCamera reports result code 1, not RESULT_OK; that code and request code 1 are
        // handed to settings by a direct onActivityResult call.
        assertEquals(1, shadowOf(camera).getResultCode());
        Intent back = shadowOf(camera).getResultIntent();
        settings.onActivityResult(1, shadowOf(camera).getResultCode(), back);
        return camera;
    }

    /** The section's list once its rows have arrived from perfil. */
    private static ListView section(settingsActivity settings, String instructions) {
        // Polls until the list has more than one child and its first row's TV_texto starts with
        // this section's instruction, which tells the new section's rows apart from the previous
        // section's.
        waitUntil(() -> {
            ListView list = settings.findViewById(R.id.LV_superview);
            return list != null && list.getChildCount() > 1
                    && ((TextView) list.getChildAt(0).findViewById(R.id.TV_texto)).getText().toString().startsWith(instructions);
        });
        return settings.findViewById(R.id.LV_superview);
    }

    /** Scrolls to the row and taps it; returns the row's item. */
    private static JSONObject tap(ListView list, int position) {
        // row scrolls the position into view first, so tapItem gets a real child view; the item is
        // read from the adapter after the tap.
        tapItem(list, row(list, position), position, list.getItemIdAtPosition(position));
        return (JSONObject) list.getItemAtPosition(position);
    }

    private static int firstRow(ListView list) {
        // No end test: this relies on the section holding at least one entry whose modo is item,
        // skipping the entries before it.
        for (int i = 0; ; i++) {
            if ("item".equals(((JSONObject) list.getItemAtPosition(i)).optString("modo"))) {
                return i;
            }
        }
    }

    private static View row(ListView list, int position) {
        list.setSelection(position);
        idle(3);
        // Children are recycled, so the child index is the position minus the first visible one;
        // position 7 with first visible 5 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static int markOf(ListView list, int position) {
        View row = row(list, position);
        // The resource the selection mark was created from: the tests read R.drawable.x as not
        // chosen and R.drawable.cr as chosen.
        return shadowOf(((ImageView) row.findViewById(R.id.IV_selected)).getDrawable()).getCreatedFromResId();
    }

    /** What the server keeps for a section: the chosen flag ("gusta" or "upre") of the row with this idreal. */
    private static String kept(String modo, String idreal) throws Exception {
        // Fetches perfil for this modo with the stored token. Modes starting with equipos nest
        // rows as cat then equ with flag gusta, the others as tpre then opre with flag upre; the
        // first row matching idreal gives the result, and no match fails the test.
        JSONObject r = new JSONObject(new String(get(System.getProperty("copatelmex.server") + "api/perfil?modo=" + modo
                + "&token=" + user().getToken()), "UTF-8")).getJSONObject("response");
        JSONArray groups = r.getJSONArray(modo.startsWith("equipos") ? "cat" : "tpre");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray rows = groups.getJSONObject(i).getJSONArray(modo.startsWith("equipos") ? "equ" : "opre");
            for (int j = 0; j < rows.length(); j++) {
                if (rows.getJSONObject(j).getString("idreal").equals(idreal)) {
                    return rows.getJSONObject(j).optString(modo.startsWith("equipos") ? "gusta" : "upre");
                }
            }
        }
        throw new AssertionError("no row " + idreal + " in " + modo);
    }

    /** J13 with the drawer opened by a swipe (no RunSlice): RunMenu's gear opens the profile; the new name is kept and shown. */
    @Test
    public void editNameFromTheSwipedOpenDrawer() throws Exception {
        signIn("mariana@correo.example", "mariana1");
        NewMainActivity home = home();
        ((DrawerLayout) home.findViewById(R.id.navigation_drawer_layout)).openDrawer(GravityCompat.START, false);
        tapShown(header(home).findViewById(R.id.IV_settings));
        settingsActivity settings = next(home, settingsActivity.class);
        EditText name = settings.findViewById(R.id.ET_nombre);
        assertEquals("Mariana Ledesma", name.getText().toString());
        // An ampersand and accented letters must come back unchanged through the server.
        name.setText("Mariana Ruiz & Núñez");
        tapShown(settings.findViewById(R.id.IV_SENDNAME));
        waitUntil(() -> user().getName().equals("Mariana Ruiz & Núñez"));
        // Signing in again reloads the user from the server, so the next check proves the server
        // stored the name, not only the local store.
        signIn("mariana@correo.example", "mariana1");
        assertEquals("Mariana Ruiz & Núñez", user().getName());
        // Opening the menu must show the new name in the header.
        tapShown(home.findViewById(R.id.IV_Menu));
        assertEquals("Mariana Ruiz & Núñez", ((TextView) header(home).findViewById(R.id.TV_nombre)).getText().toString());
    }

    /** The server refuses an empty name, and the app then keeps the old one. */
    @Test
    public void emptyNameIsNotStored() {
        settingsActivity settings = openProfile("carlos@correo.example", "carlos12");
        ((EditText) settings.findViewById(R.id.ET_nombre)).setText("");
        tapShown(settings.findViewById(R.id.IV_SENDNAME));
        // There is no success signal for a refused change, so settle just lets the request finish
        // before the old name is checked.
        settle();
        assertEquals("Carlos Peniche", user().getName());
        signIn("carlos@correo.example", "carlos12");
        assertEquals("Carlos Peniche", user().getName());
    }

    /** Signed out, the gear is hidden and Ajustes → Perfil asks to sign in. */
    @Test
    public void signedOutProfileAsksToSignIn() {
        NewMainActivity home = home();
        openMenu(home);
        // While signed out the gear is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, header(home).findViewById(R.id.IV_settings).getVisibility());
        menuEntry(home, R.id.tv_Ajustes_P);
        assertEquals("Debes estar firmado para realizar esta acción", lastToast());
        assertEquals(Login_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** J14: Ajustes → Perfil, change photo, camera, round crop, upload; the server keeps and serves the picture, which is shown. */
    @Test
    public void changePhotoThroughTheCameraWithTheRoundCrop() throws Exception {
        signIn("mariana@correo.example", "mariana1");
        NewMainActivity home = home();
        menuEntry(home, R.id.tv_Ajustes_P);
        settingsActivity settings = next(home, settingsActivity.class);
        // superCamera's result intent carries the saved file's path in data; its bytes are
        // compared with what the server serves.
        File photo = new File(shadowOf(takePhoto(settings)).getResultIntent().getStringExtra("data"));
        waitUntil(() -> "Imagen actualizada".equals(lastToast()));
        String image = user().getImageuser();
        // The stored path must start with fotos/usuarios/u3- and end in .jpg; the path itself is
        // the failure message.
        assertTrue(image, image.startsWith("fotos/usuarios/u3-") && image.endsWith(".jpg"));
        // Byte equality proves the server keeps the upload unchanged and serves it at base URL
        // plus the stored path.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get(System.getProperty("copatelmex.server") + image));
        ImageView shown = settings.findViewById(R.id.IV_user);
        // The picture appears later, so the test waits for width 80 and then checks height 80: the
        // 120×80 shot shows as an 80×80 square.
        waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth() == 80);
        assertEquals(80, ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
        signIn("mariana@correo.example", "mariana1");
        assertEquals(image, user().getImageuser());
    }

    /** The upload after the session ended (server 101) says so, opens the login and closes the profile. */
    @Test
    public void photoUploadWithoutSessionGoesToLogin() {
        settingsActivity settings = openProfile("carlos@correo.example", "carlos12");
        // Ending the session locally before the upload sends it without a valid session, which the
        // server answers with 101.
        user().kill_session();
        takePhoto(settings);
        waitUntil(settings::isFinishing);
        assertEquals("Debes estar firmado para realizar esta operación", lastToast());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        // The login must be started in its normal mode.
        assertEquals("normal", login.getStringExtra("TipoStart"));
    }

    /** J15: five sections loaded from perfil, a row flipped in each and kept by the server, then guardaCompleto. */
    @Test
    public void preferencesWizardThroughFiveSections() throws Exception {
        settingsActivity settings = openProfile("mariana@correo.example", "mariana1");
        // Opening words of each section's instruction row, in SECTIONS order.
        String[] instructions = {"Elige los equipos", "Elige de qué equipos", "Cuéntanos qué fútbol mexicano", "Cuéntanos qué fútbol internacional", "Elige lo que más"};
        for (int s = 0; s < 5; s++) {
            tapShown(settings.findViewById(R.id.LL_nexte));
            ListView list = section(settings, instructions[s]);
            int position = firstRow(list);
            // A row starts unmarked (x) and shows cr after one tap.
            assertEquals(R.drawable.x, markOf(list, position));
            JSONObject row = tap(list, position);
            assertEquals(R.drawable.cr, markOf(list, position));
            // settle lets the save request finish before kept reads the server; 1 means chosen.
            settle();
            assertEquals(SECTIONS[s], "1", kept(SECTIONS[s], row.getString("idreal")));
        }
        // A sixth Next after the last section finishes the wizard and closes the screen.
        tapShown(settings.findViewById(R.id.LL_nexte));
        waitUntil(settings::isFinishing);
        assertEquals("PERFIL ACTUALIZADO", lastToast());
        // The completion flag must be true both locally and after a fresh sign-in.
        assertEquals("true", user().getPerfilUpdate());
        signIn("mariana@correo.example", "mariana1");
        assertEquals("true", user().getPerfilUpdate());
    }

    /** Back returns to the previous section and Next reopens the one left; a second tap on a row takes the choice back. */
    @Test
    public void backStepsOneSectionAndASecondTapUndoes() throws Exception {
        settingsActivity settings = openProfile("carlos@correo.example", "carlos12");
        tapShown(settings.findViewById(R.id.LL_nexte));
        section(settings, "Elige los equipos");
        tapShown(settings.findViewById(R.id.LL_nexte));
        section(settings, "Elige de qué equipos");
        // Back goes one section back, so the teams section must be shown again.
        tapShown(settings.findViewById(R.id.LL_backer));
        ListView list = section(settings, "Elige los equipos");
        int position = firstRow(list);
        String id = tap(list, position).getString("idreal");
        settle();
        assertEquals("1", kept("equipos", id));
        // A second tap on the same row takes the choice back: the mark returns to x and the server
        // flag to 0.
        tap(list, position);
        settle();
        assertEquals(R.drawable.x, markOf(list, position));
        assertEquals("0", kept("equipos", id));
        // Next from the first section must reopen the second, the one left.
        tapShown(settings.findViewById(R.id.LL_nexte));
        section(settings, "Elige de qué equipos");
    }
}
