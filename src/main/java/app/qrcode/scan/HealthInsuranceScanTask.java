/*
 * Checks a scanned health insurance code and records the scan in history. run() calls
 * NCoviApiUtils.checkQRCodeStatus on the calling thread. It then posts one runnable to the UI
 * thread, which hides the loading indicator, resumes the camera preview, shows the result dialog
 * and saves a HistoryQRCodeObject under the current date key. A history entry is written for both
 * outcomes.
 */
package app.qrcode.scan;

import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;

import java.util.Date;

import app.util.StringUtils;
import app.model.gson.NCoviApiUtils;
import covid.enums.HealthStatus;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class HealthInsuranceScanTask implements Runnable {
    public final ScanQRCodeActivity activity;
    public final QRCodeCheckParam param;

    public HealthInsuranceScanTask(ScanQRCodeActivity activity, QRCodeCheckParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            // This is a blocking call. If it throws, the UI runnable is never posted, and the
            // outer catch only prints the trace.
            boolean success = NCoviApiUtils.checkQRCodeStatus(activity, param);
            activity.runOnUiThread(new Runnable() {
                final boolean result = success;
                public void run() {
                    activity.hideLoading();
                    // resume the camera preview with the activity as result handler
                    ZXingScannerView scannerView = activity.mScannerView;
                    scannerView.resumeCameraPreview(activity);
                    try {
                        // Activity.runOnUiThread runs the action at once when called from the UI
                        // thread, so the dialog is shown before the history entry below is built.
                        activity.runOnUiThread(new ShowScanResultDialogRunnable(activity, result, false, false));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    Date date = new Date();
                    String key_date = StringUtils.formatDate(date);
                    HistoryQRCodeObject history = new HistoryQRCodeObject();
                    history.setTime(StringUtils.formatTime(date));

                    // Drops the first five characters of the id, so an id of 15 characters keeps
                    // its last 10. An id shorter than five characters makes substring throw here,
                    // inside the UI runnable, where the outer try no longer applies.
                    if (!StringUtils.isNullOrEmpty(param.getId()))
                        history.setPhone_number(param.getId().substring(5));

                    if (result) {
                        history.setStatus(HealthStatus.NONE.code);
                        history.setTextStatus("Quét mã bảo hiểm y tế thành công");
                        history.setTextStatusEn("Health Insurance scan successfully");
                    } else {
                        // The status code is NONE in both branches; only the Vietnamese and
                        // English texts tell success from failure.
                        history.setStatus(HealthStatus.NONE.code);
                        history.setTextStatus("Quét mã bảo hiểm y tế không thành công");
                        history.setTextStatusEn("Health Insurance scan failed");
                    }
                    history.setFull_name("Bảo hiểm y tế");
                    history.setFull_name_en("Health Insurance");

                    NCoviApiUtils.addHistoryScan(activity, history, key_date);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
