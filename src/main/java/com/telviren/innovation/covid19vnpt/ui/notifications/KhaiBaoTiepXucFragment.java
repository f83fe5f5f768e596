/*
 * Runs a contact-declaration form with three optional checkbox sections, a commitment checkbox
 * gating the send button, and four editable lists. Each list holds visited places, contacts,
 * contacts with arrivals from abroad, or known arrivals. Each list follows the same loop: a dialog
 * returns an item to a callback, which adds or replaces it using the row position stored when the
 * row was tapped. An update method then rebuilds the adapter and toggles the empty notice. Sending
 * validates the form, builds a KhaiBaoTiepXucParam and posts it on a new thread. That thread hops
 * back to the UI thread to dismiss progress, show the outcome and, on success, reset the form.
 * onCreateView must run first, since every handler reads the bound views.
 */
package com.telviren.innovation.covid19vnpt.ui.notifications;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telviren.innovation.covid19vnpt.adapter.SimpleDataAdapter;
import com.telviren.innovation.covid19vnpt.model.param.DiaDiemDaDen;
import com.telviren.innovation.covid19vnpt.model.param.KhaiBaoTiepXucParam;
import com.telviren.innovation.covid19vnpt.model.param.NguoiDaTx;
import com.telviren.innovation.covid19vnpt.model.param.TbietNguoiNuocNgoaiVeVn;
import com.telviren.innovation.covid19vnpt.model.param.TxNguoiNuocNgoaiVeVn;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import app.text.LogMessageBuilder;
import app.model.gson.NCoviApiUtils;
import app.base.adapter.BaseRecyclerAdapter;
import app.ui.notifications.callbacks.KhaiBaoDismissRunnable;
import app.address.dialog.AddressDialog;
import app.address.dialog.ContactDialogFragment;
import app.address.dialog.ForeignContactDialog;
import app.address.dialog.ForeignerInfoDialog;
import app.util.AuthCallback;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class KhaiBaoTiepXucFragment extends Fragment {

    @BindView(R.id.cbDiTuNuocNgoai)
    public CheckBox cbDiTuNuocNgoai;
    @BindView(R.id.spinnerNationality)
    public Spinner spinnerNationality;
    @BindView(R.id.spinnerPhuongTien)
    public Spinner spinnerPhuongTien;
    @BindView(R.id.tv_notice_address)
    public TextView tvNoticeAddress;
    @BindView(R.id.rcvDiaDiemDen)
    public RecyclerView rcvDiaDiemDen;

    @BindView(R.id.tv_notice_tiep_xuc)
    public TextView tvNoticeTiepXuc;
    @BindView(R.id.rcvTiepXuc)
    public RecyclerView rcvTiepXuc;
    @BindView(R.id.llConDiTuVungDich)
    public LinearLayout llConDiTuVungDich;
    @BindView(R.id.cbTiepXucVoiNguoiNuocNgoai)
    public CheckBox cbTiepXucVoiNguoiNuocNgoai;
    @BindView(R.id.rcvTxNguoiNuocNgoai)
    public RecyclerView rcvTxNguoiNuocNgoai;
    @BindView(R.id.llConTiepXucVoiNguoiNuocNgoai)
    public LinearLayout llConTiepXucVoiNguoiNuocNgoai;
    @BindView(R.id.cbBietAiDiTuVungDich)
    public CheckBox cbBietAiDiTuVungDich;
    @BindView(R.id.tv_notice_know)
    public TextView tvNoticeKnow;
    @BindView(R.id.rcvKnowInformation)
    public RecyclerView rcvKnowInformation;
    @BindView(R.id.llConBietAiDiTuVungDich)
    public LinearLayout llConBietAiDiTuVungDich;
    @BindView(R.id.cbKhaiBaoCamKet)
    public CheckBox cbKhaiBaoCamKet;
    @BindView(R.id.btnSendInfoTiepXuc)
    public TextView btnSendInfoTiepXuc;
    @BindView(R.id.edtInfoDiChuyen)
    public EditText edtInfoDiChuyen;
    @BindView(R.id.tv_notice_tx_nguoi_nuoc_ngoai)
    public TextView tvNoticeTxNguoiNuocNgoai;

    /**
     * Set in onCreateView and used in onDestroyView; unbinding nulls the bound view fields, which
     * submitKhaiBao checks before touching them.
     */
    public Unbinder unbinder;
    /**
     * Created lazily on the first showProgressDialog call and reused for later sends.
     */
    public ProgressDialog progressDialog;
    public ArrayList<String> nationalityList;
    public ArrayList<String> phuongTienList;

    /**
     * Each list below is paired with its adapter and a position field. The position is written
     * when a row is tapped and read by the dialog callback to replace that row after an edit.
     */
    public List<DiaDiemDaDen> diaDiemList = new ArrayList<>();
    public SimpleDataAdapter<DiaDiemDaDen> diaDiemAdapter;
    public int diaDiemPosition;

    public List<NguoiDaTx> nguoiDaTxList = new ArrayList<>();
    public SimpleDataAdapter<NguoiDaTx> nguoiDaTxAdapter;
    public int nguoiDaTxPosition;

    public List<TxNguoiNuocNgoaiVeVn> txNguoiNuocNgoaiList = new ArrayList<>();
    public SimpleDataAdapter<TxNguoiNuocNgoaiVeVn> txNguoiNuocNgoaiAdapter;
    public int txNguoiNuocNgoaiPosition;

    public List<TbietNguoiNuocNgoaiVeVn> tbietNguoiNuocNgoaiList = new ArrayList<>();
    public SimpleDataAdapter<TbietNguoiNuocNgoaiVeVn> tbietNguoiNuocNgoaiAdapter;
    public int tbietNguoiNuocNgoaiPosition;

    public KhaiBaoTiepXucFragment() {
        Calendar.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, as a fragment's view is added by the
        // framework; binding must follow immediately because everything below uses the bound
        // fields.
        View view = inflater.inflate(R.layout.fragment_khai_bao, container, false);
        unbinder = ButterKnife.bind(this, view);

        // All four lists and the three conditional sections start hidden; the lists appear only
        // once an update method finds items, and the sections only when their checkbox is ticked.
        rcvDiaDiemDen.setVisibility(View.GONE);
        rcvTiepXuc.setVisibility(View.GONE);
        rcvTxNguoiNuocNgoai.setVisibility(View.GONE);
        rcvKnowInformation.setVisibility(View.GONE);

        llConDiTuVungDich.setVisibility(View.GONE);
        llConBietAiDiTuVungDich.setVisibility(View.GONE);
        llConTiepXucVoiNguoiNuocNgoai.setVisibility(View.GONE);

        // Each RecyclerView gets its own vertical LinearLayoutManager, since a layout manager
        // cannot be shared between views.
        rcvDiaDiemDen.setHasFixedSize(true);
        rcvDiaDiemDen.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcvTiepXuc.setHasFixedSize(true);
        rcvTiepXuc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcvTxNguoiNuocNgoai.setHasFixedSize(true);
        rcvTxNguoiNuocNgoai.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcvKnowInformation.setHasFixedSize(true);
        rcvKnowInformation.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Position 0 of this spinner is treated by the send handler as no nationality chosen.
        nationalityList = StringUtils.getNationalities(getContext());
        ArrayAdapter quocGiaAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_simple_spinner,
                R.id.text, nationalityList);
        spinnerNationality.setAdapter(quocGiaAdapter);

        // Sorted means of transport, with the "choose" prompt kept first
        Context context = getContext();
        phuongTienList = new ArrayList<>();
        phuongTienList.add(context.getString(R.string.may_bay));
        phuongTienList.add(context.getString(R.string.tau_thuyen));
        phuongTienList.add(context.getString(R.string.o_to));
        phuongTienList.add(context.getString(R.string.xe_may));
        // Sorting happens before the prompt is inserted so the prompt stays at index 0; for
        // example, four sorted transport names occupy indices 1 to 4 and index 0 is the prompt the
        // send handler rejects.
        Collections.sort(phuongTienList);
        phuongTienList.add(0, context.getString(R.string.choose_phuong_tien));
        ArrayAdapter phuongTienAdapter = new ArrayAdapter<String>(getContext(), R.layout.item_simple_spinner,
                R.id.text, phuongTienList);
        spinnerPhuongTien.setAdapter(phuongTienAdapter);

        // Both spinners start on their first entry, which the send handler treats as unselected.
        spinnerNationality.setSelection(0);
        spinnerPhuongTien.setSelection(0);
        return view;
    }

    @OnClick(R.id.cbDiTuNuocNgoai)
    public void onCbDiTuNuocNgoaiClicked() {
        // The checkbox has already toggled when its click arrives, so isChecked reflects the new
        // state; the section is shown when ticked and hidden when cleared.
        final boolean isCbDiTuNuocNgoai = cbDiTuNuocNgoai.isChecked();
        llConDiTuVungDich.setVisibility(isCbDiTuNuocNgoai ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.llDiTuNuocNgoai)
    public void onLlDiTuNuocNgoaiClicked() {
        // A row tap does not toggle the checkbox itself, so the state is flipped here and the
        // checkbox handler is reused to update visibility.
        cbDiTuNuocNgoai.setChecked(!cbDiTuNuocNgoai.isChecked());
        onCbDiTuNuocNgoaiClicked();
    }

    @OnClick(R.id.cbTiepXucVoiNguoiNuocNgoai)
    public void onCbTiepXucVoiNguoiNuocNgoaiClicked() {
        final boolean isCbTiepXucVoiNguoiNuocNgoai = cbTiepXucVoiNguoiNuocNgoai.isChecked();
        llConTiepXucVoiNguoiNuocNgoai.setVisibility(isCbTiepXucVoiNguoiNuocNgoai ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.llTiepXucVoiNguoiNuocNgoai)
    public void onLlTiepXucVoiNguoiNuocNgoaiClicked() {
        cbTiepXucVoiNguoiNuocNgoai.setChecked(!cbTiepXucVoiNguoiNuocNgoai.isChecked());
        onCbTiepXucVoiNguoiNuocNgoaiClicked();
    }

    @OnClick(R.id.cbBietAiDiTuVungDich)
    public void onCbBietAiDiTuVungDichClicked() {
        final boolean isCbBietAiDiTuVungDich = cbBietAiDiTuVungDich.isChecked();
        llConBietAiDiTuVungDich.setVisibility(isCbBietAiDiTuVungDich ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.llBietAiDiTuVungDich)
    public void onLlBietAiDiTuVungDichClicked() {
        cbBietAiDiTuVungDich.setChecked(!cbBietAiDiTuVungDich.isChecked());
        onCbBietAiDiTuVungDichClicked();
    }

    @OnClick(R.id.cbKhaiBaoCamKet)
    public void onCbKhaiBaoCamKetClicked() {
        // The send button follows the commitment checkbox: enabled and colored when ticked,
        // disabled and gray otherwise.
        updateSendButton(cbKhaiBaoCamKet);
    }

    @OnClick(R.id.llKhaiBaoCamKet)
    public void onLlKhaiBaoCamKetClicked() {
        cbKhaiBaoCamKet.setChecked(!cbKhaiBaoCamKet.isChecked());
        onCbKhaiBaoCamKetClicked();
    }

    //Dia chi
    public AddressDialog.AddressSelectListener diaDiemCallback = den -> {
        if (den != null) {
            den.setTitle(den.getAddress());
            if (!den.isEdited()) {
                diaDiemList.add(den);
            } else {
                diaDiemList.set(diaDiemPosition, den);
            }
        }
        updateDiaDiemList();
    };

    public final void updateDiaDiemList() {
        // A new adapter is built on every change instead of updating the old one; the click
        // listener is attached afterwards because the constructor takes only the delete listener.
        diaDiemAdapter = new SimpleDataAdapter<>(getContext(), diaDiemList, diaDiemDeleteListener);
        if (diaDiemClickListener != null) {
            diaDiemAdapter.listener = diaDiemClickListener;
        }
        rcvDiaDiemDen.setAdapter(diaDiemAdapter);

        // Shows the list and hides the empty notice when there is at least one place, and the
        // reverse when the list is empty.
        if (diaDiemList != null && !diaDiemList.isEmpty()) {
            rcvDiaDiemDen.setVisibility(View.VISIBLE);
            tvNoticeAddress.setVisibility(View.GONE);
        } else {
            rcvDiaDiemDen.setVisibility(View.GONE);
            tvNoticeAddress.setVisibility(View.VISIBLE);
        }
    }

    public SimpleDataAdapter.OnDeleteListener diaDiemDeleteListener = new SimpleDataAdapter.OnDeleteListener() {
        @Override
        public void onDelete(Object item, int position) {
            // Deletion waits for the user to confirm in a dialog; cancelling leaves the list
            // unchanged.
            RetrofitHelper.showAcceptNoDialog(
                    getActivity(),
                    getResources().getString(R.string.title_request_permission),
                    getResources().getString(R.string.ask_delete),
                    new AuthCallback() {
                        @Override
                        public void onConfirm() {
                            // Removal uses the position passed by the adapter at tap time, and the
                            // instanceof check limits this listener to place items.
                            if (item instanceof DiaDiemDaDen) {
                                if (diaDiemList != null) {
                                    diaDiemList.remove(position);
                                }
                                // The existing adapter shares diaDiemList, so notifying it is
                                // enough after removal; the visibility check then handles the case
                                // where the last place was removed.
                                diaDiemAdapter.notifyDataSetChanged();

                                if (diaDiemList == null || diaDiemList.size() == 0) {
                                    rcvDiaDiemDen.setVisibility(View.GONE);
                                    tvNoticeAddress.setVisibility(View.VISIBLE);
                                } else {
                                    rcvDiaDiemDen.setVisibility(View.VISIBLE);
                                    tvNoticeAddress.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    }
            );
        }
    };

    public BaseRecyclerAdapter.OnItemClickListener diaDiemClickListener =
            (view, currentPosition) -> {
                // Stores the tapped position before opening the dialog so diaDiemCallback can
                // replace that entry; the dialog is seeded with the current item.
                if (diaDiemList != null && !diaDiemList.isEmpty()) {
                    KhaiBaoTiepXucFragment.this.diaDiemPosition = currentPosition;
                    DiaDiemDaDen previousData = diaDiemList.get(currentPosition);
                    AddressDialog dialogFragment = new AddressDialog();
                    dialogFragment.setArguments(new Bundle());
                    dialogFragment.initialAddress = previousData;
                    if (diaDiemCallback != null) {
                        dialogFragment.listener = diaDiemCallback;
                    }
                    dialogFragment.show(getFragmentManager(), null);
                }
            };

    @OnClick(R.id.tvAddAdress)
    public void onClickAddAddress(View view) {
        // isFastClick returns early on rapid repeated taps so only one dialog opens.
        if (StringUtils.isFastClick()) return;
        // Opens the address dialog with no initial address, for entering a new place; the result
        // comes back through diaDiemCallback.
        AddressDialog dialogFragment = new AddressDialog();
        dialogFragment.setArguments(new Bundle());
        if (diaDiemCallback != null) {
            dialogFragment.listener = diaDiemCallback;
        }
        dialogFragment.show(getFragmentManager(), null);
    }

    //TiepXuc
    public ContactDialogFragment.OnContactSavedListener nguoiDaTxCallback = tx -> {
        if (tx != null) {
            String title;
            if (!StringUtils.isEmpty(tx.getPhoneNumber())) {
                title = tx.getFullName() + " - " + tx.getPhoneNumber();
            } else {
                title = tx.getFullName();
            }
            tx.setTitle(title);
            if (!tx.isEdited()) {
                nguoiDaTxList.add(tx);
            } else {
                nguoiDaTxList.set(nguoiDaTxPosition, tx);
            }
        }
        updateNguoiDaTxList();
    };

    public final void updateNguoiDaTxList() {
        // Same rebuild as updateDiaDiemList; the extra notifyDataSetChanged on a freshly set
        // adapter just triggers a full redraw.
        nguoiDaTxAdapter = new SimpleDataAdapter<>(getContext(), nguoiDaTxList, nguoiDaTxDeleteListener);
        if (nguoiDaTxClickListener != null) {
            nguoiDaTxAdapter.listener = nguoiDaTxClickListener;
        }
        rcvTiepXuc.setAdapter(nguoiDaTxAdapter);
        nguoiDaTxAdapter.notifyDataSetChanged();

        if (nguoiDaTxList != null && !nguoiDaTxList.isEmpty()) {
            tvNoticeTiepXuc.setVisibility(View.GONE);
            rcvTiepXuc.setVisibility(View.VISIBLE);
        } else {
            tvNoticeTiepXuc.setVisibility(View.VISIBLE);
            rcvTiepXuc.setVisibility(View.GONE);
        }
    }

    public SimpleDataAdapter.OnDeleteListener nguoiDaTxDeleteListener = new SimpleDataAdapter.OnDeleteListener() {
        @Override
        public void onDelete(Object item, int position) {
            RetrofitHelper.showAcceptNoDialog(
                    getActivity(),
                    getResources().getString(R.string.title_request_permission),
                    getResources().getString(R.string.ask_delete),
                    new AuthCallback() {
                        @Override
                        public void onConfirm() {
                            // Removes by the adapter-supplied position only when the item is a
                            // contact, then swaps to the empty notice if none remain.
                            if (item instanceof NguoiDaTx) {
                                if (nguoiDaTxList != null) {
                                    nguoiDaTxList.remove(position);
                                }
                                nguoiDaTxAdapter.notifyDataSetChanged();

                                if (nguoiDaTxList == null || nguoiDaTxList.isEmpty()) {
                                    tvNoticeTiepXuc.setVisibility(View.VISIBLE);
                                    rcvTiepXuc.setVisibility(View.GONE);
                                } else {
                                    tvNoticeTiepXuc.setVisibility(View.GONE);
                                    rcvTiepXuc.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    }
            );
        }
    };

    public BaseRecyclerAdapter.OnItemClickListener nguoiDaTxClickListener =
            (view, currentPosition) -> {
                // Records the tapped position for nguoiDaTxCallback and passes the stored contact
                // to the dialog as savedContact for editing.
                if (nguoiDaTxList != null && !nguoiDaTxList.isEmpty()) {
                    KhaiBaoTiepXucFragment.this.nguoiDaTxPosition = currentPosition;
                    NguoiDaTx item = nguoiDaTxList.get(currentPosition);
                    ContactDialogFragment dialogFragment = new ContactDialogFragment();
                    dialogFragment.setArguments(new Bundle());
                    dialogFragment.savedContact = item;
                    if (nguoiDaTxCallback != null) {
                        dialogFragment.saveListener = nguoiDaTxCallback;
                    }
                    dialogFragment.show(getFragmentManager(), null);
                }
            };

    @OnClick(R.id.tvTiepXuc)
    public void onClickTiepXuc(View view) {
        // Ignores fast repeat taps, then opens an empty contact dialog whose save is handled by
        // nguoiDaTxCallback.
        if (StringUtils.isFastClick()) return;
        ContactDialogFragment dialogFragment = new ContactDialogFragment();
        dialogFragment.setArguments(new Bundle());
        if (nguoiDaTxCallback != null) {
            dialogFragment.saveListener = nguoiDaTxCallback;
        }
        dialogFragment.show(getFragmentManager(), null);
    }

    //TxNguoiNuocNgoai
    public ForeignContactDialog.OnContactSubmitListener txNguoiNuocNgoaiCallback = vn -> {
        if (vn != null) {
            String title;
            if (!StringUtils.isEmpty(vn.getPhoneNumber())) {
                title = vn.getFullName() + " - " + vn.getPhoneNumber();
            } else {
                title = vn.getFullName();
            }
            vn.setTitle(title);
            if (!vn.isEdited()) {
                txNguoiNuocNgoaiList.add(vn);
            } else {
                txNguoiNuocNgoaiList.set(txNguoiNuocNgoaiPosition, vn);
            }
        }
        updateTxNguoiNuocNgoaiList();
    };

    public final void updateTxNguoiNuocNgoaiList() {
        // Rebuilds the adapter over txNguoiNuocNgoaiList and toggles between the list and its
        // empty notice.
        txNguoiNuocNgoaiAdapter = new SimpleDataAdapter<>(getContext(), txNguoiNuocNgoaiList, txNguoiNuocNgoaiDeleteListener);
        if (txNguoiNuocNgoaiClickListener != null) {
            txNguoiNuocNgoaiAdapter.listener = txNguoiNuocNgoaiClickListener;
        }
        rcvTxNguoiNuocNgoai.setAdapter(txNguoiNuocNgoaiAdapter);
        txNguoiNuocNgoaiAdapter.notifyDataSetChanged();

        if (txNguoiNuocNgoaiList != null && !txNguoiNuocNgoaiList.isEmpty()) {
            tvNoticeTxNguoiNuocNgoai.setVisibility(View.GONE);
            rcvTxNguoiNuocNgoai.setVisibility(View.VISIBLE);
        } else {
            tvNoticeTxNguoiNuocNgoai.setVisibility(View.VISIBLE);
            rcvTxNguoiNuocNgoai.setVisibility(View.GONE);
        }
    }

    public BaseRecyclerAdapter.OnItemClickListener txNguoiNuocNgoaiClickListener =
            (view, currentPosition) -> {
                // Records the tapped position and passes that item to ForeignContactDialog as
                // initialData so the submit callback can overwrite it.
                if (txNguoiNuocNgoaiList != null && !txNguoiNuocNgoaiList.isEmpty()) {
                    KhaiBaoTiepXucFragment.this.txNguoiNuocNgoaiPosition = currentPosition;
                    TxNguoiNuocNgoaiVeVn item = txNguoiNuocNgoaiList.get(currentPosition);
                    ForeignContactDialog dialogFragment = new ForeignContactDialog();
                    dialogFragment.setArguments(new Bundle());
                    dialogFragment.initialData = item;
                    if (txNguoiNuocNgoaiCallback != null) {
                        dialogFragment.listener = txNguoiNuocNgoaiCallback;
                    }
                    dialogFragment.show(getFragmentManager(), null);
                }
            };

    public SimpleDataAdapter.OnDeleteListener txNguoiNuocNgoaiDeleteListener = new SimpleDataAdapter.OnDeleteListener() {
        @Override
        public void onDelete(Object item, int position) {
            RetrofitHelper.showAcceptNoDialog(
                    getActivity(),
                    getResources().getString(R.string.title_request_permission),
                    getResources().getString(R.string.ask_delete),
                    new AuthCallback() {
                        @Override
                        public void onConfirm() {
                            // Deletes only items of the matching type, after confirmation, and
                            // shows the empty notice once the list is empty.
                            if (item instanceof TxNguoiNuocNgoaiVeVn) {
                                if (txNguoiNuocNgoaiList != null) {
                                    txNguoiNuocNgoaiList.remove(position);
                                }
                                txNguoiNuocNgoaiAdapter.notifyDataSetChanged();

                                if (txNguoiNuocNgoaiList == null || txNguoiNuocNgoaiList.size() == 0) {
                                    tvNoticeTxNguoiNuocNgoai.setVisibility(View.VISIBLE);
                                    rcvTxNguoiNuocNgoai.setVisibility(View.GONE);
                                } else {
                                    tvNoticeTxNguoiNuocNgoai.setVisibility(View.GONE);
                                    rcvTxNguoiNuocNgoai.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    }
            );
        }
    };

    @OnClick(R.id.tv_info_nguoi_nuoc_ngoai)
    public void onClickInfoNguoiNuocNgoai(View view) {
        // Opens ForeignContactDialog with no initial data to add a new entry, after filtering fast
        // repeat taps.
        if (StringUtils.isFastClick()) return;
        ForeignContactDialog dialogFragment = new ForeignContactDialog();
        dialogFragment.setArguments(new Bundle());
        if (txNguoiNuocNgoaiCallback != null) {
            dialogFragment.listener = txNguoiNuocNgoaiCallback;
        }
        dialogFragment.show(getFragmentManager(), null);
    }

    //TbietNguoiNuocNgoai
    public ForeignerInfoDialog.OnInfoSubmitListener tbietNguoiNuocNgoaiCallback = vn -> {
        if (vn != null) {
            String title;
            if (!StringUtils.isEmpty(vn.getPhoneNumber())) {
                title = vn.getFullName() + " - " + vn.getPhoneNumber();
            } else {
                title = vn.getFullName();
            }
            vn.setTitle(title);
            if (!vn.isEdited()) {
                tbietNguoiNuocNgoaiList.add(vn);
            } else {
                tbietNguoiNuocNgoaiList.set(tbietNguoiNuocNgoaiPosition, vn);
            }
        }
        updateTbietNguoiNuocNgoaiList();
    };

    public final void updateTbietNguoiNuocNgoaiList() {
        // Rebuilds the adapter for the known-arrival list and toggles rcvKnowInformation against
        // its empty notice.
        tbietNguoiNuocNgoaiAdapter = new SimpleDataAdapter<>(getContext(), tbietNguoiNuocNgoaiList, tbietNguoiNuocNgoaiDeleteListener);
        if (tbietNguoiNuocNgoaiClickListener != null) {
            tbietNguoiNuocNgoaiAdapter.listener = tbietNguoiNuocNgoaiClickListener;
        }
        rcvKnowInformation.setAdapter(tbietNguoiNuocNgoaiAdapter);
        tbietNguoiNuocNgoaiAdapter.notifyDataSetChanged();

        if (tbietNguoiNuocNgoaiList != null && !tbietNguoiNuocNgoaiList.isEmpty()) {
            tvNoticeKnow.setVisibility(View.GONE);
            rcvKnowInformation.setVisibility(View.VISIBLE);
        } else {
            tvNoticeKnow.setVisibility(View.VISIBLE);
            rcvKnowInformation.setVisibility(View.GONE);
        }
    }

    public BaseRecyclerAdapter.OnItemClickListener tbietNguoiNuocNgoaiClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int currentPosition) {
            // Same edit flow as the other lists, implemented as an anonymous class; the dialog
            // receives the item through initialInfo and reports back through submitListener.
            if (tbietNguoiNuocNgoaiList != null && !tbietNguoiNuocNgoaiList.isEmpty()) {
                KhaiBaoTiepXucFragment.this.tbietNguoiNuocNgoaiPosition = currentPosition;
                TbietNguoiNuocNgoaiVeVn item = tbietNguoiNuocNgoaiList.get(currentPosition);
                ForeignerInfoDialog dialogFragment = new ForeignerInfoDialog();
                dialogFragment.setArguments(new Bundle());
                dialogFragment.initialInfo = item;
                if (tbietNguoiNuocNgoaiCallback != null) {
                    dialogFragment.submitListener = tbietNguoiNuocNgoaiCallback;
                }
                dialogFragment.show(getFragmentManager(), null);
            }
        }
    };

    public SimpleDataAdapter.OnDeleteListener tbietNguoiNuocNgoaiDeleteListener = new SimpleDataAdapter.OnDeleteListener() {
        @Override
        public void onDelete(Object item, int position) {
            RetrofitHelper.showAcceptNoDialog(
                    getActivity(),
                    getResources().getString(R.string.title_request_permission),
                    getResources().getString(R.string.ask_delete),
                    new AuthCallback() {
                        @Override
                        public void onConfirm() {
                            // Confirmed deletion removes the item at the tapped position and then
                            // updates visibility for the remaining count.
                            if (item instanceof TbietNguoiNuocNgoaiVeVn) {
                                if (tbietNguoiNuocNgoaiList != null) {
                                    tbietNguoiNuocNgoaiList.remove(position);
                                }
                                tbietNguoiNuocNgoaiAdapter.notifyDataSetChanged();

                                if (tbietNguoiNuocNgoaiList == null || tbietNguoiNuocNgoaiList.isEmpty()) {
                                    tvNoticeKnow.setVisibility(View.VISIBLE);
                                    rcvKnowInformation.setVisibility(View.GONE);
                                } else {
                                    tvNoticeKnow.setVisibility(View.GONE);
                                    rcvKnowInformation.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    }
            );
        }
    };

    @OnClick(R.id.tv_biet_nguoi_nuoc_ngoai)
    public void onClickBietNguoiNuocNgoai(View view) {
        // Opens ForeignerInfoDialog with no initial info to add a new known arrival.
        if (StringUtils.isFastClick()) return;
        ForeignerInfoDialog dialogFragment = new ForeignerInfoDialog();
        dialogFragment.setArguments(new Bundle());
        if (tbietNguoiNuocNgoaiCallback != null) {
            dialogFragment.submitListener = tbietNguoiNuocNgoaiCallback;
        }
        dialogFragment.show(getFragmentManager(), null);
    }



    /* Other */
    public final void updateSendButton(CheckBox cb) {
        // The gray background goes with the disabled state so the look matches whether a tap will
        // be handled.
        if (cb.isChecked()) {
            btnSendInfoTiepXuc.setEnabled(true);
            btnSendInfoTiepXuc.setBackground(getResources().getDrawable(R.drawable.selector_btn_login));
        } else {
            btnSendInfoTiepXuc.setEnabled(false);
            btnSendInfoTiepXuc.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_gray));
        }
    }

    @OnClick(R.id.btnSendInfoTiepXuc)
    public void onClickSendInfoTiepXuc(View view) {
        boolean isValid = true;

        // Departure details are checked only when the first checkbox is ticked; nationality is
        // checked before transport, so only one toast shows at a time.
        if (cbDiTuNuocNgoai.isChecked()) {
            if (spinnerNationality.getSelectedItemPosition() == 0) {
                isValid = false;
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.noi_khoi_hanh_not_null), Toast.LENGTH_SHORT).show();
            } else if (spinnerPhuongTien.getSelectedItemPosition() == 0) {
                isValid = false;
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.tv_thong_tin_di_lai_not_null), Toast.LENGTH_SHORT).show();
            }
        }
        if (isValid) {
            // The offline check runs only when a context is present; without one, control falls
            // through to the send path.
            if (KhaiBaoTiepXucFragment.this.getContext() != null
                    && !StringUtils.isNetworkAvailable(KhaiBaoTiepXucFragment.this.getContext())) {
                Toast.makeText(KhaiBaoTiepXucFragment.this.getContext(), R.string.no_connection, Toast.LENGTH_SHORT).show();
            } else {
                // The fast-click filter runs after validation, so invalid taps still show their
                // toast even when repeated.
                if (StringUtils.isFastClick()) return;

                // At least one of the three section checkboxes must be ticked; the commitment
                // checkbox does not count toward this.
                boolean isCheckAnswer = (cbDiTuNuocNgoai.isChecked()
                        || cbTiepXucVoiNguoiNuocNgoai.isChecked() || cbBietAiDiTuVungDich.isChecked());

                if (isCheckAnswer) {
                    // A spinner left on index 0 yields an empty string instead of the prompt text.
                    final String quocgia = spinnerNationality.getSelectedItemPosition() != 0
                            ? spinnerNationality.getSelectedItem().toString() : "";
                    final String phuongtien = spinnerPhuongTien.getSelectedItemPosition() != 0
                            ? spinnerPhuongTien.getSelectedItem().toString() : "";
                    final String thongtinDiChuyen = LogMessageBuilder.getText(edtInfoDiChuyen);
                    try {
                        final KhaiBaoTiepXucParam param = new KhaiBaoTiepXucParam();
                        param.setDi_ve_tu_nuoc_ngoai(cbDiTuNuocNgoai.isChecked());
                        param.setTx_voi_truong_hop_di_ve_tu_nuoc_ngoai(cbTiepXucVoiNguoiNuocNgoai.isChecked());
                        param.setBiet_truong_hop_di_ve_tu_nuoc_ngoai(cbBietAiDiTuVungDich.isChecked());

                        // Fields for an unticked section are sent as empty strings or empty lists,
                        // so the request never carries data from a hidden section.
                        if (cbDiTuNuocNgoai.isChecked()) {
                            param.setQuocgia(quocgia);
                            param.setPhuong_tien_di_chuyen(phuongtien);
                            param.setThong_tin_di_chuyen(thongtinDiChuyen);
                            // The lists are passed as the same objects this fragment holds, so the
                            // request reads them as they are when the worker thread posts.
                            if (diaDiemList != null) {
                                param.setDiaDiemDaDen(diaDiemList);
                            }
                            if (nguoiDaTxList != null) {
                                param.setNguoiDaTx(nguoiDaTxList);
                            }
                        } else {
                            param.setQuocgia("");
                            param.setPhuong_tien_di_chuyen("");
                            param.setThong_tin_di_chuyen("");
                            param.setDiaDiemDaDen(new ArrayList<>());
                            param.setNguoiDaTx(new ArrayList<>());
                        }

                        if (cbTiepXucVoiNguoiNuocNgoai.isChecked()) {
                            if (txNguoiNuocNgoaiList != null) {
                                param.setTxNguoiNuocNgoaiVeVn(txNguoiNuocNgoaiList);
                            }
                        } else {
                            param.setTxNguoiNuocNgoaiVeVn(new ArrayList<>());
                        }

                        if (cbBietAiDiTuVungDich.isChecked()) {
                            if (tbietNguoiNuocNgoaiList != null) {
                                param.setTbietNguoiNuocNgoaiVeVn(tbietNguoiNuocNgoaiList);
                            }
                        } else {
                            param.setTbietNguoiNuocNgoaiVeVn(new ArrayList<>());
                        }

                        // The free-text other-information field is always sent empty.
                        param.setThong_tin_khac("");

                        // The progress dialog is shown before the worker starts, so the dismiss
                        // posted by submitKhaiBao always finds it created.
                        getActivity().runOnUiThread(() -> KhaiBaoTiepXucFragment.this.showProgressDialog());
                        // The network call runs off the main thread, and submitKhaiBao posts all
                        // UI work back to the main thread.
                        Thread mThread = new Thread(() -> submitKhaiBao(param));
                        mThread.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(KhaiBaoTiepXucFragment.this.getContext(),
                            KhaiBaoTiepXucFragment.this.getContext().getResources().getString(R.string.tv_vui_long_lua_chon_tx),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Runs on the worker thread. Its result is the boolean from postKhaiBaoTiepXuc2, and an
     * Exception counts as failure. Any other Throwable shows the failure toast and is rethrown,
     * ending the thread. Every outcome reaches the UI only when the fragment still has an
     * activity.
     */
    public void submitKhaiBao(KhaiBaoTiepXucParam param) {
        boolean res;
        try {
            res = NCoviApiUtils.postKhaiBaoTiepXuc2(getContext(), param);
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        } catch (Throwable t) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Posts KhaiBaoDismissRunnable, passing this fragment, before the toast; the
                    // same runnable is posted in the success and failure paths.
                    getActivity().runOnUiThread(new KhaiBaoDismissRunnable(KhaiBaoTiepXucFragment.this));
                    Toast.makeText(KhaiBaoTiepXucFragment.this.getActivity(),
                            KhaiBaoTiepXucFragment.this.getContext().getResources().getString(R.string.tv_khai_bao_fail),
                            Toast.LENGTH_SHORT).show();
                });
            }
            // Rethrowing lets an Error propagate out of the worker thread after the user has been
            // told the declaration failed.
            throw t;
        }
        if (res) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    getActivity().runOnUiThread(new KhaiBaoDismissRunnable(KhaiBaoTiepXucFragment.this));

                    Toast.makeText(KhaiBaoTiepXucFragment.this.getActivity(),
                            KhaiBaoTiepXucFragment.this.getContext().getResources().getString(R.string.tv_khai_bao_success),
                            Toast.LENGTH_SHORT).show();

                    // A null spinner means onDestroyView has unbound the views, so only the data
                    // lists are cleared and no view is touched.
                    if (spinnerNationality == null) {
                        diaDiemList.clear();
                        nguoiDaTxList.clear();
                        txNguoiNuocNgoaiList.clear();
                        tbietNguoiNuocNgoaiList.clear();
                        return;
                    }
                    // Resets the form to its starting state: prompt entries selected, text
                    // cleared, sections hidden and unticked, and the send button disabled with the
                    // commitment checkbox cleared.
                    spinnerNationality.setSelection(0);
                    spinnerPhuongTien.setSelection(0);
                    edtInfoDiChuyen.setText("");

                    cbDiTuNuocNgoai.setChecked(false);
                    llConDiTuVungDich.setVisibility(View.GONE);
                    cbBietAiDiTuVungDich.setChecked(false);
                    llConBietAiDiTuVungDich.setVisibility(View.GONE);
                    cbTiepXucVoiNguoiNuocNgoai.setChecked(false);
                    llConTiepXucVoiNguoiNuocNgoai.setVisibility(View.GONE);
                    cbKhaiBaoCamKet.setChecked(false);
                    btnSendInfoTiepXuc.setEnabled(false);
                    btnSendInfoTiepXuc.setBackground(getResources().getDrawable(R.drawable.selector_btn_login_gray));

                    // Each list is cleared before its update method runs so the rebuilt adapter is
                    // empty and the empty notice shows.
                    diaDiemList.clear();
                    updateDiaDiemList();
                    nguoiDaTxList.clear();
                    updateNguoiDaTxList();
                    txNguoiNuocNgoaiList.clear();
                    updateTxNguoiNuocNgoaiList();
                    tbietNguoiNuocNgoaiList.clear();
                    updateTbietNguoiNuocNgoaiList();
                });
            }
        } else {
            // A false result, including one set by a caught Exception, dismisses progress and
            // shows the failure toast.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    getActivity().runOnUiThread(new KhaiBaoDismissRunnable(KhaiBaoTiepXucFragment.this));
                    Toast.makeText(KhaiBaoTiepXucFragment.this.getActivity(),
                            KhaiBaoTiepXucFragment.this.getContext().getResources().getString(R.string.tv_khai_bao_fail),
                            Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    public void showProgressDialog() {
        // The dialog is built once with a spinner, loading message and no outside-touch cancel,
        // then only shown again on later sends.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the submit success path checks
        // spinnerNationality for null; a second unbind on the same binder would throw.
        unbinder.unbind();
    }
}
