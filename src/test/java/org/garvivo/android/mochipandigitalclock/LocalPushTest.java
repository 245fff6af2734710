/*
 * Exercises the bonus notification and the inactive-user reminder. bonusAlarm sends the pending
 * intent the alarm would use and runs the main looper so the receiver handles it. The tests then
 * read the notification count, notification 300 and the rearmed bonus alarm. The cases cover the
 * first show, the three-day wait before the next, counts moving from 28 to 43 to 58 with one
 * thumbnail that switches from clock to wallpaper, too few locked clocks, parsing of saved stamps,
 * and reminder 3, which the activity clears on resume.
 */
package org.garvivo.android.mochipandigitalclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.clock.theme.InactiveUserAlarm;
import app.clock.theme.LocalPushHelper;
import app.clock.theme.ThemeManager;

import org.garvivo.android.mochipandigitalclock.activity.ClockMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import n1.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
    private static final long DAY = 86400 * 1000L;
    /**
     * View ids of the thumbnail slots in the bonus layout, filled in the order of the saved stamp
     * list.
     */
    private static final int[] STAMP_IDS = {R.id.ImageStamp01, R.id.ImageStamp02, R.id.ImageStamp03, R.id.ImageStamp04};

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final AppPreferences prefs = AppPreferences.getInstance();

    /** The daily alarm goes off, as the system would send it. */
    private void bonusAlarm() throws Exception {
        // Sends the pending intent directly instead of waiting for the alarm; the broadcast is
        // delivered only when the main looper idles.
        LocalPushHelper.createPendingIntent(app).send();
        ShadowLooper.idleMainLooper();
    }

    /** Asserts the bonus notification shows the thumbnails of the saved, still-locked designs. */
    private void assertShowsSavedThumbnails(int count, boolean clocks) {
        // Inflates the notification's remote views with a null parent so the image views can be
        // read.
        View view = shadowOf(nm).getNotification(300).contentView.apply(app, null);
        // Saved stamp i is the design index expected in slot i.
        List<Integer> saved = LocalPushHelper.loadSavedStamps();
        ThemeManager themes = ThemeManager.getInstance();
        for (int i = 0; i < count; i++) {
            int index = saved.get(i);
            int shown = shadowOf(((ImageView) view.findViewById(STAMP_IDS[i])).getDrawable()).getCreatedFromResId();
            // Each design shown must still be locked.
            assertFalse(clocks ? themes.isClockEnabled(index) : themes.isWallpaperEnabled(index));
            // The expected image is column 11 of a clock row or column 2 of a wallpaper row.
            assertEquals(clocks ? ThemeManager.clockDigitResources[index][11] : ThemeManager.wallpaperResources[index][2], shown);
        }
    }

    private void assertNextDayArmed() {
        long ahead = Alarms.find("BOUNS_NOTIFICATION").triggerAtTime - System.currentTimeMillis();
        // The rearmed alarm must lie in the last minute before one full day from now, so it is a
        // day ahead of about the moment the alarm fired.
        assertTrue("ahead " + ahead, ahead > DAY - 60000 && ahead <= DAY);
    }

    @Test
    public void firstBonusShowsFourLockedClocksAndArmsNextDay() throws Exception {
        bonusAlarm();

        // The first alarm raises the count from 0 to 1 and posts without waiting.
        assertEquals(1, prefs.getNotificationCount());
        Notification notification = shadowOf(nm).getNotification(300);
        assertEquals("channel_id_bonus", notification.getChannelId());
        assertShowsSavedThumbnails(4, true);
        View title = notification.contentView.apply(app, null).findViewById(R.id.TextTitle);
        assertEquals(app.getString(R.string.notification_1day_title), ((TextView) title).getText().toString());
        // Checks Robolectric's captured log for an EventLogger line containing local_push_1.
        assertTrue(ShadowLog.getLogsForTag("EventLogger").stream().anyMatch(l -> l.msg.contains("local_push_1")));
        assertNextDayArmed();
    }

    @Test
    public void secondBonusWaitsThreeDaysSinceLastShown() throws Exception {
        // Count 1 with the last show two days back: nothing posts, the count stays at 1 and the
        // next day is still armed.
        prefs.setNotificationCount(1);
        prefs.setLastShownTime(System.currentTimeMillis() - 2 * DAY);
        bonusAlarm();

        assertEquals(1, prefs.getNotificationCount());
        assertNull(shadowOf(nm).getNotification(300));
        assertNextDayArmed();

        // At three days the wait is met; the count moves to 3 and four wallpaper thumbnails show.
        prefs.setLastShownTime(System.currentTimeMillis() - 3 * DAY);
        bonusAlarm();

        assertEquals(3, prefs.getNotificationCount());
        assertShowsSavedThumbnails(4, false);
        assertNextDayArmed();
    }

    @Test
    public void laterBonusesAlternateClocksAndWallpapersWithOneStamp() throws Exception {
        // From 28, a show moves the count to 43 with one clock thumbnail; the next, from 43, moves
        // it to 58 with one wallpaper.
        prefs.setNotificationCount(28);
        prefs.setLastShownTime(System.currentTimeMillis() - 50 * DAY);
        bonusAlarm();

        assertEquals(43, prefs.getNotificationCount());
        assertShowsSavedThumbnails(1, true);

        prefs.setLastShownTime(System.currentTimeMillis() - 60 * DAY);
        bonusAlarm();

        assertEquals(58, prefs.getNotificationCount());
        assertShowsSavedThumbnails(1, false);
    }

    @Test
    public void bonusWithFewerThanFiveLockedClocksPostsNothing() throws Exception {
        // Unlocking clocks 2 to 62 leaves too few locked clocks to post; the count still rises to
        // 1 and the next day is armed.
        for (int i = 2; i < 63; i++) {
            ThemeManager.getInstance().setClockEnabled(i, true);
        }
        bonusAlarm();

        assertEquals(1, prefs.getNotificationCount());
        assertNull(shadowOf(nm).getNotification(300));
        assertNextDayArmed();
    }

    @Test
    public void savedStampsNeedExactlyFourNumbers() {
        // Three numbers, or a non-number among four, make loadSavedStamps return null; exactly
        // four numbers parse in order.
        prefs.setSavedStamps("4,5,6");
        assertNull(LocalPushHelper.loadSavedStamps());
        prefs.setSavedStamps("4,5,x,7");
        assertNull(LocalPushHelper.loadSavedStamps());
        prefs.setSavedStamps("4,5,6,7");
        assertEquals(List.of(4, 5, 6, 7), LocalPushHelper.loadSavedStamps());
    }

    @Test
    public void reminderIsPostedAndClearedWhenTheAppResumes() {
        // Arms the reminder directly, then fires it as the alarm manager would.
        InactiveUserAlarm.scheduleInactiveReminder(app);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(am).fireAlarm(Alarms.find("ALARM_LOCALPUSH"));
        ShadowLooper.idleMainLooper();

        // The reminder uses id 3 on channel_id, separate from the bonus's id 300 on
        // channel_id_bonus.
        Notification reminder = shadowOf(nm).getNotification(3);
        assertNotNull(reminder);
        assertEquals("channel_id", reminder.getChannelId());
        assertEquals(app.getString(R.string.local_push_message),
                reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Rearms the reminder so the resume can be shown to cancel both the posted notification
        // and the pending alarm.
        InactiveUserAlarm.scheduleInactiveReminder(app);
        Robolectric.buildActivity(ClockMainActivity.class).setup();

        assertNull(shadowOf(nm).getNotification(3));
        assertNull(Alarms.find("ALARM_LOCALPUSH"));
    }
}
