// Bukkit API stand-in
package org.bukkit.event.entity;
import java.util.List;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
public interface EntityDeathEvent extends EntityEvent {
EntityType getEntityType();
List<ItemStack> getDrops();
void setDroppedExp(int exp);
}
