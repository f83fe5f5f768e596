/*
 * Button handler that cancels the dialog it belongs to; cancel, unlike dismiss, also fires the
 * dialog's cancel listener if one is set. The button index is ignored.
 */
package app.history.callpermission;

import android.content.DialogInterface;

import com.telviren.innovation.covid19vnpt.ui.category.history.HistoryScanQRCodeActivity;
import com.telviren.innovation.covid19vnpt.ui.qrcode.history.MyHistoryScanQRCodeFragment;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(HistoryScanQRCodeActivity activity) {

    }

    public DialogCancelListener(MyHistoryScanQRCodeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
