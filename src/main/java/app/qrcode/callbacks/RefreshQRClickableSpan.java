/*
 * Makes a run of text clickable so that tapping it calls the fragment's generateQRCode again.
 */
package app.qrcode.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.qrcode.MyQRCodeFragment;

public class RefreshQRClickableSpan extends ClickableSpan {
    public final MyQRCodeFragment fragment;

    public RefreshQRClickableSpan(MyQRCodeFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View widget) {
        fragment.generateQRCode();
    }
}
