/*
 * Binds the survey fragment's layout views into its public fields and wires two click handlers:
 * one on the send button, one on the commitment checkbox. bind casts the target and builds a
 * ViewBinding. Its constructor looks up each required view, assigns it to the fragment and
 * registers the listeners. The send handler checks connectivity, a double-click guard and the
 * commitment checkbox, then copies every answer into target.healthParam. It then shows the loading
 * dialog and runs target.submitInfo on a new thread. unbind nulls the fields and detaches both
 * listeners, and a second call throws.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.util.StringUtils;

/**
 * Typed to the fragment so the binding can write straight into its public view fields rather than
 * going through reflection.
 */
public class KhaoSatBenhFragment$$ViewBinder<T extends KhaoSatBenhFragment> implements ViewBinder {

    /* 
    * Inner class that adds unbinding functionality 
    */
    public static class ViewBinding<T extends KhaoSatBenhFragment> implements Unbinder {
        /**
         * Holds the fragment until unbind; a null here is what marks the bindings as already
         * cleared.
         */
        public T target;
        /**
         * The send button view is kept separately so unbind can remove its click listener after
         * the fragment field has been nulled.
         */
        public View btnSendInfoView;
        /**
         * Kept for the same reason as btnSendInfoView: to detach the commitment checkbox listener
         * in unbind.
         */
        public View cbCamKetView;

        /**
         * The send listener is registered before the other views are looked up, which is fine
         * because it only reads those fields when clicked, after this constructor has assigned
         * them all.
         */
        public ViewBinding(final T target, Finder finder, Object source) {
            this.target = target;
            // The description string names the field and method so the lookup can report which
            // binding failed when the id is missing from the layout.
            View view = finder.findRequiredView(source, R.id.btnSendInfo, "field 'btnSendInfo' and method 'onBtnSendInfoClicked'");
            target.btnSendInfo = (TextView) view;
            this.btnSendInfoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    ((ThongTinKhaiBaoActivity) target.getActivity()).onSendInfoClicked();
                    // Stays true unless the commitment checkbox is unchecked, which is the only
                    // validation that blocks submission here.
                    Boolean isValidate = true;
                    // Offline with an attached activity shows a toast and stops; if getActivity()
                    // is null this branch is skipped and the flow falls to the double-click check.
                    if (target.getActivity() != null && !StringUtils.isNetworkConnected(target.getActivity())) {
                        Toast.makeText(target.getActivity(), R.string.no_connection, 0).show();
                    } else if (!StringUtils.isFastDoubleClick()) {
                        // An unchecked commitment box shows a toast and leaves healthParam
                        // untouched.
                        if (!target.cbCamKet.isChecked()) {
                            Toast.makeText(target.getActivity(), target.getResources().getString(R.string.toast_cam_ket), 0).show();
                            isValidate = false;
                        }
                        if (isValidate.booleanValue()) {
                            try {
                                // healthParam must already hold the object delivered by the
                                // fragment's sticky event subscription; if it is null the setter
                                // throws and the catch below only prints the trace.
                                target.healthParam.setLich_su_di_chuyen(target.edThongTin.getText().toString());
                                target.healthParam.setSot(target.cbSot.isChecked());
                                target.healthParam.setHo(target.cbHo.isChecked());
                                target.healthParam.setKhoTho(target.cbKhoTho.isChecked());
                                target.healthParam.setViemPhoi(target.cbViemPhoi.isChecked());
                                target.healthParam.setDau_hong(target.cbDauHong.isChecked());
                                target.healthParam.setMet_moi(target.cbMetMoi.isChecked());
                                // Each yes/no question is a radio pair checked one side at a time;
                                // if neither button is checked, the value already in healthParam
                                // is left as it was.
                                if (target.rbYesTiepXucNguoiBenh.isChecked()) {
                                    target.healthParam.setTx_nguoi_benh(true);
                                }
                                if (target.rbNoTiepXucNguoiBenh.isChecked()) {
                                    target.healthParam.setTx_nguoi_benh(false);
                                }
                                if (target.rbYesVeTuVungDich.isChecked()) {
                                    target.healthParam.setTx_nguoi_tu_nuoc_co_benh(true);
                                }
                                if (target.rbNoVeTuVungDich.isChecked()) {
                                    target.healthParam.setTx_nguoi_tu_nuoc_co_benh(false);
                                }
                                if (target.rbYesTiepXucVoiNguoiTuVungDich.isChecked()) {
                                    target.healthParam.setTx_nguoi_co_bieu_hien(true);
                                }
                                if (target.rbNoTiepXucVoiNguoiTuVungDich.isChecked()) {
                                    target.healthParam.setTx_nguoi_co_bieu_hien(false);
                                }
                                // cbAnswer3 through cbAnswer13 map in order onto the
                                // chronic-condition setters, so reordering either list changes
                                // which answer is saved where.
                                target.healthParam.setGan_man_tinh(target.cbAnswer3.isChecked());
                                target.healthParam.setMau_man_tinh(target.cbAnswer4.isChecked());
                                target.healthParam.setPhoi_man_tinh(target.cbAnswer5.isChecked());
                                target.healthParam.setThan_man_tinh(target.cbAnswer6.isChecked());
                                target.healthParam.setTim_mach(target.cbAnswer7.isChecked());
                                target.healthParam.setHuyet_ap_cao(target.cbAnswer8.isChecked());
                                target.healthParam.setHiv(target.cbAnswer9.isChecked());
                                target.healthParam.setGhep_tang(target.cbAnswer10.isChecked());
                                target.healthParam.setTieu_duong(target.cbAnswer11.isChecked());
                                target.healthParam.setUng_thu(target.cbAnswer12.isChecked());
                                target.healthParam.setCo_thai(target.cbAnswer13.isChecked());
                                // The click arrives on the main thread, so runOnUiThread runs
                                // showLoading immediately rather than queuing it.
                                if (target.getActivity() != null) {
                                    target.getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            target.showLoading();
                                        }
                                    });
                                }
                                // submitInfo performs a blocking post, so it runs on a fresh
                                // thread and reports back through runOnUiThread itself.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        target.submitInfo();
                                    }
                                }).start();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        }
                    }
                }
            });
            // The remaining views are looked up by id and type-checked against the expected widget
            // class before assignment.
            target.rbYesTiepXucNguoiBenh = finder.findRequiredViewAsType(source, R.id.rbYesTiepXucNguoiBenh, "field 'rbYesTiepXucNguoiBenh'", RadioButton.class);
            target.rbNoTiepXucNguoiBenh = finder.findRequiredViewAsType(source, R.id.rbNoTiepXucNguoiBenh, "field 'rbNoTiepXucNguoiBenh'", RadioButton.class);
            target.rbYesVeTuVungDich = finder.findRequiredViewAsType(source, R.id.rbYesVeTuVungDich, "field 'rbYesVeTuVungDich'", RadioButton.class);
            target.rbNoVeTuVungDich = finder.findRequiredViewAsType(source, R.id.rbNoVeTuVungDich, "field 'rbNoVeTuVungDich'", RadioButton.class);
            target.rbYesTiepXucVoiNguoiTuVungDich = finder.findRequiredViewAsType(source, R.id.rbYesTiepXucVoiNguoiTuVungDich, "field 'rbYesTiepXucVoiNguoiTuVungDich'", RadioButton.class);
            target.rbNoTiepXucVoiNguoiTuVungDich = finder.findRequiredViewAsType(source, R.id.rbNoTiepXucVoiNguoiTuVungDich, "field 'rbNoTiepXucVoiNguoiTuVungDich'", RadioButton.class);
            target.cbSot = finder.findRequiredViewAsType(source, R.id.cbSot, "field 'cbSot'", CheckBox.class);
            target.cbHo = finder.findRequiredViewAsType(source, R.id.cbHo, "field 'cbHo'", CheckBox.class);
            target.cbKhoTho = finder.findRequiredViewAsType(source, R.id.cbKhoTho, "field 'cbKhoTho'", CheckBox.class);
            target.cbViemPhoi = finder.findRequiredViewAsType(source, R.id.cbViemPhoi, "field 'cbViemPhoi'", CheckBox.class);
            target.cbDauHong = finder.findRequiredViewAsType(source, R.id.cbDauHong, "field 'cbDauHong'", CheckBox.class);
            target.cbMetMoi = finder.findRequiredViewAsType(source, R.id.cbMetMoi, "field 'cbMetMoi'", CheckBox.class);
            target.cbAnswer3 = finder.findRequiredViewAsType(source, R.id.cbAnswer3, "field 'cbAnswer3'", CheckBox.class);
            target.cbAnswer4 = finder.findRequiredViewAsType(source, R.id.cbAnswer4, "field 'cbAnswer4'", CheckBox.class);
            target.cbAnswer5 = finder.findRequiredViewAsType(source, R.id.cbAnswer5, "field 'cbAnswer5'", CheckBox.class);
            target.cbAnswer6 = finder.findRequiredViewAsType(source, R.id.cbAnswer6, "field 'cbAnswer6'", CheckBox.class);
            target.cbAnswer7 = finder.findRequiredViewAsType(source, R.id.cbAnswer7, "field 'cbAnswer7'", CheckBox.class);
            target.cbAnswer8 = finder.findRequiredViewAsType(source, R.id.cbAnswer8, "field 'cbAnswer8'", CheckBox.class);
            target.cbAnswer9 = finder.findRequiredViewAsType(source, R.id.cbAnswer9, "field 'cbAnswer9'", CheckBox.class);
            target.cbAnswer10 = finder.findRequiredViewAsType(source, R.id.cbAnswer10, "field 'cbAnswer10'", CheckBox.class);
            target.cbAnswer11 = finder.findRequiredViewAsType(source, R.id.cbAnswer11, "field 'cbAnswer11'", CheckBox.class);
            target.cbAnswer12 = finder.findRequiredViewAsType(source, R.id.cbAnswer12, "field 'cbAnswer12'", CheckBox.class);
            target.cbAnswer13 = finder.findRequiredViewAsType(source, R.id.cbAnswer13, "field 'cbAnswer13'", CheckBox.class);
            // The same view variable is reused for the commitment checkbox, whose listener toggles
            // the send button.
            view = finder.findRequiredView(source, R.id.cbCamKet, "field 'cbCamKet' and method 'onCamKetClicked'");
            target.cbCamKet = (CheckBox) view;
            this.cbCamKetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        // The check state read here is the one after the tap, so checking enables
                        // the button with the active background and unchecking disables it with
                        // the disabled background.
                        if (target.cbCamKet.isChecked()) {
                            target.btnSendInfo.setEnabled(true);
                            target.btnSendInfo.setBackground(target.getResources().getDrawable(R.drawable.selector_btn_login));
                            return;
                        }
                        target.btnSendInfo.setEnabled(false);
                        target.btnSendInfo.setBackground(target.getResources().getDrawable(R.drawable.bg_btn_khai_bao_disable));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The free-text movement history field, read by the send handler into
            // setLich_su_di_chuyen.
            target.edThongTin = finder.findRequiredViewAsType(source, R.id.edThongTin, "field 'edThongTin'", EditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws rather than silently doing
            // nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.btnSendInfo = null;
            target.rbYesTiepXucNguoiBenh = null;
            target.rbNoTiepXucNguoiBenh = null;
            target.rbYesVeTuVungDich = null;
            target.rbNoVeTuVungDich = null;
            target.rbYesTiepXucVoiNguoiTuVungDich = null;
            target.rbNoTiepXucVoiNguoiTuVungDich = null;
            target.cbSot = null;
            target.cbHo = null;
            target.cbKhoTho = null;
            target.cbViemPhoi = null;
            target.cbDauHong = null;
            target.cbMetMoi = null;
            target.cbAnswer3 = null;
            target.cbAnswer4 = null;
            target.cbAnswer5 = null;
            target.cbAnswer6 = null;
            target.cbAnswer7 = null;
            target.cbAnswer8 = null;
            target.cbAnswer9 = null;
            target.cbAnswer10 = null;
            target.cbAnswer11 = null;
            target.cbAnswer12 = null;
            target.cbAnswer13 = null;
            target.cbCamKet = null;
            target.edThongTin = null;
            // Listeners are removed so the views no longer hold the anonymous handlers, which
            // capture the fragment.
            this.btnSendInfoView.setOnClickListener(null);
            this.btnSendInfoView = null;
            this.cbCamKetView.setOnClickListener(null);
            this.cbCamKetView = null;
            // Clearing target last both drops the fragment reference and arms the already-cleared
            // check above.
            this.target = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        KhaoSatBenhFragment fragment = (KhaoSatBenhFragment) target;
        return new ViewBinding<>(fragment, finder, source);
    }
}
