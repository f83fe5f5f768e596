/*
 * Runnable meant for the UI thread that dismisses the fragment's progress dialog, and does nothing
 * when no dialog was created.
 */
package app.qrcode.callbacks;

import com.telviren.innovation.covid19vnpt.ui.qrcode.MyQRCodeFragment;

public class DismissProgressTask implements Runnable {

    public final MyQRCodeFragment fragment;

    public DismissProgressTask(MyQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
    }
}
