/*
 * Robolectric tests driving LoginActivity end to end. A MockWebServer on port 8080 answers the
 * app's requests from a queue. The test runs the started CallService by hand, and the shadow below
 * routes its result back into onActivityResult. The helpers open the activity, poll with await
 * while idling the main looper, and read started activities and dialogs. logIn queues the login
 * reply and the following update reply.
 */
package com.quamelio.cd.activities;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.*;

import com.quamelio.cd.App;
import com.quamelio.cd.R;
import com.quamelio.cd.services.CallService;
import com.quamelio.cd.util.AppPrefs;
import com.quamelio.cd.util.UserPrefs;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/**
 * The shadow applies to every Activity here, so any createPendingResult call gets the routing
 * mock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginActivityTest.ShadowPendingResult.class)
public class LoginActivityTest {

    // The host's part: the pending result goes back to onActivityResult.
    @Implements(Activity.class)
    public static class ShadowPendingResult extends ShadowActivity {
        @RealObject
        Activity activity;

        /**
         * The mock's send(context, code, data) invokes onActivityResult with the request code
         * given here and the code passed to send. Because CallService sends 1002, a request made
         * with code R arrives as onActivityResult(R, 1002, data). The cast assumes the host is a
         * LoginActivity.
         */
        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) throws Exception {
            PendingIntent result = mock(PendingIntent.class);
            doAnswer(call -> {
                ((LoginActivity) activity).onActivityResult(requestCode, call.getArgument(1), call.getArgument(2));
                return null;
            }).when(result).send(any(Context.class), anyInt(), any(Intent.class));
            return result;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Reply for whichever request follows login. JUnit builds a new test instance each time, so a
     * test may change this field, as failedRequestsRestoreTheForm does with 500, without affecting
     * the others.
     */
    private final MockResponse updated = new MockResponse().setBody("{\"status\":true}");

    @Before
    public void setUp() throws Exception {
        // Fixed port; the tests expect the app's requests to arrive here.
        server.start(8080);
        // Device id that opensWithTermsBannerAndLinks expects copied into AppPrefs.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        // Keeps the notice dialog off so other tests see only the dialogs they cause;
        // noticeRulesRefuseAndAgree turns it on.
        UserPrefs.putBoolean(UserPrefs.KEY_SHOW_NOTICE, false, app);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private LoginActivity open(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private void await(BooleanSupplier condition) throws Exception {
        // Polls every 10 ms for up to 5 seconds, idling the main looper each round so Retrofit
        // callbacks posted there can run; a timeout fails with "timed out".
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent next(Activity activity) {
        // Pops the next started activity, so each call consumes one; gives null when none remains.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    private String alertTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * Pre-agrees to the terms, enters the name and picks the female option, which is expected to
     * be sent as gender=0. For example, a userId of 1 queues
     * {"status":true,"output":{"userId":1}}, while 0 or less queues a banned reply with message
     * Banned. MockWebServer answers in queue order whatever the path, so updated serves the second
     * request.
     */
    private LoginActivity logIn(String name, int userId) {
        UserPrefs.putBoolean(UserPrefs.KEY_TERMS_AGREED, true, app);
        LoginActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.user_name)).setText(name);
        activity.findViewById(R.id.radioFeMale).performClick();
        server.enqueue(new MockResponse().setBody(userId > 0 ? "{\"status\":true,\"output\":{\"userId\":" + userId + "}}"
                : "{\"status\":false,\"is_banned\":true,\"message\":\"Banned\"}"));
        server.enqueue(updated);
        activity.findViewById(R.id.ivLetsGO).performClick();
        return activity;
    }

    private void runCallService(boolean wrongPassword) throws Exception {
        Intent[] call = new Intent[1];
        // Each poll consumes one started service, so the WatchService started on open is skipped
        // until the CallService intent appears.
        await(() -> (call[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && call[0].getComponent().getClassName().equals(CallService.class.getName()));
        if (wrongPassword) {
            ((QBUser) call[0].getSerializableExtra("user")).setPassword("wrong");
        }
        // Robolectric does not run started services itself; startCommand calls onStartCommand with
        // flags 0 and start id 1.
        Robolectric.buildService(CallService.class, call[0]).create().startCommand(0, 1);
    }

    @Test
    public void opensWithTermsBannerAndLinks() {
        AppPrefs.putString("FAB_WEB_APPLOVIN_BANNER", "b1", app);
        LoginActivity activity = open(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(activity.findViewById(R.id.tvTermsCondition)).contains("our\u00A0rules."));
        assertEquals("device1", AppPrefs.getString(AppPrefs.KEY_ANDROID_ID, null, app));
        assertTrue(shadowOf(activity).getNextStartedService().getComponent().getClassName().endsWith("WatchService"));
        assertEquals("Test ad b1", text(((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0)));
        activity.findViewById(R.id.tvTermsCondition).performClick();
        assertStarted(TermsAndConditionActivity.class, next(activity));
        activity.findViewById(R.id.ivMore).performClick();
        assertStarted(MoreActivity.class, next(activity));
    }

    @Test
    public void noticeRulesRefuseAndAgree() {
        // With the notice on, its terms link opens the terms screen and its refuse button finishes
        // the activity.
        UserPrefs.putBoolean(UserPrefs.KEY_SHOW_NOTICE, true, app);
        LoginActivity activity = open(null);
        Dialog notice = dialog();
        notice.findViewById(R.id.tvTermsCondition).performClick();
        assertStarted(TermsAndConditionActivity.class, next(activity));
        notice.findViewById(R.id.tvRefuse).performClick();
        assertTrue(activity.isFinishing());
        open(null);
        // Agreeing must be remembered: after reset clears the dialog record, a third open shows no
        // dialog.
        dialog().findViewById(R.id.tvAgree).performClick();
        ShadowDialog.reset();
        open(null);
        assertNull(dialog());
    }

    @Test
    public void termsCheckBoxIsRestored() {
        ((CheckBox) open(null).findViewById(R.id.customCheckBox)).setChecked(true);
        // A fresh instance must show the box still checked, so the state outlives the activity.
        assertTrue(((CheckBox) open(null).findViewById(R.id.customCheckBox)).isChecked());
    }

    @Test
    public void letsGoLogsInAndOpensSearch() throws Exception {
        AppPrefs.putString("FAB_WEB_APPLOVIN_INTERSTITIAL", "i1", app);
        LoginActivity activity = logIn("Ann", 1);
        runCallService(false);
        await(activity::isFinishing);
        assertStarted(SearchActivity.class, next(activity));
        // takeRequest gives the first request, the login, whose form ends with name=Ann&gender=0
        // after android_id=device1.
        assertTrue(server.takeRequest().getBody().readUtf8().endsWith("name=Ann&gender=0"));
    }

    @Test
    public void adMobAdsAndTakenLogin() throws Exception {
        // A user with login UserName2 exists before this flow, which must still end in
        // SearchActivity.
        QBUser taken = new QBUser();
        taken.setLogin("UserName2");
        taken.setPassword("UserPass2");
        QBUsers.signUp(taken, mock(QBEntityCallback.class));
        // With AdMob on, the banner and native ids come from the ADX keys instead of the AppLovin
        // ones.
        AppPrefs.putBoolean(AppPrefs.KEY_ADMOB_ENABLED, true, app);
        AppPrefs.putString("FAB_WEB_ADX_BANNER", "b2", app);
        AppPrefs.putString("FAB_WEB_ADX_NATIVE", "n2", app);
        LoginActivity activity = logIn("Bob", 2);
        // Back during the flow opens the exit dialog, which is expected to show the AdMob native
        // headline Test ad n2.
        activity.onBackPressed();
        runCallService(false);
        assertFalse(activity.findViewById(R.id.tv_banner_loading).isShown());
        assertEquals("Test ad n2", text(dialog().findViewById(R.id.ad_headline)));
        await(activity::isFinishing);
        assertStarted(SearchActivity.class, next(activity));
    }

    @Test
    public void failedChatLoginAlerts() throws Exception {
        LoginActivity activity = logIn("Cid", 3);
        // The wrong password makes chat login fail, so CallService sends login_result false and
        // the form must return for a retry.
        runCallService(true);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Something went wrong!", alertTitle());
        assertTrue(activity.findViewById(R.id.userContainer).isShown());
    }

    @Test
    public void failedRequestsRestoreTheForm() throws Exception {
        // The second, update, request now fails with 500, and the form must come back afterwards.
        updated.setResponseCode(500);
        LoginActivity activity = logIn("Fay", 4);
        runCallService(false);
        await(activity.findViewById(R.id.userContainer)::isShown);
        // With the server down the retry cannot connect, and that failure must also restore the
        // form.
        server.shutdown();
        activity.findViewById(R.id.ivLetsGO).performClick();
        await(activity.findViewById(R.id.userContainer)::isShown);
    }

    @Test
    public void bannedNameShowsBlockedDialog() throws Exception {
        LoginActivity activity = logIn("Evil", 0);
        // The blocked box is found among the activity's own views, not in a Dialog, so closing it
        // makes findViewById return null.
        await(() -> activity.findViewById(R.id.dialogtitle) != null);
        assertEquals("You are blocked!", text(activity.findViewById(R.id.dialogtitle)));
        assertEquals("Banned", text(activity.findViewById(R.id.tvContent)));
        activity.findViewById(R.id.btnDialog).performClick();
        await(() -> activity.findViewById(R.id.dialogtitle) == null);
    }

    @Test
    public void letsGoChecksNameTermsAndNetwork() {
        LoginActivity activity = open(null);
        activity.findViewById(R.id.ivLetsGO).performClick();
        assertEquals("Username Requires", alertTitle());
        ((EditText) activity.findViewById(R.id.user_name)).setText("Dan");
        activity.findViewById(R.id.ivLetsGO).performClick();
        assertEquals(app.getString(R.string.terms_hint), ShadowToast.getTextOfLatestToast());
        // The third click, with terms still unset but no active network, must raise the Internet
        // alert. So the checks run name, then network, then terms; a toast leaves the latest alert
        // title unchanged.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.ivLetsGO).performClick();
        assertEquals("Internet Requires!", alertTitle());
    }

    @Test
    public void newerWebVersionAsksForUpdate() {
        // Raising the shared webVersion to 1.1 before opening is expected to show the update
        // alert.
        App.getInstance().webVersion = "1.1";
        open(null);
        assertEquals("Update Requires!", alertTitle());
    }

    @Test
    public void exitDialogActions() {
        AppPrefs.putString("FAB_WEB_APPLOVIN_NATIVE", "n1", app);
        LoginActivity activity = open(null);
        // Back is pressed again before each button to bring the exit dialog back.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test ad n1", text(dialog().findViewById(R.id.title_text_view)));
        dialog().findViewById(R.id.btn_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, next(activity).getAction());
        activity.onBackPressed();
        dialog().findViewById(R.id.btn_rate).performClick();
        assertEquals("market://details?id=com.quamelio.cd", next(activity).getDataString());
        activity.onBackPressed();
        dialog().findViewById(R.id.btn_no).performClick();
        assertFalse(dialog().isShowing());
        activity.onBackPressed();
        dialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
        // Confirming exit finishes the activity and is expected to leave no stored device id.
        assertNull(AppPrefs.getString(AppPrefs.KEY_ANDROID_ID, null, app));
    }

    @Test
    public void promoDialogLoadsLogoAndInstalls() throws Exception {
        File logo = File.createTempFile("logo", ".png");
        logo.deleteOnExit();
        // A real 4×4 PNG, given by file URI, lets the logo load without a network.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", logo);
        AppPrefs.putBoolean("FAB_WEB_DIALOG_SHOW", true, app);
        AppPrefs.putString("FAB_WEB_DIALOG_APP_LOGO", logo.toURI().toString(), app);
        AppPrefs.putString("FAB_WEB_DIALOG_URL", "com.other", app);
        LoginActivity activity = open(null);
        Dialog promo = dialog();
        // The logo loads asynchronously, so the test waits for the ImageView to get a drawable.
        await(() -> ((ImageView) promo.findViewById(R.id.ivLogo)).getDrawable() != null);
        promo.findViewById(R.id.tvInstall).performClick();
        Intent install = next(activity);
        assertEquals("com.android.vending", install.getPackage());
        assertTrue(install.getDataString().endsWith("id=com.other"));
    }

    @Test
    public void externalLinks() {
        LoginActivity activity = open(null);
        LoginActivity.launch(activity, "com.other", null, null);
        // The intent launch starts is itself opened as a LoginActivity, which is expected to
        // forward to the market page for com.other.
        assertEquals("market://details?id=com.other", next(open(next(activity))).getDataString());
        Intent youtube = new Intent(app, LoginActivity.class).putExtra("youtube_id", "abc");
        assertEquals("vnd.youtube:abc", next(open(youtube)).getDataString());
        // With checkActivities on, starting an intent that nothing resolves throws, so the browser
        // link must fall back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open(new Intent(app, LoginActivity.class).putExtra("browser_link", "http://example.com"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No application can handle"));
    }
}
