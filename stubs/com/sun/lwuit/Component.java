// Stand-in for the LWUIT toolkit's Component, written for MLearn from its callers.
package com.sun.lwuit;

import com.sun.lwuit.plaf.Style;

public class Component {

    int width, height;
    boolean focus;
    Container parent;
    private final Style style = new Style();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Style getStyle() {
        return style;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public Container getParent() {
        return parent;
    }

    public void paint(Graphics g) {
    }

    public void repaint() {
        if (!Display.getInstance().canvas.painting) {
            Display.getInstance().canvas.repaint();
        }
    }

    public void keyPressed(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
    }

    /** The height this component asks for. */
    int preferredHeight() {
        return 0;
    }

    /** Paints this component at (x, y) in a box of w by h. */
    void paintAt(Graphics g, int x, int y, int w, int h) {
        width = w;
        height = h;
        g.g.translate(x, y);
        paint(g);
        g.g.translate(-x, -y);
    }
}
