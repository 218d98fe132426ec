// Stands in for com.applidium.headerlistview.HeaderListView of com.applidium:headerlistview (not served):
// a ListView, in a FrameLayout, that shows a SectionAdapter's headers and rows and hands row clicks to it.
package com.applidium.headerlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class HeaderListView extends FrameLayout {

    private final ListView listView;

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(SectionAdapter adapter) {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
    }

    /**
     * Headers scroll with their rows here; none is pinned over the list, so there is none to hide.
     */
    public void hideFloatingHeader() {
    }
}
