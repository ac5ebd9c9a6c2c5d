// Stand-in for the LWUIT toolkit's ActionEvent, written for MLearn from its callers.
package com.sun.lwuit.events;

public class ActionEvent {

    private final Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
