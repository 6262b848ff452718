/*
 * Raises a temporary dirt wall in front of a sneaking player who right-clicks. The replaced blocks
 * go to a BlockTracker, which restores them after the configured duration, and a cooldown starts.
 * The wall is a square centred one block ahead of the player, spreading sideways, up and down, and
 * it replaces only non-solid blocks.
 */
package io.github.CyroLio.GodItems.abilities.universal;

import io.github.CyroLio.GodItems.BlockTracker;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Utils.Pair;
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

public class UnmovableShield extends Ability{
    public UnmovableShield(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event) {
        // Checked before the event type, so any event routed here during a cooldown sends the
        // indicator and stops.
        if(isOnCooldown(player.getName())){
            setUpIndicator().sendIndicator(player, "" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Shield of the unmovable");
            return;
        }
        if(event instanceof PlayerInteractEvent){
            PlayerInteractEvent interactEvent = (PlayerInteractEvent) event;
            if(interactEvent.getAction() == Action.RIGHT_CLICK_AIR || interactEvent.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if(player.isSneaking()) {
                    // The horizontal unit direction of the player's yaw, so the wall stands upright
                    // one block ahead wherever the player looks up or down.
                    Vector dir = new Location(player.getWorld(), 0, 0, 0, player.getLocation().getYaw(), 0).getDirection();
                    BlockTracker tracker = new BlockTracker(plugin);
                    // With wall_blocks 5, integer division gives 2, so i (height) and j (sideways)
                    // run from -2 to 2 and the wall is 5 by 5. With 4 the wall is also 5 by 5,
                    // since an even value gives the next odd size.
                    for (int i = -plugin.getConfig().getInt("shield_of_the_unmovable.wall_blocks") / 2;
                         i <= plugin.getConfig().getInt("shield_of_the_unmovable.wall_blocks") / 2; i++) {
                        for (int j = -plugin.getConfig().getInt("shield_of_the_unmovable.wall_blocks") / 2;
                             j <= plugin.getConfig().getInt("shield_of_the_unmovable.wall_blocks") / 2; j++) {
                            Location start = player.getLocation().add(dir);
                            // dir turned a quarter turn in the horizontal plane, so stepping j
                            // along it moves sideways along the wall.
                            Vector perpAngle = new Vector(-dir.getZ(), 0, dir.getX());
                            // Vector.multiply changes perpAngle itself, and Location.add changes
                            // start itself, which is why both are rebuilt on every pass; start is
                            // then the block's point.
                            Block block = start.add(perpAngle.multiply(j)).add(0, i, 0).getBlock();
                            if(!block.getType().isSolid()) {
                                // The old type and block data are recorded before the block
                                // becomes dirt, so the tracker can put them back.
                                tracker.blocks.put(block, new Pair<>(block.getType(), block.getBlockData()));
                                block.setType(Material.DIRT);
                                player.getWorld().playEffect(start, Effect.WITHER_BREAK_BLOCK, 0);
                            }
                        }
                    }
                    // Scheduled once, after every block has been recorded. The cooldown is set
                    // only when a wall was attempted, that is, only when the player was sneaking.
                    tracker.restoreBlocks(plugin.getConfig().getInt("shield_of_the_unmovable.duration"));
                    cooldowns.put(player.getName(), System.currentTimeMillis() / 1000 + plugin.getConfig().getInt("shield_of_the_unmovable.cooldown"));
                }
            }
        }
    }
}
