package welratec.flion.models

/** A drawer entry: the screen id and the label shown when no drawer_<id> string exists. */
class ReportDrawerItem(val id: String, val label: String)
