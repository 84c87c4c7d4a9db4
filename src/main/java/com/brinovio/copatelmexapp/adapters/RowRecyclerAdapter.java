/*
 * Binds each element of a JSONArray to one row_marcador row in a RecyclerView; each row shows two
 * matches, taken with index 0 and index 1 of the row's "juegos" data, with team logos, goals,
 * penalty goals and win markers. onCreateViewHolder inflates the layout and ViewHolder looks up
 * its views once. onBindViewHolder points the shared JsonGETER field at the row for row-level
 * values such as icat and ponerLogo, and uses JsonPutGet for each match's values. Tapping either
 * match panel starts comentActivity in detail mode for that match, and runPicaso loads the four
 * team logos.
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

public class RowRecyclerAdapter extends RecyclerView.Adapter<RowRecyclerAdapter.ViewHolder> {

    public String id1 = "0";
    public String id2 = "0";
    private Context mContext;
    private Colorelement COE;
    /**
     * Shared by every bind: each onBindViewHolder call points it at the row being bound, so it
     * holds only the last bound row's values. The click listeners build their own instance for
     * this reason.
     */
    private JsonGETER JG;
    private JsonPutGet JPG0;
    /**
     * Backing rows, stored by reference by the constructor; every element read here must be a
     * JSONObject, or getJSONObject throws.
     */
    private JSONArray mItems;

    /**
     * The Activity is kept as a plain Context and later used both to start comentActivity and for
     * Picasso. Starting from an Activity context needs no FLAG_ACTIVITY_NEW_TASK.
     */
    public RowRecyclerAdapter(Activity mContext, JSONArray mItems) {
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

    /**
     * Every view and listener is set, or cleared, on each path, so a recycled holder carries
     * nothing over from its previous row. The exception is a JSONException, which skips the rest
     * of the bind.
     */
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final JSONObject jsonObject = mItems.getJSONObject(position);
            // Must come before any JG.GETTER call below, since JG is shared and would otherwise
            // still hold the previously bound row.
            JG.setJson(jsonObject);

            // The listener is replaced on every bind. It captures position and reads mItems again
            // at tap time, so it uses whatever object sits at that index when tapped.
            holder.LL_P1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        JSONObject jsonObject = mItems.getJSONObject(position);
                        // A local JsonGETER is used because the shared JG field may point at
                        // another row by the time the tap happens.
                        JsonGETER JG = new JsonGETER();
                        JG.setJson(jsonObject);
                        Intent screenExpedient = new Intent(mContext.getApplicationContext(), comentActivity.class);
                        // The extra is a query-string fragment. If the idreal lookup gives "42",
                        // the extra is "&idjuego=42"; the same id is also sent alone as "idreal"
                        // below.
                        screenExpedient.putExtra("adicional", "&idjuego=" + JPG0.get(jsonObject, "juegos", 0, "idreal", "nada"));
                        screenExpedient.putExtra("icat", JG.GETTER("icat"));
                        screenExpedient.putExtra("Recurso", "juegos");
                        screenExpedient.putExtra("modo", "detalle");
                        // Joins the two short names from match 0; for "ABC" and "XYZ" the title is
                        // "ABC vs XYZ".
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
            // Same intent as the LL_P1 listener, but every JsonPutGet lookup uses index 1, the
            // row's second match.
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

            // Worked out once from icat and applied to all eight goal and penalty texts, whichever
            // icat branch runs below.
            int colortexto = COE.Colorlelemnto(JG.GETTER("icat"));

            // Only the exact string "si" shows the logo. GONE also removes it from the layout, so
            // it takes no space.
            if (JG.GETTER("ponerLogo").equals("si")) {
                holder.IV_Logo.setVisibility(View.VISIBLE);
            } else {
                holder.IV_Logo.setVisibility(View.GONE);
            }

            // The image is set only for icat 1, 2, 5 or 6. For other values it is cleared, so a
            // reused holder does not keep the drawable from its previous row.
            if (JG.GETTER("icat").equals("1") || JG.GETTER("icat").equals("2")) {
                holder.IV_Logo.setImageResource(R.drawable.ic_logores1);
            } else if (JG.GETTER("icat").equals("5") || JG.GETTER("icat").equals("6")) {
                holder.IV_Logo.setImageResource(R.drawable.ic_logores5);
            } else {
                holder.IV_Logo.setImageDrawable(null);
            }

            // Index 0 feeds the P1 views and index 1 the P2 views; fields ending in 1 and 2 go to
            // the E1 and E2 views.
            runPicaso(JPG0.get(jsonObject, "juegos", 0, "logoequ1", "nada"), holder.IV_P1_E1);
            runPicaso(JPG0.get(jsonObject, "juegos", 0, "logoequ2", "nada"), holder.IV_P1_E2);
            runPicaso(JPG0.get(jsonObject, "juegos", 1, "logoequ1", "nada"), holder.IV_P2_E1);
            runPicaso(JPG0.get(jsonObject, "juegos", 1, "logoequ2", "nada"), holder.IV_P2_E2);

            // Text fields pass a single-space default, while logos and ids pass "nada".
            holder.TV_P1_G1.setText(JPG0.get(jsonObject, "juegos", 0, "golesequipo1jue", " "));
            holder.TV_P1_G2.setText(JPG0.get(jsonObject, "juegos", 0, "golesequipo2jue", " "));
            holder.TV_P2_G1.setText(JPG0.get(jsonObject, "juegos", 1, "golesequipo1jue", " "));
            holder.TV_P2_G2.setText(JPG0.get(jsonObject, "juegos", 1, "golesequipo2jue", " "));

            // Penalty texts are written only for icat 1 or 2. Otherwise they are emptied, so a
            // reused holder does not show the previous row's; they are still colored below.
            if (JG.GETTER("icat").equals("1") || JG.GETTER("icat").equals("2")) {
                holder.TV_P1_P1.setText(JPG0.get(jsonObject, "juegos", 0, "golespenalesequipo1jue", " "));
                holder.TV_P1_P2.setText(JPG0.get(jsonObject, "juegos", 0, "golespenalesequipo2jue", " "));
                holder.TV_P2_P1.setText(JPG0.get(jsonObject, "juegos", 1, "golespenalesequipo1jue", " "));
                holder.TV_P2_P2.setText(JPG0.get(jsonObject, "juegos", 1, "golespenalesequipo2jue", " "));
            } else {
                holder.TV_P1_P1.setText("");
                holder.TV_P1_P2.setText("");
                holder.TV_P2_P1.setText("");
                holder.TV_P2_P2.setText("");
            }

            // Colored on both icat paths, including the emptied penalty texts.
            holder.TV_P1_G1.setTextColor(colortexto);
            holder.TV_P1_G2.setTextColor(colortexto);
            holder.TV_P2_G1.setTextColor(colortexto);
            holder.TV_P2_G2.setTextColor(colortexto);
            holder.TV_P1_P1.setTextColor(colortexto);
            holder.TV_P1_P2.setTextColor(colortexto);
            holder.TV_P2_P1.setTextColor(colortexto);
            holder.TV_P2_P2.setTextColor(colortexto);

            // Only an exact "WIN" shows a marker. INVISIBLE keeps the marker's space, so the row
            // layout does not shift between winners and non-winners.
            if (JPG0.get(jsonObject, "juegos", 0, "win1", " ").equals("WIN")) {
                holder.LL_P1_WIN1.setVisibility(View.VISIBLE);
            } else {
                holder.LL_P1_WIN1.setVisibility(View.INVISIBLE);
            }
            if (JPG0.get(jsonObject, "juegos", 0, "win2", " ").equals("WIN")) {
                holder.LL_P1_WIN2.setVisibility(View.VISIBLE);
            } else {
                holder.LL_P1_WIN2.setVisibility(View.INVISIBLE);
            }
            if (JPG0.get(jsonObject, "juegos", 1, "win1", " ").equals("WIN")) {
                holder.LL_P2_WIN1.setVisibility(View.VISIBLE);
            } else {
                holder.LL_P2_WIN1.setVisibility(View.INVISIBLE);
            }
            if (JPG0.get(jsonObject, "juegos", 1, "win2", " ").equals("WIN")) {
                holder.LL_P2_WIN2.setVisibility(View.VISIBLE);
            } else {
                holder.LL_P2_WIN2.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself; passing parent still
     * gives the inflated root its layout params.
     */
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_marcador, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Any exception from Picasso is dropped, so a bad or empty URL does not abort the bind. Picasso
     * rejects an empty path string by throwing; the view then drops its pending load and shows the
     * placeholder, not the image of an earlier row.
     */
    public void runPicaso(String archivo, ImageView iv) {
        try {
            // Picasso's into() replaces any earlier request on iv, so a recycled view does not
            // later receive the logo of the row it showed before.
            Picasso.with(mContext).load(archivo).placeholder(R.drawable.ic_noimg).into(iv);
        } catch (Exception e) {
            Picasso.with(mContext).cancelRequest(iv);
            iv.setImageResource(R.drawable.ic_noimg);
        }
    }

    /**
     * Holds the row's views, looked up once per inflated row and reused on every bind of that row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView IV_Logo;
        private ImageView IV_P1_E1;
        private ImageView IV_P1_E2;
        private ImageView IV_P2_E1;
        private ImageView IV_P2_E2;
        private TextView TV_P1_G1;
        private TextView TV_P1_G2;
        private TextView TV_P2_G1;
        private TextView TV_P2_G2;
        private TextView TV_P1_P1;
        private TextView TV_P1_P2;
        private TextView TV_P2_P1;
        private TextView TV_P2_P2;
        /**
         * Win markers, one per team per match; each is made visible or invisible on every bind.
         */
        private LinearLayout LL_P1_WIN1;
        private LinearLayout LL_P1_WIN2;
        private LinearLayout LL_P2_WIN1;
        private LinearLayout LL_P2_WIN2;
        /**
         * Tap targets for the first and second match; they are looked up under the ids LL_p1 and
         * LL_p2.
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
            TV_P1_G1 = view.findViewById(R.id.TV_P1_G1);
            TV_P1_G2 = view.findViewById(R.id.TV_P1_G2);
            TV_P2_G1 = view.findViewById(R.id.TV_P2_G1);
            TV_P2_G2 = view.findViewById(R.id.TV_P2_G2);
            TV_P1_P1 = view.findViewById(R.id.TV_P1_P1);
            TV_P1_P2 = view.findViewById(R.id.TV_P1_P2);
            TV_P2_P1 = view.findViewById(R.id.TV_P2_P1);
            TV_P2_P2 = view.findViewById(R.id.TV_P2_P2);
            LL_P1_WIN1 = view.findViewById(R.id.LL_P1_WIN1);
            LL_P1_WIN2 = view.findViewById(R.id.LL_P1_WIN2);
            LL_P2_WIN1 = view.findViewById(R.id.LL_P2_WIN1);
            LL_P2_WIN2 = view.findViewById(R.id.LL_P2_WIN2);
            LL_P1 = view.findViewById(R.id.LL_p1);
            LL_P2 = view.findViewById(R.id.LL_p2);
        }
    }
}
