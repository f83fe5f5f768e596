package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.resource.drawable.response.ApiResponse;
import app.resource.drawable.response.FaceData;

/**
 * A Gson TypeToken subclass that captures ApiResponse<FaceData> for deserialization.
 */
public class CardResponseType extends TypeToken<ApiResponse<FaceData>> {
}
