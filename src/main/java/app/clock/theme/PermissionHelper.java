package app.clock.theme;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import org.garvivo.android.mochipandigitalclock.R;

import n1.AlarmScheduler;
import n1.AppDialog;
import n1.EventLogger;

/**
 * Utility class for handling permission-related operations and UI interactions.
 *
 */
public class PermissionHelper {
    /**
     * Checks if notification permission is enabled for the app.
     *
     * @param context Application context
     * @return true if notifications are enabled, false otherwise
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Checks if exact alarm scheduling is allowed by the system.
     *
     * @param activity Current activity
     * @return true if exact alarms can be scheduled, false otherwise
     */
    public static boolean canScheduleExactAlarms(Activity activity) {
        AlarmManager am = (AlarmManager) activity.getApplication().getSystemService(Context.ALARM_SERVICE);
        return AlarmScheduler.canScheduleExact(am);
    }

    /**
     * Opens the system notification settings for the app.
     *
     * @param context Application context
     */
    public static void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package is given as a literal, so it must follow any change of application ID;
            // on failure the general app settings page opens instead.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, "org.garvivo.android.mochipandigitalclock");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openAppSettings(context);
        }
    }

    /**
     * Opens the system alarm settings screen.
     *
     * @param context Application context
     */
    public static void openAlarmSettings(Context context) {
        try {
            Intent intent = new Intent();
            // This settings action needs API 31; where it is not handled startActivity throws and
            // app settings open instead.
            intent.setAction(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            openAppSettings(context);
        }
    }

    /**
     * Opens the application's system settings page.
     *
     * @param context Application context
     */
    public static void openAppSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // When even app settings cannot be opened, the failure is only printed and nothing is
            // shown.
            e.printStackTrace();
        }
    }

    /**
     * Requests the notification permission on Android 13 (API level 33) and above.
     * If permission is already granted, no request is shown.
     *
     * @param activity Current activity
     */
    public static void requestNotificationPermission(Activity activity) {
        // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older versions
        // return without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }

        int hasPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 identifies this request in the activity's permission result
            // callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
        }
    }

    /**
     * Shows a permission request dialog with custom message based on permission type.
     *
     * @param activity Current activity
     * @param type Type of permission (1: notification, 2: alarm)
     */
    public static void showPermissionDialog(Activity activity, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_request_permission, null);

        final AppDialog dialog = new AppDialog(activity);
        dialog.setView(view);

        TextView message = view.findViewById(R.id.TextMessage);

        // A type other than 1 or 2 leaves the layout's default message, and its request button
        // only closes the dialog.
        if (type == 1) { //通知
            message.setText(R.string.request_notification);
        } else if (type == 2) {  //アラーム
            message.setText(R.string.request_alarm_schedule);
        }
        // button listener for close button
        View buttonView = view.findViewById(R.id.ButtonClose);
        buttonView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        //request permission button
        view.findViewById(R.id.ButtonRequestPermission).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (type == 1) {
                    // The application context is passed, so each settings intent needs
                    // FLAG_ACTIVITY_NEW_TASK, which the helpers add.
                    PermissionHelper.openNotificationSettings(activity.getApplicationContext());
                } else if (type == 2) {
                    PermissionHelper.openAlarmSettings(activity.getApplicationContext());
                }
                dialog.cancel();
            }
        });

        dialog.show();  // 表示

        EventLogger.getInstance().log("dialog", "request_permission");
    }
}
