/*
 * Closes the hosting activity when clicked, reaching it through the front capture fragment passed
 * in.
 */
package app.ekyc.portrait;

import android.view.View;

public class CloseClickListener2 implements View.OnClickListener {
    public final FrontCaptureFragment fragment;

    public CloseClickListener2(FrontCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
