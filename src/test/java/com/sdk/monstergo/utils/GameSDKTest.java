/*
 * Tests GameSDK against the CMGE and AppsFlyer stubs, reading each call's effect from the stubs'
 * log lines, from the listener's answers or from the activity. Before each test, initSDK binds
 * GameSDK to that test's new activity, and the CMGE stub's account and payment answer are set back
 * to null. The stub is a single instance, so a value left by one test would otherwise reach the
 * next. Strings given to GameSDK carry their fields joined by "_dwd_".
 */
package com.sdk.monstergo.utils;

import com.cmge.overseas.sdk.CmgeSdkManager;
import com.cmge.overseas.sdk.LoginResult;
import com.cmge.overseas.sdk.payment.common.entity.PayCallbackInfo;
import com.sdk.monstergo.coreInterface.OnProcessListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class GameSDKTest extends GameActivityTestBase {
    private static final String CMGE = "CmgeSdkManager";
    private final GameSDK sdk = GameSDK.getInstance();
    private final CmgeSdkManager cmge = CmgeSdkManager.getInstance();

    @Before
    public void initSDK() {
        sdk.initSDK(activity);
        cmge.setTestAccount(null);
        cmge.setTestPayAnswer(null);
    }

    /**
     * Runs the same login twice. With an account, the answer must be SUCCESS with its six fields
     * joined by "_dwd_", in the order userId, userName, isVIP, supportSmsPrices, timestamp and
     * sign. Without one, the stub answers -2 "closed", which GameSDK must turn into QUIT with an
     * empty message.
     */
    private void assertLoginAnswers(Runnable login) {
        LoginResult account = new LoginResult();
        account.userId = "42";
        account.userName = "neo";
        account.isVIP = true;
        account.supportSmsPrices = "1,2";
        account.timestamp = 1700000000L;
        account.sign = "abc";
        cmge.setTestAccount(account);
        login.run();
        assertAnswer(OnProcessListener.SUCCESS, "42_dwd_neo_dwd_true_dwd_1,2_dwd_1700000000_dwd_abc");
        cmge.setTestAccount(null);
        login.run();
        assertAnswer(OnProcessListener.QUIT, "");
    }

    @Test
    public void appStartInstallsMultiDexThenStartsAppsFlyerWithItsKeyAndListener() {
        // The application that Robolectric built from the manifest must be SDKApplication, and
        // starting it must have logged the MultiDex install.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SDKApplication);
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        String tracking = logs("AppsFlyerLib", "startTracking").get(0);
        // The "$" matches the name of a nested or anonymous class inside SDKApplication, so the
        // listener must come from that class.
        assertTrue(tracking, tracking.contains(" devKey=YOUR_APPSFLYER_DEV_KEY listener=" + SDKApplication.class.getName() + "$"));
    }

    @Test
    public void signInJoinsTheAccountAndAClosedPageQuits() {
        assertLoginAnswers(() -> sdk.launchLoginActivity(listener, true));
    }

    @Test
    public void switchAccountJoinsTheAccountAndAClosedPageQuits() {
        assertLoginAnswers(() -> sdk.switchLoginAccount(listener, false));
    }

    @Test
    public void payHandsOnNineFieldsAndTheAnswerUnchanged() {
        cmge.setTestPayAnswer(new PayCallbackInfo(7, "paid"));
        // The stub logs the parameters as a sorted map, so the expected line lists the nine keys
        // alphabetically and not in the order of the fields.
        sdk.pay("s1_dwd_Server_dwd_r1_dwd_Role_dwd_60 gems_dwd_Gems_dwd_fp9_dwd_Title_dwd_cb", listener);
        assertEquals("pay {callBackInfo=cb, feePointID=fp9, goodsDes=60 gems, goodsName=Gems, role=Role, roleId=r1,"
                + " server=Server, serverId=s1, title=Title}", lastLog(CMGE));
        // The stub's answer, 7 "paid", must reach the listener as status and message with no
        // change.
        assertAnswer(7, "paid");
    }

    @Test
    public void payWithSevenFieldsLeavesTitleAndCallBackInfoEmptyAndAPlainRunIsUnpaid() {
        // With seven fields, title and callBackInfo are sent empty. No payment answer was set, so
        // the stub answers -1 "unpaid".
        sdk.pay("s1_dwd_Server_dwd_r1_dwd_Role_dwd_60 gems_dwd_Gems_dwd_fp9", listener);
        assertEquals("pay {callBackInfo=, feePointID=fp9, goodsDes=60 gems, goodsName=Gems, role=Role, roleId=r1,"
                + " server=Server, serverId=s1, title=}", lastLog(CMGE));
        assertAnswer(-1, "unpaid");
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void payWithFewerThanSevenFieldsThrows() {
        // Six fields: feePointID, the seventh, is missing, so reading it throws.
        sdk.pay("s1_dwd_Server_dwd_r1_dwd_Role_dwd_60 gems_dwd_Gems", listener);
    }

    @Test
    public void recordUserRoleHandsOnTheFiveFieldsInOrder() {
        sdk.recordUserRole("s1_dwd_Server_dwd_r1_dwd_Role_dwd_12");
        // The stub logs the activity it was given, so the activity's text in the expected line
        // proves that the activity passed to initSDK is the one used.
        assertEquals("recordUserRole " + activity + " [s1, Server, r1, Role, 12]", lastLog(CMGE));
    }

    @Test
    public void floatingControllerIsShownAtXAndYAndHidden() {
        sdk.showDragonController(10, 20);
        assertEquals("showDragonController " + activity + " 10 20", lastLog(CMGE));
        sdk.hideDragonController();
        assertEquals("hideDragonController " + activity, lastLog(CMGE));
    }

    @Test
    public void userCentreOpensForTheGameActivity() {
        sdk.openUserManagementCenter();
        assertEquals("openUserManagementCenter " + activity, lastLog(CMGE));
    }

    @Test
    public void quitFinishesTheGameActivity() {
        sdk.onGameQuit();
        // The CMGE stub's onGameQuit calls finish() on the activity it gets.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachEventReachesAppsFlyerWithOnlyItsOwnValues() {
        sdk.launch();
        sdk.askUpdate();
        sdk.clickUpdate();
        sdk.completUpdate();
        sdk.character();
        // The event name is "Level" plus the first argument, 12. The second argument, 0, appears
        // in no value.
        sdk.level(12, 0);
        // The eight fields map in order to af_revenue, af_content_type, af_content_id, af_content,
        // af_price, af_quantity, af_currency and af_order_id, so 9.99 is the revenue and 0.99 the
        // price.
        sdk.payment("9.99_dwd_gem_dwd_g1_dwd_Gems_dwd_0.99_dwd_10_dwd_USD_dwd_o1");
        assertEquals(Arrays.asList(
                "trackEvent Launch {Launch=打开/激活}",
                "trackEvent AskUpdate {AskUpdate=更新提示}",
                "trackEvent ClickUpdate {ClickUpdate=点击更新}",
                "trackEvent CompletUpdate {CompletUpdate=更新完成}",
                "trackEvent Character {Character=创角}",
                "trackEvent Level12 {af_level=12}",
                "trackEvent Payment {af_content=Gems, af_content_id=g1, af_content_type=gem, af_currency=USD,"
                        + " af_order_id=o1, af_price=0.99, af_quantity=10, af_revenue=9.99}"),
                logs("AppsFlyerLib", "trackEvent"));
    }

    @Test
    public void paymentWithFewerThanEightFieldsTracksNothing() {
        // Seven fields, with no order id: unlike pay, nothing is tracked and nothing is thrown.
        sdk.payment("9.99_dwd_gem_dwd_g1_dwd_Gems_dwd_0.99_dwd_10_dwd_USD");
        assertEquals(Collections.emptyList(), logs("AppsFlyerLib", "trackEvent"));
    }

    @Test
    public void onlineTimeIsReportedAt5To60MinutesThenTheTimerStops() throws Exception {
        Timer timer = sdk.startTimer();
        // A second call must give back the same Timer rather than start another one.
        assertSame(timer, sdk.startTimer());
        // Reads java.util.Timer's private task queue. Its array is a heap with slot 0 unused, so
        // slot 1 holds the only scheduled task. The null type makes field use the queue's own
        // class, which cannot be named here.
        TimerTask task = (TimerTask) ((Object[]) field(field(timer, Timer.class, "queue"), null, "queue"))[1];
        // 5 * 60 * 1000 = 300000 ms, so the task repeats every five minutes.
        assertEquals(-5 * 60 * 1000L, field(task, TimerTask.class, "period")); // fixed delay, kept negated
        // Twelve runs stand for minutes 5, 10 and so on up to 60. A report is expected only at 5,
        // 10, 30, 45 and 60.
        for (int minute = 5; minute <= 60; minute += 5) {
            task.run();
        }
        assertEquals(Arrays.asList("PlatformBase.SdkGetUserLevel(5)", "PlatformBase.SdkGetUserLevel(10)",
                "PlatformBase.SdkGetUserLevel(30)", "PlatformBase.SdkGetUserLevel(45)",
                "PlatformBase.SdkGetUserLevel(60)"), logs("UnityPlayer", ""));
        try {
            // Timer.schedule throws IllegalStateException once the timer is cancelled, and the new
            // task has never been scheduled, so the exception proves that the sixtieth-minute run
            // stopped the timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60 * 60 * 1000L);
            fail("the timer still runs after 60 minutes");
        } catch (IllegalStateException expected) {
        }
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        // Looks up the field on the given class, which is needed when the field is declared in a
        // superclass or a class other than the owner's runtime class. With null, the owner's own
        // class is used.
        Field field = (type != null ? type : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
