/*
 * Stand-in for the text helpers that com.common.text.Strings provides, which no registry serves:
 * the two calls that the app makes, handed on to Apache Commons Lang.
 */
package com.common.text;

import org.apache.commons.lang3.StringUtils;

public class Strings {

    public static boolean isBlank(CharSequence text) {
        return StringUtils.isBlank(text);
    }

    public static String defaultIfBlank(String text, String defaultText) {
        return StringUtils.defaultIfBlank(text, defaultText);
    }
}
