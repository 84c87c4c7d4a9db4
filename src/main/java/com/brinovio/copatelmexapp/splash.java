/*
 * Shows the splash layout for SPLASH_SCREEN_DELAY milliseconds, then opens the next screen from a
 * one-shot timer. When the launching intent carries URI data, its token and modo query parameters
 * go to Login_Activity with TipoStart "externo"; otherwise NewMainActivity starts. Each path
 * finishes the splash, so going back does not return to it.
 */
package com.brinovio.copatelmexapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.brinovio.copatelmexapp.Framework.userStatus;

import java.util.Timer;
import java.util.TimerTask;

public class splash extends AppCompatActivity {

    /** Duration of wait **/
    private static final long SPLASH_SCREEN_DELAY = 1000;

    private userStatus miusuario;
    private Timer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);



        final Context contexto=this;


        /**
         * After the SPLASH_SCREEN_DELAY, send the user to Login_Activity when opened from a link,
         * otherwise to the NewMainActivity
         */
        TimerTask task = new TimerTask() {
            @Override
            public void run() {


                // Start the next
                miusuario=new userStatus("CutPreferenses",contexto);


                if (getIntent() != null) {
                    Intent intent = getIntent();
                    Uri data = intent.getData();
                    if (data != null) {
                        // A missing query parameter is passed on as a null extra.
                        String token = data.getQueryParameter("token");
                        String secciom = data.getQueryParameter("modo");
                        Intent i = new Intent(contexto, Login_Activity.class);
                        i.putExtra("Token", token);
                        i.putExtra("Modo", secciom);
                        i.putExtra("TipoStart","externo");
                        startActivity(i);
                        finish();

                    } else {

                        Intent mainIntent = new Intent(contexto, NewMainActivity.class);
                        startActivity(mainIntent);
                        finish();
                    }
                }else{

                    Intent mainIntent = new Intent(contexto, NewMainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }



            }




        };

        timer = new Timer();
        // The task runs once on the Timer's own background thread, so startActivity and finish are
        // called from that thread.
        timer.schedule(task, SPLASH_SCREEN_DELAY);


    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends opens no next screen.
        timer.cancel();
        super.onDestroy();
    }
}
