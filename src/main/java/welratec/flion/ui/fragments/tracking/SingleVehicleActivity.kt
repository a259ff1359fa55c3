/*
 * Shows one vehicle on a map with a bottom sheet of its latest tooltip data, and moves its marker
 * smoothly along the track. Received points are buffered in alTooltipData. Each pair of
 * consecutive points is expanded into alSmoothLatLng, and an Rx interval steps through those
 * points: each step draws a segment, moves the marker and turns the camera, then the next pair is
 * loaded with a period taken from their timestamp difference. Following can be handed to or taken
 * back from the application's floating popup window. followStop and followStart reset or seed the
 * shared lists, indices and polylines. Location permission, the GPS settings check and overlay
 * permission are chained through Activity Result launchers.
 */
package welratec.flion.ui.fragments.tracking

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.maps.android.SphericalUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Hashtable
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.osmdroid.views.overlay.Marker
import welratec.flion.R
import welratec.flion.adapter.PortTooltipAdapter
import welratec.flion.databinding.ActivitySingleVehicleBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapProvider
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.GeofenceDataBean
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.TooltipItem
import welratec.flion.models.VehicleListItem
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.findnearby.FindNearByActivity
import welratec.flion.util.DialogUtil
import welratec.flion.viewmodel.GeofenceViewModel
import welratec.flion.viewmodel.TimerViewModel
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.CustomAlertDialogBuilder
import welratec.flion.widget.ImmobilizeDialog
import welratec.flion.widget.basemap.BaseMapActivity

class SingleVehicleActivity : BaseMapActivity<ActivitySingleVehicleBinding>(
    ActivitySingleVehicleBinding::inflate
), PopUpWindow.ClickIntegration {

    /**
     * instance is overwritten with each new activity in onCreate. Both intervals are in
     * milliseconds and are passed to TimerViewModel.startTimer as initial delay and period.
     */
    companion object {
        lateinit var instance: SingleVehicleActivity
        private const val INITIAL_DELAY_INTERVAL: Long = 0
        private const val TOOLTIP_DATA_INTERVAL: Long = 5000
            /**
             * Status text used for the marker icon during smooth movement. It is compared with
             * vehicleStatus case-sensitively in setUpForImmediateSmoothLiveTracking and
             * case-insensitively in setMarkerStatusChange.
             */
            const val RUNNING_OBJECT_STATUS = "RUNNING"
        /**
         * Colour and width shared by every segment, history and merged polyline, so the whole
         * track looks like one line.
         */
        const val POLYLINE_COLOR = Color.BLUE
        const val POLYLINE_WIDTH = 8
    }

    /**
     * Assigned in initializeTooltipSheet, which onCreate runs before init, so the tab listener,
     * followStart and onBackPressed can read it.
     */
    lateinit var bsTooltip: BottomSheetBehavior<ViewGroup>
    lateinit var mTooltipViewModel: TooltipViewModel
    private lateinit var mTimerViewModel: TimerViewModel
    /**
     * The alternating speed CountDownTimer. Null means none is running; startSpeedTimer creates
     * one only in that case.
     */
    private var timer: CountDownTimer? = null
    /**
     * Subscription of the current smooth-move interval, replaced in each onSubscribe.
     * stopSmoothTimer disposes it before a new segment starts.
     */
    private var disposableTimer: Disposable? = null
    /**
     * Interpolated points of the segment being animated. countSmooth is the index of the next
     * point to show, and the list is cleared once every point has been shown.
     */
    lateinit var alSmoothLatLng: ArrayList<LatLng>
    /**
     * Polyline of the history points drawn in followStart. The first smooth step that has two
     * points removes it and folds the track into mAllPolyLines.
     */
    private var historyPolyline: Any? = null
    /**
     * Typed as Any because the map provider may be Google or osmdroid. setMarkerStatusChange casts
     * it according to VTSApplication.instance.mapProvider.
     */
    var marker: Any? = null

    /**
     * Received tooltip points in arrival order. prevIndex and nextIndex name the pair currently
     * animated, and followStop clears the list.
     */
    lateinit var alTooltipData: ArrayList<TooltipItem>
    var isSmooth: Boolean = false
    var tooltipItem: TooltipItem? = null
    /**
     * The getCurrentLocation callback acts only while this is false; a map click sets it to false.
     */
    private var infoWindow: Boolean = false

    /**
     * Receive time of the newest buffered point, taken from lastLocation when seeding or from the
     * last history item in followStart.
     */
    var lastDataReceiveTimeMillis: Long = 0L


    /**
     * Text form of the vehicle id, compared case-insensitively with the popup window's vehicleId
     * to decide who follows the vehicle.
     */
    private var mVehicleId: String? = null
    /**
     * Start coordinates from the launching intent. redirectOnMap treats 0.0, 0.0 as having no
     * location.
     */
    var mLat = 0.0
    var mLon = 0.0

    lateinit var imageHelper: ImageHelper


    private var followWindowMenu: MenuItem? = null
    /**
     * Both tables are keyed by vehicleId. setAngleManually stores the last position and the last
     * usable heading in them, so a stationary report with angle 0 can reuse the previous heading.
     */
    private lateinit var htLastLatLng: Hashtable<Int, LatLng>
    private lateinit var htPrevAngle: Hashtable<Int, Int>
    /**
     * preLatLng and curLatLng are the endpoints of the segment drawn at each smooth step.
     * lastLatLngPoly is the end of the last segment drawn by addPolylineWithoutSmoothRide.
     */
    private var curLatLng: LatLng? = null
    private var preLatLng: LatLng? = null
    private var lastLatLngPoly: LatLng? = null

    /**
     * Previous and newest live positions, shifted one place by setUpForImmediateSmoothLiveTracking
     * on every update.
     */
    var preLiveLatLng: LatLng? = null
    var liveLatLng: LatLng? = null
    /**
     * Where the marker was last placed, by a smooth step or by addSingleMarker. Turning locate-me
     * off moves the camera back here.
     */
    var currentVehiclePosition: LatLng? = null
    /**
     * Indices into alTooltipData of the pair being animated; nextIndex is normally prevIndex + 1.
     * For example, five history items give prevIndex 4 and nextIndex 5.
     */
    var nextIndex = 0
    var prevIndex = 0

    var mVehicleType: String? = null

    /**
     * Heading in degrees from SphericalUtil.computeHeading, in the range -180 to 180. It keeps its
     * last value when two consecutive points are equal, so the marker does not snap to north.
     */
    private var smoothAngle = 0.0
    var isOpenFromWindow = false
    var countSmooth = 0
    /**
     * True when the stored port info is empty or holds only commas. For example, "" and ",," give
     * true, while "a," and ",a" give false. tooltipHeightChanges uses it to choose which port
     * panel adds to the peek height.
     */
    private var isNoPort = false
    /**
     * Ten dp converted to pixels, for example 30 px at a density of 3.0. It is added under the
     * port panel when computing the peek height.
     */
    private var peekHeightMargin = 0f

    /**
     * Position of the last selected tab, compared with the new one to choose the slide direction.
     */
    private var mPreviousTabPosition = 0
    /** Recomputes the peek height on each layout; added once, however often a tab or the configuration changes. */
    private val tooltipLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { tooltipHeightChanges() }

    /**
     * Same adapter class with layout 0 and layout 1. The sheet callback brings the horizontal list
     * to the front when collapsed and the vertical panel when expanded.
     */
    lateinit var portHorizontalAdapter: PortTooltipAdapter
    lateinit var portVerticalAdapter: PortTooltipAdapter
    /**
     * Every point drawn by smooth steps, capped at 3000 by dropping the oldest. mAllPolyLines is
     * rebuilt from this list.
     */
    internal var alPolyLinesLatLng: ArrayList<LatLng> = ArrayList()

    /**
     * Short two-point segments added one per smooth step. Once more than 50 exist,
     * addRemovePolyline merges them into mAllPolyLines.
     */
    var alPolyLine: ArrayList<Any> = ArrayList()
    private var mAllPolyLines: Any? = null
    /**
     * True while this screen draws the vehicle's track. followStop sets it false when the popup
     * window takes over.
     */
    var isFollow = true
    var isStop = true
    /**
     * Locate-me toggle state. The permission callback also reads it to choose between opening
     * navigation and fetching the current location.
     */
    private var isMyLocationClick = false
    var mSpeedUnit = "Km/h"
    /**
     * Read by getDistanceInKmOrMile to choose the unit.
     */
    var speedUnitWithoutSeparator = ""
    /**
     * Gate for the timer-driven fetch: the elapsed-time observer requests data only while it is
     * true and sets it false after each request.
     */
    var isRepeatApiCall = true
    private var sMap = ""

    /**
     * Order matters: peekHeightMargin must exist before initializeTooltipSheet computes the peek
     * height, and init must create mTimerViewModel before its LiveData is observed below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        bindToolBar()
        displayHomeButton()
        peekHeightMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            resources.displayMetrics
        )
        initializeTooltipSheet()
        init()

        // A null value is skipped. Resetting the value to null after handling means an old tick is
        // not handled again, for example when LiveData redelivers its last value to this observer.
        // When offline, the value is left as it is.
        mTimerViewModel.mElapsedTime.observe(this) { elapsedTime ->
            elapsedTime?.let {
                if (isInternetAvailable()) {
                    if (isRepeatApiCall) {
                        getToolTipData(mVehicleId)
                        isRepeatApiCall = false
                    }
                    mTimerViewModel.mElapsedTime.value = null
                }
            }
        }

        //timer for tooltip repeated api call
        mTimerViewModel.startTimer(
            INITIAL_DELAY_INTERVAL, TOOLTIP_DATA_INTERVAL
        )

        // Called by the base map code with a location. When the camera is meant to follow the
        // user, the locate-me button is marked active.
        getCurrentLocation = { currentLocation ->
            if (!infoWindow) {
                if (isAnimateOnCurrentLocation) {
                    isMyLocationClick = true
                    binding.btnLocateMeVehicle.setImageResource(R.drawable.ic_single_vehicle_location)
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the soft keyboard hidden each time the screen returns.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        initializeMap(false)

        // Both view models are scoped to this activity, so the same instances survive
        // configuration changes.
        mTooltipViewModel = ViewModelProvider(this)[TooltipViewModel::class.java]
        mTimerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]

        // The launching intent must carry a LiveTrackingModel under "openTooltipModel", or the
        // cast throws.
        intent?.let {
            isOpenFromWindow = intent.getBooleanExtra("openFromWindow", false)
            val item =
                intent.getSerializableExtra("openTooltipModel") as LiveTrackingModel
            mVehicleId = item.vehicleId.toString()
            title = item.vehicleNumber
            mVehicleType = item.vehicleType
            mLat = item.lat
            mLon = item.lon
            // Follow locally unless the popup already follows this vehicle. For example, if the
            // popup follows "12" and this is vehicle "12", isFollow is false; with no popup,
            // isFollow is true.
            isFollow =
                mVehicleId != null && !mVehicleId.equals(
                    VTSApplication.instance.popUpWindow?.vehicleId, true
                )
            item.vehicleNumber?.let { setToolbarTitle(it) }
        }

        imageHelper = ImageHelper(this)
        htLastLatLng = Hashtable()
        htPrevAngle = Hashtable()

        alTooltipData = ArrayList()
        alSmoothLatLng = ArrayList()
        portHorizontalAdapter = PortTooltipAdapter(this)
        portVerticalAdapter = PortTooltipAdapter(this)
        portHorizontalAdapter.setLayout(0)
        portVerticalAdapter.setLayout(1)

        // Both come from helper.isSmooth; isTooltipFirstTimeCall is sent with every tooltip
        // request.
        isSmooth = helper.isSmooth
        isTooltipFirstTimeCall = helper.isSmooth
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.adapter =
            portHorizontalAdapter
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.adapter =
            portVerticalAdapter
        // Registers for popup callbacks such as onCloseClick; onDestroy unregisters.
        VTSApplication.instance.popUpWindow?.setClickIntegration(this)

        // Nested scrolling is turned off for both port lists so that their scrolls are not passed
        // up to the enclosing bottom sheet.
        ViewCompat.setNestedScrollingEnabled(
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal,
            false
        )
        ViewCompat.setNestedScrollingEnabled(
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical,
            false
        )

        // Fetched once and captured by the navigation button's click listener.
        val locationManager =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Navigation needs fine location and GPS. Without the permission a dialog asks for it;
        // with GPS off the settings client is asked to turn it on; otherwise the maps chooser
        // opens.
        binding.fabNavigation.setOnClickListener {
            if (!Utility.hasPermission(
                    this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                )
            ) {
                getCurrentLocationValidation()
            } else {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    redirectOnMap()
                } else {
                    displayLocationSettingsRequest()
                }
            }
        }

        // Toggles locate-me. Turning it off moves the camera back to the vehicle once a marker or a
        // smooth step has set currentVehiclePosition; before that the camera stays.
        binding.btnLocateMeVehicle.setOnClickListener {
            isFromMarkerClick = false

            if (!isMyLocationClick) {
                isLocateMeEnabled = true
                isAnimateOnCurrentLocation = true
                getCurrentLocationValidation()
                isMyLocationClick = true
                binding.btnLocateMeVehicle.setImageResource(R.drawable.ic_single_vehicle_location)
            } else {
                isMyLocationClick = false
                isLocateMeEnabled = false
                isAnimateOnCurrentLocation = false
                binding.btnLocateMeVehicle.setImageResource(R.drawable.ic_single_vehicle_current_location)
                if (isAnimate) {
                    currentVehiclePosition?.let { moveCameraWithObject(it) }
                }
            }
        }

        // Opens a maps URL at the latest tooltip position. Failures such as no app handling the
        // intent are caught and printed.
        binding.fabNavigationFindNearBy.setOnClickListener {
            sMap = "http://maps.google.com/maps?q=loc:${tooltipItem?.lat},${tooltipItem?.lon}"
            try {
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(sMap))
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Tab 0 content is attached up front, and its variant depends on the Traking24com build
        // check, as in the tab listener.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.frameLayout,
                if (Utility.isTraking24comApp()) TooltipUtrackLiveFragment() else TooltipLiveFragment()
            ).commit()
        // Tab order 0 Live, 1 Summary, 2 Sensors matches the when branches in onTabSelected.
        binding.bottomSheetSingleVehicleToolTip.tabLayout.addTab(
            binding.bottomSheetSingleVehicleToolTip.tabLayout.newTab().setText(getString(R.string.live))
        )
        binding.bottomSheetSingleVehicleToolTip.tabLayout.addTab(
            binding.bottomSheetSingleVehicleToolTip.tabLayout.newTab().setText(getString(R.string.summary))
        )
        binding.bottomSheetSingleVehicleToolTip.tabLayout.addTab(
            binding.bottomSheetSingleVehicleToolTip.tabLayout.newTab().setText(getString(R.string.sensors))
        )

        binding.bottomSheetSingleVehicleToolTip.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val transaction = supportFragmentManager.beginTransaction()
                val position = tab?.position ?: 0
                // A higher position slides in from the right and a lower one from the left. For
                // example, 0 to 2 slides from the right and 2 to 1 from the left.
                if (mPreviousTabPosition < position)
                    transaction.setCustomAnimations(
                        R.anim.fragment_slide_in_from_right,
                        R.anim.fragment_slide_out_to_left
                    )
                else
                    transaction.setCustomAnimations(
                        R.anim.fragment_slide_in_from_left,
                        R.anim.fragment_slide_out_to_right
                    )

                // The default covers a null tab.
                var fragment: Fragment =
                    if (Utility.isTraking24comApp()) TooltipUtrackLiveFragment() else TooltipLiveFragment()
                when (tab?.position) {
                    0 -> {
                        fragment = if (Utility.isTraking24comApp()) {
                            TooltipUtrackLiveFragment()
                        } else TooltipLiveFragment()
                    }
                    1 -> {
                        fragment = TooltipSummaryFragment()
                    }
                    2 -> {
                        fragment = if (Utility.isTraking24comApp()) {
                            TooltipUtrackSensorFragment()
                        } else TooltipSensorFragment()
                    }
                }
                // In the Traking24com build, the current item is pushed into the shared
                // TooltipViewModel before the new fragment is attached.
                if (Utility.isTraking24comApp()) {
                    mTooltipViewModel.tooltipData.value = tooltipItem
                }
                transaction.replace(
                    R.id.frameLayout,
                    fragment
                ).commit()
                mPreviousTabPosition = tab?.position ?: 0

                // Removing before adding keeps a single registration of the listener, however many
                // times tabs change.
                val vto = binding.bottomSheetSingleVehicleToolTip.panelSingleVehicleTooltip.viewTreeObserver
                vto.removeOnGlobalLayoutListener(tooltipLayoutListener)
                vto.addOnGlobalLayoutListener(tooltipLayoutListener)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

        })


        binding.bottomSheetSingleVehicleToolTip.btnShareLocation.setOnClickListener { view ->
            onViewClicked(
                view
            )
        }

        // Flips the stored traffic setting, applies it to the map, then refreshes the icon from
        // the new value.
        binding.ivTraffic.setOnClickListener {
            helper.setTrafficLayerSetting(!helper.isTrafficLayerEnable)
            setTrafficEnabled(helper.isTrafficLayerEnable)
            setTrafficeView()
        }
        binding.ivImmobilize.setOnClickListener {
            val vehicleListItem = VehicleListItem(
                tooltipItem?.imeiNo,
                tooltipItem?.vehicleId ?: 0,
                tooltipItem?.vehicleNumber
            )
            // Arguments come from the latest tooltip item, with vehicle id 0 before any data has
            // arrived.
            val bundle = Bundle()
            bundle.putString("vehicleNo", tooltipItem?.vehicleNumber)
            bundle.putString(Constants.IMEI_NO, tooltipItem?.imeiNo)
            bundle.putInt("vehicleId", tooltipItem?.vehicleId ?: 0)
            ImmobilizeDialog().apply {
                arguments = bundle
            }.show(supportFragmentManager, "TAG")
        }

        // Does nothing until tooltip data has arrived.
        binding.ivFindNearBy.setOnClickListener {
            tooltipItem?.let {
                startActivity(
                    Intent(this,FindNearByActivity::class.java)
                        .putExtra("toolTipModel",
                            it
                        )
                )
            }
        }
    }

    private fun redirectOnMap() {
        // Both coordinates at exactly zero are treated as having no known location.
        if (mLat == 0.0 && mLon == 0.0) {
            makeLongToast(
                getString(R.string.location_not_proper)
            )
        } else {
            // Builds a geo query labelled "Source" with %f, which prints six decimals. Uri.encode
            // then percent-encodes the "@" and "," characters.
            var geoUri = String.format(Locale.ENGLISH, "geo:0,0?q=")
            geoUri += Uri.encode(
                java.lang.String.format(
                    "%s@%f,%f",
                    "Source",
                    mLat,
                    mLon
                ), "UTF-8"
            )

            if (utility.isGoogleMapsInstalled(this)) {
                geoUri = "http://maps.google.com/maps?daddr=$mLat,$mLon"
            }
            // A chooser is always shown, even when only one app can open the URI.
            startActivity(
                Intent.createChooser(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(geoUri)
                    ),
                    "Select an application"
                )
            )
        }
    }

    /**
     * The request (high accuracy, 10 s interval, 5 s fastest) is built only to check settings.
     * setAlwaysShow asks for the enable dialog to be shown.
     */
    private fun displayLocationSettingsRequest() {
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val result: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        // getResult returns when settings are already satisfied and throws ApiException otherwise.
        // RESOLUTION_REQUIRED launches the system dialog, whose RESULT_OK opens navigation through
        // resolutionForResult. SETTINGS_CHANGE_UNAVAILABLE is only logged, and other codes are
        // ignored.
        result.addOnCompleteListener { task ->
            try {
                Log.e("", "" + task.getResult(ApiException::class.java))
            } catch (ex: ApiException) {
                when (ex.statusCode) { //this is Status Code.

                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            val resolvableApiException = ex as ResolvableApiException
                            val intentSenderRequest = IntentSenderRequest.Builder(
                                resolvableApiException.resolution
                            ).build()
                            resolutionForResult.launch(intentSenderRequest)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        Log.d("---Api", "SETTINGS_CHANGE_UNAVAILABLE")
                    }
                }
            }
        }
    }

    //initialize tooltip
    private fun initializeTooltipSheet() {
        // The port info list is comma-separated. Trailing empty tokens are dropped before the
        // emptiness test.
        val mPortInfo = helper.portInfo
        isNoPort = !(mPortInfo.isNotEmpty() && mPortInfo.split(",".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
            .isNotEmpty())
        // Any exception here is printed and leaves bsTooltip unassigned.
        try {
            bsTooltip = BottomSheetBehavior.from(binding.bottomSheetSingleVehicleToolTip.panelSingleVehicleTooltip)
            bsTooltip.addBottomSheetCallback(TooltipSheetCallback())
            // Sets the first peek height. Later updates come from tooltipLayoutListener.
            tooltipHeightChanges()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getCurrentLocationPermission() {
        activityResultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Registered in a property initializer because Activity Result launchers must be registered
     * before the activity reaches STARTED. The locate-me click sets isMyLocationClick right after
     * requesting, before this result arrives, so that path takes the location branch, while the
     * navigation button takes the GPS branch. A denial shows a dialog that leads to the app
     * settings.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            // Handle Permission granted/rejected
            if (isGranted) {
                if (!isMyLocationClick) {
                    val locationManager =
                        getSystemService(
                            Context.LOCATION_SERVICE
                        ) as LocationManager
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        redirectOnMap()
                    } else {
                        displayLocationSettingsRequest()
                    }
                } else {
                    getCurrentLocation(isAnimateOnCurrentLocation)
                    if (isAnimateOnCurrentLocation) {
                        isMyLocationClick = true
                        binding.btnLocateMeVehicle.setImageResource(R.drawable.ic_single_vehicle_location)
                    }
                }
            } else {
                DialogUtil.showMultipleButtonDialog(
                    this,
                    getString(R.string.gps_location_permission),
                    getString(R.string.you_must_enable_current_location_permission),
                    getString(R.string.go_to_settings),
                    getString(R.string.cancel),
                    false,
                    PermissionDialogCallback(this)
                )
            }
        }

    /**
     * Only a RESULT_OK from the enable-location dialog continues to navigation; a refusal does
     * nothing.
     */
    private val resolutionForResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK)
                redirectOnMap()
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playback_and_window, menu)

        followWindowMenu = menu.findItem(R.id.menu_window)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both the item-specific branches and the home check run, and super's result is always
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_playback -> {
                // Playback needs tooltip data and does nothing before it arrives.
                tooltipItem?.let {
                    startActivity(
                        Intent(this, PlayBackActivity::class.java)
                            .putExtra("vehicletype", it.vehicleType)
                            .putExtra("vehicleId", it.vehicleId)
                            .putExtra("speedUnit", it.speedUnit)
                    )
                }
            }

            R.id.menu_window -> {
                // Below Android M no overlay permission is needed, so following starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        setPermissionDialog()
                    } else {
                        setFollowVehicle()
                    }
                } else {
                    setFollowVehicle()
                }
            }
        }

        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When the popup's vehicleId is "0", the current item and buffered history are handed over
     * without asking. If it follows another vehicle, the user is asked first; if it follows this
     * one, nothing happens. With no popup, the unfollow dialog finds no vehicle number and shows
     * nothing.
     */
    private fun setFollowVehicle() {
        if (VTSApplication.instance.popUpWindow?.vehicleId.equals(
                "0", true
            )
        ) {
            VTSApplication.instance.popUpWindow?.setFollowData(
                tooltipItem,
                alTooltipData
            )
            followStop()
        } else {
            if (!VTSApplication.instance.popUpWindow?.vehicleId.equals(
                    mVehicleId, true
                )
            ) {
                setUnFollowDialog()
            }
        }
    }

    /**
     * Returns from the overlay permission screen (which always answers RESULT_CANCELED). Same
     * handover rules as setFollowVehicle once the permission is granted.
     */
    private val mActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            run {
                // The result code is not checked. canDrawOverlays is tested again, and a refusal
                // shows the permission dialog again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        if (VTSApplication.instance.popUpWindow?.vehicleId.equals("0", true)) {
                            VTSApplication.instance.popUpWindow?.setFollowData(
                                tooltipItem,
                                alTooltipData
                            )
                            followStop()

                        } else {
                            if (!VTSApplication.instance.popUpWindow?.vehicleId.equals(
                                    mVehicleId, true
                                )
                            ) {
                                setUnFollowDialog()
                            }
                        }
                    } else {
                        setPermissionDialog()
                    }
                }
            }
        }

    /**
     * The positive button opens the overlay permission screen for this package, and its return
     * goes to mActivityLauncher.
     */
    private fun setPermissionDialog() {
        try {
            DialogUtil.showMultipleButtonDialog(
                this,
                getString(R.string.permission_draw_over_application),
                getString(R.string.permission_draw_over_application_messege),
                getString(R.string.grant_permission),
                getString(R.string.cancel),
                false,
                object : DialogUtil.AlertButtonsDialogInterface {
                    override fun positiveButtonPressed() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.canDrawOverlays(this@SingleVehicleActivity)) {
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:$packageName")
                                )
                                mActivityLauncher.launch(intent)
                            }
                        }
                    }

                    override fun negativeButtonPressed() {}
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shown only when the popup has a vehicle number, which serves as the title and appears in the
     * question. Yes hands over only when online.
     */
    private fun setUnFollowDialog() {
        try {
            VTSApplication.instance.popUpWindow?.vehicleNumber?.let {
                DialogUtil.showMultipleButtonDialog(
                    this,
                    it,
                    (getString(R.string.are_you_sure_want_to_unfollow) + " " + VTSApplication.instance.popUpWindow?.vehicleNumber + " " + getString(
                        R.string.vehicle
                    ) + " ?"),
                    getString(R.string.yes),
                    getString(R.string.no),
                    false,
                    object : DialogUtil.AlertButtonsDialogInterface {
                        override fun positiveButtonPressed() {
                            if (isInternetAvailable()) {
                                VTSApplication.instance.popUpWindow?.setFollowData(
                                    tooltipItem,
                                    alTooltipData
                                )
                                followStop()
                            } else {
                                makeToast(getString(R.string.no_internet))
                            }
                        }

                        override fun negativeButtonPressed() {}
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The smooth timer is stopped first so that no interval tick draws onto the lists being
     * cleared. All three polyline kinds are removed, the buffers and indices are reset, and
     * lastLatLngPoly is nulled so the next track does not join the old one.
     */
    private fun followStop() {
        isFollow = false
        isStop = true
        lastLatLngPoly = null
        stopSmoothTimer()

        historyPolyline?.let {
            removePolyline(it)
            historyPolyline = null
        }

        alPolyLine.forEach {
            removePolyline(it)
        }

        mAllPolyLines?.let {
            removePolyline(it)
            mAllPolyLines = null
        }

        alPolyLine.clear()
        alPolyLinesLatLng.clear()
        alTooltipData.clear()
        alSmoothLatLng.clear()
        curLatLng = null
        preLatLng = null

        liveLatLng = null
        preLiveLatLng = null

        nextIndex = 0
        prevIndex = 0

        // A marker is redrawn only if one existed. It is nulled first because addSingleMarker adds
        // one only when marker is null. Geofences are cleared and requested again before it.
        marker?.let {
            removeMarker(it)
            marker = null
            clearGeofence()
            getSelectedGeofenceData()
            addSingleMarker()
        }
    }

    override fun getMapLayoutResId(): Int {
        return R.id.map_container
    }

    /**
     * Each fence's geopoints become a LatLng ring passed to drawGeoFence with its name, type and
     * colours. An exception stops the remaining fences because the loop sits inside the try.
     */
    private fun createGeoFence(alGeofenceData: ArrayList<GeofenceDataBean>) {
        try {
            for (fence in alGeofenceData) {
                val fenceType = fence.geotype
                val fenceName = fence.region
                val latLngPisition =
                    ArrayList<LatLng>()
                for (latLngTemp in fence.geopoint) {
                    latLngPisition.add(LatLng(latLngTemp.lat,latLngTemp.lon))
                }

                drawGeoFence(
                    latLngPisition,
                    fenceName,
                    fenceType,
                    fence.fillColor,
                    fence.strokeColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops both timers so nothing keeps moving the marker, and unregisters from the popup so it
     * stops calling into this activity.
     */
    override fun onDestroy() {
        VTSApplication.instance.activity.clear()
        stopSmoothTimer()
        VTSApplication.instance.popUpWindow?.setClickIntegration(null)
        super.onDestroy()
    }

    var isTooltipFirstTimeCall = true

    /**
     * userId must parse as an Int and vehicleId must be non-null, or this throws. The request runs
     * on the io scheduler, and TooltipObserver receives the result on the main thread. When
     * offline, the settings dialog opens instead.
     */
    private fun getToolTipData(vehicleId: String?) {
        if (isInternetAvailable()) {
            val userId = helper.userId
            remote.getToolTip(
                "getToolTipData",
                userId.toInt(),
                vehicleId!!,
                "26",
                "VTS",
                "SingleVehicle",
                isTooltipFirstTimeCall
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TooltipObserver(this))
        } else {
            openSettingDialog()
        }
    }

    fun setImmobilizeView(immobilize: String?) {
        // "on" in any letter case shows the on icon; null or any other value shows the off icon.
        if (immobilize?.equals("on", true) == true) {
            binding.ivImmobilize.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.ic_immobilize_on
                )
            )
        } else {
            binding.ivImmobilize.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.ic_immobilize_off
                )
            )
        }
    }

    fun setTrafficeView() {
        if (helper.isTrafficLayerEnable) {
            binding.ivTraffic.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.ic_traffic_enable
                )
            )
        } else {
            binding.ivTraffic.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext, R.drawable.ic_traffic_disable
                )
            )
        }
    }

    /**
     * The first running update with an empty buffer and a lastLocation seeds the buffer. A clone
     * placed at lastLocation, with lastLocation's time, lets the first animated segment run from
     * the last location to the current position. liveLatLng reads the clone's position before its
     * lat and lon are moved. In every other case the live positions simply shift by one.
     */
    fun setUpForImmediateSmoothLiveTracking(tooltipItem: TooltipItem) {
        if (tooltipItem.vehicleStatus.equals(RUNNING_OBJECT_STATUS) && alTooltipData.size == 0) {
            val item = tooltipItem.clone()
            item.lastLocation?.let { lastLocation ->
                preLiveLatLng =
                    LatLng(
                        lastLocation.lat,
                        lastLocation.lon
                    )
                liveLatLng = item.position
                lastDataReceiveTimeMillis = lastLocation.timeMillis
                item.dataReceivedMillis = lastLocation.timeMillis
                item.lat = lastLocation.lat
                item.lon = lastLocation.lon
                alTooltipData.add(item)
            } ?: run {
                preLiveLatLng = liveLatLng
                liveLatLng = tooltipItem.position
            }
        } else {
            preLiveLatLng = liveLatLng
            liveLatLng = tooltipItem.position
        }
    }

    /**
     * Replaces the reported angle with a heading computed from the last position whenever the
     * vehicle moved. For example, a computed -90 becomes 270. When it did not move, a reported 0
     * reuses the stored heading. htPrevAngle always has an entry once htLastLatLng has one,
     * because the first call stores both. An angle that is not an integer string throws in toInt,
     * and the exception is caught, leaving the item unchanged.
     */
    fun setAngleManually(tooltipItem: TooltipItem) {
        try {
            var angle = tooltipItem.angle.toString().toInt()
            if (htLastLatLng.containsKey(
                    tooltipItem.vehicleId
                )
            ) {
                // Argument order is first latitude, second latitude, first longitude, second
                // longitude.
                if (Utility.getDistance(
                        htLastLatLng[tooltipItem.vehicleId]?.latitude!!,
                        tooltipItem.lat,
                        htLastLatLng[tooltipItem.vehicleId]?.longitude!!,
                        tooltipItem.lon
                    ) > 0
                ) {
                    angle = Utility.getAngleFromTwoCordinate(
                        htLastLatLng[tooltipItem.vehicleId],
                        tooltipItem.position
                    ).toInt()
                    if (angle < 0) {
                        angle += 360
                    }
                    htPrevAngle[tooltipItem.vehicleId] = angle
                } else {
                    angle =
                        if (angle == 0) {
                            htPrevAngle[tooltipItem.vehicleId]!!
                        } else {
                            angle
                        }
                    if (angle < 0) {
                        angle += 360
                    }
                }
            } else {
                htPrevAngle[tooltipItem.vehicleId] = angle
            }

            // Stored after the comparison so the next call measures against this position.
            htLastLatLng[tooltipItem.vehicleId] = tooltipItem.position
            tooltipItem.setAngle(angle.toString())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startSmoothTimer(time: Long) {
        // The alternating speed display runs only in the Traking24com build. startSpeedTimer creates at
        // most one timer.
        if (Utility.isTraking24comApp()){
            startSpeedTimer()
        }
        // The first tick comes immediately, then one every time milliseconds, observed on the main
        // thread because each tick touches the map.
        Observable.interval(0, time, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    disposableTimer = d
                }

                override fun onNext(aLong: Long) {
                    try {
                        // A tick with no points or no marker does nothing, and countSmooth does
                        // not advance.
                        if (alSmoothLatLng.size > 0) {
                            if (countSmooth < alSmoothLatLng.size && marker != null) {
                                // The first step after a reset has no previous point, so it only
                                // moves the marker. Later steps draw a segment from the previous
                                // point.
                                preLatLng = curLatLng
                                curLatLng = alSmoothLatLng[countSmooth]
                                Log.e("countSmooth","countSmooth :$countSmooth")
                                if (curLatLng != null && preLatLng != null) {
                                    // The history polyline is removed only once, and its points
                                    // are kept through the merged polyline.
                                    historyPolyline?.let {
                                        removePolyline(it)
                                        addRemovePolyline()
                                        historyPolyline = null
                                    }

                                    // Merging happens when 51 segments exist, before the new one
                                    // is added, so the count drops back to 1.
                                    if (alPolyLine.size > 50) {
                                        addRemovePolyline()
                                    }

                                    alPolyLine.add(
                                        addPolyLine(
                                            preLatLng!!, curLatLng!!,
                                            POLYLINE_COLOR, POLYLINE_WIDTH
                                        )
                                    )
                                    alPolyLinesLatLng.add(alSmoothLatLng[countSmooth])
                                    currentVehiclePosition = curLatLng
                                    // Equal consecutive points would give a heading of 0, so the
                                    // previous heading is kept.
                                    if (preLatLng != curLatLng) {
                                        smoothAngle = if (Utility.isNeedAngleReset(mVehicleType))
                                            0.0
                                        else
                                            SphericalUtil.computeHeading(preLatLng, curLatLng)
                                    }
                                }
                                // The camera follows only while animation is on and locate-me is
                                // off, keeping the current zoom or 15.6 when there is no Google
                                // map.
                                if (isAnimate && !isLocateMeEnabled) {
                                    animateCameraWithCameraPosition(
                                        alSmoothLatLng[countSmooth],
                                        smoothAngle.toFloat(),
                                        mGoogleMap?.cameraPosition?.zoom ?: 15.6f
                                    )
                                }
                                marker?.let {
                                    changeMarkerPosition(
                                        it,
                                        alSmoothLatLng[countSmooth],
                                        imageHelper.getMapVehicleImage(
                                            tooltipItem?.vehicleType,
                                            RUNNING_OBJECT_STATUS,
                                        ),
                                        if (Utility.isNeedAngleReset(tooltipItem?.vehicleType))
                                            0f
                                        else
                                            smoothAngle.toFloat()
                                    )
                                }

                                countSmooth++

                                if (alPolyLinesLatLng.size > 3000)
                                    alPolyLinesLatLng.removeAt(0)

                                // When a segment ends and another buffered point exists, this
                                // interval is disposed and a new segment is interpolated between
                                // prevIndex and nextIndex. The period becomes the timestamp gap
                                // divided by the point count; for example, 10000 ms over 20 points
                                // gives 500 ms per step. stopSmoothTimer also cancels the speed
                                // timer, and the recursive startSmoothTimer creates it again.
                                if (countSmooth == alSmoothLatLng.size) {
                                    alSmoothLatLng.clear()
                                    if (alTooltipData.size > (nextIndex + 1)) {
                                        stopSmoothTimer()
                                        prevIndex = nextIndex
                                        nextIndex++
                                        alSmoothLatLng = utility.duplicateLatLngs(
                                            alTooltipData[prevIndex].position,
                                            alTooltipData[nextIndex].position
                                        )

                                        setMarkerStatusChange(
                                            alTooltipData[nextIndex]
                                        )
                                        setToolTipData(alTooltipData[nextIndex])

                                        countSmooth = 0

                                        val diff =
                                            (alTooltipData[nextIndex].dataReceivedMillis - alTooltipData[prevIndex].dataReceivedMillis) / alSmoothLatLng.size
                                        Log.e("diff", "diff : $diff")
                                        if (isAnimate && !isLocateMeEnabled) {
                                            animateCameraWithCameraPosition(
                                                alTooltipData[prevIndex].position ?: LatLng(0.0, 0.0),
                                                SphericalUtil.computeHeading(
                                                    alTooltipData[prevIndex].position,
                                                    alTooltipData[nextIndex].position
                                                ).toFloat(),
                                                getZoomLevel()
                                            )
                                        }
                                        startSmoothTimer(diff)

                                    } else {
                                        isStop = true
                                        prevIndex = nextIndex
                                        nextIndex++
                                        setMarkerStatusChange(
                                            alTooltipData[alTooltipData.size - 1]
                                        )
                                        setToolTipData(alTooltipData[alTooltipData.size - 1])

                                        stopSmoothTimer()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Errors from the interval are ignored; exceptions inside onNext are caught there.
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Stops both the smooth-move interval and the speed timer. Nulling timer lets startSpeedTimer create
     * a new one later.
     */
    fun stopSmoothTimer() {
        disposableTimer?.dispose()
        timer?.cancel()
        timer = null
    }

    /**
     * Removes the short segments and shows the whole recorded track as one polyline, created once
     * and afterwards only given new points.
     */
    fun addRemovePolyline() {
        alPolyLine.forEach {
            removePolyline(it)
        }
        alPolyLine.clear()
        if (mAllPolyLines == null) {
            mAllPolyLines = addPolyLine(
                POLYLINE_COLOR,
                POLYLINE_WIDTH, alPolyLinesLatLng
            )
        } else {
            setPolyLinePoints(
                alPolyLinesLatLng,
                mAllPolyLines!!
            )
        }
    }

    fun setToolTipData(item: TooltipItem) {
        binding.bottomSheetSingleVehicleToolTip.tvLocation.text = item.location
        binding.bottomSheetSingleVehicleToolTip.tvDuration.text = item.dataReceivedTime
        // The speed and its unit are joined with a space, for example "42 km/h".
        binding.bottomSheetSingleVehicleToolTip.tvSpeed.text = item.speed + " " + item.speedUnit
        binding.bottomSheetSingleVehicleToolTip.tvVehicleLicenceExpire.text = item.licenceExpired
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.visibility =
            item.allPortCheck
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.visibility =
            item.allPortCheck

        // The adapter's selection decides the final visibility of both port lists.
        if (portHorizontalAdapter.isNoPortSelected()) {
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.visibility =
                View.GONE
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.visibility =
                View.GONE
        } else {
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.visibility =
                View.VISIBLE
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortVertical.visibility =
                View.VISIBLE
        }
    }

    /**
     * The first call only records a start point; each later call draws a segment from the previous
     * point to this one.
     */
    fun addPolylineWithoutSmoothRide(item: TooltipItem) {
        if (lastLatLngPoly != null) {
            alPolyLine.add(
                addPolyLine(
                    lastLatLngPoly!!, item.position,
                    POLYLINE_COLOR, POLYLINE_WIDTH
                )
            )
        }
        lastLatLngPoly = item.position
    }

    /**
     * Sharing sends the latest item's contact flags, position and identity. It does nothing before
     * data arrives.
     */
    private fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnShareLocation -> {
                try {
                    tooltipItem?.let {
                        startActivity(
                            Intent(this, ShareLocationActivity::class.java)
                                .putExtra("isEmail", it.isEmailConfigured)
                                .putExtra("isSMS", it.isSmsConfigured)
                                .putExtra(Constants.IMEI_NO, it.imeiNo)
                                .putExtra("lat", it.lat)
                                .putExtra("long", it.lon)
                                .putExtra("vehicleId", it.vehicleId)
                                .putExtra("vehicletype", it.vehicleType)
                                .putExtra("location", it.location)
                                .putExtra("vehicleNumber", it.vehicleNumber)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Starts local following with a history list. A running follow is reset first. If the vehicle
     * changed, the old marker is removed from the map. The history is buffered and drawn as
     * historyPolyline, and the indices are set so the next buffered point animates from the last
     * history point; an empty list gives prevIndex 0 and nextIndex 1. The indices match
     * alTooltipData only when it was empty before addAll, as followStop leaves it.
     */
    fun followStart(tooltipModelList: ArrayList<TooltipItem>, tooltipItem: TooltipItem) {
        try {
            if (isFollow) {
                followStop()
            }
            tooltipItem.vehicleNumber?.let { setToolbarTitle(it) }
            isFollow = true
            if (!mVehicleId.equals(tooltipItem.vehicleId.toString(), true)) {
                marker?.let {
                    removeMarker(it)
                }
                mVehicleId = tooltipItem.vehicleId.toString()
            }
            if (tooltipModelList.isNotEmpty()) {
                lastDataReceiveTimeMillis = tooltipModelList[tooltipModelList.size - 1].dataReceivedMillis
            }
            alTooltipData.addAll(tooltipModelList)
            if (tooltipModelList.size > 0) {
                for (item in tooltipModelList) {
                    alPolyLinesLatLng.add(item.position)
                    // After the loop, liveLatLng is the last history position. this.tooltipItem is
                    // replaced only when the list is non-empty.
                    liveLatLng = item.position
                    this.tooltipItem = tooltipItem
                }
                prevIndex = tooltipModelList.size - 1
                lastLatLngPoly = tooltipItem.position
            } else
                prevIndex = 0

            nextIndex = prevIndex + 1

            historyPolyline =
                addPolyLine(POLYLINE_COLOR, POLYLINE_WIDTH, alPolyLinesLatLng)

            if (bsTooltip.state == BottomSheetBehavior.STATE_EXPANDED) {
                bsTooltip.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            // The popup is told to stop following, so only one view follows the vehicle.
            VTSApplication.instance.popUpWindow?.followStop()
            // An existing marker is replaced with the new item's icon and heading. Without one,
            // addSingleMarker draws from this.tooltipItem. The item's angle must be non-null here.
            marker?.let {
                removeMarker(it)
                marker = addMarker(
                    tooltipItem.position,
                    imageHelper.getMapVehicleImage(
                        tooltipItem.vehicleType,
                        tooltipItem.vehicleStatus
                    ), 0.5f, 1f,
                    if (Utility.isNeedAngleReset(tooltipItem.vehicleType)) 0f else tooltipItem.angle!!.toFloat()
                )

                moveCameraWithZoom(tooltipItem.position)
            } ?: addSingleMarker()
            setToolTipData(tooltipItem)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a marker only when none exists, so callers null marker first to force a redraw. The
     * camera bearing falls back to 0 when the angle does not parse.
     */
    fun addSingleMarker() {
        tooltipItem?.let {
            if (marker == null) {
                marker = addMarker(
                    it.position,
                    imageHelper.getMapVehicleImage(
                        it.vehicleType,
                        it.vehicleStatus
                    ), 0.5f, 1f,
                    if (Utility.isNeedAngleReset(it.vehicleType)) 0f else it.angle!!.toFloat()
                )
                animateCameraWithCameraPosition(
                    it.position,
                    it.angle?.toFloatOrNull() ?: 0f
                )
                currentVehiclePosition = it.position
            }
        }
    }

    /**
     * When the closed popup was following this screen's vehicle, this screen takes over: the old
     * marker is dropped, the popup stops, and the closed item becomes the current one and is
     * drawn.
     */
    override fun onCloseClick(tooltipItem: TooltipItem?) {
        try {
            if (VTSApplication.instance.popUpWindow?.vehicleId.equals(mVehicleId, true)) {
                isFollow = true
                marker?.let {
                    removeMarker(it)
                    marker = null
                }
                mVehicleId = tooltipItem?.vehicleId.toString()
                VTSApplication.instance.popUpWindow?.followStop()
                this.tooltipItem = tooltipItem

                addSingleMarker()
                setTitle(tooltipItem?.vehicleNumber)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // The first back press collapses an expanded or moving sheet; only a collapsed sheet lets
        // the activity close.
        if (bsTooltip.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bsTooltip.state = BottomSheetBehavior.STATE_COLLAPSED
        } else
            super.onBackPressed()
    }

    override fun onBaseMapReady() {
        if (isInternetAvailable()){
            showLoading()
        }
        setMapTile()

        // Posted so the port panel has been measured before its height becomes the map's bottom
        // padding.
        binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPort.post {
            setMapPadding(0, 0, 0, binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPort.height)
        }

        // Each geofence update clears the drawn fences, then draws the new ones; an empty list
        // only clears them.
        ViewModelProvider(this)[GeofenceViewModel::class.java].alGeofenceData.observe(this) {
            clearGeofence()
            if (it.size > 0) {
                createGeoFence(it)
            }
        }
        getSelectedGeofenceData()
        isLocateMeEnabled = false
        isAnimateOnCurrentLocation = false
        // On osmdroid maps, a map click closes the marker's open info window.
        onBaseMapClick = {
            infoWindow = false
            if (VTSApplication.instance.mapProvider == MapProvider.MAP_PROVIDER_OSM) {
                marker?.let {
                    if ((it as Marker).isInfoWindowShown)
                        (it).closeInfoWindow()
                }
            }
        }
    }

    /**
     * Converts the spherical distance in meters by the unit in speedUnitWithoutSeparator; the
     * first two cases pass through Float precision. For example, 5000 m gives 5.0 for "km", about
     * 3.107 for "miles", and about 2.6998 from the final factor for any other unit.
     */
    private fun getDistanceInKmOrMile(sourceLatLng: LatLng, destinationLatLng: LatLng): Double {
        val diffInMeter = SphericalUtil.computeDistanceBetween(sourceLatLng, destinationLatLng)
        return when {
            speedUnitWithoutSeparator.equals("km", true) ->
                (diffInMeter / 1000).toFloat().toDouble()
            speedUnitWithoutSeparator.equals("miles", true) ->
                (diffInMeter / 1609.34).toFloat().toDouble()
            else ->
                diffInMeter * 0.000539957
        }
    }

    fun setMarkerStatusChange(
        tooltipItem: TooltipItem,
        isStatusChange: Boolean = false
    ) {
        // With isStatusChange, the running icon is forced: a status equal to RUNNING in any case
        // keeps its own text, for example "running", and anything else becomes RUNNING. Otherwise
        // the item's status is used as it is.
        val status =
            if (isStatusChange) {
                if (tooltipItem.vehicleStatus.equals(
                        RUNNING_OBJECT_STATUS,
                        true
                    )
                ) tooltipItem.vehicleStatus else RUNNING_OBJECT_STATUS
            } else tooltipItem.vehicleStatus

        when (VTSApplication.instance.mapProvider) {
            MapProvider.MAP_PROVIDER_GOOGLE -> {
                marker?.let {
                    (it as com.google.android.gms.maps.model.Marker).setIcon(
                        BitmapDescriptorFactory.fromResource(
                            imageHelper.getMapVehicleImage(
                                tooltipItem.vehicleType,
                                status
                            )
                        )
                    )
                    (marker as com.google.android.gms.maps.model.Marker).setRotation(
                        if (Utility.isNeedAngleReset(tooltipItem.vehicleType))
                            0f
                        else
                            tooltipItem.angle!!.toFloat()
                    )
                }
            }
            MapProvider.MAP_PROVIDER_OSM -> {
                marker?.let {
                    (it as Marker).icon =
                        BitmapDrawable(
                            resources, BitmapFactory.decodeResource(
                                resources,
                                imageHelper.getMapVehicleImage(
                                    tooltipItem.vehicleType,
                                    status
                                )
                            )
                        )
                    (marker as Marker).rotation = 360 - (
                            if (Utility.isNeedAngleReset(tooltipItem.vehicleType))
                                0f
                            else
                                tooltipItem.angle!!.toFloat()
                            )
                }
            }
        }
    }

    /**
     * Registers tooltipLayoutListener on viewHeight's observer; removing it first keeps one
     * registration there.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val vto = binding.bottomSheetSingleVehicleToolTip.viewHeight.viewTreeObserver
        vto.removeOnGlobalLayoutListener(tooltipLayoutListener)
        vto.addOnGlobalLayoutListener(tooltipLayoutListener)
    }

    /**
     * In the Traking24com build, the sheet is fixed: its peek height is the whole panel's measured
     * height, and the map padding is that minus 100 dp, set in a nested post so the new peek is
     * used. Otherwise the peek is viewHeight plus either the no-port panel or the port panel plus
     * peekHeightMargin; for example, 300 + 120 + 30 gives 450.
     */
    fun tooltipHeightChanges() {
        if (Utility.isTraking24comApp()) {
            bsTooltip.isDraggable = false
            binding.bottomSheetSingleVehicleToolTip.panelSingleVehicleTooltip.post {
                bsTooltip.peekHeight = binding.bottomSheetSingleVehicleToolTip.panelSingleVehicleTooltip.height
                binding.bottomSheetSingleVehicleToolTip.panelSingleVehicleTooltip.post {
                    setMapPadding(0,0,0,bsTooltip.peekHeight-Utility.dpToPx(applicationContext,100f))
                }
            }
            bsTooltip.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            binding.bottomSheetSingleVehicleToolTip.viewHeight.post {
                bsTooltip.peekHeight = binding.bottomSheetSingleVehicleToolTip.viewHeight.height + (
                        if (isNoPort) {
                            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelNoPort.height
                        } else {
                            (binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPort.height + peekHeightMargin).toInt()
                        }
                        )
            }
        }
    }

    private inner class TooltipSheetCallback :
        BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Collapsing brings the horizontal port list to the front and scrolls the content back to
         * the top; expanding brings the vertical port panel to the front.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.bringToFront()
                binding.bottomSheetSingleVehicleToolTip.nestedScrollView.scrollTo(0, 0)
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPortVertical.bringToFront()
            }
        }

        /**
         * Cross-fades the two port views: an offset of 0 shows only the horizontal list, 1 only
         * the vertical panel, and 0.25 gives them 0.25 and 0.75.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.panelPortVertical.alpha = slideOffset
            binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.alpha = 1 - slideOffset
        }
    }

    fun setMapTile() {
        val mapTypeList =
            arrayListOf(
                getString(R.string.normal),
                getString(R.string.satellite),
                getString(R.string.terrain),
                getString(R.string.hybrid)
            )
        // mapTypePosition is 1-based and the list is 0-based, so a stored 2 pre-checks
        // "satellite", and saving stores the checked index plus 1. With nothing checked, the index
        // is -1 and 0 is stored. The choice is applied to this map and to the popup.
        binding.ivMapType.setOnClickListener {
            CustomAlertDialogBuilder(this@SingleVehicleActivity).setCancelable(false)
                .setTitle(getString(R.string.map_type))
                .setSingleChoiceItems(mapTypeList.toTypedArray<CharSequence?>(), helper.mapTypePosition - 1, null)
                .setPositiveButton(
                    getString(R.string.save)
                ) { dialog, which ->
                    val position = (dialog as AlertDialog).listView.checkedItemPosition + 1
                    helper.mapTypePosition = position
                    setCheckMapType()
                    VTSApplication.instance.popUpWindow?.setCheckMapType()
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, which -> dialog?.dismiss() }
                .show()
        }
    }

    /**
     * Uses the current epoch time in milliseconds as the total duration, so it keeps ticking every
     * 2 s until stopSmoothTimer cancels it. Each tick alternates the shown speed around the latest
     * value. For example, speed 40 gives 38, 42, 38, and so on; speed 1 gives 1, 3, 1; a speed
     * that does not parse counts as 0.
     */
    private fun startSpeedTimer() {
        if (timer == null) {
            val milliSecond: Long = System.currentTimeMillis()
            timer = object : CountDownTimer(milliSecond, 2000) {
                var count = 0

                override fun onTick(mills: Long) {
                    val speed = tooltipItem?.speed?.toIntOrNull() ?: 0

                    if (++count % 2 == 0) {
                        mTooltipViewModel.speedValue.value = ((speed+2).toString())
                    }
                    else {
                        if (speed > 2){
                            mTooltipViewModel.speedValue.value = ((speed -2).toString())
                        }else{
                            mTooltipViewModel.speedValue.value = (speed.toString())
                        }
                    }
                }

                // Applies the same alternating step as onTick.
                override fun onFinish() {
                    val speed = tooltipItem?.speed?.toIntOrNull() ?: 0

                    if (++count % 2 == 0) {
                        mTooltipViewModel.speedValue.value = ((speed+2).toString())
                    }
                    else {
                        if (speed > 2){
                            mTooltipViewModel.speedValue.value = ((speed -2).toString())
                        }else{
                            mTooltipViewModel.speedValue.value = (speed.toString())
                        }
                    }
                }
            }
            timer!!.start()
        }
    }

    /**
     * Without fine location, a single-button dialog is shown, and its button, wired as
     * negativeButtonPressed, requests the permission. With it, the current location is fetched
     * using the current camera-follow flag.
     */
    private fun getCurrentLocationValidation() {
        if (!Utility.hasPermission(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        ) {
            DialogUtil.showSingleButtonDialog(
                this,
                getString(R.string.gps_location_permission),
                getString(R.string.you_must_enable_current_location_permission),
                getString(R.string.allow),
                true,
                object : DialogUtil.AlertButtonDialogInterface {
                    override fun negativeButtonPressed() {
                        getCurrentLocationPermission()
                    }
                }
            )
        } else
            getCurrentLocation(isAnimateOnCurrentLocation)
    }
}
