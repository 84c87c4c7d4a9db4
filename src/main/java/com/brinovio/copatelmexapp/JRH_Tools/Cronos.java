/*
 * Turns date strings and minute counts into short Spanish display text. Parsing and formatting use
 * the "yyyy-MM-dd HH:mm:ss" pattern in the device's default time zone, and parse failures are
 * swallowed: Timestamp2_to_Minutos then returns -1 and Tiempo returns the current timestamp.
 * date_to_humano needs the constructor's Context to read the month names.
 */
package com.brinovio.copatelmexapp.JRH_Tools;

import android.content.Context;

import com.brinovio.copatelmexapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Cronos {

    Context contexto;

    public Cronos(Context context) {
        contexto = context;
    }


    /**
     * Splits on "-" and returns day plus month name: a value whose parts are a year, "06" and "15"
     * yields "15 " followed by the sixth entry of R.array.meses. Fewer than three parts throws.
     */
    public String date_to_humano(String cadena) {
        String[] meses = contexto.getResources().getStringArray(R.array.meses);


        String[] parts = cadena.split("-");

        return parts[2] + " " + meses[Integer.parseInt(parts[1]) - 1];

    }

    /**
     * Whole minutes from intiem to fin, both "yyyy-MM-dd HH:mm:ss". Returns -1 if either fails
     * to parse. Example: 1 day 2 h 5 min 30 s gives 5 + 120 + 1440 = 1565, and the seconds are
     * dropped.
     */
    public double Timestamp2_to_Minutos(String intiem, String fin) {
        double total = -1;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date one;
            Date two;
            one = format.parse(intiem);
            two = format.parse(fin);
            long millise = two.getTime() - one.getTime();
            long segundos = (millise / 1000) % 60;
            long minutos = (millise / (1000 * 60)) % 60;
            long horaz = (millise / (1000 * 60 * 60)) % 24;
            long dits = (millise / (1000 * 60 * 60 * 24));

            long total1 = minutos;
            if (horaz > 0) {
                total1 = total1 + (horaz * 60);
            } else {
                total1 = total1 + horaz;
            }
            if (dits > 0) {
                total1 = total1 + (dits * 24 * 60);
            } else {
                total1 = total1 + dits;
            }
            total = total1;
        } catch (Exception e) {
        }
        return total;
    }

    /**
     * Builds text for the largest unit, overwriting it at each step: 45 gives "45 Mins"; 1565
     * gives "26 Horas 5 Mins", then, as 26 hours reach 24, "1 Dia 2 Hrs."; 50000 gives 833 hours,
     * 34 days 17 hours, then "1 Mes 4 Dias" with 30-day months. Leftover minutes are dropped once
     * days apply.
     */
    public String Minutos_to_Tiempohumano(int cantmin) {
        int h = 0;
        int m = 0;
        int d = 0;
        String acum = "";


        if (cantmin >= 60) {
            h = (cantmin / 60);
            m = cantmin % 60;
            if (h > 1) {
                acum = acum + h + " Horas";
            } else {
                acum = acum + h + " Hora";
            }
            if (m > 0) {
                acum = acum + " " + m + " Mins";
            }
        } else {
            // Only counts above 1 use "Mins"; 0 and 1 get "Minutos".
            if (cantmin > 1) {
                acum = acum + cantmin + " Mins";
            } else {
                acum = acum + cantmin + " Minutos";
            }
        }

        if (h >= 24) {
            int dd = (h / 24);
            h = (h % 24);
            if (dd > 1) {
                acum = dd + " Dias";
            } else {
                acum = dd + " Dia";
            }
            if (h > 0) {
                acum = acum + " " + h + " Hrs.";
            }
            d = dd;
        }

        if (d >= 30) {
            int mm = d % 30;
            int dd = d / 30;
            if (dd > 1) {
                acum = dd + " Meses";
            } else {
                acum = dd + " Mes";

            }
            if (mm > 0) {
                acum = acum + " " + mm + " Dias";
            }
        }
        return acum;
    }

    /**
     * Uses the same pattern the parsing methods accept, so its output can feed Tiempo or
     * Timestamp2_to_Minutos.
     */
    public String hoy() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date());
    }

    /**
     * Says how long ago comentario was, prefixed by name, using the largest nonzero unit: 2 h 7
     * min gives name + " 2 horas 7 minutos ", exactly one day gives "un día", under a minute gives
     * seconds. Now is formatted and re-parsed so both sides have whole-second precision.
     */
    public String Tiempo(String comentario, String name) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String threadTime = format.format(new Date());

        try {
            Date one;
            Date two;
            one = format.parse(comentario);
            two = format.parse(threadTime);
            long millise = two.getTime() - one.getTime();
            long segundos = (millise / 1000) % 60;
            long minutos = (millise / (1000 * 60)) % 60;
            long horaz = (millise / (1000 * 60 * 60)) % 24;
            long dits = (millise / (1000 * 60 * 60 * 24));

            if (dits > 0) {
                if (dits == 1) {
                    threadTime = name + " " + "un día";
                } else {

                    threadTime = name + " " + dits + " días ";
                }
            } else {
                if (horaz > 0) {
                    threadTime = name + " " + horaz + " horas " + minutos + " minutos ";
                } else {
                    if (minutos > 0) {
                        threadTime = name + " " + minutos + " minutos ";
                    } else {
                        threadTime = name + " " + segundos + " segundos ";
                    }
                }
            }
        } catch (Exception e) {
        }
        return threadTime;
    }
}
