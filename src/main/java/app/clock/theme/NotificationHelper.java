/*
 * Builds and posts the app's notifications: a bonus notification showing one or four stamp images
 * in custom layouts, a plain text local push notification, and the two channels they post to. Each
 * show method builds an Intent for ClockMainActivity, wraps it in an immutable PendingIntent, and
 * posts under a fixed id: 300 for the bonus and 3 for the local push. Re-posting under the same id
 * replaces the earlier notification instead of adding another. On Android O and above,
 * createChannels must run before either show method, because a notification posted to an
 * unregistered channel is not shown.
 */
package app.clock.theme;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import java.util.List;

import org.garvivo.android.mochipandigitalclock.R;
import org.garvivo.android.mochipandigitalclock.activity.ClockMainActivity;

import androidx.core.app.NotificationCompat;

/**
 * Builds and shows the app's notifications.
 */
public class NotificationHelper {
    /**
     * Cancels the local push notification.
     *
     * @param context Application context
     */
    public static void cancelNotification(Context context) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 3 is the id used by showLocalPushNotification, so this removes only that
        // notification; a bonus notification posted under 300 stays.
        notificationManager.cancel(3);
    }

    // =============================================================================
    // Channel Management
    // =============================================================================

    /**
     * Creates notification channels for Android O and above.
     *
     * @param context Application context
     */
    public static void createChannels(Context context) {
        // Channels only exist from Android O; below it NotificationCompat ignores the channel id
        // given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Main notification channel
            NotificationChannel notificationChannel = new NotificationChannel("channel_id",
                    context.getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.enableVibration(false);
            notificationChannel.enableLights(false);
            // With sound, vibration and lights all off, both channels post silently, even the
            // high-importance bonus channel.
            notificationChannel.setSound(null, null);
            notificationChannel.setShowBadge(true);

            // Bonus notification channel
            NotificationChannel bonusChannel = new NotificationChannel("channel_id_bonus",
                    context.getString(R.string.notification_channel_name_bonus),
                    NotificationManager.IMPORTANCE_HIGH);
            bonusChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            bonusChannel.enableVibration(false);
            bonusChannel.enableLights(false);
            bonusChannel.setSound(null, null);
            bonusChannel.setShowBadge(true);

            // Register channels with system
            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            // Re-registering an existing channel id does not change its importance or sound, so
            // edits to these settings do not reach devices where the channel already exists.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.createNotificationChannel(bonusChannel);
        }
    }

    // =============================================================================
    // Build Utilities
    // =============================================================================

    public static void showBonusNotification(Context context, String action, int titleId, int messageId, List<Integer> stampIds, int bonusType, boolean isSingle) {
        // The bonus type and single-stamp extras reach the activity through this intent; CLEAR_TOP
        // closes activities above an existing ClockMainActivity in the task instead of stacking a
        // new one.
        Intent notificationIntent = new Intent(context, ClockMainActivity.class);
        notificationIntent.setAction(action);
        notificationIntent.putExtra("extra_key_bonus_type", bonusType);
        notificationIntent.putExtra("extra_key_is_single", isSingle);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier PendingIntent for the same
        // activity and action, so the extras always come from the latest call. The local push uses
        // a different action, so it gets its own PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                "channel_id_bonus");
        builder.setSmallIcon(R.drawable.img_upgrade_notification);
        builder.setContentIntent(pendingIntent);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_gacha);
        builder.setLargeIcon(largeIcon);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        // The timestamp is fixed at zero, unlike the local push, which uses the current time.
        builder.setWhen(0L);

        // From Android S the code builds separate collapsed and expanded layouts; older versions
        // get a single layout that also carries the message text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            // Standard notification master layout
            RemoteViews contentView;
            // The single layout reads one stamp, the four-stamp layout reads indexes 0 to 3, so
            // stampIds must hold at least four when isSingle is false.
            if (isSingle) {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_1bonus_push_collapsed);

                contentView.setImageViewResource(R.id.ImageStamp01, stampIds.get(0));
                contentView.setTextViewText(R.id.TextTitle, context.getString(titleId));
            } else {
                contentView = new RemoteViews(context.getPackageName(), R.layout.notification_4bonus_push_collapsed);

                contentView.setImageViewResource(R.id.ImageStamp01, stampIds.get(0));
                contentView.setImageViewResource(R.id.ImageStamp02, stampIds.get(1));
                contentView.setImageViewResource(R.id.ImageStamp03, stampIds.get(2));
                contentView.setImageViewResource(R.id.ImageStamp04, stampIds.get(3));
                contentView.setTextViewText(R.id.TextTitle, context.getString(titleId));
            }

            RemoteViews bigView;
            // Only the expanded layout sets TextText, so the message text appears only when the
            // notification is expanded.
            if (isSingle) {
                bigView = new RemoteViews(context.getPackageName(), R.layout.notification_1bonus_push_expanded);

                bigView.setImageViewResource(R.id.ImageStamp01, stampIds.get(0));
                bigView.setTextViewText(R.id.TextTitle, context.getString(titleId));
                bigView.setTextViewText(R.id.TextText, context.getString(messageId));
            } else {
                bigView = new RemoteViews(context.getPackageName(), R.layout.notification_4bonus_push_expanded);

                bigView.setImageViewResource(R.id.ImageStamp01, stampIds.get(0));
                bigView.setImageViewResource(R.id.ImageStamp02, stampIds.get(1));
                bigView.setImageViewResource(R.id.ImageStamp03, stampIds.get(2));
                bigView.setImageViewResource(R.id.ImageStamp04, stampIds.get(3));
                bigView.setTextViewText(R.id.TextTitle, context.getString(titleId));
                bigView.setTextViewText(R.id.TextText, context.getString(messageId));
            }

            builder.setCustomBigContentView(bigView);
            builder.setCustomContentView(contentView);

            Notification notification = builder.build();

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Every bonus call posts under id 300, so a new bonus replaces the one already shown.
            notificationManager.notify(300, notification);
        } else {
            // Standard notification master layout
            RemoteViews remoteViews;
            if (isSingle) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_1bonus_push);
                remoteViews.setImageViewResource(R.id.ImageStamp01, stampIds.get(0));
            } else {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_4bonus_push);
                remoteViews.setImageViewResource(R.id.ImageStamp01, stampIds.get(0));
                remoteViews.setImageViewResource(R.id.ImageStamp02, stampIds.get(1));
                remoteViews.setImageViewResource(R.id.ImageStamp03, stampIds.get(2));
                remoteViews.setImageViewResource(R.id.ImageStamp04, stampIds.get(3));
            }
            remoteViews.setTextViewText(R.id.TextTitle, context.getString(titleId));
            remoteViews.setTextViewText(R.id.TextText, context.getString(messageId));

            // The single layout goes in as the big content view only on API 24 through 26. For
            // example, API 26 takes this branch, while API 23 and API 28 set it as the normal
            // content view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                builder.setCustomBigContentView(remoteViews);
            } else {
                builder.setCustomContentView(remoteViews);
            }

            Notification notification = builder.build();

            // Expanded layout for versions below Nougat
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Below Nougat the same views are also assigned to the notification's
                // bigContentView field after build, so the collapsed and expanded states both show
                // this layout.
                notification.bigContentView = remoteViews;
            }

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(300, notification);
        }
    }

    /**
     * Shows the local push notification.
     *
     * @param context Application context
     */
    public static void showLocalPushNotification(Context context) {
        Intent notificationIntent = new Intent(context, ClockMainActivity.class);
        // The action tells this launch apart from a bonus launch; unlike the bonus intent, it
        // carries no extras and no CLEAR_TOP flag.
        notificationIntent.setAction("action_local_push");
        int launchIntentFlags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0,
                notificationIntent,
                launchIntentFlags);

        String message = context.getString(R.string.local_push_message);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                "channel_id");

        builder.setContentIntent(contentIntent);
        // The ticker and the title both use local_push_message, and only the content text comes
        // from a second string.
        builder.setTicker(message);
        builder.setContentTitle(message);
        builder.setContentText(context.getString(R.string.local_push_message_text));

        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.img_gacha_notification);

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.img_gacha);
        builder.setLargeIcon(icon);

        Notification notification = builder.build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 3 is the id cancelNotification removes, and a repeated call replaces the previous
        // local push.
        notificationManager.notify(3, notification);
    }

}
