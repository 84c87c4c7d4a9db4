package com.brinovio.copatelmexapp;

import static com.brinovio.copatelmexapp.AccountsTest.alertShowing;
import static com.brinovio.copatelmexapp.AccountsTest.fillRegistro;
import static com.brinovio.copatelmexapp.AccountsTest.get;
import static com.brinovio.copatelmexapp.AccountsTest.press;
import static com.brinovio.copatelmexapp.AccountsTest.type;
import static com.brinovio.copatelmexapp.AccountsTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.brinovio.copatelmexapp.Framework.userStatus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules the account jobs rest on: the client's checks, the server's codes 100/101/200, J12's token refresh. */
public class AccountRulesTest extends AppTestBase {

    /** Shadows AppTestBase's: this class's server lets access tokens live 2 s. */
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("stub.tokenSeconds", "2");
        try {
            ServerProcess.start();
        } finally {
            System.clearProperty("stub.tokenSeconds");
        }
    }

    static userStatus session() {
        return new userStatus("CutPreferenses", RuntimeEnvironment.getApplication());
    }

    static RegistroActivity registro() {
        return Robolectric.buildActivity(RegistroActivity.class, new Intent()).setup().get();
    }

    /** J12: an expired token ("100") is traded for the refresh token login stored, and the home's request repeated with the new one. */
    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        signIn("carlos@correo.example", "carlos12");
        String token = session().getToken(), refresh = session().getTokenrefresh();
        Thread.sleep(2100);
        assertTrue(get("homeDeHomes2019?icat=0&token=" + token).contains("\"code\":\"100\""));
        NewMainActivity home = home();
        AccountsTest.loaded(home);
        assertFalse(home.isFinishing());
        assertNotEquals(token, session().getToken());
        assertTrue(get("sauth.refreshtoken?refresh_token=" + refresh).contains("\"code\":\"101\""));
    }

    /** A refused refresh ("101": the refresh token was already spent) closes the screen. */
    @Test
    public void refusedRefreshClosesTheScreen() throws Exception {
        signIn("carlos@correo.example", "carlos12");
        assertTrue(get("sauth.refreshtoken?refresh_token=" + session().getTokenrefresh()).contains("\"code\":\"200\""));
        Thread.sleep(2100);
        NewMainActivity home = home();
        waitUntil(home::isFinishing);
    }

    /** The registration checks (name ≥ 2, email shape, password > 5, equal passwords) are shown together, and nothing is sent. */
    @Test
    public void registrationChecksAreShownTogether() throws Exception {
        RegistroActivity reg = registro();
        fillRegistro(reg, "A", "ana@correo", "12345", "12345");
        assertEquals("El nombre es muy corto\nFormato de email incorrecto\nLa contraseña es muy corta",
                shadowOf(alertShowing("Errores en datos de registro")).getMessage().toString());
        String[][] emails = {{"ana.b+x@correo.example.mx", ""}, {"ana@@correo.example", "Formato de email incorrecto\n"},
                {"ana correo@x.mx", "Formato de email incorrecto\n"}, {"", "Formato de email incorrecto\n"}};
        for (String[] e : emails) {
            fillRegistro(reg, "Ana", e[0], "secreta1", "secreta2");
            assertEquals(e[0], e[1] + "La contraseñas no coinciden\n",
                    shadowOf(alertShowing("Errores en datos de registro")).getMessage().toString());
        }
        assertTrue(get("users/logInUser?email=ana.b%2Bx%40correo.example.mx&pass=secreta1").contains("no son correctos"));
    }

    /** An address already registered (meta.number 2057) offers "Reenviar", which mails the link again; for a validated account the server's detail shows. */
    @Test
    public void alreadyRegisteredOffersResend() throws Exception {
        String before = ServerProcess.lastLink("validaUsuario");
        RegistroActivity reg = registro();
        fillRegistro(reg, "Paula", "paula@correo.example", "secreta1", "secreta1");
        AlertDialog offer = alertShowing("Reenviar email");
        assertEquals("Ese correo ya está registrado. ¿Quieres que te reenviemos el correo de validación?", shadowOf(offer).getMessage().toString());
        press(offer, DialogInterface.BUTTON_NEGATIVE);
        waitToast("Se envio un email a tu correo electronico para finalizar el registro");
        assertNotEquals(before, ServerProcess.lastLink("validaUsuario"));

        fillRegistro(reg, "Mariana", "mariana@correo.example", "secreta1", "secreta1");
        press(alertShowing("Reenviar email"), DialogInterface.BUTTON_NEGATIVE);
        waitToast("Tu cuenta ya está validada: inicia sesión");

        // after a mistyped try the offer still has its own buttons, and a later error dialog has only "Aceptar"
        fillRegistro(reg, "Paula", "paula@correo.example", "secreta1", "secreta2");
        press(alertShowing("Errores en datos de registro"), DialogInterface.BUTTON_POSITIVE);
        fillRegistro(reg, "Paula", "paula@correo.example", "secreta1", "secreta1");
        offer = alertShowing("Reenviar email");
        assertEquals("Cancel", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(offer, DialogInterface.BUTTON_NEGATIVE);
        waitToast("Se envio un email a tu correo electronico para finalizar el registro");
        fillRegistro(reg, "Paula", "paula@correo.example", "secreta1", "secreta2");
        AlertDialog error = alertShowing("Errores en datos de registro");
        assertEquals("Aceptar", error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(View.GONE, error.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    /** Login opened as a "101" reply opens it (TipoStart normal): an unvalidated account shows the detail; success goes on to MainActivity. */
    @Test
    public void loginAfterA101GoesToMainActivity() {
        Login_Activity login = loginScreen("normal");
        type(login, R.id.ET_email, "paula@correo.example");
        type(login, R.id.ET_password, "paula123");
        tapShown(login.findViewById(R.id.B_enviar));
        waitToast("Tu cuenta aún no está validada: revisa tu correo");

        type(login, R.id.ET_email, "halcones@torneo.example");
        type(login, R.id.ET_password, "halcones1");
        tapShown(login.findViewById(R.id.B_enviar));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(login.isFinishing());
        assertEquals("Halcones del Norte", session().getteam());
    }
}
