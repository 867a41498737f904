/*
 * Pages a fixed list of fragments and gives each page the title at the same index in a parallel
 * array.
 */
package com.dorrivik.zuche.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> list;
    private String[] titles;

    public MFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as list, because getCount() uses only the list's size; a
        // shorter array throws here.
        return titles[position];
    }
}
