/*
 * Wraps the AIHelp customer-service chat SDK as a single shared instance. initAIHelp stores the
 * activity and listener, registers the completion callback and starts the SDK. setData then pushes
 * the app name, user identity and language. showAI opens the chat with VIP, level and payment
 * tags. The stored activity and the user fields are shared state, so the calls are meant to run in
 * that order.
 */
package com.sdk.monstergo.utils;

import android.app.Activity;
import android.util.Log;

import com.sdk.monstergo.R;

import com.ljoy.chatbot.sdk.ELvaChatServiceSdk;
import com.sdk.monstergo.coreInterface.OnProcessListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 作用：类似客服功能工具类
 */

public class AIHelpUtil {
    private static AIHelpUtil instance;
    private Activity activity;
    private OnProcessListener processListener;
    private final String TAG = "AIHelpUtil---";
    private String userName;
    private String userId;
    private HashMap<String, Object> config;
    private HashMap<String, Object> map;
    private ArrayList<String> tags;

    public static synchronized AIHelpUtil getInstance() {
        if (instance == null) {
            instance = new AIHelpUtil();
        }
        return instance;
    }

    /**
     * Each call replaces the stored activity and listener. The completion callback reads
     * processListener when it fires, so it reports to the most recent listener.
     */
    public void initAIHelp(Activity activity, OnProcessListener processListener) {
        this.activity = activity;
        this.processListener = processListener;
        try {
            //PC(AIHelp)后台定义的key，domainName，appId
            setInitCallback();
            ELvaChatServiceSdk.init(activity, "YOUR_AIHELP_APP_KEY", "YOUR_AIHELP_DOMAIN", "YOUR_AIHELP_APP_ID");
        } catch (Exception e) {
            // A failed init is only logged, and the listener is not called.
            Log.e(TAG, "invalid init params : ", e);
        }
    }

    /**
     * Needs initAIHelp to have run first, because the app name is read through the stored
     * activity.
     */
    public void setData(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
        ELvaChatServiceSdk.setName(activity.getString(R.string.app_name));
        ELvaChatServiceSdk.setUserName(userName);
        ELvaChatServiceSdk.setUserId(userId);
        ELvaChatServiceSdk.setSDKLanguage("en");
    }

    /**
     * 打开AIHelp客服，附带VIP、等级和付费标签
     */
    public void showAI(String serverId, String showConversationFlag, String vipLevel, String roleLevel, String payValue) {
        // The three collections are created together on first use and reused after that. Checking
        // map alone therefore covers config and tags, and later calls only clear them.
        if (map == null) {
            config = new HashMap<>();
            map = new HashMap<>();
            tags = new ArrayList<>();
        } else {
            config.clear();
            map.clear();
            tags.clear();
        }
        // For example, vipLevel "3", roleLevel "20" and payValue "100" give the tags [vip3, lv20,
        // pay100], nested as {elva-custom-metadata: {elva-tags: [...]}}.
        tags.add("vip" + vipLevel);
        tags.add("lv" + roleLevel);
        tags.add("pay" + payValue);
        map.put("elva-tags", tags);
        config.put("elva-custom-metadata", map);
        // userName and userId come from the last setData call and are still null if it was never
        // called.
        ELvaChatServiceSdk.showElva(userName, userId, serverId, showConversationFlag, config);
    }

    private void setInitCallback() {
        ELvaChatServiceSdk.setOnInitializedCallback(new ELvaChatServiceSdk.OnInitializationCallback() {
            @Override
            public void onInitialized() {
                Log.w(TAG, "AIHelp elva Initialization Done!");
                processListener.process(OnProcessListener.SUCCESS, "");
            }
        });
    }

}
