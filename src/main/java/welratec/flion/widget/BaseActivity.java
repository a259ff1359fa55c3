/*
 * Gives subclasses a view binding made from the inflate function passed to the constructor. It
 * also offers shared helpers: session and server access, toolbar setup, toasts, dialogs,
 * permission checks and a blocking spinner. onCreate creates the binding, utility and the spinner,
 * so those must not be used before it runs. The BaseView callbacks route network outcomes to the
 * spinner and to toasts or the settings dialog. Rx subscriptions handed to addToDisposable live
 * until onDestroy, and a stored geofence list and a from/to range are kept for the screens that
 * use them.
 */
package welratec.flion.widget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.Calendar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import welratec.flion.R;
import welratec.flion.base.BaseView;
import welratec.flion.extra.DateUtility;
import welratec.flion.extra.InternetHelper;
import welratec.flion.extra.SessionHelper;
import welratec.flion.extra.Utility;
import welratec.flion.models.GeofenceDataBean;
import welratec.flion.models.ScreenRightsItem;
import welratec.flion.remote.MyRetrofit;
import welratec.flion.remote.VtsService;
import welratec.flion.util.DialogUtil;
import welratec.flion.viewmodel.GeofenceViewModel;

/**
 * Base of every activity: inflates the binding in onCreate and sets it as the content view, and
 * offers the session, the server, the toolbar, toasts, dialogs and the loading spinner.
 * Written in Java so that Kotlin callers can use both forms, e.g. helper and getHelper().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity implements BaseView {

    /**
     * Name of the SharedPreferences file that holds the geofence JSON under the GEOFENCE_DATA key.
     */
    private static final String PREF_NAME = "smStartGpsVTS";
    private static final String GEOFENCE_DATA = "geofenceData";

    /**
     * Called once, in onCreate, with this activity's LayoutInflater.
     */
    private final Function1<? super LayoutInflater, ? extends VB> inflate;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private VB binding;
    private Utility utility;
    private KProgressHUD progress;
    private Toolbar toolbar;
    /**
     * A from/to range that screens read and replace through the getters and setters; it starts
     * from DateUtility's defaults.
     */
    private Calendar calFrom = DateUtility.INSTANCE.getFromDate();
    private Calendar calTo = DateUtility.INSTANCE.getToDate();

    public BaseActivity(@NonNull Function1<? super LayoutInflater, ? extends VB> inflate) {
        this.inflate = inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with no parent gives a root view that setContentView then attaches as the
        // whole content.
        binding = inflate.invoke(getLayoutInflater());
        setContentView(binding.getRoot());
        utility = new Utility(this);
        // Not cancellable, so Back does not dismiss the spinner; only hideLoading does.
        progress = new KProgressHUD(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops subscriptions from delivering into a destroyed activity.
        // Dismissing the spinner keeps its dialog from outliving the window.
        compositeDisposable.dispose();
        hideLoading();
        super.onDestroy();
    }

    @NonNull
    public VB getBinding() {
        // Null until onCreate has run.
        return binding;
    }

    @NonNull
    public SessionHelper getHelper() {
        return SessionHelper.getInstance(this);
    }

    @NonNull
    public VtsService getRemote() {
        // The user and project ids are read on every call, and each call creates a new VtsService
        // from the Retrofit it gets back.
        return MyRetrofit.Companion.getInstance(this, getHelper().getUserId(), getHelper().getProjectId())
                .create(VtsService.class);
    }

    public boolean isInternetAvailable() {
        return InternetHelper.isNetworkAvailable(this);
    }

    @NonNull
    public Utility getUtility() {
        return utility;
    }

    @NonNull
    public Calendar getCalFrom() {
        return calFrom;
    }

    public void setCalFrom(@NonNull Calendar calFrom) {
        // The Calendar passed in is stored as it is, not copied.
        this.calFrom = calFrom;
    }

    @NonNull
    public Calendar getCalTo() {
        return calTo;
    }

    public void setCalTo(@NonNull Calendar calTo) {
        this.calTo = calTo;
    }

    /** Makes the layout's Toolbar (id toolbar) the action bar; without one nothing happens. */
    public void bindToolBar() {
        // The found toolbar is kept for setToolbarIcon, which does nothing until this has found
        // one.
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /** Shows the up arrow, which acts as Back. */
    public void displayHomeButton() {
        // Needs an action bar, set by bindToolBar or supplied by the theme; without one nothing
        // happens.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true marks the up navigation as handled.
        onBackPressed();
        return true;
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setSubTitle(String subTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subTitle);
        }
    }

    public void setToolbarIcon(@DrawableRes int icon) {
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
        }
    }

    /** A two-button dialog whose first button opens the app's system settings. */
    public void showMultipleButtonDialog(String title, String message, String positiveButton, String negativeButton) {
        // false makes the dialog non-cancelable, so only its two buttons close it; the negative
        // one only closes it.
        DialogUtil.showMultipleButtonDialog(this, title, message, positiveButton, negativeButton, false,
                new DialogUtil.AlertButtonsDialogInterface() {
                    @Override
                    public void positiveButtonPressed() {
                        openAllPermissions();
                    }

                    @Override
                    public void negativeButtonPressed() {
                    }
                });
    }

    /** Stores the user's geofences for getSelectedGeofenceData. */
    public void saveGeofenceData(ArrayList<GeofenceDataBean> geofenceData) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so an immediate getSelectedGeofenceData sees the new list.
        getSharedPreferences(PREF_NAME, MODE_PRIVATE).edit()
                .putString(GEOFENCE_DATA, new Gson().toJson(geofenceData)).apply();
    }

    /** Posts the stored geofences (empty if none) to this activity's GeofenceViewModel. */
    public void getSelectedGeofenceData() {
        // "[]" is the default when nothing was saved, so Gson parses it to an empty list.
        String json = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getString(GEOFENCE_DATA, "[]");
        ArrayList<GeofenceDataBean> geofenceData =
                new Gson().fromJson(json, new TypeToken<ArrayList<GeofenceDataBean>>() {}.getType());
        // ViewModelProvider(this) returns the one GeofenceViewModel kept for this activity, so
        // observers of that instance get the list. setValue must be called on the main thread.
        new ViewModelProvider(this).get(GeofenceViewModel.class).getAlGeofenceData().setValue(geofenceData);
    }

    /** The user's rights on the screen, from the login's screen_rights; none if not listed. */
    @NonNull
    public ScreenRightsItem getCRUDRights(int screenId) {
        // The stored rights are parsed again on each call, and the first item whose screen id
        // matches is returned.
        ArrayList<ScreenRightsItem> rightsList = new Gson().fromJson(getHelper().getRestrictScreenRights(),
                new TypeToken<ArrayList<ScreenRightsItem>>() {}.getType());
        for (ScreenRightsItem item : rightsList) {
            if (item.getScreenId() == screenId) {
                return item;
            }
        }
        // A default-constructed item stands for a screen with no entry; its values are
        // ScreenRightsItem's defaults.
        return new ScreenRightsItem();
    }

    public void makeToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void makeLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void serverErrorToast() {
        makeToast(getString(R.string.oops_something_wrong_server));
    }

    public void makeServerErrorToast() {
        // The spinner is hidden before the toast so a failed request does not leave the screen
        // blocked.
        hideLoading();
        serverErrorToast();
    }

    public void openNewActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void openSettingDialog() {
        InternetHelper.openInternetDialog(this);
    }

    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens this app's page in the system settings, where permissions are granted. */
    public void openAllPermissions() {
        // The package URI points the settings screen at this app's own details page.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
    }

    @Override
    public void addToDisposable(@NonNull Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void showLoading() {
        // The check stops repeated calls from showing the spinner again. progress must already
        // exist, so this needs onCreate to have run.
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    @Override
    public void hideLoading() {
        // The null check lets this run even if onCreate never created the spinner.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onUnknownError(String message) {
        // The message is not shown; every unknown error gets the same server-error toast.
        makeServerErrorToast();
    }

    @Override
    public void onResponseNull() {
        makeServerErrorToast();
    }

    @Override
    public void onTimeout() {
        hideLoading();
        makeToast("Time Out");
    }

    /** Offline: the settings dialog; online: the server is blamed. */
    @Override
    public void onNetworkError() {
        hideLoading();
        if (isInternetAvailable()) {
            serverErrorToast();
        } else {
            openSettingDialog();
        }
    }
}
