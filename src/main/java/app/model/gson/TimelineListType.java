package app.model.gson;

import com.google.gson.reflect.TypeToken;
import com.telviren.innovation.covid19vnpt.model.dto.TimelineObject;

import java.util.ArrayList;

/**
 * Gson type of the stored daily health timeline (KEY_THEO_DOI_CA_NHAN).
 */
public class TimelineListType extends TypeToken<ArrayList<TimelineObject>> {
}
