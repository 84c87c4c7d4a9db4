/*
 * setViewPager attaches the strip to a pager, and construir fills the inner LinearLayout with one
 * view per adapter page. The shared listener seguidor calls seleccionar each time the pager
 * selects a page, which marks that tab as selected and scrolls it toward the middle of the strip.
 * Each setter rebuilds the tabs right away, so they can be called before or after the pager is
 * set.
 */
package com.brinovio.copatelmexapp.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tabs, one per page of a ViewPager. A tab is the page's icon when the pager adapter is an
 * IconTabProvider, otherwise its title. Tapping a tab shows its page, and the tab of the page on
 * show is the selected one.
 */
public class PagerSlidingTabStripGallery extends HorizontalScrollView {

    public interface IconTabProvider {
        int getPageIconResId(int position);
    }

    private LinearLayout tabs;
    private ViewPager pager;
    private boolean shouldExpand = false;
    private int tabPadding;

    /**
     * A single listener instance is kept in a field so that a later setViewPager can remove it
     * from the old pager, which would otherwise keep moving this strip.
     */
    private final ViewPager.OnPageChangeListener seguidor = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            seleccionar(position);
        }
    };

    public PagerSlidingTabStripGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the tabs are narrower than the strip, the row is stretched to the full width and
        // centre gravity centres the tabs within it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        tabs.setGravity(Gravity.CENTER);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The default is 12 dp converted to pixels, for example 36 px at a density of 3.
        tabPadding = (int) (12 * getResources().getDisplayMetrics().density);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        construir();
    }

    public void setTabPaddingLeftRight(int paddingPx) {
        tabPadding = paddingPx;
        construir();
    }

    /**
     * Can be called again (rows get rebound): the tabs are rebuilt from the pager's current adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(seguidor);
        }
        pager = viewPager;
        // viewPager must be non-null, since the call right here dereferences it.
        pager.addOnPageChangeListener(seguidor);
        construir();
    }

    private void construir() {
        // The tabs reflect the adapter's count at the time of this call; a later change to the
        // adapter shows only after something calls construir again.
        tabs.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof IconTabProvider) {
                ImageView icono = new ImageView(getContext());
                icono.setImageResource(((IconTabProvider) adapter).getPageIconResId(i));
                tab = icono;
            } else {
                TextView texto = new TextView(getContext());
                texto.setText(adapter.getPageTitle(i));
                texto.setGravity(Gravity.CENTER);
                tab = texto;
            }
            final int posicion = i;
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(posicion);
                }
            });
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            // When expanding, a width of 0 with weight 1 shares the row equally among the tabs;
            // otherwise each tab is only as wide as its content.
            LinearLayout.LayoutParams lp = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabs.addView(tab, lp);
        }
        // onPageSelected does not fire for the page already on show, so the selection is set here.
        seleccionar(pager.getCurrentItem());
    }

    private void seleccionar(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        // A position past the last tab returns null and no scroll happens.
        View tab = tabs.getChildAt(position);
        if (tab != null) {
            // The scroll centres the tab: in a 1000 px strip, a 200 px tab at left 1200 scrolls to
            // 1200-400=800.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }
}
