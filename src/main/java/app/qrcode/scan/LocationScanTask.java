/*
 * Submits a scanned location code and records the outcome. run() calls
 * NCoviApiUtils.postStatusFromQRCode2 on the calling thread and then posts a UI runnable. A
 * non-null result opens LocationResultDialog, a null one opens ShowNoNcoviDialogRunnable, and both
 * add a history entry. If the call throws, the catch path restores the loading state and camera
 * and shows the no-result dialog, but writes no history.
 */
package app.qrcode.scan;

import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;

import java.util.Date;

import app.util.StringUtils;
import app.model.gson.NCoviApiUtils;
import covid.enums.HealthStatus;

public class LocationScanTask implements Runnable {
    public final ScanQRCodeActivity activity;
    public final QRCodeCheckParam param;

    public LocationScanTask(ScanQRCodeActivity activity, QRCodeCheckParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            // A null return is handled as a failed scan, through the else branch below, not
            // through the catch.
            QRCodeScannerResultObject result = NCoviApiUtils.postStatusFromQRCode2(activity, param);
            activity.runOnUiThread(new Runnable() {
                final QRCodeScannerResultObject result1 = result;
                public void run() {
                    activity.hideLoading();
                    activity.mScannerView.resumeCameraPreview(activity);

                    Date date = new Date();
                    String key_date = StringUtils.formatDate(date);
                    HistoryQRCodeObject history = new HistoryQRCodeObject();
                    history.setTime(StringUtils.formatTime(date));

                    if (!StringUtils.isNullOrEmpty(param.getId()))
                        history.setPhone_number(param.getId().substring(11));

                    if (result1 != null) {
                        try {
                            // Already on the UI thread, so this runs immediately and the dialog
                            // appears before the history write below.
                            activity.runOnUiThread(new LocationResultDialog(activity, result1));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        history.setStatus(HealthStatus.NONE.code);
                        history.setTextStatus("Quét địa điểm thành công");
                        history.setTextStatusEn("Location scan successfully");
                    } else {
                        try {
                            activity.runOnUiThread(new ShowNoNcoviDialogRunnable(activity));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        history.setStatus(HealthStatus.NONE.code);
                        history.setTextStatus("Quét địa điểm không thành công");
                        history.setTextStatusEn("Location scan failed");
                    }
                    history.setFull_name("Địa điểm");
                    history.setFull_name_en("Location");

                    NCoviApiUtils.addHistoryScan(activity, history, key_date);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // hideLoading and resumeCameraPreview are repeated here so the loading indicator is
            // cleared and scanning can continue after a failed request.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.hideLoading();
                    activity.mScannerView.resumeCameraPreview(activity);
                    activity.runOnUiThread(new ShowNoNcoviDialogRunnable(activity));
                }
            });
        }
    }
}
