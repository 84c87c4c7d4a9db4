/*
 * Binds a row holding a horizontal RecyclerView whose items come from a JSONArray: Initdata gives
 * it a horizontal LinearLayoutManager and a new RowRecyclerAdapterProximos built over that array.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.adapters.RowRecyclerAdapterProximos;

import org.json.JSONArray;

public class VH_PROXIMOS extends RecyclerView.ViewHolder {
    public RecyclerView mRecyclerViewRow;

    public VH_PROXIMOS(View itemView) {
        super(itemView);

        mRecyclerViewRow = (RecyclerView) itemView.findViewById(R.id.recyclerView_row);
    }

    public void Initdata(JSONArray itemt, Context context, Activity actividad) {
    LinearLayoutManager horizontalLayoutManagaer
            = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    mRecyclerViewRow.setLayoutManager(horizontalLayoutManagaer);
    // Each bind creates a new layout manager and adapter, so nothing from an earlier item stays in
    // the inner list. setHasFixedSize(true) lets RecyclerView skip re-measuring itself when the
    // adapter's contents change.
    mRecyclerViewRow.setHasFixedSize(true);

    RowRecyclerAdapterProximos rowRecyclerAdapter
            = new RowRecyclerAdapterProximos(actividad, itemt);
    mRecyclerViewRow.setAdapter(rowRecyclerAdapter);

    }
}
