package welratec.flion.models

/**
 * A sub-level receiver offered by getSubLevelUserData. Its fields come with the screen that uses it.
 */
class AddAnnouncementItem
