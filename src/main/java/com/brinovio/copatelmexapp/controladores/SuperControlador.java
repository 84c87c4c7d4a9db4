/*
 * Feeds a ListView with rows of many kinds, such as lines with two logos and two scores, numeric
 * table columns, posts with like and comment counts, menus, buttons and an image gallery, each
 * drawn from one JSON object per row. Callers add, insert or remove rows with a numeric row type,
 * and every change ends in notifyDataSetChanged so the list redraws. getView inflates the layout
 * for a type only when no recycled view is offered, keeps its child views in a ViewHolder, and
 * then copies fields from the row's JSON into them through the shared JsonGETER. Taps on some rows
 * start other activities or share text, while the post rows open dialogs that send like, delete,
 * report or feature requests as Volley GET requests. Successful like and delete replies change the
 * row data in place, and a delete drops the post row together with a fixed number of the rows
 * after it.
 */
package com.brinovio.copatelmexapp.controladores;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.ComentariosActivity;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.Cronos;
import com.brinovio.copatelmexapp.Framework.RunnerActivitie;
import com.brinovio.copatelmexapp.Framework.userStatus;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.Login_Activity;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.SecondActivity;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.TypeMode;
import com.brinovio.copatelmexapp.ui.PagerSlidingTabStripGallery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List adapter that draws many kinds of rows from one list. Each row is described by three
 * parallel lists kept at the same index: mData holds the row's JSON, galery holds gallery data,
 * and sectionHeader holds the row type that picks the layout. It also implements
 * ViewPager.OnPageChangeListener, but those callbacks are empty.
 */
public class SuperControlador extends BaseAdapter implements ViewPager.OnPageChangeListener{
    /**
     * Parser shared by every bind case: each case first calls setJson with that row's object and
     * then reads fields with GETTER, so reads are only valid after the setJson of the same case.
     * Because it is shared, click listeners that run later cannot rely on it, which is why the
     * type 74 listener builds its own JsonGETER.
     */
    private JsonGETER JGETTER;
    Bundle savedInstanceState;
    private boolean isloadinaudio;
    private String audioid;
    /**
     * Supplies the current user's id and the two flags that Dialog_KILL_REPORT compares with a
     * post's owner to choose between the delete, admin and report flows.
     */
    private userStatus User;
    private RunnerActivitie RA;

    /**
     * Takes both a Context and the Activity. The Context drives inflation, image loading, resource
     * lookups, dialogs, toasts and most activity starts, while the Activity starts the screens
     * opened from the button rows and the web link in type 60.
     */
    public SuperControlador(Context context, Activity Ac) {
        // The inflater is fetched once here and reused for every row layout that getView inflates.
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contexto=context;
        // Cronos is built on the same Context and is later used only to turn a post's date into
        // relative text for type 15 rows.
        cronos= new Cronos(contexto);
        JGETTER=new JsonGETER();
        RA=new RunnerActivitie(Ac);
        Miactividad=Ac;
        isloadinaudio=false;
        audioid="";
        Supericat="";
        inhome=false;
        // This default is the same string Colorlelemnto returns when no category matches, so rows
        // colored at inflation and rows with an unknown category share one color until a caller
        // changes SuperColor.
        SuperColor="#B80E16";
        texto_precio="";
        montoactual=0;
        // The userStatus is created once per adapter; its id and flags are queried only when a
        // post's menu button is tapped.
        User= new userStatus("CutPreferenses",context);
    }
    /**
     * mData, galery and sectionHeader must always have the same length and line up by index.
     * Every mutator below touches all three. mData is public, so code that adds to it directly
     * without the other two breaks getItemViewType for every row after that point.
     */
    public ArrayList<JSONObject> mData = new ArrayList<JSONObject>();
    private ArrayList<JSONArray> galery = new ArrayList<JSONArray>();
    private ArrayList<Integer> sectionHeader = new ArrayList<Integer>();
    private LayoutInflater mInflater;
    /**
     * Context behind images, resources, toasts, dialogs and activity starts. Dialog and
     * ProgressDialog need a window to show in, so the dialogs built in the like, delete, report
     * and feature flows need this to be an Activity context.
     */
    private Context contexto;
    /**
     * Activity used to start WebViewActivity and SecondActivity from button rows, and whose
     * application context builds the separate adapter for the report reasons list.
     */
    private Activity Miactividad;
    public ProgressDialog pd;
    /**
     * Turns a post date into relative text for type 15 rows.
     */
    private Cronos cronos;
    /**
     * Empty until SetSupericat is called; Colorlelemnto uses it in place of an empty category, so
     * rows without an icat field take the color of this category.
     */
    private String Supericat;
    /**
     * Read only by type 3 header rows: when true and the row has a real category, the whole header
     * takes the category color instead of the fixed gray.
     */
    public boolean inhome;
    /**
     * Applied with Color.parseColor while a view is inflated, not while it is bound, so it must be
     * a valid color string and should be set before the list first draws; views already inflated
     * keep the old color when it changes.
     */
    public String SuperColor,texto_precio;
    public Button bAxion;
    public float montoactual;

    /**
     * Removes one row from all three lists and redraws. The index must be in 0..getCount()-1;
     * mData.remove is first, so a bad index throws before any list changes. Later rows move up one
     * place, which is why KillerMaster can remove a block of rows by calling this repeatedly with
     * the same index.
     */
    public void KILL_POSITION(int position){
        mData.remove(position);
        galery.remove(position);
        sectionHeader.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends a row of the given type with a null gallery slot; it is for rows whose data is the
     * JSON object, not for type 1 gallery rows, which need add_gallery.
     */
    public void add_element(JSONObject json,int iheader){
        mData.add(json);
        galery.add(null);
        sectionHeader.add(iheader);
        notifyDataSetChanged();
    }
    /**
     * Sets the fallback category used by Colorlelemnto; it only affects rows inflated or bound
     * after the call, because the adapter does not redraw here.
     */
    public void SetSupericat(String Dato){
        Supericat=Dato;
    }

    /**
     * Inserts a row at pos in all three lists, shifting later rows down one place. pos may be
     * 0..getCount(); pos equal to getCount() appends, anything else outside that range throws
     * before any list changes.
     */
    public void add_element_atposition(JSONObject json,int iheader,int pos){
        mData.add(pos,json);
        galery.add(pos,null);
        sectionHeader.add(pos,iheader);
        notifyDataSetChanged();
    }

    /**
     * A gallery row has null in mData and type 1, and its data lives only in galery. getItem
     * returns null for such a row, so callers that cast getItem to JSONObject must skip type 1.
     */
    public void add_gallery(JSONArray Garray) {
        mData.add(null);
        galery.add(Garray);
        sectionHeader.add(1);
        notifyDataSetChanged();
    }

    /**
     * Clears all three lists together so they stay the same length, then redraws an empty list.
     */
    public void KILL(){
        mData.clear();
        galery.clear();
        sectionHeader.clear();
        notifyDataSetChanged();
    }

    /**
     * The count comes from mData alone, which is correct only while the three lists are kept the
     * same length.
     */
    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Returns the row's JSON object; Call_report's click handler casts this result, which works
     * there because its list holds only type 39 rows.
     */
    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    /**
     * Uses the position itself as the id, so ids are not stable: after an insert or removal the
     * same id names a different row.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * One holder class for every row type. Each inflate case fills only the fields its layout has
     * and leaves the rest null, so a bind case may use only the fields its own inflate case set.
     */
    public static class ViewHolder {
        public ImageView IV_Logo, IV_Logo2, IV_imagen, IV_se,IV_se2;
        public TextView TV_nombre,TV_fecha,TV_lugar, TV_JJ, TV_JG, TV_JE, TV_JP, TV_GP, TV_PP, TV_PTS, TV_GF, TV_GC, TV_TA
                , TV_TR, TV_MG,TV_COM,TV_HEADER,TV_nombreLargo,TV_pos,TV_jornada,TV_DIF,TV_NUMERO,TV_nombre2,TV_EXTRA,TV_T1,
                TV_T2, TV_T3,TV_T4,TV_T5,TV_T6,TV_T7,TV_T8,TV_T9,TV_T10
                ,TV_TA2,TV_TA3;
        public LinearLayout LL_l1,LL_l2,LL_l3,LL_l4,LL_l5;
        public ViewPager viewPager;
        public PagerSlidingTabStripGallery pagtab;
        public ImageButton B_killer;
    }
    /**
     * AbsListView recycles a view only into a row of the same type, so the holder found on a
     * recycled view always has the fields the bind case for this type expects.
     */
    @Override
    public int getItemViewType(int position) {
        return  sectionHeader.get(position);
    }
    /**
     * Every type stored in sectionHeader must be below this count, since the list keeps its
     * recycled views in one bin per type; a new type above 74 needs this value raised.
     */
    @Override
    public int getViewTypeCount() {
        // row types go up to 74
        return 75;
    }
    /**
     * Loads an image URL into the view with a placeholder while it loads; used by almost every
     * bind case.
     */
    public void runPicaso(String URL,ImageView img)
    {
        // Any exception from Picasso is swallowed, so a bad URL only leaves the image view as it
        // was instead of stopping the row from drawing.
        try {
            Picasso.with(contexto)
                    .load(URL)
                    .placeholder(R.drawable.ic_noimg)
                    .into(img);
        }catch(Exception e){}
    }
    /**
     * Works in two passes: when no recycled view is offered it inflates the layout for the row
     * type and stores its child views in a new ViewHolder as the view's tag; then a second switch
     * copies this row's JSON fields into those views. Both passes switch on the same type, so the
     * second pass finds the fields the first set.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is read once and used for both passes, keeping inflation and binding on the
        // same layout.
        final int IDTILE=getItemViewType(position);
        ViewHolder holder = null;
        // convertView is null only when the list has no spare view of this row type to reuse, so
        // the work in this branch runs once per view, not once per row.
        if (convertView == null) {
            holder = new ViewHolder();
            // Every type that can be stored needs a case here that inflates a layout; the default
            // case inflates nothing.
            switch (IDTILE) {
                // Types 35 and 36 share the same child ids; 36 adds a second logo. The selected
                // marker in both is filled at bind time from a drawable looked up by name.
                case 35:
                    convertView = mInflater.inflate(R.layout.row_selector_item, null);
                    holder.TV_nombre = (TextView) convertView.findViewById(R.id.TV_nombrecorto);
                    holder.TV_pos = (TextView) convertView.findViewById(R.id.TV_mas);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_logo);
                    holder.IV_imagen= (ImageView) convertView.findViewById(R.id.IV_selected);
                    break;
                case 36:
                    convertView = mInflater.inflate(R.layout.row_selector_item2, null);
                    holder.TV_nombre = (TextView) convertView.findViewById(R.id.TV_nombrecorto);
                    holder.TV_pos = (TextView) convertView.findViewById(R.id.TV_mas);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_logo);
                    holder.IV_Logo2= (ImageView) convertView.findViewById(R.id.IV_logo2);
                    holder.IV_imagen= (ImageView) convertView.findViewById(R.id.IV_selected);
                    break;
                // Logo, image and long text; the bind case renders the text as HTML.
                case 34:
                    convertView = mInflater.inflate(R.layout.row_playera, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_logo);
                    holder.IV_imagen= (ImageView) convertView.findViewById(R.id.IV_playerax);
                    holder.TV_nombre = (TextView) convertView.findViewById(R.id.TV_textolargo);
                    break;
                // The number color is fixed here at inflation from SuperColor, so reused views
                // keep it even if SuperColor changes later.
                case 26:
                    convertView = mInflater.inflate(R.layout.row_jugadoresestadisticas, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_imagen);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_nombre2= (TextView) convertView.findViewById(R.id.tv_posicion);
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_1);
                    holder.TV_GF = (TextView) convertView.findViewById(R.id.tv_2);
                    break;
                // The last five columns are hidden here once; the bind case only fills name,
                // number, the first three columns, background color and logo.
                case 25:
                    convertView = mInflater.inflate(R.layout.row_estadisticas, null);
                    holder.LL_l1 = (LinearLayout) convertView.findViewById(R.id.LL_all);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO= (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                    // These views stay hidden for the life of the view, because type 25 is only
                    // ever recycled into type 25 rows and its bind case never shows them.
                    holder.TV_JP.setVisibility(View.GONE);
                    holder.TV_GP.setVisibility(View.GONE);
                    holder.TV_PP.setVisibility(View.GONE);
                    holder.TV_DIF.setVisibility(View.GONE);
                    holder.TV_PTS.setVisibility(View.GONE);
                    break;
                // Ten value columns are mapped to TV_T1..TV_T10 instead of the named fields; the
                // bind case decides whether the last two are shown.
                case 24:
                  convertView = mInflater.inflate(R.layout.row_estadisticasvv, null);
                    holder.LL_l1 = (LinearLayout) convertView.findViewById(R.id.LL_all);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO= (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T1 = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_T2 = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_T3 = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_T4 = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_T5 = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_T6 = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_T7 = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_T8 = (TextView) convertView.findViewById(R.id.tv_pts);
                    holder.TV_T9= (TextView) convertView.findViewById(R.id.tv_9);
                    holder.TV_T10= (TextView) convertView.findViewById(R.id.tv_10);
                    break;
                // All thirteen value fields are looked up and colored with SuperColor at
                // inflation; the bind case only sets their text.
                case 11:
                    convertView = mInflater.inflate(R.layout.row_equipo_info, null);
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.TV_JJ);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.TV_JG);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.TV_JE);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.TV_JP);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.TV_GP);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.TV_PP);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.TV_PTS);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_TA);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_TR);
                    holder.TV_GC = (TextView) convertView.findViewById(R.id.TV_GC);
                    holder.TV_GF = (TextView) convertView.findViewById(R.id.TV_GF);
                    holder.TV_MG = (TextView) convertView.findViewById(R.id.TV_MG);
                    holder.TV_COM = (TextView) convertView.findViewById(R.id.TV_COM);
                    holder.TV_JJ.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JE.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JP.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GP.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_PP.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_PTS.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TA.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TR.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GC.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GF.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_MG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_COM.setTextColor(Color.parseColor(SuperColor));
                    break;
                // Team header style row with a long name and a logo, bound by type 10.
                case 10:
                    convertView = mInflater.inflate(R.layout.row_header_equipo, null);
                    holder.TV_nombreLargo= (TextView) convertView.findViewById(R.id.TV_nombre);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_logo);
                    break;
                // Types 6, 9, 8, 5, 49, 48, 50 and 56 only inflate a layout here; the bind switch
                // has no case for them, so they show whatever their layout holds.
                case 6:
                    convertView = mInflater.inflate(R.layout.row_verjuego_big, null);
                    break;
                // Reuses the type 6 layout but sets its text and background once at inflation, so
                // no bind case is needed.
                case 38:
                    convertView = mInflater.inflate(R.layout.row_verjuego_big, null);
                    holder.LL_l1=(LinearLayout)convertView.findViewById(R.id.LL_loadnow) ;
                    holder.TV_nombre=(TextView)convertView.findViewById(R.id.tv_text) ;
                    holder.TV_nombre.setText("Minuto x minuto en tiempo real");
                    holder.LL_l1.setBackgroundColor(Color.parseColor("#494646"));
                    break;
                case 9:
                    convertView = mInflater.inflate(R.layout.row_verjuego, null);
                    break;
                case 59:
                    convertView = mInflater.inflate(R.layout.row_equipos, null);
                    holder.LL_l1=(LinearLayout)convertView.findViewById(R.id.LL_all) ;
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    break;
                // Header row with a label, a button label, the whole item and a thin band; both
                // colors are set at bind time by category.
                case 3:
                    convertView = mInflater.inflate(R.layout.row_header_proximos, null);
                    holder.TV_HEADER = (TextView) convertView.findViewById(R.id.TV_LABEL_H1);
                    holder.TV_pos = (TextView) convertView.findViewById(R.id.TV_boton);
                    holder.LL_l1=(LinearLayout)convertView.findViewById(R.id.LL_allitem) ;
                    holder.LL_l2=(LinearLayout)convertView.findViewById(R.id.LL_pleca) ;
                    break;
                // Types 73 and 74 both show their text in TV_jornada; 73 is styled from the row
                // and may open a web page, 74 opens a list screen.
                case 73:
                    convertView = mInflater.inflate(R.layout.row_boton, null);
                    holder.TV_jornada = (TextView) convertView.findViewById(R.id.TV_BOTON);
                    break;
                case 74:
                    convertView = mInflater.inflate(R.layout.row_botonjc, null);
                    holder.TV_jornada = (TextView) convertView.findViewById(R.id.TV_BOTON);
                    break;
                // Two names, two logos, date, venue and a partial score, bound from differently
                // named fields than type 4.
                case 65:
                    convertView = mInflater.inflate(R.layout.row_partidos_americano, null);
                    holder.TV_fecha = (TextView) convertView.findViewById(R.id.TV_fecha);
                    holder.TV_lugar= (TextView) convertView.findViewById(R.id.TV_lugar);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_EQN1);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_EQ1);
                    holder.TV_nombre2 = (TextView) convertView.findViewById(R.id.TV_EQN2);
                    holder.IV_Logo2 = (ImageView) convertView.findViewById(R.id.IV_EQ2);
                    holder.TV_HEADER= (TextView) convertView.findViewById(R.id.TV_parcial);
                    break;
                case 49:
                    convertView = mInflater.inflate(R.layout.row_generalb, null);
                    break;
                case 48:
                    convertView = mInflater.inflate(R.layout.row_tirosb, null);
                    break;
                case 50:
                    convertView = mInflater.inflate(R.layout.row_extralb, null);
                    break;
                // Single image row whose URL comes from imagenpub at bind time.
                case 2:
                    convertView = mInflater.inflate(R.layout.row_publicidad, null);
                    holder.IV_imagen= (ImageView) convertView.findViewById(R.id.IV_imagenpublicidad);
                    break;
                // Two scores, two penalty scores and two winner markers; the bind case toggles the
                // penalty and winner views per row.
                case 7:
                    convertView = mInflater.inflate(R.layout.row_partifos_terminados, null);
                    holder.TV_fecha = (TextView) convertView.findViewById(R.id.TV_fecha);
                    holder.TV_lugar= (TextView) convertView.findViewById(R.id.TV_lugar);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_EQN1);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_EQ1);
                    holder.TV_nombre2 = (TextView) convertView.findViewById(R.id.TV_EQN2);
                    holder.IV_Logo2 = (ImageView) convertView.findViewById(R.id.IV_EQ2);
                    holder.TV_GF = (TextView) convertView.findViewById(R.id.TV_G1);
                    holder.TV_GC = (TextView) convertView.findViewById(R.id.TV_G2);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_P1);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_P2);
                    holder.LL_l1 = (LinearLayout) convertView.findViewById(R.id.LL_WIN1);
                    holder.LL_l2 = (LinearLayout) convertView.findViewById(R.id.LL_WIN2);
                    holder.TV_jornada = (TextView) convertView.findViewById(R.id.tv_jor);
                    break;
                case 8:
                    convertView = mInflater.inflate(R.layout.row_espacio, null);
                    break;
                case 5:
                    convertView = mInflater.inflate(R.layout.row_fake, null);
                    break;
                // Pager and tab strip for a gallery row; both are wired to a fresh adapter at each
                // bind.
                case 1:
                    convertView = mInflater.inflate(R.layout.row_gallery, null);
                    holder.viewPager = (ViewPager) convertView.findViewById(R.id.pagergalerry);
                    holder.pagtab = (PagerSlidingTabStripGallery) convertView.findViewById(R.id.tabsGallery);
                    break;
                // Date, venue, two names, two logos, a partial score and a label colored by
                // category.
                case 4:
                    convertView = mInflater.inflate(R.layout.row_partidos, null);
                    holder.TV_fecha = (TextView) convertView.findViewById(R.id.TV_fecha);
                    holder.TV_lugar= (TextView) convertView.findViewById(R.id.TV_lugar);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_EQN1);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_EQ1);
                    holder.TV_nombre2 = (TextView) convertView.findViewById(R.id.TV_EQN2);
                    holder.IV_Logo2 = (ImageView) convertView.findViewById(R.id.IV_EQ2);
                    holder.TV_HEADER= (TextView) convertView.findViewById(R.id.TV_parcial);
                    holder.TV_jornada= (TextView) convertView.findViewById(R.id.tv_jor);
                    break;
                // Six counters colored with SuperColor plus a player image and team logo.
                case 12:
                    convertView = mInflater.inflate(R.layout.row_jugador_detalle, null);
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.TV_JJ);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.TV_G);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_TA);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_TR);
                    holder.TV_MG= (TextView) convertView.findViewById(R.id.TV_LIKE);
                    holder.TV_COM= (TextView) convertView.findViewById(R.id.TV_COM);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_TEAM);
                    holder.IV_imagen= (ImageView) convertView.findViewById(R.id.IV_IMAGEN);
                    holder.TV_JJ.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TA.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TR.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_MG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_COM.setTextColor(Color.parseColor(SuperColor));
                    break;

                // Same layout and hidden columns as type 25 but a different file; the bind case
                // fills only the first three columns.
                case 37:
                    convertView = mInflater.inflate(R.layout.row_estadisticasbb, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO= (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                    holder.TV_JP.setVisibility(View.GONE);
                    holder.TV_GP.setVisibility(View.GONE);
                    holder.TV_PP.setVisibility(View.GONE);
                    holder.TV_DIF.setVisibility(View.GONE);
                    holder.TV_PTS.setVisibility(View.GONE);
                    break;
                // Types 44, 45, 46 and 57 repeat the same lookups in the same layout; their bind
                // cases differ in which JSON keys fill the columns and which columns show.
                case 44:
                    convertView = mInflater.inflate(R.layout.row_estadisticasbb, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                    holder.TV_EXTRA= (TextView) convertView.findViewById(R.id.tv_extra);
                    break;
                case 45:
                    convertView = mInflater.inflate(R.layout.row_estadisticasbb, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                    holder.TV_EXTRA= (TextView) convertView.findViewById(R.id.tv_extra);
                    break;
                case 46:
                    convertView = mInflater.inflate(R.layout.row_estadisticasbb, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                    holder.TV_EXTRA= (TextView) convertView.findViewById(R.id.tv_extra);
                    break;
                case 57:
                    convertView = mInflater.inflate(R.layout.row_estadisticasbb, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                    holder.TV_EXTRA= (TextView) convertView.findViewById(R.id.tv_extra);
                    break;
                // Types 52 and 53 share this layout and lookups; both bind cases pick columns by
                // the row's tipro value.
                case 52:
                case 53:
                    convertView = mInflater.inflate(R.layout.row_plantelbb, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                    holder.TV_EXTRA= (TextView) convertView.findViewById(R.id.tv_extra);
                    break;
                // Same fields as type 12 in a different layout; the bind case fills them from
                // other keys.
                case 54:
                    convertView = mInflater.inflate(R.layout.row_jugador_detallebb, null);
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.TV_JJ);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.TV_G);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_TA);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_TR);
                    holder.TV_MG= (TextView) convertView.findViewById(R.id.TV_LIKE);
                    holder.TV_COM= (TextView) convertView.findViewById(R.id.TV_COM);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_TEAM);
                    holder.IV_imagen= (ImageView) convertView.findViewById(R.id.IV_IMAGEN);
                    holder.TV_JJ.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TA.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TR.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_MG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_COM.setTextColor(Color.parseColor(SuperColor));
                    break;
                // Same fields and coloring as type 11 in a different layout; the bind case maps
                // other keys into them.
                case 47:
                    convertView = mInflater.inflate(R.layout.row_equipo_infobb, null);
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.TV_JJ);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.TV_JG);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.TV_JE);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.TV_JP);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.TV_GP);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.TV_PP);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.TV_PTS);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_TA);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_TR);
                    holder.TV_GC = (TextView) convertView.findViewById(R.id.TV_GC);
                    holder.TV_GF = (TextView) convertView.findViewById(R.id.TV_GF);
                    holder.TV_MG = (TextView) convertView.findViewById(R.id.TV_MG);
                    holder.TV_COM = (TextView) convertView.findViewById(R.id.TV_COM);
                    holder.TV_JJ.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JE.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JP.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GP.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_PP.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_PTS.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TA.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TR.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GC.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GF.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_MG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_COM.setTextColor(Color.parseColor(SuperColor));
                    break;
                // Three text lines; the bind case adds fixed prefixes to the second and third.
                case 42:
                    convertView = mInflater.inflate(R.layout.row_infogeneral1, null);
                    holder.TV_jornada= (TextView) convertView.findViewById(R.id.TV_info);
                    holder.TV_NUMERO= (TextView) convertView.findViewById(R.id.TV_info2);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_info3);
                    break;
                // Label and a color band; only the label is bound.
                case 13:
                    convertView = mInflater.inflate(R.layout.row_headers_temporadas, null);
                    holder.TV_jornada= (TextView) convertView.findViewById(R.id.TV_jornada);
                    holder.LL_l1= (LinearLayout) convertView.findViewById(R.id.LL_color);
                    break;
                case 14:
                    convertView = mInflater.inflate(R.layout.row_jornadas_line, null);
                    holder.TV_jornada= (TextView) convertView.findViewById(R.id.TV_nombrecorto);
                    break;
                // Post header with user name, time, avatar and the menu button that opens
                // Dialog_KILL_REPORT.
                case 15:
                    convertView = mInflater.inflate(R.layout.row_user_publication, null);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_USER);
                    holder.TV_fecha= (TextView) convertView.findViewById(R.id.TV_TIME);
                    holder.IV_imagen = (ImageView) convertView.findViewById(R.id.IV_USERIMG);
                    holder.B_killer = (ImageButton) convertView.findViewById(R.id.B_killer);
                    break;
                // Text row rendered as HTML at bind time, with color and weight from the row.
                case 16:
                    convertView = mInflater.inflate(R.layout.xml_contenido_normal, null);
                    holder.TV_COM =(TextView) convertView.findViewById(R.id.TV_TEXTO);
                    break;
                case 17:
                    convertView = mInflater.inflate(R.layout.row_normal_img, null);
                    holder.IV_imagen =(ImageView) convertView.findViewById(R.id.IV_FOTO);
                    break;
                // Social bar with five tap areas: like, comment counter, comment, share and like
                // count.
                case 18:
                    convertView = mInflater.inflate(R.layout.row_super_social, null);
                    holder.TV_MG = (TextView) convertView.findViewById(R.id.TV_LIKE_COUNT);
                    holder.LL_l3 =(LinearLayout) convertView.findViewById(R.id.LL_counter_com);
                    holder.TV_COM = (TextView) convertView.findViewById(R.id.TV_COM_COUNT);
                    holder.LL_l1 = (LinearLayout) convertView.findViewById(R.id.LL_LIKE_CONT);
                    holder.LL_l2 = (LinearLayout) convertView.findViewById(R.id.LL_COM_CONT);
                    holder.LL_l4 = (LinearLayout) convertView.findViewById(R.id.LL_Shared);
                    holder.LL_l5 =(LinearLayout) convertView.findViewById(R.id.LL_count_likes);
                    holder.IV_Logo = (ImageView) convertView.findViewById(R.id.IV_liker);
                    break;
                // Colorlelemnto with an empty category returns the color of Supericat as it stands
                // when this view is inflated.
                case 29:
                    convertView = mInflater.inflate(R.layout.row_seguidores, null);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombre);
                    holder.TV_nombre.setTextColor(Color.parseColor(Colorlelemnto("")));
                    holder.IV_imagen =(ImageView) convertView.findViewById(R.id.IV_logo);
                    break;
                case 19:
                    convertView = mInflater.inflate(R.layout.row_video, null);
                    holder.IV_imagen =(ImageView) convertView.findViewById(R.id.IV_FOTO);
                    break;
                case 20:
                    convertView = mInflater.inflate(R.layout.row_imagen_big, null);
                    holder.IV_imagen =(ImageView) convertView.findViewById(R.id.IV_FOTO);
                    break;
                // Types 21, 31 and 32 share one layout and one bind case that sets a single text.
                case 21:
                case 31:
                case 32:
                    // The same layout serves three types; each type still keeps its own recycle
                    // bin.
                    convertView = mInflater.inflate(R.layout.row_aviso, null);
                    holder.TV_TA =(TextView) convertView.findViewById(R.id.TV_texto);
                    break;
                case 22:
                    convertView = mInflater.inflate(R.layout.row_instrucciones, null);
                    holder.TV_jornada =(TextView) convertView.findViewById(R.id.TV_texto);
                    break;
                case 23:
                    convertView = mInflater.inflate(R.layout.row_normal_team, null);
                    holder.IV_Logo =(ImageView) convertView.findViewById(R.id.IV_equipo);
                    holder.IV_imagen =(ImageView) convertView.findViewById(R.id.IV_selected);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombre);
                    break;
                // Menu item whose text and color come from the row.
                case 28:
                    convertView = mInflater.inflate(R.layout.row_menu, null);
                    holder.TV_TA =(TextView) convertView.findViewById(R.id.tv_item);
                    break;
                // Menu item with a hidden area that the tap listener set here reveals.
                case 58:
                    convertView = mInflater.inflate(R.layout.row_menu2, null);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.tv_item);
                    holder.LL_l1=(LinearLayout)convertView.findViewById(R.id.LL_l1) ;
                    // The anonymous listener needs an effectively final reference, so the holder
                    // is copied into a final local first.
                    final ViewHolder finalHolder = holder;
                    // Set once at inflation, so it keeps acting on this view's own LL_l1 when the
                    // view is reused for other type 58 rows.
                    holder.TV_TA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalHolder.LL_l1.setVisibility(View.VISIBLE);
                        }
                    });

                    holder.TV_TA2= (TextView) convertView.findViewById(R.id.tv_item2);
                    holder.TV_TA3= (TextView) convertView.findViewById(R.id.tv_item3);
                    break;
                // Two images and two texts whose visibility and text depend on the row's mode
                // fields at bind time.
                case 30:
                    convertView = mInflater.inflate(R.layout.row_goles, null);
                    holder.IV_Logo =(ImageView) convertView.findViewById(R.id.IV_LOGO);
                    holder.IV_Logo2 =(ImageView) convertView.findViewById(R.id.IV_icono);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_narracion);
                    holder.TV_jornada= (TextView) convertView.findViewById(R.id.TV_masnarracion);
                    break;
                // Types 43 and 55 share this layout; only 43 looks up the two status icons, since
                // only its bind case uses them.
                case 43:
                    convertView = mInflater.inflate(R.layout.row_jugadoralineacion, null);
                    holder.IV_Logo =(ImageView) convertView.findViewById(R.id.iv_imagen);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombre);
                    holder.TV_NUMERO= (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_nombre2= (TextView) convertView.findViewById(R.id.tv_posicion);
                    holder.TV_GF= (TextView) convertView.findViewById(R.id.tv_1);
                    holder.TV_TA= (TextView) convertView.findViewById(R.id.tv_2);
                    holder.TV_TR= (TextView) convertView.findViewById(R.id.TV_3);
                    holder.IV_se =(ImageView) convertView.findViewById(R.id.IV_se);
                    holder.IV_se2 =(ImageView) convertView.findViewById(R.id.IV_se2);
                    break;
                case 55:
                    convertView = mInflater.inflate(R.layout.row_jugadoralineacion, null);
                    holder.IV_Logo =(ImageView) convertView.findViewById(R.id.iv_imagen);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombre);
                    holder.TV_NUMERO= (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_nombre2= (TextView) convertView.findViewById(R.id.tv_posicion);
                    holder.TV_GF= (TextView) convertView.findViewById(R.id.tv_1);
                    holder.TV_TA= (TextView) convertView.findViewById(R.id.tv_2);
                    holder.TV_TR= (TextView) convertView.findViewById(R.id.TV_3);
                    break;
                // Player line with three counters and two status icons; the icons are shown or
                // hidden per row at bind time.
                case 33:
                    convertView = mInflater.inflate(R.layout.row_match_partido, null);
                    holder.IV_imagen= (ImageView) convertView.findViewById(R.id.IV_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombrecorto);
                    holder.TV_pos = (TextView) convertView.findViewById(R.id.TV_posicion);
                    holder.TV_NUMERO= (TextView) convertView.findViewById(R.id.TV_NUMERO);
                    holder.TV_GF = (TextView) convertView.findViewById(R.id.TV_G);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_TA);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_TR);
                    holder.IV_se =(ImageView) convertView.findViewById(R.id.IV_se);
                    holder.IV_se2 =(ImageView) convertView.findViewById(R.id.IV_se2);
                    break;
                // Single text row; this is the row type Call_report fills with report reasons.
                case 39:
                    convertView = mInflater.inflate(R.layout.row_item_opciones, null);
                    holder.TV_nombre=(TextView) convertView.findViewById(R.id.TV_YO) ;
                    break;
                // Same field set as type 4 in a different layout.
                case 40:
                    convertView = mInflater.inflate(R.layout.row_partidos_jornada, null);
                    holder.TV_jornada= (TextView) convertView.findViewById(R.id.tv_jor);
                    holder.TV_fecha = (TextView) convertView.findViewById(R.id.TV_fecha);
                    holder.TV_lugar= (TextView) convertView.findViewById(R.id.TV_lugar);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_EQN1);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_EQ1);
                    holder.TV_nombre2 = (TextView) convertView.findViewById(R.id.TV_EQN2);
                    holder.IV_Logo2 = (ImageView) convertView.findViewById(R.id.IV_EQ2);
                    holder.TV_HEADER= (TextView) convertView.findViewById(R.id.TV_parcial);
                    break;
                // Same field set as type 7 in a different layout; the label view is looked up
                // twice with the same id.
                case 41:
                    convertView = mInflater.inflate(R.layout.row_partifos_terminados_jornadas, null);
                    holder.TV_jornada = (TextView) convertView.findViewById(R.id.tv_jor);
                    holder.TV_fecha = (TextView) convertView.findViewById(R.id.TV_fecha);
                    holder.TV_lugar= (TextView) convertView.findViewById(R.id.TV_lugar);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_EQN1);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_EQ1);
                    holder.TV_nombre2 = (TextView) convertView.findViewById(R.id.TV_EQN2);
                    holder.IV_Logo2 = (ImageView) convertView.findViewById(R.id.IV_EQ2);
                    holder.TV_GF = (TextView) convertView.findViewById(R.id.TV_G1);
                    holder.TV_GC = (TextView) convertView.findViewById(R.id.TV_G2);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_P1);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_P2);
                    holder.LL_l1 = (LinearLayout) convertView.findViewById(R.id.LL_WIN1);
                    holder.LL_l2 = (LinearLayout) convertView.findViewById(R.id.LL_WIN2);
                    holder.TV_jornada = (TextView) convertView.findViewById(R.id.tv_jor);
                    break;
                // Group label colored with SuperColor at inflation.
                case 51:
                    convertView = mInflater.inflate(R.layout.row_grupos, null);
                    holder.TV_nombreLargo= (TextView) convertView.findViewById(R.id.tv_grupo);
                   holder.TV_nombreLargo.setTextColor(Color.parseColor(SuperColor));
                    break;
                case 56:
                    convertView = mInflater.inflate(R.layout.row_ptsttt, null);
                    break;
                // Thirteen colored fields plus ten extra columns and a tappable area.
                case 60:
                    convertView = mInflater.inflate(R.layout.row_equipo_info_voli, null);
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.TV_JJ);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.TV_JG);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.TV_JE);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.TV_GP);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.TV_PP);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.TV_PTS);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_TA);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_TR);
                    holder.TV_GC = (TextView) convertView.findViewById(R.id.TV_GC);
                    holder.TV_GF = (TextView) convertView.findViewById(R.id.TV_GF);
                    holder.TV_MG = (TextView) convertView.findViewById(R.id.TV_MG);
                    holder.TV_COM = (TextView) convertView.findViewById(R.id.TV_COM);
                    holder.LL_l1 = (LinearLayout) convertView.findViewById(R.id.LL_sacota);
                    holder.TV_T1 = (TextView) convertView.findViewById(R.id.TV_ATV);
                    holder.TV_T2 = (TextView) convertView.findViewById(R.id.TV_SAV);
                    holder.TV_T3 = (TextView) convertView.findViewById(R.id.TV_BIV);
                    holder.TV_T4 = (TextView) convertView.findViewById(R.id.TV_TOTV);
                    holder.TV_T5 = (TextView) convertView.findViewById(R.id.TV_ESAV);
                    holder.TV_T6 = (TextView) convertView.findViewById(R.id.TV_EREV);
                    holder.TV_T7 = (TextView) convertView.findViewById(R.id.TV_EACV);
                    holder.TV_T8 = (TextView) convertView.findViewById(R.id.TV_EBIV);
                    holder.TV_T9 = (TextView) convertView.findViewById(R.id.TV_EDEV);
                    holder.TV_T10 = (TextView) convertView.findViewById(R.id.TV_EATV);
                    holder.TV_JJ.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JE.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GP.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_PP.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_PTS.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TA.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TR.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GC.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_GF.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_MG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_COM.setTextColor(Color.parseColor(SuperColor));

                    // The listener is set once at inflation and opens the same page for every row
                    // of this type.
                    holder.LL_l1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // WebViewActivity receives a fixed page address under the url extra.
                            Intent i = new Intent(Miactividad, WebViewActivity.class);
                            i.putExtra("url", "http://www.torneo.example/2016/APIRemote/equivalencias.php");
                            Miactividad.startActivity(i);
                        }
                    });
                    break;
                // Like the other layout row_estadisticasbb types, but the last two columns are
                // hidden at inflation instead of at bind time.
                case 27:
                    convertView = mInflater.inflate(R.layout.row_estadisticasbb, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_logo);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.tv_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                    holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                    holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                    holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                    holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                    holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                    holder.TV_PTS.setVisibility(View.GONE);
                    holder.TV_EXTRA= (TextView) convertView.findViewById(R.id.tv_extra);
                    holder.TV_EXTRA.setVisibility(View.GONE);
                    break;
                // Four named counters and nine extra columns, all colored with SuperColor at
                // inflation.
                case 61:
                    convertView = mInflater.inflate(R.layout.row_jugador_detalle_voli, null);
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.TV_JJ);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.TV_G);
                    holder.TV_TA = (TextView) convertView.findViewById(R.id.TV_TA);
                    holder.TV_TR = (TextView) convertView.findViewById(R.id.TV_TR);
                    holder.TV_T1= (TextView) convertView.findViewById(R.id.TV_OT);
                    holder.TV_T2= (TextView) convertView.findViewById(R.id.TV_ES);
                    holder.TV_T3= (TextView) convertView.findViewById(R.id.TV_ER);
                    holder.TV_T4= (TextView) convertView.findViewById(R.id.TV_EA);
                    holder.TV_T5= (TextView) convertView.findViewById(R.id.TV_EB);
                    holder.TV_T6= (TextView) convertView.findViewById(R.id.TV_ED);
                    holder.TV_T7= (TextView) convertView.findViewById(R.id.TV_EAT);
                    holder.TV_T8= (TextView) convertView.findViewById(R.id.TV_MG);
                    holder.TV_T9= (TextView) convertView.findViewById(R.id.TV_COM);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.IV_TEAM);
                    holder.IV_imagen= (ImageView) convertView.findViewById(R.id.IV_IMAGEN);
                    holder.TV_JJ.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_JG.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TA.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_TR.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T1.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T2.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T3.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T4.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T5.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T6.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T7.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T8.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_T9.setTextColor(Color.parseColor(SuperColor));
                    break;
                // Five value columns, two mapped to TV_T1 and TV_T2 and three to the named fields.
                case 64:
                    convertView = mInflater.inflate(R.layout.row_jugadoresestadisticas_volb_popu, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_imagen);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_nombre2= (TextView) convertView.findViewById(R.id.tv_posicion);
                    holder.TV_T1 = (TextView) convertView.findViewById(R.id.tv_1);
                    holder.TV_T2 = (TextView) convertView.findViewById(R.id.tv_2);
                    holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_3);
                    holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_4);
                    holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_5);
                    break;
                // Seven value columns mapped to TV_T1..TV_T7.
                case 63:
                    convertView = mInflater.inflate(R.layout.row_jugadoresestadisticas_volb_errores, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_imagen);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_nombre2= (TextView) convertView.findViewById(R.id.tv_posicion);
                    holder.TV_T1 = (TextView) convertView.findViewById(R.id.tv_1);
                    holder.TV_T2 = (TextView) convertView.findViewById(R.id.tv_2);
                    holder.TV_T3 = (TextView) convertView.findViewById(R.id.tv_3);
                    holder.TV_T4 = (TextView) convertView.findViewById(R.id.tv_4);
                    holder.TV_T5 = (TextView) convertView.findViewById(R.id.tv_5);
                    holder.TV_T6 = (TextView) convertView.findViewById(R.id.tv_6);
                    holder.TV_T7 = (TextView) convertView.findViewById(R.id.tv_7);
                    break;
                // Six value columns mapped to TV_T1..TV_T6.
                case 62:
                    convertView = mInflater.inflate(R.layout.row_jugadoresestadisticas_volb, null);
                    holder.IV_Logo= (ImageView) convertView.findViewById(R.id.iv_imagen);
                    holder.TV_nombre= (TextView) convertView.findViewById(R.id.TV_nombre);
                    holder.TV_NUMERO = (TextView) convertView.findViewById(R.id.TV_numero);
                    holder.TV_NUMERO.setTextColor(Color.parseColor(SuperColor));
                    holder.TV_nombre2= (TextView) convertView.findViewById(R.id.tv_posicion);
                    holder.TV_T1 = (TextView) convertView.findViewById(R.id.tv_1);
                    holder.TV_T2 = (TextView) convertView.findViewById(R.id.tv_2);
                    holder.TV_T3 = (TextView) convertView.findViewById(R.id.tv_3);
                    holder.TV_T4 = (TextView) convertView.findViewById(R.id.tv_4);
                    holder.TV_T5 = (TextView) convertView.findViewById(R.id.tv_5);
                    holder.TV_T6 = (TextView) convertView.findViewById(R.id.tv_6);
                    break;
                default:

                break;
            }
            // The holder rides on the view as its tag, so a reused view brings its lookups with
            // it.
            convertView.setTag(holder);
        } else {
            // A reused view was inflated for this same type, so its holder already has the fields
            // the bind case below needs.
            holder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for both new and reused views, so each case must set every value and
        // visibility it depends on, or a reused view shows the previous row's state.
        switch (IDTILE) {
            case 24:
                // The row's JSON is loaded into the shared parser before any field read in this
                // case.
                JGETTER.setJson(mData.get(position));
                // colorfondo must be a string Color.parseColor accepts; otherwise the exception
                // leaves getView.
                holder.LL_l1.setBackgroundColor(Color.parseColor(JGETTER.GETTER("colorfondo")));
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                // Categories 5 and 6 fill and show all ten columns, including gfpequ and difequ.
                // The break inside the if leaves the switch and skips the eight-column mapping
                // below.
                if (JGETTER.GETTER("icat").equals("5") || JGETTER.GETTER("icat").equals("6")) {
                    holder.TV_T9.setVisibility(View.VISIBLE);
                    holder.TV_T10.setVisibility(View.VISIBLE);
                    holder.TV_T1.setText(JGETTER.GETTER("jjequ"));
                    holder.TV_T2.setText(JGETTER.GETTER("jgequ"));
                    holder.TV_T3.setText(JGETTER.GETTER("jpequ"));
                    holder.TV_T4.setText(JGETTER.GETTER("gpequ"));
                    holder.TV_T5.setText(JGETTER.GETTER("ppequ"));
                    holder.TV_T6.setText(JGETTER.GETTER("gfequ"));
                    holder.TV_T7.setText(JGETTER.GETTER("gcequ"));
                    holder.TV_T8.setText(JGETTER.GETTER("ptsequ"));
                    holder.TV_T9.setText(JGETTER.GETTER("gfpequ"));
                    holder.TV_T10.setText(JGETTER.GETTER("difequ"));
                    break;
                }
                // Other categories use eight columns, with jeequ in the third; the last two are
                // hidden here because a reused view may have shown them for a category 5 or 6 row.
                // Example: icat "3" puts jjequ, jgequ, jeequ, jpequ, gpequ, ppequ, gfequ and
                // ptsequ into TV_T1..TV_T8.
                holder.TV_T1.setText(JGETTER.GETTER("jjequ"));
                holder.TV_T2.setText(JGETTER.GETTER("jgequ"));
                holder.TV_T3.setText(JGETTER.GETTER("jeequ"));
                holder.TV_T4.setText(JGETTER.GETTER("jpequ"));
                holder.TV_T5.setText(JGETTER.GETTER("gpequ"));
                holder.TV_T6.setText(JGETTER.GETTER("ppequ"));
                holder.TV_T7.setText(JGETTER.GETTER("gfequ"));
                holder.TV_T8.setText(JGETTER.GETTER("ptsequ"));
                holder.TV_T9.setVisibility(View.GONE);
                holder.TV_T10.setVisibility(View.GONE);
                break;
            // Fills the three visible columns from valor1..valor3 and colors the whole row from
            // colorfondo.
            case 25:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                holder.TV_JJ.setText(JGETTER.GETTER("valor1"));
                holder.TV_JG.setText(JGETTER.GETTER("valor2"));
                holder.TV_JE.setText(JGETTER.GETTER("valor3"));
                holder.LL_l1.setBackgroundColor(Color.parseColor(JGETTER.GETTER("colorfondo")));
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;
            // The position text joins the position name, pos and a team suffix. Example:
            // nombreposicionjug "Def", pos "2", nombrecortoequ "ABC" gives "Def2 (ABC)"; an empty
            // team short name drops the suffix.
            case 26:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrejug"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("playerajug"));
                String equipo26 = "";
                // The suffix is added only for a non-empty team short name, so rows without a team
                // show no empty parentheses.
                if (!(JGETTER.GETTER("nombrecortoequ").equals(""))) {
                    equipo26 = " (" + JGETTER.GETTER("nombrecortoequ") + ")";
                }
                holder.TV_nombre2.setText(JGETTER.GETTER("nombreposicionjug") + JGETTER.GETTER("pos") + equipo26);
                holder.TV_JJ.setText(JGETTER.GETTER("jjjug"));
                holder.TV_GF.setText(JGETTER.GETTER("golesjug"));
                runPicaso(JGETTER.GETTER("imagenjug"), holder.IV_Logo);
                break;
            // Text and text color both come from the row; the color must parse or getView throws.
            case 28:
                JGETTER.setJson(mData.get(position));
                holder.TV_TA.setText(JGETTER.GETTER("texto"));
                holder.TV_TA.setTextColor(Color.parseColor(JGETTER.GETTER("color")));
                break;
            case 29:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombreusuario"));
                runPicaso(JGETTER.GETTER("imagenusuario"), holder.IV_imagen);
                break;
            // Reads several fields straight from the JSON object with getString, which throws on a
            // missing key; the catch below logs it and the row keeps whatever was already set.
            case 30:
                try {
                    JGETTER.setJson(mData.get(position));
                    // modotmm "0" or "2" shows the logo; any other value keeps its space with
                    // INVISIBLE.
                    if (mData.get(position).getString("modotmm").equals("0")) {
                        holder.IV_Logo.setVisibility(View.VISIBLE);
                        runPicaso(JGETTER.GETTER("logoequ"), holder.IV_Logo);
                    } else if (mData.get(position).getString("modotmm").equals("2")) {
                        holder.IV_Logo.setVisibility(View.VISIBLE);
                        runPicaso(JGETTER.GETTER("logoequ"), holder.IV_Logo);
                    } else {
                        holder.IV_Logo.setVisibility(View.INVISIBLE);
                    }
                    // The icon is loaded in every mode, after the logo choice.
                    runPicaso(JGETTER.GETTER("iconotmm"), holder.IV_Logo2);
                    holder.TV_jornada.setText(mData.get(position).getString("descripcionmxm"));
                    // modovista picks the text layout. "minimo" shows the type name and first
                    // player; "maximo" shows the comment with both lines; "maximo2" shows only the
                    // comment and collapses the second line.
                    if (mData.get(position).getString("modovista").equals("minimo")) {
                        holder.TV_nombre.setText(mData.get(position).getString("nombretmm") + ". "
                                + mData.get(position).getString("nombrejug1"));
                        // substitution: player in and player out
                        if (mData.get(position).getString("itmmmxm").equals("2")) {
                            // Example: nombretmm "Cambio", nombrejug1 "A", nombrejug2 "B" gives
                            // "Cambio. Entra A y sale B", replacing the text set just above.
                            holder.TV_nombre.setText(mData.get(position).getString("nombretmm") + ". Entra "
                                    + mData.get(position).getString("nombrejug1") + " y sale "
                                    + mData.get(position).getString("nombrejug2"));
                        }
                        holder.TV_jornada.setVisibility(View.VISIBLE);
                    } else if (mData.get(position).getString("modovista").equals("maximo")) {
                        holder.TV_nombre.setText(mData.get(position).getString("comentariomxm"));
                        holder.TV_nombre.setVisibility(View.VISIBLE);
                        holder.TV_jornada.setVisibility(View.VISIBLE);
                    } else if (mData.get(position).getString("modovista").equals("maximo2")) {
                        holder.TV_nombre.setText(mData.get(position).getString("comentariomxm"));
                        holder.TV_jornada.setText("");
                        holder.TV_jornada.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.e("fallo goles partido", e.toString());
                }
                break;
            // IV_se shows when smat is "1"; IV_se2 shows only when emat is "2" and smat is "0".
            // Example: smat "0", emat "2" shows only IV_se2; smat "1", emat "2" shows only IV_se.
            case 33:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrejug"));
                holder.TV_pos.setText(JGETTER.GETTER("nombreposicionjug"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("playerajug"));
                holder.TV_GF.setText(JGETTER.GETTER("gmat"));
                holder.TV_TA.setText(JGETTER.GETTER("amarillasmat"));
                holder.TV_TR.setText(JGETTER.GETTER("rojasmat"));
                if (JGETTER.GETTER("smat").equals("1")) {
                    holder.IV_se.setVisibility(View.VISIBLE);
                } else {
                    holder.IV_se.setVisibility(View.GONE);
                }
                if (JGETTER.GETTER("emat").equals("2") && JGETTER.GETTER("smat").equals("0")) {
                    holder.IV_se2.setVisibility(View.VISIBLE);
                } else {
                    holder.IV_se2.setVisibility(View.GONE);
                }
                runPicaso(JGETTER.GETTER("imagenjug"), holder.IV_imagen);
                break;
            // The text is parsed as HTML; a missing texto key throws inside the try, so the two
            // images are skipped for that row.
            case 34:
                JGETTER.setJson(mData.get(position));
                try {
                    holder.TV_nombre.setText(Html.fromHtml(mData.get(position).getString("texto")));
                    runPicaso(JGETTER.GETTER("logoequ"), holder.IV_Logo);
                    runPicaso(JGETTER.GETTER("playeraequ"), holder.IV_imagen);
                } catch (Exception e) {
                    Log.e("fallo playera", e.toString());
                }
                break;
            // Example: fechajue "10/03", horajue "18:00" gives "10/03 18:00hrs" with no space
            // before hrs.
            case 4:
                JGETTER.setJson(mData.get(position));
                holder.TV_fecha.setText(JGETTER.GETTER("fechajue") + " " + JGETTER.GETTER("horajue") + "hrs");
                holder.TV_lugar.setText(JGETTER.GETTER("nombreest"));

                String IMG1 = JGETTER.GETTER("logoequ1");
                String IMG2 = JGETTER.GETTER("logoequ2");
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ1"));
                holder.TV_nombre2.setText(JGETTER.GETTER("nombrecortoequ2"));
                holder.TV_HEADER.setText(JGETTER.GETTER("parcialjue"));
                runPicaso(IMG1,holder.IV_Logo);
                runPicaso(IMG2,holder.IV_Logo2);
                // The label background takes the row's category color, falling back to Supericat
                // when icat is empty.
                holder.TV_jornada.setBackgroundColor(Color.parseColor(Colorlelemnto(JGETTER.GETTER("icat"))));
                holder.TV_jornada.setText(JGETTER.GETTER("nombrejor"));
                break;
            // Names, scores, penalty scores, winner markers, label, date or sets, and logos, with
            // visibility decided per row.
            case 7:
                JGETTER.setJson(mData.get(position));
                String IMG11 = JGETTER.GETTER("logoequ1");
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ1"));
                String IMG22 = JGETTER.GETTER("logoequ2");
                holder.TV_nombre2.setText(JGETTER.GETTER("nombrecortoequ2"));
                holder.TV_GC.setText(JGETTER.GETTER("golesequipo2jue"));
                holder.TV_GF.setText(JGETTER.GETTER("golesequipo1jue"));
                holder.TV_jornada.setBackgroundColor(Color.parseColor(Colorlelemnto(JGETTER.GETTER("icat"))));
                holder.TV_jornada.setText(JGETTER.GETTER("nombrejor"));
                // The score color is set in its own try, so a color that fails to parse leaves the
                // scores in their old color without stopping the row.
                try {
                    String color = Colorlelemnto(JGETTER.GETTER("icat"));
                    holder.TV_GC.setTextColor(Color.parseColor(color));
                    holder.TV_GF.setTextColor(Color.parseColor(color));
                }catch(Exception e){}
                holder.TV_TR.setText(JGETTER.GETTER("golespenalesequipo1jue"));
                holder.TV_TA.setText(JGETTER.GETTER("golespenalesequipo2jue"));
                //verificamos si existen juegos por penales o no
                int penales = 0;
                int penales2 = 0;
                int GFXD = 0;
                int GCXD = 0;
                // All four counts are parsed in one try in this order, so a non-numeric goal count
                // stops before the penalty counts are read and leaves both penalties at 0.
                try {
                    GFXD = Integer.parseInt(JGETTER.GETTER("golesequipo1jue"));
                    GCXD = Integer.parseInt(JGETTER.GETTER("golesequipo2jue"));
                    penales = Integer.parseInt(JGETTER.GETTER("golespenalesequipo1jue"));
                    penales2 = Integer.parseInt(JGETTER.GETTER("golespenalesequipo2jue"));
                } catch (Exception e) {
                }
                // Example: penalties "0" and "0" hide both penalty views but keep their space; "4"
                // and "3" show both. INVISIBLE rather than GONE keeps the score layout from
                // shifting.
                if (penales == 0 && penales2 == 0) {
                    holder.TV_TR.setVisibility(View.INVISIBLE);
                    holder.TV_TA.setVisibility(View.INVISIBLE);
                } else {
                    holder.TV_TR.setVisibility(View.VISIBLE);
                    holder.TV_TA.setVisibility(View.VISIBLE);
                }
                // Each winner marker shows only when its flag is exactly "1"; both can be shown or
                // both hidden.
                if (JGETTER.GETTER("equ1ganador").equals("1")) {
                    holder.LL_l1.setVisibility(View.VISIBLE);
                } else {
                    holder.LL_l1.setVisibility(View.GONE);
                }
                if (JGETTER.GETTER("equ2ganador").equals("1")) {
                    holder.LL_l2.setVisibility(View.VISIBLE);
                } else {
                    holder.LL_l2.setVisibility(View.GONE);
                }
                // Category 5 puts the set scores where the date goes. The venue line is left empty
                // in that branch.
                if(JGETTER.GETTER("icat").equals("5")){
                    holder.TV_fecha.setText(JGETTER.GETTER("sets"));
                    holder.TV_lugar.setText("");
                }else {
                    holder.TV_fecha.setText(JGETTER.GETTER("fechajue") + " " + JGETTER.GETTER("horajue"));
                    holder.TV_lugar.setText(JGETTER.GETTER("nombreest"));
                }
                runPicaso(IMG11,holder.IV_Logo);
                runPicaso(IMG22,holder.IV_Logo2);
                break;
            // Same binding as type 4 for its own layout, including the "hrs" suffix.
            case 40:
                JGETTER.setJson(mData.get(position));
                holder.TV_fecha.setText(JGETTER.GETTER("fechajue") + " " + JGETTER.GETTER("horajue") + "hrs");
                holder.TV_lugar.setText(JGETTER.GETTER("nombreest"));

                String IMG111 = JGETTER.GETTER("logoequ1");
                String IMG222 = JGETTER.GETTER("logoequ2");
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ1"));
                holder.TV_nombre2.setText(JGETTER.GETTER("nombrecortoequ2"));
                holder.TV_HEADER.setText(JGETTER.GETTER("parcialjue"));
                holder.TV_jornada.setBackgroundColor(Color.parseColor(Colorlelemnto(JGETTER.GETTER("icat"))));
                holder.TV_jornada.setText(JGETTER.GETTER("nombrejor"));

                runPicaso(IMG111,holder.IV_Logo);
                runPicaso(IMG222,holder.IV_Logo2);
                break;
            // Uses fecha and hora with " hrs" after a space, and local and visita for names and
            // logos.
            case 65:
                JGETTER.setJson(mData.get(position));
                holder.TV_fecha.setText(JGETTER.GETTER("fecha") + " " + JGETTER.GETTER("hora") + " hrs");
                holder.TV_lugar.setText(JGETTER.GETTER("nombreest"));

                String IMGA1 = JGETTER.GETTER("logolocal");
                String IMGA2 = JGETTER.GETTER("logovisita");
                holder.TV_nombre.setText(JGETTER.GETTER("local"));
                holder.TV_nombre2.setText(JGETTER.GETTER("visita"));
                holder.TV_HEADER.setText(JGETTER.GETTER("parcialjue"));
                runPicaso(IMGA1,holder.IV_Logo);
                runPicaso(IMGA2,holder.IV_Logo2);
                break;
            // Like type 7 without the category 5 sets line; the first name gets "_" appended.
            case 41:
                JGETTER.setJson(mData.get(position));
                String IMG111Z = JGETTER.GETTER("logoequ1");
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ1")+"_");
                String IMG222Z = JGETTER.GETTER("logoequ2");
                holder.TV_nombre2.setText(JGETTER.GETTER("nombrecortoequ2"));
                holder.TV_GC.setText(JGETTER.GETTER("golesequipo2jue"));
                holder.TV_GF.setText(JGETTER.GETTER("golesequipo1jue"));

                holder.TV_TR.setText(JGETTER.GETTER("golespenalesequipo1jue"));
                holder.TV_TA.setText(JGETTER.GETTER("golespenalesequipo2jue"));
                int penales2C = 0;
                int penalesC = 0;
                // The goal counts are parsed but not used; only the penalty counts decide
                // visibility below, and a parse failure leaves both at 0.
                try {
                    int GFXDXD = Integer.parseInt(JGETTER.GETTER("golesequipo1jue"));
                    int GCXDXD = Integer.parseInt(JGETTER.GETTER("golesequipo2jue"));
                    penalesC = Integer.parseInt(JGETTER.GETTER("golespenalesequipo1jue"));
                    penales2C = Integer.parseInt(JGETTER.GETTER("golespenalesequipo2jue"));
                } catch (Exception e) {
                }
                try{
                    String coloR = Colorlelemnto(JGETTER.GETTER("icat"));
                    holder.TV_GC.setTextColor(Color.parseColor(coloR));
                    holder.TV_GF.setTextColor(Color.parseColor(coloR));
                }catch(Exception e){}
                // Both penalties 0 hides both penalty views while keeping their space.
                if (penalesC == 0 && penales2C == 0) {
                    holder.TV_TR.setVisibility(View.INVISIBLE);
                    holder.TV_TA.setVisibility(View.INVISIBLE);


                } else {
                    holder.TV_TR.setVisibility(View.VISIBLE);
                    holder.TV_TA.setVisibility(View.VISIBLE);
                }

                if (JGETTER.GETTER("equ1ganador").equals("1")) {
                    holder.LL_l1.setVisibility(View.VISIBLE);
                } else {
                    holder.LL_l1.setVisibility(View.GONE);
                }
                if (JGETTER.GETTER("equ2ganador").equals("1")) {
                    holder.LL_l2.setVisibility(View.VISIBLE);
                } else {
                    holder.LL_l2.setVisibility(View.GONE);
                }
                holder.TV_jornada.setBackgroundColor(Color.parseColor(Colorlelemnto(JGETTER.GETTER("icat"))));
                holder.TV_jornada.setText(JGETTER.GETTER("nombrejor"));
                holder.TV_fecha.setText(JGETTER.GETTER("fechajue") + " " + JGETTER.GETTER("horajue"));
                holder.TV_lugar.setText(JGETTER.GETTER("nombreest"));
                runPicaso(IMG111Z,holder.IV_Logo);
                runPicaso(IMG222Z,holder.IV_Logo2);
                break;
            // Example: carrerajug "X" and semestrejug "3" show "Carrera: X" and "Semestre: 3".
            case 42:
                JGETTER.setJson(mData.get(position));
                holder.TV_jornada.setText(JGETTER.GETTER("nombreequ"));
                holder.TV_NUMERO.setText("Carrera: " + JGETTER.GETTER("carrerajug"));
                holder.TV_nombre.setText("Semestre: " + JGETTER.GETTER("semestrejug"));
                break;
            // The band always takes the category color; the whole header only does so on the home
            // list.
            case 3:
                JGETTER.setJson(mData.get(position));
                holder.TV_HEADER.setText(JGETTER.GETTER("label_header"));
                holder.TV_pos.setText(JGETTER.GETTER("label_boton"));
                String itemcat = JGETTER.GETTER("icat");
                String colortipo = Colorlelemnto(JGETTER.GETTER("icat"));
                holder.LL_l2.setBackgroundColor(Color.parseColor(colortipo));
                // Example: inhome true and icat "3" give "#ff6600" to both areas; icat "" or "0",
                // or inhome false, leave the header "#494646" while the band still uses
                // Colorlelemnto, which for "" falls back to Supericat.
                if(inhome && !(itemcat.equals("") || itemcat.equals("0"))  ){
                    holder.LL_l1.setBackgroundColor(Color.parseColor(colortipo));
                }else{
                    holder.LL_l1.setBackgroundColor(Color.parseColor("#494646"));
                }

                break;
            // Long name and logo.
            case 10:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombreLargo.setText(JGETTER.GETTER("nombreequ"));
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;
            // Name, logo and a background color from colorfondo that must parse.
            case 59:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombreequ"));
                holder.LL_l1.setBackgroundColor(Color.parseColor(JGETTER.GETTER("colorfondo")));
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;
            // Thirteen values copied straight into the fields looked up for type 11.
            case 11:
                JGETTER.setJson(mData.get(position));
                holder.TV_JJ.setText(JGETTER.GETTER("jjequ"));
                holder.TV_JG.setText(JGETTER.GETTER("jgequ"));
                holder.TV_JE.setText(JGETTER.GETTER("jeequ"));
                holder.TV_JP.setText(JGETTER.GETTER("jpequ"));
                holder.TV_GP.setText(JGETTER.GETTER("gpequ"));
                holder.TV_PP.setText(JGETTER.GETTER("ppequ"));
                holder.TV_PTS.setText(JGETTER.GETTER("ptsequ"));
                holder.TV_GF.setText(JGETTER.GETTER("gfequ"));
                holder.TV_GC.setText(JGETTER.GETTER("gcequ"));
                holder.TV_TA.setText(JGETTER.GETTER("amarillasequ"));
                holder.TV_TR.setText(JGETTER.GETTER("rojasequ"));
                holder.TV_COM.setText(JGETTER.GETTER("tcomentarios"));
                holder.TV_MG.setText(JGETTER.GETTER("tgusta"));
                break;

            // Fields are filled from other keys than their names suggest: jpequ goes to TV_JE,
            // gfpequ to TV_TA and difequ to TV_TR, while TV_JP is not used.
            case 60:
                JGETTER.setJson(mData.get(position));
                holder.TV_JJ.setText(JGETTER.GETTER("jjequ"));
                holder.TV_JG.setText(JGETTER.GETTER("jgequ"));
                holder.TV_GP.setText(JGETTER.GETTER("gpequ"));
                holder.TV_PP.setText(JGETTER.GETTER("ppequ"));
                holder.TV_PTS.setText(JGETTER.GETTER("ptsequ"));
                holder.TV_GF.setText(JGETTER.GETTER("gfequ"));
                holder.TV_GC.setText(JGETTER.GETTER("gcequ"));
                holder.TV_COM.setText(JGETTER.GETTER("tcomentarios"));
                holder.TV_MG.setText(JGETTER.GETTER("tgusta"));
                holder.TV_JE.setText(JGETTER.GETTER("jpequ"));
                holder.TV_TA.setText(JGETTER.GETTER("gfpequ"));
                holder.TV_TR.setText(JGETTER.GETTER("difequ"));
                holder.TV_T1.setText(JGETTER.GETTER("tc_a"));
                holder.TV_T2.setText(JGETTER.GETTER("tc_r"));
                holder.TV_T3.setText(JGETTER.GETTER("tc_p"));
                holder.TV_T4.setText(JGETTER.GETTER("tc2_a"));
                holder.TV_T5.setText(JGETTER.GETTER("tc2_r"));
                holder.TV_T6.setText(JGETTER.GETTER("tc2_p"));
                holder.TV_T7.setText(JGETTER.GETTER("tc3_a"));
                holder.TV_T8.setText(JGETTER.GETTER("tc3_r"));
                holder.TV_T9.setText(JGETTER.GETTER("tc3_p"));
                holder.TV_T10.setText(JGETTER.GETTER("tl_a"));
                break;
            // Seven columns filled; the last two were hidden at inflation.
            case 27:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                holder.TV_JJ.setText(JGETTER.GETTER("jjequ"));
                holder.TV_JG.setText(JGETTER.GETTER("ptsequ"));
                holder.TV_JE.setText(JGETTER.GETTER("pts"));
                holder.TV_JP.setText(JGETTER.GETTER("ptsc"));
                holder.TV_GP.setText(JGETTER.GETTER("tc_a"));
                holder.TV_PP.setText(JGETTER.GETTER("tc_r"));
                holder.TV_DIF.setText(JGETTER.GETTER("tc_p"));
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;
            // Nine columns from the tc2, tc3 and tl keys; the extra column is made visible here.
            case 44:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                holder.TV_JJ.setText(JGETTER.GETTER("tc2_a"));
                holder.TV_JG.setText(JGETTER.GETTER("tc2_r"));
                holder.TV_JE.setText(JGETTER.GETTER("tc2_p"));
                holder.TV_JP.setText(JGETTER.GETTER("tc3_a"));
                holder.TV_GP.setText(JGETTER.GETTER("tc3_r"));
                holder.TV_PP.setText(JGETTER.GETTER("tc3_p"));
                holder.TV_DIF.setText(JGETTER.GETTER("tl_a"));
                holder.TV_PTS.setText(JGETTER.GETTER("tl_r"));
                holder.TV_EXTRA.setText(JGETTER.GETTER("tl_p"));
                holder.TV_EXTRA.setVisibility(View.VISIBLE);
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                // The literal "nada" means no logo: the image is made INVISIBLE so the columns
                // keep their place.
                if (JGETTER.GETTER("logoequ").equals("nada")) {
                    holder.IV_Logo.setVisibility(View.INVISIBLE);
                }
                break;
            // Fills only the three columns left visible at inflation.
            case 37:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                holder.TV_JJ.setText(JGETTER.GETTER("jjequ"));
                holder.TV_JG.setText(JGETTER.GETTER("tcomentarios"));
                holder.TV_JE.setText(JGETTER.GETTER("tgusta"));
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;
            // Shows the reason name of a report option.
            case 39:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombretrep"));
                break;
            // Four columns shown, the other five hidden here at bind time.
            case 57:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                holder.TV_JJ.setText(JGETTER.GETTER("pts"));
                holder.TV_JG.setText(JGETTER.GETTER("tc_a"));
                holder.TV_JE.setText(JGETTER.GETTER("tc_r"));
                holder.TV_JP.setText(JGETTER.GETTER("tc_p"));
                holder.TV_GP.setVisibility(View.GONE);
                holder.TV_PP.setVisibility(View.GONE);
                holder.TV_DIF.setVisibility(View.GONE);
                holder.TV_PTS.setVisibility(View.GONE);
                holder.TV_EXTRA.setVisibility(View.GONE);
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                if (JGETTER.GETTER("logoequ").equals("nada")) {
                    holder.IV_Logo.setVisibility(View.INVISIBLE);
                }
                break;
            // Nine columns from their own keys, with two sentinel values that hide parts of the
            // row.
            case 45:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                holder.TV_JJ.setText(JGETTER.GETTER("jjequ"));
                holder.TV_JG.setText(JGETTER.GETTER("asis"));
                holder.TV_JE.setText(JGETTER.GETTER("rd"));
                holder.TV_JP.setText(JGETTER.GETTER("ro"));
                holder.TV_GP.setText(JGETTER.GETTER("top"));
                holder.TV_PP.setText(JGETTER.GETTER("rb"));

                holder.TV_DIF.setText(JGETTER.GETTER("tp"));
                holder.TV_PTS.setText(JGETTER.GETTER("fpc"));
                holder.TV_EXTRA.setText(JGETTER.GETTER("fpd"));
                holder.TV_EXTRA.setVisibility(View.VISIBLE);
                // jjequ "xxx" hides the first column; "nada" for the logo hides both the logo and
                // that column.
                if (JGETTER.GETTER("jjequ").equals("xxx")) {
                    holder.TV_JJ.setVisibility(View.GONE);
                }
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                if (JGETTER.GETTER("logoequ").equals("nada")) {
                    holder.IV_Logo.setVisibility(View.INVISIBLE);
                    holder.TV_JJ.setVisibility(View.GONE);
                }
                break;
            // Nine columns filled from their own keys, all visible.
            case 46:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                // The column views are looked up again on every bind; the ids match the inflate
                // case, so the holder ends up with the same views.
                holder.TV_JJ = (TextView) convertView.findViewById(R.id.tv_jj);
                holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                holder.TV_GP = (TextView) convertView.findViewById(R.id.tv_gp);
                holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                holder.TV_EXTRA = (TextView) convertView.findViewById(R.id.tv_extra);
                holder.TV_JJ.setText(JGETTER.GETTER("ppp"));
                holder.TV_JG.setText(JGETTER.GETTER("pz"));
                holder.TV_JE.setText(JGETTER.GETTER("pso"));
                holder.TV_JP.setText(JGETTER.GETTER("pc"));
                holder.TV_GP.setText(JGETTER.GETTER("pb"));
                holder.TV_PP.setText(JGETTER.GETTER("mv"));
                holder.TV_DIF.setText(JGETTER.GETTER("mra"));
                holder.TV_PTS.setText(JGETTER.GETTER("cv"));
                holder.TV_EXTRA.setText(JGETTER.GETTER("ve"));
                holder.TV_EXTRA.setVisibility(View.VISIBLE);
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                if (JGETTER.GETTER("logoequ").equals("nada")) {
                    holder.IV_Logo.setVisibility(View.INVISIBLE);
                }
                break;
            // Copies table values into the type 11 style fields under other keys, such as pts into
            // TV_JP and tc3 values into TV_MG and TV_COM.
            case 47:
                JGETTER.setJson(mData.get(position));
                holder.TV_PTS.setText(JGETTER.GETTER("ptsequ"));
                holder.TV_JJ.setText(JGETTER.GETTER("jjequ"));
                holder.TV_JG.setText(JGETTER.GETTER("jgequ"));
                holder.TV_JE.setText(JGETTER.GETTER("jpequ"));
                holder.TV_JP.setText(JGETTER.GETTER("pts"));
                holder.TV_GP.setText(JGETTER.GETTER("tc_a"));
                holder.TV_PP.setText(JGETTER.GETTER("tc_r"));
                holder.TV_GF.setText(JGETTER.GETTER("tl_a"));
                holder.TV_GC.setText(JGETTER.GETTER("tl_r"));
                holder.TV_TA.setText(JGETTER.GETTER("tc2_a"));
                holder.TV_TR.setText(JGETTER.GETTER("tc2_r"));
                holder.TV_MG.setText(JGETTER.GETTER("tc3_a"));
                holder.TV_COM.setText(JGETTER.GETTER("tc3_r"));
                break;
            // Group short name.
            case 51:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombreLargo.setText(JGETTER.GETTER("nombrecortogru"));
                break;
            // Label from the jornada field; the color band is not changed here.
            case 13:
                JGETTER.setJson(mData.get(position));
                holder.TV_jornada.setText(JGETTER.GETTER("jornada"));
                break;
            // Label from nombrejor.
            case 14:
                JGETTER.setJson(mData.get(position));
                holder.TV_jornada.setText(JGETTER.GETTER("nombrejor"));
                break;
            // Six counters, player image and team logo.
            case 12:
                JGETTER.setJson(mData.get(position));
                holder.TV_JJ.setText(JGETTER.GETTER("jjjug"));
                holder.TV_JG.setText(JGETTER.GETTER("golesjug"));
                holder.TV_TA.setText(JGETTER.GETTER("amarillasjug"));
                holder.TV_TR.setText(JGETTER.GETTER("rojasjug"));
                holder.TV_MG.setText(JGETTER.GETTER("tgusta"));
                holder.TV_COM.setText(JGETTER.GETTER("tcomentarios"));
                runPicaso(JGETTER.GETTER("imagenjug"),holder.IV_imagen);
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;

            // Same fields as type 12 filled from pts and the tc and tl keys.
            case 54:
                JGETTER.setJson(mData.get(position));
                holder.TV_JJ.setText(JGETTER.GETTER("jjjug"));
                holder.TV_JG.setText(JGETTER.GETTER("pts"));
                holder.TV_TA.setText(JGETTER.GETTER("tc_a"));
                holder.TV_TR.setText(JGETTER.GETTER("tl_a"));
                holder.TV_MG.setText(JGETTER.GETTER("tc2_a"));
                holder.TV_COM.setText(JGETTER.GETTER("tc3_a"));
                runPicaso(JGETTER.GETTER("imagenjug"),holder.IV_imagen);
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;

            // Four counters and nine extra columns, then the two images.
            case 61:
                JGETTER.setJson(mData.get(position));
                holder.TV_JJ.setText(JGETTER.GETTER("jjjug"));
                holder.TV_JG.setText(JGETTER.GETTER("pts"));
                holder.TV_TA.setText(JGETTER.GETTER("masmenos"));
                holder.TV_TR.setText(JGETTER.GETTER("tc_p"));
                holder.TV_T1.setText(JGETTER.GETTER("fpd"));
                holder.TV_T2.setText(JGETTER.GETTER("fpc"));
                holder.TV_T3.setText(JGETTER.GETTER("tp"));
                holder.TV_T4.setText(JGETTER.GETTER("tc3_a"));
                holder.TV_T5.setText(JGETTER.GETTER("tc3_r"));
                holder.TV_T6.setText(JGETTER.GETTER("tc3_p"));
                holder.TV_T7.setText(JGETTER.GETTER("tl_a"));
                holder.TV_T8.setText(JGETTER.GETTER("tgusta"));
                holder.TV_T9.setText(JGETTER.GETTER("tcomentarios"));

                runPicaso(JGETTER.GETTER("imagenjug"), holder.IV_imagen);
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;
            // tipotimeline "popularesJugaVB" fills the three columns from valor1..valor3; any
            // other value shows valor2 first and valor3 third.
            case 64:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrecortoequ"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("numered"));
                if (JGETTER.GETTER("tipotimeline").equals("popularesJugaVB")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("valor1"));
                    holder.TV_JG.setText(JGETTER.GETTER("valor2"));
                    holder.TV_JE.setText(JGETTER.GETTER("valor3"));
                } else {
                    holder.TV_JJ.setText(JGETTER.GETTER("valor2"));
                    holder.TV_JG.setText(JGETTER.GETTER(""));
                    holder.TV_JE.setText(JGETTER.GETTER("valor3"));
                }
                runPicaso(JGETTER.GETTER("logoequ"), holder.IV_Logo);
                break;
            // Three counters from pts, masmenos and asis.
            case 55:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrejug"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("playerajug"));
                holder.TV_nombre2.setText(JGETTER.GETTER("nombreposicionjug"));
                holder.TV_GF.setText(JGETTER.GETTER("pts"));
                holder.TV_TA.setText(JGETTER.GETTER("masmenos"));
                holder.TV_TR.setText(JGETTER.GETTER("asis"));
                runPicaso( JGETTER.GETTER("imagenjug"),holder.IV_Logo);
                break;

            // Player line with three counters and the same status icon rule as type 33, but the
            // name comes from nombreponer.
            case 43:
                JGETTER.setJson(mData.get(position));

                holder.TV_nombre.setText(JGETTER.GETTER("nombreponer"));
                holder.TV_NUMERO.setText( JGETTER.GETTER("playerajug"));
                holder.TV_nombre2.setText(JGETTER.GETTER("nombreposicionjug"));
                holder.TV_GF.setText(JGETTER.GETTER("gmat"));
                holder.TV_TA.setText(JGETTER.GETTER("amarillasmat"));
                holder.TV_TR.setText(JGETTER.GETTER("rojasmat"));
                runPicaso( JGETTER.GETTER("imagenjug"),holder.IV_Logo);
                if (JGETTER.GETTER("smat").equals("1")) {
                    holder.IV_se.setVisibility(View.VISIBLE);
                } else {
                    holder.IV_se.setVisibility(View.GONE);
                }
                if (JGETTER.GETTER("emat").equals("2") && JGETTER.GETTER("smat").equals("0")) {
                    holder.IV_se2.setVisibility(View.VISIBLE);
                } else {
                    holder.IV_se2.setVisibility(View.GONE);
                }
                break;
            case 1:
                // A new pager adapter is built from this row's galery entry each time the row is
                // bound. The adapter is set on the pager before the tab strip is attached to it.
                galeriaAdapter galleryAdapter = new galeriaAdapter(contexto, galery.get(position));
                // The adapter is set on the pager first so the tab strip has pages to build tabs
                // from when attached.
                holder.viewPager.setAdapter(galleryAdapter);
                holder.pagtab.setTabPaddingLeftRight(0);
                holder.pagtab.setShouldExpand(true);
                holder.pagtab.setViewPager(holder.viewPager);
                break;
            // Column meaning depends on tipro: "" shows seven stats and hides the last two,
            // "tiros" and "general" show nine, and "populares" blanks eight and shows tgusta in
            // the last.
            case 52:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrejug"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("playerajug"));
                // The nine column views are looked up again from this view on each bind; the ids
                // match the inflate case.
                holder.TV_JJ= (TextView) convertView.findViewById(R.id.tv_jj);
                holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                holder.TV_GP= (TextView)convertView.findViewById(R.id.tv_gp);
                holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                holder.TV_EXTRA= (TextView)convertView.findViewById(R.id.tv_extra);
                // For a tipro value not listed in these branches, no column text or visibility is
                // set here.
                if (JGETTER.GETTER("tipro").equals("")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("pts"));
                    holder.TV_JG.setText(JGETTER.GETTER("minutos"));
                    holder.TV_JE.setText(JGETTER.GETTER("tc_a"));
                    holder.TV_JP.setText(JGETTER.GETTER("tc_r"));
                    holder.TV_GP.setText(JGETTER.GETTER("tc_p"));
                    holder.TV_PP.setText(JGETTER.GETTER("masmenos"));
                    holder.TV_DIF.setText(JGETTER.GETTER("jjjug"));
                    holder.TV_PTS.setText("");
                    holder.TV_EXTRA.setText("");
                    holder.TV_PTS.setVisibility(View.GONE);
                    holder.TV_EXTRA.setVisibility(View.GONE);
                } else if (JGETTER.GETTER("tipro").equals("tiros")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("tc2_a"));
                    holder.TV_JG.setText(JGETTER.GETTER("tc2_r"));
                    holder.TV_JE.setText(JGETTER.GETTER("tc2_p"));
                    holder.TV_JP.setText(JGETTER.GETTER("tc3_a"));
                    holder.TV_GP.setText(JGETTER.GETTER("tc3_r"));
                    holder.TV_PP.setText(JGETTER.GETTER("tc3_p"));
                    holder.TV_DIF.setText(JGETTER.GETTER("tl_a"));
                    holder.TV_PTS.setText(JGETTER.GETTER("tl_r"));
                    holder.TV_EXTRA.setText(JGETTER.GETTER("tl_p"));
                    holder.TV_PTS.setVisibility(View.VISIBLE);
                    holder.TV_EXTRA.setVisibility(View.VISIBLE);
                } else if (JGETTER.GETTER("tipro").equals("general")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("asis"));
                    holder.TV_JG.setText(JGETTER.GETTER("rd"));
                    holder.TV_JE.setText(JGETTER.GETTER("ro"));
                    holder.TV_JP.setText(JGETTER.GETTER("top"));
                    holder.TV_GP.setText(JGETTER.GETTER("rb"));
                    holder.TV_PP.setText(JGETTER.GETTER("tp"));
                    holder.TV_DIF.setText(JGETTER.GETTER("fpc"));
                    holder.TV_PTS.setText(JGETTER.GETTER("fpd"));
                    holder.TV_EXTRA.setText(JGETTER.GETTER("masmenos"));
                    holder.TV_PTS.setVisibility(View.VISIBLE);
                    holder.TV_EXTRA.setVisibility(View.VISIBLE);
                } else if (JGETTER.GETTER("tipro").equals("populares")) {
                    holder.TV_JJ.setText("");
                    holder.TV_JG.setText("");
                    holder.TV_JE.setText("");
                    holder.TV_JP.setText("");
                    holder.TV_GP.setText("");
                    holder.TV_PP.setText("");
                    holder.TV_DIF.setText("");
                    holder.TV_PTS.setText("");
                    holder.TV_EXTRA.setText(JGETTER.GETTER("tgusta"));
                    holder.TV_PTS.setVisibility(View.VISIBLE);
                    holder.TV_EXTRA.setVisibility(View.VISIBLE);
                }
                runPicaso(JGETTER.GETTER("imagenjug"), holder.IV_Logo);
                break;
            // The name line adds the team short name in parentheses, e.g. "A(ABC)".
            case 53:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrejug") + "(" + JGETTER.GETTER("nombrecortoequ") + ")");
                holder.TV_NUMERO.setText(JGETTER.GETTER("playerajug"));
                holder.TV_JJ= (TextView) convertView.findViewById(R.id.tv_jj);
                holder.TV_JG = (TextView) convertView.findViewById(R.id.tv_jg);
                holder.TV_JE = (TextView) convertView.findViewById(R.id.tv_je);
                holder.TV_JP = (TextView) convertView.findViewById(R.id.tv_jp);
                holder.TV_GP= (TextView)convertView.findViewById(R.id.tv_gp);
                holder.TV_PP = (TextView) convertView.findViewById(R.id.tv_pp);
                holder.TV_DIF = (TextView) convertView.findViewById(R.id.tv_dif);
                holder.TV_PTS = (TextView) convertView.findViewById(R.id.tv_pts);
                holder.TV_EXTRA= (TextView)convertView.findViewById(R.id.tv_extra);
                // Same column sets as type 52 under other tipro values; the three matchcast values
                // also replace the name with nombreponer.
                if (JGETTER.GETTER("tipro").equals("resumenJB")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("pts"));
                    holder.TV_JG.setText(JGETTER.GETTER("minutos"));
                    holder.TV_JE.setText(JGETTER.GETTER("tc_a"));
                    holder.TV_JP.setText(JGETTER.GETTER("tc_r"));
                    holder.TV_GP.setText(JGETTER.GETTER("tc_p"));
                    holder.TV_PP.setText(JGETTER.GETTER("masmenos"));
                    holder.TV_DIF.setText(JGETTER.GETTER("jjjug"));
                    holder.TV_PTS.setText("");
                    holder.TV_EXTRA.setText("");
                    holder.TV_PTS.setVisibility(View.GONE);
                    holder.TV_EXTRA.setVisibility(View.GONE);
                } else if (JGETTER.GETTER("tipro").equals("tirosJB")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("tc2_a"));
                    holder.TV_JG.setText(JGETTER.GETTER("tc2_r"));
                    holder.TV_JE.setText(JGETTER.GETTER("tc2_p"));
                    holder.TV_JP.setText(JGETTER.GETTER("tc3_a"));
                    holder.TV_GP.setText(JGETTER.GETTER("tc3_r"));
                    holder.TV_PP.setText(JGETTER.GETTER("tc3_p"));
                    holder.TV_DIF.setText(JGETTER.GETTER("tl_a"));
                    holder.TV_PTS.setText(JGETTER.GETTER("tl_r"));
                    holder.TV_EXTRA.setText(JGETTER.GETTER("tl_p"));
                    holder.TV_PTS.setVisibility(View.VISIBLE);
                    holder.TV_EXTRA.setVisibility(View.VISIBLE);
                } else if (JGETTER.GETTER("tipro").equals("asisJB")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("asis"));
                    holder.TV_JG.setText(JGETTER.GETTER("rd"));
                    holder.TV_JE.setText(JGETTER.GETTER("ro"));
                    holder.TV_JP.setText(JGETTER.GETTER("top"));
                    holder.TV_GP.setText(JGETTER.GETTER("rb"));
                    holder.TV_PP.setText(JGETTER.GETTER("tp"));
                    holder.TV_DIF.setText(JGETTER.GETTER("fpc"));
                    holder.TV_PTS.setText(JGETTER.GETTER("fpd"));
                    holder.TV_EXTRA.setText(JGETTER.GETTER("masmenos"));
                    holder.TV_PTS.setVisibility(View.VISIBLE);
                    holder.TV_EXTRA.setVisibility(View.VISIBLE);
                }else if (JGETTER.GETTER("tipro").equals("matchcastBB")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("pts"));
                    holder.TV_JG.setText(JGETTER.GETTER("minutos"));
                    holder.TV_JE.setText(JGETTER.GETTER("tc_a"));
                    holder.TV_JP.setText(JGETTER.GETTER("tc_r"));
                    holder.TV_GP.setText(JGETTER.GETTER("tc_p"));
                    holder.TV_PP.setText(JGETTER.GETTER("masmenos"));
                    holder.TV_nombre.setText(JGETTER.GETTER("nombreponer"));
                    holder.TV_DIF.setVisibility(View.GONE);
                    holder.TV_PTS.setVisibility(View.GONE);
                    holder.TV_PTS.setVisibility(View.GONE);
                    holder.TV_EXTRA.setVisibility(View.GONE);
                }else if (JGETTER.GETTER("tipro").equals("matchcastBB2")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("tc2_a"));
                    holder.TV_JG.setText(JGETTER.GETTER("tc2_r"));
                    holder.TV_JE.setText(JGETTER.GETTER("tc2_p"));
                    holder.TV_JP.setText(JGETTER.GETTER("tc3_a"));
                    holder.TV_GP.setText(JGETTER.GETTER("tc3_r"));
                    holder.TV_PP.setText(JGETTER.GETTER("tc3_p"));
                    holder.TV_DIF.setText(JGETTER.GETTER("tl_a"));
                    holder.TV_PTS.setText(JGETTER.GETTER("tl_r"));
                    holder.TV_EXTRA.setText(JGETTER.GETTER("tl_p"));
                    holder.TV_nombre.setText(JGETTER.GETTER("nombreponer"));

                    holder.TV_DIF.setVisibility(View.VISIBLE);
                    holder.TV_PTS.setVisibility(View.VISIBLE);
                    holder.TV_EXTRA.setVisibility(View.VISIBLE);
                }else if (JGETTER.GETTER("tipro").equals("matchcastBB3")) {
                    holder.TV_JJ.setText(JGETTER.GETTER("asis"));
                    holder.TV_JG.setText(JGETTER.GETTER("rd"));
                    holder.TV_JE.setText(JGETTER.GETTER("ro"));
                    holder.TV_JP.setText(JGETTER.GETTER("top"));
                    holder.TV_GP.setText(JGETTER.GETTER("rb"));
                    holder.TV_PP.setText(JGETTER.GETTER("tp"));
                    holder.TV_DIF.setText(JGETTER.GETTER("fpc"));
                    holder.TV_PTS.setText(JGETTER.GETTER("fpd"));
                    holder.TV_EXTRA.setText(JGETTER.GETTER("masmenos"));
                    holder.TV_nombre.setText(JGETTER.GETTER("nombreponer"));
                    holder.TV_DIF.setVisibility(View.VISIBLE);
                    holder.TV_PTS.setVisibility(View.VISIBLE);
                    holder.TV_EXTRA.setVisibility(View.VISIBLE);
                }
                runPicaso(JGETTER.GETTER("imagenjug"), holder.IV_Logo);
                // The number is colored by the row's category here, so it overrides the SuperColor
                // applied at inflation.
                String colorFinal = Colorlelemnto(JGETTER.GETTER("icat"));
                holder.TV_NUMERO.setTextColor(Color.parseColor(colorFinal));
                break;
            // Same binding as type 28 for the row_menu2 layout; the reveal listener was set at
            // inflation.
            case 58:
                JGETTER.setJson(mData.get(position));
                holder.TV_TA.setText(JGETTER.GETTER("texto"));
                holder.TV_TA.setTextColor(Color.parseColor(JGETTER.GETTER("color")));
                break;
            // Six columns from player keys; the raw row is logged.
            case 62:
                JGETTER.setJson(mData.get(position));
                Log.e("xxx", mData.get(position).toString());
                holder.TV_nombre.setText(JGETTER.GETTER("nombrejug"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("playerajug"));
                String equipo62 = "";
                if (!(JGETTER.GETTER("nombrecortoequ").equals(""))) {
                    equipo62 = " (" + JGETTER.GETTER("nombrecortoequ") + ")";
                }
                // A non-empty nombreponer replaces the position and team text; otherwise e.g.
                // "Def" and team "ABC" give "Def (ABC)".
                if (!(JGETTER.GETTER("nombreponer").equals(""))) {
                    holder.TV_nombre2.setText(JGETTER.GETTER("nombreponer"));
                } else {
                    holder.TV_nombre2.setText(JGETTER.GETTER("nombreposicionjug") + equipo62);
                }
                holder.TV_T1.setText(JGETTER.GETTER("jjjug"));
                holder.TV_T2.setText(JGETTER.GETTER("pts"));
                holder.TV_T3.setText(JGETTER.GETTER("masmenos"));
                holder.TV_T4.setText(JGETTER.GETTER("fpd"));
                holder.TV_T5.setText(JGETTER.GETTER("fpc"));
                holder.TV_T6.setText(JGETTER.GETTER("tp"));
                runPicaso(JGETTER.GETTER("imagenjug"), holder.IV_Logo);
                break;
            // Like type 62 without the nombreponer override, with seven columns.
            case 63:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombrejug"));
                holder.TV_NUMERO.setText(JGETTER.GETTER("playerajug"));
                String equipo63 = "";
                if (!(JGETTER.GETTER("nombrecortoequ").equals(""))) {
                    equipo63 = " (" + JGETTER.GETTER("nombrecortoequ") + ")";
                }
                holder.TV_nombre2.setText(JGETTER.GETTER("nombreposicionjug") + equipo63);
                holder.TV_T1.setText(JGETTER.GETTER("jjjug"));
                holder.TV_T2.setText(JGETTER.GETTER("tc2_r"));
                holder.TV_T3.setText(JGETTER.GETTER("tc2_p"));
                holder.TV_T4.setText(JGETTER.GETTER("tc3_a"));
                holder.TV_T5.setText(JGETTER.GETTER("tc3_r"));
                holder.TV_T6.setText(JGETTER.GETTER("tc3_p"));
                holder.TV_T7.setText(JGETTER.GETTER("tl_a"));
                runPicaso(JGETTER.GETTER("imagenjug"), holder.IV_Logo);
                break;
            // Post header: user name colored from colornombre, relative time, avatar and the menu
            // button.
            case 15:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombreusuario"));
                String FECHA = JGETTER.GETTER("fechatim");
                // Cronos turns fechatim into relative text with "hace".
                String tiempo = cronos.Tiempo(FECHA, "hace");
                holder.TV_fecha.setText(tiempo);
                String colorfinal = JGETTER.GETTER("colornombre");
                holder.TV_nombre.setTextColor(Color.parseColor(colorfinal));
                // The listener reads mData at tap time, so it passes the row that sits at this
                // position then.
                holder.B_killer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_KILL_REPORT(mData.get(position),position);
                    }
                });
                runPicaso(JGETTER.GETTER("imagenusuario"), holder.IV_imagen);
                break;
            // Text button whose colors, tap action and blinking all come from the row.
            case 73:
                JGETTER.setJson(mData.get(position));
                holder.TV_jornada.setText(JGETTER.GETTER("texto"));
                String colorFondo = JGETTER.GETTER("colorFondo");
                String colorBase = JGETTER.GETTER("colorBase");
                String colorFuente = JGETTER.GETTER("colorFuente");
                final String tipoBoton = JGETTER.GETTER("tipoBoton");
                final String url = JGETTER.GETTER("url");
                // Colors are set in a try, so a bad color string leaves the default colors instead
                // of stopping the row.
                try {
                    holder.TV_jornada.setTextColor(Color.parseColor(colorFuente));
                    holder.TV_jornada.setBackgroundColor(Color.parseColor(colorBase));
                } catch (Exception e) {
                }
                // Only tipoBoton "url" does anything on tap: it opens WebViewActivity with the
                // row's url. Other values make the tap do nothing.
                holder.TV_jornada.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipoBoton.equals("url")) {
                            Intent i = new Intent(Miactividad, WebViewActivity.class);
                            i.putExtra("url", url);
                            Miactividad.startActivity(i);
                        }
                    }
                });
                // blinking effect when the item asks for it
                try {
                    // Example: the text fades from 0 to full over 500 ms after a 200 ms delay,
                    // then REVERSE fades it back out, repeating without end while the view is
                    // drawn.
                    Animation animation = new AlphaAnimation(0.0f, 1.0f);
                    animation.setDuration(500);
                    animation.setStartOffset(200);
                    animation.setRepeatMode(Animation.REVERSE);
                    animation.setRepeatCount(Animation.INFINITE);
                    String RESPUESTAP = JGETTER.GETTER("parpadea");
                    // The animation starts only when parpadea is "1".
                    if (RESPUESTAP.equals("1")) {
                        holder.TV_jornada.startAnimation(animation);
                    }
                } catch (Exception esd) {
                }
                break;
            // Text button that opens the full list of one jornada.
            case 74:
                JGETTER.setJson(mData.get(position));
                holder.TV_jornada.setText(JGETTER.GETTER("texto"));
                Log.e("botnex", mData.get(position).toString());
                holder.TV_jornada.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh parser is used because the shared JGETTER holds whichever row
                        // was bound last by the time of the tap.
                        JsonGETER json = new JsonGETER();
                        json.setJson(mData.get(position));
                        Intent intent = new Intent(Miactividad.getApplicationContext(), SecondActivity.class);
                        // Example: jornada "12" sends adicional "&idjornada=12" and idreal "12",
                        // with the row's icat and fixed resource, mode, title and back text.
                        intent.putExtra("adicional", "&idjornada=" + json.GETTER("jornada"));
                        intent.putExtra("icat", json.GETTER("icat"));
                        intent.putExtra("Recurso", "juegos");
                        intent.putExtra("modo", "listaJuegos");
                        intent.putExtra("titulo", "Jornada Completa");
                        intent.putExtra("tag", "juegos");
                        intent.putExtra("idreal", json.GETTER("jornada"));
                        intent.putExtra("textoback", "Regresar");
                        Miactividad.startActivity(intent);
                    }
                });
                break;
            // Selection marker drawable looked up by name, name text and an image.
            case 23:
                JGETTER.setJson(mData.get(position));
                // imagensel must name a drawable in this package; getIdentifier returns 0 when
                // nothing matches, and getDrawable then throws.
                int imageResource = contexto.getResources().getIdentifier(JGETTER.GETTER("imagensel"), null, contexto.getPackageName());
                Drawable res = contexto.getResources().getDrawable(imageResource);
                holder.IV_imagen.setImageDrawable(res);
                holder.TV_nombre.setText(JGETTER.GETTER("nombrexxx"));
                runPicaso(JGETTER.GETTER("imagenxxx"),holder.IV_Logo);
                break;
            // Same marker lookup as type 23, plus name, tag text and logo.
            case 35:
                JGETTER.setJson(mData.get(position));
                holder.TV_nombre.setText(JGETTER.GETTER("nombre"));
                holder.TV_pos.setText(JGETTER.GETTER("tag"));
                int imageResource35 = contexto.getResources().getIdentifier(JGETTER.GETTER("imagensel"), null, contexto.getPackageName());
                Drawable res35 = contexto.getResources().getDrawable(imageResource35);
                holder.IV_imagen.setImageDrawable(res35);
                runPicaso(JGETTER.GETTER("logoequ"),holder.IV_Logo);
                break;
            // Shows "A vs B" from both short names, the date, the marker and both logos.
            case 36:
                JGETTER.setJson(mData.get(position));
                String partidote = JGETTER.GETTER("nombrecortoequ1") + " vs " + JGETTER.GETTER("nombrecortoequ2");
                holder.TV_nombre.setText(partidote);
                holder.TV_pos.setText(JGETTER.GETTER("fechajue"));
                int imageResource36 = contexto.getResources().getIdentifier(JGETTER.GETTER("imagensel"), null, contexto.getPackageName());
                Drawable res36 = contexto.getResources().getDrawable(imageResource36);
                holder.IV_imagen.setImageDrawable(res36);
                runPicaso(JGETTER.GETTER("logoequ1"),holder.IV_Logo);
                runPicaso(JGETTER.GETTER("logoequ2"),holder.IV_Logo2);
                break;
            // The comment is parsed as HTML and colored from the row; bolder "si" sets bold,
            // anything else resets the default face, which matters on reused views.
            case 16:
                JGETTER.setJson(mData.get(position));
                holder.TV_COM.setText(Html.fromHtml(JGETTER.GETTER("comentario")));
                holder.TV_COM.setTextColor(Color.parseColor(JGETTER.GETTER("color")));
                String vbolder = JGETTER.GETTER("bolder");
                if (vbolder.equals("si")) {
                    holder.TV_COM.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    holder.TV_COM.setTypeface(Typeface.DEFAULT);
                }
                break;
            // Image row loading foto.
            case 17:
                JGETTER.setJson(mData.get(position));
                runPicaso(JGETTER.GETTER("foto"),holder.IV_imagen);
                break;
            // Like and comment counts plus five tap areas wired to the like, comment, followers
            // and share actions.
            case 18:
                JGETTER.setJson(mData.get(position));
                holder.TV_MG.setText(JGETTER.GETTER("like"));
                holder.TV_COM.setText(JGETTER.GETTER("com"));
                // These values are captured when the row is bound. The like state is read from the
                // row at each tap, since LIKER updates it without the row being bound again.
                final String TABLA = JGETTER.GETTER("tabla");
                final String IDER = JGETTER.GETTER("ider");
                final String CAT=JGETTER.GETTER("icat");
                final String TSH=JGETTER.GETTER("shared");
                final TextView temporal = holder.TV_MG;
                final ImageView IV_corazon=holder.IV_Logo;
                // imgcorazon names the heart drawable; LIKER writes the new name back into the row
                // so a rebind shows the right heart.
                int imageResource900 = contexto.getResources().getIdentifier(JGETTER.GETTER("imgcorazon"), null, contexto.getPackageName());
                Drawable RES900 = contexto.getResources().getDrawable(imageResource900);
                holder.IV_Logo.setImageDrawable(RES900);
                // The tap reads megusta from the row at that moment, so a second tap after a
                // successful like sends the opposite value.
                holder.LL_l1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LIKER(mData.get(position).optString("megusta"), IDER, TABLA, temporal,IV_corazon,position,CAT);
                    }
                });
                // The comment counter and the comment area both open the comment screen for this
                // record.
                holder.LL_l3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GOCOMENTARIO(IDER, TABLA,CAT);
                    }
                });
                // The like count area opens the list of users who liked this record.
                holder.LL_l5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GOSEGUIDORES(IDER, TABLA,CAT);
                    }
                });
                holder.LL_l2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GOCOMENTARIO(IDER, TABLA,CAT);
                    }
                });
                // Any exception from the share start is caught and printed.
                holder.LL_l4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            SUPERSHARED(TSH);
                        } catch (Exception el) {
                            el.printStackTrace();
                        }
                    }
                });
                break;
            // Video row showing only its foto image.
            case 19:
                JGETTER.setJson(mData.get(position));
                runPicaso(JGETTER.GETTER("foto"),holder.IV_imagen);
                break;
            // Large image row loading foto.
            case 20:
                JGETTER.setJson(mData.get(position));
                runPicaso(JGETTER.GETTER("foto"),holder.IV_imagen);
                break;
            // Types 21, 31 and 32 show one text.
            case 21:
            case 31:
            case 32:
                JGETTER.setJson(mData.get(position));
                holder.TV_TA.setText(JGETTER.GETTER("texto"));
                break;
            // textohtml is set with setText directly, unlike type 16, which parses its text with
            // Html.fromHtml.
            case 22:
                JGETTER.setJson(mData.get(position));
                holder.TV_jornada.setText(JGETTER.GETTER("textohtml"));
                break;
            // Image row loading imagenpub.
            case 2:
                JGETTER.setJson(mData.get(position));
                runPicaso(JGETTER.GETTER("imagenpub"),holder.IV_imagen);
                break;
        }

        // Returns the same view that was inflated or reused, now bound to this row.
        return convertView;
    }

    // color of a category; an empty category uses the current one
    private String Colorlelemnto(String icat) {
        // An empty category is replaced by Supericat before matching; if Supericat is also empty
        // the default is returned.
        if (icat.equals("")) {
            icat = Supericat;
        }
        // Categories "1" to "7" map to fixed colors. Example: "5" gives "#d79745"; icat "" with
        // Supericat "4" gives "#f95050"; "9" or "0" give the default.
        if (icat.equals("1")) {
            return "#e2231a";
        }
        if (icat.equals("2")) {
            return "#b1539d";
        }
        if (icat.equals("3")) {
            return "#ff6600";
        }
        if (icat.equals("4")) {
            return "#f95050";
        }
        if (icat.equals("5")) {
            return "#d79745";
        }
        if (icat.equals("6")) {
            return "#e0b230";
        }
        if (icat.equals("7")) {
            return "#2d6202";
        }
        // Any other value, "0" included, returns the same string as the SuperColor default.
        return "#B80E16";
    }

    /**
     * Sends a like toggle for one record and, on success, flips the row's like state, heart image
     * and count both in the views passed in and in the row JSON.
     */
    private void LIKER(final String megusta, final String ider, final String tabla, final TextView temporal,
                       final ImageView tempimg,final int position,final String icat) {
        // Api builds the request URL; this adapter always creates it in the Debug mode.
        Api api=new Api(TypeMode.Debug);
        // A non-cancelable spinner blocks other taps until a reply or error dismisses it.
        final ProgressDialog pd = new ProgressDialog(contexto);
        pd.setMessage("Loading.");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.show();
        Log.e("valor gusta", megusta);
        String me_gusta = "operacion=megusta&valor=";
        String value;
        // The value sent is the opposite of the state passed in: "0" sends valor=1, anything else
        // sends valor=0.
        if (megusta.equals("0")) {
            value = "1";
        } else {
            value = "0";
        }
        // The query reads, for example, operacion=megusta&valor=1&tabla=T&registro=R&icat=C.
        String url = api.getURL(contexto,"operaciones", HTTPMethod.Get, me_gusta + value + "&tabla=" + tabla + "&registro=" + ider+"&icat="+icat);
        // Each call goes through the app's one Volley queue.
        RequestQueue requestQueue = SingleQueue.get(contexto);
        Log.e("uris", url);
        // The listener runs on the main thread, where it is safe to touch the views and mData.
        StringRequest strequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject oll = new JSONObject(response);
                    interprete intr=new interprete(oll);
                    String code = intr.getResult("meta", "code");
                    // Only "200" changes the row; "101" shows the server message and opens login;
                    // other codes change nothing.
                    if (code.equals("200")) {
                        // The current count is read from the shown text; non-numeric text throws
                        // into the empty catch, leaving row and icon unchanged.
                        int NumLike = Integer.parseInt(temporal.getText().toString());
                        // The toggle reads the row's current state, not the value sent. Example:
                        // megusta "0" and a count of 7 become megusta 1, heart ic_gusta1 and 8.
                        if (mData.get(position).getString("megusta").equals("0")) {
                            // The Integer stored here reads back as "1" through getString and
                            // optString, so the next tap and the next toggle see the new state.
                            mData.get(position).put("megusta",1);
                            mData.get(position).put("imgcorazon","@drawable/ic_gusta1");
                            int imageResource900 = contexto.getResources().getIdentifier("@drawable/ic_gusta1", null, contexto.getPackageName());
                            Drawable RES900 = contexto.getResources().getDrawable(imageResource900);
                            tempimg.setImageDrawable(RES900);
                            NumLike++;
                        } else {
                            mData.get(position).put("megusta",0);
                            mData.get(position).put("imgcorazon","@drawable/ic_gusta0");
                            int imageResource900 = contexto.getResources().getIdentifier("@drawable/ic_gusta0", null, contexto.getPackageName());
                            Drawable RES900 = contexto.getResources().getDrawable(imageResource900);
                            tempimg.setImageDrawable(RES900);
                            NumLike--;
                        }
                        // The view is updated directly, so the change shows without rebinding the
                        // row.
                        temporal.setText(String.valueOf(NumLike));
                        // The count is also written into the row, so a later rebind of type 18
                        // shows the new number.
                        mData.get(position).put("like",NumLike);
                    } else if (code.equals("101")) {
                        String mensaje=intr.getResult("meta","mensaje");
                        Toast.makeText(contexto,mensaje,Toast.LENGTH_LONG).show();
                        GoLogin();
                    }
                } catch (Exception e) {
                }
                // Dismissed after any reply, including one that failed to parse.
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the spinner; the row and views stay as they were.
                pd.dismiss();
            }
        });
        // The request is queued; the reply arrives later through the listeners above.
        requestQueue.add(strequest);
    }

    /**
     * Opens the login screen with empty Token and Modo and TipoStart "normal".
     */
    private void GoLogin(){
        Intent intent = new Intent(contexto, Login_Activity.class);
        intent.putExtra("Token", "");
        intent.putExtra("Modo", "");
        intent.putExtra("TipoStart", "normal");
        contexto.startActivity(intent);
    }

    /**
     * Opens the comment screen for one record, passing its id, table and category.
     */
    private void GOCOMENTARIO(String iter, String table,String icat) {
        Intent intent = new Intent(contexto, ComentariosActivity.class);
        intent.putExtra("ider", iter);
        intent.putExtra("tabla", table);
        intent.putExtra("icat",icat);
        contexto.startActivity(intent);
    }

    /**
     * Opens SecondActivity in the timeline resource with mode "gusta" to list the users who liked
     * a record.
     */
    private void GOSEGUIDORES(String iter, String table,String icat) {
        Intent intent = new Intent(contexto, SecondActivity.class);
        // Example: table "T" and record "R" give adicional "&tabla=T&registro=R".
        intent.putExtra("adicional", "&tabla=" + table + "&registro=" + iter);
        intent.putExtra("icat", icat);
        intent.putExtra("Recurso", "timeline");
        intent.putExtra("modo", "gusta");
        intent.putExtra("titulo", "Seguidores");
        intent.putExtra("tag", "timeline");
        intent.putExtra("textoback", "Regresar");
        contexto.startActivity(intent);
    }

    /**
     * Sends the row's shared text as plain text with ACTION_SEND, letting the system offer apps
     * that accept it.
     */
    private void SUPERSHARED(String TSH) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, TSH);
        share.setType("text/plain");
        contexto.startActivity(share);
    }

    /**
     * Chooses what a post's menu button does: the owner gets a delete confirmation, a user whose
     * CMS flag is "1" gets an admin dialog, and other users go straight to the report flow
     * depending on their flags.
     */
    private void Dialog_KILL_REPORT(JSONObject data,final int position) {
        Log.e("333","pada"+data.toString());
        try {
            // userid, idtimeline and tipoencabeza must be in the row; a missing key throws into
            // the catch below, which logs and shows nothing.
            String USER_ID = data.getString("userid");
            final String finalIder = data.getString("idtimeline");
            final String finalTipo = data.getString("tipoencabeza");
            // A user id of "0" opens the login screen.
            if(User.getIduser().equals("0")){
                GoLogin();
            }
            // Example: the stored user id "15" and the post's userid "15" open the delete
            // confirmation.
            if (User.getIduser().equals(USER_ID)) {
                final Dialog alerta = new Dialog(contexto);
                alerta.setTitle("¿Quieres eliminar la publicación?");
                alerta.setContentView(R.layout.dialog_elimina_reporta);
                alerta.setCanceledOnTouchOutside(true);
                alerta.show();
                TextView TV_OK = (TextView) alerta.findViewById(R.id.TV_OK);
                TextView TV_CANCEL = (TextView) alerta.findViewById(R.id.TV_Cancelar);
                TV_CANCEL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alerta.cancel();
                    }
                });
                // Confirming closes the dialog and sends the delete with the row position and post
                // type, which KillerMaster uses to remove rows.
                TV_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alerta.cancel();
                        SendElimina(finalIder,position,finalTipo);
                    }
                });
            } else {
                // A CMS flag of "1" opens a dialog that can report or delete any post, and for
                // fotos posts can also toggle the featured state.
                if (User.getTokenCMS().equals("1")) {
                    final Dialog alerta5 = new Dialog(contexto);
                    alerta5.setTitle("¿Que deseas hacer?");
                    // Only fotos posts use the second layout with the extra feature option, and
                    // only they read destacada.
                    if (finalTipo.equals("fotos")) {
                        alerta5.setContentView(R.layout.dialog_admin_err2);
                        TextView TV_MULTI = (TextView) alerta5.findViewById(R.id.TV_multi);
                        // destacada "0" offers to feature the photo, any other value to remove the
                        // feature; the server call is the same either way.
                        String destacada = data.getString("destacada");
                        if (destacada.equals("0")) {
                            TV_MULTI.setText("¿Destacar esta foto?");
                        } else {
                            TV_MULTI.setText("¿Quitar destacado a esta foto?");
                        }
                        TV_MULTI.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alerta5.cancel();
                                MAKEdescata(finalIder,alerta5);

                            }
                        });
                    } else {
                        alerta5.setContentView(R.layout.dialog_admin_err);
                    }
                    alerta5.setCanceledOnTouchOutside(true);
                    alerta5.show();
                    // Both admin layouts must contain these three ids, since they are looked up
                    // after either layout is set.
                    TextView TV_REPORTA = (TextView) alerta5.findViewById(R.id.TV_REPORTA);
                    TextView TV_ELIMINA = (TextView) alerta5.findViewById(R.id.TV_ADMIN_CANCEL);
                    TextView TV_BORRA = (TextView) alerta5.findViewById(R.id.TV_ADMIN_CANCEL);
                    TextView TV_CANCEL = (TextView) alerta5.findViewById(R.id.TV_cancelardialog);
                    TV_REPORTA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alerta5.cancel();
                            Call_report(finalIder);
                        }
                    });
                    // Deleting from the admin dialog asks for confirmation in a second dialog,
                    // like the owner path.
                    TV_ELIMINA.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alerta5.cancel();
                            final Dialog alerta = new Dialog(contexto);
                            alerta.setTitle("Eliminar ?");
                            alerta.setContentView(R.layout.dialog_elimina_reporta);
                            alerta.setCanceledOnTouchOutside(true);
                            alerta.show();
                            TextView TV_OK = (TextView) alerta.findViewById(R.id.TV_OK);
                            TextView TV_CANCEL = (TextView) alerta.findViewById(R.id.TV_Cancelar);
                            TV_CANCEL.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alerta.cancel();
                                }
                            });
                            TV_OK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alerta.cancel();
                                    SendElimina(finalIder,position,finalTipo);
                                }
                            });
                        }
                    });
                    TV_CANCEL.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alerta5.cancel();
                        }
                    });
                } else {
                    // Example: CMS flag "0" with eid "0" reports; eid "1" reports with any CMS
                    // flag; CMS "0" with eid "2" does nothing.
                    if (User.getTokenCMS().equals("0") && User.geteid().equals("0")) {
                        Call_report(finalIder);
                    } else {
                        if (User.geteid().equals("1")) {
                            Call_report(finalIder);
                        }
                    }
                }
            }
        } catch (Exception eups) {
            // Any exception in building the dialogs, such as a missing JSON key, is logged and the
            // tap ends quietly.
            Log.e("222", eups.toString());
        }
    }

    /**
     * Fetches the list of report reasons, shows them in a dialog once they arrive, and sends the
     * chosen reason for the given post.
     */
    private void Call_report(String idreg) {
        final ProgressDialog pd = new ProgressDialog(contexto);
        pd.setMessage("Loading.");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.show();
        // The dialog is built now but shown only after the reasons reply, so it opens with its
        // list filled.
        final Dialog alerta5 = new Dialog(contexto);
        alerta5.setTitle("Por qué quieres reportar esta información?");
        alerta5.setContentView(R.layout.dialog_reportar);
        alerta5.setCanceledOnTouchOutside(true);
        TextView TV_CANCEL = (TextView) alerta5.findViewById(R.id.TV_cancelardialog);
        TV_CANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alerta5.cancel();
            }
        });
        // A separate adapter holds the reason rows, so this adapter's own lists are untouched.
        final SuperControlador micontrolador = new SuperControlador(Miactividad.getApplicationContext(), Miactividad);
        final ListView LV_items = (ListView) alerta5.findViewById(R.id.LV_items);
        LV_items.setAdapter(micontrolador);
        // Each reason row is a type 39 JSON object, so the cast of getItem holds; its idreal is
        // sent as the report reason id.
        LV_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int posicion, long id) {
                Log.e("clicker", "ssssss");
                JSONObject DATO = (JSONObject) LV_items.getAdapter().getItem(posicion);
                try {
                    MAKEREPORT(idreg, DATO.getString("idreal"), alerta5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Api api=new Api(TypeMode.Debug);
        // Asks the server for the reasons with modo=trep.
        String url = api.getURL(contexto,"operaciones", HTTPMethod.Get, "modo=trep");

        RequestQueue requestQueue = SingleQueue.get(contexto);
        StringRequest strequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject JSON;
                Log.e("rrrr", response);
                try {
                    JSON = new JSONObject(response);
                    interprete intr=new interprete(JSON);
                    // The trep value is read as text and parsed as a JSON array; each element
                    // becomes one type 39 row.
                    String data = intr.getResult("response", "trep");
                    JSONArray arraytokens = new JSONArray(data);
                    for (int i = 0; i < arraytokens.length(); i++) {
                        JSONObject clientes = arraytokens.getJSONObject(i);
                        try {
                            micontrolador.add_element(clientes, 39);
                        } catch (Exception el) {
                            Log.e("rrrr", el.toString());
                        }
                    }
                } catch (Exception e) {
                    Log.e("wwww", e.toString());
                }
                // The spinner closes and the dialog opens even when parsing failed, in which case
                // the list is empty or partly filled.
                pd.dismiss();
                alerta5.show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is never shown, only a toast.
                pd.dismiss();
                Toast.makeText(contexto, "Error de conexón", Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(strequest);
    }

    /**
     * Toggles the featured state of a photo post on the server and shows the server's message.
     */
    private void MAKEdescata(String idparent,final Dialog alerta) {
        final ProgressDialog pd = new ProgressDialog(contexto);
        pd.setMessage("Loading.");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.show();
        Api api=new Api(TypeMode.Debug);
        // Example: post id "55" sends modo=destacarFoto&idtimeline=55; the row itself is not
        // changed.
        String url = api.getURL(contexto,"operaciones", HTTPMethod.Get, "modo=destacarFoto&idtimeline=" + idparent);

        RequestQueue requestQueue = SingleQueue.get(contexto);
        StringRequest strequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject JSON;
                Log.e("www", response);
                try {
                    JSON = new JSONObject(response);
                    interprete intr=new interprete(JSON);
                    String data = intr.getResult("meta", "mensaje");
                    Toast.makeText(contexto, data, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Log.e("wwww", e.toString());
                }
                pd.dismiss();
                // The admin dialog passed in is closed after a reply; on an error only the spinner
                // closes.
                alerta.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(contexto, "Error de conexón", Toast.LENGTH_LONG).show();
                pd.dismiss();
            }
        });
        requestQueue.add(strequest);
    }

    /**
     * Sends a report for a post with the chosen reason id and shows the server's message.
     */
    private void MAKEREPORT(String idparent, String TYPE,final Dialog alerta) {
        final ProgressDialog pd = new ProgressDialog(contexto);
        pd.setMessage("Loading.");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.show();
        Api api=new Api(TypeMode.Debug);
        // Example: post "55" with reason "3" sends modo=reportar&idtimeline=55&idtrep=3.
        String url = api.getURL(contexto,"operaciones", HTTPMethod.Get, "modo=reportar&idtimeline=" + idparent+"&idtrep="+TYPE);

        RequestQueue requestQueue = SingleQueue.get(contexto);
        StringRequest strequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject JSON;
                try {
                    JSON = new JSONObject(response);
                    interprete intr=new interprete(JSON);
                    String data=intr.getResult("meta","mensaje");
                    Toast.makeText(contexto, data, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    Log.e("wwww", e.toString());
                }
                pd.dismiss();
                // The reason dialog closes after a reply, whatever its content.
                alerta.cancel();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the reason dialog stays open, so another reason can be
                // picked.
                Toast.makeText(contexto, "Error de conexón", Toast.LENGTH_LONG).show();
                pd.dismiss();
            }
        });
        requestQueue.add(strequest);
    }

    /**
     * Asks the server to delete a post and, on success, removes its rows from this list.
     */
    private void SendElimina(String ider,int position,String tipo) {
        Api api=new Api(TypeMode.Debug);
        // Example: post "55" sends modo=eliminar&idtimeline=55.
        String url = api.getURL(contexto,"operaciones", HTTPMethod.Get, "modo=eliminar&idtimeline=" + ider);
        RequestQueue requestQueue = SingleQueue.get(contexto);
        final ProgressDialog pd = new ProgressDialog(contexto);
        pd.setMessage("Loading.");
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        pd.show();
        Log.e("timeline", url);
        StringRequest strequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject JSON;
                Log.e("elimina", response);
                try {
                    JSON = new JSONObject(response);
                    interprete intr=new interprete(JSON);
                    String code = intr.getResult("meta", "code");
                    // "400" only shows the server's message; codes other than "400" and "200" do
                    // nothing.
                    if (code.equals("400")) {
                        String data = intr.getResult("meta", "mensaje");
                        Toast.makeText(contexto, data, Toast.LENGTH_LONG).show();
                    }
                    if (code.equals("200")) {
                        String data = intr.getResult("meta", "mensaje");
                        Toast.makeText(contexto, data+" ", Toast.LENGTH_SHORT).show();
                        // position was captured when the post's dialog opened, so the rows are
                        // removed starting at that index.
                        KillerMaster(position,tipo);
                    }
                } catch (Exception e) {
                    Log.e("wwww", e.toString());
                }
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        });
        requestQueue.add(strequest);
    }

    // removes the publication row together with the rows that belong to it
    private void KillerMaster(int position,String tipo){
        // The number of rows after the post row to remove depends on the post type: comentario 3,
        // noticias 4, fotos 5, videos 4, anything else 0.
        int hijonum=0;
        if(tipo.equals("comentario")){
            hijonum=3;
        }
        if(tipo.equals("noticias")){
            hijonum=4;
        }
        if(tipo.equals("fotos")){
            hijonum=5;
        }
        if(tipo.equals("videos")){
            hijonum=4;
        }

        // The loop runs hijonum+1 times at the same index, since each removal pulls the next row
        // into that index. Example: fotos removes 6 rows, from position to position+5; an unknown
        // type removes only the post row.
        for(int k=0;k<=hijonum;k++){
            KILL_POSITION(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
