/*
 * Builds a health status dialog from a scan result and shows it. The text comes from the result in
 * the current language, and the status code picks an icon and a background colour. The dialog is
 * stored in activity.scanDialog before the code is checked. A NONE or unknown code therefore still
 * replaces that field, but its dialog is never shown. NONE hands over to
 * ShowNoneStatusDialogRunnable, which replaces scanDialog again with its own dialog. Building
 * views and dialogs means this must run on the UI thread.
 */
package app.qrcode.scan;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;

import app.util.AppConstants;
import covid.enums.HealthStatus;
import covid.enums.Language;
import de.hdodenhof.circleimageview.CircleImageView;
import android.support.v7.app.AlertDialog;

public class ShowHealthStatusRunnable implements Runnable {

  public final ScanQRCodeActivity activity;
  public final QRCodeScannerResultObject result;

  public ShowHealthStatusRunnable(ScanQRCodeActivity activity,
      QRCodeScannerResultObject result) {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public void run() {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_health_status, null);
    builder.setView(dialogView);
    // scanDialog is shared by every scan dialog runnable, so the latest one created is what the
    // activity holds.
    activity.scanDialog = builder.create();
    TextView tvStatus = dialogView.findViewById(R.id.tvStatus);
    CircleImageView imgStatus = dialogView.findViewById(R.id.imgStatus);
    LinearLayout llDialog = dialogView.findViewById(R.id.llDialog);

    // Any language other than Vietnamese falls back to the English text.
    if(AppConstants.language.equals(Language.VIETNAM.code))
      tvStatus.setText(result.getTinhTrang());
    else
      tvStatus.setText(result.getTinhTrangEn());

    // The codes are compared in order, and the first match sets the icon and colour.
    int status = result.getStatus();
    if (status == HealthStatus.KHOE.code) {
      imgStatus.setImageResource(R.drawable.ic_khoe_v2);
      llDialog.setBackgroundColor(activity.getResources().getColor(R.color.color_status_khoe));
    } else if (status == HealthStatus.KHONGKHOE.code) {
      imgStatus.setImageResource(R.drawable.ic_khongkhoe_v2);
      llDialog.setBackgroundColor(activity.getResources().getColor(R.color.color_status_kokhoe));
    } else if (status == HealthStatus.YEUTONGUYCO.code) {
      imgStatus.setImageResource(R.drawable.ic_yeutonguyco_v2);
      llDialog.setBackgroundColor(activity.getResources().getColor(R.color.color_status_yeutonguyco));
    } else if (status == HealthStatus.F1.code) {
      imgStatus.setImageResource(R.drawable.ic_f1_v2);
      llDialog.setBackgroundColor(activity.getResources().getColor(R.color.color_status_f1));
    } else if (status == HealthStatus.F0.code) {
      imgStatus.setImageResource(R.drawable.ic_f0_v2);
      llDialog.setBackgroundColor(activity.getResources().getColor(R.color.color_status_f0));
    } else if (status == HealthStatus.OTHER.code) {
      imgStatus.setImageResource(R.drawable.ic_other_v3);
      llDialog.setBackgroundColor(activity.getResources().getColor(R.color.color_status_other));
    } else if (status == HealthStatus.NONE.code) {
      try {
        // Run from the UI thread, this shows the none-status dialog immediately, and it overwrites
        // scanDialog.
        activity.runOnUiThread(new ShowNoneStatusDialogRunnable(activity));
      } catch (Exception e) {
        e.printStackTrace();
      }
      return;
    } else {
      // An unknown status code shows nothing.
      return;
    }
    activity.scanDialog.show();
  }
}
