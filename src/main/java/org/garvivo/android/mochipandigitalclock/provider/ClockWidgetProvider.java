package org.garvivo.android.mochipandigitalclock.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import app.clock.theme.WidgetUpdater;

/**
 * The home-screen clock widget.
 */
public class ClockWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Draws now, then arms the alarm that redraws it at the next minute.
        WidgetUpdater.updateWidget(context);
        WidgetUpdater.scheduleNextMinute(context);
    }

    @Override
    public void onDisabled(Context context) {
        // The last widget is gone: cancel the minute alarm.
        WidgetUpdater.scheduleUpdate(context);
    }
}
