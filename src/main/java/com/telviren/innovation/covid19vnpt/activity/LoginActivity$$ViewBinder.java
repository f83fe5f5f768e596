/*
 * Binds LoginActivity's language toggles, phone field, and register and login buttons from the
 * layout, and later unbinds them. bind passes the activity to ViewUnbinder, whose constructor
 * finds each required view and stores it on the activity. It also attaches debounced click
 * listeners that call the activity's matching handler. The four clickable views are also kept in
 * the unbinder's own fields, so unbind can detach their listeners after nulling the activity's
 * fields. unbind throws if it is called a second time.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        LoginActivity activity = (LoginActivity) target;
        return new ViewUnbinder<>(activity, finder, source);
    }

    /**
     * Simple implementation of {@link Unbinder} that just nulls-out all references to views.
     */
    public static class ViewUnbinder<T extends LoginActivity> implements Unbinder {
        /**
         * Null once unbind has run; a later unbind call checks this and throws
         * IllegalStateException.
         */
        public T target;
        /**
         * The clickable views are held separately from the activity's fields, so their listeners
         * can still be cleared after those fields are nulled.
         */
        public View viewBtnVietNam;
        public View viewBtnEnglish;
        public View viewBtnRegisterNew;
        public View viewBtnLogin;

        public ViewUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.tvVietNam = finder.findRequiredViewAsType(source, R.id.tvVietNam, "field 'tvVietNam'", TextView.class);
            view = finder.findRequiredView(source, R.id.btnVietNam, "field 'btnVietNam' and method 'onBtnVietNamClicked'");
            target.btnVietNam = (LinearLayout) view;
            viewBtnVietNam = view;
            // DebouncingOnClickListener suppresses a second click that arrives in quick
            // succession, so a fast double tap calls the handler only once.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onBtnVietNamClicked();
                }
            });
            target.tvEnglish = finder.findRequiredViewAsType(source, R.id.tvEnglish, "field 'tvEnglish'", TextView.class);
            view = finder.findRequiredView(source, R.id.btnEnglish, "field 'btnEnglish' and method 'onBtnEnglishClicked'");
            target.btnEnglish = (LinearLayout) view;
            viewBtnEnglish = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onBtnEnglishClicked();
                }
            });
            target.tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
            // llPhone is looked up only to require that the layout contains it; the result is not
            // stored on the activity.
            finder.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
            target.edtPhone = finder.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
            view = finder.findRequiredView(source, R.id.btnRegisterNew, "field 'btnRegisterNew' and method 'onBtnRegisterNewClicked'");
            target.btnRegisterNew = (TextView) view;
            viewBtnRegisterNew = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onBtnRegisterNewClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onBtnLoginClicked'");
            // The login and register buttons are cast to TextView, so these casts fail if the
            // layout uses another view type for those ids.
            target.btnLogin = (TextView) view;
            viewBtnLogin = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onBtnLoginClicked();
                }
            });
            target.titleRegister = finder.findRequiredViewAsType(source, R.id.title_register, "field 'titleRegister'", TextView.class);
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Nulls every activity field the constructor assigned, so the activity holds no bound
            // views after unbinding.
            target.tvVietNam = null;
            target.btnVietNam = null;
            target.tvEnglish = null;
            target.btnEnglish = null;
            target.tvPhone = null;
            target.edtPhone = null;
            target.btnRegisterNew = null;
            target.btnLogin = null;
            target.titleRegister = null;

            // Listeners are detached before the references are dropped, so the views no longer
            // call into the activity.
            viewBtnVietNam.setOnClickListener(null);
            viewBtnVietNam = null;
            viewBtnEnglish.setOnClickListener(null);
            viewBtnEnglish = null;
            viewBtnRegisterNew.setOnClickListener(null);
            viewBtnRegisterNew = null;
            viewBtnLogin.setOnClickListener(null);
            viewBtnLogin = null;

            // Clearing target last marks this binding as spent.
            target = null;
        }
    }
}
