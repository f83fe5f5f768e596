/*
 * Gson type token that keeps the full ApiResponse<ResponseStatus> generic type for
 * deserialization.
 */
package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.ResponseStatus;

public class AddFaceResponseType extends TypeToken<ApiResponse<ResponseStatus>> {
}
