/*
 * Base activity for a paged sequence of fragments with prev, next and done buttons and a page
 * indicator. onCreate builds the pager over a fragment list and then calls the subclass's init,
 * where addSlide can add pages. Only after init returns is the slide count fixed and the indicator
 * built. Button clicks go straight to the abstract press handlers, while a page listener switches
 * which buttons are visible and moves the indicator.
 */
package org.torvitia.clients.RecordsCreate;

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

public abstract class RecordCreateSlider extends AppCompatActivity {

    /**
     * Passed to the PagerAdapter; addSlide appends here and then notifies that adapter.
     */
    private List<Fragment> fragments = new Vector<>();
    private PagerAdapter mPagerAdapter;
    private ViewPager pager;
    private IndicatorController mController;

    /**
     * Fixed once, right after init returns; pages added later through addSlide are not counted
     * here or in the indicator.
     */
    private int slidesNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_create_slider);

        final ImageView prevButton = findViewById(R.id.prev);
        final ImageView nextButton = findViewById(R.id.next);
        final TextView doneButton = findViewById(R.id.done);
        doneButton.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_paragraph)));
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onPrevPressed(v);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onNextPressed(v);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                onDonePressed(v);
            }
        });

        mPagerAdapter
                = new PagerAdapter(
                super.getSupportFragmentManager(), fragments);

        pager = findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current one alive instead of destroying them
        // while paging.
        pager.setOffscreenPageLimit(4);

        pager.setAdapter(mPagerAdapter);
        Log.v("RecyclerView", "setAdapter");
        // With three slides, for example, position 0 shows only next, position 1 shows prev and
        // next, and position 2 shows prev and done. The indicator moves only when there is more
        // than one slide, because only then is a controller created.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                if (slidesNumber > 1)
                    mController.selectPosition(position);

                if (position == 0) {
                    prevButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                } else if (position == slidesNumber - 1) {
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
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Must run after the adapter is created, because addSlide calls notifyDataSetChanged on
        // it.
        init(savedInstanceState);

        slidesNumber = fragments.size();
        // With a single slide there is no other page to move to, so done is shown at once and no
        // indicator is built.
        if (slidesNumber == 1) {
            nextButton.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
        } else {
            initController();
        }
    }

    /**
     * Uses the controller from setCustomIndicator if one was set, otherwise the default. It then
     * adds the controller's view to the indicator container and sizes it to the slide count.
     */
    private void initController() {
        if (mController == null) {
            mController = new DefaultIndicatorController();
        }
        FrameLayout indicatorContainer = findViewById(R.id.indicator_container);
        indicatorContainer.addView(mController.newInstance(this));
        mController.initialize(slidesNumber);
    }

    public void addSlide(@NonNull Fragment fragment) {
        fragments.add(fragment);
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Takes effect only if called before initController runs, which means inside init.
     */
    public void setCustomIndicator(@NonNull IndicatorController controller) {
        mController = controller;
    }

    public abstract void init(@Nullable Bundle savedInstanceState);
    public abstract void onNextPressed(View view);
    public abstract void onPrevPressed(View view);
    public abstract void onDonePressed(View view);
}
