package welratec.flion.models

/**
 * A user offered by getUserData. Its fields come with the screen that uses it.
 */
class UserBean
