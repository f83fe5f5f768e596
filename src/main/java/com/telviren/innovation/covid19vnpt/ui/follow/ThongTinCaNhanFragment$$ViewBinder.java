/*
 * Wires the personal-information form of ThongTinCaNhanFragment to its layout. The Bindings
 * constructor looks up each view by resource id, stores the views the fragment uses in its public
 * fields, and attaches click handlers to four views. Those handlers act on the fragment directly
 * and read its fields only when a click arrives, so they see whatever the fragment holds at that
 * moment. The continue handler copies the form into the fragment's string fields and checks them
 * in a fixed order. It then either starts a background submission or opens the fragment's
 * insurance dialog. unbind() reverses the binding and may be called only once for each Bindings.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.activity.WebViewActivity;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.follow.handlers.SubmitPersonalInfoRunnable;
import app.util.StringUtils;

import java.util.Calendar;

/**
 * Entry point that turns an untyped target into the fragment type and hands the work to Bindings.
 */
public class ThongTinCaNhanFragment$$ViewBinder<T extends ThongTinCaNhanFragment> implements ViewBinder {
    /**
     * Binds the views of a {@link ThongTinCaNhanFragment} and its click handlers, and clears them again.
     */
    public static class Bindings<T extends com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment> implements Unbinder {
        /**
         * Fragment whose fields are filled. unbind() sets it to null, and that is how a second
         * unbind() is detected.
         */
        public T target;
        /**
         * The four views below are kept only so unbind() can remove their click listeners. Each
         * holds the same object as the matching typed view.
         */
        public View viewSoTheBHXH;
        public View viewTraCuuBHXH;
        public View viewBirthday;
        public View viewContinues;

        /**
         * Each lookup passes a description that names the field and, for clickable views, its
         * handler, and the finder uses it to report a required view that is missing. Views are
         * looked up in layout order rather than field order. This works because the click handlers
         * dereference target fields only when clicked, and by then the constructor has finished.
         */
        public Bindings(final T target, Finder finder, Object source) {
            this.target = target;

            target.edtSoNhaInVN = finder.findRequiredViewAsType(source, R.id.edtSoNhaInVN, "field 'edtSoNhaInVN'", EditText.class);
            TextView tvSoTheBHXH = finder.findRequiredViewAsType(source, R.id.tvSoTheBHXH, "field 'tvSoTheBHXH'", TextView.class);
            // The untyped lookup is used because the plain View is needed for the listener and for
            // viewSoTheBHXH. The cast to the row's type follows.
            View soTheView = finder.findRequiredView(source, R.id.llSoTheBHXH, "field 'llSoTheBHXH' and method 'onClickSoTheBHXH'");
            LinearLayout llSoTheBHXH = (LinearLayout) soTheView;
            viewSoTheBHXH = soTheView;
            // Tapping anywhere on the insurance-number row moves focus to its input. edtSoTheBHXH
            // is read at click time, so binding it a few lines later is early enough.
            soTheView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.edtSoTheBHXH.requestFocus();
                }
            });
            target.edtSoTheBHXH = finder.findRequiredViewAsType(source, R.id.edtSoTheBHXH, "field 'edtSoTheBHXH'", EditText.class);
            RadioButton rbOwner = finder.findRequiredViewAsType(source, R.id.rbOwner, "field 'rbOwner'", RadioButton.class);
            RadioButton rbOther = finder.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
            RadioGroup rgKhaiBaoThongTin = finder.findRequiredViewAsType(source, R.id.rgKhaiBaoThongTin, "field 'rgKhaiBaoThongTin'", RadioGroup.class);
            target.provinceSpn = finder.findRequiredViewAsType(source, R.id.provinceSpn, "field 'provinceSpn'", Spinner.class);
            target.districtSpn = finder.findRequiredViewAsType(source, R.id.districtSpn, "field 'districtSpn'", Spinner.class);
            target.villageSpn = finder.findRequiredViewAsType(source, R.id.villageSpn, "field 'villageSpn'", Spinner.class);
            View traCuuView = finder.findRequiredView(source, R.id.tvTraCuuBHXH, "field 'tvTraCuuBHXH' and method 'onViewClickedTraCuuBHXH'");
            TextView tvTraCuuBHXH = (TextView) traCuuView;
            viewTraCuuBHXH = traCuuView;
            // Opens WebViewActivity with a title from resources and the insurance lookup page,
            // passed as extras under KEY_TITLE and KEY_URL.
            traCuuView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    Intent intent = new Intent(target.getActivity(), WebViewActivity.class);
                    intent.putExtra("KEY_TITLE", target.getString(R.string.tra_cuu_bhxh));
                    intent.putExtra("KEY_URL", "https://baohiemxahoi.gov.vn/tracuu/Pages/tra-cuu-ho-gia-dinh.aspx");
                    target.startActivity(intent);
                }
            });
            TextView tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
            LinearLayout llFullName = finder.findRequiredViewAsType(source, R.id.llFullName, "field 'llFullName'", LinearLayout.class);
            target.edtFullName = finder.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
            TextView tvCMND = finder.findRequiredViewAsType(source, R.id.tvCMND, "field 'tvCMND'", TextView.class);
            LinearLayout llCMND = finder.findRequiredViewAsType(source, R.id.llCMND, "field 'llCMND'", LinearLayout.class);
            target.edtCMND = finder.findRequiredViewAsType(source, R.id.edtCMND, "field 'edtCMND'", EditText.class);
            TextView tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
            // The same view object becomes the fragment's tvBirthday, the click target and
            // viewBirthday.
            View birthdayView = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClickBirthday'");
            target.tvBirthday = (TextView) birthdayView;
            viewBirthday = birthdayView;
            birthdayView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // dateSetListener writes both target.calendar and tvBirthday, so a non-empty
                    // label is taken to mean the calendar holds a previous pick.
                    Calendar today = Calendar.getInstance();
                    int year;
                    int month;
                    int day;
                    // Start from the chosen date if one is shown, otherwise from today
                    if (!target.tvBirthday.getText().toString().isEmpty()) {
                        year = target.calendar.get(Calendar.YEAR);
                        month = target.calendar.get(Calendar.MONTH);
                        day = target.calendar.get(Calendar.DAY_OF_MONTH);
                    } else {
                        year = today.get(Calendar.YEAR);
                        month = today.get(Calendar.MONTH);
                        day = today.get(Calendar.DAY_OF_MONTH);
                    }
                    // The picker reports the choice through target.dateSetListener. Months are
                    // zero-based here, as in Calendar, so the values read above pass through
                    // unchanged.
                    DatePickerDialog dialog = new DatePickerDialog(target.getActivity(), AlertDialog.THEME_HOLO_LIGHT,
                            target.dateSetListener, year, month, day);
                    // Caps the selection at one second before now, so today can still be picked
                    // but no later day.
                    dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000L);
                    dialog.setTitle(target.getResources().getString(R.string.date_year));
                    dialog.show();
                }
            });
            TextView tvGender = finder.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
            target.rbMale = finder.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
            target.rbFemale = finder.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
            RadioGroup rgGender = finder.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
            target.countrySpn = finder.findRequiredViewAsType(source, R.id.countrySpn, "field 'countrySpn'", Spinner.class);
            TextView tvAddressInVN = finder.findRequiredViewAsType(source, R.id.tvAddressInVN, "field 'tvAddressInVN'", TextView.class);
            LinearLayout llAddressInVN = finder.findRequiredViewAsType(source, R.id.llAddressInVN, "field 'llAddressInVN'", LinearLayout.class);
            TextView tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
            LinearLayout llPhone = finder.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
            target.edtPhone = finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
            TextView tvEmail = finder.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
            LinearLayout llEmail = finder.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
            target.edtEmail = finder.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
            // The continue button collects, checks and dispatches the whole form.
            View continuesView = finder.findRequiredView(source, R.id.btnContinues, "field 'btnContinues' and method 'onBtnContinuesClicked'");
            TextView btnContinues = (TextView) continuesView;
            viewContinues = continuesView;
            continuesView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // All text inputs are trimmed before they are stored, so an input of only
                    // spaces counts as empty in the checks below.
                    ThongTinCaNhanFragment fragment = target;
                    fragment.fullName = fragment.edtFullName.getText().toString().trim();
                    fragment.birthday = fragment.edtBirthday.getText().toString().trim();
                    fragment.soTheBhxh = fragment.edtSoTheBHXH.getText().toString().trim();
                    fragment.cmnd = fragment.edtCMND.getText().toString().trim();
                    fragment.country = fragment.countrySpn.getSelectedItem().toString();
                    fragment.phone = fragment.edtPhone.getText().toString().trim();
                    fragment.email = fragment.edtEmail.getText().toString().trim();
                    fragment.soNha = fragment.edtSoNhaInVN.getText().toString().trim();
                    // gender is overwritten only when a radio button is checked. If both were
                    // checked, the female label would win because it is applied second.
                    if (fragment.rbMale.isChecked()) {
                        fragment.gender = fragment.rbMale.getText().toString();
                    }
                    if (fragment.rbFemale.isChecked()) {
                        fragment.gender = fragment.rbFemale.getText().toString();
                    }
                    // Check the fields in order and stop at the first invalid one
                    boolean valid = false;
                    // Each failing branch shows a short toast from a string resource, and for text
                    // inputs it also moves focus there. Failures on the spinners and on gender get
                    // only the toast.
                    if (StringUtils.isEmpty(fragment.fullName)) {
                        fragment.edtFullName.requestFocus();
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.full_name_notnull), Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.isEmpty(fragment.cmnd)) {
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.idCard_passport_notnull), Toast.LENGTH_SHORT).show();
                        fragment.edtCMND.requestFocus();
                    } else if (StringUtils.isEmpty(fragment.birthday)) {
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.birthday_notnull), Toast.LENGTH_SHORT).show();
                        fragment.edtBirthday.requestFocus();
                    } else if (!StringUtils.isValidDate(fragment.birthday)) {
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.birthday_invalid_warning), Toast.LENGTH_SHORT).show();
                        fragment.edtBirthday.requestFocus();
                    } else if (StringUtils.isAfterToday(fragment.birthday)) {
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.birthday_greater_today_warning), Toast.LENGTH_SHORT).show();
                        fragment.edtBirthday.requestFocus();
                    } else if (StringUtils.isEmpty(fragment.gender)) {
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.unselect_gender), Toast.LENGTH_SHORT).show();
                    } else if (fragment.provinceSpn.getSelectedItemPosition() == 0 && fragment.province.getID().equals("0")) {
                        Toast.makeText(fragment.getActivity(), R.string.tinhthanh_notnull, Toast.LENGTH_SHORT).show();
                    } else if (fragment.districtSpn.getSelectedItemPosition() == 0 && fragment.district.getID().equals("0")) {
                        Toast.makeText(fragment.getActivity(), R.string.quanhuyen_notnull, Toast.LENGTH_SHORT).show();
                    } else if (fragment.villageSpn.getSelectedItemPosition() == 0 && fragment.village.getID().equals("0")) {
                        Toast.makeText(fragment.getActivity(), R.string.xaphuong_notnull, Toast.LENGTH_SHORT).show();
                    } else if (StringUtils.isEmpty(fragment.phone)) {
                        fragment.edtPhone.requestFocus();
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.phone_notnull), Toast.LENGTH_SHORT).show();
                    } else if (!StringUtils.isEmpty(fragment.phone) && !StringUtils.isValidPhone(fragment.phone)) {
                        fragment.edtPhone.requestFocus();
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.phone_notmatch), Toast.LENGTH_SHORT).show();
                    } else if (!StringUtils.isEmpty(fragment.email) && !StringUtils.isValidEmail(fragment.email)) {
                        fragment.edtEmail.requestFocus();
                        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.email_notvalid), Toast.LENGTH_SHORT).show();
                    } else {
                        valid = true;
                    }
                    // Reached only when every check above passed. The param carries both the names
                    // and the IDs of the three address levels.
                    if (valid) {
                        ThongTinCaNhanParam param = new ThongTinCaNhanParam();
                        param.setFull_name(fragment.fullName);
                        param.setCmt(fragment.cmnd);
                        param.setSoTheBHYT(fragment.soTheBhxh);
                        param.setBirthday(fragment.birthday);
                        param.setGender(fragment.gender);
                        param.setCountry(fragment.country);
                        StringBuilder builder;
                        // The address is joined as house number, village, district and province
                        // with ", " between them. For example, soNha "12" gives "12, <village>,
                        // <district>, <province>", while an empty house number makes it start at
                        // the village name.
                        if (!StringUtils.isEmpty(fragment.soNha)) {
                            param.setSo_nha(fragment.soNha);
                            builder = new StringBuilder();
                            builder.append(fragment.soNha);
                            builder.append(", ");
                        } else {
                            builder = new StringBuilder();
                        }
                        fragment.address = builder.append(fragment.village.getName()).append(", ").append(fragment.district.getName())
                                .append(", ").append(fragment.province.getName()).toString();
                        param.setTinh_tp(fragment.province.getName());
                        param.setTinh_tp_id(fragment.province.getID());
                        param.setQuan_huyen(fragment.district.getName());
                        param.setQuan_huyen_id(fragment.district.getID());
                        param.setXa_phuong(fragment.village.getName());
                        param.setXa_phuong_id(fragment.village.getID());
                        // setSo_nha runs again regardless of the branch above, so an empty house
                        // number is still written to the param.
                        param.setSo_nha(fragment.soNha);
                        param.setAddress(fragment.address);
                        param.setPhone_number(fragment.phone);
                        param.setEmail(fragment.email);
                        // With an insurance number, the submission runs on a new background thread
                        // via SubmitPersonalInfoRunnable. Without one, the fragment's dialog asks
                        // how to proceed before anything is sent.
                        if (!StringUtils.isEmpty(param.getSoTheBHYT())) {
                            new Thread(new SubmitPersonalInfoRunnable(fragment, param)).start();
                        } else {
                            fragment.showBhxhDialog(fragment.getContext(), param);
                        }
                    }
                }
            });
            target.edtBirthday = finder.findRequiredViewAsType(source, R.id.edtBirthday, "field 'edtBirthday'", EditText.class);
            // Container that the fragment hides when its view is created.
            target.lnlKhaiBaoThongTin = finder.findRequiredViewAsType(source, R.id.lnlKhaiBaoThongTin, "field 'lnlKhaiBaoThongTin'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // Because this.target is cleared at the end, a repeat call throws
            // IllegalStateException here instead of touching the cleared fields.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fragment's view fields drops its references to the view hierarchy. Any
            // later access through them throws NullPointerException.
            target.edtSoNhaInVN = null;
            target.edtSoTheBHXH = null;
            target.provinceSpn = null;
            target.districtSpn = null;
            target.villageSpn = null;
            target.edtFullName = null;
            target.edtCMND = null;
            target.tvBirthday = null;
            target.rbMale = null;
            target.rbFemale = null;
            target.countrySpn = null;
            target.edtPhone = null;
            target.edtEmail = null;
            target.edtBirthday = null;
            target.lnlKhaiBaoThongTin = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // handlers that capture the fragment.
            viewSoTheBHXH.setOnClickListener(null);
            viewSoTheBHXH = null;
            viewTraCuuBHXH.setOnClickListener(null);
            viewTraCuuBHXH = null;
            viewBirthday.setOnClickListener(null);
            viewBirthday = null;
            viewContinues.setOnClickListener(null);
            viewContinues = null;

            this.target = null;
        }
    }

    /**
     * Casts the untyped target to the fragment, so a target of any other type throws
     * ClassCastException. The returned Bindings is the Unbinder whose unbind() clears everything
     * set here.
     */
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        ThongTinCaNhanFragment fragment = (ThongTinCaNhanFragment) target;
        return new Bindings<>(fragment, finder, source);
    }
}
