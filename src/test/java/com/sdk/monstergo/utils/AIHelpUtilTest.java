/*
 * Checks that initAIHelp answers SUCCESS with an empty message, and that showAI opens the
 * conversation with the app's name, the language en, the player given by setData, the server and
 * the flag. Its last three arguments become the tags vip, lv and pay.
 */
package com.sdk.monstergo.utils;

import com.sdk.monstergo.R;
import com.sdk.monstergo.coreInterface.OnProcessListener;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AIHelpUtilTest extends GameActivityTestBase {
    @Test
    public void customerServiceStartsWithTheAppNameAndOpensWithOnlyTheCallsOwnTags() {
        AIHelpUtil aiHelp = AIHelpUtil.getInstance();
        aiHelp.initAIHelp(activity, listener);
        assertAnswer(OnProcessListener.SUCCESS, "");
        aiHelp.setData("neo", "42");
        aiHelp.showAI("s1", "1", "3", "20", "0");
        String opened = "showElva name=" + activity.getString(R.string.app_name) + " language=en user=neo/42 server=s1 flag=1";
        assertEquals(opened + " metadata={elva-custom-metadata={elva-tags=[vip3, lv20, pay0]}}", lastLog("ELvaChatServiceSdk"));
        // The second call passes other vip, level and pay values, and it must show only those
        // three tags, so tags from the first call must not stay.
        aiHelp.showAI("s1", "1", "4", "21", "5");
        assertEquals(opened + " metadata={elva-custom-metadata={elva-tags=[vip4, lv21, pay5]}}", lastLog("ELvaChatServiceSdk"));
    }
}
