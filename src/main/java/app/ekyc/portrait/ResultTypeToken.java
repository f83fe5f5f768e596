/*
 * Keeps the full generic type ApiResponse<ResponseStatus>, so Gson parses the data field as
 * ResponseStatus.
 */
package app.ekyc.portrait;

import com.google.gson.reflect.TypeToken;
import app.api.model.ApiResponse;
import app.api.model.ResponseStatus;

public class ResultTypeToken extends TypeToken<ApiResponse<ResponseStatus>> {
}
