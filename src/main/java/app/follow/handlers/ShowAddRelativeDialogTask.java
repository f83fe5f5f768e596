package app.follow.handlers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telviren.innovation.covid19vnpt.model.dto.SucKhoeNguoiThanObject;
import com.telviren.innovation.covid19vnpt.model.dto.TimelineObject;
import com.telviren.innovation.covid19vnpt.model.param.FollowHealthParam;
import com.telviren.innovation.covid19vnpt.ui.follow.DanhSachTheoDoiSucKhoeFragment;
import com.telviren.innovation.covid19vnpt.ui.follow.SucKhoeNguoiThanActivity;
import com.telviren.innovation.ncovi.R;

import android.support.v4.app.FragmentActivity;

import app.model.gson.NCoviApiUtils;
import app.util.AppConstants;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the dialog for adding a relative to follow, with name, relationship and symptom boxes. On
 * send it posts the entry, saves it locally and opens the relative's health screen.
 */
public class ShowAddRelativeDialogTask implements Runnable {
    public final DanhSachTheoDoiSucKhoeFragment fragment;
        public final Context context;

        public ShowAddRelativeDialogTask(DanhSachTheoDoiSucKhoeFragment fragment, Context context) {
            this.fragment = fragment;
            this.context = context;
        }

        public void run() {
            // The fragment's activity is the context for both the builder and the inflater, so
            // this must run while the fragment is attached.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity());
            View dialogView = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.dialog_theo_doi_suc_khoe_nguoi_than,null);
            alertDialogBuilder.setView(dialogView);
            final EditText edName = dialogView.findViewById(R.id.edtFullName);
            final EditText edRelative = dialogView.findViewById(R.id.edtMoiQuanHe);
            TextView send = dialogView.findViewById(R.id.btnSendInfo);
            LinearLayout llsot =  dialogView.findViewById(R.id.llSot);
            LinearLayout llho =  dialogView.findViewById(R.id.llHo);
            LinearLayout llkhotho =  dialogView.findViewById(R.id.llKhoTho);
            LinearLayout llnotok =  dialogView.findViewById(R.id.llDauHieuKhac);
            LinearLayout llok =  dialogView.findViewById(R.id.llBinhthuong);
            CheckBox cbCoHo =  dialogView.findViewById(R.id.cbHo);
            CheckBox cbCoSot =  dialogView.findViewById(R.id.cbSot);
            CheckBox cbCoKhoTho = dialogView.findViewById(R.id.cbKhoTho);
            CheckBox cbCoNotOk = dialogView.findViewById(R.id.cbKhac);
            CheckBox cbCoOk = dialogView.findViewById(R.id.cbBinhthuong);
            // Tapping a symptom row toggles its checkbox, so the whole row acts as the tap target.
            llsot.setOnClickListener(v -> cbCoSot.setChecked(!cbCoSot.isChecked()));
            llho.setOnClickListener(v -> cbCoHo.setChecked(!cbCoHo.isChecked()));
            llkhotho.setOnClickListener(v -> cbCoKhoTho.setChecked(!cbCoKhoTho.isChecked()));
            llnotok.setOnClickListener(v -> cbCoNotOk.setChecked(!cbCoNotOk.isChecked()));
            // "Normal" excludes every symptom. When checked, the symptom rows and boxes are
            // greyed, disabled and cleared. When unchecked, they are re-enabled and still cleared.
            // The box has already toggled when this runs, so isChecked reads the new state.
            cbCoOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int color;
                    boolean setEnabled;
                    if (cbCoOk.isChecked()) {
                        setEnabled = false;
                        color = fragment.getResources().getColor(R.color.md_grey_100);
                    } else {
                        setEnabled = true;
                        color = fragment.getResources().getColor(R.color.backgroundColor);
                    }
                    llnotok.setBackgroundColor(color);
                    llho.setBackgroundColor(color);
                    llkhotho.setBackgroundColor(color);
                    llsot.setBackgroundColor(color);
                    llnotok.setEnabled(setEnabled);
                    llho.setEnabled(setEnabled);
                    llkhotho.setEnabled(setEnabled);
                    llsot.setEnabled(setEnabled);
                    cbCoNotOk.setEnabled(setEnabled);
                    cbCoKhoTho.setEnabled(setEnabled);
                    cbCoHo.setEnabled(setEnabled);
                    cbCoSot.setEnabled(setEnabled);
                    cbCoNotOk.setChecked(false);
                    cbCoKhoTho.setChecked(false);
                    cbCoHo.setChecked(false);
                    cbCoSot.setChecked(false);

                }
            });
            // Same effect as the checkbox listener, but the row has to toggle the box itself
            // first. setChecked does not fire the box's click listener, so the logic is repeated
            // here.
            llok.setOnClickListener(v -> {
                cbCoOk.setChecked(!cbCoOk.isChecked());
                boolean setEnabled;
                int color;
                if (cbCoOk.isChecked()) {
                    setEnabled = false;
                    color = fragment.getResources().getColor(R.color.md_grey_100);
                } else {
                    setEnabled = true;
                    color = fragment.getResources().getColor(R.color.backgroundColor);
                }
                llnotok.setBackgroundColor(color);
                llho.setBackgroundColor(color);
                llkhotho.setBackgroundColor(color);
                llsot.setBackgroundColor(color);
                llnotok.setEnabled(setEnabled);
                llho.setEnabled(setEnabled);
                llkhotho.setEnabled(setEnabled);
                llsot.setEnabled(setEnabled);
                cbCoNotOk.setEnabled(setEnabled);
                cbCoKhoTho.setEnabled(setEnabled);
                cbCoHo.setEnabled(setEnabled);
                cbCoSot.setEnabled(setEnabled);
                cbCoNotOk.setChecked(false);
                cbCoKhoTho.setChecked(false);
                cbCoHo.setChecked(false);
                cbCoSot.setChecked(false);
            });
            // The dialog is created before the send listener so that the listener can dismiss it.
            final AlertDialog dialog = alertDialogBuilder.create();
            dialog.show();
            //Set listener click
            send.setOnClickListener(new View.OnClickListener() {
                // These hold the trimmed form values from the latest click, so checkDupName and
                // checkValidate read them without parameters.
                public String name = "";
                public String relative = "";
                public boolean coSot = false;
                public boolean coHo = false;
                public boolean khoTho = false;
                public boolean notok = false;

                // Returns false only when name and relationship are both non-empty and an entry in
                // fragment.healthObjects matches both, ignoring case. For example, "An"/"Con"
                // matches "an"/"CON". A null or empty list gives true.
                public final boolean checkDupName() {
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(relative)) {
                        if (fragment.healthObjects != null && !fragment.healthObjects.isEmpty()) {
                            for (SucKhoeNguoiThanObject healthObject : fragment.healthObjects) {
                                if (name.equalsIgnoreCase(healthObject.getName())
                                        && relative.equalsIgnoreCase(healthObject.getMoiQuanHe())) {
                                    return false;
                                }
                            }
                        }
                    }
                    return true;
                }

                // Checks the name, then the relationship, then duplicates, and stops at the first
                // failure with a toast and focus on the field. If anything in here throws, the
                // trace is printed and true is returned.
                public final boolean checkValidate() {
                    try {
                        if (StringUtils.isEmpty(name)) {
                            edName.requestFocus();
                            Toast.makeText(context, fragment.getString(R.string.full_name_notnull),
                                    Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        if (StringUtils.isEmpty(relative)) {
                            edRelative.requestFocus();
                            Toast.makeText(context, fragment.getString(R.string.moiquanhe_notnull),
                                    Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        if (!checkDupName()) {
                            Toast.makeText(context, fragment.getString(R.string.nguoithan_notsame),
                                    Toast.LENGTH_SHORT).show();
                            edName.requestFocus();
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

                @Override
                public void onClick(View v) {
                    try {
                        // status is 1 when any symptom is checked, otherwise 0. "Normal" alone and
                        // nothing checked both give 0.
                        int status;
                        name = edName.getText().toString().trim();
                        relative = edRelative.getText().toString().trim();
                        coSot = cbCoSot.isChecked();
                        coHo = cbCoHo.isChecked();
                        khoTho = cbCoKhoTho.isChecked();
                        notok = cbCoNotOk.isChecked();
                        if (cbCoSot.isChecked() || cbCoHo.isChecked() || cbCoKhoTho.isChecked() || cbCoNotOk.isChecked()) {
                            status = 1;
                        } else {
                            status = 0;
                        }
                        // The dialog closes only after validation passes, so a failed check leaves
                        // it open for correction.
                        if (checkValidate()) {
                            dialog.dismiss();
                            final FollowHealthParam param = new FollowHealthParam();
                            param.setFull_name(name);
                            // Joins name, relationship and the two reporter values with "-". For
                            // example, "An", "Con" gives "An-Con-" + fullName + "-" +
                            // phoneNumber.
                            param.setThong_tin_khac(name
                                    + "-" + relative
                                    + "-" + AppConstants.fullName
                                    + "-" + AppConstants.phoneNumber);
                            param.setBiSot(coSot);
                            param.setBiHo(coHo);
                            param.setKhoTho(khoTho);
                            param.setRelation(relative);
                            param.setCacDauHieuKhac(notok);
                            // The new entry starts with a single timeline item, stamped with the
                            // current date and time and carrying the same symptom flags.
                            TimelineObject timeline = new TimelineObject();
                            timeline.setDate(StringUtils.formatDate(new Date()));
                            timeline.setTime(StringUtils.formatTime(new Date()));
                            timeline.setStatus(status);
                            timeline.setSot(coSot);
                            timeline.setHo(coHo);
                            timeline.setKhoTho(khoTho);
                            timeline.setDauHieuKhac(notok);
                            ArrayList<TimelineObject> list = new ArrayList<>();
                            list.add(timeline);
                            final SucKhoeNguoiThanObject nguoiThan = new SucKhoeNguoiThanObject(name, relative, list);
                            // Show progress dialog
                            if (fragment.getActivity() != null) {
                                fragment.getActivity().runOnUiThread(fragment::showLoading);
                            }
                            // The post runs off the UI thread. Everything after it touches views,
                            // preferences and navigation, so it is posted back to the UI thread
                            // once the call returns.
                            new Thread(new Runnable() {
                                      public void run() {
                                          NCoviApiUtils.postTheoDoiSucKhoe2(fragment.getActivity(), param);

                                          // The activity is checked again because the fragment may
                                          // have detached while the request ran.
                                          if (fragment.getActivity() != null) {
                                              fragment.getActivity().runOnUiThread(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      try {
                                                          // Dismiss progress dialog
                                                          if (fragment.getActivity() != null) {
                                                              fragment.getActivity().runOnUiThread(new DismissSurveyDialogTask(fragment));
                                                          }

                                                          // Save data to SharedPreferences
                                                          FragmentActivity activity = fragment.getActivity();
                                                          try {
                                                              // The saved list is read, appended and written back,
                                                              // and a null list starts empty. Errors here are
                                                              // printed and do not stop the detail screen from
                                                              // opening.
                                                              List<SucKhoeNguoiThanObject> list = NCoviApiUtils.getHealthFollowList(activity);
                                                              if (list == null) {
                                                                  list = new ArrayList<>();
                                                              }
                                                              list.add(nguoiThan);
                                                              NCoviApiUtils.saveHealthFollowList(activity, list);
                                                          } catch (Exception e) {
                                                              e.printStackTrace();
                                                          }

                                                          Intent intent = new Intent(fragment.getActivity(),
                                                                  SucKhoeNguoiThanActivity.class);
                                                          // The detail screen receives the new entry as JSON
                                                          // under "KEY_NGUOI_THAN_OBJECT". The reader must use
                                                          // the same key and a Gson model that matches.
                                                          intent.putExtra("KEY_NGUOI_THAN_OBJECT", new Gson().toJson(nguoiThan));
                                                          fragment.startActivity(intent);
                                                      } catch (Exception e) {
                                                          e.printStackTrace();
                                                      }
                                                  }
                                              });
                                          }
                                      }
                               }).start();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }
    }
