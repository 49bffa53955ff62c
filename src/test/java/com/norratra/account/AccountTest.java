/*
 * Drives the account and settings pages against a signed-in user and checks what they show and
 * send back. Each test calls Account.login() first, changes the returned CoreApi.User or the app's
 * files, then builds the page with Robolectric so that its first load sees that state.
 * Account.await covers values that arrive after a request, and dialogs are answered through
 * Account.confirm or the dialog's own OK button. Changes the pages make are read back from the
 * same User object, such as its token and head portrait.
 */
package com.norratra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.my.AccountActivity;
import com.norratra.my.SetUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AccountApi;
import standin.CoreApi;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Test
    public void statusRowsShowTheServersSettings() throws Exception {
        CoreApi.User u = Account.login();
        // The payment password and the bound card are set before the page is built, so its first
        // load reports both as present.
        u.paymentPassword = "123456";
        AccountApi.bindCard(u, "李四", "440304199001011233", u.phone, "6222020000000000000");
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The rows stay empty until the page's request returns, so the wait is for the password
        // row to get any text before all four rows are compared.
        Account.await(() -> Account.text(page, R.id.pass_setting).length() > 0);
        assertEquals(u.phone, Account.text(page, R.id.acount_phone));
        assertEquals("已设置", Account.text(page, R.id.pass_setting));
        assertEquals("已认证", Account.text(page, R.id.tv_certification));
        // The card row shows the number of bound cards, one after the single bindCard call.
        assertEquals("1", Account.text(page, R.id.car_setting));
    }

    @Test
    public void pickedAndCroppedAvatarIsUploaded() throws Exception {
        CoreApi.User u = Account.login();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The page needs this permission before it starts the picker; without it the click would
        // not produce a pick intent.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        page.findViewById(R.id.rl_upload_heed).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        java.io.File picked = new java.io.File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "picked.jpg");
        // The picked image is a three-byte file in the app's pictures folder, and its file Uri is
        // returned as the picker's result.
        java.nio.file.Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(page).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // Receiving the picked image makes the page start a crop step whose output Uri it chooses
        // itself.
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // Four bytes are written to the path the page asked the crop step to fill, so the upload
        // reads a file that exists.
        java.nio.file.Files.write(new java.io.File(out.getPath()).toPath(), new byte[]{4, 5, 6, 7});
        shadowOf(page).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent());
        // The upload finishes in the background, so the test waits until the user's head portrait
        // is set.
        Account.await(() -> u.headPortrait.length() > 0);
        assertTrue(u.headPortrait.startsWith("http://trading-platform.example/"));
    }

    @Test
    public void logoutEndsTheSessionOnBothSides() throws Exception {
        CoreApi.User u = Account.login();
        AccountActivity page = Robolectric.buildActivity(AccountActivity.class).setup().get();
        page.findViewById(R.id.out_login).performClick();
        // Logout only goes ahead after the confirmation dialog is accepted.
        Account.confirm();
        Account.await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertNull(u.token);
        // Logout must clear both sides: the user's token and the info model the app keeps locally.
        assertNull(youguApp.getInstance().loadInfoModel());
    }

    @Test
    public void setUpShowsTheCacheSizeAndClearsIt() throws Exception {
        Account.login();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // 3 * 1024 = 3072 bytes in one cache file, which the settings page must show as "3.00K".
        java.nio.file.Files.write(new java.io.File(app.getCacheDir(), "page.cache").toPath(), new byte[3 * 1024]);
        SetUpActivity page = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals("3.00K", Account.text(page, R.id.cache));
        page.findViewById(R.id.clean_cache).performClick();
        // The clear only happens once the dialog's OK button is pressed, after which the size
        // label is empty.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertEquals("", Account.text(page, R.id.cache));
    }

    @Test
    public void setUpShowsRealNameStateAndLogsOut() throws Exception {
        CoreApi.User u = Account.login();
        SetUpActivity page = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        Account.await(() -> Account.text(page, R.id.tv_certification).length() > 0);
        // A freshly logged-in user has not done real-name certification, so the settings page
        // shows the not-certified text.
        assertEquals("未认证", Account.text(page, R.id.tv_certification));
        page.findViewById(R.id.out).performClick();
        Account.confirm();
        Account.await(page::isFinishing);
        assertNull(u.token);
    }
}
