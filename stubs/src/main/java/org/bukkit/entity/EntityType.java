// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.entity;

public enum EntityType {
    /**
     * BLAZE and several others give broader interfaces than the real ones.
     */
    AREA_EFFECT_CLOUD(AreaEffectCloud.class), ARROW(Arrow.class), BAT(Bat.class), BLAZE(Monster.class), DROPPED_ITEM(Item.class),
    DROWNED(Drowned.class), ENDER_DRAGON(LivingEntity.class), FIREBALL(Fireball.class), GHAST(Monster.class), HORSE(Horse.class),
    HUSK(Husk.class), PILLAGER(Pillager.class), PLAYER(Player.class), SHULKER(Monster.class), SHULKER_BULLET(ShulkerBullet.class),
    SKELETON(Skeleton.class), SNOWBALL(Snowball.class), SPLASH_POTION(ThrownPotion.class), STRAY(Stray.class),
    TRIDENT(Trident.class), VINDICATOR(Vindicator.class), WITCH(Monster.class), WITHER_SKELETON(WitherSkeleton.class),
    ZOMBIE(Zombie.class), ZOMBIE_VILLAGER(Zombie.class), ZOMBIFIED_PIGLIN(Zombie.class);

    private final Class<? extends Entity> type;

    EntityType(Class<? extends Entity> type) { this.type = type; }

    /** The Bukkit interface that entities of this type implement. */
    public Class<? extends Entity> getEntityClass() { return type; }
}
