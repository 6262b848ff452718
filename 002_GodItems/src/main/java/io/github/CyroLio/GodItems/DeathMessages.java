package io.github.CyroLio.GodItems;

import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Death messages name the killer by its custom name, which for a boss carries the "(hp/max)"
 * suffix that BossBar writes. The suffix is cut from the message.
 */
public class DeathMessages {
    public static void fixMessage(PlayerDeathEvent event) {
        String message = event.getDeathMessage();
        if (message != null) {
            // "Player was slain by Ignus (120/300)" becomes "Player was slain by Ignus ", keeping
            // the space before the bracket. Only a digit pair inside parentheses matches.
            event.setDeathMessage(message.replaceAll("\\(\\d+/\\d+\\)", ""));
        }
    }
}
