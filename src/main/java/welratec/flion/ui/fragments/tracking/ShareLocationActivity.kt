package welratec.flion.ui.fragments.tracking

import androidx.appcompat.app.AppCompatActivity

/**
 * Shares a vehicle's location by SMS or e-mail; its form comes with a later issue.
 */
class ShareLocationActivity : AppCompatActivity()
