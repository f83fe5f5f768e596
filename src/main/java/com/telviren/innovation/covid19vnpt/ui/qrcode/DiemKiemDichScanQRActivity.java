/*
 * Activity that scans QR codes with a ZXing camera view and checks each scanned code against a
 * remote API. handleResult accepts two formats: an "APP_NCOVI: " code whose hex payload must
 * decrypt into a profile with a phone number, and a "user|" code that gets the QRBO prefix. Valid
 * ids go to checkScannedId, which builds a QRCodeCheckParam and fetches a location first if none
 * is cached in latitude and longitude. checkQRCode then posts the param on a worker thread and
 * opens KhaiBaoKiemDichActivity with the result. The invalid-code, no-network and null-response
 * paths resume the camera preview so scanning can continue.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.ProfileQRCode;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.model.param.RegisterCheckerParam;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import app.model.gson.NCoviApiUtils;
import app.base.BaseActivity;
import covid.enums.Language;
import covid.enums.QrCodeType;
import covid.location.LocationFinder;
import app.util.AppConstants;
import app.util.StringUtils;

import com.google.zxing.Result;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;


import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class DiemKiemDichScanQRActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.viewZxingScanner)
    public ZXingScannerView mScannerView;

    @BindView(R.id.btnBack)
    public ImageView btnBack;


    @BindView(R.id.toolbar)
    public LinearLayout toolbar;


    @BindView(R.id.tvDescription)
    public TextView tvDescription;

    /**
     * Set by parseEncryptedProfile and read in checkQRCode for the name and phone when the code is
     * not a QRBO code.
     */
    public ProfileQRCode profile;
    public String scannedText = "";

    /**
     * "0.0" doubles as "no location yet"; checkScannedId replaces these with the first fix it
     * gets, so later scans in the same activity reuse that position.
     */
    public String latitude = "0.0", longitude = "0.0";

    /**
     * Returns true only when decryption and JSON parsing both succeed and the profile has a
     * non-empty phone number; any exception, including a bad hex string or a padding failure, is
     * caught and yields false. As a side effect, profile is overwritten with the parse result,
     * possibly null.
     */
    public final boolean parseEncryptedProfile(String encryptedProfile) {
        try {
            String decryptedProfile;
            if (encryptedProfile == null) {
                decryptedProfile = "";
            } else {
                // Hex string to bytes, then 3DES decryption with the app key padded to 24 bytes
                int length = encryptedProfile.length();
                // Two hex characters per byte; for an odd length, charAt(i + 1) on the last pair
                // throws and the method returns false.
                byte[] encrypted = new byte[length / 2];
                for (int i = 0; i < length; i += 2) {
                    // Example: "4a" gives (4 << 4) + 10 = 74. Character.digit returns -1 for a
                    // non-hex character, which yields a wrong byte rather than an exception.
                    encrypted[i / 2] = (byte) ((Character.digit(encryptedProfile.charAt(i), 16) << 4) + Character.digit(encryptedProfile.charAt(i + 1), 16));
                }
                // Arrays.copyOf pads with zero bytes or truncates so the key is exactly 24 bytes,
                // the length DESede expects.
                byte[] keyBytes = Arrays.copyOf(AppConstants.secretKey.getBytes("utf-8"), 24);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");
                Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                decryptedProfile = new String(cipher.doFinal(encrypted), "UTF-8");
            }
            Gson gson = new Gson();
            // Gson returns null for an empty string, so a null input ends in the false branch.
            profile = gson.fromJson(decryptedProfile, ProfileQRCode.class);
            if (profile != null && !StringUtils.isEmpty(profile.getPhoneNumber())) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void initView() {
        try {
            // Moves both views to the top of their parents' drawing order so the camera preview
            // does not cover them.
            toolbar.bringToFront();
            tvDescription.bringToFront();
            // Lets the library accept camera preview sizes whose aspect ratio differs from the
            // view's by up to this amount.
            mScannerView.setAspectTolerance(0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showInvalidQrDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.qr_code_not_valid);
            // Not cancelable, so the only way out is the button, which is also what restarts the
            // preview.
            builder.setCancelable(false);
            // After delivering a result, ZXingScannerView stops decoding until resumeCameraPreview
            // is called, so without this the camera would stay frozen.
            builder.setPositiveButton(R.string.try_again, (DialogInterface.OnClickListener) (dialog, i) -> {
                dialog.cancel();
                // resume scanning
                mScannerView.resumeCameraPreview(DiemKiemDichScanQRActivity.this);
            });
            builder.create().show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without network the preview resumes and nothing is sent. Otherwise it shows the loading
     * indicator, which checkQRCode hides once the request returns.
     */
    public final void checkScannedId(String id) {
        if (!StringUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            // resume scanning
            mScannerView.resumeCameraPreview(this);
            return;
        }
        showLoading();
        // Gọi API kiểm tra
        QRCodeCheckParam param = new QRCodeCheckParam();
        // The checkpoint's stored registration supplies the checker name and phone; if none is
        // stored, those fields stay unset.
        RegisterCheckerParam profile = NCoviApiUtils.getInfoDiemKiemDich(DiemKiemDichScanQRActivity.this);
        if (profile != null) {
            param.setFull_name(profile.getTen_to_chuc());
            param.setPhone_number(profile.getPhone_number());
        }
        // Seconds since the epoch, not milliseconds.
        param.setTimestamp(System.currentTimeMillis() / 1000);
        param.setId(id);
        param.setKiem_dich(1); //kiem tra
        boolean isGetLocation = false;
        // Coordinates are sent directly only when both are non-empty and neither is the "0.0"
        // placeholder; otherwise isGetLocation triggers a fresh lookup.
        if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude) && !latitude.equals("0.0") && !longitude.equals("0.0")) {
            param.setLon(longitude);
            param.setLat(latitude);
        } else {
            isGetLocation = true;
        }
        Log.d("DiemKiemDichScan", "isGetLocation: " + isGetLocation);
        Log.d("DiemKiemDichScan", latitude + ", " + longitude);

        if (!isGetLocation) {
            checkQRCode(param);
        } else {
            // The callback sends the request once the location arrives. A null location sends
            // "0.0" for both and leaves the cached fields unchanged, so the next scan asks again.
            LocationFinder.LocationCallback locationCallback = new LocationFinder.LocationCallback() {
                @Override
                public void onLocation(Location location) {
                    if (location != null) {
                        latitude = String.valueOf(location.getLatitude());
                        longitude = String.valueOf(location.getLongitude());
                        param.setLat(latitude);
                        param.setLon(longitude);
                    } else {
                        param.setLat("0.0");
                        param.setLon("0.0");
                    }
                    checkQRCode(param);
                }
            };
            new LocationFinder().requestLocation(DiemKiemDichScanQRActivity.this, locationCallback);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner_qrcode;
    }

    /**
     * Called by the scanner for each decoded code. The paths that show the dialog or call
     * checkScannedId lead to resuming the preview or to leaving the screen.
     */
    @Override
    public void handleResult(Result rawResult) {
        try {
            scannedText = rawResult.getText();
            String id = "";
            if (!StringUtils.isEmpty(scannedText)) {
                if (scannedText.contains("APP_NCOVI: ")) {
                    // Example: "APP_NCOVI: ABCD" splits into "APP_NCOVI:" and "ABCD", and that
                    // second part is both the encrypted profile and the id sent to the API. Any
                    // further space makes the length differ from 2 and the code is rejected.
                    String[] encoded = scannedText.split(" ");
                    if (encoded != null && encoded.length == 2) {
                        id = encoded[1];
                        boolean isEncryptedSuccess = parseEncryptedProfile(id);
                        if (isEncryptedSuccess) {
                            checkScannedId(id);
                        } else {
                            showInvalidQrDialog();
                        }
                    } else {
                        showInvalidQrDialog();
                    }
                } else if (scannedText.contains("user|")) {
                    // The prefix marks the id so checkQRCode can later tell this type apart with a
                    // contains check.
                    id = QrCodeType.QRBO.prefix + "" + scannedText;
                    // check code QRBO
                    checkScannedId(id);
                } else {
                    showInvalidQrDialog();
                }
            } else {
                showInvalidQrDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera while paused; restoreBrightness undoes the raise done in onResume.
        mScannerView.stopCamera();
        restoreBrightness();
    }

    @Override
    public void onResume() {
        super.onResume();
        raiseBrightness();
        // Registers this activity to receive decoded results, then starts the camera.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    /**
     * Runs the API call on a new thread because postStatusFromQRCode2 returns its result
     * synchronously. The result is handled through runOnUiThread because that code touches views
     * and starts activities.
     */
    public final void checkQRCode(QRCodeCheckParam param) {
        boolean isQrBOVNPT = false;
        // Detects a QRBO code by the prefix added in handleResult. The flag is copied into
        // finalIsQrBOVNPT because the lambda can only capture effectively final locals.
        if (param != null && param.getId().contains(QrCodeType.QRBO.prefix)) {
            isQrBOVNPT = true;
        }
        boolean finalIsQrBOVNPT = isQrBOVNPT;
        new Thread(() -> {
            try {
                QRCodeScannerResultObject object = NCoviApiUtils.postStatusFromQRCode2(DiemKiemDichScanQRActivity.this, param);
                runOnUiThread(() -> {
                    hideLoading();
                    // Null is treated as a failure: the toast is shown, scanning resumes, and the
                    // second check below skips the success path.
                    if (object == null) {
                        Toast.makeText(DiemKiemDichScanQRActivity.this, R.string.error_occur_try_again, Toast.LENGTH_SHORT).show();
                        // resume scanning
                        mScannerView.resumeCameraPreview(this);
                    }

                    if (object != null) {
                        try {
                            String tinh_trang = null;
                            Intent successIntent = new Intent(DiemKiemDichScanQRActivity.this, KhaiBaoKiemDichActivity.class);
                            // The status text follows the app language; for a language other than
                            // Vietnamese or English, no KEY_TINH_TRANG_CONTENT extra is added.
                            if (AppConstants.language.equals(Language.VIETNAM.code)) {
                                tinh_trang = object.getTinhTrang();
                                successIntent.putExtra("KEY_TINH_TRANG_CONTENT", tinh_trang);
                            } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
                                tinh_trang = object.getTinhTrangEn();
                                successIntent.putExtra("KEY_TINH_TRANG_CONTENT", tinh_trang);
                            }
                            successIntent.putExtra("KEY_TINH_TRANG_STATUS", object.getStatus());
                            // QRBO codes take the person's name and phone from the API response,
                            // since no profile is decrypted for them; encrypted codes use the
                            // profile set by parseEncryptedProfile.
                            if (finalIsQrBOVNPT) {
                                successIntent.putExtra("KEY_NAME_CA_NHAN", object.getFull_name());
                                successIntent.putExtra("KEY_PHONE_NUMBER_CA_NHAN", object.getPhone_number());
                            } else {
                                successIntent.putExtra("KEY_NAME_CA_NHAN", profile.getFullname());
                                successIntent.putExtra("KEY_PHONE_NUMBER_CA_NHAN", profile.getPhoneNumber());
                            }
                            RegisterCheckerParam info = NCoviApiUtils.getInfoDiemKiemDich(DiemKiemDichScanQRActivity.this);
                            if (info != null) {
                                successIntent.putExtra("KEY_NAME_DIEM_KIEM_DICH", info.getTen_to_chuc());
                                successIntent.putExtra("KEY_PHONE_DIEM_KIEM_DICH", info.getPhone_number());
                            }
                            successIntent.putExtra("KEY_NGUOI_KHAI", KhaiBaoKiemDichActivity.DeclarantType.DIEMKIEMDICH.value);
                            // The scanner finishes after launching the result screen, so pressing
                            // back there does not return to the scanner.
                            startActivity(successIntent);
                            DiemKiemDichScanQRActivity.this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

    }

}
