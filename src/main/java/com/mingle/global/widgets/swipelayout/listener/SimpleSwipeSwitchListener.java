/*
 * No-op hooks that SwipeLayout calls once its end menu is fully open or fully closed; override
 * only the ones needed.
 */
package com.mingle.global.widgets.swipelayout.listener;

import com.mingle.global.widgets.swipelayout.view.SwipeLayout;

public class SimpleSwipeSwitchListener {
    public void endMenuClosed(SwipeLayout swipeLayout) {
    }

    public void endMenuOpened(SwipeLayout swipeLayout) {
    }
}
