/*
 * Shows a row of five sport links, and each tap opens NewMainActivity with a fixed icat code.
 * Initdata wires the listeners and keeps the activity that ir later starts from.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinovio.copatelmexapp.NewMainActivity;
import com.brinovio.copatelmexapp.R;

import org.json.JSONArray;

public class VH_DEPORTES extends RecyclerView.ViewHolder {

    private TextView TV_FA,TV_FF,TV_FV,TV_VV,TV_VF;
    private Activity actividad;
    public RecyclerView mRecyclerViewRow;

    public VH_DEPORTES (View v)
    {
        super(v);
        TV_FV       = (TextView)v.findViewById(R.id.TV_FV);
        TV_FF       = (TextView)v.findViewById(R.id.TV_FF);
        TV_VV       = (TextView)v.findViewById(R.id.TV_VV);
        TV_VF       = (TextView)v.findViewById(R.id.TV_VF);
        TV_FA       = (TextView)v.findViewById(R.id.TV_FA);
    }
    public void Initdata(JSONArray array, Context contexto, Activity activity)
    {


        // Stored before the listeners are attached, so ir always has an activity to start from.
        actividad = activity;
        // Fixed codes per view: TV_FV "1", TV_FF "2", TV_VV "5", TV_VF "6" and TV_FA "7".
        TV_FV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ir("1");

            }
        });
        TV_FF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ir("2");
            }
        });
        TV_VV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ir("5");
            }
        });
        TV_VF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ir("6");
            }
        });
        TV_FA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ir("7");
            }
        });


    }
    private void ir( String icat)
    {

        Intent mainIntent = new Intent(actividad, NewMainActivity.class);
        mainIntent.putExtra("icat",icat);
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing NewMainActivity in the
        // task, so repeated taps do not pile screens onto the back stack.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        actividad.startActivity(mainIntent);
    }


}
