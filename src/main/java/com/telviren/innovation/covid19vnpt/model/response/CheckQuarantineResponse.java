package com.telviren.innovation.covid19vnpt.model.response;

/**
 * The reply to a quarantine check: data is "1" when home quarantine can be registered, "0" when not.
 */
public class CheckQuarantineResponse extends BaseResponseNcoviObject<String> {
}
