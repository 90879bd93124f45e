package com.quaroria.texttoaudiotranslator.digitalink

import android.view.MotionEvent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.vision.digitalink.DigitalInkRecognition
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions
import com.google.mlkit.vision.digitalink.Ink

/**
 * Collects the strokes of the current drawing as an ML Kit Ink and recognises them with the model of
 * the chosen language; also downloads that model and reports which models are downloaded.
 */
class DigitalInkStrokeManager {

    /** Told when the strokes change outside a touch, e.g. when they are cleared after recognition. */
    interface ContentChangedListener {
        fun onContentChanged()
    }

    interface LanguagesListener {
        fun onDownloadedModelsChanged(downloadedLanguageTags: Set<String>)
    }

    var contentListener: ContentChangedListener? = null
    var clearAfterRecognition: Boolean = true
    var autoRecognize: Boolean = true

    private var languagesListener: LanguagesListener? = null
    private val remoteModelManager = RemoteModelManager.getInstance()
    private var model: DigitalInkRecognitionModel? = null
    private var recognizer: DigitalInkRecognizer? = null
    private var inkBuilder = Ink.builder()
    private var strokeBuilder = Ink.Stroke.builder()

    /** The strokes finished so far. */
    val currentInk: Ink
        get() = inkBuilder.build()

    fun setLanguagesListener(listener: LanguagesListener?) {
        languagesListener = listener
    }

    /** Picks the model for a language tag; an unknown tag leaves no model set. */
    fun setLanguage(languageTag: String) {
        // The old model and recognizer are cleared first, so an unknown tag leaves no language set
        // rather than the previous one.
        model = null
        recognizer?.close()
        recognizer = null
        val modelIdentifier = try {
            DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageTag)
        } catch (e: MlKitException) {
            null
        } ?: return
        model = DigitalInkRecognitionModel.builder(modelIdentifier).build().also {
            recognizer = DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(it).build())
        }
    }

    fun checkIsModelDownloaded(): Task<Boolean> {
        // With no model set, this answers false instead of failing.
        val model = model ?: return Tasks.forResult(false)
        return remoteModelManager.isModelDownloaded(model)
    }

    fun downloadModel(): Task<Void> {
        val model = model ?: return Tasks.forException(IllegalStateException("No language set"))
        // Empty DownloadConditions put no network or charging limit on the download. The listener
        // is refreshed only after success.
        return remoteModelManager.download(model, DownloadConditions.Builder().build())
            .addOnSuccessListener { refreshDownloadedLanguages() }
    }

    fun refreshDownloadedLanguages() {
        remoteModelManager.getDownloadedModels(DigitalInkRecognitionModel::class.java)
            .addOnSuccessListener { models ->
                languagesListener?.onDownloadedModelsChanged(models.map { it.modelIdentifier.languageTag }.toSet())
            }
    }

    /** Adds a touch point; a lifted finger ends the stroke. Returns false for other actions. */
    fun addNewTouchEvent(event: MotionEvent): Boolean {
        // The timestamp is the clock at handling time, not the event's own time.
        val point = Ink.Point.create(event.x, event.y, System.currentTimeMillis())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> strokeBuilder.addPoint(point)
            MotionEvent.ACTION_UP -> {
                strokeBuilder.addPoint(point)
                inkBuilder.addStroke(strokeBuilder.build())
                // A fresh builder makes the next ACTION_DOWN start a new stroke.
                strokeBuilder = Ink.Stroke.builder()
                if (autoRecognize) recognize()
            }
            else -> return false
        }
        return true
    }

    /** The best candidate's text; fails when there is no ink, no language or no downloaded model. */
    fun recognize(): Task<String> {
        // The ink is captured now; strokes added later are not part of this recognition.
        val ink = currentInk
        if (ink.strokes.isEmpty()) return Tasks.forException(IllegalStateException("No ink"))
        val recognizer = recognizer ?: return Tasks.forException(IllegalStateException("No language set"))
        return checkIsModelDownloaded().onSuccessTask { isDownloaded ->
            if (isDownloaded != true) {
                Tasks.forException(IllegalStateException("Model not downloaded"))
            } else {
                recognizer.recognize(ink).onSuccessTask { result ->
                    if (clearAfterRecognition) {
                        // Strokes are reset before the listener is told, so it redraws from the
                        // empty ink.
                        reset()
                        contentListener?.onContentChanged()
                    }
                    // A result with no candidates yields an empty string, not a failure.
                    Tasks.forResult(result.candidates.firstOrNull()?.text ?: "")
                }
            }
        }
    }

    /**
     * This also discards a stroke still in progress.
     */
    fun reset() {
        inkBuilder = Ink.builder()
        strokeBuilder = Ink.Stroke.builder()
    }
}
