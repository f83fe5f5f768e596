/*
 * Shows either an empty page or a QR code panel, depending on whether NCoviApiUtils reports the
 * registered mode. In that mode initView builds a ProfileQRCode from the stored
 * RegisterCheckerParam and serialises it with Gson. It then encrypts the JSON with
 * DESede/ECB/PKCS5Padding, hex-encodes the result, and renders it into qrBitmap. The view binder's
 * click listeners drive the rest: they save the bitmap to the gallery, open the scanner after
 * checking GPS, start the declaration screen from profileQRCode, or confirm cancellation via
 * onExitConfirmed. A broadcast receiver registered in initView re-runs initView after a successful
 * registration, and onDestroy unregisters it and recycles the bitmap.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.ProfileQRCode;
import com.telviren.innovation.covid19vnpt.model.param.RegisterCheckerParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.base.BaseFragment;
import app.model.gson.NCoviApiUtils;
import app.qrcode.callbacks.CancelDialogListener2;
import app.qrcode.callbacks.CancelDiemKiemDichTask;
import app.qrcode.callbacks.LocationSettingsListener2;
import app.main.core.common.qrcode.callbacks.PermissionGroups;

import android.support.v7.app.AlertDialog;

import app.util.AppConstants;
import app.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.apache.commons.codec.binary.Hex;
import permissions.dispatcher.PermissionUtils;

public class DiemKiemDichQRCodeFragment extends BaseFragment {

    /**
     * These public fields are assigned by the binder's FragmentUnbinder and set back to null in
     * its unbind, so they are only valid while bound.
     */
    @BindView(R.id.btnRegisterChecker)
    public TextView btnRegisterChecker;
    @BindView(R.id.tvFullNameDiemKiemDich)
    public TextView tvFullNameDiemKiemDich;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.imgQRCode)
    public ImageView imgQRCode;
    @BindView(R.id.tvExitDiemKiemDich)
    public TextView tvExitDiemKiemDich;
    @BindView(R.id.viewEmpty)
    public LinearLayout viewEmpty;
    @BindView(R.id.viewQRCodeDiemKiemDich)
    public LinearLayout viewQRCodeDiemKiemDich;
    @BindView(R.id.tvLinkExport)
    public TextView tvLinkExport;

    public RegisterCheckerParam checkerParam;
    /**
     * Read by the binder's declaration click to fill the name and phone extras; it stays null
     * unless initView found registration info.
     */
    public ProfileQRCode profileQRCode;
    public String qrContent = "";
    /**
     * Shared by saveQRCodeToGallery and onDestroy; once recycled it is never saved again.
     */
    public Bitmap qrBitmap;

    public static DiemKiemDichQRCodeFragment newInstance() {
        Bundle args = new Bundle();
        DiemKiemDichQRCodeFragment fragment = new DiemKiemDichQRCodeFragment();
        // The arguments Bundle is empty; nothing in the fragment reads arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_diem_kiem_dich_qrcode;
    }

    @Override
    public void initView() {
        if (getActivity() != null) {
            // Registering against the activity pairs with the unregister in onDestroy, which uses
            // the same getActivity guard.
            getActivity().registerReceiver(registerSuccessReceiver, new IntentFilter("com.ncovi.REGISTER_SUCCESS_DIEM_KIEM_DICH"));
        }

        if (NCoviApiUtils.isModeDiemKiemDich(getActivity())) {
            viewEmpty.setVisibility(View.GONE);
            viewQRCodeDiemKiemDich.setVisibility(View.VISIBLE);
            checkerParam = NCoviApiUtils.getInfoDiemKiemDich(getActivity());
            if (checkerParam != null) {
                tvFullNameDiemKiemDich.setText(checkerParam.getTen_to_chuc());
                String phoneNumber = checkerParam.getPhone_number();

                // Hide the middle digits of the phone number
                StringBuilder phoneBuilder = new StringBuilder(phoneNumber);
                // Masks positions 3 to 6, so "0912345678" becomes "091****678". The end index is
                // clamped to the length, so "01234" becomes "012****"; the number must have at
                // least three characters.
                phoneBuilder.replace(3, 7, "****");

                tvPhone.setText(phoneBuilder.toString());
            }

            // Any failure while building or encrypting the payload is caught here, which leaves
            // imgQRCode without an image.
            try {
                if (checkerParam != null) {
                    profileQRCode = new ProfileQRCode();
                    profileQRCode.setFullname(checkerParam.getTen_to_chuc());
                    profileQRCode.setPhoneNumber(checkerParam.getPhone_number());
                    profileQRCode.setDeviceId(AppConstants.deviceId);
                    profileQRCode.setType("1");
                    long timestamp = new Date().getTime() / 1000;
                    profileQRCode.setTimestamp(String.valueOf(timestamp));
                    String dataProfile = new Gson().toJson(profileQRCode);

                    // Encrypt the profile JSON with Triple DES and encode it for the QR code
                    byte[] strKeyBytes = Arrays.copyOf(AppConstants.secretKey.getBytes("utf-8"), 24);
                    SecretKeySpec desKey = new SecretKeySpec(strKeyBytes, "DESede");
                    Cipher desCipher;
                    // With PKCS5 padding and 8-byte blocks, the ciphertext is always a multiple of
                    // 8 bytes; a 100-byte JSON gives 104 bytes.
                    desCipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                    desCipher.init(Cipher.ENCRYPT_MODE, desKey);
                    byte[] enc;
                    enc = desCipher.doFinal(dataProfile.getBytes("utf-8"));

                    // Hex encoding doubles the length, so 104 cipher bytes become 208 lowercase
                    // hex characters.
                    char[] encoded = Hex.encodeHex(enc);

                    qrContent = new String(encoded);
                    // The hex string is inserted into the qr_code_template resource, and that
                    // formatted text is what gets encoded, not the raw hex.
                    String qrResult = String.format(getString(R.string.qr_code_template), qrContent);

                    // The size argument is 500; the resulting bitmap is kept in qrBitmap for later
                    // saving.
                    qrBitmap = RetrofitHelper.createQrCodeBitmap(getActivity(), qrResult, 500);
                    imgQRCode.setImageBitmap(qrBitmap);

                    Calendar requestCalendar = Calendar.getInstance();
                    requestCalendar.setTimeInMillis(timestamp * 1000);

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvExitDiemKiemDich.setText(Html.fromHtml(getString(R.string.text_huy_diem_kiem_dich), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvExitDiemKiemDich.setText(Html.fromHtml(getString(R.string.text_huy_diem_kiem_dich)));
            }

        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            viewQRCodeDiemKiemDich.setVisibility(View.GONE);
        }

        // The export link is built in both modes. Without LinkMovementMethod, the anchor would
        // render but not respond to taps.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvLinkExport.setText(Html.fromHtml("<a href=\"https://portal.example/\">https://portal.example/</a>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvLinkExport.setText(Html.fromHtml("<a href=\"https://portal.example/\">https://portal.example/</a>"));
            }
            tvLinkExport.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the empty page once the checkpoint is cancelled.
     */
    public void clearDiemKiemDich() {
        viewEmpty.setVisibility(View.VISIBLE);
        viewQRCodeDiemKiemDich.setVisibility(View.GONE);
    }

    public void saveQRCodeToGallery() {
        // Nothing is written when the bitmap is missing or already recycled by onDestroy.
        if (qrBitmap == null || qrBitmap.isRecycled())
            return;

        Context context = getActivity();
        Bitmap bitmap = qrBitmap;

        // Writes to an NCOVI folder under the public Pictures directory, creating the folder on
        // first use.
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/NCOVI");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        String fileName = "QR_DiemKiemDich.jpg";

        File file = new File(myDir, fileName);
        // The file name is fixed, so each save replaces the previous image.
        if (file.exists())
            file.delete();
        try {
            // try-with-resources closes the stream before the media scan broadcast below, so the
            // scanner sees the complete JPEG at quality 100.
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }

            // The scan broadcast makes the new file appear in gallery apps without waiting for a
            // full media rescan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Reached only when writing succeeded, because the catch block returns first.
        Toast.makeText(getActivity(), R.string.save_qr_code_kiem_dich_thanh_cong, Toast.LENGTH_SHORT).show();
    }

    public void openScanQRCode() {
        try {
            // With GPS off, a non-cancelable dialog is shown instead, and its listeners get this
            // fragment; the scanner starts only when GPS is already on.
            if (!StringUtils.isGpsEnabled(getActivity())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.gps_enable_warning);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.yes_btn, new LocationSettingsListener2(this));
                builder.setNegativeButton(R.string.cancel_btn, new CancelDialogListener2(this));

                builder.create().show();
                return;
            }

            startActivity(new Intent(getActivity(), DiemKiemDichScanQRActivity.class));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 1 and 2 are the ones the view binder passes to requestPermissions for storage and
        // for camera plus location.
        switch (requestCode) {

            case 1: {
                // Only a full grant of the group retries the action that asked for it.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    saveQRCodeToGallery();
                } else {
                    // After a denial, no rationale to show means the user blocked the request
                    // permanently, so only app settings can grant it now.
                    boolean somePermissionsForeverDenied
                            = !PermissionUtils.shouldShowRequestPermissionRationale(this, PermissionGroups.storagePermissions);
                    if (somePermissionsForeverDenied) {
                        showPermissionSettingsDialog(getString(R.string.alert_setting_permission_external_storage));
                    }
                }

                break;
            }

            case 2: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    openScanQRCode();
                } else {
                    boolean somePermissionsForeverDenied
                            = !PermissionUtils.shouldShowRequestPermissionRationale(this, PermissionGroups.cameraLocationPermissions);
                    if (somePermissionsForeverDenied) {
                        showPermissionSettingsDialog(getString(R.string.alert_setting_permission_camera_n_location));
                    }
                }

                break;
            }

        }

    }


    /**
     * Listens for the registration success broadcast and rebuilds the whole screen through
     * initView, which switches from the empty page to the QR panel.
     */
    public BroadcastReceiver registerSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                initView();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getActivity() != null) {
            getActivity().unregisterReceiver(registerSuccessReceiver);
        }

        // qrBitmap is set to null only when it was recycled here.
        if (qrBitmap != null) {
            if (!qrBitmap.isRecycled()) {
                qrBitmap.recycle();
                qrBitmap = null;
            }
        }
    }

    public void onExitConfirmed(AlertDialog dialog, View view) {
        try {

            // The loading indicator is shown before CancelDiemKiemDichTask runs on its own thread,
            // and the confirm dialog closes right after the thread starts.
            showLoading();
            Thread thread = new Thread(new CancelDiemKiemDichTask(this));
            thread.start();

            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Static so the exit dialog's cancel lambda can call it without holding a fragment reference.
     */
    public static void dismissDialog(AlertDialog dialog, View view) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void showSuccessDialog(DiemKiemDichQRCodeFragment qrCodeFragment, String message) {
        try {
            // Uses the given fragment's context, so it must be called while that fragment is
            // attached.
            AlertDialog.Builder builder = new AlertDialog.Builder(qrCodeFragment.getContext());
            LayoutInflater inflater = LayoutInflater.from(qrCodeFragment.getContext());
            View view = inflater.inflate(R.layout.dialog_success, null);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvContent.setText(message);
            builder.setView(view);
            builder.create().show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used when a permission group is blocked permanently; the positive button opens this app's
     * details page in system settings.
     */
    public final void showPermissionSettingsDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(message);
            builder.setCancelable(false);

            builder.setPositiveButton(R.string.goto_settings_btn, (dialog, which) -> {

                // The fragment may have been detached by the time the button is tapped, so it
                // stops rather than use a null activity.
                if (getActivity() == null)
                    return;

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                getActivity().startActivity(intent);
            });

            builder.setNegativeButton(R.string.cancel_btn, (dialog, which) ->
                    dialog.cancel());

            builder.create().show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
