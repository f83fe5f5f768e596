// Stand-in for Mapbox's GeoJsonSource (the Maps SDK is native and cannot run on a desktop JVM): a
// source holding a GeoJSON feature collection.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.FeatureCollection;

public class GeoJsonSource extends Source {

    private final FeatureCollection featureCollection;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        this.featureCollection = features;
    }

    /**
     * Not in the real API (there the features live in the native source): what
     * MapboxMap.queryRenderedFeatures reads the source's features from.
     */
    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }
}
