/*
 * Draws a row of star images into a container and lets the user pick a rating. StartDraw clears
 * the container, inflates one selector layout per star, and shows the big image up to the starting
 * value and the little image after it. When touchable is set, a tap redraws the row and stores the
 * chosen count in valorRankin. The mini, medio, drawunselected and tint settings are read only
 * while drawing, so they must be set before StartDraw.
 */
package com.brinovio.copatelmexapp.Framework;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinovio.copatelmexapp.R;

public class RakinSelector {
    private Activity Actividad;
    private LinearLayout Contenedor;
    private boolean Colorear;
    private String El_color;
    /**
     * valorRankin holds the current rating as text, "-1" when drawing started from a negative
     * value.
     */
    public String valorRankin,id;
    public boolean mini,medio, touchable,drawunselected,saveranking;
    /**
     * cero and uno are the drawable ids for unselected and selected stars.
     */
    private int cero,uno;
    public int pos;

    public RakinSelector(Activity actividad,
                         LinearLayout contenedor,
                         int little_star,
                         int big_star)
    {
        this.Actividad = actividad;
        this.Contenedor= contenedor;
        this.Colorear = false;
        this.id = "0";
        this.cero = little_star;
        this.uno = big_star;
        this.valorRankin ="";
        this.mini = false;
        this.medio = false;
        this.touchable = true;
        this.drawunselected = true;
        this.saveranking = true;
    }

    public void setid(String idg, Dialog alerta)
    {
        this.id = idg;
    }

    public void setclike(final String url, final String tipo)
    {
        Contenedor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * The color string goes through Color.parseColor during StartDraw, for example "#FF8800", and
     * is multiplied over every star.
     */
    public void Colored(String color)
    {
        this.Colorear = true;
        this.El_color = color;
    }
    public  void posicion(int posicion)
    {
            this.pos = posicion;
    }

    public void StartDraw(int numeroImage, int imagen)    {

        final LayoutInflater inflater = (LayoutInflater) Actividad.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final int  curagen=imagen;

        // For example, imagen 3 stores "3", and imagen -5 stores "-1".
        if (imagen> -1)
        {
            valorRankin = String.valueOf(imagen);
        }
        else
            valorRankin = "-1";

        LinearLayout rowLayout = new LinearLayout(Actividad.getApplicationContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowLayout.setLayoutParams(lp);

        // Sized numeroImage+1 so stars use indices 1 to numeroImage; slot 0 stays empty.
        final ImageView[] IV_iamgen = new ImageView[numeroImage+1];

        Log.d("debub imagen selector","->"+curagen);

        Contenedor.removeAllViews();
         for (int i = 1; i <= numeroImage; i++) {
                    View view;
                    // mini takes precedence over medio; with neither set, the full-size layout is
                    // used.
                    if(mini)
                     view = inflater.inflate(R.layout.selectormini, null);
                    else
                     if(medio)
                      view = inflater.inflate(R.layout.selectormedio, null);
                     else
                       view = inflater.inflate(R.layout.selector, null);


                  IV_iamgen[i] = (ImageView) view.findViewById(R.id.IV_imagen);
                  if(Colorear)
                  IV_iamgen[i].setColorFilter(Color.parseColor(El_color), PorterDuff.Mode.MULTIPLY);


                   // With five stars and imagen 2, stars 1 and 2 get uno and 3 to 5 get cero, or
                   // keep the layout's own image when drawunselected is false.
                   if(curagen >= i)
                      IV_iamgen[i].setImageResource(uno);
                      else
                      if(drawunselected)
                              IV_iamgen[i].setImageResource(cero);



             if(touchable){
             final int finalI = i;
                 IV_iamgen[i].setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // A tap redraws every star, and unselected ones get cero even when
                         // drawunselected is false.
                         for (int  j = 1; j <=numeroImage;j++) {
                             if (j <= finalI)
                                 IV_iamgen[j].setImageResource(uno);
                             else
                                 IV_iamgen[j].setImageResource(cero);
                         }
                          // Tapping the fourth star stores "4".
                          valorRankin=String.valueOf(finalI);
                     }
                 });


             }

                    Contenedor.addView(view);
                }
    }

}
