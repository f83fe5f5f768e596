/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.telviren.innovation.covid19vnpt.model.dto;

public class InfoBluetoothDeviceObject {
}
