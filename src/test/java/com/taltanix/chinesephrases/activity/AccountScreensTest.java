package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.taltanix.chinesephrases.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.AppPreferences;
import app.common.Md5Util;
import appserver.StubServer;

/**
 * The account screens against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("app.server.url", "http://127.0.0.1:" + StubServer.start(0));
        AppPreferences.instance = null;
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty("app.server.url");
    }

    /** Runs the main looper until the reply to the last request has been shown as a toast. */
    private String nextToast(Activity activity, int clickedId) throws Exception {
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(clickedId).performClick();
        for (int i = 0; i < 250 && ShadowToast.shownToastCount() == shown; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void forgotPasswordSendsTheMailOnlyForAnAccount() throws Exception {
        StubServer.accounts.put("learner@example.com", new String[] {"1", Md5Util.md5("secret1")});
        ForgotPasswordEmailActivity activity = Robolectric.buildActivity(ForgotPasswordEmailActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.et_forgot_email);

        email.setText("learner@example.com");
        assertEquals(activity.getString(R.string.forgot_password_sent), nextToast(activity, R.id.btn_forgot_send));
        email.setText("nobody@example.com");
        assertEquals(activity.getString(R.string.forgot_password_email_unknown), nextToast(activity, R.id.btn_forgot_send));
    }
}
