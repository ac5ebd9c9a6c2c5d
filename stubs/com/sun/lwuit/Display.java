// Stand-in for the LWUIT toolkit's Display, written for MLearn from its callers.
package com.sun.lwuit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public class Display {

    public static final int GAME_UP = Canvas.UP;
    public static final int GAME_DOWN = Canvas.DOWN;
    public static final int GAME_LEFT = Canvas.LEFT;
    public static final int GAME_RIGHT = Canvas.RIGHT;
    public static final int GAME_FIRE = Canvas.FIRE;

    private static Display instance;
    final Screen canvas = new Screen();
    private Form current;

    public static void init(Object midlet) {
        instance = new Display();
        javax.microedition.lcdui.Display.getDisplay((MIDlet) midlet).setCurrent(instance.canvas);
    }

    public static Display getInstance() {
        return instance;
    }

    public Form getCurrent() {
        return current;
    }

    public int getGameAction(int keyCode) {
        return canvas.getGameAction(keyCode);
    }

    void setCurrent(Form form) {
        current = form;
        canvas.repaint();
    }

    /** Paints the current form; the soft keys (-6 left, -7 right) fire its commands. */
    class Screen extends Canvas {

        /** Set while a form paints, so that the labels it sets up ask for no new paint. */
        boolean painting;

        Screen() {
            setFullScreenMode(true);
        }

        protected void paint(javax.microedition.lcdui.Graphics g) {
            painting = true;
            if (current != null) {
                current.paint(new Graphics(g));
            }
            painting = false;
        }

        protected void keyPressed(int keyCode) {
            if (current == null) {
                return;
            }
            // Soft keys are fixed at -6 and -7 in this stub; LWUIT works out soft key codes per
            // device.
            if (keyCode == -6 || keyCode == -7) {
                current.softKey(keyCode == -6 ? 0 : 1);
            } else {
                current.keyPressed(keyCode);
            }
            repaint();
        }

        protected void keyRepeated(int keyCode) {
            if (current != null) {
                current.keyRepeated(keyCode);
            }
        }
    }
}
