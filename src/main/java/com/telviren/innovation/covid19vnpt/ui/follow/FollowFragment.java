/*
 * Shows a daily health check with four symptom rows, a "normal" option, a send button and a list
 * of past entries. onCreateView binds the views, reads a JSON list of TimelineObject from the
 * "CacheUser" preferences and shows it through TimelineAdapter. onViewClicked toggles the
 * checkboxes, and choosing "normal" greys out and clears the symptom rows through
 * setSymptomsEnabled. Send builds a FollowHealthParam from the checkboxes, shows a spinner and
 * runs NCoviApiUtils.postTheoDoiSucKhoe2 on a new thread. It then hands the outcome to
 * SaveFollowTimelineTask on the UI thread. The unbinder from onCreateView is released in
 * onDestroyView.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.TimelineObject;
import com.telviren.innovation.covid19vnpt.model.param.FollowHealthParam;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.Fragment;

import app.follow.handlers.SaveFollowTimelineTask;
import app.model.gson.NCoviApiUtils;
import app.model.gson.TimelineListType;
import app.ui.adapter.TimelineAdapter;
import app.util.AppConstants;
import app.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends Fragment {
    @BindView(R.id.cbSot)
    public CheckBox cbSot;
    @BindView(R.id.llSot)
    public LinearLayout llSot;
    @BindView(R.id.cbHo)
    public CheckBox cbHo;
    @BindView(R.id.llHo)
    public LinearLayout llHo;
    @BindView(R.id.cbKhoTho)
    public CheckBox cbKhoTho;
    @BindView(R.id.llKhoTho)
    public LinearLayout llKhoTho;
    @BindView(R.id.cbKhac)
    public CheckBox cbKhac;
    @BindView(R.id.llDauHieuKhac)
    public LinearLayout llDauHieuKhac;
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;
    @BindView(R.id.cbBinhthuong)
    public CheckBox cbBinhthuong;

    /**
     * Created lazily on the first send and reused for later sends.
     */
    public ProgressDialog progressDialog;

    /**
     * The same list instance is handed to the adapter; when nothing usable is stored it is an
     * empty ArrayList rather than null.
     */
    public List<TimelineObject> timelineObjects;
    public TimelineAdapter adapter;
    /**
     * Set in onCreateView and consumed in onDestroyView, so those two calls must stay paired.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        unbinder = ButterKnife.bind(this, view);

        SharedPreferences pre = getActivity().getSharedPreferences("CacheUser", Context.MODE_PRIVATE);
        String timelineObjectList = pre.getString("KEY_THEO_DOI_CA_NHAN", "");
        Type listType = new TimelineListType().getType();
        timelineObjects = new Gson().fromJson(timelineObjectList, listType);

        // Covers both an empty preference and JSON that decodes to null, so the adapter never
        // receives a null list.
        if (timelineObjects == null) {
            timelineObjects = new ArrayList<>();
        }
        adapter = new TimelineAdapter(getActivity(), timelineObjects);

        // Tells RecyclerView that changes in the adapter's contents do not change its own size, so
        // it can skip a full relayout on updates.
        rcvData.setHasFixedSize(true);
        rcvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvData.setAdapter(adapter);


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and detaches the click listeners; the view fields must not be
        // used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.llSot, R.id.llHo, R.id.llKhoTho, R.id.llDauHieuKhac, R.id.btnSendInfo, R.id.llBinhthuong, R.id.cbBinhthuong})
    public void onViewClicked(View view) {
        // A row tap flips its checkbox. Example: tapping llHo while cbHo is unchecked leaves cbHo
        // checked.
        switch (view.getId()) {
            case R.id.llSot:
                cbSot.setChecked(!cbSot.isChecked());
                break;
            case R.id.llHo:
                cbHo.setChecked(!cbHo.isChecked());
                break;
            case R.id.llKhoTho:
                cbKhoTho.setChecked(!cbKhoTho.isChecked());
                break;
            case R.id.llDauHieuKhac:
                cbKhac.setChecked(!cbKhac.isChecked());
                break;

            case R.id.llBinhthuong: {
                // The row does not toggle the checkbox by itself, so the handler flips it first
                // and then applies the new state. Example: unchecked becomes checked, so the four
                // symptom rows are disabled and cleared.
                cbBinhthuong.setChecked(!cbBinhthuong.isChecked());
                setSymptomsEnabled(cbBinhthuong.isChecked());
                break;
            }
            case R.id.cbBinhthuong: {
                // A direct tap has already toggled the checkbox before the click arrives, so only
                // the resulting state is applied.
                setSymptomsEnabled(cbBinhthuong.isChecked());
                break;
            }
            case R.id.btnSendInfo:
                try {
                    // The toast is shown only when an activity is attached and reports no network;
                    // in every other case the request goes ahead.
                    if (getActivity() != null && !StringUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), R.string.no_connection, Toast.LENGTH_SHORT).show();
                    } else {
                        //Send api
                        FollowHealthParam param = new FollowHealthParam();
                        param.setFull_name(AppConstants.fullName);
                        param.setBiSot(cbSot.isChecked());
                        param.setBiHo(cbHo.isChecked());
                        param.setKhoTho(cbKhoTho.isChecked());
                        param.setCacDauHieuKhac(cbKhac.isChecked());

                        // Captured on the click thread before the background work starts. Example:
                        // only cbHo checked gives true, which is passed on as 1; no symptom gives
                        // 0.
                        boolean isSymptom = cbSot.isChecked() || cbHo.isChecked() || cbKhoTho.isChecked() || cbKhac.isChecked();
                        if (getActivity() != null) {
                            // onViewClicked already runs on the UI thread, so runOnUiThread
                            // executes this block at once.
                            getActivity().runOnUiThread(() -> {
                                if (progressDialog == null) {
                                    progressDialog = new ProgressDialog(getContext(), 2);
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    progressDialog.setTitle("");
                                    progressDialog.setMessage(getString(R.string.text_loading));
                                    progressDialog.setIndeterminate(true);
                                    progressDialog.setCanceledOnTouchOutside(false);
                                }
                                progressDialog.show();
                            });
                        }
                        // The API call runs on its own thread so the UI thread is not blocked
                        // while it waits.
                        new Thread(() -> {
                            try {
                                boolean isSuccess = NCoviApiUtils.postTheoDoiSucKhoe2(getActivity(), param);
                                // The activity is checked again because the fragment may have
                                // detached while the call was running.
                                if (getActivity() != null) {
                                    getActivity().runOnUiThread(new SaveFollowTimelineTask(this, isSuccess, isSymptom ? 1 : 0));
                                }
                            } catch (Exception e) {
                                // On failure the spinner is dismissed and the same no-connection
                                // toast is shown. The captured activity is reused inside the
                                // lambda.
                                e.printStackTrace();
                                Activity activity = getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(() -> {
                                        if (progressDialog != null) {
                                            progressDialog.dismiss();
                                        }
                                        Toast.makeText(activity, R.string.no_connection, Toast.LENGTH_SHORT).show();
                                    });
                                }
                            }
                        }).start();
                    }
                } catch (Exception e) {
                    // Catches exceptions thrown while building the request or showing the dialog,
                    // so a click never crashes the screen.
                    e.printStackTrace();
                }
                break;
        }
    }

    // When "normal" is checked the symptom rows are greyed out, disabled and cleared.
    public final void setSymptomsEnabled(boolean disable) {
        // Going by the code, an argument of true disables and greys the symptom rows, and false
        // re-enables them with the normal background color.
        int color;
        boolean enable;
        if (disable) {
            color = getResources().getColor(R.color.md_grey_100);
            enable = false;
        } else {
            color = getResources().getColor(R.color.backgroundColor);
            enable = true;
        }
        llDauHieuKhac.setBackgroundColor(color);
        llHo.setBackgroundColor(color);
        llKhoTho.setBackgroundColor(color);
        llSot.setBackgroundColor(color);
        llDauHieuKhac.setEnabled(enable);
        llHo.setEnabled(enable);
        llKhoTho.setEnabled(enable);
        llSot.setEnabled(enable);
        cbKhac.setEnabled(enable);
        cbKhoTho.setEnabled(enable);
        cbHo.setEnabled(enable);
        cbSot.setEnabled(enable);
        // Clearing runs in both branches, so unticking "normal" also leaves all four symptoms
        // unchecked.
        cbKhac.setChecked(false);
        cbKhoTho.setChecked(false);
        cbHo.setChecked(false);
        cbSot.setChecked(false);
    }
}
