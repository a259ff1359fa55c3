package welratec.flion.models

/**
 * A user group offered by getUserGroups. Its fields come with the screen that uses it.
 */
class UserGroupBean
