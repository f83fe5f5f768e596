/*
 * Shows the result of a DangKyDiemKiemDich registration. The activity's loading view is hidden
 * first. Success opens the success dialog with the register_diem_kiem_dich_success text, and
 * failure shows a short toast.
 */
package app.qrcode.callbacks;

import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.ui.qrcode.DangKyDiemKiemDichActivity;
import com.telviren.innovation.ncovi.R;

public class CheckinRegisterResultTask implements Runnable {

    public final DangKyDiemKiemDichActivity activity;
    public final boolean success;

    public CheckinRegisterResultTask(DangKyDiemKiemDichActivity a, boolean b) {
        activity = a;
        success = b;
    }

    @Override
    public void run() {
        // Hidden in both outcomes, before either message appears.
        activity.hideLoading();
        if (success) {
            DangKyDiemKiemDichActivity.showSuccessDialog(activity, activity.getString(R.string.register_diem_kiem_dich_success));
        } else {
            Toast.makeText(activity, R.string.dang_ky_kiem_dich_that_bại, Toast.LENGTH_SHORT).show();
        }
    }
}
