/*
 * Feeds a RecyclerView from a list of rows, each kept as one slot in four parallel lists that
 * share an index: a JSON array, a JSON object, a gallery array and an integer view type. Callers
 * append rows with add_element or add_gallery and drop them with remove or KILL, and each change
 * triggers notifyDataSetChanged. The layout manager then asks getItemViewType for a row's type.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands that
 * row's data, taken from whichever list the type reads, to the holder's Initdata.
 */
package com.brinovio.copatelmexapp.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.Tracker;
import com.brinovio.copatelmexapp.Holders.VH_ALINEACION;
import com.brinovio.copatelmexapp.Holders.VH_AVISO;
import com.brinovio.copatelmexapp.Holders.VH_BOTON;
import com.brinovio.copatelmexapp.Holders.VH_CONTEXT_FOTO;
import com.brinovio.copatelmexapp.Holders.VH_DEPORTES;
import com.brinovio.copatelmexapp.Holders.VH_EQUIPOS;
import com.brinovio.copatelmexapp.Holders.VH_ESPACIO;
import com.brinovio.copatelmexapp.Holders.VH_FAKE;
import com.brinovio.copatelmexapp.Holders.VH_GALERIA;
import com.brinovio.copatelmexapp.Holders.VH_GALERIA_NOTICIAS;
import com.brinovio.copatelmexapp.Holders.VH_GALERIA_VIDEOS;
import com.brinovio.copatelmexapp.Holders.VH_GOLES;
import com.brinovio.copatelmexapp.Holders.VH_JORNADAS;
import com.brinovio.copatelmexapp.Holders.VH_JUGADOR_DETALLE;
import com.brinovio.copatelmexapp.Holders.VH_JUGADOR_DETALLE_MAA;
import com.brinovio.copatelmexapp.Holders.VH_JUGVOL;
import com.brinovio.copatelmexapp.Holders.VH_JUGVOL_JUE;
import com.brinovio.copatelmexapp.Holders.VH_MENUGRIS;
import com.brinovio.copatelmexapp.Holders.VH_MENUGRIS2;
import com.brinovio.copatelmexapp.Holders.VH_NARRACION;
import com.brinovio.copatelmexapp.Holders.VH_PARTIDOS;
import com.brinovio.copatelmexapp.Holders.VH_PARTIDOS_PASADOS;
import com.brinovio.copatelmexapp.Holders.VH_PROXIMOS;
import com.brinovio.copatelmexapp.Holders.VH_TEXTO;
import com.brinovio.copatelmexapp.Holders.VH_TIRADEPELICULAS;
import com.brinovio.copatelmexapp.Holders.VH_TITULO;
import com.brinovio.copatelmexapp.Holders.VH_USER_TIME;
import com.brinovio.copatelmexapp.Holders.VH_VERPARTIDO_BIG;
import com.brinovio.copatelmexapp.Holders.VH_VERPARTIDO_BIG_GRIS;
import com.brinovio.copatelmexapp.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The holder classes cast in onBindViewHolder must match the ones built in onCreateViewHolder for
 * the same type number, or the cast throws ClassCastException.
 */
public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    public static final String LOGTAG = "carousels";
    /**
     * Set in the constructor to the same Activity as Actividad, and passed to most holders on each
     * bind as both their Context and their Activity.
     */
    Context mContext;

    /**
     * Holds the array for rows added with add_element(JSONArray, int) and null for every other
     * row; its size is the item count, so it must grow and shrink in step with the other three
     * lists.
     */
    private ArrayList<JSONArray> mRows = new ArrayList<>();
    /**
     * View type per row. It is public, so code that edits it directly must keep its length equal
     * to the other lists and use only types handled in onCreateViewHolder.
     */
    public ArrayList<Integer> sectionHeader = new ArrayList<>();
    /**
     * Holds the object for rows added with add_element(JSONObject, int) and null otherwise; it is
     * public and follows the same length rule as sectionHeader.
     */
    public ArrayList<JSONObject> mData = new ArrayList<>();
    /**
     * Holds the array for gallery rows only; every other row stores null here.
     */
    private ArrayList<JSONArray> galery = new ArrayList<>();

    Activity Actividad;
    private Dialog dialogo;

    private Tracker mTracker;



    // Clears every row of the adapter
    public void KILL() {

        // All four lists are emptied together so their indexes stay aligned, then one
        // notifyDataSetChanged redraws the now empty list.
        mRows.clear();
        mData.clear();
        galery.clear();
        sectionHeader.clear();

        notifyDataSetChanged();
    }






    /**
     * Removes the row at position from all four lists, so each later row shifts down one index. A
     * position outside 0 to getItemCount()-1 throws IndexOutOfBoundsException at the first remove,
     * before any list has changed.
     */
    public void remove(int position){
        mRows.remove(position);
        mData.remove(position);
        galery.remove(position);
        // With an int argument, ArrayList<Integer>.remove picks the remove-by-index overload, so
        // this drops the type stored at position rather than the first entry equal to position.
        sectionHeader.remove(position);
        // A full refresh rather than notifyItemRemoved, so every visible row rebinds and no
        // removal animation runs.
        notifyDataSetChanged();
    }

    public void setDialog(Dialog diag){
        this.dialogo=diag;
    }



    /**
     * The single Activity serves both as the Context used for binding and as the Activity passed
     * to holders.
     */
    public MainRecyclerAdapter(Activity contexto) {
        this.Actividad=contexto;
        this.mContext=contexto;
    }



    /**
     * Appends a row backed by the array. Use it with the array-reading types 65, 66, 68, 69 and
     * 72, because the other cases read mData, which holds null for this row.
     */
    public void add_element(JSONArray element, int type) {

        // Each list grows by exactly one, so the new row's index is the old getItemCount() in all
        // four lists.
        this.mRows.add(element);
        this.galery.add(null);
        this.mData.add(null);
        this.sectionHeader.add(type);
        // Called once per add, so adding n rows triggers n full rebinds of the visible list.
        notifyDataSetChanged();
    }

    /**
     * Appends a row backed by the object, for the types that read mData. For example, on an empty
     * adapter add_element(obj, 4) leaves mRows [null], galery [null], mData [obj] and
     * sectionHeader [4]; getItemCount is then 1, and binding position 0 passes obj to VH_PARTIDOS.
     */
    public void add_element(JSONObject element, int type) {
    this.mRows.add(null);
        this.galery.add(null);
        this.mData.add(element);
        this.sectionHeader.add(type);
        notifyDataSetChanged();
    }
    /**
     * Gallery rows always use type 67, the one case that reads galery.
     */
    public void add_gallery(JSONArray datajarray) {
        this.mData.add(null);
        this.mRows.add(null);
        this.galery.add(datajarray);
        this.sectionHeader.add(67);
        notifyDataSetChanged();
    }



    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counting mRows gives the right answer only while all four lists have the same length;
        // every add and remove method here keeps them equal.
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored number selects the holder class in onCreateViewHolder, and through
        // holder.getItemViewType it also selects the branch in onBindViewHolder.
        return sectionHeader.get(position);
    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Reads the type from the holder rather than from sectionHeader. The two agree because the
        // RecyclerView created or reused this holder for the type that getItemViewType returned at
        // this position.
        int typeholder = holder.getItemViewType();

        // Types 5 and 8 get holders in onCreateViewHolder but have no case here, so their rows are
        // inflated and never given data.
        switch (typeholder) {

            // Single-object rows read mData; the array cases below read mRows; 67 reads galery.
            case 3:
                ((VH_TITULO)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 4:
                ((VH_PARTIDOS)holder).Initdata(mData.get(position), mContext, Actividad);
                break;
            case 6:
                ((VH_VERPARTIDO_BIG)holder).Initdata(mData.get(position), mContext, Actividad);
                break;

            case 7:
                ((VH_PARTIDOS_PASADOS)holder).Initdata(mData.get(position), mContext, Actividad);
                break;
            case 12:
                ((VH_JUGADOR_DETALLE)holder).Initdata(mData.get(position), mContext, Actividad);
                break;
            case 14:
                ((VH_JORNADAS)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 15:
                ((VH_USER_TIME)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 16:
                ((VH_TEXTO)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 17:
                ((VH_CONTEXT_FOTO)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 21:
                ((VH_AVISO)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 26:
                ((VH_GOLES)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 30:
                ((VH_NARRACION)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 33:
                ((VH_ALINEACION)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 38:
                ((VH_VERPARTIDO_BIG_GRIS)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 42:
                ((VH_JUGADOR_DETALLE_MAA)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 59:
                ((VH_EQUIPOS)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 62:
                ((VH_JUGVOL)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 65:
                ((VH_TIRADEPELICULAS)holder).Initdata(mRows.get(position),mContext,Actividad);
                break;

            case 66:
                ((VH_DEPORTES)holder).Initdata(mRows.get(position),mContext,Actividad);
                break;

            // Unlike the other cases, this one passes only the array, because VH_GALERIA received
            // the Activity in its constructor.
            case 67:
                ((VH_GALERIA)holder).Initdata(galery.get(position));
                break;

            case 68:
                ((VH_GALERIA_NOTICIAS)holder).Initdata(mRows.get(position),mContext,Actividad);
                break;

            case 69:
                ((VH_GALERIA_VIDEOS)holder).Initdata(mRows.get(position),mContext,Actividad);
                break;
            case 70:
                ((VH_JUGVOL_JUE)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 71:
                ((VH_MENUGRIS)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 72:
                ((VH_PROXIMOS)holder).Initdata(mRows.get(position),mContext,Actividad);
                break;
            case 75:
                ((VH_MENUGRIS2)holder).Initdata(mData.get(position),mContext,Actividad);
                break;
            case 73:
                ((VH_BOTON)holder).Initdata(mData.get(position),mContext,Actividad);
                break;




        }
    }


    /**
     * Each layout is inflated with attachToRoot false, because the RecyclerView adds the row view
     * to its parent itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row;
        // Some layouts are shared: 6 and 38 both use row_verjuego_big, and 65, 68, 69 and 72 all
        // use R.layout.row, so those types differ only in their holder class.
        switch(viewType) {
            case 3:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header_proximos, parent, false);
                return new VH_TITULO(row);
            case 4:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partidos, parent, false);
                return new VH_PARTIDOS (row);
            case 5:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_fake, parent, false);
                return new VH_FAKE (row);

            case 6:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_verjuego_big, parent, false);
                return new VH_VERPARTIDO_BIG (row);

            case 7:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partifos_terminados_jornadas, parent, false);
                return new VH_PARTIDOS_PASADOS (row);

            case 8:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_espacio, parent, false);
                return new VH_ESPACIO (row);


            case 12:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_jugador_detalle_new, parent, false);
                return new VH_JUGADOR_DETALLE (row);

            case 14:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_jornadas_line, parent, false);
                return new VH_JORNADAS (row);
            case 15:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_user_publication, parent, false);
                return new VH_USER_TIME (row);
            case 16:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.xml_contenido_normal, parent, false);
                return new VH_TEXTO (row);
            case 17:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_normal_img, parent, false);
                return new VH_CONTEXT_FOTO(row);
            case 21:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_aviso, parent, false);
                return new VH_AVISO(row);
            case 26:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_jugadoresestadisticas, parent, false);
                return new VH_GOLES(row);
            case 30:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_goles, parent, false);
                return new VH_NARRACION(row);
            case 33:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_match_partido, parent, false);
                return new VH_ALINEACION(row);
            case 38:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_verjuego_big, parent, false);
                return new VH_VERPARTIDO_BIG_GRIS(row);
            case 42:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_infogeneral1, parent, false);
                return new VH_JUGADOR_DETALLE_MAA(row);
            case 59:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_equipos, parent, false);
                return new VH_EQUIPOS(row);
            case 62:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_jugadoresvol, parent, false);
                return new VH_JUGVOL(row);
            case 65:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
                return new VH_TIRADEPELICULAS(row);

            case 66:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_deportes, parent, false);
                return new VH_DEPORTES(row);

            case 67:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery, parent, false);
                // This is the only holder that receives the Activity when it is created; every
                // other holder gets it on each bind instead.
                return new VH_GALERIA(row,Actividad);

            case 68:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
                return new VH_GALERIA_NOTICIAS(row);

            case 69:

                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
                return new VH_GALERIA_VIDEOS(row);

            case 70:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_jugadoresvol_juego, parent, false);
                return new VH_JUGVOL_JUE(row);
            case 71:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_gris, parent, false);
                return new VH_MENUGRIS(row);
            case 72:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row, parent, false);
                return new VH_PROXIMOS(row);
            case 75:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_gris2, parent, false);
                return new VH_MENUGRIS2(row);
            case 73:
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_boton, parent, false);
                return new VH_BOTON(row);
        }
        // Any type without a case above, for example a number passed to add_element that is not
        // listed, ends up here and gets null instead of a holder, so callers must use only the
        // types handled in this switch.
        return null;
    }





}
