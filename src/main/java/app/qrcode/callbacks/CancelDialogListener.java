/*
 * Dialog button handler that cancels the dialog it belongs to; the fragment passed to the
 * constructor is not used.
 */
package app.qrcode.callbacks;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.qrcode.MyQRCodeFragment;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(MyQRCodeFragment myQRCodeFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
