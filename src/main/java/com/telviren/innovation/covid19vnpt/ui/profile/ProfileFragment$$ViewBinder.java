/*
 * Binds the profile screen's views into a ProfileFragment and routes clicks on ten of them to the
 * fragment's handler methods, then undoes both. bind creates a FragmentBinding whose constructor
 * looks up every view by resource ID through the Finder. It stores the views the fragment declares
 * in the fragment's own fields and keeps each clickable view in a field of its own so that its
 * listener can be removed later. unbind must run once after bind, and only once: it clears the
 * fragment's view fields, detaches the listeners and drops the target.
 */
package com.telviren.innovation.covid19vnpt.ui.profile;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.ncovi.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the object the fragment keeps and later calls unbind on.
    return new FragmentBinding<>(target, finder, source);
  }

  /**
   * Holds the fragment and the clickable views for the lifetime of one bound view hierarchy; a new
   * instance is made on every bind.
   */
  public static class FragmentBinding<T extends ProfileFragment> implements Unbinder {
    /**
     * Cleared by unbind, and a null value is how unbind detects that it already ran.
     */
    public T target;

    /**
     * Each of these ten fields keeps a view that received a click listener, only so unbind can
     * detach that listener; several of them, such as the back and logout buttons, have no field in
     * the fragment.
     */
    public View backView;

    public View fullNameLayout;

    public View cmndLayout;

    public View birthdayView;

    public View phoneLayout;

    public View emailLayout;

    public View cbCamKetView;

    public View btnUpdateView;

    public View btnLogoutView;

    public View bhxhLayout;

    /**
     * Any required view that is missing, or is of the wrong type, makes the Finder raise an error
     * whose text names the field and method from the description string, so the layout and this
     * list must stay in step.
     */
    public FragmentBinding(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Views assigned to target fields become usable by the fragment as soon as this constructor
      // returns.
      target.tvFullName = finder.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
      view = finder.findRequiredView(source, R.id.llFullName, "field 'llFullName' and method 'onLlFullNameClicked'");
      LinearLayout llFullName = (LinearLayout) view;
      fullNameLayout = view;
      // ButterKnife's debouncing listener ignores a click that comes in before the previous
      // click's re-enable step has run on the main thread, so a quick double tap calls the handler
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // The handlers are package-private in the fragment, so this class must stay in the
          // fragment's package to call them.
          target.onLlFullNameClicked();
        }
      });
      target.edtFullName = finder.findRequiredViewAsType(source, R.id.edtFullName, "field 'edtFullName'", EditText.class);
      // Views held only in locals like this one have no lasting effect; their lookup just makes
      // binding fail if the layout lacks them.
      TextView tvCMND = finder.findRequiredViewAsType(source, R.id.tvCMND, "field 'tvCMND'", TextView.class);
      view = finder.findRequiredView(source, R.id.llCMND, "field 'llCMND' and method 'onLlCMNDClicked'");
      LinearLayout llCMND = (LinearLayout) view;
      cmndLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLlCMNDClicked();
        }
      });
      target.edtCMND = finder.findRequiredViewAsType(source, R.id.edtCMND, "field 'edtCMND'", EditText.class);
      TextView tvDate = finder.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClickBirthday'");
      // The same view goes to the fragment field, for its use, and to the binding field, for
      // listener removal in unbind.
      target.tvBirthday = (TextView) view;
      birthdayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickBirthday();
        }
      });
      TextView tvGender = finder.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
      target.rbMale = finder.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
      target.rbFemale = finder.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
      RadioGroup rgGender = finder.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
      TextView tvNationlity = finder.findRequiredViewAsType(source, R.id.tvNationlity, "field 'tvNationlity'", TextView.class);
      target.spinnerNationality = finder.findRequiredViewAsType(source, R.id.spinnerNationality, "field 'spinnerNationality'", Spinner.class);
      TextView tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
      // The address row is looked up but gets no click listener, unlike the other rows.
      LinearLayout llAddress = finder.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
      TextView tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
      view = finder.findRequiredView(source, R.id.llPhone, "field 'llPhone' and method 'onLlPhoneClicked'");
      LinearLayout llPhone = (LinearLayout) view;
      phoneLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLlPhoneClicked();
        }
      });
      target.edtPhone = finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
      view = finder.findRequiredView(source, R.id.llEmail, "field 'llEmail' and method 'onLlEmailClicked'");
      LinearLayout llEmail = (LinearLayout) view;
      emailLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLlEmailClicked();
        }
      });
      target.edtEmail = finder.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
      view = finder.findRequiredView(source, R.id.cbCamKet, "field 'cbCamKet' and method 'onCbCamKetClicked'");
      target.cbCamKet = (CheckBox) view;
      cbCamKetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onCbCamKetClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onBtnUpdateClicked'");
      target.btnUpdate = (TextView) view;
      btnUpdateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onBtnUpdateClicked();
        }
      });
      view = finder.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onBtnLogoutClicked'");
      // The fragment has no logout button field, so the binding field is the only reference kept.
      TextView btnLogout = (TextView) view;
      btnLogoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onBtnLogoutClicked();
        }
      });
      TextView tvRule = finder.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
      target.edtSoNha = finder.findRequiredViewAsType(source, R.id.edtSoNha, "field 'edtSoNha'", EditText.class);
      target.edtBirthday = finder.findRequiredViewAsType(source, R.id.edtBirthday, "field 'edtBirthday'", EditText.class);
      TextView tvBHXH = finder.findRequiredViewAsType(source, R.id.tvBHXH, "field 'tvBHXH'", TextView.class);
      view = finder.findRequiredView(source, R.id.llIdTheBHXH, "field 'llIdTheBHXH' and method 'onClickBHXH'");
      LinearLayout llIdTheBHXH = (LinearLayout) view;
      bhxhLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickBHXH();
        }
      });
      target.edtBHXH = finder.findRequiredViewAsType(source, R.id.edtBHXH, "field 'edtBHXH'", EditText.class);
      target.provinceSpn = finder.findRequiredViewAsType(source, R.id.provinceSpn, "field 'provinceSpn'", Spinner.class);
      target.districtSpn = finder.findRequiredViewAsType(source, R.id.districtSpn, "field 'districtSpn'", Spinner.class);
      target.villageSpn = finder.findRequiredViewAsType(source, R.id.villageSpn, "field 'villageSpn'", Spinner.class);
      view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClickBack'");
      ImageView btnBack = (ImageView) view;
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickBack();
        }
      });
    }

    @Override
    public void unbind() {
      // Copies the field into a local before checking it.
      T target = this.target;
      // A second unbind call fails here instead of running into the already-nulled view fields
      // below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the fragment's view fields stay null until the next bind, so any code that
      // reaches them in between throws a NullPointerException.
      target.edtFullName = null;
      target.edtCMND = null;
      target.tvBirthday = null;
      target.rbMale = null;
      target.rbFemale = null;
      target.spinnerNationality = null;
      target.edtPhone = null;
      target.edtEmail = null;
      target.cbCamKet = null;
      target.btnUpdate = null;
      target.edtSoNha = null;
      target.edtBirthday = null;
      target.edtBHXH = null;
      target.provinceSpn = null;
      target.districtSpn = null;
      target.villageSpn = null;

      // Removing each listener drops the anonymous listener objects, which hold the target; the
      // view field is then nulled so the binding holds no views either.
      fullNameLayout.setOnClickListener(null);
      fullNameLayout = null;
      cmndLayout.setOnClickListener(null);
      cmndLayout = null;
      birthdayView.setOnClickListener(null);
      birthdayView = null;
      phoneLayout.setOnClickListener(null);
      phoneLayout = null;
      emailLayout.setOnClickListener(null);
      emailLayout = null;
      cbCamKetView.setOnClickListener(null);
      cbCamKetView = null;
      btnUpdateView.setOnClickListener(null);
      btnUpdateView = null;
      btnLogoutView.setOnClickListener(null);
      btnLogoutView = null;
      bhxhLayout.setOnClickListener(null);
      bhxhLayout = null;
      backView.setOnClickListener(null);
      backView = null;

      // Marks the binding as cleared for the check at the top of this method.
      this.target = null;
    }
  }
}
