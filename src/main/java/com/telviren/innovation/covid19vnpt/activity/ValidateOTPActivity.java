/*
 * Runs the six-box OTP entry screen. onCreate binds the views, gathers them into otpEditTexts,
 * loads the stored user, records the device id, starts a three-minute countdown that keeps the
 * resend link disabled, and shows the masked phone number. OtpTextWatcher and dispatchKeyEvent
 * steer typing across the boxes, moving focus forward on a digit and backward from an empty box.
 * verifyOtp and loadUserInfo make blocking requests and post their results through runOnUiThread,
 * with showProgress and dismissProgress around the wait. A loaded profile is copied into userInfo,
 * saved, and followed by a switch to InformationOwnerActivity; back navigation asks for
 * confirmation before returning to LoginActivity.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.OTPParam;
import com.telviren.innovation.covid19vnpt.model.param.ProfileInfoParam;
import com.telviren.innovation.covid19vnpt.model.response.UserResponse;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AppCompatActivity;

import app.ui.callback.OtpVerifiedTask;
import app.util.AppConstants;
import app.util.AuthCallback;
import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Its view fields are public because the binder writes and clears them directly.
 */
public class ValidateOTPActivity extends AppCompatActivity {

    @BindView(R.id.mOtp1Et)
    public EditText mOtp1Et;

    @BindView(R.id.mOtp2Et)
    public EditText mOtp2Et;

    @BindView(R.id.mOtp3Et)
    public EditText mOtp3Et;

    @BindView(R.id.mOtp4Et)
    public EditText mOtp4Et;

    @BindView(R.id.mOtp5Et)
    public EditText mOtp5Et;

    @BindView(R.id.mOtp6Et)
    public EditText mOtp6Et;

    @BindView(R.id.tvReOTP)
    public TextView tvReOTP;

    @BindView(R.id.tvPhoneNumberOtp)
    public TextView tvPhoneNumberOtp;

    @BindView(R.id.tvTimeCount)
    public TextView tvTimeCount;

    /**
     * Holds the same six views as mOtp1Et to mOtp6Et, at indexes 0 to 5 in display order;
     * dispatchKeyEvent and findFocusedOtpIndex rely on that order.
     */
    public EditText otpEditTexts[];

    /**
     * Filled by the send handler from the six boxes just before the verify request.
     */
    public String otpCode =  "";

    public ProgressDialog progressDialog;

    /**
     * Replaced in onCreate by the stored user; the code that reads it checks for null.
     */
    public UserDTO userInfo = new UserDTO();
    /**
     * Counts 180 000 ms in 1 000 ms ticks, i.e. three minutes; it is built with the activity,
     * started only in onCreate and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(180 * 1000, 1000) {

        public void onTick(long millisUntilFinished) {
            // Minutes and seconds are padded to two digits, e.g. 125 000 ms left gives 2 and 5,
            // shown as "02:05".
            String phut = new DecimalFormat("00").format((millisUntilFinished / 60000) % 60);
            String giay = new DecimalFormat("00").format((millisUntilFinished / 1000) % 60);
            String timeRemain = phut + ":" + giay;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every tick disables the resend link again, so it stays off for the whole
                    // countdown.
                    tvReOTP.setEnabled(false);
                    tvReOTP.setTextColor(getResources().getColor(R.color.text_disable));
                    tvTimeCount.setVisibility(View.VISIBLE);
                    tvTimeCount.setText(String.format(getResources().getString(R.string.otp_time_remain), timeRemain));
                }
            });


        }

        public void onFinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the finish re-enables resend; the label is set to 00:00 and then
                    // hidden.
                    tvReOTP.setEnabled(true);
                    tvReOTP.setTextColor(getResources().getColor(R.color.colorPrimary));
                    tvTimeCount.setText(String.format(getResources().getString(R.string.otp_time_remain), "00:00"));
                    tvTimeCount.setVisibility(View.INVISIBLE);
                }
            });
        }
    };

    // Triple DES encryption of the text, returned in the encoder's character form; "" on failure
    public final String encryptDes(String toByteArray) {
        String encrypted = "";
        try {

            // The secret's UTF-8 bytes are cut or zero-padded to exactly 24, the key length used
            // for DESede here.
            final byte[] keyBytes = Arrays.copyOf(AppConstants.secretKey.getBytes("utf-8"), 24);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DESede");

            // ECB with PKCS5 padding makes the output the next multiple of 8 bytes above the input
            // length, e.g. 6 bytes become 8 and 8 bytes become 16.
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] plainTextBytes = toByteArray.getBytes("utf-8");

            byte[] buf = cipher.doFinal(plainTextBytes);
            // Each cipher byte becomes two lowercase hex characters, so an 8-byte result gives 16
            // characters.
            char[] encodedChars = org.apache.commons.codec.binary.Hex.encodeHex(buf);
            encrypted = new String(encodedChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }


    /**
     * One instance is attached to each box in onCreate; view tells afterTextChanged which box
     * changed.
     */
    public class OtpTextWatcher implements TextWatcher {
        public View view;

        public OtpTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // One character moves focus to the next box and an emptied box moves it to the
            // previous one; the first box only moves forward and the last only moves back.
            switch (view.getId()) {

                case R.id.mOtp1Et:
                    if (text.length() == 1)
                        mOtp2Et.requestFocus();
                    break;
                case R.id.mOtp2Et:
                    if (text.length() == 1)
                        mOtp3Et.requestFocus();
                    else if (text.length() == 0)
                        mOtp1Et.requestFocus();
                    break;
                case R.id.mOtp3Et:
                    if (text.length() == 1)
                        mOtp4Et.requestFocus();
                    else if (text.length() == 0)
                        mOtp2Et.requestFocus();
                    break;
                case R.id.mOtp4Et:
                    if (text.length() == 1)
                        mOtp5Et.requestFocus();
                    else if (text.length() == 0)
                        mOtp3Et.requestFocus();
                    break;

                case R.id.mOtp5Et:
                    if (text.length() == 1)
                        mOtp6Et.requestFocus();
                    else if (text.length() == 0)
                        mOtp4Et.requestFocus();
                    break;

                case R.id.mOtp6Et:
                    if (text.length() == 0) {
                        mOtp5Et.requestFocus();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only digit keys and delete are handled here; every other key goes straight to the
        // default dispatch.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_DEL:

                // For these keys only the down event does work; the up event falls through to the
                // return true below and is consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DEL:
                            int index = findFocusedOtpIndex();

                            // Delete with no OTP box focused is consumed and does nothing.
                            if (index == 123) {
                                return true;
                            }

                            // A box with text lets delete through to remove its character; an
                            // empty box instead moves focus back one, except for the first box,
                            // and the key is consumed.
                            if (!otpEditTexts[index].getText().toString().trim().equals("")) {
                                return super.dispatchKeyEvent(event);
                            } else {
                                if (index != 0) {
                                    otpEditTexts[index - 1].requestFocus();
                                }
                            }

                            return true;
                        case KeyEvent.KEYCODE_1:
                        case KeyEvent.KEYCODE_2:
                        case KeyEvent.KEYCODE_3:
                        case KeyEvent.KEYCODE_4:
                        case KeyEvent.KEYCODE_5:
                        case KeyEvent.KEYCODE_6:
                        case KeyEvent.KEYCODE_7:
                        case KeyEvent.KEYCODE_8:
                        case KeyEvent.KEYCODE_9:
                        case KeyEvent.KEYCODE_0:

                            int index1 = findFocusedOtpIndex();

                            // A digit typed while no box has focus is dispatched normally.
                            if (index1 == 123) {
                                return super.dispatchKeyEvent(event);
                            }

                            // An empty box takes the digit itself; a filled box first passes focus
                            // to the next one, unless it is the last, and the event is then
                            // dispatched with focus already moved.
                            if (otpEditTexts[index1].getText().toString().trim().equals("")) {
                                return super.dispatchKeyEvent(event);
                            } else {
                                if (index1 != 5) {
                                    otpEditTexts[index1 + 1].requestFocus();
                                }
                                return super.dispatchKeyEvent(event);
                            }
                    }

                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Called by the resend handler: empties all six boxes, then puts focus and the soft keyboard
     * on the first one.
     */
    public final void clearOtpFields() {
        mOtp1Et.setText("");
        mOtp2Et.setText("");
        mOtp3Et.setText("");
        mOtp4Et.setText("");
        mOtp5Et.setText("");
        mOtp6Et.setText("");

        try {
            // Showing the keyboard is best effort: a failure is only logged.
            mOtp1Et.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mOtp1Et, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_otp);
        // Binding must follow setContentView so the views exist to be found.
        ButterKnife.bind(this);
        // Filled with findViewById after binding, so each slot holds the same view as the matching
        // mOtp1Et to mOtp6Et field.
        otpEditTexts = new EditText[6];
        otpEditTexts[0] = (EditText) findViewById(R.id.mOtp1Et);
        otpEditTexts[1] = (EditText) findViewById(R.id.mOtp2Et);
        otpEditTexts[2] = (EditText) findViewById(R.id.mOtp3Et);
        otpEditTexts[3] = (EditText) findViewById(R.id.mOtp4Et);
        otpEditTexts[4] = (EditText) findViewById(R.id.mOtp5Et);
        otpEditTexts[5] = (EditText) findViewById(R.id.mOtp6Et);

        try {
            mOtp1Et.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mOtp1Et, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The stored user may be absent; the checks below and in the click handlers allow for a
        // null result.
        userInfo = NCoviApiUtils.getUser(this);
        // Stored globally with an "Android" prefix; the send handler copies it into OTPParam.
        AppConstants.deviceId = "Android" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            countDownTimer.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each watcher is given its own box so afterTextChanged knows which one changed.
        mOtp1Et.addTextChangedListener(new OtpTextWatcher(mOtp1Et));
        mOtp2Et.addTextChangedListener(new OtpTextWatcher(mOtp2Et));
        mOtp3Et.addTextChangedListener(new OtpTextWatcher(mOtp3Et));
        mOtp4Et.addTextChangedListener(new OtpTextWatcher(mOtp4Et));
        mOtp5Et.addTextChangedListener(new OtpTextWatcher(mOtp5Et));
        mOtp6Et.addTextChangedListener(new OtpTextWatcher(mOtp6Et));


        // Only a non-empty number is shown, with characters 3 to 6 masked, e.g. "0912345678"
        // becomes "091xxxx678"; for a shorter number the mask runs to its end.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getPhone_number())) {
            String phoneNumber = userInfo.getPhone_number();
            StringBuilder builder = new StringBuilder(phoneNumber);
            builder.replace(3, 7, "xxxx");
            tvPhoneNumberOtp.setText(String.format(getResources().getString(R.string.title_info), builder.toString()));
        }
    }

    // Returns 123 when none of the OTP fields has focus
    public final int findFocusedOtpIndex() {
        // Scans in box order and returns the first focused index, 0 to 5.
        for (int i = 0; i < otpEditTexts.length; i++) {
            if (otpEditTexts[i].hasFocus()) {
                return i;
            }
        }

        return 123;
    }

    /**
     * Runs on the thread started by the send handler; an exception is passed to OtpVerifiedTask as
     * a failed check, so the UI still receives a result.
     */
    public void verifyOtp(OTPParam param) {
        try {
            boolean isSuccess = NCoviApiUtils.postOTP2(ValidateOTPActivity.this, param);
            runOnUiThread(new OtpVerifiedTask(ValidateOTPActivity.this, isSuccess));
        } catch (Exception ex) {
            ex.printStackTrace();
            runOnUiThread(new OtpVerifiedTask(ValidateOTPActivity.this, false));
        }
    }

    // The phone as it was typed at login: the "+" that login put before a number starting with
    // "84" is taken off again, e.g. "+84912345678" gives "84912345678".
    public String formatPhoneNumber(String phone) {
        // Only one leading "+" is removed; any other text is returned unchanged.
        return phone.startsWith("+") ? phone.substring(1) : phone;
    }

    /**
     * Makes a blocking profile request; every UI step goes through runOnUiThread, so it can run
     * off the main thread.
     */
    public void loadUserInfo(ProfileInfoParam param) {
        UserResponse response;
        try {
            // Any exception dismisses the dialog, shows the failure toast and ends the method; an
            // Error does the same and is then rethrown.
            response = NCoviApiUtils.postProfileInfo2(this, param);
        } catch (Exception ex) {
            ex.printStackTrace();

            runOnUiThread(() -> {
                dismissProgress();
                Toast.makeText(this, getString(R.string.get_user_info_false), Toast.LENGTH_SHORT).show();
            });
            return;
        } catch (Throwable th) {
            // errors still show the failure message before propagating
            runOnUiThread(() -> {
                dismissProgress();
                Toast.makeText(this, getString(R.string.get_user_info_false), Toast.LENGTH_SHORT).show();
            });
            throw th;
        }

        // Each profile field is copied over, and an empty or missing one is stored as "", so no
        // value from the previously stored user survives.
        if (response != null && userInfo != null) {
            if(!StringUtils.isEmpty(response.getFull_name())){
                userInfo.setFull_name(response.getFull_name());
            }else{
                userInfo.setFull_name("");
            }

            if(!StringUtils.isEmpty(response.getGender())){
                userInfo.setGender(response.getGender());
            }else{
                userInfo.setGender("");
            }

            if(!StringUtils.isEmpty(response.getBirthday())){
                userInfo.setBirthday(response.getBirthday());
            }else{
                userInfo.setBirthday("");
            }

            // The Tinh_tp, Quan_huyen and Xa_phuong id and name pairs fill the PostCode and place
            // setters in that order.
            if(!StringUtils.isEmpty(response.getTinh_tp_id())){
                userInfo.setPostCodeCity(response.getTinh_tp_id());
            }else{
                userInfo.setPostCodeCity("");
            }

            if(!StringUtils.isEmpty(response.getTinh_tp())){
                userInfo.setCity(response.getTinh_tp());
            }else{
                userInfo.setCity("");
            }

            if(!StringUtils.isEmpty(response.getQuan_huyen_id())){
                userInfo.setPostCodeDistrict(response.getQuan_huyen_id());
            }else{
                userInfo.setPostCodeDistrict("");
            }

            if(!StringUtils.isEmpty(response.getQuan_huyen())){
                userInfo.setHuyen(response.getQuan_huyen());
            }else{
                userInfo.setHuyen("");
            }

            if(!StringUtils.isEmpty(response.getXa_phuong_id())){
                userInfo.setPostCodeVillage(response.getXa_phuong_id());
            }else{
                userInfo.setPostCodeVillage("");
            }

            if(!StringUtils.isEmpty(response.getXa_phuong())){
                userInfo.setXa(response.getXa_phuong());
            }else{
                userInfo.setXa("");
            }

            if(!StringUtils.isEmpty(response.getCmt())){
                userInfo.setId_card(response.getCmt());
            }else{
                userInfo.setId_card("");
            }

            if(!StringUtils.isEmpty(response.getThe_bhxh())){
                userInfo.setId_bhxh(response.getThe_bhxh());
            }else{
                userInfo.setId_bhxh("");
            }

            if(!StringUtils.isEmpty(response.getEmail())){
                userInfo.setEmail(response.getEmail());
            }else{
                userInfo.setEmail("");
            }

            // Stays empty unless the address splits into at least three parts.
            String soNhaCuThe = "";

            if(!StringUtils.isEmpty(response.getAddress())){
                userInfo.setAddress(response.getAddress());
            }else{
                userInfo.setAddress("");
            }

            if(!StringUtils.isEmpty(response.getCountry())){
                userInfo.setCountry(response.getCountry());
            }else{
                userInfo.setCountry("");
            }


            String address = response.getAddress();

            if(!StringUtils.isEmpty(address)){
                String soNhaUnicode = address;

                // Splits on ", " and keeps all but the last three parts, joined again with ", ";
                // e.g. "12 A St, W1, D3, C" gives "12 A St", and exactly three parts give "". With
                // fewer than three parts, soNha is not set.
                String[] street_suffix = soNhaUnicode.split(", ");
                if(street_suffix != null && street_suffix.length >= 3) {
                    for (int i = 0; i < street_suffix.length - 3; i++) {
                        if (i != street_suffix.length - 4) {
                            soNhaCuThe = soNhaCuThe + street_suffix[i] + ", ";
                        } else {
                            soNhaCuThe = soNhaCuThe + street_suffix[i];
                        }
                    }

                    userInfo.setSoNha(soNhaCuThe);
                }
            }

            // After the dialog is dismissed, saving, opening InformationOwnerActivity and
            // finishing all happen on the UI thread; finish takes this screen off the back stack.
            runOnUiThread(() -> {
                dismissProgress();

                NCoviApiUtils.saveUser(this, userInfo);
                Intent intent = new Intent(this, InformationOwnerActivity.class);
                startActivity(intent);
                finish();
            });

        } else {
            // A null response, or no user to fill, is handled like a failed request.
            runOnUiThread(() -> {
                dismissProgress();
                Toast.makeText(this, getString(R.string.get_user_info_false), Toast.LENGTH_SHORT).show();
            });
        }

    }

    /**
     * Must run on the UI thread, and callers wrap it in runOnUiThread; the dialog is created once
     * and reused on later calls.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(ValidateOTPActivity.this, ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Posts to the UI thread so it can be called from any thread; because it only dismisses a
     * dialog that is showing, repeated calls do nothing extra.
     */
    public void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly because super is not called: only confirming the
        // dialog opens LoginActivity and finishes this one, and cancelling stays here.
        RetrofitHelper.showYesCancelDialog(this, getResources().getString(R.string.title_request_permission),
                getResources().getString(R.string.title_info_ask_back),
                new AuthCallback() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(ValidateOTPActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so the timer no longer updates this activity's views once it is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Only delegates: neither the typed digits nor otpCode are written to the bundle.
        super.onSaveInstanceState(outState, outPersistentState);
    }

}
