/*
 * Loading row that finds its Lottie view by id and starts the animation once, when the holder is
 * created.
 */
package com.mingle.twine.views.adapters.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.mingle.VenezuelaCupid.R;

public class LoadingViewHolder extends RecyclerView.ViewHolder {

    LottieAnimationView animationView;

    public LoadingViewHolder(View view) {
        super(view);
        this.animationView = view.findViewById(R.id.loadingAnimDot);
        animationView.playAnimation();
    }
}
