/*
 * Displays a vehicle's immobilizer state in a bottom sheet and lets the user send an on/off
 * command for it. The vehicle number, id and IMEI are read from the arguments in onCreate. A
 * timer-driven observer then repeatedly calls getStatusCommand, which stores the returned
 * immobilizer status in stImmo and redraws the sheet through updateUI. Tapping the switch drawn by
 * updateUI calls applyLockUnlockCommand, which builds a request from stImmo and the user details.
 * The flags isRepeatApiCall, bFirstCall and isUserInteraction are shared by these callbacks: they
 * gate polling, control the loading indicator and decide whether polls may move the switch.
 */
package welratec.flion.widget

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import welratec.flion.R
import welratec.flion.base.BaseBottomSheetFragment
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.DialogImmoblizeBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.StatusCommandBean
import welratec.flion.models.VehicleListItem
import welratec.flion.remote.ApiResponse
import welratec.flion.ui.activity.ImmobilizeHistoryActivity
import welratec.flion.viewmodel.TimerViewModel

/**
 * Bottom sheet that shows the immobilizer status of a vehicle and lets the user switch it on or off.
 * @see BaseBottomSheetFragment
 * @see View.OnClickListener
 */
class ImmobilizeDialog : BaseBottomSheetFragment<DialogImmoblizeBinding>(DialogImmoblizeBinding::inflate),
    View.OnClickListener {

    companion object {
        private const val TAG = "IMB"
        /**
         * Status values from the server that updateUI compares case-insensitively to choose which
         * views are shown.
         */
        private const val OK = "ok"
        private const val INACTIVE = "inactive"
        private const val FAIL = "fail"
        private const val SUCCESS = "success"
        private const val SEND = "send"
        private const val DASHES = "--"
        /**
         * Sent as the type field of the command request.
         */
        private const val TYPE_IMMOBILIZE = "I"
        private const val REFRESH_INTERVAL = 10_000L//10 Seconds
    }

    /**
     * Set on the first switch tap and never cleared in this class; after that, updateUI no longer
     * copies the server's current status onto the switch.
     */
    private var isUserInteraction = false
    private var sVehicleNo: String? = null
    private var sVehicleId: Int = 0
    private var sImeiNo: String = ""

    /**
     * Latest immobilizer status from a poll. It is null until a poll returns one, and it becomes
     * null again if a response carries only a security status, in which case updateUI draws
     * nothing.
     */
    private var stImmo: StatusCommandBean.Status? = null
    /**
     * Decides whether getStatusCommand shows the loading indicator. It is false after a successful
     * poll and reset to true after any failure, so background polls stay silent unless the
     * previous one failed.
     */
    private var bFirstCall = true
    /**
     * Gate that allows at most one status request in flight: it is cleared when a tick starts a
     * request and set again in both onSuccess and onError.
     */
    private var isRepeatApiCall = true
    private var mTimerViewModel: TimerViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sVehicleNo = requireArguments().getString("vehicleNo")
        sVehicleId = requireArguments().getInt("vehicleId")
        sImeiNo = requireArguments().getString(Constants.IMEI_NO).toString()

        // The view model is scoped to this fragment, so its timer belongs to this dialog instance.
        mTimerViewModel = ViewModelProvider(this)[TimerViewModel::class.java]
        mTimerViewModel!!.mElapsedTime.observe(this) {
            // Runs on every elapsed-time update and skips the tick while a request is pending.
            // Clearing the flag after getStatusCommand returns still happens before any result
            // arrives, because observeOn posts the result back to the main thread later.
            if (isRepeatApiCall && isInternetAvailable()) {
                getStatusCommand()
                // Block further calls until the current request has finished
                isRepeatApiCall = false
            }
        }
        /**Poll the command status every 10 seconds for live updates**/
        mTimerViewModel!!.startTimer(0, REFRESH_INTERVAL)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tvVehicle.text = sVehicleNo
        binding.ivClose.setOnClickListener(this)
        binding.btnHistory.setOnClickListener(this)
    }

    /**
     * This callback is triggered when a click event occurs on a view.
     * Override this method to handle click events.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ivClose->dialog?.dismiss()
            R.id.btnHistory->{
                // The history screen receives the same IMEI, id and number this dialog was opened
                // with.
                val item =VehicleListItem(sImeiNo,sVehicleId,sVehicleNo)
                val intent = Intent(requireContext(), ImmobilizeHistoryActivity::class.java).putExtra("vehicleItem", item)
                startActivity(intent)

            }
        }
    }

    private fun getStatusCommand() {
        if(bFirstCall){
            showLoading()
        }
        if (isInternetAvailable()) {
            val userId = helper.userId
            // The request runs on a new thread and its callbacks return to the main thread, so the
            // binding can be touched inside them.
            remote.getStatusCommand("getCommandStatus", userId, sVehicleId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<StatusCommandBean>> {
                    override fun onSubscribe(d: Disposable) {
                        addToDisposable(d)
                    }
                    override fun onSuccess(response: ApiResponse<StatusCommandBean>) {
                        bFirstCall = false
                        isRepeatApiCall = true
                        hideLoading()
                        if (response.isSuccess) {
                                val data = response.data
                                // A response counts as data when either status is present, but
                                // only the immobilizer one is kept. A security-only response
                                // therefore sets stImmo to null, and updateUI then leaves the
                                // views unchanged.
                                if (data != null && (data.statusImmobilize != null || data.statusSecurity != null)) {
                                    stImmo = data.statusImmobilize
                                    updateUI()
                                } else {
                                    makeLongToast("No Data")
                                }

                        } else {
                            bFirstCall = true
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }

                    }

                    override fun onError(e: Throwable) {
                        bFirstCall = true
                        isRepeatApiCall = true
                        hideLoading()
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }

                })
        }

    }


    /**
     * Shows the current immobilizer status and sets up the switch
     */
    private fun updateUI() {
         stImmo?.let {
            binding.tvLastEvent.text = "${getString(R.string.last_event)} : ${getString(R.string.immobilize)} ${Utility.getOnOffFromLanguage(requireContext(),it.lastAction)}"
            binding.tvStatus.text = "${getString(R.string.status)} : ${it.message}"

            // Example: a server currentStatus of "ON" checks the switch and labels it with
            // R.string.on, but only until the first tap; after that, the user's position is kept
            // across polls.
            if (!isUserInteraction) {
                binding.swImmobilizeState.isChecked = it.currentStatus.equals("on", true)

                binding.swImmobilizeState.text = getString(if(binding.swImmobilizeState.isChecked) R.string.on else R.string.off)
            }

            // The enabled state is always refreshed from the server, so a switch disabled after a
            // sent command becomes usable again once a poll reports isSwitchEnable.
            binding.swImmobilizeState.isEnabled = it.isSwitchEnable
            binding.swImmobilizeState.setTextColor(ContextCompat.getColor(requireContext(),if(binding.swImmobilizeState.isChecked) R.color.colorImmobilizeOn else  R.color.colorImmobilizeOff))

            // checked change
            binding.swImmobilizeState.setOnClickListener(){
                // When this click listener runs, the switch has already toggled, so isChecked is
                // the new position the user chose. This listener is set again on every poll,
                // replacing the previous one.
                isUserInteraction = true
                val status=getString(if(binding.swImmobilizeState.isChecked) R.string.on else R.string.off)
                binding.swImmobilizeState.setTextColor(ContextCompat.getColor(requireContext(),if(binding.swImmobilizeState.isChecked) R.color.colorImmobilizeOn else  R.color.colorImmobilizeOff))
                binding.swImmobilizeState.text = status
                // Without a connection no command is sent, and the settings dialog opens instead.
                if(isInternetAvailable()) {
                    applyLockUnlockCommand(TYPE_IMMOBILIZE)
                }
                else openSettingDialog()
            }

            // The two blocks run in order, and the second overrides the first. Example: "ok" hits
            // the else here (switch hidden, status shown), then its own branch shows the last
            // event. "inactive" matches nothing below, so it keeps the switch and the inactive
            // message. An unknown status gets only the else block, leaving tvLastEvent as it was.
            if (it.status.equals(INACTIVE, true)) {
                binding.swImmobilizeState.visibility = View.VISIBLE
                // Set even though tvStatus is hidden just below; the message reaches the user
                // through tvImbInactive.
                binding.tvStatus.text = it.message
                binding.tvLastEvent.visibility = View.GONE
                binding.tvStatus.visibility = View.GONE
                binding.tvImbInactive.visibility = View.VISIBLE
                binding.tvImbInactive.text = it.message
            } else {
                binding.swImmobilizeState.visibility = View.GONE
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvImbInactive.visibility = View.GONE
            }

            if (it.status.equals(OK, true)) {
                binding.tvLastEvent.visibility = View.VISIBLE
                binding.swImmobilizeState.visibility = View.GONE
                binding.tvStatus.visibility = View.VISIBLE
            } else if (it.status.equals(SUCCESS, true)) {
                binding.tvLastEvent.visibility = View.VISIBLE
                binding.swImmobilizeState.visibility = View.VISIBLE
                binding.tvStatus.visibility = View.VISIBLE
            } else if (it.status.equals(FAIL, true)) {
                binding.tvLastEvent.visibility = View.VISIBLE
                binding.swImmobilizeState.visibility = View.VISIBLE
                binding.tvStatus.visibility = View.VISIBLE
            } else if (it.status.equals(SEND, true)) {
                binding.tvLastEvent.visibility = View.VISIBLE
                binding.swImmobilizeState.visibility = View.VISIBLE
                binding.tvStatus.visibility = View.VISIBLE
            } else if (it.status.equals(DASHES, true)) {
                binding.tvLastEvent.visibility = View.GONE
                binding.swImmobilizeState.visibility = View.VISIBLE
                binding.tvStatus.visibility = View.GONE
            }
        }
    }

    private fun applyLockUnlockCommand(type:String) {
        // Without a polled status there is nothing to base the command on, so the method only
        // shows a try-again toast.
        stImmo?.let {
            showLoading()
            // The value sent comes from the current status object, not from the switch position.
            val status =it.sendNewCommandStatus()
            val param =  BaseParameter.getJsonProperty(

                "user_id" to helper.userId,
                "vehicle_id" to sVehicleId,
                "project_id" to helper.projectId,
                "imei_no" to sImeiNo,
                "type" to type,
                "status" to status

            )
            remote.applyImmobilizeCommand(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<JsonObject>> {
                    override fun onSubscribe(d: Disposable) {
                        addToDisposable(d)
                    }

                    override fun onNext(response: ApiResponse<JsonObject>) {
                        hideLoading()
                        Log.e(TAG, "" + response)
                        if (response.isSuccess) {
                            // After an accepted command the switch is disabled, so it cannot be
                            // toggled again until a later poll restores it through isSwitchEnable.
                            binding.swImmobilizeState.isEnabled = false
                        } else {
                            // A rejected command shows the server's own message, and the switch
                            // keeps the position the user moved it to.
                            makeToast(response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        makeToast(getString(R.string.try_again))
                        Log.e(TAG, "Error : " + e.message)
                    }

                    override fun onComplete() {
                    }

                })

        } ?: makeToast(getString(R.string.try_again))
    }



}
