/*
 * Binds a menu row of four text buttons whose taps depend on the row's JSON. Initdata stores the
 * row JSON in JG and keeps the Activity. It builds a RunnerActivitieMenu from that Activity, then
 * sets a listener on each button. When tapped, a button opens a fixed page in WebViewActivity
 * through GoWEB if icat is "7". For any other icat it builds a small JSON command carrying that
 * icat and passes it to RA.Executor. Initdata must run before any tap, since the listeners, RA and
 * actividad are only set there.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinovio.copatelmexapp.Framework.RunnerActivitieMenu;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VH_MENUGRIS extends RecyclerView.ViewHolder{

    public RecyclerView mRecyclerViewRow;

    private JsonGETER JG;
    private TextView TV_UNI;
    private TextView TV_RES;
    private TextView TV_JUG;
    private TextView TV_EST;
    private Activity actividad;
private RunnerActivitieMenu RA;


    public VH_MENUGRIS(View itemView) {
        super(itemView);
        TV_UNI=(TextView)itemView.findViewById(R.id.TV_UNI);
        TV_RES=(TextView)itemView.findViewById(R.id.TV_RES);
        TV_JUG=(TextView)itemView.findViewById(R.id.TV_JUG);
        TV_EST=(TextView)itemView.findViewById(R.id.TV_EST);

        // One JG is created per holder and given each new item through setJson. The listeners call
        // GETTER only when tapped, so a tap uses the JSON of the latest bind.
        JG = new JsonGETER();
    }

    /**
     * Runs on every bind, and each setOnClickListener call replaces the view's previous listener,
     * so a recycled row does not keep the handlers of an earlier item.
     */
    public void Initdata(JSONObject itemt, Context context, final Activity actividad){
JG.setJson(itemt);this.actividad=actividad;
RA= new RunnerActivitieMenu(actividad);

        TV_UNI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JG.GETTER("icat").equals("7")){
                    GoWEB("https://www.sports.example/2018/APIRemote/redireccionadorAmericano.php?modo=equiposL");
                }else {

                    // The command is built as text and parsed back. With icat "3" the string is
                    // {"tipotimelineRun":"svEqNmenu","tipotimeline":"menu","icat":"3"}. An icat
                    // holding a double quote makes the text invalid JSON, so the JSONObject
                    // constructor throws and the catch only prints the trace.
                    String reemp="{\"tipotimelineRun\":\"svEqNmenu\",\"tipotimeline\":\"menu\",\"icat\":\""+JG.GETTER("icat")+"\"}";
                    try {
                        RA.Executor(new JSONObject(reemp));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        TV_RES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JG.GETTER("icat").equals("7")){
                    GoWEB("https://www.sports.example/2018/APIRemote/redireccionadorAmericano.php?modo=resultaos");
                }else {
                    // Same command shape as the first button, with tipotimelineRun "svCmenu"; the
                    // other two buttons use "svJmenu" and "svEmenu".
                    String reemp="{\"tipotimelineRun\":\"svCmenu\",\"tipotimeline\":\"menu\",\"icat\":\""+JG.GETTER("icat")+"\"}";
                    try {
                        RA.Executor(new JSONObject(reemp));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        TV_JUG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JG.GETTER("icat").equals("7")){
                    GoWEB("https://www.sports.example/2018/APIRemote/redireccionadorAmericano.php?modo=jugadores");
                }else {
                    String reemp="{\"tipotimelineRun\":\"svJmenu\",\"tipotimeline\":\"menu\",\"icat\":\""+JG.GETTER("icat")+"\"}";
                    try {
                        RA.Executor(new JSONObject(reemp));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }}
        });

        TV_EST.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JG.GETTER("icat").equals("7")){
                    GoWEB("https://www.sports.example/2018/APIRemote/redireccionadorAmericano.php?modo=equipos");
                }else {
                    String reemp="{\"tipotimelineRun\":\"svEmenu\",\"tipotimeline\":\"menu\",\"icat\":\""+JG.GETTER("icat")+"\"}";
                    try {
                        RA.Executor(new JSONObject(reemp));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });


    }

    /**
     * Starts WebViewActivity with the address in the "url" extra; actividad comes from Initdata,
     * so this needs a prior bind.
     */
    public void GoWEB(String k) {
        Intent mIntent= new Intent(actividad, WebViewActivity.class);
        mIntent.putExtra("url",k);
        actividad.startActivity(mIntent);
    }
}
