/*
 * Once the map is ready, centres it on the given coordinates and installs a style that can show a
 * single current-location icon there. Everything is set up inside onMapReady: the camera
 * animation, plus the style with its image, source and layer. The image, source and layer are
 * joined only by their string ids.
 */
package app.scan.supervision;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.telviren.innovation.covid19vnpt.ui.category.giamsat.DangKyLocationFragment;
import com.telviren.innovation.ncovi.R;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import app.util.ApiConfig;

import java.util.ArrayList;

public class CurrentLocationMapCallback implements OnMapReadyCallback {
    public final DangKyLocationFragment fragment;
    public final double latitude, longitude;
    public final boolean showMarker;

    public CurrentLocationMapCallback(DangKyLocationFragment fragment, double latitude, double longitude, boolean showMarker) {
        this.fragment = fragment;
        this.latitude = latitude;
        this.longitude = longitude;
        this.showMarker = showMarker;
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {

        fragment.hideLoading();
        LatLng target = new LatLng(latitude, longitude);
        // zoom 15, bearing and tilt left unchanged
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(target).zoom(15.0).build()), 3000);

        ArrayList<Feature> symbolLayer = new ArrayList<>();

        // Point.fromLngLat takes longitude first, the reverse of LatLng above; swapping them would
        // place the marker elsewhere.
        Feature s1 = Feature.fromGeometry(
                Point.fromLngLat(longitude, latitude)
        );
        // Without a marker, the source still exists but holds no features, so the layer draws
        // nothing.
        if (showMarker) symbolLayer.add(s1);

        Style.Builder newStyle = new Style.Builder();
        newStyle.fromUri(ApiConfig.MAP_STYLE_URL);

        Bitmap myPicture = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_current_location_v2);
        newStyle.withImage("CURRENT_ICON_ID", myPicture);

        GeoJsonSource source1 = new GeoJsonSource("SOURCE_CURRENT_ID", FeatureCollection.fromFeatures(symbolLayer));
        newStyle.withSource(source1);

        // The layer finds its data through the id SOURCE_CURRENT_ID and its picture through
        // CURRENT_ICON_ID. Renaming one of these ids without the others breaks the link.
        SymbolLayer icon = new SymbolLayer("CURRENT_LAYER_ID", "SOURCE_CURRENT_ID");
        // Allowing overlap and ignoring placement make the icon draw even when it collides with
        // other symbols. The y offset of -9 moves the icon 9 units up from the point.
        icon.withProperties(
                PropertyFactory.iconImage("CURRENT_ICON_ID"),
                PropertyFactory.iconAllowOverlap(Boolean.valueOf(true)),
                PropertyFactory.iconIgnorePlacement(Boolean.valueOf(true)),
                PropertyFactory.iconOffset(new Float[]{Float.valueOf(0.0F), Float.valueOf(-9.0F)}));
        newStyle.withLayer(icon);

        // setStyle swaps in the whole style built above, with its image, source and layer, in one
        // step.
        mapboxMap.setStyle(newStyle);
        mapboxMap.getUiSettings().setCompassEnabled(false);
    }
}
