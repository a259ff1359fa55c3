package welratec.flion.models

/**
 * An announcement as getAnnouncement returns it. Its fields come with the screen that uses it.
 */
class AnnouncementItem
