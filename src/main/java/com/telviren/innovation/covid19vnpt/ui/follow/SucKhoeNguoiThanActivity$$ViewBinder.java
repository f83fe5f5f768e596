/*
 * Binds SucKhoeNguoiThanActivity's name, relation, symptom checkboxes, rows and timeline list to
 * views found through a ButterKnife Finder. bind casts the target and returns a
 * SucKhoeNguoiThanUnbinder whose constructor sets the activity's fields and attaches debounced
 * click handlers. The symptom rows and the normal checkbox and row forward to onViewClicked, the
 * back button finishes the activity, and the send button builds a FollowHealthParam and a
 * TimelineObject from the checkboxes before submitting on a background thread. unbind clears the
 * fields and listeners and may run only once.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.dto.TimelineObject;
import com.telviren.innovation.covid19vnpt.model.param.FollowHealthParam;
import com.telviren.innovation.ncovi.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.follow.handlers.SubmitHealthInfoRunnable;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.Date;

public class SucKhoeNguoiThanActivity$$ViewBinder<T extends SucKhoeNguoiThanActivity>
		implements ViewBinder
{

	@Override
	public Unbinder bind(final Finder finder, final Object target,
					   Object source)
	{
		SucKhoeNguoiThanActivity activity = (SucKhoeNguoiThanActivity) target;
		return new SucKhoeNguoiThanUnbinder<>(activity, finder, source);
	}

	/**
	 * Each clickable view is also kept here so unbind can detach its listener after the activity's
	 * fields are nulled.
	 */
	public static class SucKhoeNguoiThanUnbinder<T extends SucKhoeNguoiThanActivity>
			implements Unbinder
	{
		public T target;

		public View cbBinhThuongView;
		public View llBinhThuongView;

		public View llSotView;

		public View llHoView;

		public View llKhoThoView;

		public View llDauHieuKhacView;
		public View btnSendInfoView;
		public View btnBackView;

		public SucKhoeNguoiThanUnbinder(final T target, final Finder finder, Object source)
		{
			this.target = target;
			target.tvNameNguoiThan = finder.findRequiredViewAsType(source, R.id.tvNameNguoiThan, "field 'tvNameNguoiThan'", TextView.class);
			target.tvMoiQuanHe = finder.findRequiredViewAsType(source, R.id.tvMoiQuanHe, "field 'tvMoiQuanHe'", TextView.class);
			target.cbSot = finder.findRequiredViewAsType(source, R.id.cbSot, "field 'cbSot'", CheckBox.class);

			// The row and its checkbox are bound separately; clicking the row toggles the checkbox
			// through onViewClicked.
			View llSotRawView = finder.findRequiredView(source, R.id.llSot, "field 'llSot' and method 'onViewClicked'");
			LinearLayout llSotView = (LinearLayout) llSotRawView ;
			target.llSot = llSotView;
			this.llSotView = llSotRawView;
			llSotRawView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v)
				{
					target.onViewClicked(v);
				}
			});

			target.cbHo = finder.findRequiredViewAsType(source, R.id.cbHo, "field 'cbHo'", CheckBox.class);

			View llHoRawView = finder.findRequiredView(source, R.id.llHo, "field 'llHo' and method 'onViewClicked'");
			LinearLayout llHoView = (LinearLayout) llHoRawView;
			target.llHo = llHoView;
			this.llHoView = llHoRawView;
			llHoRawView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v)
				{
					target.onViewClicked(v);
				}
			});

			target.cbKhoTho = finder.findRequiredViewAsType(source, R.id.cbKhoTho, "field 'cbKhoTho'", CheckBox.class);

			View llKhoThoRawView = finder.findRequiredView(source, R.id.llKhoTho, "field 'llKhoTho' and method 'onViewClicked'");
			LinearLayout llKhoThoView = (LinearLayout) llKhoThoRawView ;
			target.llKhoTho = llKhoThoView;
			this.llKhoThoView = llKhoThoRawView;
			llKhoThoRawView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v)
				{
					target.onViewClicked(v);
				}
			});

			target.cbKhac = finder.findRequiredViewAsType(source, R.id.cbKhac, "field 'cbKhac'", CheckBox.class);

			View llDauHieuKhacRawView = finder.findRequiredView(source, R.id.llDauHieuKhac, "field 'llDauHieuKhac' and method 'onViewClicked'");
			LinearLayout llDauHieuKhacView = (LinearLayout) llDauHieuKhacRawView ;
			target.llDauHieuKhac = llDauHieuKhacView;
			this.llDauHieuKhacView = llDauHieuKhacRawView;
			llDauHieuKhacRawView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v)
				{
					target.onViewClicked(v);
				}
			});


			// btnSendInfo is not stored on the activity; only this binder keeps it, for unbind.
			View btnSendInfo1RawView = finder.findRequiredView(source, R.id.btnSendInfo, "field 'btnSendInfo' and method 'onClickSendInfo'");
			TextView btnSendInfo1View = (TextView) btnSendInfo1RawView;
			this.btnSendInfoView = btnSendInfo1RawView;
			btnSendInfo1RawView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v)
				{
					SucKhoeNguoiThanActivity activity = target;
					if (activity == null) {
						throw new NullPointerException();
					}

					try {
						// Without network only a short toast is shown and nothing is added to the
						// timeline.
						if (StringUtils.isNetworkAvailable(activity)) {
							FollowHealthParam followHealthParam = new FollowHealthParam();

							// The request carries the displayed name and relation text plus one
							// flag per symptom checkbox.
							followHealthParam.setFull_name(activity.tvNameNguoiThan.getText().toString());
							followHealthParam.setBiSot(activity.cbSot.isChecked());
							followHealthParam.setBiHo(activity.cbHo.isChecked());
							followHealthParam.setKhoTho(activity.cbKhoTho.isChecked());
							followHealthParam.setCacDauHieuKhac(activity.cbKhac.isChecked());
							followHealthParam.setRelation(activity.tvMoiQuanHe.getText().toString());
							// Joins name, relation, AppConstants.fullName and phoneNumber with "-",
							// e.g. N, R, u and 7 give "N-R-u-7".
							followHealthParam.setThong_tin_khac(activity.tvNameNguoiThan.getText() + "-" + activity.tvMoiQuanHe.getText() + "-" + AppConstants.fullName
									+ "-" + AppConstants.phoneNumber);

							// Any checked symptom gives status 1; for example only cbHo checked
							// gives 1, none checked gives 0.
							int status = (activity.cbSot.isChecked() || activity.cbHo.isChecked() || activity.cbKhoTho.isChecked() || activity.cbKhac.isChecked()) ? 1 : 0;

							activity.runOnUiThread(() -> {
								activity.showLoading();

							});

							// Records the same symptoms locally with the current date and time so
							// the list reflects the report before the server replies.
							TimelineObject item = new TimelineObject();
							item.setDate(StringUtils.formatDate(new Date()));
							item.setTime(StringUtils.formatTime(new Date()));
							item.setStatus(status);

							item.setSot(activity.cbSot.isChecked());
							item.setHo(activity.cbHo.isChecked());
							item.setKhoTho(activity.cbKhoTho.isChecked());
							item.setDauHieuKhac(activity.cbKhac.isChecked());

							// Inserting at index 0 keeps the newest entry first; if timelineList
							// is null this throws and the catch below prints the error without
							// submitting.
							activity.timelineList.add(0, item);
							activity.nguoiThanObject.setTimeLineList(activity.timelineList);

							activity.runOnUiThread(() -> {
								activity.showLoading();

							});

							// The network call runs on its own thread; SubmitHealthInfoRunnable
							// receives the activity and the request.
							new Thread(new SubmitHealthInfoRunnable(activity, followHealthParam)).start();
						} else {
							Toast.makeText(activity,
									R.string.no_connection,
									Toast.LENGTH_SHORT).show();
						}


					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			});

			target.rcvData = finder.findRequiredViewAsType(source, R.id.rcvData, "field 'rcvData'", RecyclerView.class);

			View btnBack1RawView = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBackClick'");
			ImageView btnBack1View = (ImageView) btnBack1RawView ;
			this.btnBackView = btnBack1RawView;
			btnBack1RawView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v)
				{
					Activity activity = target;
					if (activity == null) {
						throw new NullPointerException();
					}

					// Exceptions from finish are printed rather than propagated out of the click
					// handler.
					try {
						activity.finish();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

			// These four lookups keep no reference; they only make binding fail if any of the
			// labels is missing from the layout.
			finder.findRequiredViewAsType(source, R.id.tvSot, "field 'tvSot'", TextView.class);
			finder.findRequiredViewAsType(source, R.id.tvHo, "field 'tvHo'", TextView.class);
			finder.findRequiredViewAsType(source, R.id.tvKhoTho, "field 'tvKhoTho'", TextView.class);
			finder.findRequiredViewAsType(source, R.id.tvDauHieuKhac, "field 'tvDauHieuKhac'", TextView.class);

			// A direct checkbox click reaches onViewClicked after the checkbox has toggled itself.
			View cbBinhThuongRawView = finder.findRequiredView(source, R.id.cbBinhthuong, "field 'cbBinhthuong' and method 'onViewClicked'");
			CheckBox cbBinhThuongView = (CheckBox) cbBinhThuongRawView ;
			target.cbBinhthuong = cbBinhThuongView;
			this.cbBinhThuongView = cbBinhThuongRawView;
			cbBinhThuongRawView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v)
				{
					target.onViewClicked(v);
				}
			});

            // The row is not assigned to any activity field; only this binder holds it.
            View llBinhThuongRawView = finder.findRequiredView(source, R.id.llBinhthuong, "field 'llBinhthuong' and method 'onViewClicked'");
            LinearLayout llBinhThuongView = (LinearLayout) llBinhThuongRawView;
            this.llBinhThuongView = llBinhThuongRawView;
            llBinhThuongRawView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

		@Override
		public void unbind()
		{
			T target = this.target;
			// A second unbind would dereference the already-cleared view references, so it is
			// rejected up front.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			target.tvNameNguoiThan = null;
			target.tvMoiQuanHe = null;
			target.cbSot = null;
			target.llSot = null;
			target.cbHo = null;
			target.llHo = null;
			target.cbKhoTho = null;
			target.llKhoTho = null;
			target.cbKhac = null;
			target.llDauHieuKhac = null;
			target.rcvData = null;
			target.cbBinhthuong = null;

            // Listeners are removed so the clickable views no longer reference the activity
            // through this binder.
            llSotView.setOnClickListener(null);
            llSotView = null;
            llHoView.setOnClickListener(null);
            llHoView = null;
			llKhoThoView.setOnClickListener(null);
			llKhoThoView = null;
			llDauHieuKhacView.setOnClickListener(null);
			llDauHieuKhacView = null;
			btnSendInfoView.setOnClickListener(null);
			btnSendInfoView = null;
			btnBackView.setOnClickListener(null);
			btnBackView = null;
			cbBinhThuongView.setOnClickListener(null);
			cbBinhThuongView = null;
            llBinhThuongView.setOnClickListener(null);
            llBinhThuongView = null;

            this.target = null;
		}

	}

}
