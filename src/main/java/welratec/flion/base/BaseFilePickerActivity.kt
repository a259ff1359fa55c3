/*
 * Lets an activity get one file from the user as a camera photo, a gallery image or a PDF
 * document, and hands it to the subclass through onSelectedFile as a File in the app's external
 * files folder. The public dialogs lead through openImagePicker or openDocumentPicker to one of
 * three result launchers, all registered while the activity is constructed. The camera path checks
 * CAMERA permission first and falls back to an explanation dialog and then a settings dialog.
 * mFileName is shared state: callers set it before a launch, the camera file is named from it, and
 * picked content renames it after the source's display name.
 */
package welratec.flion.base

import android.Manifest
import android.net.Uri
import android.provider.OpenableColumns
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBinding
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import welratec.flion.R
import welratec.flion.util.DialogUtil
import welratec.flion.widget.BaseActivity

/**
 * Note => If you want to open the file picker either for document or image then use
 * [BaseFilePickerActivity.showImageAndDocumentPickerDialog].
 * Use [BaseFilePickerActivity.showImagePickerDialog] only if you want to get the selected file as an image from the user.
 * Subclasses must implement the [onSelectedFile] method to handle the handled file as needed.
 * It's recommended to use [showImageAndDocumentPickerDialog] to display the file picker dialog.
 *
 */
abstract class BaseFilePickerActivity<VB : ViewBinding>(
    inflate: (LayoutInflater) -> VB
) : BaseActivity<VB>(inflate) {

    companion object {
        const val REQUEST_CODE_CAMERA = 1000
        const val REQUEST_CODE_GALLERY_IMAGE = 1001
        const val REQUEST_CODE_DOCUMENT = 1002
        const val FILE_PROVIDER_NAME = "com.vts.trakmotion.provider"
        const val FILE_TYPE_PNG_EXTENSION = ".png"
        const val FILE_TYPE_PDF_EXTENSION = ".pdf"
        const val FILE_TYPE_JPEG_EXTENSION = ".jpeg"
        const val MIME_TYPE_PNG = "image/png"
        const val MIME_TYPE_PDF = "application/pdf"
        const val MIME_TYPE_EXCEL = "application/vnd.ms-excel"
        const val MIME_TYPE_DOC = "application/msword"
        const val MIME_TYPE_DOCX =
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        const val MIME_TYPE_JPEG = "image/jpeg"
        const val MIME_TYPE_APPLICATION = "application/*"

        /**
         * Subfolder passed to getExternalFilesDir for every file written here, camera photos and
         * copied picks alike.
         */
        const val ROOT_DIRECTORY_NAME = ".Trak Motion"

    }

    /**
     * Base name without extension; set by openImagePicker and openDocumentPicker, then replaced in
     * createFileInExternalStorage by the picked item's display name.
     */
    private var mFileName = ""
    /**
     * Target the camera writes into; set in getCameraCaptureImageUri just before launch and read
     * back in the TakePicture callback.
     */
    private var mCameraImageCaptureFile: File? = null

    /**
     * isDocument is true only from the document picker; camera and gallery images arrive with
     * false.
     */
    abstract fun onSelectedFile(file: File?, isDocument: Boolean)

   // Shows a dialog which allow user to select file either document or image
    fun showImageAndDocumentPickerDialog(mimeType: String, filename: String) {
        val items = arrayOf<CharSequence>(
            getString(R.string.image),
            getString(R.string.document)
        )
        val builder = AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.select_document_or_image))
        builder.setCancelable(false)
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which -> dialog?.dismiss() }
        // Index 0 is the image entry and 1 the document entry, following the order of items.
        builder.setItems(items) { dialog, item ->

            if (item == 0) {

                showImagePickerDialog(filename)

            } else if (item == 1) {

                openDocumentPicker(mimeType, filename)

            }

        }
        builder.show()
    }

    // Shows a dialog to the user allowing them to select either camera or gallery for image selection.
    fun showImagePickerDialog(filename: String) {
        val items = arrayOf<CharSequence>(
            getString(R.string.camera),
            getString(R.string.gallery)
        )
        val builder = AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.select_image))
        builder.setCancelable(false)
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which -> dialog?.dismiss() }
        builder.setItems(items) { dialog, item ->

            if (item == 0) {

                openImagePicker(filename, true)//REQUEST_CODE_CAMERA

            } else if (item == 1) {

                openImagePicker(filename, false)//REQUEST_CODE_GALLERY_IMAGE

            }

        }
        builder.show()
    }

    private fun openImagePicker(filename: String, imageCapture: Boolean) {
        mFileName = filename
        if (imageCapture) {

            if (isPermissionGranted(Manifest.permission.CAMERA)) {

                takeImageUsingCamera()

            } else {

                // Shown while CAMERA is not granted; its negativeButtonPressed callback starts the
                // runtime request, so the system prompt appears only after this dialog is
                // answered.
                DialogUtil.showSingleButtonDialog(
                    this,
                    getString(R.string.camera_permission),
                    getString(R.string.camera_permission_take_image),
                    getString(R.string.enable),
                    true,
                    object : DialogUtil.AlertButtonDialogInterface{
                        override fun negativeButtonPressed() {
                            checkRuntimeCameraPermission()
                        }
                    }
                )
            }

        } else {

            getPickImage.launch("image/*")

        }
    }

    //Launches a file picker to choose a PDF document
    private fun openDocumentPicker(mimeType: String, filename: String) {
        mFileName = filename
        // The filter is MIME_TYPE_PDF alone, and the name set here is overwritten by the chosen
        // document's display name once it is copied.
        getPickDocument.launch(arrayOf(MIME_TYPE_PDF))
    }

    private fun checkRuntimeCameraPermission() {
        activityResultLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the activity starts; a denial sends the user to the settings dialog instead of asking
     * again.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                takeImageUsingCamera()
            } else {
                showMultipleButtonDialog(
                    getString(R.string.camera_permission),
                    getString(R.string.camera_permission_take_image),
                    getString(R.string.go_to_settings),
                    getString(R.string.cancel)
                )
            }
        }

    private fun takeImageUsingCamera() {
        getCameraImage.launch(getCameraCaptureImageUri())
    }

    private val getCameraImage =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result) {
                mCameraImageCaptureFile?.apply {
                    onSelectedFile(this, false)
                }
            }
        }

    private val getPickImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                onSelectedFile(createFileInExternalStorage(uri), false)
            }
        }

    private val getPickDocument =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) {
                onSelectedFile(createFileInExternalStorage(uri), true)
            }
        }

    /**
     * Only three MIME types map to an extension; any other, e.g. image/webp or a null type, gives
     * an empty string and so a file without an extension.
     */
    private fun getFileExtension(uri: Uri): String {
        return when (contentResolver.getType(uri)) {
            MIME_TYPE_JPEG -> FILE_TYPE_JPEG_EXTENSION
            MIME_TYPE_PDF -> FILE_TYPE_PDF_EXTENSION
            MIME_TYPE_PNG -> FILE_TYPE_PNG_EXTENSION
            else -> "" // Handle unknown MIME types
        }
    }

    private fun createFileInExternalStorage(uri: Uri): File {
        // With a cursor, the display name replaces mFileName: File(...).name drops any path part
        // and substringBeforeLast removes only the last extension, so "scan.final.pdf" becomes
        // "scan.final", and a name without a dot stays whole. If the query returns null, the
        // caller's filename is kept.
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.moveToFirst()
            mFileName = File(cursor.getString(nameIndex)).name
            mFileName = mFileName.substringBeforeLast('.')

        }
        // The extension comes from the MIME type, not the display name, so "scan.final" of type
        // application/pdf becomes scan.final.pdf again.
        val file = File(getExternalFilesDir(ROOT_DIRECTORY_NAME), mFileName+getFileExtension(uri))
        contentResolver.openInputStream(uri)?.use { inputStream ->
            copyInputStreamToFile(file, inputStream)
        }
        return file
    }

    private fun copyInputStreamToFile(file: File, inputStream: InputStream) {
        // FileOutputStream truncates an existing file, so two picks with the same name keep only
        // the later one; use closes this output while the caller's use closes the input.
        FileOutputStream(file).use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }

    private fun getCameraCaptureImageUri(): Uri {
        // Example: with mFileName "receipt" the photo goes to .Trak Motion/receipt.png under the
        // external files directory.
        mCameraImageCaptureFile = File(getExternalFilesDir(ROOT_DIRECTORY_NAME), "${mFileName}${FILE_TYPE_PNG_EXTENSION}")
        // The authority must match a FileProvider declared in the manifest, otherwise
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(this, FILE_PROVIDER_NAME, mCameraImageCaptureFile!!)
    }
}
