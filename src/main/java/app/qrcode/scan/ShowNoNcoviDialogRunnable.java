/*
 * Shows a dialog that cannot be cancelled, with the place-scan failure message. Its yes button is
 * the only way out: it dismisses the dialog and finishes the scan activity.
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

public class ShowNoNcoviDialogRunnable implements Runnable {

  public final ScanQRCodeActivity activity;

  public ShowNoNcoviDialogRunnable(ScanQRCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_show_qr_no_ncovi, null);
    builder.setView(dialogView);
    // Back presses cannot close the dialog, so the button is the only exit and it always ends the
    // screen.
    builder.setCancelable(false);
    activity.scanDialog = builder.create();

    TextView tvStatus = dialogView.findViewById(R.id.tvStatus);
    TextView btnYes = dialogView.findViewById(R.id.btnYes);
    tvStatus.setText(R.string.ncovi_scan_place_failure);

    btnYes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // scanDialog is read at click time. If another runnable has replaced it by then, that
        // dialog is dismissed instead.
        Dialog dialog = activity.scanDialog;
        if(dialog!=null){
          dialog.dismiss();
        }
        // The activity finishes even when scanDialog is null.
        activity.finish();
      }
    });
    activity.scanDialog.show();
  }
}
