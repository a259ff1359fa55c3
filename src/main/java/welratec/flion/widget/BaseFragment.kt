/*
 * Shared base for fragments that use view binding. It inflates the binding in onCreateView, hands
 * control to the subclass through populateUI, and clears the binding in onDestroyView. Most
 * helpers reach the host activity through requireActivity(), so they may only run while the
 * fragment is attached. Loading, toast and error callbacks are forwarded to the host when it is a
 * BaseActivity and otherwise do nothing. It also builds report download URLs from session
 * credentials, reads per-screen rights from session JSON and queues file downloads into
 * app-specific external storage.
 */
package welratec.flion.widget

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.disposables.Disposable
import java.io.File
import java.lang.reflect.Type
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Calendar
import org.apache.commons.io.FilenameUtils
import welratec.flion.R
import welratec.flion.base.BaseView
import welratec.flion.extra.DateUtility
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.models.ScreenRightsItem
import welratec.flion.remote.MyDebugRetrofit
import welratec.flion.remote.MyRetrofit
import welratec.flion.remote.VtsService
import welratec.flion.roomdatabase.AppDatabase

abstract class BaseFragment<VB : ViewBinding>(val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) : Fragment(),
    BaseView {
    private var _binding: VB? = null
    /**
     * Non-null access throws outside the window from onCreateView to onDestroyView, so subclasses
     * must not touch it after the view is destroyed.
     */
    val binding get() = _binding!!
    var utilty: Utility? = null
    var calFrom: Calendar = DateUtility.getFromDate()
    var calTo: Calendar = DateUtility.getToDate()
    /**
     * A new service is created on every read, using the user and project stored in the session at
     * that moment.
     */
    val remote: VtsService
        get() {
            return MyRetrofit.getInstance(
                requireActivity(),
                helper.getUserId(),
                helper.getSelectedProjectId()
            ).create(VtsService::class.java)
        }
    val appDatabase: AppDatabase
        get() = AppDatabase.getDatabase(requireActivity())
    val remoteDebug: VtsService
        get() {
            return MyDebugRetrofit.getInstance(requireActivity()).create(VtsService::class.java)
        }
    fun isInternetAvailable(): Boolean =
        InternetHelper.isNetworkAvailable(requireActivity())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        utilty = Utility(requireActivity())
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // populateUI runs only after the binding exists, so subclasses can use binding safely
        // inside it.
        populateUI(view, savedInstanceState)
    }


    protected abstract fun populateUI(rootView: View, savedInstanceState: Bundle?)

    fun setTitle(title: String) {
        if (requireActivity() is BaseActivity<*>) {
            val ab = (requireActivity() as BaseActivity<*>).supportActionBar
            if (ab != null) {
                ab.title = title
                ab.subtitle = null
            }
        }
    }

    fun setTitle(title: String, subtitle: String?) {
        if (requireActivity() is BaseActivity<*>) {
            val ab = (requireActivity() as BaseActivity<*>).supportActionBar
            if (ab != null) {
                ab.title = title
                ab.subtitle = subtitle
            }
        }
    }

    fun openSettingDialog() {
        InternetHelper.openInternetDialog(requireActivity())
    }

    val helper: SessionHelper
        get() = SessionHelper.getInstance(requireContext())

    /**
     * Lazily rebuilds the Utility when it is read before onCreateView has run.
     */
    fun getUtility(): Utility {
        if (utilty == null) utilty = Utility(requireActivity())
        return utilty!!
    }

    fun makeSnake(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    fun openNewActivity(activity: Class<*>) {
        startActivity(Intent(requireActivity(), activity))
    }

    /**
     * Disposables passed here are not kept or disposed.
     */
    override fun addToDisposable(disposable: Disposable) {}

    fun serverErrorToast() {
        makeToast(requireActivity().getString(R.string.oops_something_wrong_server))
    }

    fun makeToast(message: String?) {
        if (requireActivity() is BaseActivity<*>) (requireActivity() as BaseActivity<*>).makeToast(message)
    }

    override fun showLoading() {
        if (requireActivity() is BaseActivity<*>) (requireActivity() as BaseActivity<*>).showLoading()
    }

    override fun hideLoading() {
        if (requireActivity() is BaseActivity<*>) (requireActivity() as BaseActivity<*>).hideLoading()
    }

    /**
     * The message argument is ignored; the user always sees the same generic server-error string.
     */
    override fun onUnknownError(message: String?) {
        hideLoading()
        makeToast(requireActivity().getString(R.string.oops_something_wrong_server))
    }

    override fun onResponseNull() {
        if (requireActivity() is BaseActivity<*>) (requireActivity() as BaseActivity<*>).onResponseNull()
    }

    override fun onTimeout() {
        makeToast("Time Out")
    }

    override fun onNetworkError() {
        if (requireActivity() is BaseActivity<*>) (requireActivity() as BaseActivity<*>).onNetworkError()
    }

    /**
     * Looks up the rights entry for a screen in the JSON list stored in the session. When no entry
     * matches, a default-constructed ScreenRightsItem is returned. For example, a list with screen
     * ids 3 and 7 queried for 5 yields that empty item.
     */
    fun getCRUDRights(screenId: Int): ScreenRightsItem {
        var item: ScreenRightsItem? = ScreenRightsItem()
        val type: Type = object : TypeToken<ArrayList<ScreenRightsItem>>() {}.type
        val rightsList: ArrayList<ScreenRightsItem> =
            Gson().fromJson(
                SessionHelper(requireContext()).restrictScreenRights,
                type
            )
        // When several entries share the same screenId, the first one in the stored list wins.
        rightsList.firstOrNull { it.screenId == screenId }?.let {
            item = it
        }
        return item!!
    }

    /**
     * The report endpoint receives the user name, password, report format, screen id and both
     * dates as query parameters.
     */
    fun getReportUrl(calFrom: Calendar, calTo: Calendar, type: String, screenId: Int): Uri {
        return Uri.parse(helper.getBaseUrl() + "jsp/login_bypass.jsp").buildUpon()
            .appendQueryParameter("username", helper.getUserName())
            .appendQueryParameter("password", helper.getUserPassword())
            .appendQueryParameter("mobile_download_call", "true")
            .appendQueryParameter("screen_id", screenId.toString())
            .appendQueryParameter("report_format", type)
            .appendQueryParameter("from_date_filter", DateUtility.getFormatDate(
                helper.getDateFormat() + " " + DateUtility.getTimeFormat(helper), calFrom.timeInMillis))
            .appendQueryParameter("to_date_filter", DateUtility.getFormatDate(
                helper.getDateFormat() + " " + DateUtility.getTimeFormat(helper), calTo.timeInMillis))
            .build()
    }

    fun openCustomTab(
        activity: Activity,
        customTabsIntent: CustomTabsIntent,
        uri: Uri
    ) {
        // Pinning the package makes the custom tab open in Chrome instead of letting the system
        // choose a browser.
        val packageName = "com.android.chrome"
        customTabsIntent.intent.setPackage(packageName)
        customTabsIntent.launchUrl(activity, uri)
    }

    fun downloadFile(context: Context, url: String) {
        try {
            // A null result means the URL could not be parsed; the user then gets the error toast
            // and nothing is queued.
            val documentFile = createDocumentFile(context, url)
            if (documentFile != null) {
                (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(
                    DownloadManager.Request(
                        Uri.parse(url)
                    )
                        .setTitle(documentFile.name)
                        .setDescription(context.getString(R.string.downloading_label))
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationUri(Uri.fromFile(documentFile))
                        .setAllowedOverMetered(true)
                        .setAllowedOverRoaming(true)
                )
                Toast.makeText(
                    context,
                    context.getString(R.string.download_started_label),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(context, context.getString(R.string.oops_something_wrong), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Any failure while building or queuing the request is caught here, so the caller
            // never sees an exception.
            e.printStackTrace()
            Toast.makeText(context, context.getString(R.string.oops_something_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    private fun createDocumentFile(context: Context, documentUrl: String): File? {
        val fileURL = context.getExternalFilesDir(context.getString(R.string.app_name))
        // The directory has to exist before DownloadManager writes into it; mkdirs does nothing
        // when it is already there.
        File(fileURL, context.getString(R.string.document)).mkdirs()
        var file: File? = null
        try {
            val url = URL(documentUrl)
            file = File(
                fileURL?.absolutePath + File.separator + context.getString(R.string.document) + File.separator +
                        FilenameUtils.getBaseName(url.path) + "." +
                        FilenameUtils.getExtension(url.path)
            )
        } catch (e: MalformedURLException) {
            // A malformed URL is only logged, and the method returns null.
            e.printStackTrace()
        }
        return file
    }
}
