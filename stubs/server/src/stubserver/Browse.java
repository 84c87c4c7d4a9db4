// Stand-in for the app's server (not the real server): homes, games, teams, players, line-ups, news and search.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.Data.byDate;
import static stubserver.Data.fold;
import static stubserver.Data.g;
import static stubserver.Data.map;
import static stubserver.Data.page;
import static stubserver.StubServer.ok;

final class Browse {
    /** The sort orders the client sends (normalised), and the sort each one means. Anything else keeps the default order. */
    private static final Map<String, String> ORDERS = new HashMap<>();

    static {
        String[] known = {
                "rojasjug desc,amarillasjug desc,nombrejug asc", "tgusta desc", "nombrejug asc", "playerajug asc", "pts desc",
                "pts desc,masmenos,fpd,fpc", "tc_p desc,tc_a desc,tc2_a desc,tc3_a desc", "asis desc,rb desc,tp desc"};
        for (String o : known) ORDERS.put(o, o);
        ORDERS.put("nombrejug", "nombrejug asc");
        ORDERS.put("tc2_r desc,tc2_p desc,tc3_a desc,tc3_r desc,tc3_p desc,tl_a desc,jug.id asc",
                "tc2_r desc,tc2_p desc,tc3_a desc,tc3_r desc,tc3_p desc,tl_a desc,idreal asc");
    }

    private final Data d;

    Browse(Data d) {
        this.d = d;
    }

    static String icat(Req q) {
        return q.p("icat").matches("[1-9]") ? q.p("icat") : "";
    }

    private static Predicate<Map<String, Object>> inCat(String icat) {
        return r -> icat.isEmpty() || g(r, "icat").equals(icat);
    }

    static String order(Req q, String fallback) {
        String o = ORDERS.get(q.p("order").replace("%20", " ").trim().toLowerCase().replaceAll("\\s+", " ").replace(", ", ","));
        return o == null ? fallback : o;
    }

    private static Map<String, Object> titulo(String titulo, String seccion, String icat) {
        return map("tipotimeline", "titulo", "titulo", titulo, "abrirSeccion", seccion,
                "botonVerMas", seccion.isEmpty() ? "" : "Ver más", "icat", icat.isEmpty() ? "0" : icat);
    }

    private List<Map<String, Object>> news(String icat) {
        return Data.newest(d.where("noticias", inCat(icat)));
    }

    private List<Map<String, Object>> videos(String icat) {
        return Data.newest(d.where("videos", inCat(icat)));
    }

    private List<Map<String, Object>> upcoming(String icat) {
        return byDate(d.where("juegos", inCat(icat).and(j -> !Data.played(j))), false);
    }

    private List<Map<String, Object>> results(String icat) {
        return byDate(d.where("juegos", inCat(icat).and(Data::played)), true);
    }

    private static <T> List<T> first(List<T> l, int n) {
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    private List<Map<String, Object>> newsRows(List<Map<String, Object>> l, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : l) {
            Map<String, Object> r = d.newsRow(n, user);
            Map<String, Object> post = d.where("timeline", p -> g(p, "tipo").equals("noticias") && g(p, "registro").equals(g(n, "idreal")))
                    .stream().findFirst().orElse(null);
            r.put("idtimeline", g(post, "idtimeline"));
            out.add(r);
        }
        return out;
    }

    private List<Map<String, Object>> videoRows(List<Map<String, Object>> l, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : l) out.add(d.videoRow(v, user));
        return out;
    }

    private List<Map<String, Object>> clickable(List<Map<String, Object>> games, Map<String, Object> user) {
        List<Map<String, Object>> rows = d.gameRows(games, user);
        for (Map<String, Object> r : rows) r.put("click", "si");
        return rows;
    }

    /** Games as the list screens show them: American football's open the game's page, under their own names. */
    private List<Map<String, Object>> listRows(List<Map<String, Object>> games, Req q) {
        List<Map<String, Object>> rows = d.gameRows(games, q.user);
        for (Map<String, Object> r : rows) {
            if (!g(r, "icat").equals("7")) continue;
            r.put("tipotimeline", "juegoAmericano");
            r.put("estatus_partido", g(r, "statusjue"));
            r.put("fecha", g(r, "fechajue"));
            r.put("hora", g(r, "horajue"));
            r.put("local", g(r, "nombrecortoequ1"));
            r.put("visita", g(r, "nombrecortoequ2"));
            r.put("logolocal", g(r, "logoequ1"));
            r.put("logovisita", g(r, "logoequ2"));
            r.put("puntos_local", g(r, "golesequipo1jue"));
            r.put("puntos_visita", g(r, "golesequipo2jue"));
            r.put("url", d.abs("api/mxmBase.php?registro=" + g(r, "idreal")));
        }
        return rows;
    }

    /** The launcher home (icat 0) or a category home, composed from the stored records. */
    Map<String, Object> home2019(Req q) {
        String icat = icat(q);
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> news = news(icat);
        if (!news.isEmpty()) {
            List<Object> gal = new ArrayList<>();
            for (Map<String, Object> n : first(news, 5)) {
                gal.add(map("imagennoti", g(n, "imagennoti"), "titulonoti", g(n, "titulonoti"), "htmlnoti", g(n, "htmlnoti"),
                        "idreal", g(n, "idreal"), "icat", g(n, "icat"), "urlnoti", g(n, "urlnoti")));
            }
            rows.add(map("tipotimeline", "galeriaHeader", "galeria", gal));
        }
        if (icat.isEmpty()) {
            rows.add(map("tipotimeline", "deportes"));
            List<Object> datos = new ArrayList<>();
            for (String kind : new String[]{"resultado", "proximo"}) {
                for (Map<String, Object> c : d.t("categorias")) {
                    String ic = g(c, "icat");
                    List<Map<String, Object>> games = kind.equals("resultado") ? results(ic) : upcoming(ic);
                    if (games.size() >= 2) {
                        datos.add(map("tipotimeline", kind, "icat", ic, "ponerLogo", "si", "juegos", d.gameRows(first(games, 2), q.user)));
                    }
                }
            }
            rows.add(titulo("Resultados y próximos juegos", "juegosPrevios", ""));
            rows.add(map("tipotimeline", "galeriaResultado", "datos", datos));
        } else {
            Map<String, Object> cat = d.find("categorias", "icat", icat);
            for (String m : g(cat, "menu").split(",")) {
                if (!m.isEmpty()) rows.add(map("tipotimeline", m, "icat", icat, "color", g(cat, "color"), "idreal", icat));
            }
            rows.add(titulo("Resultados", "juegosPrevios", icat));
            rows.addAll(clickable(first(results(icat), 3), q.user));
            rows.add(titulo("Próximos juegos", "", icat));
            rows.addAll(clickable(first(upcoming(icat), 3), q.user));
        }
        if (!news.isEmpty()) {
            rows.add(titulo("Noticias", "noticias", icat));
            rows.add(map("tipotimeline", "galeriaScroll", "subtipo", "noticias", "galeria", newsRows(first(news, 8), q.user)));
        }
        List<Map<String, Object>> videos = videos(icat);
        if (!videos.isEmpty()) {
            rows.add(titulo("Videos", "vid", icat));
            rows.add(map("tipotimeline", "galeriaScroll", "subtipo", "videos", "galeria", videoRows(first(videos, 8), q.user)));
        }
        for (Map<String, Object> b : d.where("botones", r -> g(r, "icat").equals(icat.isEmpty() ? "0" : icat))) {
            Map<String, Object> r = new java.util.LinkedHashMap<>(b);
            r.put("tipotimeline", "boton");
            rows.add(r);
        }
        return ok("timeline", rows);
    }

    /** The older list home (homeDeHomes, and home for a category): games, news and the latest posts. */
    Map<String, Object> homeList(Req q) {
        String icat = icat(q);
        List<Object> rows = new ArrayList<>();
        rows.add(titulo("Próximos juegos", "juegosProximos", icat));
        rows.addAll(d.gameRows(first(upcoming(icat), 3), q.user));
        rows.add(titulo("Resultados", "juegosPrevios", icat));
        rows.addAll(d.gameRows(first(results(icat), 3), q.user));
        rows.add(titulo("Noticias", "noticias", icat));
        rows.addAll(newsRows(first(news(icat), 3), q.user));
        rows.add(titulo("Actividad del torneo", "", icat));
        rows.addAll(d.postRows(first(Data.newest(d.where("timeline", inCat(icat).and(p -> g(p, "tipo").equals("foto")))), 3), q.user));
        return ok("timeline", rows, "avisoEspecial", "");
    }

    Map<String, Object> noticias2019(Req q) {
        String icat = icat(q);
        if (q.p("modo").equals("vid")) return ok("timeline", page(videoRows(videos(icat), q.user), q.p("numero_pagina")));
        return ok("timeline", page(newsRows(news(icat), q.user), q.p("numero_pagina")));
    }

    /** One news item: JSON for the detail screen, or (asked without numero_pagina, as the web view does) its HTML page. */
    Object noticia(Req q) {
        Map<String, Object> n = d.find("noticias", "idreal", q.p("idnoticia"));
        if (!q.params.containsKey("numero_pagina")) {
            if (n == null) return "<html><body><p>La noticia no existe.</p></body></html>";
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(g(n, "titulonoti")))
                    .append("</title></head><body><h1>").append(esc(g(n, "titulonoti"))).append("</h1><p><i>").append(esc(g(n, "fechareal")))
                    .append("</i></p><img width=\"100%\" src=\"").append(d.abs(g(n, "imagennoti"))).append("\">").append(g(n, "textonoti"));
            for (String f : Data.list(n, "galeria")) h.append("<img width=\"100%\" src=\"").append(d.abs(f)).append("\">");
            return h.append("</body></html>").toString();
        }
        if (n == null) return ok("fotos", new ArrayList<>(), "megusta", "0", "noticias", new ArrayList<>());
        return ok("fotos", photos(Data.list(n, "galeria")), "megusta", d.liked(q.user, "noti", g(n, "idreal")) ? "1" : "0",
                "noticias", newsRows(Arrays.asList(n), q.user), "timeline", said("noti", g(n, "idreal"), q));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static List<Object> photos(List<String> paths) {
        List<Object> out = new ArrayList<>();
        for (String p : paths) out.add(map("archivofoto", p));
        return out;
    }

    private List<Object> photosOf(String tabla, String id) {
        List<String> paths = new ArrayList<>();
        for (Map<String, Object> p : first(Data.newest(d.photosOf(tabla, id)), 10)) paths.add(g(p, "archivofoto"));
        return photos(paths);
    }

    private List<Map<String, Object>> lineup(Map<String, Object> game, String side) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : d.roster(g(game, "iequ" + side + "jue"), false)) out.add(d.lineRow(p, game));
        return out;
    }

    /** A team's totals in one game, from its players' lines. */
    private Map<String, Object> teamInGame(Map<String, Object> game, String side, List<Map<String, Object>> lines) {
        Map<String, Object> e = d.team(g(game, "iequ" + side + "jue"));
        Map<String, Object> r = map("idreal", g(e, "idreal"), "icat", g(e, "icat"), "numered", side, "nombreponer", g(e, "nombrecortoequ"),
                "nombrecortoequ", g(e, "nombrecortoequ"), "nombreequ", g(e, "nombreequ"), "logoequ", d.abs(g(e, "logoequ")),
                "colorfondo", g(e, "colorfondo"), "jjequ", "1");
        for (String k : Data.STATS) {
            long sum = 0;
            for (Map<String, Object> l : lines) sum += Data.n(l, k);
            r.put(k, String.valueOf(sum));
        }
        return r;
    }

    Map<String, Object> juegos(Req q) {
        String icat = icat(q), modo = q.p("modo"), pg = q.p("numero_pagina");
        Map<String, Object> game = d.game(q.p("idjuego"));
        switch (modo) {
            case "detalle": {
                if (game == null) return ok("juegos", new ArrayList<>(), "goles", new ArrayList<>(), "megusta", "0");
                List<Map<String, Object>> l1 = lineup(game, "1"), l2 = lineup(game, "2");
                List<Object> goles = new ArrayList<>();
                for (Map<String, Object> m : d.narration(g(game, "idreal"), false, "gmat")) goles.add(d.mxmRow(m, q.user));
                return ok("juegos", Arrays.asList(d.gameRow(game, q.user)), "goles", goles,
                        "megusta", d.liked(q.user, "jue", g(game, "idreal")) ? "1" : "0", "e_jug1", l1, "e_jug2", l2,
                        "e_equ", Arrays.asList(teamInGame(game, "1", l1), teamInGame(game, "2", l2)), "timeline", said("jue", g(game, "idreal"), q));
            }
            case "mxm": {
                if (game == null) return ok("mxm", new ArrayList<>(), "jugadores", new ArrayList<>());
                if (q.p("modo2").equals("estadisticas")) {
                    List<Map<String, Object>> rows = lineup(game, "1");
                    rows.addAll(lineup(game, "2"));
                    Data.sort(rows, order(q, "pts desc"));
                    return ok("jugadores", rows);
                }
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> m : d.narration(g(game, "idreal"), true, null)) rows.add(d.mxmRow(m, q.user));
                return ok("mxm", rows);
            }
            case "fases": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> j : page(d.where("jornadas", inCat(icat)), pg)) {
                    rows.add(map("tipotimeline", "fases", "idreal", g(j, "idreal"), "icat", g(j, "icat"),
                            "nombrejor", g(j, "nombrefase") + " · " + g(j, "nombrejor"), "nombrefase", g(j, "nombrefase")));
                }
                return ok("fases", rows, "avisoEspecial", "", "grupos", new ArrayList<>());
            }
            case "envivo":
                return ok("juegos", page(d.gameRows(byDate(d.where("juegos", inCat(icat).and(j -> !g(j, "ustreamjue").isEmpty()
                        && !g(j, "statusjue").equals("2"))), false), q.user), pg), "avisoEspecial", "");
            case "ondemand":
                return ok("juegos", page(d.gameRows(byDate(d.where("juegos", inCat(icat).and(j -> !g(j, "ondemandjue").isEmpty())), true), q.user), pg),
                        "avisoEspecial", "");
            case "juegosProximos":
                return ok("timeline", page(listRows(upcoming(icat), q), pg), "avisoEspecial", "");
            case "juegosPrevios":
                return ok("timeline", page(listRows(results(icat), q), pg), "avisoEspecial", "");
            case "resultadosModo1":
                return ok("juegos", page(d.gameRows(byDate(d.where("juegos", inCat(icat).and(this::finalFour)), false), q.user), pg));
            default: {
                List<Map<String, Object>> games;
                boolean desc = false;
                if (q.has("idjornada")) {
                    games = d.where("juegos", j -> g(j, "ijorjue").equals(q.p("idjornada")));
                } else if (q.has("idequipo")) {
                    games = d.gamesOf(q.p("idequipo"));
                } else if (q.has("idjugador")) {
                    games = d.gamesOf(g(d.player(q.p("idjugador")), "iequ"));
                    desc = true;
                } else {
                    games = d.where("juegos", inCat(icat));
                }
                return ok("juegos", page(d.gameRows(byDate(games, desc), q.user), pg), "avisoEspecial", "");
            }
        }
    }

    private boolean finalFour(Map<String, Object> game) {
        return g(d.find("jornadas", "idreal", g(game, "ijorjue")), "modo1").equals("1");
    }

    Map<String, Object> jugadores(Req q) {
        if (q.has("idjugador")) {
            Map<String, Object> p = d.player(q.p("idjugador"));
            if (p == null) return ok("fotos", new ArrayList<>(), "megusta", "0", "jugadores", new ArrayList<>());
            return ok("fotos", photosOf("jug", g(p, "idreal")), "megusta", d.liked(q.user, "jug", g(p, "idreal")) ? "1" : "0",
                    "jugadores", Arrays.asList(d.playerRow(p, q.user)), "timeline", said("jug", g(p, "idreal"), q));
        }
        if (q.has("idequipo")) {
            List<Map<String, Object>> rows = new ArrayList<>(), staff = new ArrayList<>();
            for (Map<String, Object> p : d.roster(q.p("idequipo"), false)) rows.add(d.playerRow(p, q.user));
            for (Map<String, Object> p : d.roster(q.p("idequipo"), true)) staff.add(d.playerRow(p, q.user));
            Data.sort(rows, order(q, "playerajug asc"));
            return ok("jugadores", page(rows, q.p("numero_pagina")), "staff", staff);
        }
        String icat = icat(q), w = fold(q.p("palabra").trim());
        boolean voley = icat.equals("5") || icat.equals("6");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : d.where("jugadores", p -> !g(p, "staff").equals("1") && fold(g(p, "nombrejug")).contains(w))) {
            Map<String, Object> r = d.playerRow(p, q.user);
            if (!icat.isEmpty() && !g(r, "icat").equals(icat)) continue;
            if (voley) {
                // a volleyball list row names its player in these fields too (the Populares tab reads them)
                r.put("imagensequ", r.get("imagenjug"));
                r.put("nombresequ", r.get("nombrejug"));
                r.put("nombresta", r.get("nombreposicionjug"));
            }
            rows.add(r);
        }
        Data.sort(rows, order(q, voley ? "pts desc,nombrejug asc" : "golesjug desc,nombrejug asc"));
        return ok("jugadores", page(rows, q.p("numero_pagina")), "avisoEspecial", "", "grupos", new ArrayList<>());
    }

    /** A record's comments, newest first: the timeline a detail page reloads after a comment is posted on it. */
    private List<Map<String, Object>> said(String tabla, String id, Req q) {
        return d.postRows(Data.newest(d.comments(tabla, id)), q.user);
    }

    Map<String, Object> equipos(Req q) {
        String icat = icat(q), modo = q.p("modo");
        if (q.has("idequipo")) {
            Map<String, Object> e = d.team(q.p("idequipo"));
            if (e == null) {
                return ok("fotos", new ArrayList<>(), "megusta", "0", "equipos", new ArrayList<>(),
                        "juegosAnteriores", new ArrayList<>(), "juegosProximos", new ArrayList<>());
            }
            String id = g(e, "idreal");
            Map<String, Object> row = null;
            for (Map<String, Object> r : d.standings(g(e, "icat"), q.user)) if (g(r, "idreal").equals(id)) row = r;
            List<Map<String, Object>> games = d.gamesOf(id);
            return ok("fotos", photosOf("equ", id), "megusta", d.liked(q.user, "equ", id) ? "1" : "0", "equipos", Arrays.asList(row),
                    "juegosAnteriores", first(d.gameRows(byDate(d.where("juegos", j -> games.contains(j) && Data.played(j)), true), q.user), 5),
                    "juegosProximos", first(d.gameRows(byDate(d.where("juegos", j -> games.contains(j) && !Data.played(j)), false), q.user), 5),
                    "timeline", said("equ", id, q));
        }
        List<Map<String, Object>> rows = d.standings(icat, q.user);
        if (modo.endsWith("Modo1")) rows.removeIf(r -> d.gamesOf(g(r, "idreal")).stream().noneMatch(this::finalFour));
        if (modo.startsWith("listaTodos")) Data.sort(rows, "nombreequ asc");
        return ok("equipos", page(rows, q.p("numero_pagina")), "avisoEspecial", "", "grupos", d.groups(rows));
    }

    Map<String, Object> matchcast(Req q) {
        if (q.has("idjuego")) {
            Map<String, Object> game = d.game(q.p("idjuego"));
            if (game == null) return ok("juego", new ArrayList<>(), "matchcast1", new ArrayList<>(), "matchcast2", new ArrayList<>());
            return ok("juego", Arrays.asList(d.gameRow(game, q.user)), "matchcast1", lineup(game, "1"), "matchcast2", lineup(game, "2"));
        }
        Map<String, Object> p = d.player(q.p("idjugador"));
        List<Map<String, Object>> rows = new ArrayList<>();
        if (p != null && !g(p, "staff").equals("1")) {
            for (Map<String, Object> j : byDate(d.gamesOf(g(p, "iequ")), true)) if (Data.played(j)) rows.add(d.lineRow(p, j));
        }
        return ok("matchcast", page(rows, q.p("numero_pagina")));
    }

    /** What a photo can be tagged with: players, teams and games whose names contain the word. */
    Map<String, Object> seleccionaSubir(Req q) {
        String icat = icat(q), w = fold(q.p("palabra").trim());
        List<Object> jug = new ArrayList<>(), equ = new ArrayList<>(), jue = new ArrayList<>();
        if (!w.isEmpty()) {
            for (Map<String, Object> e : d.where("equipos", inCat(icat))) {
                boolean teamMatch = fold(g(e, "nombreequ") + " " + g(e, "nombrecortoequ")).contains(w);
                if (teamMatch && equ.size() < 20) {
                    equ.add(map("idreal", g(e, "idreal"), "icat", g(e, "icat"), "nombreequ", g(e, "nombreequ"),
                            "nombrecortoequ", g(e, "nombrecortoequ"), "logoequ", d.abs(g(e, "logoequ"))));
                }
                for (Map<String, Object> p : d.roster(g(e, "idreal"), false)) {
                    if (fold(g(p, "nombrejug")).contains(w) && jug.size() < 20) jug.add(d.playerRow(p, q.user));
                }
            }
            for (Map<String, Object> j : byDate(d.where("juegos", inCat(icat)), true)) {
                String names = g(d.team(g(j, "iequ1jue")), "nombreequ") + " " + g(d.team(g(j, "iequ2jue")), "nombreequ")
                        + " " + g(d.team(g(j, "iequ1jue")), "nombrecortoequ") + " " + g(d.team(g(j, "iequ2jue")), "nombrecortoequ");
                if (fold(names).contains(w) && jue.size() < 20) jue.add(d.gameRow(j, q.user));
            }
        }
        return ok("jugadores", jug, "equipos", equ, "juegos", jue);
    }

    /** The minute-by-minute page of a game (registro = game id) as plain HTML. */
    String mxmPage(Req q) {
        Map<String, Object> game = d.game(q.p("registro"));
        if (game == null) return "<html><body><p>El juego no existe.</p></body></html>";
        Map<String, Object> row = d.gameRow(game, null);
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Minuto a minuto</title></head><body><h1>")
                .append(esc(g(row, "nombreequ1"))).append(' ').append(g(row, "golesequipo1jue")).append(" - ")
                .append(g(row, "golesequipo2jue")).append(' ').append(esc(g(row, "nombreequ2"))).append("</h1><ul>");
        for (Map<String, Object> m : d.narration(g(game, "idreal"), true, null)) {
            Map<String, Object> r = d.mxmRow(m, null);
            h.append("<li><b>").append(esc(g(r, "descripcionmxm"))).append(' ').append(esc(g(r, "nombretmm"))).append("</b> ")
                    .append(esc(g(r, "nombrecortoequ"))).append(": ").append(esc(g(r, "comentariomxm"))).append("</li>");
        }
        return h.append("</ul></body></html>").toString();
    }
}
