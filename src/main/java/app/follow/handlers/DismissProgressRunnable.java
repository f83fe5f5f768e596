/*
 * Dismisses the fragment's progress dialog if it exists and is showing. Any exception thrown while
 * dismissing is printed and otherwise ignored.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.ui.follow.KhaoSatBenhFragment;

public class DismissProgressRunnable implements Runnable
{
    public final KhaoSatBenhFragment fragment;

    public DismissProgressRunnable(KhaoSatBenhFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
