package com.pribebex.chick.utils;

/**
 * Flags shared between a game or the more-apps list and HomeActivity's install receiver.
 */
public class CommonUtils {
    /**
     * Set while a game's reward panel waits for an install that HomeActivity reports.
     */
    public static boolean isClick = false;
    /**
     * Set when a more-apps row is tapped; the install of moreAppPackageName is then credited.
     */
    public static boolean isMoreApps = false;
    public static String moreAppPackageName = "";
}
