package welratec.flion.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog builder; dialogs it shows are androidx AlertDialogs.
 */
class CustomAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
