// Stand-in for the app's server (not the real server): users, sign-in, sessions and the mails it would send.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Data.g;
import static stubserver.Data.map;

/** Users.handler, logInUser and sauth.refreshtoken, with access tokens that expire and refresh tokens that trade for new ones. */
final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Data d;
    private final long lifetimeMillis;
    private final Path mailLog;
    final List<String> mails = new ArrayList<>();
    private final Map<String, Object[]> tokens = new HashMap<>();      // token -> {uid, expiry millis}
    private final Map<String, String> refreshTokens = new HashMap<>(); // refresh token -> uid
    private final Map<String, String> mailTokens = new HashMap<>();    // one-use token -> "modo uid"

    Accounts(Data d, long lifetimeSeconds, Path mailLog) {
        this.d = d;
        this.lifetimeMillis = lifetimeSeconds * 1000;
        this.mailLog = mailLog;
    }

    static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** The signed-in user of a token; null when it is empty, unknown or expired. */
    Map<String, Object> user(String token) {
        Object[] t = tokens.get(token);
        return t == null || expired(token) ? null : d.user((String) t[0]);
    }

    boolean expired(String token) {
        Object[] t = tokens.get(token);
        return t != null && System.currentTimeMillis() > (Long) t[1];
    }

    /** A new session for the user: the sign-in reply the client stores. */
    private Map<String, Object> session(Map<String, Object> u, String mensaje) {
        String token = token(), refresh = token();
        tokens.put(token, new Object[]{g(u, "uid"), System.currentTimeMillis() + lifetimeMillis});
        refreshTokens.put(refresh, g(u, "uid"));
        return StubServer.reply("200", mensaje, "", map("token", token, "name", g(u, "name"), "uid", g(u, "uid"),
                "refreshToken", refresh, "image", g(u, "image"), "tokenCMS", g(u, "tokenCMS").isEmpty() ? "0" : g(u, "tokenCMS"),
                "eid", g(u, "eid").isEmpty() ? "0" : g(u, "eid"), "team", g(u, "team"), "completed", g(u, "completed")));
    }

    private static Map<String, Object> fail(String detail) {
        return StubServer.reply("400", detail, "", null);
    }

    /** The account of an email; an empty email names none (Facebook accounts have no email). */
    private Map<String, Object> byEmail(String email) {
        if (email.trim().isEmpty()) return null;
        for (Map<String, Object> u : d.t("usuarios")) if (g(u, "email").equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private void mail(Map<String, Object> u, String subject, String modo, String text) {
        String t = token();
        mailTokens.put(t, modo + " " + g(u, "uid"));
        String m = "To: " + g(u, "email") + "\nSubject: " + subject + "\n\nHola " + g(u, "name") + ",\n" + text
                + "\ncopatelmexapp://link?token=" + t + "&modo=" + modo + "\n";
        mails.add(m);
        System.out.println("[stub mail]\n" + m);
        try {
            if (mailLog.getParent() != null) Files.createDirectories(mailLog.getParent());
            Files.write(mailLog, (m + "----\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            System.err.println("stub mail log: " + e);
        }
    }

    /** The user a one-use mail token was issued to for this purpose, consuming the token. */
    private Map<String, Object> useMailToken(String t, String modo) {
        String v = mailTokens.get(t);
        if (v == null || !v.startsWith(modo + " ")) return null;
        mailTokens.remove(t);
        return d.user(v.substring(modo.length() + 1));
    }

    Map<String, Object> logIn(Req q) {
        Map<String, Object> u = byEmail(q.p("email"));
        if (u == null || !g(u, "pass").equals(q.p("pass"))) return fail("El correo o la contraseña no son correctos");
        if (!g(u, "validado").equals("1")) return fail("Tu cuenta aún no está validada: revisa tu correo");
        return session(u, "Bienvenido " + g(u, "name"));
    }

    Map<String, Object> refresh(Req q) {
        String uid = refreshTokens.remove(q.p("refresh_token"));
        if (uid == null || d.user(uid) == null) return StubServer.reply("101", "Debes estar firmado para realizar esta operación", "", null);
        Map<String, Object> s = session(d.user(uid), "Sesión renovada");
        @SuppressWarnings("unchecked") Map<String, Object> r = (Map<String, Object>) s.get("response");
        r.put("refresh_token", r.get("refreshToken"));
        return s;
    }

    Map<String, Object> handler(Req q) {
        String email = q.p("email");
        switch (q.p("action")) {
            case "signUpUser": {
                if (q.p("username").trim().length() < 2) return fail("El nombre es muy corto");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Formato de email incorrecto");
                if (q.p("pass").length() < 6) return fail("La contraseña es muy corta");
                if (byEmail(email) != null) {
                    return StubServer.reply("400", "Ese correo ya está registrado. ¿Quieres que te reenviemos el correo de validación?", "2057", null);
                }
                Map<String, Object> u = map("uid", d.newId(), "name", q.p("username").trim(), "email", email.trim(),
                        "pass", q.p("pass"), "image", "", "tokenCMS", "0", "eid", "0", "team", "", "completed", "false", "validado", "0");
                d.t("usuarios").add(u);
                mail(u, "Valida tu cuenta", "validaUsuario", "Abre este enlace para validar tu cuenta:");
                return StubServer.reply("200", "Se ha enviado un correo para validar tu cuenta", "", null);
            }
            case "resendRegisterEmail": {
                Map<String, Object> u = byEmail(email);
                if (u == null) return fail("No hay una cuenta con ese correo");
                if (g(u, "validado").equals("1")) return fail("Tu cuenta ya está validada: inicia sesión");
                mail(u, "Valida tu cuenta", "validaUsuario", "Abre este enlace para validar tu cuenta:");
                return StubServer.reply("200", "Te reenviamos el correo de validación", "", null);
            }
            case "validateUser": {
                Map<String, Object> u = useMailToken(q.p("tokenTemporal"), "validaUsuario");
                if (u == null) return fail("El enlace de validación no es válido o ya se usó");
                u.put("validado", "1");
                return session(u, "Registro completo");
            }
            case "sendForgotPassEmail": {
                Map<String, Object> u = byEmail(email);
                if (u == null) return fail("No hay una cuenta con ese correo");
                mail(u, "Restablece tu contraseña", "recuperaContrasena", "Abre este enlace para elegir una contraseña nueva:");
                return StubServer.reply("200", "Se envió un mail para restablecer tu contraseña", "", null);
            }
            case "updateForgotedPass": {
                if (q.p("pass").length() < 6) return fail("La contraseña es muy corta");
                Map<String, Object> u = useMailToken(q.p("tokenTemporal"), "recuperaContrasena");
                if (u == null) return fail("El enlace para restablecer la contraseña no es válido o ya se usó");
                u.put("pass", q.p("pass"));
                return StubServer.reply("200", "La contraseña se restableció correctamente", "", null);
            }
            case "logInFacebook": {
                String fb = q.p("oAuthToken");
                if (fb.isEmpty()) return fail("No se recibió el acceso de Facebook");
                Map<String, Object> u = d.find("usuarios", "fb", fb);
                if (u == null) {
                    u = map("uid", d.newId(), "name", "Usuario de Facebook", "email", "", "pass", "", "image", "", "tokenCMS", "0",
                            "eid", "0", "team", "", "completed", "false", "validado", "1", "fb", fb);
                    d.t("usuarios").add(u);
                }
                return session(u, "Bienvenido " + g(u, "name"));
            }
            default:
                return fail("Acción desconocida");
        }
    }
}
