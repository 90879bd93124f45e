/*
 * Draws handwriting and passes each touch on to a DigitalInkStrokeManager. Finished strokes build
 * up in inkPath and the stroke being drawn in currentStroke, and onDraw paints both with one
 * paint. onContentChanged rebuilds inkPath from the manager's strokes, so the view then shows
 * whatever the manager holds.
 */
package com.quaroria.texttoaudiotranslator.digitalink

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.google.mlkit.vision.digitalink.Ink

/**
 * The drawing surface: touches become strokes in the stroke manager, and the manager's strokes are
 * drawn, together with the stroke in progress.
 */
class DrawingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs), DigitalInkStrokeManager.ContentChangedListener {

    private val strokePaint = Paint().apply {
        color = Color.BLACK
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // 3 dp converted to pixels for the screen's density; for example, density 3.0 gives a 9 px
        // line.
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    }
    private val inkPath = Path()
    private val currentStroke = Path()
    private var strokeManager: DigitalInkStrokeManager? = null

    /** True while the manager holds no finished stroke. */
    val isEmpty: Boolean
        get() = strokeManager?.currentInk?.strokes.isNullOrEmpty()

    fun setStrokeManager(strokeManager: DigitalInkStrokeManager) {
        this.strokeManager = strokeManager
    }

    fun clear() {
        // Resets only the drawn paths; the manager's strokes are left as they are.
        currentStroke.reset()
        inkPath.reset()
        invalidate()
    }

    override fun onContentChanged() {
        clear()
        // Each stored stroke is traced again as lines between its points; a stroke still in
        // progress is not restored.
        strokeManager?.currentInk?.strokes?.forEach { addStroke(it) }
    }

    private fun addStroke(stroke: Ink.Stroke) {
        // The first point starts a new subpath, so separate strokes are not joined by a line.
        stroke.points.forEachIndexed { index, point ->
            if (index == 0) inkPath.moveTo(point.x, point.y) else inkPath.lineTo(point.x, point.y)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(inkPath, strokePaint)
        canvas.drawPath(currentStroke, strokePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> currentStroke.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> currentStroke.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                currentStroke.lineTo(event.x, event.y)
                // On lift the finished stroke is copied into inkPath before currentStroke is
                // reset.
                inkPath.addPath(currentStroke)
                currentStroke.reset()
            }
        }
        // The manager gets each event after the view updates its own path, including actions the
        // view ignores. Returning true for every event keeps the rest of the gesture coming to
        // this view.
        strokeManager?.addNewTouchEvent(event)
        invalidate()
        return true
    }
}
