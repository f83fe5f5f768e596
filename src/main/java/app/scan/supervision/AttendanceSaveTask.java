/*
 * Applies the outcome of an attendance save to DiemDanhActivty; it touches views, so it must run
 * on the UI thread. On success it marks the current session done for the current date, saves that
 * record, rebuilds the activity's attendance list, and refreshes the adapter and status. On
 * failure it only shows a toast.
 */
package app.scan.supervision;

import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.dto.DiemDanhNgayObject;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DiemDanhActivty;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;
import covid.enums.TaskState;
import covid.enums.TimeOfDay;
import app.util.StringUtils;

public class AttendanceSaveTask implements Runnable {
    public final DiemDanhActivty activity;
    public final boolean success;

    public AttendanceSaveTask(DiemDanhActivty activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public void run() {
        activity.hideLoading();
        if (success) {
            DiemDanhNgayObject diemDanhNgayObject = new DiemDanhNgayObject();
            diemDanhNgayObject.setDate(StringUtils.formatDate(activity.currentDate));
            // sessionType is matched against the three TimeOfDay codes. A value matching none of
            // them leaves every session flag unset, but the object is still saved.
            if (activity.sessionType == TimeOfDay.SANG.code)
                diemDanhNgayObject.setTtSang(TaskState.DONE.code);
            else if (activity.sessionType == TimeOfDay.CHIEU.code)
                diemDanhNgayObject.setTtChieu(TaskState.DONE.code);
            else if (activity.sessionType == TimeOfDay.TOI.code)
                diemDanhNgayObject.setTtToi(TaskState.DONE.code);
            NCoviApiUtils.saveDiemDanh(activity, diemDanhNgayObject, activity.sessionType);

            // clear() empties the old list instance itself, so any other holder of that instance
            // sees it empty. The field is then replaced by the freshly recorded list.
            if (activity.diemDanhList != null)
                activity.diemDanhList.clear();
            activity.diemDanhList = NCoviApiUtils.recordDiemDanh(activity, activity.diemDanhToday, activity.sessionType);
            activity.adapter.setItems(activity.diemDanhList);
            activity.refreshStatus();
        } else
            Toast.makeText(activity, activity.getString(R.string.title_diem_danh_that_bai), Toast.LENGTH_LONG).show();
    }
}
