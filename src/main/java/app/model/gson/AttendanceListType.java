package app.model.gson;

import com.google.gson.reflect.TypeToken;
import com.telviren.innovation.covid19vnpt.model.dto.DiemDanhNgayObject;

import java.util.ArrayList;

/**
 * Gson type of the stored check-in history (KEY_HISTORY_DIEM_DANH).
 */
public class AttendanceListType extends TypeToken<ArrayList<DiemDanhNgayObject>> {
}
