/*
 * Builds the fleet map once the base map is ready, and polling is then driven by ticks from
 * TimerViewModel. Each tick calls getLiveTrackingData, and its reply goes through showVehicles
 * into the cluster layer. isRepeatApiCall is cleared when a request starts and set again when that
 * request errors or completes, so any tick that arrives in between is dropped. isFirstLoad keeps
 * the loading indicator and the camera fit tied to the first reply that contains vehicles.
 * Geofences come from the activity-scoped GeofenceViewModel. Subscriptions are collected in
 * disposables and cleared together with the view.
 */
package welratec.flion.ui.fragments.tracking

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.FragmentLiveTrackingBinding
import welratec.flion.extra.Utility
import welratec.flion.models.LiveTrackingItem
import welratec.flion.models.LiveTrackingItems
import welratec.flion.models.LiveTrackingModel
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.viewmodel.GeofenceViewModel
import welratec.flion.viewmodel.TimerViewModel
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.CustomAlertDialogBuilder
import welratec.flion.widget.basemap.BaseMapFragment

/**
 * Fleet live map: every vehicle of getLiveTrackingData as a marker with its status icon (grouped
 * when close), reloaded every LIVE_TRACKING_INTERVAL. A marker opens SingleVehicleActivity; the
 * camera fits the fleet on the first load only. The menu shows or hides the geofences.
 */
class LiveTracking : BaseMapFragment<FragmentLiveTrackingBinding>(FragmentLiveTrackingBinding::inflate) {
    private lateinit var mTimerViewModel: TimerViewModel
    private val disposables = CompositeDisposable()
    /**
     * True while no request is outstanding; the timer observer only sends a request while this is
     * set.
     */
    private var isRepeatApiCall = true
    /**
     * Stays true until a reply holds at least one vehicle, so an empty fleet keeps showing the
     * loading indicator and no camera fit happens yet.
     */
    private var isFirstLoad = true

    /**
     * Registered as a field because activity result launchers must be registered before the
     * fragment starts. A denial leaves the map unchanged.
     */
    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) showMyLocation()
        }

    override fun getMapLayoutResId(): Int = R.id.map_container

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        initializeMap()
    }

    override fun onBaseMapReady() {
        setTrafficView()
        binding.ivTraffic.setOnClickListener {
            helper.setTrafficLayerSetting(!helper.isTrafficLayerEnable)
            setTrafficEnabled(helper.isTrafficLayerEnable)
            setTrafficView()
        }
        binding.ivMapType.setOnClickListener { showMapTypeDialog() }
        binding.ivLocateMe.setOnClickListener {
            if (Utility.hasPermission(requireContext(), arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))) showMyLocation()
            else locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // The scale depends on latitude as well as zoom, so both values are read on every camera
        // move.
        setOnBaseCameraMove { binding.mapScaleView.update(zoomLevel, cameraTarget.latitude) }
        // The cast relies on every clickable marker being a LiveTrackingItem added by
        // showVehicles.
        setOnBaseMarkerClick { openSingleVehicle(it as LiveTrackingItem) }

        // Each emission clears all fences, redraws every fence from its points, and then applies
        // the saved show or hide choice. A fence therefore never stays visible against that choice
        // after a redraw.
        ViewModelProvider(requireActivity())[GeofenceViewModel::class.java].alGeofenceData.observe(viewLifecycleOwner) {
            clearGeofence()
            for (fence in it) {
                drawGeoFence(ArrayList(fence.geopoint.map { point -> LatLng(point.lat, point.lon) }),
                    fence.region, fence.geotype, fence.fillColor, fence.strokeColor)
            }
            showHideGeoFence(helper.isGeofence)
        }
        (requireActivity() as BaseActivity<*>).getSelectedGeofenceData()

        mTimerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]
        // LiveData hands its last value to a newly attached observer, which is why the tick is
        // reset to null after it has been used.
        mTimerViewModel.mElapsedTime.observe(viewLifecycleOwner) {
            if (it != null) {
                // When offline, only the settings dialog opens. The tick is not reset and no
                // request is sent.
                if (isInternetAvailable()) {
                    // A tick while a request is outstanding sends no second request.
                    if (isRepeatApiCall) getLiveTrackingData()
                    // Clearing the tick stops the same value from triggering another request when
                    // the view is recreated and this observer is attached again.
                    mTimerViewModel.mElapsedTime.value = null
                } else {
                    openSettingDialog()
                }
            }
        }
        mTimerViewModel.startTimer(0, LIVE_TRACKING_INTERVAL)
    }

    private fun getLiveTrackingData() {
        // Cleared before subscribing so that a tick arriving during the request is ignored;
        // onError and onComplete set it back.
        isRepeatApiCall = false
        if (isFirstLoad) showLoading()
        remote.getLiveTrackingData("getLiveTrackingData", helper.userId, null, null, null, null)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<LiveTrackingItems>>(this) {
                override fun onSuccess(response: ApiResponse<LiveTrackingItems>) {
                    // A reply flagged unsuccessful leaves the current markers in place and only
                    // shows the server message.
                    if (response.isSuccess) showVehicles(response.data.vehicles)
                    else makeToast(response.message)
                }

                override fun onError(e: Throwable) {
                    // Polling is re-armed before the base handling runs, so an error does not stop
                    // later ticks from sending requests.
                    isRepeatApiCall = true
                    super.onError(e)
                }

                override fun onComplete() {
                    isRepeatApiCall = true
                    super.onComplete()
                }
            })
    }

    /** Replaces the markers with the vehicles. */
    private fun showVehicles(vehicles: ArrayList<LiveTrackingItem>) {
        // Clearing first means a vehicle missing from the new list disappears from the map instead
        // of staying at its last position.
        clearClusterItem()
        for (item in vehicles) addClusterItem(item)
        // With a cluster manager, re-clustering is enough. Without one, the osmdroid path runs:
        // the renderer overlay is added, the saved clustering choice is applied, and the view is
        // redrawn.
        if (clusterManager != null) {
            clusterManager?.cluster()
        } else {
            mapView.overlays.add(osmClusterRender)
            showCluster(helper.isCluster)
            mapView.invalidate()
        }
        if (vehicles.isEmpty()) {
            makeToast(getString(R.string.no_data_available))
        } else if (isFirstLoad) {
            isFirstLoad = false
            boundCamera(100, ArrayList(vehicles.map { it.position }), false)
        }
    }

    private fun openSingleVehicle(item: LiveTrackingItem) {
        // Only these fields of the list item are copied; the model is passed under
        // "openTooltipModel", the same key PopUpWindow uses.
        val trackingModel = LiveTrackingModel().apply {
            vehicleNumber = item.vehicleNumber
            vehicleId = item.vehicleId
            insertedTime = item.dataReceivedTime
            vehicletype = item.vehicleType
            vehiclestatus = item.vehicleStatus
            lat = item.lat
            lon = item.lon
        }
        requireActivity().startActivity(
            Intent(requireActivity(), SingleVehicleActivity::class.java)
                .putExtra("openTooltipModel", trackingModel)
        )
    }

    private fun setTrafficView() {
        // Called on map ready and after each toggle, so the icon always matches the stored traffic
        // setting.
        binding.ivTraffic.setImageDrawable(ContextCompat.getDrawable(requireContext(),
            if (helper.isTrafficLayerEnable) R.drawable.ic_traffic_enable else R.drawable.ic_traffic_disable))
    }

    private fun showMapTypeDialog() {
        // The order of this list must match mapTypePosition, which counts from 1. A stored 2
        // preselects Satellite (index 1), and saving index 3 stores 4 (Hybrid).
        val mapTypeList = arrayOf<CharSequence?>(getString(R.string.normal), getString(R.string.satellite),
            getString(R.string.terrain), getString(R.string.hybrid))
        CustomAlertDialogBuilder(requireActivity()).setCancelable(false)
            .setTitle(getString(R.string.map_type))
            .setSingleChoiceItems(mapTypeList, helper.mapTypePosition - 1, null)
            .setPositiveButton(getString(R.string.save)) { dialog, _ ->
                helper.mapTypePosition = (dialog as AlertDialog).listView.checkedItemPosition + 1
                // Runs only after the new position has been stored, so the map applies the value
                // just chosen.
                setCheckMapType()
                dialog.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog?.dismiss() }
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_live_tracking, menu)
        // The check mark is restored from the session each time the menu is created.
        menu.findItem(R.id.menu_geofence).isChecked = helper.isGeofence
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_geofence) {
            // The check mark is not flipped here. setGeofenceShown changes it only after the
            // server accepts the change, so an offline or failed request leaves the menu as it
            // was.
            setGeofenceShown(!item.isChecked, item)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Asks the server to keep the choice; on its success the geofences are shown or hidden. */
    private fun setGeofenceShown(show: Boolean, item: MenuItem) {
        if (!isInternetAvailable()) {
            openSettingDialog()
            return
        }
        remote.showHideGeofence("showHideGeofence", helper.userId, show)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResult>(this) {
                override fun onSuccess(response: ApiResult) {
                    if (response.isSuccess) {
                        // The session setting, the menu check mark and the fence overlay are all
                        // updated together, and only on a successful reply.
                        helper.setGeofence(show)
                        item.isChecked = show
                        showHideGeoFence(show)
                    } else makeToast(response.message)
                }
            })
    }

    override fun addToDisposable(disposable: Disposable) {
        // Subscriptions added here live until onDestroyView clears them.
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        // clear disposes every subscription but keeps the container usable, so a view created
        // later can add new ones.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Time between polls, in milliseconds (10 s).
         */
        private const val LIVE_TRACKING_INTERVAL = 10_000L
    }
}
