/*
 * These tests cover natural spawn handling, each boss's reaction to hits, tridents and arrows, and
 * the cancelling of transforms. Steve is made operator before each test and is the attacker or
 * target in every helper. spawn fires a spawn event for a monster at 7, 64, 7 and returns the
 * sorted names of the new entities. effects turns potion effects into a sorted string, so a whole
 * set compares in one assertion. Config keys set at the start of a test decide which outcomes the
 * spawn rolls can produce.
 */
package io.github.CyroLio.GodItems;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.junit.jupiter.api.Assertions.*;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.EntityTransformEvent;
import org.bukkit.event.entity.EntityTransformEvent.TransformReason;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.entity.SpawnerSpawnEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Natural boss spawns, the abilities of six bosses, and named mobs that do not transform. */
class BossesTest extends PluginTest {
    CraftPlayer steve;

    @BeforeEach
    void steve() {
        steve = op("Steve");
    }

    @Test
    void anUnnamedMonsterSpawnBringsItsBoss() {
        plugin.getConfig().set("goditems.boss_spawn_chance", 100);
        plugin.getConfig().set("goditems.monster_with_goditem_spawn_chance", 0);
        plugin.getConfig().set("haunted_mob.spawn_chance", 0);
        // The expected values are TreeSet strings, so the names are sorted and duplicates
        // collapse; the stray's two cultists show as one name.
        Map<EntityType, String> bosses = Map.of(EntityType.HUSK, "[Buried Warlord]", EntityType.DROWNED, "[Drowned Knight]",
                EntityType.WITHER_SKELETON, "[Dark Legionary]", EntityType.SKELETON, "[Undead Trickster]",
                EntityType.ZOMBIE, "[Cursed Swordmaster]", EntityType.WITCH, "[Ignus the Sorcerer]",
                EntityType.STRAY, "[Dark Cultist, Izor the Necromancer]",
                EntityType.PILLAGER, "[Barbarian Berserker, Barbarian Champion, Barbarian Sapper]");
        bosses.forEach((type, names) -> assertEquals(names, spawn(type, false).toString(), type.name()));
        // the pillager rolled for one berserker only
        assertEquals(1, world.getEntities().stream().filter(e -> e.getCustomName() != null && e.getCustomName().endsWith("Barbarian Berserker")).count());
        // In a dark forest the same skeleton roll yields a Dark Elf instead of an Undead
        // Trickster.
        world.setBiome(Biome.DARK_FOREST);
        assertEquals("[Dark Elf]", spawn(EntityType.SKELETON, false).toString());
        Entity named = world.spawnEntity(new Location(world, 0, 64, 0), EntityType.HUSK);
        named.setCustomName("Bob");
        int count = world.getEntities().size();
        // A mob that already has a name brings no companions.
        fire(new EntitySpawnEvent(named));
        assertEquals(count, world.getEntities().size());
    }

    @Test
    void anUnnamedMonsterSpawnGetsGodItemsAndAWitherSkeletonAHaunted() {
        plugin.getConfig().set("goditems.boss_spawn_chance", 0);
        plugin.getConfig().set("goditems.monster_with_goditem_spawn_chance", 100);
        plugin.getConfig().set("haunted_mob.spawn_chance", 100);
        // The boss chance is 0 and the god item and haunted chances 100, so only gear and the
        // Haunted can follow.
        for (EntityType type : List.of(EntityType.HUSK, EntityType.SKELETON, EntityType.PILLAGER, EntityType.WITHER_SKELETON, EntityType.ZOMBIE)) {
            Set<String> spawned = spawn(type, false);
            // The last entity of that type in the list is taken as the newest spawn.
            LivingEntity mob = (LivingEntity) world.getEntities().stream().filter(e -> e.getType() == type).reduce((a, b) -> b).get();
            assertTrue(List.of(mob.getEquipment().getArmorContents()).stream().anyMatch(BossesTest::god)
                    || god(mob.getEquipment().getItemInMainHand()), type.name());
            // Of these types only the wither skeleton brings a Haunted.
            assertEquals(type == EntityType.WITHER_SKELETON ? "[Haunted]" : "[]", spawned.toString());
        }
    }

    @Test
    void aMonsterFromASpawnerGetsNeitherBossNorGodItems() {
        plugin.getConfig().set("goditems.boss_spawn_chance", 100);
        plugin.getConfig().set("goditems.monster_with_goditem_spawn_chance", 100);
        // A spawner spawn brings nothing, even with both chances at 100.
        assertEquals(Set.of(), spawn(EntityType.HUSK, true));
        // the spawner's mob stays plain when its spawn is seen again
        LivingEntity husk = (LivingEntity) world.getEntities().get(1);
        // A plain spawn event for the same husk still adds nothing and gives no god item, so its
        // spawner origin is remembered.
        fire(new EntitySpawnEvent(husk));
        assertEquals(2, world.getEntities().size());
        assertFalse(god(husk.getEquipment().getItemInMainHand()));
    }

    @Test
    void buriedWarlordCallsFourGuardsAndHardens() {
        // The warlord stands at x 4.5, z 0.5; the four guards take the corners one block off on
        // each axis: 3.5 or 5.5 by −0.5 or 1.5.
        LivingEntity warlord = boss("buried_warlord", "~4 ~ ~");
        hit(warlord, 20);
        assertEquals(List.of("[3.5, 64.0, -0.5]", "[3.5, 64.0, 1.5]", "[5.5, 64.0, -0.5]", "[5.5, 64.0, 1.5]"), positions("Warlord's Guard"));
        assertTrue(server.getConsoleSender().getMessages().contains("spawning"));
        assertEquals("[ABSORPTION:400t-x2, DAMAGE_RESISTANCE:400t-x2, GLOWING:1200t-x1, REGENERATION:400t-x1]", effects(warlord));
        // on cooldown: no more guards
        hit(warlord, 5);
        assertEquals(4, positions("Warlord's Guard").size());

        // With guards set to 2, the second warlord at 10.5 places them at 9.5, −0.5 and 10.5, 0.5;
        // after its hit of 5 it has only resistance and glowing.
        plugin.getConfig().set("bosses.buried_warlord.guards", 2);
        LivingEntity second = boss("buried_warlord", "~10 ~ ~");
        hit(second, 5);
        assertEquals(List.of("[9.5, 64.0, -0.5]", "[10.5, 64.0, 0.5]"), positions("Warlord's Guard").subList(4, 6));
        assertEquals("[DAMAGE_RESISTANCE:400t-x2, GLOWING:1200t-x1]", effects(second));
    }

    @Test
    void drownedKnightTridentDrainsAirAndStuns() {
        LivingEntity knight = boss("drowned_knight", "~3 ~ ~");
        // The trident hit is set to 12 and takes 90 air; the second is set to 8 and takes 90 more,
        // from 210 to 120.
        EntityDamageByEntityEvent first = tridentHit(knight);
        assertEquals(12.0, first.getDamage());
        assertEquals(210, steve.getRemainingAir());
        assertEquals("[CONFUSION:100t-x1, SLOW:40t-x5]", effects(steve));
        // While stunned, Steve's move event is cancelled.
        PlayerMoveEvent move = new PlayerMoveEvent(steve, steve.getLocation(), steve.getLocation().add(1, 0, 0));
        fire(move);
        assertTrue(move.isCancelled());
        assertEquals(8.0, tridentHit(knight).getDamage());
        assertEquals(120, steve.getRemainingAir());
        assertEquals("[GLOWING:1200t-x1]", effects(knight));

        // Water at the knight's block grants it resistance when hit.
        knight.getLocation().getBlock().setType(Material.WATER);
        hit(knight, 5);
        assertEquals("[DAMAGE_RESISTANCE:1200t-x2, GLOWING:1200t-x1]", effects(knight));
    }

    @Test
    void darkLegionaryKnocksUpBlindsAndWeakensItsAttacker() {
        LivingEntity legionary = boss("dark_legionary", "~3 ~ ~2");
        // after losing its target the name carries its health; the hit still finds the boss
        fire(new EntityTargetLivingEntityEvent(legionary, null));
        assertEquals("Dark Legionary(250/250)", legionary.getCustomName());
        EntityDamageByEntityEvent first = melee(legionary, steve);
        assertEquals(12.0, first.getDamage());
        // Steve is knocked 1.5 away on both x and z and 1.5 upward.
        assertEquals(List.of(-1.5, 1.5, -1.5), List.of(steve.getVelocity().getX(), steve.getVelocity().getY(), steve.getVelocity().getZ()));
        assertEquals("[BLINDNESS:100t-x2]", effects(steve));
        // The second blow is set to 8.
        assertEquals(8.0, melee(legionary, steve).getDamage());
        // a named wither skeleton that is no boss leaves the hit alone
        assertEquals(3.0, melee(boss("haunted", "~ ~ ~"), steve).getDamage());

        hit(legionary, 5);
        assertEquals("[BLINDNESS:100t-x2, WEAKNESS:200t-x1]", effects(steve));
        assertEquals("[GLOWING:1200t-x1]", effects(legionary));
    }

    @Test
    void undeadTricksterArrowsHurtAndLeaveASplashPotion() {
        LivingEntity trickster = boss("undead_trickster", "~3 ~ ~");
        // launchProjectile alone fires no launch event, so this arrow is not yet known to the
        // ability.
        Arrow arrow = trickster.launchProjectile(Arrow.class);
        // a projectile whose launch was not seen brings no potion
        fire(new ProjectileHitEvent(arrow));
        assertTrue(potions().isEmpty());
        fire(new ProjectileLaunchEvent(arrow));
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(arrow, steve, PROJECTILE, 3);
        fire(hit);
        // The 3 passed in is set to 6, matching the 6 seen from a hit of 1 in BossAbilitiesTest.
        assertEquals(6.0, hit.getDamage());
        fire(new ProjectileHitEvent(arrow));
        ThrownPotion potion = potions().get(0);
        assertEquals(arrow.getLocation(), potion.getLocation());
        // One of five effects, for 100 ticks at amplifier 1.
        assertTrue(potion.getEffects().toString().matches("\\[(SLOW|WEAKNESS|BLINDNESS|HUNGER|POISON):100t-x1]"), potion.getEffects().toString());

        hit(trickster, 5);
        assertEquals("[CONFUSION:200t-x1]", effects(steve));
        assertEquals("[FIRE_RESISTANCE:200t-x1, GLOWING:1200t-x1]", effects(trickster));
    }

    @Test
    void cursedSwordmasterParriesHitsFromTheFrontAndSpeedsUpWhenWeak() {
        // it faces +z; Steve stands behind it
        LivingEntity swordmaster = boss("cursed_swordmaster", "~ ~ ~3");
        assertFalse(hit(swordmaster, 5).isCancelled());
        // Moved to z 6.5, in front of the swordmaster at z 3.5, so the hit is parried.
        steve.teleport(new Location(world, 1.5, 64, 6.5));
        assertTrue(hit(swordmaster, 5).isCancelled());
        assertEquals("[]", effects(swordmaster));

        // At 66 health any damage, here a fall, gives it speed.
        swordmaster.setHealth(66);
        fire(new EntityDamageEvent(swordmaster, FALL, 1));
        assertEquals("[SPEED:400t-x2]", effects(swordmaster));
    }

    @Test
    void theWarlordSwordmasterAndSapperHitsOnAPlayerReachTheirAbilities() {
        // The warlord's melee on a player is set to 8.
        assertEquals(8, melee(boss("buried_warlord", "~4 ~ ~"), steve).getDamage());
        // a blocked hit is cancelled and dealt past the shield
        steve.setBlocking(true);
        assertTrue(melee(boss("cursed_swordmaster", "~ ~ ~3"), steve).isCancelled());
        // The swordmaster's 3 damage still lands through the shield: 20 − 3 = 17.
        assertEquals(17, steve.getHealth());
        steve.setBlocking(false);
        melee(boss("barbarian_sapper", "~3 ~ ~"), steve);
        // The sapper's blow makes an explosion at Steve's position, not at its own.
        assertEquals(List.of("Explosion at 0.50, 64.00, 0.50 power 2.0"), world.getLog());
    }

    @Test
    void darkElfBlindsItsAttackerAndTeleportsAroundHim() {
        LivingEntity elf = boss("dark_elf", "~5 ~ ~");
        hit(elf, 5);
        assertEquals("[BLINDNESS:5t-x1, WITHER:200t-x1]", effects(steve));
        assertEquals("[GLOWING:1200t-x1]", effects(elf));
        assertEquals(64.0, elf.getLocation().getY());
        // It lands exactly 5 blocks horizontally from Steve at 0.5, 0.5, keeping y 64.
        assertEquals(5.0, Math.hypot(elf.getLocation().getX() - 0.5, elf.getLocation().getZ() - 0.5), 1e-9);

        // where the ground is solid it is lifted by max_y_displacement
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                world.getBlockAt(x, 64, z).setType(Material.NETHERITE_BLOCK);
            }
        }
        LivingEntity second = boss("dark_elf", "~5 ~ ~");
        hit(second, 5);
        assertEquals(66.0, second.getLocation().getY());

        // walled in with no air at either height, it gives up and stays
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                world.getBlockAt(x, 66, z).setType(Material.NETHERITE_BLOCK);
            }
        }
        LivingEntity third = boss("dark_elf", "~5 ~ ~");
        Location before = third.getLocation();
        // The timeout fails the test if the search for an open spot never ends.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> hit(third, 5));
        assertEquals(before, third.getLocation());
    }

    @Test
    void bossesIgnoreFireAndSuffocationAndGlowOnlyWithHighlight() {
        // With highlight off, no hit may give a boss the glowing effect.
        plugin.getConfig().set("bosses.highlight", false);
        Set<DamageCause> ignored = Set.of(FIRE, FIRE_TICK, LAVA, HOT_FLOOR, SUFFOCATION);
        for (String id : List.of("buried_warlord", "drowned_knight", "dark_legionary", "undead_trickster", "cursed_swordmaster", "dark_elf")) {
            LivingEntity boss = boss(id, "~ ~ ~3");
            // Every damage cause is tried; only the five in the ignored set are cancelled.
            for (DamageCause cause : DamageCause.values()) {
                EntityDamageEvent event = new EntityDamageEvent(boss, cause, 1);
                fire(event);
                assertEquals(ignored.contains(cause), event.isCancelled(), id + " " + cause);
            }
            hit(boss, 5);
            assertFalse(effects(boss).contains("GLOWING"), id);
        }
    }

    @Test
    void namedMobsDoNotTransform() {
        Entity zombie = world.spawnEntity(steve.getLocation(), EntityType.ZOMBIE);
        Entity drowned = world.spawnEntity(steve.getLocation(), EntityType.DROWNED);
        // An unnamed zombie may turn into a drowned; a named one may not drown or freeze into
        // another mob, but infection is still allowed.
        assertFalse(transform(zombie, drowned, TransformReason.DROWNED));
        zombie.setCustomName("Bob");
        assertTrue(transform(zombie, drowned, TransformReason.DROWNED));
        assertTrue(transform(zombie, drowned, TransformReason.FROZEN));
        assertFalse(transform(zombie, drowned, TransformReason.INFECTION));
    }

    private boolean transform(Entity from, Entity to, TransformReason reason) {
        EntityTransformEvent event = new EntityTransformEvent(from, to, reason);
        fire(event);
        return event.isCancelled();
    }

    /** A monster of that type spawns at 7, 64, 7 (from a spawner or not); the names of the mobs that came with it. */
    private Set<String> spawn(EntityType type, boolean spawner) {
        // A snapshot taken before the spawn, so only entities that came with the mob are
        // collected.
        List<Entity> before = world.getEntities();
        Entity mob = world.spawnEntity(new Location(world, 7, 64, 7), type);
        fire(spawner ? new SpawnerSpawnEvent(mob) : new EntitySpawnEvent(mob));
        Set<String> names = new TreeSet<>();
        for (Entity e : world.getEntities()) {
            if (e != mob && !before.contains(e)) {
                names.add(ChatColor.stripColor(e.getCustomName()));
                // Companions stand at x 7 like the mob, the Haunted one block along at 8.
                assertEquals(e.getCustomName().equals("Haunted") ? 8 : 7, e.getLocation().getX());
            }
        }
        return names;
    }

    private static boolean god(ItemStack item) {
        return item != null && item.hasItemMeta() && item.getItemMeta().hasLore();
    }

    /** /boss by Steve; the boss it made. */
    private LivingEntity boss(String id, String where) {
        server.dispatchCommand(steve, "boss " + id + " " + where);
        // The last named entity in the list is taken as the boss just made.
        return (LivingEntity) world.getEntities().stream().filter(e -> e.getCustomName() != null).reduce((a, b) -> b).get();
    }

    private EntityDamageByEntityEvent hit(LivingEntity boss, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(steve, boss, ENTITY_ATTACK, damage);
        fire(event);
        return event;
    }

    private EntityDamageByEntityEvent melee(Entity attacker, Entity target) {
        // The damage is fixed at 3, so values such as 12 or 8 come from the handlers.
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, target, ENTITY_ATTACK, 3);
        fire(event);
        return event;
    }

    private EntityDamageByEntityEvent tridentHit(LivingEntity knight) {
        return melee(knight.launchProjectile(Trident.class), steve);
    }

    private List<String> positions(String name) {
        // Exact equality on the custom name, with no colour stripping.
        return world.getEntities().stream().filter(e -> name.equals(e.getCustomName()))
                .map(e -> List.of(e.getLocation().getX(), e.getLocation().getY(), e.getLocation().getZ()).toString()).toList();
    }

    private List<ThrownPotion> potions() {
        return world.getEntities().stream().filter(e -> e instanceof ThrownPotion).map(e -> (ThrownPotion) e).toList();
    }

    private static String effects(LivingEntity entity) {
        // Each effect renders as type, ticks and amplifier, as in GLOWING:1200t-x1, and sorting
        // makes the order stable.
        return entity.getActivePotionEffects().stream().map(Object::toString).sorted().toList().toString();
    }
}
