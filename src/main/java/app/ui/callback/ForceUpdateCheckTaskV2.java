/*
 * Fetches version info through NCoviApiUtils on whatever thread runs this task, then on the UI
 * thread compares the latest version code with this build and shows the forced or optional update
 * dialog of MainActivityV2.
 */
package app.ui.callback;

import com.telviren.innovation.covid19vnpt.activity.MainActivityV2;
import com.telviren.innovation.covid19vnpt.model.response.update.ForceUpdateObject;

import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;

public class ForceUpdateCheckTaskV2 implements Runnable {
    public final MainActivityV2 activity;

    public ForceUpdateCheckTaskV2(MainActivityV2 activity) {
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
                            MainActivityV2.showForcedUpdateDialog(activity);
                        } else {
                            MainActivityV2.showUpdateDialog(activity);
                        }
                    }
                }
            }
        });
    }
}
