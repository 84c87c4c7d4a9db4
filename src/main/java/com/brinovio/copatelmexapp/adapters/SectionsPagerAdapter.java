/*
 * Pager adapter that builds one PlaceholderFragment per page from its position and the shared
 * elementos string; the page count is fixed at construction.
 */
package com.brinovio.copatelmexapp.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private String elementos;
    private int numelementos;

    public SectionsPagerAdapter(FragmentManager fm, String elementos, int numelementos) {
        super(fm);
        this.elementos = elementos;
        this.numelementos = numelementos;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for a position.
        return PlaceholderFragment.newInstance(position, elementos);
    }

    @Override
    public int getCount() {
        return numelementos;
    }


}
