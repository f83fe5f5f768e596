/*
 * Captures the generic type ApiResponse<CompareResult> so Gson can deserialize compare responses
 * with it.
 */
package app.ekyc.portrait;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.CompareResult;

public class CompareResultTypeToken extends TypeToken<ApiResponse<CompareResult>> {
}
