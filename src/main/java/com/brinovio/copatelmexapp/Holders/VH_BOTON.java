/*
 * Renders a configurable button row from JSON: text, text and background colours, an optional
 * blinking animation, and a button type and URL kept for clicks. Tapping the row opens
 * WebViewActivity with that URL only when the type is "url".
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.WebViewActivity;

import org.json.JSONObject;

public class VH_BOTON extends RecyclerView.ViewHolder implements View.OnClickListener {


    private TextView TV_boton;
    private JsonGETER       JGETTER;
    private Activity actividad;
    private Animation anim;
    private String url,tipoBoton;
    private ColorStateList colorletraBase;
    private Drawable fondoBase;
    public VH_BOTON (View v)
    {
        super(v);
        v.setOnClickListener(this);
        JGETTER = new JsonGETER();
        TV_boton       = (TextView)v.findViewById(R.id.TV_BOTON);
        // The layout's own text colours and background are captured once, before any bind changes
        // them, so a later bind with bad colours can restore them.
        colorletraBase = TV_boton.getTextColors();
        fondoBase = TV_boton.getBackground();


        // Fades alpha from 0 to 1 over 500 ms after a 200 ms delay, then reverses and repeats
        // forever, so the text blinks until clearAnimation is called.
        anim=new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500);
        anim.setStartOffset(200);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);


    }
    public void Initdata(JSONObject dato,Context contexto, Activity actividad)
    {
        JGETTER.setJson(dato);
        TV_boton.setText(JGETTER.GETTER("texto"));
        Log.e("boton",dato.toString());
        this.actividad = actividad;
        String colorbase,colorletra;
        colorbase   = JGETTER.GETTER("colorBase");
        colorletra  = JGETTER.GETTER("colorFuente");
        tipoBoton   = JGETTER.GETTER("tipoBoton");
        // tipoBoton and url are kept in fields because onClick reads them after the bind.
        url         = JGETTER.GETTER("url");


        // parseColor throws on an empty or malformed colour, and the catch then puts back the
        // layout's colours. If the text colour fails, the background is not set either.
        try {
            TV_boton.setTextColor(Color.parseColor(colorletra));
            TV_boton.setBackgroundColor(Color.parseColor(colorbase));
        }catch (Exception E)
        {
            TV_boton.setTextColor(colorletraBase);
            TV_boton.setBackgroundDrawable(fondoBase);

        }

        // Blinking starts only when parpadea is exactly "1"; any other value stops it.
        if (JGETTER.GETTER("parpadea").equals("1"))
        {
            try {
                TV_boton.startAnimation(anim);
            }catch (Exception E)
            {

            }
        }
        else
        {
            // Clearing is needed because a recycled holder may still be blinking from an earlier
            // row.
            TV_boton.clearAnimation();
        }
    }

    @Override
    public void onClick(View view)
    {
        // Reads the values stored by the last Initdata. Any type other than "url" does nothing on
        // tap.
        if (tipoBoton.equals("url"))
        {
            Intent irs = new Intent(actividad, WebViewActivity.class);
            irs.putExtra("url",url);
            actividad.startActivity(irs);
        }
    }


}
