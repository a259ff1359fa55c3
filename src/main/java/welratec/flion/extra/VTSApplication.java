package welratec.flion.extra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import welratec.flion.models.MapTypeBean;
import welratec.flion.ui.fragments.tracking.PopUpWindow;

/**
 * The application. It is reached both as the static field instance and through getInstance().
 */
public class VTSApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    @NonNull
    public static VTSApplication instance;

    private PopUpWindow popUpWindow;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    /** The provider of the map services, find-nearby routes and current location: OSM asks the routing server. */
    private final MapProvider mapServiceProvider = MapProvider.MAP_PROVIDER_OSM;

    @NonNull
    public static VTSApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Remembers the activity the follow window belongs to and creates the window once.
     */
    public void initPIP(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (popUpWindow == null) {
            popUpWindow = new PopUpWindow(this);
        }
    }

    /**
     * Drawer entries of the screens that need a screen right, in drawer order: id to label. The
     * label is shown when there is no drawer_&lt;id&gt; string.
     */
    @NonNull
    public LinkedHashMap<String, String> getReportsDrawerData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(ScreenRightsConstants.VEHICLE_STATUS, "Vehicle Status");
        map.put(ScreenRightsConstants.ADD_ALERT, "Alert Overview");
        map.put(ScreenRightsConstants.NOTIFICATION, "Alerts");
        map.put(ScreenRightsConstants.COMPANY_SCREEN_ID, "Company");
        map.put(ScreenRightsConstants.BRANCH_SCREEN_ID, "Branch");
        map.put(ScreenRightsConstants.RESELLER_SCREEN_ID, "Reseller");
        map.put(ScreenRightsConstants.USER_SCREEN_ID, "User");
        map.put(ScreenRightsConstants.TRAVEL_SUMMARY, "Travel Summary");
        map.put(ScreenRightsConstants.TRIP_SUMMARY, "Trip Summary");
        map.put(ScreenRightsConstants.STOPPAGE_SUMMARY, "Stoppage Summary");
        map.put(ScreenRightsConstants.DISTANCE_SUMMARY, "Distance Summary");
        map.put(ScreenRightsConstants.ANNOUNCEMENT_OVERVIEW, "Announcement");
        map.put(ScreenRightsConstants.GPS_DEVICE_OVERVIEW_ID, "GPS Device");
        return map;
    }

    public PopUpWindow getPopUpWindow() {
        return popUpWindow;
    }

    @NonNull
    public WeakReference<Activity> getActivity() {
        return activity;
    }

    /** The provider of the map stored at login: ids 3 and 4 are OSM tile sources, others Google. */
    @NonNull
    public MapProvider getMapProvider() {
        MapTypeBean map = new Gson().fromJson(SessionHelper.getInstance(this).getMapProviderData(), MapTypeBean.class);
        return map != null && map.getMapId() > 2 ? MapProvider.MAP_PROVIDER_OSM : MapProvider.MAP_PROVIDER_GOOGLE;
    }

    @NonNull
    public MapProvider getMapServiceProvider() {
        return mapServiceProvider;
    }
}
