/*
 * Gives Gson the ApiResponse<ResponseStatus> type used to parse liveness responses.
 */
package app.ekyc.portrait;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.ResponseStatus;

public class LivenessResultType extends TypeToken<ApiResponse<ResponseStatus>> {
}
