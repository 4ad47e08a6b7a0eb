/*
 * Start screen with one button that shrinks while pressed. A click on it opens MainActivity and
 * closes this screen. The touch listener returns false, so the scale animation and the click
 * handler both run on the same tap. Swipe-back is turned off for this screen.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.vr9.cv62.tvl.base.BaseActivity;

public class FirstActivity extends BaseActivity {
    @BindView(R.id.tv_start)
    Button tv_start;


    private boolean buttonClick = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_first;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addScaleTouch(tv_start);
        //disable swipe-to-close for this activity
        getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        buttonClick = false;
    }

    private void addScaleTouch(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On press the view shrinks to 0.8 of its size over 50 ms. On release it
                        // returns to full size over the same time.
                        v.animate().scaleX(0.8f).scaleY(0.8f).setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(50).start();
                        break;
                }
                // Returning false leaves the touch unconsumed, so the button's click listener
                // still receives it and onViewClicked fires.
                return false;
            }
        });
    }


    @OnClick(R.id.tv_start)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                startActivity(new Intent(this, MainActivity.class));
                // Finishing removes this screen from the back stack, so pressing Back in
                // MainActivity does not return here.
                finish();
                break;
        }
    }
}
