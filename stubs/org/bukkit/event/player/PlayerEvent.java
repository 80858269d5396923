// Bukkit API stand-in
package org.bukkit.event.player;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
/**
 * Cancellable here, unlike Bukkit's PlayerEvent.
 */
public interface PlayerEvent extends Cancellable { Player getPlayer(); }
