/*
 * Declares an empty class with no fields or methods.
 */
package com.telviren.innovation.covid19vnpt.model.param;

public class BluetoothDataParam {
}
