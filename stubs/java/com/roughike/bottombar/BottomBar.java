// Stand-in for roughike's BottomBar (the library is not served for the support library): a
// horizontal bar inflated from XML that reads its tabs from the XML resource given by
// app:bb_tabXmlResource (<tabs><tab id=".." title=".." icon=".."/></tabs>) and
// shows one clickable tab view per tab, with the tab's id as the view's id. Selecting another tab
// tells the listener its id.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telviren.innovation.ncovi.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private static final float ACTIVE_ALPHA = 1f;
    private static final float INACTIVE_ALPHA = 0.6f;

    private final List<View> tabs = new ArrayList<>();
    private int currentTabPosition;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBar);
        int tabXmlResource = ta.getResourceId(R.styleable.BottomBar_bb_tabXmlResource, 0);
        ta.recycle();
        if (tabXmlResource != 0) {
            addTabs(tabXmlResource);
        }
    }

    /**
     * Sets the listener and, when there are tabs, tells it the current tab at once.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (!tabs.isEmpty()) {
            listener.onTabSelected(tabs.get(currentTabPosition).getId());
        }
    }

    /**
     * Selects the tab with this id.
     */
    public void setDefaultTab(int defaultTabId) {
        selectTabAtPosition(tabs.indexOf(findViewById(defaultTabId)));
    }

    private void selectTabAtPosition(int position) {
        if (position > tabs.size() - 1 || position < 0) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has no items at that position.");
        }
        tabs.get(currentTabPosition).setAlpha(INACTIVE_ALPHA);
        tabs.get(currentTabPosition).setSelected(false);
        tabs.get(position).setAlpha(ACTIVE_ALPHA);
        tabs.get(position).setSelected(true);
        int previous = currentTabPosition;
        currentTabPosition = position;
        if (position != previous && onTabSelectListener != null) {
            onTabSelectListener.onTabSelected(tabs.get(position).getId());
        }
    }

    private void addTabs(int tabXmlResource) {
        XmlResourceParser parser = getResources().getXml(tabXmlResource);
        try {
            int event;
            while ((event = parser.next()) != XmlResourceParser.END_DOCUMENT) {
                if (event == XmlResourceParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the tabs of the BottomBar", e);
        } finally {
            parser.close();
        }
        if (!tabs.isEmpty()) {
            tabs.get(0).setAlpha(ACTIVE_ALPHA);
            tabs.get(0).setSelected(true);
        }
    }

    /**
     * Each tab here is a plain vertical layout of an icon over a title, and only the id, icon and
     * title attributes are read. The library's tabs also take per-tab colours from the XML, can
     * show badges, and the library adds a shifting mode and a reselect listener; this stub has
     * none of these.
     */
    private void addTab(XmlResourceParser parser) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setClickable(true);
        tab.setAlpha(INACTIVE_ALPHA);
        ImageView icon = new ImageView(getContext());
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            int resource = parser.getAttributeResourceValue(i, 0);
            if ("id".equals(name)) {
                tab.setId(resource);
            } else if ("icon".equals(name)) {
                icon.setImageResource(resource);
            } else if ("title".equals(name)) {
                title.setText(resource != 0 ? getResources().getString(resource) : parser.getAttributeValue(i));
            }
        }
        tab.addView(icon);
        tab.addView(title);
        final int position = tabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTabAtPosition(position);
            }
        });
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
}
