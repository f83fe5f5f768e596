/*
 * Dismisses the fragment's livenessFailDialog. The field is read when the click happens, so it
 * acts on whichever dialog the fragment holds at that moment.
 */
package app.scan.supervision;

import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DangKyKhuonMatFragment;

public class DismissFaceDialogListener implements View.OnClickListener {
    public final DangKyKhuonMatFragment fragment;
    public DismissFaceDialogListener(DangKyKhuonMatFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.livenessFailDialog.dismiss();
    }
}
