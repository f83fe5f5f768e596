/*
 * Gson type token that keeps the full ApiResponse<DriverResultData> generic type for
 * deserialization.
 */
package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.DriverResultData;

public class FaceResponseType extends TypeToken<ApiResponse<DriverResultData>> {
}
