// Stand-in for Leonids (com.plattysoft.leonids:LeonidsLib, not served): only the members the app calls.
// A one-shot burst: each particle is an ImageView of the drawable in the parent, moved by speed,
// angle, acceleration and rotation over its time to live.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRedId;
    private final long timeToLive;
    private final ViewGroup parentView;
    private final Random random = new Random();
    private float speedMin, speedMax, rotationSpeed, accelerationValue;
    private int minAngle, maxAngle, accelerationAngle;
    private float minScale = 1f, maxScale = 1f;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive, ViewGroup parentView) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRedId = drawableRedId;
        this.timeToLive = timeToLive;
        this.parentView = parentView;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.accelerationValue = acceleration;
        this.accelerationAngle = angle;
        return this;
    }

    public void oneShot(View emitter, int numParticles, Interpolator interpolator) {
        int[] parentLocation = new int[2];
        int[] location = new int[2];
        parentView.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(location);
        float x0 = location[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float y0 = location[1] - parentLocation[1] + emitter.getHeight() / 2f;
        double ax = accelerationValue * Math.cos(Math.toRadians(accelerationAngle));
        double ay = accelerationValue * Math.sin(Math.toRadians(accelerationAngle));
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            // Each particle is its own ImageView added to the parent view, whereas Leonids draws
            // all particles of a system on one canvas view that it adds to the parent.
            ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableRedId);
            float scale = minScale + random.nextFloat() * (maxScale - minScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            parentView.addView(particle);
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            double angle = Math.toRadians(minAngle + random.nextInt(Math.max(1, maxAngle - minAngle + 1)));
            double vx = speed * Math.cos(angle);
            double vy = speed * Math.sin(angle);
            float startRotation = random.nextInt(360);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
            animator.setDuration(timeToLive);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(a -> {
                float t = (float) a.getAnimatedValue();
                particle.setX((float) (x0 + vx * t + ax * t * t));
                particle.setY((float) (y0 + vy * t + ay * t * t));
                particle.setRotation(startRotation + rotationSpeed * t / 1000f);
            });
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    parentView.removeView(particle);
                }
            });
            animators.add(animator);
            animator.start();
        }
    }

    private final java.util.List<ValueAnimator> animators = new java.util.ArrayList<>();

    public void cancel() {
        for (ValueAnimator animator : new java.util.ArrayList<>(animators)) {
            animator.cancel();
        }
        animators.clear();
    }
}
