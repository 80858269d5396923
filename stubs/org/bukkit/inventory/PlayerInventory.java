// Bukkit API stand-in
package org.bukkit.inventory;
public interface PlayerInventory {
void clear();
void addItem(ItemStack... items);
}
