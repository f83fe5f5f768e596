/*
 * Shows the second page of a health declaration: symptom checkboxes, three yes/no questions,
 * condition checkboxes, a free-text field and a commitment checkbox that gates the send button.
 * The record being filled, userInfo, arrives as a sticky EventBus event once the fragment
 * registers in onStart. When a title argument is present, onCreateView pre-checks the views from a
 * stored declaration chosen by the index argument. Send copies the views into userInfo, shows a
 * spinner and posts the record on a new thread, then passes the outcome to the UI thread through
 * SaveRelativeDeclarationRunnable.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;

import app.model.gson.NCoviApiUtils;
import covid.param.PersonInfoBody;
import app.follow.handlers.SaveRelativeDeclarationRunnable;
import app.util.AppConstants;
import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KhaoSatBenhNguoiThanFragment extends Fragment {

    @BindView(R.id.rbYesTiepXucNguoiBenh)
    public RadioButton rbYesTiepXucNguoiBenh;
    @BindView(R.id.rbNoTiepXucNguoiBenh)
    public RadioButton rbNoTiepXucNguoiBenh;
    @BindView(R.id.rbYesVeTuVungDich)
    public RadioButton rbYesVeTuVungDich;
    @BindView(R.id.rbNoVeTuVungDich)
    public RadioButton rbNoVeTuVungDich;
    @BindView(R.id.rbYesTiepXucVoiNguoiTuVungDich)
    public RadioButton rbYesTiepXucVoiNguoiTuVungDich;
    @BindView(R.id.rbNoTiepXucVoiNguoiTuVungDich)
    public RadioButton rbNoTiepXucVoiNguoiTuVungDich;
    @BindView(R.id.btnSendInfo)
    public TextView btnSendInfo;
    @BindView(R.id.cbSot)
    public CheckBox cbSot;
    @BindView(R.id.cbHo)
    public CheckBox cbHo;
    @BindView(R.id.cbKhoTho)
    public CheckBox cbKhoTho;
    @BindView(R.id.cbViemPhoi)
    public CheckBox cbViemPhoi;
    @BindView(R.id.cbDauHong)
    public CheckBox cbDauHong;
    @BindView(R.id.cbMetMoi)
    public CheckBox cbMetMoi;
    @BindView(R.id.cbAnswer3)
    public CheckBox cbAnswer3;
    @BindView(R.id.cbAnswer4)
    public CheckBox cbAnswer4;
    @BindView(R.id.cbAnswer5)
    public CheckBox cbAnswer5;
    @BindView(R.id.cbAnswer6)
    public CheckBox cbAnswer6;
    @BindView(R.id.cbAnswer7)
    public CheckBox cbAnswer7;
    @BindView(R.id.cbAnswer8)
    public CheckBox cbAnswer8;
    @BindView(R.id.cbAnswer9)
    public CheckBox cbAnswer9;
    @BindView(R.id.cbAnswer10)
    public CheckBox cbAnswer10;
    @BindView(R.id.cbAnswer11)
    public CheckBox cbAnswer11;
    @BindView(R.id.cbAnswer12)
    public CheckBox cbAnswer12;
    @BindView(R.id.cbAnswer13)
    public CheckBox cbAnswer13;
    @BindView(R.id.cbCamKet)
    public CheckBox cbCamKet;
    @BindView(R.id.edtInfo)
    public EditText edtInfo;
    /**
     * Set in onCreateView and used in onDestroyView; unbinding a second time throws.
     */
    public Unbinder unbinder;
    /**
     * title and index are read from the arguments in onCreate, and a non-null title turns on
     * pre-filling.
     */
    public String title;
    public int index;
    /**
     * Written on the UI thread when send is pressed and read by the submit thread; the sticky
     * event reassigns it.
     */
    public ThongTinCaNhanParam userInfo;
    /**
     * Created by the first showLoading call and reused after that.
     */
    public ProgressDialog progressDialog;

    // Click handler for btnSendInfo and cbCamKet, called from the view binder.
    public void onClick(View view) {
        // The view binder routes both bound listeners here, so each id it registers needs a case;
        // any other id does nothing.
        switch (view.getId()) {
            // Keeps the send button's enabled state and background in step with the commitment box
            // after each tap.
            case R.id.cbCamKet: {
                try {
                    if (!cbCamKet.isChecked()) {
                        btnSendInfo.setEnabled(false);
                        btnSendInfo.setBackground(getResources().getDrawable(R.drawable.bg_btn_khai_bao_disable));
                    } else {
                        btnSendInfo.setEnabled(true);
                        btnSendInfo.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btnSendInfo: {
                // The offline check is skipped when the fragment is detached; when offline, a
                // toast shows and nothing is sent.
                if (getActivity() != null && !StringUtils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
                    return;
                }

                // A second guard against repeat submits, on top of the listener's debouncing.
                if (StringUtils.isDoubleClick()) {
                    return;
                }

                boolean checkCamKet = true;

                // Rejects the send with a toast when the commitment box is not ticked, whatever
                // the button's enabled state.
                if (!cbCamKet.isChecked()) {
                    checkCamKet = false;
                    Toast.makeText(getActivity(), getResources().getString(R.string.toast_cam_ket), Toast.LENGTH_SHORT).show();
                }

                if (checkCamKet) {
                    // The host must be KhaiBaoYTeNguoiThanActivity. The cast sits outside the try
                    // below, so any other host throws here.
                    KhaiBaoYTeNguoiThanActivity activity = (KhaiBaoYTeNguoiThanActivity) getActivity();
                    InputMethodManager imm = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.lnlMain.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    try {
                        // Needs userInfo from the sticky event. Any exception while copying is
                        // caught and printed, and then no spinner shows and no request starts.
                        userInfo.setLich_su_di_chuyen(edtInfo.getText().toString());
                        userInfo.setSot(cbSot.isChecked());
                        userInfo.setHo(cbHo.isChecked());
                        userInfo.setKhoTho(cbKhoTho.isChecked());
                        userInfo.setViemPhoi(cbViemPhoi.isChecked());
                        userInfo.setDau_hong(cbDauHong.isChecked());
                        userInfo.setMet_moi(cbMetMoi.isChecked());

                        // When neither button of a pair is checked, that answer keeps whatever
                        // value userInfo already held.
                        if (rbYesTiepXucNguoiBenh.isChecked()) {
                            userInfo.setTx_nguoi_benh(true);
                        }
                        if (rbNoTiepXucNguoiBenh.isChecked()) {
                            userInfo.setTx_nguoi_benh(false);
                        }
                        if (rbYesVeTuVungDich.isChecked()) {
                            userInfo.setTx_nguoi_tu_nuoc_co_benh(true);
                        }
                        if (rbNoVeTuVungDich.isChecked()) {
                            userInfo.setTx_nguoi_tu_nuoc_co_benh(false);
                        }
                        if (rbYesTiepXucVoiNguoiTuVungDich.isChecked()) {
                            userInfo.setTx_nguoi_co_bieu_hien(true);
                        }
                        if (rbNoTiepXucVoiNguoiTuVungDich.isChecked()) {
                            userInfo.setTx_nguoi_co_bieu_hien(false);
                        }

                        // cbAnswer3 to cbAnswer13 map in order onto these flags, and onCreateView
                        // pre-fills with the same mapping, so both places must change together.
                        userInfo.setGan_man_tinh(cbAnswer3.isChecked());
                        userInfo.setMau_man_tinh(cbAnswer4.isChecked());
                        userInfo.setPhoi_man_tinh(cbAnswer5.isChecked());
                        userInfo.setThan_man_tinh(cbAnswer6.isChecked());
                        userInfo.setTim_mach(cbAnswer7.isChecked());
                        userInfo.setHuyet_ap_cao(cbAnswer8.isChecked());
                        userInfo.setHiv(cbAnswer9.isChecked());
                        userInfo.setGhep_tang(cbAnswer10.isChecked());
                        userInfo.setTieu_duong(cbAnswer11.isChecked());
                        userInfo.setUng_thu(cbAnswer12.isChecked());
                        userInfo.setCo_thai(cbAnswer13.isChecked());

                        // Joins four values with dashes, e.g. full name "A", relationship "B",
                        // AppConstants "C" and "D" give "A-B-C-D"; a null part becomes the text
                        // "null".
                        userInfo.setThong_tin_khac(userInfo.getFull_name() + "-" + userInfo.getMoi_quan_he() + "-" + AppConstants.fullName + "-" + AppConstants.phoneNumber);

                        if (getActivity() != null) {
                            // The click arrives on the main thread, so runOnUiThread runs
                            // showLoading at once, before the submit thread starts.
                            getActivity().runOnUiThread(() -> showLoading());
                        }
                        Thread threadSubmit = new Thread(this::submitDeclaration);
                        threadSubmit.start();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * Runs on the submit thread. The boolean from postThongTinCaNhan2, or false on any exception,
     * goes to SaveRelativeDeclarationRunnable on the UI thread. If the fragment has been detached,
     * getActivity is null and the outcome is dropped.
     */
    public void submitDeclaration() {
        try {
            boolean isSuccess = NCoviApiUtils.postThongTinCaNhan2(getActivity(), userInfo);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new SaveRelativeDeclarationRunnable(this, isSuccess));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                getActivity().runOnUiThread(new SaveRelativeDeclarationRunnable(this, false));
            }
        }
    }

    // Receives the personal info posted as a sticky event.
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClick(PersonInfoBody event) {
        // Because the event is sticky, the last posted event is delivered again at each register
        // in onStart, which reassigns this reference every time the fragment starts.
        userInfo = event.personInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getArguments must be non-null here; a missing index defaults to 0, and a missing title
        // leaves it null.
        index = getArguments().getInt("index", 0);
        title = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout.
        View rootView = inflater
                .inflate(R.layout.fragment_khai_bao_y_te_nguoi_than_step_2, container, false);

        // Must come before the pre-fill below, which writes to the bound view fields.
        unbinder = ButterKnife.bind(this , rootView);
        if (title != null) {
            // This local shadows the field, so pre-filling reads the stored declaration but leaves
            // the field for the sticky event to set.
            ThongTinCaNhanParam userInfo = NCoviApiUtils.getThongTinToKhai(getActivity(), index);
            if (userInfo != null) {
                if (!StringUtils.isNullOrEmpty(userInfo.getLich_su_di_chuyen())) {
                    edtInfo.setText(userInfo.getLich_su_di_chuyen());
                }
                cbSot.setChecked(userInfo.getSot());
                cbHo.setChecked(userInfo.getHo());
                cbKhoTho.setChecked(userInfo.getKhoTho());
                cbViemPhoi.setChecked(userInfo.getViemPhoi());
                cbDauHong.setChecked(userInfo.getDau_hong());
                cbMetMoi.setChecked(userInfo.getMet_moi());
                // The test and its negation leave exactly one button of each pair checked.
                if (userInfo.getTx_nguoi_benh()) {
                    rbYesTiepXucNguoiBenh.setChecked(true);
                }
                if (!userInfo.getTx_nguoi_benh()) {
                    rbNoTiepXucNguoiBenh.setChecked(true);
                }
                if (userInfo.getTx_nguoi_tu_nuoc_co_benh()) {
                    rbYesVeTuVungDich.setChecked(true);
                }
                if (!userInfo.getTx_nguoi_tu_nuoc_co_benh()) {
                    rbNoVeTuVungDich.setChecked(true);
                }
                if (userInfo.getTx_nguoi_co_bieu_hien()) {
                    rbYesTiepXucVoiNguoiTuVungDich.setChecked(true);
                }
                if (!userInfo.getTx_nguoi_co_bieu_hien()) {
                    rbNoTiepXucVoiNguoiTuVungDich.setChecked(true);
                }

                cbAnswer3.setChecked(userInfo.getGan_man_tinh());
                cbAnswer4.setChecked(userInfo.getMau_man_tinh());
                cbAnswer5.setChecked(userInfo.getPhoi_man_tinh());
                cbAnswer6.setChecked(userInfo.getThan_man_tinh());
                cbAnswer7.setChecked(userInfo.getTim_mach());
                cbAnswer8.setChecked(userInfo.getHuyet_ap_cao());
                cbAnswer9.setChecked(userInfo.getHiv());
                cbAnswer10.setChecked(userInfo.getGhep_tang());
                cbAnswer11.setChecked(userInfo.getTieu_duong());
                cbAnswer12.setChecked(userInfo.getUng_thu());
                cbAnswer13.setChecked(userInfo.getCo_thai());
            }
        }
        return rootView;
    }

    /**
     * Must run on the main thread. The spinner dialog is built once, cannot be dismissed by
     * touching outside it, and is shown again on each call.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), 2);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering triggers delivery of the sticky PersonInfoBody, if one has been posted.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart, so a stopped fragment receives no events.
        EventBus.getDefault().unregister(this);
    }
}
