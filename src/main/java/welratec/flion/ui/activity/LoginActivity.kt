/*
 * Runs the login screen. It filters blocked characters out of the id and password fields, checks
 * that neither is empty, and sends the credentials, the FCM token and the IMEI through
 * remote.doLogin. The response's result string picks the outcome: SUCCESS passes the first
 * returned bean's fields to helper and moves to MainActivity, BLOCK and UPDATE show dialogs that
 * close the screen, and anything else shows an error toast. onClick or the saved session must fill
 * sUserName and sPassword before doLogin reads them. When helper reports a saved login, onCreate
 * logs in automatically with the login panel hidden.
 */
package welratec.flion.ui.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.databinding.ActivityLoginBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.LocalHelper
import welratec.flion.extra.Utility
import welratec.flion.models.LoginBean
import welratec.flion.remote.ApiResponseLogin
import welratec.flion.remote.MyRetrofit
import welratec.flion.util.DialogUtil
import welratec.flion.widget.BaseActivity

/**
 * Registers itself as the click listener for the login button, so onClick receives taps on
 * btn_login.
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate),
    View.OnClickListener {

    /**
     * The static instance is set in onCreate and cleared in onDestroy; dialogs and hideKeyboard
     * use it as their context.
     */
    companion object {
        /**
         * Request code checked in onRequestPermissionsResult; a grant for it retries the login.
         */
        private const val REQUEST_IMEI_LOCATION = 1
        private const val TIME_INTERVAL = 3000 // (3 * 1000) milli seconds

        @SuppressLint("StaticFieldLeak")
        var instance: LoginActivity? = null
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast, because 0 + 3000 is far below the current time.
     */
    private var mBackPressed: Long = 0

    // drops the blocked characters from the typed or pasted text
    var filter: InputFilter = InputFilter { source, start, end, _, _, _ ->
        val cs = charArrayOf('\'', '"', '%', '&', '<', '>', '"', '\\', '₹')
        // Scans only the inserted range. At the first blocked character it returns the whole
        // inserted text with every blocked character removed, so pasting a<b"c leaves abc.
        for (i in start until end) {
            if (String(cs).contains(source[i].toString())) return@InputFilter source.subSequence(
                start,
                end
            ).filterNot { String(cs).contains(it) }
        }
        // Returning null tells the framework to keep the inserted text unchanged.
        null
    }
    /**
     * The credentials doLogin sends; onClick sets them from the fields, or onCreate sets them from
     * the saved session.
     */
    private var sUserName = ""
    private var sPassword = ""

    /**
     * Replaced by the server's lngCode when one is returned. It decides the app locale and whether
     * a localized message is shown.
     */
    private var sUserLanguageCode: String? = "en"

    /**
     * instance is set first because hideKeyboard and the dialog builders use it. The password
     * field copies the id field's typeface so both fields look the same.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this@LoginActivity
        binding.edPassword.typeface = binding.etLoginId.typeface
        binding.etLoginId.filters = arrayOf(filter)
        binding.edPassword.filters = arrayOf(filter)
        // Auto-login calls doLogin directly, which skips the FCM token fetch and the base URL
        // check in doLoginFromUserTap.
        if (helper.isLogIn) {
            sUserName = helper.userName
            sPassword = helper.userPassword
            binding.etLoginId.setText(sUserName)
            binding.edPassword.setText(sPassword)
            if (isInternetAvailable) {
                doLogin()
            } else {
                openSettingDialog()
            }
        }
        // The panel stays hidden during auto-login. The onError branch and the unknown-result
        // branch make it visible again if the login fails.
        binding.panelLogin.visibility = if (helper.isLogIn) View.GONE else View.VISIBLE
        binding.btnLogin.setOnClickListener(this)

        // for show password
        binding.chShowPassword.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Switching the input type keeps the field as text and only changes whether the
                // characters are masked.
                binding.edPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                binding.edPassword.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // restore the typeface changed by the input type
            binding.edPassword.typeface = binding.etLoginId.typeface
        }
    }

    /**
     * Runs on the UI thread because it touches views and shows dialogs. It checks connectivity and
     * the base URL before handing off to doLoginFromUserTap, which repeats the same checks.
     */
    private fun sendLoginTaskToServer() {
        runOnUiThread {
            // to hide keyboard
            Utility.hideKeyboard(instance, binding.edPassword)
            if (isInternetAvailable) {
                // A null or empty base URL stops the login with a toast asking the user to contact
                // support.
                if (helper.baseUrl != null && helper.baseUrl != "") {
                    showLoading()
                    doLoginFromUserTap()
                } else {
                    makeToast("Please Contact support team")
                }
            } else {
                openSettingDialog()
            }
        }
    }

    /**
     * view!! throws if the framework passes a null view. The trim drops leading and trailing
     * characters up to the space code, so "  bob " becomes "bob". A field holding only whitespace
     * therefore counts as empty.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_login -> {
                sUserName = binding.etLoginId.text.toString().trim { it <= ' ' }
                sPassword = binding.edPassword.text.toString().trim { it <= ' ' }
                if (sUserName == "") {
                    makeToast(getString(R.string.enter_user_name))
                } else if (sPassword == "") {
                    makeToast(getString(R.string.enter_password))
                } else {
                    sendLoginTaskToServer()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(
            requestCode, permissions, grantResults
        )
        when (requestCode) {
            // Only the first grant result is checked, and a denial does nothing.
            REQUEST_IMEI_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendLoginTaskToServer()
            }
        }
    }

    /**
     * Two presses within TIME_INTERVAL exit. A press at 10000 ms records the time, and a second
     * press at 12000 passes since 13000 > 12000. A press at 14000 only shows the toast again and
     * restarts the window.
     */
    override fun onBackPressed() {
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed()
            return
        } else {
            makeLongToast(getString(R.string.back_again_exit))
        }
        // Reached only when the press did not exit, so each toast restarts the 3 s window.
        mBackPressed = System.currentTimeMillis()
    }

    /**
     * Makes sure an FCM token exists before logging in. fcmToken!! throws if helper holds null,
     * and an empty token triggers a fetch.
     */
    private fun doLoginFromUserTap() {
        Utility.hideKeyboard(instance, binding.edPassword)
        if (isInternetAvailable) {
            if (helper.baseUrl != null && helper.baseUrl != "") {
                showLoading()

                // The token is requested twice. The listener on the first request logs in only
                // when the task succeeds. The failure listener on the second request hides the
                // loader and asks the user to try again.
                if (helper.fcmToken!!.isEmpty()) {
                    FirebaseMessaging.getInstance().token
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // add token
                                val token = task.result
                                helper.addFCMToken(token)
                                doLogin()
                            }
                        }

                    FirebaseMessaging.getInstance().token.addOnFailureListener { e ->
                        hideLoading()
                        Log.e("e", "e", e)
                        makeToast(getString(R.string.try_again))
                    }
                } else {
                    doLogin()
                }
            } else {
                makeToast("Please Contact support team")
            }
        } else {
            openSettingDialog()
        }
    }

    /**
     * Sends the current fields to remote.doLogin; fcmToken!! and imei!! throw if helper holds
     * null. The request runs on the io scheduler and the response is handled on the main thread.
     */
    private fun doLogin() {
        if (isInternetAvailable) {
            showLoading()
            remote.doLogin(
                loginId = sUserName,
                password = sPassword,
                fcmKey = helper.fcmToken!!,
                mobile_imei = helper.imei!!
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<ApiResponseLogin<ArrayList<LoginBean>>> {
                // The Disposable is not kept, so the request is not cancelled when the activity is
                // destroyed.
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(objectApiResponseLogin: ApiResponseLogin<ArrayList<LoginBean>>) {
                    hideLoading()
                    // Each branch handles one server result; any other value, including null, goes
                    // to the else branch.
                    when (objectApiResponseLogin.result) {
                        "SUCCESS" -> try {
                            // The server language is applied before the session is created, and
                            // sUserLanguageCode is read again below when choosing between message
                            // and lngMessage.
                            if (objectApiResponseLogin.lngCode != null) {
                                sUserLanguageCode = objectApiResponseLogin.lngCode
                                setUserMobileLanguage()
                            }
                            val arrayList =
                                objectApiResponseLogin.data
                            // A null data list throws here and is swallowed by the catch below. An
                            // empty list does nothing more, so the user stays on this screen with
                            // the panel visibility unchanged.
                            if (arrayList!!.size > 0) {
                                // Only the first bean of the list is used.
                                val tempLoginBean = objectApiResponseLogin.data!![0]
                                //----PRIVACY POLICY URl----
                                Constants.URL_PRIVACY_POLICY =
                                    tempLoginBean.getPrivacypolicyurl()
                                helper.sePortInfo(
                                    tempLoginBean.getPortinfo()
                                )
                                // helper receives the whole maps list as a string, and separately
                                // its first entry when the list is not empty.
                                tempLoginBean.maps?.let { helper.mapProviderMainData = it.toString() }
                                tempLoginBean.maps?.firstOrNull()?.let { helper.mapProviderData = it.toString() }
                                val iUserType = tempLoginBean.getUsertype()
                                val iResellerId = tempLoginBean.getResellerid()
                                val iUserGroupId: Int = tempLoginBean.usergroupid
                                val iUserLevel: Int = tempLoginBean.userLevel
                                helper.setDateFormat(
                                    tempLoginBean.getDateFormat()
                                )
                                helper.setTimeFormat(
                                    tempLoginBean.getTimeFormat()
                                )
                                // The password passed to the session is read from the field again
                                // and trimmed the same way as in onClick.
                                helper.createLoginSession(
                                    tempLoginBean.userid.toString(),
                                    iUserGroupId,
                                    tempLoginBean.username,
                                    iUserType,
                                    Integer.valueOf(iResellerId!!),
                                    binding.edPassword.text.toString().trim { it <= ' ' },
                                    iUserLevel,
                                    tempLoginBean.supportLogo,
                                    tempLoginBean.supportName,
                                    tempLoginBean.supportEmail,
                                    tempLoginBean.supportMobile,
                                    tempLoginBean.supportWhatsapp,
                                    tempLoginBean.isSmooth
                                )
                                // setScreenRights is called only for non-empty screen info;
                                // otherwise it is not called at all.
                                if ((tempLoginBean.getScreeninfo() != null) && (!tempLoginBean.getScreeninfo().isNullOrEmpty())) {
                                    helper.setScreenRights(
                                        tempLoginBean.getScreeninfo()
                                    )
                                }
                                helper.putRestrictScreenRights(Gson().toJson(tempLoginBean.getScreenRights()))
                                helper.setShowChangePassword(tempLoginBean.isShowChangePassword)
                                // Called after all login values are handed to helper and before
                                // this screen routes onward.
                                MyRetrofit.resetAfterLogin()
                                // Three exits lead to MainActivity: the expired-vehicles dialog,
                                // the licence message dialog, or a direct start when the response
                                // has no message.
                                if (tempLoginBean.isAnyVehicleExpire) {
                                    showMultiDialog(
                                        getString(R.string.licence_warning),
                                        getString(R.string.some_of_your_vehicles_gets_expired),
                                        getString(R.string.ok),
                                        getString(R.string.show_list)
                                    )
                                } else {
                                    if (objectApiResponseLogin.message != null) {
                                        // lngMessage is used only when the language is not en, the
                                        // phone supports it and lngMessage is non-null. For
                                        // example, lngCode fr on a phone with French and a
                                        // lngMessage set shows lngMessage; otherwise message is
                                        // shown.
                                        val message =
                                            if (sUserLanguageCode != "en" && Utility.isLanguageAvailableInMobile(
                                                    sUserLanguageCode
                                                ) && objectApiResponseLogin.lngMessage != null
                                            ) objectApiResponseLogin.lngMessage else objectApiResponseLogin.message
                                        showExpiryDialog(
                                            message
                                        )
                                    } else {
                                        openNewActivity(
                                            MainActivity::class.java
                                        )
                                        finish()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        "BLOCK" -> try {
                            val builder =
                                AlertDialog.Builder(
                                    instance!!
                                )
                            builder.setCancelable(false)
                            builder.setTitle(objectApiResponseLogin.title)
                            builder.setMessage(objectApiResponseLogin.message)
                            builder.setPositiveButton(
                                objectApiResponseLogin.exitBtnText
                            ) { _: DialogInterface?, _: Int -> finish() }
                            val alert = builder.create()
                            alert.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        "UPDATE" -> try {
                            val builder =
                                AlertDialog.Builder(
                                    instance!!
                                )
                            builder.setCancelable(false)
                            builder.setTitle(objectApiResponseLogin.title)
                            builder.setMessage(objectApiResponseLogin.message)
                            builder.setPositiveButton(
                                objectApiResponseLogin.updateBtnText
                            ) { _: DialogInterface?, _: Int ->
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.fleetapp")
                                        )
                                    )
                                } catch (anfe: ActivityNotFoundException) {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.fleetapp")
                                        )
                                    )
                                }
                                finish()
                            }
                            val alert = builder.create()
                            alert.show()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        else -> {
                            binding.panelLogin.visibility = View.VISIBLE
                            var msg = objectApiResponseLogin.message
                            // A null or empty message falls back to the generic server error
                            // string.
                            if (msg == null || msg.equals("", ignoreCase = true)) {
                                msg =
                                    resources.getString(R.string.oops_something_wrong_server)
                            }
                            // Same localized-message rule as the success branch: lngMessage
                            // replaces msg only for a non-en language the phone supports.
                            if (objectApiResponseLogin.lngCode != null) sUserLanguageCode =
                                objectApiResponseLogin.lngCode
                            if (sUserLanguageCode != "en") {
                                if (Utility.isLanguageAvailableInMobile(
                                        sUserLanguageCode
                                    )
                                ) {
                                    if (objectApiResponseLogin.lngMessage != null) msg =
                                        objectApiResponseLogin.lngMessage
                                }
                                makeLongToast(msg!!)
                            } else {
                                makeLongToast(msg)
                            }
                        }
                    }
                }

                // Network or parsing failures hide the loader, show the form and show a generic
                // error.
                override fun onError(e: Throwable) {
                    hideLoading()
                    binding.panelLogin.visibility = View.VISIBLE
                    makeToast(getString(R.string.oops_something_wrong_server))
                }

                override fun onComplete() {}
            })
        } else {
            openSettingDialog()
        }
    }

    /**
     * Clears instance only when it still points to this activity, so a newer LoginActivity keeps
     * its reference.
     */
    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
    }

    /**
     * The dialog cannot be dismissed. OK is the only way forward and opens MainActivity, then
     * closes this screen.
     */
    private fun showExpiryDialog(sExpireMsg: String) {
        try {
            val dialog =
                AlertDialog.Builder(this)
            dialog.setCancelable(false)
            dialog.setTitle(getString(R.string.licence_warning))
            dialog.setIcon(R.drawable.alert_licence)
            dialog.setMessage(sExpireMsg)
            dialog.setPositiveButton(getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                openNewActivity(MainActivity::class.java)
                finish()
            }
            val alert11 = dialog.create()
            alert11.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null code or one outside en, ar, es, fr, hi, mr and gu becomes en without notice, so de
     * becomes en. A listed code the phone cannot show, such as gu on a phone without it, becomes
     * en with a toast. The result is then passed to setLocal and setAppLanguage.
     */
    private fun setUserMobileLanguage() {
        try {
            if (sUserLanguageCode == null || !(sUserLanguageCode == "en" ||
                        sUserLanguageCode == "ar" ||
                        sUserLanguageCode == "es" ||
                        sUserLanguageCode == "fr" ||
                        sUserLanguageCode == "hi" ||
                        sUserLanguageCode == "mr" ||
                        sUserLanguageCode == "gu")
            ) {
                sUserLanguageCode = "en"
                LocalHelper().setLocal(instance, sUserLanguageCode)
                helper.setAppLanguage(sUserLanguageCode)
            } else {
                if (!Utility.isLanguageAvailableInMobile(sUserLanguageCode)) {
                    sUserLanguageCode = "en"
                    makeToast(getString(R.string.selected_language_is_not_support_by_your_mobile))
                }
                LocalHelper().setLocal(instance, sUserLanguageCode)
                helper.setAppLanguage(sUserLanguageCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The positive callback opens MainActivity without the report flag. The negative callback
     * opens it with isOpenExpiryLogReport set to true.
     */
    private fun showMultiDialog(
        sTitle: String, sMessage: String, sLeftButton: String, sRightButton: String
    ) {
        DialogUtil.showMultipleButtonDialog(
            this,
            sTitle,
            sMessage,
            sLeftButton,
            sRightButton,
            false,
            object : DialogUtil.AlertButtonsDialogInterface {
                override fun positiveButtonPressed() {
                    expireDialogClick()
                }

                override fun negativeButtonPressed() {
                    expireDialogClick(true)
                }
            })
    }

    /**
     * Starts MainActivity with the isOpenExpiryLogReport extra set to openExpire, then closes this
     * screen so Back does not return to it.
     */
    private fun expireDialogClick(openExpire: Boolean = false) {
        startActivity(
            Intent(applicationContext, MainActivity::class.java)
                .putExtra("isOpenExpiryLogReport", openExpire)
        )
        finish()
    }

}
