/*
 * Click handler that finishes the fragment's activity. It does nothing when the fragment has no
 * activity at that moment.
 */
package app.ekyc.portrait;

import android.view.View;

public class NullSafeFinishListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public NullSafeFinishListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
