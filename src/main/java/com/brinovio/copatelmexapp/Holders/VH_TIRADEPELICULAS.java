/*
 * Holds a horizontal strip of items: each bind gives the row's inner RecyclerView a horizontal
 * LinearLayoutManager and a new RowRecyclerAdapter over the given JSON array.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.adapters.RowRecyclerAdapter;

import org.json.JSONArray;

public class VH_TIRADEPELICULAS extends RecyclerView.ViewHolder {


    public RecyclerView mRecyclerViewRow;


    public VH_TIRADEPELICULAS(View itemView) {
        super(itemView);


        mRecyclerViewRow = (RecyclerView) itemView.findViewById(R.id.recyclerView_row);
    }


    public void Initdata(JSONArray jsonObject, Context context, Activity activity) {


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewRow.setLayoutManager(mLayoutManager);
        // Tells the inner list that adapter changes never alter its own size, so it need not
        // re-measure.
        mRecyclerViewRow.setHasFixedSize(true);

        // A fresh adapter on each bind means a recycled holder shows only the array it was last
        // given.
        RowRecyclerAdapter adapter = new RowRecyclerAdapter(activity, jsonObject);
        mRecyclerViewRow.setAdapter(adapter);

    }
}
