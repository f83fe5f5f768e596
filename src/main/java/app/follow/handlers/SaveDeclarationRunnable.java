/*
 * Finishes a health-declaration submission whose result is passed in as success. It queues the
 * progress-dialog dismissal on the UI thread. On success it serialises fragment.healthParam to
 * JSON in the "CacheUser" preferences, shows a success toast and finishes the activity. On failure
 * it only shows a failure toast.
 */
package app.follow.handlers;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.ui.follow.KhaoSatBenhFragment;
import com.telviren.innovation.ncovi.R;

public class SaveDeclarationRunnable implements Runnable
{
    public final KhaoSatBenhFragment fragment;
    public final boolean success;
    private final Context appContext;

    public SaveDeclarationRunnable(
        KhaoSatBenhFragment fragment,
        boolean success
    ) {
        this.fragment = fragment;
        this.success = success;
        Context host = fragment.getActivity();
        // This is resolved at construction, so the preference write in run() still works if the
        // fragment has detached by then. It stays null if the fragment had no activity at that
        // moment.
        this.appContext = host != null ? host.getApplicationContext() : null;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DismissProgressRunnable(fragment));
        }
        if (success) {
            ThongTinCaNhanParam params = fragment.healthParam;
            Gson gson = new Gson();
            String json = gson.toJson(params);
            //Set lai gia tri thong tin cache user
            if (appContext != null) {
                SharedPreferences preferences = appContext.getSharedPreferences("CacheUser", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("KEY_THONG_TIN_TO_KHAI_USER", json);
                // apply() queues the disk write asynchronously and returns at once.
                editor.apply();
            }

            if (fragment.isAdded()) {
                Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.gui_thong_tin_khai_bao_success), Toast.LENGTH_SHORT).show();
            }
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        } else if (fragment.isAdded()) {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.gui_thong_tin_khai_bao_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
