// Bukkit API stand-in
package org.bukkit.event.entity;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
/**
 * Cancellable here, unlike Bukkit's EntityEvent.
 */
public interface EntityEvent extends Cancellable { Entity getEntity(); }
