/*
 * Checks and requests runtime permissions and shows a two-button explanation dialog. The last
 * dialog shown is kept in a file-level variable so that dismissDialog can close it from elsewhere.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quaroria.texttoaudiotranslator.R

/** The permission dialog on screen, kept so that dismissDialog can close it. */
private var permissionDialog: Dialog? = null

fun hasPermissions(context: Context, vararg permissions: String): Boolean {
    // Uses all, so an empty permission list counts as granted.
    return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}

fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
}

fun shouldShowRationale(activity: Activity, vararg permissions: String): Boolean {
    // Uses any, so one permission needing a rationale is enough; an empty list gives false.
    return permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
}

fun showPermissionDialog(context: Context, title: String, message: String, onPositive: () -> Unit, onNegative: () -> Unit) {
    // AlertDialog buttons close the dialog after their callback runs, so onPositive and onNegative
    // need not dismiss it.
    permissionDialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.ok) { _, _ -> onPositive() }
        .setNegativeButton(R.string.cancel) { _, _ -> onNegative() }
        .show()
}

fun dismissDialog() {
    permissionDialog?.dismiss()
    // Clearing the reference makes a repeated call do nothing and releases the dialog with its
    // context.
    permissionDialog = null
}
