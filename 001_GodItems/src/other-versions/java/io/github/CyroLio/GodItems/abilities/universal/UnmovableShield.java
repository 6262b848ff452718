/*
 * Sneaking with a right-click raises a temporary dirt wall in a square grid one block ahead of the
 * player. Each non-solid block in the grid is saved in a BlockTracker with its old type, replaced
 * by dirt, and handed to the tracker to restore after a configured duration. The player's cooldown
 * is then set to the current second plus a configured number of seconds. While that cooldown
 * lasts, every call only sends the version-specific indicator.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.BlockTracker;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

public class UnmovableShield extends Ability {
    public UnmovableShield(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player p, Event event) {
        // The cooldown check runs before the event type check, so any event routed here during a
        // cooldown sends the indicator.
        if (isOnCooldown(p.getName())) {
            setUpIndicator().sendIndicator(p, ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Shield of the unmovable");
            return;
        }

        if (event instanceof PlayerInteractEvent) {
            PlayerInteractEvent intevent = (PlayerInteractEvent) event;
            if ((intevent.getAction() == Action.RIGHT_CLICK_AIR || intevent.getAction() == Action.RIGHT_CLICK_BLOCK) && p.isSneaking()) {
                // The horizontal unit direction of the player's yaw keeps the wall vertical and one
                // block ahead, wherever the player looks up or down.
                Vector dir = new Location(p.getWorld(), 0, 0, 0, p.getLocation().getYaw(), 0).getDirection();
                BlockTracker tracker = new BlockTracker(plugin);
                // Build a square wall one block in front of the player, perpendicular to the horizontal view direction
                for (int i = -plugin.getConfig().getInt("shield_of_the_unmovable.wall_blocks") / 2; i <= plugin.getConfig().getInt("shield_of_the_unmovable.wall_blocks") / 2; i++) {
                    for (int j = -plugin.getConfig().getInt("shield_of_the_unmovable.wall_blocks") / 2; j <= plugin.getConfig().getInt("shield_of_the_unmovable.wall_blocks") / 2; j++) {
                        // start is rebuilt on each pass because Location.add and Vector.multiply
                        // change their object in place, and reusing them would pile up offsets.
                        Location start = p.getLocation().add(dir);
                        // (-z, 0, x) is the view direction turned 90 degrees about the vertical,
                        // so j steps sideways while i steps upward.
                        Vector perpAngle = new Vector(-dir.getZ(), 0, dir.getX());

                        Block block = start.add(perpAngle.multiply(j)).add(0.0D, i, 0.0D).getBlock();
                        // Solid blocks are left in place and not tracked, so the restore only
                        // touches blocks this loop changed.
                        if (!block.getType().isSolid()) {
                            tracker.blocks.put(block, block.getType());
                            block.setType(Material.DIRT);
                            p.getWorld().playEffect(start, Effect.WITHER_BREAK_BLOCK, 0);
                        }
                    }
                }
                tracker.restoreBlocks(plugin.getConfig().getInt("shield_of_the_unmovable.duration"));


                // For example, now = 1000 s and cooldown 30 stores 1030, and isOnCooldown stays
                // true through second 1029; this is set on every sneaking right-click, even if no
                // block was replaced.
                cooldowns.put(p.getName(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("shield_of_the_unmovable.cooldown"));
            }
        }
    }
}
