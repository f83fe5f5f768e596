/*
 * Shows a dialog that cannot be cancelled, with one of six result messages chosen by three flags.
 * It reuses the no-ncovi layout. Its yes button dismisses the dialog and finishes the scan
 * activity.
 */
package app.qrcode.scan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;
import android.support.v7.app.AlertDialog;

public class ShowScanResultDialogRunnable implements Runnable {

    public final ScanQRCodeActivity activity;
    public final boolean success;
    /**
     * When false, this selects the BHYT messages, and medicalDeclaration is then ignored.
     */
    public final boolean notBhyt;
    public final boolean medicalDeclaration;

    public ShowScanResultDialogRunnable(final ScanQRCodeActivity activity, final boolean success, final boolean notBhyt, final boolean medicalDeclaration) {
        this.activity = activity;
        this.success = success;
        this.notBhyt = notBhyt;
        this.medicalDeclaration = medicalDeclaration;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_show_qr_no_ncovi, null);
        builder.setView(dialogView);
        // Back presses cannot close the dialog, so the scan screen only ends through the button.
        builder.setCancelable(false);
        activity.scanDialog = builder.create();

        TextView tvStatus = dialogView.findViewById(R.id.tvStatus);
        TextView btnYes = dialogView.findViewById(R.id.btnYes);
        // For example, success=true, notBhyt=true and medicalDeclaration=false shows
        // scan_qr_code_vhd. The same flags with success=false show scan_qr_code_false.
        if (success) {
            if (notBhyt) {
                if (medicalDeclaration) {
                    tvStatus.setText(R.string.scan_medial_declaraton_success);
                } else {
                    tvStatus.setText(R.string.scan_qr_code_vhd);
                }
            } else {
                tvStatus.setText(R.string.scan_qr_code_bhyt);
            }
        } else {
            if (notBhyt) {
                if (medicalDeclaration) {
                    tvStatus.setText(R.string.scan_medical_declaration_false);
                } else {
                    tvStatus.setText(R.string.scan_qr_code_false);
                }
            } else {
                tvStatus.setText(R.string.scan_qr_code_bhyt_false);
            }
        }

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // scanDialog is read when the button is clicked, so a dialog stored there later is
                // the one dismissed.
                Dialog dialog = activity.scanDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.finish();
            }
        });
        activity.scanDialog.show();
    }
}
