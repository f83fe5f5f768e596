/*
 * Shows a cancelable dialog with a fixed layout for a result with no health status, and stores it
 * in activity.scanDialog. It sets no button handlers, so the user closes it with back and the scan
 * activity stays open.
 */
package app.qrcode.scan;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;
import android.support.v7.app.AlertDialog;

public class ShowNoneStatusDialogRunnable implements Runnable {

  public final ScanQRCodeActivity activity;

  public ShowNoneStatusDialogRunnable(ScanQRCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_none_status, null);
    builder.setView(dialogView);
    builder.setCancelable(true);
    activity.scanDialog = builder.create();
    activity.scanDialog.show();
  }
}
