// Stand-in for the LWUIT toolkit's Graphics, written for MLearn from its callers.
package com.sun.lwuit;

public class Graphics {

    final javax.microedition.lcdui.Graphics g;

    Graphics(javax.microedition.lcdui.Graphics g) {
        this.g = g;
    }

    public Font getFont() {
        return new Font(g.getFont());
    }

    public void setFont(Font font) {
        g.setFont(font.font);
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    /** Draws str with its top-left corner at (x, y). */
    public void drawString(String str, int x, int y) {
        g.drawString(str, x, y, 0);
    }
}
