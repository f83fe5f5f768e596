/*
 * Builds and shows the risk-factor declaration dialog on the home screen and handles its submit
 * button. The commitment row and checkbox both call HomeFragment.updateButtonState, so the declare
 * button follows the checkbox. On submit it checks connectivity, packs the three yes/no radio
 * pairs into a RiskFactorParam and sends it with NCoviApiUtils.postYeuToNguyCo2 on a new thread.
 * Meanwhile it closes the dialog and clears the "SHOW" flag. The dialog is kept in
 * fragment.dialogHelper, which the submit handler reads back to dismiss it.
 */
package app.home.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.param.RiskFactorParam;
import com.telviren.innovation.covid19vnpt.ui.home.HomeFragment;
import com.telviren.innovation.ncovi.R;

import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;
import android.support.v7.app.AlertDialog;

public class DeclareDialogRunnable implements Runnable
{
    public final HomeFragment fragment;
    public final Context context;

    public DeclareDialogRunnable(HomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        // Returns without a dialog when the fragment is detached, since both the builder and the
        // inflater need its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_declare, null);
        builder.setView(dialogView);
        TextView btnDeclare = dialogView.findViewById(R.id.btnDeclare);
        RadioButton rbYesContact = dialogView.findViewById(R.id.rbYesTiepXucNguoiBenh);
        RadioButton rbYesTravel = dialogView.findViewById(R.id.rbYesVeTuVungDich);
        RadioButton rbYesContactTravel = dialogView.findViewById(R.id.rbYesTiepXucVoiNguoiTuVungDich);
        RadioButton rbNoContact = dialogView.findViewById(R.id.rbNoTiepXucNguoiBenh);
        RadioButton rbNoTravel = dialogView.findViewById(R.id.rbNoVeTuVungDich);
        RadioButton rbNoContactTravel = dialogView.findViewById(R.id.rbNoTiepXucVoiNguoiTuVungDich);
        LinearLayout llCommitment = dialogView.findViewById(R.id.llCamKet);
        CheckBox cbCommitment = dialogView.findViewById(R.id.cbCamKet);

        // Tapping anywhere on the row toggles the checkbox by hand and then refreshes the button
        // state. The checkbox's own listener below only refreshes, since the tap has already
        // toggled it.
        llCommitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbCommitment.setChecked(!cbCommitment.isChecked());
                HomeFragment.updateButtonState(fragment, btnDeclare, cbCommitment);
            }
        });

        cbCommitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment.updateButtonState(fragment, btnDeclare, cbCommitment);
            }
        });

        // The dialog is shown before the submit listener is attached, which still takes effect
        // because it is set on the inflated view.
        fragment.dialogHelper = builder.create();
        fragment.dialogHelper.show();
        btnDeclare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Without a network, the handler returns here and leaves the dialog open and
                    // the SHOW flag unchanged.
                    if (fragment.getActivity() != null && !StringUtils.isNetworkAvailable(fragment.getActivity())) {
                        Toast.makeText(fragment.getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each pair sets its field only when one of its buttons is checked; if neither
                    // is, the field keeps RiskFactorParam's default. Example: rbNoTravel checked
                    // and rbYesTravel unchecked gives setVe_tu_vung_dich(false).
                    RiskFactorParam riskFactorParam = new RiskFactorParam();
                    if (rbYesContact.isChecked()) {
                        riskFactorParam.setTiep_xuc_voi_nguoi_benh(true);
                    }
                    if (rbNoContact.isChecked()) {
                        riskFactorParam.setTiep_xuc_voi_nguoi_benh(false);
                    }
                    if (rbYesTravel.isChecked()) {
                        riskFactorParam.setVe_tu_vung_dich(true);
                    }
                    if (rbNoTravel.isChecked()) {
                        riskFactorParam.setVe_tu_vung_dich(false);
                    }
                    if (rbYesContactTravel.isChecked()) {
                        riskFactorParam.setTiep_xuc_voi_nguoi_tu_vung_dich(true);
                    }
                    if (rbNoContactTravel.isChecked()) {
                        riskFactorParam.setTiep_xuc_voi_nguoi_tu_vung_dich(false);
                    }
                    // The request runs on its own thread. A failed request shows a failure toast
                    // and turns the automatic popup back on.
                    fragment.showProgress();
                    // Progress is shown on the click thread, but dismissProgress is called from
                    // this worker thread, and the toasts are posted back through runOnUiThread.
                    new Thread(() -> {
                        try {
                            boolean sent = NCoviApiUtils.postYeuToNguyCo2(context, riskFactorParam);
                            fragment.dismissProgress();
                            // postYeuToNguyCo2 swallows its errors and returns false.
                            if (sent) {
                                // Inside the lambda, this refers to the enclosing click listener,
                                // which matches SuccessToastRunnable's View.OnClickListener
                                // parameter.
                                fragment.getActivity().runOnUiThread(new SuccessToastRunnable(this, context));
                            } else {
                                fragment.getActivity().runOnUiThread(() -> {
                                    Toast.makeText(context, R.string.tv_khai_bao_fail, Toast.LENGTH_SHORT).show();
                                    context.getSharedPreferences("AUTO_SHOW_POPUP", Context.MODE_PRIVATE)
                                            .edit().putBoolean("SHOW", true).commit();
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }).start();
                } catch (Exception e) {
                    // An exception while building or starting the request is printed, and the
                    // dialog is still dismissed and the flag cleared below.
                    e.printStackTrace();
                }

                // This runs right after the thread starts, without waiting for the result, so the
                // dialog closes while the request is still pending.
                if (fragment.dialogHelper != null && fragment.dialogHelper.isShowing()) {
                    fragment.dialogHelper.dismiss();
                }
                //Khong hien thi popup khai bao to khai y te nua
                if (fragment.getContext() != null) {
                    // Setting "SHOW" to false stops the automatic popup; a failed request sets it
                    // back to true. commit() writes synchronously on this thread.
                    SharedPreferences preferences = fragment.getContext().getSharedPreferences("AUTO_SHOW_POPUP", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("SHOW", false);
                    editor.commit();
                }
            }
        });
    }
}
