// Stand-in for the app's server (not the real server): a small HTTP server on 127.0.0.1 that answers every
// resource the app calls from data loaded out of stubs/server/seed.json.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Settings (system properties): stub.port (8085), stub.dir (stubs/server: seed.json and img/), stub.tokenSeconds (3600),
 * stub.mailLog (target/stub-mail.log).
 */
public final class StubServer {
    private final HttpServer http;
    private final ExecutorService workers;
    private final Path dir;
    private final Data data;
    private final Accounts accounts;
    private final Browse browse;
    private final Social social;
    private final Map<String, byte[]> placeholders = new HashMap<>();

    public static void main(String[] args) throws IOException {
        StubServer s = start(Integer.getInteger("stub.port", 8085));
        System.out.println("Stand-in server listening on " + s.data.base);
    }

    /** Binds 127.0.0.1:port (0 picks a free port) with a fresh copy of the seed data. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    @SuppressWarnings("unchecked")
    private StubServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("stub.dir", "stubs/server"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Map<String, Object> seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dir.resolve("seed.json")), StandardCharsets.UTF_8));
        data = new Data(seed, base);
        accounts = new Accounts(data, Long.getLong("stub.tokenSeconds", 3600L),
                Paths.get(System.getProperty("stub.mailLog", "target/stub-mail.log")));
        browse = new Browse(data);
        social = new Social(data);
        workers = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(workers);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Every mail written so far (validation and password links), oldest first. */
    public synchronized List<String> mails() {
        return new ArrayList<>(accounts.mails);
    }

    static Map<String, Object> reply(String code, String mensaje, String number, Map<String, Object> response) {
        return Data.map("meta", Data.map("code", code, "mensaje", mensaje, "detail", mensaje, "number", number),
                "response", response == null ? new LinkedHashMap<>() : response);
    }

    static Map<String, Object> ok(Object... kv) {
        return reply("200", "OK", "", Data.map(kv));
    }

    static Map<String, Object> needUser() {
        return reply("101", "Debes estar firmado para realizar esta operación", "", null);
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Req q = new Req();
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("application/x-www-form-urlencoded")) q.query(new String(body, StandardCharsets.UTF_8));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
            if (ct.startsWith("multipart/form-data") && b.find()) multipart(body, b.group(1), q);
            q.query(ex.getRequestURI().getRawQuery());
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/api/")) {
                Object r;
                synchronized (this) {
                    r = route(Req.decode(path.substring(5)), q);
                }
                if (r instanceof String) {
                    type = "text/html; charset=utf-8";
                    out = ((String) r).getBytes(StandardCharsets.UTF_8);
                } else {
                    out = Json.write(r).getBytes(StandardCharsets.UTF_8);
                    if (Data.g((Map<?, ?>) ((Map<?, ?>) r).get("meta"), "code").equals("404")) status = 404;
                }
            } else {
                String name = image(Req.decode(path.substring(1)));
                synchronized (this) {
                    out = data.uploads.get(name);
                    if (out == null && data.images.contains(name)) out = placeholder(name);
                }
                if (out == null) {
                    status = 404;
                    type = "text/plain; charset=utf-8";
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    type = out.length > 3 && out[1] == 'P' && out[2] == 'N' ? "image/png" : "image/jpeg";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Json.write(reply("500", "Error del servidor: " + e, "", null)).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String recurso, Req q) {
        switch (recurso) {
            case "users.handler": return accounts.handler(q);
            case "users/logInUser": return accounts.logIn(q);
            case "sauth.refreshtoken": return accounts.refresh(q);
            case "mxmBase.php": return browse.mxmPage(q);
            default: break;
        }
        if (accounts.expired(q.p("token"))) return reply("100", "Tu sesión expiró", "", null);
        q.user = accounts.user(q.p("token"));
        switch (recurso) {
            case "homeDeHomes2019": return browse.home2019(q);
            case "homeDeHomes": case "home": return browse.homeList(q);
            case "noticias2019": return browse.noticias2019(q);
            case "noticias": return browse.noticia(q);
            case "juegos": return browse.juegos(q);
            case "jugadores": case "jugadoresB": return browse.jugadores(q);
            case "equipos": case "equiposB": return browse.equipos(q);
            case "matchcast": return browse.matchcast(q);
            case "seleccionaSubir": return browse.seleccionaSubir(q);
            case "timeline": return social.timeline(q);
            case "operaciones": return social.operaciones(q);
            case "perfil": return social.perfil(q);
            case "subirFoto": return social.subirFoto(q);
            default: return reply("404", "Recurso desconocido: " + recurso, "", null);
        }
    }

    /** The stored name of an image address: without "stock/" and without the size suffix the client adds. */
    static String image(String path) {
        return path.replace("stock/", "").replaceAll("_mov(HNormal|HMini|LNormal|LM)(\\.[A-Za-z]+)$", "$2");
    }

    private byte[] placeholder(String name) throws IOException {
        String[] parts = name.split("/");
        String kind = parts.length > 2 ? parts[1] : "foto";
        if (!placeholders.containsKey(kind)) {
            Path f = dir.resolve("img").resolve(kind + ".png");
            placeholders.put(kind, Files.readAllBytes(Files.exists(f) ? f : dir.resolve("img/foto.png")));
        }
        return placeholders.get(kind);
    }

    /** Splits a multipart/form-data body: file parts go to q.files, the other parts to q.params. */
    private static void multipart(byte[] body, String boundary, Req q) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) return;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) return;
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher cs = Pattern.compile("charset=([\\w-]+)").matcher(head);
            if (name.find()) {
                if (head.contains("filename=")) q.files.put(name.group(1), value);
                else q.params.put(name.group(1), new String(value, cs.find() && Charset.isSupported(cs.group(1))
                        ? Charset.forName(cs.group(1)) : StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
