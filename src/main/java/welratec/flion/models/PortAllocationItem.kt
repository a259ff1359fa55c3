package welratec.flion.models

/**
 * One port property of a device model with the ports it may use. selectedPortId 0 means "Select".
 */
class PortAllocationItem(
    val modelPortSpecificationId: Int,
    val propertyName: String,
    val propertyCategory: String,
    val ports: ArrayList<AddDeviceSpinnerItem>
) {
    var selectedPortId = 0
}
