package com.module.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.common.module.utils.CommonUtils
import com.module.databinding.JbaDialogBuyAdfreeBinding
import com.module.databinding.JbaDialogExitBinding
import com.module.databinding.JbaDialogForRateUsBinding

/**
 * A dialog holding the given root, 90% of the screen wide on a transparent background, like the
 * dialogs of app.util.DialogUtils.
 */
private fun createDialog(activity: Activity, root: View): Dialog {
    val dialog = Dialog(activity)
    dialog.setContentView(root)
    dialog.window?.let { window ->
        val dialogLayoutParams = WindowManager.LayoutParams()
        // Starts from the current attributes, so only height and width change.
        dialogLayoutParams.copyFrom(window.attributes)
        // Transparent, so only the content view draws a background.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Width is screen width minus a tenth. For example, 1080 px gives 1080 − 108 = 972 px. The
        // width is 0 if CommonUtils was never set.
        dialogLayoutParams.width = CommonUtils.getSCREEN_WIDTH() - (CommonUtils.getSCREEN_WIDTH() / 10)
        window.attributes = dialogLayoutParams
    }
    // A touch outside does nothing. The back key still cancels, since cancelable is left as it is.
    dialog.setCanceledOnTouchOutside(false)
    return dialog
}

/**
 * Offers the ad-free purchase: buy closes the dialog and runs onBuy, cancel only closes it.
 */
fun showDialogBuyAdFree(activity: Activity, onBuy: () -> Unit) {
    val binding = JbaDialogBuyAdfreeBinding.inflate(activity.layoutInflater)
    val dialog = createDialog(activity, binding.root)
    binding.tvBuy.setOnClickListener {
        // Dismissed before the callback, so the dialog is gone even if onBuy leaves the screen.
        dialog.dismiss()
        onBuy()
    }
    binding.tvCancel.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/**
 * Asks before leaving the app: yes closes the dialog and runs onExit, no only closes it.
 */
fun showDialogForExitApp(activity: Activity, onExit: () -> Unit) {
    val binding = JbaDialogExitBinding.inflate(activity.layoutInflater)
    val dialog = createDialog(activity, binding.root)
    binding.tvYes.setOnClickListener {
        // Dismissed first for the same reason as in showDialogBuyAdFree.
        dialog.dismiss()
        onExit()
    }
    binding.tvNo.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

/**
 * Asks for a rating: rate us closes the dialog and runs onRate, not now only closes it.
 */
fun showRateAppDialog(activity: Activity, onRate: () -> Unit) {
    val binding = JbaDialogForRateUsBinding.inflate(activity.layoutInflater)
    val dialog = createDialog(activity, binding.root)
    binding.tvRateUs.setOnClickListener {
        dialog.dismiss()
        onRate()
    }
    binding.tvNotNow.setOnClickListener { dialog.dismiss() }
    dialog.show()
}
