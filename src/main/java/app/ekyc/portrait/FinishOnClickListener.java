/*
 * Click handler that finishes the given fragment's activity. getActivity() is not checked, so the
 * fragment must still be attached when the click arrives.
 */
package app.ekyc.portrait;

import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public FinishOnClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
