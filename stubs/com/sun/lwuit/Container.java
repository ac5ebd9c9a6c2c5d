// Stand-in for the LWUIT toolkit's Container, written for MLearn from its callers.
package com.sun.lwuit;

import java.util.Vector;

public class Container extends Component {

    final Vector components = new Vector();

    public void addComponent(Component c) {
        c.parent = this;
        c.width = width;
        components.addElement(c);
    }
}
