/*
 * Shows a scrolling list of videos held in a JSONArray, one JSONObject per row, each with a user
 * logo, a preview image and the user name. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder through the shared JG reader and runPicaso. A tap on the preview opens
 * WebViewActivity with the row's youtubeidvid value.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GaleryScrollAdapterVideo extends RecyclerView.Adapter<GaleryScrollAdapterVideo.ViewHolder> {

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
    public GaleryScrollAdapterVideo(Activity mContext, JSONArray mItems){
        // The constructor only accepts an Activity, so startActivity in the tap handler runs from
        // an Activity context.
        this.mContext=mContext;
        this.mItems=mItems;
        COE=new Colorelement();
        JG=new JsonGETER();
        JPG0=new JsonPutGet();

    }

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
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public GaleryScrollAdapterVideo.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // adds the row itself.
        View itemView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.galeria_scrol_videos, parent,false);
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
                    // bound last.
                    JsonGETER JG=new JsonGETER();
                    JG.setJson(json);
                    Intent webload = new Intent(mContext, WebViewActivity.class);
                    // Only the video id is passed, under the key "video", not a URL.
                    webload.putExtra("video", JG.GETTER("youtubeidvid"));
                    mContext.startActivity(webload);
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
            // The preview comes from urlimagenvid, a separate field from the youtubeidvid value
            // passed on tap.
            runPicaso(JG.GETTER("urlimagenvid"),holder.IV_imagen);
            holder.TV_titulo.setText(JG.GETTER("nombreusuario"));

        } catch (JSONException e) {
            // On a JSON failure the recycled row's views are not reset and keep what they showed
            // before.
            e.printStackTrace();
        }



    }


    /**
     * Any exception is swallowed, so a bad URL never fails the bind; the view then drops its
     * pending load and shows the placeholder, not the image of an earlier entry.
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

}
