/*
 * Shows one relative's health timeline and lets the user report today's symptoms for them.
 * onCreate reads the relative as JSON from the intent, fills the name and relation, and gives the
 * timeline list to a TimelineAdapter on the RecyclerView. Clicks on the symptom rows and the
 * normal option go through onViewClicked, where choosing normal clears and disables every symptom
 * via setSymptomsEnabled. The ViewBinder's send handler reads these checkboxes, prepends an entry
 * to timelineList and calls showLoading before submitting.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.SucKhoeNguoiThanObject;
import com.telviren.innovation.covid19vnpt.model.dto.TimelineObject;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import app.ui.adapter.TimelineAdapter;
import app.util.StringUtils;

import java.util.List;

public class SucKhoeNguoiThanActivity extends AppCompatActivity {
    /**
     * Shared with the binder's send handler, which adds to it and stores it back on
     * nguoiThanObject; the adapter is built from the same list.
     */
    public List<TimelineObject> timelineList;
    public TimelineAdapter timelineAdapter;

    @BindView(R.id.tvNameNguoiThan)
    public TextView tvNameNguoiThan;
    @BindView(R.id.tvMoiQuanHe)
    public TextView tvMoiQuanHe;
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

    public ProgressDialog progressDialog;

    /**
     * Stays null when the intent extra is missing, empty or parses to null.
     */
    public SucKhoeNguoiThanObject nguoiThanObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suc_khoe_nguoi_than);
        ButterKnife.bind(this);

        try {
            // The extra holds the relative serialized as JSON and is turned back into a
            // SucKhoeNguoiThanObject with Gson.
            String nguoiThanJson = getIntent().getStringExtra("KEY_NGUOI_THAN_OBJECT");
            if (!StringUtils.isNullOrEmpty(nguoiThanJson)) {
                nguoiThanObject = new Gson().fromJson(nguoiThanJson, SucKhoeNguoiThanObject.class);

                if(nguoiThanObject != null) {
                    tvNameNguoiThan.setText(nguoiThanObject.getName());
                    tvMoiQuanHe.setText(nguoiThanObject.getMoiQuanHe());

                    timelineList = nguoiThanObject.getTimeLineList();
                }

                // Post an update event when the timeline holds exactly one entry
                if (timelineList != null && timelineList.size() == 1) {
                    // Posted on the default EventBus, so any subscriber registered for
                    // HealthUpdateEvent is notified.
                    EventBus.getDefault().post(new HealthUpdateEvent());
                }
            }
        }  catch (Exception ex) {
            ex.printStackTrace();
        }


        try {
            // Built even when timelineList is null, since parsing may have failed or the extra may
            // be absent.
            timelineAdapter = new TimelineAdapter(this, timelineList);
            rcvData.setHasFixedSize(true);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rcvData.setLayoutManager(mLayoutManager);
            rcvData.setAdapter(timelineAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.cbBinhthuong, R.id.llSot, R.id.llHo, R.id.llKhoTho, R.id.llDauHieuKhac, R.id.llBinhthuong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checkbox has already toggled, so its current state is the user's new choice.
            case R.id.cbBinhthuong:
                boolean normalChecked = cbBinhthuong.isChecked();
                setSymptomsEnabled(normalChecked);
                break;
            // A row click does not toggle the checkbox, so it is flipped here before applying the
            // same rule.
            case R.id.llBinhthuong:
                cbBinhthuong.setChecked(!cbBinhthuong.isChecked());
                boolean normalToggled = cbBinhthuong.isChecked();
                setSymptomsEnabled(normalToggled);
                break;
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

        }
    }

    /**
     * Either way all four symptom checkboxes are unchecked; isNormal true also greys and disables
     * the rows and checkboxes, while false restores the background color and enables them.
     */
    public final void setSymptomsEnabled(boolean isNormal) {
        int resId;
        boolean isEnabled;
        if (isNormal) {
            // getColor returns the resolved color value, which setBackgroundColor takes directly.
            resId = getResources().getColor(R.color.md_grey_100);
            isEnabled = false;
        } else {
            resId = getResources().getColor(R.color.backgroundColor);
            isEnabled = true;
        }

        llDauHieuKhac.setBackgroundColor(resId);
        llHo.setBackgroundColor(resId);
        llKhoTho.setBackgroundColor(resId);
        llSot.setBackgroundColor(resId);

        llDauHieuKhac.setEnabled(isEnabled);
        llHo.setEnabled(isEnabled);
        llKhoTho.setEnabled(isEnabled);
        llSot.setEnabled(isEnabled);

        cbKhac.setEnabled(isEnabled);
        cbKhoTho.setEnabled(isEnabled);
        cbHo.setEnabled(isEnabled);
        cbSot.setEnabled(isEnabled);

        cbKhac.setChecked(false);
        cbKhoTho.setChecked(false);
        cbHo.setChecked(false);
        cbSot.setChecked(false);
    }

    /**
     * The dialog is created once per activity and reused, so repeated calls only show it again.
     */
    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, 2);
            progressDialog.setProgressStyle(0);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Carries no data; only its type marks the event on the bus.
     */
    public class HealthUpdateEvent {
    }
}
