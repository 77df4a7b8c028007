package com.mingle.twine.views.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import com.mingle.global.utils.Log
import com.mingle.twine.R

@Suppress("NestedBlockDepth")
class AgeRangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    interface OnRangeSeekBarChangeListener {
        fun onValuesChanged(bar: AgeRangeSeekBar, minValue: Int, maxValue: Int)
    }

    var absoluteMinValue: Int = 0
        private set
    var absoluteMaxValue: Int = 0
        private set
    var currentMin: Float = 0f
    var currentMax: Float = 0f
    private var rangeStart = 0f
    private var rangeEnd = 0f
    private var width = 0
    private var height = 0
    var listener: OnRangeSeekBarChangeListener? = null
    private val paint = Paint()
    private var lineThickness = 0f
    private var handlerPadding = 0f
    private var defaultColor = 0
    private var selectedColor = 0
    private var handlerBorder = 0f
    private var handlerRadius = 0f
    private var leftHandle: View? = null
    private var rightHandle: View? = null
    private var draggedView: View? = null
    private var touchDownRawX = 0f
    private var touchDownX = 0f

    init {
        // Read all the custom attributes
        if (attrs != null) {
            try {
                val typedArray =
                    context.obtainStyledAttributes(
                        attrs, R.styleable.attrIdsFirst, 0, 0
                    )
                lineThickness = typedArray.getDimension(4, 0f)
                handlerPadding = typedArray.getDimension(0, 0f)
                defaultColor = typedArray.getColor(3, 0)
                selectedColor = typedArray.getColor(2, 0)
                handlerBorder = typedArray.getDimension(1, 0f)
                handlerRadius = handlerPadding + handlerBorder / 2
                typedArray.recycle()
            } catch (ex: Exception) {
                Log.debugStackTrace(ex)
            }
        }

        // This is required so that the view is not skipped over by the onDraw() system since
        // it is a custom view
        setWillNotDraw(false)

        // Inflate the layout for the view of this seekbar
        val layout = LayoutInflater.from(context)
            .inflate(com.mingle.VenezuelaCupid.R.layout.layout_age_range_seekbar, this, true)

        // Get the handles
        leftHandle = layout.findViewById(com.mingle.VenezuelaCupid.R.id.range_handler_left)
        rightHandle = layout.findViewById(com.mingle.VenezuelaCupid.R.id.range_handler_right)

        // Size both handles to the handler diameter
        var layoutParams = leftHandle?.layoutParams
        if (layoutParams != null) {
            layoutParams.width = (2 * handlerRadius).toInt()
            layoutParams.height = (2 * handlerRadius).toInt()
            leftHandle?.layoutParams = layoutParams
        }
        layoutParams = rightHandle?.layoutParams
        if (layoutParams != null) {
            layoutParams.width = (2 * handlerRadius).toInt()
            layoutParams.height = (2 * handlerRadius).toInt()
            rightHandle?.layoutParams = layoutParams
        }

        // Add touch listeners to the handles
        leftHandle?.setOnTouchListener(this)
        rightHandle?.setOnTouchListener(this)
    }

    /**
     * Set Max value of the selected range
     */
    fun setSelectedMaxValue(value: Float) {
        currentMax = value
    }

    /**
     * Set Min value of the selected range
     */
    fun setSelectedMinValue(value: Float) {
        currentMin = value
    }

    /**
     * Re-calculates the current min and max for the bar
     */
    private fun updateRange() {
        // Take the leftmost handle as the start of the range
        val xLeftPos = (leftHandle?.x ?: 0f)
        val xRightPos = (rightHandle?.x ?: 0f)
        rangeStart = if (xLeftPos <= xRightPos) xLeftPos else xRightPos
        rangeEnd = if (xLeftPos <= xRightPos) xRightPos else xLeftPos
        rangeStart += handlerRadius
        rangeEnd += handlerRadius
        val totalLength = width.toFloat() - 2 * handlerRadius
        currentMin =
            ((rangeStart - handlerRadius) / totalLength * (absoluteMaxValue - absoluteMinValue)
                    + absoluteMinValue)
        currentMax =
            ((rangeEnd - handlerRadius) / totalLength * (absoluteMaxValue - absoluteMinValue)
                    + absoluteMinValue)

        // Update callback listener
        listener?.onValuesChanged(this, currentMin.toInt(), currentMax.toInt())

        // Draw the new values
        invalidate()
    }

    /**
     * Start the motion for a drag
     */
    private fun beginDrag(event: MotionEvent, v: View?) {
        draggedView = v
        touchDownRawX = event.rawX
        touchDownX = v?.x ?: 0f
    }

    /**
     * Move the dragged handle to follow the touch and update the range
     */
    private fun moveDrag(event: MotionEvent) {
        draggedView?.let {
            var translationX = event.rawX - touchDownRawX + touchDownX
            if (translationX <= 0) {
                translationX = 0f
            } else if (translationX >= width.toFloat() - 2 * handlerRadius) {
                translationX = width.toFloat() - 2 * handlerRadius
            }

            // Position the dragged view based on user motion event
            it.x = translationX

            updateRange()
        }
    }

    /**
     * Sets the current selected range
     */
    fun setSelectedValues(valMin: Int, valMax: Int, forceUpdate: Boolean) {
        // If neither value changed, there is no need to move the handles
        if (!forceUpdate) {
            if (currentMin.toInt() == valMin && currentMax.toInt() == valMax) {
                return
            }
        }

        val valueStart = (valMin - absoluteMinValue).toFloat()
        val valueEnd = (valMax - absoluteMinValue).toFloat()
        val myOverallRange = absoluteMaxValue - absoluteMinValue
        val fTotalWidth = width.toFloat() - 2 * handlerRadius
        rangeStart =
            (valueStart / myOverallRange * fTotalWidth + handlerRadius)
        rangeEnd = (valueEnd / myOverallRange * fTotalWidth + handlerRadius)

        // Update the handles
        leftHandle?.x = (rangeStart - handlerRadius)
        rightHandle?.x = (rangeEnd - handlerRadius)

        // Update callback listener
        listener?.onValuesChanged(this, currentMin.toInt(), currentMax.toInt())
    }

    /**
     * Sets the absolute range of values
     */
    fun setAbsoluteRange(min: Int, max: Int) {
        absoluteMinValue = min
        absoluteMaxValue = max
    }

    /**
     * Draws the full bar and the selected range on top of it.
     */
    override fun onDraw(canvas: Canvas?) {
        // Only draw once we've been layed out and then set the min and max
        if (width > 0 && height > 0) {
            if (rangeStart < 0 || rangeEnd < 0) {
                return
            }

            // First draw the entire line
            paint.isAntiAlias = true
            paint.style = Paint.Style.FILL
            paint.color = defaultColor
            canvas?.drawRect(
                0f,
                (height / 2).toFloat() - lineThickness / 2,
                width.toFloat(),
                height / 2 + lineThickness / 2,
                paint
            )

            // Now draw the selected range line
            val lineStart = rangeStart + handlerPadding
            val lineEnd = rangeEnd - handlerPadding
            if (lineStart < lineEnd) {
                paint.style = Paint.Style.FILL
                paint.color = selectedColor
                canvas?.drawRect(
                    lineStart,
                    (height / 2).toFloat() - lineThickness / 2,
                    lineEnd,
                    height / 2 + lineThickness / 2,
                    paint
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        setSelectedValues(currentMin.toInt(), currentMax.toInt(), true)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    beginDrag(event, v)
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }

                MotionEvent.ACTION_UP -> {
                    moveDrag(event)
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                }

                MotionEvent.ACTION_CANCEL -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    moveDrag(event)
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY_RELEASE)
                }

                MotionEvent.ACTION_MOVE -> {
                    moveDrag(event)
                }
            }
        }
        return true
    }
}
