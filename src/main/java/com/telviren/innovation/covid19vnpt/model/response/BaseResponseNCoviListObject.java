package com.telviren.innovation.covid19vnpt.model.response;

import java.util.List;

/**
 * The server's reply envelope when data is a list. T is erased at runtime, so Retrofit reads it
 * from the declared return type.
 */
public class BaseResponseNCoviListObject<T> extends BaseResponseNcoviObject<List<T>> {
}
