package app.clock.theme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;

import org.garvivo.android.mochipandigitalclock.R;
import org.garvivo.android.mochipandigitalclock.activity.ClockMainActivity;
import org.garvivo.android.mochipandigitalclock.provider.ClockWidgetProvider;
import org.garvivo.android.mochipandigitalclock.receiver.TimerReceiver;

import n1.AlarmScheduler;
import n1.AppPreferences;

/**
 * Updates the clock widget and schedules its periodic refresh.
 */
public class WidgetUpdater {
    // =============================================================================
    // Widget Update Methods
    // =============================================================================

    /**
     * Cancels widget update scheduling.
     * 
     * @param context Application context
     */
    public static void scheduleUpdate(Context context) {
        // This method only cancels; despite its name it never schedules anything.
        AlarmScheduler scheduler = new AlarmScheduler(context);

        PendingIntent pendingIntent = createPendingIntent(context);

        scheduler.cancel(pendingIntent);
    }

    /**
     * Creates PendingIntent for widget update alarm.
     * 
     * @param context Application context
     * @return PendingIntent for TimerReceiver
     */
    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, TimerReceiver.class);
        intent.setAction("org.garvivo.android.mochipandigitalclock.alarm.UPDATE_WIDGET");
        intent.setPackage(context.getPackageName());
        int requestCode = 0;
        // FLAG_UPDATE_CURRENT keeps this alarm in one slot, so scheduling again replaces the
        // earlier minute alarm.
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(context, requestCode, intent, flag);
    }

    /**
     * Checks if any clock widgets exist.
     * 
     * @param context Application context
     * @return true if widgets exist, false otherwise
     */
    public static boolean hasWidgets(Context context) {
        ComponentName cn = new ComponentName(context, ClockWidgetProvider.class);
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        int[] appIds = awm.getAppWidgetIds(cn);
        return appIds != null && appIds.length > 0;
    }

    /**
     * Schedules the next minute update for precise time display.
     * Calculates the delay to hit the next minute boundary.
     * 
     * @param context Application context
     */
    public static void scheduleNextMinute(Context context) {
        int delta = 0;

        Calendar now = Calendar.getInstance();
        int second = now.get(Calendar.SECOND);
        // If now is 12:00:58, remainingSeconds is 2, so the 5 second floor below fires at 12:01:03
        // instead.
        int remainingSeconds = 60 - second;

        // Firing too close to the boundary risks the alarm running before the minute has changed.
        if (remainingSeconds < 5) {
            // If less than 5 seconds to next minute, wait 5 seconds
            delta = 5 * 1000;
        } else {
            delta = remainingSeconds * 1000;
        }

        AlarmScheduler scheduler = new AlarmScheduler(context);
        // Offsetting from the same Calendar read for the seconds keeps the target aligned to the
        // boundary; milliseconds already past are not subtracted, so it can land up to a second
        // late.
        long next = now.getTimeInMillis() + delta;

        scheduler.set(AlarmManager.RTC_WAKEUP, next, createPendingIntent(context));
    }

    /**
     * Updates all widget instances with current time and theme.
     * 
     * @param context Application context
     */
    public static void updateWidget(Context context) {
        // Get current time
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // Get current design
        int index = AppPreferences.getInstance().getClockIndex();
        boolean is24h = AppPreferences.getInstance().is24Hour();

        int[] digitImages = ThemeManager.buildDigitImages(index, is24h, hour, minute);

        // Update widget displays
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock);

        // The tens-of-hour digit is hidden for hours whose value mod 12 is below 10, so for
        // example 9 o'clock shows one digit unless 24-hour mode is on.
        if (is24h || (hour % 12) >= 10) {
            remoteViews.setViewVisibility(R.id.ImageHour10, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.ImageHour10, View.GONE);
        }

        // The eight entries of digitImages map in this order: hour tens, hour ones, minute tens,
        // minute ones, colon, left, right and background.
        remoteViews.setImageViewResource(R.id.ImageHour10, digitImages[0]);
        remoteViews.setImageViewResource(R.id.ImageHour01, digitImages[1]);
        remoteViews.setImageViewResource(R.id.ImageMinute10, digitImages[2]);
        remoteViews.setImageViewResource(R.id.ImageMinute01, digitImages[3]);
        remoteViews.setImageViewResource(R.id.ImageColon, digitImages[4]);
        remoteViews.setImageViewResource(R.id.ImageLeft, digitImages[5]);
        remoteViews.setImageViewResource(R.id.ImageRight, digitImages[6]);
        remoteViews.setImageViewResource(R.id.ImageBackground, digitImages[7]);

        // Set widget click to launch main activity
        Intent launchIntent = new Intent(context, ClockMainActivity.class);
        int launchIntentFlags = PendingIntent.FLAG_IMMUTABLE;
        PendingIntent launchPendingIntent =
                PendingIntent.getActivity(context, 0, launchIntent, launchIntentFlags);
        remoteViews.setOnClickPendingIntent(R.id.layout_widget, launchPendingIntent);

        ComponentName cn = new ComponentName(context, ClockWidgetProvider.class);
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        // Updating by ComponentName pushes the same views to every placed instance of the widget.
        awm.updateAppWidget(cn, remoteViews);
    }

    /**
     * Updates the widgets if any exist.
     * 
     * @param context Application context
     */
    public static void updateIfHasWidgets(Context context) {
        ComponentName cn = new ComponentName(context, ClockWidgetProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] ids = manager.getAppWidgetIds(cn);
        if (ids != null && ids.length > 0) {
            updateWidget(context);
        }
    }
}
