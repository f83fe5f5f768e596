package app.scan.supervision;

import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DiemDanhActivty;

import d.b.h.a.g_2;

/**
 * Only dismisses the given dialog; the activity argument is ignored.
 */
public class CloseAttendanceConfirmListener implements View.OnClickListener {
    public final g_2 dialog;
    public CloseAttendanceConfirmListener(DiemDanhActivty activity, g_2 dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
