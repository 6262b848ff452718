/*
 * Defines every god item kind as an enum constant that builds a GodItem from a base material, a
 * coloured display name, one flavour lore line and a description. GodItem turns each "/" in the
 * description into a separate tooltip line. The enchantment map normally comes from
 * GodItem.GodItemBuilder, which seeds Unbreaking I, and three constants add one more entry before
 * construction. Several armor kinds pick one of four pieces at random on each call. Two weapons
 * choose between netherite and iron through Main.isNetherite(), and BOMB reads its explosive cap
 * from the plugin config at creation time.
 */
package io.github.CyroLio.GodItems.items;

import io.github.CyroLio.GodItems.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public enum GodItemMaterial {

    THUNDER_AXE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // The "" between two ChatColor values forces string concatenation, since adding two
            // enum values directly would not compile. With no "/" in the description, GodItem
            // shows it as one gray italic line.
            return new GodItem(Material.DIAMOND_AXE,
                    ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "The might of the thunder",
                    ChatColor.AQUA + "" + ChatColor.ITALIC + "Axe made by the god of thunder",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Hit) - summon a lightning",
                    enchantments);
        }
    },
    BOOTS_OF_LEAPING {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            return new GodItem(Material.DIAMOND_BOOTS,
                    ChatColor.GREEN + "" + ChatColor.BOLD + "Boots of leaping",
                    ChatColor.GOLD + "" + ChatColor.ITALIC + "Boots made by the gods",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak + Jump) to leap forward",
                    enchantments);
        }
    },
    TRICKSTER_CHESTPLATE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Same CHAINMAIL_CHESTPLATE as HAUNTED_CHAINMAIL, so the two differ in the item only
            // by name, lore and description.
            return new GodItem(Material.CHAINMAIL_CHESTPLATE,
                    ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "The chestplate of the trickster",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Now you see me... now you don't...",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak) to become invisible",
                    enchantments);
        }
    },
    NECROMANCER_CROWN {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // The "+" inside the description is literal text; only "/" starts a new tooltip line.
            return new GodItem(Material.GOLDEN_HELMET,
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "Crown of the Necromancer",
                    ChatColor.RED + "" + ChatColor.ITALIC + "Night will fall and my army will rise",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Protection + Spawn egg drop from undead",
                    enchantments);
        }
    },
    GLADIATORS_TRIDENT {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Writes Loyalty III into the caller's map before construction, so GodItem applies it
            // next to the builder's Unbreaking I; put replaces any Loyalty level already in the
            // map.
            enchantments.put(Enchantment.LOYALTY, 3);
            return new GodItem(Material.TRIDENT,
                    ChatColor.RED + "" + ChatColor.BOLD + "Gladiator's trident",
                    ChatColor.RED + "" + ChatColor.ITALIC + "For glory!!!",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Throw) - stun",
                    enchantments);
        }
    },
    ARMOR_FROM_THE_DEPTHS {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Candidate pieces in index order: 0 boots, 1 leggings, 2 chestplate, 3 helmet.
            ArrayList<Material> pieces = new ArrayList<>();
            pieces.add(Material.IRON_BOOTS);
            pieces.add(Material.IRON_LEGGINGS);
            pieces.add(Material.IRON_CHESTPLATE);
            pieces.add(Material.IRON_HELMET);
            Random rand = new Random();
            // nextInt(4) yields 0 to 3 inclusive, so each slot has equal chance; n = 2 gives
            // IRON_CHESTPLATE. A new Random on every call means two items of this kind can be
            // different slots.
            int n = rand.nextInt(4);
            return new GodItem(pieces.get(n),
                    ChatColor.AQUA + "" + ChatColor.BOLD + "Armor from the depths",
                    ChatColor.AQUA + "" + ChatColor.ITALIC + "Ancient armor lost in the depths of the ocean",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "You swim faster. Powerful full set bonus.",
                    enchantments);
        }
    },
    KNIGHT_ARMOR {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            ArrayList<Material> pieces = new ArrayList<>();
            pieces.add(Material.IRON_BOOTS);
            pieces.add(Material.IRON_LEGGINGS);
            pieces.add(Material.IRON_CHESTPLATE);
            pieces.add(Material.IRON_HELMET);
            Random rand = new Random();
            int n = rand.nextInt(4);
            enchantments.put(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
            return new GodItem(pieces.get(n),
                    ChatColor.GOLD + "" + ChatColor.BOLD + "Knight Armor",
                    ChatColor.GOLD + "" + ChatColor.ITALIC + "Armor worn by the most noble warriors",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Invincible when on armored horse",
                    enchantments);
        }
    },
    DEFENDER_ARMOR {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            ArrayList<Material> pieces = new ArrayList<>();
            pieces.add(Material.IRON_BOOTS);
            pieces.add(Material.IRON_LEGGINGS);
            pieces.add(Material.IRON_CHESTPLATE);
            pieces.add(Material.IRON_HELMET);
            Random rand = new Random();
            int n = rand.nextInt(4);
            enchantments.put(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
            return new GodItem(pieces.get(n),
                    ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Armor of the Defender",
                    ChatColor.GOLD + "" + ChatColor.ITALIC + "Able to absorb even the mightiest blows",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Gives absorbtion when hit hard /Various defensive buffs",
                    enchantments);
        }
    },
    SHIELD_OF_THE_UNMOVABLE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Carries only the builder's Unbreaking I; no enchantment is added for this kind.
            return new GodItem(Material.SHIELD,
                    ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Shield of the unmovable",
                    ChatColor.GREEN + "" + ChatColor.ITALIC + "Wearer becomes unmovable like a mountain",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak + Shield) to summon a wall",
                    enchantments);
        }
    },
    FIREMAGE_WAND {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            return new GodItem(Material.BLAZE_ROD,
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "Firemage Wand",
                    ChatColor.RED + "" + ChatColor.ITALIC + "Master the element of fire",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Left Click) - Fireball /(Right Click) - Fireblast" +
                            " /(Sneak + Right Click) - Fire circle",
                    enchantments);
        }
    },
    BESIEGER {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // CROSSBOW base with a single description line.
            return new GodItem(Material.CROSSBOW,
                    ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "The Besieger",
                    ChatColor.BLUE + "" + ChatColor.ITALIC + "Where heavy artillery is needed",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Shoot) - explosive arrows",
                    enchantments);
        }
    },
    TRICKSTER_BOW {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            return new GodItem(Material.BOW,
                    ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Trickster's Bow",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Master deception",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Shoot) - cause random effect /(Sneak + Shoot) - to teleport",
                    enchantments);
        }
    },
    BERZERKER_AXE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Same IRON_AXE as BERZERKER_OFFHAND, ANCIENT_AXE and the iron branch of
            // HAMMER_OF_THE_UNDERWORLD; inside the item only the display text tells them apart.
            return new GodItem(Material.IRON_AXE,
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "Berzerker Axe",
                    ChatColor.RED + "" + ChatColor.ITALIC + "Fight with fury",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Equip Berzerker Offhand to unlock abilities "
                            + "/(Sneak + Right Click) - to throw axe",
                    enchantments);
        }
    },
    BERZERKER_OFFHAND {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Its description mirrors BERZERKER_AXE but names the Axe as the partner piece; both
            // split into two lines.
            return new GodItem(Material.IRON_AXE,
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "Berzerker Offhand",
                    ChatColor.RED + "" + ChatColor.ITALIC + "Become unstoppable",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Equip Berzerker Axe to unlock abilities "
                            + "/(Sneak + Right Click) - to throw axe",
                    enchantments);
        }
    },
    DRUID_STAFF {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Three "/"-separated segments give three lines: slow, self heal and ally heal.
            return new GodItem(Material.STICK,
                    ChatColor.DARK_GREEN + "" + ChatColor.BOLD + "Druid's Staff",
                    ChatColor.GREEN + "" + ChatColor.ITALIC + "Use Nature's healing powers",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Left Click) - slow enemies"
                            + " /(Right Click) - heal yourself /(Sneak + Right Click) - heal allies",
                    enchantments);
        }
    },
    HAMMER_OF_THE_UNDERWORLD {
        @SuppressWarnings("deprecation")
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Main.isNetherite() picks the base material on every creation, NETHERITE_AXE when
            // true and IRON_AXE otherwise. All text is identical in both branches, so only the
            // material changes.
            if(Main.isNetherite()) {
                return new GodItem(Material.NETHERITE_AXE,
                        ChatColor.DARK_RED + "" + ChatColor.BOLD + "Hammer of the Underworld",
                        ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Embeds the power of the Underworld",
                        ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak + Right Click) - push away entities",
                        enchantments);
            } else {
                return new GodItem(Material.IRON_AXE,
                        ChatColor.DARK_RED + "" + ChatColor.BOLD + "Hammer of the Underworld",
                        ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Embeds the power of the Underworld",
                        ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak + Right Click) - push away entities",
                        enchantments);
            }
        }
    },
    CURSED_BLADE {
        @SuppressWarnings("deprecation")
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Same switch as HAMMER_OF_THE_UNDERWORLD, here between NETHERITE_SWORD and
            // IRON_SWORD.
            if(Main.isNetherite()) {
                return new GodItem(Material.NETHERITE_SWORD,
                        ChatColor.DARK_RED + "" + ChatColor.BOLD + "Cursed blade",
                        ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Blade forged in the fiery pits of hell",
                        ChatColor.GRAY + "" + ChatColor.ITALIC + "(Hit) - curse (blind, wither, slow)",
                        enchantments);
            } else {
                return new GodItem(Material.IRON_SWORD,
                        ChatColor.DARK_RED + "" + ChatColor.BOLD + "Cursed blade",
                        ChatColor.DARK_RED + "" + ChatColor.ITALIC + "Blade forged in the fiery pits of hell",
                        ChatColor.GRAY + "" + ChatColor.ITALIC + "(Hit) - curse (blind, wither, slow)",
                        enchantments);
            }
        }
    },
    ANCIENT_AXE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // One-line description and no extra enchantment; the material is shared with several
            // other axes.
            return new GodItem(Material.IRON_AXE,
                    ChatColor.GREEN + "" + ChatColor.BOLD + "Ancient axe",
                    ChatColor.GREEN + "" + ChatColor.ITALIC + "Forged before the first kings",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "An axe of a forgotten age",
                    enchantments);
        }
    },
    ANCIENT_PICKAXE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // "(Mine below Y 0)" is display text only; nothing here checks depth.
            return new GodItem(Material.IRON_PICKAXE,
                    ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "Ancient pickaxe",
                    ChatColor.BLUE + "" + ChatColor.ITALIC + "Dug the deepest mines of old",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Mine below Y 0) - chance to find diamonds",
                    enchantments);
        }
    },
    BLOOD_THIRST {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            return new GodItem(Material.IRON_SWORD,
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "Blood thirst",
                    ChatColor.RED + "" + ChatColor.ITALIC + "It hungers for blood",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Hit) - steal health from the enemy",
                    enchantments);
        }
    },
    BOMB {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // The cap is read from the config key bomb.max_explosives each time an item is made
            // and stored as text in its lore, so items made earlier keep the old number. With a
            // value of 5 the line reads "Explosives 0/5"; Bukkit's getInt gives 0 for a missing
            // key. Unlike the other lore lines it has no italic code.
            return new GodItem(Material.FIREWORK_STAR,
                    ChatColor.GOLD + "" + ChatColor.BOLD + "Bomb",
                    ChatColor.GOLD + "Explosives 0/" + Main.getPlugin(Main.class).getConfig().getInt("bomb.max_explosives"),
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak + Right Click) - load gunpowder /(Right Click) - place a bomb /(Sneak + Left Click) - detonate /(Left Click) - show bombs",
                    enchantments);
        }
    },
    DARK_LORD_ARMOR {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Netherite pieces, in the same boots-to-helmet index order as the iron sets.
            ArrayList<Material> pieces = new ArrayList<>();
            pieces.add(Material.NETHERITE_BOOTS);
            pieces.add(Material.NETHERITE_LEGGINGS);
            pieces.add(Material.NETHERITE_CHESTPLATE);
            pieces.add(Material.NETHERITE_HELMET);
            int n = new Random().nextInt(4);
            return new GodItem(pieces.get(n),
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "Armor of the " + ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Dark Lord",
                    ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Worn by the ruler of the Nether",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Full set: immune to fire and lava /Dark Lord: (Sneak + Swap hands) - summon guards",
                    enchantments);
        }
    },
    DRACULAS_ARMOR {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // A fixed IRON_CHESTPLATE rather than a random slot.
            return new GodItem(Material.IRON_CHESTPLATE,
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "Dracula's armor",
                    ChatColor.RED + "" + ChatColor.ITALIC + "Children of the night",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak + Jump) - turn into a bat",
                    enchantments);
        }
    },
    DRAGON_FANG {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Same DIAMOND_SWORD base as MASTERS_KATANA.
            return new GodItem(Material.DIAMOND_SWORD,
                    ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Dragon Fang",
                    ChatColor.LIGHT_PURPLE + "" + ChatColor.ITALIC + "Torn from the jaw of the dragon",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak + Left Click) - teleport behind your target",
                    enchantments);
        }
    },
    DRAGON_SCALE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Still built through GodItem, so this crafting material also gets hidden enchantments
            // and the unbreakable flag.
            return new GodItem(Material.PHANTOM_MEMBRANE,
                    ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Dragon scale",
                    ChatColor.LIGHT_PURPLE + "" + ChatColor.ITALIC + "Dropped by the Ender Dragon",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Used to craft dragon items",
                    enchantments);
        }
    },
    DRAGON_WING {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // One of two ELYTRA-based kinds, the other being HAUNTED_ELYTRA; the description
            // splits into "Armored wings " and the boost line.
            return new GodItem(Material.ELYTRA,
                    ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Dragon Wing",
                    ChatColor.LIGHT_PURPLE + "" + ChatColor.ITALIC + "Fly like the dragon",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Armored wings /(Right Click while gliding) - boost",
                    enchantments);
        }
    },
    ENDER_SCEPTRE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // END_ROD base with a single description line.
            return new GodItem(Material.END_ROD,
                    ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Ender Sceptre",
                    ChatColor.LIGHT_PURPLE + "" + ChatColor.ITALIC + "Power of the End",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Left Click) - homing shulker bullet",
                    enchantments);
        }
    },
    FROSTBITE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Same IRON_SWORD base as PARRY_SWORD, BLOOD_THIRST and the iron branch of
            // CURSED_BLADE.
            return new GodItem(Material.IRON_SWORD,
                    ChatColor.BLUE + "" + ChatColor.BOLD + "Frostbite",
                    ChatColor.AQUA + "" + ChatColor.ITALIC + "Cold as the eternal ice",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Hit) - freeze the enemy",
                    enchantments);
        }
    },
    HAUNTED_CHAINMAIL {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Shares the lore line "Rattles in the dark" with HAUNTED_ELYTRA; its two description
            // lines name the pumpkin pairing and the sneak change.
            return new GodItem(Material.CHAINMAIL_CHESTPLATE,
                    ChatColor.GOLD + "" + ChatColor.BOLD + "Haunted chainmail",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Rattles in the dark",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Wear with Haunted pumpkin /(Sneak) - turn into wings",
                    enchantments);
        }
    },
    HAUNTED_ELYTRA {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Text mirrors HAUNTED_CHAINMAIL except that the sneak line names chainmail instead of
            // wings.
            return new GodItem(Material.ELYTRA,
                    ChatColor.GOLD + "" + ChatColor.BOLD + "Haunted elytra",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Rattles in the dark",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Wear with Haunted pumpkin /(Sneak) - turn into chainmail",
                    enchantments);
        }
    },
    HAUNTED_PUMPKIN {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Two lines: the pairing with the chainmail and the blinding effect.
            return new GodItem(Material.CARVED_PUMPKIN,
                    ChatColor.GOLD + "" + ChatColor.BOLD + "Haunted pumpkin",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Nobody is home",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Wear with Haunted chainmail to become a ghost /Blinds those who hit you",
                    enchantments);
        }
    },
    HELLSTORM {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Same BOW base as TRICKSTER_BOW; the split gives a barrage line and a rain line.
            return new GodItem(Material.BOW,
                    ChatColor.DARK_RED + "" + ChatColor.BOLD + "Hellstorm",
                    ChatColor.RED + "" + ChatColor.ITALIC + "Let the sky burn",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Shoot) - arrow barrage /(Sneak + Shoot) - rain of arrows",
                    enchantments);
        }
    },
    MASTERS_KATANA {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // One-line description under a gold bold name.
            return new GodItem(Material.DIAMOND_SWORD,
                    ChatColor.GOLD + "" + ChatColor.BOLD + "Master's katana",
                    ChatColor.YELLOW + "" + ChatColor.ITALIC + "One strike, one kill",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Sneak + Right Click) - dash through enemies",
                    enchantments);
        }
    },
    PARRY_SWORD {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // One-line description; holding it in the offhand is described here but not checked.
            return new GodItem(Material.IRON_SWORD,
                    ChatColor.YELLOW + "" + ChatColor.BOLD + "Parry sword",
                    ChatColor.GOLD + "" + ChatColor.ITALIC + "The best defence is offence",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Bonus damage when held in the offhand",
                    enchantments);
        }
    },
    SORCERER_ROBES {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // Leather pieces in the same index order as the iron sets, one picked per call with
            // equal chance.
            ArrayList<Material> pieces = new ArrayList<>();
            pieces.add(Material.LEATHER_BOOTS);
            pieces.add(Material.LEATHER_LEGGINGS);
            pieces.add(Material.LEATHER_CHESTPLATE);
            pieces.add(Material.LEATHER_HELMET);
            int n = new Random().nextInt(4);
            return new GodItem(pieces.get(n),
                    ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Sorcerer's Robes",
                    ChatColor.LIGHT_PURPLE + "" + ChatColor.ITALIC + "Woven with fire",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Full set: immune to fire and magic /(Sneak + Swap hands while burning) - meteor rain",
                    enchantments);
        }
    },
    SOUL_BEARER {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // One-line description; the lore text is dark aqua italic under an aqua bold name.
            return new GodItem(Material.SOUL_LANTERN,
                    ChatColor.AQUA + "" + ChatColor.BOLD + "Soul bearer",
                    ChatColor.DARK_AQUA + "" + ChatColor.ITALIC + "Carries the souls of the fallen",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Dropped by the Haunted",
                    enchantments);
        }
    },
    TELEPORTATION_WAND {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // The "/" gives two lines, one for binding to a block and one for teleporting.
            return new GodItem(Material.AMETHYST_SHARD,
                    ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Teleportation wand",
                    ChatColor.LIGHT_PURPLE + "" + ChatColor.ITALIC + "Never lose your way home",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "(Right Click a netherite block) - bind /(Right Click) - teleport to it",
                    enchantments);
        }
    },
    TOME_ICE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
            // BOOK base; two lines, one for the offhand shield and one for restoring it.
            return new GodItem(Material.BOOK,
                    ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "Arcane Tome of Ice",
                    ChatColor.AQUA + "" + ChatColor.ITALIC + "Secrets of the frozen north",
                    ChatColor.GRAY + "" + ChatColor.ITALIC + "Offhand: shield of ice /(Sneak + Right Click) - restore the shield",
                    enchantments);
        }
    };

    /**
     * Each constant returns a new GodItem on every call. The given map may be modified, as three
     * constants add an entry, so a map should not be shared between calls.
     */
    public abstract GodItem createItem(HashMap<Enchantment, Integer> enchantments);
}
