/*
 * Stand-in for the maker's SDK base activity (not served by any registry here): a plain
 * AppCompatActivity with no swipe-back gesture, so turning the gesture off changes nothing.
 */
package com.bafenyi.zh.bafenyilib.base;

import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public static class SwipeBackLayout {
        public void setEnableGesture(boolean enable) {
        }
    }
}
