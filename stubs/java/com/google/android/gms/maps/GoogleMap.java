// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps): the map a SupportMapFragment shows.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the markers, polygons and polylines it is given, the camera, map type, minimum zoom and
 * the my-location flag, and calls the app's listeners. Camera listeners run on the main looper
 * after each move, as on a device. The click* and dragCamera methods are a person's gestures, for
 * a run or a test to call.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = MIN_ZOOM;
    private boolean myLocationEnabled;
    /** The fragment's my-location button, shown while the my-location layer is on. */
    View myLocationButton;

    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private OnMyLocationClickListener myLocationClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;

    GoogleMap(Context context) {
        this.context = context;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker, polygon and polyline. */
    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update.target, update.zoom, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** The camera never zooms out below this; a camera already below it zooms in. */
    public void setMinZoomPreference(float zoom) {
        minZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        if (camera.zoom < minZoom) {
            camera = new CameraPosition(camera.target, minZoom);
        }
    }

    /** Lets the camera zoom out to the map's own minimum again. */
    public void resetMinMaxZoomPreference() {
        minZoom = MIN_ZOOM;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning the layer on needs a location permission, as on a device. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my-location layer needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        if (myLocationButton != null) {
            myLocationButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** A tap on the map at this point (not on a marker or clickable shape). */
    public void clickMap(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /** A tap on a marker. Unless the listener consumes it, the camera centres on the marker. */
    public void clickMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            moveTo(marker.getPosition(), Float.NaN, OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
    }

    /** A tap on a clickable polygon. (A tap inside one that is not clickable is a clickMap.) */
    public void clickPolygon(Polygon polygon) {
        if (polygon.isClickable() && polygonClickListener != null) {
            polygonClickListener.onPolygonClick(polygon);
        }
    }

    /** A tap on a clickable polyline. */
    public void clickPolyline(Polyline polyline) {
        if (polyline.isClickable() && polylineClickListener != null) {
            polylineClickListener.onPolylineClick(polyline);
        }
    }

    /**
     * A tap on the my-location button (shown only while the layer is on). Unless the listener
     * consumes it, the camera moves to the device's last known fix.
     */
    public void clickMyLocationButton() {
        if (!myLocationEnabled) {
            return;
        }
        if (myLocationButtonClickListener == null || !myLocationButtonClickListener.onMyLocationButtonClick()) {
            LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            moveTo(new LatLng(location.getLatitude(), location.getLongitude()), Float.NaN,
                                    OnCameraMoveStartedListener.REASON_API_ANIMATION);
                        }
                    });
        }
    }

    /** A tap on the my-location dot, which stands at this fix. */
    public void clickMyLocation(Location location) {
        if (myLocationEnabled && myLocationClickListener != null) {
            myLocationClickListener.onMyLocationClick(location);
        }
    }

    /** A person dragging the map so that its centre comes to this point. */
    public void dragCamera(LatLng target) {
        moveTo(target, Float.NaN, OnCameraMoveStartedListener.REASON_GESTURE);
    }

    /**
     * Sets the camera now; the move-started, move and idle listeners follow on the main looper. A move to
     * where the camera already is changes nothing and calls no listener, as on a device.
     */
    private void moveTo(LatLng target, float zoom, final int reason) {
        float newZoom = Float.isNaN(zoom) ? camera.zoom : zoom;
        CameraPosition moved = new CameraPosition(target, Math.max(minZoom, Math.min(MAX_ZOOM, newZoom)));
        if (moved.target.equals(camera.target) && moved.zoom == camera.zoom) {
            return;
        }
        camera = moved;
        main.post(() -> {
            if (cameraMoveStartedListener != null) {
                cameraMoveStartedListener.onCameraMoveStarted(reason);
            }
            if (cameraMoveListener != null) {
                cameraMoveListener.onCameraMove();
            }
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /** True when the tap is consumed. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnMyLocationButtonClickListener {
        /** True when the tap is consumed. */
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(Location location);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }
}
