package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.resource.drawable.response.ApiResponse;
import app.resource.drawable.response.IdentityResultData;

/**
 * A Gson TypeToken subclass that captures ApiResponse<IdentityResultData> for deserialization.
 */
public class OcrResponseType extends TypeToken<ApiResponse<IdentityResultData>> {
}
