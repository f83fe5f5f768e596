// Stand-in for BottomBar's OnTabSelectListener (the library is not served for the support
// library): told the id of each newly selected tab.
package com.roughike.bottombar;

public interface OnTabSelectListener {

    void onTabSelected(int tabId);
}
