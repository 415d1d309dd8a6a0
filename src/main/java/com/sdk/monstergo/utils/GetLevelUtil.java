/*
 * Forwards an online-minute value to the Unity object PlatformBase through its SdkGetUserLevel
 * method, sent as text.
 */
package com.sdk.monstergo.utils;

import com.unity3d.player.UnityPlayer;

/**
 * 作用：获取在线时长工具类
 */

public class GetLevelUtil {

    /**
     * 发送在线时长
     */
    public static void getLevel(int value) {
        UnityPlayer.UnitySendMessage("PlatformBase", "SdkGetUserLevel", String.valueOf(value));
    }
}
