/*
 * Gives Gson the full ApiResponse<IdentityResultData> type for parsing identity-card responses.
 */
package app.ekyc.portrait;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.IdentityResultData;

public class IdentityResultType extends TypeToken<ApiResponse<IdentityResultData>> {
}
