/*
 * Prepares the details map once it is ready. It stores the map in activity.cameraHelper, flies the
 * camera to the given point, and builds a style with a warning-location layer and an optional
 * current-position layer. Each location becomes a GeoJSON point tagged with a random id plus name,
 * address, note and verify date. A single click listener resolves a tapped warning icon by id
 * through activity.featureCollection, then either fills the activity's detail panel or hides it.
 * Unlike the home callback, it does not check attachment before setup and does not scroll after a
 * tap.
 */
package app.home.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.view.View;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.telviren.innovation.covid19vnpt.model.response.location.LocationDichObject;
import com.telviren.innovation.covid19vnpt.ui.home.MapsDetailsActivity;
import com.telviren.innovation.ncovi.R;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import app.util.ApiConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MapsDetailsWarningCallback implements OnMapReadyCallback {

  public final MapsDetailsActivity activity;
  public final double latitude;
  public final double longitude;
  public final boolean showCurrentLocation;

  @Override
  public void onMapReady(MapboxMap mapboxMap) {
    // Stored first, because the details animators and the click handler read the map from this
    // field.
    activity.cameraHelper = mapboxMap;
    activity.dismissProgress();
    LatLng center = new LatLng(latitude, longitude);
    CameraPosition cameraPosition = new CameraPosition.Builder().target(center).zoom(13.0).build();
    // Flies to the point at zoom 13 over 2000 ms; a tapped warning zooms in to 14.
    mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 2000);

    ArrayList<Feature> features = new ArrayList<>();

    // A null or empty list gives an empty collection, so the warning layer is added but draws
    // nothing.
    if (activity.locations != null && !activity.locations.isEmpty()) {
      for (LocationDichObject info : activity.locations) {
        JsonObject property = new JsonObject();
        // A new random id is made per call, and it is the only link the click handler uses between
        // a rendered feature and featureCollection.
        property.addProperty("id", UUID.randomUUID().toString());
        // Null fields become empty strings, so the text views later show a blank.
        if (info.getName() != null) {
          property.addProperty("name", info.getName());
        } else {
          property.addProperty("name", "");
        }
        if (info.getAddress() != null) {
          property.addProperty("address", info.getAddress());
        } else {
          property.addProperty("address", "");
        }
        if (info.getNote() != null) {
          property.addProperty("note", info.getNote());
        } else {
          property.addProperty("note", "");
        }
        if (info.getVerifyDate() != null) {
          property.addProperty("verify_date", info.getVerifyDate());
        } else {
          property.addProperty("verify_date", "");
        }
        // Point.fromLngLat takes longitude first, so getLon precedes getLat.
        Feature feature = Feature.fromGeometry(Point.fromLngLat(info.getLon(), info.getLat()), property);
        features.add(feature);
      }
    }
    activity.featureCollection = FeatureCollection.fromFeatures(features);

    ArrayList<Feature> list = new ArrayList<>();
    Feature featureCenter = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
    // When false, the current-location source stays empty while its layer is still added.
    if (showCurrentLocation) {
      list.add(featureCenter);
    }

    activity.geoJsonSource = new GeoJsonSource("SOURCE_WARNING_ID", FeatureCollection.fromFeatures(features));

    Style.Builder builder = new Style.Builder();
    builder.fromUri(ApiConfig.MAP_STYLE_URL);
    Bitmap markerDignosis = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_warning_zone_v2);
    builder.withImage("WARNING_ICON_ID", markerDignosis);
    Bitmap markerCurrentGps = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_current_location_v2);
    builder.withImage("CURRENT_ICON_ID", markerCurrentGps);
    builder.withSource(activity.geoJsonSource);
    GeoJsonSource geoJsonSourceCurrent = new GeoJsonSource("SOURCE_CURRENT_ID", FeatureCollection.fromFeatures(list));
    builder.withSource(geoJsonSourceCurrent);
    SymbolLayer symbolLayerDiagnosis = new SymbolLayer("SOURCE_LAYER_ID", "SOURCE_WARNING_ID");
    // Overlap and ignore-placement keep every warning icon drawn when icons collide; the offset
    // raises each icon 9 units.
    symbolLayerDiagnosis.withProperties(PropertyFactory.iconImage("WARNING_ICON_ID"), PropertyFactory.iconAllowOverlap(true), PropertyFactory.iconIgnorePlacement(true),
      PropertyFactory.iconOffset(new Float[]{0.0f, -9.0f}));
    builder.withLayer(symbolLayerDiagnosis);
    SymbolLayer symbolLayerCurrent = new SymbolLayer("CURRENT_LAYER_ID", "SOURCE_CURRENT_ID");
    symbolLayerCurrent.withProperties(PropertyFactory.iconImage("CURRENT_ICON_ID"), PropertyFactory.iconAllowOverlap(true), PropertyFactory.iconIgnorePlacement(true),
      PropertyFactory.iconOffset(new Float[]{0.0f, -9.0f}));
    // Added last, so the current-location icon draws above overlapping warning icons.
    builder.withLayer(symbolLayerCurrent);
    mapboxMap.setStyle(builder);
    mapboxMap.getUiSettings().setCompassEnabled(false);

    // Registered only once per activity; later onMapReady calls reuse the first listener and the
    // projection of the first map.
    if (activity.mapListener == null) {
      activity.mapListener = new MapboxMap.OnMapClickListener() {
        @Override
        public boolean onMapClick(LatLng point) {
          // Converts the tapped coordinate to a screen pixel, because queryRenderedFeatures
          // searches by screen position.
          PointF pixel = mapboxMap.getProjection().toScreenLocation(point);
          List<Feature> features = activity.cameraHelper.queryRenderedFeatures(pixel,
            new String[]{"SOURCE_LAYER_ID"});
          if (!features.isEmpty()) {
            // With overlapping icons, only the first rendered hit is used.
            String idSelected = features.get(0).getStringProperty("id");
            List<Feature> featureList = activity.featureCollection.features();
            if (featureList != null) {
              for (int i = 0; i < featureList.size(); i++) {
                if (featureList.get(i).getStringProperty("id").equals(idSelected)) {
                  Feature feature = featureList.get(i);
                  try {
                    if (feature == null) {
                      activity.scrollThongTinDich.setVisibility(View.GONE);
                    } else {
                      activity.animateCamera(feature, 14);

                      activity.scrollThongTinDich.setVisibility(View.VISIBLE);

                      String name = feature.getStringProperty("name");
                      String address = feature.getStringProperty("address");
                      String verifyDate = feature.getStringProperty("verify_date");
                      String note = feature.getStringProperty("note");
                      activity.tvName.setText(name);
                      activity.tvAddress.setText(address);
                      activity.tvVerifyDate.setText(verifyDate);
                      activity.tvNote.setText(note);
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              }
            }
          } else {
            // A tap on no warning icon hides the detail panel.
            activity.scrollThongTinDich.setVisibility(View.GONE);
          }
          // Returns false so the click stays unconsumed for other map listeners.
          return false;
        }
      };
      mapboxMap.addOnMapClickListener(activity.mapListener);
    }
  }

  public MapsDetailsWarningCallback(MapsDetailsActivity activity, double latitude, double longitude,
                                    boolean showCurrentLocation) {
    this.activity = activity;
    this.latitude = latitude;
    this.longitude = longitude;
    this.showCurrentLocation = showCurrentLocation;
  }
}
