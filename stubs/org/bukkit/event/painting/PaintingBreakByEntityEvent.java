// Bukkit API stand-in
package org.bukkit.event.painting;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
public interface PaintingBreakByEntityEvent extends Cancellable { Entity getRemover(); }
