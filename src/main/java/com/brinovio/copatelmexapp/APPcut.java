/*
 * Application subclass holding one JSONObject. It stays null until resetSomeVariable replaces it
 * with an empty object, and getSomeVariable returns whatever is held.
 */
package com.brinovio.copatelmexapp;

import android.app.Application;

import org.json.JSONObject;

public class APPcut extends Application {


    private JSONObject someVariable;
    private boolean APPnotification = false;
    @Override
    public void onCreate() {
        super.onCreate();
    }
    public JSONObject getSomeVariable() {
        return someVariable;
    }
    public void resetSomeVariable() {
        someVariable = new JSONObject();
    }

}
