/*
 * Keeps one fragment per page in a fixed array and switches between them by hiding the current one
 * and showing or adding the next, so pages keep their state while hidden. Tab taps arrive through
 * onItemSelected, while launches and new intents go through openTab, which reads the extras and
 * may rebuild the page first. Each page is added under the tag "page" plus its index, which lets
 * initView find the pages again after the activity is recreated.
 */
package com.norratra.app;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.norratra.ui.base.ActBase;
import com.norratra.view.BottomBar;

/**
 * The hub: the bottom bar's five tabs (home, stock, info, option, my) over one page each. Pages
 * that open the hub name where to go with the extras tab_item_key (0 home, 1 futures, 2 options)
 * and tab_item_index (the page inside that tab).
 */
public class MainActivity extends ActBase implements BottomBar.OnItemClickListener {
    /**
     * NetworkClient sends requests only while this is true.
     */
    public static boolean firstRun = true;

    private static final int HOME = 0;
    private static final int STOCK = 1;
    private static final int INFO = 2;
    private static final int OPTION = 3;
    private static final int MY = 4;
    private static final int FUTURE = 5;

    /**
     * Indexed by the page constants; the FUTURE slot is reached only through openTab.
     */
    private final Fragment[] pages = new Fragment[6];
    private BottomBar bottomBar;
    /**
     * The index of the page on screen, or -1 while none is shown.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        bottomBar = (BottomBar) findViewById(R.id.main_bottom_bar);
        bottomBar.setOnBottomBarItemClickListener(this);
        for (int i = 0; i < pages.length; i++) {
            // After recreation the fragment manager has restored the pages; taking them back, and
            // the visible one as current, stops show from adding a second copy.
            pages[i] = getSupportFragmentManager().findFragmentByTag("page" + i);
            if (pages[i] != null && !pages[i].isHidden()) {
                current = i;
            }
        }
        openTab(getIntent());
    }

    /** Hands a result on to the shown page, whose fragments start pages for results from the hub. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (current >= 0 && pages[current] != null) {
            pages[current].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openTab(intent);
    }

    /**
     * Shows the page the extras name. A page that reads tab_item_index is made anew, so it opens on
     * the index of this intent.
     */
    private void openTab(Intent intent) {
        int key = intent.getIntExtra("tab_item_key", 0);
        // Any other key, or none, opens HOME; key 1 opens FUTURE.
        int page = key == 1 ? FUTURE : key == 2 ? OPTION : HOME;
        if (intent.hasExtra("tab_item_index") && pages[page] != null) {
            // The removal runs now, so show below can add the new page under the freed tag;
            // resetting current keeps show from returning early on a page that is gone.
            getSupportFragmentManager().beginTransaction().remove(pages[page]).commitNowAllowingStateLoss();
            pages[page] = null;
            if (current == page) {
                current = -1;
            }
        }
        // FUTURE is shown without selecting a bottom-bar tab.
        if (page == FUTURE) {
            show(FUTURE);
        } else if (bottomBar != null) {
            bottomBar.selectTab(page);
            show(page);
        }
    }

    @Override
    public void onItemSelected(int position) {
        show(position);
    }

    private void show(int page) {
        // Asking for the page already shown does nothing, which also skips an empty transaction.
        if (page == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && pages[current] != null) {
            transaction.hide(pages[current]);
        }
        if (pages[page] == null) {
            pages[page] = createPage(page);
            if (pages[page] != null) {
                transaction.add(R.id.main_content, pages[page], "page" + page);
            }
        } else {
            transaction.show(pages[page]);
        }
        current = page;
        // Commits even after the state is saved, accepting that this switch may be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The page of each tab.
     */
    private Fragment createPage(int page) {
        switch (page) {
            case HOME:
                return new com.norratra.ui.frag.home.FragHomeFuture();
            case STOCK:
                return new com.norratra.optional.OptionalFragment();
            case FUTURE:
                return new com.norratra.ui.frag.future.FragFuture();
            case INFO:
                return new com.norratra.ui.frag.info.FragInformation();
            case OPTION:
                return new com.norratra.ui.frag.option.FragOption();
            case MY:
                return new com.norratra.ui.frag.mine.FragMine();
            default:
                return null;
        }
    }
}
