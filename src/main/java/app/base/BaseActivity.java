package app.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.telviren.innovation.ncovi.R;

import butterknife.ButterKnife;

/**
 * Base of the screens that name their layout: onCreate shows getLayoutId(), binds the views of
 * the subclass's ViewBinder, then calls initView(). It also holds the loading dialog and the
 * screen brightness that the QR screens raise while a code is shown or scanned.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    // The system brightness (0..255) saved by raiseBrightness
    public int savedBrightness = 0;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Shows the loading dialog; it cannot be closed by touching outside it. Callable from any
     * thread.
     */
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(BaseActivity.this, ProgressDialog.THEME_HOLO_DARK);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setTitle("");
                    progressDialog.setMessage(getString(R.string.text_loading));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * Closes the loading dialog if it shows. Callable from any thread.
     */
    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void dismissProgress() {
        hideLoading();
    }

    // True while the loading dialog shows
    public boolean isBusy() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Saves the system brightness and sets this window to 0.8. If the setting cannot be read, 0 is
     * saved.
     */
    public void raiseBrightness() {
        try {
            savedBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            savedBrightness = 0;
        }
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = 0.8f;
        getWindow().setAttributes(layout);
    }

    // Gives the window back the saved brightness, scaled to 0..1
    public void restoreBrightness() {
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = savedBrightness / 255.0f;
        getWindow().setAttributes(layout);
    }
}
