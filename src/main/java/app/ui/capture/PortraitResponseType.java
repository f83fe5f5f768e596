package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.resource.drawable.response.ApiResponse;
import app.resource.drawable.response.IdentityResultData;

/**
 * A Gson TypeToken subclass that keeps ApiResponse<IdentityResultData> as its full generic type.
 */
public class PortraitResponseType extends TypeToken<ApiResponse<IdentityResultData>> {
}
