/*
 * Tests the hand-held god items by firing the hit, click, launch, move, target and block-break
 * events a server would. It then checks damage, health, potion effects, freeze ticks, positions
 * and cooldowns. The helpers build each case: hold and offhand place an item from /getitem, ally
 * forms a party through /party, spawn puts a mob near the spawn column at a z offset, and fired
 * returns the event so its damage or cancellation can be read. Cooldowns are read straight from
 * the ability found by the item's display name and compared with the current epoch second.
 * nextSecond lines up time-limited checks with a second boundary.
 */
package io.github.CyroLio.GodItems;

import static org.junit.jupiter.api.Assertions.*;

import io.github.CyroLio.GodItems.PartySystem.Party;
import io.github.CyroLio.GodItems.abilities.AncientAxe;
import io.github.CyroLio.GodItems.abilities.weapons.SoulSeeker;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The hand-held god items: hits, clicks, throws, moves and block breaks. */
class WeaponItemsTest extends PluginTest {

    @AfterEach
    void leaveParties() {
        // Party state is static and outlives each test's server, so members from one test would
        // still be partied in the next.
        Party.parties.clear();
    }

    @Test
    void thunderStrikesAddsDamageThenWaitsAndSparesThePartyMember() {
        CraftPlayer steve = op("Steve");
        ItemStack axe = hold(steve, "might_of_the_thunder");
        LivingEntity zombie = spawn(EntityType.ZOMBIE, 2);
        // The axe raises a 4-damage hit to 9, logs one lightning at the zombie's spot 0.5, 64, 2.5
        // and starts the cooldown.
        assertEquals(9, hit(steve, zombie, 4).getDamage());
        assertEquals(List.of("Lightning effect at 0.50, 64.00, 2.50"), world.getLog());
        assertTrue(onCooldown(axe, steve));

        // During the cooldown the damage stays 4. The pattern accepts 4 or 5 seconds left, since a
        // second boundary may pass between the two hits.
        assertEquals(4, hit(steve, zombie, 4).getDamage());
        assertEquals(1, world.getLog().size());
        assertTrue(steve.getActionBars().get(0).matches("The might of the thunder cooldown: [45] sec"), steve.getActionBars().get(0));

        // With the cooldown cleared, a hit on a party member adds no damage, strikes no lightning
        // and starts no cooldown.
        clearCooldowns(axe);
        assertEquals(4, hit(steve, ally(steve, "Alex"), 4).getDamage());
        assertEquals(1, world.getLog().size());
        assertFalse(onCooldown(axe, steve));
    }

    @Test
    void cursedBladeCursesAndHurtsTheTarget() {
        CraftPlayer steve = op("Steve");
        ItemStack blade = hold(steve, "cursed_blade");
        LivingEntity zombie = spawn(EntityType.ZOMBIE, 2);
        // One hit gives wither 1 and slowness 2 for 100 ticks and blindness 1 for 60 ticks, and
        // leaves the zombie at 12 health.
        hit(steve, zombie, 4);
        assertEffect(zombie, PotionEffectType.WITHER, 1, 100);
        assertEffect(zombie, PotionEffectType.SLOW, 2, 100);
        assertEffect(zombie, PotionEffectType.BLINDNESS, 1, 60);
        assertEquals(12, zombie.getHealth());
        assertTrue(onCooldown(blade, steve));
    }

    @Test
    void bloodThirstHealsOnlyAWoundedAttacker() {
        CraftPlayer steve = op("Steve");
        ItemStack sword = hold(steve, "blood_thirst");
        LivingEntity zombie = spawn(EntityType.ZOMBIE, 2);
        // At 14 health the attacker rises to 16 and the zombie falls to 18.
        steve.setHealth(14);
        hit(steve, zombie, 4);
        assertEquals(16, steve.getHealth());
        assertEquals(18, zombie.getHealth());
        assertTrue(onCooldown(sword, steve));

        // After the cooldown is cleared, a second hit still takes 2 from the zombie but leaves the
        // attacker at 16.
        clearCooldowns(sword);
        hit(steve, zombie, 4);
        assertEquals(16, steve.getHealth());
        assertEquals(16, zombie.getHealth());
    }

    @Test
    void frostbiteFreezesTheTargetButNotAPartyMember() {
        CraftPlayer steve = op("Steve");
        ItemStack sword = hold(steve, "frostbite");
        CraftPlayer alex = ally(steve, "Alex");
        // A party member keeps 0 freeze ticks and no cooldown starts, while a zombie later gets
        // 200.
        hit(steve, alex, 4);
        assertEquals(0, alex.getFreezeTicks());
        assertFalse(onCooldown(sword, steve));

        LivingEntity zombie = spawn(EntityType.ZOMBIE, 2);
        hit(steve, zombie, 4);
        assertEquals(200, zombie.getFreezeTicks());
        assertTrue(onCooldown(sword, steve));
    }

    @Test
    void gladiatorsTridentStunsTheFirstPlayerItHitsUntilTheStunEnds() throws InterruptedException {
        // A 1-second stun keeps the test short, because nextSecond waits out whole seconds.
        plugin.getConfig().set("gladiators_trident.stun_duration", 1);
        CraftPlayer steve = op("Steve");
        ItemStack item = hold(steve, "gladiator_trident");
        Trident trident = steve.launchProjectile(Trident.class);
        // The cooldown starts at launch, before anything is hit.
        fired(new ProjectileLaunchEvent(trident));
        assertTrue(onCooldown(item, steve));

        CraftPlayer alex = join("Alex");
        nextSecond();
        fired(new EntityDamageByEntityEvent(trident, alex, DamageCause.PROJECTILE, 8));
        assertEffect(alex, PotionEffectType.SLOW, 5, 20);
        // While stunned, a step forward is cancelled but turning in place is allowed, because that
        // move keeps the same position.
        assertTrue(move(alex, 0, 0, 1).isCancelled());
        Location look = alex.getLocation();
        look.setDirection(new Vector(1, 0, 0));
        assertFalse(fired(new PlayerMoveEvent(alex, alex.getLocation(), look)).isCancelled());

        CraftPlayer bob = join("Bob");
        // The same trident hitting a second player gives no slowness, so only the first player hit
        // is stunned.
        fired(new EntityDamageByEntityEvent(trident, bob, DamageCause.PROJECTILE, 8));
        assertFalse(bob.hasPotionEffect(PotionEffectType.SLOW));

        // Past the next second boundary the stun is over, and the step goes through from z 0.5 to
        // 1.5.
        nextSecond();
        assertFalse(move(alex, 0, 0, 1).isCancelled());
        assertEquals(1.5, alex.getLocation().getZ());
    }

    @Test
    void parrySwordInTheOffHandAddsBonusDamage() {
        CraftPlayer steve = op("Steve");
        offhand(steve, "parry_sword");
        // A parry sword in the off hand raises a 4-damage hit to 6.
        assertEquals(6, hit(steve, spawn(EntityType.ZOMBIE, 2), 4).getDamage());
    }

    @Test
    void soulBearerAndAncientAxeAreGivenAndReachTheirEmptyAbilities() {
        CraftPlayer steve = op("Steve");
        LivingEntity zombie = spawn(EntityType.ZOMBIE, 2);
        Block deep = world.getBlockAt(0, -5, 0);
        // Map.of gives no fixed order, but each entry starts from a cleared inventory, so the
        // order does not matter.
        for (var key : Map.of("soul_bearer", SoulSeeker.class, "ancient_axe", AncientAxe.class).entrySet()) {
            steve.getInventory().clear();
            ItemStack item = hold(steve, key.getKey());
            assertEquals(key.getValue(), ability(item).getClass());
            // Neither item changes the damage, and the block break and the move that follow add
            // nothing. The zombie stays at 20, and the world holds only the player and the zombie.
            assertEquals(4, hit(steve, zombie, 4).getDamage());
            fired(new BlockBreakEvent(deep, steve));
            move(steve, 0, 0, 0);
        }
        assertEquals(20, zombie.getHealth());
        assertEquals(List.of(steve, zombie), world.getEntities());
    }

    @Test
    void mastersKatanaDashesAndHurtsEachOneItPassesOnceWithinOneSecond() throws InterruptedException {
        CraftPlayer steve = op("Steve");
        ItemStack katana = hold(steve, "masters_katana");
        steve.setSneaking(true);
        // Starting on a fresh second lets the whole one-second damage window cover the moves
        // below.
        nextSecond();
        click(steve, Action.RIGHT_CLICK_AIR);
        // A sneaking right click sets the velocity to 0, 0, 2 and starts the cooldown.
        assertEquals(new Vector(0, 0, 2), steve.getVelocity());
        assertTrue(onCooldown(katana, steve));

        CraftPlayer alex = join("Alex");
        alex.teleport(new Location(world, 0.5, 64, 3.5));
        alex.setHealth(6);
        CraftPlayer ally = ally(steve, "Ally");
        ally.teleport(alex.getLocation());
        LivingEntity zombie = spawn(EntityType.ZOMBIE, 3);
        // Moves of 2.5 and then 0.5 carry the player from z 0.5 through 3 to 3.5, past the zombie
        // and both players at 3.5. The zombie loses 10 only once, the player at 6 health dies with
        // the dasher as killer, and the party member is untouched.
        move(steve, 0, 0, 2.5);
        move(steve, 0, 0, 0.5);
        assertEquals(steve, alex.getKiller());
        assertEquals(10, zombie.getHealth());
        assertEquals(20, ally.getHealth());

        // Once the window has ended, passing a new zombie at z 4.5 does it no harm.
        nextSecond();
        LivingEntity late = spawn(EntityType.ZOMBIE, 4);
        move(steve, 0, 0, 0.5);
        assertEquals(20, late.getHealth());
    }

    @Test
    void berzerkerAxeThrowsItsDamageAndSpeedsUpWithTheOffhand() {
        CraftPlayer steve = op("Steve");
        offhand(steve, "berzerker_offhand");
        ItemStack axe = hold(steve, "berzerker_axe");
        // Attack speed is checked after a move: the base value is 8 with the off-hand piece held
        // and 4 without it.
        move(steve, 0, 0, 0);
        assertEquals(8, steve.getAttribute(Attribute.GENERIC_ATTACK_SPEED).getBaseValue());

        steve.setSneaking(true);
        click(steve, Action.RIGHT_CLICK_AIR);
        // Index 0 is the player, so entity 1 is the snowball that was thrown.
        Snowball ball = (Snowball) world.getEntities().get(1);
        assertEquals(steve, ball.getShooter());
        assertTrue(onCooldown(axe, steve));
        // The snowball carries the axe's damage, so a 1-damage projectile hit becomes 8.
        assertEquals(8, fired(new EntityDamageByEntityEvent(ball, spawn(EntityType.ZOMBIE, 2), DamageCause.PROJECTILE, 1)).getDamage());

        steve.getInventory().setItemInOffHand(null);
        move(steve, 0, 0, 0);
        assertEquals(4, steve.getAttribute(Attribute.GENERIC_ATTACK_SPEED).getBaseValue());
    }

    @Test
    void ancientPickaxeFindsDiamondsOnlyAtOrBelowZero() {
        plugin.getConfig().set("ancient_pickaxe.find_resources", 100);
        CraftPlayer steve = op("Steve");
        hold(steve, "ancient_pickaxe");
        // Breaking at y 1 drops nothing, so only the player exists. Breaking at y 0 drops one
        // diamond at 3, 0, 3.
        fired(new BlockBreakEvent(world.getBlockAt(3, 1, 3), steve));
        assertEquals(1, world.getEntities().size());
        fired(new BlockBreakEvent(world.getBlockAt(3, 0, 3), steve));
        Item drop = (Item) world.getEntities().get(1);
        assertEquals(new ItemStack(Material.DIAMOND), drop.getItemStack());
        assertEquals(new Location(world, 3, 0, 3), drop.getLocation());
    }

    @Test
    void tomeOfIceShieldBlocksArrowsAbsorbsHitsAndFreezesTheAttacker() {
        CraftPlayer steve = op("Steve");
        // The tome sits in the off hand and the main hand is empty, so the click below carries no
        // item.
        ItemStack tome = offhand(steve, "tome_of_ice");
        steve.setSneaking(true);
        click(steve, Action.RIGHT_CLICK_AIR);
        assertTrue(onCooldown(tome, steve));

        LivingEntity zombie = spawn(EntityType.ZOMBIE, 2);
        // another holder who has not raised his shield is not covered by Steve's
        CraftPlayer bob = op("Bob");
        offhand(bob, "tome_of_ice");
        // A second tome holder who has not raised the shield is hit normally. The shielded
        // player's hit is cancelled and the zombie gets 200 freeze ticks, and an arrow is blocked
        // as well.
        assertFalse(hit(zombie, bob, 4).isCancelled());
        assertTrue(hit(zombie, steve, 4).isCancelled());
        assertEquals(200, zombie.getFreezeTicks());
        Arrow arrow = zombie.launchProjectile(Arrow.class);
        assertTrue(fired(new EntityDamageByEntityEvent(arrow, steve, DamageCause.PROJECTILE, 9)).isCancelled());

        CraftPlayer alex = join("Alex");
        // A 10-damage hit from a player is only lowered to 4 and does not freeze that player.
        // After it, the same arrow is no longer blocked.
        EntityDamageByEntityEvent partly = hit(alex, steve, 10);
        assertFalse(partly.isCancelled());
        assertEquals(4, partly.getDamage());
        assertEquals(0, alex.getFreezeTicks());
        assertFalse(fired(new EntityDamageByEntityEvent(arrow, steve, DamageCause.PROJECTILE, 9)).isCancelled());
    }

    @Test
    void dragonFangTeleportsBehindTheTargetInSight() {
        CraftPlayer steve = op("Steve");
        ItemStack fang = hold(steve, "dragon_fang");
        // One zombie is at z 5.5 in front of the player and one at z -2.5 behind.
        spawn(EntityType.ZOMBIE, 5);
        spawn(EntityType.ZOMBIE, -3);
        steve.setSneaking(true);
        click(steve, Action.LEFT_CLICK_AIR);
        Location at = steve.getLocation();
        // The player lands two blocks on the -z side of the zombie at 5.5, one block up with yaw
        // 0; spawn's helper has that zombie looking along +z.
        assertEquals(List.of(0.5, 65.0, 3.5, 0f), List.of(at.getX(), at.getY(), at.getZ(), at.getYaw()));
        assertTrue(onCooldown(fang, steve));
    }

    @Test
    void dragonFangDoesNothingForAPartyTargetOrABlockedSpot() {
        CraftPlayer steve = op("Steve");
        ItemStack fang = hold(steve, "dragon_fang");
        steve.setSneaking(true);
        CraftPlayer ally = ally(steve, "Ally");
        ally.teleport(new Location(world, 0.5, 64, 5.5));
        // The party member at z 5.5 and the zombie at 2.5, 6.5 are set up. Then the member is
        // moved away and dirt is placed at block 2, 65, 4. Neither click moves the player or
        // starts the cooldown.
        spawn(EntityType.ZOMBIE, 2, 6);
        click(steve, Action.LEFT_CLICK_AIR);
        ally.teleport(new Location(world, 0.5, 64, 20));
        world.getBlockAt(2, 65, 4).setType(Material.DIRT);
        click(steve, Action.LEFT_CLICK_AIR);
        assertEquals(new Location(world, 0.5, 64, 0.5), steve.getLocation());
        assertFalse(onCooldown(fang, steve));
    }

    @Test
    void enderSceptreShootsAtTheTargetInSightSkippingPartyMembers() {
        CraftPlayer steve = op("Steve");
        ItemStack sceptre = hold(steve, "ender_sceptre");
        click(steve, Action.LEFT_CLICK_AIR);
        // With nothing in sight the only message is "No targets in radius" and no cooldown starts.
        assertEquals(List.of("No targets in radius"), steve.getMessages());
        assertFalse(onCooldown(sceptre, steve));

        // The party member at z 5.5 is skipped, and the bullet's target is the zombie at 2.5, 5.5.
        ally(steve, "Ally").teleport(new Location(world, 0.5, 64, 5.5));
        LivingEntity zombie = spawn(EntityType.ZOMBIE, 2, 5);
        click(steve, Action.LEFT_CLICK_AIR);
        // Index 3 is the bullet, after the player, the party member and the zombie.
        ShulkerBullet bullet = (ShulkerBullet) world.getEntities().get(3);
        assertEquals(List.of(steve, zombie), List.of(bullet.getShooter(), bullet.getTarget()));
        assertTrue(onCooldown(sceptre, steve));
    }

    @Test
    void enderSceptreKeepsShulkersOffAndBoostsInTheEnd() {
        CraftPlayer steve = op("Steve");
        hold(steve, "ender_sceptre");
        // A shulker targeting the sceptre holder is cancelled, but a zombie's targeting is not.
        assertTrue(fired(new EntityTargetLivingEntityEvent(spawn(EntityType.SHULKER, 3), steve)).isCancelled());
        assertFalse(fired(new EntityTargetLivingEntityEvent(spawn(EntityType.ZOMBIE, 3), steve)).isCancelled());
        move(steve, 0, 0, 1);
        assertFalse(steve.hasPotionEffect(PotionEffectType.JUMP));
        // The jump and speed effects, amplifier 1 for 200 ticks, come from a move only once the
        // world's environment is the End.
        world.setEnvironment(World.Environment.THE_END);
        move(steve, 0, 0, 1);
        assertEffect(steve, PotionEffectType.JUMP, 1, 200);
        assertEffect(steve, PotionEffectType.SPEED, 1, 200);
    }

    // ---- helpers

    /** Waits for the next whole epoch second, the unit of the plug-in's stuns and windows. */
    private static void nextSecond() throws InterruptedException {
        // For example, at 1234 ms past the second it sleeps 1010 - 234 = 776 ms and wakes 10 ms
        // into the next second.
        Thread.sleep(1010 - System.currentTimeMillis() % 1000);
    }

    private ItemStack hold(CraftPlayer player, String key) {
        ItemStack item = getItem(player, key);
        player.getInventory().setItemInMainHand(item);
        return item;
    }

    /** The item moves from the inventory into the off hand. */
    private ItemStack offhand(CraftPlayer player, String key) {
        ItemStack item = getItem(player, key);
        // Clearing first leaves the item only in the off hand, with the main hand empty.
        player.getInventory().clear();
        player.getInventory().setItemInOffHand(item);
        return item;
    }

    /** A player who joins and accepts the player's party invitation. */
    private CraftPlayer ally(CraftPlayer player, String name) {
        CraftPlayer ally = join(name);
        server.dispatchCommand(player, "party invite " + name);
        server.dispatchCommand(ally, "party accept");
        // This fails the test at once if the party did not form.
        assertTrue(Party.checkParty(player.getName(), name));
        return ally;
    }

    private LivingEntity spawn(EntityType type, double z) {
        return spawn(type, 0, z);
    }

    /** A mob at that offset from the spawn point, looking along +z. */
    private LivingEntity spawn(EntityType type, double x, double z) {
        // The 0.5 offset puts the mob at the centre of the block: z 2 gives 0.5, 64, 2.5, the spot
        // in the lightning log above.
        return (LivingEntity) world.spawnEntity(new Location(world, 0.5 + x, 64, 0.5 + z), type);
    }

    private <T extends org.bukkit.event.Event> T fired(T event) {
        fire(event);
        return event;
    }

    private EntityDamageByEntityEvent hit(Entity attacker, Entity target, double damage) {
        return fired(new EntityDamageByEntityEvent(attacker, target, DamageCause.ENTITY_ATTACK, damage));
    }

    private void click(CraftPlayer player, Action action) {
        // The click carries whatever is in the main hand and no clicked block.
        fired(new PlayerInteractEvent(player, action, player.getInventory().getItemInMainHand(), null));
    }

    /** The player moves by the offset, as the server does unless the move is cancelled. */
    private PlayerMoveEvent move(CraftPlayer player, double dx, double dy, double dz) {
        PlayerMoveEvent event = fired(new PlayerMoveEvent(player, player.getLocation(), player.getLocation().add(dx, dy, dz)));
        if (!event.isCancelled()) {
            player.teleport(event.getTo());
        }
        return event;
    }

    private io.github.CyroLio.GodItems.abilities.Ability ability(ItemStack item) {
        return Main.getAllAbilities().getAbility(item.getItemMeta().getDisplayName());
    }

    private boolean onCooldown(ItemStack item, Player player) {
        // The map stores each player's end time in epoch seconds, and a player missing from it
        // counts as 0, so not on cooldown.
        return ability(item).getCooldowns().getOrDefault(player.getName(), 0L) > System.currentTimeMillis() / 1000;
    }

    private void clearCooldowns(ItemStack item) {
        ability(item).getCooldowns().clear();
    }

    private void assertEffect(LivingEntity entity, PotionEffectType type, int amplifier, int ticks) {
        // The effect name labels a failure. getPotionEffect returns null when the effect is
        // absent, so a missing effect fails with an exception.
        assertEquals(List.of(amplifier, ticks), List.of(entity.getPotionEffect(type).getAmplifier(), entity.getPotionEffect(type).getDuration()), type.getName());
    }
}
