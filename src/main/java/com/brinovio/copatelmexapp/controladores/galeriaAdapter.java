/*
 * Pages through a JSON array of gallery items in a ViewPager, one image per page with an optional
 * caption, and gives every page the same tab icon. The constructor turns each item into an image
 * URL and a caption up front. instantiateItem inflates a page, loads its image with Picasso and,
 * for captioned items, opens a comment screen, a server-built web page or an external URL on tap.
 * The caption "no" marks pages with no caption and no tap action.
 */
package com.brinovio.copatelmexapp.controladores;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.brinovio.copatelmexapp.Framework.Constants;
import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.WebViewActivity;
import com.brinovio.copatelmexapp.comentActivity;
import com.brinovio.copatelmexapp.ui.PagerSlidingTabStripGallery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class galeriaAdapter extends PagerAdapter implements PagerSlidingTabStripGallery.IconTabProvider {

	Context context;
	String[] imagen;
	String[] texto;
	/**
	 * Kept so a tap can reread the full item at its position.
	 */
	JSONArray datos;
	LayoutInflater inflater;
	
	  @Override
	  public int getPageIconResId(int position) {
	        return R.drawable.selector_galery;
	    }
	
	public galeriaAdapter(Context context,JSONArray datos){
		
		this.context=context;
		this.datos=datos;
		
		// Both arrays match datos in length. An item that throws while parsing becomes a page with
		// no caption and no tap action, and the image it lacks stays null.
		this.imagen=new String[datos.length()];
		this.texto=new String[datos.length()];
		
		for (int i = 0; i < datos.length(); i++) {
			try {
				JSONObject jo = datos.getJSONObject(i);
				// Items with imagennoti are news entries with a title; the others are plain photos
				// taken from archivofoto and get no caption.
				if (jo.has("imagennoti")){
					imagen[i] = MakeRealFoto(jo.getString("imagennoti"));
					texto[i] = jo.getString("titulonoti");
				}else{
					imagen[i] = MakeRealFoto(jo.getString("archivofoto"));
					texto[i] = "no";
				}


			} catch (Exception ee) {
				texto[i] = "no";
			}
		}

		
	}
	private String MakeRealFoto(String URL){
		// Example: fotos/a.jpg becomes BASEURL_IMG followed by fotos/stock/a_movLNormal.jpg; .png
		// files get the same suffix.
		String URLI= Constants.BASEURL_IMG+URL;
		URLI=URLI.replace("fotos","fotos/stock");
		URLI=URLI.replace(".png", "_movLNormal.png");
		URLI=URLI.replace(".jpg", "_movLNormal.jpg");
		return URLI;
	}
	
	  @Override
	  public int getCount() {
	      // Page count equals the item count, including items that failed to parse.
	      return imagen.length;
	  }
	 
	  @Override
	  public boolean isViewFromObject(View view, Object obj) {
	      // Each page is the RelativeLayout root returned by instantiateItem, so an identity
	      // comparison is enough.
	      return view == ((RelativeLayout) obj);
	  }
	 
	  @Override
	  public Object instantiateItem(ViewGroup container, final int position) {
	  	  inflater = (LayoutInflater) context
	              .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      View viewLayout = inflater.inflate(R.layout.galery, container,
	              false);
	      ImageView imgDisplay = (ImageView) viewLayout.findViewById(R.id.IV_galery);
	      TextView texto_img = (TextView) viewLayout.findViewById(R.id.TV_titulo);

		  Picasso.with(context).load(imagen[position]).into(imgDisplay);
		      // Captioned items get their text and a tap listener; the rest hide the caption view
		      // and do nothing when tapped.
		      if (!texto[position].equals("no")) {
				  texto_img.setText(texto[position]);
				  imgDisplay.setOnClickListener(new View.OnClickListener() {
					  @Override
					  public void onClick(View v) {
						  try {
							  // The item is reread from datos at tap time, and htmlnoti picks the
							  // target; a value other than 0, 1 or 2 does nothing.
							  JSONObject info = datos.getJSONObject(position);
							  JsonGETER jsonGETER = new JsonGETER();
							  jsonGETER.setJson(info);
							  String tipo = jsonGETER.GETTER("htmlnoti");

							  if (tipo.equals("0")) {
								  //item nativo
								  Intent intent = new Intent(context.getApplicationContext(), comentActivity.class);
								  intent.putExtra("adicional", "&idnoticia=" + jsonGETER.GETTER("idreal"));
								  intent.putExtra("icat", jsonGETER.GETTER("icat"));
								  intent.putExtra("Recurso", "noticias");
								  intent.putExtra("modo", "");
								  intent.putExtra("titulo", "Noticias");
								  intent.putExtra("tag", "");
								  intent.putExtra("idreal", jsonGETER.GETTER("idreal"));
								  intent.putExtra("tabla", "noti");
								  intent.putExtra("textoback", "Regresar");
								  context.startActivity(intent);
							  } else if (tipo.equals("1")) {
								  //item generado con HTML
								  GoWEBLOAD("noticias", "&idnoticia=" + jsonGETER.GETTER("idreal") + "&icat=" + jsonGETER.GETTER("icat"));
							  } else if (tipo.equals("2")) {
								  //item con url
								  GoWEB(jsonGETER.GETTER("urlnoti"));
							  }

						  } catch (JSONException e) {
							  e.printStackTrace();
						  }
					  }
				  });
			  }else{
			   	texto_img.setVisibility(View.GONE);
			  }
	      ((ViewPager) container).addView(viewLayout);
				
	      return viewLayout;
	  }
	 
	  /**
	   * Removes the same view that instantiateItem added for this position.
	   */
	  @Override
	  public void destroyItem(ViewGroup container, int position, Object object) {
	      ((ViewPager) container).removeView((RelativeLayout) object);
	 
	  }

	/**
	 * Opens WebViewActivity on a direct url, while GoWEBLOAD below passes a resource and
	 * parameters instead.
	 */
	public void GoWEB(String contenido){
		Intent intent = new Intent(context,WebViewActivity.class);
		intent.putExtra("url", contenido);
		context.startActivity(intent);
	}
	/**
	 * Abre WebViewActivity con un recurso y sus parámetros.
	 * @param recurso
	 * @param parametros
	 */
	public void GoWEBLOAD(String recurso, String parametros){
		Intent intent = new Intent(context,WebViewActivity.class);
		intent.putExtra("recurso", recurso);
		intent.putExtra("parametros", parametros);
		context.startActivity(intent);
	}
	
}
