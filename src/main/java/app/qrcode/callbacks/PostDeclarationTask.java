/*
 * Sends a declaration form to the server on a background thread and then updates the UI with the
 * result. The call counts as successful only if the HTTP response succeeded, has a body, carries
 * the expected message code and has its success flag set. Any exception or other throwable leaves
 * the result false. On success it records a local history entry dated from the activity's
 * declaration time, shows a toast and closes the activity. Otherwise it shows a failure toast and
 * the form stays open.
 */
package app.qrcode.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.dto.HistoryKiemDichObject;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinKhaiBaoKiemDichParam;
import com.telviren.innovation.covid19vnpt.model.response.BaseResponseNcoviObject;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.qrcode.KhaiBaoKiemDichActivity;
import com.telviren.innovation.ncovi.R;

import app.util.StringUtils;
import app.model.gson.NCoviApiUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PostDeclarationTask implements Runnable {

    public final KhaiBaoKiemDichActivity activity;
    public final ThongTinKhaiBaoKiemDichParam param;

    public PostDeclarationTask(KhaiBaoKiemDichActivity activity, ThongTinKhaiBaoKiemDichParam param) {
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void run() {
        boolean ok = false;

        try {
            // execute() blocks until the response arrives, so this task must not run on the main
            // thread.
            Call<BaseResponseNcoviObject> call = RetrofitHelper.createNcoviServices(activity).postThongTinKhaiBao(param);
            Response<BaseResponseNcoviObject> res = call.execute();

            // the service reports success with this message code and the success flag
            if (res != null && res.isSuccessful() && res.body() != null) {
                if (res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000")) {
                    if (res.body().isSuccess()) {
                        ok = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            // other throwables are swallowed as well; the result stays false
        } finally {
            // Logged from finally, so the outcome is recorded whether the call succeeded, failed
            // or threw.
            Log.d("NCoviAPIUtils", "result postThongTinKhaiBao: " + ok);
        }

        // Copied into an effectively final local because the anonymous runnable cannot capture ok,
        // which is reassigned above.
        boolean finalOk = ok;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Loading is hidden before branching, so both outcomes remove the indicator.
                    activity.hideLoading();
                    if (finalOk) {
                        // post thong tin khai bao ok
                        HistoryKiemDichObject historyKiemDichObject = new HistoryKiemDichObject();
                        historyKiemDichObject.setTime(StringUtils.toTimestamp(activity.thoiGianKhaiBao));

                        // The entry's phone and name depend on who declared. For the DIEMKIEMDICH
                        // declarant type the declared person's details are used; otherwise the
                        // checker's details are used.
                        if (activity.nguoiKhai == KhaiBaoKiemDichActivity.DeclarantType.DIEMKIEMDICH.value) {
                            historyKiemDichObject.setPhone(param.getPhone_number());
                            historyKiemDichObject.setName(param.getFull_name());
                        } else {
                            historyKiemDichObject.setPhone(param.getChecker_phone_number());
                            historyKiemDichObject.setName(param.getChecker_full_name());
                        }

                        historyKiemDichObject.setNhietDo(param.getNhiet_do());
                        historyKiemDichObject.setSot(param.isSot());
                        historyKiemDichObject.setHo(param.isHo());
                        historyKiemDichObject.setKhoTho(param.isKho_tho());
                        historyKiemDichObject.setDauHieuKhac(param.isDau_hieu_khac());

                        // The entry is keyed by the date string of the same declaration time that
                        // set its timestamp above.
                        NCoviApiUtils.addHistoryScanKiemDich(activity, historyKiemDichObject, StringUtils.toDateString(activity.thoiGianKhaiBao));

                        Toast.makeText(activity, R.string.thong_tin_khai_bao_kiem_dich_success, Toast.LENGTH_LONG).show();
                        // The activity closes only on success, so after a failure the filled form
                        // stays available for another attempt.
                        activity.finish();
                    } else {
                        // post thong tin khai bao loi
                        Toast.makeText(activity, R.string.thong_tin_khai_bao_kiem_dich_fail, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
