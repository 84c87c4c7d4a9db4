/*
 * Shows a list of the user's preference choices fetched from the "perfil" endpoint, and lets the
 * user switch each item between selected and not selected. newInstance stores a section and a mode
 * in the arguments, and onCreate reads them into S_tipo and S_modo. onActivityCreated binds the
 * ListView to a SuperControlador adapter, then Loader_secction installs a click listener, sends a
 * GET and fills the adapter with header, instruction and item rows. A tap goes through updateView,
 * which flips the row's "gusta" flag, redraws only that row's icon and passes the new value to
 * Sender_value. Every request uses the shared Volley queue from SingleQueue and shows a
 * non-cancelable spinner until Volley reports a response or an error.
 */
package com.brinovio.copatelmexapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.brinovio.copatelmexapp.conections.SingleQueue;
import com.brinovio.copatelmexapp.Framework.Api;
import com.brinovio.copatelmexapp.Framework.imageSrc;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.JRH_Tools.interprete;
import com.brinovio.copatelmexapp.controladores.SuperControlador;
import com.brinovio.copatelmexapp.enums.HTTPMethod;
import com.brinovio.copatelmexapp.enums.ImageExtractMode;
import com.brinovio.copatelmexapp.enums.TypeMode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Este fragmento es un administrador de preferencias del usuario relacionado con la tarea de filtrar la informacion que desea recibir,
 * El fragmento solicita la categoria de la preferencia (en el modulo de equipos se filtran los
 * equipos a los que da seguimiento el usuario).
 */
public class settingsFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back by onCreate; renaming one without the other
     * leaves S_tipo or S_modo null.
     */
    private static final String ARG_SECTION = "Seccion";
    private static final String ARG_SECTION_mode = "modo";

    private ListView LV_superview;
    /**
     * The adapter behind LV_superview; every row is appended through add_element, and updateView
     * reads rows back through getItem.
     */
    private SuperControlador miControlador;

    /**
     * Searched for "equ"+idreal tokens when team items are marked in equiposNotificaciones; it is
     * set to empty before the load starts.
     */
    private String canales;
    /**
     * S_tipo is sent as modo= in the load request and as the mode in Sender_value, while S_modo
     * picks the response key to read and may be changed from "cater" to "cat".
     */
    private String S_tipo;
    private String S_modo;
    private Api miApi;

    public settingsFragment() {

    }




    /**
     * Returns a new instance of this fragment for the given section.
     */
    public static settingsFragment newInstance(String seccion,String modo) {
        settingsFragment fragment = new settingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION, seccion);
        args.putString(ARG_SECTION_mode, modo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments is null when the fragment is built without newInstance, and the next line
        // would then throw.
        Bundle bundle = this.getArguments();
        S_tipo = bundle.getString(ARG_SECTION);
        S_modo = bundle.getString(ARG_SECTION_mode);
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

       return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    /**
     * Metodo que se ejecuta al crear la actividad del fragmento
     * @param savedInstanceState
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        miApi= new Api(TypeMode.Debug);

        Toast.makeText(getActivity(),S_tipo,Toast.LENGTH_LONG);


        // getView is non-null here because onCreateView has already returned the inflated layout.
        LV_superview=(ListView) getView().findViewById(R.id.LV_superview);
        miControlador=new SuperControlador(getContext(),getActivity());
        // inhome is set on the adapter before any rows are added.
        miControlador.inhome=true;

        LV_superview.setAdapter(miControlador);


        // Any exception from the logging call is absorbed by setting canales to empty.
        try {


            Log.e("canales",canales);
        }catch (Exception e){


            canales="";
        }
        canales="";
        // Must run after setAdapter, because its response handler appends rows to miControlador.
        Loader_secction();

    }


    @Override
    public void onStop() {
        super.onStop();


    }


    /**
     *
     * USADO PARA ACTUALIZAR EL STATUS DEL ITEM TOCADO (gusta / no gusta), enviandolo al servidor.
     * Solo se redibuja la imagen del item tocado.
     *
     * EVITA a toda costa llamar a los metodos miAdapter.notifydataset changed o cosas similares.
     * @param Index
     */
    private void updateView(int Index){


        // getChildAt counts only the visible children, so the list position is shifted by the
        // first visible one; position 12 with 10 as first visible gives child 2.
        int visiblePosition=LV_superview.getFirstVisiblePosition();
        View view= LV_superview.getChildAt(Index - visiblePosition);

        // A row with no live view returns here without sending anything or changing its data.
        if(view==null)
            return;
        ImageView miimage=(ImageView) view.findViewById(R.id.IV_selected);

        // The puts below change the object returned by getItem, keeping its gusta and imagensel in
        // line with the icon just drawn.
        JSONObject aux_json=(JSONObject) LV_superview.getAdapter().getItem(Index);

        try {
            // "1" becomes "0" with the x drawable, and any other value becomes "1" with cr; a
            // missing key makes getString throw, which is logged with nothing changed.
            if (aux_json.getString("gusta").equals("1")){
                // The request is queued before the local state changes, and the local state
                // changes whatever the server later answers.
                Sender_value(aux_json.getString("idreal"),"0",S_tipo,Index);
                // getIdentifier resolves the drawable name at runtime, the same name stored in
                // imagensel.
                int resID = getActivity().getResources().getIdentifier("@drawable/x", null, getActivity().getPackageName());
                miimage.setImageDrawable(getActivity().getResources().getDrawable(resID));
                aux_json.put("gusta","0");
                aux_json.put("imagensel","@drawable/x");

            }else{
                Sender_value(aux_json.getString("idreal"),"1",S_tipo,Index);
                int resID = getActivity().getResources().getIdentifier("@drawable/cr", null, getActivity().getPackageName());
                miimage.setImageDrawable(getActivity().getResources().getDrawable(resID));
                aux_json.put("gusta","1");
                aux_json.put("imagensel","@drawable/cr");

            }

        }catch (Exception e){

            Log.e("fallo",e.toString());

        }



    }



    /**
     * For equiposNotificaciones with a real id it builds a JSONObject keyed "equ"+idreal holding
     * "1" or an empty string; for idreal "-1" and for every other mode it sends a
     * guardaPreferencia GET.
     */
    private void Sender_value(String idreal, String valor, String modo, int Index){
        Log.e("modo",modo);
        // modo here is S_tipo as passed by updateView, not S_modo.
        if(modo.equals("equiposNotificaciones")){
            if(!idreal.equals("-1")){
                // The key format matches the tokin and canales tokens used while loading; idreal 7
                // gives "equ7".
                String parse="equ"+idreal;
                JSONObject miJson;
                if(valor.equals("1")){Log.e("parse",parse);
                    miJson=new JSONObject();
                    try {
                        miJson.put(parse,"1");
                    }catch (Exception e){

                    }

                }
                else{
                    miJson=new JSONObject();
                    try {
                        miJson.put(parse,"");
                    }catch (Exception e){

                    }

                }



            }else{ //enviar todo lo pertinente.

                // The spinner cannot be cancelled, so it blocks further taps until one of the two
                // listeners dismisses it.
                final ProgressDialog pDialog = new ProgressDialog(getActivity());
                pDialog.setMessage("Loading.");
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setCancelable(false);
                pDialog.show();

                String comando="operacion=guardaPreferencia&modo=equiposNotificaciones&valor="+valor+"&idreal=-1";
                String url= miApi.getURL(getActivity(),"perfil", HTTPMethod.Get,comando);
                RequestQueue queue = SingleQueue.get(getActivity());
                Log.e("comentarios -1",url);
                StringRequest sr = new StringRequest(Request.Method.GET,url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("respuesta",response);
                        pDialog.dismiss();

                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();

                    }
                });

//send the prepared comand.
                queue.add(sr);

            }



        }else {

            final ProgressDialog pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading.");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.show();


            // modo "tpre", idreal "5" and valor "1" give
            // "operacion=guardaPreferencia&modo=tpre&idreal=5&valor=1".
            String comando="operacion=guardaPreferencia&modo="+modo+"&idreal="+idreal+"&valor="+valor;
            String url= miApi.getURL(getActivity(),"perfil", HTTPMethod.Get,comando);
            RequestQueue queue = SingleQueue.get(getActivity());
            Log.e("comentarios",url);



            // The response is only logged, since updateView has already switched the local state
            // and icon.
            StringRequest sr = new StringRequest(Request.Method.GET,url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("respuesta",response);
                    pDialog.dismiss();

                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.dismiss();

                }
            });

//send the prepared comand.
            queue.add(sr);

        }
    }




    /**
     * Si el modo es "cater", el modo elegido pasara a "cat" y la carga de datos cambiara un poco
     */
    private void Loader_secction(){

        // Each team's logoequ value goes through Isrc.GET_Img, built from the display metrics, to
        // fill the item's imagenxxx.
        imageSrc Isrc= new imageSrc(getResources().getDisplayMetrics(), ImageExtractMode.Normal);

        // Both branches install a listener that sends the tapped position to updateView and
        // swallows any exception.
        if (S_modo.equals("cater")){

            LV_superview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    try{

                        JSONObject aux_json=(JSONObject) LV_superview.getAdapter().getItem(position);
                        Log.e("ssss","eeeee");
                        updateView(position);

                    }catch(Exception e){

                    }


                }
            });
            // Changed before the request is sent, so the response handler reads the "cat" key and
            // takes the cat branches.
            S_modo="cat";

        }else{

            LV_superview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    try {


                        updateView(position);

                    } catch (Exception e) {

                    }

                }
            });
        }



        // Dismissed after parsing whether or not parsing threw, because dismiss sits outside the
        // try.
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading.");
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setCancelable(false);
        pDialog.show();


        JsonGETER miGETER = new JsonGETER();
        // A second getter lets the team loop read each team while miGETER stays on the enclosing
        // category.
        JsonGETER miGETER2 = new JsonGETER();
        // The request carries only modo=S_tipo; S_modo decides how the response is read.
        String comando="modo="+S_tipo;
        String url= miApi.getURL(getActivity(),"perfil", HTTPMethod.Get,comando);
        RequestQueue queue = SingleQueue.get(getActivity());
        Log.e("comentarios",S_modo);
        Log.e("comentarios",url);



        StringRequest sr = new StringRequest(Request.Method.GET,url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    final JSONObject miobjeto=new JSONObject(response);
                    interprete miinterprete=new interprete(miobjeto);
                    String  aux_important=miinterprete.getResult("response",S_modo);

                    // The value under "response" and S_modo must be JSON array text; otherwise
                    // this throws before any row is added and the catch logs it.
                    JSONArray miarreglo=new JSONArray(aux_important);

                    JSONObject aux_json;

                    // In the cat and tpre modes one instruction row, code 22, comes first, built
                    // from "instrucciones" with its HTML "texto" rendered into textohtml.
                    if(S_modo.equals("cat")) {
                        aux_important = miinterprete.getResult("response", "instrucciones");
                        JSONObject miobject = new JSONObject(aux_important);
                        miGETER.setJson(miobject);
                        miobject.put("textohtml",Html.fromHtml(miGETER.GETTER("texto")));
                        miobject.put("modo","instrucciones");
                        miControlador.add_element(miobject,22);

                            JSONObject wn_title=new JSONObject();
                            wn_title.put("label_header",miGETER.GETTER("titulo"));
                            wn_title.put("label_boton","");
                            wn_title.put("modo","titulo");

                    }

                    if(S_modo.equals("tpre")) {
                        aux_important = miinterprete.getResult("response", "instrucciones");
                        JSONObject miobject = new JSONObject(aux_important);
                        miGETER.setJson(miobject);
                        miobject.put("textohtml",Html.fromHtml(miGETER.GETTER("texto")));
                        miobject.put("modo","instrucciones");
                        miControlador.add_element(miobject,22);
                    }


                    // Each category adds a header row with code 3 and modo "titulo", followed by
                    // its item rows with code 23.
                    for (int i=0;i<miarreglo.length();i++){



                        aux_json=miarreglo.getJSONObject(i);
                        miGETER.setJson(aux_json);

                        JSONObject wn_title=new JSONObject();
                        wn_title.put("label_header",miGETER.GETTER("nombrecat"));
                        wn_title.put("label_boton","");
                        wn_title.put("modo","titulo");

                        miControlador.add_element(wn_title,3);


                        if(S_modo.equals("cat")) {

                            // "equ" holds the category's teams as JSON array text, parsed again
                            // here.
                            JSONArray miarreglo_equipos=new JSONArray(aux_json.getString("equ"));
                            for (int j=0;j < miarreglo_equipos.length();j++){
                                aux_json=miarreglo_equipos.getJSONObject(j);
                                miGETER2.setJson(aux_json);


                                // In equiposNotificaciones a real team is marked from canales, and
                                // any other case copies the server's gusta.
                                if(S_tipo.equals("equiposNotificaciones")&&!miGETER2.GETTER("idreal").equals("-1")){
                                    String token="equ"+miGETER2.GETTER("idreal");
                                    // A token counts as selected when indexOf finds it, at any
                                    // position including 0; no match gives -1 and yields "0".
                                    if(canales.indexOf(token)>=0)
                                        aux_json.put("gusta","1");
                                    else
                                        aux_json.put("gusta","0");

                                }else{
                                    aux_json.put("gusta",miGETER2.GETTER("gusta"));
                                }
                                // imagensel follows gusta as read through miGETER2: "1" gives cr,
                                // and any other value gives x.
                                if(miGETER2.GETTER("gusta").equals("1"))
                                    aux_json.put("imagensel","@drawable/cr");
                                else
                                    aux_json.put("imagensel","@drawable/x");
                                aux_json.put("modo","item");
                                // tokin uses the same "equ"+idreal format that Sender_value
                                // builds.
                                aux_json.put("tokin","equ"+miGETER2.GETTER("idreal"));
                                aux_json.put("nombrexxx",miGETER2.GETTER("nombrecortoequ"));
                                aux_json.put("imagenxxx",Isrc.GET_Img(miGETER2.GETTER("logoequ")));

                                miControlador.add_element(aux_json,23);

                            }
                        }
                        // In tpre each category also gets a second header from nombretpre, then
                        // its options from "opre", selected by "upre".
                        if(S_modo.equals("tpre")) {


                            JSONObject wn_title2=new JSONObject();
                            wn_title2.put("label_header",miGETER.GETTER("nombretpre"));
                            wn_title2.put("label_boton","");
                            wn_title2.put("modo","titulo");

                            miControlador.add_element(wn_title2,3);






                            JSONArray miarreglo_equipos=new JSONArray(miGETER.GETTER("opre"));
                            for (int j=0;j< miarreglo_equipos.length();j++){
                                aux_json=miarreglo_equipos.getJSONObject(j);
                                miGETER.setJson(aux_json);

                                aux_json.put("gusta",miGETER.GETTER("upre"));

                                if(miGETER.GETTER("upre").equals("1"))
                                    aux_json.put("imagensel","@drawable/cr");
                                else
                                    aux_json.put("imagensel","@drawable/x");



                                aux_json.put("modo","item");
                                aux_json.put("nombrexxx",miGETER.GETTER("nombreopre"));
                                aux_json.put("imagenxxx","xxx");

                                miControlador.add_element(aux_json,23);

                            }
                        }

                    }

                }catch (Exception e){
                    // A failure stops filling partway, and the rows already added stay in the
                    // adapter.
                    Log.e("wwww",e.toString());
                }


                pDialog.dismiss();

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the spinner closes, and the list stays without the
                // loaded rows.
                pDialog.dismiss();

            }
        });

//send the prepared comand.
        queue.add(sr);



    }
}
