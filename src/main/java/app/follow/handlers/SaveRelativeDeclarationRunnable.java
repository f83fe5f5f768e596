/*
 * Finishes a declaration submission whose result is passed in as success. It queues hiding the
 * survey dialog, then, on success, stores fragment.userInfo in the declaration list kept by
 * NCoviApiUtils. The entry is appended when fragment.title is null and written over the entry at
 * fragment.index otherwise. The whole list is read, changed and saved back each time, then a
 * success toast is shown and the activity finished. Failure shows only a toast.
 */
package app.follow.handlers;

import android.widget.Toast;

import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.ui.follow.KhaoSatBenhNguoiThanFragment;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.FragmentActivity;

import app.model.gson.NCoviApiUtils;

import java.util.ArrayList;
import java.util.List;

public class SaveRelativeDeclarationRunnable implements Runnable
{
    public final KhaoSatBenhNguoiThanFragment fragment;
    public final boolean success;

    public SaveRelativeDeclarationRunnable(
        KhaoSatBenhNguoiThanFragment fragment,
        boolean success
    )
    {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new HideSurveyDialogRunnable(fragment));
        }
        // Every later step needs the activity or its context, so a detached fragment gets nothing
        // saved or toasted.
        if (fragment.getActivity() == null) {
            return;
        }
        if (success) {
            if (fragment.title == null) {
                ThongTinCaNhanParam userInfo = fragment.userInfo;
                FragmentActivity activity = fragment.getActivity();
                List<ThongTinCaNhanParam> array = NCoviApiUtils.getThongTinToKhaiList(activity);
                // A missing stored list starts empty, so the first appended declaration lands at
                // index 0.
                if (array == null) {
                    array = new ArrayList<>();
                }
                array.add(userInfo);
                NCoviApiUtils.saveThongTinToKhaiList(activity, array);
            } else {
                ThongTinCaNhanParam userInfo = fragment.userInfo;
                FragmentActivity activity = fragment.getActivity();
                // set replaces an entry in place and does not grow the list, so index must be
                // within the stored list's current size.
                int index = fragment.index;
                List<ThongTinCaNhanParam> array = NCoviApiUtils.getThongTinToKhaiList(activity);
                if (array == null) {
                    array = new ArrayList<>();
                }
                //Save vao vi tri index
                array.set(index, userInfo);
                NCoviApiUtils.saveThongTinToKhaiList(activity, array);
            }
            Toast.makeText(
                fragment.getContext(),
                fragment.getResources().getString(R.string.gui_thong_tin_khai_bao_success),
                Toast.LENGTH_SHORT
            ).show();
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else {
            Toast.makeText(
                fragment.getContext(),
                fragment.getResources().getString(R.string.gui_thong_tin_khai_bao_fail),
                Toast.LENGTH_SHORT
            ).show();
        }
    }
}
