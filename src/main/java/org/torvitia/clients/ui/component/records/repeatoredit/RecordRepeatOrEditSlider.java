/*
 * Builds a paged screen. onCreate inflates the layout, wires the prev, next and done buttons to
 * abstract handlers, and attaches a PagerAdapter built over the fragments list. It then calls the
 * subclass's init, which adds slides through addSlide. slidesNumber is taken from the list only
 * after init returns, and the page listener reads that field when pages change. With one slide the
 * done button is shown at once and no indicator is built; otherwise an indicator controller is
 * added to the indicator container and sized to the slide count.
 */
package org.torvitia.clients.ui.component.records.repeatoredit;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Vector;

import org.torvitia.clients.R;
import org.torvitia.clients.Slider.DefaultIndicatorController;
import org.torvitia.clients.Slider.IndicatorController;
import org.torvitia.clients.Slider.PagerAdapter;

/**
 * Base activity that shows its slides in a ViewPager with prev/next/done buttons
 * and a page indicator.
 */

public abstract class RecordRepeatOrEditSlider extends AppCompatActivity {

    private ViewPager pager;
    private PagerAdapter mPagerAdapter;
    private IndicatorController mController;
    /**
     * Passed to the PagerAdapter in onCreate; addSlide appends here and then notifies that
     * adapter.
     */
    private List<Fragment> fragments = new Vector<>();
    /**
     * Assigned once in onCreate from the list size after init, so addSlide calls made later never
     * change it.
     */
    private int slidesNumber;

    /**
     * Declared final so subclasses cannot replace this set-up order; they hook in through init
     * instead.
     */
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.record_create_slider);

        ImageView prevButton = findViewById(R.id.prev);
        ImageView nextButton = findViewById(R.id.next);
        TextView doneButton = findViewById(R.id.done);

        // set doneButton font
        doneButton.setTypeface(Typeface.createFromAsset(
                getAssets(),
                getResources().getString(R.string.font_paragraph)
        ));


        prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(@NonNull View view) {
                onPrevPressed(view);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(@NonNull View view) {
                onNextPressed(view);
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(@NonNull View view) {
                onDonePressed(view);
            }
        });

        // Created before init runs, because addSlide calls notifyDataSetChanged on it and would
        // hit a null adapter otherwise.
        mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager(), fragments);

        //pager
        pager = findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current one alive, so moving among nearby
        // slides does not recreate their fragments.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(mPagerAdapter);
        Log.v("RecyclerView", "setAdapter");
        ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int postion, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int postion) {
                // The controller is only touched with more than one slide; with exactly one,
                // initController never runs and mController may still be null.
                if (slidesNumber > 1) {
                    mController.selectPosition(postion);
                }

                // The first page hides prev and done, and the last page, index slidesNumber - 1,
                // swaps next for done; for example, with 3 slides, position 2 shows prev and done
                // while position 1 shows prev and next.
                if (postion == 0) {
                    prevButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                } else if (postion == slidesNumber - 1) {
                    prevButton.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                    doneButton.setVisibility(View.VISIBLE);
                } else {
                    prevButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        pager.addOnPageChangeListener(viewPagerPageChangeListener);

        // Runs after the adapter and listener exist, so slides added here reach the pager at once.
        init(savedInstanceState);

        slidesNumber = fragments.size();
        // A single slide is both first and last, so next is hidden, done is shown directly, and no
        // indicator is built.
        if (slidesNumber == 1) {
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);

        } else {
            // Also reached with zero slides, in which case the controller is initialized with a
            // count of 0.
            initController();
        }
    }

    private void initController() {
        // Keeps a controller passed to setCustomIndicator and falls back to the default only when
        // none was set.
        if (mController == null) {
            mController = new DefaultIndicatorController();
        }

        final FrameLayout indicatorContainer = findViewById(R.id.indicator_container);
        // Adds the controller's own view to the container and then tells it how many slides to
        // mark.
        indicatorContainer.addView(mController.newInstance(this));
        mController.initialize(slidesNumber);
    }


    ////////////////////////////////////
    //        public methods
    ////////////////////////////////////

    public abstract void init(@Nullable Bundle savedInstanceState);

    /**
     * Add slide to slider
     *
     * @param fragment Fragment to add
     */
    public void addSlide(@NonNull Fragment fragment) {
        // Calls made after onCreate still add pages to the pager, but they leave slidesNumber and
        // the indicator at the count taken after init.
        fragments.add(fragment);
        mPagerAdapter.notifyDataSetChanged();
    }

    public abstract void onPrevPressed(View view);

    public abstract void onNextPressed(View view);

    public abstract void onDonePressed(View view);

    /**
     * Set custom indicator controller
     *
     * @param controller IndicatorController
     */
    public void setCustomIndicator(@NonNull IndicatorController controller) {
        // Only affects the indicator when called before initController runs in onCreate, such as
        // during init; a later call just swaps the field.
        mController = controller;
    }

}
