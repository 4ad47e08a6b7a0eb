/*
 * The content is built in code: a horizontal row with a spinner and then the message, padded 16dp.
 * It cannot be cancelled, so whoever shows it must dismiss it.
 */
package com.vr9.cv62.tvl.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog that shows a spinner and a message while the user waits.
 */
public class WaitDialog extends Dialog {
    public WaitDialog(Context context, String message) {
        super(context);
        // Back presses and taps outside do not close it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16dp in pixels; at density 2.5 this is 40px, truncated by the int cast.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        // Left padding only, to space the text from the spinner.
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }
}
