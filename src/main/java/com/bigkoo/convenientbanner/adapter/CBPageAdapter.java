/*
 * Feeds a CBLoopViewPager with views built by holders. instantiateItem maps the pager's index to a
 * list index, getView creates or reuses a Holder and binds one data item, and destroyItem removes
 * the view again. With loop on, getCount multiplies the list so the pager has many pages, and
 * finishUpdate moves the pager off the first and last page after each update. setViewPager must be
 * called before the pager first updates, since finishUpdate reads the current item from it.
 */
package com.bigkoo.convenientbanner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.R;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/**
 * 无限轮播viewpager的适配器实现
 */
public class CBPageAdapter<T> extends PagerAdapter {
    /**
     * Makes a new Holder for each view that getView builds; it is not asked again for a reused
     * view.
     */
    protected CBViewHolderCreator holderCreator;
    protected List<T> mDatas;
    private CBLoopViewPager viewPager;
    /**
     * Chooses between the repeated count and the plain count in getCount; it is false until
     * setCanLoop is called.
     */
    private boolean canLoop;

    /**
     * 获取布局中item的个数
     *
     * @return item个数
     */
    public int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 获取真实的位置
     *
     * @param position 轮播的位置
     * @return item真实位置
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        // An empty list yields 0 rather than dividing by zero; otherwise, with 5 items, position
        // 12 maps to 2.
        return realCount == 0 ? 0 : position % realCount;
    }

    /**
     * position here is already a list index; the pager's own index is mapped in instantiateItem.
     */
    public View getView(int position, View view, ViewGroup container) {
        Holder holder = null;
        if (view == null) {
            holder = (Holder) holderCreator.createHolder();
            view = holder.createView(container.getContext());
            // The holder is kept on the view under cb_item_tag so a recycled view can get it back
            // on the else branch.
            view.setTag(R.id.cb_item_tag, holder);
        } else {
            holder = (Holder) view.getTag(R.id.cb_item_tag);
        }
        // An empty or null list leaves the view unbound instead of calling get on it.
        if (mDatas != null && !mDatas.isEmpty()) {
            holder.UpdateUI(container.getContext(), position, mDatas.get(position));
        }
        return view;
    }

    public void setViewPager(CBLoopViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        // Landing on the first or last page jumps to the pager's own first or last item without
        // animation, so the user never reaches either end.
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            position = viewPager.getFristItem();
        } else if (position == getCount() - 1) {
            position = viewPager.getLastItem();
        }
        // An IllegalStateException from setCurrentItem is swallowed, so a failed jump leaves the
        // current page as it is.
        try {
            viewPager.setCurrentItem(position, false);
        } catch (IllegalStateException e){

        }
    }

    @Override
    public int getCount() {
        // With loop on, the pager reports 300 copies of the list so swiping seems endless; 4 items
        // give 1200 pages. With an empty list both branches give 0.
        return canLoop ? getRealCount() * 300 : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the looped page index back to a list index before binding; with 3 items and loop
        // on, page 7 binds item 1.
        View view = getView(toRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key object, so identity is the test.
        return view == o;
    }
}
