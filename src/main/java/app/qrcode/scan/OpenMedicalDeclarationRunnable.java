/*
 * Turns a scan result into the start of a declaration screen. It hides the loading indicator and
 * packs extras into the intent: the result's status text in the current language, its status code,
 * the user's name and phone, a personal declarant type, and the scanned profile's name and phone.
 * It then starts the declaration activity and finishes the scanner. Any exception is only printed,
 * and the scanner stays open.
 */
package app.qrcode.scan;

import android.content.Intent;

import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.covid19vnpt.ui.qrcode.KhaiBaoKiemDichActivity;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import covid.enums.Language;

public class OpenMedicalDeclarationRunnable implements Runnable {
    public final ScanQRCodeActivity activity;
  public final QRCodeScannerResultObject result;

  public OpenMedicalDeclarationRunnable(ScanQRCodeActivity activity,
      QRCodeScannerResultObject result) {
    this.activity = activity;
    this.result = result;
  }

    @Override
    public void run() {
        try {
            activity.hideLoading();
            Intent intent = new Intent(activity, KhaiBaoKiemDichActivity.class);
            String tinhTrang;
            // Only the Vietnamese and English codes set KEY_TINH_TRANG_CONTENT. Any other language
            // leaves that extra absent.
            if (AppConstants.language.equals(Language.VIETNAM.code)) {
                tinhTrang = result.getTinhTrang();
                intent.putExtra("KEY_TINH_TRANG_CONTENT", tinhTrang);
            } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
                tinhTrang = result.getTinhTrangEn();
                intent.putExtra("KEY_TINH_TRANG_CONTENT", tinhTrang);
            }

            intent.putExtra("KEY_TINH_TRANG_STATUS", result.getStatus());
            intent.putExtra("KEY_NAME_CA_NHAN", AppConstants.fullName);
            intent.putExtra("KEY_PHONE_NUMBER_CA_NHAN", NCoviApiUtils.getPhoneNumber(activity));
            intent.putExtra("KEY_NGUOI_KHAI", KhaiBaoKiemDichActivity.DeclarantType.CANHAN.value);
            // activity.profile must be set before this runs. If it is null, the call throws, the
            // catch below prints it, and no activity is started.
            intent.putExtra("KEY_NAME_DIEM_KIEM_DICH", activity.profile.getFullname());
            intent.putExtra("KEY_PHONE_DIEM_KIEM_DICH", activity.profile.getPhoneNumber());
            activity.startActivity(intent);
            // Finishing after startActivity removes the scanner, so pressing back from the
            // declaration screen does not return to it.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
