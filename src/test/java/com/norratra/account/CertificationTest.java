/*
 * Opens the real-name certification form inside the generic ActCommon host and submits names with
 * ID numbers. ActCommon.createIntent names the fragment class and the title, and Robolectric
 * builds the activity from that intent. A valid submission must reach the user record and close
 * the page, while invalid ID numbers must be stopped on the page before any request.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.norratra.app.R;
import com.norratra.ui.base.ActCommon;
import com.norratra.ui.frag.settings.FragCertification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.CoreApi;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private ActivityController<ActCommon> open() {
        // The host activity shows whichever fragment class the intent names, here the
        // certification form with its title; the extras argument is null.
        Intent intent = ActCommon.createIntent(RuntimeEnvironment.getApplication(), FragCertification.class, "实名认证", null);
        return Robolectric.buildActivity(ActCommon.class, intent).setup();
    }

    private void submit(ActCommon page, String name, String idCard) {
        ((EditText) page.findViewById(R.id.et_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_idcard)).setText(idCard);
        // Each call overwrites both fields before pressing submit, so repeated calls on one page
        // test each value on its own.
        page.findViewById(R.id.bt_submit).performClick();
    }

    @Test
    public void realNameIsSentAndThePageCloses() throws Exception {
        CoreApi.User u = Account.login();
        ActCommon page = open().get();
        // The ID number ends in X as its check character, which the form must accept.
        submit(page, "张三", "11010519491231002X");
        Account.await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals("张三", u.realName);
        assertEquals("11010519491231002X", u.idCard);
    }

    @Test
    public void badIdCardNumbersAreRefusedBeforeAnyRequest() throws Exception {
        CoreApi.User u = Account.login();
        ActCommon page = open().get();
        // Wrong check character, impossible birth date, too short.
        for (String id : new String[]{"110105194912310021", "110105194913310024", "1101051949"}) {
            submit(page, "张三", id);
        }
        // Gives any request a wrongly accepted number might have sent time to land before checking
        // the record is still empty.
        Account.settle();
        assertNull(u.realName);
        assertFalse(page.isFinishing());
    }
}
