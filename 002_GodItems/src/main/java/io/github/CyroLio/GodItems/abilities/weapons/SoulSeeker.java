/*
 * In the active hook, checks damage-by-entity events for a living target and an uncancelled event,
 * and changes nothing when both hold. The passive hook defers to the base Ability.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.abilities.Ability;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class SoulSeeker extends Ability {
    public SoulSeeker(Main plugin) {
        super(plugin);
    }

    @Override
    public void activeAbility(Player player, Event event) {
        // Unlike the other weapons, this active hook does not call the base Ability method first.
        if(event instanceof EntityDamageByEntityEvent){
            EntityDamageByEntityEvent damageEvent = (EntityDamageByEntityEvent)event;
            if(damageEvent.getEntity() instanceof LivingEntity && !damageEvent.isCancelled()) {

            }
        }
    }

    @Override
    public void passiveAbility(Player player, Event event) {
        super.passiveAbility(player, event);
    }
}
