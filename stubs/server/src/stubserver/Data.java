// Stand-in for the app's server (not the real server): the data it keeps, and the rows computed from it.
package stubserver;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** Records are kept as maps with the field names the client reads; every reply row is built from them. */
final class Data {
    static final List<String> STATS = Arrays.asList("pts", "masmenos", "fpd", "fpc", "tp", "minutos", "tc_a", "tc_r", "tc_p",
            "tc2_a", "tc2_r", "tc2_p", "tc3_a", "tc3_r", "tc3_p", "tl_a", "tl_r", "tl_p", "rd", "ro", "asis", "top", "rb");
    static final List<String> EVENTS = Arrays.asList("gmat", "amarillasmat", "rojasmat");

    final String base;
    final Map<String, List<Map<String, Object>>> t = new HashMap<>();
    final Map<String, Object> preferencias;
    final Map<String, Object> instrucciones;
    final Map<String, byte[]> uploads = new HashMap<>();
    final Set<String> images = new HashSet<>();
    private long lastId;

    @SuppressWarnings("unchecked")
    Data(Map<String, Object> seed, String base) {
        this.base = base;
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof List) t.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
        }
        preferencias = (Map<String, Object>) seed.get("preferencias");
        instrucciones = (Map<String, Object>) seed.get("instrucciones");
        collectImages(seed);
        images.add("noImagen.png");
        for (List<Map<String, Object>> l : t.values()) {
            for (Map<String, Object> r : l) {
                for (String k : new String[]{"idreal", "idtimeline", "uid"}) lastId = Math.max(lastId, n(r, k));
            }
        }
    }

    private void collectImages(Object v) {
        if (v instanceof String && ((String) v).startsWith("fotos/")) images.add((String) v);
        if (v instanceof Map) for (Object o : ((Map<?, ?>) v).values()) collectImages(o);
        if (v instanceof List) for (Object o : (List<?>) v) collectImages(o);
    }

    // ---- small helpers ----

    static String g(Map<?, ?> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : String.valueOf(v);
    }

    static long n(Map<String, ?> m, String k) {
        try {
            return Long.parseLong(g(m, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    String newId() {
        return String.valueOf(++lastId);
    }

    List<Map<String, Object>> t(String name) {
        return t.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) if (p.test(r)) out.add(r);
        return out;
    }

    Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> r : t(table)) if (g(r, key).equals(value)) return r;
        return null;
    }

    String abs(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    @SuppressWarnings("unchecked")
    static List<String> list(Map<String, Object> r, String k) {
        Object v = r.get(k);
        return v instanceof List ? (List<String>) v : new ArrayList<>();
    }

    static boolean played(Map<String, Object> game) {
        return !g(game, "statusjue").equals("0");
    }

    /** Sorts by a list of "field [asc|desc]" terms; numbers compare as numbers, text ignoring case and accents. */
    static void sort(List<Map<String, Object>> rows, String spec) {
        Comparator<Map<String, Object>> c = null;
        for (String term : spec.split(",")) {
            String[] w = term.trim().split("\\s+");
            String f = w[0];
            boolean desc = w.length > 1 && w[1].equalsIgnoreCase("desc");
            Comparator<Map<String, Object>> one = (a, b) -> {
                String x = g(a, f), y = g(b, f);
                int r = x.matches("-?\\d+") && y.matches("-?\\d+") ? Long.compare(Long.parseLong(x), Long.parseLong(y))
                        : fold(x).compareTo(fold(y));
                return desc ? -r : r;
            };
            c = c == null ? one : c.thenComparing(one);
        }
        if (c != null) rows.sort(c);
    }

    static <T> List<T> page(List<T> rows, String numeroPagina) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(numeroPagina.trim()));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = Math.min(rows.size(), (p - 1) * 20);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 20)));
    }

    // ---- likes and comments ----

    static String tabla(String tabla) {
        return tabla.equals("equb") ? "equ" : tabla;
    }

    long likes(String tabla, String registro) {
        String tb = tabla(tabla);
        return where("megusta", r -> g(r, "tabla").equals(tb) && g(r, "registro").equals(registro)).size();
    }

    boolean liked(Map<String, Object> user, String tabla, String registro) {
        String tb = tabla(tabla);
        return user != null && !where("megusta", r -> g(r, "tabla").equals(tb) && g(r, "registro").equals(registro)
                && g(r, "iusuario").equals(g(user, "uid"))).isEmpty();
    }

    List<Map<String, Object>> comments(String tabla, String registro) {
        String tb = tabla(tabla);
        return where("timeline", r -> g(r, "tipo").equals("comentario") && g(r, "tablaorigentim").equals(tb)
                && g(r, "registrotimorigen").equals(registro));
    }

    void social(Map<String, Object> row, String tabla, String registro, Map<String, Object> user) {
        row.put("tgusta", String.valueOf(likes(tabla, registro)));
        row.put("tcomentarios", String.valueOf(comments(tabla, registro).size()));
        row.put("megusta", liked(user, tabla, registro) ? "1" : "0");
    }

    // ---- teams, players, games ----

    Map<String, Object> team(String id) {
        return find("equipos", "idreal", id);
    }

    Map<String, Object> player(String id) {
        return find("jugadores", "idreal", id);
    }

    Map<String, Object> game(String id) {
        return find("juegos", "idreal", id);
    }

    List<Map<String, Object>> gamesOf(String iequ) {
        return where("juegos", j -> g(j, "iequ1jue").equals(iequ) || g(j, "iequ2jue").equals(iequ));
    }

    /** Totals of a player's narration events and statistics, over one game or (ijue null) over every game. */
    Map<String, Long> totals(String ijug, String ijue) {
        Map<String, Long> s = new HashMap<>();
        for (Map<String, Object> m : t("mxm")) {
            if (ijue != null && !g(m, "ijue").equals(ijue)) continue;
            String ef = g(find("tiposmxm", "idreal", g(m, "itmmmxm")), "efecto");
            if (EVENTS.contains(ef) && g(m, "ijug1").equals(ijug)) s.merge(ef, 1L, Long::sum);
            if (ef.equals("cambio") && g(m, "ijug1").equals(ijug)) s.put("emat", 2L);
            if (ef.equals("cambio") && g(m, "ijug2").equals(ijug)) s.put("smat", 1L);
        }
        for (Map<String, Object> e : t("estadisticas")) {
            if (!g(e, "ijug").equals(ijug) || (ijue != null && !g(e, "ijue").equals(ijue))) continue;
            for (String k : STATS) s.merge(k, n(e, k), Long::sum);
        }
        return s;
    }

    private void putStats(Map<String, Object> row, Map<String, Long> s) {
        for (String k : STATS) row.put(k, String.valueOf(s.getOrDefault(k, 0L)));
    }

    Map<String, Object> playerRow(Map<String, Object> p, Map<String, Object> user) {
        Map<String, Object> e = team(g(p, "iequ"));
        Map<String, Object> r = new LinkedHashMap<>(p);
        String id = g(p, "idreal");
        r.put("ijugmat", id);
        r.put("ijug", id);
        r.put("icat", g(e, "icat"));
        r.put("imagenjug", abs(g(p, "imagenjug")));
        r.put("nombreequ", g(e, "nombreequ"));
        r.put("nombrecortoequ", g(e, "nombrecortoequ"));
        r.put("logoequ", abs(g(e, "logoequ")));
        r.put("colorfondo", g(e, "colorfondo"));
        r.put("posicionjug", g(p, "nombreposicionjug"));
        Map<String, Long> s = totals(id, null);
        r.put("jjjug", String.valueOf(gamesOf(g(p, "iequ")).stream().filter(Data::played).count()));
        r.put("golesjug", String.valueOf(s.getOrDefault("gmat", 0L)));
        r.put("amarillasjug", String.valueOf(s.getOrDefault("amarillasmat", 0L)));
        r.put("rojasjug", String.valueOf(s.getOrDefault("rojasmat", 0L)));
        putStats(r, s);
        r.put("tfotosjug", String.valueOf(photosOf("jug", id).size()));
        r.put("urlAmigablejug", "jugador/" + id);
        social(r, "jug", id, user);
        return r;
    }

    /** A player's line in one game (line-ups, game statistics). */
    Map<String, Object> lineRow(Map<String, Object> p, Map<String, Object> game) {
        Map<String, Object> r = playerRow(p, null);
        Map<String, Long> s = totals(g(p, "idreal"), g(game, "idreal"));
        for (String k : new String[]{"gmat", "amarillasmat", "rojasmat", "smat", "emat"}) {
            r.put(k, String.valueOf(s.getOrDefault(k, 0L)));
        }
        putStats(r, s);
        r.put("ijue", g(game, "idreal"));
        r.put("nombreponer", g(team(g(game, "iequ1jue")), "nombrecortoequ") + " vs " + g(team(g(game, "iequ2jue")), "nombrecortoequ"));
        r.put("fechajue", g(game, "fechajue"));
        return r;
    }

    List<Map<String, Object>> roster(String iequ, boolean staff) {
        return where("jugadores", p -> g(p, "iequ").equals(iequ) && g(p, "staff").equals("1") == staff);
    }

    Map<String, Object> gameRow(Map<String, Object> j, Map<String, Object> user) {
        Map<String, Object> r = new LinkedHashMap<>(j);
        r.put("tipotimeline", "juego");
        for (String k : new String[]{"1", "2"}) {
            Map<String, Object> e = team(g(j, "iequ" + k + "jue"));
            r.put("nombreequ" + k, g(e, "nombreequ"));
            r.put("nombrecortoequ" + k, g(e, "nombrecortoequ"));
            r.put("logoequ" + k, abs(g(e, "logoequ")));
        }
        r.put("nombrejor", g(find("jornadas", "idreal", g(j, "ijorjue")), "nombrejor"));
        int w = winner(j);
        boolean over = g(j, "statusjue").equals("2");
        r.put("win1", over && w == 1 ? "WIN" : "");
        r.put("win2", over && w == 2 ? "WIN" : "");
        r.put("equ1ganador", over && w == 1 ? "1" : "0");
        r.put("equ2ganador", over && w == 2 ? "1" : "0");
        r.put("urlAmigablejue", "juego/" + g(j, "idreal"));
        social(r, "jue", g(j, "idreal"), user);
        return r;
    }

    static int winner(Map<String, Object> j) {
        long a = n(j, "golesequipo1jue"), b = n(j, "golesequipo2jue");
        if (a == b) {
            a = n(j, "golespenalesequipo1jue");
            b = n(j, "golespenalesequipo2jue");
        }
        return a > b ? 1 : b > a ? 2 : 0;
    }

    List<Map<String, Object>> gameRows(List<Map<String, Object>> games, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> j : games) out.add(gameRow(j, user));
        return out;
    }

    /** Games in date order (newest first when desc). */
    static List<Map<String, Object>> byDate(List<Map<String, Object>> games, boolean desc) {
        List<Map<String, Object>> l = new ArrayList<>(games);
        Comparator<Map<String, Object>> c = Comparator.comparing(j -> g(j, "fechajue") + " " + g(j, "horajue"));
        l.sort(desc ? c.reversed() : c);
        return l;
    }

    /** Standings of a category computed from its finished games, best first. */
    List<Map<String, Object>> standings(String icat, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : where("equipos", e -> icat.isEmpty() || g(e, "icat").equals(icat))) {
            rows.add(teamRow(e, user));
        }
        sort(rows, "ptsequ desc,difequ desc,gfequ desc,nombrecortoequ asc");
        for (int i = 0; i < rows.size(); i++) rows.get(i).put("numered", String.valueOf(i + 1));
        return rows;
    }

    Map<String, Object> teamRow(Map<String, Object> e, Map<String, Object> user) {
        String id = g(e, "idreal");
        long jj = 0, jg = 0, je = 0, jp = 0, gf = 0, gc = 0, gp = 0, pp = 0, sg = 0, sp = 0;
        for (Map<String, Object> j : gamesOf(id)) {
            if (!g(j, "statusjue").equals("2")) continue;
            boolean home = g(j, "iequ1jue").equals(id);
            String me = home ? "1" : "2", op = home ? "2" : "1";
            long f = n(j, "golesequipo" + me + "jue"), c = n(j, "golesequipo" + op + "jue");
            jj++;
            gf += f;
            gc += c;
            int w = winner(j);
            if (w == 0) je++;
            else if (w == (home ? 1 : 2)) jg++;
            else jp++;
            if (f == c && w != 0) {
                if (w == (home ? 1 : 2)) gp++;
                else pp++;
            }
            for (String set : g(j, "sets").split(",")) {
                String[] pts = set.trim().split("-");
                if (pts.length == 2) {
                    sg += Long.parseLong(pts[home ? 0 : 1].trim());
                    sp += Long.parseLong(pts[home ? 1 : 0].trim());
                }
            }
        }
        boolean voley = g(e, "icat").equals("5") || g(e, "icat").equals("6");
        Map<String, Object> r = new LinkedHashMap<>(e);
        r.put("logoequ", abs(g(e, "logoequ")));
        r.put("imagenequ", abs(g(e, "imagenequ")));
        r.put("playeraequ", abs(g(e, "playeraequ")));
        r.put("iequ", id);
        Object[] kv = {"jjequ", jj, "jgequ", jg, "jeequ", je, "jpequ", jp, "gfequ", gf, "gcequ", gc, "difequ", gf - gc,
                "diferencia", gf - gc, "ptsequ", 3 * jg + je, "gpequ", voley ? sg : gp, "ppequ", voley ? sp : pp,
                "gfpequ", gf + gc == 0 ? 0 : 100 * gf / (gf + gc)};
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], String.valueOf(kv[i + 1]));
        Map<String, Long> s = new HashMap<>();
        for (Map<String, Object> p : roster(id, false)) totals(g(p, "idreal"), null).forEach((k, v) -> s.merge(k, v, Long::sum));
        r.put("amarillasequ", String.valueOf(s.getOrDefault("amarillasmat", 0L)));
        r.put("rojasequ", String.valueOf(s.getOrDefault("rojasmat", 0L)));
        putStats(r, s);
        Map<String, Object> cat = find("categorias", "icat", g(e, "icat"));
        r.put("nombrecat", g(cat, "nombrecat"));
        r.put("nombrecortogru", g(e, "grupo"));
        r.put("nombregru", g(e, "grupo"));
        r.put("urlAmigableequ", "equipo/" + id);
        social(r, "equ", id, user);
        return r;
    }

    /** The teams of a category grouped by their group, in standings order. */
    List<Map<String, Object>> groups(List<Map<String, Object>> standings) {
        Map<String, List<Map<String, Object>>> m = new LinkedHashMap<>();
        List<Map<String, Object>> sorted = new ArrayList<>(standings);
        sorted.sort(Comparator.comparing(r -> g(r, "grupo")));
        for (Map<String, Object> r : sorted) m.computeIfAbsent(g(r, "grupo"), k -> new ArrayList<>()).add(r);
        List<Map<String, Object>> out = new ArrayList<>();
        m.forEach((k, v) -> out.add(map("nombrecortogru", k, "equipos", v)));
        return out;
    }

    // ---- narration ----

    Map<String, Object> mxmRow(Map<String, Object> m, Map<String, Object> user) {
        Map<String, Object> tipo = find("tiposmxm", "idreal", g(m, "itmmmxm"));
        Map<String, Object> j = game(g(m, "ijue"));
        Map<String, Object> r = new LinkedHashMap<>(m);
        r.put("icat", g(j, "icat"));
        r.put("logoequ", abs(g(team(g(m, "iequ")), "logoequ")));
        r.put("nombrecortoequ", g(team(g(m, "iequ")), "nombrecortoequ"));
        r.put("iconotmm", abs(g(tipo, "iconotmm")));
        r.put("modotmm", g(tipo, "modotmm"));
        r.put("nombretmm", g(tipo, "nombretmm"));
        boolean voley = g(j, "icat").equals("5") || g(j, "icat").equals("6");
        r.put("descripcionmxm", voley ? "Set " + g(m, "minuto") : g(m, "minuto") + "'");
        r.put("nombrejug1", g(player(g(m, "ijug1")), "nombrejug"));
        r.put("nombrejug2", g(player(g(m, "ijug2")), "nombrejug"));
        social(r, "mxm", g(m, "idreal"), user);
        return r;
    }

    List<Map<String, Object>> narration(String ijue, boolean newestFirst, String efecto) {
        List<Map<String, Object>> l = where("mxm", m -> g(m, "ijue").equals(ijue)
                && (efecto == null || g(find("tiposmxm", "idreal", g(m, "itmmmxm")), "efecto").equals(efecto)));
        sort(l, newestFirst ? "minuto desc,idreal desc" : "minuto asc,idreal asc");
        return l;
    }

    // ---- news, videos, posts ----

    Map<String, Object> user(String uid) {
        return find("usuarios", "uid", uid);
    }

    Map<String, Object> newsRow(Map<String, Object> nt, Map<String, Object> user) {
        Map<String, Object> r = new LinkedHashMap<>(nt);
        r.remove("galeria");
        r.put("tipotimeline", "noticias");
        Map<String, Object> u = user(g(nt, "iusuario"));
        r.put("nombreusuario", g(u, "name"));
        r.put("imagenusuario", abs(g(u, "image")));
        r.put("fechatim", g(nt, "fechareal"));
        r.put("iusuariopublicotim", g(nt, "iusuario"));
        r.put("urlAmigablenoti", "noticia/" + g(nt, "idreal"));
        social(r, "noti", g(nt, "idreal"), user);
        return r;
    }

    Map<String, Object> videoRow(Map<String, Object> v, Map<String, Object> user) {
        Map<String, Object> r = new LinkedHashMap<>(v);
        r.remove("etiquetas");
        r.put("tipotimeline", "vid");
        Map<String, Object> u = user(g(v, "iusuario"));
        r.put("nombreusuario", g(u, "name"));
        r.put("imagenusuario", abs(g(u, "image")));
        r.put("urlimagenvid", abs(g(v, "urlimagenvid")));
        r.put("relaciones", relations(list(v, "etiquetas")));
        social(r, "vid", g(v, "idreal"), user);
        return r;
    }

    /** "jug-3", "equ-1", "jue-7" tags as the {textoPintar, arreglo} object the client reads. */
    Map<String, Object> relations(List<String> tags) {
        List<Object> arreglo = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String tag : tags) {
            String name = title(tag.replaceFirst("-.*", ""), tag.replaceFirst("^[a-z]+-", ""));
            if (name.isEmpty()) continue;
            String campo = tag.startsWith("jug") ? "idjugador" : tag.startsWith("equ") ? "idequipo" : "idjuego";
            arreglo.add(map("registro", tag.replaceFirst("^[a-z]+-", ""), "campo", campo, "nombre", name));
            names.add(name);
        }
        return map("textoPintar", String.join(", ", names), "arreglo", arreglo);
    }

    private static final Map<String, Object> TITLES = map("jug", "nombrejug", "equ", "nombreequ", "noti", "titulonoti",
            "vid", "titulovid", "mxm", "comentariomxm", "fotos", "titulofoto", "com", "textocom");

    /** The record a social table ("jug", "equ"/"equb", "jue", "noti", "vid", "mxm", "fotos", "com") and id name, or null. */
    Map<String, Object> record(String tabla, String id) {
        switch (tabla(tabla)) {
            case "jug": return player(id);
            case "equ": return team(id);
            case "jue": return game(id);
            case "noti": return find("noticias", "idreal", id);
            case "vid": return find("videos", "idreal", id);
            case "mxm": return find("mxm", "idreal", id);
            case "fotos": case "com": return find("timeline", "idtimeline", id);
            default: return null;
        }
    }

    /** The display name of a record named by a social table and id; "" when there is no such record. */
    String title(String tabla, String id) {
        Map<String, Object> r = record(tabla, id);
        if (r == null) return "";
        if (tabla.equals("jue")) return g(team(g(r, "iequ1jue")), "nombrecortoequ") + " vs " + g(team(g(r, "iequ2jue")), "nombrecortoequ");
        String s = g(r, (String) TITLES.get(tabla(tabla)));
        return s.length() > 40 ? s.substring(0, 40) + "…" : s;
    }

    /** The category of a record named by a social table and id. */
    String icatOf(String tabla, String id) {
        Map<String, Object> r = record(tabla, id);
        switch (tabla(tabla)) {
            case "jug": return g(team(g(r, "iequ")), "icat");
            case "mxm": return g(game(g(r, "ijue")), "icat");
            default: return g(r, "icat");
        }
    }

    /** Photo posts that name a record, in a tag or as their origin. */
    List<Map<String, Object>> photosOf(String tabla, String id) {
        String tb = tabla(tabla);
        return where("timeline", p -> g(p, "tipo").equals("foto") && (list(p, "etiquetas").contains(tb + "-" + id)
                || (g(p, "tablaorigentim").equals(tb) && g(p, "registrotimorigen").equals(id))));
    }

    /** A timeline post as the row the list screens read; null for a post whose record is gone. */
    Map<String, Object> postRow(Map<String, Object> p, Map<String, Object> user) {
        String tipo = g(p, "tipo"), id = g(p, "idtimeline");
        Map<String, Object> r;
        if (tipo.equals("noticias") || tipo.equals("video")) {
            Map<String, Object> rec = find(tipo.equals("video") ? "videos" : "noticias", "idreal", g(p, "registro"));
            if (rec == null) return null;
            r = tipo.equals("video") ? videoRow(rec, user) : newsRow(rec, user);
            r.put("tipotimeline", tipo.equals("video") ? "video" : "noticiasFULL");
        } else if (tipo.equals("mxm")) {
            Map<String, Object> m = find("mxm", "idreal", g(p, "registro"));
            if (m == null) return null;
            r = mxmRow(m, user);
            r.put("tipotimeline", "mxmnarracion");
        } else {
            String tb = tipo.equals("foto") ? "fotos" : "com";
            r = new LinkedHashMap<>(p);
            r.remove("etiquetas");
            r.put("tipotimeline", tipo);
            r.put("idreal", id);
            r.put("destacada", g(p, "destacadafoto"));
            r.put("relaciones", relations(list(p, "etiquetas")));
            r.put("urlAmigabletim", "tim/" + id + "/" + tb);
            social(r, tb, id, user);
        }
        Map<String, Object> u = user(g(p, "iusuario"));
        Map<String, Object> asTeam = team(g(p, "comoequipo"));
        r.put("nombreusuario", asTeam != null ? g(asTeam, "nombreequ") : g(u, "name"));
        r.put("imagenusuario", abs(asTeam != null ? g(asTeam, "logoequ") : g(u, "image")));
        r.put("iusuariopublicotim", g(p, "iusuario"));
        r.put("idtimeline", id);
        r.put("fechatim", g(p, "fechatim"));
        r.put("fechareal", g(p, "fechatim"));
        r.put("esoficialtim", g(p, "esoficialtim").equals("1") ? "1" : "0");
        r.put("icat", g(p, "icat"));
        String origen = title(g(p, "tablaorigentim"), g(p, "registrotimorigen"));
        r.put("textoorigen", origen.isEmpty() ? "" : "En: " + origen);
        r.put("ider", g(p, "registrotimorigen"));
        return r;
    }

    List<Map<String, Object>> postRows(List<Map<String, Object>> posts, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : posts) {
            Map<String, Object> r = postRow(p, user);
            if (r != null) out.add(r);
        }
        return out;
    }

    /** Posts newest first. */
    static List<Map<String, Object>> newest(List<Map<String, Object>> posts) {
        List<Map<String, Object>> l = new ArrayList<>(posts);
        l.sort(Comparator.comparing((Map<String, Object> p) -> g(p, "fechatim") + g(p, "fechareal"))
                .thenComparingLong(p -> n(p, "idtimeline") + n(p, "idreal")).reversed());
        return l;
    }

    static List<Map<String, Object>> reversed(List<Map<String, Object>> l) {
        List<Map<String, Object>> r = new ArrayList<>(l);
        Collections.reverse(r);
        return r;
    }
}
