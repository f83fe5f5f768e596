/*
 * Lists the people whose health is followed, reading the list through NCoviApiUtils and showing it
 * in rcvData with a PeopleAdapter. onCreateView binds the views and builds the adapter. The
 * fragment stays registered with EventBus from onCreate to onDestroy and rebuilds the adapter
 * whenever a HealthUpdateEvent arrives while its view exists. onDestroyView undoes the binding,
 * which leaves rcvData null until the next onCreateView.
 */
package com.telviren.innovation.covid19vnpt.ui.follow;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.model.dto.SucKhoeNguoiThanObject;
import com.telviren.innovation.ncovi.R;

import app.ui.adapter.PeopleAdapter;
import app.model.gson.NCoviApiUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DanhSachTheoDoiSucKhoeFragment extends Fragment {
    @BindView(R.id.rcvData)
    public RecyclerView rcvData;
    public ProgressDialog progressDialog;
    public List<SucKhoeNguoiThanObject> healthObjects;
    public PeopleAdapter adapter;
    public Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_danh_sach_theo_doi_suc_khoe, container, false);
        // Views must be bound before setupAdapter runs, because it uses rcvData.
        unbinder = ButterKnife.bind(this, view);
        setupAdapter();
        return view;
    }

    /**
     * Rereads the whole list and replaces the adapter on each call, so it serves both first setup
     * and reloads; rcvData must already be bound.
     */
    public final void setupAdapter() {
        healthObjects = new ArrayList<>();
        healthObjects = NCoviApiUtils.getHealthFollowList(this.getActivity());

        rcvData.setHasFixedSize(true);
        rcvData.setLayoutManager(new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false));
        adapter = new PeopleAdapter(this.getActivity(), healthObjects, new PersonClickCallback(this) {
        });
        rcvData.setAdapter(adapter);
    }

    public void showLoading() {
        // The dialog is built once and reused, so later calls only show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext(), ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.text_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows the fragment rather than its view, so events can arrive while the
        // view is gone; onReload checks rcvData for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sticky, so the last posted HealthUpdateEvent is also delivered when the fragment registers.
     * It runs on the main thread because it touches the RecyclerView.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReload(SucKhoeNguoiThanActivity.HealthUpdateEvent event) {
        // rcvData is null after the view is destroyed and unbound. The reload is then skipped, and
        // the next onCreateView reads fresh data anyway.
        if (rcvData != null) {
            setupAdapter();
        }
    }

    /**
     * The row click listener handed to PeopleAdapter: PersonClickHandler reads its fragment to open
     * the person's health screen.
     */
    public static class PersonClickCallback implements PeopleAdapter.OnPersonClickListener {
        public final DanhSachTheoDoiSucKhoeFragment fragment;

        public PersonClickCallback(DanhSachTheoDoiSucKhoeFragment fragment) {
            this.fragment = fragment;
        }
    }
}
