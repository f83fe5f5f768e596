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

import d.b.g.a.b;
import d.b.g.a.e_2;
import d.b.g.a.j_2;
import d.b.g.a.k_2;

import covid.param.PersonInfoBody;
import covid.param.PersonInfoMarker;
import covid.param.PersonInfoRequest;

import o.b.a.c_2;
import o.b.a.m_2;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the personal info page first, then the survey page, in the same R.id.info_container,
 * switching between them on the annotated event handlers below.
 */
public class HealthDeclarationFragment extends e_2 {
    public ThongTinCaNhanFragment personalInfoFragment;
    public KhaoSatBenhFragment surveyFragment;

    public j_2 childFragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_khai_bao_y_te, container, false);
        ButterKnife.a(this, view);

        childFragmentManager = getChildFragmentManager();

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

        b fragmentTransaction = new b((k_2) childFragmentManager);
        fragmentTransaction.a(R.id.info_container, personalInfoFragment, "1", 1);
        fragmentTransaction.a();

        return view;
    }

    /**
     * The calls in onStart and onStop are paired around the visible lifetime, so the handlers
     * below react only between them.
     */
    @Override
    public void onStart() {
        c_2.b().c(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        c_2.b().d(this);
    }

    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClick(final PersonInfoBody body) {
        ((ThongTinKhaiBaoActivity)getActivity()).hideKeyboard();
        // The survey page is rebuilt here after onBackClick has cleared the field.
        if (surveyFragment == null) {
            surveyFragment = new KhaoSatBenhFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("someInt", 0);
            bundle.putString("someTitle", "Page # 2");
            surveyFragment.setArguments(bundle);
        }

        // If the survey page is already attached, a repeated event returns early instead of
        // showing it twice.
        if (surveyFragment.isAdded()) return;
        b fragmentTransaction = new b((k_2) childFragmentManager);
        fragmentTransaction.a(R.id.info_container, surveyFragment, "1", 1);
        fragmentTransaction.a();

        // Publish data to child fragment
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                c_2.b().a(new PersonInfoRequest(body.personInfo));
            }
        }, 500);
    }

    /**
     * If a survey page exists, it goes through a transaction and the field is nulled, so the next
     * info event builds a fresh one. With no survey page, the host activity finishes.
     */
    @m_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBackClick(PersonInfoMarker event) {
        if (surveyFragment != null) {
            b fragmentTransaction = new b((k_2) childFragmentManager);
            fragmentTransaction.a(new b.a(3, surveyFragment));
            fragmentTransaction.a();

            surveyFragment = null;
        } else getActivity().finish();
    }
}
