// Stand-in for the LWUIT toolkit's ActionListener, written for MLearn from its callers.
package com.sun.lwuit.events;

public interface ActionListener {

    void actionPerformed(ActionEvent evt);
}
