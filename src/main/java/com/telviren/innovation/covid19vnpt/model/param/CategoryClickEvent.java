package com.telviren.innovation.covid19vnpt.model.param;

/**
 * EventBus event posted after the profile changed; update tells the QR screens to redraw the
 * user's details.
 */
public class CategoryClickEvent {
    public boolean update;

    public CategoryClickEvent(boolean update) {
        this.update = update;
    }

    public boolean isUpdate() {
        return update;
    }
}
