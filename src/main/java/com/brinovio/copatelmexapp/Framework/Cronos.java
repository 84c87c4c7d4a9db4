/*
 * Turns date strings in the yyyy-MM-dd HH:mm:ss form into short Spanish text and minute counts.
 * date_to_humano gives the day plus a month name from the meses string array.
 * Timestamp2_to_Minutos measures the minutes between two stamps. Minutos_to_Tiempohumano renders a
 * minute count as minutes, hours, days or months, and hoy and Tiempo work against the current
 * clock. Every SimpleDateFormat here uses the device's default locale and time zone, so hoy's
 * output can be passed back into the other methods.
 */
package com.brinovio.copatelmexapp.Framework;

import android.content.Context;

import com.brinovio.copatelmexapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Cronos {
	
	/**
	 * Used only to reach app resources, which date_to_humano needs to load the month names.
	 */
	Context contexto;
	public Cronos(Context contexto){
		this.contexto = contexto;
		
	}

    /**
     * Splits on dashes, so fecha[2] keeps everything after the second dash. For example,
     * "2015-03-07" gives "07 " plus meses[2], and a full timestamp keeps its time in the day part.
     * A non-numeric month throws NumberFormatException, and month 0 or a month past the array's
     * end throws an index exception.
     */
    public String date_to_humano(String date_time){
        String fechatotal = "";
        String[] fecha;
        String[] meses;
        int numeromes = 0;
        meses  = contexto.getResources().getStringArray(R.array.meses);
        fecha = date_time.split("-");
        numeromes = Integer.parseInt(fecha[1]);
        fechatotal = fecha[2]+" "+ meses[numeromes-1];
        return fechatotal;
    }

	public double Timestamp2_to_Minutos(String inicial, String final_){
		//DATE FORMAT
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Stays -1 when either string fails to parse, because the exception is swallowed below.
		double minutos = -1;
			try {
				   Date d1 = formatter.parse(inicial);
				   Date d2 = formatter.parse(final_); 

				   long diff = d2.getTime() - d1.getTime();

				   long diffSeconds = diff / 1000 % 60;
				   long diffMinutes = diff / (60 * 1000) % 60;
				   long diffHours = diff / (60 * 60 * 1000) % 24;
				   long diffDays = diff / (24 * 60 * 60 * 1000);
				   // Seconds are dropped. A gap of 1 h 30 min 20 s gives diffMinutes 30, diffHours
				   // 1 scaled to 60 and diffDays 0, so the result is 90.0.
				   if (diffHours > 0){diffHours = diffHours * 60 ;}
				   if (diffDays > 0){diffDays = diffDays * 60 * 24 ;}
				   minutos = 0 + diffMinutes + + diffHours + + diffDays;

				  } catch (Exception e) {}
		return minutos;
	}
	
	public String Minutos_to_Tiempohumano(int minutos){
		String presentacion ="";
		int horas = 0;
		int dias = 0;
		int resta_minutos = 0;
		if (minutos >= 60){
			horas = minutos / 60;
			resta_minutos = minutos % 60;
			if (horas > 1){
			    presentacion = horas +" Horas";
            }else{
			    presentacion = horas + " Hora";
            }
			if (resta_minutos > 0){presentacion = presentacion +" "+resta_minutos+" Mins";}
		}else{
		    // Counts of 0 or 1 (and anything below) take the "Minutos" wording.
		    if(minutos > 1) {
                presentacion = minutos + " Mins";
            }else{
                presentacion = minutos + " Minutos";
            }
		}
		// Each later branch overwrites presentacion instead of appending to it, and resta_minutos
		// is reused for leftover hours. For example, 1530 first gives "25 Horas 30 Mins"; then 25
		// hours turns it into "1 Dia 1 Hrs.".
		if (horas >= 24){
			dias = horas / 24;
			resta_minutos = horas % 24;
			if (dias > 1){
                presentacion = dias +" Dias";
            }else{
                presentacion = dias +" Dia";
            }
				if (resta_minutos > 0){presentacion = presentacion +" "+resta_minutos+" Hrs.";}
		}
		// Here resta_minutos holds the leftover days. For example, 43200 minutes is 720 hours and
		// 30 days, which gives "1 Mes" with no day remainder.
		if (dias >= 30){
			resta_minutos = dias % 30;
			dias = dias / 30;
			if (dias > 1){
                presentacion = dias +" Meses";
            }else{
                presentacion = dias +" Mes";
            }
            if (resta_minutos > 0){presentacion = presentacion +" "+resta_minutos+" Dias";}
		}
		return presentacion;
	}
	
	public String hoy(){
		//hoy
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
	}
	
	public String Tiempo(String Lafecha,String Prefijo){
          Date date = new Date();
          SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          // Now is formatted and then parsed back, so both sides of the difference share the same
          // pattern and lose their milliseconds.
          String hoy_chido = formatter.format(date);
          // Si la fecha no se puede leer se devuelve la fecha actual
          String dias = hoy_chido;
          
		 try {
		   Date d1 = formatter.parse(Lafecha);
		   Date d2 = formatter.parse(hoy_chido); 

 
		   long diff = d2.getTime() - d1.getTime();

		   long diffSeconds = diff / 1000 % 60;
		   long diffMinutes = diff / (60 * 1000) % 60;
		   long diffHours = diff / (60 * 60 * 1000) % 24;
		   long diffDays = diff / (24 * 60 * 60 * 1000);
		   
		   
		   // Only the largest nonzero unit is shown. Two days and five hours gives "2 días ".
		   // Under a day, hours come with their minutes, then minutes alone, then seconds.
		   if (diffDays > 0){
		   	  if (diffDays == 1){
		   		dias = "un d\u00eda";
		   	  }else{
			   if (diffDays > 0){
			   	dias = ""+diffDays+" d\u00edas ";
			   }   
		   	  }
		   }else{
		   	 if (diffHours > 0){
		   		dias = ""+diffHours+" horas " +diffMinutes+" minutos ";
		   	 }else{
		   	 	if (diffMinutes > 0){
		   			dias = ""+diffMinutes+" minutos ";
		   		}else{
		   			dias = ""+diffSeconds+" segundos ";
		   		}
		   	 }
		   }		   

		   // The prefix is added only after a successful parse; if Lafecha can't be read, the bare
		   // current timestamp is returned.
		   dias = Prefijo + " "+dias;

		  } catch (Exception e) {}
		 
		return dias;
	}
}
