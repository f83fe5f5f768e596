/*
 * Lists the people attached to a QR code as rows showing a name and an optional birth year, and
 * opens an information dialog when a row is tapped. The adapter inflates the same layout for every
 * view type and gives each holder a no-op position listener. The holder's bind fills the row from
 * a UserQRCodeInformation. A tap reports that object and the row index to the UserClickListener,
 * whose interface names the index role.
 */
package com.telviren.innovation.covid19vnpt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.model.response.UserQRCodeInformation;
import com.telviren.innovation.ncovi.R;

import app.base.adapter.BaseRecyclerAdapter;
import app.base.adapter.holder.BaseViewHolder;
import app.qrcode.callbacks.QrInfoDialogListener;
import app.ui.adapter.NoOpItemClickListener;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.List;

public class ListQRCodeUserAdapter extends BaseRecyclerAdapter {
    public UserClickListener clickListener;

    public ListQRCodeUserAdapter(Context context, List<UserQRCodeInformation> data, UserClickListener clickListener) {
        super(context, data);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Position clicks from the base holder go to NoOpItemClickListener.INSTANCE; taps are
        // handled only by the llMain listener set in bind.
        return new ListQRCodeViewHolder(context, createItemView(parent, viewType), NoOpItemClickListener.INSTANCE);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_qr_person_checkin;
    }

    public class ListQRCodeViewHolder extends BaseViewHolder {
        @BindView(R.id.llMain)
        public LinearLayout llMain;

        @BindView(R.id.txtYear)
        public TextView tvYear;

        @BindView(R.id.txtName)
        public TextView tvFullName;

        public ListQRCodeViewHolder(Context context, View itemView, OnItemClickListener listener) {
            super(context, itemView, listener);
        }

        @Override
        public void bind(Object item, final int i) {
            final UserQRCodeInformation userQRCodeInformation = (UserQRCodeInformation) item;
            try {
                String name;
                if (!StringUtils.isEmpty(userQRCodeInformation.getFullName())) {
                    name = userQRCodeInformation.getFullName();
                } else {
                    // This is the fallback when the name is empty. Row 0 shows the global
                    // AppConstants.fullName, and any later row shows "No name"; for example, index
                    // 2 with an empty name displays "No name".
                    name = i == 0 ? AppConstants.fullName : "No name";
                }
                tvFullName.setText(name);
                // A year of 0 or below hides the year view. The text is still set afterwards, so a
                // hidden view holds "0" or the negative value.
                if (userQRCodeInformation.getYearOfBirthday() > 0) {
                    tvYear.setVisibility(View.VISIBLE);
                } else {
                    tvYear.setVisibility(View.GONE);
                }
                tvYear.setText(userQRCodeInformation.getYearOfBirthday() + "");
                // The index passed to showInformationDialog is the position captured at bind time,
                // not the holder's current adapter position.
                llMain.setOnClickListener(view -> {
                    try {
                        if (clickListener == null) {
                            return;
                        }
                        clickListener.showInformationDialog(userQRCodeInformation, i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the tapped user and the index of its row.
     */
    public interface UserClickListener {
        void showInformationDialog(UserQRCodeInformation information, int role);
    }
}
