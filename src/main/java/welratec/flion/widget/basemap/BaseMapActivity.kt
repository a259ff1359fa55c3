/*
 * Draws vehicles, routes, geofences and markers on one map that is either a Google map or an
 * osmdroid MapView, chosen by VTSApplication.instance.mapProvider. Most methods branch on that
 * value and return map objects as Any, which callers must pass back to the same provider's branch
 * to be cast. initializeMap creates the matching fragment. Its ready callback stores the map,
 * wires the click, drag and cluster listeners, and only then calls onBaseMapReady, so drawing must
 * wait until then. A separate flow connects a GoogleApiClient, streams fused location updates,
 * asks for location settings to be turned on, and reports positions through getCurrentLocation.
 */
package welratec.flion.widget.basemap

import android.Manifest
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.algo.NonHierarchicalViewBasedAlgorithm
import com.google.maps.android.collections.MarkerManager

import org.osmdroid.api.IGeoPoint
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.ITileSource
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint

import welratec.flion.base.IBaseMap
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapProvider
import welratec.flion.extra.MapTileSourceUtil
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.MapTypeBean
import welratec.flion.models.PlayStopItem
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.basemap.google.BaseGoogleMapFragment
import welratec.flion.widget.basemap.google.GoogleClusterRender
import welratec.flion.widget.basemap.google.GoogleMapReadyCallBack
import welratec.flion.widget.basemap.inter.MarkerItem
import welratec.flion.widget.basemap.osmmap.BaseOsmFragment
import welratec.flion.widget.basemap.osmmap.OnOsmMapReadyCallback
import welratec.flion.widget.basemap.osmmap.OsmClusterRender

/**
 * Subclasses supply the container id through getMapLayoutResId and get control in onBaseMapReady.
 * The interfaces listed here let one instance serve as the ready callback for both map fragments,
 * the osmdroid tap receiver, the Google marker and cluster click listener, and the GoogleApiClient
 * connection callback.
 */
abstract class BaseMapActivity<VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB
) : BaseActivity<VB>(inflate), IBaseMap,
    OnOsmMapReadyCallback, GoogleMapReadyCallBack, MapEventsReceiver,
    GoogleMap.OnMarkerClickListener,
    ClusterManager.OnClusterItemClickListener<MarkerItem>,
    ClusterManager.OnClusterClickListener<MarkerItem>,
    GoogleApiClient.ConnectionCallbacks {
    // onBaseMapReady() is called from the Google or the OSM map ready callback.
    /*
    * The same methods draw vehicles on either the Google map or the OSM view
    * */

    lateinit var mapProviderView: Any //either google map or osm view
     /**
      * Null until onGoogleMapReady runs, and it stays null on the OSM provider. The ?. calls on it
      * then do nothing, while the !! uses throw.
      */
     var mGoogleMap: GoogleMap? = null
     /**
      * Set only by onOsmMapReady, so any OSM branch reached before that throws
      * UninitializedPropertyAccessException.
      */
     lateinit var mOsmMap: org.osmdroid.views.MapView
    /**
     * Created from markerManager in onGoogleMapReady. addMarker and addMarkerPlayback put Google
     * markers here, so the click and drag listeners set on this collection receive them.
     */
    lateinit var markerCollection: MarkerManager.Collection

    /**
     * Zoom saved by setMaxZoom before the OSM tile source is swapped, and restored by
     * setCurrentZoom; it stays 0.0 until setMaxZoom first runs.
     */
    var currentZoom: Double = 0.0

    /**
     * Created in onGoogleMapReady on the shared markerManager. addClusterItem fills it and
     * clearClusterItem empties it.
     */
    var clusterManager: ClusterManager<MarkerItem>? = null
    /**
     * Built in onGoogleMapReady; on Google, showCluster turns clustering on and off through it.
     */
    var clusterRender: GoogleClusterRender? = null
    /**
     * Shared by markerCollection and the cluster manager, so each keeps its own marker listeners
     * on the same Google map.
     */
    lateinit var markerManager: MarkerManager

    /**
     * Built by getGoogleApiClient. Its onConnected callback starts the location flow, and onStop
     * disconnects it.
     */
    private var mGoogleApiClient: GoogleApiClient? = null
    /**
     * Rebuilt on every onConnected. Starting and stopping updates both use whichever callback is
     * current, so stopLocationUpdates must run before it is replaced.
     */
    private var mLocationCallback: LocationCallback? = null
    /**
     * A new client is taken on each startLocationUpdates, and stopLocationUpdates removes the
     * callback from the latest one.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Assigned in onConnected; read by startLocationUpdates and by the location settings request.
     */
    private lateinit var mLocationRequest: LocationRequest
    var isFromMarkerClick = false
    /**
     * Set to false while a Google camera animation from animateCameraWithObject or
     * animateCameraWithCameraPosition runs. It goes back to true when that animation finishes or
     * is cancelled; on OSM it is reset straight away.
     */
    var isAnimate = true
    var isLocateMeEnabled = false
    /**
     * Google geofence shapes, kept per shape type so showHideGeoFence can toggle them. The lists
     * are created in initializeMap, so drawGeoFence or showHideGeoFence called before that ends in
     * their catch blocks.
     */
    private lateinit var alGeoCircle: ArrayList<Circle>
    private lateinit var alGeoSquare: ArrayList<com.google.android.gms.maps.model.Polygon>
    private lateinit var alGeoPolyGon: ArrayList<com.google.android.gms.maps.model.Polygon>
    /**
     * The OSM counterparts, all osmdroid Polygon overlays because circles are drawn as polygons.
     * clearGeofence takes them off the map but does not empty these lists.
     */
    private lateinit var alGeoCircleOsm: ArrayList<org.osmdroid.views.overlay.Polygon>
    private lateinit var alGeoSquareOsm: ArrayList<org.osmdroid.views.overlay.Polygon>
    private lateinit var alGeoPolyGonOsm: ArrayList<org.osmdroid.views.overlay.Polygon>

    /**
     * Holds a BaseGoogleMapFragment or a BaseOsmFragment, placed by initializeMap;
     * onGoogleMapReady casts it back to the Google fragment.
     */
    private lateinit var mapFragment: Fragment
    /**
     * Label marker shown after a click on a geofence shape. Each shape click removes the previous
     * label first, so at most one label from these listeners stays on the map.
     */
    private var markerGeofence: Marker? = null

    //listeners the activity can set
    var onMarkerClickIntegration: ((obj: Any, playStopItem: PlayStopItem) -> Unit)? = null
    /**
     * Receives the clicked item: a MarkerItem from the Google cluster manager, or from the OSM
     * cluster markers built in addClusterItem.
     */
    var onBaseMarkerClick: ((item: Any) -> Unit)? = null
    /**
     * Receives taps from either provider: the Google map click listener, or
     * singleTapConfirmedHelper on OSM.
     */
    var onBaseMapClick: ((LatLng) -> Unit)? = null
    /**
     * Run by boundCamera after the camera fits the points. On Google, a finished animation and a
     * cancelled one both call it.
     */
    var onAnimateCameraCallback: (() -> Unit)? = null
    /**
     * Gets the marker position on drag start, on every drag step and on drag end. This covers
     * Google markers in markerCollection and OSM markers from the Bitmap addMarker.
     */
    var onBaseDragMarker: ((LatLng) -> Unit)? = null
    /**
     * Forwarded from the Google fragment's onIdleClickIntegration hook, which is set in
     * onGoogleMapReady.
     */
    var onBaseIdleClickIntegration: (() -> Unit)? = null
    /**
     * Receives each position from the fused location callback, or from the OSM location overlay's
     * first location.
     */
    var getCurrentLocation: ((LatLng) -> Unit)? = null


    /**
     * Must run before any other map method: it creates the geofence lists, picks the fragment for
     * the provider and registers this activity as the map-ready callback. Calling it again
     * replaces the lists, so shapes tracked before can no longer be shown, hidden or cleared
     * through them.
     */
    override fun initializeMap(isMarkerClick: Boolean) {
        this.isMarkerClick = isMarkerClick
        alGeoCircle = ArrayList()
        alGeoSquare = ArrayList()
        alGeoPolyGon = ArrayList()
        alGeoCircleOsm = ArrayList()
        alGeoSquareOsm = ArrayList()
        alGeoPolyGonOsm = ArrayList()
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mapFragment = BaseGoogleMapFragment()
                (mapFragment as BaseGoogleMapFragment).getMapAsync(this)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // osmdroid sends this user agent with its tile requests; it is set before the OSM
                // fragment is created.
                org.osmdroid.config.Configuration.getInstance()
                    .setUserAgentValue("com.example.tracker")
                mapFragment = BaseOsmFragment()
                (mapFragment as BaseOsmFragment).getMapAsync(this)
            }
        }
        // The fragment replaces whatever is in the subclass's container. The map-ready callback
        // arrives later, so the map fields are still unset when this method returns.
        supportFragmentManager.beginTransaction().replace(getMapLayoutResId(), mapFragment)
            .commit()
    }

    /**
     * Stores the map, then builds the marker manager, the collection and the cluster manager in
     * that order, because each takes the one before. It wires every listener and calls
     * onBaseMapReady last.
     */
    override fun onGoogleMapReady(googleMap: GoogleMap) {
        this.mGoogleMap = googleMap
        mapProviderView = googleMap
        // google maps implementation
        this.mGoogleMap?.isTrafficEnabled = helper.isTrafficLayerEnable
        this.mGoogleMap?.uiSettings?.isCompassEnabled = false
        markerManager = MarkerManager(googleMap)
        markerCollection = markerManager.newCollection()
        // The cluster manager shares markerManager, so its markers and markerCollection's markers
        // keep separate click handling on one map.
        clusterManager = ClusterManager(this, googleMap, markerManager)
        // cluster grid sized to the screen in dp
        val displayMetrics = DisplayMetrics()
        // Reads the screen size in pixels so the next lines can turn it into dp.
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Dividing by density gives dp, which the view-based algorithm takes as the view size. A
        // 1080 x 2340 px screen at density 2.75 gives 392 x 850 once toInt truncates.
        val gridWidth = displayMetrics.widthPixels / displayMetrics.density
        val gridHeight = displayMetrics.heightPixels / displayMetrics.density
        clusterManager!!.setAlgorithm(
            NonHierarchicalViewBasedAlgorithm(
                gridWidth.toInt(),
                gridHeight.toInt()
            )
        )
        markerCollection.setOnMarkerClickListener(this)
        // The renderer is built here and assigned to the cluster manager further down.
        clusterRender = GoogleClusterRender(this, this.mGoogleMap!!, clusterManager!!)
        clusterManager?.let {
            googleMap.setOnCameraIdleListener(it)
        } // the ClusterManager re-clusters when the camera goes idle
        googleMap.uiSettings?.isZoomControlsEnabled = false
        // Cluster and item clicks come back to onClusterClick and onClusterItemClick in this
        // class.
        clusterManager?.setOnClusterItemClickListener(this)
        clusterManager?.setOnClusterClickListener(this)
        if (clusterRender != null) clusterManager?.renderer = clusterRender!!
        googleMap.setOnMapClickListener { latLng -> onBaseMapClick?.invoke(latLng) }
        // All three drag phases report the current position through the same callback, so a
        // listener cannot tell start, move and end apart.
        markerCollection.setOnMarkerDragListener(object : com.google.android.gms.maps.GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragEnd(marker: com.google.android.gms.maps.model.Marker) {
                onBaseDragMarker?.invoke(marker.position)
            }

            override fun onMarkerDragStart(marker: com.google.android.gms.maps.model.Marker) {
                onBaseDragMarker?.invoke(marker.position)
            }

            override fun onMarkerDrag(marker: com.google.android.gms.maps.model.Marker) {
                onBaseDragMarker?.invoke(marker.position)
            }
        })
        // Only circles with a tag get a label. It shows the tag text at the point
        // Utility.computeOffset gives for the circle's centre, its radius in metres and 90.0.
        googleMap.setOnCircleClickListener { circle: com.google.android.gms.maps.model.Circle ->
            if (circle.tag != null) {
                markerGeofence?.remove()
                markerGeofence = Utility.addGeoFenceMarkerInMap(
                    Utility.computeOffset(circle.center, circle.radius,90.0), this@BaseMapActivity, this@BaseMapActivity.mGoogleMap!!,
                    String.format("%s", circle.tag!!), 3
                )
            }
        }
        // Every polygon click adds a label, so a clicked polygon needs a non-null tag or the !!
        // throws.
        googleMap.setOnPolygonClickListener { polygon: com.google.android.gms.maps.model.Polygon ->
            markerGeofence?.remove()
            // Bounds over all of the polygon's points are built so that Utility.checkNearestPoint
            // can pick the label point from them.
            val builder = LatLngBounds.Builder()
            val points = polygon.points as ArrayList<LatLng>
            for (point in points) {
                builder.include(point)
            }
            val bounds = builder.build()
            val markerPoint = Utility.checkNearestPoint(bounds, points)
            markerGeofence = Utility.addGeoFenceMarkerInMap(
                markerPoint, this@BaseMapActivity, this@BaseMapActivity.mGoogleMap!!,
                String.format("%s", polygon.tag!!), 4
            )
        }
        googleMap.setOnPolylineClickListener { polyline: Polyline ->
            markerGeofence?.remove()
            // The label goes on the polyline's second point, so the clicked line must have at
            // least two points.
            val markerPoint = polyline.points[1]
            markerGeofence = Utility.addGeoFenceMarkerInMap(
                markerPoint, this@BaseMapActivity, this@BaseMapActivity.mGoogleMap!!,
                String.format("%s", polyline.tag!!), 3
            )
        }
        clusterManager?.let {
            googleMap.setOnCameraIdleListener(it)
        }
        (mapFragment as BaseGoogleMapFragment).onIdleClickIntegration = {
            onBaseIdleClickIntegration?.invoke()
        }
        // Runs after every Google listener is in place, so the subclass can draw at once.
        onBaseMapReady()
    }

    /**
     * Stores the view, sets zoom limits and touch handling, creates the OSM cluster renderer and
     * the tap overlay, then calls onBaseMapReady.
     */
    override fun onOsmMapReady(mapView: org.osmdroid.views.MapView) {
        mOsmMap = mapView
        mapProviderView = mOsmMap
        // osm maps implementation
        mOsmMap.minZoomLevel = 3.0
        mOsmMap.maxZoomLevel = 18.0
        mOsmMap.setMultiTouchControls(true)
        mOsmMap.zoomController.setVisibility(
            org.osmdroid.views.CustomZoomButtonsController.Visibility.NEVER
        )
        // osmClusterRender is created only here, so showCluster and clearClusterItem on OSM need
        // this callback to have run.
        osmClusterRender = OsmClusterRender(this)
        // MapEventsOverlay sends taps and long presses to singleTapConfirmedHelper and
        // longPressHelper. clearMap removes it along with every other overlay.
        mOsmMap.overlayManager.add(MapEventsOverlay(this))
        onBaseMapReady()
    }

    /**
     * Returning true consumes the click, so the cluster manager's default handling of the item
     * does not run.
     */
    override fun onClusterItemClick(markerItem: MarkerItem): Boolean {
        onBaseMarkerClick?.invoke(markerItem)
        return true
    }

    /**
     * Fits the camera to every item in the clicked cluster, with 100 px padding and animation. The
     * cluster must not be null, since the !! throws. Items at (10,20) and (11,21) give a box with
     * those two corners.
     */
    override fun onClusterClick(cluster: Cluster<MarkerItem>?): Boolean {
        val points: ArrayList<LatLng> = ArrayList()
        for (markerItem in cluster!!.getItems()) {
            points.add(markerItem.position)
        }
        boundCamera(100, points, true)
        return true
    }

    /**
     * Long presses on OSM are not consumed, so other overlays still receive them.
     */
    override fun longPressHelper(p: GeoPoint?): Boolean {
        return false
    }

    /**
     * An OSM tap reaches onBaseMapClick as a LatLng, the same type as a Google click, and
     * returning true consumes it; p must not be null.
     */
    override fun singleTapConfirmedHelper(p: GeoPoint?): Boolean {
        onBaseMapClick?.invoke(LatLng(p?.latitude!!, p.longitude))
        return true
    }

    /**
     * Adds a flat, rotated marker from a drawable resource and returns the library's marker as
     * Any. On Google it joins markerCollection at zIndex 2, and a null result is replaced by a
     * plain Any. On OSM the resource is decoded into a bitmap, and the marker is added to the
     * overlays with no info window.
     */
    override fun addMarker(
        latLng: LatLng, imageId: Int, anchorX: Float,
        anchorY: Float, angle: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return (markerCollection.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(angle).zIndex(2.0f)
                        .icon(BitmapDescriptorFactory.fromResource(imageId))
                        .anchor(anchorX, anchorY)
                ) ?: Any())
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osMarker = org.osmdroid.views.overlay.Marker(mOsmMap)
                osMarker.position = GeoPoint(latLng.latitude, latLng.longitude)
                osMarker.icon = BitmapDrawable(
                    resources,
                    BitmapFactory.decodeResource(resources, imageId)
                )
                osMarker.isFlat = true
                // osmdroid gets the angle mirrored as 360 - angle: 90 becomes 270, and 0 becomes
                // 360, the same heading as 0.
                osMarker.rotation = 360 - angle
                osMarker.infoWindow = null
                osMarker.setAnchor(anchorX, anchorY)
                mOsmMap.overlays.add(osMarker)
                return osMarker
            }
            else -> {
                // Any other provider value returns a plain object that draws nothing.
                return Any()
            }
        }
    }

    /**
     * Same as the resource addMarker, plus a title. Only the OSM marker uses the title: it keeps
     * its info window, anchored at the icon's centre.
     */
    override fun addMarker(
        title: String,
        latLng: LatLng,
        imageId: Int,
        anchorX: Float,
        anchorY: Float,
        angle: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return (markerCollection.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(angle).zIndex(2.0f)
                        .icon(BitmapDescriptorFactory.fromResource(imageId))
                        .anchor(anchorX, anchorY)
                ) ?: Any())
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osMarker = org.osmdroid.views.overlay.Marker(mOsmMap)
                osMarker.position = GeoPoint(latLng.latitude, latLng.longitude)
                osMarker.icon = BitmapDrawable(
                    resources,
                    BitmapFactory.decodeResource(resources, imageId)
                )
                osMarker.isFlat = true
                osMarker.title = title
                osMarker.setInfoWindowAnchor(
                    0.5f,
                    0.5f
                )
                osMarker.rotation = 360 - angle
                osMarker.setAnchor(anchorX, anchorY)
                mOsmMap.overlays.add(osMarker)
                return osMarker
            }
            else -> {
                return Any()
            }
        }
    }

    /**
     * Bitmap variant of addMarker. Only this OSM branch installs a drag listener, so OSM markers
     * report drags to onBaseDragMarker only when created here. The Google marker gets no zIndex,
     * unlike the resource variants.
     */
    override fun addMarker(
        latLng: LatLng,
        image: Bitmap,
        anchorX: Float,
        anchorY: Float,
        angle: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return (markerCollection.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(angle)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .anchor(anchorX, anchorY)
                ) ?: Any())
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osMarker = org.osmdroid.views.overlay.Marker(mOsmMap)
                osMarker.position = GeoPoint(latLng.latitude, latLng.longitude)
                osMarker.icon = BitmapDrawable(resources, image)
                osMarker.isFlat = true
                osMarker.rotation = 360 - angle
                osMarker.infoWindow = null
                osMarker.setAnchor(anchorX, anchorY)
                // Each drag phase turns the osmdroid position into a LatLng. The marker and its
                // position must be non-null for the !! reads.
                osMarker.setOnMarkerDragListener(object : org.osmdroid.views.overlay.Marker.OnMarkerDragListener {
                    override fun onMarkerDragEnd(marker: org.osmdroid.views.overlay.Marker?) {
                        onBaseDragMarker?.invoke(
                            LatLng(
                                marker?.position?.latitude!!,
                                marker.position?.longitude!!
                            )
                        )
                    }

                    override fun onMarkerDragStart(marker: org.osmdroid.views.overlay.Marker?) {
                        onBaseDragMarker?.invoke(
                            LatLng(
                                marker?.position?.latitude!!,
                                marker.position?.longitude!!
                            )
                        )
                    }

                    override fun onMarkerDrag(marker: org.osmdroid.views.overlay.Marker?) {
                        onBaseDragMarker?.invoke(
                            LatLng(
                                marker?.position?.latitude!!,
                                marker.position?.longitude!!
                            )
                        )
                    }
                })
                mOsmMap.overlays.add(osMarker)

                return osMarker
            }
            else -> {
                return Any()
            }
        }
    }


    /**
     * Builds a marker for clustering without adding it to the OSM overlays. On Google it goes
     * straight onto the map rather than into markerCollection, and the !! throws when the map is
     * null.
     */
    private fun addClusterMarker(
        latLng: LatLng,
        image: Bitmap,
        anchorX: Float,
        anchorY: Float,
        angle: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(angle)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .anchor(anchorX, anchorY)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osMarker = org.osmdroid.views.overlay.Marker(mOsmMap)
                osMarker.position = GeoPoint(latLng.latitude, latLng.longitude)
                osMarker.icon = BitmapDrawable(resources, image)
                osMarker.isFlat = true
                osMarker.rotation = 360 - angle
                osMarker.infoWindow = null
                osMarker.setAnchor(anchorX, anchorY)
                return osMarker
            }
            else -> {
                return Any()
            }
        }

    }

    /**
     * Same as the overload above, but the OSM marker's title holds the vehicle id as text: id 42
     * gives the title "42". addClusterItem uses this overload.
     */
    private fun addClusterMarker(
        latLng: LatLng,
        image: Bitmap,
        anchorX: Float,
        anchorY: Float,
        angle: Float,
        vehicleId: Int
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return mGoogleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .flat(true)
                        .rotation(angle)
                        .icon(BitmapDescriptorFactory.fromBitmap(image))
                        .anchor(anchorX, anchorY)
                )!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osMarker = org.osmdroid.views.overlay.Marker(mOsmMap)
                osMarker.position = GeoPoint(latLng.latitude, latLng.longitude)
                osMarker.icon = BitmapDrawable(resources, image)
                osMarker.isFlat = true
                osMarker.title = vehicleId.toString()
                osMarker.rotation = 360 - angle
                osMarker.infoWindow = null
                osMarker.setAnchor(anchorX, anchorY)

                return osMarker
            }
            else -> {
                return Any()
            }
        }

    }

    /**
     * Moves an existing marker and swaps its icon. The marker must be the object addMarker
     * returned for the current provider, or the cast throws ClassCastException. On OSM the
     * resource is decoded again on each call.
     */
    override fun changeMarkerPosition(marker: Any, position: LatLng, imageId: Int, angle: Float) {

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).apply {
                    setIcon(BitmapDescriptorFactory.fromResource(imageId))
                    setPosition(position)
                    setRotation(angle)
                }

            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.overlay.Marker).apply {
                    setIcon(
                        BitmapDrawable(
                            resources,
                            BitmapFactory.decodeResource(resources, imageId)
                        )
                    )
                    setPosition(GeoPoint(position.latitude, position.longitude))
                    // Uses the same 360 - angle mirroring as addMarker, so moved markers keep
                    // matching new ones.
                    rotation = 360 - angle
                }
            }
        }
    }

    /**
     * Bitmap variant of changeMarkerPosition, with the same casts and angle rule.
     */
    override fun changeMarkerPosition(
        marker: Any,
        position: LatLng,
        bitmap: Bitmap,
        angle: Float
    ) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).apply {
                    setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    setPosition(position)
                    setRotation(angle)
                }

            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.overlay.Marker).apply {
                    setIcon(BitmapDrawable(resources, bitmap))
                    setPosition(GeoPoint(position.latitude, position.longitude))
                    rotation = 360 - angle
                }
            }
        }
    }

    /**
     * Hides or shows a marker without removing it, so it keeps its position and icon.
     */
    override fun isVisibleMarker(marker: Any, isVisible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).isVisible = isVisible
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.overlay.Marker).setVisible(isVisible)
            }
        }
    }

    /**
     * On OSM, only markers from the Bitmap addMarker have a drag listener. Other OSM markers made
     * draggable here report no positions.
     */
    fun setDraggableMarker(marker: Any, isDraggable: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (marker as Marker).isDraggable = isDraggable
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (marker as org.osmdroid.views.overlay.Marker).isDraggable = isDraggable
            }
        }
    }

    /**
     * A null marker does nothing. On Google the marker removes itself; on OSM it is taken out of
     * the overlay list.
     */
    override fun removeMarker(marker: Any?) {
        marker?.let {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    (it as Marker).remove()
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    mOsmMap.overlays.remove(it)
                }
            }
        }
    }

    /**
     * Google's clear removes every marker, line and shape from the map, including the recorded
     * geofences. On OSM every overlay in the list goes, including the MapEventsOverlay, so OSM
     * taps stop reaching onBaseMapClick.
     */
    override fun clearMap() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.clear()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlays.clear()
            }
        }
    }

    /**
     * Clears only on Google and does nothing on OSM, unlike clearMap.
     */
    fun clearGoogleMap() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.clear()
            }
            else -> {}
        }
    }

    /**
     * Google applies real padding. moveCameraWithObject, moveCameraWithZoom(LatLng),
     * animateCameraWithObject and animateCameraWithCameraPosition copy that effect on OSM by
     * reading tooltipHeight.
     */
    override fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.setPadding(left, top, right, bottom)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // For OSM only the bottom value is stored, in tooltipHeight. The map view's
                // padding is not changed. As a new padding does on Google, a changed value moves
                // the point that stood centred above the old padding to the centre above the new one.
                if (bottom != tooltipHeight) {
                    // Example: map height 1000 px, old padding 0, new bottom 300. The target is
                    // the current centre, and the new centre is the point 150 px below it. The
                    // target then sits at y 350, the middle of the 700 px above the padding.
                    val centre = mOsmMap.mapCenter
                    val target = adjustCentreByPadding(centre.latitude, centre.longitude, true, tooltipHeight)
                    mOsmMap.controller.setCenter(adjustCentreByPadding(target.latitude, target.longitude, false, bottom))
                }
                // Stored even when unchanged; later OSM camera moves are offset by this value.
                tooltipHeight = bottom
            }
        }
    }

    /**
     * Returns a centre that puts the given point in the middle of the area left beside a padding
     * of pxOffset. With false the point ends pxOffset/2 px above centre; with true it reads back
     * the point that far above centre. Height 1000 and offset 300 give yPos 350 for true and 650
     * for false; integer division makes 301 act as 300.
     */
    private fun adjustCentreByPadding(
        existingLat: Double,
        existingLng: Double,
        topPadding: Boolean,
        pxOffset: Int
    ): GeoPoint {
        val yPos =
            if (topPadding) mOsmMap.height / 2 - pxOffset / 2 else mOsmMap.height / 2 + pxOffset / 2
        // This recentres the map as a side effect before the offset point is read back. The
        // point is on the screen, so it is turned back by the map's rotation first.
        mOsmMap.controller.setCenter(GeoPoint(existingLat, existingLng))
        val onMap = mOsmMap.projection.unrotateAndScalePoint(mOsmMap.width / 2, yPos, null)
        val newCenter = mOsmMap.projection.fromPixels(
            onMap.x,
            onMap.y
        )
        // fromPixels yields an IGeoPoint, which is copied into a GeoPoint for the controller
        // calls.
        return fromIGeoPointToGeoPoint(newCenter)
    }

    private fun fromIGeoPointToGeoPoint(iPos: IGeoPoint): GeoPoint {
        return GeoPoint(iPos.latitude, iPos.longitude)
    }

    /**
     * Fits the camera to every point in data, with padding in pixels. On Google data must not be
     * empty, because building LatLngBounds from no points throws IllegalStateException. Only the
     * animated Google fit and the OSM fit call onAnimateCameraCallback; moveCamera does not.
     */
    override fun boundCamera(padding: Int, data: ArrayList<LatLng>, animateCamera: Boolean) {
        val builder = LatLngBounds.Builder()
        val boundBoxPoints = ArrayList<LabelledGeoPoint>()
        // Each point goes into both the Google bounds builder and the osmdroid list, so either
        // branch has the whole set.
        data.forEach {
            builder.include(it)
            boundBoxPoints.add(LabelledGeoPoint(it.latitude,it.longitude))
        }
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (animateCamera) {
                    mGoogleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(builder.build(),  padding),object:GoogleMap.CancelableCallback{
                            override fun onFinish() {
                                onAnimateCameraCallback?.invoke()
                            }

                            override fun onCancel() {
                                onAnimateCameraCallback?.invoke()
                            }
                        })
                } else {
                    mGoogleMap?.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            builder.build(),
                            padding
                        )
                    )
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // The box spans the extreme coordinates: (10,20) and (12,25) give north 12, south
                // 10, east 25, west 20.
                val boundingBox = BoundingBox.fromGeoPoints(boundBoxPoints)
                mOsmMap.zoomToBoundingBox(boundingBox, animateCamera,padding)
                // As on Google, the caller hears when the fit is done (posted: callers set it after).
                mOsmMap.post { onAnimateCameraCallback?.invoke() }
            }
        }

    }

    /**
     * Draws one line through all the points and returns it. The else branch covers every provider
     * other than Google, so mOsmMap must be set there. The associateBy call serves only its
     * lambda, which adds each converted point in order.
     */
    override fun addPolyLine(color: Int, width: Int, data: ArrayList<LatLng>): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return mGoogleMap?.addPolyline(
                    PolylineOptions().addAll(data).width(width.toFloat()).color(color)
                )!!
            }
            else -> {
                val points: ArrayList<GeoPoint> = ArrayList()
                data.associateBy {
                    points.add(
                        GeoPoint(
                            it.latitude,
                            it.longitude
                        )
                    )

                }
                val line = org.osmdroid.views.overlay.Polyline()
                line.outlinePaint.color = color
                line.outlinePaint.strokeWidth = width.toFloat()
                line.setPoints(points)
                // Index 2 puts the line ahead of overlays appended later, so those draw over it.
                // The list must already hold at least two overlays.
                mOsmMap.overlayManager?.add(2, line)
                return line
            }
        }
    }

    /**
     * Centres on the coordinates at zoom 15.6. Unlike the LatLng overloads, this one takes no
     * account of tooltipHeight.
     */
    override fun moveCameraWithZoom(lat: Double, lng: Double) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            lat,
                            lng
                        ), 15.6f
                    )
                )
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(lat, lng), 15.6,
                    0
                )
            }
        }
    }

    /*
    * List of all geofence shape :
    * 1. Circle
    * 2. Square
    * 3. Polygon
    * As per shape we are storing and updating corresponding shape array list
    * */
    /*
    * To Draw Geofence
    *   @Geofence points
    *   @radiusKm radius in km
    *   @geoType shape type
    *   {1. Circle, 2. Square,3. Polygon}
    *   @fill colour in hexa
    *   @stroke colour in hexa*/

    fun drawGeoFence(
        geofencePoints: ArrayList<LatLng>?,
        radiusKm: Double,
        geoType: Int,
        fillColor: String,
        strokeColor: String
    ) {
        // Draws one shape and records it under its type and provider. Type 1 uses the first point
        // as centre and radiusKm * 1000 as metres, so 1.5 gives 1500. Type 2 needs more than three
        // points or draws nothing; type 3 takes all points, and other types draw nothing. Any
        // exception, such as a colour Color.parseColor rejects or a null list, is caught and
        // printed, and nothing is drawn.
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    if (geoType == 1) {
                        val optionsCircle = CircleOptions()
                            .center(geofencePoints!![0])
                            .radius(radiusKm * 1000)
                            .fillColor(Color.parseColor(fillColor))
                            .strokeColor(Color.parseColor(strokeColor))
                            .strokeWidth(5f)
                        val circle = mGoogleMap?.addCircle(optionsCircle)
                        // The !! throws when mGoogleMap is null; the catch below swallows that,
                        // and nothing is recorded.
                        alGeoCircle.add(circle!!)
                    } else if (geoType == 2) {
                        //                Square
                        if (geofencePoints != null) {
                            if (geofencePoints.size > 3) {

                                val optionPolygon = PolygonOptions()
                                optionPolygon.fillColor(Color.parseColor(fillColor))
                                    .strokeColor(Color.parseColor(strokeColor))
                                    .strokeWidth(5f)
                                optionPolygon.addAll(geofencePoints)
                                val polygon = mGoogleMap?.addPolygon(optionPolygon)
                                alGeoSquare.add(polygon!!)
                            }
                        }
                    } else if (geoType == 3) {
                        //              Polygon
                        val optionPolygon = PolygonOptions()
                        optionPolygon.fillColor(Color.parseColor(fillColor))
                            .strokeColor(Color.parseColor(strokeColor))
                            .strokeWidth(5f)
                        optionPolygon.addAll(geofencePoints!!)
                        val polygon = mGoogleMap?.addPolygon(optionPolygon)
                        alGeoPolyGon.add(polygon!!)
                    }
                }

                MapProvider.MAP_PROVIDER_OSM -> {
                    if (geoType == 1) {
                        //                Circle
                        val circle = org.osmdroid.views.overlay.Polygon()
                        // The circle is built as a polygon from Polygon.pointsAsCircle around the
                        // centre, with the radius in metres.
                        circle.setPoints(
                            Polygon.pointsAsCircle(
                                GeoPoint(
                                    geofencePoints!![0].latitude,
                                    geofencePoints[0].longitude
                                ), radiusKm * 1000
                            )
                        )
                        circle.outlinePaint.strokeWidth = 5f
                        circle.outlinePaint.color = Color.parseColor(strokeColor)
                        circle.fillPaint.color = Color.parseColor(fillColor)
                        // Inserted at overlay index 2 like addPolyLine's lines. OSM circles get a
                        // 5 px outline, while OSM squares and polygons get 3 px.
                        mOsmMap.overlayManager?.add(2, circle)
                        alGeoCircleOsm.add(circle)
                    } else if (geoType == 2) {
                        //              Square
                        if (geofencePoints != null) {
                            if (geofencePoints.size > 3) {

                                val points = ArrayList<GeoPoint>()
                                for (g in geofencePoints) {
                                    points.add(GeoPoint(g.latitude, g.longitude))
                                }
                                val polygon = org.osmdroid.views.overlay.Polygon()
                                polygon.setPoints(points)
                                polygon.outlinePaint.color = Color.parseColor(strokeColor)
                                polygon.outlinePaint.strokeWidth = 3f
                                polygon.fillPaint.color = Color.parseColor(fillColor)
                                mOsmMap.overlayManager?.add(2, polygon)
                                alGeoSquareOsm.add(polygon)
                            }
                        }
                    } else if (geoType == 3) {
                        //             Polygon
                        val points = ArrayList<GeoPoint>()
                        for (g in geofencePoints!!) {
                            points.add(GeoPoint(g.latitude, g.longitude))
                        }
                        val polygon = org.osmdroid.views.overlay.Polygon()
                        polygon.setPoints(points)
                        polygon.outlinePaint.color = Color.parseColor(strokeColor)
                        polygon.outlinePaint.strokeWidth = 3f
                        polygon.fillPaint.color = Color.parseColor(fillColor)
                        mOsmMap.overlayManager?.add(2, polygon)
                        alGeoPolyGonOsm.add(polygon)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
    * To Show or hide existing geofence
    * @param isGeofenceShow == true show geofence
    * */
    fun showHideGeoFence(isGeofenceShow: Boolean) {
        // Toggles only the shapes recorded for the current provider. The shapes are kept, so
        // hiding and showing again reuses them.
        try {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    for (circle in alGeoCircle) {
                        circle.isVisible = isGeofenceShow
                    }
                    for (polygon in alGeoSquare) {
                        polygon.isVisible = isGeofenceShow
                    }
                    for (polygon in alGeoPolyGon) {
                        polygon.isVisible = isGeofenceShow
                    }
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    for (circle in alGeoCircleOsm) {
                        circle.setVisible(isGeofenceShow)
                    }
                    for (polygon in alGeoSquareOsm) {
                        polygon.setVisible(isGeofenceShow)
                    }
                    for (polygon in alGeoPolyGonOsm) {
                        polygon.setVisible(isGeofenceShow)
                    }


                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
    * To clear geofence
    * */
    fun clearGeofence() {
        // Takes the recorded OSM shapes off the map, but the lists keep them. On Google this
        // method removes nothing.
        try {
            when (VTSApplication.instance.mapProvider) {

                MapProvider.MAP_PROVIDER_OSM -> {
                    mOsmMap.overlayManager.removeAll(alGeoCircleOsm)
                    mOsmMap.overlayManager.removeAll(alGeoSquareOsm)
                    mOsmMap.overlayManager.removeAll(alGeoPolyGonOsm)
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws a two-point segment and returns it. On OSM it goes in at overlay index 1, which needs
     * at least one overlay already in the list, such as the MapEventsOverlay.
     */
    override fun addPolyLine(
        prevLatLag: LatLng,
        nextLatLag: LatLng,
        color: Int,
        width: Int
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                return mGoogleMap?.addPolyline(
                    PolylineOptions().add(prevLatLag, nextLatLag)
                        .width(width.toFloat()).color(color)
                )!!
            }
            else -> {
                val line = org.osmdroid.views.overlay.Polyline()
                line.outlinePaint.color = color
                line.outlinePaint.strokeWidth = width.toFloat()
                line.addPoint(GeoPoint(prevLatLag.latitude, prevLatLag.longitude))
                line.addPoint(GeoPoint(nextLatLag.latitude, nextLatLag.longitude))
                mOsmMap.overlayManager?.add(1, line)
                return line
            }
        }
    }


    /**
     * Google needs a non-null Polyline. On OSM the cast throws if the argument is null or not an
     * osmdroid Polyline.
     */
    override fun removePolyline(polyline: Any?) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polyline!! as Polyline).remove()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlayManager.remove(polyline as org.osmdroid.views.overlay.Polyline)
            }
        }
    }

    /**
     * Removes every listed overlay from the OSM map at once; does nothing on Google.
     */
    fun removeAllOsmPolyline(polyLines: ArrayList<Any>) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.overlayManager.removeAll(polyLines)
            }
            else -> {}
        }
    }

    /**
     * The polyline must be non-null and of the current provider's type.
     */
    override fun isVisiblePolyline(polyline: Any?, isVisible: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                (polyline!! as Polyline).isVisible = isVisible
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                (polyline!! as org.osmdroid.views.overlay.Polyline).setVisible(isVisible)
            }
        }
    }

    /**
     * Recentres on the point at the current zoom. Google reads the zoom from the camera. OSM moves
     * to the centre adjusted by tooltipHeight, so the point lands in the middle of the area above
     * the bottom padding.
     */
    override fun moveCameraWithObject(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.let {
                    it.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            it.cameraPosition?.zoom!!
                        )
                    )
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    adjustCentreByPadding(latLng.latitude, latLng.longitude, false, tooltipHeight),
                    mOsmMap.zoomLevelDouble, 0
                )
            }
        }
    }

    /**
     * Like moveCameraWithObject, but at zoom 15.6. The OSM branch applies the tooltipHeight
     * offset, unlike the (lat, lng) overload.
     */
    override fun moveCameraWithZoom(latLng: LatLng) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        15.6f
                    )
                )
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    adjustCentreByPadding(latLng.latitude, latLng.longitude, false, tooltipHeight), 15.6,
                    0
                )
            }
        }
    }

    /**
     * Takes the zoom as a parameter, defaulting to 15.6. Unlike the override above, it moves OSM
     * to the exact point with no tooltipHeight offset. The location code passes getZoomLevel() so
     * the zoom stays as it is.
     */
    fun moveCameraWithZoom(latLng: LatLng, zoom: Float = 15.6f) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        zoom
                    )
                )
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude), zoom.toDouble(),
                    0
                )
            }
        }
    }

    /**
     * Google always zooms to 15.6 here, whatever the zoom argument, and its callback does nothing.
     * OSM uses the zoom argument, so the two providers can end at different zoom levels.
     */
    override fun animateCameraWithZoom(latLng: LatLng, zoom: Double) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        latLng,
                        15.6f
                    ), object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                        }

                        override fun onCancel() {
                        }
                    }
                )
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    GeoPoint(latLng.latitude, latLng.longitude), zoom,
                    0
                )
            }
        }
    }

    /**
     * Animates to the point at the current zoom and clears isAnimate while the Google animation
     * runs. On OSM the animation lasts 1000 ms, but isAnimate returns to true as soon as it
     * starts.
     */
    override fun animateCameraWithObject(latLng: LatLng) {
        isAnimate = false
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.let {
                    it.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            it.cameraPosition?.zoom!!
                        ), object : GoogleMap.CancelableCallback {
                            override fun onFinish() {
                                isAnimate = true
                            }

                            override fun onCancel() {
                                isAnimate = true
                            }
                        }
                    )
                }
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller?.animateTo(
                    adjustCentreByPadding(latLng.latitude, latLng.longitude, false, tooltipHeight),
                    mOsmMap.zoomLevelDouble, 1000
                )
                isAnimate = true
            }

        }
    }

    /**
     * On Google, animates centre, zoom and bearing together. The bearing is angle only when
     * Utility.isTraking24comApp() is true, and 0 otherwise. Angle 135 gives bearing 135 in the
     * first case and 0 in the second.
     */
    fun animateCameraWithCameraPosition(
        position: LatLng, angle: Float,
        zoom: Float = 15.6f
    ) {
        isAnimate = false
        val rotate = if (Utility.isTraking24comApp()) angle else 0.0f
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val cp = CameraPosition.Builder().target(position).zoom(zoom).bearing(rotate).build()
                mGoogleMap?.animateCamera(
                    CameraUpdateFactory.newCameraPosition(cp),
                    object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            isAnimate = true
                        }

                        override fun onCancel() {
                            isAnimate = true
                        }
                    }
                )
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                // OSM keeps its current zoom level here rather than using the zoom argument. A
                // duration of 0 jumps immediately. The map turns first, so the centre keeps the
                // point above the sheet along the new bearing.
                mOsmMap.mapOrientation = rotate
                mOsmMap.controller?.animateTo(
                    adjustCentreByPadding(position.latitude, position.longitude, false, tooltipHeight),
                    mOsmMap.zoomLevelDouble, 0, rotate, false
                )
                // The OSM jump is immediate, so following may go on at once (as in
                // animateCameraWithObject). On Google it becomes true when the animation ends.
                isAnimate = true
            }

        }
    }

    /**
     * Unlike setMapPadding, the OSM branch pads the MapView itself and leaves tooltipHeight
     * unchanged.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.setPadding(left, top, right, bottom)
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.setPadding(left, top, right, bottom)
            }
        }
    }

    /**
     * Adds a playback stop marker. On Google the PlayStopItem becomes the marker tag, which
     * onMarkerClick reads back. On OSM a click listener captures the item, calls
     * onMarkerClickIntegration directly and consumes the click.
     */
    fun addMarkerPlayback(
        playStopItem: PlayStopItem,
        latLng: LatLng, bitmap: Bitmap, anchorX: Float, anchorY: Float, angle: Float
    ): Any {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                val marker = markerCollection.addMarker(
                    MarkerOptions()
                        .position(latLng).flat(true)
                        .rotation(angle).zIndex(2.0f)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .anchor(anchorX, anchorY)
                )
                marker?.tag = playStopItem
                return marker ?: Any()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val osMarker = org.osmdroid.views.overlay.Marker(mOsmMap)
                osMarker.position = GeoPoint(latLng.latitude, latLng.longitude)
                osMarker.icon = BitmapDrawable(resources, bitmap)
                // Unlike the other OSM markers here, this one is not flat.
                osMarker.isFlat = false
                osMarker.rotation = 360 - angle
                osMarker.infoWindow = null
                osMarker.setAnchor(anchorX, anchorY)

                osMarker.setOnMarkerClickListener { osMarker, mapView ->
                    onMarkerClickIntegration?.invoke(osMarker, playStopItem)
                    true
                }
                mOsmMap.overlays.add(osMarker)
                return osMarker
            }
            else -> {
                return Any()
            }
        }
    }

    /**
     * Zooms out to the provider's minimum: 3.0 on OSM, as set in onOsmMapReady, or the Google
     * map's own minimum.
     */
    fun setMinimumZoom() {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.let {
                    it.moveCamera(
                        CameraUpdateFactory.zoomTo(it.minZoomLevel)
                    )
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.controller.setZoom(mOsmMap.minZoomLevel)
            }
        }
    }

    /*
    * To Set Max Zoom
    * */
    fun setMaxZoom() {
        // OSM only: saves the zoom in currentZoom, then jumps to the maximum of 18.0.
        // setCurrentZoom restores it later.
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_OSM) {
            currentZoom = mOsmMap.zoomLevelDouble
            mOsmMap.controller.setZoom(mOsmMap.maxZoomLevel)
        }
    }

    /*
   * To Set Current Zoom
   * */
    fun setCurrentZoom() {
        // Restores currentZoom only when the map is above 16.0, which holds right after
        // setMaxZoom. At zoom 12, setMaxZoom saves 12 and goes to 18, and this returns to 12. At
        // zoom 14 without setMaxZoom, nothing changes.
        if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_OSM
            && mOsmMap.zoomLevelDouble > 16.0
        ) {
            currentZoom.let { mOsmMap.controller.setZoom(it) }
        }
    }

    /*
      * To enable disable cluster
      * */
    var osmClusterRender: OsmClusterRender? = null   //our cluster manager instance
    var isMarkerClick = false
    /**
     * Turns clustering on or off for the current provider. On OSM it sets the renderer radius to
     * 100 or 0, and onOsmMapReady must have created the renderer first.
     */
    fun showCluster(isShow: Boolean) {
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterRender?.setCluster(isShow)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                osmClusterRender!!.setRadius(if (isShow) 100 else 0)
            }
        }
    }

    /*
  * To check the map type and set the property
  * */
    fun setCheckMapType() {
        // On Google the map type is handed to Utility. On OSM the tiles are rebuilt: zoom goes to
        // maximum, the cache is cleared, a new tiles overlay replaces overlay 0, and the zoom is
        // restored.
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                Utility(this@BaseMapActivity).setCheckMapType(this@BaseMapActivity.mGoogleMap)
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                setMaxZoom()
                mOsmMap.tileProvider.clearTileCache()
                val mTileProviderBasic = MapTileProviderBasic(this)
                // This default stays when the stored data parses to null or its mapId is neither 3
                // nor 4. Gson returns null for null input, which skips the choice below.
                var tileSource: ITileSource? = MapTileSourceUtil.getWelratecTileSource()
                val mapTypeBean =
                    Gson().fromJson(helper.mapProviderData, MapTypeBean::class.java)
                mapTypeBean?.let {
                    when (it.mapId) {
                        3 -> tileSource = MapTileSourceUtil.getWelratecTileSource()
                        4 -> tileSource = MapTileSourceUtil.getHereMapTileSource(this)
                    }
                }
                mTileProviderBasic.setTileSource(tileSource)
                val mapTilesOverlay = TilesOverlay(mTileProviderBasic, this)
                // Whatever overlay sits at index 0 is replaced. The tiles overlay must stay first,
                // or a repeated call swaps out another overlay instead.
                if (mOsmMap.overlays.size > 0)
                    mOsmMap.overlays.removeAt(0)
                mOsmMap.overlays.add(0, mapTilesOverlay)
                setCurrentZoom()
            }
        }
    }

    /**
     * Google only: returns the visible region's bounds, and throws when the Google map is not
     * ready.
     */
    fun getScreenBound(): LatLngBounds {
        return mGoogleMap?.projection?.visibleRegion?.latLngBounds!!
    }

    /*
* To draw marker
* */
    fun addClusterItem(bound: LatLngBounds?, item: Any) {
        // On Google, only items inside bound are added, so items off screen stay out of the
        // cluster manager; bound must not be null. On OSM, every item gets a labelled marker added
        // to osmClusterRender, whatever the bound.
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                if (bound?.contains((item as MarkerItem).position)!!) {
                    clusterManager?.addItem(item as MarkerItem)
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                val markerItem = item as MarkerItem
                // Vehicle types for which Utility.isNeedAngleReset is true get angle 0; the rest
                // use the item's angle.
                val angle =
                    if (Utility.isNeedAngleReset(markerItem.vehicleType)) 0.0f else markerItem.angle
                val position = markerItem.position
                // The angle goes to the icon builder, and 360f is passed as the marker rotation.
                // That becomes 360 - 360 = 0 on OSM, so the marker itself is not turned.
                val osMarker =
                    addClusterMarker(
                        position, ImageHelper(this)
                            .getMarkerIconWithLabel(
                                markerItem.vehicleType,
                                markerItem.vehicleStatus, markerItem.vehicleNumber, angle
                            ), 0.5f, 1.0f, 360f, markerItem.vehicleId
                    )
                (osMarker as org.osmdroid.views.overlay.Marker).setOnMarkerClickListener { marker, mapView ->
                    onBaseMarkerClick?.invoke(item)
                    // Consumes the click after passing the original item to onBaseMarkerClick.
                    true
                }
                osmClusterRender?.add(osMarker)
            }
        }
    }

    /*
* To clear marker
* */
    fun clearClusterItem() {
        // Clears the items, then calls cluster() so the removed markers leave the map at once.
        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                clusterManager?.clearItems()
                clusterManager?.cluster()
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                // The OSM markers are removed from the overlays and from the renderer. Then the
                // renderer itself leaves the overlays and is replaced by a new, empty one.
                val map = mOsmMap
                map.overlays.removeAll(osmClusterRender!!.items)
                osmClusterRender!!.items.clear()
                map.overlays.remove(osmClusterRender)
                osmClusterRender = OsmClusterRender(this)
            }
        }
    }

    /**
     * Google needs the map ready, or the !! throws. Any other provider checks the OSM view's
     * current bounding box.
     */
    fun isLocationInScreen(latLng: LatLng): Boolean {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.projection?.visibleRegion?.latLngBounds?.contains(latLng)!!
            }
            else -> {
                mOsmMap.boundingBox.contains(GeoPoint(latLng.latitude, latLng.longitude))
            }
        }
    }

    /*
        * Common onMarkerClick
        * */
    private var iZIndex = 0
    /**
     * Only markers in markerCollection reach this method. A tag is cast to PlayStopItem and
     * forwarded, so a tag of another type throws. The zIndex rises above every marker clicked
     * before: the first click gives 1, the next 2. Returning false lets the map's default click
     * handling run too.
     */
    override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
        val item = marker.tag
        if (item != null)
            onMarkerClickIntegration?.invoke(marker, item as PlayStopItem)
        marker.zIndex = (++iZIndex).toFloat()
        return false
    }

    /**
     * Replaces the line's points in place; a null polyline is ignored. On OSM the GeoPoint list is
     * built with the same associateBy pattern as addPolyLine.
     */
    fun setPolyLinePoints(alData: ArrayList<LatLng>, polyline: Any?) {
        if (polyline != null) {
            when (VTSApplication.instance.mapProvider) {
                MapProvider.MAP_PROVIDER_GOOGLE -> {
                    (polyline as Polyline).points = alData
                }
                MapProvider.MAP_PROVIDER_OSM -> {
                    val points: ArrayList<GeoPoint> = ArrayList()
                    alData.associateBy {
                        points.add(
                            GeoPoint(
                                it.latitude,
                                it.longitude
                            )
                        )
                    }
                    (polyline as org.osmdroid.views.overlay.Polyline).setPoints(points)
                }
            }
        }
    }

    /**
     * Acts only on the Google map; on OSM mGoogleMap is null and nothing happens.
     */
    fun setTrafficEnabled(traffic: Boolean) {
        mGoogleMap?.isTrafficEnabled = traffic
    }

    /**
     * Starts or refreshes location delivery. The permission check and the my-location layer apply
     * only when mapServiceProvider is Google. A connected client is reconnected, so onConnected
     * runs again with the new isAnimateOnCurrentLocation; otherwise a new client is built and
     * connected.
     */
    fun getCurrentLocation(animateOnCurrentLocation: Boolean) {
        isAnimateOnCurrentLocation = animateOnCurrentLocation
        // Location handling checks mapServiceProvider, not mapProvider.
        if (VTSApplication.instance.mapServiceProvider == MapProvider.MAP_PROVIDER_GOOGLE) {
            // Returns when neither fine nor coarse location is granted, so no client is created.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return
            }
            mGoogleMap?.isMyLocationEnabled = true
            mGoogleMap?.uiSettings?.isMyLocationButtonEnabled = false
        }
        if (mGoogleApiClient != null && mGoogleApiClient!!.isConnected) {
            mGoogleApiClient!!.reconnect()
        } else {
            getGoogleApiClient()
        }
    }

    private fun getGoogleApiClient() {
        mGoogleApiClient = GoogleApiClient.Builder(this)
            .addApi(LocationServices.API)
            .addConnectionCallbacks(this)
            .build()
        mGoogleApiClient!!.connect()
    }

    override fun onConnected(bundle: Bundle?) {
        // A reconnect (getCurrentLocation again) replaces the callback: the previous one stops first.
        stopLocationUpdates()
        // Updates are requested every 1000 ms, never faster than 1000 ms, at balanced power
        // accuracy.
        mLocationRequest = LocationRequest()
        mLocationRequest.interval = 1000
        mLocationRequest.fastestInterval = 1000
        mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location = locationResult.lastLocation
                if (location != null) {
                    // When mapServiceProvider is Google, the location is used directly. On OSM it
                    // only triggers getOsmMyLocation, which takes its position from the GPS
                    // overlay.
                    when (VTSApplication.instance.mapServiceProvider) {
                        MapProvider.MAP_PROVIDER_GOOGLE -> {
                            val currentLocation = LatLng(location.latitude, location.longitude)
                            if (isAnimateOnCurrentLocation) {
                                // getZoomLevel keeps the current zoom, so following the user does
                                // not change the zoom.
                                moveCameraWithZoom(currentLocation, getZoomLevel())
                            }
                            getCurrentLocation?.invoke(currentLocation)
                        }
                        MapProvider.MAP_PROVIDER_OSM -> {
                            getOsmMyLocation()
                        }
                    }
                }
            }
        }
        // Updates start before the settings check, so they flow as soon as the device settings
        // allow.
        startLocationUpdates()
        // ask the user to turn on location settings when they are off
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
        builder.setAlwaysShow(true)
        val result =
            LocationServices.getSettingsClient(this)
                .checkLocationSettings(builder.build())
        result.addOnCompleteListener { task: Task<LocationSettingsResponse> ->
            try {
                // getResult rethrows a failed check as ApiException. Only RESOLUTION_REQUIRED is
                // handled, and other codes are dropped.
                task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        // A resolvable exception launches its resolution through
                        // resolutionForResult, whose callback is defined at the end of this class.
                        val resolvable = exception as? ResolvableApiException
                        resolvable?.resolution?.let {
                            resolutionForResult.launch(IntentSenderRequest.Builder(it).build())
                        } ?: resolutionForResult.launch(null)
                    } catch (e: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        }
    }

    override fun onConnectionSuspended(i: Int) {}
    /**
     * Restarts updates only while the client is connected. After the disconnect in onStop, updates
     * resume only when getCurrentLocation is called again.
     */
    override fun onResume() {
        super.onResume()
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient!!.isConnected) {
                startLocationUpdates()
            }
        }
    }

    /**
     * Updates stop whenever the activity is paused; the callback is kept for onResume.
     */
    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
    }

    override fun onStop() {
        super.onStop()
        mGoogleApiClient?.disconnect()
    }

    /**
     * Needs mLocationCallback from onConnected; without it, or without permission, nothing is
     * requested. Callbacks run on the main looper, so onLocationResult can move the camera
     * directly.
     */
    private fun startLocationUpdates() {
        // Trigger new location updates at interval
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val callback = mLocationCallback
        if (callback != null && fusedLocationClient != null) {
            fusedLocationClient!!.requestLocationUpdates(
                mLocationRequest, callback,
                android.os.Looper.getMainLooper())
        }
    }

    private fun stopLocationUpdates() {
        val callback = mLocationCallback
        if (callback != null && fusedLocationClient != null) {
            fusedLocationClient!!.removeLocationUpdates(callback)
        }
    }

    var isAnimateOnCurrentLocation = false
    /**
     * Bottom padding in px last given to setMapPadding on OSM. adjustCentreByPadding offsets OSM
     * camera moves by it, and 0 means no offset.
     */
    private var tooltipHeight: Int = 0
    /**
     * Created on the first OSM location request and reused afterwards.
     */
    private var myLocationOverlay: MyLocationNewOverlay? = null

    /**
     * Keeps a single copy of the my-location overlay on the OSM map: removing it before adding
     * prevents a second copy. Each call also queues another first-location report. The
     * runOnFirstFix runnable runs off the main thread, hence runOnUiThread before the camera moves
     * and getCurrentLocation is called.
     */
    private fun getOsmMyLocation() {
        if (myLocationOverlay == null) {
            myLocationOverlay = MyLocationNewOverlay(GpsMyLocationProvider(this), mOsmMap).apply { enableMyLocation() }
        }
        myLocationOverlay?.let { mOsmMap.overlayManager.remove(it) }

        myLocationOverlay?.let { mOsmMap.overlayManager.add(it) }
        myLocationOverlay?.runOnFirstFix {
            runOnUiThread {

                val currentLocation = LatLng(
                    myLocationOverlay?.myLocation?.latitude!!,
                    myLocationOverlay?.myLocation?.longitude!!
                )
                if (isAnimateOnCurrentLocation) {
                    moveCameraWithZoom(
                        currentLocation,
                        getZoomLevel()
                    )
                }
                getCurrentLocation?.invoke(currentLocation)
            }

        }
    }

    /**
     * Current zoom as a Float for either provider; on Google the map must be ready, or the !!
     * throws.
     */
    fun getZoomLevel(): Float {
        return when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                mGoogleMap?.cameraPosition?.zoom!!
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                mOsmMap.zoomLevelDouble.toFloat()
            }
        }
    }

    /**
     * Id of the container view where initializeMap places the map fragment.
     */
    protected abstract fun getMapLayoutResId(): Int
    /**
     * Called once the chosen map is ready and its listeners are in place; drawing may start from
     * here.
     */
    abstract fun onBaseMapReady()
    /**
     * Registered as a property initializer, that is while the activity is being constructed, which
     * is early enough for the Activity Result API. When the user accepts the settings change,
     * location is requested again through the path for mapServiceProvider. A cancelled dialog does
     * nothing.
     */
    private val resolutionForResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                ((this) as? SingleVehicleActivity)?.isLocateMeEnabled = true
                when (VTSApplication.instance.mapServiceProvider) {
                    MapProvider.MAP_PROVIDER_GOOGLE -> {
                        getCurrentLocation(isAnimateOnCurrentLocation)
                    }
                    MapProvider.MAP_PROVIDER_OSM -> {
                        getOsmMyLocation()
                    }
                }

            }
        }

    /**
     * Unregisters the settings launcher when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        resolutionForResult.unregister()
    }
}
