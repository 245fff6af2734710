package n1;

import android.util.Log;

/**
 * Records app events to the device log.
 */
public class EventLogger {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final EventLogger instance = new EventLogger();

    public static EventLogger getInstance() {
        return instance;
    }

    public void log(String category, String label) {
        // Tests find events by this tag and the label text.
        Log.i("EventLogger", category + ": " + label);
    }
}
