/*
 * When run, dismisses the progress dialog of a KhaiBaoTiepXucFragment only if it exists and is
 * showing. Any exception thrown while checking or dismissing is caught and its stack trace
 * printed.
 */
package app.ui.notifications.callbacks;

import com.telviren.innovation.covid19vnpt.ui.notifications.KhaiBaoTiepXucFragment;

public class KhaiBaoDismissRunnable implements Runnable {

    public final KhaiBaoTiepXucFragment fragment;

    public KhaiBaoDismissRunnable(KhaiBaoTiepXucFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        try {

            if (fragment.progressDialog != null &&fragment. progressDialog.isShowing()) {

                fragment.progressDialog.dismiss();

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

}
