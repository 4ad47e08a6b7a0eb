/*
 * Stand-in for the maker's SDK requests (not served by any registry here): there is no server,
 * so the more-apps pictures are never had.
 */
package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

public class BFYRequest {
    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult result) {
        result.onResult(false, new ArrayList<>());
    }
}
