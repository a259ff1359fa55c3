/*
 * Stores and reads the app's login session, server activation details and user display and alert
 * settings in one private SharedPreferences file. Each getter reads one key and falls back to a
 * fixed default when that key has never been written. Each setter writes through a single shared
 * Editor and calls apply, so the change reaches memory at once and disk asynchronously.
 * createLoginSession and addServerDetail write several keys in one apply, while clearUserDetail
 * undoes only part of the login. getInstance hands out one shared object, though the public
 * constructor also allows separate ones over the same file.
 */
package welratec.flion.extra;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import androidx.collection.ArraySet;

import java.util.ArrayList;
import java.util.Set;

public class SessionHelper {

    /**
     * Name of the preferences file; it and every key string below decide where values are found,
     * so renaming any of them leaves previously saved values unreachable under the new name.
     */
    private static final String SHARE_PREF_NAME = "smStartGpsVTS";
    private static final String IS_LOGIN = "isLogin";
    private static final String USER_ID = "userId";
    private static final String USER_GROUP_ID = "userGroupId";
    private static final String USER_PASS = "Password";
    private static final String USER_NAME = "userName";
    private static final String USER_TYPE = "userType";
    private static final String RESELLER_ID = "resellerId";
    private static final String SUPPORT_LOGO = "supportLogo";
    private static final String SUPPORT_NAME = "supportName";
    private static final String SUPPORT_MAIL = "supportMail";
    private static final String SUPPORT_CALL = "supportCall";
    private static final String SUPPORT_WHATSAPP_NUMBER = "supportWhatsAppNumber";
    private static final String SCREEN_RIGHTS = "screenRights";
    private static final String RESTRICT_SCREEN_RIGHTS = "restrictScreenRights";
    private static final String USER_LEVEL = "userLevel";
    private static final String PROJECT_ID = "projectId";
    private static final String IS_ACTIVE = "isActive";
    private static final String BASEURL = "baseUrl";
    private static final String MAP_TYPE_POSITION = "mapTypePosition";
    private static final String MAP_KEY = "mapKey";
    private static final String OVER_SPEED = "overSpeed";
    private static final String SHOW_MARKER_LABEL = "showMarkerLabel";
    private static final String MAP_PROVIDER = "mapProvider";
    private static final String MAP_PROVIDER_DATA = "mapProviderData";
    private static final String PARKING_OBJECT_IDS = "parkingObjectIds";
    private static final String PARKING_SOUND = "parkingSound";
    private static final String USER_DATE_FORMATE = "userDateFormate";
    private static final String SERVER_TIME_FORMATE = "serverTimeFormate";
    private static final String START_UP_POSITION = "startUpPosition";
    private static final String SOUND = "sound";
    private static final String FCM_TOKEN = "fcmToken";
    private static final String FCM_SENDER_ID = "fcmSenderId";
    private static final String ACTIVATION_KEY = "activationKey";
    private static final String NOTIFICATION_SWITCH_STATE = "switchState";
    private static final String APP_LANGUAGE = "appLanguage";
    private static final String TRAFFIC_LAYER = "trafficLayer";
    private static final String PORT_INFO = "portInfo";
    private static final String IS_SHOW_CHANGE_PASSWORD = "isShowChangePassword";
    private static final String SELECTED_PROJECT_ID = "selectedProjectId";
    private static final String IMEI = "imeiNo";
    private static final String IS_CLUSTER = "isCluster";

    private static final String VIBRATE = "vibrate";
    private static final String STOPPAGE = "stoppage";
    private static final String ISGEFANCE = "isGeoFance";

    private static final String SERVERNAME = "SERVERNAME";
    private static final String IPADDRESS = "IPADDRESS";
    private static final String IS_SMOOTH = "isSmooth";
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static SessionHelper mSessionHelper;
    private final SharedPreferences sp;
    /**
     * One Editor made at construction is reused by every setter; pending puts from one method are
     * committed together by that method's apply call.
     */
    private final SharedPreferences.Editor editor;
    /**
     * Kept only for getIMEI, which needs a ContentResolver on Android 10 and later.
     */
    private final Context mContext;

    public SessionHelper(Context context) {
        mContext = context;
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        this.sp = sp;

    }

    /**
     * Creates the instance on the first call only; the Context from that call is the one kept, and
     * the arguments of later calls are ignored.
     */
    public static SessionHelper getInstance(Context context) {
        if (mSessionHelper == null) {
            mSessionHelper = new SessionHelper(context);
        }
        return mSessionHelper;
    }

    /**
     * Writes the whole session in one batch and marks the user logged in, so isLogIn turns true
     * together with the rest rather than before it. The reseller id is stored as text, so 42
     * becomes "42", matching getResellerId, which reads a String with default "0". isSmooth is a
     * Boolean object that is unboxed for putBoolean, so passing null throws a
     * NullPointerException.
     */
    public void createLoginSession(String uID, int userGroupid, String uName, String userType, int resellerId, String pwd, int userLevel, int supportLogo, String supportName, String supportMail, String supportCall, String supportWhatsapp, Boolean isSmooth) {

        editor.putBoolean(IS_LOGIN, true);
        editor.putString(USER_ID, uID);
        editor.putInt(USER_GROUP_ID, userGroupid);
        editor.putString(USER_NAME, uName);
        editor.putString(USER_TYPE, userType);
        editor.putString(RESELLER_ID, "" + resellerId);
        editor.putString(USER_PASS, pwd);
        editor.putInt(USER_LEVEL, userLevel);
        editor.putInt(SUPPORT_LOGO, supportLogo);
        editor.putString(SUPPORT_NAME, supportName);
        editor.putString(SUPPORT_MAIL, supportMail);
        editor.putString(SUPPORT_CALL, supportCall);
        editor.putString(SUPPORT_WHATSAPP_NUMBER, supportWhatsapp);
        editor.putBoolean(IS_SMOOTH, isSmooth);
        editor.apply();
    }

    public boolean isLogIn() {
        return sp.getBoolean(IS_LOGIN, false);
    }

    public String getAppLanguage() {
        return sp.getString(APP_LANGUAGE, "en");
    }

    public void setAppLanguage(String language) {
        editor.putString(APP_LANGUAGE, language).apply();
    }

    public String getUserName() {
        return sp.getString(USER_NAME, "");
    }

    public String getUserPassword() {
        return sp.getString(USER_PASS, "");
    }

    public String getUserId() {
        return sp.getString(USER_ID, "");
    }

    public String getSelectedProjectId() {
        return sp.getString(SELECTED_PROJECT_ID, "26");
    }

    /**
     * Logs out by setting the flag false and dropping only the password; user id, name, type,
     * support details and every other setting stay stored, so getUserName still returns the last
     * user after this call.
     */
    public void clearUserDetail() {
        editor.putBoolean(IS_LOGIN, false);
        editor.remove(USER_PASS);
        editor.apply();
    }

    /**
     * Returns a device identifier in three steps: a value saved earlier wins; on Android 10 and
     * later the Android ID is read fresh on each call and not saved; on older versions the device
     * serial is saved once, so later calls take the first branch.
     */
    public String getIMEI() {
        if (sp.contains(IMEI)) {
            return sp.getString(IMEI, "");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The device serial is not available from Android 10 on, so the Android ID is used instead
            return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            editor.putString(IMEI, Build.SERIAL).apply();
            return Build.SERIAL;
        }
    }

    /**
     * Records activation; after this, isActivated and isServerName both report true, because they
     * test only whether their key is present and not its content.
     */
    public void addServerDetail(String activationKey, String serverName, String serverIp, String fcmSenderId) {

        editor.putString(ACTIVATION_KEY, activationKey);
        editor.putString(SERVERNAME, serverName);
        editor.putString(IPADDRESS, serverIp);
        editor.putString(FCM_SENDER_ID, fcmSenderId);
        editor.apply();
    }

    public boolean isServerName() {
        return sp.contains(SERVERNAME);
    }

    public void addStoppage(int duration) {
        editor.putInt(STOPPAGE, duration).apply();
    }

    /**
     * Reads the same key as getStoppagePointDuration but returns it as text, so a stored 15 gives
     * "15" and an unset value gives "0".
     */
    public String getStoppage() {
        return String.valueOf(sp.getInt(STOPPAGE, 0));
    }

    public boolean isGeofence() {
        return sp.getBoolean(ISGEFANCE, false);
    }

    public void setGeofence(Boolean bool) {
        editor.putBoolean(ISGEFANCE, bool).apply();
    }

    public boolean isSound() {
        return sp.getBoolean(SOUND, true);
    }

    public void setSound(Boolean bool) {
        editor.putBoolean(SOUND, bool).apply();
    }

    public boolean isVibrate() {
        return sp.getBoolean(VIBRATE, true);
    }

    public void setVibrate(Boolean bool) {
        editor.putBoolean(VIBRATE, bool).apply();
    }

    /**
     * Setter for the value read by getSwitchState; the switch counts as on until this is first
     * called with false.
     */
    public void notificationSwitchState(Boolean bool) {
        editor.putBoolean(NOTIFICATION_SWITCH_STATE, bool).apply();
    }

    public boolean getSwitchState() {
        return sp.getBoolean(NOTIFICATION_SWITCH_STATE, true);
    }

    public boolean isActivated() {
        return sp.contains(ACTIVATION_KEY);
    }

    /**
     * Returns the stored base URL, or the built-in default until setBaseUrl is called.
     */
    public String getBaseUrl() {
        return sp.getString(BASEURL, "https://tracking.example/");
    }

    public void setBaseUrl(String baseUrl) {
        editor.putString(BASEURL, baseUrl).apply();
    }

    public String getFcmSenderId() {
        return sp.getString(FCM_SENDER_ID, "");
    }

    public void addFCMToken(String token) {
        editor.putString(FCM_TOKEN, token).apply();
    }

    public String getFCMToken() {
        return sp.getString(FCM_TOKEN, "");

    }

    /**
     * Integer form of the duration stored by addStoppage.
     */
    public int getStoppagePointDuration() {
        return sp.getInt(STOPPAGE, 0);

    }

    public int getOverSpeed() {
        return sp.getInt(OVER_SPEED, 60);
    }

    public void addOverSpeed(int speed) {
        editor.putInt(OVER_SPEED, speed).apply();
    }

    public int getMapTypePosition() {
        return sp.getInt(MAP_TYPE_POSITION, 1);
    }

    public void setMapTypePosition(int selectedMap) {
        editor.putInt(MAP_TYPE_POSITION, selectedMap).apply();
    }

    public void setMapKey(String mapKey) {
        editor.putString(MAP_KEY, mapKey).apply();
    }

    public String getMapKey() {
        return sp.getString(MAP_KEY, "");
    }

    public void setTrafficLayerSetting(boolean status) {
        editor.putBoolean(TRAFFIC_LAYER, status).apply();
    }

    /**
     * When the user has never chosen, the default comes from the Utility flag check, so the
     * initial state follows that flag; once setTrafficLayerSetting is called, the stored choice
     * wins.
     */
    public boolean isTrafficLayerEnable() {
        boolean isEnabled = Utility.isTraking24comApp();
        return sp.getBoolean(TRAFFIC_LAYER, isEnabled);
    }

    /**
     * Stores the port list read by getPortInfo, whose default is a comma-separated list of six
     * names.
     */
    public void sePortInfo(String portInfo) {
        editor.putString(PORT_INFO, portInfo).apply();
    }

    public String getPortInfo() {
        return sp.getString(PORT_INFO, "IGNITION,AC,POWER,GPS,FUEL,DOOR");
    }

    public void setShowLabel(boolean showLabel) {
        editor.putBoolean(SHOW_MARKER_LABEL, showLabel).apply();
    }

    public boolean isMarkerLabel() {
        return sp.getBoolean(SHOW_MARKER_LABEL, false);
    }

    /**
     * Reads the key MAP_PROVIDER, while getMapProviderMainData below uses MAP_PROVIDER_DATA; the
     * two pairs of methods hold separate values.
     */
    public String getMapProviderData() {
        return sp.getString(MAP_PROVIDER, "");
    }

    public void setMapProviderData(String data) {
        editor.putString(MAP_PROVIDER, data).apply();
    }

    public String getMapProviderMainData() {
        return sp.getString(MAP_PROVIDER_DATA, "");
    }

    public void setMapProviderMainData(String data) {
        editor.putString(MAP_PROVIDER_DATA, data);
        editor.apply();
    }

    /**
     * Returns an empty ArraySet when no set has been stored.
     */
    public Set<String> getParkingObjectId() {
        return sp.getStringSet(PARKING_OBJECT_IDS, new ArraySet<>());
    }

    /**
     * Copying the list into a set drops duplicates and order, so ["7","9","7"] is saved as two
     * ids.
     */
    public void setParkingObjectId(ArrayList<String> data) {
        Set<String> setData = new ArraySet(data);
        editor.putStringSet(PARKING_OBJECT_IDS, setData).apply();
    }

    public void setParkingSound(Boolean status) {
        editor.putBoolean(PARKING_SOUND, status).apply();
    }

    /**
     * Declared with the raw Set type; the values come from a stored string set, so callers receive
     * Strings.
     */
    public Set getScreenRights() {
        return sp.getStringSet(SCREEN_RIGHTS, new ArraySet<>());
    }

    /**
     * Stored as a single string, with "[]" as the default when nothing has been saved.
     */
    public String getRestrictScreenRights() {
        return sp.getString(RESTRICT_SCREEN_RIGHTS, "[]");
    }

    public void putRestrictScreenRights(String value) {
        editor.putString(RESTRICT_SCREEN_RIGHTS, value).apply();
    }

    public void setScreenRights(ArrayList<String> data) {
        Set<String> setData = new ArraySet(data);
        editor.putStringSet(SCREEN_RIGHTS, setData).apply();
    }

    /**
     * Reads the same key as getDateFormat, so both always return the same value.
     */
    public String getUserDateFormat() {
        return sp.getString(USER_DATE_FORMATE, "dd-MM-yyyy");
    }

    /**
     * Reads the same key as getTimeFormat; the default "12 hour" is a label string, not a date
     * pattern.
     */
    public String getUserTimeFormat() {
        return sp.getString(SERVER_TIME_FORMATE, "12 hour");
    }


    /**
     * Uses a separate key from getSelectedProjectId, though both fall back to "26".
     */
    public String getProjectId() {
        return sp.getString(PROJECT_ID, "26");
    }

    public void setProjectId(String id) {
        editor.putString(PROJECT_ID, id).apply();
    }

    public String getResellerId() {
        return sp.getString(RESELLER_ID, "0");
    }

    public String getUserType() {
        return sp.getString(USER_TYPE, "NormalUser");
    }

    public boolean isCluster() {
        return sp.getBoolean(IS_CLUSTER, true);
    }

    public void setCluster(Boolean bool) {
        editor.putBoolean(IS_CLUSTER, bool).apply();
    }

    public int getUserLevel() {
        return sp.getInt(USER_LEVEL, 1);
    }

    public void setUserLevel(int userLevel) {
        editor.putInt(USER_LEVEL, userLevel).apply();
    }

    /**
     * The key is written inline rather than as a constant, so setAppReviewCount must keep using
     * exactly the same literal.
     */
    public int getAppReviewCount() {
        return sp.getInt("appReviewCount", 0);
    }

    public void setAppReviewCount(int count) {
        editor.putInt("appReviewCount", count).apply();
    }

    public String getSupportName() {
        return sp.getString(SUPPORT_NAME, "");
    }

    public String getSupportMail() {
        return sp.getString(SUPPORT_MAIL, "");
    }

    public String getSupportCall() {
        return sp.getString(SUPPORT_CALL, "");
    }

    /**
     * Writes "0" rather than removing the key, so getSupportWhatsappNumber then returns "0"
     * instead of its empty default.
     */
    public void resetSupportWhatsappNumber() {
        editor.putString(SUPPORT_WHATSAPP_NUMBER, "0").apply();
    }

    public String getSupportWhatsappNumber() {
        return sp.getString(SUPPORT_WHATSAPP_NUMBER, "");
    }

    public int getSupportLogo() {
        return sp.getInt(SUPPORT_LOGO, 0);
    }

    public boolean isSmooth() {
        return sp.getBoolean(IS_SMOOTH, false);
    }

    public boolean isShowChangePassword() {
        return sp.getBoolean(IS_SHOW_CHANGE_PASSWORD, false);
    }

    public void setShowChangePassword(Boolean bool) {
        editor.putBoolean(IS_SHOW_CHANGE_PASSWORD, bool).apply();
    }

    public void setDateFormat(String selectedDateFormat) {
        editor.putString(USER_DATE_FORMATE, selectedDateFormat).apply();
    }

    public String getDateFormat() {
        return sp.getString(USER_DATE_FORMATE, "dd-MM-yyyy");
    }

    public void setTimeFormat(String selectedTimeFormat) {
        editor.putString(SERVER_TIME_FORMATE, selectedTimeFormat).apply();
    }

    public String getTimeFormat() {
        return sp.getString(SERVER_TIME_FORMATE, "12 hour");
    }

    public void setStartPosition(String startUpPosition) {
        editor.putString(START_UP_POSITION, startUpPosition).apply();
    }


    /**
     * Returns "1" as text until setStartPosition stores a value.
     */
    public String getStartPosition() {
        return sp.getString(START_UP_POSITION, "1");
    }
}
