/*
 * Gives every test the Robolectric runner, a new Activity built before each test, and a listener
 * that keeps each answer as a "status msg" string. It also has helpers that read the Android log
 * back from ShadowLog. Because the listener only appends, assertAnswer checks only the latest
 * answer.
 */
package com.sdk.monstergo.utils;

import android.app.Activity;

import com.sdk.monstergo.coreInterface.OnProcessListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The game's activity and a listener that keeps its last answer, for the tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameActivityTestBase {
    protected Activity activity;
    private final List<String> answers = new ArrayList<>();
    /**
     * Joins status and message into one string, so that a single assertEquals checks both.
     */
    protected final OnProcessListener listener = (status, msg) -> answers.add(status + " " + msg);

    @Before
    public void createGameActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected void assertAnswer(int status, String msg) {
        // Fails with an exception instead of an assertion error when the listener was never
        // called.
        assertEquals(status + " " + msg, answers.get(answers.size() - 1));
    }

    /**
     * Returns, in logged order, the messages under the tag that start with the prefix. An empty
     * prefix keeps them all.
     */
    protected static List<String> logs(String tag, String prefix) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg);
            }
        }
        return messages;
    }

    protected static String lastLog(String tag) {
        List<String> messages = logs(tag, "");
        // Gives null when the tag has no messages, so that assertEquals reports a mismatch instead
        // of throwing.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
