package n1;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Sets and cancels the app's alarms, exact where the system allows it.
 */
public class AlarmScheduler {
    private final AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * From API 31 exact alarms need the user's permission.
     *
     * @param am The alarm manager
     * @return true if exact alarms can be set
     */
    public static boolean canScheduleExact(AlarmManager am) {
        // Below API 31 (S) exact alarms need no grant, so the version test must short-circuit
        // before canScheduleExactAlarms, which older platforms lack.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms();
    }

    /**
     * Sets an exact alarm when allowed; otherwise uses set, which lets the system deliver late, so
     * callers must tolerate a delayed trigger.
     */
    public void set(int type, long triggerAtMillis, PendingIntent operation) {
        if (canScheduleExact(alarmManager)) {
            alarmManager.setExact(type, triggerAtMillis, operation);
        } else {
            alarmManager.set(type, triggerAtMillis, operation);
        }
    }

    public void cancel(PendingIntent operation) {
        alarmManager.cancel(operation);
    }
}
