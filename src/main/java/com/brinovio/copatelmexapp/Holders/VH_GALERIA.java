/*
 * Binds a gallery row: each Initdata wraps the JSON array in a new galeriaAdapter, sets it on the
 * view pager and attaches the tab strip to that pager.
 */
package com.brinovio.copatelmexapp.Holders;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.brinovio.copatelmexapp.JRH_Tools.JsonGETER;
import com.brinovio.copatelmexapp.R;
import com.brinovio.copatelmexapp.controladores.galeriaAdapter;
import com.brinovio.copatelmexapp.ui.PagerSlidingTabStripGallery;

import org.json.JSONArray;

public class VH_GALERIA extends RecyclerView.ViewHolder {

    public ViewPager viewPager;
    public PagerSlidingTabStripGallery pagtab;
    private Activity contexto;
    JsonGETER JG    = new JsonGETER();

    /**
     * Unlike the other holders, this one takes the activity through the constructor, and
     * galeriaAdapter is built with it.
     */
    public VH_GALERIA(View view,Activity contexto)
    {
        super(view);
        this.contexto = contexto;
        viewPager = (ViewPager) view.findViewById(R.id.pagergalerry);
        pagtab = (PagerSlidingTabStripGallery) view.findViewById(R.id.tabsGallery);
    }
    public void Initdata(JSONArray data)
    {
        // A new adapter on every bind replaces the pages of any earlier row this holder showed.
        galeriaAdapter adapter = new galeriaAdapter(contexto,data);
        viewPager.setAdapter(adapter);
        // Tabs get no side padding and stretch to fill the strip's width.
        pagtab.setTabPaddingLeftRight(0);
        pagtab.setShouldExpand(true);
        pagtab.setViewPager(viewPager);


    }
    private void setAnimation(LinearLayout LL) {
        Animation a        = AnimationUtils.loadAnimation(contexto, android.R.anim.slide_in_left);
        LL.startAnimation(a);
    }
}
