// Stand-in for Mapbox's Style (the Maps SDK is native and cannot run on a desktop JVM): the map's
// style as state - its URI, sources, layers (bottom to top) and images. The base style behind the
// URI is not fetched.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    private Style(Builder builder) {
        this.uri = builder.uri;
        for (Source source : builder.sources) {
            sources.put(source.getId(), source);
        }
        layers.addAll(builder.layers);
        images.putAll(builder.images);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    public Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * The layers from the bottom one to the top one.
     */
    List<Layer> layers() {
        return layers;
    }

    /**
     * Collects a style's URI, sources, layers and images; the map builds the Style from it.
     */
    public static class Builder {

        private String uri;
        private final List<Source> sources = new ArrayList<>();
        private final List<Layer> layers = new ArrayList<>();
        private final Map<String, Bitmap> images = new LinkedHashMap<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder withSource(Source source) {
            sources.add(source);
            return this;
        }

        public Builder withLayer(Layer layer) {
            layers.add(layer);
            return this;
        }

        public Builder withImage(String id, Bitmap image) {
            images.put(id, image);
            return this;
        }

        Style build() {
            return new Style(this);
        }
    }
}
