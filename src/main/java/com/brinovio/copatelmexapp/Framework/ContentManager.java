/*
 * Turns JSON timeline arrays into typed rows for one of two list widgets, and stores team and
 * roster arrays in a local SQLite database. A caller builds the manager with the raw JSON text,
 * may set the page with setPage and the category with setICAT, and then calls Run for a ListView
 * or RunNew for a RecyclerView. In both, each entry's tipotimeline string picks which rows are
 * added and which numeric view type each row gets, and many branches first rewrite image fields
 * through imageSrc. Paginaactual is shared state: on page 1, Run adds an extra leading row, and
 * both methods add a placeholder row when the array is empty. updateItems patches rows already
 * shown, while setTipoTimeline and setExtradata annotate an array before it is run.
 */
package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.adapters.MainRecyclerAdapter;
import com.brinovio.copatelmexapp.controladores.SuperControlador;
import com.brinovio.copatelmexapp.enums.ImageExtractMode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a JSON timeline (an array of objects, each with a "tipotimeline" string) into list rows.
 * The ListView constructor wires up Scontrolador, which Run, Clear, SetButton, ADD_element and
 * updateItems use. The RecyclerView constructor wires up adapter, which RunNew and ClearNew use.
 * Each method needs the constructor that set its target, because the other field stays null.
 */
public class ContentManager {
    /**
     * Used only for game entries: it rewrites their fechajue or fecha value through date_to_humano
     * before the row is added.
     */
    private Cronos cronos;
    private ListView lista;
    private RecyclerView Rlista;
    private Context Micontexto;
    private Activity Miactividad;
    /**
     * Raw JSON array text that Run and RunNew parse on every call. setData replaces it, so one
     * manager can render several pages in turn.
     */
    private String datos;
    public String modonoticia;
    private MainRecyclerAdapter adapter;
    public boolean invertido, insertespace, insertespace2;
    /**
     * Name colour for news headers, for official posts (esoficialtim equal to "1") and for
     * origin-link text. Of the two constructors, only the ListView one assigns it.
     */
    public String colorRojo;
    /**
     * 1-based page number. Run adds a leading row only when it is 1, and both Run methods add the
     * empty-result placeholder only when it is 1, so call setPage before running a later page.
     */
    public int Paginaactual;
    /**
     * Category value that RunNew copies into the icat field of menuGris and menuGris2 rows. It
     * stays "0" until setICAT is called.
     */
    private String cat = "0";
    /**
     * ListView adapter. Run fills it through add_element, and updateItems reads and edits its
     * mData list directly.
     */
    public SuperControlador Scontrolador;
    /**
     * Binds the new SuperControlador to the list right away, so rows that Run adds later show up
     * in this ListView. It also sets page 1 and the news-mode, spacing and colour defaults.
     */
    public ContentManager(ListView lista, Context context, String datos, Activity activity){
        this.lista = lista;
        Micontexto = context;
        this.datos = datos;
        Miactividad = activity;
        Scontrolador = new SuperControlador(Micontexto,activity);
        this.lista.setAdapter(Scontrolador);
        invertido = false;
        insertespace = false;
        Paginaactual = 1;
        modonoticia = "FULL";
        cronos = new Cronos(context);
        colorRojo = "#B80E16";

    }

    /**
     * Stores the category and logs it. It must be called before RunNew for menu rows to carry the
     * new value, because RunNew reads cat while it builds those rows.
     */
    public void setICAT(String t){cat = t;Log.e("categoriaxx", cat+"__");}

    /**
     * Hands the button to the controller through its public bAxion field. This class never reads
     * that field afterwards.
     */
    public void SetButton(Button b){
        Scontrolador.bAxion = b;
    }

    /**
     * Sets only what RunNew needs: the recycler adapter, the date formatter and page 1. cat keeps
     * its field default of "0".
     */
    public ContentManager(RecyclerView lista, Context context, String datos, Activity activity){
        this.Rlista = lista;
        Micontexto = context;
        this.datos = datos;
        Miactividad = activity;
        // The adapter is created from the activity rather than the context and is attached before
        // any rows exist, so the rows that RunNew adds appear as they are added.
        adapter = new MainRecyclerAdapter(activity);
        this.Rlista.setAdapter(adapter);
        cronos = new Cronos(context);
        Paginaactual = 1;

    }

    /**
     * Replaces the text for the next Run or RunNew. Rows already added stay until Clear or
     * ClearNew is called.
     */
    public void setData(String i){
        this.datos = i;
    }

    /**
     * Delegates to SuperControlador.KILL, which is the counterpart of the add_element calls that
     * Run makes on the same controller.
     */
    public void Clear(){
        Scontrolador.KILL();
    }

    // Fills the RecyclerView adapter with one or more items per timeline entry in datos
    public void RunNew(){

        // Two image helpers built from the same display metrics. sicon works in Normal mode and
        // handles news photos, scroll user images and player detail photos. sicon2 works in Mini
        // mode and handles logos and small player images.
        imageSrc sicon = new imageSrc(Micontexto.getResources().getDisplayMetrics(), ImageExtractMode.Normal);
        imageSrc sicon2 = new imageSrc(Micontexto.getResources().getDisplayMetrics(), ImageExtractMode.Mini);
        try {
            JSONArray jsonEntrada = null; //Convierto la entrada en un JSONArray para poder recorerlo en el FOR
            // If the string is malformed, JSONException is thrown here and caught at the bottom,
            // so no rows are added and the empty-result placeholder is not added either.
            jsonEntrada = new JSONArray(datos);
            // json tracks the current top-level entry and json2 tracks the current nested gallery
            // item. Keeping them apart lets the galeriaScroll branch still read subtipo from json
            // while json2 walks the gallery items.
            JsonGETER json = new JsonGETER();
            JsonGETER json2 = new JsonGETER();

            int length = jsonEntrada.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonChildNode = jsonEntrada.getJSONObject(i); //obtienes cada uno de los objetos del JSONArray
                json.setJson(jsonChildNode);
                // Each entry is matched against a chain of string comparisons. An entry whose
                // tipotimeline matches no branch adds no row and is skipped silently.
                String tipotimeline = json.GETTER("tipotimeline");
                // A results gallery entry holds a datos array of mixed items. It is scanned twice,
                // so that all "resultado" items become one row followed by all "proximo" items as
                // a second row, whatever their order in the input.
                if (tipotimeline.equals("galeriaResultado")){
                    JSONArray galeriaResultado = new JSONArray();
                    JSONArray galeriaProximo = new JSONArray();
                    JSONArray Galeria_D = jsonChildNode.getJSONArray("datos");
                    for(int j=0;j< Galeria_D.length();j++){
                        JSONObject fotogal = Galeria_D.getJSONObject(j);
                        json2.setJson(fotogal);
                        if (json2.GETTER("tipotimeline").equals("resultado"))
                        {
                            // Each matching item needs a juegos array with at least two games,
                            // each with both logos. A shorter array or a missing logo throws
                            // JSONException, which stops the entire run at the outer catch, and
                            // rows added earlier are kept.
                            fotogal.getJSONArray("juegos").getJSONObject(0).put("logoequ1", sicon2.GET_Img(fotogal.getJSONArray("juegos").getJSONObject(0).getString("logoequ1")));
                            fotogal.getJSONArray("juegos").getJSONObject(0).put("logoequ2", sicon2.GET_Img(fotogal.getJSONArray("juegos").getJSONObject(0).getString("logoequ2")));
                            fotogal.getJSONArray("juegos").getJSONObject(1).put("logoequ1", sicon2.GET_Img(fotogal.getJSONArray("juegos").getJSONObject(1).getString("logoequ1")));
                            fotogal.getJSONArray("juegos").getJSONObject(1).put("logoequ2", sicon2.GET_Img(fotogal.getJSONArray("juegos").getJSONObject(1).getString("logoequ2")));
                            galeriaResultado.put(fotogal);
                        }
                    }
                    // Example: an input of [resultado, proximo, resultado] gives a type-65 row
                    // holding two items and then a type-72 row holding one. An empty side adds no
                    // row.
                    if (galeriaResultado.length()>0){
                        adapter.add_element(galeriaResultado, 65);
                    }
                    // This second pass repeats the same logo rewrite but keeps only "proximo"
                    // items. Items of any other tipotimeline are dropped from both rows.
                    for(int j=0;j< Galeria_D.length();j++){
                        JSONObject fotogal = Galeria_D.getJSONObject(j);
                        json2.setJson(fotogal);
                        if (json2.GETTER("tipotimeline").equals("proximo"))
                        {
                            fotogal.getJSONArray("juegos").getJSONObject(0).put("logoequ1", sicon2.GET_Img(fotogal.getJSONArray("juegos").getJSONObject(0).getString("logoequ1")));
                            fotogal.getJSONArray("juegos").getJSONObject(0).put("logoequ2", sicon2.GET_Img(fotogal.getJSONArray("juegos").getJSONObject(0).getString("logoequ2")));
                            fotogal.getJSONArray("juegos").getJSONObject(1).put("logoequ1", sicon2.GET_Img(fotogal.getJSONArray("juegos").getJSONObject(1).getString("logoequ1")));
                            fotogal.getJSONArray("juegos").getJSONObject(1).put("logoequ2", sicon2.GET_Img(fotogal.getJSONArray("juegos").getJSONObject(1).getString("logoequ2")));
                            galeriaProximo.put(fotogal);
                        }
                    }
                    if (galeriaProximo.length()>0){
                        adapter.add_element(galeriaProximo, 72);
                    }

                }
                else if (tipotimeline.equals("boton")) {
                    // Entries of type boton, titulo, texto and deportes are passed to the adapter
                    // unchanged. Only the view type differs: 73, 3, 16 and 66.
                    adapter.add_element(jsonChildNode, 73);
                }
                else if (tipotimeline.equals("titulo")) {
                    adapter.add_element(jsonChildNode, 3);
                }
                else if (tipotimeline.equals("texto")) {
                    adapter.add_element(jsonChildNode, 16);
                }
                else if (tipotimeline.equals("deportes")) {
                    adapter.add_element(jsonChildNode, 66);
                }
                else if (tipotimeline.equals("menuGris")) {
                    // The category set with setICAT is written into the entry before it is added,
                    // so menu rows built in this run all carry the same icat.
                    jsonChildNode.put("icat", cat);
                    adapter.add_element(jsonChildNode, 71);
                }

                else if(tipotimeline.equals("menuGris2")){
                    // Same as menuGris but uses view type 75.
                    jsonChildNode.put("icat", cat);
                    adapter.add_element(jsonChildNode, 75);
                }
                else if(tipotimeline.equals("galeriaHeader")){
                    // The whole galeria array goes to add_gallery as it is, with no image
                    // rewriting in this branch.
                    adapter.add_gallery(jsonChildNode.getJSONArray("galeria") );

                }
                else if(tipotimeline.equals("galeriaScroll")){
                // Only the subtipo values "noticias" and "videos" produce a row. Any other subtipo
                // adds nothing for this entry.
                if (json.GETTER("subtipo").equals("noticias")){
                    JSONArray gFilter = new JSONArray();
                    JSONArray Galeria_D = jsonChildNode.getJSONArray("galeria");
                    for(int j=0;j< Galeria_D.length();j++){

                        JSONObject fotogal = Galeria_D.getJSONObject(j);
                        json2.setJson(fotogal);
                        // News gallery items get both the story image and the user image through
                        // the Normal helper. The whole rewritten array becomes a single type-68
                        // row.
                        fotogal.put("imagennoti", sicon.GET_Img(json2.GETTER("imagennoti")));
                        fotogal.put("imagenusuario", sicon.GET_Img(json2.GETTER("imagenusuario")));
                        gFilter.put(fotogal);
                    }
                     adapter.add_element(gFilter, 68);
                }
                else if (json.GETTER("subtipo").equals("videos")){
                    JSONArray gFilter = new JSONArray();
                    JSONArray Galeria_D = jsonChildNode.getJSONArray("galeria");
                    for(int j=0;j< Galeria_D.length();j++){
                        JSONObject fotogal = Galeria_D.getJSONObject(j);
                        json2.setJson(fotogal);
                        // Video gallery items get only the user image rewritten. The whole array
                        // becomes one type-69 row.
                        fotogal.put("imagenusuario", sicon.GET_Img(json2.GETTER("imagenusuario")));
                        gFilter.put(fotogal);
                    }
                    adapter.add_element(gFilter, 69);

                }
                }
                else if(tipotimeline.equals("galeriaHeader")){
                    JSONArray uf = jsonChildNode.getJSONArray("galeria");
                    JSONArray ug = new JSONArray();
                    for (int q = 0; q < uf.length(); q++) {
                        JSONObject foto = uf.getJSONObject(q);
                        foto.put("archivofoto", sicon.GET_Img(foto.get("imagennoti").toString()));
                        ug.put(foto);
                    }
                    JSONArray jgal = new JSONArray(jsonChildNode.getJSONArray("galeria").toString());
                    jsonChildNode.put("nGal", ug.length());
                    jsonChildNode.put("items", ug.toString());
                }

                else if(tipotimeline.equals("alineacion")){
                    // The lineup variants rewrite only imagenjug, with the Mini helper. alineacion
                    // uses type 33 and alineacionVOL uses type 70.
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    adapter.add_element(jsonChildNode, 33);
                }
                else if(tipotimeline.equals("alineacionVOL")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    adapter.add_element(jsonChildNode, 70);
                }
                else if(tipotimeline.equals("alineacionJugador")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    // nombreponer is copied into nombrejug, so this entry can share the type-33
                    // lineup row and still show the name it supplies.
                    jsonChildNode.put("nombrejug", jsonChildNode.getString("nombreponer"));
                    adapter.add_element(jsonChildNode, 33);
                }
                else if(tipotimeline.equals("jugador_detalle")){
                    // The player detail row mixes sizes: the player photo uses Normal mode and the
                    // team logo uses Mini mode.
                    jsonChildNode.put("imagenjug", sicon.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    adapter.add_element(jsonChildNode, 12);
                }
                else if (tipotimeline.equals("jdm")){
                    // jdm, eqiposN and fases rows use types 42, 59 and 14. Only eqiposN rewrites
                    // its logo first.
                    adapter.add_element(jsonChildNode, 42);
                }
                else if(tipotimeline.equals("eqiposN")){
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    adapter.add_element(jsonChildNode, 59);
                }
                else if (tipotimeline.equals("fases")){
                    adapter.add_element(jsonChildNode, 14);
                }
                else if(tipotimeline.equals("goles")){
                    // If both imagenjug and imagensequ are present, the imagensequ block runs
                    // second and wins. It also replaces nombrejug and nombreposicionjug with the
                    // nombresequ and nombresta values.
                    if (jsonChildNode.has("imagenjug")){
                        jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    }
                    if (jsonChildNode.has("imagensequ")){
                        jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagensequ").toString()));
                        jsonChildNode.put("nombrejug", jsonChildNode.get("nombresequ").toString());
                        jsonChildNode.put("nombreposicionjug", jsonChildNode.get("nombresta").toString());
                    }
                    adapter.add_element(jsonChildNode, 26);
                }
                else if(tipotimeline.equals("mxmnarracionG")){
                    // mxmnarracionG and mxmnarracionG2 are treated the same: a Mini team logo, a
                    // Normal-size icon, and view type 30.
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    jsonChildNode.put("iconotmm", sicon.GET_Img(jsonChildNode.get("iconotmm").toString()));
                    adapter.add_element(jsonChildNode, 30);
                }
                else if(tipotimeline.equals("mxmnarracionG2")){
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    jsonChildNode.put("iconotmm", sicon.GET_Img(jsonChildNode.get("iconotmm").toString()));
                    adapter.add_element(jsonChildNode, 30);
                }
                else if(tipotimeline.equals("disiplinaVB")){
                    // Same image and name replacement rule as goles, but the row uses view type
                    // 62.
                    if (jsonChildNode.has("imagenjug")) {jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));}
                    if (jsonChildNode.has("imagensequ")){
                        jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagensequ").toString()));
                        jsonChildNode.put("nombrejug", jsonChildNode.get("nombresequ").toString());
                        jsonChildNode.put("nombreposicionjug", jsonChildNode.get("nombresta").toString());
                    }
                    adapter.add_element(jsonChildNode, 62);
                }
                else if(tipotimeline.equals("noticias")){
                    // A news entry is split into separate rows: an optional header, a title, an
                    // intro, a photo and an empty closing row. The inner catch keeps a bad entry
                    // from stopping the loop, but rows it already added stay.
                    JSONObject jenc = new JSONObject();
                    try {
                        // The header row is added only when the entry names a user. Without one,
                        // the news item starts directly with its title row.
                        if (jsonChildNode.has("nombreusuario")) {
                            jenc.put("icat", json.GETTER("icat"));
                            jenc.put("nombreusuario", json.GETTER("nombreusuario"));
                            jenc.put("colornombre", colorRojo); jenc.put("imagenusuario", sicon2.GET_Img(jsonChildNode.getString("imagenusuario")));
                            jenc.put("fechatim", jsonChildNode.getString("fechareal")); jenc.put("tipoencabeza", "noticias");
                            adapter.add_element(jenc, 15);
                        }
                        JSONObject jt = new JSONObject();
                        jt.put("comentario", jsonChildNode.getString("titulonoti"));
                        jt.put("color", "#7F7F7F"); jt.put("bolder", "si"); jt.put("idreal", json.GETTER("idreal"));
                        jt.put("tipotimeline", "noticias"); jt.put("htmlnoti", json.GETTER("htmlnoti")); jt.put("urlnoti", json.GETTER("urlnoti")); jt.put("icat", json.GETTER("icat"));
                        JSONObject jr = new JSONObject();
                        jr.put("comentario", jsonChildNode.getString("intronoti"));
                        jr.put("color", "#7F7F7F"); jr.put("bolder", "no");jr.put("idreal", json.GETTER("idreal")); jr.put("tipotimeline", "noticias");
                        jr.put("htmlnoti", json.GETTER("htmlnoti"));
                        jr.put("urlnoti", json.GETTER("urlnoti"));jr.put("icat", json.GETTER("icat"));
                        JSONObject jtf = new JSONObject();
                        jtf.put("foto", sicon.GET_Img(jsonChildNode.getString("imagennoti")));
                        jtf.put("idreal", json.GETTER("idreal"));jtf.put("tipotimeline", "noticias"); jtf.put("htmlnoti", json.GETTER("htmlnoti"));jtf.put("urlnoti", json.GETTER("urlnoti"));jtf.put("icat", json.GETTER("icat"));
                        // The order is fixed: bold title (16), plain intro (16), photo (17), then
                        // an empty type-8 row. Title, intro and photo all carry idreal, htmlnoti,
                        // urlnoti and icat, so any of them can open the story.
                        adapter.add_element(jt, 16);
                        adapter.add_element(jr, 16);
                        adapter.add_element(jtf, 17);
                        adapter.add_element(new JSONObject(), 8);
                    }
                    catch (Exception ans){
                        Log.e("notfail", ans.toString());

                    }
                }
                else if (tipotimeline.equals("vid")){
                    // A short video entry adds an optional header, a bold title, a thumbnail and
                    // an empty closing row, with the same per-entry catch as news.
                    JSONObject jenc = new JSONObject();
                    try {
                        if (jsonChildNode.has("nombreusuario")) {
                            jenc.put("nombreusuario", json.GETTER("nombreusuario"));
                            jenc.put("imagenusuario", sicon2.GET_Img(jsonChildNode.getString("imagenusuario")));
                            jenc.put("fechatim", jsonChildNode.getString("fechareal"));
                            adapter.add_element(jenc, 15);
                        }
                        JSONObject jt = new JSONObject();
                        jt.put("comentario", jsonChildNode.getString("titulovid"));
                        jt.put("color", "#7F7F7F");
                        jt.put("bolder", "si");
                        jt.put("icat", json.GETTER("icat"));
                        JSONObject jtf = new JSONObject();
                        // The thumbnail URL is used as given, not passed through imageSrc. The row
                        // is tagged as a news row with modovista "video" and carries the
                        // youtubeidvid value.
                        jtf.put("foto", jsonChildNode.getString("urlimagenvid"));
                        jtf.put("idreal", json.GETTER("idreal"));
                        jtf.put("tipotimeline", "noticias");
                        jtf.put("modovista", "video");
                        jtf.put("icat", json.GETTER("icat"));
                        jtf.put("youtubeidvid", json.GETTER("youtubeidvid"));
                        adapter.add_element(jt, 16);
                        adapter.add_element(jtf, 17);
                        adapter.add_element(new JSONObject(), 8);
                    }
                    catch (Exception anc){
                        Log.e("notfail", anc.toString());
                    }
                }
                else if(tipotimeline.equals("juego") || tipotimeline.equals("juegoNN") ){
                    try {
                        Log.e("xxx",jsonChildNode.toString());
                        // Both team logos use the Normal helper here. A missing logo throws, and
                        // the inner catch then logs it and skips the rest of this game.
                        jsonChildNode.put("logoequ1", sicon.GET_Img(jsonChildNode.get("logoequ1").toString()));
                        jsonChildNode.put("logoequ2", sicon.GET_Img(jsonChildNode.get("logoequ2").toString()));
                        if (json.GETTER("statusjue").equals("0")) {
                            jsonChildNode.put("fechajue", cronos.date_to_humano(json.GETTER("fechajue")));
                            adapter.add_element(jsonChildNode, 4);
                            if (json.GETTER("alairejue").equals("1")) {
                                JSONObject utim = new JSONObject();
                                utim.put("tipotimeline", "GoWEB");utim.put("url", json.GETTER("ustreamjue"));
                                if (json.GETTER("ustreamjue").equals("")) {
                                    adapter.add_element(jsonChildNode, 38);
                                } else {adapter.add_element(utim, 6);}
                            }
                            else{adapter.add_element(jsonChildNode, 5);}
                        }
                        else{
                            jsonChildNode.put("fechajue", cronos.date_to_humano(json.GETTER("fechajue")));
                            adapter.add_element(jsonChildNode, 7);
                            if (json.GETTER("alairejue").equals("1")) {
                                JSONObject utim = new JSONObject();
                                utim.put("tipotimeline", "GoWEB");
                                utim.put("url", json.GETTER("ustreamjue"));
                                if (json.GETTER("ustreamjue").equals("")) {
                                    adapter.add_element(jsonChildNode, 38);
                                } else {
                                    adapter.add_element(utim, 6);
                                }
                            }
                            else{adapter.add_element(jsonChildNode, 5);}
                        }
                        // Every game that gets this far ends with a type-8 row built from the same
                        // entry.
                        adapter.add_element(jsonChildNode, 8);
                    }
                    catch (Exception ans){ Log.e("fallo juego", ans.toString());}
                }
            }
            // A placeholder row appears only when the array parsed but was empty and this is the
            // first page. An empty later page adds nothing.
            if (length == 0) {
                if (Paginaactual==1){
                    JSONObject noconex = new JSONObject();
                    noconex.put("tipotimeline", "noconexion_");
                    noconex.put("systemrefresh", "system_");
                    // The placeholder text comes from the noinfo string resource, and
                    // systemrefresh marks the row as "system_".
                    noconex.put("texto", Micontexto.getString(R.string.noinfo));
                    adapter.add_element(noconex, 21);
                }
            }
        } catch (JSONException eds) {
            // JSONExceptions from the branches without their own try reach this catch, such as a
            // missing imagenjug in alineacion. The remaining entries are then skipped.
            Log.e("fallototal", eds.toString());

            eds.printStackTrace();
        }
    }

    // Fills the ListView controller with one or more items per timeline entry; returns the number of entries
    public int Run() {
        // The image helpers are built the same way as in RunNew.
        imageSrc sicon = new imageSrc(Micontexto.getResources().getDisplayMetrics(), ImageExtractMode.Normal);
        imageSrc sicon2 = new imageSrc(Micontexto.getResources().getDisplayMetrics(),ImageExtractMode.Mini);
        // length starts at 0, so if datos does not parse, Run returns 0.
        int length = 0;
        try {
            JSONObject jsoninvert = new JSONObject();

            // On page 1 an empty type-8 row is added before datos is even parsed, so it is present
            // even when parsing then fails.
            if (Paginaactual==1){
                Scontrolador.add_element(jsoninvert, 8);
            }
            JSONArray jsonEntrada = null; //Convierto la entrada en un JSONArray para poder recorerlo en el FOR
            jsonEntrada = new JSONArray(this.datos);
            JsonGETER json = new JsonGETER();

            length = jsonEntrada.length();
            // Branches that wrap their work in their own try only lose the current entry on an
            // error. Branches without one, such as publicidad, pass a JSONException to the outer
            // catch, which ends the whole loop.
            for (int i = 0; i < length; i++) {
                JSONObject jsonChildNode = jsonEntrada.getJSONObject(i); //obtienes cada uno de los objetos del JSONArray
                json.setJson(jsonChildNode);

                String tipotimeline = json.GETTER("tipotimeline");
                Log.e("tipotimeline",tipotimeline);

                // The ad image goes through the Normal helper. A missing imagenpub key throws and
                // stops the loop.
                if (tipotimeline.equals("publicidad")) {
                    jsonChildNode.put("imagenpub", sicon.GET_Img(jsonChildNode.get("imagenpub").toString()));
                    Scontrolador.add_element(jsonChildNode, 2);
                }
                else if (tipotimeline.equals("titulo")) {
                    // The title row is a new object rather than the entry. It copies titulo into
                    // label_header together with abrirSeccion and icat.
                    try{
                        JSONObject tit = new JSONObject();
                        tit.put("label_header", json.GETTER("titulo"));
                        tit.put("tipotimeline", json.GETTER("tipotimeline"));
                        tit.put("abrirSeccion", json.GETTER("abrirSeccion"));
                        tit.put("icat", json.GETTER("icat"));
                        // A non-empty botonVerMas becomes the button label. When it is empty, the
                        // label is blank and modo "Header" is added instead.
                        if (json.GETTER("botonVerMas").length()>0){
                            tit.put("label_boton", json.GETTER("botonVerMas"));
                        }
                        else{
                            tit.put("label_boton", "");
                            tit.put("modo", "Header");
                        }
                        Scontrolador.add_element(tit, 3);
                    }
                    catch (Exception asd){}

                }
                else if(tipotimeline.equals("boton")){
                    // boton entries are added unchanged as type 73, as in RunNew.
                    Scontrolador.add_element(jsonChildNode, 73);
                }
                else if (tipotimeline.equals("juego") || tipotimeline.equals("juegoNN") ){
                    // Follows the same row sequence as juego in RunNew (4 or 7, then 38, 6 or 5,
                    // then 8). The difference is that the type-5 row here is added with null
                    // instead of the entry.
                    try {
                        Log.e("partidos",jsonChildNode.toString());
                        jsonChildNode.put("logoequ1", sicon.GET_Img(jsonChildNode.get("logoequ1").toString()));
                        jsonChildNode.put("logoequ2", sicon.GET_Img(jsonChildNode.get("logoequ2").toString()));
                        if (json.GETTER("statusjue").equals("0")) {
                            jsonChildNode.put("fechajue", cronos.date_to_humano(json.GETTER("fechajue")));
                            Scontrolador.add_element(jsonChildNode, 4);
                            if (json.GETTER("alairejue").equals("1")) {
                                JSONObject utim = new JSONObject();
                                utim.put("tipotimeline", "GoWEB");utim.put("url", json.GETTER("ustreamjue"));
                                if (json.GETTER("ustreamjue").equals("")) {
                                    Scontrolador.add_element(jsonChildNode, 38);
                                } else {Scontrolador.add_element(utim, 6);}
                            }
                            else{Scontrolador.add_element(null, 5);}
                        }
                        else{
                            jsonChildNode.put("fechajue", cronos.date_to_humano(json.GETTER("fechajue")));
                            Scontrolador.add_element(jsonChildNode, 7);
                            if (json.GETTER("alairejue").equals("1")) {
                                JSONObject utim = new JSONObject();
                                utim.put("tipotimeline", "GoWEB");
                                utim.put("url", json.GETTER("ustreamjue"));
                                if (json.GETTER("ustreamjue").equals("")) {
                                    Scontrolador.add_element(jsonChildNode, 38);
                                } else {
                                    Scontrolador.add_element(utim, 6);
                                }
                            }
                            else{Scontrolador.add_element(null, 5);}
                        }
                        Scontrolador.add_element(jsonChildNode, 8);
                    }
                    catch (Exception ans){}
                }
                else if (tipotimeline.equals("juegoAmericano")){
                    // estatus_partido "0" shows a scheduled game as a single type-65 row with its
                    // fecha rewritten. Any other status builds a finished-game row.
                    if (json.GETTER("estatus_partido").equals("0")) {
                        jsonChildNode.put("fecha", cronos.date_to_humano(json.GETTER("fecha")));
                        Scontrolador.add_element(jsonChildNode, 65);
                    }
                    else {
                        // The local and visita names and their points are copied under the field
                        // names juego entries use, so the finished-game type-7 row can show this
                        // game too.
                        jsonChildNode.put("nombrecortoequ1", json.GETTER("local"));
                        jsonChildNode.put("nombrecortoequ2", json.GETTER("visita"));
                        jsonChildNode.put("golesequipo2jue", json.GETTER("puntos_visita"));
                        jsonChildNode.put("golesequipo1jue", json.GETTER("puntos_local"));
                        // icat is forced to "7" for every finished game of this kind, whatever the
                        // entry held.
                        jsonChildNode.put("icat", "7");
                        Scontrolador.add_element(jsonChildNode, 7);
                        Scontrolador.add_element(jsonChildNode, 8);
                    }
                }
                else if (tipotimeline.equals("juegoJor")){
                    // A round game uses types 40 (scheduled) and 41 (other status) in place of 4
                    // and 7. The live-stream and closing rows follow the same rules as juego.
                    try {
                        jsonChildNode.put("logoequ1", sicon.GET_Img(jsonChildNode.get("logoequ1").toString()));
                        jsonChildNode.put("logoequ2", sicon.GET_Img(jsonChildNode.get("logoequ2").toString()));
                        if (json.GETTER("statusjue").equals("0")) {
                            jsonChildNode.put("fechajue", cronos.date_to_humano(json.GETTER("fechajue")));
                            Scontrolador.add_element(jsonChildNode, 40);
                            if (json.GETTER("alairejue").equals("1")) {
                                JSONObject utim = new JSONObject();
                                utim.put("tipotimeline", "GoWEB");utim.put("url", json.GETTER("ustreamjue"));
                                if (!json.GETTER("ustreamjue").equals("")) {Scontrolador.add_element(utim, 6);}
                                else{Scontrolador.add_element(jsonChildNode, 38);}
                            }
                            else{Scontrolador.add_element(null, 5);}
                        }
                        else{
                            jsonChildNode.put("fechajue", cronos.date_to_humano(json.GETTER("fechajue")));
                            Scontrolador.add_element(jsonChildNode, 41);
                            if (json.GETTER("alairejue").equals("1")) {
                                JSONObject utim = new JSONObject();
                                utim.put("tipotimeline", "GoWEB");
                                utim.put("url", json.GETTER("ustreamjue"));
                                if (!json.GETTER("ustreamjue").equals("")) {
                                    Scontrolador.add_element(utim, 6);
                                } else {
                                    Scontrolador.add_element(jsonChildNode, 38);
                                }
                            }
                            else{Scontrolador.add_element(null, 5);}
                        }

                        Scontrolador.add_element(jsonChildNode, 8);
                    }
                    catch (Exception ans){}
                }
                else if(tipotimeline.equals("juegoJorT")){
                    // Round games of this kind add no live-stream or placeholder row: just 40 or
                    // 41, then 8.
                    try {
                        jsonChildNode.put("logoequ1", sicon.GET_Img(jsonChildNode.get("logoequ1").toString()));
                        jsonChildNode.put("logoequ2", sicon.GET_Img(jsonChildNode.get("logoequ2").toString()));
                        if (json.GETTER("statusjue").equals("0")) {
                            jsonChildNode.put("fechajue", cronos.date_to_humano(json.GETTER("fechajue")));
                            Scontrolador.add_element(jsonChildNode, 40);
                        }
                        else{
                            jsonChildNode.put("fechajue", cronos.date_to_humano(json.GETTER("fechajue")));
                            Scontrolador.add_element(jsonChildNode, 41);
                        }
                        Scontrolador.add_element(jsonChildNode, 8);
                    }
                    catch (Exception ans){}
                }
                else if(tipotimeline.equals("tituloImagen")){
                    // Builds a team or player title row (type 10). The idequipo and idjugador
                    // values are compared with a single space, so only exactly " " counts as
                    // absent and any other value, even an empty string, is taken as present.
                    try{
                        JSONObject jeq = new JSONObject();
                        jeq.put("nombreequ", json.GETTER("titulo"));
                        jeq.put("logoequ", json.GETTER("imagen"));
                        if (!json.GETTER("idequipo").equals(" ")){
                            jeq.put("idreal", json.GETTER("idequipo"));
                            jeq.put("tipotimeline", "resultados");
                            jeq.put("nombrecortoequ", json.GETTER("nombrecortoequ"));
                        }
                        // This block runs after the team block. When both ids are present, the
                        // player id and the resultadosJugador tag overwrite the team values.
                        if (!json.GETTER("idjugador").equals(" ")){
                            jeq.put("idreal", json.GETTER("idjugador"));
                            jeq.put("tipotimeline", "resultadosJugador");
                            jeq.put("nombrejug", json.GETTER("titulo"));
                        }
                        // logoequ is first filled with the raw imagen value and is then rewritten
                        // through the Normal helper.
                        jeq.put("logoequ", sicon.GET_Img(jeq.get("logoequ").toString()));

                        Scontrolador.add_element(jeq, 10);
                    }
                    catch (Exception hjk){}
                }
                else if(tipotimeline.equals("resultados")){
                    // resultados entries are added unchanged as type 11. resultadosJugador entries
                    // get both images rewritten through the Normal helper and use type 12.
                    Scontrolador.add_element(jsonChildNode, 11);
                }
                else if(tipotimeline.equals("resultadosJugador")){
                    jsonChildNode.put("imagenjug", sicon.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("logoequ", sicon.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(jsonChildNode, 12);
                }
                else if (tipotimeline.equals("fases")){
                    // fases entries are added unchanged as type 14.
                    Scontrolador.add_element(jsonChildNode, 14);
                }
                else if (tipotimeline.equals("foto")){
                    // A photo post becomes up to six rows: a header (15), a title (16), an origin
                    // link or null type-5 row, a relation line or null type-5 row, the picture
                    // (17) and a social bar (18).
                    try{
                        JSONObject jenc = new JSONObject();
                        // An official post gets colorRojo for the author name. Every other value
                        // of esoficialtim gets black.
                        if (json.GETTER("esoficialtim").equals("1")){jenc.put("colornombre", colorRojo);}else{jenc.put("colornombre", "#000000");}
                        jenc.put("nombreusuario", jsonChildNode.getString("nombreusuario"));
                        jenc.put("imagenusuario", sicon.GET_Img(jsonChildNode.getString("imagenusuario")));
                        jenc.put("fechatim", jsonChildNode.getString("fechatim"));
                        jenc.put("userid", jsonChildNode.getString("iusuariopublicotim"));
                        jenc.put("idtimeline", jsonChildNode.getString("idtimeline"));
                        jenc.put("tipoencabeza", "fotos"); jenc.put("destacada", jsonChildNode.getString("destacadafoto"));
                        JSONObject jt = new JSONObject();
                        jt.put("comentario", jsonChildNode.getString("titulofoto"));
                        jt.put("color", "#7F7F7F");
                        jt.put("bolder", "si");
                        jt.put("tipotimeline", "textonormal");
                        // relaciones holds JSON as a string, so it is parsed separately. If it is
                        // missing or not valid JSON, the inner catch drops whatever rows of this
                        // post were not yet added.
                        String relad = jsonChildNode.getString("relaciones");
                        JSONObject r = new JSONObject(relad);
                        JSONObject jr = new JSONObject();
                        jr.put("comentario", "En la foto: " + r.getString("textoPintar"));
                        jr.put("color", "#7F7F7F");
                        jr.put("bolder", "no");
                        jr.put("tipotimeline", "relacion");
                        jr.put("arreglo", r.getString("arreglo"));
                        jr.put("icat", json.GETTER("icat"));
                        JSONObject jtf = new JSONObject();
                        jtf.put("foto", sicon.GET_Img(jsonChildNode.getString("archivofoto")));
                        jtf.put("fotoshow", sicon.GET_Img(jsonChildNode.getString("archivofoto")));
                        jtf.put("tipotimeline", "gobigpicture");
                        // The header and title rows are added only after every field above has
                        // been read. A missing key therefore leaves no partial header behind.
                        Scontrolador.add_element(jenc, 15);
                        Scontrolador.add_element(jt, 16);
                        // Link to the originating entry, if any
                        if (json.GETTER("textoorigen").length()>1){
                            JSONObject coment = new JSONObject();
                            coment.put("comentario", json.GETTER("textoorigen"));
                            coment.put("color", colorRojo);
                            coment.put("bolder", "no");
                            coment.put("tipotimeline", "gocom");
                            coment.put("tabla", json.GETTER("tablaorigentim"));
                            coment.put("ider", json.GETTER("ider"));
                            coment.put("registrotimorigen", json.GETTER("registrotimorigen"));
                            Scontrolador.add_element(coment, 16);
                        }
                        else{
                            Scontrolador.add_element(null, 5);
                        }
                        // An empty textoPintar gets a null type-5 row in place of the "En la
                        // foto:" line. In that case the arreglo value is not shown.
                        if (r.getString("textoPintar").length() == 0){
                            Scontrolador.add_element(null, 5);
                        }
                        else{
                            Scontrolador.add_element(jr, 16);
                        }
                        // The picture row stores the same rewritten image under foto and fotoshow.
                        // Its tipotimeline "gobigpicture" tags it for the controller.
                        Scontrolador.add_element(jtf, 17);
                        JSONObject sd = new JSONObject();
                        // The social bar carries the like and comment counts and a heart drawable
                        // name made by appending megusta. For example, megusta "1" gives
                        // "@drawable/ic_gusta1". The whole entry is also attached as a string
                        // under objeto.
                        sd.put("like", json.GETTER("tgusta"));
                        sd.put("com", json.GETTER("tcomentarios"));
                        sd.put("megusta", json.GETTER("megusta"));
                        sd.put("imgcorazon", "@drawable/ic_gusta"+json.GETTER("megusta"));
                        sd.put("tabla", "fotos");
                        sd.put("ider", json.GETTER("idreal"));
                        sd.put("status", json.GETTER("megusta"));
                        sd.put("objeto", jsonChildNode.toString());
                        sd.put("icat", json.GETTER("icat"));
                        // The share link is built by appending urlAmigabletim to a fixed site
                        // prefix.
                        sd.put("shared", "https://www.sportsapp.example/2018/"+json.GETTER("urlAmigabletim"));
                        Scontrolador.add_element(sd, 18);}
                    catch (Exception ads){}
                }
                else if(tipotimeline.equals("posicionesF")){
                    // posicionesF and setsVB share row type 24. setsVB is marked with subtipo
                    // "sets" so the row can tell them apart.
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(jsonChildNode, 24);
                }
                else if(tipotimeline.equals("setsVB")){
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    jsonChildNode.put("subtipo", "sets");
                    Scontrolador.add_element(jsonChildNode, 24);
                }
                else if(tipotimeline.equals("eqiposN")){
                    // eqiposN is handled as in RunNew: Mini logo, type 59.
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                     Scontrolador.add_element(jsonChildNode, 59);
                }
                else if(tipotimeline.equals("posicionesB")){
                    // The basketball team tables (posicionesB, tirosB and generalB) rewrite the
                    // logo with the Mini helper and use types 27, 44 and 45.
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(jsonChildNode, 27);
                }
                else if(tipotimeline.equals("tirosB")){
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(jsonChildNode, 44);
                }
                else if(tipotimeline.equals("generalB")){
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(jsonChildNode, 45);
                }
                else if(tipotimeline.equals("jugadoresGeneralB")){
                    // Basketball player lists share row type 52 and are told apart only by tipro:
                    // "" for the general list, "tiros", "general" and "populares".
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "");
                    Scontrolador.add_element(jsonChildNode, 52);
                }
                else if (tipotimeline.equals("tirosBB")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "tiros");
                    Scontrolador.add_element(jsonChildNode, 52);
                }
                else if (tipotimeline.equals("generalBB")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "general");
                    Scontrolador.add_element(jsonChildNode, 52);
                }
                else if (tipotimeline.equals("popularesJBB")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "populares");
                    Scontrolador.add_element(jsonChildNode, 52);
                }
                else if (tipotimeline.equals("resumenJB")){
                    // These player stats share row type 53, and tipro copies the tipotimeline name
                    // so the row knows which statistic it shows.
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "resumenJB");
                    Scontrolador.add_element(jsonChildNode, 53);
                }
                else if (tipotimeline.equals("asisJB")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "asisJB");
                    Scontrolador.add_element(jsonChildNode, 53);
                }
                else if (tipotimeline.equals("matchcastBB")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "matchcastBB");
                    Scontrolador.add_element(jsonChildNode, 53);
                }
                else if (tipotimeline.equals("matchcastBB2")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "matchcastBB2");
                    Scontrolador.add_element(jsonChildNode, 53);
                }
                else if (tipotimeline.equals("matchcastBB3")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "matchcastBB3");
                    Scontrolador.add_element(jsonChildNode, 53);
                }
                else if (tipotimeline.equals("tirosJB")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    jsonChildNode.put("tipro", "tirosJB");
                    Scontrolador.add_element(jsonChildNode, 53);
                }
                else if(tipotimeline.equals("extraB")){
                    // extraB uses type 46 and popularesB uses type 37, both with a Mini team logo.
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(jsonChildNode, 46);
                }
                else if(tipotimeline.equals("popularesB")){
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(jsonChildNode, 37);
                }
                else if (tipotimeline.equals("ofensivasF")){
                    // The team stat tables are reshaped into three generic columns on one type-25
                    // layout, tagged as posicionesF. For offence the order is games played, goals
                    // for, goals against.
                    JSONObject ofc = new JSONObject();
                    ofc.put("icat", json.GETTER("icat"));
                    ofc.put("idreal", json.GETTER("idreal"));
                    ofc.put("tipotimeline", "posicionesF");
                    ofc.put("numered", json.GETTER("numered"));
                    ofc.put("nombrecortoequ", json.GETTER("nombrecortoequ"));
                    ofc.put("valor1", json.GETTER("jjequ"));
                    ofc.put("valor2", json.GETTER("gfequ"));
                    ofc.put("valor3", json.GETTER("gcequ"));
                    ofc.put("colorfondo", json.GETTER("colorfondo"));
                    ofc.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(ofc, 25);
                }
                else if (tipotimeline.equals("defensivasF")){
                    // For defence the goal columns are swapped: games played, goals against, goals
                    // for.
                    JSONObject ofc = new JSONObject();
                    ofc.put("icat", json.GETTER("icat"));
                    ofc.put("idreal", json.GETTER("idreal"));
                    ofc.put("tipotimeline", "posicionesF");
                    ofc.put("numered", json.GETTER("numered"));
                    ofc.put("nombrecortoequ", json.GETTER("nombrecortoequ"));
                    ofc.put("valor1", json.GETTER("jjequ"));
                    ofc.put("valor2", json.GETTER("gcequ"));
                    ofc.put("valor3", json.GETTER("gfequ"));
                    ofc.put("colorfondo", json.GETTER("colorfondo"));
                    ofc.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(ofc, 25);
                }
                else if (tipotimeline.equals("disciplinaF")){
                    // For discipline the columns are games played, yellow cards, red cards.
                    JSONObject ofc = new JSONObject();
                    ofc.put("icat", json.GETTER("icat"));
                    ofc.put("idreal", json.GETTER("idreal"));
                    ofc.put("tipotimeline", "posicionesF");
                    ofc.put("numered", json.GETTER("numered"));
                    ofc.put("nombrecortoequ", json.GETTER("nombrecortoequ"));
                    ofc.put("valor1", json.GETTER("jjequ"));
                    ofc.put("valor2", json.GETTER("amarillasequ"));
                    ofc.put("valor3", json.GETTER("rojasequ"));
                    ofc.put("colorfondo", json.GETTER("colorfondo"));
                    ofc.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(ofc, 25);
                }
                else if (tipotimeline.equals("popularesF")){
                    // For popularity the columns are games played, comments, likes.
                    JSONObject ofc = new JSONObject();
                    ofc.put("icat", json.GETTER("icat"));
                    ofc.put("idreal", json.GETTER("idreal"));
                    ofc.put("tipotimeline", "posicionesF");
                    ofc.put("numered", json.GETTER("numered"));
                    ofc.put("nombrecortoequ", json.GETTER("nombrecortoequ"));
                    ofc.put("valor1", json.GETTER("jjequ"));
                    ofc.put("valor2", json.GETTER("tcomentarios"));
                    ofc.put("valor3", json.GETTER("tgusta"));
                    ofc.put("colorfondo", json.GETTER("colorfondo"));
                    ofc.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    Scontrolador.add_element(ofc, 25);
                }
                else if(tipotimeline.equals("goles")){
                    // Same image and name replacement rule as goles in RunNew, with type 26.
                    if (jsonChildNode.has("imagenjug")){
                        jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    }
                    if (jsonChildNode.has("imagensequ")){
                        jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagensequ").toString()));
                        jsonChildNode.put("nombrejug", jsonChildNode.get("nombresequ").toString());
                        jsonChildNode.put("nombreposicionjug", jsonChildNode.get("nombresta").toString());
                    }
                    Scontrolador.add_element(jsonChildNode, 26);
                }
                else if(tipotimeline.equals("disiplinaVB")){
                    // disiplinaVB and erroresVB follow that same rule, with types 62 and 63.
                    if (jsonChildNode.has("imagenjug")) {jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));}
                    if (jsonChildNode.has("imagensequ")){
                        jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagensequ").toString()));
                        jsonChildNode.put("nombrejug", jsonChildNode.get("nombresequ").toString());
                        jsonChildNode.put("nombreposicionjug", jsonChildNode.get("nombresta").toString());
                    }

                    Scontrolador.add_element(jsonChildNode, 62);
                }
                else if(tipotimeline.equals("erroresVB")){
                    if (jsonChildNode.has("imagenjug")){
                        jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    }
                    if (jsonChildNode.has("imagensequ")){
                        jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagensequ").toString()));
                        jsonChildNode.put("nombrejug", jsonChildNode.get("nombresequ").toString());
                        jsonChildNode.put("nombreposicionjug", jsonChildNode.get("nombresta").toString());
                    }
                    Scontrolador.add_element(jsonChildNode, 63);
                }
                else if (tipotimeline.equals("popularesJVB")){
                    // Builds a type-64 popularity row. valor2 holds comments and valor3 holds
                    // likes. The optional images are copied only if present, so an entry with
                    // neither logo nor player image leaves logoequ unset.
                    JSONObject ofc = new JSONObject();
                    ofc.put("icat", json.GETTER("icat"));
                    ofc.put("idreal", json.GETTER("idreal"));
                    ofc.put("tipotimeline", "popularesJVB");
                    ofc.put("numered", json.GETTER("numered"));
                    ofc.put("nombrecortoequ", json.GETTER("nombrecortoequ"));
                    ofc.put("valor1", json.GETTER("jjequ"));
                    ofc.put("valor2", json.GETTER("tcomentarios"));
                    ofc.put("valor3", json.GETTER("tgusta"));
                    ofc.put("colorfondo", json.GETTER("colorfondo"));
                    if (jsonChildNode.has("logoequ")) { ofc.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));}
                    if (jsonChildNode.has("imagenjug")){ofc.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));}
                    if (jsonChildNode.has("imagensequ")){
                        ofc.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagensequ").toString()));
                        ofc.put("nombrejug", jsonChildNode.get("nombresequ").toString());
                        ofc.put("nombreposicionjug", jsonChildNode.get("nombresta").toString());
                        // the row (type 64) shows nombrecortoequ and logoequ: a player's row shows the player
                        ofc.put("nombrecortoequ", ofc.get("nombrejug"));
                        ofc.put("logoequ", ofc.get("imagenjug"));
                    }
                    Scontrolador.add_element(ofc, 64);
                }
                else if (tipotimeline.equals("popularesJugaVB")){
                    // Player popularity reuses type 64, but the columns are reversed compared with
                    // popularesJVB: valor2 is likes and valor3 is comments. numered comes from
                    // playerajug and the name from nombrejug.
                    JSONObject ofc = new JSONObject();
                    ofc.put("icat", json.GETTER("icat"));
                    ofc.put("idreal", json.GETTER("idreal"));
                    ofc.put("tipotimeline", "popularesJugaVB");
                    ofc.put("numered", json.GETTER("playerajug"));
                    ofc.put("nombrecortoequ", json.GETTER("nombrejug"));
                    ofc.put("valor1", json.GETTER("jjjug"));
                    ofc.put("valor2", json.GETTER("tgusta"));
                    ofc.put("valor3", json.GETTER("tcomentarios"));
                    ofc.put("colorfondo", json.GETTER("colorfondo"));
                    if (jsonChildNode.has("logoequ")) { ofc.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));}
                    // The player image is written into logoequ, because the type-64 row displays
                    // logoequ. It overrides the team logo when both are present.
                    if (jsonChildNode.has("imagenjug")){ofc.put("logoequ", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));}
                    if (jsonChildNode.has("imagensequ")){
                        ofc.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagensequ").toString()));
                        ofc.put("nombrejug", jsonChildNode.get("nombresequ").toString());
                        ofc.put("nombreposicionjug", jsonChildNode.get("nombresta").toString());
                    }
                    Scontrolador.add_element(ofc, 64);
                }
                else if(tipotimeline.equals("pts")){
                    // pts entries get a Mini player image and use type 55.
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    Scontrolador.add_element(jsonChildNode, 55);
                }
                else if(tipotimeline.equals("disciplinaJ")){
                    // The discipline list reuses the type-26 goals row: yellow cards go into jjjug
                    // and red cards into golesjug, the two columns that row shows.
                    jsonChildNode.put("jjjug", jsonChildNode.get("amarillasjug"));
                    jsonChildNode.put("golesjug", jsonChildNode.get("rojasjug"));
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    Scontrolador.add_element(jsonChildNode, 26);
                }
                else if(tipotimeline.equals("popularesJ") || tipotimeline.equals("popularesJB")){
                    // The popularity lists also reuse type 26. jjjug is set to a single space and
                    // likes go into golesjug.
                    jsonChildNode.put("jjjug", " ");
                    jsonChildNode.put("golesjug", jsonChildNode.get("tgusta"));
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    Scontrolador.add_element(jsonChildNode, 26);
                }
                else if(tipotimeline.equals("az")){
                    // az entries use type 26 and Jugmatchcast entries use type 43, each with a
                    // Mini player image. menu and Mcalendario entries pass through unchanged as
                    // types 28 and 58.
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    Scontrolador.add_element(jsonChildNode, 26);
                }
                else if(tipotimeline.equals("Jugmatchcast")){
                    jsonChildNode.put("imagenjug", sicon2.GET_Img(jsonChildNode.get("imagenjug").toString()));
                    Scontrolador.add_element(jsonChildNode, 43);
                }
                else if(tipotimeline.equals("menu")){
                    Scontrolador.add_element(jsonChildNode, 28);
                }
                else if(tipotimeline.equals("Mcalendario")){
                    Scontrolador.add_element(jsonChildNode, 58);
                }
                else if(tipotimeline.equals("noticias")){
                    // Follows the same row sequence as RunNew's noticias. The header also carries
                    // userid and idtimeline, and the closing type-8 row is added with null rather
                    // than an empty object.
                    JSONObject jenc = new JSONObject();
                    try {
                        if (jsonChildNode.has("nombreusuario")) {
                            jenc.put("nombreusuario", json.GETTER("nombreusuario"));
                            jenc.put("colornombre", colorRojo);
                            jenc.put("imagenusuario", sicon2.GET_Img(jsonChildNode.getString("imagenusuario")));
                            jenc.put("fechatim", jsonChildNode.getString("fechatim"));
                            jenc.put("userid", jsonChildNode.getString("iusuariopublicotim"));
                            jenc.put("idtimeline", jsonChildNode.getString("idtimeline")); jenc.put("tipoencabeza", "noticias");
                            Scontrolador.add_element(jenc, 15);
                        }
                        JSONObject jt = new JSONObject();
                        jt.put("comentario", jsonChildNode.getString("titulonoti"));
                        jt.put("color", "#7F7F7F"); jt.put("bolder", "si");
                        jt.put("idreal", json.GETTER("idreal")); jt.put("tipotimeline", "noticias"); jt.put("htmlnoti", json.GETTER("htmlnoti")); jt.put("urlnoti", json.GETTER("urlnoti"));
                        jt.put("icat", json.GETTER("icat"));
                        JSONObject jr = new JSONObject();
                        jr.put("comentario", jsonChildNode.getString("intronoti"));
                        jr.put("color", "#7F7F7F"); jr.put("bolder", "no");
                        jr.put("idreal", json.GETTER("idreal")); jr.put("tipotimeline", "noticias");
                        jr.put("htmlnoti", json.GETTER("htmlnoti"));
                        jr.put("urlnoti", json.GETTER("urlnoti"));jr.put("icat", json.GETTER("icat"));
                        JSONObject jtf = new JSONObject();
                        jtf.put("foto", sicon.GET_Img(jsonChildNode.getString("imagennoti")));
                        jtf.put("idreal", json.GETTER("idreal"));jtf.put("tipotimeline", "noticias"); jtf.put("htmlnoti", json.GETTER("htmlnoti"));jtf.put("urlnoti", json.GETTER("urlnoti"));jtf.put("icat", json.GETTER("icat"));
                        Scontrolador.add_element(jt, 16);
                        Scontrolador.add_element(jr, 16);
                        Scontrolador.add_element(jtf, 17);
                        Scontrolador.add_element(null, 8);
                    }
                    catch (Exception ans){}
                }
                else if(tipotimeline.equals("gusta")){
                    // Like entries get a Mini user image and use type 29.
                    jsonChildNode.put("imagenusuario", sicon2.GET_Img(jsonChildNode.get("imagenusuario").toString()));
                    Scontrolador.add_element(jsonChildNode, 29);
                }
                else if(tipotimeline.equals("comentario")){
                    // A comment becomes a header (15), an origin link or null type-5 row, the
                    // comment text (16) and a social bar (18). The header image is passed as
                    // given, not through imageSrc.
                    JSONObject jenc = new JSONObject();
                    try{
                        jenc.put("nombreusuario", jsonChildNode.getString("nombreusuario"));
                        if (json.GETTER("esoficialtim").equals("1")){jenc.put("colornombre", colorRojo);}else{jenc.put("colornombre", "#000000");}
                        jenc.put("imagenusuario", jsonChildNode.getString("imagenusuario"));
                        jenc.put("fechatim", jsonChildNode.getString("fechatim"));
                        jenc.put("userid", jsonChildNode.getString("iusuariopublicotim"));
                        jenc.put("idtimeline", jsonChildNode.getString("idtimeline"));
                        jenc.put("tipoencabeza", "comentario");
                        JSONObject com = new JSONObject();
                        com.put("color", "#7F7F7F");
                        com.put("comentario", jsonChildNode.getString("textocom"));
                        com.put("bolder", "no");
                        com.put("tipotimeline", "textonormal");
                        Scontrolador.add_element(jenc, 15);
                        // Any non-empty textoorigen adds the link. The foto and video branches
                        // instead require more than one character.
                        if (json.GETTER("textoorigen").length()>0) {
                            JSONObject coment = new JSONObject();
                            coment.put("comentario", json.GETTER("textoorigen"));
                            coment.put("color", colorRojo);
                            coment.put("bolder", "no");
                            coment.put("tipotimeline", "gocom");
                            coment.put("tabla", json.GETTER("tablaorigentim"));
                            coment.put("ider", json.GETTER("ider"));
                            coment.put("registrotimorigen", json.GETTER("registrotimorigen"));
                            Scontrolador.add_element(coment, 16);
                        }
                        else{
                            Scontrolador.add_element(null, 5);
                        }
                        Scontrolador.add_element(com, 16);
                        JSONObject sd = new JSONObject();
                        sd.put("like", json.GETTER("tgusta"));
                        sd.put("com", json.GETTER("tcomentarios"));
                        sd.put("megusta", json.GETTER("megusta"));
                        sd.put("imgcorazon", "@drawable/ic_gusta"+json.GETTER("megusta"));
                        sd.put("tabla", "com");
                        sd.put("ider", json.GETTER("idreal"));
                        sd.put("status", json.GETTER("megusta"));
                        // The share link for comments is built from idreal. tabla "com" tags the
                        // social bar for this kind of post.
                        sd.put("shared", "https://www.sportsapp.example/2018//"+"tim/"+ json.GETTER("idreal")+"/com");
                        Scontrolador.add_element(sd, 18);
                    } catch (Exception es) { }
                }
                else if(tipotimeline.equals("mxmnarracionX")){
                    // mxmnarracionX and mxmnarracionG are handled as in RunNew's mxmnarracionG:
                    // Mini logo, Normal icon, type 30.
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    jsonChildNode.put("iconotmm", sicon.GET_Img(jsonChildNode.get("iconotmm").toString()));
                    Scontrolador.add_element(jsonChildNode, 30);
                }
                else if(tipotimeline.equals("mxmnarracionG")){
                    jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                    jsonChildNode.put("iconotmm", sicon.GET_Img(jsonChildNode.get("iconotmm").toString()));
                    Scontrolador.add_element(jsonChildNode, 30);
                }
                else if (tipotimeline.equals("mxmnarracion")) {
                    // A play-by-play post adds a header, the entry itself as type 30 with
                    // modovista "maximo2", and a social bar with no share link. Here the icon goes
                    // through the Mini helper, not the Normal one.
                    JSONObject jenc = new JSONObject();
                    try {
                        jenc.put("nombreusuario", jsonChildNode.getString("nombreusuario"));
                        if (json.GETTER("esoficialtim").equals("1")){jenc.put("colornombre", colorRojo);}else{jenc.put("colornombre", "#000000");}
                        jenc.put("imagenusuario", jsonChildNode.getString("imagenusuario"));
                        jenc.put("fechatim", jsonChildNode.getString("fechatim"));
                        jenc.put("userid", jsonChildNode.getString("iusuariopublicotim"));
                        jenc.put("idtimeline", jsonChildNode.getString("idtimeline"));
                        jenc.put("tipoencabeza", "mxm");
                        Scontrolador.add_element(jenc, 15);
                        jsonChildNode.put("modovista", "maximo2");
                        jsonChildNode.put("logoequ", sicon2.GET_Img(jsonChildNode.get("logoequ").toString()));
                        jsonChildNode.put("iconotmm", sicon2.GET_Img(jsonChildNode.get("iconotmm").toString()));
                        Scontrolador.add_element(jsonChildNode, 30);
                        JSONObject sd = new JSONObject();
                        sd.put("like", json.GETTER("tgusta"));
                        sd.put("com", json.GETTER("tcomentarios"));
                        sd.put("megusta", json.GETTER("megusta"));
                        sd.put("imgcorazon", "@drawable/ic_gusta"+json.GETTER("megusta"));
                        sd.put("tabla", "mxm");
                        sd.put("ider", json.GETTER("idreal"));
                        sd.put("status", json.GETTER("megusta"));
                        Scontrolador.add_element(sd, 18);
                    }
                    catch (Exception ans){}
                }
                else if(tipotimeline.equals("noticiasFULL")){
                    // Unlike noticias, the full news view always adds the header, without checking
                    // nombreusuario. It also ends with a social bar tagged "noti" rather than an
                    // empty closing row.
                    JSONObject jenc = new JSONObject();
                    try {
                        jenc.put("nombreusuario", json.GETTER("nombreusuario"));
                        jenc.put("colornombre", colorRojo);
                        jenc.put("imagenusuario", jsonChildNode.getString("imagenusuario"));
                        jenc.put("fechatim", jsonChildNode.getString("fechatim"));
                        jenc.put("userid", jsonChildNode.getString("iusuariopublicotim"));
                        jenc.put("idtimeline", jsonChildNode.getString("idtimeline"));
                        jenc.put("tipoencabeza", "noticias");
                        JSONObject jt = new JSONObject();
                        jt.put("comentario", jsonChildNode.getString("titulonoti"));
                        jt.put("color", "#7F7F7F"); jt.put("bolder", "si"); jt.put("idreal", json.GETTER("idreal"));
                        jt.put("tipotimeline", "noticias");jt.put("htmlnoti", json.GETTER("htmlnoti"));
                        jt.put("urlnoti", json.GETTER("urlnoti"));
                        JSONObject jr = new JSONObject();
                        jr.put("comentario", jsonChildNode.getString("intronoti"));
                        jr.put("color", "#7F7F7F");
                        jr.put("bolder", "no"); jr.put("idreal", json.GETTER("idreal")); jr.put("tipotimeline", "noticias");
                        jr.put("htmlnoti", json.GETTER("htmlnoti"));
                        jr.put("urlnoti", json.GETTER("urlnoti"));
                        JSONObject jtf = new JSONObject();
                        jtf.put("foto", sicon.GET_Img(jsonChildNode.getString("imagennoti")));
                        jtf.put("idreal", json.GETTER("idreal"));jtf.put("tipotimeline", "noticias");
                        jtf.put("htmlnoti", json.GETTER("htmlnoti"));
                        jtf.put("urlnoti", json.GETTER("urlnoti"));
                        Scontrolador.add_element(jenc, 15);
                        Scontrolador.add_element(jt, 16);
                        Scontrolador.add_element(jr, 16);
                        Scontrolador.add_element(jtf, 17);
                        JSONObject sd = new JSONObject();
                        sd.put("like", json.GETTER("tgusta"));
                        sd.put("com", json.GETTER("tcomentarios"));
                        sd.put("megusta", json.GETTER("megusta"));
                        sd.put("imgcorazon", "@drawable/ic_gusta"+json.GETTER("megusta"));
                        sd.put("tabla", "noti");
                        sd.put("ider", json.GETTER("idreal"));
                        sd.put("status", json.GETTER("megusta"));
                        sd.put("shared", "https://www.sportsapp.example/2018//"+json.GETTER("urlAmigablenoti"));
                        Scontrolador.add_element(sd, 18);
                    }
                    catch (Exception asc){}
                }
                else if(tipotimeline.equals("video")){
                    // A full video post follows the foto layout. The differences are the "En el
                    // video:" relation text, a type-19 player row built from the raw thumbnail URL
                    // and youtubeidvid, and tabla "vid" in the social bar.
                    try{
                        JSONObject jenc = new JSONObject();
                        if (json.GETTER("esoficialtim").equals("1")){jenc.put("colornombre", colorRojo);}else{jenc.put("colornombre", "#000000");}
                        jenc.put("nombreusuario", json.GETTER("nombreusuario"));
                        jenc.put("imagenusuario", json.GETTER("imagenusuario"));
                        jenc.put("fechatim", json.GETTER("fechatim"));
                        jenc.put("userid", jsonChildNode.getString("iusuariopublicotim"));
                        jenc.put("idtimeline", jsonChildNode.getString("idtimeline"));
                        jenc.put("tipoencabeza", "videos");
                        jenc.put("destacada", "0");
                        JSONObject jt = new JSONObject();
                        jt.put("comentario", json.GETTER("titulovid"));
                        jt.put("color", "#7F7F7F");
                        jt.put("bolder", "si");
                        jt.put("tipotimeline", "textonormal");
                        String relad = jsonChildNode.getString("relaciones");
                        JSONObject r = new JSONObject(relad);
                        JSONObject jr = new JSONObject();
                        jr.put("comentario", "En el video: " + r.getString("textoPintar"));
                        jr.put("color", "#7F7F7F");
                        jr.put("bolder", "no");
                        jr.put("tipotimeline", "relacion");
                        jr.put("arreglo", r.getString("arreglo"));
                        jr.put("icat", json.GETTER("icat"));
                        JSONObject jtf = new JSONObject();
                        jtf.put("foto", json.GETTER("urlimagenvid"));
                        jtf.put("code", json.GETTER("youtubeidvid"));
                        jtf.put("tipotimeline", "govideo");
                        Scontrolador.add_element(jenc, 15);
                        Scontrolador.add_element(jt, 16);
                        // Link to the originating entry, if any
                        if (json.GETTER("textoorigen").length()>1){
                            JSONObject coment = new JSONObject();
                            coment.put("comentario", json.GETTER("textoorigen"));
                            coment.put("color", colorRojo);
                            coment.put("bolder", "no");
                            coment.put("tipotimeline", "gocom");
                            coment.put("tabla", json.GETTER("tablaorigentim"));
                            coment.put("ider", json.GETTER("ider"));
                            coment.put("registrotimorigen", json.GETTER("registrotimorigen"));
                            Scontrolador.add_element(coment, 16);
                        }
                        else{
                            Scontrolador.add_element(null, 5);
                        }
                        if (r.getString("textoPintar").length() == 0){
                            Scontrolador.add_element(null, 5);
                        }
                        else{
                            Scontrolador.add_element(jr, 16);
                        }
                        Scontrolador.add_element(jtf, 19);
                        JSONObject sd = new JSONObject();
                        sd.put("like", json.GETTER("tgusta"));
                        sd.put("com", json.GETTER("tcomentarios"));
                        sd.put("megusta", json.GETTER("megusta"));
                        sd.put("imgcorazon", "@drawable/ic_gusta"+json.GETTER("megusta"));
                        sd.put("tabla", "vid");
                        sd.put("ider", json.GETTER("idreal"));
                        sd.put("status", json.GETTER("megusta"));
                        sd.put("objeto", jsonChildNode.toString());
                        sd.put("shared", "https://www.sportsapp.example/2018//"+"tim/"+ json.GETTER("idreal")+"/vid");
                        Scontrolador.add_element(sd, 18);
                    }
                    catch (Exception ans){}
                }
                else if(tipotimeline.equals("noinfo")){
                    // noinfo entries use type 31 and info_null entries use type 32, both added
                    // unchanged.
                    Scontrolador.add_element(jsonChildNode, 31);
                }
                else if(tipotimeline.equals("info_null")){
                    Scontrolador.add_element(jsonChildNode, 32);
                }
            }
            // Same page-1-only placeholder as RunNew.
            if (length == 0) {
                if (Paginaactual==1){
                    JSONObject noconex = new JSONObject();
                    noconex.put("tipotimeline", "noconexion_");
                    noconex.put("systemrefresh", "system_");
                    noconex.put("texto", Micontexto.getString(R.string.noinfo));
                    Scontrolador.add_element(noconex, 21);
                }
            }
        } catch (JSONException j) {
            // This catch is reached by a parse failure or by an error from any branch without its
            // own try. Either way the rest of the entries are skipped.
            j.printStackTrace();
        }

        // The count of entries in the array, not the number of rows added. For example, [titulo,
        // foto] on page 1 returns 2 while adding up to eight rows: the leading row, the title and
        // six photo rows.
        return length;

    }

    /**
     * Counterpart of Clear for the RecyclerView adapter.
     */
    public void ClearNew() {
        adapter.KILL();
    }

    public void RunDBPlantel(String ruta) {
            // Each call opens or creates the app-private database "temperansT" and wraps it in a
            // fresh DB_control.
            SQLiteDatabase db = Miactividad.openOrCreateDatabase("temperansT", Context.MODE_PRIVATE, null);
            DB_control dbase = new DB_control(db);
            JSONObject item;
            String idreal;
            String nombrejug;
            String imagenjug;
            String jjjug;
            String golesjug;
            String rojasjug;
            String amarillasjug;
            String tcomentarios;
            String tgusta;
            String nombreposicionjug;
            String playerajug;
        try{
            JSONArray jsonEntrada = null; //Convierto la entrada en un JSONArray para poder recorerlo en el FOR
            jsonEntrada = new JSONArray(ruta);
            JsonGETER json = new JsonGETER();
            // For each roster entry, eleven fields are read and passed to WRITE_PLANT in the order
            // that method takes them. A JSONException stops the remaining entries, and earlier
            // writes stay.
            int length = jsonEntrada.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonChildNode = jsonEntrada.getJSONObject(i); //obtienes cada uno de los objetos del JSONArray
                Log.e("item db",jsonChildNode.toString());
                json.setJson(jsonChildNode);
                idreal = json.GETTER("idreal");
                nombrejug = json.GETTER("nombrejug");
                imagenjug = json.GETTER("imagenjug");
                jjjug = json.GETTER("jjjug");
                golesjug = json.GETTER("golesjug");
                rojasjug = json.GETTER("rojasjug");
                amarillasjug = json.GETTER("amarillasjug");
                tcomentarios = json.GETTER("tcomentarios");
                tgusta = json.GETTER("tgusta");
                nombreposicionjug = json.GETTER("nombreposicionjug");
                playerajug = json.GETTER("playerajug");
                dbase.WRITE_PLANT(idreal, nombrejug, imagenjug, jjjug, golesjug, rojasjug, amarillasjug, tcomentarios, tgusta, nombreposicionjug, playerajug);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void RunDBPlantelB(String ruta) {
        // Unlike RunDBPlantel, this method picks no fields and hands each whole object to
        // WRITE_PLANB.
        SQLiteDatabase db = Miactividad.openOrCreateDatabase("temperansT", Context.MODE_PRIVATE, null);
        DB_control dbase = new DB_control(db);
        try {
            JSONArray jsonEntrada = new JSONArray(ruta);
            int len = jsonEntrada.length();
            for (int i=0; i < len; i++) {
                JSONObject jsonChildNode = jsonEntrada.getJSONObject(i);
                dbase.WRITE_PLANB(jsonChildNode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("FALLE=>", "falle CM"+e.toString());
        }
    }

    public void RunDBEquipo(String ruta) {
        // Team rows are written with eighteen fields read per entry, in the order WRITE_EQU takes
        // them.
        SQLiteDatabase db = Miactividad.openOrCreateDatabase("temperansT", Context.MODE_PRIVATE, null);
        DB_control dbase = new DB_control(db);
        String idreal;
        String nombrecortoequ;
        String logoequ;
        String jjequ;
        String jgequ;
        String jeequ;
        String jpequ;
        String gpequ;
        String ppequ;
        String ptsequ;
        String gfequ;
        String gcequ;
        String rojasequ;
        String amarillasequ;
        String tcomentarios;
        String tgusta;
        String difequ;
        String colorfondo;
        try {
            JSONArray jsonEntrada = null; //Convierto la entrada en un JSONArray para poder recorerlo en el FOR
            jsonEntrada = new JSONArray(ruta);
            JsonGETER json = new JsonGETER();
            int length = jsonEntrada.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonChildNode = jsonEntrada.getJSONObject(i); //obtienes cada uno de los objetos del JSONArray
                json.setJson(jsonChildNode);
                idreal = json.GETTER("idreal");
                nombrecortoequ = json.GETTER("nombrecortoequ");
                logoequ = json.GETTER("logoequ");
                jjequ = json.GETTER("jjequ");
                jgequ = json.GETTER("jgequ");
                jeequ = json.GETTER("jeequ");
                jpequ = json.GETTER("jpequ");
                gpequ = json.GETTER("gpequ");
                ppequ = json.GETTER("ppequ");
                ptsequ = json.GETTER("ptsequ");
                gfequ = json.GETTER("gfequ");
                gcequ = json.GETTER("gcequ");
                rojasequ = json.GETTER("rojasequ");
                amarillasequ = json.GETTER("amarillasequ");
                tcomentarios = json.GETTER("tcomentarios");
                tgusta = json.GETTER("tgusta");
                difequ = json.GETTER("difequ");
                colorfondo = json.GETTER("colorfondo");
                dbase.WRITE_EQU(idreal, nombrecortoequ, logoequ, jjequ, jgequ, jeequ, jpequ, gpequ, ppequ, ptsequ, gfequ, gcequ, rojasequ, amarillasequ, tcomentarios, tgusta, difequ, colorfondo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void RunDBEquipoB(String ruta) {
        // Hands each whole team object to WRITE_EQUB. A parse error is logged and stops the
        // remaining entries.
        SQLiteDatabase db = Miactividad.openOrCreateDatabase("temperansT", Context.MODE_PRIVATE, null);
        DB_control dbase = new DB_control(db);
        try {
            JSONArray jsonEntrada = new JSONArray(ruta);
            int len = jsonEntrada.length();
            for (int i=0; i < len; i++) {
                JSONObject jsonChildNode = jsonEntrada.getJSONObject(i);
                dbase.WRITE_EQUB(jsonChildNode);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("FALLE=>", "falle CM"+e.toString());
        }
    }

    /**
     * The arguments are in the opposite order to add_element: the view type comes first here.
     */
    public void ADD_element(int tipo, JSONObject j){
        Scontrolador.add_element(j,tipo);
    }

    // Sets campo=valor on every list item whose tipotimeline equals item
    public void updateItems(String item,String campo,String valor){
        // Example: updateItems("noticias", "icat", "3") sets icat to "3" on every row whose
        // tipotimeline is noticias and then refreshes the list once.
        ArrayList<JSONObject> list = new ArrayList<JSONObject>();
        // After this assignment, list refers to the controller's live mData list rather than to
        // the new ArrayList.
        list = Scontrolador.mData;
        try{
            // The list is serialised and parsed again so each row can be tested through JsonGETER.
            // Index i of the parsed array matches index i of mData.
            JSONArray jsonEntrada = new JSONArray(list.toString());
            JsonGETER jsondata = new JsonGETER();
            for (int i=0;i<jsonEntrada.length();i++){
                jsondata.setJson(jsonEntrada.getJSONObject(i)); //obtienes cada uno de los objetos del JSONArray
                if (jsondata.GETTER("tipotimeline").equals(item)){
                    JSONObject elemento = Scontrolador.mData.get(i);
                    // The edit is applied to the real object in mData, not to the parsed copy, so
                    // the row shows the new value.
                    elemento.put(campo, valor);
                    Scontrolador.mData.set(i,elemento);
                }
            }
            // The refresh is called once, after all matching rows have been edited. Any exception
            // skips it, but edits already made stay in mData.
            Scontrolador.notifyDataSetChanged();
        }
        catch (Exception dss){
        }

    }

    /**
     * Takes effect on the next Run or RunNew call.
     */
    public void setPage(int page){
        this.Paginaactual = page;
    }

    public void Error_conection(){
        try{
            JSONObject post = new JSONObject();
            post.put("tipotimeline", "fake50");
            JSONObject data = new JSONObject();
            data.put("texto", "La conexión a internet no esta funcionado correctamente");
        }
        catch (JSONException f){

        }

    }

    /**
     * Tags every entry with tipo and a 1-based position in numered, overwriting any existing
     * tipotimeline. Example: three entries with tipo "posicionesF" get numered 1, 2 and 3. Invalid
     * input returns "[]", and an error partway through returns only the entries processed before
     * it.
     */
    public String setTipoTimeline(String tipo, String data){
        JSONArray newArray = new JSONArray();
        try{

            JSONArray jsonEntrada = null; //Convierto la entrada en un JSONArray para poder recorerlo en el FOR
            jsonEntrada = new JSONArray(data);

            int length = jsonEntrada.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonChildNode = jsonEntrada.getJSONObject(i); //obtienes cada uno de los objetos del JSONArray
                jsonChildNode.put("tipotimeline", tipo);
                jsonChildNode.put("numered", i+1);
                newArray.put(jsonChildNode);
            }
        }
        catch (Exception asx){}
        return newArray.toString();
    }

    /**
     * Adds nombrecampo only to entries that lack it, and existing values are kept. Example:
     * setExtradata("icat", "2", data) leaves an entry with icat "5" as it is and gives "2" to the
     * entries without icat.
     */
    public String setExtradata(String nombrecampo, String valorcampo, String data){
        JSONArray newArray = new JSONArray();
        try{

            JSONArray jsonEntrada = null; //Convierto la entrada en un JSONArray para poder recorerlo en el FOR
            jsonEntrada = new JSONArray(data);

            int length = jsonEntrada.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonChildNode = jsonEntrada.getJSONObject(i); //obtienes cada uno de los objetos del JSONArray
                if (!jsonChildNode.has(nombrecampo)){
                    jsonChildNode.put(nombrecampo, valorcampo);}
                newArray.put(jsonChildNode);
            }
        }
        catch (Exception asx){}
        return newArray.toString();
    }
}
