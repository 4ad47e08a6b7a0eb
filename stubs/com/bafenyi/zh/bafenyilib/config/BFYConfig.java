/*
 * Stand-in for the maker's SDK remote parameters (not served by any registry here): every key
 * answers with the default the caller gives, and there is no ad server.
 */
package com.bafenyi.zh.bafenyilib.config;

public class BFYConfig {
    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    public static String getAdServer() {
        return "";
    }
}
