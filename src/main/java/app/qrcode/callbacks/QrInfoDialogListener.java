/*
 * Shows a non-cancelable dialog with a user's QR code and details when an item in the QR list is
 * clicked. The activity's running flag keeps dialogs from stacking: this listener sets it, and the
 * close listener clears it while dismissing the dialog stored in loadingDialog. Clicks are dropped
 * while isActivityBusy reports true or while a dialog is already open.
 */
package app.qrcode.callbacks;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telviren.innovation.covid19vnpt.adapter.ListQRCodeUserAdapter;
import com.telviren.innovation.covid19vnpt.model.response.UserQRCodeInformation;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.ui.qrcode.ListQRCodeUserActivity;
import com.telviren.innovation.ncovi.R;

import app.util.AppConstants;
import app.util.StringUtils;

public class QrInfoDialogListener implements ListQRCodeUserAdapter.UserClickListener {
    public final ListQRCodeUserActivity activity;

    public QrInfoDialogListener(ListQRCodeUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showInformationDialog(UserQRCodeInformation information, int role) {
        // While the activity is busy the click is dropped before the running flag is touched.
        boolean isBusy = ListQRCodeUserActivity.isActivityBusy(activity);

        if (isBusy) {
            return;
        }

        if (!activity.running) {
            // Set before building, so a second click cannot open another dialog while this one is
            // up.
            activity.running = true;

            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.dialog_show_information_qr, null);

                ImageView btnExit = view.findViewById(R.id.btnExit);
                TextView txtName = view.findViewById(R.id.txtName);
                TextView txtYear = view.findViewById(R.id.txtYear);
                LinearLayout llTitleName = view.findViewById(R.id.llTitleName);
                RoundedImageView imgAvatar = view.findViewById(R.id.imgAvatar);
                TextView txtId = view.findViewById(R.id.txtId);

                // A null record still opens the dialog, which then shows only the layout's default
                // content.
                if (information != null) {
                    if (!StringUtils.isNullOrEmpty(information.getFullName())) {
                        txtName.setText(information.getFullName());
                    } else if (role == 0) {
                        txtName.setText(AppConstants.fullName);
                    } else {
                        txtName.setText("No name");
                    }
                    // The year label is hidden for non-positive years such as 0, though its text
                    // is still set below.
                    if (information.getYearOfBirthday() > 0) {
                        txtYear.setVisibility(View.VISIBLE);
                    } else txtYear.setVisibility(View.GONE);
                    txtYear.setText("" + information.getYearOfBirthday());
                    llTitleName.setBackgroundColor(activity.getResources().getColor(R.color.color_white));
                    // When the user id is null or empty, txtId keeps its layout default text.
                    if (!StringUtils.isNullOrEmpty(information.getUserId())) {
                        txtId.setText(information.getUserId());
                    }

                    // The QR bitmap is generated from the record's qrcode string with 500 as the
                    // size argument and shown in the avatar view.
                    final Bitmap qrCodeBitmap = RetrofitHelper.createQrCodeBitmap(activity, information.getQrcode(), 500);
                    imgAvatar.setImageBitmap(qrCodeBitmap);

                }

                builder.setView(view);
                // Because the dialog is not cancelable, back presses and outside taps do not close
                // it; only btnExit does, and its listener also resets running.
                builder.setCancelable(false);
                btnExit.setOnClickListener(new CloseQrDialogListener(activity));

                AlertDialog dialog = builder.create();
                // Stored on the activity so CloseQrDialogListener dismisses this same instance.
                activity.loadingDialog = dialog;
                activity.loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
