package app.model.gson;

import com.google.gson.reflect.TypeToken;
import com.telviren.innovation.covid19vnpt.model.dto.BaseAddress;
import com.telviren.innovation.covid19vnpt.model.dto.DataObject;

/**
 * Gson type of the asset data.json: the provinces, districts and wards under "Worksheet".
 */
public class BaseAddressTypeToken extends TypeToken<BaseAddress<DataObject>> {
}
