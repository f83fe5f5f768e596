/*
 * Binds the contact-declaration fragment's layout views to its fields and wires click handlers to
 * its methods. The bind entry point builds a FragmentUnbinder, and that constructor does every
 * lookup at once in layout-section order. Views that get a click listener are also kept in the
 * unbinder's own fields so the listeners can be detached later. Calling unbind once resets the
 * fragment fields and listeners. A second call throws.
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telviren.innovation.ncovi.R;

/**
 * Entry point the ButterKnife runtime calls for the fragment. Binding happens entirely inside the
 * FragmentUnbinder constructor, so the object returned here is both the finished binding and the
 * handle that undoes it.
 */
public class KhaiBaoTiepXucFragment$$ViewBinder<T extends KhaiBaoTiepXucFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new FragmentUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound fragment and every view carrying a click listener, so unbind can reverse
     * exactly what the constructor set up.
     */
    public static class FragmentUnbinder<T extends KhaiBaoTiepXucFragment> implements Unbinder {
        /**
         * Becomes null in unbind, and that null is how a repeated unbind call is detected and
         * rejected.
         */
        public T target;
        /**
         * This and the following View fields keep only views that were given a click listener,
         * including row containers never stored on the fragment, so unbind can detach each
         * listener.
         */
        public View cbDiTuNuocNgoaiView;
        public View llDiTuNuocNgoaiView;
        public View tvTiepXucView;
        public View cbTiepXucVoiNguoiNuocNgoaiView;
        public View llTiepXucVoiNguoiNuocNgoaiView;
        public View cbBietAiDiTuVungDichView;
        public View llBietAiDiTuVungDichView;
        public View cbKhaiBaoCamKetView;
        public View llKhaiBaoCamKetView;
        public View btnSendInfoTiepXucView;
        public View tvAddAddressView;
        public View tvInfoNguoiNuocNgoaiView;
        public View tvBietNguoiNuocNgoaiView;

        /**
         * Each findRequiredView or findRequiredViewAsType call fails the whole bind if its id is
         * missing, and the quoted description names the field and method in that error. Views are
         * therefore bound in a fixed sequence, and a failure partway leaves earlier fragment
         * fields already assigned.
         */
        public FragmentUnbinder(final T target, final Finder finder, final Object source) {
            this.target = target;
            // Di tu nuoc ngoai
            View view = finder.findRequiredView(source, R.id.cbDiTuNuocNgoai, "field 'cbDiTuNuocNgoai' and method 'onCbDiTuNuocNgoaiClicked'");
            target.cbDiTuNuocNgoai = (CheckBox) view;
            cbDiTuNuocNgoaiView = view;
            // The debouncing listener forwards to the fragment handler and lets ButterKnife drop a
            // second click arriving before the first has been handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onCbDiTuNuocNgoaiClicked();
                }
            });
            // The row container gets a listener only; its LinearLayout is never written to the
            // fragment, so the fragment reaches this row only through its click handler.
            view = finder.findRequiredView(source, R.id.llDiTuNuocNgoai, "field 'llDiTuNuocNgoai' and method 'onLlDiTuNuocNgoaiClicked'");
            LinearLayout llDiTuNuocNgoai = (LinearLayout) view;
            llDiTuNuocNgoaiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onLlDiTuNuocNgoaiClicked();
                }
            });
            finder.findRequiredViewAsType(source, R.id.tvNationlity, "field 'tvNationlity'", TextView.class);
            // findRequiredViewAsType also checks the widget class against Spinner and reports the
            // field name if it does not match.
            target.spinnerNationality = finder.findRequiredViewAsType(source, R.id.spinnerNationality, "field 'spinnerNationality'", Spinner.class);
            finder.findRequiredViewAsType(source, R.id.tvThongTinDiLai, "field 'tvThongTinDiLai'", TextView.class);
            target.spinnerPhuongTien = finder.findRequiredViewAsType(source, R.id.spinnerPhuongTien, "field 'spinnerPhuongTien'", Spinner.class);

            target.tvNoticeAddress = finder.findRequiredViewAsType(source, R.id.tv_notice_address, "field 'tvNoticeAddress'", TextView.class);
            target.rcvDiaDiemDen = finder.findRequiredViewAsType(source, R.id.rcvDiaDiemDen, "field 'rcvDiaDiemDen'", RecyclerView.class);

            view = finder.findRequiredView(source, R.id.tvTiepXuc, "field 'tvTiepXuc' and method 'onClickTiepXuc'");
            TextView tvTiepXuc = (TextView) view;
            tvTiepXucView = view;
            // Unlike the checkbox handlers, this one passes the clicked view through, matching the
            // fragment method's View parameter.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickTiepXuc(view);
                }
            });
            target.tvNoticeTiepXuc = finder.findRequiredViewAsType(source, R.id.tv_notice_tiep_xuc, "field 'tvNoticeTiepXuc'", TextView.class);
            target.rcvTiepXuc = finder.findRequiredViewAsType(source, R.id.rcvTiepXuc, "field 'rcvTiepXuc'", RecyclerView.class);
            target.llConDiTuVungDich = finder.findRequiredViewAsType(source, R.id.llConDiTuVungDich, "field 'llConDiTuVungDich'", LinearLayout.class);

            // TiepXuc Voi Nguoi Nuoc Ngoai
            view = finder.findRequiredView(source, R.id.cbTiepXucVoiNguoiNuocNgoai, "field 'cbTiepXucVoiNguoiNuocNgoai' and method 'onCbTiepXucVoiNguoiNuocNgoaiClicked'");
            target.cbTiepXucVoiNguoiNuocNgoai = (CheckBox) view;
            cbTiepXucVoiNguoiNuocNgoaiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onCbTiepXucVoiNguoiNuocNgoaiClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.llTiepXucVoiNguoiNuocNgoai, "field 'llTiepXucVoiNguoiNuocNgoai' and method 'onLlTiepXucVoiNguoiNuocNgoaiClicked'");
            LinearLayout llTiepXucVoiNguoiNuocNgoai = (LinearLayout) view;
            llTiepXucVoiNguoiNuocNgoaiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onLlTiepXucVoiNguoiNuocNgoaiClicked();
                }
            });
            finder.findRequiredViewAsType(source, R.id.edtDiaDiemTiepXuc, "field 'edtDiaDiemTiepXuc'", EditText.class);
            finder.findRequiredViewAsType(source, R.id.timePhatHien, "field 'timePhatHien'", TextView.class);
            target.rcvTxNguoiNuocNgoai = finder.findRequiredViewAsType(source, R.id.rcvTxNguoiNuocNgoai, "field 'rcvTxNguoiNuocNgoai'", RecyclerView.class);
            target.llConTiepXucVoiNguoiNuocNgoai = finder.findRequiredViewAsType(source, R.id.llConTiepXucVoiNguoiNuocNgoai, "field 'llConTiepXucVoiNguoiNuocNgoai'", LinearLayout.class);

            // Biet Ai Di Tu Vung Dich
            view = finder.findRequiredView(source, R.id.cbBietAiDiTuVungDich, "field 'cbBietAiDiTuVungDich' and method 'onCbBietAiDiTuVungDichClicked'");
            target.cbBietAiDiTuVungDich = (CheckBox) view;
            cbBietAiDiTuVungDichView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onCbBietAiDiTuVungDichClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.llBietAiDiTuVungDich, "field 'llBietAiDiTuVungDich' and method 'onLlBietAiDiTuVungDichClicked'");
            LinearLayout llBietAiDiTuVungDich = (LinearLayout) view;
            llBietAiDiTuVungDichView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onLlBietAiDiTuVungDichClicked();
                }
            });

            target.tvNoticeKnow = finder.findRequiredViewAsType(source, R.id.tv_notice_know, "field 'tvNoticeKnow'", TextView.class);
            target.rcvKnowInformation = finder.findRequiredViewAsType(source, R.id.rcvKnowInformation, "field 'rcvKnowInformation'", RecyclerView.class);
            target.llConBietAiDiTuVungDich = finder.findRequiredViewAsType(source, R.id.llConBietAiDiTuVungDich, "field 'llConBietAiDiTuVungDich'", LinearLayout.class);
            // The commitment checkbox's handler drives whether the send button is enabled.
            view = finder.findRequiredView(source, R.id.cbKhaiBaoCamKet, "field 'cbKhaiBaoCamKet' and method 'onCbKhaiBaoCamKetClicked'");
            target.cbKhaiBaoCamKet = (CheckBox) view;
            cbKhaiBaoCamKetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onCbKhaiBaoCamKetClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.llKhaiBaoCamKet, "field 'llKhaiBaoCamKet' and method 'onLlKhaiBaoCamKetClicked'");
            LinearLayout llKhaiBaoCamKet = (LinearLayout) view;
            llKhaiBaoCamKetView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onLlKhaiBaoCamKetClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.btnSendInfoTiepXuc, "field 'btnSendInfoTiepXuc' and method 'onClickSendInfoTiepXuc'");
            // The send button is cast to TextView, not Button, so the layout may declare it as any
            // TextView subclass.
            target.btnSendInfoTiepXuc = (TextView) view;
            btnSendInfoTiepXucView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickSendInfoTiepXuc(view);
                }
            });
            target.edtInfoDiChuyen = finder.findRequiredViewAsType(source, R.id.edtInfoDiChuyen, "field 'edtInfoDiChuyen'", EditText.class);
            // The layout id is spelled tvAddAdress while the holder field is tvAddAddressView;
            // both spellings must stay as they are to match the resource and unbind.
            view = finder.findRequiredView(source, R.id.tvAddAdress, "field 'tvAddAdress' and method 'onClickAddAddress'");
            TextView tvAddAdress = (TextView) view;
            tvAddAddressView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickAddAddress(view);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_info_nguoi_nuoc_ngoai, "field 'tvInfoNguoiNuocNgoai' and method 'onClickInfoNguoiNuocNgoai'");
            TextView tvInfoNguoiNuocNgoai = (TextView) view;
            tvInfoNguoiNuocNgoaiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickInfoNguoiNuocNgoai(view);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_biet_nguoi_nuoc_ngoai, "field 'tvBietNguoiNuocNgoai' and method 'onClickBietNguoiNuocNgoai'");
            TextView tvBietNguoiNuocNgoai = (TextView) view;
            tvBietNguoiNuocNgoaiView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickBietNguoiNuocNgoai(view);
                }
            });
            target.tvNoticeTxNguoiNuocNgoai = finder.findRequiredViewAsType(source, R.id.tv_notice_tx_nguoi_nuoc_ngoai, "field 'tvNoticeTxNguoiNuocNgoai'", TextView.class);
        }

        @Override
        public void unbind() {
            // Reads the target into a local and rejects a second call, because the constructor's
            // work can be undone only once.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Resets every fragment field the constructor assigned, so after this the fragment's
            // view fields are null; the fragment's success path relies on that null to detect a
            // destroyed view.
            target.cbDiTuNuocNgoai = null;
            target.spinnerNationality = null;
            target.spinnerPhuongTien = null;
            target.tvNoticeAddress = null;
            target.rcvDiaDiemDen = null;
            target.tvNoticeTiepXuc = null;
            target.rcvTiepXuc = null;
            target.llConDiTuVungDich = null;
            target.cbTiepXucVoiNguoiNuocNgoai = null;
            target.rcvTxNguoiNuocNgoai = null;
            target.llConTiepXucVoiNguoiNuocNgoai = null;
            target.cbBietAiDiTuVungDich = null;
            target.tvNoticeKnow = null;
            target.rcvKnowInformation = null;
            target.llConBietAiDiTuVungDich = null;
            target.cbKhaiBaoCamKet = null;
            target.btnSendInfoTiepXuc = null;
            target.edtInfoDiChuyen = null;
            target.tvNoticeTxNguoiNuocNgoai = null;

            // Each listener captures the fragment, so detaching it before dropping the view
            // reference stops the view from keeping the fragment reachable.
            cbDiTuNuocNgoaiView.setOnClickListener(null);
            cbDiTuNuocNgoaiView = null;
            llDiTuNuocNgoaiView.setOnClickListener(null);
            llDiTuNuocNgoaiView = null;
            tvTiepXucView.setOnClickListener(null);
            tvTiepXucView = null;
            cbTiepXucVoiNguoiNuocNgoaiView.setOnClickListener(null);
            cbTiepXucVoiNguoiNuocNgoaiView = null;
            llTiepXucVoiNguoiNuocNgoaiView.setOnClickListener(null);
            llTiepXucVoiNguoiNuocNgoaiView = null;
            cbBietAiDiTuVungDichView.setOnClickListener(null);
            cbBietAiDiTuVungDichView = null;
            llBietAiDiTuVungDichView.setOnClickListener(null);
            llBietAiDiTuVungDichView = null;
            cbKhaiBaoCamKetView.setOnClickListener(null);
            cbKhaiBaoCamKetView = null;
            llKhaiBaoCamKetView.setOnClickListener(null);
            llKhaiBaoCamKetView = null;
            btnSendInfoTiepXucView.setOnClickListener(null);
            btnSendInfoTiepXucView = null;
            tvAddAddressView.setOnClickListener(null);
            tvAddAddressView = null;
            tvInfoNguoiNuocNgoaiView.setOnClickListener(null);
            tvInfoNguoiNuocNgoaiView = null;
            tvBietNguoiNuocNgoaiView.setOnClickListener(null);
            tvBietNguoiNuocNgoaiView = null;

            // Cleared last, after all fields and listeners are reset; this marks the binding as
            // cleared.
            this.target = null;
        }
    }
}
