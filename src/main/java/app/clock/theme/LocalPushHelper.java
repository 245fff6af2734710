package app.clock.theme;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.garvivo.android.mochipandigitalclock.R;
import org.garvivo.android.mochipandigitalclock.receiver.LocalPushAlarmReceiver;

import n1.AlarmScheduler;
import n1.AppPreferences;
import n1.EventLogger;

/**
 * Helper class for managing local push notifications and related actions.
 *
 */
public class LocalPushHelper {
    /**
     * Cancels any scheduled local push alarm.
     *
     * @param context The application context
     */
    public static void cancel(Context context) {
        // The PendingIntent is rebuilt with the same component, action, package and request code
        // as when scheduled, so the system matches it to the pending alarm and cancels that one.
        AlarmScheduler scheduler = new AlarmScheduler(context);
        PendingIntent pendingIntent = createPendingIntent(context);
        scheduler.cancel(pendingIntent);
    }

    /**
     * Loads previously saved stamp IDs from preferences.
     *
     * @return List of 4 stamp IDs, or null if invalid or not found
     */
    public static List<Integer> loadSavedStamps() {
        List<Integer> stamps = new ArrayList<Integer>();
        String savedStamps = AppPreferences.getInstance().getSavedStamps();
        // Exactly four comma-separated entries are accepted; any other count, including an empty
        // saved string that splits to one element, returns null.
        String[] entries = savedStamps.split(",");
        if (entries.length == 4) {
            try {
                for (int i = 0; i < 4; i++) {
                    // One non-numeric entry discards the whole list rather than returning a
                    // partial one.
                    stamps.add(Integer.parseInt(entries[i]));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }

        return stamps;
    }

    /**
     * Creates a PendingIntent for the local push alarm receiver.
     *
     * @param context The application context
     * @return PendingIntent for LocalPushAlarmReceiver
     */
    public static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, LocalPushAlarmReceiver.class);
        // The action string is part of intent matching, so changing it orphans alarms already
        // scheduled with the old value.
        intent.setAction("org.garvivo.android.mochipandigitalclock.alarm.BOUNS_NOTIFICATION");
        intent.setPackage(context.getPackageName());
        int requestCode = 0;
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for this intent and request code
        // instead of making a second one, so one alarm slot exists for this action.
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(context, requestCode, intent, flag);
    }

    /**
     * Checks if the required interval has elapsed since last shown time.
     *
     * @param days Number of days to wait
     * @return true if the interval has elapsed
     */
    private static boolean isIntervalElapsed(int days) {
        long lastShownTime = AppPreferences.getInstance().getLastShownTime();

        // 現在の時刻と1回前の表示時刻の差分
        long diff = Math.abs(System.currentTimeMillis() - lastShownTime);
        // The interval is counted in whole days of 86,400,000 ms; for days = 3 that is 259,200,000
        // ms. The absolute difference means a saved time in the future also counts as elapsed once
        // far enough away.
        if (diff >= 86400 * 1000L * days) {
            return true;
        }
        return false;
    }

    /**
     * Logs dialog show event for analytics.
     *
     * @param count Notification count
     */
    public static void logDialogShown(int count) {
        EventLogger.getInstance().log("dialog", "local_push_" + count);
    }

    /**
     * Logs notification show event for analytics.
     *
     * @param count Notification count
     */
    public static void logNotificationShown(int count) {
        EventLogger.getInstance().log("notification", "local_push_" + count);
    }

    /**
     * Shows bonus notification with random stamps.
     *
     * @param context Application context
     * @param titleId Notification title resource ID
     * @param messageId Notification message resource ID
     * @param bonusType Type of bonus (1 for clock, 2 for wallpaper)
     * @param isSingle Whether to show a single stamp
     */
    private static void showBonusNotification(Context context, int titleId, int messageId,
                                             int bonusType, boolean isSingle) {
        List<Integer> stampIds;
        ThemeManager themeManager = ThemeManager.getInstance();

        if (bonusType == 1) {
            stampIds = themeManager.randomClockChoices();
        } else {
            stampIds = themeManager.randomWallpaperChoices();
        }

        if (stampIds != null) {
            // The chosen IDs are saved before display so loadSavedStamps can later read the same
            // four.
            saveStamps(stampIds);

            List<Integer> stamps = new ArrayList<Integer>();
            if (bonusType == 1) {
                // Column 11 of a clock entry and column 2 of a wallpaper entry are the images used
                // as stamps; exactly four IDs are read, so the choice lists must hold at least
                // four.
                stamps.add(ThemeManager.clockDigitResources[stampIds.get(0)][11]);
                stamps.add(ThemeManager.clockDigitResources[stampIds.get(1)][11]);
                stamps.add(ThemeManager.clockDigitResources[stampIds.get(2)][11]);
                stamps.add(ThemeManager.clockDigitResources[stampIds.get(3)][11]);
            } else {
                stamps.add(ThemeManager.wallpaperResources[stampIds.get(0)][2]);
                stamps.add(ThemeManager.wallpaperResources[stampIds.get(1)][2]);
                stamps.add(ThemeManager.wallpaperResources[stampIds.get(2)][2]);
                stamps.add(ThemeManager.wallpaperResources[stampIds.get(3)][2]);
            }
            NotificationHelper.showBonusNotification(context, "action_local_push_bouns", titleId, messageId, stamps, bonusType, isSingle);
            // The count logged is the one already advanced by the caller, for example 3 after the
            // second notification.
            logNotificationShown(AppPreferences.getInstance().getNotificationCount());
        }
    }

    /**
     * Cancels current alarm and schedules next day's alarm.
     *
     * @param context Application context
     */
    public static void rescheduleAll(Context context) {
        cancel(context);
        scheduleNextDay(context);
    }

    /**
     * Handles sending of due notifications based on notification count and timing.
     *
     * @param context Application context
     */
    public static void sendDueNotification(Context context) {
        // The pending alarm is cleared first so that at most one stays scheduled after this run.
        cancel(context);

        int currentCount = AppPreferences.getInstance().getNotificationCount();
        // The count stores the day threshold reached rather than a running index: 0, 1, 3, 7, 14,
        // 28, then 43, 58 and so on.
        if (currentCount == 0) {
            // 登録して1日経ったら送信
            AppPreferences.getInstance().setNotificationCount(1);
            showBonusNotification(context, R.string.notification_1day_title, R.string.notification_1day_text, 1, false);
        } else if (currentCount == 1) {
            // 1回目 登録して3日経ったら送信
            if (isIntervalElapsed(3)) {
                AppPreferences.getInstance().setNotificationCount(3);
                showBonusNotification(context, R.string.notification_local_push_title, R.string.notification_local_push_text, 2, false);
            }
        } else if (currentCount == 3) {
            // 2回目 登録して7日経ったら送信
            if (isIntervalElapsed(7)) {
                AppPreferences.getInstance().setNotificationCount(7);
                showBonusNotification(context, R.string.notification_local_push_title, R.string.notification_local_push_text, 1, false);
            }
        } else if (currentCount == 7) {
            // 3回目 登録して14日経ったら送信
            if (isIntervalElapsed(14)) {
                AppPreferences.getInstance().setNotificationCount(14);
                showBonusNotification(context, R.string.notification_local_push_title, R.string.notification_local_push_text, 2, false);
            }
        } else if (currentCount == 14) {
            // 4回目 登録して28日経ったら送信
            if (isIntervalElapsed(28)) {
                AppPreferences.getInstance().setNotificationCount(28);
                showBonusNotification(context, R.string.notification_local_push_title, R.string.notification_local_push_text, 1, true);
            }
        } else if (currentCount >= 28) {
            // 登録してcurrentCount+15日経ったら送信
            if (isIntervalElapsed(currentCount + 15)) {
                AppPreferences.getInstance().setNotificationCount(currentCount + 15);
                // An odd count gives the wallpaper bonus and an even count the clock bonus; 28 is
                // even, so the step after it shows clocks.
                if (currentCount % 2 == 1) {
                    showBonusNotification(context, R.string.notification_local_push_title, R.string.notification_local_push_text, 2, true);
                } else {
                    showBonusNotification(context, R.string.notification_local_push_title, R.string.notification_local_push_text, 1, true);
                }
            }
        } else {
            // 想定外の回数では次のアラームを設定しない
            return;
        }

        // 次の日のアラーム
        scheduleNextDay(context);
    }

    /**
     * Saves stamp IDs to preferences as comma-separated string.
     *
     * @param stampIds List of stamp IDs to save
     */
    private static void saveStamps(List<Integer> stampIds) {
        // An empty list saves an empty string, which loadSavedStamps then rejects.
        int size = stampIds.size();
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < size; i++) {
            buf.append(stampIds.get(i));
            if (i != size - 1) {
                buf.append(",");
            }
        }

        AppPreferences.getInstance().setSavedStamps(buf.toString());
    }

    /**
     * Schedules an alarm to trigger the next day.
     *
     * @param context Application context
     */
    public static void scheduleNextDay(Context context) {
        AlarmScheduler scheduler = new AlarmScheduler(context);
        // Although only the one-day check runs daily, each due step keeps rearming this alarm
        // until the interval test passes.
        long timeInMillis = System.currentTimeMillis() + 1000 * 86400;
        scheduler.set(AlarmManager.RTC_WAKEUP, timeInMillis, createPendingIntent(context));
    }
}
