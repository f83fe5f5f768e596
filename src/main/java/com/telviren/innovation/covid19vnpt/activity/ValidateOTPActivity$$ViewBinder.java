/*
 * Wires ValidateOTPActivity's views and click handling. bind passes the target to a
 * BindingUnbinder, whose constructor looks up the six OTP fields, the resend link and the phone
 * and timer labels and writes them into the activity's public fields. It then attaches debounced
 * click listeners to the send button, the resend link and the back button. The send and resend
 * handlers read the activity's userInfo and fields, request its progress dialog on the UI thread
 * and run the network work on a new thread. unbind undoes the binding once; a second call throws.
 */
package com.telviren.innovation.covid19vnpt.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.param.OTPParam;
import com.telviren.innovation.covid19vnpt.model.param.ResendOTPParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.ui.callback.LoginRedirectListener;
import app.ui.callback.ResendOtpTask;
import app.util.StringUtils;

public class ValidateOTPActivity$$ViewBinder<T extends ValidateOTPActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // All binding happens in the constructor; the returned object is kept only so the binding
        // can be undone later.
        return new BindingUnbinder<>((ValidateOTPActivity) target, finder, source);
    }

    public static class BindingUnbinder<T extends ValidateOTPActivity> implements Unbinder {
        /**
         * Activity the views were bound into; unbind sets it to null and treats that null as the
         * already-unbound marker.
         */
        public T target;

        /**
         * The send, resend and back views are kept only so unbind can detach their click
         * listeners.
         */
        public View sendOtpView;

        public View reOtpView;

        public View backView;

        public BindingUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredViewAsType fails if the id is absent from the layout or the view is not
            // an EditText, so the layout must contain all six OTP fields.
            target.mOtp1Et = finder.findRequiredViewAsType(source, R.id.mOtp1Et, "field 'mOtp1Et'", EditText.class);
            target.mOtp2Et = finder.findRequiredViewAsType(source, R.id.mOtp2Et, "field 'mOtp2Et'", EditText.class);
            target.mOtp3Et = finder.findRequiredViewAsType(source, R.id.mOtp3Et, "field 'mOtp3Et'", EditText.class);
            target.mOtp4Et = finder.findRequiredViewAsType(source, R.id.mOtp4Et, "field 'mOtp4Et'", EditText.class);
            target.mOtp5Et = finder.findRequiredViewAsType(source, R.id.mOtp5Et, "field 'mOtp5Et'", EditText.class);
            target.mOtp6Et = finder.findRequiredViewAsType(source, R.id.mOtp6Et, "field 'mOtp6Et'", EditText.class);
            view = finder.findRequiredView(source, R.id.btnSendOTP, "field 'btnSendOTP' and method 'onSendOTP'");
            TextView btnSendOTP = (TextView) view;
            sendOtpView = view;
            // doClick is only reached through ButterKnife's debouncing wrapper; the isDoubleClick
            // check below is a separate guard on top of it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The connectivity check comes first, so an offline tap only shows a toast and
                    // never reaches the double-click guard.
                    if (!StringUtils.isNetworkAvailable(target))
                        Toast.makeText(target, R.string.no_connection, Toast.LENGTH_SHORT).show();
                    else {
                        if (StringUtils.isDoubleClick())
                            return;
                        StringUtils.hideKeyboard(target);
                        // Each of the six fields must hold text; a single empty field stops
                        // submission with the fill-data toast.
                        if (target.mOtp1Et.getText().toString().equals("") || target.mOtp2Et.getText().toString().equals("") ||
                                target.mOtp3Et.getText().toString().equals("") || target.mOtp4Et.getText().toString().equals("") ||
                                target.mOtp5Et.getText().toString().equals("") || target.mOtp6Et.getText().toString().equals("")) {
                            Toast.makeText(target, target.getResources().getString(R.string.fill_data), Toast.LENGTH_SHORT).show();
                        } else {
                            // The code is the six fields joined in box order, e.g. 1, 2, 3, 4, 5,
                            // 6 gives "123456", and it is stored on the activity.
                            target.otpCode = target.mOtp1Et.getText().toString() + target.mOtp2Et.getText().toString()
                                    + target.mOtp3Et.getText().toString() + target.mOtp4Et.getText().toString()
                                    + target.mOtp5Et.getText().toString() + target.mOtp6Et.getText().toString();
                            // With no stored user, nothing is sent and no message is shown.
                            if (target.userInfo != null) {
                                try {
                                    OTPParam param = new OTPParam();
                                    param.setPhone_number(target.userInfo.getPhone_number());
                                    param.setOtp(target.otpCode);
                                    param.setAddress(target.userInfo.getAddress());
                                    param.setBirthday(target.userInfo.getBirthday());
                                    param.setCountry(target.userInfo.getCountry());
                                    param.setFull_name(target.userInfo.getFull_name());
                                    // deviceId is the value onCreate placed in AppConstants, so
                                    // this relies on onCreate having run before the click.
                                    param.setDevice_id(app.util.AppConstants.deviceId);

                                    // The dialog is requested before the thread starts; verifyOtp
                                    // runs the blocking request on that thread and posts the
                                    // outcome back to the UI thread.
                                    target.runOnUiThread(() -> target.showProgress());
                                    new Thread(() -> target.verifyOtp(param)).start();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
            view = finder.findRequiredView(source, R.id.tvReOTP, "field 'tvReOTP' and method 'onResetOTP'");
            target.tvReOTP = (TextView) view;
            reOtpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    try {
                        // The fields are cleared and focus returns to the first box before the
                        // connectivity check, so they are emptied even when offline.
                        target.clearOtpFields();
                        if (!StringUtils.isNetworkAvailable(target)) {
                            Toast.makeText(target, R.string.no_connection, Toast.LENGTH_SHORT).show();
                        } else if (target.userInfo != null) {
                            String phoneNumber = target.userInfo.getPhone_number();
                            ResendOTPParam param = new ResendOTPParam(phoneNumber);
                            target.runOnUiThread(() -> target.showProgress());
                            // ResendOtpTask gets the activity and the phone-number parameter and
                            // runs off the UI thread, after the progress dialog was requested.
                            new Thread(new ResendOtpTask(target, param)).start();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
            ImageView btnBack = (ImageView) view;
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Confirming is handled by LoginRedirectListener; this shows the same dialog
                    // texts as onBackPressed, which uses an inline callback instead.
                    RetrofitHelper.showYesCancelDialog(target, target.getResources().getString(R.string.title_request_permission),
                            target.getResources().getString(R.string.title_info_ask_back), new LoginRedirectListener(target));
                }
            });
            // The phone and timer labels are read later by onCreate and by the countdown timer,
            // which write text into them.
            target.tvPhoneNumberOtp = finder.findRequiredViewAsType(source, R.id.tvPhoneNumberOtp, "field 'tvPhoneNumberOtp'", TextView.class);
            target.tvTimeCount = finder.findRequiredViewAsType(source, R.id.tvTimeCount, "field 'tvTimeCount'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws because target is already null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mOtp1Et = null;
            target.mOtp2Et = null;
            target.mOtp3Et = null;
            target.mOtp4Et = null;
            target.mOtp5Et = null;
            target.mOtp6Et = null;
            target.tvReOTP = null;
            target.tvPhoneNumberOtp = null;
            target.tvTimeCount = null;

            // Listeners are removed so the views no longer hold handlers that reference the
            // activity.
            sendOtpView.setOnClickListener(null);
            sendOtpView = null;
            reOtpView.setOnClickListener(null);
            reOtpView = null;
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
