package com.app.jiaoji.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

/**
 * Counts down on a button. While it runs, the button (and the voice-code row, if given) can't be
 * tapped; at the end or on cancel they return to their first state.
 */
public class TimeBtnHelper {
    private final View row;
    private final Button button;
    private final CharSequence text;
    private final CountDownTimer timer;

    public TimeBtnHelper(View row, Button button, long millisInFuture, long countDownInterval) {
        this.row = row;
        this.button = button;
        this.text = button.getText();
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                TimeBtnHelper.this.button.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public TimeBtnHelper(Button button, long millisInFuture, long countDownInterval) {
        this(null, button, millisInFuture, countDownInterval);
    }

    public void start() {
        setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        reset();
    }

    private void reset() {
        button.setText(text);
        setEnabled(true);
    }

    private void setEnabled(boolean enabled) {
        button.setEnabled(enabled);
        if (row != null) {
            row.setEnabled(enabled);
        }
    }
}
