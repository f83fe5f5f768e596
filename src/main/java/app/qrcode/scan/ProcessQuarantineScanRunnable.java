/*
 * Checks a scanned checkpoint or declaration code with the server and records the outcome. The
 * blocking check runs directly in run(), and all view work is posted with runOnUiThread. On the UI
 * side it hides loading and resumes the camera preview. It then fills a history entry whose
 * id-derived phone and labels depend on the code's prefix, shows the result dialog, and saves the
 * entry. If the check throws, the screen is only restored: no dialog is shown and no history entry
 * is saved.
 */
package app.qrcode.scan;

import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;

import java.util.Date;

import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;
import covid.enums.HealthStatus;
import covid.enums.QrCodeType;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ProcessQuarantineScanRunnable implements Runnable {
    public final ScanQRCodeActivity activity;
    public final QRCodeCheckParam param;

    public ProcessQuarantineScanRunnable(ScanQRCodeActivity activity, QRCodeCheckParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            // If this throws, the loading indicator is hidden and the scanner resumed without a result.
            final boolean state = NCoviApiUtils.checkQRCodeStatus(activity, param);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                    // hand the scanner back to the activity and resume its preview
                    ZXingScannerView mScannerView = activity.mScannerView;
                    mScannerView.resumeCameraPreview(activity);
                    Date date = new Date();
                    // dateTime and the entry's time come from the same Date, so the saved key and
                    // the displayed time agree.
                    String dateTime = StringUtils.formatDate(date);
                    HistoryQRCodeObject historyQRCode = new HistoryQRCodeObject();
                    historyQRCode.setTime(StringUtils.formatTime(date));
                    // Chooses the declaration wording in the result dialog. It becomes true only
                    // when the declaration prefix matches.
                    boolean MedicalDeclaration = false;
                    // substring(4) drops the first four characters of the id. For example, a
                    // four-character prefix followed by 0912345678 stores 0912345678 as the phone.
                    if (!StringUtils.isEmpty(param.getId()) && param.getId().startsWith(QrCodeType.VHD.prefix)) {
                        historyQRCode.setPhone_number(param.getId().substring(4));
                        historyQRCode.setStatus(HealthStatus.NONE.code);
                        if (state) {
                            historyQRCode.setTextStatus("Quét điểm kiểm soát thành công");
                            historyQRCode.setTextStatusEn("Quarantine Checkpoints scan successfully");
                        } else {
                            historyQRCode.setTextStatus("Quét điểm kiểm soát không thành công");
                            historyQRCode.setTextStatusEn("Quarantine Checkpoints scan failed");
                        }
                        historyQRCode.setFull_name("Điểm kiểm soát");
                        historyQRCode.setFull_name_en("Quarantine Checkpoints");
                    }
                    // The two prefix checks are not exclusive. An id starting with both prefixes
                    // ends up with this block's values, because this block runs second and
                    // overwrites. substring(8) drops eight characters.
                    if (!StringUtils.isEmpty(param.getId()) && param.getId().startsWith(QrCodeType.VHDTKYT.prefix)) {
                        historyQRCode.setPhone_number(param.getId().substring(8));
                        historyQRCode.setStatus(HealthStatus.NONE.code);
                        if (state) {
                            historyQRCode.setTextStatus("Quét tờ khai y tế thành công");
                            historyQRCode.setTextStatusEn("Medical declaration scan successfully");
                        } else {
                            historyQRCode.setTextStatus("Quét tờ khai y tế không thành công");
                            historyQRCode.setTextStatusEn("Medical declaration scan failed");
                        }
                        historyQRCode.setFull_name("Tờ khai y tế");
                        historyQRCode.setFull_name_en("Medical declaration");
                        MedicalDeclaration = true;
                    }
                    try {
                        // This code already runs on the UI thread, so runOnUiThread runs the
                        // dialog runnable at once. The dialog is therefore shown before the
                        // history entry is saved.
                        activity.runOnUiThread(new ShowScanResultDialogRunnable(activity, state, true, MedicalDeclaration));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // An id matching neither prefix is still saved, with only its time filled in.
                    NCoviApiUtils.addHistoryScan(activity, historyQRCode, dateTime);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                    activity.mScannerView.resumeCameraPreview(activity);
                }
            });
        }
    }
}
