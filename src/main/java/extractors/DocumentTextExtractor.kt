package extractors

import android.content.Context
import android.net.Uri
import com.quaroria.texttoaudiotranslator.R
import org.apache.poi.hwpf.extractor.WordExtractor
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * Reads the text of a Word document: a DOC (application/msword) through POI's WordExtractor, any
 * other type as a DOCX through XWPFWordExtractor.
 */
object DocumentTextExtractor {

    fun extractText(context: Context, uri: Uri, appContext: Context): String {
        // An unknown (null) type and any type other than msword are both read as DOCX.
        val isDoc = context.contentResolver.getType(uri) == context.getString(R.string.application_msword)
        // A provider that returns no stream fails here with a NullPointerException; use closes the
        // stream on return or throw.
        appContext.contentResolver.openInputStream(uri)!!.use { inputStream ->
            return if (isDoc) {
                WordExtractor(inputStream).use { it.text }
            } else {
                XWPFWordExtractor(XWPFDocument(inputStream)).use { it.text }
            }
        }
    }
}
