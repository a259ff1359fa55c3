package welratec.flion.models

/** One entry of the login's "screen_rights": what the user may do on a screen. */
class ScreenRightsItem {
    var screenId: Int = 0
    var isView: Boolean = false
    var isAddDelete: Boolean = false
    var isModify: Boolean = false
}
