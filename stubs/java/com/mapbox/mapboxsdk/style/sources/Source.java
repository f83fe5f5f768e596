// Stand-in for Mapbox's Source (the Maps SDK is native and cannot run on a desktop JVM): a style
// source known by its id.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {

    private final String id;

    Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
