/*
 * Wraps one private SharedPreferences file as a single process-wide instance. The file holds the
 * clock design index, the 24-hour flag, the saved stamp list, the last-shown time and two
 * counters. init builds the instance from the application context and getInstance hands it out, so
 * init must run first; until then getInstance returns null. Each setter writes through apply,
 * which updates the in-memory values at once and saves to disk in the background.
 */
package n1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and counters, kept in one SharedPreferences file.
 */
public class AppPreferences {
    /**
     * Null until init runs; a second init replaces it with a new wrapper over the same file.
     */
    private static AppPreferences instance;

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        // Tests write keys into this file by name, so renaming it separates them from the stored
        // data.
        this.prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Must run before getInstance; the Application does it at start.
     *
     * @param context Application context
     */
    public static synchronized void init(Context context) {
        // Storing the application context keeps the static instance from holding an activity
        // alive.
        instance = new AppPreferences(context.getApplicationContext());
    }

    public static synchronized AppPreferences getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getClockIndex() {
        return prefs.getInt("pref_clock_index", 0);
    }

    public boolean is24Hour() {
        return prefs.getBoolean("pref_24_hour", false);
    }

    /**
     * The tests store it as comma-separated numbers, such as 4,5,6,7.
     */
    public String getSavedStamps() {
        return prefs.getString("pref_saved_stamps", "");
    }

    public void setSavedStamps(String stamps) {
        prefs.edit().putString("pref_saved_stamps", stamps).apply();
    }

    /**
     * Defaults to 0 until setLastShownTime first runs.
     */
    public long getLastShownTime() {
        return prefs.getLong("pref_last_shown_time", 0L);
    }

    public void setLastShownTime(long time) {
        prefs.edit().putLong("pref_last_shown_time", time).apply();
    }

    public int getNotificationCount() {
        return prefs.getInt("pref_notification_count", 0);
    }

    public void setNotificationCount(int count) {
        prefs.edit().putInt("pref_notification_count", count).apply();
    }

    public int getMissCount() {
        return prefs.getInt("pref_miss_count", 0);
    }

    public void setMissCount(int count) {
        prefs.edit().putInt("pref_miss_count", count).apply();
    }
}
