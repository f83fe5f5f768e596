/*
 * Shows DiemKiemDich scan history for one chosen day. initView sets the calendar to today and
 * shows its formatted date, loads the whole stored history list once from NCoviApiUtils, sets up a
 * vertical RecyclerView and fills it for that day. When the user picks another date in the dialog
 * opened by the view binder, dateSetListener updates the calendar and selectedDate and refills the
 * list. An entry matches a day only when its date string equals the StringUtils.formatDate output
 * exactly.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode.history;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.adapter.HistoryKhaiBaoKiemDichAdapter;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryKiemDichObject;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryScanKiemDichObject;
import com.telviren.innovation.ncovi.R;

import app.base.BaseFragment;
import app.model.gson.NCoviApiUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryKiemDichScanQRFragment extends BaseFragment {

    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.llEmptyData)
    public LinearLayout llEmptyData;
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;
    @BindView(R.id.llData)
    public LinearLayout llData;

    /**
     * Loaded once in initView. It stays null if loading throws, and then every date shows the
     * empty state.
     */
    public List<HistoryScanKiemDichObject> scanHistoryList;
    public HistoryScanKiemDichObject selectedScanHistory;
    public List<HistoryKiemDichObject> historyItems;
    public HistoryKhaiBaoKiemDichAdapter adapter;
    /**
     * Shared with the view binder, which seeds the date dialog from it.
     */
    public Calendar calendar;
    public String selectedDate;

    public HistoryKiemDichScanQRFragment() {
    }

    public static HistoryKiemDichScanQRFragment newInstance() {
        HistoryKiemDichScanQRFragment fragment = new HistoryKiemDichScanQRFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history_scan_qr_code;
    }

    @Override
    public void initView() {
        calendar = Calendar.getInstance();
        // selectedDate serves as both the displayed text and the lookup key, so its format must
        // match the dates stored in the history entries.
        selectedDate = StringUtils.formatDate(calendar.getTime());
        tvDate.setText(selectedDate);
        try {
            scanHistoryList = NCoviApiUtils.getHistoryScanKiemDich(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        rcvData.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvData.setLayoutManager(layoutManager);
        loadHistoryForSelectedDate();
    }

    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month,
                              int dayOfMonth) {
            // Creates the calendar if a date arrives before initView has set it.
            if (calendar == null) {
                calendar = Calendar.getInstance();
            }
            calendar.set(Calendar.YEAR, year);
            // The dialog gives a zero-based month, the same convention Calendar.MONTH uses, so the
            // value is stored unchanged.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            selectedDate = StringUtils.formatDate(calendar.getTime());
            tvDate.setText(selectedDate);
            loadHistoryForSelectedDate();
        }
    };

    /**
     * Builds a new adapter on every call instead of updating the old one. If a step throws, the
     * exception is printed and the list already on screen stays.
     */
    public final void loadHistoryForSelectedDate() {
        try {
            selectedScanHistory = findScanHistoryByDate(selectedDate);
            List<HistoryKiemDichObject> temps = new ArrayList<>();
            // A missing entry for the date and an entry with a null or empty list lead to the same
            // result: temps stays empty and the empty-state layout is shown.
            historyItems = (selectedScanHistory != null ? selectedScanHistory.getList() : new ArrayList<>());
            if (historyItems != null && !historyItems.isEmpty()) {
                // đảo ngược trình tự phần tử vào list trung gian
                for (int i = historyItems.size() - 1; i >= 0; i--) {
                    temps.add(historyItems.get(i));
                }
            }
            adapter = new HistoryKhaiBaoKiemDichAdapter(getActivity(), temps);
            rcvData.setAdapter(adapter);
            if (historyItems != null && !historyItems.isEmpty()) {
                llEmptyData.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
            } else {
                llEmptyData.setVisibility(View.VISIBLE);
                llData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first entry whose date equals selectedDate, so later duplicates are ignored. It
     * returns null when the list is null or empty, when the date is empty, or when nothing
     * matches.
     */
    private HistoryScanKiemDichObject findScanHistoryByDate(String selectedDate) {
        if (scanHistoryList != null && !scanHistoryList.isEmpty() && !StringUtils.isEmpty(selectedDate)) {
            for (HistoryScanKiemDichObject item : scanHistoryList) {
                if (item.getDate().equals(selectedDate)) {
                    return item;
                }
            }
        }
        return null;
    }

}
