// Stand-in for Toro (im.ene.toro3:toro + toro-ext-exoplayer, not served): only the members the app calls, over ExoPlayer 2.19.1.
package im.ene.toro;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {
    private ToroUtil() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** The share (0..1) of the player's view that is visible inside the parent. */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent parent) {
        View view = player.getPlayerView();
        if (view == null || !(parent instanceof View) || view.getWidth() * view.getHeight() == 0) {
            return 0f;
        }
        Rect drawRect = new Rect();
        view.getDrawingRect(drawRect);
        Rect playerRect = new Rect();
        if (!view.getGlobalVisibleRect(playerRect)) {
            return 0f;
        }
        Rect parentRect = new Rect();
        ((View) parent).getGlobalVisibleRect(parentRect);
        if (!playerRect.intersect(parentRect)) {
            return 0f;
        }
        return playerRect.width() * playerRect.height() / (float) (drawRect.width() * drawRect.height());
    }
}
