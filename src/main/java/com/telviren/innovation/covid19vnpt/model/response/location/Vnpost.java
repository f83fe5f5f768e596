package com.telviren.innovation.covid19vnpt.model.response.location;

/**
 * The vnpost part of a place's addendum; none of its keys is read.
 */
public class Vnpost {
}
