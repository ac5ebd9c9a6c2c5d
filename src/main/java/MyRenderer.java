/*
 * Draws every list row with this one label, showing the value's text with an icon and a background
 * that is partly opaque only on the selected row.
 */
import com.sun.lwuit.Component;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.list.ListCellRenderer;

public class MyRenderer extends Label implements ListCellRenderer {

    private Image unselectedIcon;
    private Image selectedIcon;

    MyRenderer() {
        super();
        // A failed image load is swallowed and leaves the icon fields null.
        try {
            unselectedIcon = Image.createImage("/images/sonyradiobuttonsimple.png");
            selectedIcon = Image.createImage("/images/sonyradiobuttonsimple.png");

        } catch (Exception e) {
        }
    }

    /**
     * @inheritDoc
     */
    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        setText(value.toString());
        setFocus(isSelected);

        if (isSelected) {
            setIcon(selectedIcon);
            getStyle().setBgTransparency(100);
        } else {
            setIcon(unselectedIcon);
            getStyle().setBgTransparency(0);
        }

        // The same label is returned for each row, so each call overwrites the previous row's
        // text, icon and style.
        return this;
    }

    /**
     * @inheritDoc
     */
    public Component getListFocusComponent(List list) {
        // The focus component has no text and uses the selected row's background.
        setText("");
        setFocus(true);
        getStyle().setBgTransparency(100);
        return this;
    }
}
