/*
 * Detects a Mac OS X host by the os.name system property prefix.
 */
package com.daltevex.helper;

public final class OSHelper {

    private OSHelper() {
    }

    public static boolean isMacOSX() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("mac");
    }
}
