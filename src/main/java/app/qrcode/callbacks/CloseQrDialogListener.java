/*
 * Close-button handler for the QR info dialog. It dismisses the activity's current dialog if one
 * exists and clears the running flag, which lets another dialog open.
 */
package app.qrcode.callbacks;

import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.qrcode.ListQRCodeUserActivity;

public class CloseQrDialogListener implements View.OnClickListener {
    public final ListQRCodeUserActivity activity;

    public CloseQrDialogListener(ListQRCodeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.running = false;
    }
}
