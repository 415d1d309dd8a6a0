/*
 * isEmpty must be true for null, for spaces only and for " null ", but false for a tab and for
 * real text. replaceAll must delete each match of the regex, so "a1b22c333" with "\\d+" becomes
 * "abc".
 */
package com.sdk.monstergo.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StringUtilTest {
    @Test
    public void isEmptyForNullSpacesAndNullTextButNotForATabOrText() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty("   "));
        assertTrue(StringUtil.isEmpty(" null "));
        assertFalse(StringUtil.isEmpty("\t"));
        assertFalse(StringUtil.isEmpty("text"));
    }

    @Test
    public void replaceAllRemovesEveryMatchOfTheRegex() {
        assertEquals("abc", StringUtil.replaceAll("a1b22c333", "\\d+"));
    }
}
