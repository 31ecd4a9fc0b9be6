package com.galvolin.event;

/**
 * A city page scrolled: isScroll says it is past its top part, which stops the city pager from
 * swiping.
 */
public class ScrollEvent {

    private final boolean scroll;
    private int height;
    private int scrollY;

    public ScrollEvent(boolean scroll) {
        this.scroll = scroll;
    }

    public boolean isScroll() {
        return scroll;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }
}
