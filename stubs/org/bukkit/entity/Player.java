// Bukkit API stand-in
package org.bukkit.entity;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
public interface Player extends CommandSender, Entity {
boolean hasPermission(String name);
ItemStack getItemInHand();
PlayerInventory getInventory();
void setHealth(double health);
void setFoodLevel(int value);
void setSaturation(float value);
void setAllowFlight(boolean flight);
boolean teleport(Location location);
}
