/*
 * Turns an inflated wheel image inside a square frame with a spring animation so that it comes to
 * rest in the slice for currentIndex, after several full turns. A spin starts in one of two ways:
 * a touch gesture whose release velocity and direction feed spinWheel, or startSpin with a random
 * velocity. state blocks a new spin until the spring's end listener sets it back to idle. listener
 * hears onSpinStart when a spin begins and onSpinEnd with currentIndex when the wheel stops.
 */
package com.mingle.twine.views.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.gallery.ui.widget.SquareFrameLayout
import java.util.Random
import kotlin.math.abs

class SpinView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SquareFrameLayout(context, attrs) {

    var imageView: ImageView? = null
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    private var springAnimation: SpringAnimation? = null
    private var downX = 0f
    private var downY = 0f
    var state: SpinState = SpinState.IdleState
    var listener: SpinListener? = null
    /**
     * Only its size is used, as the slice count; while it is null, a released gesture does not
     * spin.
     */
    var resultString: List<String>? = null
    /**
     * Target slice for every spin, and also the value handed to onSpinEnd.
     */
    var currentIndex = -1
    var dx = 1
    var dy = 1

    /**
     * Order matters: the image view must exist before the spring is bound to it.
     */
    init {
        createImageView()
        setupSpring()
    }

    @SuppressLint("InflateParams")
    private fun createImageView() {
        // Inflated with no parent, so the layout params set next are the only ones it gets; it
        // fills the square and stays centred.
        imageView = LayoutInflater.from(context).inflate(R.layout.layout_spin_view, null) as ImageView
        imageView?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
        addView(imageView)
    }

    private fun setupSpring() {
        // The spring drives the image view's rotation. A damping ratio of 0.95 is just under
        // critical, so the wheel settles with little overshoot. The end listener is the only place
        // that returns state to idle.
        springAnimation = SpringAnimation(imageView, DynamicAnimation.ROTATION).apply {
            setSpring(SpringForce())
            spring.setDampingRatio(0.95f)
            addEndListener { _, _, _, _ ->
                state = SpinState.IdleState
                listener?.onSpinEnd(currentIndex)
            }
        }
    }

    private fun spinWheel(velocityX: Float, velocityY: Float, isCW: Boolean, selectedIndex: Int) {

        // The stronger velocity component sets the speed and its sign is dropped, since isCW gives
        // the direction. A near-zero value becomes 9.9, which still gives zero extra turns.
        var velocityF = if(abs(velocityX) > abs(velocityY)) velocityX else velocityY
        velocityF = abs(velocityF)

        if(velocityF <= 0.01) velocityF = 9.9f

        // Full extra turns derived from the velocity
        val extraSpins = (velocityF / 10).toInt()
        // Example: a velocity of 55 gives 5 extra turns, so minimumPosition is 1800.
        val minimumPosition = extraSpins * 360
        // Integer division over the result count, with 8 slices (45 degrees) when there are no
        // results; 6 results give 60-degree slices.
        val segmentSizeInDegree = 360 / (resultString?.size ?: 8)
        // Counter-clockwise spins mirror the index: with 6 slices, index 2 maps to slot 3.
        val desiredPosition = if (isCW) {
            selectedIndex
        } else {
            (resultString?.size ?: 8) - 1 - selectedIndex
        }
        // With 1800, slot 2 and 60-degree slices the base is 1920, and the random offset keeps the
        // target below 1979, inside that slice.
        val desiredPositionInDegree = minimumPosition + (desiredPosition * segmentSizeInDegree)
        // Extra offset to a random position within the slice
        val finalDesiredPositionInDegree = desiredPositionInDegree + Math.random() * (segmentSizeInDegree - 1)

        // Very low stiffness makes the spring travel slowly toward the distant target.
        springAnimation?.spring?.setStiffness(5f)
        springAnimation?.setStartVelocity(velocityF)

        val rotation = imageView?.rotation
        val currentRotation =
            if (rotation != null && rotation == 0f) rotation else normalizeAngle(rotation ?: 0f)

        var finalPositionInDegree =
            if (isCW) finalDesiredPositionInDegree.toFloat() else (-finalDesiredPositionInDegree.toFloat())

        // Positive targets are pushed one turn further when they lie behind the current angle or
        // fewer than extraSpins turns ahead. Example: from 300 toward 1890 the delta is 4.4 turns,
        // below 5, so the target becomes 2250.
        if (finalPositionInDegree > 0) {
            val deltaDegree = finalPositionInDegree - currentRotation
            if (deltaDegree < 0 || deltaDegree / 360 < extraSpins) finalPositionInDegree += 360
        }

        // Resetting to the normalized angle makes the spring start within one turn, so the turns
        // counted above are what it animates.
        imageView?.rotation = currentRotation
        springAnimation?.animateToFinalPosition(finalPositionInDegree)
    }

    fun isClockwise(x: Float, y: Float): Boolean {
        // A mostly horizontal swipe counts as clockwise when it goes right with the touch-down
        // above the centre line, or left with it below. A mostly vertical swipe counts as
        // clockwise when it goes down on the right half, or up on the left half.
        return abs(x) > abs(y) && x > 0 && downY <= height / 2 ||
                abs(x) > abs(y) && x <= 0 && downY > height / 2 ||
                abs(x) <= abs(y) && y > 0 && downX > width / 2 ||
                abs(x) <= abs(y) && y <= 0 && downX <= width / 2
    }

    fun handleRelease(event: MotionEvent) {
        velocityTracker.addMovement(event)
        // The release event is added first so that it counts; a unit of 10 gives velocities in
        // pixels per 10 ms.
        velocityTracker.computeCurrentVelocity(10)

        if (resultString == null || springAnimation == null) return

        val velocityY = velocityTracker.yVelocity
        val velocityX = velocityTracker.xVelocity
        spinWheel(velocityX, velocityY, isClockwise(velocityX, velocityY), currentIndex)
    }

    fun startSpin() {

        // Allow start only on Idle State
        if (state == SpinState.IdleState) {
            val random = Random()
            // Random components of 40 to 79 give 4 to 7 extra turns, always clockwise.
            spinWheel(
                (random.nextInt(40) + 40).toFloat(),
                (random.nextInt(40) + 40).toFloat(),
                true,
                currentIndex
            )
            listener?.onSpinStart()
            state = SpinState.SpinningState
        }
    }

    fun getCurrentPosition():Int{
        // Without an image view, assume we are at 0
        val rotation = imageView?.rotation
        // The normalized rotation truncated to whole degrees; for example, 725.6 gives 5.
        val currentRotation = if (rotation != null && rotation == 0f) rotation else normalizeAngle(rotation ?: 0f)
        return currentRotation.toInt()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false means the rest of this gesture does not reach the view.
                // Otherwise state becomes spinning at touch-down, so no other spin can start.
                if (state != SpinState.IdleState || !isEnabled) return false
                state = SpinState.SpinningState
                velocityTracker.clear()
                velocityTracker.addMovement(event)
                downX = event.x
                downY = event.y

                listener?.onSpinStart()
            }
            MotionEvent.ACTION_MOVE -> velocityTracker.addMovement(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleRelease(event)
        }
        // Returning true keeps move, up and cancel events coming once a touch-down is accepted.
        return true
    }

    /**
     * Maps an angle into one turn by adding or removing whole turns: -30 becomes 330 and 725
     * becomes 5.
     */
    fun normalizeAngle(angle: Float): Float {
        if (angle < 0) return angle + (-angle / 360 + 1).toInt() * 360
        return angle - (angle / 360).toInt() * 360
    }

    /**
     * onSpinStart fires on an accepted touch-down or on startSpin; onSpinEnd fires when the spring
     * stops.
     */
    interface SpinListener {
        fun onSpinStart()
        fun onSpinEnd(selectedIndex: Int)
    }

    /**
     * Spinning covers the whole time from touch-down or startSpin until the spring ends.
     */
    sealed class SpinState {
        object IdleState : SpinState()
        object SpinningState : SpinState()
    }
}
