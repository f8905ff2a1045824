// Stand-in for Cicerone 5's Command (not served): the app's navigator sees the served Cicerone 7
// commands under this name.
package ru.terrakok.cicerone.commands;

public final class Command {
    private final com.github.terrakok.cicerone.Command command;

    public Command(com.github.terrakok.cicerone.Command command) {
        this.command = command;
    }

    public com.github.terrakok.cicerone.Command getCommand() {
        return command;
    }
}
