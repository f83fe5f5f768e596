package com.telviren.innovation.covid19vnpt.model.response;

/**
 * The reply to a help request: data is the hotline to call.
 */
public class TroGiupResponse extends BaseResponseNcoviObject<String> {
}
