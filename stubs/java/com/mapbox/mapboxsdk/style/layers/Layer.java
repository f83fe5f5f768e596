// Stand-in for Mapbox's Layer (the Maps SDK is native and cannot run on a desktop JVM): a style
// layer with its id and the properties set on it.
package com.mapbox.mapboxsdk.style.layers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();

    Layer(String id) {
        this.id = id;
    }

    public void setProperties(PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) {
            this.properties.put(property.name, property);
        }
    }

    public String getId() {
        return id;
    }
}
