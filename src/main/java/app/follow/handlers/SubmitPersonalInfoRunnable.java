/*
 * Submits personal insurance details and routes the result. It shows loading on the UI thread,
 * copies fields from ThongTinCaNhanParam into a BaoHiemXaHoiParam and calls postThongTinBHXH2
 * synchronously. On success it hides the dialog and posts a PersonInfoBody event; on failure it
 * hides the dialog and opens the BHXH dialog for the same param.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.model.param.BaoHiemXaHoiParam;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment;

import app.model.gson.NCoviApiUtils;

import covid.param.PersonInfoBody;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

public class SubmitPersonalInfoRunnable implements Runnable {
    public final ThongTinCaNhanFragment fragment;
    public final ThongTinCaNhanParam param;

    public SubmitPersonalInfoRunnable(ThongTinCaNhanFragment fragment, ThongTinCaNhanParam param) {
        this.fragment = fragment;
        this.param = param;
    }

    @Override
    public void run() {
        // Requires an attached activity at start: getActivity() is used here without a null
        // check.
        fragment.getActivity().runOnUiThread(() -> fragment.showLoading());
        BaoHiemXaHoiParam baoHiemXaHoiParam = new BaoHiemXaHoiParam();
        // A null param leaves every field unset, and the empty BaoHiemXaHoiParam is still posted.
        if (param != null) {
            baoHiemXaHoiParam.setFull_name(param.getFull_name());
            // The insurance card number from the personal form is sent as the bhxh_id field.
            baoHiemXaHoiParam.setBhxh_id(param.getSoTheBHYT());
            baoHiemXaHoiParam.setCmt(param.getCmt());
            baoHiemXaHoiParam.setGender(param.getGender());
            baoHiemXaHoiParam.setBirthday(param.getBirthday());
            baoHiemXaHoiParam.setPhone_number(param.getPhone_number());
        }
        if (NCoviApiUtils.postThongTinBHXH2(fragment.getActivity(), baoHiemXaHoiParam)) {
            Activity activity = fragment.getActivity();
            if (activity != null)
                activity.runOnUiThread(new HidePersonalInfoDialogRunnable(fragment));
            // A plain post reaches only subscribers registered at that moment, and it is sent even
            // when the activity is gone.
            EventBus.getDefault().post(new PersonInfoBody(param));
        } else {
            // On failure nothing is shown if the fragment has been detached.
            if (fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.getActivity().runOnUiThread(new HidePersonalInfoDialogRunnable(fragment));
                        ThongTinCaNhanFragment.showBhxhDialogFor(fragment, fragment.getContext(), param);
                    }
                });
        }

    }
}
