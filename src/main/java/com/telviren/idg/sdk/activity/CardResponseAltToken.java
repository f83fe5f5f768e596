package com.telviren.idg.sdk.activity;

import com.google.gson.reflect.TypeToken;

import lib.modules.identity.sdk.model.ApiResponse;
import lib.modules.identity.sdk.model.PassportResultData;

public class CardResponseAltToken extends TypeToken<ApiResponse<PassportResultData>> {
}
