package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.resource.drawable.response.ApiResponse;
import app.resource.drawable.response.ResponseStatus;

/**
 * A Gson TypeToken subclass that captures ApiResponse<ResponseStatus> for the deserializer.
 */
public class ResultResponseType extends TypeToken<ApiResponse<ResponseStatus>> {
}
