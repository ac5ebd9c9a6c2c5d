// Stand-in for the LWUIT toolkit's Button, written for MLearn from its callers.
package com.sun.lwuit;

/**
 * Unlike LWUIT's Button, this stub takes no listeners and fires nothing.
 */
public class Button extends Label {
}
