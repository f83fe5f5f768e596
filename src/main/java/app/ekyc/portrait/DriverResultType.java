/*
 * Gives Gson the full ApiResponse<DriverResultData> type for parsing driver-license responses.
 */
package app.ekyc.portrait;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.DriverResultData;

public class DriverResultType extends TypeToken<ApiResponse<DriverResultData>> {
}
