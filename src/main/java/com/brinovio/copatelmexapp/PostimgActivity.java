/*
 * Lets the user take a photo, write a comment, tag players, teams or games found by a server
 * search, and upload everything as one multipart POST. onCreate reads the intent extras, wires the
 * buttons, filter box and list, then opens the camera at once. onActivityResult stores the
 * returned path in foto. Typing in the filter runs fill_list, which loads matches into the
 * SuperControlador adapter, and tapping a row runs updateView, which toggles that row and keeps
 * the Personas tag string in sync. The send button hands foto, the comment and Personas to the
 * Savefoto task, which posts them and handles the server's meta code.
 */
package com.brinovio.copatelmexapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostimgActivity extends AppCompatActivity 
{
	/**
	 * Used as the request code, but onActivityResult compares it with the result code, so a
	 * picture is only taken up when superCamera finishes with result code 1.
	 */
	private static int TAKE_PICTURE = 1;
	private static ListView lista;
	imageSrc Csrc;
	ImageView IV_SENDER;
	Context contexto;
	ImageView B_CAMBIAFOTO;
	private LinearLayout LL_cancel;
	private LinearLayout LL_final;
	public EditText tv_filter;
	public EditText ET_titulo;
	private SuperControlador miControlador;
	private String modo;
	private String icat;
	private String ider;
	private String tabla;
	private String ReturnCall;
	private String forzado;
	/**
	 * Comma-prefixed list of the compartido ids of selected rows, for example ",jug-4,equ-7";
	 * Savefoto strips the leading comma before sending.
	 */
	private String Personas="";
	/**
	 * Path string returned by the camera screen; it stays empty until a picture comes back, and
	 * Savefoto attaches an image only when it is longer than 3 characters.
	 */
	String foto="";
	DrawerLayout drawerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postimg);
		Csrc=new imageSrc();
		contexto =this;
		LL_cancel=(LinearLayout)findViewById(R.id.LL_Cancel);
		LL_final=(LinearLayout)findViewById(R.id.LL_SENDER);
		LL_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		LL_final.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comment needs at least 2 characters. When forzado is "no" the post may go
				// out untagged; any other value requires at least one selected row in Personas.
				if(ET_titulo.getText().length()>1)
				{
					if(forzado.equals("no")) {
						new Savefoto(foto, ET_titulo.getText().toString(), modo, Personas, tabla, ider).execute();
					}else
					{
						if(!Personas.equals("")) {
							new Savefoto(foto, ET_titulo.getText().toString(), modo, Personas, tabla, ider).execute();
						}else
						{
							Toast.makeText(getApplication(),"Selecciona al menos un equipo, jugador o juego",Toast.LENGTH_SHORT).show();
						}
					}
				}else
				{
					Toast toast=Toast.makeText(getApplication(),"Escribe un comentario porfavor",Toast.LENGTH_LONG);//setting info to be toasted
					toast.setGravity(Gravity.CENTER,0,0);//setting the position of toast
					toast.show();//display the toast
				}
			}
		});
		ImageView IV_homy=(ImageView)findViewById(R.id.IV_homy);
		IV_homy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		Bundle extras = getIntent().getExtras();
		ider = extras.getString("ider");
		tabla = extras.getString("tabla");
		modo = extras.getString("modo");
		forzado = extras.getString("forzado");
		icat = extras.getString("icat");
		try{
			ReturnCall= extras.getString("return");
		}catch(Exception e1)
		{
			ReturnCall="no";
		}
		// The controller is both the list's adapter and the sink that fill_list adds rows to.
		miControlador = new SuperControlador(this,this);
		lista = (ListView)findViewById(R.id.LV_usuarioschat);
		tv_filter=(EditText)findViewById(R.id.filter);
		ET_titulo=(EditText)findViewById(R.id.ET_titulo);
		lista.setAdapter(miControlador);

		final TextWatcher filterWatcher = new TextWatcher()
		{
			public void afterTextChanged(Editable s) {
				// A search runs only once the trimmed filter has 3 or more characters, and every
				// further edit sends a new request.
				if (filterLongEnough())
				{
					fill_list(tv_filter.getText().toString());
				} //When filter text is changing
			}

			public void beforeTextChanged( CharSequence s, int start,
										   int count, int after) {
			}

			public void onTextChanged( CharSequence s, int start,
									   int before, int count) {
			}

			private boolean filterLongEnough() {
				return tv_filter.getText().toString().trim().length() > 2;
			}
		};
		tv_filter.addTextChangedListener(filterWatcher);
		B_CAMBIAFOTO=(ImageView)findViewById(R.id.B_CAMBIAFOTO);
		B_CAMBIAFOTO.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start_camara();
			}
		});
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {
					updateView(position);
				}catch (Exception e1)
				{

				}
			}
		});

		// The camera opens as soon as the screen starts; B_CAMBIAFOTO relaunches it to replace the
		// picture.
		start_camara();
	}
	private void start_camara()
	{
		Intent i = new Intent(getApplicationContext(),superCamera.class);
		i.putExtra( "croper" , "si" );
		startActivityForResult(i,TAKE_PICTURE);
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == TAKE_PICTURE) {
			// The same string is parsed as a Uri for the preview here and opened as a File path in
			// Savefoto.
			foto=data.getStringExtra("data");
			B_CAMBIAFOTO.setImageURI(Uri.parse(foto));
		}
	}
	// Toggles the selection mark of a list row and keeps Personas in sync
	private void updateView(int index){
		// getChildAt counts only visible rows, so the adapter position is shifted by the first
		// visible one: position 12 with row 10 at the top gives child 2. A row scrolled off screen
		// gives null and the tap changes nothing.
		View v = lista.getChildAt(index -
				lista.getFirstVisiblePosition());

		if(v == null)
			return;
		ImageView IV_selected=(ImageView)v.findViewById(R.id.IV_selected);
		JSONObject jer=(JSONObject) lista.getAdapter().getItem(index);
		try
		{

			// gusta "1" marks a selected row, so this branch deselects it and the else branch
			// selects it. Both update the row's icon and its imagensel name.
			if(jer.getString("gusta").equals("1"))
			{
				int imageResource = getApplication().getResources().getIdentifier("@drawable/x", null, getApplication().getPackageName());
				Drawable logoequ = getApplication().getResources().getDrawable(imageResource);
				IV_selected.setImageDrawable(logoequ);
				jer.put("gusta","0");
				jer.put("imagensel", "@drawable/x");
				// Removal relies on the same ",<compartido>" form that the select branch appends,
				// so both branches must keep the leading comma. The entry is matched up to the next
				// comma, so removing "jug-1" leaves "jug-12" whole.
				String comparta=","+jer.getString("compartido");
				// Example: with Personas ",jug-12,jug-1", deselecting jug-1 matches only the final
				// entry and leaves ",jug-12".
				Personas=Personas.replaceAll(java.util.regex.Pattern.quote(comparta)+"(?=,|$)","");
			}else {
				int imageResource = getApplication().getResources().getIdentifier("@drawable/cr", null, getApplication().getPackageName());
				Drawable logoequ = getApplication().getResources().getDrawable(imageResource);
				IV_selected.setImageDrawable(logoequ);
				jer.put("gusta","1");
				jer.put("imagensel", "@drawable/cr");
				// Selecting appends the id with a leading comma, so an empty Personas becomes
				// ",equ-7".
				Personas=Personas+","+jer.getString("compartido");
			}
		}catch (Exception e1)
		{
			Log.e("fallo",e1.toString());
		}
	}
	private void fill_list(String letra)
	{
		String SparamIcat;
		final imageSrc ISRCMIN=new imageSrc( getResources().getDisplayMetrics(), ImageExtractMode.Mini);
		// The category filter is optional; when icat is null or empty the query carries only modo
		// and palabra.
		if(icat!=null && !icat.equals("")) {
			SparamIcat="&icat="+icat;
		}else
		{
			SparamIcat="";
		}
		RequestQueue RQM= SingleQueue.get(getApplicationContext());
		// Uri.encode escapes the typed text so spaces and accents don't break the query string.
		String URL=new Api(TypeMode.Debug).getURL(getApplicationContext(),"seleccionaSubir", HTTPMethod.Get,"modo=todos&palabra="+Uri.encode(letra)+SparamIcat);
		Log.e("filer",URL);
		final JsonGETER GETJ=new JsonGETER();
		StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// KILL runs on every response, before any of the new rows are added.
				miControlador.KILL();
				try {
					JSONObject respon = new JSONObject(response);
					interprete A;
					A = new interprete(respon);
					String json;
					// The three arrays are read in order: jugadores, equipos, juegos. A bad item
					// is logged and skipped by its inner catch, but an array that fails to parse
					// ends the loop in the outer catch, so the later groups are not added.
					json=A.getResult("response", "jugadores");
					JSONArray doc_json=new JSONArray(json);
					for(int i=0; i<doc_json.length(); i++)
					{
						JSONObject item=doc_json.getJSONObject(i);
						GETJ.setJson(item);
						try {
							JSONObject jer=new JSONObject();
							jer.put("nombre",GETJ.GETTER("nombrejug"));
							jer.put("tag",GETJ.GETTER("nombrecortoequ"));
							jer.put("logoequ",ISRCMIN.GET_Img(GETJ.GETTER("imagenjug")));
							jer.put("gusta","0");
							jer.put("imagensel", "@drawable/x");
							// The prefix jug-, equ- or jue- plus idreal forms the token that goes
							// into Personas and is sent as stringToPass.
							jer.put("compartido","jug-"+GETJ.GETTER("idreal"));
							miControlador.add_element(jer,35);
						}catch(Exception JSONE){
							Log.e("rrrr",JSONE.toString());
						}
					}
					json=A.getResult("response", "equipos");
					doc_json=new JSONArray(json);
					for(int i=0; i<doc_json.length(); i++)
					{
						JSONObject item=doc_json.getJSONObject(i);
						GETJ.setJson(item);
						try {
							JSONObject jer=new JSONObject();
							jer.put("nombre",GETJ.GETTER("nombrecortoequ"));
							jer.put("tag",GETJ.GETTER("nombreequ"));
							jer.put("logoequ",ISRCMIN.GET_Img(GETJ.GETTER("logoequ")));
							jer.put("gusta","0");
							jer.put("imagensel", "@drawable/x");
							jer.put("compartido","equ-"+GETJ.GETTER("idreal"));
							miControlador.add_element(jer,35);
						}catch(Exception JSONE){
							Log.e("rrrr",JSONE.toString());
						}
					}
					json=A.getResult("response", "juegos");
					doc_json=new JSONArray(json);
					for(int i=0; i<doc_json.length(); i++)
					{
						JSONObject item=doc_json.getJSONObject(i);
						GETJ.setJson(item);
						try {
							// Game rows reuse the server object itself, adding the selection
							// fields and two team logos, and are added with 36 where players and
							// teams use 35.
							item.put("gusta","0");
							item.put("imagensel", "@drawable/x");
							item.put("compartido","jue-"+GETJ.GETTER("idreal"));
							item.put("logoequ1",ISRCMIN.GET_Img(GETJ.GETTER("logoequ1")));
							item.put("logoequ2",ISRCMIN.GET_Img(GETJ.GETTER("logoequ2")));
							miControlador.add_element(item,36);
						}catch(Exception JSONE){
							Log.e("rrrr",JSONE.toString());
						}
					}
				}catch(Exception e)
				{
					Log.e("wwww",e.toString());
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		RQM.add(request);
	}
	public class Savefoto extends AsyncTask<Void, Void, Void> {
		ProgressDialog pDialog;
		String textresult;
		String miFoto="";
		String mititulo="";
		String mitag="";
		String tabla="";
		String registro="";
		String oficial="";
		/**
		 * The leading comma is dropped only when taggs is longer than 2 characters: ",jug-4"
		 * becomes "jug-4", while an empty string is sent as it is.
		 */
		public Savefoto(String foto,String titulo, String modo, String taggs,String tabla, String registro) {
			String tag=taggs;
			if(taggs.length()>2) {
				tag = tag.substring(1, tag.length());
			}
			mititulo=titulo;
			this.oficial=modo;
			mitag=tag;
			miFoto=foto;
			this.tabla=tabla;
			this.registro=registro;
		}

		@Override
		protected Void doInBackground(Void... arg) {
			// Each task builds its own client, and the finally block shuts its connection manager
			// down whether the upload succeeds or fails.
			HttpClient httpClient=new DefaultHttpClient();
			try {
				httpClient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
				String PathControl=new Api(TypeMode.Debug).getURL(getApplicationContext(), "subirFoto", HTTPMethod.Post,"");
				HttpPost httpPost=new HttpPost(PathControl);
				MultipartEntity entity = new MultipartEntity();
				// With no picture taken, foto is empty and only the text parts are posted.
				if(miFoto.length()>3) {
					File file = new File(miFoto);
					entity.addPart("imagen", new FileBody(file, "image/jpeg"));
				}
				entity.addPart("stringToPass", new StringBody(mitag));
				// Only the title part names UTF-8 explicitly; the other string parts use
				// StringBody's default charset.
				entity.addPart("stringToPass1", new StringBody(mititulo, java.nio.charset.Charset.forName("UTF-8")));
				entity.addPart("tabla", new StringBody(tabla));
				entity.addPart("registro", new StringBody(registro));
				// esOficialPublicar is sent only when modo is non-empty.
				if(!oficial.equals("")) {
					entity.addPart("esOficialPublicar", new StringBody(oficial));
				}
				// Set Entity
				httpPost.setEntity(entity);
				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity r_entity = response.getEntity();
				textresult = EntityUtils.toString(r_entity);
			}catch (Exception e)
			{
				e.printStackTrace();
				// Any failure sets a 400 meta response, so onPostExecute shows this message and
				// closes the screen the same way a server 400 does.
				textresult="{\"meta\":{\"code\":400,\"idreal\":30,\"mensaje\":\"Fallo el envio de la imagen\"}}";
			}finally {
				httpClient.getConnectionManager().shutdown();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(PostimgActivity.this);
			pDialog.setMessage("Subiendo imagen...");
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// The dialog can't be dismissed by the user, which keeps the screen locked until
			// onPostExecute runs.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			pDialog.dismiss();
			try
			{
				JSONObject json=new JSONObject(textresult);
				interprete A=new interprete(json);
				String code=A.getResult("meta","code");
				String msg=A.getResult("meta","mensaje");
				// Each code is checked separately. 200 returns the timeline JSON to the caller
				// with result code 333 and finishes. 400 shows the message and finishes without
				// setting a result. 101 opens Login_Activity with an empty token and leaves this
				// screen open. Any other code only dismisses the dialog.
				if(code.equals("200"))
				{
					String imagen=A.getResult("response","timeline");
					Toast.makeText(PostimgActivity.this, "Se envio", Toast.LENGTH_LONG).show();
					Bundle b = new Bundle();
					b.putString("status", "ok");
					b.putString("json", imagen);
					Intent intent = new Intent();
					intent.putExtras(b);
					setResult(333, intent);
					finish();
				}if(code.equals("400"))
				{
					Toast.makeText(PostimgActivity.this, msg,Toast.LENGTH_LONG).show();
					finish();
				}if(code.equals("101"))
				{
					Toast.makeText(PostimgActivity.this, msg, Toast.LENGTH_LONG).show();
					Intent i = new Intent(PostimgActivity.this, Login_Activity.class);
					i.putExtra("Token", "");
					i.putExtra("Modo", "");
					i.putExtra("TipoStart", "normal");
					startActivity(i);
				}
			}catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
