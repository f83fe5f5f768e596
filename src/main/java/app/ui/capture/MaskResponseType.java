package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.FaceData;

/**
 * A Gson TypeToken subclass that keeps ApiResponse<FaceData> as its full generic type.
 */
public class MaskResponseType extends TypeToken<ApiResponse<FaceData>> {
}
