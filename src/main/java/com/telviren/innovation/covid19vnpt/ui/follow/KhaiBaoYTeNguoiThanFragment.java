/*
 * Lists the saved relative declarations and rebuilds the list on every onResume, so entries saved
 * from KhaiBaoYTeNguoiThanActivity appear when the user comes back. Each row shows a name and gets
 * an OpenRelativeDeclarationListener with its position in the list returned by
 * NCoviApiUtils.getThongTinToKhaiList.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;

import app.follow.handlers.OpenRelativeDeclarationListener;
import app.model.gson.NCoviApiUtils;

import java.util.List;

public class KhaiBaoYTeNguoiThanFragment extends Fragment {
    @BindView(R.id.vgListKhaiBao)
    public ViewGroup vgListKhaiBao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_khai_bao_y_te_nguoi_than, container, false);
        ButterKnife.bind(this, rootView);
        getChildFragmentManager();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (vgListKhaiBao != null) {
            // Clears the previous rows first, so repeated resumes do not duplicate entries.
            vgListKhaiBao.removeAllViews();
            List<ThongTinCaNhanParam> mListItem = NCoviApiUtils.getThongTinToKhaiList(getActivity());
            // A null list leaves the container empty.
            if (mListItem != null) {
                for (int i = 0; i < mListItem.size(); i++) {
                    ThongTinCaNhanParam entity = mListItem.get(i);
                    final LayoutInflater layoutInflater1 = LayoutInflater.from(getActivity());
                    View tempView = layoutInflater1.inflate(R.layout.item_nguoi_than, vgListKhaiBao, false);
                    TextView txtName = (TextView) tempView.findViewById(R.id.txtName);
                    // The text is set only when a full name exists; otherwise the row keeps the
                    // layout's own text.
                    if (entity.getFull_name() != null) {
                        txtName.setText(entity.getName());
                    }

                    // The row's position i in the loaded list is handed to the listener.
                    tempView.setOnClickListener(new OpenRelativeDeclarationListener(this, i));
                    // Inserting at the current child count appends the row, so rows keep the
                    // list's order.
                    vgListKhaiBao.addView(tempView, vgListKhaiBao.getChildCount());
                }
            }
        }
    }
}
