/*
 * Static helpers draw particle shapes around a living entity or a fixed location. The circle,
 * helix, sphere and rising-disk shapes spawn everything in one call. The cloud, trail and channel
 * effects instead start a repeating sync task, plus a delayed task that cancels it by id after
 * duration seconds; the given plugin owns both tasks. Methods taking a Color draw it as redstone
 * dust.
 */
package io.github.CyroLio.GodItems.Particles;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class PlayParticles {

    /**
     * Every 10 ticks, dust of size 2 is spawned at the entity's current position, so the cloud
     * follows it. Offsets are range sideways and range+1 vertically, e.g. 1.5, 2.5 and 1.5.
     */
    public static void spawnCloud(LivingEntity entity, Color color, Integer amount, Double range, Integer duration, Plugin plugin){
    Particle.DustOptions dustOptions = new Particle.DustOptions(color, 2);
    World world = entity.getWorld();
    int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
        public void run() {
            world.spawnParticle(Particle.REDSTONE,entity.getLocation(), amount,range,range+1,range,dustOptions);
        }
    }, 0L, 10L);
    // duration*20 converts seconds to ticks; duration 3 cancels at tick 60, after about six draws.
    Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,new Runnable() {
        public void run() {
            Bukkit.getScheduler().cancelTask(task);
        }
    },duration*20L);
}

    /**
     * Same timing and offsets as the dust cloud, for any particle type.
     */
    public static void spawnCloud(LivingEntity entity, Particle particle, Integer amount, Double range, Integer duration, Plugin plugin){
        World world = entity.getWorld();
        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                world.spawnParticle(particle,entity.getLocation(), amount,range,range+1,range);
            }
        }, 0L, 10L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);
            }
        },duration*20L);
    }


    /**
     * Stays at the given location; the world comes from that location.
     */
    public static void spawnCloud(Location location, Color color, Integer amount, Double range, Integer duration, Plugin plugin){
        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 2);
        World world = location.getWorld();
        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                world.spawnParticle(Particle.REDSTONE,location, amount,range,range+1,range,dustOptions);
            }
        }, 0L, 10L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);
            }
        },duration*20L);
    }

    /**
     * With count 0 the offsets act as a velocity, so each particle flies out horizontally from the
     * feet at a random angle with speed range; angle 0 and range 1 give (1, 0, 0).
     */
    public static void spawnCircle(LivingEntity entity, Particle particle, Integer amount, Double range){
        for(int i=0;i<amount;i++){
            Random random = new Random();
            Double angle = random.nextDouble() * 2*Math.PI;
            double v_x = Math.cos(angle) * range;
            double v_z = Math.sin(angle) * range;
            World world = entity.getWorld();
            world.spawnParticle(particle,entity.getLocation(),0,v_x,0,v_z);
        }
    }


    /**
     * Runs every 2 ticks, one block above the feet, with offset range on each axis, until
     * cancelled after duration seconds.
     */
    public static void spawnTrail(LivingEntity entity,Particle particle, Integer amount, Double range,Integer duration, Plugin plugin){
        World world = entity.getWorld();
        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                    world.spawnParticle(particle,entity.getLocation().add(0,1,0), amount ,range,range,range);
            }
        }, 0L, 2L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);
            }
        },duration*20L);
    }

    /**
     * Draws both strands at once at the entity's position when called, with no scheduling.
     */
    public static void runHelix(LivingEntity entity, Color color){
    Location loc = entity.getLocation();
    double radius = 5.0D;
    Particle.DustOptions dustOptions = new Particle.DustOptions(color, 2);
    World world = entity.getWorld();
    // y steps from 3 toward 0 by 0.07, about 43 points. Height is 3 - y and radius is y / 3, so
    // the strand starts at the feet with radius 1 and narrows to near 0 about three blocks up. It
    // turns 3 radians per unit of y.
    for (double y = 3; y >= 0D; y -= 0.07)
    {
        //Calculate radius based on current Y value
        radius = y / 3;

        //Calculate x and z
        double x = radius * Math.cos(3 * y);
        double z = radius * Math.sin(3 * y);

        Location loc2 = new Location(loc.getWorld(), loc.getX() + x, loc.getY() + (3D - y), loc.getZ() + z);
        world.spawnParticle(Particle.REDSTONE,loc2,1,0,0,0,dustOptions);

    }
    // Negating x and z puts each point half a turn from the first strand at the same height.
    for (double y = 3; y >= 0D; y -= 0.07)
    {
        //Calculate radius based on current Y value
        radius = y / 3;

        //Calculate x and z, mirrored to the first strand
        double x = - (radius * Math.cos(3 * y));
        double z = - (radius * Math.sin(3 * y));

        Location loc2 = new Location(loc.getWorld(), loc.getX() + x, loc.getY() + (3D - y), loc.getZ() + z);
        world.spawnParticle(Particle.REDSTONE,loc2,1,0,0,0,dustOptions);

    }
}

    /**
     * Points lie on a sphere of radius range centred one block above the feet; latitude 0,
     * longitude 0 and range 2 give an offset of (2, 1, 0).
     */
    public static void spawnSphere(LivingEntity entity, Color color, Integer amount, Double range) {
        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 1);
        World world = entity.getWorld();
        for(int i=0;i<amount;i++) {
            Random random = new Random();
            Double longitude = random.nextDouble() * 2 * Math.PI;//longitude
            Double latitude = random.nextDouble() * Math.PI - (Math.PI / 2);//latitude
            Double x_coord = range * Math.cos(latitude) * Math.cos(longitude);
            Double z_coord = range * Math.cos(latitude) * Math.sin(longitude);
            Double y_coord = range * Math.sin(latitude);
            world.spawnParticle(Particle.REDSTONE, entity.getLocation().add(x_coord, y_coord + 1, z_coord), 1, 0, 0, 0, dustOptions);

        }
    }

    public static void spawnSphere(LivingEntity entity, Particle particle, Integer amount, Double range) {
        World world = entity.getWorld();
        for(int i=0;i<amount;i++){
            Random random = new Random();
            Double longitude = random.nextDouble() * 2*Math.PI;//longitude
            Double latitude = random.nextDouble() * Math.PI - (Math.PI/2);//latitude
            Double x_coord = range*Math.cos(latitude)*Math.cos(longitude);
            Double z_coord = range*Math.cos(latitude)*Math.sin(longitude);
            Double y_coord = range*Math.sin(latitude);
            world.spawnParticle(particle,entity.getLocation().add(x_coord,y_coord+1,z_coord), 1,0,0,0);

        }
    }

    /**
     * The radius is uniform in [0, range), filling a disk at foot height, and count 0 turns (0,
     * 0.1, 0) into an upward velocity.
     */
    public static void raiseCircle(LivingEntity entity, Particle particle, Integer amount, Double range) {
        World world = entity.getWorld();
        for(int i=0;i<amount;i++){
            Random random = new Random();
            Double angle = random.nextDouble() * 2*Math.PI;
            Double r = random.nextDouble() * range;
            Double x = Math.cos(angle)*r;
            Double z = Math.sin(angle)*r;
            world.spawnParticle(particle,entity.getLocation().add(x,0,z), 0, 0,0.1,0);

        }

    }

    /**
     * Every 2 ticks a SOUL particle spawns at from, with a velocity along from-to scaled to length
     * 0.2, so particles stream toward to until cancelled after duration seconds.
     */
    public static void channel(Location from, Location to,Color color, Integer duration, Plugin plugin) {
        World world = from.getWorld();
        Particle.DustOptions dustOptions = new Particle.DustOptions(color, 1);
        int task = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            public void run() {
                Vector speed = new Vector(to.getX()-from.getX(),to.getY()-from.getY(),to.getZ()-from.getZ());
                speed.normalize();
                speed.multiply(0.2);
                world.spawnParticle(Particle.SOUL,from,0,speed.getX(),speed.getY(),speed.getZ());
            }
        }, 0L, 2L);
        Bukkit.getScheduler().scheduleSyncDelayedTask(plugin,new Runnable() {
            public void run() {
                Bukkit.getScheduler().cancelTask(task);
            }
        },duration*20L);

    }

}
