package app.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.innovation.ncovi.R;

import butterknife.ButterKnife;

/**
 * Base of the fragments: onCreateView inflates getLayoutId(), binds the views of the subclass's
 * ViewBinder, then calls initView(). Fragments that inflate their own view override
 * onCreateView and keep the empty defaults. It also holds the loading dialog.
 */
public class BaseFragment extends Fragment {

    public ProgressDialog progressDialog;

    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Shows the loading dialog; it cannot be closed by touching outside it. Does nothing while the
     * fragment is detached.
     */
    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_DARK);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setTitle("");
                    progressDialog.setMessage(getString(R.string.text_loading));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                }
                progressDialog.show();
            }
        });
    }

    /**
     * Closes the loading dialog if it shows. Callable from any thread.
     */
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
