package com.brinovio.copatelmexapp.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Key for the JSON array text holding every gallery item. Each page receives the full list and
     * picks its own entry by section number.
     */
    private static final String ARG_SECTION_ITEMS = "items";

    /**
     * Returns a new instance of this fragment for the given section
     * number.
     */
    public static PlaceholderFragment newInstance(int sectionNumber, String items) {
        // Values are stored in the argument Bundle, so they are still present when the fragment is
        // recreated by the system.
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        args.putString(ARG_SECTION_ITEMS, items);

        fragment.setArguments(args);
        return fragment;
    }

    public PlaceholderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.galery, container, false);




        // Room for 200 items, grown to the list's length when the list is longer.
        String[] foto = new String[200];
        String[] data = new String[200];
        JSONArray valores = null;
        try {
            // Parses the whole list to show one image. On a JSONException, entries already filled
            // are kept and the rest stay null.
            valores = new JSONArray(getArguments().getString(ARG_SECTION_ITEMS));
            foto = new String[Math.max(foto.length, valores.length())];
            data = new String[foto.length];
            for (int i=0;i<valores.length();i++){
                JSONObject dato = valores.getJSONObject(i);
                // An item without an "archivofoto" string keeps a null URL, and the loop goes on.
                foto[i] = dato.optString("archivofoto", null);
                data[i] = dato.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        ImageView img = (ImageView) rootView.findViewById(R.id.IV_galery);
        // The section number indexes foto directly, so it must be below the larger of 200 and the
        // list's length. For example, with 3 items only sections 0 to 2 have a URL, and a higher
        // section passes null to Picasso.
        Picasso.with(getContext()).load(foto[getArguments().getInt(ARG_SECTION_NUMBER)]).into(img);
        return rootView;

    }
}
