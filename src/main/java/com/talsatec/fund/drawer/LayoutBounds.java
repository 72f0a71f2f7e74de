/*
 * Holds the edges a view is laid out to after a drawer animation; top is always 0, and right is
 * the given width.
 */
package com.talsatec.fund.drawer;

// 布局首尾端范围
public final class LayoutBounds {
    
    public int left;
    public int right;
    public int top;
    public int bottom;

    public LayoutBounds(int defaultLeft, int mainWidth, int defaultBottom) {
        left = defaultLeft;
        top = 0;
        right = mainWidth;
        bottom = defaultBottom;
    }
}
