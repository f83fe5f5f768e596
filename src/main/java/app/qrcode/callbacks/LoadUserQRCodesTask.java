/*
 * Background task that fetches the user's QR code list, stores it on the activity and hands it to
 * the adapter on the UI thread.
 */
package app.qrcode.callbacks;

import com.telviren.innovation.covid19vnpt.ui.qrcode.ListQRCodeUserActivity;

import app.model.gson.NCoviApiUtils;

public class LoadUserQRCodesTask implements Runnable {

    public final ListQRCodeUserActivity activity;

    public LoadUserQRCodesTask(ListQRCodeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // This fetch blocks. If it throws, qrCodeList keeps its prior value and the catch path
            // still hides the loading indicator.
            activity.qrCodeList = NCoviApiUtils.getUserQRCodeList();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                    activity.adapter.setItems(activity.qrCodeList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideLoading();
                }
            });
        }
    }
}
