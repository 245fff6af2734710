package app.clock.theme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import org.garvivo.android.mochipandigitalclock.R;

import n1.AppDialog;

/**
 * Utility class for showing app upgrade dialogs.
 *
 */
public class UpgradeDialog {
    /**
     * Shows an upgrade dialog that cannot be dismissed by back button.
     *
     * @param activity The activity context
     */
    @SuppressLint("InflateParams")
    public static void showDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_upgrade, null);

        final AppDialog dialog = new AppDialog(activity);
        dialog.setView(view);
        // Setting cancelable to false blocks the back button and outside taps, so the close button
        // is the only way to dismiss the dialog.
        dialog.setCancelable(false);

        // button listener for close button
        View button = view.findViewById(R.id.ButtonClose);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();  // 表示
    }
}
