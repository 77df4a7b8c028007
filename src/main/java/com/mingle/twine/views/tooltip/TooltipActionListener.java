/*
 * One-method callback interface whose onTargetClicked is invoked when a target is clicked.
 */
package com.mingle.twine.views.tooltip;

public interface TooltipActionListener {
    void onTargetClicked();
}
