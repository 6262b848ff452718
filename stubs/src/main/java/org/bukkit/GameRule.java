// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit;

public final class GameRule<T> {
    public static final GameRule<Boolean> SEND_COMMAND_FEEDBACK = new GameRule<>("sendCommandFeedback", Boolean.class, true);
    private final String name;
    private final Class<T> type;
    private final T defaultValue;

    private GameRule(String name, Class<T> type, T defaultValue) {
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public String getName() { return name; }

    public Class<T> getType() { return type; }

    /** The value a new world starts with. */
    public T getDefaultValue() { return defaultValue; }
}
