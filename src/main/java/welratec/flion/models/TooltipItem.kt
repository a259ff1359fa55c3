/*
 * Holds one vehicle's latest tracking snapshot as Gson reads it from JSON, using the key given in
 * each @SerializedName; those keys mix lowercase and uppercase names. Most text values sit in
 * nullable private fields. Getters read those fields and swap a null for a display default such as
 * "--", "0", "na" or "00:00", so callers can show them without null checks. Lists of drivers, OBD
 * readings and temperatures are parsed into inner classes from the same payload. Derived members
 * turn the raw fields into a map position, View visibility codes and boolean flags, and clone
 * copies the whole object by writing it to JSON and reading it back.
 */
package welratec.flion.models

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, and every nested type it holds does too. A field whose type was not
 * serializable would make Java serialization of the whole item fail.
 */
class TooltipItem : Serializable {

    @SerializedName("is_work_hour")
    var isWorkHour: Boolean = false

    /**
     * Private backing fields like this one are what Gson fills directly. A key missing from the
     * JSON leaves null here, and the matching getter then returns its default instead.
     */
    @SerializedName("work_hour")
    private var _workHour: String? = null

    @SerializedName("is_obd_parameter")
    var isObdParameter: Boolean = false

    @SerializedName("last_location")
    var lastLocation: LastLocation? = null

    @SerializedName("sensor_data")
    var sensorData: SensorDataModel? = null

    @SerializedName("rpm")
    private var _rpm: String? = null

    @SerializedName("is_tpms")
    var isTPMS: Boolean = false

    @SerializedName("oil_pressure")
    private var _oilPressure: String? = null

    /**
     * Stays 0 when the key is absent, because Gson only overwrites fields whose key appears. The
     * same holds for the Boolean flags and other primitive numbers.
     */
    @SerializedName("data_received_millis")
    var dataReceivedMillis: Long = 0

    @SerializedName("licence_expire_on")
    private var _licenceExpired: String? = null

    @SerializedName("is_email_configured")
    var isEmailConfigured: Boolean = false

    @SerializedName("is_sms_configured")
    var isSmsConfigured: Boolean = false

    @SerializedName("is_video")
    var isVideo: Boolean = false

    @SerializedName("obd_parameter_data")
    private var _obdParameterData: ArrayList<ObdParameterData>? = null

    /**
     * Gson matches keys case-sensitively, so from here on the uppercase names must match the
     * payload letter for letter. A lowercase "odometer" key would leave this field null.
     */
    @SerializedName("ODOMETER")
    private var _odometer: String? = null

    @SerializedName("TRAVELDURATION")
    private var _travelDuration: String? = null

    @SerializedName("TRAVELDISTANCE")
    private var _travelDistance: String? = null

    @SerializedName("STOPDURATION")
    private var _stopDuration: String? = null

    @SerializedName("IMEINO")
    private var _imeiNo: String? = null

    @SerializedName("ALERT")
    private var _alert: String? = null

    @SerializedName("IGNITIONPORT")
    private var _ignitionPort: String? = null

    @SerializedName("SEATPORT")
    private var _seatPort: String? = null

    @SerializedName("ACPORT")
    private var _acPort: String? = null

    @SerializedName("POWERPORT")
    private var _powerPort: String? = null

    @SerializedName("GPSPORT")
    private var _gpsPort: String? = null

    @SerializedName("DOORPORT")
    private var _doorPort: String? = null

    @SerializedName("FUELPORT")
    private var _fuelPort: String? = null

    @SerializedName("FUEL")
    private var _fuel: String? = null

    @SerializedName("FUELUNIT")
    private var _fuelunit: String? = null

    /**
     * Typed as Int rather than String, so a non-numeric value under this key makes Gson throw
     * while parsing instead of storing it.
     */
    @SerializedName("VEHICLE_ID")
    var vehicleId: Int = 0

    @SerializedName("VEHICLE_NUMBER")
    private var _vehicleNumber: String? = null

    @SerializedName("LOCATION")
    private var _location: String? = null

    @SerializedName("LASTRUNNINGDISTANCE")
    private var _lastRunningDistance: String? = null

    @SerializedName("LASTRUNNINGDURATION")
    private var _lastRunningDuration: String? = null

    @SerializedName("LASTPARKDURATION")
    private var _lastParkDuration: String? = null

    @SerializedName("nearest_poi")
    private var _nearestPoi: String? = null

    @SerializedName("VEHICLETYPE")
    private var _vehicleType: String? = null

    /**
     * Latitude and longitude default to 0.0. An item without coordinates therefore maps to
     * LatLng(0.0, 0.0) through position rather than failing.
     */
    @SerializedName("LAT")
    var lat: Double = 0.0

    @SerializedName("LON")
    var lon: Double = 0.0

    @SerializedName("SPEED")
    private var _speed: String? = null

    @SerializedName("SPEEDUNIT")
    private var _speedUnit: String? = null

    @SerializedName("DRIVER_INFO")
    private var _driverInfo: List<DriverInfo>? = null

    @SerializedName("DATA_RECEIVED_TIME")
    private var _dataReceivedTime: String? = null

    @SerializedName("VEHICLESTATUS")
    private var _vehicleStatus: String? = null

    @SerializedName("ANGLE")
    private var _angle: String? = null

    @SerializedName("door_lock")
    private var _doorLock: String? = null

    @SerializedName("TEMPERATURE_DATA")
    private var _temperatureData: ArrayList<TemperatureData>? = null

    /**
     * These four security and immobilizer strings are public and have no defaulting getters.
     * Within this class, only isSECURITY and isIMMOBILIZE are read, by hasSecurity and
     * hasImmobilize.
     */
    @SerializedName("SECURITY")
    var security: String? = null

    @SerializedName("ISSECURITY")
    var isSECURITY: String? = null

    @SerializedName("IMMOBILIZE")
    var immobilize: String? = null

    @SerializedName("ISIMMOBILIZE")
    var isIMMOBILIZE: String? = null

    @SerializedName("IMMOBILIZESTATUS")
    var immobilizeStatus: String? = null

    /**
     * This custom getter has no backing field of its own, so Gson neither writes nor reads it. An
     * absent VEHICLE_NUMBER yields an empty string.
     */
    val vehicleNumber: String get() {
        return _vehicleNumber ?: ""
    }

    /**
     * Setters accept null, which makes the getter report its default again rather than null.
     */
    fun setVehicleNumber(vehicleNumber: String?) {
        this._vehicleNumber = vehicleNumber
    }

    val location: String get() {
        return _location ?: "--"
    }

    fun setLocation(location: String?) {
        this._location = location
    }

    val imeiNo: String get() {
        return _imeiNo ?: "0"
    }

    fun setImeiNo(imeiNo: String?) {
        this._imeiNo = imeiNo
    }

    val alert: String get() {
        return _alert ?: "0"
    }

    fun setAlert(alert: String?) {
        this._alert = alert
    }

    /**
     * Port getters fall back to "na" instead of a state value, so an unreported port can be told
     * apart from one reported off. allPortCheck tests the raw fields, not these strings.
     */
    fun getIgnitionPort(): String {
        return _ignitionPort ?: "na"
    }

    fun setIgnitionPort(ignitionPort: String?) {
        this._ignitionPort = ignitionPort
    }

    fun getSeatPort(): String {
        return _seatPort ?: "na"
    }

    fun setSeatPort(seatPort: String?) {
        this._seatPort = seatPort
    }

    fun getAcPort(): String {
        return _acPort ?: "na"
    }

    fun setAcPort(acPort: String?) {
        this._acPort = acPort
    }

    fun getPowerPort(): String {
        return _powerPort ?: "na"
    }

    fun setPowerPort(powerPort: String?) {
        this._powerPort = powerPort
    }

    fun getGpsPort(): String {
        return _gpsPort ?: "na"
    }

    fun setGpsPort(gpsPort: String?) {
        this._gpsPort = gpsPort
    }

    fun getDoorPort(): String {
        return _doorPort ?: "na"
    }

    fun setDoorPort(doorPort: String?) {
        this._doorPort = doorPort
    }

    fun getFuelPort(): String {
        return _fuelPort ?: "na"
    }

    fun setFuelPort(fuelPort: String?) {
        this._fuelPort = fuelPort
    }

    /**
     * The default unit "Ltr" pairs with getFuel's "0", so a payload without fuel still reads as a
     * zero amount with a unit.
     */
    fun getFuelunit(): String {
        return _fuelunit ?: "Ltr"
    }

    fun setFuelunit(fuelunit: String?) {
        this._fuelunit = fuelunit
    }

    fun getFuel(): String {
        return _fuel ?: "0"
    }

    fun setFuel(fuel: String?) {
        this._fuel = fuel
    }

    fun getLastRunningDistance(): String {
        return _lastRunningDistance ?: "0"
    }

    fun setLastRunningDistance(lastRunningDistance: String?) {
        this._lastRunningDistance = lastRunningDistance
    }

    /**
     * Duration getters default to "00:00", while distance and count getters such as
     * getLastRunningDistance default to "0".
     */
    fun getLastRunningDuration(): String {
        return _lastRunningDuration ?: "00:00"
    }

    fun setLastRunningDuration(lastRunningDuration: String?) {
        this._lastRunningDuration = lastRunningDuration
    }

    fun getLastParkDuration(): String {
        return _lastParkDuration ?: "00:00"
    }

    fun setLastParkDuration(lastParkDuration: String?) {
        this._lastParkDuration = lastParkDuration
    }

    fun getNearestPoi(): String {
        return _nearestPoi ?: "--"
    }

    fun setNearestPoi(nearestPoi: String?) {
        this._nearestPoi = nearestPoi
    }

    val licenceExpired: String get() {
        return _licenceExpired ?: "--"
    }

    fun setLicenceExpired(licenceExpired: String?) {
        this._licenceExpired = licenceExpired
    }

    val vehicleType: String get() {
        return _vehicleType ?: ""
    }

    fun setVehicleType(vehicleType: String?) {
        this._vehicleType = vehicleType
    }

    val speed: String get() {
        return _speed ?: "0"
    }

    fun setSpeed(speed: String?) {
        this._speed = speed
    }

    val speedUnit: String get() {
        return _speedUnit ?: "Km/h"
    }

    fun setSpeedUnit(speedUnit: String?) {
        this._speedUnit = speedUnit
    }

    /**
     * Returns a fresh empty ArrayList when no drivers came in, so anything added to that returned
     * list is not kept. Call setDriverInfo to store a list.
     */
    val driverInfo: List<DriverInfo> get() {
        return _driverInfo ?: ArrayList()
    }

    fun setDriverInfo(driverInfo: List<DriverInfo>?) {
        this._driverInfo = driverInfo
    }

    val dataReceivedTime: String get() {
        return _dataReceivedTime ?: "00:00"
    }

    fun setDataReceivedTime(dataReceivedTime: String?) {
        this._dataReceivedTime = dataReceivedTime
    }

    val odometer: String get() {
        return _odometer ?: "0"
    }

    fun setOdometer(odometer: String?) {
        this._odometer = odometer
    }

    fun getTravelDuration(): String {
        return _travelDuration ?: "00:00"
    }

    fun setTravelDuration(travelDuration: String?) {
        this._travelDuration = travelDuration
    }

    fun getTravelDistance(): String {
        return _travelDistance ?: "0"
    }

    fun setTravelDistance(travelDistance: String?) {
        this._travelDistance = travelDistance
    }

    fun getStopDuration(): String {
        return _stopDuration ?: "00:00"
    }

    fun setStopDuration(stopDuration: String?) {
        this._stopDuration = stopDuration
    }

    val vehicleStatus: String get() {
        return _vehicleStatus ?: ""
    }

    fun setVehicleStatus(vehicleStatus: String?) {
        this._vehicleStatus = vehicleStatus
    }

    val angle: String get() {
        return _angle ?: "0"
    }

    fun setAngle(angle: String?) {
        this._angle = angle
    }

    /**
     * Returns the text "false", not a Boolean, so callers compare strings. Any other text from the
     * payload passes through unchanged.
     */
    fun getDoorLock(): String {
        return _doorLock ?: "false"
    }

    fun setDoorLock(doorLock: String?) {
        this._doorLock = doorLock
    }

    /**
     * Same empty-list fallback as driverInfo: changes to the returned list persist only when the
     * field was already non-null.
     */
    fun getObdParameterData(): ArrayList<ObdParameterData> {
        return _obdParameterData ?: ArrayList()
    }

    fun setObdParameterData(obdParameterData: ArrayList<ObdParameterData>?) {
        this._obdParameterData = obdParameterData
    }

    fun getTemperatureData(): ArrayList<TemperatureData> {
        return _temperatureData ?: ArrayList()
    }

    fun setTemperatureData(temperatureData: ArrayList<TemperatureData>?) {
        this._temperatureData = temperatureData
    }

    fun getOilPressure(): String {
        return _oilPressure ?: "na"
    }

    fun setOilPressure(oilPressure: String?) {
        this._oilPressure = oilPressure
    }

    fun getRpm(): String {
        return _rpm ?: "na"
    }

    fun setRpm(rpm: String?) {
        this._rpm = rpm
    }

    fun getWorkHour(): String {
        return _workHour ?: "na"
    }

    fun setWorkHour(workHour: String?) {
        this._workHour = workHour
    }

    /**
     * This is an inner class rather than a nested one, so each instance is tied to an enclosing
     * TooltipItem. Entries of the DRIVER_INFO array are parsed into it.
     */
    inner class DriverInfo : Serializable {

        @SerializedName("DRIVER_NAME")
        private var _driverName: String? = null

        @SerializedName("DRIVER_NO")
        private var _driverNo: String? = null

        @SerializedName("DRIVER_NO2")
        private var _driverNo2: String? = null

        val driverName: String get() {
            return _driverName ?: ""
        }

        fun setDriverName(driverName: String?) {
            this._driverName = driverName
        }

        /**
         * A missing number reads as the marker "NONUMBER", unlike driverName, which falls back to
         * an empty string.
         */
        val driverNo: String get() {
            return _driverNo ?: "NONUMBER"
        }

        fun setDriverNo(driverNo: String?) {
            this._driverNo = driverNo
        }

        val driverNo2: String get() {
            return _driverNo2 ?: "NONUMBER"
        }

        fun setDriverNo2(driverNo2: String?) {
            this._driverNo2 = driverNo2
        }
    }

    inner class ObdParameterData : Serializable {

        @SerializedName("name")
        private var _name: String? = null

        @SerializedName("value")
        private var _value: String? = null

        fun getName(): String {
            return _name ?: ""
        }

        fun setName(name: String?) {
            this._name = name
        }

        fun getValue(): String {
            return _value ?: ""
        }

        fun setValue(value: String?) {
            this._value = value
        }
    }

    /**
     * These fields stay nullable and have no defaulting getters, so callers must handle a null
     * port, reading or unit themselves.
     */
    inner class TemperatureData : Serializable {

        @SerializedName("TEMPERATURE_PORT")
        var temperaturePort: String? = null

        @SerializedName("TEMPERATURE")
        var temperature: String? = null

        @SerializedName("UNIT")
        var unit: String? = null
    }

    /**
     * Kept apart from the top-level lat and lon. Its keys are lowercase, and timeMillis defaults
     * to 0 when absent.
     */
    inner class LastLocation : Serializable {

        @SerializedName("lat")
        var lat: Double = 0.0

        @SerializedName("lon")
        var lon: Double = 0.0

        @SerializedName("time_millis")
        var timeMillis: Long = 0
    }

    /**
     * Returns View.VISIBLE only when the ignition, AC, power, GPS, door and fuel fields are all
     * non-null; the seat port is not checked. For example, all six present with seat absent gives
     * VISIBLE, while a missing fuel port gives GONE. A port sent as the text "na" still counts as
     * present, because the raw field is tested.
     */
    val allPortCheck: Int get() {
        return if (_ignitionPort != null && _acPort != null && _powerPort != null && _gpsPort != null && _doorPort != null && _fuelPort != null) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * Gives VISIBLE whenever FUELPORT was received, whatever its text, and GONE only when it is
     * null.
     */
    fun getFuelPortCheck(): Int {
        return if (_fuelPort != null) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * Builds a new LatLng on every read from the current lat and lon, so later changes to those
     * fields show up at once.
     */
    val position: LatLng get() {
        return LatLng(lat, lon)
    }

    // Copies the item through a Gson round trip
    fun clone(): TooltipItem {
        // Null fields are left out of the JSON and stay null after parsing. Computed getters have
        // no fields, so they are not part of the copy. Nested lists and objects come back as new
        // instances, so the copy shares none of them with the original.
        val json = Gson().toJson(this, TooltipItem::class.java)
        return Gson().fromJson(json, TooltipItem::class.java)
    }

    /**
     * Only a case-insensitive "true" counts: "TRUE" gives true, while "1", "yes" or null give
     * false.
     */
    val hasImmobilize: Boolean get() {
        return if (isIMMOBILIZE == null) {
            false
        } else isIMMOBILIZE.equals("true", ignoreCase = true)
    }

    /**
     * Uses the same rule as hasImmobilize: only a case-insensitive "true" counts.
     */
    val hasSecurity: Boolean get() {
        return if (isSECURITY == null) {
            false
        } else isSECURITY.equals("true", ignoreCase = true)
    }
}
