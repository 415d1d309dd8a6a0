/*
 * Static string helpers: a blank-or-"null" check, and regex removal.
 */
package com.sdk.monstergo.utils;

/**
 * 作用：String相关工具类
 */

public final class StringUtil {

    /**
     * 为null、去掉空格后为空串或为"null"时返回true，否则返回false
     */
    public static boolean isEmpty(String content) {
        if (content != null) {
            // Only space characters are removed, so "  null " counts as empty, but a tab-only
            // string does not.
            String con = content.replaceAll(" ", "");
            if (con.isEmpty() || con.equals("null")) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除匹配指定正则的内容
     *
     * @param source  原始字符串
     * @param replace 要删除内容的正则表达式
     */
    public static String replaceAll(String source, String replace) {
        // replace is a regex, not literal text; for example, replaceAll("a.b", ".") returns ""
        // because "." matches every character.
        return source.replaceAll(replace, "");
    }
}
