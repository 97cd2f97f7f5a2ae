/*
 * Clips a view to the largest centred circle that fits: a 200×100 view gets size 100 and an oval
 * spanning x 50–150, y 0–100.
 */
package zentabex.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    @Override
    public final void getOutline(View view, Outline outline) {
        int size = Math.min(view.getWidth(), view.getHeight());
        int left = (view.getWidth() - size) / 2;
        int top = (view.getHeight() - size) / 2;
        outline.setOval(left, top, left + size, size + top);
    }
}
