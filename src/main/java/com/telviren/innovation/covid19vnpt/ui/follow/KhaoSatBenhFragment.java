/*
 * A fragment for a health survey step: its views are bound by the generated ViewBinder and
 * prefilled from a locally saved ThongTinCaNhanParam in onCreateView. healthParam comes from a
 * sticky PersonInfoRequest event, received while the fragment is registered between onStart and
 * onStop. The send handler writes the answers into healthParam, calls showLoading, then runs
 * submitInfo off the main thread. submitInfo posts SaveDeclarationRunnable with the outcome. The
 * Unbinder created in onCreateView is released in onDestroyView.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.ncovi.R;

import app.follow.handlers.SaveDeclarationRunnable;
import app.model.gson.NCoviApiUtils;
import covid.param.PersonInfoRequest;

import android.support.v4.app.Fragment;

import app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class KhaoSatBenhFragment extends Fragment {

    @BindView(R.id.btnSendInfo)
    public TextView btnSendInfo;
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
    @BindView(R.id.edThongTin)
    public EditText edThongTin;

    /**
     * Null until a PersonInfoRequest event arrives; the send handler mutates this same object and
     * submitInfo posts it.
     */
    public ThongTinCaNhanParam healthParam;
    /**
     * Created lazily by showLoading and reused for later calls.
     */
    public ProgressDialog progressDialog;
    /**
     * Used only to prefill the form in onCreateView; the send path writes into healthParam, not
     * this.
     */
    public ThongTinCaNhanParam savedParam;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Blocking post, so it must not run on the main thread. The send handler starts a new Thread
     * for it. If an exception occurs, it is printed and a failed result is posted to the UI.
     */
    public void submitInfo() {
        try {
            // getActivity() is rechecked after the blocking post because the fragment may have
            // been detached while waiting.
            boolean result = NCoviApiUtils.postThongTinCaNhan2(getActivity(), healthParam);
            if (getActivity() != null) {
                getActivity().runOnUiThread(new SaveDeclarationRunnable(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                getActivity().runOnUiThread(new SaveDeclarationRunnable(this, false));
            }
        }
    }

    /**
     * Sticky delivery means a PersonInfoRequest posted before onStart registers this fragment is
     * still handed over on registration, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onClick(PersonInfoRequest mess) {
        healthParam = mess.personInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_khai_bao_y_te_step_2, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        // A null result skips all prefilling, leaving every widget in its layout default.
        this.savedParam = NCoviApiUtils.loadThongTinCaNhan(getActivity());
        if (this.savedParam != null) {
            // Movement history is only copied when non-empty, so an empty saved value keeps the
            // field's default text.
            if (!StringUtils.isEmpty(this.savedParam.getLich_su_di_chuyen())) {
                this.edThongTin.setText(this.savedParam.getLich_su_di_chuyen());
            }
            this.cbSot.setChecked(this.savedParam.getSot());
            this.cbHo.setChecked(this.savedParam.getHo());
            this.cbKhoTho.setChecked(this.savedParam.getKhoTho());
            this.cbViemPhoi.setChecked(this.savedParam.getViemPhoi());
            this.cbDauHong.setChecked(this.savedParam.getDau_hong());
            this.cbMetMoi.setChecked(this.savedParam.getMet_moi());
            // Each saved boolean is either true or false, so of each pair of ifs exactly one fires
            // and one radio button of the pair ends up checked.
            if (this.savedParam.getTx_nguoi_benh()) {
                this.rbYesTiepXucNguoiBenh.setChecked(true);
            }
            if (!this.savedParam.getTx_nguoi_benh()) {
                this.rbNoTiepXucNguoiBenh.setChecked(true);
            }
            if (this.savedParam.getTx_nguoi_tu_nuoc_co_benh()) {
                this.rbYesVeTuVungDich.setChecked(true);
            }
            if (!this.savedParam.getTx_nguoi_tu_nuoc_co_benh()) {
                this.rbNoVeTuVungDich.setChecked(true);
            }
            if (this.savedParam.getTx_nguoi_co_bieu_hien()) {
                this.rbYesTiepXucVoiNguoiTuVungDich.setChecked(true);
            }
            if (!this.savedParam.getTx_nguoi_co_bieu_hien()) {
                this.rbNoTiepXucVoiNguoiTuVungDich.setChecked(true);
            }
            // Same cbAnswer3 to cbAnswer13 order as the send handler, keeping save and restore
            // symmetric.
            this.cbAnswer3.setChecked(this.savedParam.getGan_man_tinh());
            this.cbAnswer4.setChecked(this.savedParam.getMau_man_tinh());
            this.cbAnswer5.setChecked(this.savedParam.getPhoi_man_tinh());
            this.cbAnswer6.setChecked(this.savedParam.getThan_man_tinh());
            this.cbAnswer7.setChecked(this.savedParam.getTim_mach());
            this.cbAnswer8.setChecked(this.savedParam.getHuyet_ap_cao());
            this.cbAnswer9.setChecked(this.savedParam.getHiv());
            this.cbAnswer10.setChecked(this.savedParam.getGhep_tang());
            this.cbAnswer11.setChecked(this.savedParam.getTieu_duong());
            this.cbAnswer12.setChecked(this.savedParam.getUng_thu());
            this.cbAnswer13.setChecked(this.savedParam.getCo_thai());
        }
        return rootView;
    }

    public void showLoading() {
        // Built only once; getContext() requires the fragment to be attached on that first call.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(getContext(), 2);
            this.progressDialog.setProgressStyle(0);
            this.progressDialog.setTitle("");
            this.progressDialog.setMessage(getString(R.string.text_loading));
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        // Shown on every call, including when the existing dialog is reused.
        this.progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments().getInt("someInt", 0);
        getArguments().getString("someTitle");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields and detaches the click listeners, so the fields must not be
        // touched after this until onCreateView binds again.
        this.unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and removal in onStop limit event delivery to the started state.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
