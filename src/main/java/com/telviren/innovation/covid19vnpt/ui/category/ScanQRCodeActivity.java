/*
 * Turns camera QR scans into server check requests. handleResult sorts the scanned text by its
 * content, then either rejects it with a retry dialog or builds an id tagged with a QrCodeType
 * prefix. handleScanResult checks network and location and fills a QRCodeCheckParam, fetching
 * coordinates first if none are cached. sendCheckRequest then starts a background task chosen by
 * that prefix. Results come back to the UI thread through postScanResult. The two DESede helpers
 * share one key derivation, so decodeProfile can read the hex text that buildEncodedProfile
 * produces.
 */
package com.telviren.innovation.covid19vnpt.ui.category;

import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.BluezoneQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.dto.ProfileQRCode;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import com.google.zxing.Result;
import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import covid.enums.DeclarationType;
import covid.enums.QrCodeType;
import covid.location.LocationFinder;
import app.qrcode.scan.HealthInsuranceScanTask;
import app.qrcode.scan.LocationScanTask;
import app.qrcode.scan.OpenMedicalDeclarationRunnable;
import app.qrcode.scan.ProcessQuarantineScanRunnable;
import app.qrcode.scan.ProcessScanResultRunnable;
import app.qrcode.scan.SaveMedicalDeclarationRunnable;
import app.qrcode.scan.SaveQrScanResultRunnable;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import org.apache.commons.codec.binary.Hex;

public class ScanQRCodeActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    @BindView(R.id.btnBack)
    public ImageView btnBack;

    @BindView(R.id.viewZxingScanner)
    public ZXingScannerView mScannerView;

    @BindView(R.id.toolbar)
    public LinearLayout toolbar;

    @BindView(R.id.tvDescription)
    public TextView tvDescription;

    public AlertDialog scanDialog;
    /**
     * Holds the raw text of the latest scan; handleResult overwrites it before classifying.
     */
    public String scannedText = "";
    /**
     * "0.0" in either coordinate means no location is known yet, and handleScanResult then asks
     * LocationFinder before sending.
     */
    public String latitude = "0.0";
    public String longitude = "0.0";
    /**
     * Set by decodeProfile from an APP_NCOVI code; sendCheckRequest reads its name, phone and
     * device id only when isPersonal is true.
     */
    public ProfileQRCode profile;
    public boolean isPersonal = false;

    /**
     * Hex text of this device's own encrypted profile, filled in by buildEncodedProfile during
     * initView and sent as the id on the personal path.
     */
    public String encodedProfile = "";


    public static void postScanResult(ScanQRCodeActivity activity, QRCodeScannerResultObject resultObject) {
        // Background tasks call this to switch to the UI thread before opening the declaration
        // screen.
        activity.runOnUiThread(new OpenMedicalDeclarationRunnable(activity, resultObject));
    }

    /**
     * Returns true only if the id decrypts to profile JSON with a non-empty phone number. As side
     * effects it sets profile and isPersonal, which sendCheckRequest reads. Any failure, such as
     * odd-length or wrong hex, a bad key or bad padding, is caught and gives false.
     */
    public final boolean decodeProfile(String qrCodeId) {
        try {
            String key = AppConstants.secretKey;
            String decodedStr;
            if (qrCodeId == null) {
                decodedStr = "";
            } else {
                // The id is the hex form of the DESede-encrypted profile JSON
                int length = qrCodeId.length();
                // Every pair of hex digits becomes one byte; for example "4a0f" gives (4<<4)+10 =
                // 74 and (0<<4)+15 = 15. An odd length makes charAt(i + 1) throw, which the catch
                // turns into false.
                byte[] encrypted = new byte[length / 2];
                for (int i = 0; i < length; i += 2) {
                    encrypted[i / 2] = (byte) ((Character.digit(qrCodeId.charAt(i), 16) << 4)
                            + Character.digit(qrCodeId.charAt(i + 1), 16));
                }
                // DESede needs a 24-byte key, so the key's UTF-8 bytes are cut or padded to that
                // length; buildEncodedProfile derives its key the same way.
                byte[] keyBytes = Arrays.copyOf(key.getBytes("utf-8"), 24);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");
                Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                decodedStr = new String(cipher.doFinal(encrypted), "UTF-8");
            }
            Gson gson = new Gson();
            // A null id leaves empty text here, which Gson turns into a null profile, so the
            // method returns false.
            profile = gson.fromJson(decodedStr, ProfileQRCode.class);
            if (profile != null && !StringUtils.isEmpty(profile.getPhoneNumber())) {
                // Only type "1" marks a personal code; any other or missing type clears the flag,
                // because the field may still hold the previous scan's value.
                if (profile.getType() != null && profile.getType().equals("1")) {
                    isPersonal = true;
                } else {
                    isPersonal = false;
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner_qrcode;
    }

    @Override
    public void initView() {
        try {
            // The camera view is in the same layout as these views; bringing them to the front
            // keeps the toolbar and description drawn above the preview.
            toolbar.bringToFront();
            tvDescription.bringToFront();
            mScannerView.setAspectTolerance(0.5f);
            mScannerView.setAutoFocus(true);
            // Built once here, so the timestamp inside encodedProfile is the time the screen
            // opened, not the time of each scan.
            buildEncodedProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes this device's id, phone number, name and a Unix time in seconds to JSON, encrypts
     * it and stores the hex in encodedProfile. If it fails, encodedProfile keeps its previous
     * value.
     */
    public final void buildEncodedProfile() {
        try {
            ProfileQRCode my_profile = new ProfileQRCode();
            my_profile.setDeviceId(AppConstants.deviceId);
            my_profile.setPhoneNumber(NCoviApiUtils.getPhoneNumber(this));
            my_profile.setFullname(AppConstants.fullName);
            my_profile.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
            Gson gson = new Gson();
            String profileStr = gson.toJson(my_profile);
            // Encrypt the profile JSON with DESede and keep it as hex text
            byte[] keyBytes = Arrays.copyOf(AppConstants.secretKey.getBytes("utf-8"), 24);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            char[] hexChars = Hex.encodeHex(cipher.doFinal(profileStr.getBytes("utf-8")));
            encodedProfile = new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showInvalidDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.qr_code_not_valid);
            builder.setCancelable(false);
            // The scanner delivers no further results after one is handled until
            // resumeCameraPreview is called, so dismissing the dialog restarts scanning.
            builder.setPositiveButton(R.string.try_again, (dialogInterface, i) -> {
                dialogInterface.cancel();
                mScannerView.resumeCameraPreview(ScanQRCodeActivity.this);
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each early return resumes the preview, because otherwise the scanner would stay paused on
     * the rejected code. The location check comes before showLoading, so an aborted scan never
     * shows the loading state.
     */
    public final void handleScanResult(String id) {
        try {
            if (!StringUtils.isNetworkConnected(this)) {
                Toast.makeText(this, R.string.no_connection, Toast.LENGTH_SHORT).show();
                mScannerView.resumeCameraPreview(ScanQRCodeActivity.this);
                return;
            }

            if (!StringUtils.isLocationReady(this)) {
                if (!StringUtils.isGpsEnabled(this)) {
                    Toast.makeText(this, R.string.gps_enable_warning, Toast.LENGTH_SHORT).show();
                }
                mScannerView.resumeCameraPreview(ScanQRCodeActivity.this);
                return;
            }
            showLoading();
            boolean isGetLocation = false;
            QRCodeCheckParam param = new QRCodeCheckParam();
            param.setTimestamp(System.currentTimeMillis() / 1000);
            param.setId(id);
            // The cached coordinates are used only when both are non-empty and neither is "0.0";
            // otherwise this scan waits for a fresh fix.
            if (StringUtils.isEmpty(latitude) || StringUtils.isEmpty(longitude) || latitude.equals("0.0") || longitude.equals("0.0")) {
                isGetLocation = true;
            } else {
                param.setLon(longitude);
                param.setLat(latitude);
            }
            Log.d("ScanQRCodeActivity", "isGetLocation: " + isGetLocation);
            Log.d("ScanQRCodeActivity", latitude + ", " + longitude);
            if (!isGetLocation) {
                sendCheckRequest(param);
            } else {
                LocationFinder.LocationCallback callback = new LocationFinder.LocationCallback() {
                    @Override
                    public void onLocation(Location location) {
                        // A good fix is cached in the fields so later scans skip the lookup. A
                        // null fix sends "0.0" and leaves the cache unset, so the next scan tries
                        // again.
                        if (location != null) {
                            latitude = String.valueOf(location.getLatitude());
                            longitude = String.valueOf(location.getLongitude());
                            param.setLat(latitude);
                            param.setLon(longitude);
                        } else {
                            param.setLat("0.0");
                            param.setLon("0.0");
                        }
                        sendCheckRequest(param);
                    }
                };
                LocationFinder finder = new LocationFinder();
                finder.requestLocation(ScanQRCodeActivity.this, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks a task by the id's prefix and runs it on a new thread, so the network work stays off
     * the UI thread. The personal path ignores param and builds its request from the decoded
     * profile and this device's encodedProfile.
     */
    public final void sendCheckRequest(QRCodeCheckParam param) {
        if (isPersonal) {
            QRCodeCheckParam saveParam = new QRCodeCheckParam();
            saveParam.setFull_name(profile.getFullname());
            saveParam.setPhone_number(profile.getPhoneNumber());
            saveParam.setDevice_id(profile.getDeviceId());
            saveParam.setId(encodedProfile);
            saveParam.setLat(latitude);
            saveParam.setLon(longitude);
            saveParam.setTimestamp(System.currentTimeMillis() / 1000);
            try {
                Thread saveQrResultThread = new Thread(new SaveQrScanResultRunnable(this, saveParam));
                saveQrResultThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no id there is nothing to route, so no task starts.
            if (param == null || StringUtils.isEmpty(param.getId())) {
                return;
            }
            // The prefixes are tested with contains, in this order, and the first match wins; an
            // id with none of them falls through to the same task as QRBO.
            if (param.getId().contains(QrCodeType.VHD.prefix) || param.getId().contains(QrCodeType.VHDTKYT.prefix)) {
                try {
                    Thread thread = new Thread(new ProcessQuarantineScanRunnable(this, param));
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (param.getId().contains(QrCodeType.BHYT.prefix)) {
                try {
                    Thread thread = new Thread(new HealthInsuranceScanTask(this, param));
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (param.getId().contains(QrCodeType.BLUEZONEKBYT.prefix)) {
                try {
                    Thread thread = new Thread(new SaveMedicalDeclarationRunnable(this, param));
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (param.getId().contains(QrCodeType.QRBO.prefix)) {
                try {
                    Thread thread = new Thread(new ProcessScanResultRunnable(this, param));
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (param.getId().contains(QrCodeType.QRLOCATION.prefix)) {
                try {
                    Thread thread = new Thread(new LocationScanTask(this, param));
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Thread thread = new Thread(new ProcessScanResultRunnable(this, param));
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void handleResult(Result rawResult) {

        try {
            // While the scan dialog is showing, new results are dropped and the preview is resumed
            // so the camera keeps running.
            if (scanDialog != null && scanDialog.isShowing()) {
                mScannerView.resumeCameraPreview(ScanQRCodeActivity.this);
                return;
            }

            String qrText = rawResult.getText();
            scannedText = qrText;
            // Reset before every scan so a personal flag left by an earlier APP_NCOVI code cannot
            // send this scan down the personal path.
            isPersonal = false;
            if (StringUtils.isEmpty(qrText)) {
                showInvalidDialog();
                return;
            }
            String formedStr = "";
            // The branches are tested in order and the first match wins, so text that contains
            // both "user|" and "$" is treated as a user code, not as an insurance card.
            if (scannedText.contains("APP_NCOVI: ")) {
                // The text must split into exactly two parts, so "APP_NCOVI: 4a0f" gives the id
                // "4a0f" and any extra space makes it invalid.
                String[] arrStr = scannedText.split(" ");
                if (arrStr == null || arrStr.length != 2) {
                    showInvalidDialog();
                    return;
                }
                if (!decodeProfile(arrStr[1])) {
                    showInvalidDialog();
                    return;
                }
                formedStr = arrStr[1];
            } else if (scannedText.contains("user|")) {
                formedStr = QrCodeType.QRBO.prefix + scannedText;
            } else if (scannedText.contains("location|")) {
                formedStr = QrCodeType.QRLOCATION.prefix + scannedText;
            } else if (scannedText.contains("tokhaiyte.vn")) {
                String decoded = scannedText;
                Uri uri = Uri.parse(decoded);
                String page = uri.getQueryParameter("page");
                String id = "";
                if(!StringUtils.isEmpty(page)) {
                    // page is compared case-insensitively. A personal declaration takes its id
                    // from "id" and gets the VHDTKYT prefix, while a checkpoint takes "groupId"
                    // and gets the VHD prefix.
                    if(page.equalsIgnoreCase(DeclarationType.CA_NHAN.text)) {
                        id = uri.getQueryParameter("id");
                        if (StringUtils.isEmpty(id)) {
                            showInvalidDialog();
                            return;
                        }
                        formedStr = QrCodeType.VHDTKYT.prefix + id;
                    } else if(page.equalsIgnoreCase(DeclarationType.DIEM_KIEM_DICH.text)) {
                        id = uri.getQueryParameter("groupId");
                        if (StringUtils.isEmpty(id)) {
                            showInvalidDialog();
                            return;
                        }
                        formedStr = QrCodeType.VHD.prefix + id;
                    } else {
                        showInvalidDialog();
                        return;
                    }
                } else {
                    showInvalidDialog();
                    return;
                }
            } else if (scannedText.contains("$")) {
                // Health insurance card: fields separated by '|' and ending with '$'
                String[] arrStr = scannedText.split("\\|");
                int arrLen = arrStr.length;
                // Needs at least three fields, a non-empty first field and a last field that trims
                // to "$". For example "123|Name|$" splits into three parts and yields the card
                // number "123".
                if (arrLen <= 2 || StringUtils.isEmpty(arrStr[0]) || StringUtils.isEmpty(arrStr[arrLen - 1]) || !arrStr[arrLen - 1].trim().equals("$")) {
                    showInvalidDialog();
                    return;
                }
                String thebhyt = arrStr[0];
                formedStr = QrCodeType.BHYT.prefix + thebhyt;
            } else if (scannedText.startsWith("https://khaiyte.bluezone.gov.vn/hien-thi-to-khai?uuid=")) {
                // Only the uuid after the fixed page address is kept, behind the BLUEZONEKBYT
                // prefix.
                formedStr = QrCodeType.BLUEZONEKBYT.prefix + scannedText.replace("https://khaiyte.bluezone.gov.vn/hien-thi-to-khai?uuid=", "");
            } else {
                BluezoneQRCodeObject qrCodeObject = null;
                try {
                    Gson gson = new Gson();
                    qrCodeObject = gson.fromJson(scannedText, BluezoneQRCodeObject.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This check runs in finally, so if Gson throws, the catch logs it and the
                    // null object still leads to the invalid dialog and return. A URL that does
                    // not start with the declaration page is also rejected.
                    if (qrCodeObject == null || qrCodeObject.getData() == null || StringUtils.isEmpty(qrCodeObject.getData().getUrl()) || !qrCodeObject.getData().getUrl().startsWith("https://khaiyte.bluezone.gov.vn/hien-thi-to-khai")) {
                        showInvalidDialog();
                        return;
                    } else {
                        formedStr = QrCodeType.BLUEZONEKBYT.prefix + qrCodeObject.getData().getUrl().replace("https://khaiyte.bluezone.gov.vn/hien-thi-to-khai?uuid=", "");
                    }
                }
            }
            handleScanResult(formedStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry that lets background tasks send a new check request through this activity.
     */
    public static void dispatchCheckRequest(ScanQRCodeActivity activity, QRCodeCheckParam param) {
        activity.sendCheckRequest(param);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released while the screen is not visible; onResume starts it again.
        mScannerView.stopCamera();
        restoreBrightness();
    }

    @Override
    public void onResume() {
        super.onResume();
        raiseBrightness();
        // The handler is registered before startCamera so that the first decoded frame reaches
        // handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @OnClick(R.id.btnBack)
    void onBackClicked() {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
