/*
 * Mutable filter option holding a label, an id and a checked flag.
 */
package welratec.flion.models

class ExpiryFilterItem(
    var typeName: String = "",
    var id: Int = -1,
    var isChecked: Boolean = false
)
