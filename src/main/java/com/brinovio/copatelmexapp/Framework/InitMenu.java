/*
 * Builds and wires the app's side navigation drawer for one host activity. RunMenu looks up every
 * menu row in the activity's layout and attaches click listeners. It also tints the header button
 * and divider, loads the header image and fills in the current user's name and photo. Group header
 * rows switch a LinearLayout of sub-rows between VISIBLE and GONE. Sub-rows toggle their group
 * through the header's listener, hand a JSON request, a code or a web address to one shared
 * RunnerActivitieMenu, then close the drawer. The drawer and user widgets are kept in fields that
 * RunSlice, CloseSlice and RefreshMenu reuse, so RunMenu has to run before any of those three.
 */
package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.Login_Activity;
import com.brinovio.copatelmexapp.MainActivity;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.settingsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to a single activity for its whole life: every view lookup goes through contexto, so the
 * activity's current layout must contain all the ids RunMenu reads. If one is missing,
 * findViewById returns null and the first setOnClickListener or setText on it throws a
 * NullPointerException.
 */
public class InitMenu {

    /**
     * Host activity, used for view lookups, as Picasso's context, to start other activities and to
     * finish and restart itself on sign-out.
     */
    private  Activity contexto;
    /**
     * Turns the stored user image name into a loadable photo path through MakeRealFoto, in both
     * RunMenu and RefreshMenu.
     */
    private imageSrc Csrc;
    /**
     * Session helper built over the name "CutPreferenses". Its id decides signed-in versus
     * signed-out, and both "0" and the empty string count as signed out.
     */
    private userStatus User;
    private String MMenu;
    /**
     * Assigned only inside RunMenu, so RunSlice or CloseSlice called before RunMenu throws a
     * NullPointerException on it.
     */
    private DrawerLayout drawerLayout;

    /**
     * Its label doubles as the state its own listener reads: "Conectarse" makes a tap open
     * Login_Activity, and any other label signs the user out.
     */
    private Button miboton; //Boton para conectarse o desconectarse
    private ImageView iv_headima; //Imagen de encabezado del menu lateral
    private ImageView foto; //Imagen de usuario
    private ImageView IV_settings; //Imagen de Settings
    private TextView nombre; //Nombre de usuario

    private String Restriccion;
    /**
     * Starts as true in the constructor and is read only once, near the end of RunMenu.
     */
    private boolean Homy; //Activa el click del logotipo que regresa a MainActivity


    /**
     * No view is looked up here; all findViewById calls wait for RunMenu, which therefore needs
     * setContentView to have run already. Restriccion starts empty and Homy starts true.
     */
    public InitMenu(Activity contex) {
        contexto = contex;
        Csrc  = new imageSrc();
        User = new userStatus("CutPreferenses",contexto);
        Restriccion = "";
        Homy = true;
        MMenu = "[{\"texto\":\"Calendario\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"\",\"tipotimeline\":\"Mcalendario\",\"icat\":\"0\"},{\"texto\":\"Transmisiones\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mtransmisiones\",\"icat\":\"0\"},{\"texto\":\"Estadísticas\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mestadisticas\",\"icat\":\"0\"},{\"texto\":\"Equipos\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mequipos\",\"icat\":\"0\"},{\"texto\":\"On Demand\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Marca Claro\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Noticias CUT\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Ajustes\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Basquetbol\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"apmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"}]";
    }

    /**
     * Only matters if called before RunMenu. With false, RunMenu attaches no listener to IV_homy,
     * and setting it later does not remove a listener already attached.
     */
    public void setHOMY(boolean homy){
        Homy = homy;
    }

    public  void setRestricciones(String restricciones){
        Restriccion =  restricciones;
    }


    /**
     * colorelemento picks two things: the tint color through Colorelement and the header image
     * file name. The value "0" skips the image download. For example, "2" tints miboton and
     * LL_lineamenu with Colorlelemnto("2") and requests a file named lateral2.jpg. Every listener
     * is attached again on each call, replacing the previous one on the same view.
     */
    public  void RunMenu(String colorelemento){

       // Computed once, then applied near the end of this method to the sign-in button and the
       // LL_lineamenu strip.
       int Color = new Colorelement().Colorlelemnto(colorelemento);
        // One runner is shared by every sub-row listener below. Like the views, it must be final
        // or effectively final so the anonymous listener classes can capture it.
        final RunnerActivitieMenu runner  = new RunnerActivitieMenu(contexto);

            // Rows come in groups: a header TextView (tv_calendario, tv_transmisiones,
            // tv_estadisticas, tv_equiposM, tv_Ajustes, tv_noticias, tv_ondemand) controls one
            // LinearLayout, and the other TextViews of the group open content.
            final TextView tv_calendario =  (TextView) contexto.findViewById(R.id.tv_calendario);
            final TextView tv_calendarioV = (TextView)contexto.findViewById(R.id.tv_calendarioV);
            final TextView tv_calendarioF = (TextView)contexto.findViewById(R.id.tv_calendarioF);
            // Wired near the end of this method; it opens a fixed address through runner.americano
            // and also toggles the Equipos group.
            TextView  You = (TextView) contexto.findViewById(R.id.tv_you);
            final TextView tv_calendarioVoliV = (TextView)contexto.findViewById(R.id.tv_calendarioVoliV);
            final TextView tv_calendarioVoliF  = (TextView)contexto.findViewById(R.id.tv_calendarioVoliF);
            final TextView tv_calendarioAmericano  = (TextView)contexto.findViewById(R.id.tv_calendarioAmericano);
            final  LinearLayout LL_calendario = (LinearLayout)contexto.findViewById(R.id.LL_calendario);


            final TextView tv_transmisiones = (TextView)contexto.findViewById(R.id.tv_transmisiones);
            final TextView tv_transmisionesV = (TextView)contexto.findViewById(R.id.tv_transmisionesV);
            final TextView  tv_transmisionesF = (TextView)contexto.findViewById(R.id.tv_transmisionesF);
            final TextView tv_transmisionesVVol = (TextView)contexto.findViewById(R.id.tv_transmisionesVVol);
            final TextView  tv_transmisionesFVol = (TextView)contexto.findViewById(R.id.tv_transmisionesFvol);
            final LinearLayout LL_transmisiones =(LinearLayout)contexto.findViewById(R.id.LL_transmisiones);


            final TextView tv_estadisticas=  (TextView) contexto.findViewById(R.id.tv_estadisticas);
            final TextView tv_estadisticasF =  (TextView) contexto.findViewById(R.id.tv_estadisticasF);
            final TextView tv_estadisticasV = (TextView) contexto.findViewById(R.id.tv_estadisticasV);
            final TextView tv_estadisticasFVoli = (TextView) contexto.findViewById(R.id.tv_estadisticasFVoli);
            final TextView tv_estadisticasVVoli = (TextView) contexto.findViewById(R.id.tv_estadisticasVVoli);
            final TextView tv_estadisticasAmericano = (TextView) contexto.findViewById(R.id.tv_estadisticasamericano);
            final   LinearLayout  LL_estadisticas= (LinearLayout)contexto.findViewById(R.id.LL_estadisticas_MENU);

            // Receives only the tint color; it has no listener.
            LinearLayout LL_lineamenu = (LinearLayout)contexto.findViewById(R.id.LL_lineamenu);



            final  TextView tv_equiposM    =(TextView) contexto.findViewById(R.id.tv_equiposM);
            final TextView tv_equiposVM = (TextView) contexto.findViewById(R.id.tv_equiposVM);
            final TextView  tv_equiposFM= (TextView) contexto.findViewById(R.id.tv_equiposFM);

            final TextView  tv_equiposVJM   = (TextView) contexto.findViewById(R.id.tv_equiposVJM);
            final TextView  tv_equiposFJM   = (TextView) contexto.findViewById(R.id.tv_equiposFJM);

            final TextView  tv_equiposVVoliM  = (TextView) contexto.findViewById(R.id.tv_equiposVMVoli);
            final TextView  tv_equiposFVoliM  = (TextView) contexto.findViewById(R.id.tv_equiposFMVoli);

            final TextView tv_equiposVJMVoli = (TextView) contexto.findViewById(R.id.tv_equiposVJMVoli);
            final  TextView  tv_equiposFJMVoli = (TextView) contexto.findViewById(R.id.tv_equiposFJMVoli);



             TextView  tv_equiposAmericano = (TextView) contexto.findViewById(R.id.tv_equiposAmericano);
             final  LinearLayout LL_equiposM = (LinearLayout)contexto.findViewById(R.id.LL_equiposM);




            final  TextView  tv_Ajustes_menu = (TextView) contexto.findViewById(R.id.tv_Ajustes);
            final TextView tv_Ajustes_FAV  = (TextView) contexto.findViewById(R.id.tv_Ajustes_FAV);
            final TextView tv_Ajustes_P  = (TextView) contexto.findViewById(R.id.tv_Ajustes_P);
            final  LinearLayout LL_Ajustes = (LinearLayout)contexto.findViewById(R.id.LL_Ajustes);


            // Opens WebViewActivity directly instead of going through the runner, and belongs to
            // no collapsible group.
            TextView  tv_claro_menu = (TextView) contexto.findViewById(R.id.tv_claro);
            final TextView tv_noticias_menu  = (TextView) contexto.findViewById(R.id.tv_noticias);

            final TextView tv_ondemand = (TextView) contexto.findViewById(R.id.tv_ondemand);
            final TextView tv_ondemandVM = (TextView) contexto.findViewById(R.id.tv_ondemandVM);
            final TextView tv_ondemandFM = (TextView) contexto.findViewById(R.id.tv_ondemandFM);
            final TextView tv_ondemandVoliVM = (TextView) contexto.findViewById(R.id.tv_ondemandVMVoli);
            final TextView tv_ondemandVoliFM = (TextView) contexto.findViewById(R.id.tv_ondemandFMVoli);
            final TextView tv_ondemandAmericano = (TextView) contexto.findViewById(R.id.tv_ondemandamericano);
            final  LinearLayout LL_ondemand = (LinearLayout) contexto.findViewById(R.id.LL_ondemand);

            final LinearLayout LL_noticias =(LinearLayout)contexto.findViewById(R.id.LL_noticias);
            final  TextView tv_notiFV = (TextView)contexto.findViewById(R.id.tv_notiFV);
            final   TextView tv_notiFF = (TextView)contexto.findViewById(R.id.tv_notiFF);
            final TextView tv_notiVBV = (TextView)contexto.findViewById(R.id.tv_notiVBV);
            final  TextView tv_notiVBF = (TextView)contexto.findViewById(R.id.tv_notiVBF);
            final TextView tv_notiAmericano = (TextView)contexto.findViewById(R.id.tv_notiAmericano);


            // Header taps only flip visibility: VISIBLE becomes GONE, and any other state,
            // INVISIBLE included, becomes VISIBLE. GONE also releases the group's space, so the
            // rows below move up.
            tv_ondemand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(LL_ondemand.getVisibility()==View.VISIBLE){
                            LL_ondemand.setVisibility(View.GONE);
                        }else{
                            LL_ondemand.setVisibility(View.VISIBLE);
                        }

                    }
                });

        // Sub-row pattern used throughout: first toggle the group through its header's listener,
        // then send a JSON request to the runner, then close the drawer. The On Demand rows use
        // Executor_NEW, while the other groups' rows use Executor.
        tv_ondemandVM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callOnClick runs the header's listener directly, so the group toggles as on a
                // tap, without the sound or accessibility event that performClick would add.
                tv_ondemand.callOnClick();

                JSONObject Extra = null;
                // The JSON is a constant literal, so a JSONException would only come from editing
                // it badly. In that case the trace is printed, the runner call is skipped and the
                // drawer still closes below.
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svONmenu\",\"tipotimeline\":\"menu\",\"icat\":\"1\"}" );
                    runner.Executor_NEW(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // CloseSlice also calls RefreshMenu, so the header reflects the stored session
                // each time a row closes the drawer.
                CloseSlice();

            }
        });


        // Same as the previous row but with icat "2". Within a group, the JSON rows differ only in
        // the icat value they send, drawn from 1, 2, 5 and 6.
        tv_ondemandFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_ondemand.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svONmenu\",\"tipotimeline\":\"menu\",\"icat\":\"2\"}" );
                    runner.Executor_NEW(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CloseSlice();

            }
        });


        // Sends icat "5", and the next row sends "6", just as tv_ondemandVM and tv_ondemandFM send
        // "1" and "2".
        tv_ondemandVoliVM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_ondemand.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svONmenu\",\"tipotimeline\":\"menu\",\"icat\":\"5\"}" );
                    runner.Executor_NEW(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CloseSlice();

            }
        });




        tv_ondemandVoliFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_ondemand.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svONmenu\",\"tipotimeline\":\"menu\",\"icat\":\"6\"}" );
                    runner.Executor_NEW(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CloseSlice();

            }
        });




        // Americano rows skip the JSON step and hand a fixed web address to runner.americano. The
        // group toggle before it and the drawer close after it stay the same.
        tv_ondemandAmericano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_ondemand.callOnClick();

                runner.americano("http://conadeipfba.org.mx/videos");
                CloseSlice();

            }
        });
            // Same toggle logic as the On Demand header, for LL_calendario. The calendar sub-rows
            // below reach this listener through callOnClick.
            tv_calendario.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(LL_calendario.getVisibility()==View.VISIBLE){
                        LL_calendario.setVisibility(View.GONE);
                    }else{
                        LL_calendario.setVisibility(View.VISIBLE);
                    }

                }
            });


        // Toggles LL_transmisiones. Its four sub-rows share one tipotimelineRun value and differ
        // only in icat.
        tv_transmisiones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(LL_transmisiones.getVisibility()==View.VISIBLE){
                    LL_transmisiones.setVisibility(View.GONE);
                }else{
                    LL_transmisiones.setVisibility(View.VISIBLE);
                }

            }
        });


        // Toggles LL_estadisticas. The Estadísticas sub-rows are wired F before V, but wiring
        // order has no effect because each view keeps its own listener.
        tv_estadisticas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(LL_estadisticas.getVisibility()==View.VISIBLE){
                    LL_estadisticas.setVisibility(View.GONE);
                }else{
                    LL_estadisticas.setVisibility(View.VISIBLE);
                }

            }
        });


        // LL_equiposM holds rows that send three different tipotimelineRun values (svEqNmenu,
        // svJmenu, sfJmenu), plus the Americano row. The You row also calls this header's
        // listener.
        tv_equiposM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(LL_equiposM.getVisibility()==View.VISIBLE){
                    LL_equiposM.setVisibility(View.GONE);
                }else{
                    LL_equiposM.setVisibility(View.VISIBLE);
                }

            }
        });





        // Toggles LL_Ajustes. Both of its rows send icat "0" instead of the numbered values used
        // by the other groups.
        tv_Ajustes_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(LL_Ajustes.getVisibility()==View.VISIBLE){
                    LL_Ajustes.setVisibility(View.GONE);
                }else{
                    LL_Ajustes.setVisibility(View.VISIBLE);
                }

            }
        });


        // Calendar rows send tipotimelineRun "svCmenu"; this one sends icat "5" through
        // runner.Executor.
        tv_calendarioVoliV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_calendario.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svCmenu\",\"tipotimeline\":\"menu\",\"icat\":\"5\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CloseSlice();

            }
        });

        // Trace for this row: toggle LL_calendario, build
        // {"tipotimelineRun":"svCmenu","tipotimeline":"menu","icat":"6"}, pass it to Executor,
        // then CloseSlice refreshes the header and closes the START drawer.
        tv_calendarioVoliF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_calendario.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svCmenu\",\"tipotimeline\":\"menu\",\"icat\":\"6\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();


            }
        });



        // The calendar pair wired here sends icat "1" and then "2", after the "5" and "6" rows
        // above.
        tv_calendarioV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_calendario.callOnClick();


                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svCmenu\",\"tipotimeline\":\"menu\",\"icat\":\"1\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                CloseSlice();

            }
        });

        tv_calendarioF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_calendario.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svCmenu\",\"tipotimeline\":\"menu\",\"icat\":\"2\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();


            }
        });


        // Hands a fixed calendar page address to runner.americano instead of a JSON request.
        tv_calendarioAmericano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_calendario.callOnClick();
                runner.americano("http://conadeipfba.org.mx/calendarios/14070/juvenil/2019/temporada");
                CloseSlice();


            }
        });


        // Transmisiones rows share tipotimelineRun "svJUEmenu" and send icat 1, 2, 5 and 6 in the
        // order they are wired.
        tv_transmisionesV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_transmisiones.callOnClick();
                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svJUEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"1\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CloseSlice();

            }
        });


        tv_transmisionesF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_transmisiones.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svJUEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"2\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });


        // The Vol pair of this group sends "5" here and "6" next, going through Executor like the
        // first pair.
        tv_transmisionesVVol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_transmisiones.callOnClick();


                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svJUEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"5\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });

        tv_transmisionesFVol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_transmisiones.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svJUEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"6\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });



        // Estadísticas rows use "svEmenu"; this row sends "2" and the next one "1".
        tv_estadisticasF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_estadisticas.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"2\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();

            }
        });




        tv_estadisticasV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_estadisticas.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"1\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CloseSlice();

            }
        });


        // The Voli pair sends "6" here and "5" next, again the reverse of its names' V/F order
        // compared with the other groups.
        tv_estadisticasFVoli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_estadisticas.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"6\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();

            }
        });


        tv_estadisticasVVoli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_estadisticas.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"5\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CloseSlice();

            }
        });



        // Fixed statistics page address for runner.americano, with no JSON step.
        tv_estadisticasAmericano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_estadisticas.callOnClick();

                runner.americano("http://conadeipfba.org.mx/node/13111/Estadisticas-primera-Fuerza-2017");
                CloseSlice();
            }
        });





        // Equipos rows that send "svEqNmenu", with icat 1, 2, 5 and 6 across this row and the next
        // three.
        tv_equiposVM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                tv_equiposM.callOnClick();


                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svEqNmenu\",\"tipotimeline\":\"menu\",\"icat\":\"1\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                CloseSlice();
            }
        });


        tv_equiposFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();


                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svEqNmenu\",\"tipotimeline\":\"menu\",\"icat\":\"2\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                CloseSlice();
            }
        });





        tv_equiposVVoliM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();


                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svEqNmenu\",\"tipotimeline\":\"menu\",\"icat\":\"5\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });


        tv_equiposFVoliM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svEqNmenu\",\"tipotimeline\":\"menu\",\"icat\":\"6\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });




        // This pair switches to tipotimelineRun "svJmenu" with icat 1 and 2, while still toggling
        // the Equipos group.
        tv_equiposVJM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svJmenu\",\"tipotimeline\":\"menu\",\"icat\":\"1\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });


        tv_equiposFJM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"svJmenu\",\"tipotimeline\":\"menu\",\"icat\":\"2\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });




        // The Voli variants of the previous pair send "sfJmenu" with icat 5 and 6.
        tv_equiposVJMVoli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"sfJmenu\",\"tipotimeline\":\"menu\",\"icat\":\"5\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });


        tv_equiposFJMVoli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"sfJmenu\",\"tipotimeline\":\"menu\",\"icat\":\"6\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



                CloseSlice();
            }
        });


        // Fixed teams page address for runner.americano; it toggles the Equipos group like its
        // neighbours.
        tv_equiposAmericano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();
                runner.americano("http://conadeipfba.org.mx/equipos/2018/primera-fuerza");
                CloseSlice();

            }
        });

        // Toggles the Equipos group through tv_equiposM before opening its fixed address, although
        // You is looked up separately from that group's rows.
        You.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_equiposM.callOnClick();
                runner.americano("https://www.youtube.com/channel/UC-moDQklpkxQeabYtFLLdjw");
                CloseSlice();

            }
        });

        // Toggles LL_noticias; its rows call runner.noti rather than Executor.
        tv_noticias_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(LL_noticias.getVisibility()==View.VISIBLE){
                    LL_noticias.setVisibility(View.GONE);
                }else{
                    LL_noticias.setVisibility(View.VISIBLE);
                }

            }
        });


        // News rows pass a plain code string to runner.noti, so they have no JSON step and no
        // JSONException path. Across the five rows the codes are 1, 2, 5, 6 and 7.
        tv_notiFV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_noticias_menu.callOnClick();
                runner.noti("1");
                CloseSlice();
            }
        });


        tv_notiFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_noticias_menu.callOnClick();
                runner.noti("2");
                CloseSlice();
            }
        });


        tv_notiVBV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_noticias_menu.callOnClick();
                runner.noti("5");
                CloseSlice();
            }
        });


        tv_notiVBF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_noticias_menu.callOnClick();
                runner.noti("6");
                CloseSlice();
            }
        });


        tv_notiAmericano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_noticias_menu.callOnClick();
                runner.noti("7");
                CloseSlice();
            }
        });





        // Passes the address as the "url" extra of WebViewActivity and closes the drawer, with no
        // group toggle.
        tv_claro_menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new  Intent(contexto, WebViewActivity.class);
                    intent.putExtra("url","http://www.clarosports.com.mx");
                    contexto.startActivity(intent);
                    CloseSlice();
                }
            });




        // Both Ajustes rows toggle LL_Ajustes and send icat "0"; this one uses tipotimelineRun
        // "MPmenu".
        tv_Ajustes_P.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_Ajustes_menu.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"MPmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CloseSlice();

            }
        });




        // Same steps as tv_Ajustes_P, but with tipotimelineRun "mfEmenu".
        tv_Ajustes_FAV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_Ajustes_menu.callOnClick();

                JSONObject Extra = null;
                try {
                    Extra = new JSONObject("{\"tipotimelineRun\":\"mfEmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"}" );
                    runner.Executor(Extra);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                CloseSlice();


            }
        });


            if (colorelemento.equals("1")){
                MMenu    =  "[{\"texto\":\"Calendario\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"\",\"tipotimeline\":\"Mcalendario\",\"icat\":\"0\"},{\"texto\":\"Transmisiones\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mtransmisiones\",\"icat\":\"0\"},{\"texto\":\"Estadísticas\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mestadisticas\",\"icat\":\"0\"},{\"texto\":\"Equipos\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mequipos\",\"icat\":\"0\"},{\"texto\":\"On Demand\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Marca Claro\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Noticias CUT\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Ajustes\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Basquetbol\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"apmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"}]";



            }else if(colorelemento.equals("2")) {
                MMenu    =  "[{\"texto\":\"Calendario\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"\",\"tipotimeline\":\"Mcalendario\",\"icat\":\"0\"},{\"texto\":\"Transmisiones\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mtransmisiones\",\"icat\":\"0\"},{\"texto\":\"Estadísticas\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mestadisticas\",\"icat\":\"0\"},{\"texto\":\"Equipos\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mequipos\",\"icat\":\"0\"},{\"texto\":\"On Demand\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Marca Claro\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Noticias CUT\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Ajustes\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Basquetbol\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"apmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"}]";


            }else if(colorelemento.equals("3")) {
                MMenu    =  "[{\"texto\":\"Calendario\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"\",\"tipotimeline\":\"Mcalendario\",\"icat\":\"0\"},{\"texto\":\"Transmisiones\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mtransmisiones\",\"icat\":\"0\"},{\"texto\":\"Estadísticas\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mestadisticas\",\"icat\":\"0\"},{\"texto\":\"Equipos\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mequipos\",\"icat\":\"0\"},{\"texto\":\"On Demand\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Marca Claro\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Noticias CUT\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Ajustes\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Basquetbol\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"apmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"}]";


            }else if(colorelemento.equals("4")) {
                MMenu    =  "[{\"texto\":\"Calendario\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"\",\"tipotimeline\":\"Mcalendario\",\"icat\":\"0\"},{\"texto\":\"Transmisiones\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mtransmisiones\",\"icat\":\"0\"},{\"texto\":\"Estadísticas\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mestadisticas\",\"icat\":\"0\"},{\"texto\":\"Equipos\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mequipos\",\"icat\":\"0\"},{\"texto\":\"On Demand\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Marca Claro\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Noticias CUT\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Ajustes\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Basquetbol\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"apmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"}]";



            }else{
                MMenu    =  "[{\"texto\":\"Calendario\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"\",\"tipotimeline\":\"Mcalendario\",\"icat\":\"0\"},{\"texto\":\"Transmisiones\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mtransmisiones\",\"icat\":\"0\"},{\"texto\":\"Estadísticas\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mestadisticas\",\"icat\":\"0\"},{\"texto\":\"Equipos\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"Mequipos\",\"icat\":\"0\"},{\"texto\":\"On Demand\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Marca Claro\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Noticias CUT\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Ajustes\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"videosmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"},{\"texto\":\"Basquetbol\",\"color\":\"#aaa9a9\",\"tipotimelineRun\":\"apmenu\",\"tipotimeline\":\"menu\",\"icat\":\"0\"}]";
            }

            // IV_homy gets a listener here only when Homy is true; with false, any listener it
            // already has is left in place.
            if(Homy){
                //Verdadero: el logo regresa a MainActivity
                ImageView Home = (ImageView) contexto.findViewById(R.id.IV_homy);
                Home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(contexto, MainActivity.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if a MainActivity is already in the task,
                        // the activities above it are finished instead of a new copy being stacked
                        // on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        contexto.startActivity(intent);
                    }
                });
            }

            // These lookups fill the fields that RunSlice, CloseSlice and RefreshMenu rely on.
            drawerLayout = (DrawerLayout) contexto.findViewById(R.id.navigation_drawer_layout);
            NavigationView navigationView = (NavigationView) contexto.findViewById(R.id.navigation_header);
            // getHeaderView(0) returns the first header of the NavigationView. The user widgets
            // sit inside it, so they must be found on headerView rather than on the activity.
            View headerView = navigationView.getHeaderView(0);
            foto = (ImageView) headerView.findViewById(R.id.IV_USER);
            nombre = (TextView) headerView.findViewById(R.id.TV_nombre);
            miboton = (Button) headerView.findViewById(R.id.B_action);
            IV_settings = (ImageView) headerView.findViewById(R.id.IV_settings);
            miboton.setBackgroundColor(Color); //Color de boton de usuario en menu lateral

            LL_lineamenu.setBackgroundColor(Color);


        // The header image also lives in the navigation header, next to the user widgets.
        iv_headima = (ImageView) headerView.findViewById(R.id.iv_headima);

            String dominio = "https://www.cup-portal.example";
            // The file name embeds colorelemento. For example, "3" produces dominio followed by a
            // path whose file is lateral3.jpg.
            String asset = dominio+"/2018/recursos/app/lateral"+colorelemento+".jpg";
            // With "0", no request is made and iv_headima keeps whatever the layout gives it.
            // Otherwise the headimg drawable shows while Picasso downloads the image in the
            // background.
            if(!colorelemento.equals("0")){
                //Cargo la imagen de encabezado
                Picasso.with(contexto).load(asset).placeholder(R.drawable.headimg).into(iv_headima);
            }


        // Signed out means an id of "0" or "". getIduser must not return null, since equals is
        // called on its result. Unlike RefreshMenu, this signed-out branch leaves the name and
        // photo untouched.
        if(User.getIduser().equals("0") || User.getIduser().equals("")){
            miboton.setText("Conectarse");
            IV_settings.setVisibility(View.INVISIBLE);
        }else{
            miboton.setText("Desconectarse");
            nombre.setText(User.getName());
            String Image_Moviles = User.getImageuser();
            // Passes the stored image name and the suffix argument "_movLM" to imageSrc to get the
            // photo path that Picasso loads.
            String rutaFoto = Csrc.MakeRealFoto(Image_Moviles, "_movLM");
            Picasso.with(contexto).load(rutaFoto).into(foto);
            IV_settings.setVisibility(View.VISIBLE);
            // IV_settings gets a listener only for a signed-in user and stays INVISIBLE otherwise,
            // so an invisible icon ignores taps. RefreshMenu attaches the same listener again
            // whenever it finds a signed-in user.
            IV_settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto, settingsActivity.class);
                    // The settings screen always receives icat "0" from this menu.
                    intent.putExtra("icat","0");
                    contexto.startActivity(intent);
                }
            });
        }


            // Attached whatever the session state; the choice between login and logout is made at
            // tap time from the label.
            miboton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Runs before the label check, and its RefreshMenu call re-syncs miboton's
                    // text with the stored session. The branch below therefore follows the current
                    // state even if the session changed after the label was last set.
                    CloseSlice();

                    if(miboton.getText().equals("Conectarse")){
                        //Inicio session


                        Intent intent = new Intent(contexto, Login_Activity.class);
                        intent.putExtra("Token","");
                        intent.putExtra("Modo","");
                        intent.putExtra("TipoStart", "Return_calback");
                        // Request code 75 identifies this launch when the result comes back to the
                        // host activity's onActivityResult.
                        contexto.startActivityForResult(intent,75);




                    }else{
                        //Cierro session
                        User.kill_session();
                        // The views are cleared first. Then the activity finishes and starts again
                        // from its own launch intent, so the screen is rebuilt in the signed-out
                        // state.
                        miboton.setText("Conectarse");
                        nombre.setText("");
                        foto.setImageDrawable(null);
                        // finish does not stop this method, so startActivity on the next line
                        // still runs with the same intent.
                        contexto.finish();
                        contexto.startActivity(contexto.getIntent());
                    }


                }
            });


            // Footer logos live in the header of a second NavigationView. Each opens
            // WebViewActivity with its own fixed "url" extra and, unlike the menu rows, leaves the
            // drawer open.
            NavigationView navigation_footerlateral = (NavigationView) contexto.findViewById(R.id.navigation_view_pie);
        View headerFooter = navigation_footerlateral.getHeaderView(0);

            ImageView Imgclaro = (ImageView)headerFooter.findViewById(R.id.IV_claro);
            ImageView Imgcona = (ImageView)headerFooter.findViewById(R.id.IV_CONA);
            ImageView Imgtelmex = (ImageView)headerFooter.findViewById(R.id.IV_brinovio);
            ImageView imgsport = (ImageView)headerFooter.findViewById(R.id.IV_sport);
            ImageView imgadidas = (ImageView)headerFooter.findViewById(R.id.IV_adidas);


        // Opens the same address as tv_claro_menu, but without calling CloseSlice.
        Imgclaro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new  Intent(contexto, WebViewActivity.class);
                    intent.putExtra("url","http://www.clarosports.com.mx");
                    contexto.startActivity(intent);
                }
            });


            Imgcona.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new  Intent(contexto, WebViewActivity.class);
                    intent.putExtra("url","http://www.conadeip.mx/");
                    contexto.startActivity(intent);
                }
            });



        // The view id and the variable name differ here; the listener uses the address passed in
        // its own extra.
        Imgtelmex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new  Intent(contexto, WebViewActivity.class);
                intent.putExtra("url","http://www.fundaciontelmex.org/");
                contexto.startActivity(intent);
            }
        });



        imgadidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new  Intent(contexto, WebViewActivity.class);
                intent.putExtra("url","https://www.adidas.mx/");
                contexto.startActivity(intent);

            }
        });




        // Last footer logo. These five listeners are the final steps of RunMenu, so they are wired
        // only after the header widgets are set up.
        imgsport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new  Intent(contexto, WebViewActivity.class);
                intent.putExtra("url","http://plataforma1218.com/");
                contexto.startActivity(intent);
            }
        });

    }



    /**
     * Refreshes before opening so the header shows sign-ins or sign-outs that happened while the
     * drawer was closed, for example after returning from Login_Activity.
     */
    public void RunSlice(){
        RefreshMenu();
        drawerLayout.openDrawer(Gravity.START);
    }


    private void goLogin(){
        Intent intent = new Intent(contexto, Login_Activity.class);
        intent.putExtra("Token","");
        intent.putExtra("Modo","");
        intent.putExtra("TipoStart", "Return_calback");
        contexto.startActivityForResult(intent,100);
    }

    /**
     * Called by every navigating row and by the sign-in button. The refresh runs before the close
     * animation starts, so the header is already current when the drawer next opens.
     */
    public void CloseSlice(){
        RefreshMenu();
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Public and callable whenever the drawer fields exist. Unlike RunMenu's signed-out branch, it
     * also clears the name and resets the photo to ic_noimg, so a signed-out header never keeps
     * the previous user's details.
     */
    public void RefreshMenu(){

        // Same signed-out test as in RunMenu: "0" or an empty id. getIduser must return a non-null
        // value here too.
        if(User.getIduser().equals("0") || User.getIduser().equals("")){
            miboton.setText("Conectarse");
            nombre.setText("");
            foto.setImageResource(R.drawable.ic_noimg);
            IV_settings.setVisibility(View.INVISIBLE);
        }else{
            miboton.setText("Desconectarse");
            nombre.setText(User.getName());
            String Image_Moviles = User.getImageuser();
            String rutaFoto = Csrc.MakeRealFoto(Image_Moviles, "_movLM");
            // Picasso loads the photo asynchronously, so foto changes only after the download
            // finishes. Each call asks for the same path again while the user stays signed in.
            Picasso.with(contexto).load(rutaFoto).into(foto);
            IV_settings.setVisibility(View.VISIBLE);
            // Replaces the listener set in RunMenu, since a view keeps a single click listener.
            IV_settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(contexto, settingsActivity.class);
                    intent.putExtra("icat","0");
                    contexto.startActivity(intent);
                }
            });
        }

    }

}
