/*
 * Posts a scanned code to the server and passes the result to ScanQRCodeActivity.postScanResult.
 * Exceptions are printed, and nothing is passed on.
 */
package app.qrcode.scan;

import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;

import app.model.gson.NCoviApiUtils;

public class SaveQrScanResultRunnable implements Runnable {
  public final ScanQRCodeActivity activity;
  public final QRCodeCheckParam param;

  public SaveQrScanResultRunnable(ScanQRCodeActivity scanQRCodeActivity, QRCodeCheckParam param) {
    this.activity = scanQRCodeActivity;
    this.param = param;
  }

  @Override public void run() {
    try {
      QRCodeScannerResultObject result = NCoviApiUtils.postStatusFromQRCode2(activity, param);
      // A null response becomes an empty result object, so postScanResult receives a non-null
      // value.
      if (result == null) {
        result = new QRCodeScannerResultObject();
      }
      ScanQRCodeActivity.postScanResult(activity, result);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
