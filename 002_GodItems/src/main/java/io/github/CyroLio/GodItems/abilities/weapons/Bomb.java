package io.github.CyroLio.GodItems.abilities.weapons;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.Particles.PlayParticles;
import io.github.CyroLio.GodItems.abilities.Ability;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Placed locations are kept per player, so detonating sets off only that player's bombs. The
 * current load is read back from the held item's lore.
 */
public class Bomb extends Ability {

	public Bomb(Main plugin) {
		super(plugin);
	}

	/**
	 * Active Ability : Can place explosives which either explode when the player detonates them or stand in their place
	 * Passive Ability : No passive ability
	 */

	private HashMap<String, HashSet<Location>> placedBombs = new HashMap<>(); // The placed bombs of each player
	private HashSet<Location> bombs = new HashSet<Location>(); // A set that has information about the placed bombs of the player using the bomb
	/**
	 * This mirrors the count written in the item's lore. The lore is the value that is read back.
	 */
	private Integer Load = 0; // The stored bombs in the player's inventory
	/**
	 * Field initializers run after the super constructor has set plugin, so the config is
	 * available here. The value is read once, and a later config change does not update it.
	 */
	private Integer maxLoad = this.plugin.getConfig().getInt("bomb.max_explosives"); // The maximum amount of explosives one can carry at once
	
	// Displays a message on the player's screen indicating their bomb load
	public void ShowLoad(Player player)
	{
		String output = "" + ChatColor.GOLD + ChatColor.BOLD + "Bomb" + ChatColor.RESET + " Explosives: " + Integer.toString(Load);
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(output));
	}

	// Returns the Load the player has available at the moment
	public Integer getLoad(ItemStack item) {
		// Lore line 1 has the form "label load/max", and the load digit is the third character
		// from the end. For example, "Explosives 3/5" gives '3'. This requires the load and the
		// maximum to be single digits.
		String lore = item.getItemMeta().getLore().get(1);
		Integer load = Character.getNumericValue(lore.charAt(lore.length()-3));
		Load = load;
		return load;
	}

	// Sets the Load the player has available at the moment
	public void setLoad(ItemStack item,int load) {
		// getItemMeta returns a copy, so the edited lore only takes effect after setItemMeta
		// below.
		List<String> allLore = item.getItemMeta().getLore();
		String lore = item.getItemMeta().getLore().get(1);

		// Only the first word of the line is kept and then rebuilt, so the label must not contain
		// a space.
		lore = lore.split(" ")[0];

		lore = lore + " " + Integer.toString(load) + "/" + Integer.toString(maxLoad);

		allLore.set(1,lore);

		ItemMeta meta = item.getItemMeta();

		meta.setLore(allLore);

		item.setItemMeta(meta);

		Load = load;
	}
	
	// Increases the Load the player has available at the moment by one
	public void increaseLoad(ItemStack item) {
		Integer load = getLoad(item);
		setLoad(item,load+1);
	}
	
	// Decreases the Load the player has available at the moment by one
	public void decreaseLoad(ItemStack item) {
		Integer load = getLoad(item);
		setLoad(item,load-1);
	}
	
	//Explodes the stored explosives
	public void explode()
	{
		for(Location i : bombs)
		{
			i.getWorld().createExplosion(i,(float)this.plugin.getConfig().getDouble("bomb.explosive_strength"), false, false);
		}
		// Clearing the set makes each placed bomb go off once only.
		bombs.clear();
	}
	
	// Shows where the bombs have been placed
	public void showBombs(Player player)
	{
		if(!(bombs.isEmpty()))
		{	
			for(Location i : bombs)
			{
				PlayParticles.spawnCloud(i, Color.RED, 50, 0.1, 3, this.plugin);
			}
		}
	}
	
	@Override 
	public void activeAbility(Player player, Event event)
	{
		super.activeAbility(player,event);
		bombs = placedBombs.computeIfAbsent(player.getName(), name -> new HashSet<>());
		
		if(event instanceof PlayerInteractEvent)
		{
			// The weapon cooldown blocks every interaction, including loading and showing.
			if(isOnCooldown(player.getName()))
			{
				setUpIndicator().sendIndicator(player,"" + ChatColor.GOLD + ChatColor.BOLD + "Bomb");
				return;
			}
			PlayerInteractEvent interactEvent = (PlayerInteractEvent)event;
			ItemStack mainhand = player.getInventory().getItemInMainHand();
			ItemStack offhand = player.getInventory().getItemInOffHand();
			ItemStack item = null;
			// A bomb in the main hand is preferred. The offhand is only checked when the main
			// hand holds no bomb.
			if(mainhand.hasItemMeta() && mainhand.getItemMeta().getDisplayName().equals("" + ChatColor.GOLD + ChatColor.BOLD + "Bomb"))
			{
				if(mainhand instanceof ItemStack)
					item = mainhand;
			}
			else if(offhand.hasItemMeta() && offhand.getItemMeta().getDisplayName().equals("" + ChatColor.GOLD + ChatColor.BOLD + "Bomb"))
			{
				item = offhand;
			}
			else
				return;
			Load = getLoad(item);
			if(interactEvent.getAction() == Action.RIGHT_CLICK_AIR || interactEvent.getAction() == Action.RIGHT_CLICK_BLOCK)
			{
				if(player.isSneaking())
				{
					if(player.getInventory().contains(Material.GUNPOWDER)) // If the player has gunpowder they can increase their load
					{
						// Loading stops at maxLoad, and each load consumes one gunpowder.
						if(Load < maxLoad)
						{
							//We remove the gunpowder from the player's inventory one by one and increase their load
							increaseLoad(item);
							ShowLoad(player);
							PlayerInventory inventory = player.getInventory();
							// One item is taken from the first gunpowder stack found. Setting the
							// amount to 0 empties that slot.
							for (int i=0; i<inventory.getSize(); i++) {
								ItemStack stack = inventory.getItem(i);
								if (stack != null && stack.getType() == Material.GUNPOWDER) {
									stack.setAmount(stack.getAmount()-1);
									break;
								}
							}
						}
						else
						{
							player.sendMessage("Fully loaded");
						}
					}
				}
				else if(Load > 0) // place bomb at the location the player is standing
				{
					// The separate name+"place" key gives placing its own cooldown alongside the
					// shared weapon cooldown.
					if(isOnCooldown(player.getName() + "place"))
					{
						setUpIndicator().sendIndicator(player, player.getName() +"place", "" + ChatColor.GOLD + ChatColor.BOLD +  "Placing Explosive");
					}
					else
					{
					
					// The bomb is placed at the player's current position.
					Location bomb = player.getLocation();
					decreaseLoad(item); // Decrement the load by one
					ShowLoad(player); // Show the new load to the player
					bombs.add(bomb); // Add the bomb's location to the bombs
					cooldowns.put(player.getName(), System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("bomb.basic_cooldown")); // Update cooldown for that weapon
					cooldowns.put(player.getName() + "place",System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("bomb.place_cooldown")); // Update the place cooldown for that player
					}
				}
			}
			else if(interactEvent.getAction() == Action.LEFT_CLICK_BLOCK || interactEvent.getAction() == Action.LEFT_CLICK_AIR)
			{
				if(player.isSneaking())
				{
					if(bombs.isEmpty()) // if there are no bombs placed player gets that information
					{
						player.sendMessage("No explosives to be detonated");
						return;
					}
					// Detonation also has its own cooldown key, checked after the empty-set check.
					if(isOnCooldown(player.getName() + "detonate"))
					{
						setUpIndicator().sendIndicator(player, player.getName() + "detonate","" +  ChatColor.GOLD + ChatColor.BOLD + "Detonate");
					}
					else
					{
					explode(); // explode the bombs
					cooldowns.put(player.getName(), System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("bomb.basic_cooldown")); // Update the global cooldown for this weapon
					cooldowns.put(player.getName() + "detonate",System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("bomb.detonate_cooldown")); // Update the detonate cooldown for that player
					}
				}
				else // Shows where the bombs have been placed
				{
					if(isOnCooldown(player.getName()))
					{
						setUpIndicator().sendIndicator(player, player.getName() + "show","" +  ChatColor.GOLD + ChatColor.BOLD + "Show explosives");
						return;
					}
					showBombs(player);
					// The extra second keeps the cooldown running past the display. For example, a
					// show duration of 3 blocks the weapon for 4 seconds.
					cooldowns.put(player.getName(),System.currentTimeMillis()/1000 + this.plugin.getConfig().getInt("bomb.explosive_show_duration") + 1);
				}
				ShowLoad(player);
			}
		}
		
	}
}
