/*
 * Handles the boss command for players by checking a permission, building a spawn location from
 * three coordinate arguments, spawning a bat there and passing it to the spawn method of the named
 * boss type. Each coordinate is either absolute or relative to the player. Each failure returns
 * false, most of them after a message, and only a recognised boss name returns true. Console
 * senders and other labels fall through to false with no message.
 */
package io.github.CyroLio.GodItems.commands;

import io.github.CyroLio.GodItems.Main;
import io.github.CyroLio.GodItems.entities.Haunted;
import io.github.CyroLio.GodItems.entities.bosses.BarbarianBerserker;
import io.github.CyroLio.GodItems.entities.bosses.BarbarianChampion;
import io.github.CyroLio.GodItems.entities.bosses.BarbarianSapper;
import io.github.CyroLio.GodItems.entities.bosses.BuriedWarlord;
import io.github.CyroLio.GodItems.entities.bosses.CursedSwordmaster;
import io.github.CyroLio.GodItems.entities.bosses.DarkElf;
import io.github.CyroLio.GodItems.entities.bosses.DarkLegionary;
import io.github.CyroLio.GodItems.entities.bosses.DrownedKnight;
import io.github.CyroLio.GodItems.entities.bosses.IgnusSorcerer;
import io.github.CyroLio.GodItems.entities.bosses.IzorNecromancer;
import io.github.CyroLio.GodItems.entities.bosses.UndeadTrickster;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SummonBoss implements CommandExecutor {

    /**
     * The plugin instance is accepted but not stored; the handler keeps no state between calls.
     */
    public SummonBoss(Main main){}

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // The label and the sender type are both checked here, so a non-player sender gets false
        // with no message.
        if (label.equalsIgnoreCase("boss") && commandSender instanceof Player) {
            Player player = (Player) commandSender;

            // The permission node is built from the label, so the label "boss" checks the node
            // "goditems:boss".
            if(!player.hasPermission("goditems:"+label)) {
                player.sendMessage("You don't have permission to summon bosses");
                return false;
            }

            // The world is the player's; the 0.1 coordinates are placeholders that every
            // successful path overwrites with the three parsed values below.
            Location location = new Location(player.getWorld(), 0.1, 0.1, 0.1);

            // The expected form is boss <name> <x> <y> <z>; fewer than four arguments stops here,
            // and arguments past the fourth are ignored.
            if (args.length < 4) {
                commandSender.sendMessage("Specify location to spawn boss");
                return false;
            }

            if (commandSender instanceof Player) {
                // isNumeric accepts digits only, so values such as -5 or 2.5 fall through to the
                // invalid-argument message; an all-digit value is absolute, so 120 sets X to 120.
                if(StringUtils.isNumeric(args[1])) {
                    location.setX(Double.parseDouble(args[1]));
                } else if (args[1].equals("~")) {
                    location.setX(player.getLocation().getX());
                } else if (args[1].startsWith("~") && StringUtils.isNumeric(args[1].substring(1))) {
                    location.setX(player.getLocation().getX() + Double.parseDouble(args[1].substring(1)));
                } else {
                    player.sendMessage("Invalid X argument. Must be a number or '~' for relative");
                    return false;
                }
                // Y and Z follow the same three forms as X and are checked in order, so an error
                // in Y is reported only after X has parsed.
                if(StringUtils.isNumeric(args[2])) {
                    location.setY(Double.parseDouble(args[2]));
                } else if (args[2].equals("~")) {
                    location.setY(player.getLocation().getY());
                } else if (args[2].startsWith("~") && StringUtils.isNumeric(args[2].substring(1))) {
                    location.setY(player.getLocation().getY() + Double.parseDouble(args[2].substring(1)));
                } else {
                    player.sendMessage("Invalid Y argument. Must be a number or '~' for relative");
                    return false;
                }
                if(StringUtils.isNumeric(args[3])) {
                    location.setZ(Double.parseDouble(args[3]));
                } else if (args[3].equals("~")) {
                    location.setZ(player.getLocation().getZ());
                } else if (args[3].startsWith("~") && StringUtils.isNumeric(args[3].substring(1))) {
                    location.setZ(player.getLocation().getZ() + Double.parseDouble(args[3].substring(1)));
                } else {
                    player.sendMessage("Invalid Z argument. Must be a number or '~' for relative");
                    return false;
                }
            }

            // A bat is spawned as the base entity that the boss is built from
            LivingEntity target = (LivingEntity) player.getWorld().spawnEntity(location, EntityType.BAT);

            // An unknown name matches no case, so the bat is removed again and the method returns
            // false.
            switch(args[0]) {
                // Each case builds the boss at the bat's location and passes both to that type's
                // static spawn method; these case names must match the list in
                // SummonBossTabCompleter.
                case "buried_warlord":
                    BuriedWarlord.spawn(target, new BuriedWarlord(target.getLocation()));
                    return true;
                case "drowned_knight":
                    DrownedKnight.spawn(target, new DrownedKnight(target.getLocation()));
                    return true;
                case "dark_legionary":
                    DarkLegionary.spawn(target, new DarkLegionary(target.getLocation()));
                    return true;
                case "undead_trickster":
                    UndeadTrickster.spawn(target, new UndeadTrickster(target.getLocation()));
                    return true;
                case "cursed_swordmaster":
                    CursedSwordmaster.spawn(target, new CursedSwordmaster(target.getLocation()));
                    return true;
                case "ignus_sorcerer":
                    IgnusSorcerer.spawn(target, new IgnusSorcerer(target.getLocation()));
                    return true;
                case "izor_necromancer":
                    IzorNecromancer.spawn(target, new IzorNecromancer(target.getLocation()));
                    return true;
                case "dark_elf":
                    DarkElf.spawn(target, new DarkElf(target.getLocation()));
                    return true;
                case "barbarian_champion":
                    BarbarianChampion.spawn(target, new BarbarianChampion(target.getLocation()));
                    return true;
                case "barbarian_berserker":
                    BarbarianBerserker.spawn(target, new BarbarianBerserker(target.getLocation()));
                    return true;
                case "barbarian_sapper":
                    BarbarianSapper.spawn(target, new BarbarianSapper(target.getLocation()));
                    return true;
                // The haunted case calls spawnHaunted instead of spawn but passes the same pair of
                // arguments.
                case "haunted":
                    Haunted.spawnHaunted(target, new Haunted(target.getLocation()));
                    return true;
            }
            target.remove();
        }
        return false;
    }
}
