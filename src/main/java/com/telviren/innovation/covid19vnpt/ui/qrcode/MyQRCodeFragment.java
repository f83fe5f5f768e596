/*
 * Shows the user's QR profile screen. updateUserInfo fills in the name, the gender and age, and a
 * masked phone number from the stored user, then calls generateQRCode. generateQRCode serializes a
 * ProfileQRCode to JSON, encrypts it with Triple DES and keeps the hex result in qrCodeContent. It
 * then posts a QR bitmap to the UI through QRCodeDisplayTask. Three broadcast receivers react to
 * connectivity changes and to the register and cancel broadcasts: they toggle the register button,
 * or fetch a QR code once a network appears. Setup is paired by lifecycle: onCreate and onDestroy
 * handle two receivers, while onCreateView and onDestroyView handle view binding, EventBus and the
 * cancel receiver. Camera and location permission, requested with code 9, leads to openQRScanner.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.ProfileQRCode;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.CategoryClickEvent;
import com.telviren.innovation.covid19vnpt.model.param.GetQRCodeParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.category.ScanQRCodeActivity;
import com.telviren.innovation.ncovi.R;

import app.base.BaseFragment;

import android.support.v7.app.AlertDialog;

import covid.enums.Language;
import app.qrcode.callbacks.CameraLocationPermissions;
import app.qrcode.callbacks.LocationSettingsListener;
import app.qrcode.callbacks.CancelDialogListener;
import app.qrcode.callbacks.QRCodeDisplayTask;
import app.qrcode.callbacks.QRCodeFetchTask;
import app.qrcode.callbacks.RefreshQRClickableSpan;
import app.util.AppConstants;
import app.util.StringUtils;
import app.model.gson.NCoviApiUtils;
import permissions.dispatcher.PermissionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQRCodeFragment extends BaseFragment {

    @BindView(R.id.tvFullName)
    public TextView tvFullName;
    @BindView(R.id.tvGenderAndAge)
    public TextView tvGenderAndAge;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvTimeGenerateQRCode)
    public TextView tvTimeGenerateQRCode;
    @BindView(R.id.imgQRCode)
    public ImageView imgQRCode;
    /**
     * Set by ButterKnife.bind in onCreateView and released once in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Starts non-null, but updateUserInfo replaces it with NCoviApiUtils.getUser, which may return
     * null. generateQRCode then does nothing.
     */
    public UserDTO userDTO = new UserDTO();
    public ProfileQRCode profileQRCode;
    /**
     * Hex ciphertext written by generateQRCode and sent as the id when the QR image is tapped;
     * empty until the first successful encryption.
     */
    public String qrCodeContent = "";
    @BindView(R.id.tvHieuLuc)
    public TextView tvHieuLuc;
    @BindView(R.id.btnRegister)
    public TextView btnRegister;
    public SpannableString hieuLucSpannable;
    public String hieuLucText;
    public ClickableSpan hieuLucClickSpan;

    /**
     * Registered in onCreate for connectivity and Wi-Fi state broadcasts, and unregistered in
     * onDestroy.
     */
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Codes: 0 means no or another network type, 1 means Wi-Fi, 2 means mobile. Other
            // network types stay 0 and never trigger a fetch.
            int connectionStatus = 0;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    connectionStatus = 1;
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    connectionStatus = 2;
                }
            }
            int status = 0;
            if (connectionStatus == 1) {
                status = 1; // wifi connection
            } else if (connectionStatus == 2) {
                status = 2; //mobile data connection
            }
            // Wi-Fi state broadcasts are also delivered to this receiver, but only the
            // connectivity action can start a fetch.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                if (status == 2 || status == 1) {
                    // once connected, fetch the QR code if neither stored value is set
                    if (StringUtils.isEmpty(AppConstants.qrCode) && StringUtils.isEmpty(AppConstants.qrToken)) {
                        fetchQRCode(MyQRCodeFragment.this);
                    }
                }
            }
        }
    };

    /**
     * This receiver is registered in onCreate and outlives the view, so btnRegister can be null
     * after unbind. The catch absorbs the resulting exception.
     */
    public BroadcastReceiver registerSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (NCoviApiUtils.isModeDiemKiemDich(getActivity())) {
                    btnRegister.setVisibility(View.GONE);
                } else {
                    btnRegister.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Same visibility rule as registerSuccessReceiver, but registered with the view in
     * onCreateView and removed in onDestroyView.
     */
    public BroadcastReceiver cancelSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (!NCoviApiUtils.isModeDiemKiemDich(getActivity())) {
                    btnRegister.setVisibility(View.VISIBLE);
                } else {
                    btnRegister.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a request for AppConstants.phoneNumber and runs QRCodeFetchTask on a new thread. It
     * returns at once; any result reaches the fragment through the task.
     */
    public static void fetchQRCode(MyQRCodeFragment fragment) {
        GetQRCodeParam param = new GetQRCodeParam();
        param.setPhoneNumber(AppConstants.phoneNumber);

        final Thread qrCodeFetchThread = new Thread(new QRCodeFetchTask(fragment, param));
        qrCodeFetchThread.start();
    }

    /**
     * Sets the register button's visibility before anything else, then fills the profile views. It
     * always finishes by calling generateQRCode, even when no user is stored.
     */
    public final void updateUserInfo() {
        if (NCoviApiUtils.isModeDiemKiemDich(getActivity())) {
            btnRegister.setVisibility(View.GONE);
        } else {
            btnRegister.setVisibility(View.VISIBLE);
        }
        userDTO = NCoviApiUtils.getUser(getActivity());
        if (userDTO != null) {
            int age = 0;
            if (!StringUtils.isEmpty(userDTO.getBirthday())) {
                String mDate = userDTO.getBirthday();
                // Birthdays must be dd/MM/yyyy; an unparseable value only prints the error and
                // leaves age at 0.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try {
                    date = formatter.parse(mDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null) {
                    Calendar dob = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();

                    dob.setTime(date);

                    int year = dob.get(Calendar.YEAR);
                    int month = dob.get(Calendar.MONTH);
                    int day = dob.get(Calendar.DAY_OF_MONTH);

                    dob.set(year, month, day);

                    // Age is the difference in years, less one if this year's birthday has not
                    // come yet. For example, someone born in year Y at month index 7, day 15, seen
                    // at month index 2 of year Y+34, gets 34 - 1 = 33. Calendar months are
                    // zero-based on both sides.
                    age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
                    if (today.get(Calendar.MONTH) < month
                            || (today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
                        age--;
                    }
                }
            }

            if (!StringUtils.isEmpty(userDTO.getFull_name())) {
                tvFullName.setText(userDTO.getFull_name());
            }

            if (!StringUtils.isEmpty(userDTO.getGender())) {
                // Only "Nam" or "Male" select the male text; any other non-empty value gets the
                // female text, which has no comma after it.
                if (userDTO.getGender().equals("Nam") || userDTO.getGender().equals("Male")) {
                    tvGenderAndAge.setText(getString(R.string.male) + ", " + age + " " + getString(R.string.age));
                } else {
                    tvGenderAndAge.setText(getString(R.string.female) + " " + age + " " + getString(R.string.age));
                }
            }

            // mask the middle digits of the phone number
            String phoneNumber = userDTO.getPhone_number();
            // Characters at indices 3 to 6 become four stars, so "0123456789" shows as
            // "012****789". The number must be non-null and at least 7 characters long, or this
            // line throws.
            StringBuilder result = new StringBuilder(phoneNumber);
            result.replace(3, 7, "****");
            tvPhone.setText(result.toString());
        }

        generateQRCode();
    }

    /**
     * Does nothing when userDTO is null. All failures in encryption or bitmap creation are printed
     * and swallowed, leaving the previous qrCodeContent in place.
     */
    public void generateQRCode() {
        if (userDTO != null) {
            profileQRCode = new ProfileQRCode();
            profileQRCode.setDeviceId(AppConstants.deviceId);
            profileQRCode.setPhoneNumber(userDTO.getPhone_number());
            profileQRCode.setFullname(AppConstants.fullName);
            Date d = new Date();// Today's date
            long timestamp = d.getTime();
            // Milliseconds divided down to whole seconds; the same seconds value is stored in the
            // profile and passed to QRCodeDisplayTask.
            timestamp = timestamp / 1000;

            profileQRCode.setTimestamp(String.valueOf(timestamp));

            Gson gson = new Gson();
            String jsonProfileQRCode = gson.toJson(profileQRCode);
            try {
                // encrypt with secret key
                byte[] arrayBytes = AppConstants.secretKey.getBytes("utf-8");
                // The key is always exactly 24 bytes, as Triple DES expects. Arrays.copyOf
                // truncates longer UTF-8 key bytes and pads shorter ones with zero bytes.
                byte[] digestOfPassword = Arrays.copyOf(arrayBytes, 24);
                SecretKey key = new SecretKeySpec(digestOfPassword, "DESede");
                // With ECB and PKCS5 padding, the output is the input rounded up to the next
                // multiple of 8 bytes. For example, 100 bytes of JSON give 104 bytes, which is 208
                // hex characters.
                Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] plainTextBytes = jsonProfileQRCode.getBytes("utf-8");
                byte[] buf = cipher.doFinal(plainTextBytes);
                // Two lowercase hex characters per ciphertext byte.
                char[] hexChars = Hex.encodeHex(buf);
                qrCodeContent = new String(hexChars);
                String qrContent = String.format(getString(R.string.qr_code_template), qrCodeContent);

                //generate QRCode and display to UI
                final Bitmap bitmap = RetrofitHelper.createQrCodeBitmap(getActivity(), AppConstants.qrCode, 500);
                getActivity().runOnUiThread(new QRCodeDisplayTask(this, bitmap, timestamp));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside taps. Its positive button opens
     * this app's system details page, where the user can grant the permissions; its negative
     * button only closes it.
     */
    public final void showGoToSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.alert_setting_permission_camera_n_location);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.goto_settings_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog can outlive the fragment's attachment, so a tap after detaching
                    // does nothing.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    getActivity().startActivity(intent);
                }
            });
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These two receivers live from onCreate to onDestroy, independent of the view, and the
     * networkReceiver can trigger fetchQRCode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            getActivity().registerReceiver(registerSuccessReceiver, new IntentFilter("com.ncovi.REGISTER_SUCCESS_DIEM_KIEM_DICH"));
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            getActivity().registerReceiver(networkReceiver, filter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code, container, false);
        // Binding must come before updateUserInfo and the span setup, which write to the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // The subscriber is sticky, so registering here delivers any last posted
        // CategoryClickEvent at once.
        EventBus.getDefault().register(this);
        if (getActivity() != null) {
            getActivity().registerReceiver(cancelSuccessReceiver, new IntentFilter("com.ncovi.CANCEL_SUCCESS_DIEM_KIEM_DICH"));
        }
        updateUserInfo();
        try {
            // The clickable range is cut from the layout's existing text for the current language.
            // If the marker letter is missing, indexOf gives -1, setSpan throws and the catch
            // leaves plain text.
            hieuLucText = tvHieuLuc.getText().toString();
            if (!StringUtils.isEmpty(hieuLucText)) {
                // make the link part of the validity text clickable, depending on the language
                hieuLucSpannable = new SpannableString(hieuLucText);
                hieuLucClickSpan = new RefreshQRClickableSpan(this);
                if (AppConstants.language.equals(Language.VIETNAM.code)) {
                    // Vietnamese: from the first "T" through the last "R" inclusive. English: from
                    // the first "C" to two characters past the last "d". Any other language gets
                    // no span.
                    hieuLucSpannable.setSpan(hieuLucClickSpan, hieuLucText.indexOf("T"), hieuLucText.lastIndexOf("R") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (AppConstants.language.equals(Language.ENGLISH.code)) {
                    hieuLucSpannable.setSpan(hieuLucClickSpan, hieuLucText.indexOf("C"), hieuLucText.lastIndexOf("d") + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvHieuLuc.setText(hieuLucSpannable);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                tvHieuLuc.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Unregisters only the two receivers registered in onCreate; the cancel receiver is handled in
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(registerSuccessReceiver);
            getActivity().unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9 is the request code used by the scan button handler.
        if (requestCode == 9) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                openQRScanner();
            } else {
                // When denied with no rationale due, the settings dialog is shown; when a
                // rationale is still due, the denial is left as is.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, CameraLocationPermissions.permissions)) {
                    showGoToSettingsDialog();
                }
            }
        }
    }

    /**
     * The scanner opens only when location is on. Otherwise a dialog offers location settings
     * through LocationSettingsListener, or cancels through CancelDialogListener.
     */
    public void openQRScanner() {
        try {
            if (getActivity() == null) {
                return;
            }
            if (StringUtils.isLocationEnabled(getActivity())) {
                Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                startActivity(intent);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.gps_enable_warning);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.yes_btn, new LocationSettingsListener(this));
                builder.setNegativeButton(R.string.cancel_btn, new CancelDialogListener(this));
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments Bundle is empty; the fragment reads its data from stored user state instead.
     */
    public static MyQRCodeFragment newInstance() {
        Bundle args = new Bundle();
        MyQRCodeFragment fragment = new MyQRCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the inherited progressDialog once and reuses it on later calls, so repeated taps
     * show the same spinner rather than stacking new dialogs.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), 2);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }


    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClick(CategoryClickEvent event) {
        // Only events flagged as updates refresh the profile and regenerate the QR code.
        if (event.isUpdate()) {
            updateUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops sticky or new events from reaching updateUserInfo after the
        // views are cleared by unbind. unbind throws if it is called twice.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
        if (getActivity() != null) {
            getActivity().unregisterReceiver(cancelSuccessReceiver);
        }
    }
}
