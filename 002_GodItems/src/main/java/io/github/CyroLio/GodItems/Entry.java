/*
 * Holds one loot item with its weight and the probability bound that its table's builder assigns.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.items.GodItem;

class Entry {
     private double weight;
     private GodItem item;
     private double chance;

     Entry( GodItem item, double weight) {
          this.weight = weight;
          this.item = item;
     }

     double getWeight() {
          return this.weight;
     }

     GodItem getItem() {
          // Hands out the item's clone() instead of the stored reference.
          return (GodItem)this.item.clone();
     }

     double getChance() {
          return this.chance;
     }

     void setChance(double chance) {
          this.chance = chance;
     }
}
