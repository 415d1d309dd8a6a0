/*
 * Logs the result broadcasts from the Twitter tweet composer: upload success with the tweet id,
 * upload failure with the retry intent, or cancel.
 */
package com.sdk.monstergo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 作用：接收推特分享结果的广播
 */

public class TwitterResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("onReceive---", intent.getAction());
        // Actions not listed below fall through and are ignored.
        switch (intent.getAction()) {
            case "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS":
                // getLong returns 0 if the tweet id extra is missing.
                Long tweetId = intent.getExtras().getLong("EXTRA_TWEET_ID");
                Log.w("TwitterResultReceiver--", "success==" + tweetId);
                break;
            case "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE":
                // The retry intent is only logged; nothing here resends the tweet.
                Intent retryIntent = intent.getExtras()
                        .getParcelable("EXTRA_RETRY_INTENT");
                Log.w("TwitterResultReceiver--", "failure==" + retryIntent);
                break;
            case "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL":
                Log.w("TwitterResultReceiver--", "cancel==");
                break;
        }
    }
}
