/*
 * Runs as the plugin's entry point and main event hub. onEnable fixes the server version, loads
 * and updates config, restores armor saved at the last shutdown, and builds two static registries:
 * a loot table weighted by config rarities and an ability map keyed by coloured display names. It
 * then registers boss abilities, listeners, commands and recipes. The event handlers send each
 * server event to PlayerChecker, BossAbility or ProtectItems, matching items by exact display name
 * and mobs by custom name. onDisable writes TricksterChestplate.armorsave to the data file, and
 * the next onEnable reads it back and clears that section.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.PartySystem.PartyScoreboard;
import io.github.CyroLio.GodItems.Utils.Methods;
import io.github.CyroLio.GodItems.abilities.AncientAxe;
import io.github.CyroLio.GodItems.abilities.AncientPickaxe;
import io.github.CyroLio.GodItems.abilities.boots.BootsOfLeaping;
import io.github.CyroLio.GodItems.abilities.boss_abilities.AcolyteIgnusAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.BarbarianBerserkerAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.BarbarianChampionAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.BarbarianSapperAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.BuriedWarlordAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.CursedSwordmasterAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.DarkCultistAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.DarkElfAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.DarkLegionaryAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.DrownedKnightAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.IgnusSorcererAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.IzorNecromancerAbility;
import io.github.CyroLio.GodItems.abilities.boss_abilities.UndeadTricksterAbility;
import io.github.CyroLio.GodItems.abilities.chestplates.DraculasArmor;
import io.github.CyroLio.GodItems.abilities.chestplates.DragonWing;
import io.github.CyroLio.GodItems.abilities.chestplates.TricksterChestplate;
import io.github.CyroLio.GodItems.abilities.helmets.NecromancerCrown;
import io.github.CyroLio.GodItems.abilities.universal.ArmorFromTheDepths;
import io.github.CyroLio.GodItems.abilities.universal.ArmorOfTheDefender;
import io.github.CyroLio.GodItems.abilities.universal.DarkLordSet;
import io.github.CyroLio.GodItems.abilities.universal.HauntedPumpkin;
import io.github.CyroLio.GodItems.abilities.universal.KnightArmor;
import io.github.CyroLio.GodItems.abilities.universal.SorcererRobes;
import io.github.CyroLio.GodItems.abilities.universal.TeleportationWand;
import io.github.CyroLio.GodItems.abilities.universal.UnmovableShield;
import io.github.CyroLio.GodItems.abilities.weapons.BerzerkerAxe;
import io.github.CyroLio.GodItems.abilities.weapons.Besieger;
import io.github.CyroLio.GodItems.abilities.weapons.BloodThirst;
import io.github.CyroLio.GodItems.abilities.weapons.Bomb;
import io.github.CyroLio.GodItems.abilities.weapons.CursedBlade;
import io.github.CyroLio.GodItems.abilities.weapons.DragonFang;
import io.github.CyroLio.GodItems.abilities.weapons.DruidStaff;
import io.github.CyroLio.GodItems.abilities.weapons.EnderSceptre;
import io.github.CyroLio.GodItems.abilities.weapons.FiremageWand;
import io.github.CyroLio.GodItems.abilities.weapons.Frostbite;
import io.github.CyroLio.GodItems.abilities.weapons.GladiatorsTrident;
import io.github.CyroLio.GodItems.abilities.weapons.HammerUnderworld;
import io.github.CyroLio.GodItems.abilities.weapons.Hellstorm;
import io.github.CyroLio.GodItems.abilities.weapons.MastersKatana;
import io.github.CyroLio.GodItems.abilities.weapons.ParrySword;
import io.github.CyroLio.GodItems.abilities.weapons.SoulSeeker;
import io.github.CyroLio.GodItems.abilities.weapons.ThunderMight;
import io.github.CyroLio.GodItems.abilities.weapons.TomeIce;
import io.github.CyroLio.GodItems.abilities.weapons.TricksterBow;
import io.github.CyroLio.GodItems.commands.DarkLordChallenge;
import io.github.CyroLio.GodItems.commands.GetitemTabCompleter;
import io.github.CyroLio.GodItems.commands.GoditemsCommand;
import io.github.CyroLio.GodItems.commands.GoditemsTabCompleter;
import io.github.CyroLio.GodItems.commands.ItemCommand;
import io.github.CyroLio.GodItems.commands.PartyCommand;
import io.github.CyroLio.GodItems.commands.PartyTabCompleter;
import io.github.CyroLio.GodItems.commands.SpawnHaunted;
import io.github.CyroLio.GodItems.commands.SummonBoss;
import io.github.CyroLio.GodItems.commands.SummonBossTabCompleter;
import io.github.CyroLio.GodItems.crafting_recipes.DragonFangRecipe;
import io.github.CyroLio.GodItems.crafting_recipes.DragonWingRecipe;
import io.github.CyroLio.GodItems.crafting_recipes.EnderSceptreRecipe;
import io.github.CyroLio.GodItems.crafting_recipes.RecipeUtils;
import io.github.CyroLio.GodItems.crafting_recipes.TeleportationWandRecipe;
import io.github.CyroLio.GodItems.dataFiles.ConfigManager;
import io.github.CyroLio.GodItems.dataFiles.DataManager;
import io.github.CyroLio.GodItems.dataFiles.UpdateConfig;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;
import io.github.CyroLio.GodItems.entities.bosses.BossBar;
import io.github.CyroLio.GodItems.items.GodItem;
import io.github.CyroLio.GodItems.items.GodItemMaterial;
import io.github.CyroLio.GodItems.listeners.EntityDamageEntity;
import io.github.CyroLio.GodItems.listeners.MobsSpawnEvent;
import io.github.CyroLio.GodItems.listeners.SpawnFromSpawnerEvent;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pillager;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.EntityToggleSwimEvent;
import org.bukkit.event.entity.EntityTransformEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin implements Listener {
    /**
     * Built once in onEnable from each item's configured rarity and read only by onGeneration, so
     * it is null until onEnable has reached that builder.
     */
    private static LootTable lootTable;
    /**
     * Maps display-name strings, ChatColor codes included, to ability objects, so a lookup works
     * only with the exact coloured string used when the map was built.
     */
    static AllAbilities allAbilities;
    /**
     * Holds the fourth dot-separated segment of the server implementation's package name, or null
     * when getVersion could not read one.
     */
    public static String sversion;

    //Managers
    private DataManager data;
    /**
     * Writes the default config and is handed to UpdateConfig so that keys missing from an
     * existing config can be filled in.
     */
    private ConfigManager defaults;
    //Scoreboard Use
    public static boolean scoreboardUse;

    /**
     * Returns null if called before onEnable has built the registry.
     */
    public static AllAbilities getAllAbilities() {
        return allAbilities;
    }

    @Override
    public void onEnable() {
        // Runs first so sversion is set before anything can call isNetherite.
        getVersion();
        getLogger().info("Made by Alex Doe and Sam Roe");
        data = new DataManager(this);
        defaults = new ConfigManager(this);
        // Writes the default file before UpdateConfig reads it, so the update step always has a
        // default config to compare against.
        defaults.saveDefaultConfig();
        //Get files from config in case of update
        UpdateConfig updateConfig = new UpdateConfig(this,defaults);
        // Brings an existing config up to date before any getConfig lookups below read rarities,
        // chances and flags.
        updateConfig.update();
        // A "data" section exists only if onDisable found saved armor. It is cleared and saved
        // right after loading, so the same armor is not restored again on the next start unless
        // onDisable writes it again.
        if (data.getConfig().contains("data")) {
            restoreInvs();
            data.getConfig().set("data", null);
            data.saveConfig();
        }
        //Abbreviations of god item names
        AbbreviationDictionary.initialize();
        //Dropped items with these names are protected
        AbbreviationDictionary.getDictionary().entrySet().forEach(entry -> ProtectItems.ItemNames.add(entry.getValue().getName()));
        //Builds loottable for new items on chest generation
        lootTable = new LootTable.LootTableBuilder().add(new GodItem.GodItemBuilder().build(GodItemMaterial.BOOTS_OF_LEAPING), getConfig().getDouble("boots_of_leaping.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.THUNDER_AXE), getConfig().getDouble("the_might_of_the_thunder.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_CHESTPLATE), getConfig().getDouble("trickster_chestplate.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.NECROMANCER_CROWN), getConfig().getDouble("crown_of_the_necromancer.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.GLADIATORS_TRIDENT), getConfig().getDouble("gladiators_trident.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.ARMOR_FROM_THE_DEPTHS), getConfig().getDouble("armor_from_the_depths.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.SHIELD_OF_THE_UNMOVABLE), getConfig().getDouble("shield_of_the_unmovable.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.FIREMAGE_WAND), getConfig().getDouble("firemage_wand.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.BESIEGER), getConfig().getDouble("besieger.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.TRICKSTER_BOW), getConfig().getDouble("trickster_bow.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.DRUID_STAFF), getConfig().getDouble("druid_staff.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.KNIGHT_ARMOR), getConfig().getDouble("knight_armor.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.DEFENDER_ARMOR), getConfig().getDouble("defender_armor.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_AXE), getConfig().getDouble("berzerker_axe.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.BERZERKER_OFFHAND), getConfig().getDouble("berzerker_offhand.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.BLOOD_THIRST), getConfig().getDouble("blood_thirst.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.MASTERS_KATANA), getConfig().getDouble("masters_katana.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.HELLSTORM), getConfig().getDouble("hellstorm.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.PARRY_SWORD), getConfig().getDouble("parry_sword.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.BOMB), getConfig().getDouble("bomb.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.ANCIENT_PICKAXE), getConfig().getDouble("ancient_pickaxe.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.ANCIENT_AXE), getConfig().getDouble("ancient_axe.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.FROSTBITE), getConfig().getDouble("frostbite.rarity"))
                .add(new GodItem.GodItemBuilder().build(GodItemMaterial.TOME_ICE), getConfig().getDouble("tome_of_ice.rarity"))
                .build();
        //Contains all the abilities of items
        allAbilities = new AllAbilities.allAbilitiesBuilder()
                .add("" + ChatColor.GREEN + ChatColor.BOLD + "Boots of leaping", new BootsOfLeaping(this))
                .add("" + ChatColor.DARK_AQUA + ChatColor.BOLD + "The might of the thunder", new ThunderMight(this))
                .add("" + ChatColor.DARK_GRAY + ChatColor.BOLD + "The chestplate of the trickster", new TricksterChestplate(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Crown of the Necromancer", new NecromancerCrown(this))
                .add("" + ChatColor.RED + ChatColor.BOLD + "Gladiator's trident", new GladiatorsTrident(this))
                .add("" + ChatColor.AQUA + ChatColor.BOLD + "Armor from the depths", new ArmorFromTheDepths(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Cursed blade", new CursedBlade(this))
                .add("" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Shield of the unmovable", new UnmovableShield(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Firemage Wand", new FiremageWand(this))
                .add("" + ChatColor.DARK_BLUE + ChatColor.BOLD + "The Besieger", new Besieger(this))
                .add("" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Trickster's Bow", new TricksterBow(this))
                .add("" + ChatColor.DARK_GREEN + ChatColor.BOLD + "Druid's Staff", new DruidStaff(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Hammer of the Underworld", new HammerUnderworld(this))
                .add("" + ChatColor.GOLD + ChatColor.BOLD + "Knight Armor", new KnightArmor(this))
                .add("" + ChatColor.DARK_GRAY + ChatColor.BOLD + "Armor of the Defender", new ArmorOfTheDefender(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Berzerker Axe", new BerzerkerAxe(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Armor of the " + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dark Lord", new DarkLordSet(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Blood thirst", new BloodThirst(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Dracula's armor", new DraculasArmor(this))
                .add("" + ChatColor.GOLD + ChatColor.BOLD + "Master's katana", new MastersKatana(this))
                .add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Hellstorm", new Hellstorm(this))
                .add("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Teleportation wand", new TeleportationWand(this))
                .add("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dragon Wing", new DragonWing(this))
                .add("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Ender Sceptre", new EnderSceptre(this))
                .add("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Dragon Fang", new DragonFang(this))
                .add("" + ChatColor.GOLD + ChatColor.BOLD + "Bomb", new Bomb(this))
                .add("" + ChatColor.YELLOW + ChatColor.BOLD + "Parry sword", new ParrySword(this))
                .add("" + ChatColor.AQUA + ChatColor.BOLD + "Soul bearer", new SoulSeeker(this))
                .add("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted pumpkin", new HauntedPumpkin(this))
                .add("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted chainmail", new HauntedPumpkin(this))
                .add("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted elytra", new HauntedPumpkin(this))
                .add("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Sorcerer's Robes", new SorcererRobes(this))
                .add("" + ChatColor.DARK_BLUE + ChatColor.BOLD + "Ancient pickaxe", new AncientPickaxe(this))
                .add("" + ChatColor.GREEN + ChatColor.BOLD + "Ancient axe", new AncientAxe(this))
                .add("" + ChatColor.BLUE + ChatColor.BOLD + "Frostbite", new Frostbite(this))
                .add("" + ChatColor.DARK_BLUE + ChatColor.BOLD + "Arcane Tome of Ice", new TomeIce(this))
                .build();
        //Mob Abilities for spawners - arena
        BossAbility.add("Drowned Knight", new DrownedKnightAbility(this));
        // Plain mob names are stored without colour codes, while the two sorcerer bosses below
        // include them; BossBar.getRealName must produce exactly these strings for contains and
        // activate to match.
        BossAbility.add("Buried Warlord", new BuriedWarlordAbility(this));
        BossAbility.add("Dark Legionary", new DarkLegionaryAbility(this));
        BossAbility.add("Undead Trickster", new UndeadTricksterAbility(this));
        // The death handler activates this same coloured key again when an Ignus' Acolyte dies, so
        // the two literals must stay identical.
        BossAbility.add("" + ChatColor.DARK_RED + ChatColor.BOLD + "Ignus the Sorcerer", new IgnusSorcererAbility(this));
        BossAbility.add("Ignus' Acolyte", new AcolyteIgnusAbility(this));
        // The death handler also activates this coloured key when a Dark Cultist dies, so it must
        // match the literal used there.
        BossAbility.add("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Izor the Necromancer", new IzorNecromancerAbility(this));
        BossAbility.add("Dark Cultist", new DarkCultistAbility(this));
        BossAbility.add("Cursed Swordmaster", new CursedSwordmasterAbility(this));
        BossAbility.add("Barbarian Berserker", new BarbarianBerserkerAbility(this));
        BossAbility.add("Barbarian Champion", new BarbarianChampionAbility(this));
        BossAbility.add("Dark Elf", new DarkElfAbility(this));
        BossAbility.add("Barbarian Sapper", new BarbarianSapperAbility(this));
        //Register listeners
        getServer().getPluginManager().registerEvents(this, this);
        // Receives the plugin config object directly instead of the plugin itself.
        getServer().getPluginManager().registerEvents(new MobsSpawnEvent(getConfig()), this);
        getServer().getPluginManager().registerEvents(new EntityDamageEntity(this), this);
        getServer().getPluginManager().registerEvents(new SpawnFromSpawnerEvent(), this);
        //Register Commands
        getCommand("Goditems").setExecutor(new GoditemsCommand(this));
        getCommand("Goditems").setTabCompleter(new GoditemsTabCompleter());
        getCommand("Getitem").setExecutor(new ItemCommand(this));
        getCommand("Getitem").setTabCompleter(new GetitemTabCompleter());
        getCommand("Challenge").setExecutor(new DarkLordChallenge(this));
        getCommand("Haunted").setExecutor(new SpawnHaunted(this));
        getCommand("Boss").setExecutor(new SummonBoss(this));
        getCommand("Boss").setTabCompleter(new SummonBossTabCompleter());
        // Unlike the other executors, the party command and its tab completer are built without a
        // plugin reference.
        getCommand("Party").setExecutor(new PartyCommand());
        getCommand("Party").setTabCompleter(new PartyTabCompleter());
        //Crafting recipes
        DragonWingRecipe recipe = new DragonWingRecipe(this);
        // Each recipe object registers its recipe through create(); the four recipes are
        // independent, so their order does not matter.
        recipe.create();
        TeleportationWandRecipe teleportationWandRecipe = new TeleportationWandRecipe(this);
        teleportationWandRecipe.create();
        EnderSceptreRecipe enderSceptreRecipe = new EnderSceptreRecipe(this);
        enderSceptreRecipe.create();
        DragonFangRecipe dragonFangRecipe = new DragonFangRecipe(this);
        dragonFangRecipe.create();
        // Read after the listeners are registered; the value is then echoed to the console as the
        // text "true" or "false".
        scoreboardUse = getConfig().getBoolean("goditems.use_party_scoreboard");
        Bukkit.getConsoleSender().sendMessage(String.valueOf(scoreboardUse));
        // Runs after scoreboardUse is set, so any check of that flag during this call sees the
        // configured value.
        PartyScoreboard.sendScoreboards();
    }

    @Override
    public void onDisable() {
        super.onDisable();
        // Writes nothing when no armor is held, so the data file gains no "data" section and the
        // next onEnable skips restoring.
        if (!TricksterChestplate.armorsave.isEmpty()) {
            saveInvs();
        }
    }

    //save armor before shutdown
    private void saveInvs() {
        // Keys are player UUID strings, the same form playerJoin uses, and each armor array is
        // stored under "data.<uuid>".
        for (Map.Entry<String, ItemStack[]> entry : TricksterChestplate.armorsave.entrySet()) {
            data.getConfig().set("data." + entry.getKey(), entry.getValue());
        }
        // Saved once after every entry has been set, so one write covers all players.
        data.saveConfig();
    }

    //restore armor after restart
    private void restoreInvs() {
        // getKeys(false) returns only the direct children of "data", which are the UUID keys
        // written by saveInvs.
        data.getConfig().getConfigurationSection("data").getKeys(false).forEach(key -> {
            // The config hands a stored array back as a List of ItemStack, so it is turned back
            // into an array before going into armorsave. For example, four armor pieces saved as
            // an array come back as a four-element list and become a four-element array.
            ItemStack[] content = ((List<ItemStack>) data.getConfig().get("data." + key)).toArray(new ItemStack[0]);
            TricksterChestplate.armorsave.put(key, content);
        });
    }

    //find the server version
    private static void getVersion() {
        // For a package such as "org.bukkit.craftbukkit.v1_16_R3", splitting on dots gives four
        // parts and index 3 is "v1_16_R3". A shorter package name throws, the exception is
        // ignored, and sversion stays null.
        try {
            sversion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        } catch (Exception e) {
        }
    }

    //find the minecraft version
    public static boolean isNetherite() {
        //v1_16_R3
        // Newer server builds have no version segment, which leaves sversion null; they all have
        // netherite.
        if (sversion == null) {
            return true;
        }
        // With "v1_16_R3" the split gives "v1", "16" and "R3"; index 1 parses to 16, which passes
        // the check. With "v1_15_R1" it parses to 15 and the method returns false.
        String[] splitted = sversion.split("_");
        int num = Integer.parseInt(splitted[1]);
        if (num >= 16) {
            return true;
        }
        return false;
    }

    @EventHandler
    //restore saved armor of tricksters and remove their invisibility
    public void playerJoin(PlayerJoinEvent event) {
        if(getConfig().getBoolean("goditems.custom_textures")){

        }
        // Uses the UUID string because that is the key saveInvs and restoreInvs use for armorsave.
        String playerId = event.getPlayer().getUniqueId().toString();
        // remove both returns the saved armor and deletes the entry, so the armor is handed back
        // only once. Invisibility is cleared before the inventory is set.
        if (TricksterChestplate.armorsave.containsKey(playerId)) {
            event.getPlayer().removePotionEffect(PotionEffectType.INVISIBILITY);
            event.getPlayer().getInventory().setArmorContents(TricksterChestplate.armorsave.remove(playerId));
        }
    }

    //check for items and unequip them for all the exceptions
    @EventHandler
    public void playerLeave(PlayerQuitEvent event) {
        // Runs the chestplate check while the player is still online and before the player is
        // taken out of their party by name.
        PlayerChecker.chestplateChecker(event.getPlayer(), event);
        Player player = event.getPlayer();
        Party.quit(player.getName());
    }

    @EventHandler
    //check for items and unequip them for all the exceptions
    public void playerPortal(PlayerPortalEvent event) {
        PlayerChecker.chestplateChecker(event.getPlayer(), event);
    }

    @EventHandler
    //runs when a player moves
    public void playerMove(PlayerMoveEvent event) {
        // The stun, wings and robes checks all run before the item checkers, so a cancelled move
        // still passes through every checker below.
        Player player = event.getPlayer();
        //if player is stunned (gladiator's trident ability) cancel movement
        if (GladiatorsTrident.stunned.containsKey(player.getUniqueId())) {
            // Stun entries hold an end time in whole epoch seconds. For an end time of 1000, a
            // move at 999.6 s truncates to 999, which is still earlier, so the move is cancelled.
            // At 1000 s the entry is removed on that move.
            if ((System.currentTimeMillis() / 1000) < GladiatorsTrident.stunned.get(player.getUniqueId())) {
                // Only a change in X, Y or Z is cancelled, so a stunned player can still turn
                // their head.
                if (event.getFrom().getX() != event.getTo().getX() || event.getFrom().getZ() != event.getTo().getZ() || event.getFrom().getY() != event.getTo().getY()) {
                    event.setCancelled(true);
                }
            } else {
                // Expired stuns are removed only when the player next moves, so an idle player's
                // entry stays in the map.
                GladiatorsTrident.stunned.remove(player.getUniqueId());
            }
        }
        if (DragonWing.wings.contains(player)) {
            // Any move by a player listed in the wings list calls remove_wings, whatever the
            // move's distance.
            DragonWing.remove_wings(player);
        }
        if (SorcererRobes.sorcerers.contains(player)) {
            // Called on every move by a listed sorcerer, in the same way as the wings check above.
            SorcererRobes.removeSorcerers(player);
        }
        //check player for items and unequip if they are in exceptions
        PlayerChecker.bootsChecker(player, event);
        PlayerChecker.leggingsChecker(player, event);
        PlayerChecker.chestplateChecker(player, event);
        PlayerChecker.helmetChecker(player, event);
        PlayerChecker.weaponChecker(player, event);
        PlayerChecker.offhandChecker(player, event);
        //mode checks for berzerker axe and master's katana
        if (!player.getInventory().getItemInMainHand().getType().equals(Material.AIR))
            if (player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals("" + ChatColor.DARK_RED + ChatColor.BOLD + "Berzerker Axe") || player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals("" + ChatColor.GOLD + ChatColor.BOLD + "Master's katana")) {
                // For these two display names weaponChecker runs a second time on the same event,
                // after the general pass above.
                PlayerChecker.weaponChecker(player, event);
            }
        // The AIR check comes first because an empty hand has no item meta, and the display-name
        // lookup depends on that meta.
        if (!player.getInventory().getItemInOffHand().getType().equals(Material.AIR)) {
            if (player.getInventory().getItemInOffHand().getItemMeta().getDisplayName().equals("" + ChatColor.GOLD + ChatColor.BOLD + "Master's katana")) {
                PlayerChecker.offhandChecker(player, event);
            }
        }
        if (HauntedPumpkin.hauntedPlayers.contains(player.getUniqueId())) {
            // The haunted state is tracked by UUID in HauntedPumpkin, and the ability is fetched
            // from the registry by its coloured display name on every move.
            allAbilities.getAbility("" + ChatColor.GOLD + ChatColor.BOLD + "Haunted pumpkin").activeAbility(player, event);
        }
    }

    @EventHandler
    //check player or boss and activates their ability
    public void onTakeDmg(EntityDamageEvent event) {
        // Only players get the boots check and the Tome of Ice offhand check; the boss lookup
        // below runs for any living entity.
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            PlayerChecker.bootsChecker(player, event);
            // hasItemMeta guards getItemMeta, so an empty or plain offhand item skips the tome
            // check.
            if (player.getInventory().getItemInOffHand().hasItemMeta()) {
                ItemMeta meta = player.getInventory().getItemInOffHand().getItemMeta();
                if (meta.getDisplayName().equals("" + ChatColor.DARK_BLUE + ChatColor.BOLD + "Arcane Tome of Ice")) {
                    // The tome triggers the offhand checker only when it has lore, so an item that
                    // merely shares the coloured name does not trigger it.
                    if (meta.hasLore()) {
                        PlayerChecker.offhandChecker(player, event);
                    }
                }
            }
        }
        Entity entity_damaged = event.getEntity();
        if (entity_damaged instanceof LivingEntity) {
            LivingEntity damaged = (LivingEntity) entity_damaged;
            // A custom name is required before getRealName is used to turn the shown name into a
            // BossAbility key.
            if (damaged.getCustomName() != null) {
                if (BossAbility.contains(BossBar.getRealName(damaged))) {
                    BossAbility.activate(BossBar.getRealName(damaged), damaged, event);
                }
            }
        }
        // Runs for every damage event, players and mobs alike, after any boss ability has run.
        ProtectItems.trackItems(event);
    }

    @EventHandler
    //check player for items and unequip if they are in exceptions
    public void PlayerBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        PlayerChecker.weaponChecker(player, event);
    }

    @EventHandler
    //check player for items and unequip if they are in exceptions
    public void PlayerShiftClick(PlayerToggleSneakEvent event) {
        Player player = event.getPlayer();
        PlayerChecker.chestplateChecker(player, event);
    }

    @EventHandler
    //runs when a mob targets someone
    public void monsterTargetPlayer(EntityTargetLivingEntityEvent event) {
        // Player targets are checked for helmet, offhand and weapon effects before the boss logic
        // for the attacker.
        if (event.getTarget() instanceof Player) {
            Player player = (Player) event.getTarget();
            PlayerChecker.helmetChecker(player, event);
            PlayerChecker.offhandChecker(player, event);
            PlayerChecker.weaponChecker(player, event);
        }
        if (event.getEntity().getCustomName() != null) {
            // The targeting entity is cast to LivingEntity for the boss lookup; timeout is called
            // before activate on the same event.
            if (BossAbility.contains(BossBar.getRealName((LivingEntity) event.getEntity()))) {
                BossAbility.timeout((LivingEntity) event.getEntity(), event);
                BossAbility.activate(BossBar.getRealName((LivingEntity) event.getEntity()), (LivingEntity) event.getEntity(), event);
            }
            // The name check ignores case. Targeting is cancelled only when the Dark Lord is found
            // and the target shares a party with the Dark Lord.
            if (event.getEntity().getCustomName().equalsIgnoreCase("Dark Lord's guard")) {
                Player darkLord = Methods.getPlayerByUuid(DarkLordSet.DarkLord);
                // When the stored Dark Lord UUID resolves to no player, the guard's targeting goes
                // ahead unchanged.
                if (darkLord != null) {
                    if (event.getTarget() instanceof Player) {
                        Player player = (Player) event.getTarget();
                        if (Party.checkParty(darkLord.getName(), player.getName())) {
                            event.setCancelled(true);
                        }
                    }
                }

            }
        }
    }

    @EventHandler
    //called when a skeleton / pillager / player shoots something
    public void tridentLaunchEvent(ProjectileLaunchEvent event) {
        // The branches are tested in order: player-thrown trident, player-fired arrow, skeleton
        // shooter, then pillager. A player firing any other projectile type matches none of them.
        if (event.getEntity() instanceof Trident && event.getEntity().getShooter() instanceof Player) {
            Player player = (Player) event.getEntity().getShooter();
            PlayerChecker.tridentChecker(player, event);
        } else if (event.getEntity() instanceof Arrow && event.getEntity().getShooter() instanceof Player) {
            Player player = (Player) event.getEntity().getShooter();
            PlayerChecker.weaponChecker(player, event);
            PlayerChecker.offhandChecker(player, event);
        } else if (event.getEntity().getShooter() instanceof Skeleton) {
            // The skeleton needs a custom name that maps to a registered boss. Unnamed or
            // unregistered skeletons fire normally.
            if (((Skeleton) event.getEntity().getShooter()).getCustomName() != null) {
                if (BossAbility.contains(BossBar.getRealName((Skeleton) event.getEntity().getShooter()))) {
                    BossAbility.activate(BossBar.getRealName((Skeleton) event.getEntity().getShooter()), (Skeleton) event.getEntity().getShooter(), event);
                }
            }
        } else if (event.getEntity().getShooter() instanceof Pillager && ((Pillager) event.getEntity().getShooter()).getCustomName() != null && BossAbility.contains(BossBar.getRealName((Pillager) event.getEntity().getShooter()))) {
            // Pillagers pass the same three conditions as skeletons, combined into one test.
            BossAbility.activate(BossBar.getRealName((Pillager) event.getEntity().getShooter()), (Pillager) event.getEntity().getShooter(), event);
        }
    }

    @EventHandler
    //check player for items and unequip if they are in exceptions
    public void playerSwim(EntityToggleSwimEvent event) {
        if (event.getEntity() instanceof Player) {
            Player player = (Player) event.getEntity();
            PlayerChecker.bootsChecker(player, event);
            PlayerChecker.leggingsChecker(player, event);
            PlayerChecker.chestplateChecker(player, event);
            PlayerChecker.helmetChecker(player, event);
        }
    }

    @EventHandler
    //chest generation with random item
    public void onGeneration(ChunkPopulateEvent e) {
        // Only block states with tile data in the newly populated chunk are checked, and each
        // chest gets its own roll.
        BlockState[] tileEntities = e.getChunk().getTileEntities();
        Random r = new Random();
        for (BlockState state : tileEntities) {
            // randomInt falls in 1 to 100. With a configured chance of 5, rolls 1 to 5 pass, so
            // about 5 percent of chests get an item. The config value is read again for each tile
            // entity.
            int randomInt = r.nextInt(100) + 1;
            if (state.getType() == Material.CHEST && randomInt <= getConfig().getInt("goditems.spawn_in_chest_chance")) {
                Chest chest = (Chest) state;
                // firstEmpty returns -1 when the chest is full, and such chests get nothing.
                if (chest.getInventory().firstEmpty() != -1) {
                    // The item is picked from the table built in onEnable, which is weighted by
                    // each item's configured rarity.
                    chest.getInventory().addItem(lootTable.getRandom());
                }
            }
        }
    }

    @EventHandler
    //check player for items and unequip if they are in exceptions
    public void onClick(PlayerInteractEvent e) {
        // The four click actions pass; PHYSICAL interactions such as stepping on pressure plates
        // skip every checker.
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
            PlayerChecker.offhandChecker(e.getPlayer(), e);
            PlayerChecker.weaponChecker(e.getPlayer(), e);
            PlayerChecker.chestplateChecker(e.getPlayer(), e);
        }
    }

    @EventHandler
    //check player for items and unequip if they are in exceptions
    public void onHit(ProjectileHitEvent event) {
        // A player shooter runs four checkers. Any other living shooter reaches the boss branch
        // only when its custom name maps to a registered boss.
        if (event.getEntity().getShooter() instanceof Player) {
            Player player = (Player) event.getEntity().getShooter();
            PlayerChecker.offhandChecker(player, event);
            PlayerChecker.weaponChecker(player, event);
            PlayerChecker.bootsChecker(player, event);
            PlayerChecker.helmetChecker(player, event);
        } else if (event.getEntity().getShooter() instanceof LivingEntity) {
            if (((LivingEntity) event.getEntity().getShooter()).getCustomName() != null) {
                if (BossAbility.contains(BossBar.getRealName((LivingEntity) event.getEntity().getShooter()))) {
                    BossAbility.activate(BossBar.getRealName((LivingEntity) event.getEntity().getShooter()), (LivingEntity) event.getEntity().getShooter(), event);
                }
            }
        }
    }

    @EventHandler
    //check boots when a player mounts a horse
    public void onMount(VehicleEnterEvent event) {
        if (event.getEntered() instanceof Player) {
            // Only horses trigger the boots check; other vehicles such as boats or minecarts do
            // not.
            if (event.getVehicle() instanceof Horse) {
                Player player = (Player) event.getEntered();
                PlayerChecker.bootsChecker(player, event);
            }
        }
    }

    @EventHandler
    //unequip player items
    public void unequipManually(InventoryClickEvent event) {
        // Any click on an armor slot by a player calls removeKnight, whatever item is clicked or
        // placed.
        if (event.getSlotType().equals(InventoryType.SlotType.ARMOR)) {
            if (event.getWhoClicked() instanceof Player) {
                Player player = (Player) event.getWhoClicked();
                KnightArmor.removeKnight(player);
            }

        }
    }

    @EventHandler
    //item has spawned, tracks god items
    public void itemSpawn(ItemSpawnEvent event) {
        // Every dropped item entity passes through trackItems, which decides from the event
        // whether it is a protected item.
        ProtectItems.trackItems(event);
    }

    @EventHandler
    //entity has caught fire, tracks god items
    public void destroyed(EntityCombustEvent event) {
        // Fires for any entity catching fire, including dropped items, so burning can be tracked.
        ProtectItems.trackItems(event);
    }

    @EventHandler
    //item has been picked up, tracks god items
    public void pickup(EntityPickupItemEvent event) {
        // Pickups by any entity are tracked, not only pickups by players.
        ProtectItems.trackItems(event);
    }

    @EventHandler
    //item has despawned, tracks god items
    public void despawn(ItemDespawnEvent event) {
        // Despawning items are tracked in the same way as the other item events.
        ProtectItems.trackItems(event);
    }

    @EventHandler
    //activate bosses abilities and appropriate mobs
    public void death(EntityDeathEvent event) {
        // A bat whose custom name equals a player's name triggers that player's chestplate check.
        // Only players in the bat's own world are scanned.
        if (event.getEntity() instanceof Bat) {
            String name = event.getEntity().getCustomName();
            for (Player p : event.getEntity().getWorld().getPlayers()) {
                if (p.getName().equals(name)) {
                    PlayerChecker.chestplateChecker(p, event);
                }
            }
        } else if (event.getEntity().getType() == EntityType.ENDER_DRAGON) {
            // One command object is made and giveItem is called once for each unit of
            // "dragon_scale.count". A count of 0 gives nothing.
            GetItemCommand getItem = new GetItemCommand(AbbreviationDictionary.get("dragon_scale"));
            for (int i = 0; i < getConfig().getInt("dragon_scale.count"); i++) {
                getItem.giveItem(event.getEntity().getKiller());
            }
        } else if (event.getEntity().getCustomName() != null) {
            if (BossAbility.contains(BossBar.getRealName(event.getEntity()))) {
                // The dying boss's own ability runs first. An Acolyte's death then also runs the
                // Ignus ability, and a Dark Cultist's death runs the Izor ability, with the dying
                // mob passed as the entity.
                BossAbility.activate(BossBar.getRealName(event.getEntity()), event.getEntity(), event);
                if (BossBar.getRealName(event.getEntity()).equals("Ignus' Acolyte")) {
                    BossAbility.activate("" + ChatColor.DARK_RED + ChatColor.BOLD + "Ignus the Sorcerer", event.getEntity(), event);
                }
                // This name check ignores case while the Acolyte check above is exact, so only the
                // Dark Cultist matches any casing.
                if (BossBar.getRealName(event.getEntity()).equalsIgnoreCase("Dark Cultist")) {
                    BossAbility.activate("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Izor the Necromancer", event.getEntity(), event);
                }
            }
        }
    }


    @EventHandler
    //check player items when they die
    public void deathp(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // The boots check runs before DeathMessages rewrites the event's message.
        PlayerChecker.bootsChecker(player, event);
        DeathMessages.fixMessage(event);
    }

    @EventHandler
    //check boots when hand items are swapped
    public void swap(PlayerSwapHandItemsEvent event) {
        Player player = event.getPlayer();
        // A hand swap checks only the boots, not the items that were swapped.
        PlayerChecker.bootsChecker(player, event);
    }

    @EventHandler
    //cancel transformation of custom named mobs
    public void transform(EntityTransformEvent event) {
        // Only zombies turning into drowned and skeletons freezing into strays are blocked, and
        // only for named mobs, so a named mob keeps the type its boss ability expects.
        if (event.getTransformReason().equals(EntityTransformEvent.TransformReason.DROWNED) || event.getTransformReason().equals(EntityTransformEvent.TransformReason.FROZEN)) {
            if (event.getEntity().getCustomName() != null) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    //cancel explosion of fireballs from the wand
    public void explode(EntityExplodeEvent event) {
        // Membership in the wand's tracking collection cancels the whole explosion, so tracked
        // fireballs break no blocks.
        if (FiremageWand.FireballTrack.contains(event.getEntity())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    //check crafting recipes whose result is a god item
    public void craft(PrepareItemCraftEvent event){
        // getRecipe is null when the crafting grid matches no recipe, and then nothing is checked.
        if(event.getRecipe()!=null){
            // recipeChecker runs only when the recipe's result is found among the abbreviation
            // dictionary's values.
            if(AbbreviationDictionary.getDictionary().containsValue(event.getRecipe().getResult())){
                // Every matching recipe is checked with the isGodItem flag from DragonWingRecipe,
                // whichever god-item recipe is being crafted.
                RecipeUtils.recipeChecker(event,DragonWingRecipe.isGodItem);
            }
        }
    }
}
