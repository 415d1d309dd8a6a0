// Stand-in for the CMGE sign-in and payment SDK. It signs nobody in and takes no money: only a
// test's own call hands it an account or a payment answer; the rest logs what it got.
package com.cmge.overseas.sdk;

import android.app.Activity;
import android.util.Log;

import com.cmge.overseas.sdk.payment.CmgePayListener;
import com.cmge.overseas.sdk.payment.common.entity.PayCallbackInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.TreeMap;

public class CmgeSdkManager {
    private static final String TAG = "CmgeSdkManager";
    private static final CmgeSdkManager instance = new CmgeSdkManager();
    private LoginResult account;
    private PayCallbackInfo payAnswer;

    public static CmgeSdkManager getInstance() {
        return instance;
    }

    /** For tests alone: the account that login and switch give; null closes the page. */
    public void setTestAccount(LoginResult account) {
        this.account = account;
    }

    /** For tests alone: the payment answer; null answers unpaid. */
    public void setTestPayAnswer(PayCallbackInfo payAnswer) {
        this.payAnswer = payAnswer;
    }

    public void launchLoginActivity(Activity activity, ILoginCallback callback, boolean isFirstInit) {
        answerLogin(callback);
    }

    public void switchLoginAccount(Activity activity, ILoginCallback callback, boolean isFirstInit) {
        answerLogin(callback);
    }

    private void answerLogin(ILoginCallback callback) {
        if (account == null) {
            callback.callback(-2, "closed", null);
        } else {
            callback.callback(0, "success", account);
        }
    }

    public void pay(Activity activity, HashMap<String, String> params, CmgePayListener listener) {
        Log.i(TAG, "pay " + new TreeMap<>(params));
        listener.onPayFinish(payAnswer != null ? payAnswer : new PayCallbackInfo(-1, "unpaid"));
    }

    public void showDragonController(Activity activity, int x, int y) {
        Log.i(TAG, "showDragonController " + activity + " " + x + " " + y);
    }

    public void hideDragonController(Activity activity) {
        Log.i(TAG, "hideDragonController " + activity);
    }

    public void openUserManagementCenter(Activity activity) {
        Log.i(TAG, "openUserManagementCenter " + activity);
    }

    public void recordUserRole(Activity activity, String... role) {
        Log.i(TAG, "recordUserRole " + activity + " " + Arrays.toString(role));
    }

    public void onGameQuit(Activity activity) {
        activity.finish();
    }
}
