/*
 * Feeds a ViewPager from a list of fragments that can be replaced as a whole. updateData swaps the
 * list and notifies, and getItemPosition then marks every page stale. destroyItem drops fragments
 * that are no longer listed, and instantiateItem adds listed fragments the base class's cache
 * lacks, both through mFragmentManager, the same manager given to the base class.
 */
package com.galvolin.adapter.weather;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {

    private FragmentManager mFragmentManager;
    /**
     * Filled by copying from the caller's list, so later edits to that list don't reach the pager;
     * it stays empty if null is passed.
     */
    private List<Fragment> mFragments = new ArrayList<>();


    public DynamicFragmentAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.mFragmentManager=fm;
        if (fragments == null) {
            return;
        }
         this.mFragments.addAll(fragments);
    }

/**
 * 动态更新页面
 * **/

    public void updateData(List<Fragment> fragments) {
        if (fragments == null) {
            return;
        }
        this.mFragments.clear();
        this.mFragments.addAll(fragments);
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    /**
     * 动态更新页面 核心代码
     *
     *
     * **/
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // After updateData, the base class can hand back a fragment it cached for this position
        // from the old list, which is why it is compared with the current entry.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        // 虽然缓存池中有，但此Fragment不是当前集合中的子项
        Fragment newFragment = mFragments.get(position);
        if (fragment == newFragment) {
            return fragment;
        }

        // 添加当前集合中的fragment
        mFragmentManager.beginTransaction().add(container.getId(), newFragment)
                .commitNowAllowingStateLoss();
        return newFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Fragments still in the list go through the base class; stale ones are removed directly
        // so they leave the manager.
        if (mFragments.contains(fragment)) {
            super.destroyItem(container, position, object);
            return;
        }

        // 删除已过时的页面
        mFragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
    }


    @Override
    public int getItemPosition(Object object) {
        // 返回POSITION_NONE，意味着需要进行刷新
        return POSITION_NONE;
    }
    @Override
    public Parcelable saveState() {
        // 不保存状态
        return null;
    }

}
