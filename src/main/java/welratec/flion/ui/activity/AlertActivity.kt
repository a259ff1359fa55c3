/*
 * Shows the user's alerts for a chosen time window, optionally limited to the vehicle id passed in
 * the launch intent. The calFrom and calTo calendars hold the window; the date pickers write into
 * them and getNotificationData reads them when it builds the request. Results fill AlertAdapter,
 * and the search box filters what the adapter already holds. Apply, swipe-to-refresh and onCreate
 * all go through getNotificationData, which clears the list before each load.
 */
package welratec.flion.ui.activity

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import welratec.flion.R
import welratec.flion.adapter.AlertAdapter
import welratec.flion.databinding.ActivityNotificationBinding
import welratec.flion.extra.Utility
import welratec.flion.models.AlertItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity
import welratec.flion.widget.slideDatePicker.SlideDateTimeListener
import welratec.flion.widget.slideDatePicker.SlideDateTimePicker

class AlertActivity :
    BaseActivity<ActivityNotificationBinding>(ActivityNotificationBinding::inflate),
    View.OnClickListener, TextWatcher, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned an empty list in onCreate; the adapter holds the data that is shown.
     */
    private var arrayList: ArrayList<AlertItem>? = null
    private lateinit var adapter: AlertAdapter
    private lateinit var fromDateListener: FromDateListener
    private lateinit var toDateListener: ToDateListener
    /**
     * Holds only the latest subscription, so each new load replaces the previous one here.
     */
    private var disposable: Disposable? = null
    private lateinit var sdf: SimpleDateFormat
    private var vehicleId: String? = null
    private var isOpenFromNotification: Boolean = false
    lateinit var manager: NotificationManager

    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.notification))
        arrayList = ArrayList()
        adapter = AlertAdapter(this)
        binding.rvNotification.adapter = adapter
        binding.rvNotification.layoutManager = LinearLayoutManager(this)
        manager = getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Moves the start of the window to midnight; milliseconds are left as they were, but the
        // request format drops them.
        calFrom[Calendar.HOUR_OF_DAY] = 0
        calFrom[Calendar.MINUTE] = 0
        calFrom[Calendar.SECOND] = 0
        sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
        // The 00:00 in this pattern is literal text, which matches the time zeroed just above.
        binding.btnFromDate.text = SimpleDateFormat("dd-MM-yyyy\n00:00", Locale.ENGLISH).format(calFrom.time)
        binding.btnToDate.text = SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.time)
        fromDateListener = FromDateListener()
        toDateListener = ToDateListener()
        binding.edSearch.addTextChangedListener(this)
        binding.swipeRefresh.setOnRefreshListener(this)
        isOpenFromNotification = intent.getBooleanExtra("openFromNotificationBar", false)
        val uniqueId = intent.getIntExtra("vehicleId", 0)
        // An intent without vehicleId yields the default 0, which leaves vehicleId null, and null
        // is what the request receives.
        if (uniqueId != 0) {
            vehicleId = uniqueId.toString()
        }
        getNotificationData()
        binding.btnFromDate.setOnClickListener(this)
        binding.btnToDate.setOnClickListener(this)
        binding.btnApply.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Clears every notification this app has posted, each time the screen comes to the front.
        manager.cancelAll()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        // The menu is shared, but its delete action is hidden on this screen.
        menu.findItem(R.id.action_notificationdelete).isVisible = false
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When the screen was opened from a notification, MainActivity is started so the user
            // returns into the app rather than leaving it.
            if (isOpenFromNotification) {
                finish()
                val `in` = Intent(applicationContext, MainActivity::class.java)
                startActivity(`in`)
            }
        }
        // Any selected item ends the activity, not only Home.
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun getNotificationData() {
        if (isInternetAvailable()) {
            showLoading()
            // Clears the old rows before the new result arrives, so the list never mixes two
            // windows.
            if (adapter.itemCount > 0) {
                adapter.clear()
            }
            // Zeroing the seconds makes both bounds whole minutes, matching the minute precision
            // of the pickers.
            calFrom[Calendar.SECOND] = 0
            calTo[Calendar.SECOND] = 0
            val loginId = helper.userId
            // The millisecond value is formatted as day-month-year followed by 24-hour time with
            // seconds.
            val from = sdf.format(calFrom.timeInMillis)
            val to = sdf.format(calTo.timeInMillis)
            remote.getAlertDashBoardData("getAlertDashBoardData", loginId, from, to, vehicleId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<AlertItem>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(arrayListApiResponse: ApiResponse<ArrayList<AlertItem>>) {
                        hideLoading()
                        // The result must equal SUCCESS exactly. Any other value, or null data,
                        // shows the server error and leaves the no-data label as it was.
                        if (arrayListApiResponse.result == "SUCCESS") {
                            val data = arrayListApiResponse.data
                            if (data != null) {
                                if (data.size > 0) {
                                    binding.tvNoData.visibility = View.GONE
                                    adapter.addAll(data)
                                } else {
                                    binding.tvNoData.visibility = View.VISIBLE
                                }
                            } else {
                                serverErrorToast()
                            }
                        } else {
                            serverErrorToast()
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }

                    override fun onComplete() {}
                })
        } else {
            openSettingDialog()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The listener receives the number of rows that match. An empty query never shows the
        // no-data label, even when the list is empty.
        adapter.filter.filter(s.toString()
        ) { count ->
            if (count == 0 && s.toString() != "") {
                binding.tvNoData.visibility = View.VISIBLE
            } else {
                binding.tvNoData.visibility = View.INVISIBLE
            }
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_from_date -> SlideDateTimePicker.Builder(supportFragmentManager)
                .setListener(fromDateListener)
                .setInitialDate(calFrom.time)
                .setTheme(2)
                .setIs24HourTime(true)
                .setIndicatorColor(Color.parseColor("#12243a"))
                .build()
                .show()
            R.id.btn_to_date -> SlideDateTimePicker.Builder(supportFragmentManager)
                .setListener(toDateListener)
                .setInitialDate(calTo.time)
                .setTheme(2)
                .setIs24HourTime(true)
                .setIndicatorColor(Color.parseColor("#12243a"))
                .build()
                .show()
            R.id.btn_apply -> {

                // Days are a whole-unit truncation, so a 7-day-23-hour span gives diffDay 7 and is
                // allowed, while 8 days gives 8 and is refused.
                val differenceMs = calTo.timeInMillis - calFrom.timeInMillis
                val diffDay = differenceMs / (24 * 60 * 60 * 1000)
                // Negative spans are checked on the milliseconds because the Long division
                // truncates toward zero. For example, from minus one hour gives -3600000 /
                // 86400000 = 0, which would pass the 7-day test.
                if (differenceMs < 0) {
                    makeToast("To Date : Must be greater than From Date")
                } else if (diffDay > 7) {
                    makeToast("Date difference not allowed more than 7 day")
                } else if (isInternetAvailable()) {

                    adapter.clear()
                    getNotificationData()
                } else {
                    openSettingDialog()
                }
                // Runs on every branch. Setting the text to null fires onTextChanged with an empty
                // query, which removes any filter.
                Utility.hideKeyboard(this, binding.edSearch)
                binding.edSearch.setText(null)
                binding.edSearch.clearFocus()
            }
        }
    }

    /**
     * Copies the picked moment into calFrom and relabels the button. Seconds are zeroed only when
     * a request is built.
     */
    private inner class FromDateListener : SlideDateTimeListener() {
        @SuppressLint("SimpleDateFormat")
        override fun onDateTimeSet(date: Date) {
            calFrom.time = date
            binding.btnFromDate.setText(SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calFrom.time))
        }
    }

    private inner class ToDateListener : SlideDateTimeListener() {
        @SuppressLint("SimpleDateFormat")
        override fun onDateTimeSet(date: Date) {
            calTo.time = date
            binding.btnToDate.setText(SimpleDateFormat("dd-MM-yyyy\nHH:mm", Locale.ENGLISH).format(calTo.time))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the latest request so its callbacks do not touch views after the screen is gone.
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    override fun onRefresh() {
        if (adapter != null) adapter.clear()
        // Turns off the swipe spinner at once; progress is then shown through showLoading inside
        // getNotificationData.
        binding.swipeRefresh.isRefreshing = false
        getNotificationData()
    }

}
