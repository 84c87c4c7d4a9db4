/*
 * Binds each element of a JSONArray to one row_marcador_proximo row listing two upcoming matches,
 * taken with index 0 and index 1 of the row's "juegos" data. Each match shows both team logos plus
 * a date and a time instead of scores. onCreateViewHolder inflates the layout and ViewHolder looks
 * up its views once. onBindViewHolder points the shared JsonGETER field at the row for ponerLogo
 * and uses JsonPutGet for match values. Tapping either match panel starts comentActivity in detail
 * mode for that match.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.Framework.Colorelement;
import com.brinovio.copatelmexapp.Framework.JsonPutGet;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.comentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RowRecyclerAdapterProximos extends RecyclerView.Adapter<RowRecyclerAdapterProximos.ViewHolder> {


    public String id1 = "0";
    public String id2 = "0";
    private Context mContext;
    private Colorelement COE;
    /**
     * Shared by every bind: each onBindViewHolder call re-points it at the row being bound, so
     * click listeners use their own instance.
     */
    private JsonGETER JG;
    private JsonPutGet JPG0;
    /**
     * Row data, stored by reference; every element read must be a JSONObject, or getJSONObject
     * throws.
     */
    private JSONArray mItems;

    public RowRecyclerAdapterProximos(Activity mContext, JSONArray mItems) {
        this.mContext = mContext;
        this.mItems = mItems;
        COE = new Colorelement();
        JG = new JsonGETER();
        JPG0 = new JsonPutGet();
    }

    /**
     * One row per array element, so an empty array shows no rows.
     */
    public int getItemCount() {
        return this.mItems.length();
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final JSONObject jsonObject = mItems.getJSONObject(position);
            // Must run before the JG.GETTER call below, or that call would read the previously
            // bound row.
            JG.setJson(jsonObject);

            // The listener is reset on every bind. It captures position and re-reads mItems when
            // tapped, then sends the id and title of match 0.
            holder.LL_P1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        JSONObject jsonObject = mItems.getJSONObject(position);
                        // A local JsonGETER is used because the shared field may hold a different
                        // row by the time of the tap.
                        JsonGETER JG = new JsonGETER();
                        JG.setJson(jsonObject);
                        Intent screenExpedient = new Intent(mContext.getApplicationContext(), comentActivity.class);
                        // Sends a query-string fragment; an idreal of "42" gives "&idjuego=42".
                        screenExpedient.putExtra("adicional", "&idjuego=" + JPG0.get(jsonObject, "juegos", 0, "idreal", "nada"));
                        screenExpedient.putExtra("icat", JG.GETTER("icat"));
                        screenExpedient.putExtra("Recurso", "juegos");
                        screenExpedient.putExtra("modo", "detalle");
                        screenExpedient.putExtra("titulo", JPG0.get(jsonObject, "juegos", 0, "nombrecortoequ1", "nada") + " vs " + JPG0.get(jsonObject, "juegos", 0, "nombrecortoequ2", "nada"));
                        screenExpedient.putExtra("tag", "juegos");
                        screenExpedient.putExtra("idreal", JPG0.get(jsonObject, "juegos", 0, "idreal", "nada"));
                        screenExpedient.putExtra("tabla", "jue");
                        screenExpedient.putExtra("textoback", "Regresar");
                        mContext.startActivity(screenExpedient);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            });
            // Same intent as the LL_P1 listener, but for match 1: every JsonPutGet lookup uses
            // index 1.
            holder.LL_P2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        JSONObject jsonObject = mItems.getJSONObject(position);
                        JsonGETER JG = new JsonGETER();
                        JG.setJson(jsonObject);
                        Intent screenExpedient = new Intent(mContext.getApplicationContext(), comentActivity.class);
                        screenExpedient.putExtra("adicional", "&idjuego=" + JPG0.get(jsonObject, "juegos", 1, "idreal", "nada"));
                        screenExpedient.putExtra("icat", JG.GETTER("icat"));
                        screenExpedient.putExtra("Recurso", "juegos");
                        screenExpedient.putExtra("modo", "detalle");
                        screenExpedient.putExtra("titulo", JPG0.get(jsonObject, "juegos", 1, "nombrecortoequ1", "nada") + " vs " + JPG0.get(jsonObject, "juegos", 1, "nombrecortoequ2", "nada"));
                        screenExpedient.putExtra("tag", "juegos");
                        screenExpedient.putExtra("idreal", JPG0.get(jsonObject, "juegos", 1, "idreal", "nada"));
                        screenExpedient.putExtra("tabla", "jue");
                        screenExpedient.putExtra("textoback", "Regresar");
                        mContext.startActivity(screenExpedient);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Only an exact "si" shows the logo. GONE also frees its layout space.
            if (JG.GETTER("ponerLogo").equals("si")) {
                holder.IV_Logo.setVisibility(View.VISIBLE);
            } else {
                holder.IV_Logo.setVisibility(View.GONE);
            }

            // Index 0 feeds the P1 views and index 1 the P2 views; each logo loads on its own, so
            // one failure leaves the others alone.
            runPicaso(JPG0.get(jsonObject, "juegos", 0, "logoequ1", "nada"), holder.IV_P1_E1);
            runPicaso(JPG0.get(jsonObject, "juegos", 0, "logoequ2", "nada"), holder.IV_P1_E2);
            runPicaso(JPG0.get(jsonObject, "juegos", 1, "logoequ1", "nada"), holder.IV_P2_E1);
            runPicaso(JPG0.get(jsonObject, "juegos", 1, "logoequ2", "nada"), holder.IV_P2_E2);

            // TV_1/TV_2 hold match 0's date and time and TV_3/TV_4 match 1's. "hrs" is appended
            // with no space, so "18:00" shows as "18:00hrs".
            holder.TV_1.setText(JPG0.get(jsonObject, "juegos", 0, "fechajue", " "));
            holder.TV_2.setText(JPG0.get(jsonObject, "juegos", 0, "horajue", " ")+"hrs");
            holder.TV_3.setText(JPG0.get(jsonObject, "juegos", 1, "fechajue", " "));
            holder.TV_4.setText(JPG0.get(jsonObject, "juegos", 1, "horajue", " ")+"hrs");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
     * the root gets its layout params.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_marcador_proximo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Exceptions from Picasso, such as the one for an empty path, are swallowed so one bad logo
     * does not stop the bind; the view then drops its pending load and shows the placeholder.
     */
    public void runPicaso(String archivo, ImageView iv) {
        try {
            // into() replaces any earlier request on iv, so a recycled view will not later show a
            // previous row's logo.
            Picasso.with(mContext).load(archivo).placeholder(R.drawable.ic_noimg).into(iv);
        } catch (Exception e) {
            Picasso.with(mContext).cancelRequest(iv);
            iv.setImageResource(R.drawable.ic_noimg);
        }
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row, not on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView IV_Logo;
        private ImageView IV_P1_E1;
        private ImageView IV_P1_E2;
        private ImageView IV_P2_E1;
        private ImageView IV_P2_E2;
        private TextView TV_1;
        private TextView TV_2;
        private TextView TV_3;
        private TextView TV_4;
        /**
         * Tap targets for the two matches, looked up under the ids LL_p1 and LL_p2.
         */
        private LinearLayout LL_P1;
        private LinearLayout LL_P2;
        public View rootView;


        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            IV_Logo = view.findViewById(R.id.IV_Logo);
            IV_P1_E1 = view.findViewById(R.id.IV_P1_E1);
            IV_P1_E2 = view.findViewById(R.id.IV_P1_E2);
            IV_P2_E1 = view.findViewById(R.id.IV_P2_E1);
            IV_P2_E2 = view.findViewById(R.id.IV_P2_E2);
            TV_1 = view.findViewById(R.id.TV_1);
            TV_2 = view.findViewById(R.id.TV_2);
            TV_3 = view.findViewById(R.id.TV_3);
            TV_4 = view.findViewById(R.id.TV_4);
            LL_P1 = view.findViewById(R.id.LL_p1);
            LL_P2 = view.findViewById(R.id.LL_p2);
        }
    }

}
