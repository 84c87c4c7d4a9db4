package com.brinovio.copatelmexapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.SignInActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs J5–J11: the account screens, from the app's start, against the stand-in server. */
public class AccountsTest extends AppTestBase {

    /** Opens the drawer with the home's menu icon and returns the drawer's user header. */
    static View drawer(Activity home) {
        openMenu(home);
        return ((NavigationView) home.findViewById(R.id.navigation_header)).getHeaderView(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Object root, int id, String value) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((Dialog) root).findViewById(id);
        ((EditText) v).setText(value);
    }

    /** The login screen as the drawer header's "Conectarse" opens it. */
    static Login_Activity loginFromDrawer(NewMainActivity home) {
        View button = drawer(home).findViewById(R.id.B_action);
        assertEquals("Conectarse", ((TextView) button).getText().toString());
        tapShown(button);
        return next(home, Login_Activity.class);
    }

    /** What splash opens for a link the server wrote into a mail. */
    static Login_Activity openLink(String link) {
        assertNotNull("no mail link", link);
        splash launcher = Robolectric.buildActivity(splash.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return next(launcher, Login_Activity.class);
    }

    static void fillRegistro(Activity reg, String name, String email, String pass, String repeat) {
        type(reg, R.id.ET_nombre, name);
        type(reg, R.id.ET_email, email);
        type(reg, R.id.ET_password, pass);
        type(reg, R.id.ET_passwordR, repeat);
        tapShown(reg.findViewById(R.id.B_registrar));
    }

    static AlertDialog alertShowing(String title) {
        AlertDialog[] d = new AlertDialog[1];
        waitUntil(() -> (d[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && d[0].isShowing()
                && title.contentEquals(shadowOf(d[0]).getTitle()));
        return d[0];
    }

    static void press(AlertDialog dialog, int which) {
        tapShown(dialog.getButton(which));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) {
        waitUntil(() -> text.equals(lastToast()));
    }

    /** Waits for the home's rows, so that no reply of this test is left to arrive in the next one. */
    static void loaded(Activity home) {
        RecyclerView rows = home.findViewById(R.id.rv);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
    }

    /** A GET to the stand-in server's API; the reply body. */
    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("copatelmex.server") + "api/" + path).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** J5: the drawer's "Conectarse" → login; a wrong password shows the server's detail, the right one signs in. */
    @Test
    public void signInFromTheDrawer() {
        NewMainActivity home = home();
        Login_Activity login = loginFromDrawer(home);
        type(login, R.id.ET_email, "mariana@correo.example");
        type(login, R.id.ET_password, "equivocada");
        tapShown(login.findViewById(R.id.B_enviar));
        waitToast("El correo o la contraseña no son correctos");
        assertFalse(login.isFinishing());

        type(login, R.id.ET_password, "mariana1");
        tapShown(login.findViewById(R.id.B_enviar));
        waitUntil(login::isFinishing);
        assertEquals(750, shadowOf(login).getResultCode());
        assertEquals("ok", shadowOf(login).getResultIntent().getStringExtra("status"));

        View header = drawer(home);
        assertEquals("Desconectarse", text(header, R.id.B_action));
        assertEquals("Mariana Ledesma", text(header, R.id.TV_nombre));
    }

    /** The host's part of the Facebook button: builds the sign-in screen it started and hands that screen's result back. */
    static void facebookResult(Activity screen) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), started.intent.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, started.intent).setup().get();
        assertTrue(signIn.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    /** J6: the Facebook button signs in, on the registration screen (→ MainActivity) and on the login screen. */
    @Test
    public void facebookSignIn() {
        System.setProperty("facebook.token", "fb-prueba-6");
        try {
            NewMainActivity home = home();
            Login_Activity login = loginFromDrawer(home);
            tapShown(login.findViewById(R.id.TV_registro));
            RegistroActivity reg = next(login, RegistroActivity.class);
            tapShown(reg.findViewById(R.id.login_button));
            facebookResult(reg);
            waitUntil(reg::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

            tapShown(login.findViewById(R.id.login_button));
            facebookResult(login);
            waitUntil(login::isFinishing);
            assertEquals(750, shadowOf(login).getResultCode());
            assertEquals("Usuario de Facebook", text(drawer(home), R.id.TV_nombre));
        } finally {
            System.clearProperty("facebook.token");
        }
        // a Facebook account has no email and no password: empty fields still sign nobody in
        Login_Activity empty = loginScreen("Return_calback");
        tapShown(empty.findViewById(R.id.B_enviar));
        waitToast("El correo o la contraseña no son correctos");
        assertFalse(empty.isFinishing());
    }

    /** J7: a good form stores a not-yet-validated user, mails its link and shows the "correo" dialog. */
    @Test
    public void register() throws Exception {
        String before = ServerProcess.lastLink("validaUsuario");
        Login_Activity login = loginFromDrawer(home());
        tapShown(login.findViewById(R.id.TV_registro));
        RegistroActivity reg = next(login, RegistroActivity.class);
        fillRegistro(reg, "Ximena Núñez Ollé", "ximena@correo.example", "Cancha&Gol2019", "Cancha&Gol2019");
        AlertDialog done = alertShowing("Registro");
        assertEquals("Se ha enviado un correo a el email que proporcionaste para finalizar el proceso de registro",
                shadowOf(done).getMessage().toString());
        for (int field : new int[]{R.id.ET_nombre, R.id.ET_email, R.id.ET_password, R.id.ET_passwordR}) {
            assertEquals("", ((TextView) reg.findViewById(field)).getText().toString());
        }
        // the whole typed password is stored
        assertTrue(get("users/logInUser?email=ximena%40correo.example&pass=Cancha%26Gol2019").contains("aún no está validada"));
        assertNotEquals(before, ServerProcess.lastLink("validaUsuario"));
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(reg.isFinishing());
    }

    /** J8: the "olvidé" dialog asks the server to mail a reset link; an unknown address shows the server's detail. */
    @Test
    public void forgotPasswordSendsTheMail() throws Exception {
        String before = ServerProcess.lastLink("recuperaContrasena");
        Login_Activity login = loginFromDrawer(home());
        tapShown(login.findViewById(R.id.TV_olvide));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.ET_emailforgot, "nadie@correo.example");
        tapShown(dialog.findViewById(R.id.B_enviar));
        waitToast("No hay una cuenta con ese correo");
        assertTrue(dialog.isShowing());
        assertEquals(before, ServerProcess.lastLink("recuperaContrasena"));

        // an address with "&" reaches the server whole
        get("users.handler?action=signUpUser&username=Ana&email=ana%26beto%40correo.example&pass=secreta1");
        type(dialog, R.id.ET_emailforgot, "ana&beto@correo.example");
        tapShown(dialog.findViewById(R.id.B_enviar));
        waitUntil(() -> !dialog.isShowing());
        assertEquals("Se envió un mail a la dirección de email que proporcionaste para iniciar el proceso de recuperación de la contraseña", lastToast());
        assertNotEquals(before, ServerProcess.lastLink("recuperaContrasena"));
    }

    /** J9: the mailed reset link opens the reset dialog; unequal fields are refused, then the new password works and the old one not. */
    @Test
    public void resetPasswordFromTheLink() throws Exception {
        get("users.handler?action=sendForgotPassEmail&email=carlos%40correo.example");
        openLink(ServerProcess.lastLink("recuperaContrasena"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.ET_Rpass, "nueva&Clave9");
        type(dialog, R.id.ET_RpassR, "otraClave9");
        tapShown(dialog.findViewById(R.id.B_enviarR));
        assertEquals("Las contraseñas no son iguales!", lastToast());
        assertTrue(dialog.isShowing());

        type(dialog, R.id.ET_RpassR, "nueva&Clave9");
        tapShown(dialog.findViewById(R.id.B_enviarR));
        waitUntil(() -> !dialog.isShowing());
        assertEquals("La contraseña de restableció correctamente", lastToast());
        signIn("carlos@correo.example", "nueva&Clave9");
        assertTrue(get("users/logInUser?email=carlos%40correo.example&pass=carlos12").contains("no son correctos"));
    }

    /** J10: the mailed validation link signs the new user in, shows "Registro completo" and goes on to MainActivity. */
    @Test
    public void validateFromTheLink() throws Exception {
        get("users.handler?action=resendRegisterEmail&email=paula%40correo.example");
        Login_Activity login = openLink(ServerProcess.lastLink("validaUsuario"));
        AlertDialog done = alertShowing("Registro completo");
        press(done, DialogInterface.BUTTON_POSITIVE);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        NewMainActivity home = home();
        assertEquals("Paula Arriaga", text(drawer(home), R.id.TV_nombre));
        loaded(home);
        assertTrue(get("users/logInUser?email=paula%40correo.example&pass=paula123").contains("\"code\":\"200\""));
    }

    /** J11: "Desconectarse" ends the session and restarts the screen; the gated "Perfil" then asks for sign-in. */
    @Test
    public void signOutClosesTheGate() {
        signIn("mariana@correo.example", "mariana1");
        NewMainActivity home = home();
        menuEntry(home, R.id.tv_Ajustes_P);
        assertEquals(settingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tapShown(drawer(home).findViewById(R.id.B_action));
        assertTrue(home.isFinishing());
        NewMainActivity again = next(home, NewMainActivity.class);
        assertEquals("Conectarse", text(drawer(again), R.id.B_action));
        menuEntry(again, R.id.tv_Ajustes_P);
        assertEquals("Debes estar firmado para realizar esta acción", lastToast());
        ShadowActivity.IntentForResult gate = shadowOf(again).getNextStartedActivityForResult();
        assertEquals(Login_Activity.class.getName(), gate.intent.getComponent().getClassName());
        assertEquals(100, gate.requestCode);
        loaded(again);
    }
}
