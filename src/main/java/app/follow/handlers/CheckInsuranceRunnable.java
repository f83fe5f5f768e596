/*
 * Runs the insurance check and reports the result back to the fragment. It copies the
 * personal-info param into a fresh insurance param and calls NCoviApiUtils.postThongTinBHXH2,
 * which returns its result as a boolean. Every view change goes through runOnUiThread, so run()
 * can execute on a worker thread. The constructor's param object itself is what gets wrapped in
 * the event or handed to the dialog.
 */
package app.follow.handlers;

import com.telviren.innovation.covid19vnpt.model.param.BaoHiemXaHoiParam;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanNguoiThanFragment;

import app.model.gson.NCoviApiUtils;
import covid.param.PersonInfoBody;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;

/**
 * Sends the person's insurance details. On success it passes a PersonInfoBody to EventBus post;
 * otherwise it shows the insurance dialog.
 */
public class CheckInsuranceRunnable implements Runnable
{
    public final ThongTinCaNhanNguoiThanFragment fragment;
    public final ThongTinCaNhanParam param;

    public CheckInsuranceRunnable(
        ThongTinCaNhanNguoiThanFragment fragment,
        ThongTinCaNhanParam param
    )
    {
        this.fragment = fragment;
        this.param = param;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(() -> fragment.showLoading());
        // If param is null, the request goes out with no fields set, and null is also what the
        // event or dialog receives.
        BaoHiemXaHoiParam bhxhParam = new BaoHiemXaHoiParam();
        ThongTinCaNhanParam info = param;
        if (info != null) {
            bhxhParam.setFull_name(info.getFull_name());
            bhxhParam.setBhxh_id(info.getSoTheBHYT());
            bhxhParam.setCmt(info.getCmt());
            bhxhParam.setGender(info.getGender());
            bhxhParam.setBirthday(info.getBirthday());
            bhxhParam.setPhone_number(info.getPhone_number());
        }
        boolean insuranceResponse = NCoviApiUtils.postThongTinBHXH2(fragment.getActivity(), bhxhParam);
        if (insuranceResponse) {
            Activity activity = fragment.getActivity();
            // The dismissal needs an attached activity, but the event below is posted either way,
            // so subscribers hear of success even after the fragment has detached.
            if (activity != null) {
                activity.runOnUiThread(new DismissRelativeInfoDialogTask(fragment));
            }
            EventBus.getDefault().post(new PersonInfoBody(param));
        } else {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new Runnable()
                {
                    @Override
                    public void run() {
                        fragment.getActivity().runOnUiThread(new DismissRelativeInfoDialogTask(fragment));
                        ThongTinCaNhanNguoiThanFragment.openInsuranceDialog(fragment, fragment.getContext(), param);
                    }
                });
            }
        }
    }

}
