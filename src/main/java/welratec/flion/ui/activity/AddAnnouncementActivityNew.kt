package welratec.flion.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import welratec.flion.R

/**
 * Adds or edits an announcement (extras ANNOUNCEMENT_DATA, IS_EDIT_MODE).
 */
class AddAnnouncementActivityNew : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_announcement_new)
    }
}
