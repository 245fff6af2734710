package n1;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The dialog the app shows its own layouts in.
 */
public class AppDialog extends AlertDialog {
    /**
     * Takes an Activity rather than any Context, since a dialog needs an activity window to show
     * in.
     */
    public AppDialog(Activity activity) {
        super(activity);
    }
}
