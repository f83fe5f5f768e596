/*
 * Checks a scanned declaration code with the server, then records the scan in history and opens
 * the declaration page in a web view. The blocking check runs directly in run(). The history
 * entry, the web view launch and finishing the scanner are posted to the UI thread. If the check
 * throws, only the stack trace is printed: loading is not hidden and nothing is saved.
 */
package app.qrcode.scan;

import android.content.Intent;

import com.telviren.innovation.covid19vnpt.activity.WebViewActivity;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;

import java.util.Date;

import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;
import covid.enums.HealthStatus;

public class SaveMedicalDeclarationRunnable implements Runnable {
    public final ScanQRCodeActivity activity;
    public final QRCodeCheckParam param;

    public SaveMedicalDeclarationRunnable(final ScanQRCodeActivity activity, final QRCodeCheckParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            final boolean state = NCoviApiUtils.checkQRCodeStatus(activity, param);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                    Date date = new Date();
                    String dateTime = StringUtils.formatDate(date);
                    HistoryQRCodeObject historyQRCode = new HistoryQRCodeObject();
                    historyQRCode.setTime(StringUtils.formatTime(date));
                    // The id must be at least 13 characters long for substring(13) to succeed.
                    if (!StringUtils.isEmpty(param.getId())) {
                        // substring(13) drops as many characters as "BLUEZONEKBYT_" has (13). For
                        // an id with that prefix, the phone field and the URL uuid below are
                        // therefore the same text.
                        historyQRCode.setPhone_number(param.getId().substring(13));
                    }
                    // Both outcomes store the NONE status code; only the message text differs.
                    if (state) {
                        historyQRCode.setStatus(HealthStatus.NONE.code);
                        historyQRCode.setTextStatus("Quét QR Code thành công");
                        historyQRCode.setTextStatusEn("Scan successfully");
                    } else {
                        historyQRCode.setStatus(HealthStatus.NONE.code);
                        historyQRCode.setTextStatus("Quét QR Code không thành công");
                        historyQRCode.setTextStatusEn("Scan failed");
                    }
                    historyQRCode.setFull_name("Khai báo y tế");
                    historyQRCode.setFull_name_en("Medical declaration from Bluezone");
                    NCoviApiUtils.addHistoryScan(activity, historyQRCode, dateTime);
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("KEY_TITLE", activity.getResources().getString(R.string.webview_title_khaibaoyte_bluezone));
                    // replace removes every occurrence of "BLUEZONEKBYT_", not just a leading one.
                    // The remainder is appended to the URL without encoding.
                    intent.putExtra("KEY_URL", "https://khaiyte.bluezone.gov.vn/hien-thi-to-khai?uuid=" + param.getId().replace("BLUEZONEKBYT_", ""));
                    activity.startActivity(intent);
                    // Finishing the scanner means pressing back from the web view does not return
                    // to it.
                    activity.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
