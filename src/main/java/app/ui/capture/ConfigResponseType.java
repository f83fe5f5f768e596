package app.ui.capture;

import com.google.gson.reflect.TypeToken;

import app.api.model.ApiResponse;
import app.api.model.CompareResult;

/**
 * A Gson TypeToken subclass that captures ApiResponse<CompareResult> for the deserializer.
 */
public class ConfigResponseType extends TypeToken<ApiResponse<CompareResult>> {
}
