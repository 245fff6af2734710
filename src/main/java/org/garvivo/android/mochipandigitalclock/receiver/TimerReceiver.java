package org.garvivo.android.mochipandigitalclock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.clock.theme.WidgetUpdater;

/**
 * Redraws the widget and arms the next minute's alarm while a widget is placed.
 */
public class TimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // With no widget placed, nothing is drawn and no next alarm is set, so the minute chain
        // ends here.
        if (WidgetUpdater.hasWidgets(context)) {
            WidgetUpdater.updateWidget(context);
            WidgetUpdater.scheduleNextMinute(context);
        }
    }
}
