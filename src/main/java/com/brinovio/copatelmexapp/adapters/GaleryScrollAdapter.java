/*
 * Shows a scrolling list of news entries held in a JSONArray, one JSONObject per row, each with a
 * user logo, a news image, the user name and the news title. onCreateViewHolder inflates a row and
 * ViewHolder caches its views; onBindViewHolder loads both images through runPicaso and fills the
 * texts through the shared JG reader, which is pointed at the row's object before any field is
 * read. A tap on the news image reads the row's htmlnoti field and opens either comentActivity or
 * WebViewActivity, the latter through GoWEBLOAD or GoWEB.
 */
package com.brinovio.copatelmexapp.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.JsonPutGet;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.comentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GaleryScrollAdapter extends RecyclerView.Adapter<GaleryScrollAdapter.ViewHolder> {

    private Context mContext;
    private JSONArray mItems;
    private Colorelement COE;
    private JsonPutGet JPG0;
    /**
     * Shared reader reused by every bind: setJson must come before GETTER, and afterwards it still
     * holds whichever row was bound last.
     */
    private JsonGETER JG;



    // Provide a suitable constructor (depends on the kind of dataset)
    public GaleryScrollAdapter(Activity mContext,JSONArray mItems){
        // The constructor only accepts an Activity, so the startActivity calls below run from an
        // Activity context and need no new-task flag.
        this.mContext=mContext;
        this.mItems=mItems;
        COE=new Colorelement();
        JG=new JsonGETER();
        JPG0=new JsonPutGet();

    }

    /**
     * Finds the row's four views once per inflated row, so later binds reuse them without
     * searching the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView IV_Logo,IV_imagen;
        private TextView TV_titulo,TV_texto;
        public ViewHolder(View v) {
            super(v);
            rootView = v;
            IV_Logo=(ImageView)v.findViewById(R.id.IV_EQUIPO);
            IV_imagen=(ImageView)v.findViewById(R.id.IV_galery);
            TV_titulo=(TextView)v.findViewById(R.id.TV_titulo);
            TV_texto=(TextView)v.findViewById(R.id.TV_texto);
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public GaleryScrollAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the row itself.
        View itemView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.galeria_scrol_notcias, parent,false);
        return new ViewHolder(itemView);
    }
    @Override
    public int getItemCount() {
        // An empty array gives an empty list.
        return mItems.length();
    }
    @Override
    public void  onBindViewHolder(ViewHolder holder, final int position) {
        // Set again on every bind, so a recycled holder drops the listener tied to its earlier
        // position.
        holder.IV_imagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    JSONObject json=mItems.getJSONObject(position);
                    // A fresh reader, because by tap time the shared JG holds whichever row was
                    // bound last, not this one.
                    JsonGETER JG=new JsonGETER();
                    JG.setJson(json);
                    String htmlnoti = JG.GETTER("htmlnoti");
                    // A value other than "0", "1" or "2" makes the tap do nothing.
                    if (htmlnoti.equals("0")) {
                        Intent commnet = new Intent(mContext.getApplicationContext(), comentActivity.class);
                        // For idreal 15 this passes "&idnoticia=15"; icat travels as its own
                        // extra.
                        commnet.putExtra("adicional", "&idnoticia="+JG.GETTER("idreal"));
                        commnet.putExtra("icat", JG.GETTER("icat"));
                        commnet.putExtra("Recurso", "noticias");
                        commnet.putExtra("modo", "");
                        commnet.putExtra("titulo", "Noticias");
                        commnet.putExtra("tag", "");
                        commnet.putExtra("idreal", JG.GETTER("idreal"));
                        commnet.putExtra("tabla", "noti");
                        commnet.putExtra("textoback", "Regresar");
                        mContext.startActivity(commnet);
                    } else if(htmlnoti.equals("1")){
                        // For idreal 15 and icat 3 the parameters become "&idnoticia=15&icat=3".
                        GoWEBLOAD("noticias","&idnoticia="+JG.GETTER("idreal")+"&icat="+JG.GETTER("icat"));
                    } else if(htmlnoti.equals("2")){
                         GoWEB(JG.GETTER("urlnoti"));
                    }

                } catch (JSONException e) {
                    // A JSON failure is only logged, so the tap opens nothing.
                    e.printStackTrace();
                }

            }
        });
        try {
            JSONObject json=mItems.getJSONObject(position);
            // Points the shared reader at this row before any of its fields are read.
            JG.setJson(json);
            runPicaso(JG.GETTER("imagenusuario"),holder.IV_Logo);
            runPicaso(JG.GETTER("imagennoti"),holder.IV_imagen);
            holder.TV_titulo.setText(JG.GETTER("nombreusuario"));
            holder.TV_texto.setText(JG.GETTER("titulonoti"));

        } catch (JSONException e) {
            // On a JSON failure the recycled row's views are not reset and keep what they showed
            // before.
            e.printStackTrace();
        }


    }



    /**
     * Any exception is swallowed, so a bad URL never stops the bind. Picasso throws on an empty
     * URL before the placeholder is set, so the view then drops its pending load and shows the
     * placeholder, not the image of an earlier entry.
     */
    public void runPicaso(String url, ImageView IV){
        try {
            Picasso.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.ic_noimg)
                    .into(IV);
        }catch (Exception e){
            Picasso.with(mContext).cancelRequest(IV);
            IV.setImageResource(R.drawable.ic_noimg);
        }
    }
    /**
     * Used when htmlnoti is "2": the page is given as a ready URL.
     */
    public void GoWEB(String url) {
        Intent webload = new Intent(mContext, WebViewActivity.class);
        webload.putExtra("url", url);
        mContext.startActivity(webload);
    }

    /**
     * Used when htmlnoti is "1": a resource name and query-string parameters are passed in place
     * of a URL.
     */
    public void GoWEBLOAD(String recurso,String parametros) {
        Intent webload = new Intent(mContext, WebViewActivity.class);
        webload.putExtra("recurso", recurso);
        webload.putExtra("parametros", parametros);
        mContext.startActivity(webload);
    }
}
