/*
 * Builds the settings screen: a list of setting entries whose clicks open dialogs or start a
 * request. populateUI fills the list and builds the map and start-up dialogs, and
 * prepareSettingData builds the password and alert dialogs; each is created once and reused, so it
 * must exist before any list click. The fragment is the listener for the checkboxes, switches,
 * buttons, focus and radio group, and each handler dispatches on view id. Most choices go straight
 * to helper, but the start-up choice waits in iScreenId until saved. A password change goes to
 * remote and ends in login; the privacy link arrives through an activity-shared view model.
 */
package welratec.flion.ui.fragments

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.adapter.SettingAdapter
import welratec.flion.base.Result
import welratec.flion.databinding.DialogChangePasswordBinding
import welratec.flion.databinding.DialogMapSettingBinding
import welratec.flion.databinding.DialogNotificationSettingBinding
import welratec.flion.databinding.FragmentSettingsBinding
import welratec.flion.databinding.LayStartupScreenBinding
import welratec.flion.extension.makeToastForServerException
import welratec.flion.interfaces.RecyclerViewClickIntegration
import welratec.flion.models.DrawerItem
import welratec.flion.remote.ApiResult
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.LoginActivity
import welratec.flion.viewmodel.PrivacyPolicyViewModel
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.MyRadioGroup

/**
 * One fragment instance serves as listener for every control in its dialogs, so the two
 * onCheckedChanged overloads and onClick tell sources apart only by view id; a new control with an
 * unlisted id is silently ignored.
 */
class SettingsFragment : BaseFragment<FragmentSettingsBinding>
    (FragmentSettingsBinding::inflate), RecyclerViewClickIntegration, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener, View.OnClickListener, MyRadioGroup.OnCheckedChangeListener {
    private var adSettings: SettingAdapter? = null // setting adapter
    private var dlChangePassword: AppCompatDialog? = null // change password dialog
    private var dlAlert: AppCompatDialog? = null // alert dialog for notification
    /**
     * Holds the password dialog views; built in prepareSettingData and read with !! by the click,
     * check and focus handlers.
     */
    private var bindingChangePassword: DialogChangePasswordBinding? = null
    private var bindingNotificationSetting: DialogNotificationSettingBinding? = null
    /**
     * Map dialog views; the traffic checkbox state is read from helper only when this is built,
     * after which its own toggles keep it current.
     */
    private var bindingMap: DialogMapSettingBinding? = null
    private var dialogMapSetting: AlertDialog? = null
    private val mPrivacyPolicyViewModel: PrivacyPolicyViewModel by activityViewModels()
    /**
     * Assigned in dStartUpScreen from populateUI, so checkedRadioButton can only run after that.
     */
    private lateinit var bindStartUpScreen: LayStartupScreenBinding
    private var dialogStartUp: AppCompatDialog? = null
    /**
     * Seeded with the stored choice when the dialog opens; changed in onCheckedChanged(checkedId).
     */
    private var iScreenId = "0"
    /**
     * Order matters: the adapter must be attached before prepareSettingData calls
     * adSettings!!.addAll, and every dialog is built here up front so that onRecyclerViewItemClick
     * can show them with !!.
     */
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.settings))
        binding.rvSettings.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        adSettings = SettingAdapter(requireActivity(), this)
        binding.rvSettings.adapter = adSettings
        prepareSettingData()
        dMapSettings()
        dStartUpScreen()
        binding.tvAppVersion.text = "v1.14.0"
        observePrivacyPolicyData()
    }

    private fun dMapSettings() {
        // Read once; the checkbox is seeded with it before the listener is attached, so seeding
        // does not write back to helper.
        val trafficLayerEnable = helper.isTrafficLayerEnable
        val builder = AlertDialog.Builder(
            requireActivity()
        )
        bindingMap = DialogMapSettingBinding.inflate(layoutInflater)
        builder.setCancelable(false)
        bindingMap!!.chkTraffic.isChecked = trafficLayerEnable
        bindingMap!!.chkTraffic.setOnCheckedChangeListener(this)
        // The positive button only exists after the dialog is shown, so a null listener is passed
        // here and the real one is attached in the show listener below.
        builder.setPositiveButton(R.string.close, null)
        builder.setView(bindingMap!!.root)
        dialogMapSetting = builder.create()
        dialogMapSetting!!.setOnShowListener {
            val button: Button = dialogMapSetting!!.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setOnClickListener { dialogMapSetting!!.dismiss() }
        }
    }

    /**
     * Each DrawerItem id is the key that onRecyclerViewItemClick switches on: 0 password, 1 alert,
     * 2 map, 3 privacy policy, 4 start-up; the list order shown is 0, 4, 1, 2, 3.
     */
    private fun prepareSettingData() {
        val drawerItems: ArrayList<DrawerItem> = arrayListOf()
        // The password entry is added only when isShowChangePassword is false; otherwise the list
        // has four entries and id 0 is never clicked.
        if (!helper.isShowChangePassword) drawerItems.add(
            DrawerItem(
                0, requireActivity().getString(R.string.change_password), R.drawable.change_password
            )
        )
        drawerItems.add(DrawerItem(4, requireActivity().getString(R.string.start_up), R.drawable.ic_settings_start_up))
        drawerItems.add(DrawerItem(1, requireActivity().getString(R.string.alert), R.drawable.alert_setting))
        drawerItems.add(DrawerItem(2, requireActivity().getString(R.string.map_setting), R.drawable.map_setting))
        drawerItems.add(DrawerItem(3, requireActivity().getString(R.string.Privacy_policy), R.drawable.drawer_003300))
        adSettings!!.addAll(drawerItems)
        // If any inflation here throws, it is only printed, and the bindings after the failing
        // step stay null.
        try {
            dlChangePassword = AppCompatDialog(requireActivity())
            bindingChangePassword = DialogChangePasswordBinding.inflate(layoutInflater)
            dlChangePassword?.setContentView(bindingChangePassword!!.root)

            bindingChangePassword!!.chPassword.setOnCheckedChangeListener(this)
            // Focus listener is set on the old-password field only, so onFocusChange always
            // concerns that field.
            bindingChangePassword!!.etOldPassword.onFocusChangeListener = this
            bindingChangePassword!!.btnSavePass.setOnClickListener(this)
            bindingChangePassword!!.btnCancelPass.setOnClickListener(this)
            dlAlert = AppCompatDialog(requireActivity())
            bindingNotificationSetting = DialogNotificationSettingBinding.inflate(layoutInflater)
            dlAlert?.setContentView(bindingNotificationSetting!!.root)
            bindingNotificationSetting!!.swNotification.setOnCheckedChangeListener(this)
            bindingNotificationSetting!!.swVibrate.setOnCheckedChangeListener(this)
            bindingNotificationSetting!!.swSound.setOnCheckedChangeListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRecyclerViewItemClick(position: Int, item: DrawerItem) {
        when (item.itemId) {
            // Clears all three fields only when at least one holds text, so each reopen of the
            // dialog starts empty.
            0 -> {
                if (bindingChangePassword!!.etOldPassword.length() > 0
                    || bindingChangePassword!!.etNewPassword.length() > 0
                    || bindingChangePassword!!.etReTypePassword.length() > 0
                ) {
                    bindingChangePassword!!.etOldPassword.isCursorVisible = true
                    bindingChangePassword!!.etOldPassword.setText("")
                    bindingChangePassword!!.etNewPassword.setText("")
                    bindingChangePassword!!.etReTypePassword.setText("")
                }
                dlChangePassword!!.show()
            }
            1 -> {
                // Listeners are detached while the switches are loaded from helper; otherwise each
                // programmatic setChecked would fire onCheckedChanged and write back, e.g. with
                // switchState false, unchecking swSound would call helper.setSound(false) and
                // overwrite the stored sound choice.
                bindingNotificationSetting!!.swSound.setOnCheckedChangeListener(null)
                bindingNotificationSetting!!.swVibrate.setOnCheckedChangeListener(null)
                bindingNotificationSetting!!.swNotification.setOnCheckedChangeListener(null)
                dlAlert!!.show()
                setNotificationSwitchState()
                bindingNotificationSetting!!.swSound.setOnCheckedChangeListener(this)
                bindingNotificationSetting!!.swVibrate.setOnCheckedChangeListener(this)
                bindingNotificationSetting!!.swNotification.setOnCheckedChangeListener(this)
            }
            2->{
            dialogMapSetting!!.show()
            }
            3 -> {
                // The loading shown here is hidden by the observer in observePrivacyPolicyData
                // when the result arrives.
                mPrivacyPolicyViewModel.getPrivacyPolicy()
               showLoading()
            }
            4->{
                // Reseeds the pending choice so a previous unsaved pick does not carry over into
                // this opening.
                iScreenId = helper.startPosition
                checkedRadioButton()
                dialogStartUp!!.show()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_report, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the alert screen but still returns the superclass result rather than true.
        if (item.itemId == R.id.action_notification) {
            startActivity(Intent(requireActivity(), AlertActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With notifications off, sound and vibrate are shown unchecked and disabled whatever helper
     * stores for them; the stored values themselves are left untouched here.
     */
    private fun setNotificationSwitchState() {
        bindingNotificationSetting!!.swSound.isChecked = helper.isSound
        bindingNotificationSetting!!.swVibrate.isChecked = helper.isVibrate
        if (helper.switchState) {
            bindingNotificationSetting!!.swNotification.isChecked = true
        } else {
            bindingNotificationSetting!!.swSound.isEnabled = false
            bindingNotificationSetting!!.swVibrate.isEnabled = false
            bindingNotificationSetting!!.swSound.isChecked = false
            bindingNotificationSetting!!.swVibrate.isChecked = false
            bindingNotificationSetting!!.swNotification.isChecked = false
        }
    }


    override fun onClick(view: View) {
        when (view.id) {

            R.id.btn_cancel_pass -> dlChangePassword!!.dismiss()

            // Checks run in order and stop at the first failure: old, new, retype empty, then
            // mismatch. The comparison trims characters up to space, so "pass1 " and "pass1"
            // match, while the texts passed to changePasswordTask are untrimmed.
            R.id.btn_save_pass -> if (bindingChangePassword!!.etOldPassword.text.toString() == "") makeToast(
                getString(R.string.please_enter_old_password)
            ) else if (bindingChangePassword!!.etNewPassword.text.toString() == ""
            ) makeToast(
                getString(R.string.please_enter_new_password)
            ) else if (bindingChangePassword!!.etReTypePassword.text.toString() == ""
            ) makeToast(
                getString(R.string.please_retype_new_password)
            ) else if (bindingChangePassword!!.etNewPassword.text.toString().trim { it <= ' ' }
                != bindingChangePassword!!.etReTypePassword.text.toString().trim { it <= ' ' }
            ) makeToast(
                getString(R.string.retype_password_doesn_match)
            ) else {
                // Without a connection the request is not sent and a settings dialog opens
                // instead.
                if (isInternetAvailable()) {
                    changePasswordTask(
                        bindingChangePassword!!.etOldPassword.text.toString(),
                        bindingChangePassword!!.etNewPassword.text.toString()
                    )
                } else {
                    openSettingDialog()
                }
            }
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (compoundButton.id) {

            // Toggles all three fields between visible text and masked text together.
            R.id.ch_password->if (isChecked) {
                bindingChangePassword!!.etOldPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                bindingChangePassword!!.etNewPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                bindingChangePassword!!.etReTypePassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                bindingChangePassword!!.etOldPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                bindingChangePassword!!.etNewPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                bindingChangePassword!!.etReTypePassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            R.id.chk_traffic-> helper.setTrafficLayerSetting(isChecked)

            // Because the sound and vibrate listeners are attached here, setting their checked
            // state also fires their own branches, so switching on stores sound and vibrate as
            // true too, and switching off stores them as false.
            R.id.sw_notification -> if (isChecked) {
                bindingNotificationSetting!!.swSound.isEnabled = true
                bindingNotificationSetting!!.swVibrate.isEnabled = true
                bindingNotificationSetting!!.swSound.isChecked = true
                bindingNotificationSetting!!.swVibrate.isChecked = true
                helper.notificationSwitchState( true)
            } else {
                bindingNotificationSetting!!.swSound.isEnabled = false
                bindingNotificationSetting!!.swVibrate.isEnabled = false
                bindingNotificationSetting!!.swSound.isChecked = false
                bindingNotificationSetting!!.swVibrate.isChecked = false
                helper.notificationSwitchState( false)
            }
            R.id.sw_sound -> helper.setSound(isChecked)
            R.id.sw_vibrate -> {
                helper.setVibrate(isChecked)
                try {
                    val notificationManager =
                        requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Removes the channels with ids sound0 through sound10, eleven in all; on
                    // versions below O the loop does nothing, since channels do not exist there.
                    for (i in 0..10) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            notificationManager.deleteNotificationChannel("sound$i")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Fires when focus leaves the old-password field; whitespace-only text counts as empty and
        // triggers the toast.
        if (!hasFocus) {
            if (bindingChangePassword!!.etOldPassword.text.toString().trim { it <= ' ' } == "") makeToast(
                getString(R.string.please_enter_old_password)
            )
        }
    }

    /**
     * Shows loading before the request; hideLoading runs in both onResponse and onFailure.
     */
    private fun changePasswordTask(oldPassword: String, newPassword: String) {
        try {
            showLoading()
            remote
                .changePassword(
                    "changePassword",
                    helper.userId,
                    helper.userName,
                    oldPassword,
                    newPassword,
                    helper.imei
                )
                ?.enqueue(object : Callback<ApiResult?> {
                    override fun onResponse(call: Call<ApiResult?>, response: Response<ApiResult?>) {
                        hideLoading()
                        try {
                            if (response.body() != null) {
                                // On success the dialog is dismissed, the stored user is cleared
                                // and the activity finished before login opens, but only if the
                                // dialog is still showing; the success toast is shown either way.
                                if (response.body()!!.isSuccess) {
                                    if (dlChangePassword != null && dlChangePassword!!.isShowing) {
                                        dlChangePassword?.dismiss()
                                        helper.clearUserDetail()
                                        requireActivity().finish()
                                        openNewActivity(LoginActivity::class.java)
                                    }
                                    makeToast(getString(R.string.password_change_successfully))
                                } else {
                                    // A failed result shows the message text returned by the
                                    // server rather than a local string.
                                    makeToast(response.body()!!.message)
                                }
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: Exception) {
                            makeToast("error")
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

    private fun observePrivacyPolicyData() {
        // Observes with the fragment as lifecycle owner; null values are skipped, which includes
        // the reset written at the end of this block.
        mPrivacyPolicyViewModel.mPrivacyPolicy.observe(
            this
        ) { response ->
            response?.let {
                hideLoading()
                if (it is Result.Success) {
                    val intentBuilder = CustomTabsIntent.Builder()
                    intentBuilder.setToolbarColor(ContextCompat.getColor(requireActivity(), R.color.white))
                    // On success the data is opened as a URL in a custom tab.
                    openCustomTab(requireActivity(), intentBuilder.build(), Uri.parse(it.data))
                } else if (it is Result.Error) {
                    it.makeToastForServerException(requireActivity())
                }
                // consumed: a later Settings screen sharing this activity's view model doesn't replay it
                mPrivacyPolicyViewModel.mPrivacyPolicy.value = null
            }
        }
    }

    private fun dStartUpScreen() {
        // Full-screen dialog; closing by the navigation icon dismisses without saving, so any pick
        // in iScreenId is dropped and reseeded on next open.
        dialogStartUp = AppCompatDialog(requireContext(), R.style.FullScreenDialogSideAnimation)
        bindStartUpScreen = LayStartupScreenBinding.inflate(LayoutInflater.from(requireContext()))
        bindStartUpScreen.rgStartUp.setOnCheckedChangeListener(this)
        bindStartUpScreen.toolbar.setNavigationOnClickListener { dialogStartUp!!.dismiss() }
        bindStartUpScreen.toolbar.inflateMenu(R.menu.menu_setting_save)
        // Only the save item persists the choice; returning false leaves the menu event
        // unconsumed.
        bindStartUpScreen.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.menu_save) {
                updateUserSetting()
            }
            false
        }
        dialogStartUp!!.setContentView(bindStartUpScreen.root)
    }
    /**
     * Reflects the stored value in the radio group: "1", "004400" and any unknown value check the
     * dashboard button, "005500" live tracking and "1243" status.
     */
    private fun checkedRadioButton() {
        if (helper.startPosition.equals("1")) {
            bindStartUpScreen.rbDashboard.isChecked = true
        } else {
            when (helper.startPosition) {
                "004400" -> {
                    bindStartUpScreen.rbDashboard.isChecked = true
                }
                "005500" -> {
                    bindStartUpScreen.rbLiveTracking.isChecked = true
                }
                "1243" -> {
                    bindStartUpScreen.rbStatus.isChecked = true
                }
                else ->  bindStartUpScreen.rbDashboard.isChecked = true
            }
        }
    }

    private fun updateUserSetting() {
        // Persists whatever iScreenId holds; if no button was picked since opening, that is the
        // value seeded from helper.
        helper.startPosition=iScreenId
        dialogStartUp!!.dismiss()
        makeToast(getString(R.string.startup_screen_changed_successfully))
    }

    /**
     * Maps each radio button to the value that updateUserSetting stores; nothing is saved here.
     */
    override fun onCheckedChanged(checkedId: Int) {
        when (checkedId) {
            R.id.rbDashboard -> {
                iScreenId = "004400"
            }
            R.id.rbLiveTracking -> {
                iScreenId = "005500"
            }
            R.id.rbStatus -> {
                // the status screen can only be chosen when the user has the right for it
                if (helper.getScreenRights().contains("1243")) {
                    iScreenId = "1243"
                }
            }
        }
    }
}
