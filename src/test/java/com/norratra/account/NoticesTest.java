/*
 * Checks the notice and message lists: unread rows carry a dot, opening a row marks it read, and a
 * notice row leads to the detail page. The page is opened with where 0 and the test waits until
 * both lists have loaded enough rows. Read state is checked by building each row's view again from
 * the adapter on a second, newly built page, so it must come from the stored notices and not from
 * the old views.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norratra.app.R;
import com.norratra.my.DetailActivity;
import com.norratra.my.NoticeMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AccountApi;
import standin.CoreApi;

@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    /**
     * Both lists are wrapped with header views, so the inner adapter is used to count and build
     * only the data rows.
     */
    private static ListAdapter rows(NoticeMessageActivity page, int id) {
        ListView list = page.findViewById(id);
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static NoticeMessageActivity open(int min) throws Exception {
        NoticeMessageActivity page = Robolectric.buildActivity(NoticeMessageActivity.class,
                new Intent().putExtra("where", 0)).setup().get();
        // A page counts as loaded once the notice list has at least min rows and the message list
        // at least two.
        Account.await(() -> rows(page, R.id.xlist).getCount() >= min && rows(page, R.id.message_list).getCount() >= 2);
        return page;
    }

    private static int dot(NoticeMessageActivity page, int list, int row) {
        // Builds the row's view anew and returns the visibility of its unread dot.
        return rows(page, list).getView(row, null, page.findViewById(list)).findViewById(R.id.tv_dot).getVisibility();
    }

    @Test
    public void noticesAndMessagesAreMarkedReadAndNoticesLeadOn() throws Exception {
        CoreApi.User u = Account.login();
        // Adds one unread notice for this user, which becomes the only row of the notice list.
        AccountApi.notice(u, "充值成功", "您的账户成功充值100元。", "ACCOUNT_RECHARGESUCCESS");
        NoticeMessageActivity page = open(1);
        assertEquals(1, rows(page, R.id.xlist).getCount());
        assertEquals(View.VISIBLE, dot(page, R.id.xlist, 0));
        assertEquals(View.VISIBLE, dot(page, R.id.message_list, 0));
        rows(page, R.id.xlist).getView(0, null, page.findViewById(R.id.xlist)).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        rows(page, R.id.message_list).getView(0, null, page.findViewById(R.id.message_list)).performClick();
        // Marking a row read is sent in the background, so it is given time to finish before the
        // page is opened again.
        Account.settle();

        NoticeMessageActivity again = open(1);
        assertEquals(View.GONE, dot(again, R.id.xlist, 0));
        assertEquals(View.GONE, dot(again, R.id.message_list, 0));
        // The second message was never opened, so its dot is still shown.
        assertEquals(View.VISIBLE, dot(again, R.id.message_list, 1));
    }
}
