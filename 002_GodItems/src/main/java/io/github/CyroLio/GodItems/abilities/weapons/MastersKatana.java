/*
 * Gives a sneaking right-click a short horizontal dash that damages what the player passes
 * through. Activation records a one-second duration and an empty hit set for the player. Each
 * later move event damages entities within one block, each one once per dash. Once the duration
 * has passed, the next move event clears both entries.
 */
package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class MastersKatana extends Ability {

	/**
	 * Keyed by player name, the entities already hit in the current dash, so a target met over
	 * several move events is damaged only once.
	 */
	private HashMap<String,HashSet<LivingEntity>> entities = new HashMap<>();

	public MastersKatana(Main plugin) {
		super(plugin);
	}

	@Override
	public void activeAbility(Player player, Event event) {
		super.activeAbility(player, event);
		if(event instanceof PlayerInteractEvent){
			PlayerInteractEvent playerInteractEvent = (PlayerInteractEvent) event;
			if(player.isSneaking() && (playerInteractEvent.getAction().equals(Action.RIGHT_CLICK_AIR) || playerInteractEvent.getAction().equals(Action.RIGHT_CLICK_BLOCK))){
				if(isOnCooldown(player.getName())) {
					setUpIndicator().sendIndicator(player, ChatColor.GOLD+""+ChatColor.BOLD+"Master's katana");
					return;
				}

				durations.put(player.getName(),System.currentTimeMillis()/1000+1);
				entities.put(player.getName(),new HashSet<>());
				// The look direction is doubled and y is zeroed. Looking 45 degrees up therefore
				// still gives a level dash, but at a horizontal speed of about 1.41 instead of 2.
				player.setVelocity(player.getLocation().getDirection().multiply(2).setY(0));
				PlayParticles.spawnTrail(player, Particle.CRIT, 20, 0.0, 1,plugin);
				cooldowns.put(player.getName(),System.currentTimeMillis()/1000+plugin.getConfig().getInt("masters_katana.cooldown"));
			}
		}
	}

	@Override
	public void passiveAbility(Player player, Event event) {
		super.passiveAbility(player, event);
		// The containsKey check lets only players with a dash entry through, so entities.get below
		// always finds a set.
		if(event instanceof PlayerMoveEvent && durations.containsKey(player.getName())){
			if(onDuration(player.getName())){
				for(Entity e : player.getWorld().getNearbyEntities(player.getLocation(),1,1,1)){
					if (e instanceof Player) {
						Player p = (Player) e;
						if (!p.getName().equals(player.getName()) && !this.entities.get(player.getName()).contains(p) && !Party.checkParty(player.getName(),p.getName())) {
							// Players are damaged with the dasher as the source, while mobs in the
							// other branch are damaged with none. The name check keeps the dasher,
							// who is also inside the search box, from hitting himself.
							p.damage(plugin.getConfig().getDouble("masters_katana.damage_to_players"),player);
							entities.get(player.getName()).add(p);
						}
					}else if(e instanceof LivingEntity){
						LivingEntity livingEntity = (LivingEntity)e;
						if(!this.entities.get(player.getName()).contains(livingEntity)){
							livingEntity.damage(plugin.getConfig().getDouble("masters_katana.damage_to_mobs"));
							this.entities.get(player.getName()).add(livingEntity);
						}
					}
				}
			}else{
				this.durations.remove(player.getName());
				this.entities.remove(player.getName());
			}
		}
	}
}
