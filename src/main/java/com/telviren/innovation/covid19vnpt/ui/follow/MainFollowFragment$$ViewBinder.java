/*
 * Binds MainFollowFragment's pager, tab strip and help button to views found through a ButterKnife
 * Finder. bind casts the target and returns a FollowFragmentUnbinder, whose constructor assigns
 * the fragment's fields and attaches a debounced click handler to the help button. That handler
 * builds the help dialog, stores it in the fragment's supportDialog, shows it, and then wires the
 * dialog's controls back to methods on the fragment. unbind reverses the field assignments and
 * must run at most once per binding.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import app.follow.handlers.FollowOptionsClickListener;

public class MainFollowFragment$$ViewBinder<T extends MainFollowFragment>
		implements ViewBinder {

	@Override
	public Unbinder bind(final Finder finder, final Object target,
					   Object source) {
		MainFollowFragment fragment = (MainFollowFragment) target;
		return new FollowFragmentUnbinder<>(fragment, finder, source);
	}

	/**
	 * Holds the fragment and the help button so unbind can clear exactly what the constructor set;
	 * target doubles as the "still bound" flag.
	 */
	public static class FollowFragmentUnbinder<T extends MainFollowFragment> implements Unbinder {
		public T target;
		public View supportButton;

		public FollowFragmentUnbinder(final T target, final Finder finder, Object source) {
			this.target = target;
			target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
			target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
			// findRequiredView throws if btnSupport is missing, so a layout without it fails at
			// bind time rather than on click.
			View supportRawView = finder.findRequiredView(source, R.id.btnSupport, "field 'btnSupport' and method 'onClickButtonSupport'");
			TextView supportView = (TextView) supportRawView;
			this.supportButton = supportRawView;
			supportRawView.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					MainFollowFragment fragment = target;

					// A detached fragment has no activity to host a dialog, so a click in that
					// state does nothing.
					if (fragment.getActivity() != null) {
						AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
						View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_help, null);
						builder.setView(dialogView);

						TextView btnSendSupport = (TextView) dialogView.findViewById(R.id.btnSendSupport);

						RadioButton rbYesTiepXucNguoiBenh = (RadioButton) dialogView.findViewById(R.id.rbYesTiepXucNguoiBenh);
						RadioButton rbNoTiepXucNguoiBenh = (RadioButton) dialogView.findViewById(R.id.rbNoTiepXucNguoiBenh);

						RadioButton rbYesVeTuVungDich = (RadioButton) dialogView.findViewById(R.id.rbYesVeTuVungDich);
						RadioButton rbNoVeTuVungDich = (RadioButton) dialogView.findViewById(R.id.rbNoVeTuVungDich);

						RadioButton rbYesTiepXucVoiNguoiTuVungDich = (RadioButton) dialogView.findViewById(R.id.rbYesTiepXucVoiNguoiTuVungDich);
						RadioButton rbNoTiepXucVoiNguoiTuVungDich = (RadioButton) dialogView.findViewById(R.id.rbNoTiepXucVoiNguoiTuVungDich);

						final CheckBox cbCamKet = dialogView.findViewById(R.id.cbCamKet);
						LinearLayout llCamKet = dialogView.findViewById(R.id.llCamKet);
						// Tapping the row flips the checkbox itself, while tapping the checkbox
						// only resyncs the button, because the checkbox has already toggled on its
						// own.
						llCamKet.setOnClickListener((View view) -> {
							fragment.toggleCommitment(cbCamKet, btnSendSupport, view);

						});
						cbCamKet.setOnClickListener((View view) -> {
							fragment.onCommitmentClick(btnSendSupport, cbCamKet, view);
						});


						// Kept on the fragment so fetchData can dismiss it later; each click
						// replaces the previous reference.
						fragment.supportDialog = builder.create();
						fragment.supportDialog.show();

						// The send listener receives the fragment plus the yes/no button pair for
						// each of the three questions, in that order.
						btnSendSupport.setOnClickListener(new FollowOptionsClickListener(fragment,rbYesTiepXucNguoiBenh, rbNoTiepXucNguoiBenh,
								rbYesVeTuVungDich, rbNoVeTuVungDich, rbYesTiepXucVoiNguoiTuVungDich, rbNoTiepXucVoiNguoiTuVungDich));
					}
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.target;
			// Guards against double unbind, which would otherwise dereference the cleared
			// supportButton.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			target.viewPager = null;
			target.tabLayout = null;
			supportButton.setOnClickListener(null);
			supportButton = null;

			this.target = null;
		}

	}

}
