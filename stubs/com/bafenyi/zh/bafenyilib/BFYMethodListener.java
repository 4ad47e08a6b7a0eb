/*
 * Stand-in for the maker's SDK callbacks (not served by any registry here).
 */
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;

public interface BFYMethodListener {
    interface GetActiveWindowResult {
        void onResult(ShowActiveWindowType type);
    }

    interface GetUpdateResult {
        void onResult(ShowUpdateType type);
    }

    interface ChannelCallback {
        void onChannel(String channel);
    }

    interface ReportResult {
        void onResult(boolean isError, String message, int code);
    }
}
