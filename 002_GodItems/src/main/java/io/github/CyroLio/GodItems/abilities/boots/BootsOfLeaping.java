/*
 * Gives the wearer a leap triggered while sneaking, plus immunity to fall damage. activeAbility
 * reacts to upward moves made while sneaking from a non-air block. It either shows the cooldown
 * indicator or launches the player and records when the cooldown ends in the inherited cooldowns
 * map. passiveAbility cancels fall damage.
 */
package io.github.CyroLio.GodItems.abilities.boots;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class BootsOfLeaping extends Ability {
    public BootsOfLeaping(Main plugin) {
        super(plugin);
    }

        @Override
    public void activeAbility(Player player, Event event) {
            if(event instanceof PlayerMoveEvent playerMoveEvent){
                double jump_height=playerMoveEvent.getTo().getY() - playerMoveEvent.getFrom().getY();
                if(player.isSneaking() && playerMoveEvent.getFrom().getY() < playerMoveEvent.getTo().getY() && !isPlayerOnAir(player) && jump_height>0.4){
                    if(isOnCooldown(player.getName())){
                        setUpIndicator().sendIndicator(player, "" + ChatColor.GREEN+ChatColor.BOLD + "Boots of leaping");
                        return;
                    }

                    // Scales the look direction by the jump value, then sets Y to that same value:
                    // jump 1.5 while looking level along x gives a velocity of (1.5, 1.5, 0).
                    player.setVelocity(player.getLocation().getDirection().multiply(plugin.getConfig().getDouble("boots_of_leaping.jump")).setY(plugin.getConfig().getDouble("boots_of_leaping.jump")));
                    // Stores the end time in seconds since the epoch, keyed by player name: a
                    // current time of 1000 s plus a cooldown of 10 gives 1010.
                    cooldowns.put(player.getName(),System.currentTimeMillis()/1000 + plugin.getConfig().getInt("boots_of_leaping.cooldown"));
               }
            }
    }
    @Override
    public void passiveAbility(Player player, Event event) {
        if(event instanceof EntityDamageEvent entityDamageEvent){
            if(entityDamageEvent.getCause()== EntityDamageEvent.DamageCause.FALL)entityDamageEvent.setCancelled(true);
        }
    }

    private boolean isPlayerOnAir(Player player) {
        // Checks the block one below the player's location; only Material.AIR counts as air here.
        return player.getLocation().subtract(0,1.0,0).getBlock().getType() == Material.AIR;
    }
}
