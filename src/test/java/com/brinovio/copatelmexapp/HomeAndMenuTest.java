package com.brinovio.copatelmexapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinovio.copatelmexapp.adapters.MainRecyclerAdapter;

import org.junit.Test;

public class HomeAndMenuTest extends AppTestBase {

    static RecyclerView.ViewHolder holder(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(pos);
    }

    static void dump(View v, StringBuilder sb) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }

    @Test
    public void probe() {
        NewMainActivity home = home();
        RecyclerView rv = home.findViewById(R.id.rv);
        waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        MainRecyclerAdapter a = (MainRecyclerAdapter) rv.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = holder(rv, i);
            StringBuilder sb = new StringBuilder();
            if (h != null) dump(h.itemView, sb);
            System.out.println("ROW kids=" + rv.getChildCount() + " h=" + rv.getHeight()+ " first=" + ((android.support.v7.widget.LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() + " " + i + " type " + a.getItemViewType(i) + " " + (h == null ? "null" : h.getClass().getSimpleName()) + " " + sb);
        }
    }
}
