package welratec.flion.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import welratec.flion.R

/**
 * Adds or edits an alert definition (extras EXTRA_ALERT_ID, IS_EDIT_MODE).
 */
class AddAlertActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_alert)
    }
}
