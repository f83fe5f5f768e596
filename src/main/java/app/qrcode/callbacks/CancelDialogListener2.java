/*
 * Dialog button listener whose only action is cancelling the dialog that was clicked, whichever
 * button fired it.
 */
package app.qrcode.callbacks;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichQRCodeFragment;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public CancelDialogListener2(DiemKiemDichQRCodeFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
