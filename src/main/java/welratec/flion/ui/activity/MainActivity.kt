/*
 * Hosts the main navigation: a drawer whose entries depend on the user's screen rights, and one
 * container into which openFragmentByTag swaps a single fragment at a time. onCreate wires the
 * toolbar and drawer toggle and picks the first screen from an intent extra or the stored start
 * position. It then starts background loads for geofences, filter data and view-model data, checks
 * for an in-app update and asks for notification permission. Drawer clicks come in through
 * onRecyclerViewItemClick, which maps each screen constant to a fragment tag, an activity launch
 * or the logout dialog. The activity is also the install-state listener for flexible updates: it
 * registers itself once an update flow starts and unregisters on failure or in onDestroy.
 */
package welratec.flion.ui.activity

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.adapter.DrawerAdapter
import welratec.flion.databinding.ActivityMainBinding
import welratec.flion.extra.LocalHelper
import welratec.flion.extra.ScreenRightsConstants
import welratec.flion.extra.Utility
import welratec.flion.extra.VTSApplication
import welratec.flion.models.GeofenceDataBean
import welratec.flion.models.ReportDrawerItem
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.ui.activity.report.distancesummary.DistanceSummaryReport
import welratec.flion.ui.activity.report.stoppage.StoppageSummaryReport
import welratec.flion.ui.activity.report.travel.TravelSummary
import welratec.flion.ui.activity.report.trip.TripSummaryReport
import welratec.flion.ui.activity.report.vehicleexpire.VehicleExpire
import welratec.flion.ui.fragments.AddAlertOverViewFragment
import welratec.flion.ui.fragments.AnnouncementOverViewFragment
import welratec.flion.ui.fragments.GpsDeviceOverview
import welratec.flion.ui.fragments.MaintenanceOverview
import welratec.flion.ui.fragments.SettingsFragment
import welratec.flion.ui.fragments.VehicleExpiryUpdation
import welratec.flion.ui.fragments.VehicleList
import welratec.flion.ui.fragments.configuration.ConfigurationFragment
import welratec.flion.ui.fragments.dashboard.Dashboard
import welratec.flion.ui.fragments.tracking.LiveTracking
import welratec.flion.ui.fragments.tracking.PopUpWindow
import welratec.flion.ui.parkingmode.ParkingMapActivity
import welratec.flion.util.DialogUtil
import welratec.flion.viewmodel.FilterDialogViewModel
import welratec.flion.widget.BaseActivity

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate),
    DrawerAdapter.RecyclerViewClickIntegration, InstallStateUpdatedListener {
    /**
     * Most recently built screen; openFragmentByTag assigns it only for tags it recognises, so for
     * any other tag it keeps its previous value.
     */
    private var fragment: Fragment? = null
    /**
     * Assigned in onCreate; openFragmentByTag commits only while this is non-null.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * True for 2000 ms after a first back press at the root screen; a second press inside that
     * window exits.
     */
    private var isDoubleTap: Boolean = false
    /**
     * Kept so that a successful logout response can dismiss the confirmation dialog.
     */
    private var dialogLogOut: AlertDialog? = null
    /**
     * Set by changeDrawerIcon; when true, the toolbar navigation click acts as back instead of
     * opening the drawer.
     */
    private var isToolbar = false
    /**
     * Read from the "isOpenExpiryLogReport" intent extra; when true, onCreate opens the
     * VehicleExpire screen instead of the stored start screen.
     */
    private var isOpenExpiryReport = false
    /**
     * Assigned in onCreate and used by the network and Glide callbacks; reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    private var disposable: Disposable? = null
    /**
     * registerForActivityResult has to run before the activity is started, which is why this is a
     * property initialiser. The callback gets the grant result; on denial it falls back to
     * checking whether notifications are enabled at the system level.
     */
    private val notificationPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (!it) {
                checkNotificationSetting()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is bound before the drawer toggle below, which takes binding.toolbar.toolbar
        // as its anchor.
        bindToolBar()
        VTSApplication.getInstance().initPIP(this)
        mContext = this
        fragmentManager = supportFragmentManager
        isOpenExpiryReport = intent.getBooleanExtra("isOpenExpiryLogReport", false)
        setUpDrawer()
        // The toggle ties the drawer's open and closed state to the toolbar's navigation
        // indicator.
        val toggle = object : ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.toolbar.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {}
        binding.drawerLayout.addDrawerListener(toggle)
        // syncState must follow addDrawerListener so that the indicator matches the drawer's
        // current state.
        toggle.syncState()
        // The expiry-report extra takes priority over the saved start screen.
        if (isOpenExpiryReport) {
            openFragmentByTag("VehicleExpireTag", null)
        } else {
            // A null or unrecognised start position falls through to the dashboard, the same as
            // DASHBOARD.
            val startFragment: String? = helper.startPosition
            when (startFragment) {
                ScreenRightsConstants.DASHBOARD -> {
                    openFragmentByTag("DashboardTag", null)
                }
                ScreenRightsConstants.VEHICLE_STATUS -> {
                    openFragmentByTag("VehicleStatusTag", null)
                }
                ScreenRightsConstants.LIVE_TRACKING -> {
                    openFragmentByTag("LiveTrackingTag", null)
                }
                else -> {
                    openFragmentByTag("DashboardTag", null)
                }
            }
        }
        if ("trakmotion" == "startup") {
            getCompanyLogo()
        }
        // ActionBarDrawerToggle installs its own navigation click listener on the toolbar when it
        // is built, so setting this one afterwards replaces it. This listener then chooses between
        // back navigation and opening the drawer, based on isToolbar.
        binding.toolbar.toolbar.setNavigationOnClickListener {
            if (isToolbar) {
                onBackPressed()
            } else {
                binding.drawerLayout.openDrawer(Gravity.START)
            }
        }
        // Each of these checks connectivity on its own. When offline, getGeoFenceData and
        // getFilterData each call openSettingDialog, and checkForUpdate shows its own retry
        // dialog.
        getGeoFenceData()
        getFilterData()
        setFilterData()
        checkForUpdate()

        // The review prompt appears only once the stored count reaches at least 10; for example, 9
        // shows nothing and 10 shows it.
        if (helper.appReviewCount >= 10) {
            Utility.showInAppReviewDialog(this)
        }

        // The permission is requested only when it is not already granted; the answer arrives in
        // notificationPermissionResult.
        if (!isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            notificationPermissionResult.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Builds the drawer list in a fixed order: two leading fixed entries, then the report entries
     * the user has rights to, then one entry that depends on user level, then six trailing fixed
     * entries. The adapter shows them in that order.
     */
    private fun setUpDrawer() {
        val adapter = DrawerAdapter(this, this)
        binding.rvDrawer.layoutManager = LinearLayoutManager(this)
        binding.rvDrawer.adapter = adapter
        val drawerList: ArrayList<ReportDrawerItem> = ArrayList()
        // Report entries come from the application-wide map; their order in the drawer follows the
        // map's key iteration order.
        val map = VTSApplication.getInstance().reportsDrawerData
        drawerList.add(ReportDrawerItem("004400", "004400"))
        drawerList.add(ReportDrawerItem("005500", "005500"))

        // Only screens the user has rights to are shown
        for (item in map.keys) {
            if (helper.screenRights.contains(item)) {
                // The key was taken from map.keys, so the lookup finds the value stored for it; a
                // stored null would throw here.
                drawerList.add(ReportDrawerItem(item, map[item]!!))
            }
        }

        // The extra entry is added only for levels below 4; for example, level 3 gets it and level
        // 4 does not.
        if (helper.userLevel < 4) {
            drawerList.add(ReportDrawerItem("001200", "001200"))
        }

        drawerList.add(ReportDrawerItem("001110", "001110"))
        drawerList.add(ReportDrawerItem("2525", "2525"))
        drawerList.add(ReportDrawerItem("002200", "002200"))
        drawerList.add(ReportDrawerItem("008800", "008800"))
        drawerList.add(ReportDrawerItem("006600", "006600"))
        drawerList.add(ReportDrawerItem("001100", "001100"))
        adapter.addAll(drawerList)
    }

    override fun onResume() {
        super.onResume()
        // Dismisses any soft keyboard that is still open when the activity returns to the
        // foreground.
        Utility.hideKeyboard(mContext, binding.rvDrawer)
    }

    /**
     * Back is handled in priority order: close an open drawer, then pop the fragment back stack,
     * then require a double press to leave the activity.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            if (isDoubleTap) {
                super.onBackPressed()
            } else {
                isDoubleTap = true
                Toast.makeText(this, getString(R.string.back_again_exit), Toast.LENGTH_SHORT).show()
                // Resets the flag after 2000 ms. Presses at 0 ms and 1500 ms exit; presses at 0 ms
                // and 2500 ms show the toast a second time.
                Handler(Looper.getMainLooper()).postDelayed({ isDoubleTap = false }, 2000)
            }
        }
    }

    /**
     * Clears the container and shows the fragment matching tag. The tag is also passed to replace,
     * so the fragment can later be found by that tag.
     */
    private fun openFragmentByTag(tag: String?, bundle: Bundle?) {
        val fm = supportFragmentManager
        // Every attached fragment is removed, each in its own commit, before the new one is added,
        // so no earlier screen is left behind in the manager.
        for (frag in fm.fragments) {
            fm.beginTransaction().remove(frag).commit()
        }
        // Only a VehicleStatusTag opened with a bundle sets this, which puts that transaction on
        // the back stack so back returns to the previous screen.
        var isBackStack = false
        when (tag) {
            "DashboardTag" -> fragment = Dashboard()
            "CompanyTag" -> {
                // The four configuration tags share one fragment class and differ only in the
                // string passed to its constructor.
                fragment = ConfigurationFragment("1106")
            }
            "BranchTag" -> {
                fragment = ConfigurationFragment("1110")
            }
            "ResellerTag" -> {
                fragment = ConfigurationFragment("1251")
            }
            "UserTag" -> {
                fragment = ConfigurationFragment("1824")
            }
            "VehicleStatusTag" -> {
                fragment = VehicleList()
                if (bundle != null) {
                    isBackStack = true
                    fragment!!.arguments = bundle
                }
            }
            "TravelSummaryTag" -> {
                fragment = TravelSummary()
            }
            "StoppageSummaryTag" -> {
                fragment = StoppageSummaryReport()
            }
            "TripSummaryTag" -> {
                fragment = TripSummaryReport()
            }
            "AddAlertTag" -> {
                fragment = AddAlertOverViewFragment()
            }
            "TokenExpireTag" -> {
                fragment = VehicleExpiryUpdation()
            }
            "VehicleExpireTag" -> {
                fragment = VehicleExpire()
                if (bundle != null) {
                    // The caller's bundle is modified in place: "expiryVehicleItem" is set to "0"
                    // before it becomes the fragment's arguments.
                    bundle.putString("expiryVehicleItem", "0")
                    fragment!!.arguments = bundle
                }
            }
            "DistanceSummaryTag" -> {
                fragment = DistanceSummaryReport()
            }
            "AnnouncementTag" -> {
                fragment = AnnouncementOverViewFragment()
            }
            "MaintenanceTag" -> {
                fragment = MaintenanceOverview()
            }
            "SettingTag" -> {
                fragment = SettingsFragment()
            }
            "LiveTrackingTag" -> {
                fragment = LiveTracking()
            }
            "GpsDeviceTag" -> {
                fragment = GpsDeviceOverview()
            }
        }
        // commit is asynchronous, so the replace takes effect on a later main-thread pass, not
        // during this call.
        if (fragment != null && fragmentManager != null) {
            if (isBackStack) {
                fragmentManager!!.beginTransaction()?.replace(R.id.container, fragment!!, tag)
                    ?.addToBackStack(null)?.commit()
            } else {
                fragmentManager!!.beginTransaction()?.replace(R.id.container, fragment!!, tag)
                    ?.commit()
            }
        }
        // Closes the drawer whichever tag was requested, including tags that match no case.
        binding.drawerLayout.closeDrawers()
    }

    /**
     * Builds and shows the logout confirmation. Any exception while building it is printed and the
     * dialog is not shown.
     */
    private fun logoutDialog() {
        try {
            val alertDialogBuilder = AlertDialog.Builder(this)
            alertDialogBuilder.setTitle(getString(R.string.log_out))
            alertDialogBuilder.setMessage(getString(R.string.are_you_sure))
            // Connectivity is checked at the moment Yes is pressed, not when the dialog opens.
            alertDialogBuilder.setPositiveButton(getString(R.string.yes)) { _, _ ->
                if (isInternetAvailable()) {
                    callLogout()
                } else {
                    openSettingDialog()
                }
            }
            alertDialogBuilder.setNegativeButton(getString(R.string.no)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            dialogLogOut = alertDialogBuilder.create()
            // The window exists once create() has run, so its size can be set before show().
            dialogLogOut!!.window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialogLogOut!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the logout request with the stored imei and FCM token. The loading indicator stays up
     * until Retrofit reports either a response or a failure.
     */
    private fun callLogout() {
        try {
            showLoading()
            remote.doLogout(
                "doLogout",
                helper.imei,
                "VTS",
                helper.fcmToken
            )
                ?.enqueue(object : Callback<ApiResult?> {
                    // On Android, Retrofit delivers enqueue callbacks on the main thread, so the
                    // views and toasts here can be touched directly.
                    override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) {
                        hideLoading()
                        Log.e("Logout", "" + response.body())
                        try {
                            val body = response.body()
                            if (body != null) {
                                // Only the exact, case-sensitive result "SUCCESS" counts as a
                                // logout. The company-logo check, by contrast, ignores case.
                                if (body.result == "SUCCESS") {
                                    dialogLogOut?.dismiss()
                                    // Teardown runs in order: stored user details are cleared,
                                    // every notification from this app is cancelled, the locale is
                                    // reset, the pop-up window is terminated, and then the
                                    // activity is replaced by LoginActivity.
                                    helper.clearUserDetail()
                                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                                    try {
                                        val currentLang =
                                            Resources.getSystem().configuration.locale.language
                                        LocalHelper().setLocal(mContext, currentLang)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    VTSApplication.getInstance().getPopUpWindow()?.terminate()
                                    finish()
                                    val intent = Intent(mContext, LoginActivity::class.java)
                                    startActivity(intent)
                                } else {
                                    makeToast(getString(R.string.try_again))
                                }
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(call: Call<ApiResult?>, t: Throwable) {
                        hideLoading()
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for the company's logo descriptor and passes a successful, non-null payload on to
     * downloadLogo. Every other outcome shows a server-error toast and hides the progress bar.
     */
    private fun getCompanyLogo() {
        binding.pbLogo.isVisible = true
        remote.getCompanyLogo(
            "getCompanyLogo",
            helper.userId
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ApiResponse<JsonObject>> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is handed to addToDisposable so that it can be disposed
                    // together with the activity's other subscriptions.
                    addToDisposable(d)
                }

                override fun onError(e: Throwable) {
                    serverErrorToast()
                    binding.pbLogo.visibility = View.INVISIBLE
                }

                override fun onSuccess(t: ApiResponse<JsonObject>) {
                    when {
                        // Unlike the logout check, this result comparison ignores case.
                        t.result.equals("SUCCESS", ignoreCase = true) -> {
                            if (t.data != null) {
                                downloadLogo(t.data)
                            } else {
                                serverErrorToast()
                                binding.pbLogo.visibility = View.INVISIBLE
                            }
                        }
                        else -> {
                            serverErrorToast()
                            binding.pbLogo.visibility = View.INVISIBLE
                        }
                    }
                }
            })
    }

    /**
     * Builds an image URL from the base URL and the descriptor's "status" and "image" fields, then
     * loads it with Glide. Any exception, such as a null descriptor or a missing field, is only
     * logged, and the progress bar stays as it was.
     */
    private fun downloadLogo(logo: JsonObject?) {
        try {
            var path = helper.baseUrl
            // Adds a trailing slash when it is missing, so that "base" becomes "base/" and
            // appending the image path never joins two segments without a separator.
            if (path[path.length - 1].toString() != "/") {
                path += "/"
            }
            val status = logo!!["status"].asString
            val image = logo["image"].asString
            val imgUrl: String? = when {
                // With status "url", the image value is appended to the base path as it is. With
                // status "db", for an image value of 42 the URL becomes
                // base/jsp/showimage.jsp?imageId=42. Any other status gives null.
                status.equals("url", true) -> {
                    "$path$image"
                }
                status.equals("db", true) -> {
                    val url = "${path}jsp/showimage.jsp?imageId=$image"
                    Log.e("logo", url)
                    url
                }
                else -> {
                    null
                }
            }
            if (imgUrl != null) {
                binding.imgLogo.isVisible = true
                // Disk and memory caching are turned off, so the logo is fetched again on every
                // load. The bitmap is decoded at the 800 by 250 override size.
                Glide.with(mContext)
                    .load(imgUrl)
                    .error(R.drawable.ic_support_user)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .apply(RequestOptions.overrideOf(800, 250))
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false leaves Glide's normal failure handling in place, so
                            // the target still receives the error drawable set above.
                            binding.imgLogo.setImageResource(R.drawable.logo)
                            binding.pbLogo.visibility = View.INVISIBLE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Once the image arrives, the view is centred in its FrameLayout with
                            // a 10-pixel margin on every side; setMargins takes pixels, not dp.
                            val params = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            params.setMargins(10, 10, 10, 10)
                            params.gravity = Gravity.CENTER
                            binding.imgLogo.layoutParams = params
                            binding.pbLogo.visibility = View.INVISIBLE
                            return false
                        }
                    })
                    .into(binding.imgLogo)
            } else {
                // An unrecognised status hides both the logo and the progress bar completely.
                binding.imgLogo.visibility = View.GONE
                binding.pbLogo.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("e", "e", e)
        }
    }

    /**
     * Switches the toolbar icon between back and menu and records the mode that the navigation
     * listener from onCreate reads.
     */
    fun changeDrawerIcon(isBack: Boolean) {
        isToolbar = isBack
        if (isBack) {
            setToolbarIcon(R.drawable.ic_back)
        } else {
            setToolbarIcon(R.drawable.navigation_icon)
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    /**
     * Terminates the pop-up window if one exists, disposes the disposable and detaches from the
     * update manager, so no update callbacks arrive after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (VTSApplication.getInstance().getPopUpWindow() != null) {
            val pipWindow: PopUpWindow? =
                VTSApplication.getInstance().getPopUpWindow()
            pipWindow?.terminate()
        }
        disposable?.dispose()
        updateManager?.unregisterListener(this)
    }

    /**
     * The drawer closes first. Every entry, including logout, contact and parking, is gated on
     * connectivity; when offline, only the settings dialog appears. A screen id that matches no
     * case does nothing.
     */
    override fun onRecyclerViewItemClick(screenId: String) {
        binding.drawerLayout.closeDrawer(Gravity.START)
        if (isInternetAvailable()) {
            when (screenId) {
                ScreenRightsConstants.DASHBOARD -> openFragmentByTag("DashboardTag", null)
                ScreenRightsConstants.LIVE_TRACKING -> openFragmentByTag("LiveTrackingTag", null)
                ScreenRightsConstants.VEHICLE_STATUS -> openFragmentByTag("VehicleStatusTag", null)
                ScreenRightsConstants.TOKEN_EXPIRE -> openFragmentByTag("TokenExpireTag", null)
                ScreenRightsConstants.VEHICLE_EXPIRE -> openFragmentByTag("VehicleExpireTag", null)
                ScreenRightsConstants.ADD_ALERT -> openFragmentByTag("AddAlertTag", null)
                ScreenRightsConstants.NOTIFICATION -> startActivity(Intent(applicationContext, AlertActivity::class.java))
                ScreenRightsConstants.COMPANY_SCREEN_ID -> openFragmentByTag("CompanyTag", null)
                ScreenRightsConstants.BRANCH_SCREEN_ID -> openFragmentByTag("BranchTag", null)
                ScreenRightsConstants.RESELLER_SCREEN_ID -> openFragmentByTag("ResellerTag", null)
                ScreenRightsConstants.USER_SCREEN_ID -> openFragmentByTag("UserTag", null)
                ScreenRightsConstants.TRAVEL_SUMMARY -> openFragmentByTag("TravelSummaryTag", null)
                ScreenRightsConstants.TRIP_SUMMARY -> openFragmentByTag("TripSummaryTag", null)
                ScreenRightsConstants.STOPPAGE_SUMMARY -> openFragmentByTag("StoppageSummaryTag", null)
                ScreenRightsConstants.DISTANCE_SUMMARY -> openFragmentByTag("DistanceSummaryTag", null)
                ScreenRightsConstants.ANNOUNCEMENT_OVERVIEW -> openFragmentByTag("AnnouncementTag", null)
                ScreenRightsConstants.MAINTENANCE_OVERVIEW -> openFragmentByTag("MaintenanceTag", null)
                ScreenRightsConstants.SETTING -> openFragmentByTag("SettingTag", null)
                ScreenRightsConstants.CONTACT_US -> startActivity(
                    Intent(mContext, ContactUsActivity::class.java))
                ScreenRightsConstants.LOG_OUT -> logoutDialog()
                // The parking map is started with SINGLE_TOP and CLEAR_TASK added to its intent.
                ScreenRightsConstants.PARKING -> startActivity(
                    Intent(mContext, ParkingMapActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                ScreenRightsConstants.GPS_DEVICE_OVERVIEW_ID -> openFragmentByTag("GpsDeviceTag", null)
            }
        } else {
            openSettingDialog()
        }
    }

    /**
     * Loads live geofence data and forwards each non-null payload to saveGeofenceData.
     */
    private fun getGeoFenceData() {
        if (isInternetAvailable()) {
            // helper.userId must parse as an Int here; toInt throws NumberFormatException
            // otherwise.
            remote.getGeoFenceLive("getGeofenceData", helper.userId.toInt())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<GeofenceDataBean>>> {
                    override fun onSubscribe(d: Disposable) {
                        addToDisposable(d)
                    }

                    // Observer can call onNext more than once, and each non-null emission is
                    // saved; a null data field is skipped.
                    override fun onNext(t: ApiResponse<ArrayList<GeofenceDataBean>>) {
                        val data = t.data
                        if (data != null) {
                            saveGeofenceData(data)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Issues the default filter-data request with the string user id; the subscription is
     * registered through addToDisposable.
     */
    private fun getFilterData() {
        if (isInternetAvailable()) {
            remote.getDefaultFilterData("getTrakZeeFilterData", helper.userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Any> {
                    override fun onSubscribe(d: Disposable) {
                        addToDisposable(d)
                    }

                    override fun onSuccess(t: Any) {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        } else {
            openSettingDialog()
        }
    }

    private fun setFilterData() {
        // The ViewModel is scoped to this activity, so the same instance survives configuration
        // changes. These three loads are requested with "0" arguments on every onCreate.
        val viewModel = ViewModelProvider(this).get(FilterDialogViewModel::class.java)
        viewModel.getCompanyData()
        viewModel.getBranchData("0")
        viewModel.getVehicleData("0", "0")
    }

    /**
     * Created only when checkForUpdate runs while online; until then, the unregister calls through
     * the safe-call operator do nothing.
     */
    private var updateManager: AppUpdateManager? = null

    /**
     * Asks the Play Core update manager whether a newer build exists. An update dialog is shown
     * only when one is available or a developer-triggered update is already in progress, and only
     * if the FLEXIBLE type is allowed.
     */
    private fun checkForUpdate() {
        if (isInternetAvailable()) {
            updateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = updateManager?.appUpdateInfo
            appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
                try {
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        Log.e(tagUpdate, "check updated")
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            showUpdateDialog(appUpdateInfo)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Unregistering this listener is harmless if it was never registered; this
                    // keeps failures from leaving it attached.
                    updateManager?.unregisterListener(this)
                }
            }
            appUpdateInfoTask?.addOnFailureListener {
                updateManager?.unregisterListener(this)
            }
        } else {
            // When offline, the retry dialog below replaces the update check.
            showRetryDialog()
        }
    }

    /**
     * Settings opens the system settings screen. Retry shows loading for 2000 ms and then calls
     * checkForUpdate again, which brings this dialog back for as long as the device stays offline.
     */
    private fun showRetryDialog() {
        DialogUtil.showMultipleButtonDialog(this, getString(R.string.network_connection), getString(R.string.internet_connection_not_available), getString(R.string.settings), getString(R.string.re_try), false, object : DialogUtil.AlertButtonsDialogInterface {
            override fun positiveButtonPressed() {
                startActivity(Intent(Settings.ACTION_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            override fun negativeButtonPressed() {
                showLoading()
                Handler(Looper.getMainLooper()).postDelayed({
                    hideLoading()
                    checkForUpdate()
                }, 2000)
            }

        })
    }

    /**
     * Builds a non-cancelable prompt. Update starts the flexible flow; Cancel only dismisses the
     * prompt.
     */
    private fun showUpdateDialog(appUpdateInfo: AppUpdateInfo) {
        val builder = android.app.AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.new_version_title))
        builder.setMessage(getString(R.string.new_version_message))
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setCancelable(false)
        builder.setPositiveButton(getString(R.string.update)) { dialog: DialogInterface?, _: Int ->
            if (appUpdateInfo != null) try {
                // The flow is started with REQUEST_CODE_UPDATE_APP. The listener is then
                // registered so that onStateUpdate receives the download progress.
                updateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQUEST_CODE_UPDATE_APP)
                updateManager?.registerListener(this)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
                // If the update intent cannot be sent, the listener is removed again so no stale
                // callbacks remain.
                updateManager?.unregisterListener(this)
            }
            dialog?.dismiss()
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
        builder.create().show()
    }

    /**
     * Receives install-state updates after registration. Only DOWNLOADED leads to an action; every
     * other status is only logged.
     */
    override fun onStateUpdate(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                Log.e(tagUpdate, "app Downloading")
            }
            InstallStatus.DOWNLOADED -> {
                Log.e(tagUpdate, "app downloaded")
                popupForCompleteUpdate()
            }
            else -> {
                Log.e(tagUpdate, "call else")
            }
        }
    }

    /**
     * An indefinite snackbar stays until the user acts. Its Install action calls completeUpdate to
     * install the update that was downloaded.
     */
    private fun popupForCompleteUpdate() {
        val snackBar = Snackbar.make(
            binding.drawerLayout,
            getString(R.string.update_app_download),
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction(getString(R.string.install)) { updateManager?.completeUpdate() }
        snackBar.show()
    }

    /**
     * Runs when the permission request is denied. The dialog appears only when notifications are
     * disabled at the system level, and its single button leads to openAllPermissions.
     */
    private fun checkNotificationSetting() {
        try {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // The single button is wired through negativeButtonPressed of the one-button
                // dialog interface.
                DialogUtil.showSingleButtonDialog(
                    this,
                    "Notification is Disabled",
                    "We detect that notification is disable,to enable click on Enable button",
                    getString(R.string.enable),
                    true,
                    object : DialogUtil.AlertButtonDialogInterface {
                        override fun negativeButtonPressed() {
                            openAllPermissions()
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Request code passed to startUpdateFlowForResult for the flexible update flow.
         */
        private const val REQUEST_CODE_UPDATE_APP = 1001
        /**
         * Log tag shared by the update check and the install-state messages.
         */
        private const val tagUpdate = "InAppUpdate"
    }

}
