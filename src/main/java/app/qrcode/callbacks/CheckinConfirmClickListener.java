/*
 * Runs when the success dialog of DangKyDiemKiemDichActivity is confirmed. It closes the dialog
 * and turns on the mode stored through saveModeDiemKiemDich. It caches the activity's
 * registerParam as JSON under KEY_INFO_DIEM_KIEM_DICH in the CacheUser preferences. It then
 * broadcasts the com.ncovi.REGISTER_SUCCESS_DIEM_KIEM_DICH action and finishes the activity.
 */
package app.qrcode.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.param.RegisterCheckerParam;
import com.telviren.innovation.covid19vnpt.ui.qrcode.DangKyDiemKiemDichActivity;

import app.model.gson.NCoviApiUtils;

public class CheckinConfirmClickListener implements View.OnClickListener {

    public final DangKyDiemKiemDichActivity activity;

    public CheckinConfirmClickListener(DangKyDiemKiemDichActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
        NCoviApiUtils.saveModeDiemKiemDich(activity, true);
        RegisterCheckerParam registerParam = activity.registerParam;
        SharedPreferences preferences = activity.getSharedPreferences("CacheUser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        // Gson turns a null registerParam into the string "null" rather than failing.
        String info = gson.toJson(registerParam);
        editor.putString("KEY_INFO_DIEM_KIEM_DICH", info);
        editor.apply();
        editor.commit();
        Intent i = new Intent("com.ncovi.REGISTER_SUCCESS_DIEM_KIEM_DICH");
        activity.sendBroadcast(i);
        activity.finish();
    }
}
