/*
 * Stand-in for the maker's SDK request callbacks (not served by any registry here).
 */
package com.bafenyi.zh.bafenyilib.request;

import java.util.ArrayList;

public interface BFYRequestListener {
    interface getMoreAppPicResult {
        void onResult(boolean success, ArrayList<String> picArr);
    }
}
