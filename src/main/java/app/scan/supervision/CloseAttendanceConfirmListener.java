/*
 * Click listener that dismisses the AlertDialog given at construction. The activity argument is
 * not stored, and the clicked view is ignored.
 */
package app.scan.supervision;

import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DiemDanhActivty;

import android.support.v7.app.AlertDialog;

public class CloseAttendanceConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public CloseAttendanceConfirmListener(DiemDanhActivty activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
