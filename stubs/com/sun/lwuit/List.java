// Stand-in for the LWUIT toolkit's List, written for MLearn from its callers.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.list.ListCellRenderer;

import java.util.Vector;

/**
 * Keeps string items and a selected index, moves the index with the up and down game keys,
 * notifies listeners on fire, and paints rows through a renderer or a plain highlighted Label.
 */
public class List extends Component {

    private final Vector items = new Vector();
    private final Vector listeners = new Vector();
    private final Label plain = new Label();
    private ListCellRenderer renderer;
    private int selected;

    public List() {
    }

    public List(String[] items) {
        for (int i = 0; i < items.length; i++) {
            this.items.addElement(items[i]);
        }
    }

    public void keyPressed(int keyCode) {
        int action = Display.getInstance().getGameAction(keyCode);
        if (action == Display.GAME_UP && selected > 0) {
            selected--;
        } else if (action == Display.GAME_DOWN && selected < size() - 1) {
            selected++;
        } else if (action == Display.GAME_FIRE) {
            for (int i = 0; i < listeners.size(); i++) {
                ((ActionListener) listeners.elementAt(i)).actionPerformed(new ActionEvent(this));
            }
        }
        repaint();
    }

    public int getSelectedIndex() {
        return selected;
    }

    public void setSelectedIndex(int index) {
        selected = index;
    }

    public int size() {
        return items.size();
    }

    public void setListCellRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
    }

    public void addActionListener(ActionListener l) {
        listeners.addElement(l);
    }

    private Component cell(int i) {
        if (renderer != null) {
            return renderer.getListCellRendererComponent(this, items.elementAt(i), i, i == selected);
        }
        plain.setText(items.elementAt(i).toString());
        plain.getStyle().setBgTransparency(i == selected ? 100 : 0);
        return plain;
    }

    private int rowHeight() {
        return size() == 0 ? 1 : cell(0).preferredHeight();
    }

    int preferredHeight() {
        return size() * rowHeight();
    }

    /** Paints the rows from the one that keeps the selection in view, the focus behind it. */
    public void paint(Graphics g) {
        int h = rowHeight(), w = width, first = Math.max(0, selected - height / h + 1);
        for (int i = first; i < size() && (i - first + 1) * h <= height; i++) {
            int y = (i - first) * h;
            if (i == selected && renderer != null) {
                renderer.getListFocusComponent(this).paintAt(g, 0, y, w, h);
            }
            cell(i).paintAt(g, 0, y, w, h);
            if (i == selected) {
                g.g.setColor(0x000099);
                g.g.drawRect(0, y, w - 1, h - 1);
            }
        }
    }
}
