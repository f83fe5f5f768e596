/*
 * Builds and shows the dialog for a successful location scan. It fills the place name, plus a
 * declaration icon and text, from the scanner result. The dialog is stored in activity.scanDialog,
 * and the Agree button reads that field to dismiss it before finishing the activity. It touches
 * views, so it is posted with runOnUiThread.
 */
package app.qrcode.scan;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import app.util.StringUtils;

public class LocationResultDialog implements Runnable{
    public final ScanQRCodeActivity activity;
    public final QRCodeScannerResultObject result;

    public LocationResultDialog(ScanQRCodeActivity activity, QRCodeScannerResultObject result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogCustom);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_scan_location_success, null);

        TextView tvPlace = dialogView.findViewById(R.id.tvPlace);
        TextView tvKhaiBaoYTe = dialogView.findViewById(R.id.tvKhaiBaoYTe);
        ImageView imgKhaiBaoYTe = dialogView.findViewById(R.id.imgKhaiBaoYTe);
        TextView btnAgree = dialogView.findViewById(R.id.btnAgree);

        // With a null result or an empty location, the place text and the declaration row keep
        // whatever the layout defines.
        if (result != null && !StringUtils.isNullOrEmpty(result.getLocation())) {
            tvPlace.setText(result.getLocation());
        }
        if (result != null) {
            if (result.isKhai_bao_y_te()) {
                imgKhaiBaoYTe.setImageResource(R.drawable.ic_success_place);
                tvKhaiBaoYTe.setText(activity.getString(R.string.ncovi_da_khai_bao_y_te));
            } else {
                imgKhaiBaoYTe.setImageResource(R.drawable.ic_warning_place);
                tvKhaiBaoYTe.setText(activity.getString(R.string.ncovi_chua_khai_bao_y_te));
            }
        }

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time, so it dismisses whatever dialog the activity
                // holds then, normally the one assigned below.
                if (activity.scanDialog != null)
                    activity.scanDialog.dismiss();
                activity.finish();
            }
        });

        // set the custom view on the builder's parameters
        dialogBuilder.setView(dialogView);
        // Replaces any earlier reference in scanDialog without dismissing that earlier dialog.
        activity.scanDialog = dialogBuilder.create();
        // getWindow is available once create has run; the transparent background leaves only the
        // inflated layout's own background visible.
        activity.scanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.scanDialog.show();
    }
}
