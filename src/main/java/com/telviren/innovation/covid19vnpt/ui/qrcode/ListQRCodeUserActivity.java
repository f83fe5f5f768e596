/*
 * Screen that lists the user's QR code entries in a vertical RecyclerView. initView wires an empty
 * list and adapter, shows a loading indicator and starts LoadUserQRCodesTask on a new thread with
 * this activity as its argument.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.adapter.ListQRCodeUserAdapter;
import com.telviren.innovation.covid19vnpt.model.response.UserQRCodeInformation;
import com.telviren.innovation.ncovi.R;

import app.base.BaseActivity;
import app.qrcode.callbacks.QrInfoDialogListener;
import app.qrcode.callbacks.LoadUserQRCodesTask;

import java.util.ArrayList;
import java.util.List;

public class ListQRCodeUserActivity extends BaseActivity {

    public ListQRCodeUserAdapter adapter;
    public List<UserQRCodeInformation> qrCodeList;
    public AlertDialog loadingDialog;
    /**
     * Not read or written by the code here.
     */
    public boolean running = false;

    @BindView(R.id.imgBack)
    public ImageView imgBack;
    @BindView(R.id.rcvDataQRCode)
    public RecyclerView rcvData;

    @Override
    public void initView() {
        // The same list instance is given to the adapter; it starts empty until the background
        // task runs.
        qrCodeList = new ArrayList<>();
        rcvData.setHasFixedSize(true);
        // Orientation 1 is LinearLayoutManager's vertical layout; false keeps the normal
        // top-to-bottom order.
        rcvData.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new ListQRCodeUserAdapter(ListQRCodeUserActivity.this, qrCodeList, new QrInfoDialogListener(ListQRCodeUserActivity.this));
        rcvData.setAdapter(adapter);
        try {
            // Loading is shown before the task starts, so it is visible before any result can
            // arrive.
            showLoading();
            LoadUserQRCodesTask loadAllQrCodes = new LoadUserQRCodesTask(ListQRCodeUserActivity.this);
            new Thread(loadAllQrCodes).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static wrapper that only forwards to the activity's own isBusy check.
     */
    public static boolean isActivityBusy(ListQRCodeUserActivity activity) {
        return activity.isBusy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_qr_user;
    }
}
