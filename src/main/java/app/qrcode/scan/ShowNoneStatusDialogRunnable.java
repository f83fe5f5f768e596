package app.qrcode.scan;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;

/**
 * Shows the none-status layout as inflated. No click handlers are attached.
 */
public class ShowNoneStatusDialogRunnable implements Runnable {

  public final ScanQRCodeActivity activity;

  public ShowNoneStatusDialogRunnable(ScanQRCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    d.b.h.a.g_2.a builder = new d.b.h.a.g_2.a(activity);
    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_none_status, null);
    builder.a(dialogView);
    builder.a.m = true;
    activity.scanDialog = builder.a();
    activity.scanDialog.show();
  }
}
