/*
 * Closes the progress dialog of a DanhSachTheoDoiSucKhoeFragment when it is set and showing.
 * ShowAddRelativeDialogTask posts it with runOnUiThread once the relative's report result is back.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.ui.follow.DanhSachTheoDoiSucKhoeFragment;

public class DismissSurveyDialogTask implements Runnable {
    public final DanhSachTheoDoiSucKhoeFragment fragment;

    public DismissSurveyDialogTask(DanhSachTheoDoiSucKhoeFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        try {
            // Dismiss progress dialog
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
