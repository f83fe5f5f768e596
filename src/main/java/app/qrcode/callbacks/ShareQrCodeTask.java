/*
 * Posts the user's QR check request on a background thread and opens the share screen with the
 * result. A null server result is replaced by an empty object, and in both cases the fragment's
 * profileQRCode is attached before the object is serialized to JSON. On the UI thread it dismisses
 * the progress dialog and starts the share activity with the JSON as an extra.
 */
package app.qrcode.callbacks;

import android.content.Intent;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.ui.category.ShareActivity;
import com.telviren.innovation.covid19vnpt.ui.qrcode.MyQRCodeFragment;

import app.model.gson.NCoviApiUtils;

public class ShareQrCodeTask implements Runnable {

    public final MyQRCodeFragment fragment;
    public final QRCodeCheckParam param;

    public ShareQrCodeTask(MyQRCodeFragment fragment, QRCodeCheckParam param) {
        this.fragment = fragment;
        this.param = param;
    }

    @Override
    public void run() {
        try {
            // This request blocks, and any exception from it or the later steps is only printed.
            QRCodeScannerResultObject result = NCoviApiUtils.postStatusFromQRCode2(fragment.getActivity(), param);
            if (result == null) {
                result = new QRCodeScannerResultObject();
            }

            result.setProfileQRCode(fragment.profileQRCode);

            // With no activity attached, the result is dropped and nothing is shown.
            if (fragment.getActivity() != null) {
                QRCodeScannerResultObject finalResult = result;
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().runOnUiThread(new DismissProgressTask(fragment));
                        }

                        Intent intent = new Intent(fragment.getActivity(), ShareActivity.class);
                        // The result travels as a JSON string under this key, so the whole object,
                        // including profileQRCode, must serialize with Gson.
                        intent.putExtra("KEY_QR_CODE_OBJECT", new Gson().toJson(finalResult));
                        fragment.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
