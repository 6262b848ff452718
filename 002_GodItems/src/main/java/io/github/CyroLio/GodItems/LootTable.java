/*
 * Picks a random item with probability proportional to its weight. The builder sums the weights
 * and stores each entry's chance as the weight of all earlier entries divided by the total.
 * getRandom then compares one Math.random() draw against these bounds.
 */
package io.github.CyroLio.GodItems;

import io.github.CyroLio.GodItems.items.GodItem;

import java.util.ArrayList;
import java.util.Iterator;

public class LootTable {
     private ArrayList<Entry> entries;

     private LootTable(ArrayList<Entry> entries) {
          this.entries = entries;
     }

     public GodItem getRandom() {
          double random = Math.random();

          // Each entry's chance is the cumulative lower bound of its range
          for(int i = 0; i < this.entries.size() - 1; ++i) {
               Entry e = this.entries.get(i + 1);
               // With weights 1 and 3 the bounds are 0 and 0.25. A draw of 0.1 returns the first
               // item, and a draw of 0.5 falls through to the last entry below.
               if (e.getChance() > random) {
                    return this.entries.get(i).getItem();
               }
          }

          return this.entries.get(this.entries.size() - 1).getItem();
     }

     public static class LootTableBuilder {
          private double totalWeight;
          private ArrayList<Entry> entries = new ArrayList<>();

          public LootTableBuilder() {
          }

          public LootTableBuilder add(GodItem item, double weight) {
               this.totalWeight += weight;
               this.entries.add(new Entry(item, weight));
               return this;
          }

          boolean isBuilt() {
               return this.entries.size() > 0 && this.totalWeight > 0;
          }

          public LootTable build() {
               if (this.isBuilt()) {
                    double base = 0.0D;

                    Entry e;
                    // Base grows only after the chance is set, so each bound leaves out the
                    // entry's own weight and the first entry gets 0.
                    for(Iterator<Entry> iterator = this.entries.iterator(); iterator.hasNext(); base += e.getWeight()) {
                         e = iterator.next();
                         double chance = this.getChance(base);
                         e.setChance(chance);
                    }

                    return new LootTable(this.entries);
               } else {
                    // A builder with no entries, or with a total weight of zero or less, yields
                    // null instead of a table.
                    return null;
               }
          }

          private double getChance(double weight) {
               return weight / this.totalWeight;
          }
     }
}
