/*
 * JUnit tests of the god armour abilities on PluginTest's test server and world. Each test makes
 * an operator player with op, gets pieces through take, and equips them. It then fires the events
 * a server would send (moves, sneak toggles, damage, targeting, mounting, clicks and hand swaps)
 * and checks velocity, potion effects, attribute base values, armour slots and spawned entities.
 * Some tests change config values in place first, so their expected numbers depend on those
 * settings.
 */
package io.github.CyroLio.GodItems;

import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;

import io.github.CyroLio.GodItems.abilities.chestplates.TricksterChestplate;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.entity.EntityToggleSwimEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** The god armour: each piece's ability fired from the game event that starts it. */
class ArmourItemsTest extends PluginTest {

    @Test
    void bootsOfLeapingLeapOnASneakingJumpFromTheGroundAndFallDamageIsCancelled() {
        CraftPlayer steve = op("Steve");
        steve.getInventory().setBoots(take(steve, "boots_of_leaping"));
        steve.setSneaking(true);
        // The first sneaking rise happens before any block is placed under the player.
        move(steve, 0.5);
        world.getBlockAt(0, 63, 0).setType(Material.DIRT);
        move(steve, 0.3);
        steve.setSneaking(false);
        move(steve, 0.5);
        // Three moves so far have set no velocity: a sneaking 0.5 rise over air, a sneaking 0.3
        // rise over dirt, and a plain 0.5 rise over dirt.
        assertEquals(new Vector(), steve.getVelocity());
        steve.setSneaking(true);
        move(steve, 0.5);
        // A sneaking 0.5 rise with dirt below gives the leap, 1.5 upward and 1.5 along z.
        assertEquals(new Vector(0, 1.5, 1.5), steve.getVelocity());

        // Fall damage is cancelled even at 30, while contact damage still goes through.
        assertTrue(damage(steve, DamageCause.FALL, 30).isCancelled());
        assertFalse(damage(steve, DamageCause.CONTACT, 1).isCancelled());
    }

    @Test
    void anAbilityOnCooldownShowsTheTimeLeftOnTheActionBar() {
        CraftPlayer steve = op("Steve");
        steve.getInventory().setBoots(take(steve, "boots_of_leaping"));
        world.getBlockAt(0, 63, 0).setType(Material.DIRT);
        steve.setSneaking(true);
        move(steve, 0.5);
        // Velocity is cleared after the first leap, so the second move shows whether a new leap
        // happened.
        steve.setVelocity(new Vector());
        move(steve, 0.5);
        // The second leap is refused while on cooldown, so velocity stays zero and exactly one
        // action bar message appears.
        assertEquals(new Vector(), steve.getVelocity());
        assertEquals(1, steve.getActionBars().size());
        // Either 2 or 3 seconds is accepted, since the seconds left can fall on either value.
        assertTrue(steve.getActionBars().get(0).matches("Boots of leaping cooldown: [23] sec"), steve.getActionBars().get(0));
    }

    @Test
    void tricksterChestplateHidesThePlayerAndTheArmourWhileSneaking() {
        CraftPlayer steve = op("Steve");
        PlayerInventory inv = steve.getInventory();
        inv.setChestplate(take(steve, "trickster_chestplate"));
        inv.setHelmet(new ItemStack(Material.IRON_HELMET));
        ItemStack[] worn = inv.getArmorContents();
        sneak(steve, true);
        // Sneaking gives 20000 ticks of invisibility and empties all four armour slots, the plain
        // iron helmet included.
        assertEquals(20000, steve.getPotionEffect(INVISIBILITY).getDuration());
        assertArrayEquals(new ItemStack[4], inv.getArmorContents());
        sneak(steve, false);
        assertFalse(steve.hasPotionEffect(INVISIBILITY));
        // Releasing sneak removes the invisibility and returns the very items worn before.
        assertArrayEquals(worn, inv.getArmorContents());

        // put on while already sneaking, nothing was saved: letting go keeps it on
        steve.setSneaking(true);
        inv.setChestplate(take(steve, "trickster_chestplate"));
        sneak(steve, false);
        assertNotNull(inv.getChestplate());
    }

    @Test
    void crownOfTheNecromancerGivesAnEggOnAKillAndUndeadLeaveTheWearerAlone() {
        // A chance of 100 makes every kill give an egg, so the outcome does not depend on
        // randomness.
        plugin.getConfig().set("crown_of_the_necromancer.get_spawn_egg_chance", 100);
        CraftPlayer steve = op("Steve");
        steve.getInventory().setHelmet(take(steve, "crown_of_the_necromancer"));
        LivingEntity zombie = spawn(EntityType.ZOMBIE);
        // 19 damage leaves the zombie alive at 1 of its 20 health, so no egg yet; 20 kills it and
        // gives the egg.
        fire(new EntityDamageByEntityEvent(steve, zombie, DamageCause.ENTITY_ATTACK, 19));
        assertFalse(steve.getInventory().contains(Material.ZOMBIE_SPAWN_EGG));
        fire(new EntityDamageByEntityEvent(steve, zombie, DamageCause.ENTITY_ATTACK, 20));
        assertTrue(steve.getInventory().contains(Material.ZOMBIE_SPAWN_EGG));

        // Full stacks in all 36 storage slots leave no room, so the egg from the next kill has to
        // be dropped as an item in the world.
        for (int i = 0; i < 36; i++) {
            steve.getInventory().setItem(i, new ItemStack(Material.STICK, 64));
        }
        fire(new EntityDamageByEntityEvent(steve, spawn(EntityType.SKELETON), DamageCause.ENTITY_ATTACK, 30));
        assertTrue(world.getEntities().stream().anyMatch(e -> e instanceof Item i
                && i.getItemStack().getType() == Material.SKELETON_SPAWN_EGG));

        // An unnamed zombie does not target the wearer; once it has a custom name it does, and so
        // does a husk.
        assertTrue(target(zombie, steve).isCancelled());
        zombie.setCustomName("Bob");
        assertFalse(target(zombie, steve).isCancelled());
        assertFalse(target(spawn(EntityType.HUSK), steve).isCancelled());
    }

    @Test
    void armorFromTheDepthsSwimsFasterAndTheFullSetIsStrongerInWater() {
        CraftPlayer steve = op("Steve");
        ItemStack piece = take(steve, "armor_from_the_depths");
        steve.getInventory().setBoots(piece);
        // Starting to swim with just one piece gives Dolphin's Grace, and stopping removes it.
        fire(new EntityToggleSwimEvent(steve, true));
        assertTrue(steve.hasPotionEffect(DOLPHINS_GRACE));
        steve.setSwimming(true);
        fire(new EntityToggleSwimEvent(steve, false));
        assertFalse(steve.hasPotionEffect(DOLPHINS_GRACE));

        // Drowning damage is cancelled only once all four slots hold the piece.
        assertFalse(damage(steve, DamageCause.DROWNING, 2).isCancelled());
        fullSet(steve, piece);
        assertTrue(damage(steve, DamageCause.DROWNING, 2).isCancelled());
        move(steve, 0);
        assertFalse(steve.hasPotionEffect(NIGHT_VISION));
        // With water at the player's block the full set gives four effects and 30 max health;
        // replacing it with air takes them back and returns max health to 20.
        world.getBlockAt(0, 64, 0).setType(Material.WATER);
        move(steve, 0);
        for (PotionEffectType t : List.of(NIGHT_VISION, FAST_DIGGING, INCREASE_DAMAGE, DAMAGE_RESISTANCE)) {
            assertTrue(steve.hasPotionEffect(t), t.getName());
        }
        assertEquals(30, steve.getMaxHealth());
        world.getBlockAt(0, 64, 0).setType(Material.AIR);
        move(steve, 0);
        assertFalse(steve.hasPotionEffect(NIGHT_VISION));
        assertEquals(20, steve.getMaxHealth());
    }

    @Test
    void knightArmorOnAnArmouredHorseIsInvulnerableUntilDismountedOrUnequipped() {
        CraftPlayer steve = op("Steve");
        fullSet(steve, take(steve, "knight_armor"));
        Horse horse = (Horse) spawn(EntityType.HORSE);
        mount(steve, horse);
        // A horse with no horse armour gives nothing; with iron horse armour the rider is
        // invulnerable and the horse gets Speed at amplifier 2.
        assertFalse(steve.isInvulnerable());
        horse.getInventory().setArmor(new ItemStack(Material.IRON_HORSE_ARMOR));
        mount(steve, horse);
        assertTrue(steve.isInvulnerable());
        assertEquals(2, horse.getPotionEffect(SPEED).getAmplifier());
        move(steve, 0);
        assertTrue(steve.isInvulnerable());
        // Leaving the vehicle and then moving ends both effects.
        steve.setVehicle(null);
        move(steve, 0);
        assertFalse(steve.isInvulnerable());
        assertFalse(horse.hasPotionEffect(SPEED));

        mount(steve, horse);
        // Slot 39 is the helmet slot of a player inventory, so clicking there also ends both
        // effects while still mounted.
        fire(new InventoryClickEvent(steve, SlotType.ARMOR, 39));
        assertFalse(steve.isInvulnerable());
        assertFalse(horse.hasPotionEffect(SPEED));
    }

    @Test
    void armorOfTheDefenderStrengthensTheFullSetAndAbsorbsHardBlows() {
        CraftPlayer steve = op("Steve");
        fullSet(steve, take(steve, "armor_of_the_defender"));
        move(steve, 0);
        assertEquals(1, steve.getPotionEffect(DAMAGE_RESISTANCE).getAmplifier());
        assertEquals(0, steve.getPotionEffect(WEAKNESS).getAmplifier());
        // Amplifier 1 is Resistance II and amplifier 0 is Weakness I, both given by a move with
        // the full set on.
        assertEquals(0.75, steve.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getBaseValue());

        // 5.9 damage gives nothing; 6 gives Absorption and Hunger at amplifier 0; 12 raises both
        // to amplifier 1.
        damage(steve, DamageCause.ENTITY_ATTACK, 5.9);
        assertFalse(steve.hasPotionEffect(ABSORPTION));
        damage(steve, DamageCause.ENTITY_ATTACK, 6);
        assertEquals(0, steve.getPotionEffect(ABSORPTION).getAmplifier());
        assertEquals(0, steve.getPotionEffect(HUNGER).getAmplifier());
        damage(steve, DamageCause.ENTITY_ATTACK, 12);
        assertEquals(1, steve.getPotionEffect(ABSORPTION).getAmplifier());
        assertEquals(1, steve.getPotionEffect(HUNGER).getAmplifier());

        steve.getInventory().setHelmet(null);
        move(steve, 0);
        // Taking off one piece and moving strips both effects and puts knockback resistance back
        // to 0.
        assertFalse(steve.hasPotionEffect(DAMAGE_RESISTANCE) || steve.hasPotionEffect(WEAKNESS));
        assertEquals(0, steve.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getBaseValue());
    }

    @Test
    void draculasArmorTurnsASneakingJumperIntoABatUntilLandingThenCoolsDown() {
        CraftPlayer steve = op("Steve");
        PlayerInventory inv = steve.getInventory();
        inv.setChestplate(take(steve, "draculas_armor"));
        ItemStack[] worn = inv.getArmorContents();
        inv.setItemInMainHand(new ItemStack(Material.STICK));
        steve.setSneaking(true);
        move(steve, 0.5);
        // The bat takes the player's name as its custom name, which is how bat finds it.
        Bat bat = bat("Steve");
        assertEquals(64, bat.getLocation().getY());
        assertTrue(world.getGameRuleValue(GameRule.SEND_COMMAND_FEEDBACK));
        assertTrue(steve.hasPotionEffect(INVISIBILITY) && steve.isFlying() && steve.isInvulnerable());
        assertFalse(steve.getCanPickupItems());
        // While a bat, the player is invisible, flying and invulnerable, cannot pick up items, and
        // has all armour slots empty.
        assertArrayEquals(new ItemStack[4], inv.getArmorContents());

        // A move with no rise puts the bat at 63.6, moves the main-hand stick into the inventory,
        // and shows the time left on the action bar.
        move(steve, 0);
        assertEquals(63.6, bat.getLocation().getY(), 1e-9);
        assertEquals(Material.AIR, inv.getItemInMainHand().getType());
        assertTrue(inv.contains(Material.STICK));
        assertTrue(steve.getActionBars().get(0).matches("Dracula's armor time left: (10|9) sec"));

        // Once flying stops, the next move ends the form: the bat is removed, the effects end,
        // item pickup returns and the worn armour comes back.
        steve.setFlying(false);
        move(steve, 0);
        assertFalse(bat.isValid() || steve.hasPotionEffect(INVISIBILITY) || steve.getAllowFlight() || steve.isInvulnerable());
        assertTrue(steve.getCanPickupItems());
        assertArrayEquals(worn, inv.getArmorContents());

        // Another sneaking jump during the cooldown makes no bat, and the newest action bar
        // message shows the cooldown.
        move(steve, 0.5);
        assertNull(bat("Steve"));
        assertTrue(steve.getActionBars().get(steve.getActionBars().size() - 1).matches("Dracula's armor cooldown: (10|9) sec"));
    }

    @Test
    void draculasBatRevertsOnExpiryOnArmourAndOnItsDeathWhichHurts() {
        CraftPlayer steve = op("Steve");
        PlayerInventory inv = steve.getInventory();
        inv.setChestplate(take(steve, "draculas_armor"));
        ItemStack[] worn = inv.getArmorContents();
        steve.setSneaking(true);

        // With a daytime duration of 0, the transformation ends within the same move: no flying,
        // no invisibility, no bat, and the armour is back.
        plugin.getConfig().set("draculas_armor.duration_at_day", 0);
        move(steve, 0.5);
        assertTrue(world.getGameRuleValue(GameRule.SEND_COMMAND_FEEDBACK));
        assertFalse(steve.isFlying() || steve.hasPotionEffect(INVISIBILITY));
        assertNull(bat("Steve"));
        assertArrayEquals(worn, inv.getArmorContents());

        plugin.getConfig().set("draculas_armor.duration_at_day", 10);
        transformAgain(steve);
        // A helmet put into the emptied slot makes the next move end the form; the saved armour is
        // restored and the helmet ends up in the inventory.
        inv.setHelmet(new ItemStack(Material.IRON_HELMET));
        move(steve, 0);
        assertNull(bat("Steve"));
        assertArrayEquals(worn, inv.getArmorContents());
        assertTrue(inv.contains(Material.IRON_HELMET));

        transformAgain(steve);
        Bat bat = bat("Steve");
        bat.damage(10);
        // The death event is fired by hand after the bat is damaged; afterwards the player is
        // turned back at 8 health.
        fire(new EntityDeathEvent(bat, new ArrayList<>()));
        assertFalse(steve.isFlying() || steve.hasPotionEffect(INVISIBILITY));
        assertArrayEquals(worn, inv.getArmorContents());
        assertEquals(8, steve.getHealth());
    }

    @Test
    void dragonWingArmoursItsWearerAndBoostsAGlide() {
        CraftPlayer steve = op("Steve");
        steve.getInventory().setChestplate(take(steve, "dragon_wing"));
        move(steve, 0);
        // Wearing the chestplate and moving sets base armour 8, toughness 2 and knockback
        // resistance 0.1.
        assertEquals(8, steve.getAttribute(Attribute.GENERIC_ARMOR).getBaseValue());
        assertEquals(2, steve.getAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS).getBaseValue());
        assertEquals(0.1, steve.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getBaseValue());

        steve.setVelocity(new Vector(1, 0, 0));
        rightClick(steve);
        // A right-click while not gliding leaves velocity as it was; while gliding, (1, 0, 0)
        // becomes (1.5, 0, 0), a factor of 1.5.
        assertEquals(new Vector(1, 0, 0), steve.getVelocity());
        steve.setGliding(true);
        rightClick(steve);
        assertEquals(new Vector(1.5, 0, 0), steve.getVelocity());

        // Taking the chestplate off and moving resets these base values to 0.
        steve.getInventory().setChestplate(null);
        move(steve, 0);
        assertEquals(0, steve.getAttribute(Attribute.GENERIC_ARMOR).getBaseValue());
        assertEquals(0, steve.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getBaseValue());
    }

    @Test
    void hauntedSetMakesAGhostThatSwapsWingsAndWitherSkeletonsIgnore() {
        CraftPlayer steve = op("Steve");
        PlayerInventory inv = steve.getInventory();
        inv.setHelmet(take(steve, "haunted_pumpkin"));
        inv.setChestplate(take(steve, "haunted_chainmail"));
        steve.setSprinting(true);
        move(steve, 0);
        // Sprinting with pumpkin and chainmail gives invisibility, Speed II and a visible name tag
        // that shows the player's own name.
        assertTrue(steve.hasPotionEffect(INVISIBILITY));
        assertEquals(1, steve.getPotionEffect(SPEED).getAmplifier());
        assertTrue(steve.isCustomNameVisible());
        assertEquals("Steve", steve.getCustomName());
        steve.setSprinting(false);
        move(steve, 0);
        assertFalse(steve.hasPotionEffect(SPEED));

        // Each full press and release of sneak swaps the chestplate, first to an elytra and then
        // back to chainmail.
        sneak(steve, true);
        sneak(steve, false);
        assertEquals(Material.ELYTRA, inv.getChestplate().getType());
        sneak(steve, true);
        sneak(steve, false);
        assertEquals(Material.CHAINMAIL_CHESTPLATE, inv.getChestplate().getType());

        // Wither skeletons do not target the wearer, while zombies still do.
        assertTrue(target(spawn(EntityType.WITHER_SKELETON), steve).isCancelled());
        assertFalse(target(spawn(EntityType.ZOMBIE), steve).isCancelled());

        // Plain iron boots in the empty slot end the invisibility, the name tag and the wither
        // skeleton truce.
        inv.setBoots(new ItemStack(Material.IRON_BOOTS));
        move(steve, 0);
        assertFalse(steve.hasPotionEffect(INVISIBILITY) || steve.isCustomNameVisible());
        assertFalse(target(spawn(EntityType.WITHER_SKELETON), steve).isCancelled());
    }

    @Test
    void sorcerersRobesResistFireAndRainTrackedFireballsThatExplode() {
        CraftPlayer steve = op("Steve");
        fullSet(steve, take(steve, "sorcerer_robes"));
        move(steve, 0);
        // The full set gives base armour 13, toughness 3 and knockback resistance 1.
        assertEquals(13, steve.getAttribute(Attribute.GENERIC_ARMOR).getBaseValue());
        assertEquals(3, steve.getAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS).getBaseValue());
        assertEquals(1, steve.getAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE).getBaseValue());

        // Fall damage passes, but fire, lava, magic and entity explosion damage are cancelled, and
        // after those hits the player has Strength III (amplifier 2).
        assertFalse(damage(steve, DamageCause.FALL, 2).isCancelled());
        assertFalse(steve.hasPotionEffect(INCREASE_DAMAGE));
        for (DamageCause c : List.of(DamageCause.FIRE, DamageCause.LAVA, DamageCause.MAGIC, DamageCause.ENTITY_EXPLOSION)) {
            assertTrue(damage(steve, c, 2).isCancelled(), c.name());
        }
        assertEquals(2, steve.getPotionEffect(INCREASE_DAMAGE).getAmplifier());

        steve.setSneaking(true);
        swapHands(steve);
        // A sneaking hand swap makes no fireballs while the player is not burning.
        assertTrue(fireballs().isEmpty());
        steve.setFireTicks(100);
        swapHands(steve);
        List<Fireball> rain = fireballs().stream().filter(f -> f.getShooter() == steve).toList();
        // With 100 fire ticks, the swap makes 10 fireballs shot by the player, and 11 exist in
        // total.
        assertEquals(10, rain.size());
        assertEquals(11, fireballs().size());
        // Each one starts at least 260 up, that is 64 + 200 − 4, and points straight down.
        assertTrue(rain.stream().allMatch(f -> f.getLocation().getY() >= 64 + 200 - 4 && f.getDirection().equals(new Vector(0, -1, 0))));
        fire(new ProjectileHitEvent(rain.get(0)));
        fire(new ProjectileHitEvent(rain.get(0)));
        // Two hit events for the same fireball log only one explosion, of power 2.0.
        assertEquals(1, world.getLog().size());
        assertTrue(world.getLog().get(0).endsWith("power 2.0"), world.getLog().get(0));

        steve.getInventory().setHelmet(null);
        move(steve, 0);
        assertEquals(0, steve.getAttribute(Attribute.GENERIC_ARMOR).getBaseValue());
    }

    @Test
    void armourHiddenByATricksterIsSavedAtShutdownAndPutBackOnJoin() {
        CraftPlayer steve = op("Steve");
        ItemStack chestplate = take(steve, "trickster_chestplate");
        steve.getInventory().setChestplate(chestplate);
        sneak(steve, true);
        // Disabling plugins writes the hidden armour into data.yml under "data.<uuid>".
        server.disablePlugins();
        File data = new File(dir, "plugins/GodItems/data.yml");
        assertTrue(YamlConfiguration.loadConfiguration(data).contains("data." + steve.getUniqueId()));

        TricksterChestplate.armorsave.clear(); // a new server process starts with none in memory
        // After restart, the "data" section is gone from the file.
        start();
        assertFalse(YamlConfiguration.loadConfiguration(data).contains("data"));
        steve = join("Steve");
        // On joining, the saved chestplate is back on, and the trickster ability works again from
        // that point.
        assertEquals(chestplate, steve.getInventory().getChestplate());
        sneak(steve, true);
        assertTrue(steve.hasPotionEffect(INVISIBILITY));
        assertNull(steve.getInventory().getChestplate());
        sneak(steve, false);
        assertEquals(chestplate, steve.getInventory().getChestplate());
    }

    // ---- helpers

    /** /getitem, then the item is taken out of the inventory to be equipped. */
    private ItemStack take(CraftPlayer player, String key) {
        ItemStack item = getItem(player, key);
        // indexOf finds the first slot that equals the item, and that slot is emptied so the piece
        // is held only by the returned stack.
        player.getInventory().setItem(Arrays.asList(player.getInventory().getContents()).indexOf(item), null);
        return item;
    }

    /**
     * The same ItemStack goes into all four slots, which is what the full-set abilities are
     * checked against.
     */
    private void fullSet(CraftPlayer player, ItemStack piece) {
        PlayerInventory inv = player.getInventory();
        inv.setHelmet(piece);
        inv.setChestplate(piece);
        inv.setLeggings(piece);
        inv.setBoots(piece);
    }

    private void move(CraftPlayer player, double dy) {
        // The move starts at the current location and goes straight up by dy; a dy of 0 fires a
        // move event without any rise.
        Location from = player.getLocation();
        fire(new PlayerMoveEvent(player, from, from.clone().add(0, dy, 0)));
    }

    /** The toggle event comes before the player's sneaking state changes, as on a server. */
    private void sneak(CraftPlayer player, boolean sneaking) {
        fire(new PlayerToggleSneakEvent(player, sneaking));
        player.setSneaking(sneaking);
    }

    private void mount(CraftPlayer player, Horse horse) {
        player.setVehicle(horse);
        fire(new VehicleEnterEvent(horse, player));
    }

    private void transformAgain(CraftPlayer player) {
        // The ability is looked up by the chestplate's display name and its cooldowns are cleared,
        // so the next sneaking 0.5 rise can transform again.
        Main.getAllAbilities().getAbility(player.getInventory().getChestplate().getItemMeta().getDisplayName()).getCooldowns().clear();
        move(player, 0.5);
        assertNotNull(bat(player.getName()));
    }

    private void rightClick(CraftPlayer player) {
        // A right-click in the air with the main-hand item, and no block clicked.
        fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItemInMainHand(), null));
    }

    private void swapHands(CraftPlayer player) {
        // The event gets the off-hand item as the new main-hand item and the main-hand item as the
        // new off-hand item, as after a swap.
        fire(new PlayerSwapHandItemsEvent(player, player.getInventory().getItemInOffHand(), player.getInventory().getItemInMainHand()));
    }

    /**
     * The fired event is returned so callers can check whether a listener cancelled it.
     */
    private EntityDamageEvent damage(CraftPlayer player, DamageCause cause, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(player, cause, amount);
        fire(event);
        return event;
    }

    private EntityTargetLivingEntityEvent target(Entity mob, CraftPlayer player) {
        EntityTargetLivingEntityEvent event = new EntityTargetLivingEntityEvent(mob, player);
        fire(event);
        return event;
    }

    private LivingEntity spawn(EntityType type) {
        // Every mob spawned by the tests appears at (3, 64, 3).
        return (LivingEntity) world.spawnEntity(new Location(world, 3, 64, 3), type);
    }

    private Bat bat(String name) {
        // The first bat whose custom name is that name, or null if there is none.
        return (Bat) world.getEntities().stream().filter(e -> e instanceof Bat && name.equals(e.getCustomName())).findFirst().orElse(null);
    }

    private List<Fireball> fireballs() {
        return world.getEntities().stream().filter(e -> e instanceof Fireball).map(e -> (Fireball) e).toList();
    }
}
