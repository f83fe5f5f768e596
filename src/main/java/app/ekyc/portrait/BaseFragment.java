/*
 * Shared base for the capture screens. It provides a blocking message dialog whose OK button ends
 * the process, a one-second double-click guard, lookup of the host capture activity, a single
 * replaceable toast, and a raise and restore pair for window brightness. raiseBrightness stores
 * the system brightness in savedBrightness, which restoreBrightness then applies. If
 * restoreBrightness runs first, savedBrightness is still 0 and the window is set to brightness 0.
 */
package app.ekyc.portrait;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import app.ui.capture.BaseCaptureActivity;
import org.kyc.id.sdk.R;
import app.scan.types.CaptureStep;

public class BaseFragment extends Fragment {

    public static int initialState = CaptureStep.INIT.value;

    /**
     * Holds the elapsedRealtime of the last accepted click. It starts at 0, so the first click is
     * accepted.
     */
    public long lastClickTime = 0L;

    public Toast toast;

    /**
     * Stored on the system setting's 0–255 scale. restoreBrightness converts it to the window's
     * 0–1 fraction, so 128 becomes about 0.502.
     */
    public int savedBrightness = 0;

    /**
     * Does nothing while detached. The message is rendered as HTML, using compact mode on API 24
     * and later. The dialog can't be dismissed by touching outside it, so only OK closes it, and
     * OK also exits the app.
     */
    public void showMessageDialog(String message)
 {
        if (getActivity() != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View content = getLayoutInflater().inflate(R.layout.custom_dialog_show_toast, null);
            builder.setView(content);
            AlertDialog dialog = builder.create();

            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            TextView msgView = (TextView) content.findViewById(R.id.text_message);
            Button btnOk = (Button) content.findViewById(R.id.btnYes);
            msgView.setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)? Html.fromHtml(message,
                    Html.FROM_HTML_MODE_COMPACT): Html.fromHtml(message));
            btnOk.setOnClickListener(new ExitOnClickListener(dialog));
        }
    }

    /**
     * Rejected clicks don't update lastClickTime, so the one-second window runs from the last
     * accepted click. With an accepted click at 5000 ms, a tap at 5600 is rejected and a tap at
     * 6100 is accepted, since 6100 − 5000 = 1100.
     */
    public boolean isDoubleClick()
 {
        try {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                Log.d("IDG_BaseActivity", "double click");
                return true;
            }
            lastClickTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the fragment is detached or the host is not a BaseCaptureActivity, so
     * callers must null-check the result.
     */
    public BaseCaptureActivity getCaptureActivity()
 {
        return (getActivity() instanceof BaseCaptureActivity) ? (BaseCaptureActivity)getActivity() : null;
    }

    public BaseCaptureActivity getEkycActivity() {
        return getCaptureActivity();
    }

    public BaseCaptureActivity getBaseActivity() {
        return getCaptureActivity();
    }

    public BaseCaptureActivity getHostActivity() {
        return getCaptureActivity();
    }

    public void showToast(final String message)
 {
        // Cancels the previous toast first, so at most one toast from this fragment is showing.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void raiseBrightness()
 {
        if (getActivity() != null) {
            int currentBrightness = 0;
            try {
                if (getActivity() != null) {
                    // If the setting is missing, the exception is logged and 0 is saved.
                    currentBrightness = Settings.System.getInt(getActivity().getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS);
                }
            } catch (Settings.SettingNotFoundException snfe) {
                snfe.printStackTrace();
            }

            savedBrightness = currentBrightness;
            WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
            // Overrides brightness for this window only, at 80%, and leaves the system setting
            // unchanged.
            layout.screenBrightness = 0.8f;
            getActivity().getWindow().setAttributes(layout);
        }
    }

    public void restoreBrightness()
 {
        if (getActivity() != null) {
            WindowManager.LayoutParams layout = getActivity().getWindow().getAttributes();
            layout.screenBrightness = savedBrightness / 255.0f;
            getActivity().getWindow().setAttributes(layout);
        }
    }
}
