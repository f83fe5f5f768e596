/*
 * Puts a generated QR code bitmap into the fragment's image view and shows when it was generated,
 * formatted by StringUtils.formatDate. It touches views, so it must run on the UI thread.
 */
package app.qrcode.callbacks;

import android.graphics.Bitmap;

import com.telviren.innovation.covid19vnpt.ui.qrcode.MyQRCodeFragment;

import java.util.Calendar;
import java.util.Date;

import app.util.StringUtils;

public class QRCodeDisplayTask implements Runnable {
    public final Bitmap bitmap;
    public final long timeMillis;
    public final MyQRCodeFragment fragment;

    public QRCodeDisplayTask(MyQRCodeFragment f, Bitmap bmp, long tmmillis) {
        fragment = f;
        bitmap = bmp;
        timeMillis = tmmillis;
    }

    @Override
    public void run() {
        fragment.imgQRCode.setImageBitmap(bitmap);
        // A stored 90 becomes 90,000 ms, and the long multiplier keeps large values from
        // overflowing int.
        Calendar instance = Calendar.getInstance();
        // the stored value is in seconds
        instance.setTimeInMillis(timeMillis * 1000L);
        Date time = instance.getTime();
        fragment.tvTimeGenerateQRCode.setText(StringUtils.formatDate(time));
    }
}
