/*
 * Drives the permission and upgrade dialogs through the launcher activity, with Robolectric's
 * alarm-manager flag deciding whether exact alarms are allowed. Each test takes the latest shown
 * dialog, reads its message view and clicks its request or close button. It then checks that the
 * dialog closed and which settings screen, if any, was started.
 */
package org.garvivo.android.mochipandigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import app.clock.theme.UpgradeDialog;

import org.garvivo.android.mochipandigitalclock.activity.ClockMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the TextMessage view of the dialog's layout; a dialog without that view makes this
     * throw.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.TextMessage)).getText().toString();
    }

    @Test
    public void startWithoutExactAlarmsAsksForThemAndOpensTheirSettings() {
        // Set before setup so the exact-alarm check in onCreate fails and prompt 2 shows.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        Robolectric.buildActivity(ClockMainActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.request_alarm_schedule), message(dialog));
        // The request button must both dismiss the dialog and open the system screen for granting
        // exact alarms.
        dialog.findViewById(R.id.ButtonRequestPermission).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void startWithExactAlarmsShowsNoDialog() {
        // With exact alarms allowed, onCreate only requests notification permission, which shows
        // no app dialog.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Robolectric.buildActivity(ClockMainActivity.class).setup();

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void deniedNotificationsAskAgainAndOpenNotificationSettings() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity activity = Robolectric.buildActivity(ClockMainActivity.class).setup().get();
        // Notifications are switched off after setup so the isNotificationEnabled check in the
        // result handler fails.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        // Calls the handler directly, as the system would after the user denies the request made
        // with code 100.
        activity.onRequestPermissionsResult(100, new String[] {"android.permission.POST_NOTIFICATIONS"},
                new int[] {PackageManager.PERMISSION_DENIED});

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.request_notification), message(dialog));
        dialog.findViewById(R.id.ButtonRequestPermission).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The notification settings screen needs the package extra to open this app's page.
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void permissionDialogCloseButtonOnlyCloses() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        Robolectric.buildActivity(ClockMainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.ButtonClose).performClick();

        assertFalse(dialog.isShowing());
        // Drains every started activity; none may be a system settings screen, because the close
        // button only dismisses the dialog.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            assertFalse(i.getAction(), i.getAction().startsWith("android.settings."));
        }
    }

    @Test
    public void upgradeDialogClosesOnlyByItsButton() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Activity activity = Robolectric.buildActivity(ClockMainActivity.class).setup().get();

        UpgradeDialog.showDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that is not cancelable ignores the back press, so it must still be showing
        // after onBackPressed.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.ButtonClose).performClick();
        assertFalse(dialog.isShowing());
    }
}
