package com.bigkoo.convenientbanner.a;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.b.b;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.List;

/**
 * 无限轮播viewpager的适配器实现
 */
public class a_2<T> extends PagerAdapter {
    protected com.bigkoo.convenientbanner.b.a_2 b;
    protected List<T> a;
    private CBLoopViewPager d;
    private boolean c;

    /**
     * 获取布局中item的个数
     *
     * @return item个数
     */
    public int a() {
        return a == null ? 0 : a.size();
    }

    /**
     * 获取真实的位置
     *
     * @param position 轮播的位置
     * @return item真实位置
     */
    public int a(int position) {
        int realCount = a();
        // An empty list yields 0 rather than dividing by zero; otherwise, with 5 items, position
        // 12 maps to 2.
        return realCount == 0 ? 0 : position % realCount;
    }

    public View a(int position, View view, ViewGroup container) {
        b holder = null;
        if (view == null) {
            holder = (b) b.a();
            view = holder.a(container.getContext());
            // The holder is kept on the view under cb_item_tag so a recycled view can get it back
            // on the else branch.
            view.setTag(com.bigkoo.convenientbanner.a_2.a_3.cb_item_tag, holder);
        } else {
            holder = (b) view.getTag(com.bigkoo.convenientbanner.a_2.a_3.cb_item_tag);
        }
        // An empty or null list leaves the view unbound instead of calling get on it.
        if (a != null && !a.isEmpty()) {
            holder.a(container.getContext(), position, a.get(position));
        }
        return view;
    }

    public void a(CBLoopViewPager viewPager) {
        this.d = viewPager;
    }

    public void a(boolean loop) {
        this.c = loop;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        // Landing on the first or last page jumps to the pager's own first or last item without
        // animation, so the user never reaches either end.
        int position = d.getCurrentItem();
        if (position == 0) {
            position = d.getFristItem();
        } else if (position == getCount() - 1) {
            position = d.getLastItem();
        }
        // An IllegalStateException from setCurrentItem is swallowed, so a failed jump leaves the
        // current page as it is.
        try {
            d.setCurrentItem(position, false);
        } catch (IllegalStateException e){

        }
    }

    @Override
    public int getCount() {
        // With loop on, the pager reports 300 copies of the list so swiping seems endless; 4 items
        // give 1200 pages. With an empty list both branches give 0.
        return c ? a() * 300 : a();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the looped page index back to a list index before binding; with 3 items and loop
        // on, page 7 binds item 1.
        View view = a(a(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
