/*
 * Shows a selected vehicle on the map, draws a search circle around it and lists points of
 * interest of a chosen category within that radius, then draws a driving route from the vehicle to
 * any tapped point. The vehicle arrives as a TooltipItem in the arguments. Map readiness triggers
 * a chain: clear state, draw the circle, load POI types, pick the first type, then fetch nearby
 * POIs. Results become cluster items, and a tap fetches a route from Google Directions or a
 * "route/v1" JSON service, depending on the app's map provider. Markers, circles, polylines and
 * the path table are shared state that each step clears or trims before redrawing.
 */
package welratec.flion.ui.findnearby

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.CookieManager
import java.util.ArrayList
import java.util.Hashtable
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import welratec.flion.BuildConfig
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.FragmentFindNearByBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapProvider
import welratec.flion.extra.VTSApplication
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.FindNearByAddress
import welratec.flion.models.PoiFindNearByItem
import welratec.flion.models.SpinnerItem
import welratec.flion.models.TooltipItem
import welratec.flion.models.WayPointItem
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.VtsService
import welratec.flion.widget.SingleSelectionDialog
import welratec.flion.widget.basemap.BaseMapFragment
import welratec.flion.widget.basemap.inter.MarkerItem

class FindNearByFragment :
    BaseMapFragment<FragmentFindNearByBinding>(FragmentFindNearByBinding::inflate) {

    /**
     * Maps a destination key "lat,lon" to the polyline drawn to it, so a new POI result can drop
     * routes whose destination vanished. Example: a route to 12.5,77.25 is stored under
     * "12.5,77.25".
     */
    private val htPath = Hashtable<String, Any>()
    /**
     * Search radius in kilometres, taken from the seek bar. Slider changes clamp it to at least 1,
     * and 0 means nothing is searched.
     */
    private var iRadius = 0
    /**
     * Vehicle position used as route origin and circle centre. With no argument it becomes (0,0),
     * and every "latitude != 0.0" check treats that as no vehicle.
     */
    private var latLngSource: LatLng? = null

    /**
     * Last POI list received. placeMarkerOnVisibleRegion clears isZoom when this list is empty.
     */
    private val alLiveTrackData = ArrayList<MarkerItem>()
    /**
     * Copy of the POI list that placeMarkerOnVisibleRegion turns into cluster items.
     */
    private val alDynamicAddData = ArrayList<MarkerItem>()
    /**
     * Labelled destination markers from drawPath, removed before each new route request and on
     * every clear.
     */
    private val alMarker = ArrayList<Any>()
    /**
     * Radius circles from drawCircleOnMap, so each redraw can remove the previous circle first.
     */
    private val alCircle = ArrayList<Any>()

    /**
     * Every route polyline drawn, including ones no longer keyed in htPath, so removeMapPolyline
     * can wipe them all.
     */
    private val alPolyline = ArrayList<Any>()
    var poiTypeDialog: SingleSelectionDialog? = null
    /**
     * Category id sent as category_id. It defaults to the first loaded type and changes when the
     * dialog is applied.
     */
    var poiTypeId = 0
    private var vehicleId = 0
    /**
     * Routing client, built lazily on first use and reused afterwards.
     */
    private var retrofit: Retrofit? = null
    private var isZoom = false
    /**
     * Vehicle id of the tapped item. Cluster items with this id are skipped so only its labelled
     * marker shows.
     */
    private var selectedPoiVehicleId = 0
    /**
     * Vehicle from the arguments. getFindNearByPOI does nothing while this is null.
     */
    private var selectedVehicleData: TooltipItem? = null

    override fun getMapLayoutResId(): Int = R.id.mapContainer

    /**
     * Seeds the radius label from the slider's starting progress and builds the POI type dialog.
     * Applying a type resets everything, including routes, then redraws the circle and refetches
     * POIs for the new category.
     */
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        initializeMap()

        iRadius = binding.layFindNearBy.sbRadius.progress
        binding.layFindNearBy.tvRadius.text = "$iRadius Km"

        poiTypeDialog =
            SingleSelectionDialog(requireActivity(), R.style.FullScreenDialogFilter).apply {
                setTitle(getString(R.string.near_by_poi_type))
                setClickIntegration(object : DialogSelectionIntegration {
                    override fun onApplyClick(checkId: String, checkName: String) {
                        binding.layFindNearBy.tvPoiType.text = checkName
                        poiTypeId = checkId.toInt()
                        clearAllData(true)
                        drawCircleOnMap()
                        getFindNearByPOI()
                    }
                })
            }

        binding.layFindNearBy.tvPoiType.setOnClickListener {
            // The dialog opens only once getPOIType has filled its adapter with at least one type.
            if (poiTypeDialog?.adapter?.all?.size!! > 0)
                poiTypeDialog?.show()
        }

    }

    /**
     * Registers the tap handler, restores any already loaded POIs, reads the vehicle from the
     * arguments and wires the radius slider.
     */
    override fun onBaseMapReady() {
        setOnBaseMarkerClick { clusterItem ->
            val model = clusterItem as MarkerItem
            // A tapped vehicle is only marked as selected when a real source and radius exist. Any
            // other item is always marked, which hides it from the cluster in favour of its
            // labelled marker.
            if (model.type == Constants.TYPE_VEHICLE) {
                if (latLngSource!!.latitude != 0.0 && iRadius > 0) {
                    selectedPoiVehicleId = model.vehicleId
                }
            } else
                selectedPoiVehicleId = model.vehicleId

            // Old labelled markers go before the request, so only one labelled destination shows
            // at a time, while earlier polylines remain.
            removeMapMarker()

            getPathDataFromTwoPoints(clusterItem,latLngSource!!)
        }

        // When the map is recreated with POIs still held, they are placed again without a new
        // request.
        if (alLiveTrackData.size > 0 && latLngSource!!.latitude != 0.0 && iRadius > 0)
            placeMarkerOnVisibleRegion()
        // From API 33 the class-checked getSerializable overload is used. Older versions use the
        // untyped call with a safe cast.
        val toolTipItem: TooltipItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arguments?.getSerializable(
                "toolTipModel",
                TooltipItem::class.java
            )
        else
            arguments?.getSerializable("toolTipModel") as? TooltipItem
        selectedVehicleData = toolTipItem
        toolTipItem?.let {
            latLngSource = toolTipItem.position
            vehicleId = toolTipItem.vehicleId
            // Posted to the container so the marker, circle and camera work run on the main thread
            // after the current layout pass.
            binding.layFindNearBy.containerFindNearBy.post {
                addMarker(
                    LatLng(toolTipItem.lat, toolTipItem.lon),
                    ImageHelper(requireActivity()).getMapVehicleImage(
                        toolTipItem.vehicleType,
                        toolTipItem.vehicleStatus
                    ), 0.5f, 0.5f, toolTipItem.angle!!.toFloat()
                )
                // A first load clears paths too. getNearestMapData(true) then goes through
                // getPOIType, which fetches POIs after choosing the default type.
                clearAllData(true)
                if (latLngSource!!.latitude != 0.0 && iRadius > 0) {
                    drawCircleOnMap()
                    getNearestMapData(true)
                }
            }
        }?:run{
            // Without a vehicle, the (0,0) source blocks the circle, the fetches and any later
            // slider-driven search.
            latLngSource = LatLng(0.0, 0.0)
        }

        binding.layFindNearBy.sbRadius.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar, progress: Int, b: Boolean) {
                if (isInternetAvailable()) {
                    // Online, progress is clamped to a minimum of 1 km. Offline, the slider is
                    // pushed back to the last radius so it appears not to move.
                    iRadius = if (progress < 1) 1 else progress
                    binding.layFindNearBy.tvRadius.text = "$iRadius Km"
                    binding.layFindNearBy.sbRadius.progress = iRadius
                } else {
                    binding.layFindNearBy.sbRadius.progress = iRadius
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar) {}
            // On release, markers, circles and clusters are cleared but routes are kept (false).
            // The next setPoiOnMap drops only routes whose destination is missing from the new
            // result.
            override fun onStopTrackingTouch(p0: SeekBar) {
                clearAllData(false)
                if (latLngSource!!.latitude != 0.0 && iRadius > 0) {
                    drawCircleOnMap()
                    getNearestMapData(false)
                }
            }

        })

    }

    /**
     * Requests a driving route from sourceLatLng to the tapped item and hands points, distance and
     * duration to drawPath. The request format depends on the configured map provider, and
     * failures show a toast.
     */
    private fun getPathDataFromTwoPoints(
        model: MarkerItem,
        sourceLatLng: LatLng
    ) {
        showLoading()
        when (VTSApplication.getInstance().mapServiceProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                // Google Directions takes origin and destination as "lat,lon" text, for example
                // "12.9,77.6".
                val strStartLatLng =
                    sourceLatLng.latitude.toString() + "," + sourceLatLng.longitude.toString()
                val strEndLatLng =
                    model.position.latitude.toString() + "," + model.position.longitude.toString()
                getRoutingRetrofit()!!.create(VtsService::class.java)
                    .getWayPoint(
                        strStartLatLng,
                        strEndLatLng,
                        "true",
                        "driving",
                        "true",
                        getUtility().getPlaceApiKey()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<WayPointItem> {
                        override fun onSubscribe(d: Disposable) {}

                        @SuppressLint("DefaultLocale")
                        override fun onNext(response: WayPointItem) {
                            hideLoading()
                            // Distance and duration text come from the first leg of the first
                            // route. The decoded overview polyline gets the tapped position
                            // appended so the line ends exactly on the marker.
                            if (response.routes != null && response.routes.size > 0) {
                                val distance =
                                    response.routes[0].legs[0].distance.text
                                val duration =
                                    response.routes[0].legs[0].duration.text
                                val routePoints = PolyUtil.decode(response.routes[0].overviewPolyline.points)
                                routePoints.add(model.position)

                                val alLatLng = ArrayList<LatLng>()
                                for (item in routePoints) {
                                    alLatLng.add(item)
                                }
                                drawPath(
                                    alLatLng,
                                    distance,
                                    duration,
                                    model
                                )
                            } else {
                                // With no routes, the service's own error message is shown.
                                makeToast(response.errorMessage)
                            }
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            e.message?.let { makeToast(it) }
                        }

                        override fun onComplete() {
                        }
                    })
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                getRoutingRetrofit()!!.create(VtsService::class.java)
                    .getWayPointNew(sourceLatLng.longitude,sourceLatLng.latitude,model.position.longitude,model.position.latitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {
                        override fun onSubscribe(d: Disposable) {}

                        @SuppressLint("DefaultLocale")
                        override fun onNext(response: JsonObject) {
                            hideLoading()
                            // Coordinates come back as (lat, lon) pairs from extractRouteInfo and
                            // are turned into LatLng in that order.
                            val extract = extractRouteInfo(response)
                            val alLatLng = ArrayList<LatLng>()
                            for (item in extract.coordinates) {
                                alLatLng.add(LatLng(item.first, item.second))
                            }
                            drawPath(
                                alLatLng,
                                extract.distance,
                                extract.duration,
                                model
                            )
                        }

                        override fun onError(e: Throwable) {
                            hideLoading()
                            e.message?.let { makeToast(it) }
                        }

                        override fun onComplete() {
                        }

                    })
            }
        }
    }

    /**
     * Parsed route. Coordinates are (lat, lon), distance is kilometres with two decimals and
     * duration is whole minutes. Either text stays empty when the response lacks it.
     */
    data class RouteInfo(
        val coordinates: List<Pair<Double, Double>>,
        val distance: String,
        val duration: String
    )
    /**
     * Picks the base path for the active provider. The when has no else branch, so every
     * MapProvider value must be covered.
     */
    private fun getRoutingRetrofit(): Retrofit? {
        val baseUrl = when (VTSApplication.getInstance().mapServiceProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                BuildConfig.ROUTING_URL + "maps/api/directions/"
            }

            MapProvider.MAP_PROVIDER_OSM -> {
                BuildConfig.ROUTING_URL + "route/v1/"
            }
        }
        /**
         * The client is built only once, with the base URL of the provider active at that first
         * call, 60-second timeouts, an in-memory cookie jar, lenient Gson and RxJava2 adapters.
         */
        if (retrofit == null) {
            val httpClient = OkHttpClient.Builder()

            val cookieManager = CookieManager()
            httpClient.readTimeout(60, TimeUnit.SECONDS)
            httpClient.connectTimeout(60, TimeUnit.SECONDS)
            httpClient.cookieJar(JavaNetCookieJar(cookieManager))

            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder()
                            .setLenient().create()
                    )
                )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build()
        }

        return retrofit
    }

    /**
     * Draws one route in a random colour, records it under its destination key and adds a labelled
     * marker. It then rebuilds the clusters without the selected item and fits the camera to the
     * route with 150 px padding.
     */
    @SuppressLint("DefaultLocale")
    fun drawPath(
        alLatLng: ArrayList<LatLng>,
        distance: String,
        minutes: String,
        model: MarkerItem
    ) {
        try {
            val rnd = Random()
            // Each RGB channel is drawn from 0 to 199, so routes never get very light colours.
            val color = Color.argb(
                255, rnd.nextInt(200),
                rnd.nextInt(200), rnd.nextInt(200)
            )
            val polyline = addPolyLine(color, 5, alLatLng)
            alPolyline.add(polyline)
            val pathKey = "${model.position.latitude},${model.position.longitude}"
            htPath[pathKey] = polyline

            // For example, vehicle "AB12", distance "3.46" and minutes "12" give "AB12 - 3.46 Km /
            // 12 " followed by the mins_away string.
            val labelText =
                "${model.vehicleNumber} - $distance Km / $minutes ${getString(R.string.mins_away)}"
            addMarker(
                model.position,
                ImageHelper(requireActivity()).getFindNearByMarkerWithLabel(labelText, model),
                0.5f,
                0.5f,
                0f
            )?.let {
                alMarker.add(it)
            }
            placeMarkerOnVisibleRegion()
            boundCamera(150, alLatLng, true)
        } catch (e: Exception) {
            Log.e("Json exception", e.message, e)
        }
    }

    /**
     * Loads the POI categories for the current user and project. The first category becomes the
     * label, the dialog's preselected item and poiTypeId, and then POIs are fetched. An empty list
     * changes nothing and triggers no POI request.
     */
    private fun getPOIType() {
        if (isInternetAvailable()) {
            showLoading()
            getRemote().getPOIType(
                BaseParameter.getJsonProperty(
                    Pair("user_id", getHelper().userId),
                    Pair("project_id", getHelper().selectedProjectId),
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<PoiFindNearByItem>>>(this) {
                    override fun onSuccess(data: ApiResponse<ArrayList<PoiFindNearByItem>>) {
                        hideLoading()
                        val alPOI: ArrayList<SpinnerItem> = ArrayList<SpinnerItem>()
                        if (!data.data.isNullOrEmpty()) {
                            for (item in data.data!!) {
                                alPOI.add(
                                    SpinnerItem(
                                        item.poiCategoryId.toString(),
                                        item.poiName
                                    )
                                )
                            }
                            binding.layFindNearBy.tvPoiType.text = alPOI[0].spinnerText
                            poiTypeDialog?.addData(alPOI, alPOI[0].spinnerId)
                            poiTypeId = alPOI[0].spinnerId.toInt()
                            getFindNearByPOI()
                        }
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Posts the project, user, slider range in km, the selected vehicle's lat/lon and the
     * category. A non-empty result goes to setPoiOnMap, an empty one removes all route polylines,
     * and a null payload is ignored.
     */
    @SuppressLint("DefaultLocale")
    internal fun getFindNearByPOI() {
        selectedVehicleData?.let { selectedVehicleData ->
            if (isInternetAvailable()) {
                showLoading()
                getRemote().getFindNearByPOI(
                    BaseParameter.getJsonProperty(
                        Pair("project_id", getHelper().selectedProjectId),
                        Pair("user_id", getHelper().userId),
                        Pair("range", binding.layFindNearBy.sbRadius.progress),
                        Pair("latitude", selectedVehicleData.lat),
                        Pair("longitude", selectedVehicleData.lon),
                        Pair("category_id", poiTypeId),
                    )
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :
                        BaseObserver<ApiResponse<ArrayList<FindNearByAddress>>>(this@FindNearByFragment) {
                        override fun onSuccess(data: ApiResponse<ArrayList<FindNearByAddress>>) {
                            hideLoading()
                            data.data?.let { findNearByAddressList->
                                if (findNearByAddressList.size > 0) {
                                    setPoiOnMap(findNearByAddressList)
                                } else {
                                    removeMapPolyline()
                                }
                            }
                        }
                    })
            } else {
                openSettingDialog()
            }
        }
    }

    /**
     * Replaces the displayed POIs with a new result. While routes exist, the selected id resets to
     * 0, so no item stays hidden from the cluster.
     */
    internal fun setPoiOnMap(alPoi: ArrayList<FindNearByAddress>) {
        if (htPath.size > 0) {
            selectedPoiVehicleId = 0
        }
        // Routes to destinations missing from this result are removed before the lists are
        // refilled.
        removePoiPolyline(alPoi)

        alLiveTrackData.clear()
        // Adding into a MarkerItem list relies on FindNearByAddress being a MarkerItem.
        alLiveTrackData.addAll(alPoi)

        if (alLiveTrackData.size > 0) {
            alDynamicAddData.clear()
            alDynamicAddData.addAll(alLiveTrackData)
            placeMarkerOnVisibleRegion()
        } else {
            clearFindNearByCluster()
        }
    }

    /**
     * Removes each tracked label marker, then empties the list so a repeated call does nothing.
     */
    private fun removeMapMarker() {
        for (item in alMarker) {
            removeMarker(item)
        }
        alMarker.clear()
    }

    /**
     * Same pattern for radius circles.
     */
    private fun removeMapCircle() {
        for (item in alCircle) {
            removeCircle(item)
        }
        alCircle.clear()
    }

    /**
     * Removes every drawn polyline but leaves htPath entries in place.
     */
    internal fun removeMapPolyline() {
        for (item in alPolyline) {
            removePolyline(item)
        }
        alPolyline.clear()
    }

    /**
     * Keeps only routes whose key matches some POI's "lat,lon". The key text must be built exactly
     * as in drawPath or every route is dropped.
     */
    private fun removePoiPolyline(alPOI: ArrayList<FindNearByAddress>) {
        val iterator: MutableIterator<Map.Entry<String, Any>> = htPath.entries.iterator()
        while (iterator.hasNext()) {
            var isFound = false
            val entry: Map.Entry<String, Any> = iterator.next()
            for (item in alPOI) {
                if ("${item.lat},${item.lon}" == entry.key) {
                    isFound = true
                    break
                }
            }
            if (!isFound) {
                removePolyline(entry.value)
                // Removal goes through the iterator, so the table can shrink while being walked.
                iterator.remove()
            }
        }
    }

    /**
     * Rebuilds the cluster from alDynamicAddData. The Google branch stops grouping markers above
     * zoom 14.6. Without a cluster manager, the OSM map view gets the cluster overlay, honours the
     * user's cluster setting and is redrawn.
     */
    private fun placeMarkerOnVisibleRegion() {
        try {

            clearFindNearByCluster()

            // Items matching selectedPoiVehicleId (the tapped POI, drawn with its label) are left out.
            for (item in alDynamicAddData) {
                if (item.vehicleId != selectedPoiVehicleId) {
                    addClusterItem(item)
                }
            }

            if (getClusterManager() != null) {
                if (getZoomLevel() > 14.6) {
                    getClusterRender()?.setCluster(false)
                } else {
                    getClusterRender()?.setCluster(true)
                }
                getClusterManager()?.cluster()

            } else {
                getMapView().also { mapView ->
                    mapView.overlays.add(getOsmClusterRender())

                    showCluster(getHelper().isCluster())
                    getOsmClusterRender()?.clusterer(mapView)
                    mapView.invalidate()

                }
            }

            if (alLiveTrackData.size == 0)
                isZoom = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the search circle and frames the camera on the square that encloses it.
     */
    private fun drawCircleOnMap() {
        val range = iRadius * 1000
        try {
            alCircle.add(
                drawFindNearByCircle(
                    latLngSource, iRadius.toDouble(), Color.RED,
                    ContextCompat.getColor(requireActivity(), R.color.colorFindNearByGeofence)
                )
            )
            // A corner of a square with half-side r lies r·√2 from the centre. Example: 5 km gives
            // range 5000 m and about 7071 m offsets to the south-west (225°) and north-east (45°),
            // a box 10 km wide.
            val finalRange = sqrt(2.0) * range
            val bottomLeft = SphericalUtil.computeOffset(
                latLngSource,
                finalRange,
                225.0
            )
            val topRight = SphericalUtil.computeOffset(
                latLngSource,
                sqrt(2.0) * range,
                45.0
            )
            val alLatLng: ArrayList<LatLng> = ArrayList<LatLng>()
            alLatLng.add(bottomLeft)
            alLatLng.add(topRight)
            boundCamera(
                150,
                alLatLng,
                true
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Radius 0 only clears clusters. A first call loads categories, which then chain into the POI
     * fetch, while later calls fetch POIs directly. Offline, a toast is shown.
     */
    private fun getNearestMapData(isCalledFirstTime: Boolean) {
        if (iRadius == 0) {
            clearMapData()
        } else {
            if (isInternetAvailable()) {
                if (isCalledFirstTime)
                    getPOIType()
                else
                    getFindNearByPOI()
            } else {
                makeToast(getString(R.string.no_internet))
            }

        }
    }

    /**
     * True also discards routes, as on first load or a type change. False keeps them for a radius
     * change, where setPoiOnMap trims them later.
     */
    private fun clearAllData(isClearPath: Boolean) {
        removeMapMarker()
        removeMapCircle()
        if (isClearPath) {
            htPath.clear()
            removeMapPolyline()
        }
        clearClusterItem()
        alLiveTrackData.clear()
        alDynamicAddData.clear()
    }

    private fun clearMapData() {
        clearFindNearByCluster()
    }
    /**
     * Reads routes[0].legs[0].steps and collects each maneuver location, which the JSON stores as
     * [lon, lat]. The route line therefore joins turn points with straight segments.
     */
    fun extractRouteInfo(json: JsonObject): RouteInfo {
        val coordinates = mutableListOf<Pair<Double, Double>>()
        var distance = ""
        var duration = ""

        if (json.has("routes")) {
            val routes = json.getAsJsonArray("routes")
            if (!routes.isJsonNull && routes.size() > 0) {
                val firstRoute = routes[0].asJsonObject

                // Extract maneuver locations from the steps of the first leg
                if (firstRoute.has("legs")) {
                    val legs = firstRoute.getAsJsonArray("legs")
                    if (!legs.isJsonNull && legs.size() > 0) {
                        val firstLeg = legs[0].asJsonObject
                        val steps = firstLeg.getAsJsonArray("steps")
                        for (stepElement in steps) {
                            val step = stepElement.asJsonObject
                            if (step.has("maneuver")) {
                                val maneuver = step.getAsJsonObject("maneuver")
                                if (maneuver.has("location")) {
                                    val loc = maneuver.getAsJsonArray("location")
                                    val lat = loc[1].asDouble
                                    val lon = loc[0].asDouble
                                    coordinates.add(Pair(lat, lon))
                                }
                            }
                        }

                        // Route duration is in seconds, distance in metres
                        if (firstRoute.has("duration") && firstRoute.has("distance")) {
                            val timeSeconds = firstRoute.get("duration").asLong
                            val distanceMeters = firstRoute.get("distance").asFloat

                            // Metres become kilometres with two decimals, for example 3456 m gives
                            // "3.46", formatted in the default locale.
                            distance = String.format(
                                "%.2f",
                                (distanceMeters / 1000)
                            )

                            // Seconds are truncated to whole minutes, for example 754 s gives
                            // "12".
                            duration = (TimeUnit.SECONDS.toMinutes(timeSeconds)).toString()
                        }
                    }
                }
            }
        }

        return RouteInfo(coordinates, distance, duration)
    }


}
