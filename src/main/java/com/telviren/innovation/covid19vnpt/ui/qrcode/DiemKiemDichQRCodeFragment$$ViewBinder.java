/*
 * Binds the views of DiemKiemDichQRCodeFragment and wires their click handling through
 * ButterKnife's ViewBinder and Unbinder interfaces. bind casts the target to the fragment and
 * hands it to FragmentUnbinder. That constructor looks up each required view from the source,
 * stores it in the fragment's public fields, and attaches debouncing click listeners. Those
 * listeners call back into the fragment: saveQRCodeToGallery, openScanQRCode, requestPermissions
 * with codes 1 and 2, and onExitConfirmed. unbind reverses this by nulling the fragment fields and
 * listeners, and it may run only once per binding.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telviren.innovation.ncovi.R;

import app.main.core.common.qrcode.callbacks.PermissionGroups;

import android.support.v7.app.AlertDialog;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.util.StringUtils;
import permissions.dispatcher.PermissionUtils;

public class DiemKiemDichQRCodeFragment$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichQRCodeFragment> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast holds because T is bounded by DiemKiemDichQRCodeFragment; source is what finder
    // searches for each view id.
    DiemKiemDichQRCodeFragment fragment = (DiemKiemDichQRCodeFragment) target;
    return new FragmentUnbinder<>(fragment, finder, source);
  }

  /**
   * Keeps the fragment and each clickable view so that unbind can later clear both the fragment's
   * fields and the listeners attached here.
   */
  public static class FragmentUnbinder<T extends com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichQRCodeFragment> implements Unbinder {
    /**
     * Also acts as the bound flag: unbind sets it to null last, and a second unbind sees null and
     * throws.
     */
    public T targetFragment;

    public View btnRegisterCheckerView;

    public View imgQRCodeView;

    public View btnScanQRCodeView;

    public View btnKhaiHoView;

    public View tvExitDiemKiemDichView;

    public FragmentUnbinder(final T target, Finder finder, Object source) {
      this.targetFragment = target;

      View view;
      // findRequiredView fails when the id is absent; the description string names the field and
      // handler and is used in that failure message.
      view = finder.findRequiredView(source, R.id.btnRegisterChecker, "field 'btnRegisterChecker' and method 'onRegisterClicked'");
      target.btnRegisterChecker = (TextView) view;
      btnRegisterCheckerView = view;
      // DebouncingOnClickListener drops rapid repeat clicks, and StringUtils.isFastClick adds a
      // second time-based guard before the activity starts.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          try {
            if (!StringUtils.isFastClick()) {
              target.startActivity(new Intent(target.getActivity(), DangKyDiemKiemDichActivity.class));
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });

      target.tvFullNameDiemKiemDich = finder.findRequiredViewAsType(source, R.id.tvFullNameDiemKiemDich, "field 'tvFullNameDiemKiemDich'", TextView.class);

      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);

      view = finder.findRequiredView(source, R.id.imgQRCode, "field 'imgQRCode' and method 'onImgQRCodeClicked'");
      target.imgQRCode = (ImageView) view;
      imgQRCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          try {
            // Saves at once when every storage permission is held. Otherwise it requests them with
            // code 1, which must match case 1 in the fragment's onRequestPermissionsResult so the
            // save is retried after a grant.
            if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), PermissionGroups.storagePermissions)) {
              target.saveQRCodeToGallery();
            } else {
              target.requestPermissions(PermissionGroups.storagePermissions, 1);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });

      finder.findRequiredViewAsType(source, R.id.rlQRCode, "field 'rlQRCode'", RelativeLayout.class);

      view = finder.findRequiredView(source, R.id.btnScanQRCode, "field 'btnScanQRCode' and method 'onBtnScanQRCodeClicked'");
      btnScanQRCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Camera and location permissions use request code 2, matched by case 2 in
          // onRequestPermissionsResult, which then calls openScanQRCode.
          if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), PermissionGroups.cameraLocationPermissions)) {
            target.openScanQRCode();
          } else {
            target.requestPermissions(PermissionGroups.cameraLocationPermissions, 2);
          }
        }
      });

      view = finder.findRequiredView(source, R.id.btnKhaiHo, "field 'btnKhaiHo' and method 'onBtnKhaiHoClicked'");
      btnKhaiHoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          try {
            if (!StringUtils.isFastClick()) {
              // Opens the declaration screen in proxy mode, passing the name and phone held in
              // profileQRCode. profileQRCode is only built in initView when registration info
              // exists; otherwise the exception is caught and printed, and nothing starts.
              Intent intent = new Intent(target.getActivity(), KhaiBaoKiemDichActivity.class);
              intent.putExtra("KEY_MODE_KHAI_HO", true);
              intent.putExtra("KEY_NAME_DIEM_KIEM_DICH", target.profileQRCode.getFullname());
              intent.putExtra("KEY_PHONE_DIEM_KIEM_DICH", target.profileQRCode.getPhoneNumber());
              // Passes the fixed status value 7 and the DIEMKIEMDICH declarant type; the receiving
              // activity decides what they mean.
              intent.putExtra("KEY_TINH_TRANG_STATUS", 7);
              intent.putExtra("KEY_NGUOI_KHAI", KhaiBaoKiemDichActivity.DeclarantType.DIEMKIEMDICH.value);
              target.startActivity(intent);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });

      view = finder.findRequiredView(source, R.id.tvExitDiemKiemDich, "field 'tvExitDiemKiemDich' and method 'onTvExitDiemKiemDichClicked'");
      target.tvExitDiemKiemDich = (TextView) view;
      tvExitDiemKiemDichView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          try {
            AlertDialog.Builder builder = new AlertDialog.Builder(target.getActivity());
            LayoutInflater inflater = LayoutInflater.from(target.getActivity());
            View dialogView = inflater.inflate(R.layout.dialog_confirm_normal, null);
            TextView tvContent = dialogView.findViewById(R.id.tvContent);
            TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
            TextView btnAccept = dialogView.findViewById(R.id.btnAccept);

            // Html.FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older devices use the
            // single-argument fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              tvContent.setText(Html.fromHtml(target.getString(R.string.content_exit_diem_kiem_dich), Html.FROM_HTML_MODE_COMPACT));
            } else {
              tvContent.setText(Html.fromHtml(target.getString(R.string.content_exit_diem_kiem_dich)));
            }

            builder.setView(dialogView);

            // The button listeners are attached after show(); each lambda captures this dialog so
            // that either button can dismiss it.
            AlertDialog dialog = builder.create();
            dialog.show();

            btnCancel.setOnClickListener(clicked -> DiemKiemDichQRCodeFragment.dismissDialog(dialog, clicked));
            // Confirming hands the dialog to onExitConfirmed, which starts the cancel task and
            // then dismisses the dialog.
            btnAccept.setOnClickListener(clicked -> target.onExitConfirmed(dialog, clicked));

          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });

      target.viewEmpty = finder.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", LinearLayout.class);

      target.viewQRCodeDiemKiemDich = finder.findRequiredViewAsType(source, R.id.viewQRCodeDiemKiemDich, "field 'viewQRCodeDiemKiemDich'", LinearLayout.class);

      target.tvLinkExport = finder.findRequiredViewAsType(source, R.id.tvLinkExport, "field 'tvLinkExport'", TextView.class);
    }

    @Override
    public void unbind() {
      // Guards against a double unbind, since every field below would already be null.
      if (targetFragment == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fragment's view fields lets the old view hierarchy be released once the
      // fragment's view is gone.
      targetFragment.btnRegisterChecker = null;
      targetFragment.tvFullNameDiemKiemDich = null;
      targetFragment.tvPhone = null;
      targetFragment.imgQRCode = null;
      targetFragment.tvExitDiemKiemDich = null;
      targetFragment.viewEmpty = null;
      targetFragment.viewQRCodeDiemKiemDich = null;
      targetFragment.tvLinkExport = null;

      // Removing each listener drops the anonymous listener's reference to the fragment; the view
      // references are then cleared too.
      btnRegisterCheckerView.setOnClickListener(null);
      btnRegisterCheckerView = null;

      imgQRCodeView.setOnClickListener(null);
      imgQRCodeView = null;

      btnScanQRCodeView.setOnClickListener(null);
      btnScanQRCodeView = null;

      btnKhaiHoView.setOnClickListener(null);
      btnKhaiHoView = null;

      tvExitDiemKiemDichView.setOnClickListener(null);
      tvExitDiemKiemDichView = null;

      targetFragment = null;
    }
  }
}
