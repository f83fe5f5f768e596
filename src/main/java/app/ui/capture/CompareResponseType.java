package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.resource.drawable.response.ApiResponse;
import app.resource.drawable.response.ConfigResultData;

/**
 * A Gson TypeToken subclass that captures ApiResponse<ConfigResultData> for deserialization.
 */
public class CompareResponseType extends TypeToken<ApiResponse<ConfigResultData>> {
}
