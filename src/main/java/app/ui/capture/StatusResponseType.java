/*
 * Gson type token that keeps the full ApiResponse<FaceData> generic type for deserialization.
 */
package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.FaceData;

public class StatusResponseType extends TypeToken<ApiResponse<FaceData>> {
}
