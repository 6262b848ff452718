/*
 * Drives the plug-in through Bukkit events and checks what its bows, chest loot, recipes, dragon
 * drop and dropped-item protection do. Each test uses the server and world that PluginTest sets up
 * for it. It hands an op player an item through /getitem and fires the events a server would. It
 * then reads the result from the world log, entities, inventories or action bars. The helpers work
 * together: holding gives a fresh op the item, shoot launches an arrow and moves it so a later
 * ProjectileHitEvent lands at chosen coordinates, and fireproof and unhurt each fire one
 * cancellable event and report whether a listener cancelled it.
 */
package io.github.CyroLio.GodItems;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_19_R1.inventory.CraftInventoryCrafting;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityCombustEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.ItemDespawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.world.ChunkPopulateEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** Bows, loot in generated chests, recipes, the Ender Dragon's scales and the protection of dropped god items. */
class ItemJobsTest extends PluginTest {

    /** Steve, op, holding the item of that key. */
    private CraftPlayer holding(String key) {
        CraftPlayer steve = op("Steve");
        // getItem returns the stack that /getitem put into a slot that was empty before, and
        // setting it in the main hand means a later shot comes from a player holding that item.
        steve.getInventory().setItemInMainHand(getItem(steve, key));
        return steve;
    }

    /** The player shoots an arrow (launch event); it is moved to where it lands. */
    private Arrow shoot(CraftPlayer player, boolean sneaking, double x, double y, double z) {
        // Sneaking is set before the launch event fires, because the tests below expect sneaking
        // to pick a bow's other mode.
        player.setSneaking(sneaking);
        Arrow arrow = player.launchProjectile(Arrow.class);
        fire(new ProjectileLaunchEvent(arrow));
        // The teleport comes after the launch event, so listeners see the arrow where it was
        // launched and only a later hit uses the landing spot.
        arrow.teleport(new Location(world, x, y, z));
        return arrow;
    }

    private List<Entity> all(EntityType type) {
        // Stream.toList makes a snapshot, so counts taken before and after a server tick can be
        // compared.
        return world.getEntities().stream().filter(e -> e.getType() == type).toList();
    }

    private String lastActionBar(CraftPlayer player) {
        // This throws an index error, and so fails the test, if no action bar was ever sent.
        return player.getActionBars().get(player.getActionBars().size() - 1);
    }

    @Test
    void besiegerArrowExplodesWhereItLandsThenCoolsDown() {
        CraftPlayer steve = holding("besieger");
        Arrow arrow = shoot(steve, false, 3, 64, 20);
        // The first hit logs one explosion of power 2.0 at the landing spot 3, 64, 20.
        fire(new ProjectileHitEvent(arrow));
        assertEquals(List.of("Explosion at 3.00, 64.00, 20.00 power 2.0"), world.getLog());
        // A second hit from the same arrow adds nothing to the log, so one arrow explodes only
        // once.
        fire(new ProjectileHitEvent(arrow));
        assertEquals(1, world.getLog().size());

        // A new arrow fired straight after is stopped by the cooldown: the log keeps one entry and
        // the shooter gets a cooldown message on the action bar.
        fire(new ProjectileHitEvent(shoot(steve, false, 3, 64, 30)));
        assertEquals(1, world.getLog().size());
        assertTrue(lastActionBar(steve).startsWith("The Besieger cooldown: "));
    }

    @Test
    void tricksterBowTeleportsWhenSneakingElseLeavesAnEffectCloud() {
        CraftPlayer steve = holding("trickster_bow");
        fire(new ProjectileHitEvent(shoot(steve, true, 3, 64, 20)));
        assertEquals(new Location(world, 3, 64, 20), steve.getLocation());
        assertTrue(all(EntityType.AREA_EFFECT_CLOUD).isEmpty());

        // An unsneaked shot leaves a cloud at 7, 64, 9 that lasts 100 ticks with radius 3, and its
        // first custom effect has amplifier 1 and 100 ticks.
        fire(new ProjectileHitEvent(shoot(steve, false, 7, 64, 9)));
        AreaEffectCloud cloud = (AreaEffectCloud) all(EntityType.AREA_EFFECT_CLOUD).get(0);
        assertEquals(new Location(world, 7, 64, 9), cloud.getLocation());
        assertEquals(100, cloud.getDuration());
        assertEquals(3f, cloud.getRadius());
        PotionEffect effect = cloud.getCustomEffects().get(0);
        assertEquals(List.of(1, 100), List.of(effect.getAmplifier(), effect.getDuration()));

        // Each mode has its own cooldown. A second sneaking shot leaves the player at 3, 64, 20
        // with a "Teleport" message. A second plain shot adds no cloud and reports "Deceive".
        fire(new ProjectileHitEvent(shoot(steve, true, 30, 64, 30)));
        assertEquals(new Location(world, 3, 64, 20), steve.getLocation());
        assertTrue(lastActionBar(steve).startsWith("Teleport cooldown: "));
        fire(new ProjectileHitEvent(shoot(steve, false, 30, 64, 30)));
        assertEquals(1, all(EntityType.AREA_EFFECT_CLOUD).size());
        assertTrue(lastActionBar(steve).startsWith("Deceive cooldown: "));
    }

    @Test
    void hellstormBarrageOrFireRain() {
        CraftPlayer steve = holding("hellstorm");
        Arrow arrow = shoot(steve, false, 3, 70, 20);
        // The copies are expected to inherit the velocity that is set here, after launch.
        arrow.setVelocity(new Vector(0, 0, 2));
        // After one tick only the original arrow exists. On the second tick the barrage appears:
        // five copies plus the original make 6, each with velocity 0, 0, 2 and within 0.87 blocks
        // of the original.
        server.tick(1);
        assertEquals(1, all(EntityType.ARROW).size());
        server.tick(1);
        List<Entity> arrows = all(EntityType.ARROW);
        assertEquals(6, arrows.size());
        for (Entity copy : arrows) {
            assertEquals(new Vector(0, 0, 2), copy.getVelocity());
            assertTrue(copy.getLocation().distance(arrow.getLocation()) <= 0.87, copy.getLocation().toString());
        }

        // The ability is found by its coloured display name, and emptying its cooldown map lets
        // the sneaking mode fire in the same test.
        Main.getAllAbilities().getAbility("" + ChatColor.DARK_RED + ChatColor.BOLD + "Hellstorm").getCooldowns().clear();
        Arrow marked = shoot(steve, true, 10, 64, 10);
        // Two ticks with the sneaking arrow in flight bring no barrage, only the new arrow: 6 + 1
        // = 7.
        server.tick(2);
        assertEquals(7, all(EntityType.ARROW).size());
        // The hit of the marked arrow rains new arrows. Removing the six barrage arrows and the
        // marked one from all arrows leaves exactly the ten rain arrows. Each falls straight down
        // at speed 1 within 3 blocks of y 84 and x 10, which is 20 above the hit at y 64.
        fire(new ProjectileHitEvent(marked));
        List<Entity> rain = new ArrayList<>(all(EntityType.ARROW));
        rain.removeAll(arrows);
        rain.remove(marked);
        assertEquals(10, rain.size());
        for (Entity copy : rain) {
            assertEquals(new Vector(0, -1, 0), copy.getVelocity());
            assertEquals(84, copy.getLocation().getY(), 3);
            assertEquals(10, copy.getLocation().getX(), 3);
        }
    }

    @Test
    void lootGoesIntoEachGeneratedChestWithRoom() {
        // The assertions expect that with this chance at 100, every chest in the chunk that has
        // room receives an item.
        plugin.getConfig().set("goditems.spawn_in_chest_chance", 100);
        world.getBlockAt(1, 60, 1).setType(Material.CHEST);
        world.getBlockAt(5, 40, 9).setType(Material.CHEST);
        world.getBlockAt(7, 50, 7).setType(Material.CHEST);
        Chest full = (Chest) world.getBlockAt(7, 50, 7).getState();
        // Filling all 27 slots of a single chest leaves this one no room.
        for (int i = 0; i < 27; i++) {
            full.getInventory().setItem(i, new ItemStack(Material.DIRT));
        }
        // x 20 lies outside chunk 0, 0, which covers blocks 0 to 15, so this chest must stay
        // empty.
        world.getBlockAt(20, 60, 1).setType(Material.CHEST);
        fire(new ChunkPopulateEvent(world.getChunkAt(0, 0)));
        // Each chest with room gets one item that has lore, in slot 0, and nothing in slot 1.
        for (int[] p : new int[][] {{1, 60, 1}, {5, 40, 9}}) {
            ItemStack[] items = ((Chest) world.getBlockAt(p[0], p[1], p[2]).getState()).getInventory().getContents();
            assertTrue(items[0].getItemMeta().hasLore());
            assertNull(items[1]);
        }
        assertEquals(Material.DIRT, full.getInventory().getItem(26).getType());
        assertNull(((Chest) world.getBlockAt(20, 60, 1).getState()).getInventory().getItem(0));
    }

    @Test
    void theFourRecipesNeedRealDragonScales() {
        // Each recipe is cast to ShapedRecipe, and the keys are compared in the order the server
        // lists them.
        List<String> keys = server.getRecipes().stream().map(r -> ((ShapedRecipe) r).getKey().toString()).toList();
        assertEquals(List.of("goditems:dragon_wing", "goditems:teleportation_wand", "goditems:ender_sceptre", "goditems:dragon_fang"), keys);
        CraftPlayer steve = op("Steve");
        ItemStack scale = getItem(steve, "dragon_scale"), stick = new ItemStack(Material.STICK);
        ItemStack plain = new ItemStack(Material.PHANTOM_MEMBRANE);

        // The 3x3 grid is given row by row: a scale at the top of the middle column with two
        // sticks below it makes the teleportation wand.
        CraftInventoryCrafting real = new CraftInventoryCrafting(null, scale, null, null, stick, null, null, stick, null);
        fire(new PrepareItemCraftEvent(real, false));
        assertEquals("" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Teleportation wand", real.getResult().getItemMeta().getDisplayName());
        // Sticks and plain phantom membranes fit the dragon wing's shape, so the grid first shows
        // an elytra. The prepare event must clear it because the membranes are not scales.
        CraftInventoryCrafting fake = new CraftInventoryCrafting(stick, stick, stick, plain, stick, plain, null, stick, null);
        assertEquals(Material.ELYTRA, fake.getResult().getType());
        fire(new PrepareItemCraftEvent(fake, false));
        assertNull(fake.getResult());
        // One real scale next to one plain membrane also leaves no result.
        CraftInventoryCrafting mixed = new CraftInventoryCrafting(stick, stick, stick, plain, stick, scale, null, stick, null);
        fire(new PrepareItemCraftEvent(mixed, false));
        assertNull(mixed.getResult());
    }

    @Test
    void theEnderDragonsKillerGetsDragonScales() {
        CraftPlayer steve = op("Steve");
        LivingEntity dragon = (LivingEntity) world.spawnEntity(new Location(world, 0, 80, 0), EntityType.ENDER_DRAGON);
        // Passing the player as the damage source makes that player the dragon's killer.
        dragon.damage(200, steve);
        fire(new EntityDeathEvent(dragon, new ArrayList<>()));
        ItemStack scales = steve.getInventory().getItem(0);
        assertEquals(AbbreviationDictionary.get("dragon_scale").getName(), scales.getItemMeta().getDisplayName());
        // Four scales go into the killer's first empty slot.
        assertEquals(4, scales.getAmount());
        LivingEntity unkilled = (LivingEntity) world.spawnEntity(new Location(world, 0, 80, 0), EntityType.ENDER_DRAGON);
        // A dragon killed with no player as source gives nothing: the stack stays at 4 and slot 1
        // stays empty.
        unkilled.damage(200);
        fire(new EntityDeathEvent(unkilled, new ArrayList<>()));
        assertEquals(4, scales.getAmount());
        assertNull(steve.getInventory().getItem(1));
    }

    @Test
    void aDroppedGodItemNeitherBurnsNorTakesDamageUntilPickedUpOrDespawned() {
        CraftPlayer steve = op("Steve");
        ItemStack godItem = getItem(steve, "bomb");
        Item bomb = world.dropItem(new Location(world, 0, 64, 0), godItem);
        Item other = world.dropItem(new Location(world, 0, 64, 0), getItem(steve, "hellstorm"));
        Item stick = world.dropItem(new Location(world, 0, 64, 0), new ItemStack(Material.STICK));
        for (Item item : List.of(bomb, other, stick)) {
            // The spawn event is fired for each drop, the plain stick included.
            fire(new ItemSpawnEvent(item));
        }
        // Each probe fires a new event. The two god items are protected, and the stick is neither
        // fireproof nor unhurt.
        assertEquals(List.of(true, true, false), List.of(fireproof(bomb), unhurt(other), fireproof(stick) || unhurt(stick)));
        // A pickup and a despawn each end the protection of that drop.
        fire(new EntityPickupItemEvent(steve, bomb, 0));
        fire(new ItemDespawnEvent(other, other.getLocation()));
        assertEquals(List.of(false, false), List.of(fireproof(bomb), unhurt(other)));

        // With protect_items off, a newly spawned drop of the same god item is no longer
        // fireproof.
        plugin.getConfig().set("goditems.protect_items", false);
        Item unprotected = world.dropItem(new Location(world, 0, 64, 0), godItem);
        fire(new ItemSpawnEvent(unprotected));
        assertFalse(fireproof(unprotected));
    }

    /** True when fire is kept off the item. */
    private boolean fireproof(Item item) {
        // Only whether a listener cancels this new event is read.
        EntityCombustEvent event = new EntityCombustEvent(item, 8);
        fire(event);
        return event.isCancelled();
    }

    /** True when damage to the item is cancelled. */
    private boolean unhurt(Item item) {
        // Lava is used as the cause, and a cancelled event means a listener blocked the damage.
        EntityDamageEvent event = new EntityDamageEvent(item, EntityDamageEvent.DamageCause.LAVA, 4);
        fire(event);
        return event.isCancelled();
    }
}
