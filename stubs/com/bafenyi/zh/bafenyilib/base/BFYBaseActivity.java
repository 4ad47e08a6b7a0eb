/*
 * Stand-in for the maker's SDK base activity (not served by any registry here): a plain
 * AppCompatActivity whose swipe-back layout only remembers whether the gesture is enabled.
 */
package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public static class SwipeBackLayout {
        private boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
