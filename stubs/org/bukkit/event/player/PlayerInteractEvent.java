// Bukkit API stand-in
package org.bukkit.event.player;
import org.bukkit.event.block.Action;
public interface PlayerInteractEvent extends PlayerEvent { Action getAction(); }
