/*
 * Screen for registering a checkpoint. The user picks an organization type, enters a name and
 * chooses a province, district and village, then submits with the register button wired in the
 * view binder. initView fills the type spinner from a fixed list and masks the stored phone
 * number. It then loads cached location lists and preselects the user's own location, narrowing
 * each level to the children of the level above. The public fields are shared with the binder and
 * are passed, through this activity, to the Checkin listener and task classes. registerChecker
 * performs the post on a worker thread and hands the boolean outcome to the UI thread, and
 * showSuccessDialog displays a message in a dialog the user cannot cancel.
 */
package com.telviren.innovation.covid19vnpt.ui.qrcode;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.LoaiToChucObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.param.RegisterCheckerParam;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;
import com.telviren.innovation.ncovi.R;

import android.support.v7.app.AlertDialog;

import app.ui.adapter.DataObjectSpinnerAdapter;
import app.ui.adapter.OrganizationTypeAdapter;
import app.base.BaseActivity;
import app.model.gson.NCoviApiUtils;
import app.qrcode.callbacks.CheckinProvinceSelectListener;
import app.qrcode.callbacks.CheckinDistrictSelectListener;
import app.qrcode.callbacks.CheckinVillageSelectListener;
import app.qrcode.callbacks.CheckinProvinceComparator;
import app.qrcode.callbacks.CheckinDistrictComparator;
import app.qrcode.callbacks.CheckinVillageComparator;
import app.qrcode.callbacks.CheckinRegisterResultTask;
import app.qrcode.callbacks.CheckinConfirmClickListener;
import app.util.LoaiToChucComparator;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

public class DangKyDiemKiemDichActivity extends BaseActivity {
    // View binding
    @BindView(R.id.btnBack)
    public ImageView btnBack;
    @BindView(R.id.spinnerLoaiToChuc)
    public Spinner spinnerLoaiToChuc;
    @BindView(R.id.edtTenToChuc)
    public EditText edtTenToChuc;
    @BindView(R.id.edtPhone)
    public EditText edtPhone;
    @BindView(R.id.provinceSpn)
    public Spinner provinceSpn;
    @BindView(R.id.districtSpn)
    public Spinner districtSpn;
    @BindView(R.id.villageSpn)
    public Spinner villageSpn;
    @BindView(R.id.edtAddressDetail)
    public EditText edtAddressDetail;
    public AlertDialog successDialog;
    // Object params
    public UserDTO userDto = new UserDTO();
    /**
     * districts and villages hold only the children of the current parent, each with an id "0"
     * placeholder at index 0. allDistricts and allVillages hold the full cached lists those
     * children are filtered from.
     */
    public ArrayList<DataObject> districts = new ArrayList<>();
    public ArrayList<DataObject> provinces = new ArrayList<>();
    public ArrayList<DataObject> villages = new ArrayList<>();
    public DataObjectSpinnerAdapter districtAdapter;
    public DataObjectSpinnerAdapter villageAdapter;
    public ArrayList<LoaiToChucObject> loaiToChucList;
    public OrganizationTypeAdapter loaiToChucAdapter;
    public ArrayList<DataObject> allDistricts = new ArrayList<>();
    public ArrayList<DataObject> allVillages = new ArrayList<>();
    /**
     * Built by the register click handler and read by registerChecker on the worker thread, so it
     * must be set before that thread starts.
     */
    public RegisterCheckerParam registerParam;
    // Selected values
    public DataObject selectedProvince = new DataObject();
    public DataObject selectedDistrict = new DataObject();
    public DataObject selectedVillage = new DataObject();
    public LoaiToChucObject selectedLoaiToChuc;
    // Others params
    public boolean initialized = true;
    /**
     * Filled from the form on each register click. fullAddress is assembled from addressDetail and
     * the three location names.
     */
    public String tenToChuc = "";
    public String addressDetail = "";
    public String fullAddress = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_checker;
    }

    @Override
    public void initView() {
        // Builds the organization-type list: 18 fixed entries with ids 1 to 9, 11 to 18 and 99,
        // each named from a string resource.
        ArrayList<LoaiToChucObject> lstToChuc = new ArrayList<>();
        LoaiToChucObject item;
        item = new LoaiToChucObject();
        item.setId("1");
        item.setName(getString(R.string.item_quan_ly_nha_nuoc));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("2");
        item.setName(getString(R.string.item_doanh_nghoe));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("3");
        item.setName(getString(R.string.item_nha_may));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("4");
        item.setName(getString(R.string.item_benh_vien));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("5");
        item.setName(getString(R.string.item_truong_hoc));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("6");
        item.setName(getString(R.string.item_chung_cu));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("7");
        item.setName(getString(R.string.item_van_phong));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("8");
        item.setName(getString(R.string.item_giao_thong));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("9");
        item.setName(getString(R.string.item_nha_hang));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("11");
        item.setName(getString(R.string.item_nha_thuoc));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("12");
        item.setName(getString(R.string.item_ca_nhan));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("13");
        item.setName(getString(R.string.item_quan_ly_cua_khau));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("14");
        item.setName(getString(R.string.item_quan_ly_nha_ga));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("15");
        item.setName(getString(R.string.item_quan_ly_ben_tau));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("16");
        item.setName(getString(R.string.item_quan_ly_ben_xe));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("17");
        item.setName(getString(R.string.item_chot_kiem_dich));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("18");
        item.setName(getString(R.string.item_quan_ly_toa_nha));
        lstToChuc.add(item);

        item = new LoaiToChucObject();
        item.setId("99");
        item.setName(getString(R.string.item_khac));
        lstToChuc.add(item);

        // The list is sorted before the placeholder is added, so the placeholder stays at index 0
        // whatever order LoaiToChucComparator gives. The register handler treats position 0 as no
        // type chosen.
        Collections.sort(lstToChuc, new LoaiToChucComparator());

        item = new LoaiToChucObject();
        item.setId("");
        item.setName(getString(R.string.item_loai_to_chuc));
        lstToChuc.add(0, item);

        loaiToChucList = lstToChuc;

        loaiToChucAdapter = new OrganizationTypeAdapter(this, loaiToChucList);
        spinnerLoaiToChuc.setAdapter(loaiToChucAdapter);

        userDto = NCoviApiUtils.getUser(this);
        // Replaces four digits of the stored phone number with stars before display. Example:
        // 0912345678 becomes 091****678. StringBuilder.replace clamps the end to the length, so
        // 01234 becomes 012****, and a number shorter than 3 characters makes it throw.
        if (userDto != null && !StringUtils.isNullOrEmpty(userDto.getPhone_number())) {
            String phoneNumber = userDto.getPhone_number();
            StringBuilder sb = new StringBuilder(phoneNumber);
            sb.replace(3, 7, "****");
            edtPhone.setText(sb.toString());
        }

        // The three cached levels are read under fixed keys. Collections.sort and add below need
        // provinces to be non-null.
        provinces = NCoviApiUtils.getCachedDataObjects(this, "KEY_PROVINCE");
        allDistricts = NCoviApiUtils.getCachedDataObjects(this, "KEY_DISTRICT");
        allVillages = NCoviApiUtils.getCachedDataObjects(this, "KEY_VILLAGE");

        // Set tinh thanh pho
        Collections.sort(provinces, new CheckinProvinceComparator(this));
        // The id "0" placeholder is inserted after sorting so it is always first. Validation
        // treats position 0 with id "0" as no province chosen.
        DataObject defaultProvince = new DataObject();
        defaultProvince.setName(getResources().getString(R.string.hint_select_city));
        defaultProvince.setID("0");
        provinces.add(0, defaultProvince);

        DataObjectSpinnerAdapter provinceAdapter = new DataObjectSpinnerAdapter(this, provinces);
        provinceSpn.setAdapter(provinceAdapter);

        // Set tinh thanh pho cho user
        if (userDto != null) {
            // The province is matched by postcode id, compared case-insensitively. Only when no
            // postcode is stored does the code fall back to matching the city name. If neither
            // matches, the spinner stays on the placeholder.
            if(!StringUtils.isNullOrEmpty(userDto.getPostCodeCity())) {
                if(provinces != null) {
                    for (int i = 0; i < provinces.size(); i++) {
                        String id = provinces.get(i).getID();
                        if(!StringUtils.isNullOrEmpty(id) && userDto.getPostCodeCity().equalsIgnoreCase(id)) {
                            provinceSpn.setSelection(i);
                            break;
                        }
                    }
                }
            }
            else if(!StringUtils.isNullOrEmpty(userDto.getCity()) && provinces != null) {
                for (int j = 0; j < provinces.size(); j++) {
                    String name = provinces.get(j).getName();
                    if(!StringUtils.isNullOrEmpty(name) && userDto.getCity().equalsIgnoreCase(name)) {
                        provinceSpn.setSelection(j);
                        break;
                    }
                }
            }

            // set quan huyen
            selectedProvince = (DataObject) provinceSpn.getSelectedItem();
            districts = RetrofitHelper.getChildrenOf(selectedProvince.getID(), allDistricts);
            Collections.sort(districts, new CheckinVillageComparator(this));

            DataObject defaultDistrict = new DataObject();
            defaultDistrict.setName(getResources().getString(R.string.hint_select_quanhuyen));
            defaultDistrict.setID("0");
            districts.add(0, defaultDistrict);

            districtAdapter = new DataObjectSpinnerAdapter(this, districts);
            districtSpn.setAdapter(districtAdapter);

            // Uses the same id-then-name matching as the province, applied to the filtered
            // district list.
            if(!StringUtils.isNullOrEmpty(userDto.getPostCodeDistrict())) {
                if(districts != null) {
                    for (int i = 0; i < districts.size(); i++) {
                        String id = districts.get(i).getID();
                        if(!StringUtils.isNullOrEmpty(id) && userDto.getPostCodeDistrict().equalsIgnoreCase(id)) {
                            districtSpn.setSelection(i);
                            break;
                        }
                    }
                }
            }
            else if(!StringUtils.isNullOrEmpty(userDto.getHuyen()) && districts != null) {
                for (int j = 0; j < districts.size(); j++) {
                    String name = districts.get(j).getName();
                    if(!StringUtils.isNullOrEmpty(name) && userDto.getHuyen().equalsIgnoreCase(name)) {
                        districtSpn.setSelection(j);
                        break;
                    }
                }
            }

            // set xa phuong
            selectedDistrict = (DataObject) districtSpn.getSelectedItem();
            // Villages are filtered by the district selected above, in the same way districts were
            // filtered by province.
            villages = RetrofitHelper.getChildrenOf(selectedDistrict.getID(), allVillages);
            Collections.sort(villages, new CheckinDistrictComparator(this));

            DataObject defaultVillage = new DataObject();
            defaultVillage.setName(getResources().getString(R.string.hint_select_xaphuong));
            defaultVillage.setID("0");
            villages.add(0, defaultVillage);

            villageAdapter = new DataObjectSpinnerAdapter(this, villages);
            villageSpn.setAdapter(villageAdapter);

            if(!StringUtils.isNullOrEmpty(userDto.getPostCodeVillage())) {
                if(villages != null) {
                    for (int i = 0; i < villages.size(); i++) {
                        String id = villages.get(i).getID();
                        // Unlike the province and district matches, the village id match is
                        // case-sensitive.
                        if(!StringUtils.isNullOrEmpty(id) && id.equals(userDto.getPostCodeVillage())) {
                            villageSpn.setSelection(i);
                            break;
                        }
                    }
                }
            }
            else if(!StringUtils.isNullOrEmpty(userDto.getXa()) && villages != null) {
                for (int j = 0; j < villages.size(); j++) {
                    String name = villages.get(j).getName();
                    if(!StringUtils.isNullOrEmpty(name) && userDto.getXa().equalsIgnoreCase(name)) {
                        villageSpn.setSelection(j);
                        break;
                    }
                }
            }

            // After this line, all three selected fields mirror what the spinners show.
            selectedVillage = (DataObject) villageSpn.getSelectedItem();
        }

        // set listener
        provinceSpn.setOnItemSelectedListener(new CheckinProvinceSelectListener(this));
        districtSpn.setOnItemSelectedListener(new CheckinDistrictSelectListener(this));
        villageSpn.setOnItemSelectedListener(new CheckinVillageSelectListener(this));
    }

    /**
     * Inflates a custom layout, puts msg into tvContent, stores the created dialog in the
     * activity's successDialog field and shows it.
     */
    public static void showSuccessDialog(DangKyDiemKiemDichActivity mActivity, String msg) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View viewDialog = inflater.inflate(R.layout.dialog_success_diem_kiem_dich, null);
            TextView tvContent = viewDialog.findViewById(R.id.tvContent);
            TextView btnAccept = viewDialog.findViewById(R.id.btnAccept);
            tvContent.setText(msg);
            builder.setView(viewDialog);
            // Supplying mView with a layout id of 0 makes the builder use this inflated view
            // instead of a layout resource.
            // The dialog cannot be dismissed by back or outside touch. Only the accept button,
            // through CheckinConfirmClickListener, handles it.
            builder.setCancelable(false);
            btnAccept.setOnClickListener(new CheckinConfirmClickListener(mActivity));
            mActivity.successDialog = builder.create();
            mActivity.successDialog.show();
        }
        catch (Exception e) {
            // Any failure while inflating, building or showing the dialog is printed and
            // swallowed.
            e.printStackTrace();
        }
    }

    /**
     * Runs on the thread started by the register click. postRegisterChecker2 is called with
     * registerParam on this thread, and the boolean result is handed to CheckinRegisterResultTask
     * on the UI thread through runOnUiThread.
     */
    public void registerChecker() {
        try {
            boolean result = NCoviApiUtils.postRegisterChecker2(this, registerParam);
            runOnUiThread(new CheckinRegisterResultTask(this, result));
        }
        catch (Exception e) {
            // If the post throws, the exception is printed and no result task is posted.
            e.printStackTrace();
        }
    }
}
