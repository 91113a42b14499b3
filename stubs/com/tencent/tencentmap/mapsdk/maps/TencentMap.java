// Stand-in for Tencent map's TencentMap (the renderer): keeps the camera, the markers and the
// listeners. A camera move tells the camera listener; the visible region is worked out from the
// camera (Web Mercator, 256-pixel tiles) and the map view's size. click(Marker) and click(LatLng)
// are a user's taps.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.IOverlay;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public static class VisibleRegion {
        public final LatLngBounds latLngBounds;

        VisibleRegion(LatLngBounds bounds) {
            latLngBounds = bounds;
        }
    }

    public class Projection {
        /**
         * A flat estimate around the target that ignores tilt and bearing, not the rendered
         * corners that the real projection gives.
         */
        public VisibleRegion getVisibleRegion() {
            int[] size = viewSize();
            double degreesPerPixel = 360 / (256 * Math.pow(2, camera.zoom));
            double lngHalf = size[0] / 2.0 * degreesPerPixel;
            double latHalf = size[1] / 2.0 * degreesPerPixel * Math.cos(Math.toRadians(camera.target.latitude));
            LatLng c = camera.target;
            return new VisibleRegion(new LatLngBounds(new LatLng(c.latitude - latHalf, c.longitude - lngHalf),
                    new LatLng(c.latitude + latHalf, c.longitude + lngHalf)));
        }
    }

    private final SupportMapFragment fragment;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.9042, 116.4074), 10, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerListener;
    private OnMapClickListener mapListener;

    TencentMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The map style and the my-location layer are ignored here, while the real map draws them.
     */
    public void setMapStyle(int style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /** The renderer has no position source of its own. */
    public Location getMyLocation() {
        return null;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinished(camera);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Moves at once and calls onFinish before returning, while the real map animates over the
     * duration and finishes later.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void clearAllOverlays() {
        markers.clear();
    }

    public void click(Marker marker) {
        if (markerListener != null) {
            markerListener.onMarkerClick(marker);
        }
    }

    public void click(LatLng latLng) {
        if (mapListener != null) {
            mapListener.onMapClick(latLng);
        }
    }

    /** The camera that shows every overlay and point given (the current one for none). */
    public CameraPosition calculateZoomToSpanLevel(List<IOverlay> overlays, List<LatLng> points,
                                                   int left, int right, int top, int bottom) {
        // The four padding arguments are ignored here, while the real map keeps that margin clear.
        List<LatLng> all = new ArrayList<>();
        if (overlays != null) {
            for (IOverlay overlay : overlays) {
                all.add(overlay.getPosition());
            }
        }
        if (points != null) {
            all.addAll(points);
        }
        LatLngBounds box = LatLngBounds.of(all);
        if (box == null) {
            return camera;
        }
        // the largest zoom at which the box fits the view, as getVisibleRegion works it out
        int[] size = viewSize();
        double lng = box.northeast.longitude - box.southwest.longitude;
        double lat = box.northeast.latitude - box.southwest.latitude;
        double scale = Math.min(lng <= 0 ? Double.MAX_VALUE : 360.0 * size[0] / 256 / lng, lat <= 0 ? Double.MAX_VALUE
                : 360.0 * size[1] * Math.cos(Math.toRadians(box.getCenter().latitude)) / 256 / lat);
        float zoom = (float) Math.min(18, Math.floor(Math.log(scale) / Math.log(2)));
        return new CameraPosition(box.getCenter(), zoom, 0, 0);
    }

    /** The map view's width and height in pixels (1080 x 1920 before it is laid out). */
    private int[] viewSize() {
        View view = fragment.getView();
        boolean laidOut = view != null && view.getWidth() > 0 && view.getHeight() > 0;
        return laidOut ? new int[]{view.getWidth(), view.getHeight()} : new int[]{1080, 1920};
    }
}
