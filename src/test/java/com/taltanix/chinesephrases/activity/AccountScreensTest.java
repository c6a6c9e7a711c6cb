/*
 * Drives the login, register, settings, About and forgot-password screens against a local server
 * that AppHost starts before each test and stops after. Each step types into fields and clicks a
 * button. It then waits until a new toast or dialog appears and checks its text, plus which screen
 * was started next and which screens are finishing. One test instead points the app at a socket
 * that drops every connection, to check the network-failure path.
 */
package com.taltanix.chinesephrases.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.AppHost;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.fragment.FragmentSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import app.common.AppPreferences;

/**
 * The account screens against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private Application app;
    private AppPreferences sp;

    @Before
    public void setUp() throws Exception {
        // The server starts before the preferences are fetched, so every request a test makes has
        // something to answer it.
        AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // Clearing the cached instance makes getInstance build a new one for this test's
        // application, instead of returning the object an earlier test left.
        AppPreferences.instance = null;
        sp = AppPreferences.getInstance(app);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Runs the main looper until the reply to the last request has been shown as a toast. */
    private String nextToast(Activity activity, int clickedId) throws Exception {
        // Counting toasts before the click means the wait ends only on a toast shown after it,
        // even if an earlier toast had the same text.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(clickedId).performClick();
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private String startedScreen() {
        // Takes the next started activity off the shadow application's queue, so each call sees a
        // new start. If nothing was started, the chain throws a NullPointerException.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Signs up from the login screen as a user does. */
    private void signUp(String email, String password) throws Exception {
        // Robolectric does not launch activities by itself, so the register screen is built by
        // hand from the intent the register button queued.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        type(register, R.id.register_edit_email, email);
        type(register, R.id.register_edit_password, password);
        type(register, R.id.register_edit_password_again, password);
        // A completed sign-up shows the success toast, starts MainActivity and finishes both the
        // register and login screens.
        assertEquals(register.getString(R.string.registerSuccess), nextToast(register, R.id.register_btn_submit));
        assertEquals(MainActivity.class.getName(), startedScreen());
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
    }

    /** Taps an About row and waits for the dialog it shows. */
    private String aboutDialog(int row) throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RecyclerView rows = about.findViewById(R.id.rv_about);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // index must be one that is visible right after setup.
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        // A restore shows the loading dialog until the reply comes in.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // android.R.id.message is the message text view of the AlertDialog that was found.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void signUpLogOutAndLogInWithTheSameAccount() throws Exception {
        signUp("learner@example.com", "secret1");
        assertTrue(sp.isLogin());
        assertEquals("learner@example.com", sp.getEmail());

        // The settings tab's last row logs out and brings a new home screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 is settings. Row 3 is scrolled into view and the looper idled so its view holder
        // exists before the click.
        RecyclerView rows = AppHost.<FragmentSetting>tab(home, 4).recyclerView;
        rows.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Logging out clears both the login flag and the stored email, which reads back as an
        // empty string.
        assertFalse(sp.isLogin());
        assertEquals("", sp.getEmail());
        assertEquals(MainActivity.class.getName(), startedScreen());
        assertTrue(home.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, "learner@example.com");
        // A wrong password shows the failure toast and leaves the login flag false; the same
        // screen is then reused with the right one.
        type(login, R.id.et_password, "wrong12");
        assertEquals(login.getString(R.string.toast_text_login_failure), nextToast(login, R.id.btn_login));
        assertFalse(sp.isLogin());
        type(login, R.id.et_password, "secret1");
        assertEquals(login.getString(R.string.toast_text_login_success), nextToast(login, R.id.btn_login));
        assertTrue(sp.isLogin());
        // An account that has only just been created is not a member.
        assertFalse(sp.isMember());
        assertEquals("learner@example.com", sp.getEmail());
        assertEquals(MainActivity.class.getName(), startedScreen());
        assertTrue(login.isFinishing());

        // A second sign-up with the same email is refused.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // This register screen is built directly, without the login screen, and must stay open
        // after the refusal.
        type(again, R.id.register_edit_email, "learner@example.com");
        type(again, R.id.register_edit_password, "other12");
        type(again, R.id.register_edit_password_again, "other12");
        assertEquals(again.getString(R.string.register_activity_toast_email_exist_tips), nextToast(again, R.id.register_btn_submit));
        assertFalse(again.isFinishing());
    }

    @Test
    public void aDroppedConnectionEndsTheLoginWithTheNetworkFailure() throws Exception {
        // A server that closes each connection as soon as it takes it.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) server.accept().close();
            } catch (IOException e) {
                // closed at the end of the test
            }
        }).start();
        // Setting the property points the app's requests at this socket, so the login call sees
        // its connection dropped.
        System.setProperty("app.server.url", "http://127.0.0.1:" + server.getLocalPort());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_email, "learner@example.com");
        type(login, R.id.et_password, "secret1");
        assertEquals(login.getString(R.string.toast_text_network_connect_failure), nextToast(login, R.id.btn_login));
        // The progress dialog must be closed on a failure just as on a success.
        assertFalse(login.progressDialog.isShowing());
        server.close();
    }

    @Test
    public void restorePurchaseFindsNoMembership() throws Exception {
        // Logged out, the restore row offers the login.
        assertEquals(app.getString(R.string.user_not_login), aboutDialog(2));
        // Dismissing this dialog matters, because aboutDialog waits on the latest showing
        // AlertDialog. Left open, this dialog would satisfy the next wait at once.
        ShadowDialog.getLatestDialog().dismiss();

        signUp("learner@example.com", "secret1");
        // Signed up, the restore row asks the server and shows this fixed reply for an account
        // without a membership; the member flag stays false.
        assertEquals("恢复购买成功！您不是会员！", aboutDialog(2));
        assertFalse(sp.isMember());
    }

    @Test
    public void forgotPasswordSendsTheMailOnlyForAnAccount() throws Exception {
        signUp("learner@example.com", "secret1");
        ForgotPasswordEmailActivity activity = Robolectric.buildActivity(ForgotPasswordEmailActivity.class).setup().get();
        EditText email = activity.findViewById(R.id.et_forgot_email);

        // The same screen sends twice; only the registered email gets the sent toast.
        email.setText("learner@example.com");
        assertEquals(activity.getString(R.string.forgot_password_sent), nextToast(activity, R.id.btn_forgot_send));
        email.setText("nobody@example.com");
        assertEquals(activity.getString(R.string.forgot_password_email_unknown), nextToast(activity, R.id.btn_forgot_send));
    }
}
