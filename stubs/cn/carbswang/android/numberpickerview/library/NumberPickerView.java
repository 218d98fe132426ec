// Stands in for cn.carbswang.android.numberpickerview.library.NumberPickerView of cn.carbswang.android:
// NumberPickerView (not served): a vertical picker over displayed values. It shows the picked value between
// its neighbours; a tap on a neighbour, or a vertical fling, picks the value above or below.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPickerView extends LinearLayout {

    // Previous, picked and next value, top to bottom, a third of the height each.
    private final TextView[] rows = new TextView[3];
    private final GestureDetector gestureDetector;
    private String[] displayedValues = new String[0];
    private int pickedIndex;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = new TextView(context);
            rows[i].setGravity(Gravity.CENTER);
            rows[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 1 ? 22 : 16);
            rows[i].setAlpha(i == 1 ? 1f : 0.4f);
            addView(rows[i], new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (e.getY() < rows[1].getTop()) {
                    setPickedIndex(pickedIndex - 1);
                } else if (e.getY() >= rows[1].getBottom()) {
                    setPickedIndex(pickedIndex + 1);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // An upward fling brings up the next value, a downward one the previous.
                setPickedIndex(pickedIndex + (velocityY < 0 ? 1 : -1));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * The rows are redrawn on every change, so needRefresh changes nothing here.
     */
    public void setDisplayedValuesAndPickedIndex(String[] displayedValues, int pickedIndex, boolean needRefresh) {
        this.displayedValues = displayedValues;
        setPickedIndex(pickedIndex);
    }

    /**
     * Where a tap or fling ends; an index out of range stops at the first or last value.
     */
    public void setPickedIndex(int index) {
        pickedIndex = Math.max(0, Math.min(index, displayedValues.length - 1));
        for (int i = 0; i < rows.length; i++) {
            int shown = pickedIndex + i - 1;
            rows[i].setText(shown >= 0 && shown < displayedValues.length ? displayedValues[shown] : "");
        }
    }

    public int getPickedIndex() {
        return pickedIndex;
    }

    /**
     * The picked value's text, or null while there are no values.
     */
    public String getContentByCurrValue() {
        return displayedValues.length == 0 ? null : displayedValues[pickedIndex];
    }
}
