package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.resource.drawable.response.ApiResponse;
import app.resource.drawable.response.ResponseStatus;

/**
 * A Gson TypeToken subclass that keeps ApiResponse<ResponseStatus> as its full generic type.
 */
public class AddFaceResponseType extends TypeToken<ApiResponse<ResponseStatus>> {
}
