package io.github.CyroLio.GodItems.abilities;

import io.github.CyroLio.GodItems.Main;

/**
 * The Ancient axe has no ability of its own yet; it keeps the base class's empty hooks.
 */
public class AncientAxe extends Ability {

    /**
     * Passes the plugin to the base; nothing is overridden.
     */
    public AncientAxe(Main plugin) {
        super(plugin);
    }
}
