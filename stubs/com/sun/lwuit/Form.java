// Stand-in for the LWUIT toolkit's Form, written for MLearn from its callers.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;

/**
 * Paints a title bar, then its components stacked at their preferred heights and cut off at the
 * soft bar, then two soft buttons that fire its commands.
 */
public class Form extends Container {

    private final Label title;
    private final Container softBar = new Container();
    private final Command[] commands = new Command[2];
    private ActionListener listener;

    public Form(String title) {
        width = Display.getInstance().canvas.getWidth();
        height = Display.getInstance().canvas.getHeight();
        this.title = new Label(title);
        this.title.height = this.title.preferredHeight();
        softBar.height = this.title.height;
        softBar.addComponent(new Button());
        softBar.addComponent(new Button());
    }

    public void show() {
        Display.getInstance().setCurrent(this);
    }

    public void addCommand(Command cmd) {
        // This stub holds only two commands, and a third replaces the second. LWUIT puts extra
        // commands into a menu instead.
        int i = commands[0] == null ? 0 : 1;
        commands[i] = cmd;
        getSoftButton(i).setText(cmd.getCommandName());
    }

    public void setCommandListener(ActionListener listener) {
        this.listener = listener;
    }

    public Label getTitleComponent() {
        return title;
    }

    public Button getSoftButton(int i) {
        return (Button) softBar.components.elementAt(i);
    }

    /** Soft key i (0 left, 1 right) fires that command. */
    void softKey(int i) {
        if (commands[i] != null && listener != null) {
            listener.actionPerformed(new ActionEvent(commands[i]));
        }
    }

    public void paint(Graphics g) {
        g.g.setColor(0xFFFFFF);
        g.g.fillRect(0, 0, width, height);
        g.g.setColor(0xDDDDDD);
        g.g.fillRect(0, 0, width, title.height);
        title.paintAt(g, 0, 0, width, title.height);
        int y = title.height, bottom = height - softBar.height;
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.elementAt(i);
            int h = Math.min(c.preferredHeight(), bottom - y);
            c.paintAt(g, 0, y, width, h);
            y += h;
        }
        g.g.setColor(0xDDDDDD);
        g.g.fillRect(0, bottom, width, softBar.height);
        getSoftButton(0).paintAt(g, 0, bottom, width / 2, softBar.height);
        getSoftButton(1).paintAt(g, width / 2, bottom, width / 2, softBar.height);
    }

    /** Keys go to the form's list. */
    public void keyPressed(int keyCode) {
        for (int i = 0; i < components.size(); i++) {
            if (components.elementAt(i) instanceof List) {
                ((List) components.elementAt(i)).keyPressed(keyCode);
                return;
            }
        }
    }
}
