/*
 * These tests drive boss abilities through hand-fired events and scheduler ticks. Each boss is
 * built with /boss, or by a stray's natural spawn. Target, damage, launch, hit and death events
 * are then fired at it. The results are read back through entities found by real name, fireballs
 * by shooter, block types, potion amplifiers and the world's explosion log. Cooldowns and health
 * thresholds carry over from one step to the next inside a test, so the order of the fired events
 * within each test is part of what it checks.
 */
package io.github.CyroLio.GodItems;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.bukkit.potion.PotionEffectType.*;
import static org.junit.jupiter.api.Assertions.*;

import io.github.CyroLio.GodItems.entities.DarkLordGuard;
import io.github.CyroLio.GodItems.entities.bosses.BossBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftPlayer;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/** Ignus with its acolytes, Izor with its cultists and raised dead, the barbarians, and the health suffix. */
class BossAbilitiesTest extends PluginTest {
    /**
     * Built with the colour and bold codes in front so that it equals the stored custom name
     * character for character; IZOR is compared through named, and IGNUS also against
     * getCustomName directly.
     */
    static final String IGNUS = "" + ChatColor.DARK_RED + ChatColor.BOLD + "Ignus the Sorcerer";
    static final String IZOR = "" + ChatColor.DARK_PURPLE + ChatColor.BOLD + "Izor the Necromancer";

    /** Runs /boss as the player and returns the boss it built (the last entity added). */
    LivingEntity boss(CraftPlayer player, String args) {
        assertTrue(server.dispatchCommand(player, "boss " + args));
        List<LivingEntity> all = world.getLivingEntities();
        return all.get(all.size() - 1);
    }

    List<LivingEntity> named(String name) {
        // The null check skips unnamed mobs before BossBar.getRealName is called, and the match is
        // on what getRealName yields rather than the raw custom name, so a boss whose name has
        // gained a "(200/200)" suffix is still found.
        return world.getLivingEntities().stream().filter(e -> e.getCustomName() != null && BossBar.getRealName(e).equals(name)).toList();
    }

    List<Fireball> fireballs(LivingEntity shooter) {
        // Matches the shooter by identity, so fireballs from another Ignus are never counted.
        return world.getEntities().stream().filter(e -> e instanceof Fireball f && f.getShooter() == shooter).map(e -> (Fireball) e).toList();
    }

    EntityDamageEvent hurt(Entity entity, DamageCause cause) {
        // The damage is fixed at 1; callers read isCancelled or the changed damage from the
        // returned event after the listeners have run.
        EntityDamageEvent event = new EntityDamageEvent(entity, cause, 1);
        fire(event);
        return event;
    }

    EntityDamageByEntityEvent hit(Entity damager, Entity entity) {
        // The cause follows the damager: a launched Trident or Arrow gives PROJECTILE, a player or
        // mob gives ENTITY_ATTACK, so each handler sees the cause it would in play.
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, entity, damager instanceof Projectile ? PROJECTILE : ENTITY_ATTACK, 1);
        fire(event);
        return event;
    }

    void kill(LivingEntity entity) {
        // Damage alone does not reach the plugin's death handling here, so the death event is
        // fired by hand, with an empty drop list.
        entity.damage(1000);
        fire(new EntityDeathEvent(entity, new ArrayList<>()));
    }

    <T extends Projectile> T shoot(LivingEntity shooter, Class<T> type) {
        T projectile = shooter.launchProjectile(type);
        // The launch event is what registers the projectile with the boss's ability; an arrow
        // launched without it brings no potion, as BossesTest shows.
        fire(new ProjectileLaunchEvent(projectile));
        return projectile;
    }

    /** The amplifiers of those effects, -1 where absent. */
    List<Integer> amps(LivingEntity entity, PotionEffectType... types) {
        // Keeps the order of the given types, so a result such as [1, 1] for GLOWING,
        // INCREASE_DAMAGE compares positionally.
        return Arrays.stream(types).map(t -> entity.hasPotionEffect(t) ? entity.getPotionEffect(t).getAmplifier() : -1).toList();
    }

    Material block(int x, int y, int z) {
        return world.getBlockAt(x, y, z).getType();
    }

    @Test
    void ignusCastsAFireRingAFireballOrMeteorsAtItsTarget() {
        // Set before the boss is built; with it, the fire placed at tick 20 is back to air 40
        // ticks later.
        plugin.getConfig().set("bosses.ignus_sorcerer.duration", 2);
        CraftPlayer steve = op("Steve");
        LivingEntity ignus = boss(steve, "ignus_sorcerer ~ ~ ~");
        assertEquals(IGNUS, ignus.getCustomName());
        fire(new EntityTargetLivingEntityEvent(ignus, steve));
        // Nineteen ticks after targeting nothing is cast yet; the twentieth tick brings the first
        // spell.
        server.tick(19);
        assertEquals(Material.AIR, block(0, 63, 6));
        server.tick(1);
        // No floor: the ring of radius 6 burns one block down.
        assertEquals(Material.FIRE, block(0, 63, 6));
        assertEquals(Material.FIRE, block(0, 63, 1));
        server.tick(40);
        assertEquals(Material.AIR, block(0, 63, 6));

        // Steve moves 20 blocks along x, so the fireball's direction is the raw difference (20.5 −
        // 0.5, 0, 0) = (20, 0, 0).
        steve.teleport(new Location(world, 20.5, 64, 0.5));
        server.tick(60);
        Fireball fireball = fireballs(ignus).get(0);
        assertEquals(1, fireballs(ignus).size());
        assertEquals(new Vector(20, 0, 0), fireball.getDirection());
        fire(new ProjectileHitEvent(fireball));
        // The log records each explosion as text; this one is at Ignus's position, as the fireball
        // has not moved.
        assertEquals(List.of("Explosion at 0.50, 65.00, 0.50 power 2.0"), world.getLog());

        // Ignus has 200 max health (see the next test); at 66 the next cast rains eight meteors
        // from above y 150, falling straight down.
        ignus.setHealth(66);
        server.tick(100);
        List<Fireball> meteors = fireballs(ignus).stream().filter(f -> f.getLocation().getY() > 150).toList();
        assertEquals(8, meteors.size());
        assertEquals(new Vector(0, -1, 0), meteors.get(0).getDirection());
        fire(new ProjectileHitEvent(meteors.get(0)));
        assertEquals(2, world.getLog().size());
    }

    @Test
    void ignusBelowHalfHealthCallsAnAcolyteThatShieldsItUntilItDies() {
        CraftPlayer steve = op("Steve");
        LivingEntity ignus = boss(steve, "ignus_sorcerer ~ ~ ~");
        // At full health Ignus takes fall damage but ignores explosions.
        assertFalse(hurt(ignus, FALL).isCancelled());
        assertTrue(hurt(ignus, ENTITY_EXPLOSION).isCancelled());
        assertEquals(List.of(1, 1), amps(ignus, GLOWING, INCREASE_DAMAGE));
        assertTrue(named("Ignus' Acolyte").isEmpty());
        // 99 is below half of 200, so the next damage event calls the acolyte.
        ignus.setHealth(99);
        assertFalse(hurt(ignus, FALL).isCancelled());
        LivingEntity acolyte = named("Ignus' Acolyte").get(0);
        // While the acolyte lives, all damage to Ignus is cancelled, player hits included.
        assertTrue(hit(steve, ignus).isCancelled());
        assertTrue(hurt(ignus, FALL).isCancelled());

        // The acolyte ignores fire and suffocation but can still be hit by a player.
        assertTrue(hurt(acolyte, FIRE).isCancelled());
        assertTrue(hurt(acolyte, SUFFOCATION).isCancelled());
        assertFalse(hit(steve, acolyte).isCancelled());
        assertTrue(acolyte.hasPotionEffect(GLOWING));

        // Killing the acolyte lifts the shield; the fall at 99 health would call another one but
        // the call is still on cooldown.
        kill(acolyte);
        assertFalse(hurt(ignus, FALL).isCancelled());
        // Still below half health, but the acolyte call is on cooldown.
        assertTrue(named("Ignus' Acolyte").isEmpty());
    }

    @Test
    void ignusStopsCastingWhenItLosesItsTargetAndHealsOrWhenItDies() {
        CraftPlayer steve = op("Steve");
        LivingEntity ignus = boss(steve, "ignus_sorcerer ~ ~ ~");
        steve.teleport(new Location(world, 20.5, 64, 0.5));
        fire(new EntityTargetLivingEntityEvent(ignus, steve));
        // Losing the target heals from 150.5 to full and writes "(200/200)" after the name.
        ignus.setHealth(150.5);
        fire(new EntityTargetLivingEntityEvent(ignus, null));
        assertEquals(200, ignus.getHealth());
        assertEquals(IGNUS + "(200/200)", ignus.getCustomName());
        // Without a target no fireball is cast over 200 ticks.
        server.tick(200);
        assertTrue(fireballs(ignus).isEmpty());

        // With the health suffix in its name, targeting and death still reach its ability.
        fire(new EntityTargetLivingEntityEvent(ignus, steve));
        // Steve is still 20 blocks away and Ignus at full health, so the first cast is a single
        // fireball; the death then stops any further casts.
        server.tick(20);
        assertEquals(1, fireballs(ignus).size());
        kill(ignus);
        server.tick(200);
        assertEquals(1, fireballs(ignus).size());
    }

    /** A stray spawning naturally brings Izor and its cultists (boss roll always passing). */
    LivingEntity izor() {
        // A chance of 100 makes the boss roll always pass.
        plugin.getConfig().set("goditems.boss_spawn_chance", 100);
        Entity stray = world.spawnEntity(new Location(world, 10.5, 64, 0.5), EntityType.STRAY);
        fire(new EntitySpawnEvent(stray));
        assertEquals(1, named(IZOR).size());
        return named(IZOR).get(0);
    }

    @Test
    void aStrayBringsIzorWithCultistsAndEachLivingCultistRaisesOneMoreDead() {
        CraftPlayer steve = join("Steve");
        LivingEntity izor = izor();
        // Izor takes the stray's place, at the stray's location.
        assertEquals(new Location(world, 10.5, 64, 0.5), izor.getLocation());
        assertEquals(2, named("Dark Cultist").size());
        fire(new EntityTargetLivingEntityEvent(izor, steve));
        server.tick(20);
        // Four raised dead: two plus one for each of the two living cultists; with one cultist
        // killed, the next raise adds three.
        assertEquals(4, named("Raised Dead").size());
        assertEquals(20, named("Raised Dead").get(0).getMaxHealth());
        // Above half health Izor carries no effects.
        assertTrue(izor.getActivePotionEffects().isEmpty());

        kill(named("Dark Cultist").get(0));
        server.tick(200);
        assertEquals(4 + 3, named("Raised Dead").size());
    }

    @Test
    void izorAtHalfHealthSlowsItselfWeakensTheTargetAndCallsItsCultists() {
        CraftPlayer steve = join("Steve");
        LivingEntity izor = izor();
        izor.setHealth(125);
        List<LivingEntity> cultists = named("Dark Cultist");
        // The cultists are moved far off so that arriving at Izor's location proves they were
        // called.
        cultists.forEach(c -> c.teleport(new Location(world, 40, 64, 40)));
        // a cultist that is no longer loaded is passed over
        cultists.get(1).remove();
        fire(new EntityTargetLivingEntityEvent(izor, steve));
        server.tick(20);
        assertEquals(List.of(3), amps(izor, SLOW));
        assertEquals(List.of(1, 1), amps(steve, WEAKNESS, SLOW));
        // Only the first cultist is checked; the second was removed.
        for (LivingEntity cultist : cultists.subList(0, 1)) {
            assertEquals(izor.getLocation(), cultist.getLocation());
            assertEquals(List.of(4, 3), amps(cultist, DAMAGE_RESISTANCE, INCREASE_DAMAGE));
        }
        // Hitting Izor at this stage makes it glow and gives it resistance 2.
        hit(steve, izor);
        assertEquals(List.of(1, 2), amps(izor, GLOWING, DAMAGE_RESISTANCE));
    }

    @Test
    void aHurtDarkCultistTeleportsToTheNearestIzorOffCooldown() {
        CraftPlayer steve = op("Steve");
        izor();
        // The second Izor stands at x 30.5. From x 25 the cultist is 5.5 blocks from it and 14.5
        // from the first Izor at 10.5, so it goes to the nearer one.
        LivingEntity near = boss(steve, "izor_necromancer ~30 ~ ~");
        LivingEntity cultist = named("Dark Cultist").get(0);
        cultist.teleport(new Location(world, 25, 64, 0));
        hit(steve, cultist);
        assertEquals(near.getLocation(), cultist.getLocation());
        // A second hit inside the cooldown leaves the cultist where it was put.
        cultist.teleport(new Location(world, 25, 64, 0));
        hit(steve, cultist);
        assertEquals(25, cultist.getLocation().getX());
        assertTrue(hurt(cultist, SUFFOCATION).isCancelled());
    }

    @Test
    void theBerserkerRagesBelowHalfHealthAndMakesALastStand() {
        CraftPlayer steve = op("Steve");
        LivingEntity berserker = boss(steve, "barbarian_berserker ~ ~ ~");
        // A fixed order of types, so each amps list reads position by position.
        PotionEffectType[] types = {INCREASE_DAMAGE, SPEED, DAMAGE_RESISTANCE, JUMP, FIRE_RESISTANCE, FAST_DIGGING, REGENERATION};
        hit(steve, berserker);
        assertEquals(List.of(1, -1, -1, -1, -1, -1, -1), amps(berserker, types));
        // At 74 health the next hit brings the rage stage; at 15 it brings the last stand, adding
        // regeneration 2 for 200 ticks.
        berserker.setHealth(74);
        hit(steve, berserker);
        assertEquals(List.of(2, 2, 2, 1, 0, 1, -1), amps(berserker, types));
        berserker.setHealth(15);
        hit(steve, berserker);
        assertEquals(List.of(3, 2, 4, 1, 0, 1, 2), amps(berserker, types));
        assertEquals(200, berserker.getPotionEffect(REGENERATION).getDuration());
        assertTrue(hurt(berserker, ENTITY_EXPLOSION).isCancelled());
    }

    @Test
    void theChampionsFirstShotExplodesAndDamageSummonsVindicatorsOnOneCooldown() {
        CraftPlayer steve = op("Steve");
        LivingEntity champion = boss(steve, "barbarian_champion ~ ~ ~");
        // The hit summons three vindicators and starts the one cooldown they share with the
        // exploding shot, so this champion's arrow makes no explosion.
        hit(steve, champion);
        assertEquals(3, vindicators());
        fire(new ProjectileHitEvent(shoot(champion, Arrow.class)));
        assertTrue(world.getLog().isEmpty());

        LivingEntity other = boss(steve, "barbarian_champion ~ ~ ~");
        // A fresh champion: only its first arrow explodes, where it lands at 5, 64, 5. The hit
        // afterwards summons no vindicators, because that explosion started the shared cooldown.
        Arrow first = shoot(other, Arrow.class), second = shoot(other, Arrow.class);
        first.teleport(new Location(world, 5, 64, 5));
        fire(new ProjectileHitEvent(first));
        fire(new ProjectileHitEvent(second));
        assertEquals(List.of("Explosion at 5.00, 64.00, 5.00 power 2.0"), world.getLog());
        hit(steve, other);
        assertEquals(3, vindicators());
        assertTrue(hurt(other, BLOCK_EXPLOSION).isCancelled());
    }

    long vindicators() {
        // Only unnamed vindicators are counted, so the named berserker and sapper bosses are left
        // out.
        return world.getEntities().stream().filter(e -> e.getType() == EntityType.VINDICATOR && e.getCustomName() == null).count();
    }

    @Test
    void theSapperExplodesWhenAPlayerHitsItAndSpeedsUp() {
        CraftPlayer steve = op("Steve");
        // Steve stands at x 0.5, so the sapper stands at 3.5, where the explosion is logged.
        LivingEntity sapper = boss(steve, "barbarian_sapper ~3 ~ ~");
        hit(steve, sapper);
        assertEquals(List.of("Explosion at 3.50, 64.00, 0.50 power 2.0"), world.getLog());
        assertEquals(List.of(1, 0, -1), amps(sapper, GLOWING, SPEED, DAMAGE_RESISTANCE));
        // The second hit at 50 health makes no new explosion and gives resistance 0 on top of
        // speed.
        sapper.setHealth(50);
        hit(steve, sapper);
        assertEquals(1, world.getLog().size());
        assertEquals(List.of(1, 0), amps(sapper, SPEED, DAMAGE_RESISTANCE));
        assertTrue(hurt(sapper, ENTITY_EXPLOSION).isCancelled());
    }

    /** The boss after losing its target: healed, with its health written into its name. */
    LivingEntity suffixed(LivingEntity boss) {
        // Firing a null target triggers the heal and the "(max/max)" suffix, which the assertion
        // checks before returning.
        fire(new EntityTargetLivingEntityEvent(boss, null));
        assertTrue(boss.getCustomName().endsWith("(" + (int) boss.getMaxHealth() + "/" + (int) boss.getMaxHealth() + ")"));
        return boss;
    }

    @Test
    void aBossWithAHealthSuffixIsFoundByItsRealNameInEveryHandler() {
        CraftPlayer steve = op("Steve");
        LivingEntity berserker = suffixed(boss(steve, "barbarian_berserker ~ ~ ~"));
        // Each boss below carries the suffix, so every handler must find it by its real name.
        hurt(berserker, FALL);
        assertTrue(berserker.hasPotionEffect(INCREASE_DAMAGE));

        LivingEntity champion = suffixed(boss(steve, "barbarian_champion ~ ~ ~"));
        fire(new ProjectileHitEvent(shoot(champion, Arrow.class)));
        assertEquals(1, world.getLog().size());
        LivingEntity trickster = suffixed(boss(steve, "undead_trickster ~ ~ ~"));
        fire(new ProjectileHitEvent(shoot(trickster, Arrow.class)));
        assertEquals(1, world.getEntities().stream().filter(e -> e instanceof ThrownPotion).count());

        LivingEntity knight = suffixed(boss(steve, "drowned_knight ~ ~ ~"));
        // The hit carries 1 damage; the knight's trident and the legionary's blow set it to 12,
        // and the trickster's arrow sets it to 6.
        assertEquals(12, hit(shoot(knight, Trident.class), steve).getDamage());
        LivingEntity legionary = suffixed(boss(steve, "dark_legionary ~ ~ ~"));
        assertEquals(12, hit(legionary, steve).getDamage());
        assertEquals(6, hit(shoot(trickster, Arrow.class), steve).getDamage());

        // Named mobs without an ability hit as they are.
        DarkLordGuard guard = new DarkLordGuard(steve.getLocation());
        // The guard and the Haunted are named but have no ability, so their damage stays at 1.
        DarkLordGuard.spawnGuard(steve, guard);
        assertEquals(1, hit(guard.getBukkitEntity(), steve).getDamage());
        LivingEntity haunted = boss(steve, "haunted ~ ~ ~");
        assertEquals(1, hit(haunted, steve).getDamage());
        assertEquals(1, hit(shoot(haunted, Arrow.class), steve).getDamage());
    }
}
