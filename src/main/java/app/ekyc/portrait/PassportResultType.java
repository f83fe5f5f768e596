/*
 * Gives Gson the full ApiResponse<PassportResultData> type for parsing passport responses.
 */
package app.ekyc.portrait;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.PassportResultData;

public class PassportResultType extends TypeToken<ApiResponse<PassportResultData>> {
}
