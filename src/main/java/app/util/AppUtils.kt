/*
 * Android helper functions for the app: clipboard copy, keyboard hiding, connectivity and
 * installer checks, settings, store and share intents, notifications, list dividers, and the
 * handwriting-recognition language list. Most are Context or Activity extensions that look up one
 * system service or build one intent and act on it once, and they share no state. loadLanguages is
 * the only caller of the private createLanguageItem, which turns each ML Kit model identifier into
 * a labelled option. An intent from createSplashIntent can be passed to showNotification as the
 * tap target.
 */
package app.util

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.common.module.storage.AppPref
import com.google.common.collect.ImmutableSortedSet
import com.google.firebase.messaging.FirebaseMessaging
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.activities.SplashActivity

import java.util.ArrayList
import java.util.Locale

import android.util.Log

/**
 * Label is the language subtag's display name in the default locale, then the region in
 * parentheses and the script subtag plus the given suffix when present; with an English default
 * locale, language "en" and region "US" give "English (US)". The identifier's full language tag
 * becomes the option's tag.
 */
private fun createLanguageItem(identifier: DigitalInkRecognitionModelIdentifier, script : String): LanguageOption {
    val name = StringBuilder()
    name.append(Locale(identifier.languageSubtag).displayName)
    if(identifier.regionSubtag != null){
        name.append(" (${identifier.regionSubtag})")
    }
    if(identifier.scriptSubtag != null){
        name.append(", ${identifier.scriptSubtag} $script")
    }
    return LanguageOption.createOptionWithTag(name.toString(),identifier.languageTag)
}

fun copyToClipboard(
    context: Context?,
    text: String,
    label: String,
) {
    // A null context does nothing, and the elvis `return` exits without touching the clipboard if
    // newPlainText yields null.
    context?.let {
        with(context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
            setPrimaryClip(ClipData.newPlainText(label, text) ?: return)
        }
    }
}

/**
 * NEW_TASK together with CLEAR_TASK starts SplashActivity on a fresh task, clearing any activities
 * already in it; the boolean extra is stored under the key from AppConstants.
 */
fun Context.createSplashIntent(): Intent {
    return Intent(this, SplashActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        putExtra(AppConstants.getLaunchedFromNotificationKey(), true)
    }
}

/**
 * The flag defaults to false when absent, so the messaging token is deleted only after the
 * preference has been set to true; the returned task is not awaited.
 */
fun deleteTokenIfAdsRemoved(){
    val sharedPreferences = AppPref.instance.sharedPreferences
    if(sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)){
        FirebaseMessaging.getInstance().deleteToken()
    }
}

/**
 * Builds the list in a fixed order: entries from AppConstants.getSpecialLanguageNames() first, in that
 * map's iteration order, then other handwriting models sorted, then a "Gesture Models" header,
 * then the gesture models sorted. Entries that compare equal collapse into one inside each sorted
 * set.
 */
suspend fun loadLanguages(): ArrayList<LanguageOption> {
    val langList = ArrayList<LanguageOption>()
    // Each key comes from the same map's key set, so the non-null assertion on the lookup holds
    // while the map is unchanged between calls.
    for (langCode in AppConstants.getSpecialLanguageNames().keys) {
        langList.add(LanguageOption.createOptionWithTag(AppConstants.getSpecialLanguageNames()[langCode]!!,langCode))
    }

    // A natural-order builder needs LanguageOption to be comparable; items that compare equal are
    // kept once.
    val sortedSet = ImmutableSortedSet.naturalOrder<LanguageOption>()

    for (identifier in DigitalInkRecognitionModelIdentifier.allModelIdentifiers()) {
            // Tags already added from the special-names map are skipped so they are not listed
            // twice.
            if (AppConstants.getSpecialLanguageNames().containsKey(identifier.languageTag)) {
                continue
            }
            // Gesture models are held back here and listed after the header by the second pass.
            if (identifier.languageTag.endsWith("-x-gesture")) {
                continue
            }
        sortedSet.add(createLanguageItem(identifier,"Script"))
    }
    langList.addAll(sortedSet.build())

    langList.add(
        LanguageOption.createOption("Gesture Models")
    )

    val gestureSortedSet = ImmutableSortedSet.naturalOrder<LanguageOption>()

    // Second pass over the same identifiers, keeping only tags that end in the gesture suffix.
    for (identifier in DigitalInkRecognitionModelIdentifier.allModelIdentifiers()) {
        if (!identifier.languageTag.endsWith("-x-gesture")) {
            continue
        }
        gestureSortedSet.add(createLanguageItem(identifier,"Script gesture classifier"))
    }
    langList.addAll(gestureSortedSet.build())

    return langList
}

fun Activity.hideKeyboard() {
    try {
        val imm: InputMethodManager = getSystemService((Context.INPUT_METHOD_SERVICE)) as InputMethodManager

        // With no focused view there is no window token to pass, so the call returns early.
        if(currentFocus == null){
        return
        }
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown explicitly by the user.
        imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun Activity.hideKeyboardFromView(view: View?) {
    try {
        val imm: InputMethodManager = getSystemService((Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        // Flag 0 requests hiding whatever way the keyboard was shown; failures are logged rather
        // than thrown.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    } catch (e: Exception) {
        Log.e("KeyBoardUtil", e.toString())
    }
}
fun Context.hasInternetConnection(): Boolean {
    return try {
        val connectivityManager =
            getSystemService((Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
        // Capabilities are null when there is no active network, which yields false; VALIDATED
        // means the system confirmed working internet access, not just a connection.
        val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        network?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false

    } catch (e: Exception) {
        try {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}

fun Activity.openAppSettings( requestCode: Int) {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    }

    // A positive request code delivers a result to this activity's onActivityResult; 0 or a
    // negative value starts settings without one.
    if (requestCode > 0) startActivityForResult(
        intent, requestCode
    ) else startActivity(intent)
}
fun Context.openPlayStoreListing() {
    // NEW_TASK lets this run from a non-activity context, and NO_HISTORY keeps the store screen
    // out of the back stack once the user leaves it.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply {
        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    }
    try {
        startActivity(
            intent
        )
    } catch (e: ActivityNotFoundException) {
        // Reached when no app handles the market scheme; the web listing opens instead, and this
        // second start is not caught.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
            )
        )
    }
}

fun Activity.addDividerDecoration(recyclerView: RecyclerView) {
    recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
        // Loaded once per decoration; the assertion throws if the drawable cannot be resolved.
        private val divider: Drawable = ContextCompat.getDrawable(applicationContext, R.drawable.drawable_rv_divider)!!

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            val left = 0
            val right = parent.width - 0

            for (i in 0 until parent.childCount) {
                // The last attached child gets no divider, so none is drawn below the bottom
                // visible row.
                if(i != parent.childCount - 1) {
                    val child: View = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams

                    // The divider starts below the child's bottom margin; child bottom 120, margin
                    // 8 and intrinsic height 2 give bounds 128 to 130 across the full parent
                    // width.
                    val top: Int = child.bottom + params.bottomMargin
                    val bottom: Int = top + divider.intrinsicHeight

                    divider.setBounds(left, top, right, bottom)
                    divider.draw(c)
                }
            }
        }
    })
}
fun Context.shareApp(shareText: String){
    val sharingIntent = Intent()
    sharingIntent.setAction(Intent.ACTION_SEND)
    // The store link for this package follows the caller's text after a blank line.
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText+"\n\nhttps://play.google.com/store/apps/details?id="+packageName)
    sharingIntent.setType("text/plain")
    // The chooser shows the app picker on every share.
    startActivity(Intent.createChooser(sharingIntent, "Share"))
}
fun Context.showNotification(channelId: String,notificationId: Int,title: String,message: String,intent: Intent) {
    val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // The notification ID is the request code, so each notification has its own one-shot pending
    // intent with its own extras, and its tap opens the target a single time.
    val pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    val soundType = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val color = ContextCompat.getColor(this,com.module.R.color.colorPrimary)

    // Channels exist only from API 26; creating one with an existing ID updates its name and
    // description but keeps the importance set the first time.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationChannel = NotificationChannel(channelId, getString(com.module.R.string.scheduled_notification), NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = getString(com.module.R.string.scheduled_notification)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.BLUE
        notificationChannel.enableVibration(true)
        notificationChannel.setShowBadge(true)
        mNotificationManager.createNotificationChannel(notificationChannel)
    }


    // Below API 26 the channel ID is ignored; auto-cancel removes the notification when tapped.
    val notificationBuilder = NotificationCompat.Builder(this, channelId)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setAutoCancel(true)
        .setSound(soundType)
        .setDefaults(NotificationCompat.DEFAULT_ALL)
        .setColor(color)
        .setContentIntent(pendingIntent)

    // Reusing a notificationId replaces the notification already shown with that ID.
    mNotificationManager.notify(notificationId, notificationBuilder.build())
}

/**
 * Returns true when the installer package name starts with any listed entry; short entries
 * therefore match any installer whose name begins with them.
 */
fun Context.isInstalledFromKnownStore(): Boolean {
    val knownSources = ArrayList(
        listOf("com.android.vending", "com.google.android.feedback",
        "com.sec.android.app.samsungapps",
        "com.realmestore.app",
        "com.amazon.venezia","vivo","xiaomi","com.heytap.market")
    )
    return try {
        // API 30 and above read the initiating installer; a null name or NameNotFoundException
        // yields false.
        val installerPackageName=if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R) {
            packageManager?.getInstallSourceInfo(packageName)?.initiatingPackageName
        } else {
            packageManager?.getInstallerPackageName(packageName) // deprecated in API 30
        }

        if (installerPackageName != null) {
            for (source in knownSources) {
                if (installerPackageName.startsWith(source)) {
                    return true
                }
            }
        }
        false
    } catch (exception: PackageManager.NameNotFoundException) {
        false
    }
}
