/*
 * Tests of two learning pages that need no server: a quiz whose answers are tallied in a dialog,
 * and a questions page with two guide tabs. answer() reads a question from the list adapter and
 * clicks a radio button in that question's row, so the tally comes from what the rows report.
 */
package com.norratra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norratra.Pages;
import com.norratra.app.R;
import com.norratra.model.FutureQuestionBean;
import com.norratra.ui.empty.FragFutureLearning;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LearningTest {

    /** Picks an option of the question at a list position, through the row the list shows. */
    private static void answer(ListView list, int position, boolean right) {
        ListAdapter adapter = list.getAdapter();
        FutureQuestionBean question = (FutureQuestionBean) adapter.getItem(position);
        // A wrong pick is the option after the right one, wrapping around. With 4 options and
        // right index 3, it is (3 + 1) % 4 = 0.
        int index = right ? question.getRightIndex() : (question.getRightIndex() + 1) % question.getOptions().size();
        View row = adapter.getView(position, null, list);
        ((RadioButton) ((RadioGroup) row.findViewById(R.id.rg_options)).getChildAt(index)).performClick();
    }

    @After
    public void close() {
        Pages.closeAll();
    }

    @Test
    public void quizCountsRightAndWrongAnswers() {
        FragFutureLearning page = Pages.open(FragFutureLearning.class, null);
        ListView list = page.findViewById(R.id.info_news_xlv);
        // There are ten questions, not counting header and footer views.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Positions 1 to 3 are the first three questions. One right and two wrong answers give the
        // tally checked below.
        answer(list, 1, true);
        answer(list, 2, false);
        answer(list, 3, false);
        // The click opens the summary dialog, which is read back through ShadowDialog.
        page.findViewById(R.id.tv_class).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.alert_message)).getText().toString();
        assertTrue(message, message.contains("您已回答3个题目，其中正确1个题目，错误2个题目"));
        // Confirming the summary finishes the page.
        dialog.findViewById(R.id.alert_positive).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void questionsPageSwitchesBetweenItsGuides() {
        CommonQuestionActivity page = Pages.open(CommonQuestionActivity.class, null);
        ViewPager pager = page.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // Each tab header moves the pager: ll_options to page 1, and ll_stock back to page 0.
        page.findViewById(R.id.ll_options).performClick();
        assertEquals(1, pager.getCurrentItem());
        page.findViewById(R.id.ll_stock).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
