// Stand-in for the LWUIT toolkit's Label, written for MLearn from its callers.
package com.sun.lwuit;

/**
 * Draws its text after an optional icon, highlighted when its style is not transparent, and can
 * scroll it on a ticker thread.
 */
public class Label extends Component {

    private String text;
    private Image icon;
    private boolean ticking;
    private int tickerOffset;

    public Label() {
        this("");
    }

    public Label(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setIcon(Image icon) {
        this.icon = icon;
    }

    /** Scrolls the text from right to left every delay ms while the label's form is shown. */
    public void startTicker(final long delay, final boolean rightToLeft) {
        // rightToLeft is ignored here, while LWUIT's Label scrolls the other way when it is false.
        ticking = true;
        tickerOffset = width;
        new Thread() {
            public void run() {
                while (parent != null && Display.getInstance().getCurrent() == parent) {
                    tickerOffset = (tickerOffset + 2) % (textWidth() + width);
                    repaint();
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                    }
                }
                tickerOffset = 0;
                ticking = false;
            }
        }.start();
    }

    public boolean shouldTickerStart() {
        return !ticking && textWidth() > width - iconWidth();
    }

    private int textWidth() {
        return Font.getDefaultFont().font.stringWidth(text);
    }

    private int iconWidth() {
        return icon == null ? 0 : icon.image.getWidth() + 2;
    }

    int preferredHeight() {
        int h = Font.getDefaultFont().font.getHeight();
        return Math.max(h, icon == null ? 0 : icon.image.getHeight()) + 4;
    }

    public void paint(Graphics g) {
        javax.microedition.lcdui.Graphics lg = g.g;
        if (getStyle().getBgTransparency() > 0) {
            lg.setColor(0xBBCCEE);
            lg.fillRect(0, 0, width, height);
        }
        int x = 2;
        if (icon != null) {
            lg.drawImage(icon.image, x, (height - icon.image.getHeight()) / 2, 0);
            x += iconWidth();
        }
        if (ticking) {
            x += width - tickerOffset;
        }
        lg.setFont(Font.getDefaultFont().font);
        lg.setColor(focus ? 0x000099 : 0x000000);
        lg.drawString(text, x, 2, 0);
    }
}
