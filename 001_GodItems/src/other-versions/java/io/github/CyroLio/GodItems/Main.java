/*
 * Plugin entry point and event hub. onEnable loads armor saved at the last shutdown into
 * TricksterChestplate.armorsave, builds the chest loot table and the registry mapping colored
 * display names to abilities, and only then registers listeners and the Goditems and Getitem
 * commands, so no handler runs before the registry that PlayerChecker reads exists. onDisable
 * writes armorsave back to the data file. Each handler narrows an event to a player and passes it
 * to the PlayerChecker methods for the slots that event concerns.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.abilities.boots.BootsOfLeaping;
import io.github.CyroLio.GodItems.abilities.chestplates.TricksterChestplate;
import io.github.CyroLio.GodItems.abilities.helmets.NecromancerCrown;
import io.github.CyroLio.GodItems.abilities.universal.ArmorFromTheDepths;
import io.github.CyroLio.GodItems.abilities.universal.ArmorOfTheDefender;
import io.github.CyroLio.GodItems.abilities.universal.KnightArmor;
import io.github.CyroLio.GodItems.abilities.universal.UnmovableShield;
import io.github.CyroLio.GodItems.abilities.weapons.BerzerkerAxe;
import io.github.CyroLio.GodItems.abilities.weapons.Besieger;
import io.github.CyroLio.GodItems.abilities.weapons.CursedBlade;
import io.github.CyroLio.GodItems.abilities.weapons.DruidStaff;
import io.github.CyroLio.GodItems.abilities.weapons.FiremageWand;
import io.github.CyroLio.GodItems.abilities.weapons.GladiatorsTrident;
import io.github.CyroLio.GodItems.abilities.weapons.HammerUnderworld;
import io.github.CyroLio.GodItems.abilities.weapons.ThunderMight;
import io.github.CyroLio.GodItems.abilities.weapons.TricksterBow;
import io.github.CyroLio.GodItems.commands.GetitemTabCompleter;
import io.github.CyroLio.GodItems.commands.GoditemsCommand;
import io.github.CyroLio.GodItems.commands.GoditemsTabCompleter;
import io.github.CyroLio.GodItems.commands.ItemCommand;
import io.github.CyroLio.GodItems.dataFiles.DataManager;
import io.github.CyroLio.GodItems.items.GodItem;
import io.github.CyroLio.GodItems.items.GodItemMaterial;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.EntityToggleSwimEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener{

    private static LootTable lootTable;
    /**
     * Package-private and static so PlayerChecker can read it; null until onEnable builds it.
     */
    static AllAbilities allAbilities;
    public static String sversion;
	private DataManager data;
	@Override
	public void onEnable() {
		// Runs first so sversion is set before anything calls isNetherite.
		getVersion();
		this.getLogger().info("Made by ExampleAuthor");
		saveDefaultConfig();
		data = new DataManager(this);
		// A data section exists only after onDisable saved stored armor; it is loaded, then
		// removed and saved, so the same armor is not restored again on a later start.
		if(data.getConfig().contains("data")) {
			restoreInvs();
			data.getConfig().set("data", null);
			data.saveConfig();
		}
		lootTable = new LootTable.LootTableBuilder()
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.BOOTS_OF_LEAPING), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.THUNDER_AXE), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_CHESTPLATE), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.NECROMANCER_CROWN), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.GLADIATORS_TRIDENT), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.ARMOR_FROM_THE_DEPTHS), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.CURSED_BLADE), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.SHIELD_OF_THE_UNMOVABLE), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.FIREMAGE_WAND), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.BESIEGER), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_BOW), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.DRUID_STAFF), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.HAMMER_OF_THE_UNDERWORLD), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.KNIGHT_ARMOR), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.DEFENDER_ARMOR), 1)
			.add(new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_AXE), 1)
		.build();
		// Keys are full colored display names, because PlayerChecker looks an ability up by the
		// display name of the item in a slot; a key that differs in color or text from the item's
		// name never matches.
		allAbilities = new AllAbilities.allAbilitiesBuilder()
			.add(ChatColor.GREEN + "" + ChatColor.BOLD + "Boots of leaping", new BootsOfLeaping(this))
			.add(ChatColor.DARK_AQUA  + "" + ChatColor.BOLD + "The might of the thunder", new ThunderMight(this))
			.add(ChatColor.DARK_GRAY  + "" + ChatColor.BOLD + "The chestplate of the trickster", new TricksterChestplate(this))
			.add(ChatColor.DARK_RED  + "" + ChatColor.BOLD + "Crown of the Necromancer", new NecromancerCrown(this))
			.add(ChatColor.RED + "" + ChatColor.BOLD + "Gladiator's trident", new GladiatorsTrident(this))
			.add(ChatColor.AQUA + "" + ChatColor.BOLD + "Armor from the depths", new ArmorFromTheDepths(this))
			.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Cursed blade" , new CursedBlade(this))
			.add(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Shield of the unmovable" , new UnmovableShield(this))
			.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Firemage Wand" , new FiremageWand(this))
			.add(ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "The Besieger" , new Besieger(this))
			.add(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Trickster's Bow" , new TricksterBow(this))
			.add(ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Druid's Staff" , new DruidStaff(this))
			.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Hammer of the Underworld" , new HammerUnderworld(this))
			.add(ChatColor.GOLD + "" + ChatColor.BOLD + "Knight Armor" , new KnightArmor(this))
			.add(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Armor of the Defender" , new ArmorOfTheDefender(this))
			.add(ChatColor.DARK_RED + "" + ChatColor.BOLD + "Berzerker Axe" , new BerzerkerAxe(this))
		.build();
		this.getServer().getPluginManager().registerEvents(this, this);
        this.getCommand("Goditems").setExecutor(new GoditemsCommand(this));
        this.getCommand("Goditems").setTabCompleter(new GoditemsTabCompleter());
        this.getCommand("Getitem").setExecutor(new ItemCommand(this));
        this.getCommand("Getitem").setTabCompleter(new GetitemTabCompleter());
	}
	@Override
    public void onDisable() {
		super.onDisable();
		// With nothing stored, no data section is written, so the next start skips the restore.
		if(!TricksterChestplate.armorsave.isEmpty())
			saveInvs();
	}
	private void saveInvs() {
		for(Map.Entry<String,ItemStack[]> entry : TricksterChestplate.armorsave.entrySet()) {
			// Each player's array goes under data.<UUID string>, the same key that armorsave and
			// restoreInvs use.
			data.getConfig().set("data." + entry.getKey(), entry.getValue());
		}
		data.saveConfig();
	}
	private void restoreInvs() {
		data.getConfig().getConfigurationSection("data").getKeys(false).forEach((key) -> {
			// The stored array is read back as a List and turned into an ItemStack array; passing
			// an empty array lets toArray size the result.
			ItemStack[] content=((List<ItemStack>) data.getConfig().get("data." + key)).toArray(new ItemStack[0]);
			TricksterChestplate.armorsave.put(key, content);
	    });
	}
	/**
	 * Takes the fourth package segment of the server class name as the version. If it is absent,
	 * as on newer server builds, sversion stays null.
	 */
	private static void getVersion() {
	    try {
	        Main.sversion = Bukkit.getServer().getClass().getPackage().getName()
	        		.split("\\.")[3];
	    }
	    catch (Exception e) {
	    }
	}
	/**
	 * Expects a form like "v1_16_R3", reading the minor number after the first underscore; 16 or
	 * higher counts as supporting netherite. A null sversion is a newer server build, which has it.
	 */
	public static boolean isNetherite() {
	    if(Main.sversion==null)
	        return true;
	    final String[] splitted=Main.sversion.split("_");
	    // For "v1_16_R3" the split gives v1, 16, R3, so num is 16 and the result is true;
	    // "v1_15_R1" gives 15 and false.
	    int num=Integer.parseInt(splitted[1]);
	    if(num>=16)
	        return true;
	    else
	        return false;

	}
	@EventHandler
	public void playerJoin(PlayerJoinEvent event) {
		String playerId=event.getPlayer().getUniqueId().toString();
    	// A player who left while the trickster chestplate held their armor loses invisibility and
    	// gets the saved armor back; the armorsave entry is not removed here.
    	if(TricksterChestplate.armorsave.containsKey(playerId)) {
			event.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
			event.getPlayer().getInventory().setArmorContents(TricksterChestplate.armorsave.get(playerId));
    	}
	}
	@EventHandler
	public void playerMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		if(GladiatorsTrident.stunned.containsKey(player.getUniqueId())) {//check if player stunned by trident ability
			// stunned maps a UUID to an end time in whole epoch seconds; with an end of 1000, a
			// move at second 999 is blocked and the first move at 1000 or later removes the entry.
			if((System.currentTimeMillis()/1000)<GladiatorsTrident.stunned.get(player.getUniqueId())) {
				// Only position is compared, so turning the head while stunned is still allowed.
				if(event.getFrom().getX()!=event.getTo().getX()||event.getFrom().getZ()!=event.getTo().getZ()||event.getFrom().getY()!=event.getTo().getY())//If player is moving cancel player movement
				{
					event.setCancelled(true);
				}
			}
			else
				GladiatorsTrident.stunned.remove(player.getUniqueId());
		}
		// Every move runs the boots and weapon checks, which keeps armor-set effects and attack
		// speed in step with what is worn and held.
		PlayerChecker.bootsChecker(player, event);
		PlayerChecker.weaponChecker(player, event);
	}
	@EventHandler
	public void onTakeDmg(EntityDamageEvent event) {
		if(event.getEntity() instanceof Player) {
			Player player = (Player) event.getEntity();
			// Damage taken only triggers boots abilities.
			PlayerChecker.bootsChecker(player, event);
		}
	}
	@EventHandler
	public void onDealDmg(EntityDamageByEntityEvent event) {
		if(event.getDamager() instanceof Player) {
			Player player = (Player) event.getDamager();
			// A player hitting something triggers both the held weapon and the helmet.
			PlayerChecker.weaponChecker(player, event);
			PlayerChecker.helmetChecker(player, event);
		}
		else if(event.getDamager() instanceof Trident){
			Trident trident = (Trident) event.getDamager();
			// A tagged trident stuns only on its first hit: its UUID is removed before the stun,
			// and non-living targets are not stunned.
			if(GladiatorsTrident.tridents.contains(trident.getUniqueId())) {
				GladiatorsTrident.tridents.remove(trident.getUniqueId());
				if(event.getEntity() instanceof LivingEntity)
					GladiatorsTrident.stunEntity((LivingEntity) event.getEntity(), this);
			}
		}else if(event.getDamager() instanceof Snowball) {
			Snowball ball = (Snowball) event.getDamager();
			// Snowballs carrying damage metadata deal that stored value in place of the event's
			// damage; the first metadata value is used.
			if(ball.hasMetadata("damage")) {
				double damage = ball.getMetadata("damage").get(0).asDouble();
				event.setDamage(damage);
			}
		}
	}
	@EventHandler
	public void PlayerShiftClick(PlayerToggleSneakEvent event) {
	    Player player = event.getPlayer();
		// Toggling sneak, in either direction, drives chestplate abilities.
		PlayerChecker.chestplateChecker(player, event);
	}
	@EventHandler
	public void monsterTargetPlayer(EntityTargetLivingEntityEvent event) {
		if(event.getTarget() instanceof Player) {
			Player player=(Player) event.getTarget();
			// A mob targeting a player triggers that player's helmet.
			PlayerChecker.helmetChecker(player, event);
		}
	}
	@EventHandler
	public void tridentLaunchEvent(ProjectileLaunchEvent event) {
		// Thrown tridents go to tridentChecker, which skips the lore and passive steps; arrows
		// fired by a player check the main hand, then the off hand, so a bow held in either hand
		// is seen.
		if(event.getEntity() instanceof Trident && event.getEntity().getShooter() instanceof Player) {
			Player player=(Player) event.getEntity().getShooter();
			PlayerChecker.tridentChecker(player, event);
		}
		else if(event.getEntity() instanceof Arrow && event.getEntity().getShooter() instanceof Player) {
			Player player=(Player) event.getEntity().getShooter();
			PlayerChecker.weaponChecker(player, event);
			PlayerChecker.offhandChecker(player, event);
		}
	}
	@EventHandler
	public void playerSwim(EntityToggleSwimEvent event) {
		if(event.getEntity() instanceof Player) {
			Player player=(Player) event.getEntity();
			// Starting or stopping a swim checks all four armor slots.
			PlayerChecker.bootsChecker(player, event);
			PlayerChecker.leggingsChecker(player, event);
			PlayerChecker.chestplateChecker(player, event);
			PlayerChecker.helmetChecker(player, event);
		}
	}
	@EventHandler
	public void onGeneration(ChunkPopulateEvent e) {
		BlockState[] tileEntities = e.getChunk().getTileEntities();
		Random r=new Random();
		int randomInt;
		for(BlockState state : tileEntities) {
			// The roll is 1 to 100 and a chest gets an item when it is at most the configured
			// chance: with a chance of 5, rolls 1 to 5 hit, about 5 percent.
			randomInt = r.nextInt(100)+1;
			if(state.getType()==Material.CHEST && randomInt<=getConfig().getInt("goditems.spawn_in_chest_chance")) {
				Chest chest=(Chest)state;
				// firstEmpty returns -1 for a full chest, which is left as is.
				if(chest.getInventory().firstEmpty()!=-1)
						chest.getInventory().addItem(lootTable.getRandom());
			}
		}
	}
	@EventHandler
	public void onClick(PlayerInteractEvent e) {
        // Only the four click actions pass; physical actions such as stepping on pressure plates
        // do not.
        if(e.getAction() == Action.RIGHT_CLICK_AIR||e.getAction() == Action.RIGHT_CLICK_BLOCK||e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK ){//right or left click, either in the air or on a block
        	// Off hand runs before main hand for clicks and projectile hits, the reverse of arrow
        	// launches.
        	PlayerChecker.offhandChecker(e.getPlayer(), e);
        	PlayerChecker.weaponChecker(e.getPlayer(), e);
        }
	}
	@EventHandler
	public void onHit(ProjectileHitEvent event) {
		if(event.getEntity().getShooter() instanceof Player) {
		Player player = (Player) event.getEntity().getShooter();
			PlayerChecker.offhandChecker(player, event);
			PlayerChecker.weaponChecker(player, event);
		}
	}
	@EventHandler
	public void onMount(VehicleEnterEvent event) {
		// Only mounting a horse triggers boots abilities; other vehicles are ignored.
		if(event.getEntered() instanceof Player && event.getVehicle() instanceof Horse) {
			Player player = (Player) event.getEntered();
			PlayerChecker.bootsChecker(player,event);
		}
	}
	@EventHandler
	public void unequipManually(InventoryClickEvent event) {
		// Any click on an armor slot, putting armor on or taking it off, runs
		// KnightArmor.removeKnight.
		if(event.getSlotType().equals(InventoryType.SlotType.ARMOR) && event.getWhoClicked() instanceof Player) {
			Player player = (Player) event.getWhoClicked();
			KnightArmor.removeKnight(player);
		}
	}
	
}
