package welratec.flion.ui.fragments.configuration

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import welratec.flion.R

/**
 * Adds or edits a user (extras SCREEN_ID, CONFIG_DATA).
 */
class UserActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user)
    }
}
