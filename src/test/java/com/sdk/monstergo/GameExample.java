/*
 * Runs each feature of GameSDK, AIHelpUtil, ShareUtil and StringUtil once on a Robolectric
 * activity and prints the listener answers and the Android log lines that each feature produced.
 * The feature helper prints a heading, runs the calls, then prints and clears ShadowLog, so each
 * block shows only its own logs. The order is fixed: the activity is built and initSDK has run
 * before any GameSDK call, and initShare hands back the CallbackManager that later replays the
 * Facebook result. Nothing is asserted, so the run fails only when a call throws.
 */
package com.sdk.monstergo;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.sdk.monstergo.coreInterface.OnProcessListener;
import com.sdk.monstergo.utils.AIHelpUtil;
import com.sdk.monstergo.utils.GameSDK;
import com.sdk.monstergo.utils.ShareUtil;
import com.sdk.monstergo.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric starts the library as Android would, and this plays the game's part,
 * calling each feature once as the game's scripts do and printing what comes back and what is logged.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Puts the message in quotes so that an empty message still shows, as "".
     */
    private static final OnProcessListener PRINT = (status, msg) -> System.out.println("  listener: " + status + " \"" + msg + "\"");

    @Test
    public void play() {
        // The body is empty because the application has already started by now, so this block only
        // prints the start-up logs and then clears them.
        feature("app start", () -> { });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drops the log lines from building the activity, so that "sign in" shows only its own.
        ShadowLog.clear();
        GameSDK sdk = GameSDK.getInstance();
        sdk.initSDK(activity);
        feature("sign in", () -> sdk.launchLoginActivity(PRINT, true));
        feature("switch account", () -> sdk.switchLoginAccount(PRINT, false));
        // Nine fields joined by "_dwd_". Going by GameSDKTest, the order is serverId, server,
        // roleId, role, goodsDes, goodsName, feePointID, title and callBackInfo, so here 1, S1,
        // r1, Hero, 60 gems, Gems, fp1, Gem pack and order-1.
        feature("pay", () -> sdk.pay("1_dwd_S1_dwd_r1_dwd_Hero_dwd_60 gems_dwd_Gems_dwd_fp1_dwd_Gem pack_dwd_order-1", PRINT));
        // Five fields in the order serverId, server, roleId, role, then 12, which are handed on as
        // the five strings of recordUserRole.
        feature("record role", () -> sdk.recordUserRole("1_dwd_S1_dwd_r1_dwd_Hero_dwd_12"));
        feature("floating controller", () -> {
            sdk.showDragonController(0, 100);
            sdk.hideDragonController();
        });
        feature("user centre", sdk::openUserManagementCenter);
        feature("event tracking", () -> {
            sdk.launch();
            sdk.askUpdate();
            sdk.clickUpdate();
            sdk.completUpdate();
            sdk.character();
            sdk.level(12, 0);
            // Eight fields. Going by GameSDKTest, they become af_revenue 0.99, af_content_type
            // gems, af_content_id g1, af_content Gems, af_price 0.99, af_quantity 1, af_currency
            // USD and af_order_id order-1.
            sdk.payment("0.99_dwd_gems_dwd_g1_dwd_Gems_dwd_0.99_dwd_1_dwd_USD_dwd_order-1");
        });
        // Prints the Timer that startTimer returns. The five-minute period is the one that
        // GameSDKTest reads from the scheduled task.
        feature("online time", () -> System.out.println("  " + sdk.startTimer() + " reports every 5 minutes"));
        AIHelpUtil aiHelp = AIHelpUtil.getInstance();
        feature("customer service", () -> {
            aiHelp.initAIHelp(activity, PRINT);
            aiHelp.setData("Hero", "r1");
            aiHelp.showAI("1", "1", "3", "12", "0");
        });
        ShareUtil share = ShareUtil.getInstance();
        feature("Facebook share", () -> {
            CallbackManager callbackManager = share.initShare(activity, PRINT);
            share.shareUrlToFacebook("https://example.com/game");
            // The share dialog starts its activity for result, so the started intent and its
            // request code are taken from the activity's shadow, to be fed back below.
            ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
            System.out.println("  started " + dialog.intent.getExtras() + " for request " + dialog.requestCode);
            // Handing RESULT_OK to the same CallbackManager makes PRINT show a success answer, as
            // ShareUtilTest expects.
            callbackManager.onActivityResult(dialog.requestCode, Activity.RESULT_OK, null);
        });
        feature("Twitter share", () -> {
            share.shareUrlToTwitter("https://example.com/game");
            // A link is started as a plain activity, while the image composer below is started for
            // result, so the two are read with different shadow calls.
            System.out.println("  started " + shadowOf(activity).getNextStartedActivity().getExtras());
            share.shareImageToTwitter("content://media/shot.png", "my score");
            ShadowActivity.IntentForResult composer = shadowOf(activity).getNextStartedActivityForResult();
            System.out.println("  started " + composer.intent.getExtras() + " for request " + composer.requestCode);
        });
        feature("Twitter result", () -> {
            activity.sendBroadcast(new Intent("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL"));
            // Idling the main looper delivers the queued broadcast, so the cancel line that it
            // logs appears in this block.
            shadowOf(activity.getMainLooper()).idle();
        });
        // Going by StringUtilTest, this prints true and "ab".
        feature("strings", () -> System.out.println("  isEmpty(\" null \") = " + StringUtil.isEmpty(" null ")
                + ", replaceAll(\"a1b22\", \"\\\\d+\") = " + StringUtil.replaceAll("a1b22", "\\d+")));
        feature("quit", () -> {
            sdk.onGameQuit();
            // Should print true, because onGameQuit leads to finish() on the game's activity.
            System.out.println("  activity finishing: " + activity.isFinishing());
        });
    }

    /**
     * Any log line that the calls leave is printed under this feature's heading.
     */
    private static void feature(String name, Runnable calls) {
        System.out.println("== " + name);
        calls.run();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println("  log " + item.tag + ": " + item.msg);
        }
        // Clears the log so that the next feature does not print these lines again.
        ShadowLog.clear();
    }
}
