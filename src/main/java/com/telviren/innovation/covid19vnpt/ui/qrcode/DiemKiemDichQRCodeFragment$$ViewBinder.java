package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertController;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import app.main.core.common.qrcode.callbacks.PermissionGroups;

import d.b.h.a.g_2;

import g.a.b;
import g.a.c_2;

import app.util.StringUtils;

public class DiemKiemDichQRCodeFragment$$ViewBinder<T extends com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichQRCodeFragment> implements c_2 {
  @Override
  public Unbinder a(b finder, Object target, Object source) {
    DiemKiemDichQRCodeFragment fragment = (DiemKiemDichQRCodeFragment) target;
    return new FragmentUnbinder<>(fragment, finder, source);
  }

  public static class FragmentUnbinder<T extends com.telviren.innovation.covid19vnpt.ui.qrcode.DiemKiemDichQRCodeFragment> implements Unbinder {
    public T targetFragment;

    public View btnRegisterCheckerView;

    public View imgQRCodeView;

    public View btnScanQRCodeView;

    public View btnKhaiHoView;

    public View tvExitDiemKiemDichView;

    public FragmentUnbinder(final T target, b finder, Object source) {
      this.targetFragment = target;

      View view;
      view = finder.a(source, R.id.btnRegisterChecker, "field 'btnRegisterChecker' and method 'onRegisterClicked'");
      target.btnRegisterChecker = (TextView) view;
      btnRegisterCheckerView = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View v) {
          try {
            if (!StringUtils.isFastClick()) {
              target.startActivity(new Intent(target.getActivity(), DangKyDiemKiemDichActivity.class));
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });

      target.tvFullNameDiemKiemDich = finder.a(source, R.id.tvFullNameDiemKiemDich, "field 'tvFullNameDiemKiemDich'", TextView.class);

      target.tvPhone = finder.a(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);

      view = finder.a(source, R.id.imgQRCode, "field 'imgQRCode' and method 'onImgQRCodeClicked'");
      target.imgQRCode = (ImageView) view;
      imgQRCodeView = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View v) {
          try {
            if (p.a.a.a((Context) target.getActivity(), PermissionGroups.storagePermissions)) {
              target.saveQRCodeToGallery();
            } else {
              target.requestPermissions(PermissionGroups.storagePermissions, 1);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });

      finder.a(source, R.id.rlQRCode, "field 'rlQRCode'", RelativeLayout.class);

      view = finder.a(source, R.id.btnScanQRCode, "field 'btnScanQRCode' and method 'onBtnScanQRCodeClicked'");
      btnScanQRCodeView = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View v) {
          if (p.a.a.a((Context) target.getActivity(), PermissionGroups.cameraLocationPermissions)) {
            target.openScanQRCode();
          } else {
            target.requestPermissions(PermissionGroups.cameraLocationPermissions, 2);
          }
        }
      });

      view = finder.a(source, R.id.btnKhaiHo, "field 'btnKhaiHo' and method 'onBtnKhaiHoClicked'");
      btnKhaiHoView = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View v) {
          try {
            if (!StringUtils.isFastClick()) {
              Intent intent = new Intent(target.getActivity(), KhaiBaoKiemDichActivity.class);
              intent.putExtra("KEY_MODE_KHAI_HO", true);
              intent.putExtra("KEY_NAME_DIEM_KIEM_DICH", target.profileQRCode.getFullname());
              intent.putExtra("KEY_PHONE_DIEM_KIEM_DICH", target.profileQRCode.getPhoneNumber());
              intent.putExtra("KEY_TINH_TRANG_STATUS", 7);
              intent.putExtra("KEY_NGUOI_KHAI", KhaiBaoKiemDichActivity.DeclarantType.DIEMKIEMDICH.value);
              target.startActivity(intent);
            }
          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });

      view = finder.a(source, R.id.tvExitDiemKiemDich, "field 'tvExitDiemKiemDich' and method 'onTvExitDiemKiemDichClicked'");
      target.tvExitDiemKiemDich = (TextView) view;
      tvExitDiemKiemDichView = view;
      view.setOnClickListener(new g.a.a() {
        @Override
        public void a(View v) {
          try {
            g_2.a builder = new g_2.a(target.getActivity());
            LayoutInflater inflater = LayoutInflater.from(target.getActivity());
            View dialogView = inflater.inflate(R.layout.dialog_confirm_normal, null);
            TextView tvContent = dialogView.findViewById(R.id.tvContent);
            TextView btnCancel = dialogView.findViewById(R.id.btnCancel);
            TextView btnAccept = dialogView.findViewById(R.id.btnAccept);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              tvContent.setText(Html.fromHtml(target.getString(R.string.content_exit_diem_kiem_dich), Html.FROM_HTML_MODE_COMPACT));
            } else {
              tvContent.setText(Html.fromHtml(target.getString(R.string.content_exit_diem_kiem_dich)));
            }

            AlertController.b params = builder.a;
            params.t = dialogView;
            params.s = 0;
            params.u = false;

            g_2 dialog = builder.a();
            dialog.show();

            btnCancel.setOnClickListener(clicked -> DiemKiemDichQRCodeFragment.dismissDialog(dialog, clicked));
            btnAccept.setOnClickListener(clicked -> target.onExitConfirmed(dialog, clicked));

          } catch (Exception ex) {
            ex.printStackTrace();
          }
        }
      });

      target.viewEmpty = finder.a(source, R.id.viewEmpty, "field 'viewEmpty'", LinearLayout.class);

      target.viewQRCodeDiemKiemDich = finder.a(source, R.id.viewQRCodeDiemKiemDich, "field 'viewQRCodeDiemKiemDich'", LinearLayout.class);

      target.tvLinkExport = finder.a(source, R.id.tvLinkExport, "field 'tvLinkExport'", TextView.class);
    }

    @Override
    public void unbind() {
      if (targetFragment == null) throw new IllegalStateException("Bindings already cleared.");

      targetFragment.tvFullNameDiemKiemDich = null;
      targetFragment.tvPhone = null;
      targetFragment.imgQRCode = null;
      targetFragment.tvExitDiemKiemDich = null;
      targetFragment.viewEmpty = null;
      targetFragment.viewQRCodeDiemKiemDich = null;
      targetFragment.tvLinkExport = null;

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
