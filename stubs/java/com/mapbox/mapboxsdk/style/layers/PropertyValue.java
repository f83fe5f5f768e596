// Stand-in for Mapbox's PropertyValue (the Maps SDK is native and cannot run on a desktop JVM): a
// named style property and its value, as a layer keeps it.
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {

    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return String.format("%s: %s", name, value);
    }
}
