/*
 * Click handler that opens KhaiBaoYTeNguoiThanActivity from a KhaiBaoYTeNguoiThanFragment. It
 * passes the position given at construction as the int extra "index", so each listener opens the
 * activity with its own value.
 */
package app.follow.handlers;

import android.content.Intent;
import android.view.View;

import com.telviren.innovation.covid19vnpt.ui.follow.KhaiBaoYTeNguoiThanActivity;
import com.telviren.innovation.covid19vnpt.ui.follow.KhaiBaoYTeNguoiThanFragment;

public class OpenRelativeDeclarationListener implements View.OnClickListener{
    public final KhaiBaoYTeNguoiThanFragment fragment;
    public final int index;

    public OpenRelativeDeclarationListener(KhaiBaoYTeNguoiThanFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), KhaiBaoYTeNguoiThanActivity.class);
        intent.putExtra("index", index);
        fragment.startActivity(intent);
    }
}
