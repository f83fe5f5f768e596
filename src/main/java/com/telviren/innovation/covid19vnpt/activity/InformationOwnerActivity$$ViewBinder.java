/*
 * Connects InformationOwnerActivity's view fields and click handlers to the inflated layout, and
 * undoes that on unbind. bind only creates an ActivityBinder, whose constructor does all lookups
 * by resource id through the Finder. ButterKnife's required lookups fail when an id is missing, so
 * every listed view must exist in the layout. Three clickable views are also kept in view1..view3
 * so unbind can detach their listeners. After unbind clears the target, a second unbind call
 * throws.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class InformationOwnerActivity$$ViewBinder<T extends InformationOwnerActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned ActivityBinder is the caller's only handle for later releasing the
        // bindings.
        return new ActivityBinder<>(target, finder, source);
    }

    public static class ActivityBinder<T extends InformationOwnerActivity>
            implements Unbinder {
        /**
         * Set to null at the end of unbind, which is how a repeated unbind is detected.
         */
        public T target;
        /**
         * view1..view3 hold the checkbox, the confirm button and the consent row so their
         * listeners can be removed later.
         */
        public View view1;
        public View view2;
        public View view3;

        public ActivityBinder(final T target, Finder finder, Object source) {

            this.target = target;

            target.btnBack = finder.findRequiredViewAsType(source, R.id.btnBack,
                    "field 'btnBack'", ImageView.class);
            // The result goes into a throwaway local and is never given to the target, so these
            // lookups only check that the view exists and has the expected type.
            View view = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'",
                    TextView.class);
            view = finder.findRequiredViewAsType(source, R.id.llFullName, "field 'llFullName'",
                    LinearLayout.class);
            target.edtFullName = finder.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'",
                    EditText.class);
            view = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'",
                    TextView.class);
            target.edtBirthday = finder.findRequiredViewAsType(source, R.id.edtBirthday, "field 'edtBirthday'",
                    EditText.class);
            view = finder.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'",
                    TextView.class);
            view = finder.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'",
                    TextView.class);
            target.rbMale = finder.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'",
                    RadioButton.class);
            target.rbFemale = finder.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'",
                    RadioButton.class);
            view = finder.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'",
                    RadioGroup.class);
            view = finder.findRequiredViewAsType(source, R.id.tvCMND, "field 'tvCMND'",
                    TextView.class);
            view = finder.findRequiredViewAsType(source, R.id.llCMND, "field 'llCMND'",
                    LinearLayout.class);
            target.edtCMND = finder.findRequiredViewAsType(source, R.id.edtCMND, "field 'edtCMND'",
                    EditText.class);

            view = finder.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'",
                    TextView.class);
            target.countrySpn = finder.findRequiredViewAsType(source, R.id.countrySpn, "field 'countrySpn'",
                    Spinner.class);
            view = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'",
                    TextView.class);
            view = finder.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'",
                    LinearLayout.class);
            target.provinceSpn = finder.findRequiredViewAsType(source, R.id.provinceSpn, "field 'provinceSpn'",
                    Spinner.class);
            target.districtSpn = finder.findRequiredViewAsType(source, R.id.districtSpn, "field 'districtSpn'",
                    Spinner.class);
            target.villageSpn = finder.findRequiredViewAsType(source, R.id.villageSpn, "field 'villageSpn'",
                    Spinner.class);
            target.edtSoNha = finder.findRequiredViewAsType(source, R.id.edtSoNha, "field 'edtSoNha'",
                    EditText.class);
            view = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'",
                    TextView.class);
            view = finder.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'",
                    LinearLayout.class);
            target.edtPhone = finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'",
                    EditText.class);
            // This uses an untyped lookup followed by a cast because the same view becomes both a
            // field and a click source.
            view = finder.findRequiredView(source, R.id.cbCamKet, "field 'cbCamKet' " +
                    "and method 'onCbCamKetClicked'");
            target.cbCamKet = (CheckBox) view;
            view1 = view;
            // DebouncingOnClickListener drops quick repeat clicks before forwarding them to the
            // activity handler.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onCbCamKetClicked();
                }

            });

            target.tvRule = finder.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'",
                    TextView.class);

            view = finder.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onBtnYesClicked'");
            target.btnYes = (TextView) view;
            view2 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onBtnYesClicked();
                }

            });

            // The consent row gets a click handler but no target field, so view3 is the only
            // reference kept to it.
            view = finder.findRequiredView(source, R.id.llCamKet, "field 'llCamKet' and method 'onViewClicked'");
            view3 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {

                @Override
                public void doClick(View p0) {
                    target.onViewClicked();
                }
            });
        }

        @Override
        public void unbind() {
            // unbind nulls target as its last step, so a second call lands here.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Clearing these fields releases the activity's references to views from the layout.
            target.edtFullName = null;
            target.edtBirthday = null;
            target.rbMale = null;
            target.rbFemale = null;
            target.edtCMND = null;
            target.countrySpn = null;
            target.provinceSpn = null;
            target.districtSpn = null;
            target.villageSpn = null;
            target.edtSoNha = null;
            target.edtPhone = null;
            target.cbCamKet = null;
            target.tvRule = null;
            target.btnYes = null;

            // Listeners are removed before the references are dropped; this step needs the
            // constructor to have finished so that view1..view3 are set.
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            target = null;
        }
    }
}
