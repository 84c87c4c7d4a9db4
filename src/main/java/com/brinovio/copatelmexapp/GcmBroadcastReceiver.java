/*
 * Handles an incoming push broadcast. It reads the "data" bundle, logs its alert, title and
 * isActive values, and parses its "custom" string as JSON. When that object has an "a" key,
 * MainActivity is started with the "a" object's text as the "notificacion" extra. Any failure
 * along the way is caught and only logged.
 */
package com.brinovio.copatelmexapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import org.json.JSONObject;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle AdditionalData = intent.getBundleExtra("data");
        try {

            Log.e("OneSignalExample", "Notification content: " + AdditionalData.getString("alert"));
            Log.e("OneSignalExample", "Notification title: " + AdditionalData.getString("title"));
            Log.e("OneSignalExample", "Is Your App Active: " + AdditionalData.getBoolean("isActive"));
            JSONObject AdditionalDatajson = new JSONObject(AdditionalData.getString("custom"));
            if (AdditionalDatajson.has("a")) {
                Log.e("OneSignalExample", "additionalData: " + AdditionalDatajson.getJSONObject("a").toString());
                // MainActivity opens the page that the payload names.
                Intent abrir = new Intent(context, MainActivity.class);
                // The receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                abrir.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                abrir.putExtra("notificacion", AdditionalDatajson.getJSONObject("a").toString());
                context.startActivity(abrir);
            }

        } catch (Throwable t) {
            // Throwable is caught here, including a NullPointerException when "data" is absent and
            // a JSONException when "custom" is not valid JSON. Either one ends with a log entry
            // and no activity started.
            t.printStackTrace();
            Log.e("falle", "additionalData: ");
        }
    }
}
