/*
 * Adapts a game-platform SDK and AppsFlyer event tracking into one shared instance, driven through
 * string arguments. initSDK must run first, because every SDK and tracking call uses the stored
 * activity. Login results, pay orders, role records and payment events all travel as fields joined
 * by DIVIDE, and each method splits them by position. The tracking methods share one event map and
 * clear it before each event. startTimer runs a repeating five-minute tick that reports online
 * minutes through GetLevelUtil.
 */
package com.sdk.monstergo.utils;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.cmge.overseas.sdk.CmgeSdkManager;
import com.cmge.overseas.sdk.ILoginCallback;
import com.cmge.overseas.sdk.LoginResult;
import com.cmge.overseas.sdk.payment.CmgePayListener;
import com.cmge.overseas.sdk.payment.common.entity.PayCallbackInfo;
import com.sdk.monstergo.coreInterface.OnProcessListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GameSDK {
    /**
     * Field separator for the packed strings, in both directions. String.split treats it as a
     * regex, but it has no metacharacters, so it splits literally.
     */
    public static final String DIVIDE = "_dwd_";
    private final String TAG = "GameSDK";
    private static GameSDK instance;
    private Activity gameActivity;
    private Timer timer;
    /**
     * Minutes counted by the timer task, which runs on the Timer's own thread.
     */
    private int minute = 0;
    /**
     * Shared by all tracking methods; each one clears it before filling it, so no values carry
     * over between events.
     */
    private Map<String, Object> eventValues = new HashMap<>();
    /**
     * Reused for every pay call and cleared at its start.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();

    //**********************************SDK接口***********************************//

    private GameSDK() {
    }

    public static synchronized GameSDK getInstance() {
        if (instance == null) {
            instance = new GameSDK();
        }
        return instance;
    }

    public synchronized void initSDK(Activity gameActivity) {
        this.gameActivity = gameActivity;
    }

    /**
     * On success the listener gets
     * userId_dwd_userName_dwd_isVIP_dwd_supportSmsPrices_dwd_timestamp_dwd_sign; for example, user
     * 42 named bob gives "42_dwd_bob_dwd_..." with the remaining four fields. State -2 reports
     * QUIT with an empty message. Any other state reports nothing.
     */
    public void launchLoginActivity(final OnProcessListener listener, boolean isFirstInit) {
        CmgeSdkManager.getInstance().launchLoginActivity(gameActivity, new ILoginCallback() {
            @Override
            public void callback(int state, String msg, LoginResult data) {
                //在此方法中返回登录结果。
                if (state == 0) {
                    // SDK已经帮助游戏登录成功了 。
                    StringBuffer stringBuffer = new StringBuffer(data.userId)
                            .append(DIVIDE).append(data.userName).append(DIVIDE).append(data.isVIP).append(DIVIDE)
                            .append(data.supportSmsPrices).append(DIVIDE).append(data.timestamp).append(DIVIDE).append(data.sign);
                    listener.process(OnProcessListener.SUCCESS, stringBuffer.toString());
                } else if (state == -2) {
                    // 登录页面退出。
                    listener.process(OnProcessListener.QUIT, "");
                }
            }
        }, isFirstInit);
    }

    /**
     * Same result handling and message format as launchLoginActivity, but through the
     * account-switch flow.
     */
    public void switchLoginAccount(final OnProcessListener listener, boolean isFirstInit) {
        CmgeSdkManager.getInstance().switchLoginAccount(gameActivity, new ILoginCallback() {
            @Override
            public void callback(int state, String msg, LoginResult data) {
                //在此方法中返回登录结果。
                if (state == 0) {
                    // SDK已经帮助游戏登录成功了 。
                    StringBuffer stringBuffer = new StringBuffer(data.userId)
                            .append(DIVIDE).append(data.userName).append(DIVIDE).append(data.isVIP).append(DIVIDE)
                            .append(data.supportSmsPrices).append(DIVIDE).append(data.timestamp).append(DIVIDE).append(data.sign);
                    listener.process(OnProcessListener.SUCCESS, stringBuffer.toString());
                } else if (state == -2) {
                    // 登录页面退出。
                    listener.process(OnProcessListener.QUIT, "");
                }
            }
        }, isFirstInit);
    }

    /**
     * data needs at least seven DIVIDE-separated fields in this order: serverId, server, roleId,
     * role, goodsDes, goodsName, feePointID. Fewer fields throw ArrayIndexOutOfBoundsException
     * before the SDK is called.
     */
    public void pay(String data, final OnProcessListener listener) {
        paramsMap.clear();
        String[] data_split = data.split(DIVIDE);
        paramsMap.put("serverId", data_split[0]);// 服务器ID
        paramsMap.put("server", data_split[1]);// 服务器名称
        paramsMap.put("roleId", data_split[2]);// 角色ID
        paramsMap.put("role", data_split[3]);// 角色名称
        paramsMap.put("goodsDes", data_split[4]);
        paramsMap.put("goodsName", data_split[5]);
        paramsMap.put("feePointID", data_split[6]);// 付费点ID
        // split drops trailing empty fields, so an empty title or callBackInfo at the end shortens
        // the array. These length checks turn that into "".
        paramsMap.put("title", data_split.length < 8 ? "" : data_split[7]);// 标题，可以为空
        paramsMap.put("callBackInfo", data_split.length < 9 ? "" : data_split[8]);// 自定义字段，可以为空

        CmgeSdkManager.getInstance().pay(gameActivity, paramsMap, new CmgePayListener() {
            @Override
            public void onPayFinish(PayCallbackInfo payCallbackInfo) {
                // The SDK's statusCode is passed through as is, not mapped onto the listener's
                // SUCCESS, FAIL or QUIT constants.
                listener.process(payCallbackInfo.statusCode, payCallbackInfo.desc);
            }
        });
    }

    public void showDragonController(int x, int y) {
        CmgeSdkManager.getInstance().showDragonController(gameActivity, x, y);
    }

    public void hideDragonController() {
        CmgeSdkManager.getInstance().hideDragonController(gameActivity);
    }

    public void openUserManagementCenter() {
        CmgeSdkManager.getInstance().openUserManagementCenter(gameActivity);
    }

    public void onGameQuit() {
        CmgeSdkManager.getInstance().onGameQuit(gameActivity);
    }

    /**
     * Needs at least five DIVIDE-separated fields, passed to the SDK in order. Any extra fields
     * are ignored.
     */
    public void recordUserRole(String data) {
        String[] data_split = data.split(DIVIDE);
        CmgeSdkManager.getInstance().recordUserRole(gameActivity, data_split[0], data_split[1], data_split[2], data_split[3], data_split[4]);
    }

    //**********************************AF埋点接口：**********************************//
    public void launch() {
        Log.w(TAG, "AF-launch 方法调用");
        eventValues.clear();
        eventValues.put("Launch", "打开/激活");
        AppsFlyerLib.getInstance().trackEvent(gameActivity, "Launch", eventValues);
    }

    public void askUpdate() {
        Log.w(TAG, "AF-askUpdate 方法调用");
        eventValues.clear();
        eventValues.put("AskUpdate", "更新提示");
        AppsFlyerLib.getInstance().trackEvent(gameActivity, "AskUpdate", eventValues);
    }

    public void clickUpdate() {
        Log.w(TAG, "AF-clickUpdate 方法调用");
        eventValues.clear();
        eventValues.put("ClickUpdate", "点击更新");
        AppsFlyerLib.getInstance().trackEvent(gameActivity, "ClickUpdate", eventValues);
    }

    public void completUpdate() {
        Log.w(TAG, "AF-completUpdate 方法调用");
        eventValues.clear();
        eventValues.put("CompletUpdate", "更新完成");
        AppsFlyerLib.getInstance().trackEvent(gameActivity, "CompletUpdate", eventValues);
    }

    public void character() {
        Log.w(TAG, "AF-character 方法调用");
        eventValues.clear();
        eventValues.put("Character", "创角");
        AppsFlyerLib.getInstance().trackEvent(gameActivity, "Character", eventValues);
    }

    /**
     * The event name carries the level: level 12 is sent as "Level12" with af_level 12.
     */
    public void level(int level, int min) {
        Log.w(TAG, "AF-level 方法调用");
        eventValues.clear();
        eventValues.put("af_level", level);
        AppsFlyerLib.getInstance().trackEvent(gameActivity, "Level" + level, eventValues);
    }

    /**
     * Calling this again returns the existing Timer, even one already cancelled at minute 60, and
     * schedules nothing new. The first tick comes after five minutes, then one every five minutes.
     */
    public Timer startTimer() {
        if (timer != null) {
            return this.timer;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                minute += 5;
                // Ticks reach 5, 10, 15, 20 and so on, but only 5, 10, 30, 45 and 60 send a
                // report. At 60 the timer is cancelled, so no tick goes past 60.
                switch (minute) {
                    case 5:
                        GetLevelUtil.getLevel(5);
                        break;
                    case 10:
                        GetLevelUtil.getLevel(10);
                        break;
                    case 30:
                        GetLevelUtil.getLevel(30);
                        break;
                    case 45:
                        GetLevelUtil.getLevel(45);
                        break;
                    case 60:
                        GetLevelUtil.getLevel(60);
                        if (timer != null)
                            timer.cancel();
                        break;
                }
            }
        }, (5 * 60 * 1000), (5 * 60 * 1000));
        return this.timer;
    }

    /**
     * Expects eight fields: revenue, content type, content id, content, price, quantity, currency,
     * order id. All values are sent as strings.
     */
    public void payment(String data) {
        try {
            Log.w(TAG, "AF-payment 方法调用");
            eventValues.clear();
            String[] data_split = data.split(DIVIDE);
            eventValues.put("af_revenue", data_split[0]);
            eventValues.put("af_content_type", data_split[1]);
            eventValues.put("af_content_id", data_split[2]);
            eventValues.put("af_content", data_split[3]);
            eventValues.put("af_price", data_split[4]);
            eventValues.put("af_quantity", data_split[5]);
            eventValues.put("af_currency", data_split[6]);
            eventValues.put("af_order_id", data_split[7]);
            AppsFlyerLib.getInstance().trackEvent(gameActivity, "Payment", eventValues);
        } catch (Exception e) {
            // A missing field lands here, and the Payment event is not sent.
            e.printStackTrace();
            Log.w(TAG, "AF-payment 方法运行catch");
        }
    }
}
