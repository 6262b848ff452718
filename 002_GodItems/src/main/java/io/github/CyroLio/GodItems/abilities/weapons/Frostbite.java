/*
 * On a hit, sets the damaged entity's freeze ticks unless the event was cancelled or the target is
 * in the attacker's party, then starts the cooldown.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.ChatColor;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Frostbite extends Ability {
    public Frostbite(Main plugin) {
        super(plugin);
    }
    @Override
    public void activeAbility(Player player, Event event) {
        super.activeAbility(player, event);

        // This check runs before the event type is tested, so any event passed in while cooling
        // down sends the indicator.
        if(isOnCooldown(player.getName())){
            setUpIndicator().sendIndicator(player,""+ChatColor.BLUE+ChatColor.BOLD+"Frostbite");
            return;
        }
        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent)event;
            if(damageEvent.getEntity() instanceof LivingEntity){
                if(!damageEvent.isCancelled()){

                    LivingEntity entity = (LivingEntity) damageEvent.getEntity();
                    if(entity instanceof Player){
                        Player damaged = (Player) entity;
                        // Returning here also skips the cooldown, so hitting a party member costs
                        // nothing.
                        if(Party.checkParty(player.getName(),damaged.getName()))
                            return;
                        // Example: freeze_duration 3 gives 140 + 3 × 20 = 200 ticks; mobs take the
                        // same path below.
                        damaged.setFreezeTicks(140+(plugin.getConfig().getInt("frostbite.freeze_duration")*20));
                    }
                    else{
                        entity.setFreezeTicks(140+(plugin.getConfig().getInt("frostbite.freeze_duration")*20));
                    }

                    cooldowns.put(player.getName(),(System.currentTimeMillis()/1000) + plugin.getConfig().getInt("frostbite.cooldown"));
                }
            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        super.passiveAbility(player, event);
    }
}
