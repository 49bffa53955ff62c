/*
 * Lazy-loading base for scrollable tabs: the first time the fragment is marked visible, it calls
 * the subclass's loadData once and then clears firstLoad, so later visibility changes do not
 * reload. isVisibleToUser mirrors the latest hint for subclasses.
 */
package com.norratra.kline;

import com.norratra.base.BaseFargment;
import com.norratra.opensource.scroller.ScrollableHelper;

public abstract class FragNewsBase extends BaseFargment implements ScrollableHelper.OnScrollListener {

    protected boolean firstLoad = true;
    protected boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (this.isVisibleToUser && firstLoad) {
            loadData();
            firstLoad = false;
        }
    }

    //加载数据
    protected abstract void loadData();
}
