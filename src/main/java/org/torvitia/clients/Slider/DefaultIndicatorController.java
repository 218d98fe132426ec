/*
 * Builds the slide indicator. newInstance creates the empty row and keeps the context, initialize
 * appends the dots and marks the first one, and selectPosition sets which dot is opaque.
 * newInstance must be called first, because the other two methods use the fields it sets.
 */
package org.torvitia.clients.Slider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import org.torvitia.clients.shared.Utils;

/**
 * A row of dots, one per slide; the dot of the current slide is opaque, the others faded.
 */
public class DefaultIndicatorController implements IndicatorController {
    private Context context;
    private LinearLayout dotLayout;

    @Override
    public View newInstance(@NonNull Context context) {
        this.context = context;
        dotLayout = new LinearLayout(context);
        dotLayout.setGravity(Gravity.CENTER);
        return dotLayout;
    }

    @Override
    public void initialize(int slideCount) {
        // Each dot is 8dp square with 4dp margins on both sides, so neighbouring dots sit 8dp
        // apart.
        int size = (int) Utils.dpToPx(context, 8);
        for (int i = 0; i < slideCount; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFF26B4E4);
            View dotView = new View(context);
            dotView.setBackground(dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dotLayout.addView(dotView, params);
        }
        // Dots are appended to whatever the row already holds, and the first one starts as the
        // selected dot.
        selectPosition(0);
    }

    @Override
    public void selectPosition(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // A position outside 0 to count-1 leaves every dot at 0.3 alpha.
            dotLayout.getChildAt(i).setAlpha(i == position ? 1f : 0.3f);
        }
    }
}
