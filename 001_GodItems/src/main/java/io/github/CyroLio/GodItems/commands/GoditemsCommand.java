/*
 * Handles the /goditems command: a player can reload the plugin configuration (after a permission
 * check), read a help list, or read one of two info pages, while any other sender, such as the
 * console, can only reload. The player branch and the non-player branch parse their arguments
 * separately and differ. The player branch acts on the first argument whatever follows it, and the
 * non-player branch acts only when there is exactly one argument. The plugin instance handed to
 * the constructor is kept in a static field and used only to reload the config.
 */
package io.github.CyroLio.GodItems.commands;

import io.github.CyroLio.GodItems.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GoditemsCommand implements CommandExecutor{

	/**
	 * Static, so every instance shares the one Main passed to the most recent constructor call,
	 * and reload goes through that instance.
	 */
	static Main plugin;
	
	public GoditemsCommand(Main instance) {
		plugin = instance;
	}
	 
	public boolean onCommand(CommandSender sender,Command command, String label,String[] args) {	
		// Players get the full subcommand set, and each player path ends by returning true, so
		// Bukkit never adds the command's usage text for them.
		if(sender instanceof Player) {
			Player player = (Player)sender;
			// The label is the alias as typed, so this test passes only for goditems itself,
			// compared without regard to case.
			if(label.equalsIgnoreCase("goditems")) {
				if(args.length == 0) {
					player.sendMessage("Usage: /goditems reload");
				} else if(args.length >= 1) {
					if(args[0].equalsIgnoreCase("reload")) {
						// Only reload is permission-checked, and help and info are open to every
						// player. The node is built from the label, so /goditems reload checks
						// goditems:goditems.
						if(player.hasPermission("goditems:"+label)){
							plugin.reloadConfig();
							player.sendMessage("Config reloaded");
						}else {
				            player.sendMessage(ChatColor.RED+"You don't have permission");
						}
					} else if(args[0].equalsIgnoreCase("help")) {
						String helpMessage = ChatColor.GOLD
								+"\nCommand list:\n"
								+ "/goditems reload - reload the config file\n"
								+ "/goditems info - display advanced info for this plugin\n"
								+ "/getitem - use to get Goditems\n";
						player.sendMessage(helpMessage);
					}else if(args[0].equalsIgnoreCase("info")) {
						// A second argument of 2 shows page two and returns at once. Any other or
						// missing second argument falls through to page one, so /goditems info 3
						// shows page one.
						if(args.length > 1 && args[1].equalsIgnoreCase("2")) {
							
						// ChatColor.RESET after the bold title clears the formatting before GOLD
						// is applied again, so only the title is bold.
						String info = ChatColor.GOLD+""+ChatColor.BOLD +"Info for GodItems(2/2):\n\n\n"
								+ChatColor.RESET+ ChatColor.GOLD+ "- Firemage Wand\n"
								+ "obtainable via /getitem firemage_wand\n"
								+ "(Left click) to shoot a fireball\n"
								+ "(Right click) to shoot a stream of fire in the direction you are looking at\n"
								+ "(Sneak + Right click) to summon a defensive circle of fire around you\n"
								+ "The cooldowns of all 3 abilities and the basic cooldown(minimum time between abilities) are configurable.\n"
								+ "------\n"
								+ "- Besieger\n"
								+ "obtainable via /getitem besieger\n"
								+ "(Shoot) to shoot explosive arrow\n"
								+ "Cooldown and strength of explosion are configurable.\n"
								+ "------\n"
								+ "- Trickster's bow\n"
								+ "obtainable via /getitem trickster_bow\n"
								+ "(Shoot) to cause random negative effect cloud where arrow lands\n"
								+ "(Sneak + Shoot) to teleport where arrow lands.\n"
								+ "Both cooldowns, the potion cloud radius and duration and the duration of the given effects are configurable.\n"
								+ "------\n"
								+ "- Druid's Staff\n"
								+ "obtainable via /getitem druid_staff\n"
								+ "(Left Click) to slow down enemies near you*\n"
								+ "(Right Click) to heal yourself\n"
								+ "(Sneak + Right Click) to heal allies near you*\n"
								+ "Enemies are all entities, who attacked you in the recent time. All remaining players are allies.\n"
								+ "The cooldowns of all 3 abilities, the basic cooldown(minimum time between abilities), the time interval for enemies(after that time the enemy becomes ally if doesn't attack you again),\n"
								+ "the ranges for the 1st and 3rd ability and the duration of the abilities are configurable.\n"
								+ "------\n"
								+ "- Hammer of the Underworld\n"
								+ "obtainable via /getitem hammer_of_the_underworld\n"
								+ "(Sneak + Right Click) to push away all entities around \n"
								+ "The range, cooldown and push strength are configurable.\n"
								+ "------\n"
								+ "- Knight Armor\n"
								+ "obtainable via /getitem knight_armor\n"
								+ "When mounted with full set on horse with golden, iron or diamond armor you become invincible.(Warning: if you equip armor on the horse after you have mounted effect may not work)\n"
								+ "------\n"
								+ "- Armor of the Defender\n"
								+ "obtainable via /getitem armor_of_the_defender\n"
								+ "Full set gives you resistance and weakness. When hit hard you will gain absorbtion 1 or 2, depending of the damage taken. No cooldown.\n"
								+ "------\n"
								+ "- Berzerker Axe\n"
								+ "obtainable via /getitem berzerker_axe\n"
								+ "! Abilities need Berzerker Offhand to be equiped in offhand !\n"
								+ "Smaller recharge interval between hits(almost allows spam-clicking)\n"
								+ "(Sneak + Right Click) to throw axe\n"
								+ "Damage and cooldown for thrown axe are configurable\n"
								+ "------\n"
								+ "- Berzerker Offhand\n"
								+ "Obtainable via /getitem berzerker_offhand\n"
								+ "Unlocks abilities for Berzerker Axe when equipped in offhand.";
						player.sendMessage(info);
						return true;
						}
						
						// Page one is shown for plain /goditems info and for any info call whose
						// second argument is not 2.
						String info = ChatColor.GOLD+""+ChatColor.BOLD +"Info for GodItems(1/2):\n\n\n"
								+ChatColor.RESET+ ChatColor.GOLD+ "- Might of the Thunder\n"
								+ "obtainable via /getitem might_of_the_thunder\n"
								+ "When hitting an entity a lightning will be summoned, striking the entity with extra damage.\n"
								+ "The damage and the cooldown of the lightning are configurable\n"
								+ "------\n"
								+ "- Boots of Leaping\n"
								+ "obtainable via /getitem boots_of_leaping\n"
								+ "When pressing (Sneak + Jump) you will leap forward.\n"
								+ "You will take no fall damage while wearing these boots.\n"
								+ "Leap cooldown is configurable\n"
								+ "------\n"
								+ "- Crown of the Necromancer\n"
								+ "obtainable via /getitem crown_of_the_necromancer\n"
								+ "The wearer is protected from undead attacks.\n"
								+ "When killing an undead the wearer may receive the mob's spawn egg.\n"
								+ "The egg drop chance is configurable\n"
								+ "------\n"
								+ "- Trickster's Chestplate\n"
								+ "obtainable via /getitem trickster_chestplate\n"
								+ "Hold Sneak to become invisible.\n"
								+ "Be careful - it also removes armor.\n"
								+ "------\n"
								+ "- Gladiator's Trident\n"
								+ "obtainable via /getitem gladiator_trident\n"
								+ "When hits an entity, the entity is stunned.\n"
								+ "Be careful - every throw will trigger the cooldown timer, so even if you miss you will have to wait.\n"
								+ "The stun duration and cooldown are configurable\n"
								+ "------\n"
								+ "- Armor from the Depths\n"
								+ "obtainable via /getitem armor_from_the_depths\n"
								+ "the command will give you one random piece of armor\n"
								+ "Wearing any peace of this armor will allow you to swim faster.\n"
								+ "Wearing the full set gives you various buffs when in water + you cannot drown with the full set on.\n"
								+ "------\n"
								+ "- Cursed Blade\n"
								+ "obtainable via /getitem cursed_blade\n"
								+ "Hitting an entity will curse them(slowness, wither, blindness) for a period of time.\n"
								+ "Duration of curse and cooldown are configurable\n"
								+ "------\n"
								+ "- Shield of the Unmovable\n"
								+ "obtainable via /getitem shield_of_the_unmovable\n"
								+ "(Sneak + Right click) will summon a dirt wall in front of you.\n"
								+ "The dimensions of the wall and the cooldown are configurable.\n";
						player.sendMessage(info);
					} else {
						player.sendMessage("Invalid argument");
					}
				}			
			}
			return true;
		} else {
				 // Non-player senders reach only this branch. Here reload runs without a
				 // permission check, and only a call with exactly one argument is acted on, so two
				 // or more arguments produce no reply.
				 if(label.equalsIgnoreCase("goditems")) {
			         if(args.length == 0) {
			             sender.sendMessage("Usage: /goditems reload");
			         }
			         else if(args.length == 1) {
			             if(args[0].equalsIgnoreCase("reload")) {
			             plugin.reloadConfig();
			             sender.sendMessage("Config reloaded");
			             }
			             else {
			                 sender.sendMessage("Invalid argument");
			             }
			         }
			     }
		}
		// Reached only by non-player senders, because players return earlier. The false result
		// makes Bukkit also print the command's configured usage text after any reply above.
		return false;	
	}

}
