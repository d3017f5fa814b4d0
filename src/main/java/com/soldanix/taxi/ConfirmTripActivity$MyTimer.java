package com.soldanix.taxi;

import android.os.CountDownTimer;

public class ConfirmTripActivity$MyTimer extends CountDownTimer {

    final ConfirmTripActivity activity;

    public ConfirmTripActivity$MyTimer(
            ConfirmTripActivity confirmTripActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = confirmTripActivity;
    }

    @Override
    public void onFinish()
    {
        // Fires after 15 seconds unanswered; rejectTrip does nothing if an answer was already
        // sent.
        activity.rejectTrip();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // For example, at 14000 ms left, (16000 - 14000) / 1000 + 1 = 3.
        int j = (int)((16000L - millisUntilFinished) / 1000L) + 1;
        activity.progressBar.setProgress(j);
    }
}
