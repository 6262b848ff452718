package io.github.CyroLio.GodItems.items;

import io.github.CyroLio.GodItems.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Each constant builds its GodItem from a material, a display name, lore text and a description
 * that GodItem splits on '/' into lore lines. Some constants add to the map they receive, so it
 * should be a new map per call, as GodItemBuilder passes.
 */
public enum GodItemMaterial {

    THUNDER_AXE {
        @Override
        public GodItem createItem(HashMap<Enchantment, Integer> enchantments) {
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
            // Goes into the caller's map next to the builder's Unbreaking I. put replaces any
            // LOYALTY level already present.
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
            // The piece is picked at random, so repeated builds of this constant can give
            // different armor slots with the same name and lore.
            ArrayList<Material> pieces = new ArrayList<>();
            pieces.add(Material.IRON_BOOTS);
            pieces.add(Material.IRON_LEGGINGS);
            pieces.add(Material.IRON_CHESTPLATE);
            pieces.add(Material.IRON_HELMET);
            Random rand = new Random();
            // nextInt(4) yields 0 to 3, one index per piece. Adding or removing a piece needs this
            // bound changed with it.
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
            // Protection II is added on top of the builder's Unbreaking I.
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
            // Protection I. Apart from the texts, this level is the only difference from
            // KNIGHT_ARMOR, since both draw from the same four iron pieces.
            enchantments.put(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
            // The '/' in the description gives two lore lines.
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
            // The two '/' separators give three lore lines, one per ability.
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
            // The '/' puts the sneak variant on its own lore line.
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
            // Shares IRON_AXE with BERZERKER_OFFHAND. Only the display name and texts tell the two
            // apart.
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
            // Same material as BERZERKER_AXE. The display name is what differs.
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
            // Three lore lines come from the two '/' separators.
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
            // Main.isNetherite() decides between the netherite axe and the iron axe. Both branches
            // use identical texts, so only the material differs.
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
            // Main.isNetherite() picks the netherite sword, otherwise an iron sword with the same
            // texts.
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
    };

    /**
     * Receives the enchantments to apply and may add its own to that same map before the item is
     * built.
     */
    public abstract GodItem createItem(HashMap<Enchantment, Integer> enchantments);
}
