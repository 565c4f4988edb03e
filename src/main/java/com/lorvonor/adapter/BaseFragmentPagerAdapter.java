/*
 * Serves a fixed list of fragments as pager pages, with titles taken from a parallel array. The
 * page count comes from the titles array, so that array must be no longer than the fragment list,
 * or getItem throws IndexOutOfBoundsException for the extra positions.
 */
package com.lorvonor.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList;
    private FragmentManager fm;

    String[] TITLES;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.fm = fm;
        this.TITLES = titles;

        // Commits an empty transaction; the state-loss variant does not throw if the manager's
        // state has already been saved.
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 获取由 FragmentPagerAdapter 创建的 fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the pager rebuild all pages on notifyDataSetChanged,
        // instead of keeping the current ones.
        return POSITION_NONE;
    }

}
