/*
 * Dismisses fragment.dialog as read at click time. QuarantineLocationCallback assigns that field
 * just before showing the dialog this listener is attached to.
 */
package app.scan.supervision;

import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DangKyCachLyFragment;

public class DismissQuarantineDialogListener implements View.OnClickListener {
    public final DangKyCachLyFragment fragment;

    public DismissQuarantineDialogListener(DangKyCachLyFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
