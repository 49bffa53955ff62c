package cn.bingoogolapple.bgabanner;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BGABanner library (not served): a pager of the views it is given. As a guide it
 * shows the enter view on the last page and the skip view on the others; both end the guide through
 * the GuideDelegate. Members are those the app calls.
 */
public class BGABanner extends RelativeLayout {
    /** Fills an item of the banner. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    /** Item click. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();
    private Delegate delegate;
    private View enterView;
    private View skipView;

    public BGABanner(Context context, AttributeSet attrs) {
        // No indicator points, autoplay or looping are set up here, and the XML attributes are
        // only passed to RelativeLayout; the real BGABanner reads its own banner attributes for
        // these.
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews();
            }
        });
    }

    public void setData(List<View> data) {
        views.clear();
        views.addAll(data);
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                @SuppressWarnings("unchecked")
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, v, null, position);
                    }
                }
            });
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateGuideViews();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setEnterSkipViewIdAndDelegate(int enterId, int skipId, final GuideDelegate guideDelegate) {
        Activity activity = (Activity) getContext();
        enterView = enterId == 0 ? null : activity.findViewById(enterId);
        skipView = skipId == 0 ? null : activity.findViewById(skipId);
        OnClickListener end = new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDelegate.onClickEnterOrSkip();
            }
        };
        if (enterView != null) {
            enterView.setOnClickListener(end);
        }
        if (skipView != null) {
            skipView.setOnClickListener(end);
        }
        updateGuideViews();
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
    }

    private void updateGuideViews() {
        boolean last = views.isEmpty() || pager.getCurrentItem() == views.size() - 1;
        if (enterView != null) {
            enterView.setVisibility(last ? VISIBLE : GONE);
        }
        if (skipView != null) {
            skipView.setVisibility(last ? GONE : VISIBLE);
        }
    }
}
