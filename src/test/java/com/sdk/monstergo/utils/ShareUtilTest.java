/*
 * Tests ShareUtil against the Facebook stubs and against the activities that Robolectric records
 * as started. initShare runs before each test and gives the CallbackManager through which Facebook
 * results come back via onActivityResult. A Twitter link starts a plain activity, and a Twitter
 * image starts one for result. Twitter results arrive as broadcasts and are checked through what
 * TwitterResultReceiver logs.
 */
package com.sdk.monstergo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;
import com.sdk.monstergo.coreInterface.OnProcessListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class ShareUtilTest extends GameActivityTestBase {
    private static final String COMPOSER = "com.twitter.sdk.android.tweetcomposer.";
    /**
     * ShareUtil is one shared instance, while each test gets a new listener from the base class,
     * so answers must go to the listener of the latest initShare.
     */
    private final ShareUtil share = ShareUtil.getInstance();
    private CallbackManager callbackManager;

    @Before
    public void initShare() {
        callbackManager = share.initShare(activity, listener);
    }

    @Test
    public void facebookLinkOpensTheDialogAndItsResultsReachTheLatestListener() {
        // A second initShare returns the same CallbackManager, so the callback registered for the
        // share dialog stays on it.
        assertSame(callbackManager, share.initShare(activity, listener));
        share.shareUrlToFacebook("https://example.com/game");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("https://example.com/game", started.intent.getStringExtra(Intent.EXTRA_TEXT));
        // The same request code is reused for all three results, since the registration stays.
        // RESULT_OK gives SUCCESS "success", RESULT_CANCELED gives FAIL "cancel", and any other
        // code, here RESULT_FIRST_USER, gives FAIL "error".
        callbackManager.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertAnswer(OnProcessListener.SUCCESS, "success");
        callbackManager.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertAnswer(OnProcessListener.FAIL, "cancel");
        callbackManager.onActivityResult(started.requestCode, Activity.RESULT_FIRST_USER, null);
        assertAnswer(OnProcessListener.FAIL, "error");
    }

    @Test
    public void facebookImageOpensThePhotoOfAnExistingFileAndNothingForAMissingOne() throws Exception {
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes a real 4x4 PNG, so that reading the file by its path can yield a bitmap.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        share.shareImageToFacebook(image.getPath());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A photo in the dialog's intent shows that the file was read into a bitmap.
        assertNotNull(started.intent.getParcelableArrayListExtra(ShareDialog.EXTRA_PHOTOS).get(0));
        share.shareImageToFacebook(image.getPath() + ".missing");
        // For a file that does not exist, no dialog is started at all, so no started-for-result
        // activity is waiting.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void twitterLinkOpensTheComposerAndAMalformedOneOpensNothing() {
        share.shareUrlToTwitter("https://example.com/game");
        Intent composer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, composer.getAction());
        assertEquals("https://example.com/game", composer.getStringExtra(Intent.EXTRA_TEXT));
        // A link with no scheme is taken as malformed, so no activity is started.
        share.shareUrlToTwitter("example.com/game");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twitterImageStartsForResultWithItsRequestCodeAndNullTextAsEmpty() {
        // The image string is parsed into a Uri and put as EXTRA_STREAM, and the null text must
        // arrive as an empty EXTRA_TEXT.
        share.shareImageToTwitter("content://media/shot.png", null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShareUtil.TWITTER_REQUESTCODE, started.requestCode);
        assertEquals(Uri.parse("content://media/shot.png"), started.intent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("", started.intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void twitterResultsAreLoggedAsTheCodeSaysAndOtherActionsIgnored() {
        Context app = RuntimeEnvironment.getApplication();
        Intent retry = new Intent("retry");
        app.sendBroadcast(new Intent(COMPOSER + "UPLOAD_SUCCESS").putExtra("EXTRA_TWEET_ID", 77L));
        app.sendBroadcast(new Intent(COMPOSER + "UPLOAD_FAILURE").putExtra("EXTRA_RETRY_INTENT", retry));
        app.sendBroadcast(new Intent(COMPOSER + "TWEET_COMPOSE_CANCEL"));
        // Broadcasts are queued on the main looper, and idling it delivers all three to the
        // receiver in the order sent.
        shadowOf(Looper.getMainLooper()).idle();
        // Calls a new receiver directly with an unknown action, which must log nothing.
        new TwitterResultReceiver().onReceive(app, new Intent(COMPOSER + "OTHER"));
        // Each line is the result name, "==", then the tweet id, the retry intent's text, or
        // nothing for a cancel.
        assertEquals(Arrays.asList("success==77", "failure==" + retry, "cancel=="), logs("TwitterResultReceiver--", ""));
    }
}
