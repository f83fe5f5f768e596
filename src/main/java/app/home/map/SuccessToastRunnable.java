/*
 * Shows the short risk-factor success toast with the stored context; the declaration dialog's
 * submit handler builds it and runs it on the UI thread.
 */
package app.home.map;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.telviren.innovation.ncovi.R;

public class SuccessToastRunnable implements Runnable
{
    public final Context context;

    public SuccessToastRunnable(View.OnClickListener onClickListener, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Toast.makeText(context, R.string.yeu_to_nguy_co_success, Toast.LENGTH_SHORT).show();
    }
}
