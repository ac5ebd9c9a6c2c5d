// Stand-in for the LWUIT toolkit's Style, written for MLearn from its callers.
package com.sun.lwuit.plaf;

public class Style {

    private int bgTransparency;

    public void setBgTransparency(int bgTransparency) {
        // Unlike LWUIT, this stub stores values outside 0-255 without throwing.
        this.bgTransparency = bgTransparency;
    }

    public int getBgTransparency() {
        return bgTransparency;
    }
}
