// Stand-in for the LWUIT toolkit's Command, written for MLearn from its callers.
package com.sun.lwuit;

public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getCommandName() {
        return name;
    }
}
