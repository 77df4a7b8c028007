/*
 * Shows a fullscreen, cancelable celebration dialog after a power account purchase, with confetti
 * from five particle emitters. onViewCreated wires the OK button to dismiss and posts a runnable
 * to the main looper that creates the particle systems after 200 ms. Each system fires once from
 * its emitter view into the shared firework layout. onDismiss cancels whichever systems exist. If
 * the host is PowerAccountActivity tracked as "inbox_msg", it then opens MyFansActivity. After
 * recreation, onCreate hands the dialog back to DialogQueueManager.
 */
package com.mingle.twine.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentActivity
import com.mingle.VenezuelaCupid.R
import com.mingle.twine.TwineApplication
import com.mingle.twine.activities.feedusers.MyFansActivity
import com.mingle.twine.activities.poweraccount.PowerAccountActivity
import com.mingle.twine.databinding.LayoutSuccessfullyPurchasePaDialogBinding
import com.mingle.twine.utils.DialogQueueManager
import com.plattysoft.leonids.ParticleSystem

class SuccessfullyPurchasePADialog : BaseDialogFragment() {
    // binding
    private lateinit var binding: LayoutSuccessfullyPurchasePaDialogBinding

    // handler to performs fireworks
    private var handler: Handler? = null

    // particle system using particle library
    private var redConfetti: ParticleSystem? = null
    /**
     * Each stays null until createParticleSystems runs with an activity attached, which is why the
     * cancels use safe calls.
     */
    private var violetConfetti: ParticleSystem? = null
    private var greenConfetti: ParticleSystem? = null
    private var yellowConfetti: ParticleSystem? = null
    private var whiteConfetti: ParticleSystem? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        binding = LayoutSuccessfullyPurchasePaDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // A non-null state means the dialog was recreated, so it registers itself with the
            // dialog queue again.
            DialogQueueManager.getInstance().enqueueMaybeShow(this, false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (activity != null) {
            val dialog = Dialog(activity!!, R.style.FullscreenDialogFragmentStyle)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog
        } else {
            Dialog(TwineApplication.getInstance(), R.style.FullscreenDialogFragmentStyle)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The redirect applies only to that host activity and only when its tracking name is
        // "inbox_msg".
        if (activity is PowerAccountActivity) {
            // If opened from an inbox message, go to my fans
            val activity = activity as PowerAccountActivity?
            if ("inbox_msg" == activity!!.trackingScreenName) {
                startActivity(MyFansActivity.createIntent(activity, "inbox_msg"))
            }
        }
        // Stops all five confetti systems on dismissal; a null system is skipped.
        violetConfetti?.cancel()
        greenConfetti?.cancel()
        whiteConfetti?.cancel()
        yellowConfetti?.cancel()
        redConfetti?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnOk.setOnClickListener { v: View? -> dismiss() }
        handler = Handler(Looper.getMainLooper())
        // Creating the particle systems 200 ms after the view is created runs
        // createParticleSystems through the runnable below.
        handler?.postDelayed(startFireworkAnimationRunnable, 200)
    }

    private fun createParticleSystems() {
        // Without an activity no system is created, and every confetti field stays null.
        if (activity != null) {
            violetConfetti = createParticleSystem(
                binding.emiterTopRight,
                binding.layoutFirework,
                95,
                R.drawable.tw_ic_confeti_violet
            )
            greenConfetti = createParticleSystem(
                binding.emiterTopLeft,
                binding.layoutFirework,
                95,
                R.drawable.tw_ic_confeti_green
            )
            whiteConfetti = createParticleSystem(
                binding.emiterMiddle,
                binding.layoutFirework,
                105,
                R.drawable.tw_ic_confeti_white
            )
            redConfetti = createParticleSystem(
                binding.emiterTopLeftRight,
                binding.layoutFirework,
                95,
                R.drawable.tw_ic_confeti_red
            )
            yellowConfetti = createParticleSystem(
                binding.emiterTopRightLeft,
                binding.layoutFirework,
                100,
                R.drawable.tw_ic_confeti_yellow
            )
        }
    }

    private fun createParticleSystem(
        emiter: View,
        container: ViewGroup,
        numParticles: Int,
        drawable: Int,
    ): ParticleSystem? {
        val context: FragmentActivity? = activity
        context?.let {
            // Each system is sized to its particle count, and each particle lives 8000 ms inside
            // the firework layout.
            val ps = ParticleSystem(
                it, numParticles, drawable, 8000, container
            )
                .setSpeedModuleAndAngleRange(0f, 0.1f, 0, 0)
                .setRotationSpeed(144f)
                .setScaleRange(0.1f, 0.25f)
                .setAcceleration(0.000017f, 90)

            // Emits all particles once from the emitter view, with motion eased by an accelerate
            // interpolator of factor 0.5.
            ps.oneShot(emiter, numParticles, AccelerateInterpolator(0.5f))
            return ps
        }
        return null
    }

    /**
     * Any exception while building the systems is printed and swallowed, so the dialog stays up
     * without confetti.
     */
    private val startFireworkAnimationRunnable: () -> Unit = {
        try {
            createParticleSystems()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
