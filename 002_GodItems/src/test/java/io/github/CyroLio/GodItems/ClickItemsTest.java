/*
 * Fires PlayerInteractEvents at the test server for each click-used god item, then checks blocks,
 * entities, potion effects, chat messages and action bars. holding() gives op Steve the item in
 * his main hand. click() then sets his sneaking state and fires the event, so one item can carry
 * two abilities chosen by sneaking. Cooldowns live in maps reached through Main.getAllAbilities().
 * Tests clear or remove entries there so an ability fires again without waiting out ticks.
 */
package io.github.CyroLio.GodItems;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import io.github.CyroLio.GodItems.PartySystem.Party;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** God items used by clicking: shield, firemage wand, druid's staff, hammer, teleportation wand, bomb. */
class ClickItemsTest extends PluginTest {

    /**
     * Party.parties and Party.invitations are static and outlive a test, so a party built with
     * party() in one test would still exist in the next.
     */
    @AfterEach
    void noParties() {
        Party.parties.clear();
        Party.invitations.clear();
    }

    /** Steve, op, holding the item of that key. */
    private CraftPlayer holding(String key) {
        CraftPlayer steve = op("Steve");
        steve.getInventory().setItemInMainHand(getItem(steve, key));
        return steve;
    }

    /**
     * The event carries the main-hand item and a null block, so even RIGHT_CLICK_BLOCK here has no
     * clicked block to inspect.
     */
    private void click(CraftPlayer player, Action action, boolean sneaking) {
        player.setSneaking(sneaking);
        fire(new PlayerInteractEvent(player, action, player.getInventory().getItemInMainHand(), null));
    }

    private Material at(int x, int y, int z) {
        return world.getBlockAt(x, y, z).getType();
    }

    /** The live cooldowns of the ability registered under that colour and name. */
    private Map<String, Long> cooldowns(ChatColor colour, String name) {
        // The map is keyed by player name, as the remove("Steve") calls show. Editing it changes
        // the ability's own state, which lets a test skip the cooldown.
        return Main.getAllAbilities().getAbility("" + colour + ChatColor.BOLD + name).getCooldowns();
    }

    /**
     * The accept must come after the invite it answers.
     */
    private void party(CraftPlayer leader, CraftPlayer member) {
        server.dispatchCommand(leader, "party invite " + member.getName());
        server.dispatchCommand(member, "party accept");
    }

    @Test
    void shieldRaisesADirtWallOverNonSolidBlocksForItsDuration() {
        // Steve stands at the default spawn, so the wall is checked in the plane z = 1 over x
        // -2..2 and y 62..66, a 5 by 5 square.
        CraftPlayer steve = holding("shield_of_the_unmovable");
        world.getBlockAt(0, 64, 1).setType(Material.NETHERITE_BLOCK);
        world.getBlockAt(1, 64, 1).setType(Material.TALL_GRASS);
        // Without sneaking nothing is placed: the wall comes only from a sneaking click.
        click(steve, Action.RIGHT_CLICK_AIR, false);
        assertEquals(Material.AIR, at(-1, 64, 1));

        click(steve, Action.RIGHT_CLICK_AIR, true);
        for (int x = -2; x <= 2; x++) {
            for (int y = 62; y <= 66; y++) {
                // Non-solid blocks such as the tall grass become dirt, while the netherite block
                // at (0, 64) is left in place.
                assertEquals(x == 0 && y == 64 ? Material.NETHERITE_BLOCK : Material.DIRT, at(x, y, 1), x + " " + y);
            }
        }
        assertEquals(Material.AIR, at(3, 64, 1));
        // After 99 ticks the wall still stands, and one more tick reverts it, so it lasts exactly
        // 100 ticks. Each block gets back what it held before: grass, air, and the untouched
        // netherite.
        server.tick(99);
        assertEquals(Material.DIRT, at(1, 64, 1));
        server.tick(1);
        assertEquals(Material.TALL_GRASS, at(1, 64, 1));
        assertEquals(Material.AIR, at(-2, 66, 1));
        assertEquals(Material.NETHERITE_BLOCK, at(0, 64, 1));

        // This click falls inside the cooldown, so nothing is placed. The first action bar Steve
        // ever got is the cooldown notice.
        click(steve, Action.RIGHT_CLICK_BLOCK, true);
        assertEquals(Material.AIR, at(-1, 64, 1));
        assertTrue(steve.getActionBars().get(0).startsWith("Shield of the unmovable cooldown: "), steve.getActionBars().toString());
    }

    @Test
    void firemageWandFireballFireRingsAndFireLine() {
        CraftPlayer steve = holding("firemage_wand");
        click(steve, Action.LEFT_CLICK_AIR, false);
        Fireball ball = (Fireball) world.getEntities().stream().filter(e -> e instanceof Fireball).findFirst().get();
        assertSame(steve, ball.getShooter());
        // The explosion of the ball itself is cancelled, so the only blast is the one raised on
        // ProjectileHitEvent: exactly one logged, at power 2.0.
        EntityExplodeEvent explode = new EntityExplodeEvent(ball, ball.getLocation(), List.of(), 1);
        fire(explode);
        assertTrue(explode.isCancelled());
        fire(new ProjectileHitEvent(ball));
        assertEquals(1, world.getLog().size());
        assertTrue(world.getLog().get(0).endsWith("power 2.0"), world.getLog().toString());

        // A second left click straight away is refused: still one fireball, plus a "Fireball
        // cooldown" action bar.
        click(steve, Action.LEFT_CLICK_AIR, false);
        assertEquals(1, world.getEntities().stream().filter(e -> e instanceof Fireball).count());
        assertTrue(steve.getActionBars().get(0).startsWith("Fireball cooldown: "));

        // Steve's entry is dropped before each right click so the ring and the line can be cast
        // one after another.
        cooldowns(ChatColor.DARK_RED, "Firemage Wand").remove("Steve");
        // Dirt at (0, 63, 4) makes the radius-4 ring climb to y 64, while the rings at radius 3
        // and 5 stay at y 63. The block at distance 1 stays air.
        world.getBlockAt(0, 63, 4).setType(Material.DIRT);
        click(steve, Action.RIGHT_CLICK_AIR, true);
        // rings of radius 3 to 5, each in the first non-solid block from the one below the player's level
        assertEquals(List.of(Material.FIRE, Material.AIR, Material.DIRT, Material.FIRE, Material.FIRE, Material.AIR),
                List.of(at(0, 63, 3), at(0, 64, 3), at(0, 63, 4), at(0, 64, 4), at(0, 63, 5), at(1, 63, 1)));

        cooldowns(ChatColor.DARK_RED, "Firemage Wand").remove("Steve");
        // Moving to z 100.5 keeps the fire line clear of the rings. The line then fills z 101..120
        // at y 63..65, 20 blocks long and 3 high, and stops before z 121.
        steve.teleport(new Location(world, 0.5, 64, 100.5));
        click(steve, Action.RIGHT_CLICK_AIR, false);
        for (int z = 101; z <= 120; z++) {
            for (int y = 63; y <= 65; y++) {
                assertEquals(Material.FIRE, at(0, y, z), y + " " + z);
            }
        }
        assertEquals(Material.AIR, at(0, 64, 121));
        // After 100 ticks the fire of both rings and the line is gone, and the placed dirt
        // remains.
        server.tick(100);
        assertEquals(List.of(Material.AIR, Material.DIRT, Material.AIR, Material.AIR), List.of(at(0, 63, 3), at(0, 63, 4), at(0, 64, 4), at(0, 64, 110)));
    }

    @Test
    void druidStaffSlowsOthersHealsThePartyAndItsHolder() {
        CraftPlayer steve = holding("druid_staff");
        CraftPlayer alex = join("Alex"), bob = join("Bob");
        party(steve, alex);
        // Alex, 3 blocks away and in Steve's party, must be spared. Bob, outside the party, sits
        // 16 blocks up and 5 along z. The zombies stand 5 and 7 blocks away on x.
        alex.teleport(new Location(world, 3.5, 64, 0.5));
        bob.teleport(new Location(world, 0.5, 80, 5.5));
        LivingEntity zombie = (LivingEntity) world.spawnEntity(new Location(world, -4.5, 64, 0.5), EntityType.ZOMBIE);
        LivingEntity far = (LivingEntity) world.spawnEntity(new Location(world, 7.5, 64, 0.5), EntityType.ZOMBIE);

        click(steve, Action.LEFT_CLICK_AIR, false);
        // Bob is slowed although he is about 16.8 blocks away, yet the zombie 7 blocks away is
        // not. So the reach does not measure height the way it measures x and z.
        assertEquals(2, zombie.getPotionEffect(PotionEffectType.SLOW).getAmplifier());
        assertEquals(100, bob.getPotionEffect(PotionEffectType.SLOW).getDuration());
        assertFalse(steve.hasPotionEffect(PotionEffectType.SLOW) || alex.hasPotionEffect(PotionEffectType.SLOW) || far.hasPotionEffect(PotionEffectType.SLOW));

        // The left click above started the staff's cooldown, so this heal is refused until the map
        // is cleared.
        click(steve, Action.RIGHT_CLICK_AIR, true);
        assertFalse(steve.hasPotionEffect(PotionEffectType.REGENERATION));
        assertTrue(steve.getActionBars().get(0).startsWith("Druid's Staff cooldown: "));
        cooldowns(ChatColor.DARK_GREEN, "Druid's Staff").clear();
        click(steve, Action.RIGHT_CLICK_AIR, true);
        // The sneaking heal gives regeneration at amplifier 1 and 200 ticks of resistance to the
        // holder and party members only.
        for (CraftPlayer p : List.of(steve, alex)) {
            assertEquals(1, p.getPotionEffect(PotionEffectType.REGENERATION).getAmplifier());
            assertEquals(200, p.getPotionEffect(PotionEffectType.DAMAGE_RESISTANCE).getDuration());
        }
        assertFalse(bob.hasPotionEffect(PotionEffectType.REGENERATION) || zombie.hasPotionEffect(PotionEffectType.REGENERATION));

        cooldowns(ChatColor.DARK_GREEN, "Druid's Staff").clear();
        // Alex's regeneration is removed first, so the later assertFalse shows the non-sneaking
        // heal reaches the holder alone, at amplifier 2.
        alex.removePotionEffect(PotionEffectType.REGENERATION);
        click(steve, Action.RIGHT_CLICK_AIR, false);
        assertEquals(2, steve.getPotionEffect(PotionEffectType.REGENERATION).getAmplifier());
        assertFalse(alex.hasPotionEffect(PotionEffectType.REGENERATION));
    }

    @Test
    void hammerPushesLivingEntitiesInRangeButNotItsHolderOrParty() {
        CraftPlayer steve = holding("hammer_of_the_underworld");
        CraftPlayer alex = join("Alex");
        party(steve, alex);
        alex.teleport(new Location(world, 2.5, 64, 2.5));
        Entity zombie = world.spawnEntity(new Location(world, -2.5, 64, 3.5), EntityType.ZOMBIE);
        Entity far = world.spawnEntity(new Location(world, 5.5, 64, 3.5), EntityType.ZOMBIE);
        Entity inLine = world.spawnEntity(new Location(world, 0.5, 64, -2.5), EntityType.ZOMBIE);
        // Without sneaking the hammer does nothing.
        click(steve, Action.RIGHT_CLICK_AIR, false);
        assertEquals(new Vector(), zombie.getVelocity());

        click(steve, Action.RIGHT_CLICK_AIR, true);
        // The zombie is at dx -3, dz 3 from Steve at (0.5, 0.5). Each horizontal axis gets 1.5 in
        // the direction of its sign, plus 1.5 upward. The in-line zombie, at dx 0, gets 0 on x.
        assertEquals(new Vector(-1.5, 1.5, 1.5), zombie.getVelocity());
        assertEquals(new Vector(0, 1.5, -1.5), inLine.getVelocity());
        // The zombie at dx 5 is out of range. Alex is in Steve's party and Steve is the holder, so
        // neither is pushed.
        assertEquals(new Vector(), far.getVelocity());
        assertEquals(new Vector(), alex.getVelocity());
        assertEquals(new Vector(), steve.getVelocity());
    }

    @Test
    void teleportationWandBindsToANetheriteBlockAndTeleportsBack() {
        CraftPlayer steve = holding("teleportation_wand");
        Block dirt = world.getBlockAt(0, 63, 0), netherite = world.getBlockAt(0, 63, 1);
        dirt.setType(Material.DIRT);
        netherite.setType(Material.NETHERITE_BLOCK);
        steve.teleport(new Location(world, 5.5, 64, 5.5));
        // Right-clicking dirt does not bind the wand, so the following air click leaves Steve
        // where he stands.
        fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, steve.getInventory().getItemInMainHand(), dirt));
        fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, steve.getInventory().getItemInMainHand(), null));
        assertEquals(5.5, steve.getLocation().getX());

        steve.teleport(new Location(world, 0.5, 64, 0.5));
        // Binding renames the wand to carry Steve's name. Later clicks return him to the spot he
        // stood on when binding, (0.5, 64, 0.5), not onto the block at z 1.
        fire(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, steve.getInventory().getItemInMainHand(), netherite));
        assertEquals("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Steve's teleportation wand",
                steve.getInventory().getItemInMainHand().getItemMeta().getDisplayName());
        steve.teleport(new Location(world, 100.5, 70, -40.5));
        click(steve, Action.RIGHT_CLICK_AIR, false);
        assertEquals(new Location(world, 0.5, 64, 0.5), steve.getLocation());

        // after a restart the binding is gone and the renamed wand does nothing
        ItemStack wand = steve.getInventory().getItemInMainHand();
        // The wand stack is kept across the restart, so the test shows the binding is held only in
        // the running plug-in, not in the item.
        server.disablePlugins();
        start();
        steve = op("Steve");
        steve.getInventory().setItemInMainHand(wand);
        steve.teleport(new Location(world, 100.5, 70, -40.5));
        click(steve, Action.RIGHT_CLICK_AIR, false);
        assertEquals(100.5, steve.getLocation().getX());
    }

    @Test
    void bombLoadsPlacesDetonatesAndShowsItsBombs() {
        CraftPlayer steve = holding("bomb");
        // The bomb takes slot 0, so the 4 gunpowder land in slot 1.
        steve.getInventory().addItem(new ItemStack(Material.GUNPOWDER, 4));
        click(steve, Action.LEFT_CLICK_AIR, true);
        assertEquals(List.of("No explosives to be detonated"), steve.getMessages());
        for (int i = 0; i < 4; i++) {
            // Four loads against a maximum of 3: three succeed, each using one gunpowder and
            // leaving 1. The fourth answers "Fully loaded", and the third load's action bar reads
            // 3.
            click(steve, Action.RIGHT_CLICK_AIR, true);
        }
        assertEquals(ChatColor.GOLD + "Explosives 3/3", steve.getInventory().getItemInMainHand().getItemMeta().getLore().get(1));
        assertEquals(1, steve.getInventory().getItem(1).getAmount());
        assertEquals("Fully loaded", steve.getMessages().get(1));
        assertEquals("Bomb Explosives: 3", steve.getActionBars().get(2));

        // The first bomb is placed at (0.5, 64, 0.5) and the second at (10.5, 64, 0.5). The
        // cooldown is cleared between them, leaving 1 of 3 loaded.
        click(steve, Action.RIGHT_CLICK_AIR, false);
        steve.teleport(new Location(world, 10.5, 64, 0.5));
        cooldowns(ChatColor.GOLD, "Bomb").clear();
        click(steve, Action.RIGHT_CLICK_AIR, false);
        assertEquals(ChatColor.GOLD + "Explosives 1/3", steve.getInventory().getItemInMainHand().getItemMeta().getLore().get(1));
        cooldowns(ChatColor.GOLD, "Bomb").clear();
        click(steve, Action.LEFT_CLICK_AIR, false);
        assertEquals("Bomb Explosives: 1", steve.getActionBars().get(steve.getActionBars().size() - 1));
        // Placing started the cooldown, so this detonation is refused and nothing explodes.
        click(steve, Action.LEFT_CLICK_AIR, true);
        assertEquals(0, world.getLog().size());
        assertTrue(steve.getActionBars().get(steve.getActionBars().size() - 1).startsWith("Bomb cooldown: "));

        // Alex's bomb, loaded and placed from the off hand beside another god item, is his own
        CraftPlayer alex = op("Alex");
        alex.getInventory().setItemInMainHand(getItem(alex, "frostbite"));
        // Frostbite in the main hand and the bomb in the off hand show that loading and placing
        // find the bomb in either hand.
        alex.getInventory().setItemInOffHand(getItem(alex, "bomb"));
        alex.getInventory().addItem(new ItemStack(Material.GUNPOWDER));
        alex.teleport(new Location(world, 20.5, 64, 0.5));
        click(alex, Action.RIGHT_CLICK_AIR, true);
        assertEquals(ChatColor.GOLD + "Explosives 1/3", alex.getInventory().getItemInOffHand().getItemMeta().getLore().get(1));
        click(alex, Action.RIGHT_CLICK_AIR, false);

        cooldowns(ChatColor.GOLD, "Bomb").clear();
        click(steve, Action.LEFT_CLICK_AIR, true);
        // Only Steve's two bombs go off, each at power 2.0. Alex's bomb at x 20.5 stays. The log
        // is sorted so the order of detonation does not matter.
        assertEquals(List.of("Explosion at 0.50, 64.00, 0.50 power 2.0", "Explosion at 10.50, 64.00, 0.50 power 2.0"),
                world.getLog().stream().sorted().toList());
        cooldowns(ChatColor.GOLD, "Bomb").clear();
        click(steve, Action.LEFT_CLICK_AIR, true);
        assertEquals(List.of("No explosives to be detonated"), steve.getMessages());
    }
}
