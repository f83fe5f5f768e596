/*
 * Binds the checkpoint registration screen's views to the activity's public fields and wires the
 * back and register buttons. bind creates an ActivityUnbinder. Its constructor looks up each
 * required view, keeps the two button views so their listeners can be removed later, and attaches
 * the click handlers. The register handler copies the form into the activity's fields and
 * validates them in a fixed order. When the form is valid, it builds a RegisterCheckerParam and
 * starts registerChecker on a new thread. unbind may run only once after construction.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.dto.LoaiToChucObject;
import com.telviren.innovation.covid19vnpt.model.param.RegisterCheckerParam;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.text.LogMessageBuilder;
import app.util.AppConstants;
import app.util.StringUtils;

public class DangKyDiemKiemDichActivity$$ViewBinder<T extends DangKyDiemKiemDichActivity> implements ViewBinder {
    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        // bind only casts the target. Every view lookup happens in the ActivityUnbinder
        // constructor, so a missing view fails during this call.
        DangKyDiemKiemDichActivity activity = (DangKyDiemKiemDichActivity) target;
        return new DangKyDiemKiemDichActivity$$ViewBinder.ActivityUnbinder<>(activity, finder, source);
    }

    public static class ActivityUnbinder<T extends DangKyDiemKiemDichActivity> implements Unbinder {
        /**
         * Holds the activity until unbind clears it. A null value here is how a second unbind is
         * detected.
         */
        public T target;

        /**
         * Kept so unbind can detach the back button's click listener.
         */
        public View viewBtnBack;

        public View viewBtnRegister;

        public ActivityUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            final View view;
            // findRequiredView fails with this description string when the id is not found in
            // source, so every view looked up in this constructor must exist in the layout.
            view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBtnBackClicked'");
            target.btnBack = (ImageView) view;
            viewBtnBack = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                // Back only finishes the activity. Nothing entered in the form is kept.
                target.finish();
                }
            });
            // Each lookup passes the expected class, so the layout's view type for that id must
            // match the field it fills.
            target.spinnerLoaiToChuc = (Spinner) finder.findRequiredViewAsType(source, R.id.spinnerLoaiToChuc, "field 'spinnerLoaiToChuc'", Spinner.class);
            target.edtTenToChuc = (EditText) finder.findRequiredViewAsType(source, R.id.edtTenToChuc, "field 'edtTenToChuc'", EditText.class);
            target.edtPhone = (EditText) finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
            target.provinceSpn = (Spinner) finder.findRequiredViewAsType(source, R.id.provinceSpn, "field 'provinceSpn'", Spinner.class);
            target.districtSpn = (Spinner) finder.findRequiredViewAsType(source, R.id.districtSpn, "field 'districtSpn'", Spinner.class);
            target.villageSpn = (Spinner) finder.findRequiredViewAsType(source, R.id.villageSpn, "field 'villageSpn'", Spinner.class);
            target.edtAddressDetail = (EditText) finder.findRequiredViewAsType(source, R.id.edtAddressDetail, "field 'edtAddressDetail'", EditText.class);
            final View view1;
            view1 = finder.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onBtnRegisterClicked'");
            // The register button is held only locally and in viewBtnRegister. The activity gets
            // no field for it.
            TextView btnRegister = (TextView) view1;
            viewBtnRegister = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Returns early when StringUtils.isDoubleClick reports a repeat tap. This
                    // check runs in addition to the debouncing listener.
                    if (StringUtils.isDoubleClick()) {
                        return;
                    }

                    // Copies the text fields into activity fields, so the validation, the address
                    // building and registerChecker all read the same values.
                    target.tenToChuc = LogMessageBuilder.textOf(target.edtTenToChuc);
                    target.addressDetail = LogMessageBuilder.textOf(target.edtAddressDetail);

                    target.selectedLoaiToChuc = (LoaiToChucObject) target.spinnerLoaiToChuc.getSelectedItem();

                    // Position 0 is the placeholder entry with an empty id that initView inserts
                    // ahead of the real organization types.
                    int pos = target.spinnerLoaiToChuc.getSelectedItemPosition();

                    boolean valid = true;

                    // The checks form one else-if chain, so only the first failing field gets a
                    // toast. For example, when no type is chosen and the name is also empty, only
                    // the type message appears.
                    if (pos == 0 && StringUtils.isNullOrEmpty(target.selectedLoaiToChuc.getId())) {
                        Toast.makeText(target, R.string.loai_to_chuc_not_null, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                    else if (StringUtils.isNullOrEmpty(target.tenToChuc)) {
                        target.edtTenToChuc.requestFocus();
                        Toast.makeText(target, R.string.ten_to_chuc_not_null, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                    else if (target.provinceSpn.getSelectedItemPosition() == 0 && target.selectedProvince.getID().equals("0")) {
                        Toast.makeText(target, R.string.tinhthanh_notnull, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                    else if (target.districtSpn.getSelectedItemPosition() == 0 && target.selectedDistrict.getID().equals("0")) {
                        Toast.makeText(target, R.string.quanhuyen_notnull, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                    else if (target.villageSpn.getSelectedItemPosition() == 0 && target.selectedVillage.getID().equals("0")) {
                        Toast.makeText(target, R.string.xaphuong_notnull, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                    else {
                        // fullAddress is built only when every check passes. Example: detail "12 A
                        // St", village "V", district "D" and province "P" give "12 A St, V,D, P".
                        // With an empty detail the result is "V,D, P".
                        if (!StringUtils.isNullOrEmpty(target.addressDetail)) {
                            target.fullAddress = target.addressDetail + ", ";
                        } else {
                            target.fullAddress = "";
                        }
                        target.fullAddress += target.selectedVillage.getName() + ","
                        + target.selectedDistrict.getName() + ", "
                        + target.selectedProvince.getName();
                    }

                    if (valid) {
                        try {
                            // A new param object is created on each valid click. User identity
                            // comes from AppConstants, and the organization and location come from
                            // the selections above.
                            target.registerParam = new RegisterCheckerParam();
                            target.registerParam.setPhone_number(AppConstants.phoneNumber);
                            target.registerParam.setDevice_id(AppConstants.deviceId);
                            target.registerParam.setFull_name(AppConstants.fullName);

                            // When a selection is null, the matching param fields are left unset
                            // instead of failing.
                            if (target.selectedLoaiToChuc != null) {
                                target.registerParam.setLoai_to_chuc_id(target.selectedLoaiToChuc.getId());
                                target.registerParam.setLoai_to_chuc(target.selectedLoaiToChuc.getName());
                            }

                            target.registerParam.setTen_to_chuc(target.tenToChuc);

                            if (target.selectedProvince != null) {
                                target.registerParam.setTinh_tp(target.selectedProvince.getName());
                                target.registerParam.setTinh_tp_id(target.selectedProvince.getID());
                            }

                            if (target.selectedDistrict != null) {
                                target.registerParam.setQuan_huyen(target.selectedDistrict.getName());
                                target.registerParam.setQuan_huyen_id(target.selectedDistrict.getID());
                            }

                            if (target.selectedVillage != null) {
                                target.registerParam.setXa_phuong(target.selectedVillage.getName());
                                target.registerParam.setXa_phuong_id(target.selectedVillage.getID());
                            }

                            target.registerParam.setAddress(target.fullAddress);

                            // The loading state is shown on the UI thread first. registerChecker
                            // then runs on its own thread and posts its result back.
                            target.showLoading();
                            new Thread(() -> target.registerChecker()).start();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Calling unbind a second time throws instead of silently doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.spinnerLoaiToChuc = null;
            target.edtTenToChuc = null;
            target.edtPhone = null;
            target.provinceSpn = null;
            target.districtSpn = null;
            target.villageSpn = null;
            target.edtAddressDetail = null;

            // The listeners are removed before the references are dropped, so the anonymous
            // handlers, which capture target, no longer reach the activity from the views.
            viewBtnBack.setOnClickListener(null);
            viewBtnBack = null;
            viewBtnRegister.setOnClickListener(null);
            viewBtnRegister = null;

            // Clearing target marks this unbinder as used.
            this.target = null;
        }
    }
}
