/*
 * Stand-in for the maker's SDK enums (not served by any registry here).
 */
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum ShowActiveWindowType {ShowActiveWindowTypeScore, ShowActiveWindowTypeShare}

    public enum ShowUpdateType {ShowUpdateTypeNone, ShowUpdateTypeForceUpdate}

    public enum UrlType {UrlTypeMoreApp, UrlTypePrivacy, UrlTypeUserAgreement, UrlTypeFeedBack}
}
