/*
 * Rolls chances for each naturally spawned monster: by type and biome, it may turn the mob into a
 * boss or Haunted mob, and it may equip the mob with god items drawn from loot tables built with
 * per-item rarity values. The constructor fills seven static loot tables from the plugin's own
 * config. It keeps the passed config for the spawn-time chances. Spawner spawns are skipped in two
 * ways: by event type, and by the UUID set that SpawnFromSpawnerEvent fills. One 1 to 100 roll is
 * shared by the frostbite, weapon and armor steps, while most boss checks draw a fresh roll.
 */
package io.github.CyroLio.GodItems.listeners;

import io.github.CyroLio.GodItems.LootTable;
import io.github.CyroLio.GodItems.LootTable.LootTableBuilder;
import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.Haunted;
import io.github.CyroLio.GodItems.entities.bosses.BarbarianBerserker;
import io.github.CyroLio.GodItems.entities.bosses.BarbarianChampion;
import io.github.CyroLio.GodItems.entities.bosses.BarbarianSapper;
import io.github.CyroLio.GodItems.entities.bosses.BossAbility;
import io.github.CyroLio.GodItems.entities.bosses.BuriedWarlord;
import io.github.CyroLio.GodItems.entities.bosses.CursedSwordmaster;
import io.github.CyroLio.GodItems.entities.bosses.DarkCultist;
import io.github.CyroLio.GodItems.entities.bosses.DarkElf;
import io.github.CyroLio.GodItems.entities.bosses.DarkLegionary;
import io.github.CyroLio.GodItems.entities.bosses.DrownedKnight;
import io.github.CyroLio.GodItems.entities.bosses.IgnusSorcerer;
import io.github.CyroLio.GodItems.entities.bosses.IzorNecromancer;
import io.github.CyroLio.GodItems.entities.bosses.UndeadTrickster;
import io.github.CyroLio.GodItems.items.GodItem;
import io.github.CyroLio.GodItems.items.GodItem.GodItemBuilder;
import io.github.CyroLio.GodItems.items.GodItemMaterial;

import java.util.Random;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.block.Biome;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Pillager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;

public class MobsSpawnEvent implements Listener{
    /**
     * Static, so these are shared by all instances: each construction rebuilds every table and
     * replaces what an earlier instance built.
     */
    private static LootTable lootTableWeapons;
    private static LootTable lootTableBows;
    private static LootTable lootTableArmors;
    private static LootTable lootTableUnderWater;
    private static LootTable lootTableCrossbows;
    private static LootTable lootTableNether;
    private static LootTable lootTableFrozen;

    /**
     * Config given at construction; it supplies every chance and rate read during an event, except
     * the cultist count and the loot rarities, which come from the plugin's own config.
     */
    private FileConfiguration config;
    
    /**
     * A zombie whose UUID equals this value gets no armor piece from the armor roll; while it is
     * null it matches no mob, since UUID.equals(null) is false.
     */
    public static UUID mob_id = null;
    
    public MobsSpawnEvent(FileConfiguration config){
        // Weapons, drawn for husks; each entry's weight is the double under its .rarity key, read
        // once here, so a later config change reaches the tables only when a new instance is
        // built.
        lootTableWeapons = new LootTableBuilder()
                            .add(new GodItemBuilder().build(GodItemMaterial.THUNDER_AXE),Main.getPlugin(Main.class).getConfig().getDouble("the_might_of_the_thunder.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.SHIELD_OF_THE_UNMOVABLE),Main.getPlugin(Main.class).getConfig().getDouble("shield_of_the_unmovable.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.FIREMAGE_WAND),Main.getPlugin(Main.class).getConfig().getDouble("firemage_wand.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.DRUID_STAFF),Main.getPlugin(Main.class).getConfig().getDouble("druid_staff.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.BERZERKER_AXE),Main.getPlugin(Main.class).getConfig().getDouble("berzerker_axe.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.BERZERKER_OFFHAND),Main.getPlugin(Main.class).getConfig().getDouble("berzerker_offhand.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.BLOOD_THIRST),Main.getPlugin(Main.class).getConfig().getDouble("blood_thirst.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.PARRY_SWORD),Main.getPlugin(Main.class).getConfig().getDouble("parry_sword.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.BOMB),Main.getPlugin(Main.class).getConfig().getDouble("bomb.rarity"))
            .build();
        // Drawn for skeletons in the god-item step.
        lootTableBows = new LootTableBuilder()
                            .add(new GodItemBuilder().build(GodItemMaterial.TRICKSTER_BOW),Main.getPlugin(Main.class).getConfig().getDouble("trickster_bow.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.HELLSTORM),Main.getPlugin(Main.class).getConfig().getDouble("hellstorm.rarity"))
            .build();

        // Drawn only for pillagers.
        lootTableCrossbows = new LootTableBuilder()
                .add(new GodItemBuilder().build(GodItemMaterial.BESIEGER),Main.getPlugin(Main.class).getConfig().getDouble("besieger.rarity"))
                .build();
        
        // Armor, drawn for any monster that passes the god-item roll, though only zombies wear the
        // piece.
        lootTableArmors = new LootTableBuilder()
                            .add(new GodItemBuilder().build(GodItemMaterial.BOOTS_OF_LEAPING),Main.getPlugin(Main.class).getConfig().getDouble("boots_of_leaping.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.TRICKSTER_CHESTPLATE),Main.getPlugin(Main.class).getConfig().getDouble("trickster_chestplate.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.NECROMANCER_CROWN),Main.getPlugin(Main.class).getConfig().getDouble("crown_of_the_necromancer.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.KNIGHT_ARMOR),Main.getPlugin(Main.class).getConfig().getDouble("knight_armor.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.DEFENDER_ARMOR),Main.getPlugin(Main.class).getConfig().getDouble("defender_armor.rarity"))
            .build();
        
        lootTableUnderWater = new LootTableBuilder()
                            .add(new GodItemBuilder().build(GodItemMaterial.ARMOR_FROM_THE_DEPTHS), Main.getPlugin(Main.class).getConfig().getDouble("armor_from_the_depths.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.GLADIATORS_TRIDENT), Main.getPlugin(Main.class).getConfig().getDouble("gladiators_trident.rarity"))
            .build();  
        
        // Drawn for unnamed wither skeletons; each item goes to the armor slot or main hand named
        // by its type key.
        lootTableNether = new LootTableBuilder()
                            .add(new GodItemBuilder().build(GodItemMaterial.DARK_LORD_ARMOR), Main.getPlugin(Main.class).getConfig().getDouble("dark_lord_armor.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.DRACULAS_ARMOR),Main.getPlugin(Main.class).getConfig().getDouble("draculas_armor.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.CURSED_BLADE), Main.getPlugin(Main.class).getConfig().getDouble("cursed_blade.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.HAMMER_OF_THE_UNDERWORLD),Main.getPlugin(Main.class).getConfig().getDouble("hammer_of_the_underworld.rarity"))
                            .add(new GodItemBuilder().build(GodItemMaterial.SOUL_BEARER),Main.getPlugin(Main.class).getConfig().getDouble("soul_bearer.rarity"))
            .build();        
        
        // Drawn for strays by the frostbite step.
        lootTableFrozen = new LootTableBuilder()
                            .add(new GodItemBuilder().build(GodItemMaterial.FROSTBITE),Main.getPlugin(Main.class).getConfig().getDouble("frostbite.rarity"))
            .build();
        
        this.config = config;     
    }
    
    @EventHandler
    public void spawn(EntitySpawnEvent event){
        // SpawnerSpawnEvent is a subclass of EntitySpawnEvent, so spawner spawns reach this
        // handler too and are dropped here.
        if (event instanceof SpawnerSpawnEvent) {
            return;
        }
        if (event.getEntity() instanceof Monster) {
            Monster monster = (Monster) event.getEntity();
            // Also skips any mob the spawner listener has recorded, even when the current event is
            // not a spawner event.
            if(SpawnFromSpawnerEvent.spawner_spawned.contains(monster.getUniqueId()))
                return;
            // One roll shared by the frostbite step and both god-item steps, so they are
            // correlated: with monster_with_goditem_spawn_chance 10, a roll of 7 passes both the
            // weapon and armor steps, and a roll of 11 passes neither.
            int randomInt = new Random().nextInt(100) + 1;

            // Boss rolls consider only mobs with no custom name, so an already named monster is
            // never converted.
            if (monster.getType().equals(EntityType.WITHER_SKELETON) && monster.getCustomName() == null) {
                Random r = new Random();
                int random = r.nextInt(100) + 1;

                // Haunted and Dark Legionary use separate rolls from the same generator, so both
                // can fire on one wither skeleton.
                if (random <= config.getInt("haunted_mob.spawn_chance")){
                    Haunted.spawnHaunted(monster,new Haunted(monster.getLocation()));
                }

                random = r.nextInt(100)+1;
                // The threshold is boss_spawn_chance times the relative rate: with chance 10 and
                // rate 0.5 it is 5.0, so rolls 1 to 5 pass, a 5% chance. A threshold of 100 or
                // more always passes, and one below 1 never does.
                if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.dark_legionary.relative_spawn_rate")){
                    DarkLegionary.spawn(monster,new DarkLegionary(monster.getLocation()));
                }
            }
            else if (monster.getType().equals(EntityType.DROWNED) && monster.getCustomName() == null) {
                Random r = new Random();
                int random = r.nextInt(100)+1;
                if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.drowned_knight.relative_spawn_rate")){
                    DrownedKnight.spawn(monster,new DrownedKnight(monster.getLocation()));
                }
            }
            else if (monster.getType().equals(EntityType.HUSK) && monster.getCustomName() == null) {
                Random r = new Random();
                int random = r.nextInt(100)+1;
                if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.buried_warlord.relative_spawn_rate")){
                    BuriedWarlord.spawn(monster,new BuriedWarlord(monster.getLocation()));
                }
            }
            else if(monster.getType().equals(EntityType.SKELETON) && monster.getCustomName() == null) {
                Random r = new Random();
                int random = r.nextInt(100)+1;
                // The biome is read at the skeleton's block. A dark forest skeleton can only
                // become a Dark Elf, and any other skeleton only an Undead Trickster, each from
                // this one roll.
                if(monster.getLocation().getBlock().getBiome().equals(Biome.DARK_FOREST)){
                    if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.dark_elf.relative_spawn_rate")){
                        DarkElf.spawn(monster,new DarkElf(monster.getLocation()));
                    }
                }
                else {
                    if(random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.undead_trickster.relative_spawn_rate")){
                        UndeadTrickster.spawn(monster,new UndeadTrickster(monster.getLocation()));
                    }
                }
            }
            else if(monster.getType().equals(EntityType.WITCH) && monster.getCustomName() == null) {
                Random r = new Random();
                int random = r.nextInt(100)+1;
                if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.ignus_sorcerer.relative_spawn_rate")){
                    IgnusSorcerer.spawn(monster,new IgnusSorcerer(monster.getLocation()));
                }
            }
            else if (monster.getType().equals(EntityType.ZOMBIE) && monster.getCustomName() == null){
                Random r = new Random();
                int random = r.nextInt(100)+1;
                if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.cursed_swordmaster.relative_spawn_rate")){
                    CursedSwordmaster.spawn(monster,new CursedSwordmaster(monster.getLocation()));
                }
            }
            else if(monster.getType().equals(EntityType.STRAY) && monster.getCustomName() == null){
                Random r = new Random();
                int random = r.nextInt(100)+1;
                if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.izor_necromancer.relative_spawn_rate")){
                    IzorNecromancer.spawn(monster,new IzorNecromancer(monster.getLocation()));
                    // The cultist count is read from the plugin config, not the config field; each
                    // DarkCultist is built with the stray's location.
                    for (int i = 0 ; i < Main.getPlugin(Main.class).getConfig().getInt("bosses.izor_necromancer.initial_cultists") ; i ++) {
                        DarkCultist.spawn(monster, new DarkCultist(monster.getLocation()));
                    }
                    // Every living entity within 10 blocks on each axis whose custom name matches
                    // Izor's bold dark purple name, ignoring case, has the Izor ability activated
                    // with this spawn event.
                    for (Entity entity : monster.getNearbyEntities(10, 10, 10)) {
                        if (entity instanceof LivingEntity) {
                            LivingEntity livingEntity = (LivingEntity)entity;
                            if (livingEntity.getCustomName()!=null && livingEntity.getCustomName().equalsIgnoreCase(""+ ChatColor.DARK_PURPLE+ChatColor.BOLD+"Izor the Necromancer")) {
                                BossAbility.activate("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Izor the Necromancer", livingEntity, event);
                            }
                        }
                    }
                }
            }


            // The frostbite step checks the shared roll against its own threshold,
            // frostbite.spawn_stray. A stray that also passes the god-item roll gets no new item
            // there; only its main-hand drop chance is set again.
            if (monster.getType().equals(EntityType.STRAY) && randomInt <= config.getInt("frostbite.spawn_stray")) {
                monster.getEquipment().setItemInMainHand(lootTableFrozen.getRandom());
                monster.getEquipment().setItemInMainHandDropChance(100);
            }

            // Husks get weapons, skeletons bows, pillagers crossbows and unnamed wither skeletons
            // nether items. Other types get no item, yet the main-hand drop chance after this
            // chain is still set for every monster passing the roll.
            if (randomInt <= config.getInt("goditems.monster_with_goditem_spawn_chance")) {
                if (monster.getType().equals(EntityType.HUSK)) {
                    monster.getEquipment().setItemInMainHand(lootTableWeapons.getRandom());
                } else if (monster.getType().equals(EntityType.SKELETON)) {
                    if (lootTableBows != null) {
                        monster.getEquipment().setItemInMainHand(lootTableBows.getRandom());
                    }
                } else if(monster.getType().equals(EntityType.PILLAGER)) {
                    monster.getEquipment().setItemInMainHand(lootTableCrossbows.getRandom());
                }else if (monster.getType().equals(EntityType.WITHER_SKELETON) && monster.getCustomName() == null){
                    if (lootTableNether != null) {
                        GodItem item = lootTableNether.getRandom();
                        // The slot comes from the item type's namespaced key split on underscores:
                        // minecraft:diamond_boots splits into minecraft:diamond and boots, so
                        // index 1 names the slot. A key with no underscore equips nothing. A
                        // second part that names no armor slot sends the item to the main hand.
                        if (item.getType().getKey().toString().split("_").length > 1){
                            if (item.getType().getKey().toString().split("_")[1].equals("boots")) {
                                monster.getEquipment().setBoots(item);
                                monster.getEquipment().setBootsDropChance(100);
                            } else if (item.getType().getKey().toString().split("_")[1].equals("leggings")) {
                                monster.getEquipment().setLeggings(item);
                                monster.getEquipment().setLeggingsDropChance(100);
                            } else if (item.getType().getKey().toString().split("_")[1].equals("chestplate")) {
                                monster.getEquipment().setChestplate(item);
                                monster.getEquipment().setChestplateDropChance(100);
                            } else if (item.getType().getKey().toString().split("_")[1].equals("helmet")) {
                                monster.getEquipment().setHelmet(item);
                                monster.getEquipment().setHelmetDropChance(100);
                            } else {
                                // Empties the stack the mob already held before the god item takes
                                // the main hand.
                                monster.getEquipment().getItemInMainHand().setAmount(0);
                                monster.getEquipment().setItemInMainHand(item);
                            }
                        }
                    }
                }
                monster.getEquipment().setItemInMainHandDropChance(100);
            }

            if (randomInt <= config.getInt("goditems.monster_with_goditem_spawn_chance")) {
                // An armor item is drawn for every monster passing the roll, not only zombies, and
                // the four armor drop chances below are set for each such monster.
                GodItem item = lootTableArmors.getRandom();

                // zombies wear the armor piece in the slot named by the item's type key
                if (monster.getType().equals(EntityType.ZOMBIE) && !monster.getUniqueId().equals(mob_id)){
                    // Unlike the nether branch, index 1 is read with no length check, so each
                    // armor item's type key must contain an underscore.
                    if (item.getType().getKey().toString().split("_")[1].equals("boots")) {
                        monster.getEquipment().setBoots(item);
                    } else if (item.getType().getKey().toString().split("_")[1].equals("leggings")) {
                        monster.getEquipment().setLeggings(item);
                    } else if (item.getType().getKey().toString().split("_")[1].equals("chestplate")) {
                        monster.getEquipment().setChestplate(item);
                    } else if (item.getType().getKey().toString().split("_")[1].equals("helmet")) {
                        monster.getEquipment().setHelmet(item);
                    }
                }
                monster.getEquipment().setBootsDropChance(100);
                monster.getEquipment().setLeggingsDropChance(100);
                monster.getEquipment().setChestplateDropChance(100);
                monster.getEquipment().setHelmetDropChance(100);
                }
            }
            
            // This check runs after, and separately from, the Monster branch above, and is the
            // pillager's only boss roll.
            if(event.getEntity() instanceof Pillager){
                Pillager monster = (Pillager) event.getEntity();
                // Pillagers are Monsters too, so one may already have had the crossbow roll above
                // before these boss rolls.
                if(monster.getType().equals(EntityType.PILLAGER) && monster.getCustomName() == null){
                    Random r = new Random();
                    int random = r.nextInt(100)+1;
                    if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.barbarian_berserker.relative_spawn_rate")){
                        BarbarianBerserker.spawn(monster,new BarbarianBerserker(monster.getLocation()));
                    }

                    // The champion check uses the mirrored roll: a roll of 97 becomes 4, and 100
                    // becomes 1. The berserker therefore wins on low rolls and the champion on
                    // high rolls. Both fire on one roll only when their two thresholds add up to
                    // more than 100.
                    if (101-random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.barbarian_champion.relative_spawn_rate")){
                        BarbarianChampion.spawn(monster,new BarbarianChampion(monster.getLocation()));
                    }

                    // The sapper draws a fresh roll, so it is independent of the berserker and the
                    // champion and can spawn alongside either.
                    random = r.nextInt(100)+1;
                    if (random <= config.getInt("goditems.boss_spawn_chance")*config.getDouble("bosses.barbarian_sapper.relative_spawn_rate")){
                        BarbarianSapper.spawn(monster,new BarbarianSapper(monster.getLocation()));
                    }
                }
            }  
    }  
}
