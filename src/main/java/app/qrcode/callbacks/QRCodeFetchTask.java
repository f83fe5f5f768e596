/*
 * Requests the user's QR code with the given parameters through NCoviApiUtils.getUserQRCode2. Only
 * a response with both a non-empty code and a non-empty token is stored in AppConstants, and then
 * the fragment is asked to generate the image. Any other response leaves the globals and the
 * display unchanged.
 */
package app.qrcode.callbacks;

import com.telviren.innovation.covid19vnpt.model.param.GetQRCodeParam;
import com.telviren.innovation.covid19vnpt.model.response.UserQRCode;
import com.telviren.innovation.covid19vnpt.ui.qrcode.MyQRCodeFragment;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

public class QRCodeFetchTask implements Runnable {
    public final MyQRCodeFragment fragment;
    public final GetQRCodeParam param;

    public QRCodeFetchTask(MyQRCodeFragment f, GetQRCodeParam p) {
        fragment = f;
        param = p;
    }

    @Override
    public void run() {
        UserQRCode userQRCode = NCoviApiUtils.getUserQRCode2(fragment.getActivity(), param);
        if (userQRCode != null && !StringUtils.isNullOrEmpty(userQRCode.getQrcode()) && !StringUtils.isNullOrEmpty(userQRCode.getToken())) {
            AppConstants.qrCode = userQRCode.getQrcode();
            AppConstants.qrToken = userQRCode.getToken();
            fragment.generateQRCode();
        }
    }
}
