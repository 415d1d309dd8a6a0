// Stand-in for the AIHelp customer service SDK: checks init, keeps the settings and logs the
// conversation that it opens.
package com.ljoy.chatbot.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class ELvaChatServiceSdk {
    private static OnInitializationCallback initCallback;
    private static String name;
    private static String userName;
    private static String userId;
    private static String language;

    public interface OnInitializationCallback {
        void onInitialized();
    }

    public static void setOnInitializedCallback(OnInitializationCallback callback) {
        initCallback = callback;
    }

    public static void init(Activity activity, String appKey, String domain, String appId) {
        if (activity == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("empty init argument");
        }
        if (initCallback != null) {
            initCallback.onInitialized();
        }
    }

    public static void setName(String appName) {
        name = appName;
    }

    public static void setUserName(String name) {
        userName = name;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setSDKLanguage(String sdkLanguage) {
        language = sdkLanguage;
    }

    /**
     * Only logs what it was given, while the real AIHelp SDK opens its customer service chat
     * screen here.
     */
    public static void showElva(String playerName, String playerId, String serverId, String showConversationFlag,
                                HashMap<String, Object> config) {
        Log.i("ELvaChatServiceSdk", "showElva name=" + name + " language=" + language + " user=" + playerName
                + "/" + playerId + " server=" + serverId + " flag=" + showConversationFlag + " metadata=" + config);
    }
}
