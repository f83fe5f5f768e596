package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.resource.drawable.response.ApiResponse;
import app.resource.drawable.response.DriverResultData;

/**
 * A Gson TypeToken subclass that keeps ApiResponse<DriverResultData> for deserialization despite
 * type erasure.
 */
public class FaceResponseType extends TypeToken<ApiResponse<DriverResultData>> {
}
