/*
 * The face-registration step of quarantine enrolment. The register button launches a
 * portrait-capture activity, loaded by class name, with tokens from AppConstants and request code
 * 1000. onActivityResult parses the liveness and masked-face JSON results with Gson. Only when
 * liveness is "success" and masked is "no" does it store the portrait hash in the "CacheUser"
 * preferences and call registerQuarantineInfo; otherwise it shows a retry/exit dialog.
 * registerQuarantineInfo posts the location, hash and timestamp on a background thread. On success
 * it sets the supervision preferences, saves the day's attendance entry, shows the success dialog
 * and starts SendLocationGiamSatService; on failure it offers a retry.
 */
package com.telviren.innovation.covid19vnpt.ui.category.giamsat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.model.gson.NCoviApiUtils;
import app.scan.supervision.DismissFaceDialogListener;
import app.scan.supervision.FaceRegisterResultType;
import app.scan.supervision.LivenessResultType;
import app.scan.supervision.RetryFaceListener;
import app.util.AppConstants;
import app.util.StringUtils;
import app.scan.types.LensFacing;
import app.scan.types.ScanMode;
import app.api.model.ApiResponse;
import app.api.model.FaceData;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.DiemDanhNgayObject;
import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;
import com.telviren.innovation.covid19vnpt.model.param.RegisterInfoQuarantineParam;
import com.telviren.innovation.covid19vnpt.model.response.BaseResponseNcoviObject;
import com.telviren.innovation.covid19vnpt.model.response.ekyc.BaseResultResponse;
import com.telviren.innovation.covid19vnpt.model.response.ekyc.LivenessResult;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.covid19vnpt.serivce.SendLocationGiamSatService;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class DangKyKhuonMatFragment extends BaseFragment {

    @BindView(R.id.btnBack) public ImageView btnBack;
    public AlertDialog registerFailDialog;
    public AlertDialog successDialog;
    public AlertDialog livenessFailDialog;
    /**
     * A single Gson instance is used to parse the liveness result. The masked-face result is
     * parsed with a new instance.
     */
    public Gson gson = new Gson();
    /**
     * Passed to the capture activity as the CHALLENGE_CODE extra.
     */
    public String challengeCode = "innovationcenter";

    public static DangKyKhuonMatFragment newInstance() {
        Bundle args = new Bundle();
        DangKyKhuonMatFragment fragment = new DangKyKhuonMatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_ky_khuon_mat;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.btnRegisterFace)
    public void onBtnRegisterFaceClicked() {
        startPortraitCapture();
    }

    /**
     * The capture activity is resolved by name at runtime. If the class is not present, the
     * ClassNotFoundException is caught and nothing is launched.
     */
    public final void startPortraitCapture() {
        try {
            Intent intent = new Intent(getActivity(), Class.forName("com.telviren.idg.sdk.activity.VnptPortraitActivity"));
            intent.putExtra("ACCESS_TOKEN", AppConstants.accessTokenEkyc);
            intent.putExtra("TOKEN_ID", AppConstants.tokenId);
            intent.putExtra("TOKEN_KEY", AppConstants.tokenKey);
            // The extras choose the front camera, standard mode, liveness and mask checks, a
            // hidden trademark and no support dialog.
            intent.putExtra("CAMERA_FOR_PORTRAIT", LensFacing.FRONT.value);
            intent.putExtra("VERSION_SDK", ScanMode.STANDARD.value);
            intent.putExtra("LIVENESS_STANDARD", true);
            intent.putExtra("CHECK_MASKED_FACE", true);
            intent.putExtra("HIDE_TRADE_MARK", true);
            intent.putExtra("SHOW_DIALOG_SUPPORT", false);
            intent.putExtra("CHALLENGE_CODE", challengeCode);
            // Request code 1000 must match the check in onActivityResult, or the result is
            // ignored.
            startActivityForResult(intent, 1000);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, missing data or another request code does nothing at all.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1000) {
            String livenessResult = data.getStringExtra("LIVENESS_RESULT");
            String maskedResult = data.getStringExtra("MASKED_FACE_RESULT");
            String errCode = data.getStringExtra("NETWORK_PROBLEM");
            String hashPortrait = data.getStringExtra("HASH_PORTRAIT");
            // When the liveness result is empty, no registration and no error dialog follow.
            if (!StringUtils.isEmpty(livenessResult)) {
                // Both flags start false, so any parse error or unexpected value counts as a
                // failed check and leads to the error dialog.
                boolean checkLivenessOK = false,checkNotMaskOK = false;

                try {
                    // LivenessResultType supplies the generic Type, so Gson can build the response
                    // object from the JSON.
                    BaseResultResponse lResponse = gson.fromJson(livenessResult, new LivenessResultType(this).getType());
                    if (lResponse != null && lResponse.getMessage() != null && lResponse.getMessage().equals("IDG-00000000")) {
                        try {
                            // If the payload is not a LivenessResult, the cast throws, the
                            // exception is caught, and checkLivenessOK stays false.
                            String checkLiveness = ((LivenessResult) lResponse.getObject()).getLiveness();
                            if (checkLiveness != null && checkLiveness.equals("success")) {
                                checkLivenessOK = true;
                            } else {
                                checkLivenessOK = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                ApiResponse maskedFaceResponse = new Gson().fromJson(maskedResult, new FaceRegisterResultType(this).getType());
                // The face counts as unmasked only when the message matches, the payload exists
                // and masked is exactly "no". For example, "no" sets the flag, while "yes" or an
                // empty value leaves it false.
                if (maskedFaceResponse!=null && maskedFaceResponse.getMessage() != null && maskedFaceResponse.getMessage().equals("IDG-00000000") && maskedFaceResponse.getObject() != null && !StringUtils.isEmpty(((FaceData) maskedFaceResponse.getObject()).masked) && ((FaceData) maskedFaceResponse.getObject()).masked.equals("no")) {
                    checkNotMaskOK = true;
                }
                if (checkLivenessOK == true && checkNotMaskOK == true) {
                    // LIVENESS OK
                    if (!StringUtils.isEmpty(hashPortrait)) {
                        SharedPreferences.Editor editor = getContext().getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
                        editor.putString("KEY_HASH_PORTRAIT", hashPortrait);
                        editor.apply();
                        editor.commit();
                    }
                    registerQuarantineInfo();
                } else {
                    //ShowError
                    if (getActivity() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        View mViewDialog = LayoutInflater.from(getContext())
                                .inflate(R.layout.dialog_liveness_fail, null);
                        builder.setView(mViewDialog);
                        TextView btnExit = (TextView) mViewDialog.findViewById(R.id.btnExit);
                        TextView btnRetry = mViewDialog.findViewById(R.id.btnRetry);
                        // The exit and retry listeners are built on this fragment, so they can act
                        // on it and on livenessFailDialog.
                        btnExit.setOnClickListener(new DismissFaceDialogListener(this));
                        btnRetry.setOnClickListener(new RetryFaceListener(this));
                        livenessFailDialog = builder.create();
                        livenessFailDialog.show();
                    }
                }
            }
        }
    }

    public final void registerQuarantineInfo(){
        try {
            // Reads back the hash stored after a passing capture, with "" as the default.
            String hashPortrait = getActivity().getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_HASH_PORTRAIT","");
            LocationAddress locationAddress = NCoviApiUtils.getLocationGiamSat(getActivity());
            RegisterInfoQuarantineParam param = new RegisterInfoQuarantineParam();
            // Without a stored location, lat and lon stay unset and the request is still sent.
            if (locationAddress != null) {
                param.setLat(String.valueOf(locationAddress.getLatitude()));
                param.setLon(String.valueOf(locationAddress.getLongitude()));
            }
            param.setImage_hash(hashPortrait);
            // Milliseconds divided by 1000. For example, 1,700,000,000,000 ms gives 1.7e9 seconds.
            param.setTimestamp(System.currentTimeMillis() / 1000.0);

            showLoading();
            // execute() blocks until the response arrives, so the call runs on its own thread. All
            // UI work afterwards is posted back with runOnUiThread.
            Thread thread = new Thread(() -> {
                boolean isSuccess = false;
                try {
                    Call<BaseResponseNcoviObject> respCall = RetrofitHelper.getApiService(getActivity()) .postRegisterInfoQuarantine(param);
                    Response<BaseResponseNcoviObject> response =  respCall.execute();
                    if (response != null) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Success needs an HTTP success, a non-null body, the same message
                            // code as the capture results, and isSuccess() returning true.
                            if (response.body().getMessage() != null && response.body().getMessage().equals("IDG-00000000") &&
                                    response.body().isSuccess()) {
                                isSuccess = true;
                            }
                        }
                    }
                } catch (Exception e) {e.printStackTrace();}
                Log.d("NCoviAPIUtils","result postRegisterInfoQuarantine: " + isSuccess);
                // Loading is hidden on both outcomes, before either branch shows its dialog.
                hideLoading();

                // A final copy of the flag, as lambdas can only capture effectively final locals.
                boolean finalIsSuccess = isSuccess;
                if (finalIsSuccess && getActivity() != null) {
                    (getActivity()).runOnUiThread(() -> {
                        try {
                            SharedPreferences.Editor editor = getActivity().getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
                            // Records in "CacheUser" that supervision mode is on.
                            editor.putBoolean("KEY_MODE_GIAM_SAT", true);
                            editor.apply();
                            editor.commit();
                            Date now = new Date();
                            SharedPreferences.Editor editor2 = getActivity().getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
                            // Stores the start day of supervision as formatted by
                            // StringUtils.formatDate.
                            editor2.putString("KEY_DAY_INIT_GIAM_SAT", StringUtils.formatDate(now));
                            editor2.apply();
                            editor2.commit();
                            DiemDanhNgayObject diemDanhNgayObject = new DiemDanhNgayObject();
                            diemDanhNgayObject.setDate(StringUtils.formatDate(now));
                            // Saves an attendance entry for today under the key from
                            // getDateKey(now).
                            NCoviApiUtils.saveDiemDanh(getActivity(), diemDanhNgayObject, StringUtils.getDateKey(now));
                            // The dialog appears only inside GiamSatCachLyActivity, but the
                            // service below starts either way.
                            showRegisterSuccessDialog();
                            if (getActivity() != null) {
                                Intent serviceGiamSat = new Intent(getActivity(), SendLocationGiamSatService.class);
                                getActivity().startService(serviceGiamSat);
                            }
                        } catch (Exception ex) {ex.printStackTrace();}
                    });
                } else {
                    // With the host activity gone, the failure branch shows nothing.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            try {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                View mViewDialog = LayoutInflater.from(getActivity())
                                        .inflate(R.layout.dialog_register_fail, null);
                                builder.setView(mViewDialog);
                                TextView btnExit = mViewDialog.findViewById(R.id.btnExit);
                                TextView btnRetry = mViewDialog.findViewById(R.id.btnRetry);
                                btnExit.setOnClickListener(v -> {
                                    registerFailDialog.dismiss();
                                });
                                btnRetry.setOnClickListener(v -> {
                                    registerFailDialog.dismiss();
                                    // Retry runs the whole registration again, re-reading the
                                    // stored hash and location.
                                    registerQuarantineInfo();
                                });
                                registerFailDialog = builder.create();
                                registerFailDialog.show();
                            } catch (Exception ex) {ex.printStackTrace();}
                        });
                    }
                }
            });
            thread.start();
        } catch (Exception e) { e.printStackTrace();}
    }

    public final void showRegisterSuccessDialog() {
        // The instanceof check also excludes a null activity, so no dialog is built for any other
        // host.
        if (getActivity() != null && getActivity() instanceof GiamSatCachLyActivity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View mViewDialog = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_register_success, null);
            builder.setView(mViewDialog);
            // dialog cannot be cancelled
            builder.setCancelable(false);
            TextView tv_luu_y_1 = mViewDialog.findViewById(R.id.tv_luu_y_1);
            TextView tv_luu_y_2 = mViewDialog.findViewById(R.id.tv_luu_y_2);
            TextView btnStartCheckin = mViewDialog.findViewById(R.id.btnStartCheckin);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_luu_y_1.setText(Html.fromHtml(getString(R.string.luu_y_1), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv_luu_y_1.setText(Html.fromHtml(getString(R.string.luu_y_1)));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_luu_y_2.setText(Html.fromHtml(getString(R.string.luu_y_2), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tv_luu_y_2.setText(Html.fromHtml(getString(R.string.luu_y_2)));
            }
            btnStartCheckin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the dialog cannot be cancelled, this button is its only way out.
                    openAttendance(DangKyKhuonMatFragment.this);
                }
            });
            successDialog = builder.create();
            successDialog.show();
        }
    }

    /**
     * isDoubleClick guards against opening the attendance screen twice from repeated taps.
     */
    public static void openAttendance(DangKyKhuonMatFragment diemDanhFragment) {
        try {
            if (!StringUtils.isDoubleClick()) {
                diemDanhFragment.startActivity(new Intent(diemDanhFragment.getActivity(), DiemDanhActivty.class));
                if (diemDanhFragment.getActivity() != null) {
                    // Finishing the host activity keeps back navigation from returning to
                    // registration.
                    diemDanhFragment.getActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnBack)
    public void onBtnBackClicked() {
        try {
            if (getActivity() != null) {
                // Back goes through the activity's own back handling, rather than finishing it
                // outright as the quarantine screen does.
                getActivity().onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
