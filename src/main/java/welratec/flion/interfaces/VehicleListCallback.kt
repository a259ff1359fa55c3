package welratec.flion.interfaces

interface VehicleListCallback {
    fun filterStatusCount(status: String, count: Int)
}
