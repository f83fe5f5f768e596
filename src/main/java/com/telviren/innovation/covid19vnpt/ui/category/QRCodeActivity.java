/*
 * Shows the stored user's name, age and masked phone, with a QR code built from a profile passed
 * in the intent. initView parses the KEY_QR_CODE_OBJECT JSON into profile, loads the user, fills
 * the labels, and passes the re-serialized profile to generateQRCode. generateQRCode encrypts the
 * profile, hex-encodes it, fills a string template, draws the bitmap and shows the profile's
 * generation time. If either the profile or the user is missing, only the layout is shown.
 */
package com.telviren.innovation.covid19vnpt.ui.category;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.ProfileQRCode;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import org.apache.commons.codec.binary.Hex;

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.imgQRCode)
    public ImageView imgQRCode;
    @BindView(R.id.tvFullName)
    public TextView tvFullName;
    @BindView(R.id.tvPhone)
    public TextView tvPhone;
    @BindView(R.id.tvTimeGenerateQRCode)
    public TextView tvTimeGenerateQRCode;

    /**
     * Null until initView parses the intent extra; generateQRCode reads its timestamp, so it must
     * run after that.
     */
    public ProfileQRCode profile;
    /**
     * Stays 0 when the birthday is empty or does not parse as dd/MM/yyyy.
     */
    public int age = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_view;
    }

    @Override
    public void initView() {
        try {
            String json = getIntent().getStringExtra("KEY_QR_CODE_OBJECT");
            if (!StringUtils.isEmpty(json)) {
                Gson gson = new Gson();
                profile = gson.fromJson(json, ProfileQRCode.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            UserDTO userDTO = NCoviApiUtils.getUser(this);
            // A bad or absent JSON extra is only logged and leaves profile null, which ends
            // initView here.
            if (userDTO == null || profile == null) {
                return;
            }

            if (!StringUtils.isEmpty(userDTO.getBirthday())) {
                String pattern = "dd/MM/yyyy";
                String dateInString = userDTO.getBirthday();
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                Date date = null;
                try {
                    date = sdf.parse(dateInString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date == null) {
                    age = 0;
                } else {
                    Calendar now = Calendar.getInstance();
                    Calendar dob = Calendar.getInstance();

                    dob.setTime(date);

                    dob.set(dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH));

                    // Age is the year difference, less one if this year's birthday has not come
                    // yet. Born in month 8 with today in month 3 loses one; in the same month, an
                    // earlier current day loses one, while an equal or later day keeps the
                    // difference.
                    age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
                    if (now.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                            || (now.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                            && now.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
                        age--;
                    }
                }
            }

            if (!StringUtils.isEmpty(userDTO.getFull_name())) {
                tvFullName.setText(userDTO.getFull_name() + " - " + age + " " + getString(R.string.age));
            }

            String phone = userDTO.getPhone_number();
            StringBuilder builder = new StringBuilder(phone);
            // Replaces the characters at indexes 3 to 6, so 0123456789 becomes 012****789, and a
            // shorter number such as 01234 becomes 012****. A number under 3 characters or a null
            // number throws, and the outer catch logs it, so no QR code is drawn.
            builder.replace(3, 7, "****");

            tvPhone.setText(String.format(getString(R.string.phone_category_view), builder.toString()));
            Gson gson = new Gson();
            String data = gson.toJson(profile);

            generateQRCode(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    public final void generateQRCode(String data) {
        try {
            // The key is the UTF-8 bytes of AppConstants.secretKey, cut or zero-padded to the 24
            // bytes DESede takes.
            byte[] keyBytes = Arrays.copyOf(AppConstants.secretKey.getBytes("utf-8"), 24);
            SecretKey key = new SecretKeySpec(keyBytes, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] plainTextBytes = data.getBytes("utf-8");
            // PKCS5 padding rounds the ciphertext up to the next multiple of 8 bytes, and hex
            // doubles the length: a 20-byte payload becomes 24 bytes, then 48 hex characters.
            byte[] buf = cipher.doFinal(plainTextBytes);
            char[] hexChars = Hex.encodeHex(buf);
            String encrypted = new String(hexChars);

            String json = String.format(getString(R.string.qr_code_template), encrypted);
            Log.d(QRCodeActivity.class.getSimpleName(), "QR payload length: " + data.length());
            Log.d(QRCodeActivity.class.getSimpleName(), "QR encrypted length: " + encrypted.length());
            Log.d(QRCodeActivity.class.getSimpleName(), "QR content length: " + json.length());
            Bitmap bitmap = RetrofitHelper.createQrCodeBitmap(this, json, 500);
            imgQRCode.setImageBitmap(bitmap);

            // The timestamp is in seconds and is scaled to milliseconds for Date, so 1000 becomes
            // 1000000. A non-numeric value throws after the image is already set, leaving the time
            // label unset.
            long qrCodeDate = Long.parseLong(profile.getTimestamp());
            Date gentTime = new Date(qrCodeDate * 1000L);
            tvTimeGenerateQRCode.setText(StringUtils.formatDate(gentTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
