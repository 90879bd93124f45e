package app.util

import android.content.Context
import android.webkit.MimeTypeMap
import java.io.File

/**
 * The server's ad data is cached as one JSON file in the cache dir, under AppConstants' ad data
 * file key.
 */
private fun cacheFile(context: Context): File = File(context.cacheDir, AppConstants.getAdDataFileKey())

/**
 * The cached JSON, or an empty string when nothing has been cached.
 */
fun readCacheFile(context: Context): String {
    val file = cacheFile(context)
    // A missing file reads as "", the same as an empty cached file.
    return if (file.exists()) file.readText() else ""
}

fun writeCacheFile(context: Context, json: String) {
    // Replaces the whole file, creating it if absent; both calls use UTF-8.
    cacheFile(context).writeText(json)
}

fun deleteCacheFile(context: Context) {
    cacheFile(context).delete()
}

/**
 * The MIME type for the path's extension, e.g. "audio/x-wav" for ".wav", or null when unknown.
 */
fun getMimeType(path: String): String? {
    val extension = MimeTypeMap.getFileExtensionFromUrl(path)
    // Lowercasing lets "SONG.MP3" match the map's lowercase keys.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
}
