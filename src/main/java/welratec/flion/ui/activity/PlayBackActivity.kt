/*
 * Replays a vehicle's recorded route on a map for a chosen time window. getPlayBackData fetches
 * path, stoppage and vehicle info for calFrom to calTo and fills htPath and htStoppage.
 * setPlayBackData then draws the route as red and blue polylines split at the over-speed
 * threshold, places stoppage markers and sizes the seek bar to the path. Playing starts a
 * CountDownTimer whose ticks step iPlay through htPath, moving the vehicle marker and camera and
 * mirroring the index on the seek bar, while dragging the bar jumps there through
 * setMoveVehicleOnSeekBar. Shared state (iPlay, markerVehicle, latLngLastPoly, bPoly,
 * alTempLatLng) is reset before each redraw or reload, and the seek bar listener is detached
 * whenever code sets progress, so those updates do not re-enter the move logic.
 */
package welratec.flion.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.adapter.MapTypeAdapter
import welratec.flion.databinding.DialogLiveTrackingPlaybackSettingBinding
import welratec.flion.databinding.PlaybackActivityBinding
import welratec.flion.extra.DateUtility
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.MapHelper
import welratec.flion.extra.Utility
import welratec.flion.models.GeofenceDataBean
import welratec.flion.models.MapTypeBean
import welratec.flion.models.PlayPathItem
import welratec.flion.models.PlayPatrolPoiItem
import welratec.flion.models.PlayStopItem
import welratec.flion.remote.ApiResult
import welratec.flion.viewmodel.GeofenceViewModel
import welratec.flion.widget.basemap.BaseMapActivity
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PlayBackActivity : BaseMapActivity<PlaybackActivityBinding>(PlaybackActivityBinding::inflate), CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Index into arrPlaySpeed that picks the tick interval; onFabClick sets it from 1 to 6, so the
     * default 1 gives 800 ms per path point.
     */
    private var iPlaySpeed: Int = 1
    /**
     * Read by fabMain's click handler to decide between opening and closing the speed menu;
     * onFabClick forces it true to make that click close the menu.
     */
    private var isFABOpen: Boolean = false
    /**
     * Drawable put back on fabMain when the menu closes, so the main button shows the speed last
     * chosen.
     */
    private var speedImageId: Int = R.drawable.one_x_speed
    private var vehicleStatus: String = ""
    /**
     * Passed to the vehicle image and angle helpers; every successful load replaces it with the
     * server's vehicle_type, or an empty string when that key is absent.
     */
    private var sVehicleType: String? = null
    /**
     * Patrol POIs are parsed only for patrol routes and are cleared when a later load clears
     * htPath.
     */
    private val htPatrolPoi: ArrayList<PlayPatrolPoiItem> = ArrayList()
    private lateinit var bottomSheetTooltip: BottomSheetBehavior<ViewGroup>
    /**
     * Map objects returned by addMarkerPlayback and addPolyLine, kept only so clearPlayBackMap can
     * remove them from the map.
     */
    private lateinit var alMarker: java.util.ArrayList<Any>
    private lateinit var alPolyLine: java.util.ArrayList<Any>
    /**
     * Anchor passed for both axes of the vehicle marker; playback sets it to 0.5 before placing
     * the marker.
     */
    private var anchorMarker = 0f
    /**
     * Rotation given to the vehicle marker: the point's agl, or a bearing from the previous point
     * when agl is 0, or 0 for types that Utility.isNeedAngleReset selects.
     */
    private var anglePlayBack = 0f
    private lateinit var arrPlaySpeed: Array<Int>
    /**
     * Set by either date picker. While true, pressing play reloads data instead of playing, and
     * the camera callback in setPlayBackData clears it and then starts playback.
     */
    private var bDateChange: Boolean = false
    /**
     * True while the run collected in alTempLatLng is at or below helper.overSpeed and will be
     * drawn blue; false while it is above and will be drawn red.
     */
    private var bPoly: Boolean = false
    private lateinit var dSetting: AppCompatDialog
    private lateinit var fromDateListener: FromDateListener
    private var fromDateMillies: Long = 0L
    private lateinit var imgHelper: ImageHelper
    private var isFromTripDetail: Boolean = false
    private var isFromReport: Boolean = false
    private var isPatrolManRoute: Boolean = false
    /**
     * Previous point. While drawing it is where a new colour run starts, so runs join without
     * gaps; during playback it is the start of the computed bearing. Null marks the first point or
     * the end of the path.
     */
    private var latLngLastPoly: LatLng? = null
    /**
     * Moving vehicle marker; null means the next placement creates one through addMarker instead
     * of moving the existing one.
     */
    private var markerVehicle: Any? = null
    /**
     * Set when a stoppage marker is tapped; the bottom sheet callbacks use it to pad the map and
     * centre the camera on that stop.
     */
    private var markerStopLatLng: LatLng? = null
    private lateinit var mapHelper: MapHelper
    private lateinit var notificationIcon: MenuItem
    private lateinit var sdfDisplay: SimpleDateFormat
    private lateinit var sdfMain: SimpleDateFormat
    private lateinit var settingDialogBinding: DialogLiveTrackingPlaybackSettingBinding
    /**
     * Replaced by each startPlayBack and cancelled by stopPlayBack.
     */
    private var timer: CountDownTimer? = null
    private lateinit var toDateListener: ToDateListener
    private var toDateMillies: Long = 0L
    /**
     * Points of the current colour run that are not yet drawn as a polyline.
     */
    private val alTempLatLng: java.util.ArrayList<LatLng> = java.util.ArrayList()
    /**
     * Path points in server order; a point's index is both iPlay and the seek bar progress.
     */
    private lateinit var htPath: java.util.ArrayList<PlayPathItem>
    /**
     * Keyed by getMillis. A repeated key keeps the later item, but in the position where the key
     * was first inserted, since LinkedHashMap keeps insertion order.
     */
    private lateinit var htStoppage: java.util.LinkedHashMap<String, PlayStopItem>
    /**
     * Index of the next point to show. When it equals htPath.size, the next tick ends playback.
     */
    private var iPlay: Int = 0
    /**
     * True from startPlayBack until stopPlayBack; marker taps show stop details only while it is
     * false.
     */
    private var isPlaybackStart: Boolean = false
    private var iVehicleId: Int = 0
    private var sSpeedUnit: String = ""

    companion object {
        /**
         * Padding passed to boundCamera when the camera is fitted to the whole route.
         */
        private const val BOUND_PADDING = 150
        private const val POLYLINE_WIDTH = 5
    }

    override fun getMapLayoutResId(): Int {
        return R.id.map_container
    }

    /**
     * Syncs the map-type controls, then registers geofence drawing unless the screen was opened
     * from a report. It starts the playback load and installs the marker and map tap handlers.
     * Loading happens here rather than in onCreate because drawing needs the map.
     */
    override fun onBaseMapReady() {
        setMapTypeCheckbox()
        setCheckMapType()
        if (!isFromReport) {
            // The ViewModel comes from the activity-scoped delegate. The observer clears old
            // geofences before redrawing, so an empty list just removes them.
            val geofenceViewModel: GeofenceViewModel by viewModels()
            geofenceViewModel.alGeofenceData.observe(this@PlayBackActivity) {
                clearGeofence()
                if (it.size > 0) {
                    createGeoFence(it)
                }
            }
            getSelectedGeofenceData()
        }
        getPlayBackData()
        // Fills the bottom sheet with the tapped stoppage's details and expands it. Taps are
        // ignored during playback and for items without LOCATION. The distance unit is the part of
        // spdUnit before the first slash, so "km/h" gives "km".
        onMarkerClickIntegration = { _, item ->
            if (!isPlaybackStart && item.LOCATION != null) {
                markerStopLatLng = LatLng(item.LAT, item.LON)
                if (bottomSheetTooltip.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetTooltip.state = BottomSheetBehavior.STATE_EXPANDED
                }
                binding.bottomSheetPlayBack.imgStop.setImageBitmap(mapHelper.getStoppageMarker(item.STOPNO, false))
                binding.bottomSheetPlayBack.tvLocation.text = item.LOCATION
                binding.bottomSheetPlayBack.tvArrTime.text = item.ARRIVAL
                binding.bottomSheetPlayBack.tvDepTime.text = item.DEPARTURE
                binding.bottomSheetPlayBack.tvDuration.text = item.DURATION
                binding.bottomSheetPlayBack.tvAvgSpeed.text = "${item.AVGSPEED} ${item.spdUnit}"
                binding.bottomSheetPlayBack.tvAlert.text = item.NOOFALERT
                binding.bottomSheetPlayBack.tvParking.text = item.PARKING
                binding.bottomSheetPlayBack.tvTotalDistance.text = "${item.TOTALDISTANCE} ${item.spdUnit.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]}"
            }
        }
        // Tapping empty map collapses an expanded sheet; other states are left alone.
        onBaseMapClick = {
            if (bottomSheetTooltip.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetTooltip.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    /**
     * Converts each geofence's points to LatLng and draws it with its region, type and colours.
     * The try wraps the whole loop, so an exception in one entry also skips every later one.
     */
    private fun createGeoFence(arrGeofenceData: java.util.ArrayList<GeofenceDataBean>) {
        try {
            for (geoData in arrGeofenceData) {
                val geoType = geoData.getGeotype()
                val geoRegion = geoData.getRegion()
                val alLatLng = java.util.ArrayList<LatLng>()
                for (i in geoData.getGeopoint().indices) {
                    val lat: Double = geoData.getGeopoint()[i].getLat()
                    val lon: Double = geoData.getGeopoint()[i].getLon()
                    alLatLng.add(LatLng(lat, lon))
                }
                drawGeoFence(alLatLng, geoRegion, geoType, geoData.getFillColor(), geoData.getStrokeColor())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the map-type spinner from the JSON in helper.mapProviderData and preselects the entry
     * whose typeId equals the saved mapTypePosition, or the first entry when none matches. With
     * null JSON or no types the spinner is left untouched. Choosing an entry stores its typeId and
     * applies it through setCheckMapType.
     */
    private fun setMapType() {
        val typeBeanMap = Gson().fromJson(helper.mapProviderData, MapTypeBean::class.java)
        if (typeBeanMap != null) if (typeBeanMap.getTypes().size > 0) {
            binding.spMapType.visibility = View.VISIBLE
            val mapType = java.util.ArrayList<String>()
            var index = 0
            for (i in typeBeanMap.getTypes().indices) {
                mapType.add(typeBeanMap.getTypes()[i].getTypeName())
                if (typeBeanMap.getTypes()[i].getTypeId() == helper.mapTypePosition) {
                    helper.mapTypePosition = typeBeanMap.getTypes()[i].getTypeId()
                    index = i
                }
            }
            val adapter = MapTypeAdapter(this)
            binding.spMapType.adapter = adapter
            adapter.addData(mapType)
            binding.spMapType.setSelection(index)
            binding.spMapType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    helper.mapTypePosition = typeBeanMap.getTypes()[position].getTypeId()
                    setCheckMapType()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * The notification action is hidden when the screen was opened from a trip detail.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_playback, menu)
        notificationIcon = menu.findItem(R.id.action_notification)
        notificationIcon.isVisible = !isFromTripDetail
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notification -> startActivity(Intent(this, AlertActivity::class.java))
            android.R.id.home -> finish()
            // Fields are refilled from the stored values each time, so edits dropped with Cancel
            // do not reappear. Unchecking tgPlay runs onCheckedChanged(false), which also stops
            // the timer.
            R.id.setting -> {
                settingDialogBinding.chGeofence.isChecked = helper.isGeofence
                settingDialogBinding.etStoppage.setText("${helper.stoppagePointDuration}")
                settingDialogBinding.etOverSpeed.setText("${helper.overSpeed}")
                if (!dSetting.isShowing) {
                    dSetting.show()
                    settingDialogBinding.tvOverSpeedMin.text = sSpeedUnit
                }
                binding.bottomSheetPlayBack.tgPlay.isChecked = false
                stopPlayBack()
                dSetting.show()
                settingDialogBinding.tvOverSpeedMin.text = sSpeedUnit
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * calFrom starts at midnight today and calTo at the current time, so by default the window is
     * today up to now; the intent extras below may replace both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.playback))
        imgHelper = ImageHelper(this)
        binding.playBackMenuLiveTracking.panelGeofence.visibility = View.GONE
        binding.playBackMenuLiveTracking.panelCluster.visibility = View.GONE
        calFrom = Calendar.getInstance()
        calTo = Calendar.getInstance()
        calFrom.set(Calendar.SECOND, 0)
        calFrom.set(Calendar.MINUTE, 0)
        calFrom.set(Calendar.HOUR_OF_DAY, 0)
        // Report mode hides the settings button and takes the window from the extras. The date
        // labels are left unwired further down, so this window cannot be changed.
        isFromReport = intent.getBooleanExtra("isFromGrofenceTrip", false)
        if (isFromReport) {
            binding.cdSettings.visibility = View.INVISIBLE
            calTo.timeInMillis = intent.getLongExtra("toDate", 0)
            calFrom.timeInMillis = intent.getLongExtra("fromDate", 0)
        }
        // Patrol routes keep the defaults for any missing date extra. Every other launch reads
        // vehicle type, speed unit and the trip-detail flag, and stores its dates only in the
        // millis fields.
        isPatrolManRoute = intent.getBooleanExtra("isFromPatrolMan", false)
        if (isPatrolManRoute) {
            calFrom.timeInMillis = intent.getLongExtra("fromDate", calFrom.timeInMillis)
            calTo.timeInMillis = intent.getLongExtra("toDate", System.currentTimeMillis())
        } else {
            sVehicleType = intent.getStringExtra("vehicletype")
            sSpeedUnit = intent.getStringExtra("speedUnit") ?: ""
            isFromTripDetail = intent.getBooleanExtra("fromTripDetail", false)
            fromDateMillies = intent.getLongExtra("fromDate", 0)
            toDateMillies = intent.getLongExtra("toDate", 0)
        }
        // Trip-detail dates replace the window only when both are positive. isFromTripDetail is
        // read only in the non-patrol branch, so it stays false for patrol routes.
        if (isFromTripDetail) {
            if (fromDateMillies > 0 && toDateMillies > 0) {
                calFrom.timeInMillis = intent.getLongExtra("fromDate", 0)
                calTo.timeInMillis = intent.getLongExtra("toDate", 0)
            }
        }
        // Collections and helpers are created here, before any map callback can use them.
        initializeMap(true)
        htPath = java.util.ArrayList()
        htStoppage = java.util.LinkedHashMap()
        alPolyLine = java.util.ArrayList()
        alMarker = java.util.ArrayList()
        // Tick intervals in milliseconds, indexed by iPlaySpeed; a higher index means a shorter
        // interval and faster playback.
        arrPlaySpeed = arrayOf(1000, 800, 600, 250, 150, 50, 30)
        mapHelper = MapHelper(this@PlayBackActivity)
        // The activity itself handles the play toggle through onCheckedChanged.
        binding.bottomSheetPlayBack.tgPlay.setOnCheckedChangeListener(this)
        // Opening swaps the main icon to a close icon; closing restores the icon of the selected
        // speed.
        binding.fabMain.setOnClickListener {
            if (!isFABOpen) {
                showFABMenu()
                binding.fabMain.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_close_fab)!!)
            } else {
                closeFABMenu()
                binding.fabMain.setImageDrawable(ContextCompat.getDrawable(this, speedImageId)!!)
            }
        }
        sdfMain = Utility.getUserDateFormat(this, "dd-MM-yyyy HH:mm:ss")
        sdfDisplay = Utility.getUserDateFormat(this, "dd-MM-yyyy\nhh:mm a")
        binding.bottomSheetPlayBack.tvFromDate.text = sdfDisplay.format(calFrom.time)
        binding.bottomSheetPlayBack.tvToDate.text = sdfDisplay.format(calTo.time)
        fromDateListener = FromDateListener()
        toDateListener = ToDateListener()
        // A missing extra gives 0, which is sent unchanged in the playback request.
        iVehicleId = intent.getIntExtra("vehicleId", 0)
        initTooltipSheet()
        settingDialog()
        // On screens with density below 2 the tooltip scroll view is limited to 250 pixels,
        // because layout params are in pixels; this is skipped when Utility.isTraking24comApp() is
        // true.
        if (!Utility.isTraking24comApp()) {
            try {
                val displayMetrics: DisplayMetrics = resources.displayMetrics
                if (displayMetrics.density < 2f) {
                    binding.bottomSheetPlayBack.nsvTooltip.layoutParams.height = 250
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Same flow as the setting menu item: refill the fields, show the dialog and stop
        // playback.
        binding.imgSetting.setOnClickListener {
            settingDialogBinding.chGeofence.isChecked = helper.isGeofence
            settingDialogBinding.etStoppage.setText("${helper.stoppagePointDuration}")
            settingDialogBinding.etOverSpeed.setText("${helper.overSpeed}")
            if (!dSetting.isShowing) {
                dSetting.show()
                settingDialogBinding.tvOverSpeedMin.text = sSpeedUnit
            }
            binding.bottomSheetPlayBack.tgPlay.isChecked = false
            stopPlayBack()
            dSetting.show()
            settingDialogBinding.tvOverSpeedMin.text = sSpeedUnit
        }
        // Date labels accept taps only outside report mode; the route button is always wired.
        if (!isFromReport) {
            binding.bottomSheetPlayBack.tvFromDate.setOnClickListener { onClickPlayBackPanel(it) }
            binding.bottomSheetPlayBack.tvToDate.setOnClickListener { onClickPlayBackPanel(it) }
        }
        binding.bottomSheetPlayBack.imgRoute.setOnClickListener { onClickPlayBackPanel(it) }
        binding.fabMenu.setOnClickListener {
            if (binding.playBackMenuLiveTracking.panelMenu.visibility == View.GONE) {
                binding.playBackMenuLiveTracking.panelMenu.visibility = View.VISIBLE
            } else binding.playBackMenuLiveTracking.panelMenu.visibility = View.GONE
        }
        setListener()
    }

    /**
     * Posted so the height is read after the next layout pass. It is called whenever the play and
     * pause groups swap, so the collapsed sheet matches the panel's new height.
     */
    private fun bottomSheetPickHeight() {
        binding.bottomSheetPlayBack.playbackPanel.post {
            bottomSheetTooltip.peekHeight = binding.bottomSheetPlayBack.playbackPanel.height
        }
    }

    /**
     * Map-type radio buttons store positions 1 normal, 2 satellite, 3 terrain and 4 hybrid. Any
     * choice closes the panel, but the type is applied only when mGoogleMap exists.
     */
    private fun setListener() {
        binding.playBackMenuLiveTracking.rgMaptype.setOnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
            if (radioGroup.id == R.id.rg_maptype) {
                binding.playBackMenuLiveTracking.panelMenu.visibility = View.GONE
                if (mGoogleMap != null) {
                    when (radioGroup.checkedRadioButtonId) {
                        R.id.rb_hybrid -> helper.mapTypePosition = 4
                        R.id.rb_normal -> helper.mapTypePosition = 1
                        R.id.rb_satellite -> helper.mapTypePosition = 2
                        R.id.rb_terrain -> helper.mapTypePosition = 3
                    }
                    utility.setCheckMapType(mGoogleMap)
                }
            }
        }
        binding.playBackMenuLiveTracking.panelMenu.setOnClickListener {
            binding.playBackMenuLiveTracking.panelMenu.visibility = View.GONE
        }
        // Rewinds to the start: shows the play controls, hides the speed buttons and resets the
        // seek bar with its listener detached. setPlayBackData then redraws the route and unchecks
        // tgPlay, which stops a running timer.
        binding.bottomSheetPlayBack.ivStop.setOnClickListener {
            binding.bottomSheetPlayBack.groupPlay.visibility = View.VISIBLE
            binding.bottomSheetPlayBack.groupPause.visibility = View.GONE
            bottomSheetPickHeight()
            binding.panelFab.visibility = View.GONE
            binding.bottomSheetPlayBack.seekBarPlayback.isEnabled = true
            iPlay = 0
            binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(null)
            binding.bottomSheetPlayBack.seekBarPlayback.progress = iPlay
            binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(this)
            setPlayBackData()
        }
        binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(this)
    }

    /**
     * Inverse of the radio mapping in setListener; any other stored value leaves the buttons as
     * they are. Checking a button that was not checked fires the radio group listener, which
     * stores the same position and applies it.
     */
    private fun setMapTypeCheckbox() {
        if (mGoogleMap != null) {
            when (helper.mapTypePosition) {
                1 -> {
                    binding.playBackMenuLiveTracking.rbNormal.isChecked = true
                }
                4 -> {
                    binding.playBackMenuLiveTracking.rbHybrid.isChecked = true
                }
                2 -> {
                    binding.playBackMenuLiveTracking.rbSatellite.isChecked = true
                }
                3 -> {
                    binding.playBackMenuLiveTracking.rbTerrain.isChecked = true
                }
            }
        }
    }

    /**
     * Cancels the timer, which would otherwise keep ticking and touching views after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlayBack()
    }

    /**
     * The dialog is built once and reused. It cannot be cancelled, so it closes only through its
     * buttons. It spans the full width, sitting at the bottom when Utility.isTraking24comApp() is
     * true and centred otherwise.
     */
    private fun settingDialog() {
        dSetting = AppCompatDialog(this@PlayBackActivity)
        settingDialogBinding = DialogLiveTrackingPlaybackSettingBinding.inflate(layoutInflater)
        dSetting.setContentView(settingDialogBinding.root)
        var window: Window? = dSetting.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp: WindowManager.LayoutParams? = window?.attributes
        wlp?.gravity = if (Utility.isTraking24comApp()) Gravity.BOTTOM else Gravity.CENTER
        window?.attributes = wlp
        dSetting.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dSetting.setCancelable(false)
        settingDialogBinding.btnPositive.setOnClickListener {
            // Text that is not a number becomes 0. Blank fields are rejected, so "abc" passes as
            // 0, while "350" for stoppage or "200" for speed is refused with a toast.
            val stoppage: Int = settingDialogBinding.etStoppage.text.toString().toIntOrNull() ?: 0
            val speed: Int = settingDialogBinding.etOverSpeed.text.toString().toIntOrNull() ?: 0
            if (settingDialogBinding.etStoppage.text.toString().trim { it <= ' ' } == "") {
                makeToast(getString(R.string.please_enter_valid_stoppage))
            } else if (stoppage > 300) {
                makeToast(getString(R.string.stoppage_time_toast))
            } else if (settingDialogBinding.etOverSpeed.text.toString().trim { it <= ' ' } == "") {
                makeToast(getString(R.string.please_enter_valid_speed))
            } else if (speed > 199) {
                makeToast(getString(R.string.over_speed_time_toast))
            } else {
                // Saved values take effect in the redraw: colours follow the new over-speed
                // threshold and markers follow the new stoppage duration. Resetting iPlay makes
                // the next play start at the first point.
                iPlay = 0
                helper.addStoppage(stoppage)
                helper.addOverSpeed(speed)
                if (dSetting.isShowing) dSetting.dismiss()
                closeKeyboard()
                clearPlayBackMap()
                setPlayBackData()
            }
        }


        settingDialogBinding.btnNegative.setOnClickListener { dSetting.dismiss() }
    }

    /**
     * Removes the vehicle marker, every stoppage marker and every polyline from the map; alMarker
     * is emptied afterwards and markerVehicle is nulled.
     */
    private fun clearPlayBackMap() {
        if (markerVehicle != null) {
            removeMarker(markerVehicle!!)
            markerVehicle = null
        }
        if (alMarker.size > 0) {
            for (obj in alMarker) {
                removeMarker(obj)
            }
            alMarker.clear()
        }
        if (alPolyLine.size > 0) {
            for (polylineObj in alPolyLine) {
                removePolyline(polylineObj)
            }
        }
    }

    /**
     * Formats the window with sdfMain and clears the map before the request, so the old route
     * disappears even if the request fails. On success it fills htPath and htStoppage and draws
     * through setPlayBackData.
     */
    private fun getPlayBackData() {
        val fromDate: String = sdfMain.format(calFrom.time)
        val toDate: String = sdfMain.format(calTo.time)
        clearPlayBackMap()
        showLoading()
        iPlay = 0
        // Reset without firing onProgressChanged, which would put a vehicle marker on the old path.
        binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(null)
        binding.bottomSheetPlayBack.seekBarPlayback.progress = iPlay
        binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(this)
        // The top tooltip stays hidden until playback starts again.
        binding.panelTopToolTip.visibility = View.INVISIBLE
        latLngLastPoly = null
        markerVehicle = null
        remote.getPlayBackData("getPlayBackData", helper.userId, iVehicleId, fromDate, toDate, "26", "26").
        enqueue(object
        : Callback<ApiResult> {
            // Loading is hidden first, so every outcome below, including the catch, ends with the
            // indicator gone.
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                try {
                    var pathItem: PlayPathItem
                    var playStopItem: PlayStopItem
                    var patrolPoi: PlayPatrolPoiItem

                    hideLoading()
                    val result: ApiResult? = response.body()
                    if (result != null) {
                        if (result.result == "SUCCESS") {
                            // Earlier results are cleared only when htPath already holds points.
                            if (htPath.size > 0) {
                                htPath.clear()
                                htStoppage.clear()
                                htPatrolPoi.clear()
                                markerVehicle = null
                                clearPlayBackMap()
                            }
                            if (result.data.size > 0) {
                                val json: JsonObject = result.data[0]
                                var arrPolyLine: JsonArray = JsonArray()
                                // patrol_poi is read only for patrol routes; other routes keep an
                                // empty array.
                                if (isPatrolManRoute) {
                                    arrPolyLine = json.getAsJsonArray("patrol_poi")
                                }
                                // getAsJsonArray returns null for a missing key, and assigning
                                // that to a non-null type throws. A response without PATH,
                                // STOPPAGE or VECHICLEINFO therefore ends in the catch with the
                                // "error" toast.
                                val arrPath: JsonArray = json.getAsJsonArray("PATH")
                                val arrStoppage: JsonArray = json.getAsJsonArray("STOPPAGE")
                                val arrVehicleInfo: JsonArray = json.getAsJsonArray("VECHICLEINFO")

                                // The vehicle number comes from the first VECHICLEINFO entry; an
                                // empty array throws into the same catch.
                                val vNo: String = (arrVehicleInfo[0].asJsonObject).get("VehicleNumber").asString
                                // The server's speed_limit overwrites the stored over-speed
                                // threshold on every load. Without it the threshold is 60, or 120
                                // for one package name. addOverSpeed saves it, so the settings
                                // dialog shows it afterwards.
                                val speedLimit: Int = if (json.has("speed_limit")) json.get("speed_limit").asInt else if (packageName == "com.vts.dsntracking.vts") 120 else 60
                                helper.addOverSpeed(speedLimit)
                                sVehicleType = if (json.has("vehicle_type")) json.get("vehicle_type").asString else ""

                                // The unit defaults to "km/h"; it is later shown in the settings
                                // dialog next to the over-speed field.
                                sSpeedUnit = if (json.has("speed_unit")) {
                                    json.get("speed_unit").asString
                                } else {
                                    "km/h"
                                }
                                binding.bottomSheetPlayBack.tvVehicleNo.text = vNo

                                setToolbarTitle(vNo)
                                // At least two points are needed to replay. A path with one point
                                // or none is reported as no data, and its stoppages are not
                                // parsed.
                                if (arrPath.size() > 1) {
                                    for (i in 0 until arrPath.size()) {
                                        pathItem = Gson().fromJson(arrPath[i].toString(), PlayPathItem::class.java)
                                        htPath.add(pathItem)
                                    }
                                    if (arrStoppage.size() > 0) {
                                        for (i in 0 until arrStoppage.size()) {
                                            playStopItem = Gson().fromJson(arrStoppage[i].toString(), PlayStopItem::class.java)
                                            htStoppage[playStopItem.getMillis()] = playStopItem
                                        }
                                    }
                                    // Drawing happens inside the callback, which Retrofit delivers
                                    // on the main thread on Android.
                                    setPlayBackData()
                                } else {
                                    setNoPlaybackDataFound()
                                    makeToast(getString(R.string.playback_data_is_not_available))
                                }
                                // POIs are parsed even when the path was too short to draw.
                                if (isPatrolManRoute) {
                                    if (arrPolyLine.size() > 0) {
                                        for (i in 0 until arrPolyLine.size()) {
                                            patrolPoi = Gson().fromJson(arrPolyLine[i].toString(), PlayPatrolPoiItem::class.java)
                                            htPatrolPoi.add(patrolPoi)
                                        }
                                    } else {
                                        makeToast(getString(R.string.patrol_poi_data_is_not_available))
                                    }
                                }
                            } else {
                                setNoPlaybackDataFound()
                                makeToast(getString(R.string.playback_data_is_not_available))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    makeToast("error")
                    Log.e("e", "error in get playback data ${e.localizedMessage}", e)
                }
            }

            // Network failures only hide loading and toast; the map stays cleared from before the
            // request.
            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                hideLoading()
                makeToast(getString(R.string.oops_something_wrong_server))

            }
        })
    }

    /**
     * iPlay is left as it is, so the next startPlayBack resumes from the same point.
     */
    private fun stopPlayBack() {
        isPlaybackStart = false
        if (timer != null) timer!!.cancel()
    }

    /**
     * The sheet cannot be dragged, so only code changes its state: marker taps, map taps and the
     * start of playback. The callback pads the map bottom by the tooltip height only once a stop
     * was tapped, so the camera target is not hidden. When expanded it also centres on that stop
     * and lifts panelFab by 25 pixels.
     */
    private fun initTooltipSheet() {
        try {
            binding.bottomSheetPlayBack.groupPlay.visibility = View.VISIBLE
            binding.bottomSheetPlayBack.groupPause.visibility = View.GONE
            bottomSheetTooltip = BottomSheetBehavior.from(binding.bottomSheetPlayBack.bottomSheetPanelMain)

            bottomSheetTooltip.setDraggable(false)
            bottomSheetTooltip.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            if (markerStopLatLng != null) {
                                setMapPadding(0, 0, 0, binding.bottomSheetPlayBack.nsvTooltip.height)
                            }
                            binding.panelFab.translationY = 0f
                            // Posted so the tooltip height is measured after layout before it is
                            // used as spinner padding.
                            binding.spMapType.post {
                                binding.spMapType.setPadding(0, 0, 0, binding.bottomSheetPlayBack.nsvTooltip.height)
                            }
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            if (markerStopLatLng != null) {
                                setMapPadding(0, 0, 0, binding.bottomSheetPlayBack.nsvTooltip.height)
                                animateCameraWithObject(markerStopLatLng!!)
                            }
                            binding.panelFab.translationY = -25f
                            binding.spMapType.post {
                                binding.spMapType.setPadding(0, 0, 0, binding.bottomSheetPlayBack.nsvTooltip.height)
                            }
                        }
                    }
                }

                override fun onSlide(p0: View, p1: Float) {

                }

            })
            bottomSheetPickHeight()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the drawing from htPath and htStoppage without a network call, so it serves after
     * loads, settings changes and the stop button. Unchecking tgPlay first stops a running timer.
     * Rendering clears latLngLastPoly and markerVehicle, so playback afterwards starts without a
     * stale vehicle marker or bearing.
     */
    private fun setPlayBackData() {
        try {
            alTempLatLng.clear()
            bPoly = false
            showLoading()
            clearPlayBackMap()
            val arrBounds = java.util.ArrayList<LatLng>()
            binding.bottomSheetPlayBack.tgPlay.isChecked = false
            latLngLastPoly = null
            markerVehicle = null
            try {

                // With overSpeed 60 and speeds 40, 70, 80, 50: the first point starts the run; 70
                // and 80 extend it with bPoly false; at 50 the run of points 0 to 2 is drawn red
                // and a new run starts at point 2; the final step draws points 2 to 3 blue.
                for (i in 0 until htPath.size) {
                    val pathItem = htPath[i]
                    val lat: Double = pathItem.lat
                    val lon: Double = pathItem.lng
                    val ll = LatLng(lat, lon)
                    Log.e("lat", "${pathItem.lat}\t lng${pathItem.lng}\t${htPath.size}")
                    arrBounds.add(ll)
                    drawAllPolyLine(pathItem)
                    latLngLastPoly = ll
                    // At the last point the remaining run is flushed in the colour bPoly gives.
                    // latLngLastPoly is nulled so playback does not start from a stale previous
                    // point.
                    if (htPath.size - 1 == i) {
                        latLngLastPoly = null
                        val pData: Any = addPolyLine(if (bPoly) Color.BLUE else Color.RED, POLYLINE_WIDTH, alTempLatLng)
                        alPolyLine.add(pData)
                        alTempLatLng.clear()
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.e("e", "error in draw polyline", e)
            }
            //add stoppage marker
            val alStoppageItem = java.util.ArrayList(htStoppage.values)
            for (stopItem in alStoppageItem) {
                placeStoppageMarker(stopItem)
            }
            hideLoading()
            try {
                boundCamera(BOUND_PADDING, arrBounds, true)
                // Runs after the camera is fitted. If the load was started by pressing play after
                // a date change, bDateChange is cleared first so that checking tgPlay takes the
                // play branch of onCheckedChanged instead of reloading again.
                onAnimateCameraCallback = {
                    if (bDateChange) {
                        bDateChange = false
                        binding.bottomSheetPlayBack.tgPlay.isChecked = true
                    }
                }
            } catch (e: java.lang.Exception) {
                hideLoading()
                e.printStackTrace()
            }
            // Progress runs from 0 to the last index; for example 120 points give progress 0 to
            // 119.
            binding.bottomSheetPlayBack.seekBarPlayback.max = htPath.size - 1
            binding.bottomSheetPlayBack.seekBarPlayback.isEnabled = true
        } catch (e: java.lang.Exception) {
            hideLoading()
            makeToast("error")
            e.printStackTrace()
            Log.e("e", "error in set playback data ${e.localizedMessage}", e)
        }
    }

    /**
     * Called once per point, while latLngLastPoly still holds the previous point, because the
     * caller sets it afterwards. A colour change flushes the collected run and starts the next run
     * with that previous point, so each segment takes the colour of its end point's speed. spd
     * must parse with toInt, or NumberFormatException propagates to the drawing loop.
     */
    private fun drawAllPolyLine(pathItem: PlayPathItem) {
        val ll = LatLng(pathItem.lat, pathItem.lng)
        Log.e("SPEED_POLYLINE", pathItem.spd)
        // Only the very first point enters here; later points are added inside the branches below.
        if (latLngLastPoly == null) {
            alTempLatLng.add(ll)
        }
        if (pathItem.spd.toInt() > helper.overSpeed) {
            if (latLngLastPoly != null) {
                if (bPoly) {
                    val p: Any = addPolyLine(Color.BLUE, POLYLINE_WIDTH, alTempLatLng)
                    alPolyLine.add(p)
                    Log.e("red", pathItem.spd)
                    alTempLatLng.clear()
                    alTempLatLng.add(0, latLngLastPoly!!)
                }
                bPoly = false
                alTempLatLng.add(ll)
            }
        } else {
            if (latLngLastPoly != null) {
                if (!bPoly) {
                    val p: Any = addPolyLine(Color.RED, POLYLINE_WIDTH, alTempLatLng)
                    alPolyLine.add(p)
                    alTempLatLng.clear()
                    alTempLatLng.add(0, latLngLastPoly!!)
                }
                bPoly = true
                alTempLatLng.add(ll)
            }
        }
    }

    /**
     * Start, Continue and End items always get a marker anchored near the bottom left. Other stops
     * get a centred marker only when their PARKING value, converted by convertHHmmToMinute,
     * reaches helper.stoppagePointDuration. An exception skips only this marker.
     */
    private fun placeStoppageMarker(stopItem: PlayStopItem) {
        try {
            val stoppageTime: Int = Utility.convertHHmmToMinute(stopItem.PARKING)
            val stopNumber = stopItem.STOPNO
            if (stopNumber.equals("Start", ignoreCase = true) || stopNumber.equals("Continue", ignoreCase = true) || stopNumber.equals("End", ignoreCase = true)) {
                //  Add start, continue and end marker
                val ll = LatLng(stopItem.LAT, stopItem.LON)
                val oMarker: Any = addMarkerPlayback(stopItem, ll, mapHelper.getStoppageMarker(stopNumber, true), 0.1f, 1f, 0f)
                alMarker.add(oMarker)
            } else {
                // if stoppage time limit is crossed then add stoppage marker on map
                if (stoppageTime >= helper.stoppagePointDuration) {
                    val ll = LatLng(stopItem.LAT, stopItem.LON)
                    val oMarker: Any = addMarkerPlayback(stopItem, ll, mapHelper.getStoppageMarker(stopNumber, true), 0.5f, 0.5f, 0f)
                    alMarker.add(oMarker)
                }
            }
        } catch (e: Exception) {
            Log.e("e", "error in place marker")
        }
    }

    /**
     * Unchecked always stops the timer. Checked after a date change validates the window and
     * reloads; that path unchecks tgPlay, which re-enters here with false, and playback starts
     * later from the camera callback. Checked otherwise swaps to pause controls, shows the speed
     * buttons and starts ticking.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isPlay: Boolean) {
        if (isPlay) {
            if (bDateChange) {
                if (dateValidation()) {
                    if (isInternetAvailable) {
                        binding.bottomSheetPlayBack.tgPlay.isChecked = false
                        stopPlayBack()
                        getPlayBackData()
                    } else {
                        // With no connection openSettingDialog is called and no reload happens.
                        openSettingDialog()
                    }
                } else {
                    binding.bottomSheetPlayBack.tgPlay.isChecked = false
                    stopPlayBack()
                }
            } else {
                binding.bottomSheetPlayBack.groupPlay.visibility = View.GONE
                binding.bottomSheetPlayBack.groupPause.visibility = View.VISIBLE
                bottomSheetPickHeight()
                binding.panelFab.visibility = View.VISIBLE
                startPlayBack()
            }
        } else {
            stopPlayBack()
        }
    }

    /**
     * Enlarges only the value part of the text; for example value "45" and label "km/h" become
     * "45km/h" with the first two characters at the span size.
     */
    private fun setSpanText(textView: TextView, value: String, label: String) {
        val ss = SpannableString("$value$label")
        ss.setSpan(AbsoluteSizeSpan(Utility.getMarkerHeightWidth(applicationContext, 20)), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.setText(ss, TextView.BufferType.SPANNABLE)
    }

    /**
     * Needs htPath filled. With points it collapses the sheet and ticks through the path from
     * iPlay. With no points it resets state and unchecks the toggle.
     */
    private fun startPlayBack() {
        isPlaybackStart = true
        if (htPath.size > 0) {
            bottomSheetTooltip.state = BottomSheetBehavior.STATE_COLLAPSED
            // When starting from the first point, any leftover marker and previous point are
            // dropped, so the first tick creates a fresh marker with no bearing.
            if (iPlay == 0) {
                if (markerVehicle != null) {
                    removeMarker(markerVehicle!!)
                    markerVehicle = null
                }
                latLngLastPoly = null
            }
            if (binding.panelTopToolTip.visibility != View.VISIBLE) {
                if (!Utility.isTraking24comApp()) {
                    binding.panelTopToolTip.visibility = View.VISIBLE
                }
            }
            try {
                // The duration given is the current epoch time in milliseconds, so the timer runs
                // for decades and in practice ticks at the chosen interval until cancelled.
                // CountDownTimer delivers its first tick right after start.
                timer = object : CountDownTimer(
                    System.currentTimeMillis(),
                    arrPlaySpeed[iPlaySpeed].toLong()) {

                    override fun onFinish() {

                    }

                    override fun onTick(p0: Long) {
                        // Each tick shows htPath[iPlay] and then increments it. With 3 points, the
                        // ticks show 0, 1 and 2, and the fourth tick ends playback.
                        if (iPlay != htPath.size) {
                            val pathItem = htPath[iPlay]
                            binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(null)
                            binding.bottomSheetPlayBack.seekBarPlayback.progress = iPlay
                            binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(this@PlayBackActivity)
                            val latLng = LatLng(pathItem.lat, pathItem.lng)
                            // For points without an angle, the bearing is computed from the
                            // previous point shown.
                            if (Utility.isNeedAngleReset(sVehicleType)) {
                                anglePlayBack = 0.0f
                            } else {
                                anglePlayBack = pathItem.agl.toFloat()

                                if (anglePlayBack == 0f) {
                                    if (latLngLastPoly != null) {
                                        if (latLngLastPoly !== latLng) {
                                            Log.e("new Angle", "" + Utility.getAngleFromTwoCordinate(latLngLastPoly, latLng))
                                            anglePlayBack = Utility.getAngleFromTwoCordinate(latLngLastPoly, latLng)
                                        }
                                    }
                                }
                            }

                            anchorMarker = 0.5f
                            latLngLastPoly = latLng
                            if (htPath.size - 1 == iPlay) {
                                latLngLastPoly = null
                            }
                            updateUI(pathItem)
                            // The first tick creates the marker with rotation 0; later ticks move
                            // it and apply anglePlayBack.
                            if (markerVehicle == null) {
                                markerVehicle =
                                    addMarker(latLng, imgHelper.getMapVehicleImage(sVehicleType, pathItem.sts), anchorMarker, anchorMarker, 0f)
                            } else {
                                changeMarkerPosition(markerVehicle!!, latLng, imgHelper.getMapVehicleImage(sVehicleType, pathItem.sts), anglePlayBack)
                            }
                            iPlay += 1
                            moveCameraWithObject(latLng)
                        } else {
                            // Ends playback. Unchecking tgPlay runs onCheckedChanged(false), which
                            // stops the timer. Setting progress to 0 with the listener attached
                            // runs setMoveVehicleOnSeekBar(0), which puts the vehicle marker back
                            // on the first point.
                            if (markerVehicle != null) {
                                removeMarker(markerVehicle!!)
                            }
                            markerVehicle = null
                            iPlay = 0
                            binding.bottomSheetPlayBack.tgPlay.isChecked = false
                            binding.panelTopToolTip.visibility = View.INVISIBLE
                            binding.bottomSheetPlayBack.groupPlay.visibility = View.VISIBLE
                            binding.bottomSheetPlayBack.groupPause.visibility = View.GONE
                            bottomSheetPickHeight()
                            binding.bottomSheetPlayBack.seekBarPlayback.progress = 0
                            stopPlayBack()
                        }
                    }

                }.start()
            } catch (e: Exception) {
                makeToast("error in play ")
                Log.e("e", "error in play", e)
                e.printStackTrace()
            }
        } else {
            markerVehicle = null
            iPlay = 0
            setMoveVehicleOnSeekBar(0)
            binding.bottomSheetPlayBack.tgPlay.isChecked = false
            binding.panelTopToolTip.visibility = View.INVISIBLE
            stopPlayBack()
        }
    }

    /**
     * Every branch unchecks tgPlay and stops playback. The route button reloads at once when the
     * window is valid and a connection is available, clearing bDateChange so a later play does not
     * reload again.
     */
    private fun onClickPlayBackPanel(view: View) {
        when (view.id) {
            R.id.img_route -> {
                if (dateValidation()) {
                    if (isInternetAvailable) {
                        bDateChange = false
                        getPlayBackData()
                    }
                }
                binding.bottomSheetPlayBack.tgPlay.isChecked = false
                stopPlayBack()
            }
            R.id.tvFromDate -> {
                // Pickers open on the current window values and cannot go past the present moment.
                SlideDateTimePicker.Builder(supportFragmentManager).setListener(fromDateListener).setInitialDate(calFrom.time).setTheme(1).setIs24HourTime(true).setMaxDate(Calendar.getInstance().time).setIndicatorColor(Color.parseColor("#1B9FCF")).build().show()
                binding.bottomSheetPlayBack.tgPlay.isChecked = false
                stopPlayBack()
            }
            R.id.tvToDate -> {
                SlideDateTimePicker.Builder(supportFragmentManager).setListener(toDateListener).setInitialDate(calTo.time).setTheme(1).setIs24HourTime(true).setMaxDate(Calendar.getInstance().time).setIndicatorColor(Color.parseColor("#1B9FCF")).build().show()
                binding.bottomSheetPlayBack.tgPlay.isChecked = false
                stopPlayBack()
            }
            else -> {
                binding.bottomSheetPlayBack.tgPlay.isChecked = false
                stopPlayBack()
            }
        }
    }

    /**
     * Uses integer division, which truncates. A window of 7 days and 23 hours gives days 7 and
     * passes; 8 days is rejected; a to date 2 hours before the from date gives hours -2 and is
     * rejected.
     */
    private fun dateValidation(): Boolean {
        var isValidate = false
        val from = calFrom.timeInMillis
        val mills = calTo.timeInMillis - from
        val hours = mills / (1000 * 60 * 60)
        val days = mills / (1000 * 60 * 60 * 24)
        if (hours < 0) {
            makeLongToast(getString(R.string.to_date_must_be_grater_then_from_date))
        } else if (days > 7) {
            makeLongToast(getString(R.string.date_difference_not_allow_more_then_seven_day))
        } else {
            isValidate = true
        }
        return isValidate
    }

    /**
     * Stores the picked start, refreshes the label and sets bDateChange so the next play reloads.
     */
    private inner class FromDateListener : SlideDateTimeListener() {

        override fun onDateTimeSet(date: Date) {
            calFrom.time = date
            binding.bottomSheetPlayBack.tvFromDate.text = sdfDisplay.format(calFrom.time)
            bDateChange = true
        }
    }

    /**
     * Same as FromDateListener for the end of the window.
     */
    private inner class ToDateListener : SlideDateTimeListener() {

        override fun onDateTimeSet(date: Date) {
            calTo.time = date
            binding.bottomSheetPlayBack.tvToDate.text = sdfDisplay.format(calTo.time)
            bDateChange = true
        }
    }

    /**
     * Uses the stoppage field's window token to hide the keyboard left open by the dialog;
     * failures are only logged.
     */
    private fun closeKeyboard() {
        try {
            val inputManager = (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            inputManager.hideSoftInputFromWindow(settingDialogBinding.etStoppage.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The spinner and radio buttons are rebuilt on every resume, so they reflect the stored map
     * type.
     */
    override fun onResume() {
        super.onResume()
        setMapType()
        setMapTypeCheckbox()
    }

    /**
     * Maps each speed button to an index in arrPlaySpeed and its icon; fab_3x, for example, gives
     * 250 ms per point. Forcing isFABOpen true makes performClick close the menu and show the
     * chosen icon. A running playback is restarted with the new interval, keeping iPlay.
     */
    fun onFabClick(view: View) {
        when (view.id) {
            R.id.fab_1x -> {
                iPlaySpeed = 1
                speedImageId = R.drawable.one_x_speed
            }
            R.id.fab_2x -> {
                iPlaySpeed = 2
                speedImageId = R.drawable.two_x_speed
            }
            R.id.fab_3x -> {
                iPlaySpeed = 3
                speedImageId = R.drawable.three_x_speed
            }
            R.id.fab_4x -> {
                iPlaySpeed = 4
                speedImageId = R.drawable.four_x_speed
            }
            R.id.fab_5x -> {
                iPlaySpeed = 5
                speedImageId = R.drawable.five_x_speed
            }
            R.id.fab_6x -> {
                iPlaySpeed = 6
                speedImageId = R.drawable.six_x_speed
            }
        }
        isFABOpen = true
        binding.fabMain.performClick()
        if (binding.bottomSheetPlayBack.tgPlay.isChecked) {
            stopPlayBack()
            startPlayBack()
        }
    }

    /**
     * Fades the speed buttons in, making each one visible when its animation ends.
     */
    private fun showFABMenu() {
        isFABOpen = true
        binding.fab1x.animate().alpha(1.0f)
            .withEndAction { binding.fab1x.visibility = View.VISIBLE }
        binding.fab2x.animate().alpha(1.0f)
            .withEndAction { binding.fab2x.visibility = View.VISIBLE }
        binding.fab3x.animate().alpha(1.0f)
            .withEndAction { binding.fab3x.visibility = View.VISIBLE }
        binding.fab4x.animate().alpha(1.0f)
            .withEndAction { binding.fab4x.visibility = View.VISIBLE }
        binding.fab5x.animate().alpha(1.0f)
            .withEndAction { binding.fab5x.visibility = View.VISIBLE }
        binding.fab6x.animate().alpha(1.0f)
            .withEndAction { binding.fab6x.visibility = View.VISIBLE }
    }

    /**
     * Fades the speed buttons out and removes them from layout at the end of each animation.
     */
    private fun closeFABMenu() {
        isFABOpen = false
        binding.fab1x.animate().alpha(0.0f)
            .withEndAction { binding.fab1x.visibility = View.GONE }
        binding.fab2x.animate().alpha(0.0f)
            .withEndAction { binding.fab2x.visibility = View.GONE }
        binding.fab3x.animate().alpha(0.0f)
            .withEndAction { binding.fab3x.visibility = View.GONE }
        binding.fab4x.animate().alpha(0.0f)
            .withEndAction { binding.fab4x.visibility = View.GONE }
        binding.fab5x.animate().alpha(0.0f)
            .withEndAction { binding.fab5x.visibility = View.GONE }
        binding.fab6x.animate().alpha(0.0f)
            .withEndAction { binding.fab6x.visibility = View.GONE }
    }

    /**
     * Code that sets progress detaches this listener, except the rewind at the end of playback, so
     * this mostly reacts to user drags.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        setMoveVehicleOnSeekBar(progress)
    }

    /**
     * Pauses ticking while the thumb is held, so the timer and the drag do not both move the
     * marker.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        stopPlayBack()
    }

    /**
     * Resumes from the index the drag left in iPlay, but only if the toggle is still checked.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (binding.bottomSheetPlayBack.tgPlay.isChecked) {
            startPlayBack()
        }
    }

    /**
     * Jumps the vehicle to point i and makes it the next playback index. An i equal to htPath.size
     * is ignored. The bearing for points without an angle comes from the previously placed point.
     * The camera stays put for index 0, so rewinding keeps the route-wide view.
     */
    private fun setMoveVehicleOnSeekBar(i: Int) {
        if (htPath.size > 0) {
            if (i != htPath.size) {
                val pathItem: PlayPathItem = htPath[i]
                iPlay = i
                binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(null)
                binding.bottomSheetPlayBack.seekBarPlayback.progress = iPlay
                binding.bottomSheetPlayBack.seekBarPlayback.setOnSeekBarChangeListener(this)

                val latLng = LatLng(pathItem.lat, pathItem.lng)
                if (Utility.isNeedAngleReset(sVehicleType)) {
                    anglePlayBack = 0.0f
                } else {
                    anchorMarker = 0.5f
                    anglePlayBack = pathItem.agl.toFloat()

                    if (anglePlayBack == 0f) {
                        if (latLngLastPoly != null) {
                            if (latLngLastPoly !== latLng) {
                                Log.e("new Angle", "" + Utility.getAngleFromTwoCordinate(latLngLastPoly, latLng))
                                anglePlayBack = Utility.getAngleFromTwoCordinate(latLngLastPoly, latLng)
                            }
                        }
                    }
                }
                updateUI(pathItem)
                latLngLastPoly = latLng
                if (htPath.size - 1 == i) {
                    latLngLastPoly = null
                }
                if (markerVehicle == null) {
                    // Stores this point so the next jump or tick computes its bearing from here.
                    latLngLastPoly = htPath[i].getPosition()
                    vehicleStatus = htPath[i].sts

                    markerVehicle = addMarker(pathItem.getPosition(), imgHelper.getMapVehicleImage(sVehicleType, pathItem.sts), anchorMarker, anchorMarker)
                } else {
                    latLngLastPoly = htPath[i].getPosition()
                    vehicleStatus = htPath[i].sts
                    changeMarkerPosition(markerVehicle!!, pathItem.getPosition(), imgHelper.getMapVehicleImage(sVehicleType, pathItem.sts), anglePlayBack)
                }
                if (iPlay != 0) {
                    moveCameraWithObject(latLng)
                }
            }
        }
    }

    /**
     * Writes time, speed and distance to one of two layouts, chosen by
     * Utility.isTraking24comApp(). The distance unit is spdUnit up to the first slash, for example
     * "km" from "km/h".
     */
    private fun updateUI(pathItem: PlayPathItem) {
        if (Utility.isTraking24comApp()) {
            //24com
            binding.bottomSheetPlayBack.tvTime.text = DateUtility.getFormatDate("hh:mm a", pathItem.millis.toLong())
            binding.bottomSheetPlayBack.tvDate.text = DateUtility.getFormatDate("dd-MM-yyyy", pathItem.millis.toLong())
            binding.bottomSheetPlayBack.tvSpeed.text = pathItem.spd
            binding.bottomSheetPlayBack.tvSpeedUnit.text = pathItem.spdUnit
            binding.bottomSheetPlayBack.tvDistance.text = pathItem.km
            binding.bottomSheetPlayBack.tvDistanceUnit.text = pathItem.spdUnit.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        } else {
            binding.tvDateTime.text = pathItem.tm
            setSpanText(binding.tvKm, pathItem.km, pathItem.spdUnit.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])
            setSpanText(binding.tvSpeed, pathItem.spd, pathItem.spdUnit)
        }

    }

    /**
     * Disables the seek bar and shows iPlay, which getPlayBackData has already reset to 0.
     */
    private fun setNoPlaybackDataFound() {
        binding.bottomSheetPlayBack.seekBarPlayback.isEnabled = false
        binding.bottomSheetPlayBack.seekBarPlayback.progress = iPlay
    }
}
