/*
 * Gives Gson the ApiResponse type for deserialising validation replies.
 */
package app.ekyc.portrait;

import com.google.gson.reflect.TypeToken;
import app.api.model.ApiResponse;

public class ValidationResponseTypeToken extends TypeToken<ApiResponse> {}
