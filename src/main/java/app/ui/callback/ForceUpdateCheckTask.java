/*
 * Fetches version info through NCoviApiUtils on whatever thread runs this task, then on the UI
 * thread compares the latest version code with this build and shows either the forced or the
 * optional update dialog.
 */
package app.ui.callback;

import com.telviren.innovation.covid19vnpt.activity.MainActivity;
import com.telviren.innovation.covid19vnpt.model.response.update.ForceUpdateObject;

import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;

public class ForceUpdateCheckTask implements Runnable {
    public final MainActivity activity;

    public ForceUpdateCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final ForceUpdateObject forceUpdateObject = NCoviApiUtils.getThongTinPhienBan2(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty code skips both dialogs.
                String versionCode = forceUpdateObject.getLastestVersionCode();
                if (StringUtils.isNotEmpty(versionCode)) {
                    // A code that is not a decimal integer makes parseInt throw
                    // NumberFormatException on the UI thread.
                    int latestVersion = Integer.parseInt(versionCode);
                    // 183 is the version code of this build
                    if (latestVersion > 183) {
                        // For example, 184 reaches here and 183 does not; isForceUpdate then picks
                        // which dialog appears.
                        if (forceUpdateObject.isForceUpdate()) {
                            MainActivity.showForceUpdateDialog(activity);
                        } else {
                            MainActivity.showUpdateDialog(activity);
                        }
                    }
                }
            }
        });
    }
}
