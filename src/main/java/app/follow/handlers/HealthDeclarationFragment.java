/*
 * Runs a two-step health declaration in one container. onCreateView adds ThongTinCaNhanFragment, a
 * sticky PersonInfoBody event adds KhaoSatBenhFragment and forwards the person info to it, and a
 * sticky PersonInfoMarker event steps back. It listens on the default EventBus only between
 * onStart and onStop, and both children go into R.id.info_container through the child fragment
 * manager.
 */
package app.follow.handlers;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telviren.innovation.covid19vnpt.ui.follow.KhaoSatBenhFragment;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinCaNhanFragment;
import com.telviren.innovation.covid19vnpt.ui.follow.ThongTinKhaiBaoActivity;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import covid.param.PersonInfoBody;
import covid.param.PersonInfoMarker;
import covid.param.PersonInfoRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HealthDeclarationFragment extends Fragment {
    /**
     * Child pages. surveyFragment becomes null after a back step removes it, and both onClick and
     * onBackClick test for that.
     */
    public ThongTinCaNhanFragment personalInfoFragment;
    public KhaoSatBenhFragment surveyFragment;

    public FragmentManager childFragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_khai_bao_y_te, container, false);
        ButterKnife.bind(this, view);

        childFragmentManager = getChildFragmentManager();

        // The survey is built here but not added, so only the personal-info page is in the
        // container until a PersonInfoBody event arrives.
        surveyFragment = new KhaoSatBenhFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("someInt", 0);
        bundle2.putString("someTitle", "Page # 2");
        surveyFragment.setArguments(bundle2);

        personalInfoFragment = new ThongTinCaNhanFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("someInt", 0);
        bundle1.putString("someTitle", "Page # 1");
        personalInfoFragment.setArguments(bundle1);

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.info_container, personalInfoFragment, "1");
        fragmentTransaction.commit();

        return view;
    }

    @Override
    public void onStart() {
        // Registering also delivers any sticky PersonInfoBody or PersonInfoMarker that was already
        // posted, so onClick or onBackClick can run right away on the main thread.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClick(final PersonInfoBody body) {
        ((ThongTinKhaiBaoActivity)getActivity()).hideKeyboard();
        // After onBackClick has cleared the survey, a new one is built with the same arguments as
        // in onCreateView.
        if (surveyFragment == null) {
            surveyFragment = new KhaoSatBenhFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("someInt", 0);
            bundle.putString("someTitle", "Page # 2");
            surveyFragment.setArguments(bundle);
        }

        // A repeated PersonInfoBody while the survey is attached does nothing, so the survey is
        // never added twice and no request is posted again.
        if (surveyFragment.isAdded()) return;
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.info_container, surveyFragment, "1");
        fragmentTransaction.commit();

        // Publish data to child fragment
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 500 ms after the commit rather than at once, because commit is
                // asynchronous and the survey may not be attached when onClick returns.
                EventBus.getDefault().post(new PersonInfoRequest(body.personInfo));
            }
        }, 500);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackClick(PersonInfoMarker event) {
        // With a survey present, back removes it and leaves the personal-info page. With none,
        // back finishes the host activity.
        if (surveyFragment != null) {
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.remove(surveyFragment);
            fragmentTransaction.commit();

            surveyFragment = null;
        } else getActivity().finish();
    }
}
