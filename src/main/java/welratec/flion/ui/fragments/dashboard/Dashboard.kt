/*
 * Shows a vehicle status dashboard with counts of running, stopped, idle, inactive and no-data
 * vehicles, plus a total and an alert count. The data is fetched through DashboardViewModel every
 * time the fragment resumes. getDashboardData starts a spinner, hides the count views and sends
 * the request. The observer registered in onViewCreated copies the first result item into the val*
 * string fields, writes them to the views through setDashboardData and stops the spinner. When
 * Utility.isTraking24comApp() is true, an extra indicator animation counts the numbers up and
 * fades in the centre panel, the total and the alert icon. Tapping a non-zero count opens
 * VehicleList filtered by that status.
 */
package welratec.flion.ui.fragments.dashboard

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.animation.ValueAnimator
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import welratec.flion.R
import welratec.flion.base.Result
import welratec.flion.databinding.StartupDashboardBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.ContactUsActivity
import welratec.flion.ui.fragments.VehicleList
import welratec.flion.widget.BaseFragment

class Dashboard :
    BaseFragment<StartupDashboardBinding>(StartupDashboardBinding::inflate), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Time of the last accepted swipe refresh. Starting at 0 means the first swipe always passes
     * the 15000 ms check in onRefresh.
     */
    private var lastTimeApiSwipe = 0L
    /**
     * Counts are kept as the strings received, and "0" doubles as the default before any data
     * arrives. isNonZeroCount compares against that exact text, so a tap before the first response
     * shows the no-data toast.
     */
    var valStop = "0"
    var valRunning = "0"
    var valInActive = "0"
    var valIdle = "0"
    var valNoData = "0"
    /**
     * Total and alert counts are only displayed. Neither gates a click: the total always opens the
     * list, and the alert check reads the view's text instead.
     */
    private var valTotal = "0"
    private var valAlert = "0"
    /**
     * Scoped to this fragment, so the view model and its LiveData survive view recreation while
     * the fragment lives.
     */
    private val mViewModel: DashboardViewModel by viewModels()

    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.dashboard))
        // The contact fab exists only for the variant where Utility.isTraking24comApp() is true.
        binding.fab.visibility = if (Utility.isTraking24comApp()) View.VISIBLE else View.GONE
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.tvTotal.setOnClickListener(this)
        binding.tvRunning.setOnClickListener(this)
        binding.tvIdle.setOnClickListener(this)
        binding.tvInactive.setOnClickListener(this)
        binding.tvNoData.setOnClickListener(this)
        binding.tvStop.setOnClickListener(this)
        binding.cvRunning.setOnClickListener(this)
        binding.cvStop.setOnClickListener(this)
        binding.cvIdle.setOnClickListener(this)
        binding.cvInactive.setOnClickListener(this)
        binding.cvNoData.setOnClickListener(this)
        binding.cvTotal.setOnClickListener(this)
        binding.imgAlert.setOnClickListener(this)
        binding.fab.setOnClickListener(this)
        // Swipe-to-refresh is disabled while the fab's item callback reports true and enabled
        // again when it reports false, so the two gestures don't compete.
        binding.fab.setOnItemClick {
            binding.swipeRefresh.isEnabled = !it
        }
    }

    /**
     * Refetching here also refreshes the counts on return from VehicleList via the back stack,
     * because that fragment replaced this one.
     */
    override fun onResume() {
        super.onResume()
        getDashboardData()
    }

    /**
     * Each tv/cv pair does the same thing. Both put the status keyword and OPEN_FROM_DASHBOARD
     * into the bundle, so a new status needs both ids handled.
     */
    override fun onClick(view: View) {
        val bundle = Bundle()
        when (view.id) {
            R.id.tvStop -> {
                if (isNonZeroCount(valStop)) {
                    bundle.putString(Constants.STATUS, "STOP")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }
            R.id.cvStop -> {
                if (isNonZeroCount(valStop)) {
                    bundle.putString(Constants.STATUS, "STOP")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }

            R.id.tvRunning -> {
                if (isNonZeroCount(valRunning)) {
                    bundle.putString(Constants.STATUS, "RUNNING")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }
            R.id.cvRunning -> {
                if (isNonZeroCount(valRunning)) {
                    bundle.putString(Constants.STATUS, "RUNNING")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }

            R.id.tvInactive -> {
                if (isNonZeroCount(valInActive)) {
                    bundle.putString(Constants.STATUS, "INACTIVE")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }

            R.id.cvInactive -> {
                if (isNonZeroCount(valInActive)) {
                    bundle.putString(Constants.STATUS, "INACTIVE")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }

            R.id.tvIdle -> {
                if (isNonZeroCount(valIdle)) {
                    bundle.putString(Constants.STATUS, "IDLE")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }
            R.id.cvIdle -> {
                if (isNonZeroCount(valIdle)) {
                    bundle.putString(Constants.STATUS, "IDLE")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }

            R.id.tvNoData -> {
                if (isNonZeroCount(valNoData)) {
                    bundle.putString(Constants.STATUS, "NODATA")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }
            R.id.cvNoData -> {
                if (isNonZeroCount(valNoData)) {
                    bundle.putString(Constants.STATUS, "NODATA")
                    bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                    openFragmentByTag(bundle)
                }
            }

            // Total skips the zero check, so VehicleList opens even when every count is "0".
            R.id.tvTotal -> {
                bundle.putString(Constants.STATUS, Constants.TOTAL)
                bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                openFragmentByTag(bundle)
            }
            R.id.cvTotal -> {
                bundle.putString(Constants.STATUS, Constants.TOTAL)
                bundle.putBoolean(Constants.OPEN_FROM_DASHBOARD, true)
                openFragmentByTag(bundle)
            }

            // The gate uses the alert view's displayed text, trimmed of spaces and control
            // characters, rather than valAlert. Before the first response it therefore depends on
            // the layout's text. With alerts present but no connection, the settings dialog opens
            // instead.
            R.id.tvDasAlert, R.id.imgAlert -> {
                if (isNonZeroCount(binding.tvDasAlert.text.toString().trim { it <= ' ' })) {
                    if (isInternetAvailable()) {
                        val intent = Intent(activity, AlertActivity::class.java)
                        startActivity(intent)
                    } else {
                        openSettingDialog()
                    }
                }
            }

            R.id.fab -> {
                startActivity(Intent(requireContext(), ContactUsActivity::class.java))
            }
        }
    }

    /**
     * Replaces R.id.container in the activity's fragment manager, not a child manager. Adding to
     * the back stack lets Back restore the dashboard, which then refetches in onResume.
     */
    private fun openFragmentByTag(bundle: Bundle) {
        val fragment = VehicleList()
        fragment.arguments = bundle
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "VehicleStatusTag")
            .addToBackStack(null)
            .commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here with viewLifecycleOwner, so the observer is dropped when the view is
        // destroyed and never touches a stale binding.
        observerDashboardResponse()
    }

    private fun observerDashboardResponse() {
        mViewModel.mDashboardData.observe(viewLifecycleOwner)
        { result ->
            if (Utility.isTraking24comApp()) {
                binding.ivIndicatorArrow.visibility = View.VISIBLE
                binding.ivIndicator.visibility = View.VISIBLE
                val animLoading = AnimationUtils.loadAnimation(activity, R.anim.dashboard_utrack_loading)
                val animComplete = AnimationUtils.loadAnimation(activity, R.anim.dashboard_utrack_complete)
                val animViewFadeIn = AnimationUtils.loadAnimation(activity, R.anim.total_view_animation)
                animLoading.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.ivIndicatorArrow.animation = animComplete
                    }
                    override fun onAnimationStart(animation: Animation?) {
                        // The count-up reads the val* fields when the animation starts, not when
                        // this listener is created.
                        startCountAnimation(binding.tvIdle, valIdle)
                        startCountAnimation(binding.tvRunning, valRunning)
                        startCountAnimation(binding.tvStop, valStop)
                        startCountAnimation(binding.tvNoData, valNoData)
                        startCountAnimation(binding.tvInactive, valInActive)
                    }
                })
                animComplete.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.ivIndicatorArrow.clearAnimation()
                        binding.ivIndicatorArrow.visibility = View.GONE
                        binding.ivIndicator.visibility = View.GONE
                        animateView(binding.panelCenter)
                        animateView(binding.tvTotal)
                        animateView(binding.imgAlert)
                    }
                    override fun onAnimationStart(animation: Animation?) {}
                })
                animViewFadeIn.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.tvTotal.clearAnimation()
                        binding.tvTotal.visibility = View.VISIBLE
                    }
                    override fun onAnimationStart(animation: Animation?) {}
                })
                binding.ivIndicatorArrow.animation = animLoading
                animLoading.start()
            }
            when (result) {
                is Result.Success -> {
                    // Only the first item is used, so the data must hold at least one element.
                    val item = result.data[0]
                    valRunning = item.runningVehicle
                    valStop = item.stop
                    valInActive = item.inactive
                    valIdle = item.idle
                    valNoData = item.noData
                    valTotal = item.total
                    valAlert = item.alerts
                    setDashboardData()
                }
                is Result.Error -> {
                    // A blank error message falls back to the generic server-error toast.
                    if (result.message.isBlank())
                        serverErrorToast()
                    else
                        makeToast(result.message)
                }
            }
            // Stops the spinner started in getDashboardData on both success and error.
            binding.imgCircle.clearAnimation()
        }
    }

    /**
     * Order matters: the spinner starts and the counts hide before the request, so stale numbers
     * aren't shown while loading.
     */
    private fun getDashboardData() {
        val animLoading = AnimationUtils.loadAnimation(activity, R.anim.dashboard_loading)
        binding.imgCircle.animation = animLoading
        animLoading.start()
        setVisibility(View.INVISIBLE)
        mViewModel.getDashboardData(remote, helper.userId.toInt())
    }

    /**
     * In the Traking24com variant, the argument is ignored and the alert icon and centre panel are
     * always hidden. The VISIBLE call from setDashboardData therefore does nothing there, and
     * animateView reveals them instead.
     */
    private fun setVisibility(visible: Int) {
        if (Utility.isTraking24comApp()) {
            // These views are revealed by the indicator animation, not by this call
            binding.imgAlert.visibility = View.INVISIBLE
            binding.panelCenter.visibility = View.INVISIBLE
        } else {
            binding.tvTotal.visibility = visible
            binding.tvRunning.visibility = visible
            binding.tvIdle.visibility = visible
            binding.tvInactive.visibility = visible
            binding.tvNoData.visibility = visible
            binding.tvStop.visibility = visible
            binding.tvDasAlert.visibility = visible
            binding.lblAlert.visibility = visible
        }
    }

    /**
     * Called only after a successful response, once every val* field holds the new values.
     */
    private fun setDashboardData() {
        setVisibility(View.VISIBLE)
        binding.tvDasAlert.text = valAlert
        setSpanText(binding.tvTotal, valTotal, requireActivity().getString(R.string.total))
        setSpanText(binding.tvRunning, valRunning, requireActivity().getString(R.string.running))
        setSpanText(binding.tvInactive, valInActive, requireActivity().getString(R.string.inactive))
        setSpanText(binding.tvIdle, valIdle, requireActivity().getString(R.string.idle))
        setSpanText(binding.tvStop, valStop, requireActivity().getString(R.string.stop))
        setSpanText(binding.tvNoData, valNoData, requireActivity().getString(R.string.no_data))
    }

    /**
     * For the three listed variants, only the number is shown. Otherwise the text becomes two
     * lines with the number enlarged. Example: value "12", label "Running" gives "12\nRunning",
     * with a 50-pixel span over characters 0 to 2.
     */
    private fun setSpanText(spanTxeView: TextView?, value: String, spanText: String) {
        if (requireContext().packageName == "com.vts.utrack" || requireContext().packageName == "com.vts.trackomap" || Utility.isTraking24comApp()) {
            spanTxeView?.text = value
        } else {
            val ssb = SpannableString("$value\n$spanText")
            ssb.setSpan(AbsoluteSizeSpan(50), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanTxeView?.text = ssb
        }
    }

    override fun onRefresh() {
        // Throttles requests to one per 15 seconds. If the last accepted swipe was at 10000 ms and
        // the next comes at 20000 ms, the 10000 ms difference fails the check and only the
        // indicator is cleared.
        if (System.currentTimeMillis() - lastTimeApiSwipe > 15000) {
            lastTimeApiSwipe = System.currentTimeMillis()
            // These views are hidden so the Traking24com fade-in can reveal them again after the
            // new data arrives.
            binding.panelCenter.visibility = View.INVISIBLE
            binding.imgAlert.visibility = View.INVISIBLE
            binding.tvTotal.visibility = View.INVISIBLE
            getDashboardData()
        }
        // Always cleared at once, because loading is shown by the imgCircle spinner rather than
        // the swipe indicator.
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Only the exact text "0" counts as empty, so "00" or "" pass. A false result also shows the
     * no-data toast as a side effect.
     */
    private fun isNonZeroCount(value: String): Boolean {
        return if (value == "0") {
            makeToast(requireActivity().getString(R.string.no_data_available))
            false
        } else
            true
    }

    /**
     * Fades from 20% to full opacity over 1000 ms at a constant rate, making the view visible
     * first so the fade shows.
     */
    fun animateView(view: View) {
        view.alpha = 0.2f
        view.visibility = View.VISIBLE
        val viewPropertyAnimator = view.animate()
        viewPropertyAnimator.interpolator = LinearInterpolator()
        viewPropertyAnimator.duration = 1000
        viewPropertyAnimator.alpha(1f)
        viewPropertyAnimator.start()
    }

    /**
     * Counts up from 0 to the parsed value over 3000 ms; for example, "25" shows 0 through 25.
     * Text that doesn't parse animates to and ends at "0", replacing the original text.
     */
    fun startCountAnimation(textView: AppCompatTextView, txt: String) {
        val animator = ValueAnimator.ofInt(0, txt.toIntOrNull() ?: 0)
        animator.duration = 3000
        animator.addUpdateListener { animation -> textView.text = animation.animatedValue.toString() }
        animator.start()
    }
}
