/*
 * Hosts the two-tab eKYC result screen. onCreateView inflates the layout, binds a
 * ResultPagerAdapter to the ViewPager, links the TabLayout so the tab titles come from the
 * adapter, and wires the exit button. The adapter reuses fragment instances already held by a
 * BaseCaptureActivity host and builds fresh ones otherwise. Exiting hands the result back through
 * the callback, which must be the hosting VnptIdentityActivity, and then finishes the activity.
 */
package app.ekyc.portrait;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;

import app.resource.drawable.IdRes;
import app.resource.drawable.LayoutRes;
import app.resource.drawable.StringRes;
import app.ui.capture.BaseCaptureActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ResultTabsFragment extends BaseFragment {

    /**
     * Creates the fragment with an empty argument bundle; no state is passed in.
     */
    public static ResultTabsFragment newInstance() {
        Bundle args = new Bundle();
        ResultTabsFragment fragment = new ResultTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public Button exitButton;
    public int infoTabId = 12, validationTabId = 11;

    public interface ActivityCallback {
    }

    public ActivityCallback callback;

    public View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // callback is cast without a check, so it must be set to a VnptIdentityActivity before
            // the button is pressed. A null or different callback makes the click throw before
            // finish is reached.
            if (view.getId() == IdRes.btnExit) {
                VnptIdentityActivity ekycResultActivity = ((VnptIdentityActivity) callback);
                ekycResultActivity.setDataResult();
                // getActivity is null once the fragment is detached, and finish is skipped then.
                if (getActivity() != null){
                    getActivity().finish();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_ekyc_main_result, container, false);

        tabLayout = (TabLayout) view.findViewById(IdRes.tabResult);
        viewPager = (ViewPager) view.findViewById(IdRes.view_pager);
        exitButton = (Button) view.findViewById(IdRes.btnExit);

        // getActivity must be non-null here, because the adapter takes the activity's own fragment
        // manager and the activity as its Context.
        ResultPagerAdapter pagerAdapter = new ResultPagerAdapter(getActivity()
                .getSupportFragmentManager(), getActivity());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        exitButton.setOnClickListener(exitClickListener);

        return view;
    }

    public static class ResultPagerAdapter extends FragmentPagerAdapter {
        public Context context;

        public ResultPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0){
                // Position 0 reuses the host's validator field when the context is a
                // BaseCaptureActivity holding one, and otherwise creates a new ResultFragment.
                // Position 1 does the same with sessionTracker and EkycValidationFragment.
                if (context instanceof BaseCaptureActivity && ((BaseCaptureActivity) context).validator != null) {
                    return ((BaseCaptureActivity) context).validator;
                } else {
                    return ResultFragment.newInstance();
                }
            } else if (position == 1){
                if (context instanceof BaseCaptureActivity && ((BaseCaptureActivity) context).sessionTracker != null) {
                    return ((BaseCaptureActivity) context).sessionTracker;
                } else {
                    return EkycValidationFragment.newInstance();
                }
            } else {
                return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0){
                return context.getString(StringRes.ekyc_title_info);
            } else {
                return context.getString(StringRes.ekyc_title_validation);
            }
        }
    }
}
