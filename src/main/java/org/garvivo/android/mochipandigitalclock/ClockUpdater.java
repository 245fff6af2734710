package org.garvivo.android.mochipandigitalclock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.garvivo.android.mochipandigitalclock.receiver.TimerReceiver;

/**
 * Runs the clock on the system's minute tick, which only a running component receives.
 */
public class ClockUpdater {
    /**
     * One receiver at a time; stop unregisters it and clears the field, so a second stop does
     * nothing.
     */
    private static TimerReceiver tickReceiver;

    public static void start(Context context) {
        tickReceiver = new TimerReceiver();
        // ACTION_TIME_TICK reaches only receivers registered in code, not ones declared in the
        // manifest.
        context.registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public static void stop(Context context) {
        if (tickReceiver != null) {
            context.unregisterReceiver(tickReceiver);
            tickReceiver = null;
        }
    }
}
