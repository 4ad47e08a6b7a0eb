package com.vr9.cv62.tvl.wighet;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Watches the phone's call state and reports it in this class's own numbers: STATE_IDLE when no
 * call is on, STATE_RINGING while a call rings and STATE_IN_CALL while one is under way. Each call
 * is reported once: the off-hook that answers a ringing call is not reported again.
 */
public class CallingStateListener {
    public static final int STATE_IDLE = 1;
    public static final int STATE_RINGING = 2;
    public static final int STATE_IN_CALL = 3;

    private final TelephonyManager telephonyManager;
    private OnCallStateChangedListener listener;
    private int lastState = TelephonyManager.CALL_STATE_IDLE;
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            boolean answered = lastState == TelephonyManager.CALL_STATE_RINGING
                    && state == TelephonyManager.CALL_STATE_OFFHOOK;
            lastState = state;
            if (listener == null || answered) {
                return;
            }
            int ours = state == TelephonyManager.CALL_STATE_RINGING ? STATE_RINGING
                    : state == TelephonyManager.CALL_STATE_OFFHOOK ? STATE_IN_CALL : STATE_IDLE;
            listener.onCallStateChanged(ours, phoneNumber);
        }
    };

    public CallingStateListener(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void setOnCallStateChangedListener(OnCallStateChangedListener listener) {
        this.listener = listener;
    }

    public void startListener() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stopListener() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public interface OnCallStateChangedListener {
        void onCallStateChanged(int state, String incomingNumber);
    }
}
