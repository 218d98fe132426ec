/*
 * Declares an indicator that builds its view from a Context, takes a slide count and marks one
 * selected position.
 */
package org.torvitia.clients.Slider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

public interface IndicatorController {

    void initialize(int slideCount);

    View newInstance(@NonNull Context context);

    void selectPosition(int position);
}
