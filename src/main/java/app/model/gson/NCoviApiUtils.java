/*
 * Keeps the app's local state as Gson JSON strings in the "CacheUser" SharedPreferences file and
 * wraps the app's Retrofit calls in blocking helpers. Readers parse one key's JSON back into
 * objects and return null when nothing is stored. The health follow list is the exception and
 * comes back as an empty list. Add and update helpers read the whole stored list, change it in
 * memory and write all of it back. Daily check-in records pass through recordDiemDanh, which marks
 * missed sessions, and then saveDiemDanh, which merges in one session's state. Most network
 * helpers count a response as a success only when the HTTP call succeeds, the body's message
 * equals "IDG-00000000" and its success flag is set; they swallow exceptions and return false, an
 * empty object or null.
 */
package app.model.gson;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;
import com.telviren.innovation.covid19vnpt.model.dto.DiemDanhNgayObject;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryKiemDichObject;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryQRCodeObject;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryScanKiemDichObject;
import com.telviren.innovation.covid19vnpt.model.dto.HistoryScanObject;
import com.telviren.innovation.covid19vnpt.model.dto.LocationAddress;
import com.telviren.innovation.covid19vnpt.model.dto.SucKhoeNguoiThanObject;
import com.telviren.innovation.covid19vnpt.model.dto.UserDTO;
import com.telviren.innovation.covid19vnpt.model.object_adapter.BluetoothDeviceObject;
import com.telviren.innovation.covid19vnpt.model.param.BaoHiemXaHoiParam;
import com.telviren.innovation.covid19vnpt.model.param.CancelBluetoothParam;
import com.telviren.innovation.covid19vnpt.model.param.CancelCheckerParam;
import com.telviren.innovation.covid19vnpt.model.param.FollowHealthParam;
import com.telviren.innovation.covid19vnpt.model.param.GetQRCodeParam;
import com.telviren.innovation.covid19vnpt.model.param.HistoryLocation;
import com.telviren.innovation.covid19vnpt.model.param.KhaiBaoTiepXucParam;
import com.telviren.innovation.covid19vnpt.model.param.LoginParam;
import com.telviren.innovation.covid19vnpt.model.param.OTPParam;
import com.telviren.innovation.covid19vnpt.model.param.ProfileInfoParam;
import com.telviren.innovation.covid19vnpt.model.param.QRCodeCheckParam;
import com.telviren.innovation.covid19vnpt.model.param.QuarantineParam;
import com.telviren.innovation.covid19vnpt.model.param.RegisterBluetoothParam;
import com.telviren.innovation.covid19vnpt.model.param.RegisterCheckerParam;
import com.telviren.innovation.covid19vnpt.model.param.ReportInfoParam;
import com.telviren.innovation.covid19vnpt.model.param.ResendOTPParam;
import com.telviren.innovation.covid19vnpt.model.param.RiskFactorParam;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinCaNhanParam;
import com.telviren.innovation.covid19vnpt.model.param.ThongTinDichBenhParam;
import com.telviren.innovation.covid19vnpt.model.param.TrackingParam;
import com.telviren.innovation.covid19vnpt.model.param.TrackingQuarantineParam;
import com.telviren.innovation.covid19vnpt.model.param.UpdateInformationParam;
import com.telviren.innovation.covid19vnpt.model.response.BaseResponseNCoviListObject;
import com.telviren.innovation.covid19vnpt.model.response.BaseResponseNcoviObject;
import com.telviren.innovation.covid19vnpt.model.response.BaseResponseResult;
import com.telviren.innovation.covid19vnpt.model.response.CheckQuarantineResponse;
import com.telviren.innovation.covid19vnpt.model.response.GetQRCodeResponse;
import com.telviren.innovation.covid19vnpt.model.response.ListQRCodeResponse;
import com.telviren.innovation.covid19vnpt.model.response.UserQRCode;
import com.telviren.innovation.covid19vnpt.model.response.UserQRCodeInformation;
import com.telviren.innovation.covid19vnpt.model.response.UserResponse;
import com.telviren.innovation.covid19vnpt.model.response.location.Data;
import com.telviren.innovation.covid19vnpt.model.response.location.LocationDichObject;
import com.telviren.innovation.covid19vnpt.model.response.qrcode.QRCodeScannerResultObject;
import com.telviren.innovation.covid19vnpt.model.response.thongtin.ThongTinNhiemBenh;
import com.telviren.innovation.covid19vnpt.model.response.update.ForceUpdateObject;
import com.telviren.innovation.covid19vnpt.retrofit.INcoviServices;
import com.telviren.innovation.covid19vnpt.retrofit.RetrofitHelper;

import covid.callback.TrackingCallback;
import app.util.ApiConfig;
import app.util.AppConstants;
import app.util.StringUtils;
import covid.enums.TaskState;
import covid.enums.TimeOfDay;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

/**
 * Every member is static and stateless apart from the preferences file and
 * AppConstants.accessToken. Each preferences call opens "CacheUser" in private mode, and each
 * network helper fetches its service from RetrofitHelper on every call.
 */
public class NCoviApiUtils {
    /**
     * recordDiemDanh runs first, so the stored history already holds an entry for this date and
     * past sessions are already marked as errors. The loop then copies only the field of session i
     * from diemDanhNgayObject onto the stored entry with the same date and saves the result.
     */
    public static void saveDiemDanh(final Context context, final DiemDanhNgayObject diemDanhNgayObject, final int i) {
        // The list comes back persisted and, by the code of recordDiemDanh, never null or empty,
        // so the else branch below is the one that runs.
        List<DiemDanhNgayObject> recordDiemDanh = recordDiemDanh(context, diemDanhNgayObject, i);
        try {
            if (recordDiemDanh == null || recordDiemDanh.isEmpty()) {
                recordDiemDanh = new ArrayList<>();
                recordDiemDanh.add(0, diemDanhNgayObject);
            } else {
                // The date string is the match key. An empty or null date never matches, so such
                // an object is inserted at the front instead.
                String str = diemDanhNgayObject.getDate();
                boolean found = false;
                Iterator<DiemDanhNgayObject> it = recordDiemDanh.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    DiemDanhNgayObject inList = it.next();
                    // When recordDiemDanh has just inserted this same instance, the loop finds the
                    // object itself and the copies below change nothing.
                    if (!StringUtils.isNullOrEmpty(str) && !StringUtils.isNullOrEmpty(inList.getDate()) && str.equals(inList.getDate())) {
                        found = true;
                        inList.setDate(diemDanhNgayObject.getDate());
                        // Only the field for session i is copied. For example, i equal to
                        // TimeOfDay.CHIEU.code updates ttChieu and keeps the stored ttSang and
                        // ttToi, including any ERROR marks just set. A code matching none of the
                        // three copies nothing.
                        if (i == TimeOfDay.SANG.code) {
                            inList.setTtSang(diemDanhNgayObject.getTtSang());
                        } else if (i == TimeOfDay.CHIEU.code) {
                            inList.setTtChieu(diemDanhNgayObject.getTtChieu());
                        } else if (i == TimeOfDay.TOI.code) {
                            inList.setTtToi(diemDanhNgayObject.getTtToi());
                        }
                        // Dates are unique in the list, so the first match is the only one to
                        // update.
                        break;
                    }
                }
                // New days go to index 0, keeping the newest day first.
                if (!found) {
                    recordDiemDanh.add(0, diemDanhNgayObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        {
            // This runs after the try block even when the merge threw, so whatever recordDiemDanh
            // returned is written back again.
            saveHistoryDiemDanh(context, recordDiemDanh);
        }
    }

    /**
     * Loads the stored check-in history and makes sure it contains the given day. Sessions the
     * given day has already passed are turned into ERROR unless they are DONE. The list is
     * persisted and returned. With nothing stored, the result is a one-item list holding
     * diemDanhNgayObject. Parameter s is overwritten inside the loop, so its original value is
     * kept in sToday first.
     */
    public static List<DiemDanhNgayObject> recordDiemDanh(final Context context, final DiemDanhNgayObject diemDanhNgayObject, int s) {
        // The key is shared with saveHistoryDiemDanh and getDiemDanhByDate. All three treat the
        // value as a JSON array of DiemDanhNgayObject.
        String str = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_HISTORY_DIEM_DANH", null);
        List<DiemDanhNgayObject> list;
        if (!StringUtils.isNullOrEmpty(str)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // DiemDanhNgayObject items rather than maps.
            list = new Gson().fromJson(str, new TypeToken<List<DiemDanhNgayObject>>() {
            }.getType());
        } else {
            list = null;
        }
        // A stored but empty array falls through to the one-item list at the end, the same as no
        // data at all.
        if (list != null && !list.isEmpty()) {
            boolean found = false;
            Iterator<DiemDanhNgayObject> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (it.next().getDate().equals(diemDanhNgayObject.getDate())) {
                    found = true;
                    break;
                }
            }
            // The new day is prepended only when no stored item has an equal date string. A stored
            // item with the same date keeps its own session states here.
            if (!found) {
                list.add(0, diemDanhNgayObject);
            }
            // A caller passing 4 (night, before the morning session) has no past session today.
            final int sToday = s == 4 ? 0 : s;
            // Worked case with dates in dd/MM/yyyy, the given day D and s = 3. An item dated D-1
            // gives c = 1, so s becomes 4 and each of its three sessions not DONE becomes ERROR.
            // An item dated D gives c = 0, so s stays 3: morning and afternoon become ERROR unless
            // DONE, and evening is untouched. An item dated D+1 gives c = -1 and is skipped.
            for (DiemDanhNgayObject itemDiemDanh : list) {
                String date1 = diemDanhNgayObject.getDate();
                String date2 = itemDiemDanh.getDate();
                Date date;
                try {
                    // Both dates are parsed with the same pattern, so stored dates must use
                    // day/month/year with slashes to compare correctly.
                    date = new SimpleDateFormat("dd/MM/yyyy").parse(date1);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unparsable given date falls back to the current instant, which lies after
                    // midnight of any parsed day up to today. Every such item then compares as a
                    // past day and is treated with s = 4. The same fallback on the item's date
                    // makes it later than the given day when that day is today, so the item is
                    // skipped.
                    date = new Date();
                }
                Date date3;
                try {
                    date3 = new SimpleDateFormat("dd/MM/yyyy").parse(date2);
                } catch (Exception e) {
                    e.printStackTrace();
                    date3 = new Date();
                }
                // The long millisecond difference is reduced to -1, 0 or 1 rather than cast to
                // int, so large gaps cannot overflow into the wrong sign.
                int c = date.getTime() - date3.getTime() > 0 ? 1 : (date.getTime() == date3.getTime() ? 0 : -1);
                // Sessions of this or earlier days that are already past and not done are marked as errors
                if (c >= 0) {
                    // s is set per item: a past day uses 4, and a same-day item uses the caller's
                    // session code (0 when the caller passed 4).
                    s = c > 0 ? 4 : sToday;
                    // The thresholds nest: s of 2 or more covers the morning, 3 or more adds the
                    // afternoon, and 4 adds the evening. A same-day s of 0 or 1 marks nothing.
                    if (s >= 2 && itemDiemDanh.getTtSang() != TaskState.DONE.code) {
                        itemDiemDanh.setTtSang(TaskState.ERROR.code);
                    }
                    // Only states other than DONE are overwritten, so a completed session stays
                    // completed however far in the past it lies.
                    if (s >= 3 && itemDiemDanh.getTtChieu() != TaskState.DONE.code) {
                        itemDiemDanh.setTtChieu(TaskState.ERROR.code);
                    }
                    // Only s = 4 reaches the evening session, which happens for every earlier day
                    // and for a same-day call that passed 4 before the mapping to 0.
                    if (s >= 4 && itemDiemDanh.getTtToi() != TaskState.DONE.code) {
                        itemDiemDanh.setTtToi(TaskState.ERROR.code);
                    }
                }
            }

            // The list is written back even when nothing changed, so the inserted day and every
            // ERROR mark are on disk before the caller sees the list.
            saveHistoryDiemDanh(context, list);
            return list;
        }
        // This path covers no stored value, an empty string and an empty array, and replaces the
        // stored history with this single day.
        List<DiemDanhNgayObject> newList = new ArrayList<>();
        newList.add(diemDanhNgayObject);
        saveHistoryDiemDanh(context, newList);
        return newList;
    }

    /**
     * Overwrites the whole check-in history with the serialised list. Gson writes a null list as
     * JSON null, which the readers then parse as no list.
     */
    public static void saveHistoryDiemDanh(Context context, List<DiemDanhNgayObject> diemDanhNgayObjects) {
        String result = new Gson().toJson(diemDanhNgayObjects);

        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_HISTORY_DIEM_DANH", result);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns the stored record for date str or, when none matches, a fresh object with only its
     * date set. The caller never receives null.
     */
    public static DiemDanhNgayObject getDiemDanhByDate(Context context, String str) {
        List<DiemDanhNgayObject> objects = null;
        try {
            String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_HISTORY_DIEM_DANH", null);
            // A null or unparsable stored value leaves objects null or throws into the catch.
            // Either way the finally block still yields a fresh object.
            objects = new Gson().fromJson(result, new AttendanceListType().getType());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The return statements in finally also discard any exception that escaped the try, so
            // this method never throws from parsing.
            if (objects != null && !objects.isEmpty()) {
                for (DiemDanhNgayObject ngayObject : objects) {
                    if (ngayObject.getDate() != null && ngayObject.getDate().equals(str)) {
                        return ngayObject;
                    }
                }
            }
            // The new object is not saved. A caller that changes it must pass it through
            // saveDiemDanh or saveHistoryDiemDanh to keep it.
            DiemDanhNgayObject ngayObject = new DiemDanhNgayObject();
            ngayObject.setDate(str);
            return ngayObject;
        }
    }

    /**
     * Stores the Bluetooth mode flag under its own key. No getter for this key appears among these
     * helpers.
     */
    public static void saveModeBluetooth(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putBoolean("KEY_MODE_BLUETOOTH", b);
        editor.apply();
        editor.commit();
    }

    /**
     * Pairs with isModePauseBluetooth, which reads the same key with a default of false.
     */
    public static void saveModePauseBluetooth(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putBoolean("KEY_MODE_PAUSE_BLUETOOTH", b);
        editor.apply();
        editor.commit();
    }

    /**
     * Pairs with isModeDiemKiemDich, which reads the same key with a default of false.
     */
    public static void saveModeDiemKiemDich(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putBoolean("KEY_MODE_DIEM_KIEM_DICH", b);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores the warning-popup flag. No reader of this key appears among these helpers.
     */
    public static void saveShowPopupWarning(Context context, boolean b) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putBoolean("KEY_SHOW_POPUP_WARNING", b);
        editor.apply();
        editor.commit();
    }

    /**
     * Defaults to false when the key was never written, for example after a fresh install.
     */
    public static boolean isModePauseBluetooth(Context context) {
        return context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getBoolean("KEY_MODE_PAUSE_BLUETOOTH", false);
    }

    /**
     * Reads a flag no helper here writes, so it stays false unless other code stores
     * KEY_MODE_GIAM_SAT.
     */
    public static boolean isModeGiamSat(Context context) {
        return context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getBoolean("KEY_MODE_GIAM_SAT", false);
    }

    public static boolean isModeDiemKiemDich(Context context) {
        return context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getBoolean("KEY_MODE_DIEM_KIEM_DICH", false);
    }

    /**
     * Returns the stored quarantine location, or null when the key is missing or empty.
     * getLocationSetting delegates here.
     */
    public static LocationAddress getLocationGiamSat(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_LOCATION_GIAM_SAT", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            return new Gson().fromJson(result, LocationAddress.class);
        }
    }

    /**
     * Reads the value saveLastestLocation writes. The key "lastest_location" must stay spelled
     * exactly as in that writer.
     */
    public static LocationAddress getLastestLocation(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("lastest_location", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            return new Gson().fromJson(result, LocationAddress.class);
        }
    }

    /**
     * Returns the stored checkpoint registration, or null when parsing throws. No helper here
     * writes this key.
     */
    public static RegisterCheckerParam getInfoDiemKiemDich(Context context) {
        try {
            // The default here is an empty string rather than null, so a missing key still goes to
            // Gson instead of being filtered out first.
            String x = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_INFO_DIEM_KIEM_DICH", "");
            Gson gson = new Gson();
            RegisterCheckerParam result = gson.fromJson(x, RegisterCheckerParam.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds one scan to the day bucket for date, creating the bucket when the day is new, and saves
     * the whole list. Date matching is exact string equality.
     */
    public static void addHistoryScan(Context context, HistoryQRCodeObject historyQRCodeObject, String date) {
        List<HistoryScanObject> historyList = getHistoryScan(context);
        if (historyList != null && !historyList.isEmpty()) {
            boolean find = false;
            for (HistoryScanObject item : historyList) {
                // date.equals is called on the argument, so a bucket whose date is null simply
                // does not match, while a null argument would throw.
                if (date.equals(item.getDate())) {
                    find = true;
                    item.getQrCodeObjectList().add(historyQRCodeObject);
                    break;
                }
            }
            // New days are appended at the end, so index 0 holds the oldest stored day, which is
            // the one saveHistoryScan drops first.
            if (!find) {
                historyList.add(new HistoryScanObject(date, historyQRCodeObject));
            }

            // Saving here also applies the 30-entry trim inside saveHistoryScan.
            saveHistoryScan(context, historyList);
        } else {
            List<HistoryScanObject> list = new ArrayList<>();
            HistoryScanObject item = new HistoryScanObject(date, historyQRCodeObject);
            list.add(item);
            saveHistoryScan(context, list);
        }
    }

    /**
     * Caps the stored scan history before writing it. Because new days are appended, the removed
     * index 0 is the oldest day.
     */
    public static void saveHistoryScan(Context context, List<HistoryScanObject> last30days) {
        // At most one entry is removed per save. A list of 31 days becomes 30, while a list of 33
        // would still be saved as 32.
        if (last30days != null && !last30days.isEmpty() && last30days.size() > 30) {
            last30days.remove(0);
        }
        // apply writes asynchronously, so a read right after this returns sees the new value in
        // memory even before it reaches disk.
        String result = new Gson().toJson(last30days);
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_HISTORY_SCAN", result);
        editor.apply();
    }

    /**
     * Returns null instead of an empty list when nothing is stored. addHistoryScan relies on this
     * to start a new list.
     */
    public static List<HistoryScanObject> getHistoryScan(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_HISTORY_SCAN", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            Gson gson = new Gson();
            List<HistoryScanObject> list = gson.fromJson(result, new TypeToken<ArrayList<HistoryScanObject>>() {
            }.getType());
            return list;
        }
    }

    /**
     * Linear search by exact date string over a list the caller supplies. It returns null for an
     * empty or null date, an empty list or no match.
     */
    public static HistoryScanObject findHistoryScanByDate(String date, List<HistoryScanObject> list) {
        if (list != null && !list.isEmpty() && !StringUtils.isNullOrEmpty(date)) {
            for (HistoryScanObject item : list) {
                if (item.getDate().equals(date)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same per-day bucket logic as addHistoryScan, but for checkpoint scans under their own key.
     * This list has no size cap.
     */
    public static void addHistoryScanKiemDich(Context context, HistoryKiemDichObject historyKiemDichObject, String date) {
        List<HistoryScanKiemDichObject> historyList = getHistoryScanKiemDich(context);
        if (historyList != null && !historyList.isEmpty()) {
            boolean find = false;
            for (HistoryScanKiemDichObject it : historyList) {
                // As in addHistoryScan, only the first bucket with an equal date receives the new
                // object.
                if (date.equals(it.getDate())) {
                    find = true;
                    it.getList().add(historyKiemDichObject);
                    break;
                }
            }
            // New days go to the end of the list.
            if (!find) {
                historyList.add(new HistoryScanKiemDichObject(date, historyKiemDichObject));
            }
            saveHistoryScanKiemDich(context, historyList);
        } else {
            List<HistoryScanKiemDichObject> list = new ArrayList<>();
            HistoryScanKiemDichObject object = new HistoryScanKiemDichObject(date, historyKiemDichObject);
            list.add(object);
            saveHistoryScanKiemDich(context, list);
        }
    }

    /**
     * Writes the checkpoint scan history without any trimming, unlike saveHistoryScan.
     */
    public static void saveHistoryScanKiemDich(Context context, List<HistoryScanKiemDichObject> historyQRCodeObject) {
        String result = new Gson().toJson(historyQRCodeObject);
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_HISTORY_SCAN_KIEM_DICH", result);
        editor.apply();
    }

    /**
     * Returns null when the key is missing or empty, which addHistoryScanKiemDich treats as a new
     * history.
     */
    public static List<HistoryScanKiemDichObject> getHistoryScanKiemDich(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_HISTORY_SCAN_KIEM_DICH", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            Gson gson = new Gson();
            List<HistoryScanKiemDichObject> list = gson.fromJson(result, new TypeToken<ArrayList<HistoryScanKiemDichObject>>() {
            }.getType());
            return list;
        }
    }

    /**
     * Returns the queued locations stored by addHistoryLocation, or null when none are stored or
     * after clearLocationHistory.
     */
    public static List<HistoryLocation> getHistoryLocation(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_HISTORY_LOCATION", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            Gson gson = new Gson();
            List<HistoryLocation> list = gson.fromJson(result, new TypeToken<ArrayList<HistoryLocation>>() {
            }.getType());
            return list;
        }
    }

    /**
     * Adds one location to the history that the next tracking report sends; the report clears it
     * once the server has it.
     */
    public static void addHistoryLocation(Context context, HistoryLocation historyLocation) {
        // A missing history starts a new list, so the first location creates the key.
        List<HistoryLocation> list = getHistoryLocation(context);
        if (list == null) {
            list = new ArrayList<>();
        }
        // Locations are appended in arrival order. The list grows until clearLocationHistory
        // removes the key.
        list.add(historyLocation);
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_HISTORY_LOCATION", new Gson().toJson(list));
        // commit writes synchronously, so the appended location is on disk when this method
        // returns.
        editor.commit();
    }

    /**
     * Keeps the device's last known location under "lastest_location", which the maps fall back
     * to without a fresh fix.
     */
    public static void saveLastestLocation(Context context, LocationAddress location) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString("lastest_location", new Gson().toJson(location));
        editor.commit();
    }

    /**
     * Returns the stored Bluetooth sightings, or null when none exist. appendBluetoothDevice and
     * clearBluetoothHistory write this key.
     */
    public static List<BluetoothDeviceObject> getHistoryBluetooth(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_HISTORY_BLUETOOTH", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            Gson gson = new Gson();
            List<BluetoothDeviceObject> list = gson.fromJson(result, new TypeToken<ArrayList<BluetoothDeviceObject>>() {
            }.getType());
            return list;
        }
    }

    /**
     * Appends one sighting to the stored list. Any exception, such as a null deviceObject reaching
     * getPhone, is printed and the stored list stays as it was.
     */
    public static void appendBluetoothDevice(Context context, BluetoothDeviceObject deviceObject) {
        try {
            List<BluetoothDeviceObject> list = getHistoryBluetooth(context);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add(deviceObject);
            // The phone value and signal strength of each sighting go to the debug log.
            Log.d("TiniDB", "device found: " + deviceObject.getPhone() + ", " + deviceObject.getRssi());
            String result = new Gson().toJson(list);
            SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
            editor.putString("KEY_HISTORY_BLUETOOTH", result);
            editor.apply();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored list of declarations, or null when nothing is stored.
     */
    public static List<ThongTinCaNhanParam> getThongTinToKhaiList(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_DANH_SACH_THONG_TIN_TO_KHAI", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            Gson gson = new Gson();
            List<ThongTinCaNhanParam> list = gson.fromJson(result, new TypeToken<List<ThongTinCaNhanParam>>() {
            }.getType());
            return list;
        }
    }

    /**
     * Returns the declaration at position index, or null when the list is missing or index lies
     * outside 0 to size minus one, for example -1 or size. The loop only compares positions, so
     * out-of-range values return null instead of throwing.
     */
    public static ThongTinCaNhanParam getThongTinToKhai(Context context, int index) {
        List<ThongTinCaNhanParam> list = getThongTinToKhaiList(context);
        if (list == null) return null;
        for (int i = 0; i < list.size(); i++) {
            if (i == index) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Overwrites the whole declarations list. Callers change the list from getThongTinToKhaiList
     * and pass it back complete.
     */
    public static void saveThongTinToKhaiList(Context context, List<ThongTinCaNhanParam> list) {
        String result = new Gson().toJson(list);

        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_DANH_SACH_THONG_TIN_TO_KHAI", result);
        editor.apply();
    }

    /**
     * Unlike the other list readers this returns an empty list rather than null, so callers can
     * iterate it directly.
     */
    public static List<SucKhoeNguoiThanObject> getHealthFollowList(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_DANH_SACH_THEO_DOI_SUC_KHOE", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return new ArrayList<>();
        } else {
            Gson gson = new Gson();
            List<SucKhoeNguoiThanObject> list = gson.fromJson(result, new TypeToken<List<SucKhoeNguoiThanObject>>() {
            }.getType());
            return list;
        }

    }

    /**
     * Overwrites the health follow list. Serialisation errors are printed and leave the stored
     * value unchanged.
     */
    public static void saveHealthFollowList(Context context, List<SucKhoeNguoiThanObject> list) {
        try {

            String result = new Gson().toJson(list);

            SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
            editor.putString("KEY_DANH_SACH_THEO_DOI_SUC_KHOE", result);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the timeline of every stored entry whose name and relationship both equal those of
     * object, then saves the list. An object with no match leaves the list unchanged but it is
     * still rewritten.
     */
    public static void updateHealthFollow(Context context, SucKhoeNguoiThanObject object) {
        try {
            List<SucKhoeNguoiThanObject> list = getHealthFollowList(context);

            if (list != null) {
                for (SucKhoeNguoiThanObject itemSucKhoe : list) {
                    // Entries with an empty name or relationship can never match, so they keep
                    // their timelines.
                    if (!StringUtils.isNullOrEmpty(itemSucKhoe.getName()) && !StringUtils.isNullOrEmpty(itemSucKhoe.getMoiQuanHe())) {
                        // The loop does not stop at the first match, so duplicate name and
                        // relationship pairs all receive the same timeline.
                        if (itemSucKhoe.getName().equals(object.getName()) && itemSucKhoe.getMoiQuanHe().equals(object.getMoiQuanHe())) {
                            itemSucKhoe.setTimeLineList(object.getTimeLineList());
                        }
                    }
                }
            }
            // The list is saved even when nothing matched. Errors in the loop skip the save and
            // are only printed.
            saveHealthFollowList(context, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the user's own stored declaration, or null when none is stored. No helper here
     * writes this key.
     */
    public static ThongTinCaNhanParam getThongTinCaNhanUser(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("KEY_THONG_TIN_TO_KHAI_USER", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            Gson gson = new Gson();
            ThongTinCaNhanParam object = gson.fromJson(result, ThongTinCaNhanParam.class);
            return object;
        }
    }

    // The stored own health declaration, as the follow screens load it
    public static ThongTinCaNhanParam loadThongTinCaNhan(Context context) {
        return getThongTinCaNhanUser(context);
    }

    // The check-in history with the given day in it, as the check-in screen loads it
    public static List<DiemDanhNgayObject> getDiemDanhHistory(Context context, DiemDanhNgayObject diemDanhNgayObject, int s) {
        // Delegates to recordDiemDanh, so it has the same side effects: the given day is inserted
        // and missed sessions are marked and saved.
        return recordDiemDanh(context, diemDanhNgayObject, s);
    }

    // The point check-ins are measured from: the registered quarantine place
    public static LocationAddress getLocationSetting(Context context) {
        return getLocationGiamSat(context);
    }

    // Sends a quarantine check-in
    public static boolean sendTracking(Context context, TrackingQuarantineParam param) {
        // Delegates to postTrackingQuarantine2, so the same success test and exception handling
        // apply.
        return postTrackingQuarantine2(context, param);
    }

    /**
     * Returns an empty string when no user is stored, and whatever getPhone_number holds
     * otherwise. postBluetoothData builds its key from this value.
     */
    public static String getPhoneNumber(Context context) {
        UserDTO user = NCoviApiUtils.getUser(context);
        if (user != null) {
            return user.getPhone_number();
        }
        return "";
    }

    /**
     * Stores the user under "user", the key getUser and clearUser use.
     */
    public static void saveUser(Context context, UserDTO object) {
        String result = new Gson().toJson(object);
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString("user", result);
        editor.apply();
    }

    /**
     * Removes only the Bluetooth history key. Other keys in "CacheUser" are untouched.
     */
    public static void clearBluetoothHistory(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        if (editor != null) {
            editor.remove("KEY_HISTORY_BLUETOOTH");
            editor.apply();
            editor.commit();
        }
    }

    /**
     * Drops all queued locations. commit makes the removal synchronous.
     */
    public static void clearLocationHistory(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        if (editor != null) {
            editor.remove("KEY_HISTORY_LOCATION");
            editor.commit();
        }
    }

    /**
     * Removes only the stored user. After this getUser returns null and getPhoneNumber returns an
     * empty string.
     */
    public static void clearUser(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        if (editor != null) {
            editor.remove("user");
            editor.commit();
        }
    }

    /**
     * Returns the stored user, or null when none is stored.
     */
    public static UserDTO getUser(Context context) {
        String result = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString("user", null);
        if (StringUtils.isNullOrEmpty(result)) {
            return null;
        } else {
            Gson gson = new Gson();
            UserDTO object = gson.fromJson(result, UserDTO.class);
            return object;
        }
    }

    /**
     * Stores the chosen language string under "LANGUAGE". No reader of this key appears among
     * these helpers.
     */
    public static void saveLanguage(Context context, String s) {
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString("LANGUAGE", s);
        editor.apply();
        editor.commit();
    }

    /**
     * Sends every given sighting in a single request and returns true only on the success test.
     * Any exception, including an empty phone number or a null list, returns false.
     */
    public static boolean postBluetoothData(Context context, List<BluetoothDeviceObject> bluetoothDeviceObjectList) {
        boolean result = false;
        try {

            // execute() runs the call on the calling thread, so this must not run on the main
            // thread. There Android throws NetworkOnMainThreadException, which the catch below
            // turns into false.
            INcoviServices services = RetrofitHelper.getNcoviService(context);

            JsonObject jsonObject = new JsonObject();
            JsonArray jsonArray = new JsonArray();

            // Each sighting becomes its own one-key object mapping the phone value to its
            // timestamp and signal, so the array keeps duplicates and the original order.
            for (BluetoothDeviceObject device : bluetoothDeviceObjectList) {
                JsonObject bluJsonObject = new JsonObject();
                JsonObject deviceJsonObject = new JsonObject();
                deviceJsonObject.addProperty("timestamp", device.getTimestamp());
                deviceJsonObject.addProperty("signal", device.getRssi());
                // JsonObject.add needs a non-null property name, so a sighting without a phone
                // makes the method return false.
                bluJsonObject.add(device.getPhone(), deviceJsonObject);
                jsonArray.add(bluJsonObject);
            }

            // The device list is keyed by a value derived from the user's phone number
            jsonObject.add(StringUtils.buildKey(StringUtils.normalize(NCoviApiUtils.getPhoneNumber(context)), AppConstants.eKey, AppConstants.nKey), jsonArray);

            JsonObject params = new JsonObject();
            params.add("data", jsonObject);

            // The request body has the form {"data": {key: [{phone: {timestamp, signal}}, ...]}}.
            Response<BaseResponseNcoviObject> res = services.postBluetoothData(params).execute();
            // All five checks must pass. An HTTP 200 whose message differs from "IDG-00000000" or
            // whose success flag is false still counts as a failure.
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This early return has the same value as falling through, since result is still
            // false.
            return false;
        }
        return result;
    }

    /**
     * Blocking call that returns true only on the success test. Because the finally block returns,
     * any exception, even one that is not an Exception, is discarded and false is returned.
     */
    public static boolean postCancelBluetooth2(Context context, CancelBluetoothParam param) {
        boolean result = false;
        try {
            // The service comes from getNcoviService, the same service the other data calls use,
            // while login and OTP go through getAuthService.
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postCancelBluetooth(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result CancelBluetooth: " + result);
            // A return inside finally overrides any pending exception, so callers can rely on a
            // boolean and never see a throw.
            return result;
        }
    }

    /**
     * Same pattern as postCancelBluetooth2: true only on the success test, false on any failure or
     * exception.
     */
    public static boolean postCancelChecker2(Context context, CancelCheckerParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postCancelChecker(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result CancelBluetooth: " + result);
            return result;
        }
    }

    /**
     * Sends the information update and returns true only on the success test.
     */
    public static boolean postCapNhatThongTin2(Context context, UpdateInformationParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postCapNhatThongTin(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result CapNhatThongTin: " + result);
            return result;
        }
    }

    /**
     * Has three outcomes callers can tell apart. Success returns a copy holding message, success
     * flag and data. A response that fails the checks returns an empty new object. An exception
     * returns null.
     */
    public static CheckQuarantineResponse postCheckQuarantine2(Context context, QuarantineParam param) {
        // Starting from an empty object means a failed response still gives a non-null result
        // whose fields keep their defaults.
        CheckQuarantineResponse result = new CheckQuarantineResponse();
        try {
            Response<CheckQuarantineResponse> res = RetrofitHelper.getNcoviService(context).postCheckQuarantine(param).execute();
            // The response type itself carries message, success flag and data, unlike the generic
            // wrappers the other calls use.
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result.setMessage(res.body().getMessage());
                result.setSuccess(res.body().isSuccess());
                result.setData(res.body().getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This null only survives because the finally block returns result after the catch has
            // run.
            result = null;
        } finally {
            // The return in finally also discards any error that the catch did not handle.
            return result;
        }
    }

    /**
     * Sends a contact declaration and returns true only on the success test.
     */
    public static boolean postKhaiBaoTiepXuc2(Context context, KhaiBaoTiepXucParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postKhaiBaoTiepXuc(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result KhaiBaoTiepXuc: " + result);
            return result;
        }
    }

    /**
     * Returns the version entry for the "ANDROID" platform, or an empty object when the call fails
     * or no entry matches. The result is never null.
     */
    public static ForceUpdateObject getThongTinPhienBan2(Context context) {
        ForceUpdateObject result = new ForceUpdateObject();
        List<ForceUpdateObject> objectList = new ArrayList<>();
        try {
            Response<BaseResponseNCoviListObject<ForceUpdateObject>> res = RetrofitHelper.getNcoviService(context).getThongTinPhienBan().execute();
            // Only the success test guards the data. A null data list skips the loop.
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                objectList = res.body().getData();
                if (objectList != null && !objectList.isEmpty()) {
                    // The loop does not break, so with several matching entries the last one in
                    // the list wins.
                    for (ForceUpdateObject item : objectList) {
                        // The match ignores case, so "android" also counts. An entry with a null
                        // type throws and ends the loop, but the fields already copied are still
                        // returned.
                        if (item.getType().equalsIgnoreCase("ANDROID")) {
                            result.setType(item.getType());
                            result.setForceUpdate(item.isForceUpdate());
                            result.setLastestVersionCode(item.getLastestVersionCode());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "call ThongTinPhienBan");
            return result;
        }
    }

    /**
     * Returns the server's list of warning locations, or an empty list when the call fails or
     * throws.
     */
    public static List<LocationDichObject> getCanhBaoVungDich2(Context context) {
        List<LocationDichObject> objectList = new ArrayList<>();
        try {
            Response<BaseResponseNCoviListObject<LocationDichObject>> res = RetrofitHelper.getNcoviService(context).getCanhBaoVungDich().execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                // On success this returns exactly what the body holds, which may be null if the
                // server sends no data.
                objectList = res.body().getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result Location: ");
            return objectList;
        }
    }

    /**
     * Logs in through the auth service. On success the token is stored globally and true is
     * returned.
     */
    public static boolean postLogin2(Context context, LoginParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getAuthService(context).postLogin(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
                // AppConstants.accessToken is a shared static, so it is set for the whole process,
                // not per call, and it is overwritten by each later login or OTP.
                AppConstants.accessToken = "Bearer " + res.body().getAccess_token();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result Login: " + result);
            return result;
        }
    }

    /**
     * Verifies the OTP. True requires the success test plus a non-null access token, and only then
     * is the global token replaced.
     */
    public static boolean postOTP2(Context context, OTPParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getAuthService(context).postOTP(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                // A successful response without a token leaves both result and the stored token
                // unchanged.
                if (res.body().getAccess_token() != null) {
                    result = true;
                    AppConstants.accessToken = "Bearer " + res.body().getAccess_token();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result ThongTinDichBenh: " + result);
            return result;
        }
    }

    /**
     * Registers Bluetooth tracking and returns true only on the success test.
     */
    public static boolean postRegisterBluetooth2(Context context, RegisterBluetoothParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postRegisterBluetooth(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result RegisterBluetooth: " + result);
            return result;
        }
    }

    /**
     * Registers a checkpoint and returns true only on the success test. It does not store the
     * registration locally; getInfoDiemKiemDich reads a key that nothing here writes.
     */
    public static boolean postRegisterChecker2(Context context, RegisterCheckerParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postRegisterChecker(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result RegisterChecker: " + result);
            return result;
        }
    }

    /**
     * Only IOException is caught, but the finally return still swallows runtime exceptions, so the
     * result is false for any failure.
     */
    public static boolean postPhanAnhThongTin2(Context context, ReportInfoParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postPhanAnhThongTin(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "rs PhanAnhThongTin: " + result);
            return result;
        }
    }

    /**
     * Asks the auth service to resend the OTP and returns true only on the success test.
     */
    public static boolean postResendOTP(Context context, ResendOTPParam param) {
        boolean result = false;
        try {
            // postResendTP is the method name on the service interface and must be called as it is
            // spelled there.
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getAuthService(context).postResendTP(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result Resend: " + result);
            return result;
        }
    }

    /**
     * Sends health follow-up data and returns true only on the success test.
     */
    public static boolean postTheoDoiSucKhoe2(Context context, FollowHealthParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postTheoDoiSucKhoe(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "rs TheoDoiSucKhoe: " + result);
            return result;
        }
    }

    /**
     * Returns the first element of the server's list, or an empty new object when the call fails,
     * throws or returns no data. Elements after the first are ignored.
     */
    public static ThongTinNhiemBenh postThongTinDichBenh2(Context context, ThongTinDichBenhParam param) {
        ThongTinNhiemBenh result = new ThongTinNhiemBenh();
        try {
            Response<BaseResponseNCoviListObject<ThongTinNhiemBenh>> res = RetrofitHelper.getNcoviService(context).postThongTinDichBenh(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                // Null or empty data keeps the empty default, so callers never receive null.
                if (res.body().getData() != null && !res.body().getData().isEmpty()) {
                    result = res.body().getData().get(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "call ThongTinDichBenh");
            return result;
        }
    }

    /**
     * Reads a list stored under a key the caller chooses. It returns null when the key is missing
     * or empty, and the ArrayList created first is then discarded.
     */
    public static ArrayList<DataObject> getCachedDataObjects(Context context, String USER_KEY) {
        ArrayList<DataObject> result = new ArrayList<>();
        String value = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).getString(USER_KEY, null);
        if (StringUtils.isNullOrEmpty(value)) {
            return null;
        } else {
            Gson gson = new Gson();
            result = gson.fromJson(value, new TypeToken<ArrayList<DataObject>>() {
            }.getType());
            return result;
        }
    }

    /**
     * Stores the list under the key passed as ACCESS_TOKEN, the same key a caller later gives
     * getCachedDataObjects.
     */
    public static void saveDataObjects(Context context, String ACCESS_TOKEN, ArrayList<DataObject> objectArrayList) {
        String result = new Gson().toJson(objectArrayList);
        SharedPreferences.Editor editor = context.getSharedPreferences("CacheUser", Context.MODE_PRIVATE).edit();
        editor.putString(ACCESS_TOKEN, result);
        editor.apply();
    }

    /**
     * Has three outcomes: the server data on success, an empty new object when the checks fail,
     * and null when the call throws.
     */
    public static QRCodeScannerResultObject postStatusFromQRCode2(Context context, QRCodeCheckParam param) {
        QRCodeScannerResultObject result = new QRCodeScannerResultObject();
        try {
            Response<BaseResponseNcoviObject<QRCodeScannerResultObject>> res = RetrofitHelper.getNcoviService(context).postStatusFromQRCode(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                // getData may itself be null, so a successful call can still return null.
                result = res.body().getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The null set here is what the finally block returns.
            result = null;
        } finally {
            Log.d("NCoviAPIUtils", "call QRCode");
            return result;
        }
    }

    /**
     * Makes the same request as postStatusFromQRCode2 but keeps only whether it passed the success
     * test.
     */
    public static boolean checkQRCodeStatus(Context context, QRCodeCheckParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject<QRCodeScannerResultObject>> res = RetrofitHelper.getNcoviService(context).postStatusFromQRCode(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            // The finally block below still runs and logs before this false is returned, and the
            // stack trace is not printed.
            return false;
        } finally {
            Log.d("NCoviAPIUtils", "call QRCode");
        }
        return result;
    }

    /**
     * Returns the user's QR code on success, or an empty new object when the checks fail or the
     * call throws.
     */
    public static UserQRCode getUserQRCode2(Context context, GetQRCodeParam param) {
        UserQRCode result = new UserQRCode();
        try {
            Response<GetQRCodeResponse> res = RetrofitHelper.getNcoviService(context).postQRCodeAndAuthentication(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                // The body's user QR code replaces the default, so a successful response without
                // one returns null.
                result = res.body().getUserQRCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return result;
        }
    }

    /**
     * Needs no context, because RetrofitHelper.getQRCodeService takes none. The server's main
     * entry goes first in the result, followed by the rest of its list.
     */
    public static List<UserQRCodeInformation> getUserQRCodeList() {
        List<UserQRCodeInformation> list = new ArrayList<>();
        try {
            Response<ListQRCodeResponse> res = RetrofitHelper.getQRCodeService().getListUserQRCode().execute();
            // This check does not use the message or success flags. When the main entry is null,
            // nothing is added, even if the secondary list has items, and the result is empty.
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getUserQRCodeInformation() != null) {
                list.add(res.body().getUserQRCodeInformation());
                if (res.body().getUserQRCodeInformationList() != null && !res.body().getUserQRCodeInformationList().isEmpty()) {
                    list.addAll(res.body().getUserQRCodeInformationList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return list;
        }
    }

    /**
     * Sends a tracking report and returns true only on the success test.
     */
    public static boolean postTracking2(Context context, TrackingParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postTracking(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "rs: " + result);
            return result;
        }
    }

    /**
     * Sends a quarantine check-in and returns true only on the success test. sendTracking
     * delegates here.
     */
    public static boolean postTrackingQuarantine2(Context context, TrackingQuarantineParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postTrackingQuarantine(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result postTrackingQuarantine: " + result);
            return result;
        }
    }

    /**
     * Sends social insurance information and returns true only on the success test.
     */
    public static boolean postThongTinBHXH2(Context context, BaoHiemXaHoiParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postThongTinBHXH(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "result BHXH: " + result);
            return result;
        }
    }

    /**
     * Sends the personal declaration and returns true only on the success test. It does not store
     * the declaration locally.
     */
    public static boolean postThongTinCaNhan2(Context context, ThongTinCaNhanParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postThongTinCaNhan(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "rs ThongTinCaNhan: " + result);
            return result;
        }
    }

    /**
     * Returns the profile on success, or an empty new object when the checks fail or the call
     * throws.
     */
    public static UserResponse postProfileInfo2(Context context, ProfileInfoParam param) {
        UserResponse result = new UserResponse();
        try {
            Response<BaseResponseNcoviObject<UserResponse>> res = RetrofitHelper.getNcoviService(context).postProfileInfo(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                // getData may be null on success, so callers should still check for null.
                result = res.body().getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "call Profile");
            return result;
        }
    }

    /**
     * Sends risk-factor answers and returns true only on the success test.
     */
    public static boolean postYeuToNguyCo2(Context context, RiskFactorParam param) {
        boolean result = false;
        try {
            Response<BaseResponseNcoviObject> res = RetrofitHelper.getNcoviService(context).postYeuToNguyCo(param).execute();
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getMessage() != null && res.body().getMessage().equals("IDG-00000000") && res.body().isSuccess()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Log.d("NCoviAPIUtils", "rs YeuToNguyCo: " + result);
            return result;
        }
    }

    /**
     * Blocking reverse geocoding that reports through callback instead of a return value. Each
     * call ends with exactly one of onLocationFound, given the first feature, or onFailure, unless
     * onFailure itself throws.
     */
    public static void reverseGeocode(Context context, final String lat, final String lon, final TrackingCallback callback) {
        String key = ApiConfig.apiKey;
        boolean isLocationAvailable = false;
        try {
            // The string arguments go to the map service exactly as written, and the coordinates
            // are passed on as the caller's strings without parsing.
            Response<BaseResponseResult<Data>> res = RetrofitHelper.getMapService(context).getReverseGeocoding("1.1", key, "address", lat, lon).execute();
            // This service uses a code equal to "OK" as its success test, not the message and flag
            // the app's own API uses.
            if (res != null && res.isSuccessful() && res.body() != null && res.body().getCode() != null && res.body().getCode().equals("OK")) {
                if (res.body().getData() != null && res.body().getData().getFeatures() != null) {
                    if (!res.body().getData().getFeatures().isEmpty()) {
                        // Once the callback is reached, no failure is reported even if it throws
                        isLocationAvailable = true;
                        callback.onLocationFound(res.body().getData().getFeatures().get(0));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reached after success, failure or exception alike. A failed HTTP call, a code other
            // than "OK", no features, or an exception before the callback all lead to onFailure.
            if (!isLocationAvailable) {
                callback.onFailure();
            }
        }
    }
}
