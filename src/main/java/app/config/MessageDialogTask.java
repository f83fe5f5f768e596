/*
 * Builds and shows a dialog from the custom_dialog_show_toast layout that renders the message as
 * HTML, and whose yes button closes the dialog and exits the process through ExitButtonListener.
 * It touches views, so run() must execute on the activity's UI thread.
 */
package app.config;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.kyc.scan.sdk.R;
import android.support.v7.app.AlertDialog;

public final class MessageDialogTask implements Runnable {
    public final Activity activity;
    public final String message;

    public MessageDialogTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        View v = activity.getLayoutInflater().inflate(R.layout.custom_dialog_show_toast, null);
        b.setView(v);
        AlertDialog alertDialog = b.create();
        // Only outside touches are blocked; the back key can still cancel the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        // A transparent window lets the layout's own background shape show without the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        TextView textMessage = v.findViewById(R.id.text_message);
        Button btnYes = v.findViewById(R.id.btnYes);

        // FROM_HTML_MODE_LEGACY is 0, so the combined flags equal FROM_HTML_MODE_COMPACT; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
        } else {
            textMessage.setText(Html.fromHtml(message));
        }

        btnYes.setOnClickListener(new ExitButtonListener(alertDialog));
    }
}
