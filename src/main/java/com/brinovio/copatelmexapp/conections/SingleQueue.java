package com.brinovio.copatelmexapp.conections;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue. Every request goes through it, so no call starts
 * dispatcher threads of its own that nothing stops.
 */
public final class SingleQueue {

    private static RequestQueue queue;

    private SingleQueue() {
    }

    public static synchronized RequestQueue get(Context contexto) {
        if (queue == null) {
            queue = Volley.newRequestQueue(contexto.getApplicationContext());
        }
        return queue;
    }
}
