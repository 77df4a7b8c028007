/*
 * Builds preconfigured ToolTip overlays that point at an anchor view and explain a feature, one
 * factory per feature: who is online, block or delete, and auto delete. Each factory needs an
 * Activity context for its layout inflater and returns null for any other context. It inflates one
 * shared description layout, sets the feature's text, and wires the OK button before applying
 * hole, line and margin settings. The private helpers are the button and action callbacks; callers
 * receive the tooltip still unshown.
 */
package com.mingle.twine.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mingle.VenezuelaCupid.R;
import com.mingle.global.utils.ScreenUtil;
import com.mingle.twine.views.tooltip.ToolTip;
import com.mingle.twine.views.tooltip.TooltipActionListener;

public class TwineTutorialHelper {

    public static ToolTip createWhoOnlineTooltip(Context context, View anchorView, OnClickListener onClickListener) {
        // Only an Activity can supply getLayoutInflater, so any other context, such as the
        // application context, yields null, and callers must check for that before showing the
        // tooltip.
        if (!(context instanceof Activity)) return null;
        ToolTip toolTip = new ToolTip(context);
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        View descriptionView = layoutInflater.inflate(R.layout.view_introduce_description, null);
        TextView tvDescription = (TextView) descriptionView.findViewById(R.id.tv_introduction);
        View btnDismiss = descriptionView.findViewById(R.id.btn_ok);
        tvDescription.setText(context.getString(R.string.tw_checkout_who_online_message));
        // The OK button passes the clicked view to the caller's listener and then always
        // dismisses, even when the listener is null.
        btnDismiss.setOnClickListener(v -> notifyListenerAndDismiss(onClickListener, toolTip, v));
        toolTip.setTargetView(anchorView);
        toolTip.setDescriptionView(descriptionView);
        toolTip.setDescriptionMargin((int) ScreenUtil.dpToPx(context, 4));
        toolTip.setHoleStyle(ToolTip.HoleStyle.Circle);
        toolTip.setHolePadding((int) ScreenUtil.dpToPx(context, 2));
        toolTip.setHoleBorderWidth((int) ScreenUtil.dpToPx(context, 1));
        toolTip.setDescriptionGravity(Gravity.TOP);
        toolTip.setConnectedLineVisibility(View.VISIBLE);
        toolTip.setConnectedLineLength((int) ScreenUtil.dpToPx(context, 30));
        toolTip.setIsAllowClickOnTargetView(false);
        // Tooltip actions reach the same OnClickListener, but through notifyListener, which passes
        // a null view, so the listener must not depend on its View argument.
        toolTip.setTooltipActionListener(() -> notifyListener(onClickListener));
        toolTip.setCanceledOnTouchOutside(true);
        return toolTip;
    }

    public static ToolTip createBlockDeleteTooltip(Context context, View anchorView, TooltipActionListener tooltipActionListener) {
        if (!(context instanceof Activity)) return null;
        ToolTip toolTip = new ToolTip(context);
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        View descriptionView = layoutInflater.inflate(R.layout.view_introduce_description, null);
        TextView tvDescription = descriptionView.findViewById(R.id.tv_introduction);
        // The cast requires btn_ok to be a LinearLayout in view_introduce_description; any other
        // view type there throws ClassCastException when this tooltip is built.
        View btnDismiss = (LinearLayout) descriptionView.findViewById(R.id.btn_ok);
        tvDescription.setText(context.getString(R.string.tw_introduction_block_delete));
        // Here the OK button only dismisses; the caller's TooltipActionListener is handed to the
        // tooltip unchanged and is not called from this click.
        btnDismiss.setOnClickListener(v -> dismissBlockDeleteTooltip(toolTip, v));
        toolTip.setTargetView(anchorView);
        toolTip.setDescriptionView(descriptionView);
        toolTip.setDescriptionMargin((int) ScreenUtil.dpToPx(context, 5));
        toolTip.setHoleStyle(ToolTip.HoleStyle.Rectangle);
        toolTip.setDescriptionGravity(Gravity.BOTTOM);
        toolTip.setConnectedLineLength((int) ScreenUtil.dpToPx(context, 40));
        toolTip.setPointerResourceId(R.drawable.tw_icon_swipe_right);
        toolTip.setPointerGravity(Gravity.CENTER);
        toolTip.setIsAllowClickOnTargetView(false);
        toolTip.setTooltipActionListener(tooltipActionListener);
        toolTip.setCanceledOnTouchOutside(true);
        return toolTip;
    }

    private static void dismissBlockDeleteTooltip(ToolTip toolTip, View view) {
        toolTip.dismiss();
    }

    public static ToolTip createAutoDeleteTooltip(Context context, View anchorView, TooltipActionListener tooltipActionListener) {
        if (!(context instanceof Activity)) return null;
        ToolTip toolTip = new ToolTip(context);
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        View descriptionView = layoutInflater.inflate(R.layout.view_introduce_description, null);
        TextView tvDescription = (TextView) descriptionView.findViewById(R.id.tv_introduction);
        View btnDismiss = (LinearLayout) descriptionView.findViewById(R.id.btn_ok);
        tvDescription.setText(context.getString(R.string.tw_auto_delete_tooltip));
        // Same pattern as the block-delete tooltip: the button just dismisses, and the caller's
        // listener is attached to the tooltip as given.
        btnDismiss.setOnClickListener(v -> dismissAutoDeleteTooltip(toolTip, v));
        toolTip.setTargetView(anchorView);
        toolTip.setDescriptionView(descriptionView);
        toolTip.setDescriptionMargin((int) ScreenUtil.dpToPx(context, 12));
        toolTip.setHoleStyle(ToolTip.HoleStyle.Circle);
        toolTip.setHolePadding(0);
        toolTip.setHoleBorderWidth((int) ScreenUtil.dpToPx(context, 1));
        toolTip.setDescriptionGravity(Gravity.TOP);
        toolTip.setConnectedLineVisibility(View.VISIBLE);
        toolTip.setConnectedLineLength((int) ScreenUtil.dpToPx(context, 40));
        toolTip.setIsAllowClickOnTargetView(false);
        toolTip.setTooltipActionListener(tooltipActionListener);
        toolTip.setCanceledOnTouchOutside(true);
        return toolTip;
    }

    private static void dismissAutoDeleteTooltip(ToolTip toolTip, View v) {
        toolTip.dismiss();
    }

    /**
     * Has no clicked view to forward, so it calls onClick(null); a null listener makes this a
     * no-op.
     */
    private static void notifyListener(OnClickListener listener) {
        if (listener != null) {
            listener.onClick(null);
        }
    }

    /**
     * Notifies before dismissing, so the listener runs while the tooltip is still showing.
     */
    private static void notifyListenerAndDismiss(OnClickListener listener, ToolTip toolTip, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        toolTip.dismiss();
    }

}
