/*
 * Gives bottom sheet dialogs a shared base: the subclass passes a binding inflater, the view is
 * inflated in onCreateView and released in onDestroyView, and Rx subscriptions added through
 * addToDisposable are cleared at that same point. A spinner built in onAttach backs showLoading
 * and hideLoading, so those two need an attached fragment. Error callbacks and server-error toasts
 * are forwarded to the host activity, which these casts require to be a BaseActivity. Network
 * access is built on each read from the session's user and project ids.
 */
package welratec.flion.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kaopiz.kprogresshud.KProgressHUD
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import welratec.flion.R
import welratec.flion.extra.InternetHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.remote.MyRetrofit
import welratec.flion.remote.VtsService
import welratec.flion.widget.BaseActivity

/**
 * Abstract base class for Bottom Sheet Fragments using ViewBinding.
 * It automatically handles binding inflation and cleanup, prompted by [inflate].
 */
abstract class BaseBottomSheetFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : BottomSheetDialogFragment(), BaseView {

    /**
     * Non-null only from onCreateView until onDestroyView; subclasses read it through binding.
     */
    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    /**
     * Created in onAttach; showLoading and hideLoading dereference it with !!, so calling either
     * before the fragment attaches throws.
     */
    private var progress: KProgressHUD? = null
    /**
     * clear, not dispose, is used on it in onDestroyView, so the container still accepts
     * subscriptions from a view created again later.
     */
    private val disposables = CompositeDisposable()
    var isActivate = false

    override fun onAttach(context: Context) {
        setHasOptionsMenu(true)
        // No dim behind the spinner and no user cancel, so each showLoading needs a matching
        // hideLoading or the spinner stays up.
        progress = KProgressHUD(requireActivity())
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .setAnimationSpeed(2)
            .setDimAmount(0.0f)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun addToDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * A getter, not a stored field: each read calls SessionHelper.getInstance again and throws if
     * the fragment has no context.
     */
    val helper: SessionHelper
        get() = SessionHelper.getInstance(requireContext())

    /**
     * Each read calls create with the userId and selectedProjectId current at that moment.
     */
    val remote: VtsService
        get() = MyRetrofit.getInstance(
            requireContext(),
            helper.userId,
            helper.selectedProjectId
        ).create(VtsService::class.java)


    fun setTitle(title: String?) {
        // Any failure, such as a host that is not a BaseActivity, is only printed; the subtitle is
        // cleared so an earlier one does not remain under the new title.
        try {
            val actionBar = (requireActivity() as BaseActivity<*>).supportActionBar
            if (actionBar != null) {
                actionBar.title = title
                actionBar.subtitle = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun makeToast(message: String?) {
        try {
            Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun makeServerErrorToast() {
        (requireActivity() as BaseActivity<*>).makeServerErrorToast()
    }

    override fun showLoading() {
        if (!progress!!.isShowing) {
            progress!!.show()
        }
    }

    override fun hideLoading() {
        if (progress!!.isShowing) {
            progress!!.dismiss()
        }
    }

    override fun onResponseNull() {
        (requireActivity() as BaseActivity<*>).onResponseNull()
    }

    override fun onTimeout() {
        (requireActivity() as BaseActivity<*>).onTimeout()
    }

    override fun onNetworkError() {
        (requireActivity() as BaseActivity<*>).onNetworkError()
    }

    fun makeLongToast(message: String?) {
        // Unlike makeToast, this passes the nullable activity and catches nothing.
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    fun isInternetAvailable(): Boolean =
        InternetHelper.isNetworkAvailable(requireActivity())

    fun openSettingDialog() {
        InternetHelper.openInternetDialog(requireActivity())
    }

    fun serverErrorToast() {
        makeToast(requireActivity().getString(R.string.oops_something_wrong_server))
    }


    override fun onDestroyView() {
        // Requests still on their way no longer answer into the view that goes.
        disposables.clear()
        super.onDestroyView()
        hideLoading()
        _binding = null
    }

    /**
     * The message is ignored; the user always sees the generic server error string.
     */
    override fun onUnknownError(message: String?) {
        hideLoading()
        serverErrorToast()
    }

}
