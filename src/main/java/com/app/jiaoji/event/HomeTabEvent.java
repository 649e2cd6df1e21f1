/*
 * Bus event that MainActivity posts with the position of the tab just selected.
 */
package com.app.jiaoji.event;

public class HomeTabEvent {
    public final int position;

    public HomeTabEvent(int position) {
        this.position = position;
    }
}
