package welratec.flion

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.EditText
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import welratec.flion.AppRobot.app
import java.io.File

/**
 * The README's Run command: the host's part only. Starts the stub server, launches the manifest's
 * launcher activity and follows the app's own flow, printing each screen it reaches and saving a
 * PNG of it under target/screens/. With -Drun.user and -Drun.password it types them into the
 * login form and taps Login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    @Test
    fun run() {
        AppRobot.start()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < 8) {
            val activity = AppRobot.launch<Activity>(intent)
            AppRobot.settle()
            show(activity, ++screen)
            val user = System.getProperty("run.user")
            if (user != null && activity.javaClass.simpleName == "LoginActivity") {
                activity.findViewById<EditText>(R.id.etLoginId).setText(user)
                activity.findViewById<EditText>(R.id.edPassword).setText(System.getProperty("run.password", ""))
                activity.findViewById<Button>(R.id.btn_login).performClick()
            }
            intent = runCatching { AppRobot.nextStarted(activity) }.getOrNull()
            while (intent != null && intent.component == null) {
                println("   asks the system: ${intent.action}")
                intent = shadowOf(activity).nextStartedActivity
            }
        }
    }

    private fun show(activity: Activity, n: Int) {
        val root = activity.window.decorView
        println("== Screen $n: ${activity.javaClass.simpleName} \"${activity.title}\"")
        AppRobot.texts(root).forEach { println("   $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$n-${activity.javaClass.simpleName}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   saved ${file.path}")
    }
}
