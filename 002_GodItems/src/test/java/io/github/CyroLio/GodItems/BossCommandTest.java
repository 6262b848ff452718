/*
 * These tests cover /boss and /haunted as commands. Each BOSSES row is spawned at a fixed point
 * and checked for entity type, position, health from the config, and the display names of its
 * main-hand and helmet items. Completions and refusal messages are compared in order. The helpers
 * find the first entity whose colour-stripped name equals the given one, read a location as an x,
 * y, z list, and render an item as its stripped display name.
 */
package io.github.CyroLio.GodItems;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** /boss (its ids, coordinates, completion and refusals) and /haunted. */
class BossCommandTest extends PluginTest {
    /** id, type, name, main hand / helmet (regex), in the completer's order. */
    static final String[][] BOSSES = {
        {"buried_warlord", "HUSK", "Buried Warlord", "The might of the thunder/Armor of the Defender"},
        {"drowned_knight", "DROWNED", "Drowned Knight", "Gladiator's trident/Armor from the depths"},
        {"dark_legionary", "WITHER_SKELETON", "Dark Legionary", "(Cursed blade|Hammer of the Underworld)/Armor of the Dark Lord"},
        {"undead_trickster", "SKELETON", "Undead Trickster", "Trickster's Bow/"},
        {"cursed_swordmaster", "ZOMBIE", "Cursed Swordmaster", "Master's katana/Knight Armor"},
        {"ignus_sorcerer", "WITHER_SKELETON", "Ignus the Sorcerer", "Firemage Wand/Sorcerer's Robes"},
        {"izor_necromancer", "WITHER_SKELETON", "Izor the Necromancer", "/"},
        {"dark_elf", "STRAY", "Dark Elf", "Hellstorm/"},
        {"barbarian_champion", "PILLAGER", "Barbarian Champion", "The Besieger/"},
        {"barbarian_berserker", "VINDICATOR", "Barbarian Berserker", "Berzerker Axe/"},
        {"barbarian_sapper", "VINDICATOR", "Barbarian Sapper", "Bomb/"},
        {"haunted", "WITHER_SKELETON", "Haunted", "Soul bearer/Haunted pumpkin"}};

    @Test
    void bossSpawnsEachBossWithItsGearAndHealthAtTheGivenPoint() {
        CraftPlayer steve = op("Steve");
        for (String[] b : BOSSES) {
            // An absolute x of 10 with y unchanged and z three blocks along from the player; from
            // 0.5 that gives z 3.5.
            server.dispatchCommand(steve, "boss " + b[0] + " 10 ~ ~3");
            // Bosses spawned in earlier rounds stay in the world, but each row's name differs, so
            // the first match is this row's boss.
            LivingEntity boss = (LivingEntity) named(b[2]);
            assertEquals(EntityType.valueOf(b[1]), boss.getType(), b[0]);
            // the Haunted stands one block along x from the point
            assertEquals(List.of(b[0].equals("haunted") ? 11.0 : 10.0, 64.0, 3.5), xyz(boss), b[0]);
            // The Haunted's health is a fixed 20; every other boss reads bosses.<id>.health from
            // the config.
            double health = b[0].equals("haunted") ? 20 : plugin.getConfig().getInt("bosses." + b[0] + ".health");
            assertEquals(List.of(health, health), List.of(boss.getHealth(), boss.getMaxHealth()), b[0]);
            // Main hand and helmet joined by "/", with empty text for a missing item or meta;
            // izor_necromancer's pattern "/" thus means both are empty.
            String gear = name(boss.getEquipment().getItemInMainHand()) + "/" + name(boss.getEquipment().getHelmet());
            assertTrue(gear.matches(b[3]), b[0] + ": " + gear);
        }
        // A successful spawn sends the player no message.
        assertTrue(steve.getMessages().isEmpty());
    }

    @Test
    void bossCompletesTheIdsThenATilde() {
        CraftPlayer steve = op("Steve");
        // The first argument completes to the ids in table order; later arguments complete only to
        // "~".
        assertEquals(Arrays.stream(BOSSES).map(b -> b[0]).toList(), server.tabComplete(steve, "boss "));
        assertEquals(List.of("~"), server.tabComplete(steve, "boss dark_elf "));
        assertEquals(List.of("~"), server.tabComplete(steve, "boss dark_elf 1 2 "));
    }

    @Test
    void bossRefusesWrongInput() {
        CraftPlayer alex = join("Alex");
        server.dispatchCommand(alex, "boss dark_elf ~ ~ ~");
        // A non-operator gets the refusal followed by the usage line.
        assertEquals(List.of("You don't have permission to summon bosses", "/boss <name> <x> <y> <z>"), alex.getMessages());

        CraftPlayer steve = op("Steve");
        // Each set of arguments fails exactly one check: too few arguments, a bad X, a refused Y,
        // a bad Z.
        for (String args : List.of("~ ~", "x ~ ~", "~ -5 ~", "~ ~ ~a")) {
            server.dispatchCommand(steve, "boss dark_elf " + args);
        }
        assertEquals(List.of("Specify location to spawn boss", "Invalid X argument. Must be a number or '~' for relative",
                "Invalid Y argument. Must be a number or '~' for relative", "Invalid Z argument. Must be a number or '~' for relative"),
                steve.getMessages().stream().filter(m -> !m.startsWith("/boss")).toList());
        // Each of the four refusals is followed by its own usage line.
        assertEquals(4, steve.getMessages().stream().filter(m -> m.equals("/boss <name> <x> <y> <z>")).count());

        server.dispatchCommand(server.getConsoleSender(), "boss dark_elf 1 2 3");
        assertTrue(server.getConsoleSender().getMessages().contains("/boss <name> <x> <y> <z>"));
        // The two entities are the two joined players, so the console spawned nothing.
        assertEquals(2, world.getEntities().size());
    }

    @Test
    void anUnknownIdLeavesNoBatAndPrintsTheUsage() {
        CraftPlayer steve = op("Steve");
        server.dispatchCommand(steve, "boss dragon ~ ~ ~");
        assertEquals(List.of("/boss <name> <x> <y> <z>"), steve.getMessages());
        // Only the player remains; an unknown id spawns no entity.
        assertEquals(List.of(steve), world.getEntities());
    }

    @Test
    void hauntedSpawnsAHauntedBesideThePlayer() {
        CraftPlayer alex = join("Alex");
        server.dispatchCommand(alex, "haunted");
        assertEquals(List.of(ChatColor.RED + "You don't have permission"), alex.getMessages());
        // named returns null when nothing matches.
        assertNull(named("Haunted"));

        server.dispatchCommand(op("Steve"), "haunted");
        LivingEntity haunted = (LivingEntity) named("Haunted");
        // The Haunted appears one block along x from Steve at 0.5.
        assertEquals(List.of(1.5, 64.0, 0.5), xyz(haunted));
        assertTrue(haunted.isInvisible());
        assertEquals("Soul bearer", name(haunted.getEquipment().getItemInMainHand()));
    }

    private Entity named(String name) {
        return world.getEntities().stream().filter(e -> e.getCustomName() != null && ChatColor.stripColor(e.getCustomName()).equals(name))
                .findFirst().orElse(null);
    }

    private static List<Double> xyz(Entity e) {
        return List.of(e.getLocation().getX(), e.getLocation().getY(), e.getLocation().getZ());
    }

    private static String name(ItemStack item) {
        // A missing item or one without meta gives empty text.
        return item == null || !item.hasItemMeta() ? "" : ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }
}
