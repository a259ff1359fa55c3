/*
 * A spinner entry pairing an id kept as text with its shown label.
 */
package welratec.flion.models

class SpinnerItem(val spinnerId: String, val spinnerText: String)
