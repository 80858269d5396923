// Bukkit API stand-in
package org.bukkit.event.vehicle;
import org.bukkit.event.entity.EntityEvent;
/**
 * Bukkit's is a vehicle event, not an EntityEvent.
 */
public interface VehicleEntityCollisionEvent extends EntityEvent {}
