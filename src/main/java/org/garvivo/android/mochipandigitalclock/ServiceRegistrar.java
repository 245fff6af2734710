package org.garvivo.android.mochipandigitalclock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.garvivo.android.mochipandigitalclock.receiver.TimerReceiver;

/**
 * Redraws the clock while the service runs when the screen turns on or the time or time zone
 * changes.
 */
public class ServiceRegistrar {
    private static TimerReceiver receiver;

    /**
     * Pair with unregister on the same context; unregisterReceiver throws for a receiver that
     * context never registered.
     */
    public static void register(Context context, Service service) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        receiver = new TimerReceiver();
        context.registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, Service service) {
        // The null check makes a repeated unregister, or one without a register, a no-op.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
