// Stand-in for the app's server (not the real server): timelines, likes, comments, reports, photo uploads and the profile.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Data.g;
import static stubserver.Data.list;
import static stubserver.Data.map;
import static stubserver.Data.page;
import static stubserver.StubServer.needUser;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.reply;

final class Social {
    private static final List<String> TABLAS = Arrays.asList("noti", "equ", "equb", "jug", "jue", "fotos", "com", "mxm", "vid");

    private final Data d;

    Social(Data d) {
        this.d = d;
    }

    private static Map<String, Object> fail(String mensaje) {
        return reply("400", mensaje, "", null);
    }

    private static boolean moderator(Map<String, Object> u) {
        return g(u, "tokenCMS").equals("1");
    }

    /** The records a post is about: its own key, its tags and origin, a video's tags, and the teams behind players and games. */
    private Set<String> keys(Map<String, Object> p) {
        Set<String> k = new HashSet<>(list(p, "etiquetas"));
        String tipo = g(p, "tipo");
        k.add((tipo.equals("foto") ? "fotos" : tipo.equals("comentario") ? "com" : tipo.equals("noticias") ? "noti" : tipo.equals("video") ? "vid" : tipo)
                + "-" + (g(p, "registro").isEmpty() ? g(p, "idtimeline") : g(p, "registro")));
        if (tipo.equals("video")) k.addAll(list(d.find("videos", "idreal", g(p, "registro")), "etiquetas"));
        if (!g(p, "tablaorigentim").isEmpty()) k.add(Data.tabla(g(p, "tablaorigentim")) + "-" + g(p, "registrotimorigen"));
        for (String key : new ArrayList<>(k)) {
            String id = key.replaceFirst("^[a-z]+-", "");
            if (key.startsWith("jug-")) k.add("equ-" + g(d.player(id), "iequ"));
            if (key.startsWith("jue-")) {
                k.add("equ-" + g(d.game(id), "iequ1jue"));
                k.add("equ-" + g(d.game(id), "iequ2jue"));
            }
        }
        return k;
    }

    Map<String, Object> timeline(Req q) {
        String modo = q.p("modo"), tabla = Data.tabla(q.p("tabla")), registro = q.p("registro"), icat = Browse.icat(q);
        Map<String, Object> u = q.user;
        if (modo.equals("gusta")) {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> l : d.where("megusta", r -> g(r, "tabla").equals(tabla) && g(r, "registro").equals(registro))) {
                Map<String, Object> who = d.user(g(l, "iusuario"));
                rows.add(map("tipotimeline", "gusta", "iusuario", g(who, "uid"), "nombreusuario", g(who, "name"), "imagenusuario", d.abs(g(who, "image"))));
            }
            return ok("timeline", page(rows, q.p("numero_pagina")));
        }
        if (modo.equals("comentarios")) {
            List<Map<String, Object>> rows = d.postRows(Data.reversed(Data.newest(d.comments(tabla, registro))), u);
            for (Map<String, Object> r : rows) r.put("textoorigen", "");
            return ok("timeline", page(rows, q.p("numero_pagina")));
        }
        if ((modo.equals("timelineMiActividad") || modo.equals("timelineMio")) && u == null) return needUser();
        Set<String> follows = new HashSet<>();
        if (u != null) {
            Object prefs = u.get("prefs");
            if (prefs instanceof Map) for (Object id : list(castMap(prefs), "equipos")) follows.add("equ-" + id);
            for (Map<String, Object> l : d.where("megusta", r -> g(r, "iusuario").equals(g(u, "uid")))) follows.add(g(l, "tabla") + "-" + g(l, "registro"));
        }
        boolean aboutRecord = !tabla.isEmpty() && !registro.isEmpty() && !registro.equals("0");
        List<Map<String, Object>> posts = d.where("timeline", p -> {
            String tipo = g(p, "tipo");
            if (!icat.isEmpty() && !aboutRecord && !g(p, "icat").equals(icat)) return false;
            if (q.p("oficial").equals("1") && !g(p, "esoficialtim").equals("1")) return false;
            if (aboutRecord && !keys(p).contains(tabla + "-" + registro)) return false;
            switch (modo) {
                case "fotos": return tipo.equals("foto");
                case "vid": return tipo.equals("video");
                case "noti": return tipo.equals("noticias");
                case "timelineMiActividad": return g(p, "iusuario").equals(g(u, "uid"));
                case "timelineMio": return keys(p).stream().anyMatch(follows::contains);
                default: return !tipo.equals("comentario") || !aboutRecord;
            }
        });
        return ok("timeline", page(d.postRows(Data.newest(posts), u), q.p("numero_pagina")));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    /** Who publishes: "" as oneself, 20000 as the tournament (moderators), 20001 as one's team (team accounts); null if not allowed. */
    private static String[] publishAs(Map<String, Object> u, String modo) {
        if (modo.equals("20000")) return moderator(u) ? new String[]{"1", ""} : null;
        if (modo.equals("20001")) return g(u, "eid").matches("[1-9]\\d*") ? new String[]{"1", g(u, "eid")} : null;
        return new String[]{"0", ""};
    }

    private Map<String, Object> post(Map<String, Object> u, String tipo, String[] as, String tabla, String registro, String icat) {
        Map<String, Object> p = map("idtimeline", d.newId(), "tipo", tipo, "iusuario", g(u, "uid"), "fechatim", Data.now(),
                "icat", icat, "esoficialtim", as[0], "comoequipo", as[1], "tablaorigentim", "", "registrotimorigen", "");
        if (d.record(tabla, registro) != null) {
            p.put("tablaorigentim", Data.tabla(tabla));
            p.put("registrotimorigen", registro);
        }
        d.t("timeline").add(p);
        return p;
    }

    Map<String, Object> operaciones(Req q) {
        Map<String, Object> u = q.user;
        String op = q.p("operacion"), modo = q.p("modo"), tabla = q.p("tabla"), registro = q.p("registro");
        if (modo.equals("trep")) return ok("trep", d.t("trep"));
        if (u == null) return needUser();
        if (op.equals("megusta")) {
            if (!TABLAS.contains(tabla) || d.record(tabla, registro) == null) return fail("No se encontró lo que te gusta");
            String tb = Data.tabla(tabla);
            d.t("megusta").removeIf(l -> g(l, "tabla").equals(tb) && g(l, "registro").equals(registro) && g(l, "iusuario").equals(g(u, "uid")));
            boolean like = q.p("valor").equals("1");
            if (like) d.t("megusta").add(map("tabla", tb, "registro", registro, "iusuario", g(u, "uid")));
            return reply("200", like ? "Te gusta" : "Ya no te gusta", "",
                    map("megusta", like ? "1" : "0", "tgusta", String.valueOf(d.likes(tb, registro))));
        }
        if (op.equals("comentario")) {
            String texto = q.p("texto").trim();
            if (texto.isEmpty()) return fail("Escribe tu comentario porfavor");
            if (!TABLAS.contains(tabla) || d.record(tabla, registro) == null) return fail("No se encontró dónde comentar");
            String[] as = publishAs(u, q.p("esOficialPublicar"));
            if (as == null) return fail("No puedes publicar de esa forma");
            Map<String, Object> p = post(u, "comentario", as, tabla, registro, Browse.icat(q).isEmpty() ? d.icatOf(tabla, registro) : Browse.icat(q));
            p.put("textocom", texto);
            return reply("200", "Comentario publicado", "", map("timeline", Arrays.asList(d.postRow(p, u))));
        }
        Map<String, Object> p = d.find("timeline", "idtimeline", q.p("idtimeline"));
        if (p == null && Arrays.asList("reportar", "destacarFoto", "eliminar").contains(modo)) return fail("La publicación ya no existe");
        switch (modo) {
            case "reportar": {
                Map<String, Object> reason = d.find("trep", "idreal", q.p("idtrep"));
                if (reason == null) return fail("Elige un motivo");
                d.t("reportes").add(map("idtimeline", q.p("idtimeline"), "idtrep", q.p("idtrep"), "iusuario", g(u, "uid"), "fecha", Data.now()));
                return reply("200", "Gracias, revisaremos la publicación (" + g(reason, "nombretrep") + ")", "", null);
            }
            case "destacarFoto": {
                if (!moderator(u)) return fail("Solo un moderador puede destacar fotos");
                if (!g(p, "tipo").equals("foto")) return fail("Solo se pueden destacar fotos");
                boolean on = !g(p, "destacadafoto").equals("1");
                p.put("destacadafoto", on ? "1" : "0");
                return reply("200", on ? "La foto ahora es destacada" : "La foto ya no es destacada", "", map("destacadafoto", on ? "1" : "0"));
            }
            case "eliminar": {
                if (!moderator(u) && !g(p, "iusuario").equals(g(u, "uid"))) return fail("Solo el autor o un moderador pueden eliminar la publicación");
                d.t("timeline").remove(p);
                return reply("200", "Se eliminó la publicación", "", null);
            }
            default:
                return fail("Operación desconocida");
        }
    }

    Map<String, Object> perfil(Req q) {
        Map<String, Object> u = q.user;
        String op = q.p("operacion"), modo = q.p("modo");
        if (op.isEmpty()) {
            List<Object> cat = new ArrayList<>(), tpre = new ArrayList<>();
            if (modo.startsWith("equipos")) {
                for (Map<String, Object> c : d.t("categorias")) {
                    List<Object> equ = new ArrayList<>();
                    if (modo.equals("equiposNotificaciones") && cat.isEmpty()) {
                        equ.add(map("idreal", "-1", "nombrecortoequ", "Todos los equipos", "nombreequ", "Todos los equipos", "logoequ", "", "gusta", chosen(u, modo, "-1")));
                    }
                    for (Map<String, Object> e : d.where("equipos", e -> g(e, "icat").equals(g(c, "icat")))) {
                        equ.add(map("idreal", g(e, "idreal"), "icat", g(e, "icat"), "nombrecortoequ", g(e, "nombrecortoequ"),
                                "nombreequ", g(e, "nombreequ"), "logoequ", d.abs(g(e, "logoequ")), "gusta", chosen(u, modo, g(e, "idreal"))));
                    }
                    cat.add(map("nombrecat", g(c, "nombrecat"), "equ", equ));
                }
            }
            Object sections = d.preferencias.get(modo);
            if (sections instanceof List) {
                for (Object o : (List<?>) sections) {
                    Map<String, Object> s = new LinkedHashMap<>(castMap(o));
                    List<Object> opre = new ArrayList<>();
                    for (Object x : (List<?>) s.get("opre")) {
                        Map<String, Object> r = new LinkedHashMap<>(castMap(x));
                        r.put("upre", chosen(u, modo, g(r, "idreal")));
                        opre.add(r);
                    }
                    s.put("opre", opre);
                    tpre.add(s);
                }
            }
            Object ins = d.instrucciones.get(modo);
            return ok("cat", cat, "tpre", tpre, "instrucciones", ins instanceof Map ? ins : map("titulo", "", "texto", ""));
        }
        if (u == null) return needUser();
        switch (op) {
            case "guardaPreferencia": {
                Object prefs = u.get("prefs");
                if (!(prefs instanceof Map)) u.put("prefs", prefs = new LinkedHashMap<String, Object>());
                List<Object> ids = castMap(prefs).get(modo) instanceof List ? new ArrayList<>((List<?>) castMap(prefs).get(modo)) : new ArrayList<>();
                ids.remove(q.p("idreal"));
                if (q.p("valor").equals("1")) ids.add(q.p("idreal"));
                castMap(prefs).put(modo, ids);
                return reply("200", "Preferencia guardada", "", null);
            }
            case "guardaUsuario": {
                String name = q.p("valor").trim();
                if (name.isEmpty()) return fail("Escribe tu nombre");
                u.put("name", name);
                return reply("200", "Nombre guardado", "", map("name", name));
            }
            case "guardaCompleto":
                u.put("completed", "true");
                return reply("200", "Perfil actualizado", "", map("completed", "true"));
            default:
                return fail("Operación desconocida");
        }
    }

    private static String chosen(Map<String, Object> u, String modo, String id) {
        Object prefs = u == null ? null : u.get("prefs");
        return prefs instanceof Map && list(castMap(prefs), modo).contains(id) ? "1" : "0";
    }

    /** A photo post (stored, served back and added to the timelines) or, with stringToPass=fotoUsuario, the profile photo. */
    Map<String, Object> subirFoto(Req q) {
        Map<String, Object> u = q.user;
        if (u == null) return needUser();
        byte[] img = q.files.get("imagen");
        if (img == null || img.length == 0) return fail("No se recibió la imagen");
        String ext = img.length > 3 && img[1] == 'P' && img[2] == 'N' ? ".png" : ".jpg";
        if (q.p("stringToPass").equals("fotoUsuario")) {
            String name = "fotos/usuarios/u" + g(u, "uid") + "-" + d.newId() + ext;
            d.uploads.put(name, img);
            u.put("image", name);
            return reply("200", "Imagen actualizada", "", map("respuesta", name));
        }
        String titulo = q.p("stringToPass1").trim();
        if (titulo.length() < 2) return fail("Escribe un comentario porfavor");
        String[] as = publishAs(u, q.p("esOficialPublicar"));
        if (as == null) return fail("No puedes publicar de esa forma");
        List<String> tags = new ArrayList<>();
        for (String tag : q.p("stringToPass").split(",")) {
            String[] t = tag.trim().split("-", 2);
            if (t.length == 2 && Arrays.asList("jug", "equ", "jue").contains(t[0]) && d.record(t[0], t[1]) != null) tags.add(t[0] + "-" + t[1]);
        }
        String tabla = q.p("tabla"), registro = q.p("registro");
        String icat = d.record(tabla, registro) != null ? d.icatOf(tabla, registro)
                : tags.isEmpty() ? "0" : d.icatOf(tags.get(0).substring(0, 3), tags.get(0).substring(4));
        Map<String, Object> p = post(u, "foto", as, tabla, registro, icat);
        String name = "fotos/subidas/f" + g(p, "idtimeline") + ext;
        d.uploads.put(name, img);
        p.put("archivofoto", name);
        p.put("titulofoto", titulo);
        p.put("destacadafoto", "0");
        p.put("etiquetas", tags);
        return reply("200", "Se envió tu foto", "", map("timeline", Arrays.asList(d.postRow(p, u)), "respuesta", name));
    }
}
