import com.sun.lwuit.Component;
import com.sun.lwuit.Image;
import com.sun.lwuit.Label;
import com.sun.lwuit.List;
import com.sun.lwuit.list.ListCellRenderer;

import java.util.Vector;

/**
 * Renderer that marks the rows whose indexes appear in freeSets as free and all other rows as paid.
 */
public class MyRendererQset extends Label implements ListCellRenderer {

    private Image freeImage;
    private Image paidImage;
    boolean flag = false;
    Vector freeSets;

    MyRendererQset(Vector freeSets) {
        super();
        this.freeSets = freeSets;
        try {
            freeImage = Image.createImage("/images/Free_LG.png");
            paidImage = Image.createImage("/images/Paid_LG.png");
        } catch (Exception e) {
        }
    }

    /**
     * @inheritDoc
     */
    public Component getListCellRendererComponent(List list, Object value, int index, boolean isSelected) {
        setText(value.toString());

        // freeSets must hold Integer objects. A row is paid unless its index is in freeSets.
        setIcon(paidImage);
        getStyle().setBgTransparency(0);
        for (int k = 0; k < freeSets.size(); k++) {
            int freeIndex = ((Integer) freeSets.elementAt(k)).intValue();
            if (index == freeIndex) {
                setIcon(freeImage);
                getStyle().setBgTransparency(100);
                break;
            } else {
                setIcon(paidImage);
                getStyle().setBgTransparency(0);
            }
        }
        return this;
    }

    /**
     * @inheritDoc
     */
    public Component getListFocusComponent(List list) {
        // Index 0 is used for the focus component, so it takes row 0's free or paid icon.
        return getListCellRendererComponent(list, "", 0, true);
    }
}
