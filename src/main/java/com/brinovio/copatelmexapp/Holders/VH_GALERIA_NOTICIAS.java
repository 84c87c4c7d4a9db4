/*
 * Sets up a horizontally scrolling gallery inside one row of an outer RecyclerView, filled by a
 * GaleryScrollAdapter built from a JSONArray. The constructor finds the inner list once, and
 * Initdata attaches a layout manager and adapter each time the row is bound.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.adapters.GaleryScrollAdapter;

import org.json.JSONArray;

public class VH_GALERIA_NOTICIAS extends RecyclerView.ViewHolder {

    public RecyclerView mRecyclerViewRow;

    public VH_GALERIA_NOTICIAS(View view) {
       super(view); mRecyclerViewRow = (RecyclerView) view.findViewById(R.id.recyclerView_row);
    }


    /**
     * Each call builds a new layout manager and a new adapter, so binding the holder to another
     * row replaces the earlier gallery instead of updating it.
     */
    public void Initdata(JSONArray aux,  Context context, Activity act){
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                mRecyclerViewRow.setLayoutManager( mLayoutManager );
                // Tells the inner RecyclerView that its size does not depend on adapter content,
                // so content changes need not trigger a relayout of the list itself.
                mRecyclerViewRow.setHasFixedSize(true);
                GaleryScrollAdapter adapter = new GaleryScrollAdapter(act, aux);
                mRecyclerViewRow.setAdapter(adapter);


    }
}
