/*
 * Retry handler for the liveness failure dialog. It dismisses the fragment's livenessFailDialog
 * first, then calls startPortraitCapture, so a new capture begins with the failure dialog already
 * gone.
 */
package app.scan.supervision;

import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DangKyKhuonMatFragment;

public class RetryFaceListener implements View.OnClickListener {
    public final DangKyKhuonMatFragment fragment;
    public RetryFaceListener(DangKyKhuonMatFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.livenessFailDialog.dismiss();
        fragment.startPortraitCapture();
    }
}
