/*
 * Closes the loading dialog of a ThongTinCaNhanNguoiThanFragment when it is set and showing. Any
 * exception from the check or the dismiss is caught and printed, so it never reaches the caller.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanNguoiThanFragment;

public class DismissRelativeInfoDialogTask implements Runnable {
        public final ThongTinCaNhanNguoiThanFragment fragment;

        public DismissRelativeInfoDialogTask(ThongTinCaNhanNguoiThanFragment fragment) {
            this.fragment = fragment;
        }

        public void run() {
            try {
                if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
                    fragment.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
