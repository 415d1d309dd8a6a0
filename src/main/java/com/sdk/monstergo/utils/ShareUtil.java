/*
 * Shares links and images to Facebook and Twitter from one shared instance. initShare must run
 * first: it stores the activity and listener and builds the Facebook share dialog. The dialog
 * reports success, cancel or error to the listener. Twitter shares open the tweet composer, and
 * their outcome is not sent to the listener.
 */
package com.sdk.monstergo.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.sdk.monstergo.coreInterface.OnProcessListener;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 作用：分享工具类
 */

public class ShareUtil {
    private static ShareUtil instance;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private Activity activity;
    private OnProcessListener processListener;
    /**
     * Request code for the Twitter composer started in shareImageToTwitter.
     */
    public static final int TWITTER_REQUESTCODE = 10000;

    public static synchronized ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    /**
     * The activity and listener are replaced on every call. The dialog and CallbackManager are
     * built only once, bound to the activity of the first call. The host passes activity results
     * to the returned CallbackManager, which is how the registered callback learns the share
     * outcome.
     */
    public CallbackManager initShare(Activity activity, OnProcessListener processListener) {
        this.activity = activity;
        this.processListener = processListener;
        if (callbackManager != null)
            return callbackManager;
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            public void onSuccess(Sharer.Result result) {
                // Reads the listener field when the callback fires, so results go to the listener
                // from the latest initShare call.
                ShareUtil.this.processListener.process(OnProcessListener.SUCCESS, "success");
            }
            public void onCancel() {
                ShareUtil.this.processListener.process(OnProcessListener.FAIL, "cancel");
            }
            public void onError(FacebookException error) {
                error.printStackTrace();
                ShareUtil.this.processListener.process(OnProcessListener.FAIL, "error");
            }
        });
        return callbackManager;
    }

    /**
     * 分享facebook链接
     */
    public void shareUrlToFacebook(String url) {
        // If the dialog cannot show link content, nothing is shown and the listener is not called.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(url))
                    .build();
            shareDialog.show(activity, content);
        }
    }

    /**
     * 分享facebook图片
     */
    public void shareImageToFacebook(String url) {
        try {
            // url is treated as a local file path. A missing file or unsupported content is only
            // logged, and the listener is not called.
            if (ShareDialog.canShow(SharePhotoContent.class) && new File(url).exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(url);
                SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).build();
                SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                shareDialog.show(activity, content);
            } else {
                Log.w("ShareUtil---", "Facebook分享图片失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享推特链接
     */
    public void shareUrlToTwitter(String url) {
        try{
            // A malformed url is caught below and logged, and no composer opens.
            TweetComposer.Builder builder = new TweetComposer.Builder(activity).url(new URL(url));
            builder.show();
        }catch (MalformedURLException e){
            e.printStackTrace();
            Log.w("ShareUtil---","shareUrlToTwitter == MalformedURLException");
        }
    }

    /**
     * 分享推特图片
     */
    public void shareImageToTwitter(String bgUrl, String text) {
        try {
            // bgUrl is parsed into a Uri and handed to the composer; a null text becomes an empty
            // string.
            Uri bmpUri = Uri.parse(bgUrl);
            text = (text == null) ? "" : text;
            Intent intent = new TweetComposer.Builder(activity).text(text)
                    .image(bmpUri).createIntent();
            // The tweet's outcome arrives as broadcasts handled by TwitterResultReceiver, not
            // through the listener.
            activity.startActivityForResult(intent, TWITTER_REQUESTCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
