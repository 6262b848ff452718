package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

/**
 * Teleports the player behind a Player or Monster that is near their line of sight.
 */
public class DragonFang extends Ability {

	public DragonFang(Main plugin) {
		super(plugin);
	}
	
	
	/**
	 * Active Ability : Teleports player behind a target in a range
	 * Passive Ability : No passive ability
	 * */
	
	public LivingEntity Target(Player player) {
		
		//We Will try to find the most viewed entity in a certain raius around the player
		HashSet<LivingEntity> entitiesInRadius = new HashSet<LivingEntity>();
		// Returns the Player or Monster within dragon_fang.targetRadius that lies closest to the
		// player's line of view. Returns null if none is within 45 degrees of it.
		LivingEntity finalTarget = null;
	
		// The offset vector points from the entity back to the player, so a target straight ahead
		// gives about 3.14 rad. Anything at or below 2.3562 (pi minus 0.785) is ignored.
		float finalTargetAngle = 2.3562F; //because 0.785 radians (45 degrees) is the minimum we will set the initial value to be 135 degrees (2.3562 radians)
		
		Vector dir = player.getLocation().getDirection(); // Storing the direction the player is looking at
		Location origin = player.getLocation(); // Storing player's location
	
		//Storing all entites in a certain radius of the player
		for(LivingEntity i : player.getWorld().getLivingEntities()) // going through all entities in world
		{
			Vector distance = new Vector(origin.getX() - i.getLocation().getX(), origin.getY() - i.getLocation().getY(),origin.getZ() - i.getLocation().getZ());
				// This is a full 3D distance, so height differences count toward the radius.
				if(distance.length() <= this.plugin.getConfig().getDouble("dragon_fang.targetRadius"))
					if(((i instanceof Player || i instanceof Monster)))
						entitiesInRadius.add(i);
		}
		
		// removing player
		entitiesInRadius.remove(player);
		
		
		// The player is removed from the set above because its own offset is zero.
		if(entitiesInRadius.size() != 0)
		{
			for(LivingEntity i : entitiesInRadius)
			{
				Vector distance = new Vector(origin.getX() - i.getLocation().getX(), origin.getY() - i.getLocation().getY(),origin.getZ() - i.getLocation().getZ());
				float angle = dir.angle(distance);
				if(angle > finalTargetAngle)
				{
					finalTarget = i;
					finalTargetAngle = angle;
				}
			}
		}
		return finalTarget;
	}
	
	@Override
	public void activeAbility(Player player, Event event) {

		
		if(event instanceof PlayerInteractEvent)
		{
			PlayerInteractEvent interactEvent = (PlayerInteractEvent)event;
			
			// The cooldown is checked on any interaction, before the sneak and left-click test.
			if(isOnCooldown(player.getName()))
			{
				setUpIndicator().sendIndicator(player,"" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dragon Fang");
				return;
			}
			if(player.isSneaking() && (interactEvent.getAction() == Action.LEFT_CLICK_AIR || interactEvent.getAction() == Action.LEFT_CLICK_BLOCK)) // Checking player has interacted with an item while sneaking with the left mouse button
			{
				LivingEntity target = Target(player);
				
				
				// instanceof is false for null, so a missing target falls through to the null
				// check.
				if(target instanceof Player)
				{
					Player damaged = (Player)target;
					if(Party.checkParty(player.getName(), damaged.getName())) // Cannot teleport behind and attack a target on the same party
					{
						return;
					}
				}
				if(target != null)
				{
					Vector dir = target.getLocation().getDirection(); // storing the direction the entity  is looking at
					dir.normalize(); // The value should always be a vector of magnitude 1
					Location origin = target.getLocation(); // storing the entities location
					// dir.multiply changes dir itself, so the z term also uses the doubled vector.
					// This puts the goal 2 blocks behind the target. Because dir includes pitch, a
					// target looking up or down gives a shorter horizontal offset.
					Location goal = new Location(target.getWorld(), origin.getX() - dir.multiply(2).getX(),origin.getY(),origin.getZ() - dir.getZ());
					//Breathable are materials the player is able to move into, so as to not suffocate
					HashSet<Material> Breathable = new HashSet<Material>();
					Breathable.add(Material.AIR);Breathable.add(Material.GRASS);Breathable.add(Material.TALL_GRASS);
					// add changes goal itself, so the tested block and the teleport point are both
					// one block above the target's foot level. Only that one block is tested.
					if(Breathable.contains(goal.add(0,1,0).getBlock().getType()))
					{
						// This points from the goal to the target, so after teleporting the player
						// faces the target.
						Vector dir2 = new Vector(origin.getX() - goal.getX(),origin.getY() - goal.getY(),origin.getZ() - goal.getZ());
						dir2.normalize(); // The value should always be a vector of magnitude 1
						goal.setDirection(dir2); // Setting the direction the player will try to face
						
						PlayParticles.spawnCloud(player, Color.PURPLE, 20, 0.5, 1, plugin); // Starting to do Visual Information on the Location the player used to be
						
						player.teleport(goal); // Teleporting the player to a new coordinates

						// The cooldown starts only on a successful teleport. Having no target or a
						// blocked goal costs nothing.
						cooldowns.put(player.getName(), System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("dragon_fang.cooldown"));  // Setting the user's cooldown on the ability
					}
								
					
				}
			}
		}
	}

	/**
	 * DragonFang has no passive ability.
	 */
	@Override
	public void passiveAbility(Player player, Event event) {
		
	}

}
