/*
 * Runs a map screen inside a fragment on whichever provider the application reports, Google Maps
 * or osmdroid, and gives subclasses one set of drawing calls that return provider objects as plain
 * Object. The subclass supplies a binding factory, a container id and populateUI, and calls
 * initializeMap. That adds a child map fragment, whose ready callback configures the map and then
 * calls onBaseMapReady; drawing calls belong after that point. Only the chosen provider's map
 * field is ever set, and each drawing method re-checks isGoogle. Marker taps and camera moves
 * reach callers through two Kotlin function callbacks.
 */
package welratec.flion.widget.basemap;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm;
import com.google.maps.android.collections.MarkerManager;

import org.osmdroid.config.Configuration;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import welratec.flion.R;
import welratec.flion.base.BaseView;
import welratec.flion.extra.Constants;
import welratec.flion.extra.ImageHelper;
import welratec.flion.extra.InternetHelper;
import welratec.flion.extra.MapProvider;
import welratec.flion.extra.MapTileSourceUtil;
import welratec.flion.extra.SessionHelper;
import welratec.flion.extra.Utility;
import welratec.flion.extra.VTSApplication;
import welratec.flion.models.MapTypeBean;
import welratec.flion.remote.MyRetrofit;
import welratec.flion.remote.VtsService;
import welratec.flion.widget.BaseActivity;
import welratec.flion.widget.basemap.google.BaseGoogleMapFragment;
import welratec.flion.widget.basemap.google.GoogleClusterRender;
import welratec.flion.widget.basemap.google.GoogleMapReadyCallBack;
import welratec.flion.widget.basemap.inter.MarkerItem;
import welratec.flion.widget.basemap.osmmap.BaseOsmFragment;
import welratec.flion.widget.basemap.osmmap.OnOsmMapReadyCallback;
import welratec.flion.widget.basemap.osmmap.OsmClusterRender;

/**
 * Fragment twin of BaseMapActivity: hosts a Google or OSM map in getMapLayoutResId() and draws on
 * either. Written in Java so Kotlin callers can use the call forms getHelper(), getRemote().
 */
public abstract class BaseMapFragment<VB extends ViewBinding> extends Fragment implements BaseView,
        GoogleMapReadyCallBack, OnOsmMapReadyCallback,
        ClusterManager.OnClusterItemClickListener<MarkerItem>,
        ClusterManager.OnClusterClickListener<MarkerItem> {

    /**
     * A factory shaped like a generated ViewBinding inflate(inflater, parent, attachToParent);
     * onCreateView calls it with attachToParent false.
     */
    private final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate;
    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds a value only between the two.
     */
    private VB binding;
    private Utility utility;
    /**
     * Only one of these two is set, by the ready callback of the provider that initializeMap
     * chose; a method that takes the other provider's branch dereferences null.
     */
    private GoogleMap mGoogleMap;
    private MapView mOsmMap;
    /**
     * Google markers from addMarker go into this collection of the shared MarkerManager, apart
     * from the collections the cluster manager creates for itself.
     */
    private MarkerManager.Collection markerCollection;
    private ClusterManager<MarkerItem> clusterManager;
    private GoogleClusterRender clusterRender;
    /**
     * Holds the OSM cluster markers; clearFindNearByCluster replaces this instance, so callers
     * must fetch it again through getOsmClusterRender.
     */
    private OsmClusterRender osmClusterRender;
    private Function1<Object, Unit> onBaseMarkerClick;
    private Function0<Unit> onBaseCameraMove;
    /**
     * Mixed list of what drawGeoFence drew: Google Circle or Polygon objects, or osmdroid Polygon
     * overlays, since the OSM circle is a Polygon as well.
     */
    private final ArrayList<Object> alGeofence = new ArrayList<>();

    public BaseMapFragment(@NonNull Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        this.inflate = inflate;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new Utility is made on each view creation, bound to the host activity; getUtility
        // returns null before the first onCreateView.
        utility = new Utility(requireActivity());
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = inflate.invoke(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateUI(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getBinding returns null from here until the next onCreateView.
        binding = null;
    }

    protected abstract void populateUI(@NonNull View rootView, @Nullable Bundle savedInstanceState);

    /**
     * Id of the container view that initializeMap fills with the map fragment.
     */
    protected abstract int getMapLayoutResId();

    /**
     * Runs after the chosen map is configured, and on Google after clustering is set up; drawing
     * calls are valid from this point.
     */
    public abstract void onBaseMapReady();

    @NonNull
    public VB getBinding() {
        return binding;
    }

    @NonNull
    public SessionHelper getHelper() {
        // Fetched on each call; requireContext throws if the fragment is not attached.
        return SessionHelper.getInstance(requireContext());
    }

    @NonNull
    public VtsService getRemote() {
        // Builds the service on every call from the session's current user id and selected project
        // id.
        return MyRetrofit.Companion.getInstance(requireActivity(), getHelper().getUserId(),
                getHelper().getSelectedProjectId()).create(VtsService.class);
    }

    @NonNull
    public Utility getUtility() {
        return utility;
    }

    public boolean isInternetAvailable() {
        return InternetHelper.isNetworkAvailable(requireActivity());
    }

    public void openSettingDialog() {
        InternetHelper.openInternetDialog(requireActivity());
    }

    @Nullable
    private BaseActivity<?> baseActivity() {
        // Null when the host is not a BaseActivity; the toast, loading and error methods that go
        // through it then do nothing.
        return requireActivity() instanceof BaseActivity ? (BaseActivity<?>) requireActivity() : null;
    }

    public void makeToast(String message) {
        if (baseActivity() != null) baseActivity().makeToast(message);
    }

    @Override
    public void addToDisposable(@NonNull Disposable disposable) {
    }

    @Override
    public void showLoading() {
        if (baseActivity() != null) baseActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        if (baseActivity() != null) baseActivity().hideLoading();
    }

    @Override
    public void onUnknownError(@Nullable String message) {
        // Ends any loading indicator first, then shows the fixed server-error string.
        hideLoading();
        makeToast(requireActivity().getString(R.string.oops_something_wrong_server));
    }

    @Override
    public void onResponseNull() {
        if (baseActivity() != null) baseActivity().onResponseNull();
    }

    @Override
    public void onTimeout() {
        makeToast("Time Out");
    }

    @Override
    public void onNetworkError() {
        if (baseActivity() != null) baseActivity().onNetworkError();
    }

    private boolean isGoogle() {
        // Read from the application on every call; each two-way method below branches on it.
        return VTSApplication.getInstance().getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE;
    }

    /** Puts the provider's map fragment into getMapLayoutResId(); onBaseMapReady follows. */
    public void initializeMap() {
        Fragment mapFragment;
        // On Google, camera idle arrives through the integration hook and is forwarded to
        // cameraMoved; on OSM, onOsmMapReady gets camera events from a MapListener.
        if (isGoogle()) {
            mapFragment = new BaseGoogleMapFragment();
            ((BaseGoogleMapFragment) mapFragment).getMapAsync(this);
            ((BaseGoogleMapFragment) mapFragment).setOnIdleClickIntegration(this::cameraMoved);
        } else {
            // osmdroid's user agent is set before its MapView is created, because osmdroid sends
            // it with tile requests.
            Configuration.getInstance().setUserAgentValue("com.example.tracker");
            mapFragment = new BaseOsmFragment();
            ((BaseOsmFragment) mapFragment).getMapAsync(this);
        }
        // replace means a second call swaps in a new map fragment; commit is asynchronous, so the
        // ready callback comes after this method returns.
        getChildFragmentManager().beginTransaction().replace(getMapLayoutResId(), mapFragment).commit();
    }

    @Override
    public void onGoogleMapReady(@NonNull GoogleMap googleMap) {
        mGoogleMap = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // The MarkerManager multiplexes the map's marker listeners, so addMarker's collection and
        // the cluster manager can both draw through it.
        MarkerManager markerManager = new MarkerManager(googleMap);
        markerCollection = markerManager.newCollection();
        clusterManager = new ClusterManager<>(requireContext(), googleMap, markerManager);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Clusters only the items inside a viewport the size of the screen in dp; for example,
        // 1080 x 2340 px at density 2.75 gives 392 x 850.
        clusterManager.setAlgorithm(new NonHierarchicalViewBasedAlgorithm<>(
                (int) (displayMetrics.widthPixels / displayMetrics.density),
                (int) (displayMetrics.heightPixels / displayMetrics.density)));
        clusterRender = new GoogleClusterRender(requireContext(), googleMap, clusterManager);
        // The cluster manager re-clusters whenever the camera stops, so zooming splits or merges
        // groups.
        googleMap.setOnCameraIdleListener(clusterManager);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setRenderer(clusterRender);
        // Called only after clusterManager and clusterRender exist, so the subclass can add
        // cluster items right away.
        onBaseMapReady();
    }

    @Override
    public void onOsmMapReady(@NonNull MapView mapView) {
        mOsmMap = mapView;
        // Zoom stays between 3 and 18, pinch zoom is on and the built-in zoom buttons are hidden.
        mOsmMap.setMinZoomLevel(3.0);
        mOsmMap.setMaxZoomLevel(18.0);
        mOsmMap.setMultiTouchControls(true);
        mOsmMap.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER);
        // Created here but not added to the map's overlays.
        osmClusterRender = new OsmClusterRender(requireContext());
        // Scroll and zoom both count as camera moves and reach the same cameraMoved callback as
        // the Google idle hook.
        mOsmMap.addMapListener(new MapListener() {
            @Override
            public boolean onScroll(ScrollEvent event) {
                cameraMoved();
                return false;
            }

            @Override
            public boolean onZoom(ZoomEvent event) {
                cameraMoved();
                return false;
            }
        });
        onBaseMapReady();
    }

    @Override
    public boolean onClusterItemClick(MarkerItem markerItem) {
        // Returning true marks the tap as handled, so the map's default marker-tap behaviour is
        // skipped.
        if (onBaseMarkerClick != null) onBaseMarkerClick.invoke(markerItem);
        return true;
    }

    @Override
    public boolean onClusterClick(Cluster<MarkerItem> cluster) {
        // Fits the camera to every member of the tapped cluster, with 100 px of padding.
        ArrayList<LatLng> points = new ArrayList<>();
        for (MarkerItem markerItem : cluster.getItems()) points.add(markerItem.getPosition());
        boundCamera(100, points, true);
        return true;
    }

    public void setOnBaseMarkerClick(Function1<Object, Unit> onBaseMarkerClick) {
        this.onBaseMarkerClick = onBaseMarkerClick;
    }

    /** Called whenever the camera moves or zooms, on either map. */
    public void setOnBaseCameraMove(Function0<Unit> onBaseCameraMove) {
        this.onBaseCameraMove = onBaseCameraMove;
    }

    /**
     * Returns Unit so the method reference in initializeMap fits a Kotlin function returning Unit;
     * does nothing while no camera callback is set.
     */
    private Unit cameraMoved() {
        if (onBaseCameraMove != null) onBaseCameraMove.invoke();
        return Unit.INSTANCE;
    }

    public LatLng getCameraTarget() {
        // Valid only after onBaseMapReady; before that, the provider's map field is null.
        if (isGoogle()) return mGoogleMap.getCameraPosition().target;
        return new LatLng(mOsmMap.getMapCenter().getLatitude(), mOsmMap.getMapCenter().getLongitude());
    }

    public void setTrafficEnabled(boolean traffic) {
        // Affects Google only; on OSM, or before the Google map is ready, this does nothing.
        if (mGoogleMap != null) mGoogleMap.setTrafficEnabled(traffic);
    }

    /** Google takes the stored map type; OSM takes the tile source of the stored map provider. */
    public void setCheckMapType() {
        if (isGoogle()) {
            utility.setCheckMapType(mGoogleMap);
            return;
        }
        // The session holds the provider choice as JSON, and Gson returns null for a null string.
        // In that case, or for any map id other than 4, the tile source is the one BaseOsmFragment
        // starts with; map id 4 selects getHereMapTileSource.
        MapTypeBean mapTypeBean = new Gson().fromJson(getHelper().getMapProviderData(), MapTypeBean.class);
        mOsmMap.setTileSource(mapTypeBean != null && mapTypeBean.getMapId() == 4
                ? MapTileSourceUtil.INSTANCE.getHereMapTileSource(requireContext())
                : MapTileSourceUtil.INSTANCE.getWelratecTileSource());
    }

    /** Shows the device's location and moves the camera to it; the caller holds the permission. */
    @SuppressLint("MissingPermission")
    public void showMyLocation() {
        if (isGoogle()) {
            // Turns on the location layer but hides its button, so the camera moves to the
            // location only through this method.
            mGoogleMap.setMyLocationEnabled(true);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
            // The last known location can be null, for example with no fix yet, and then the
            // camera stays put; otherwise the camera zooms to 15.6 on it.
            LocationServices.getFusedLocationProviderClient(requireActivity()).getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(location.getLatitude(), location.getLongitude()), 15.6f));
                    });
            return;
        }
        // Feeds GPS fixes into an overlay on the OSM map; enableMyLocation starts the location
        // updates.
        MyLocationNewOverlay myLocationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(requireContext()), mOsmMap);
        myLocationOverlay.enableMyLocation();
        mOsmMap.getOverlays().add(myLocationOverlay);
        // runOnFirstFix can run its runnable on a worker thread, so the camera move is posted to
        // the UI thread, at the same zoom of 15.6 as on Google.
        myLocationOverlay.runOnFirstFix(() -> requireActivity().runOnUiThread(() ->
                mOsmMap.getController().animateTo(myLocationOverlay.getMyLocation(), 15.6, 0L)));
    }

    /**
     * Draws a geofence: geoType 1 a circle of radiusKm around points[0], 2 (a square) and 3 a
     * polygon through the points. Colours are "#AARRGGBB" strings.
     */
    public void drawGeoFence(ArrayList<LatLng> points, double radiusKm, int geoType, String fillColor, String strokeColor) {
        // parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on anything
        // else, before anything is drawn.
        int fill = Color.parseColor(fillColor);
        int stroke = Color.parseColor(strokeColor);
        // geoType 1 uses only points[0] and throws on an empty list; every other geoType draws a
        // polygon through all the points.
        if (geoType == 1) {
            alGeofence.add(drawFindNearByCircle(points.get(0), radiusKm, stroke, fill));
        } else if (isGoogle()) {
            // Stored in alGeofence so showHideGeoFence and clearGeofence can reach it later.
            alGeofence.add(mGoogleMap.addPolygon(new PolygonOptions().addAll(points).fillColor(fill)
                    .strokeColor(stroke).strokeWidth(3f)));
        } else {
            ArrayList<GeoPoint> geoPoints = new ArrayList<>();
            for (LatLng latLng : points) geoPoints.add(new GeoPoint(latLng.latitude, latLng.longitude));
            Polygon polygon = new Polygon();
            polygon.setPoints(geoPoints);
            polygon.getOutlinePaint().setStrokeWidth(3f);
            polygon.getOutlinePaint().setColor(stroke);
            polygon.getFillPaint().setColor(fill);
            // Index 0 puts the fence first in drawing order, beneath every overlay already in the
            // list.
            mOsmMap.getOverlays().add(0, polygon);
            alGeofence.add(polygon);
        }
    }

    public void showHideGeoFence(boolean isGeofenceShow) {
        for (Object fence : alGeofence) {
            // Polygon here is osmdroid's and covers both OSM fence shapes; the final branch casts
            // to a Google polygon.
            if (fence instanceof Circle) ((Circle) fence).setVisible(isGeofenceShow);
            else if (fence instanceof Polygon) ((Polygon) fence).setVisible(isGeofenceShow);
            else ((com.google.android.gms.maps.model.Polygon) fence).setVisible(isGeofenceShow);
        }
        // OSM needs a redraw to show the visibility change.
        if (mOsmMap != null) mOsmMap.invalidate();
    }

    public void clearGeofence() {
        for (Object fence : alGeofence) {
            // Removes each fence from its own map, then forgets them all; with no fences drawn,
            // nothing happens.
            if (fence instanceof Circle) ((Circle) fence).remove();
            else if (fence instanceof Polygon) mOsmMap.getOverlays().remove(fence);
            else ((com.google.android.gms.maps.model.Polygon) fence).remove();
        }
        alGeofence.clear();
    }

    public Object addMarker(LatLng latLng, int imageId, float anchorX, float anchorY, float angle) {
        // Decodes the resource, then delegates; decodeResource gives null for a resource that is
        // not a bitmap, such as a vector drawable.
        return addMarker(latLng, BitmapFactory.decodeResource(getResources(), imageId), anchorX, anchorY, angle);
    }

    public Object addMarker(LatLng latLng, Bitmap image, float anchorX, float anchorY, float angle) {
        // On Google, the marker is flat, lives in markerCollection, is rotated by angle and sits
        // at zIndex 2. The anchor is a fraction of the icon, so 0.5, 1.0 is the bottom centre.
        if (isGoogle()) {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(image);
            return markerCollection.addMarker(new MarkerOptions().position(latLng).flat(true)
                    .rotation(angle).zIndex(2.0f).icon(icon).anchor(anchorX, anchorY));
        }
        // OSM markers go to the end of the overlay list, above the fences and lines inserted at
        // index 0.
        org.osmdroid.views.overlay.Marker osMarker = osmMarker(latLng, image, anchorX, anchorY, angle);
        mOsmMap.getOverlays().add(osMarker);
        return osMarker;
    }

    private org.osmdroid.views.overlay.Marker osmMarker(LatLng latLng, Bitmap image, float anchorX,
                                                        float anchorY, float angle) {
        // Builds a marker that is not yet attached; the caller decides whether it goes to the
        // overlays or to a cluster renderer.
        org.osmdroid.views.overlay.Marker osMarker = new org.osmdroid.views.overlay.Marker(mOsmMap);
        osMarker.setPosition(new GeoPoint(latLng.latitude, latLng.longitude));
        osMarker.setIcon(new BitmapDrawable(getResources(), image));
        osMarker.setFlat(true);
        // osmdroid gets the angle as 360 - angle, so 30 becomes 330; addClusterItem passes 360,
        // which gives 0.
        osMarker.setRotation(360 - angle);
        // No info window, so a tap shows no bubble; the cast selects the MarkerInfoWindow overload
        // for null.
        osMarker.setInfoWindow((MarkerInfoWindow) null);
        osMarker.setAnchor(anchorX, anchorY);
        return osMarker;
    }

    public void removeMarker(Object marker) {
        // The argument must be an object that addMarker returned under the same provider;
        // otherwise the cast fails. removeCircle and removePolyline follow the same rule.
        if (isGoogle()) ((Marker) marker).remove();
        else mOsmMap.getOverlays().remove(marker);
    }

    public void removeCircle(Object circle) {
        if (isGoogle()) ((Circle) circle).remove();
        else mOsmMap.getOverlays().remove(circle);
    }

    public void removePolyline(Object polyline) {
        if (isGoogle()) ((Polyline) polyline).remove();
        else mOsmMap.getOverlays().remove(polyline);
    }

    public Object addPolyLine(int color, int width, ArrayList<LatLng> data) {
        if (isGoogle()) {
            // width is in pixels on both maps; on OSM it becomes the stroke width of the line's
            // paint.
            return mGoogleMap.addPolyline(new PolylineOptions().addAll(data).width(width).color(color));
        }
        ArrayList<GeoPoint> points = new ArrayList<>();
        for (LatLng latLng : data) points.add(new GeoPoint(latLng.latitude, latLng.longitude));
        org.osmdroid.views.overlay.Polyline line = new org.osmdroid.views.overlay.Polyline();
        line.getOutlinePaint().setColor(color);
        line.getOutlinePaint().setStrokeWidth(width);
        line.setPoints(points);
        // Inserted at index 0, under every overlay already present, so markers added later stay on
        // top.
        mOsmMap.getOverlays().add(0, line);
        return line;
    }

    /** A circle of radiusKm kilometres around center. */
    public Object drawFindNearByCircle(LatLng center, double radiusKm, int strokeColor, int fillColor) {
        if (isGoogle()) {
            // radiusKm is converted to metres, so 2.5 km gives 2500; the stroke is 5 px wide.
            return mGoogleMap.addCircle(new CircleOptions().center(center).radius(radiusKm * 1000)
                    .strokeColor(strokeColor).fillColor(fillColor).strokeWidth(5f));
        }
        Polygon circle = new Polygon();
        // pointsAsCircle approximates the circle as a ring of points with the same radius in
        // metres.
        circle.setPoints(Polygon.pointsAsCircle(new GeoPoint(center.latitude, center.longitude), radiusKm * 1000));
        circle.getOutlinePaint().setStrokeWidth(5f);
        circle.getOutlinePaint().setColor(strokeColor);
        circle.getFillPaint().setColor(fillColor);
        mOsmMap.getOverlays().add(0, circle);
        return circle;
    }

    public void boundCamera(int padding, ArrayList<LatLng> data, boolean animateCamera) {
        // One list of points feeds both providers; the Google build throws IllegalStateException
        // when data is empty.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        ArrayList<GeoPoint> boundBoxPoints = new ArrayList<>();
        for (LatLng latLng : data) {
            builder.include(latLng);
            boundBoxPoints.add(new GeoPoint(latLng.latitude, latLng.longitude));
        }
        if (isGoogle()) {
            // padding is in pixels on each side; this form of newLatLngBounds needs the map to be
            // laid out already.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
            if (animateCamera) mGoogleMap.animateCamera(update);
            else mGoogleMap.moveCamera(update);
        } else {
            mOsmMap.zoomToBoundingBox(BoundingBox.fromGeoPoints(boundBoxPoints), animateCamera, padding);
        }
    }

    public void addClusterItem(MarkerItem item) {
        // On Google, the item appears on the cluster manager's next cluster pass.
        if (isGoogle()) {
            clusterManager.addItem(item);
            return;
        }
        ImageHelper imageHelper = new ImageHelper(requireContext());
        // On OSM, a vehicle gets an icon built from its type, status and number, rotated by its
        // angle unless isNeedAngleReset holds for its type; any other type gets the image for its
        // POI id.
        Bitmap icon = item.getType() == Constants.TYPE_VEHICLE
                ? imageHelper.getMarkerIconWithLabel(item.getVehicleType(), item.getVehicleStatus(),
                item.getVehicleNumber(), Utility.isNeedAngleReset(item.getVehicleType()) ? 0f : item.getAngle())
                : BitmapFactory.decodeResource(getResources(), imageHelper.getMapPoiImage(item.getPoiImageId()));
        // Anchored at the bottom centre; angle 360 gives osmdroid rotation 0, because the vehicle
        // angle went to the icon builder instead.
        org.osmdroid.views.overlay.Marker osMarker = osmMarker(item.getPosition(), icon, 0.5f, 1.0f, 360f);
        // The vehicle id travels as the marker title.
        osMarker.setTitle(String.valueOf(item.getVehicleId()));
        // Taps take the same path through onClusterItemClick as Google cluster taps do, and its
        // true result consumes the tap.
        osMarker.setOnMarkerClickListener((marker, mapView) -> onClusterItemClick(item));
        // The marker is held by the current renderer only and is not added to the map's overlays.
        osmClusterRender.add(osMarker);
    }

    /** Empties the cluster without redrawing it; OSM gets a fresh renderer not yet on the map. */
    public void clearFindNearByCluster() {
        if (isGoogle()) {
            // On Google, the items are removed, but markers already shown stay until the next
            // cluster pass.
            clusterManager.clearItems();
        } else {
            // Removes the renderer's markers and the renderer itself from the overlays, in case
            // either was added.
            mOsmMap.getOverlays().removeAll(osmClusterRender.getItems());
            mOsmMap.getOverlays().remove(osmClusterRender);
            osmClusterRender = new OsmClusterRender(requireContext());
            mOsmMap.invalidate();
        }
    }

    public void clearClusterItem() {
        clearFindNearByCluster();
        // On Google, the extra cluster pass redraws the now-empty set; the OSM branch has already
        // invalidated the map.
        if (isGoogle()) clusterManager.cluster();
    }

    public void showCluster(boolean isShow) {
        // On OSM, a radius of 100 px groups nearby markers; with 0, hypot < 0 is never true, so
        // each marker stands alone.
        if (isGoogle()) clusterRender.setCluster(isShow);
        else osmClusterRender.setRadius(isShow ? 100 : 0);
    }

    public float getZoomLevel() {
        // Google's zoom is already a float; OSM's double zoom is narrowed to float.
        return isGoogle() ? mGoogleMap.getCameraPosition().zoom : (float) mOsmMap.getZoomLevelDouble();
    }

    @Nullable
    public ClusterManager<MarkerItem> getClusterManager() {
        return clusterManager;
    }

    @Nullable
    public GoogleClusterRender getClusterRender() {
        return clusterRender;
    }

    public MapView getMapView() {
        return mOsmMap;
    }

    public OsmClusterRender getOsmClusterRender() {
        return osmClusterRender;
    }
}
