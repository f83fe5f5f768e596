/*
 * Connects the survey fragment's fields to the views of its inflated layout, and later releases
 * them. bind returns a Binding. Its constructor looks up each view by id, stores it on the target
 * and attaches debounced click listeners to the send button and the commitment checkbox, and both
 * listeners call the fragment's onClick(View). The same Binding is the Unbinder: one call to
 * unbind nulls the target's view fields and removes both listeners.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class KhaoSatBenhNguoiThanFragment$$ViewBinder<T extends KhaoSatBenhNguoiThanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a new Binding, so every bind gets its own Unbinder tied to that target and
    // source.
    return new KhaoSatBenhNguoiThanFragment$$ViewBinder.Binding<T>(target, finder, source);
  }

  /**
   * Holds the target until unbind, and a null target marks a binding that is already cleared.
   */
  public static class Binding<T extends KhaoSatBenhNguoiThanFragment> implements Unbinder {
    public T target;

    /**
     * Kept only so that unbind can detach this view's click listener.
     */
    public View cbCamKetView;

    /**
     * Kept only so that unbind can detach this view's click listener.
     */
    public View btnSendInfoView;

    public Binding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws if source lacks the id or the view is not of the given class, and the
      // quoted text names the field in that error.
      target.rbYesTiepXucNguoiBenh = finder.findRequiredViewAsType(source, R.id.rbYesTiepXucNguoiBenh, "field 'rbYesTiepXucNguoiBenh'", RadioButton.class);
      target.rbNoTiepXucNguoiBenh = finder.findRequiredViewAsType(source, R.id.rbNoTiepXucNguoiBenh, "field 'rbNoTiepXucNguoiBenh'", RadioButton.class);
      target.rbYesVeTuVungDich = finder.findRequiredViewAsType(source, R.id.rbYesVeTuVungDich, "field 'rbYesVeTuVungDich'", RadioButton.class);
      target.rbNoVeTuVungDich = finder.findRequiredViewAsType(source, R.id.rbNoVeTuVungDich, "field 'rbNoVeTuVungDich'", RadioButton.class);
      target.rbYesTiepXucVoiNguoiTuVungDich = finder.findRequiredViewAsType(source, R.id.rbYesTiepXucVoiNguoiTuVungDich, "field 'rbYesTiepXucVoiNguoiTuVungDich'", RadioButton.class);
      target.rbNoTiepXucVoiNguoiTuVungDich = finder.findRequiredViewAsType(source, R.id.rbNoTiepXucVoiNguoiTuVungDich, "field 'rbNoTiepXucVoiNguoiTuVungDich'", RadioButton.class);
      // Fetched as a plain View because the same object is cast into the field and also kept for
      // removing the listener.
      view = finder.findRequiredView(source, R.id.btnSendInfo, "field 'btnSendInfo' and method 'onBtnSendInfoClicked'");
      target.btnSendInfo = (TextView) view;
      btnSendInfoView = view;
      // The debouncing listener drops rapid repeat clicks. The click goes to the fragment's
      // onClick(View), which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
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
      // Shares the one onClick(View) handler with the send button, so that handler's id switch
      // must also cover cbCamKet.
      view = finder.findRequiredView(source, R.id.cbCamKet, "field 'cbCamKet' and method 'onCamKetClicked'");
      target.cbCamKet = (CheckBox) view;
      cbCamKetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.edtInfo = finder.findRequiredViewAsType(source, R.id.edtInfo, "field 'edtInfo'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field lets the fragment outlive its view without keeping the old view
      // hierarchy reachable.
      target.rbYesTiepXucNguoiBenh = null;
      target.rbNoTiepXucNguoiBenh = null;
      target.rbYesVeTuVungDich = null;
      target.rbNoVeTuVungDich = null;
      target.rbYesTiepXucVoiNguoiTuVungDich = null;
      target.rbNoTiepXucVoiNguoiTuVungDich = null;
      target.btnSendInfo = null;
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
      target.edtInfo = null;

      // The listeners capture target, so clearing them removes the views' hold on the fragment.
      btnSendInfoView.setOnClickListener(null);
      btnSendInfoView = null;
      cbCamKetView.setOnClickListener(null);
      cbCamKetView = null;

      // Set last so that the guard above rejects any later call.
      this.target = null;
    }
  }
}
