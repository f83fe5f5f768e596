/*
 * Posts a scanned code to the server and turns the answer into a health status dialog plus a
 * history entry. The network call runs directly in run(). The rest is posted to the UI thread:
 * hide loading, resume the preview, show the status, then save the entry. Any exception from the
 * call or from posting is only printed, which leaves loading visible.
 */
package app.qrcode.scan;

import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;

import java.util.Date;

import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;
import covid.enums.QrCodeType;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ProcessScanResultRunnable implements Runnable {
    public final ScanQRCodeActivity activity;
    public final QRCodeCheckParam param;

    public ProcessScanResultRunnable(final ScanQRCodeActivity activity, final QRCodeCheckParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            QRCodeScannerResultObject postResult = NCoviApiUtils.postStatusFromQRCode2(activity, param);
            // A null response becomes an empty result object, so the profile can still be attached
            // and the rest of the flow runs.
            if (postResult == null) {
                postResult = new QRCodeScannerResultObject();
            }
            // The scanning activity's profile is attached to the result. The history entry below
            // uses it for codes without the QRBO prefix.
            postResult.setProfileQRCode(activity.profile);
            final QRCodeScannerResultObject result = postResult;
            activity.runOnUiThread(new Runnable() {
                @Override public void run() {
                    activity.hideLoading();
                    // hand the scanner back to the activity and resume its preview
                    ZXingScannerView mScannerView = activity.mScannerView;
                    mScannerView.resumeCameraPreview(activity);
                    if (result != null) {
                        try {
                            // This already runs on the UI thread, so the status runnable executes
                            // at once. It picks the dialog from the result's status code.
                            activity.runOnUiThread(new ShowHealthStatusRunnable(activity, result));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        try {
                            activity.runOnUiThread(new ShowNoneStatusDialogRunnable(activity));
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    if (result != null) {
                        Date date = new Date();
                        String dateTime = StringUtils.formatDate(date);
                        HistoryQRCodeObject historyQRCode = new HistoryQRCodeObject();
                        historyQRCode.setTime(StringUtils.formatTime(date));
                        historyQRCode.setStatus(result.getStatus());
                        // Status texts are copied only when both languages are present. Otherwise
                        // the entry keeps no text at all.
                        if (!StringUtils.isEmpty(result.getTinhTrang()) && !StringUtils.isEmpty(result.getTinhTrangEn())) {
                            historyQRCode.setTextStatus(result.getTinhTrang());
                            historyQRCode.setTextStatusEn(result.getTinhTrangEn());
                        }
                        // contains, not startsWith, is used here, so the QRBO prefix anywhere in
                        // the id selects the server-returned name and phone. param.getId() must be
                        // non-null at this point.
                        if (param != null && param.getId().contains(QrCodeType.QRBO.prefix)) {
                            if (!StringUtils.isEmpty(result.getPhone_number()) && !StringUtils.isEmpty(result.getFull_name())) {
                                historyQRCode.setPhone_number(result.getPhone_number());
                                historyQRCode.setFull_name(result.getFull_name());
                                // The server gives one name, and it is stored for both languages.
                                historyQRCode.setFull_name_en(result.getFull_name());
                            }
                        } else {
                            // For other codes, the name and phone come from the profile attached
                            // above, when one is present.
                            if (result.getProfileQRCode() != null) {
                                historyQRCode.setPhone_number(result.getProfileQRCode().getPhoneNumber());
                                historyQRCode.setFull_name(result.getProfileQRCode().getFullname());
                                historyQRCode.setFull_name_en(result.getProfileQRCode().getFullname());
                            }
                        }
                        NCoviApiUtils.addHistoryScan(activity, historyQRCode, dateTime);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
