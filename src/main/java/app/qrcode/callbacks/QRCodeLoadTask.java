/*
 * Runs the same QR code request as QRCodeFetchTask, wrapped in the fragment's loading indicator.
 * showLoading is called before the request and hideLoading after it, whatever the outcome.
 */
package app.qrcode.callbacks;

import com.telviren.innovation.covid19vnpt.model.param.CategoryClickEvent;
import com.telviren.innovation.covid19vnpt.model.param.GetQRCodeParam;
import com.telviren.innovation.covid19vnpt.model.response.UserQRCode;
import com.telviren.innovation.covid19vnpt.ui.qrcode.QRCodeMainFragment;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches the QR code into the globals, then has the personal page redraw it through the update event.
 */
public class QRCodeLoadTask implements Runnable {
    public final QRCodeMainFragment fragment;
    public final GetQRCodeParam param;

    public QRCodeLoadTask(QRCodeMainFragment f, GetQRCodeParam p) {
        fragment = f;
        param = p;
    }

    @Override
    public void run() {
        fragment.showLoading();
        UserQRCode userQRCode = NCoviApiUtils.getUserQRCode2(fragment.getActivity(), param);
        // A response missing either the code or the token posts no event and keeps the previous
        // globals.
        if (userQRCode != null && !StringUtils.isNullOrEmpty(userQRCode.getQrcode()) && !StringUtils.isNullOrEmpty(userQRCode.getToken())) {
            AppConstants.qrCode = userQRCode.getQrcode();
            AppConstants.qrToken = userQRCode.getToken();
            // The same CategoryClickEvent(true) that UpdateProfileTask posts after saving a
            // profile.
            EventBus.getDefault().post(new CategoryClickEvent(true));
        }
        fragment.hideLoading();
    }
}
