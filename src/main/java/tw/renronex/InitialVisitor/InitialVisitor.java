/*
 * A Bukkit plugin that treats players with the "initialvisitor.visitor" permission as visitors.
 * When a visitor joins, they are healed, fed, allowed to fly, teleported to the configured world's
 * spawn and given a written book. The book's title, author and pages are held in shared fields.
 * LoadConfig fills those fields from config.yml and numbered page files when the plugin is enabled
 * and on "/iv reload". "/iv setbook" copies the book in the sender's hand into the fields, and
 * SaveConfig writes them back. The event handlers cancel visitors' pickups, block and entity
 * interactions, drops, hits, painting breaks, shearing and hunger, and remove their death drops
 * and experience.
 */
package tw.renronex.InitialVisitor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.painting.PaintingBreakByEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.event.vehicle.VehicleEntityCollisionEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class InitialVisitor extends JavaPlugin implements Listener {
/**
 * Book contents used by every join; they are empty until LoadConfig or setbook replaces them.
 */
private String[] pages = new String[0];
private String title = "";
private String author = "";
/**
 * Name of the world whose spawn visitors are sent to; it stays null until LoadConfig reads it.
 */
private String world;

public void onLoad() {
}

public void onEnable() {
	// Registers this plugin as its own listener so the @EventHandler methods below receive events.
	getServer().getPluginManager().registerEvents(this, this);
	LoadConfig();
}

/**
 * Decodes the whole stream as UTF-8, one char at a time. An IOException is rethrown unchecked, and
 * closing the stream is left to the caller.
 */
public static String readStream(InputStream is) {
	StringBuilder sb = new StringBuilder(512);
	try {
		Reader reader = new InputStreamReader(is, "UTF-8");
		int ch = 0;
		while ((ch = reader.read()) != -1) {
			sb.append((char) ch);
		}
	} catch (IOException e) {
		throw new RuntimeException(e);
	}
	return sb.toString();
}

private void LoadConfig() {
	// Writes the bundled default config.yml only if none exists yet, so getConfig has values on
	// first run.
	saveDefaultConfig();
	FileConfiguration config = getConfig();

	// A key missing from the config yields null here.
	world = config.getString("world");
	author = config.getString("book.author");
	title = config.getString("book.title");
	List<String> strs = new ArrayList<String>();
	
	// Reads page1.txt, page2.txt and so on until the first missing number. If only page1, page2
	// and page4 exist, only two pages are loaded.
	for (int i = 1; true; i++) {
		File file = new File(getDataFolder(), "page"+i+".txt");
		if(!file.exists())
			break;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			strs.add(readStream(fis));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally{
			try {
				if(fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	// The whole page array is replaced, so a reload never keeps old pages.
	pages  = strs.toArray(new String[strs.size()]);
}

private void SaveConfig() {
	FileConfiguration config = getConfig();
	config.set("world", world);
	config.set("book.author", author);
	config.set("book.title", title);

	// Deletes the current page files up to the first gap, so saving fewer pages leaves no stale
	// higher-numbered file behind.
	for (int i = 1; true; i++) {
		File file = new File(getDataFolder(), "page"+i+".txt");
		if(!file.exists())
			break;
		file.delete();
	}
	for (int i = 0; i < pages.length; i++) {
		// Array index i is stored in the file numbered i+1, matching the 1-based numbering
		// LoadConfig reads.
		File file = new File(getDataFolder(), "page"+(i+1)+".txt");
		Writer out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
	        out.write(pages[i]);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Only this call persists the values set on the config above.
	saveConfig();
}

public void onDisable() {
}

@Override
public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	// Stays null when the command comes from the console.
	Player player = null;
	if (sender instanceof Player) {
		player = (Player) sender;
	}

	if (command.getName().equalsIgnoreCase("iv")) {
		if (args.length == 0) {
			sender.sendMessage("-setbook");
			sender.sendMessage("-reload");
			return true;
		}
		if (args[0].equalsIgnoreCase("setbook")) {
			// Console senders get false, so Bukkit shows the command's usage.
			if (player == null)
				return false;
			ItemStack item = player.getItemInHand();
			if (item.getType() != Material.WRITTEN_BOOK) {
				player.sendMessage("§cYou should take a book on your hand.");
				return true;
			}
			// BookItem reads title, author and pages from the held book, and SaveConfig then
			// stores them for later joins.
			BookItem book = new BookItem(item);
			author = book.getAuthor();
			title = book.getTitle();
			pages = book.getPages();
			player.sendMessage("§9Set book success.");

			SaveConfig();
		}else if(args[0].equalsIgnoreCase("reload")){
			// Re-reads config.yml from disk first, so LoadConfig sees edits made while the server
			// runs; page files are read again as well.
			reloadConfig();
			LoadConfig();
			sender.sendMessage("§9Reload success.");
		}
		// An unrecognised subcommand also ends here and returns true without a message.
		return true;
	}

	return false;
}

@EventHandler
public void onPlayerJoin(final PlayerJoinEvent event) {
	Player player = event.getPlayer();
	if (!player.hasPermission("initialvisitor.visitor"))
		return;

	player.setHealth(20);
	player.setFoodLevel(20);
	player.setSaturation(100);
	player.setAllowFlight(true);

	// The world name comes from config, so it must name a loaded world.
	Location spawnLocation = getServer().getWorld(world).getSpawnLocation();
	player.sendMessage(spawnLocation.toString());
	player.teleport(spawnLocation);

	PlayerInventory inventory = player.getInventory();

	// The inventory is cleared first, leaving the book as the visitor's only item.
	inventory.clear();
	BookItem book = new BookItem(new ItemStack(Material.WRITTEN_BOOK, 1));
	book.setTitle(title);
	book.setAuthor(author);
	book.setPages(pages);
	inventory.addItem(book.getItemStack());
}

@EventHandler
public void onPlayerPickupItem(PlayerPickupItemEvent event) {
	if (!event.getPlayer().hasPermission("initialvisitor.visitor"))
		return;

	event.setCancelled(true);
}

@EventHandler(priority = EventPriority.HIGHEST)
public void onPlayerInteract(PlayerInteractEvent event) {
	if (!event.getPlayer().hasPermission("initialvisitor.visitor"))
		return;

	Action action = event.getAction();
	// Clicks at air are allowed, so only block clicks and physical actions are cancelled.
	if (action == Action.RIGHT_CLICK_AIR || action == Action.LEFT_CLICK_AIR)
		return;

	event.getPlayer().sendMessage("You can't interact.");
	event.setCancelled(true); 
}

@EventHandler
public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
	if (!event.getPlayer().hasPermission("initialvisitor.visitor"))
		return;

	event.getPlayer().sendMessage("You can't interact etity.");
	event.setCancelled(true);
}

@EventHandler
public void onPlayerDropItem(PlayerDropItemEvent event) {
	if (!event.getPlayer().hasPermission("initialvisitor.visitor"))
		return;

	event.getPlayer().sendMessage("You can't drop item."); 
	event.setCancelled(true);
}   

@EventHandler
public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
	if (event.getDamager() instanceof Player) {
		Player player = (Player) event.getDamager();
		if (!player.hasPermission("initialvisitor.visitor"))
			return;

		player.sendMessage("you can't hit.");
		event.setCancelled(true);
	}
}
@EventHandler
public void onPaintingBreak(PaintingBreakByEntityEvent event) {
	Entity remover = event.getRemover();
	if (!(remover instanceof Player))
		return;
	Player player = (Player) remover;

	if (!player.hasPermission("initialvisitor.visitor"))
		return;

	player.sendMessage("you can't break painting.");
	event.setCancelled(true);
}
@EventHandler
public void onPlayerShearEntity(PlayerShearEntityEvent event) {
	if (!event.getPlayer().hasPermission("initialvisitor.visitor"))
		return;

	event.getPlayer().sendMessage("You can't shear entity.");
	event.setCancelled(true);
}
@EventHandler
public void onVehicleEntityCollision(VehicleEntityCollisionEvent event) {
	if (!(event.getEntity() instanceof Player))
		return;
	// This cancels the collision for every player, whatever their permissions.
	event.setCancelled(true);

	Player player = (Player) event.getEntity();
	if (!player.hasPermission("initialvisitor.visitor"))
		return;

	event.setCancelled(true);
}
@EventHandler
public void onFoodChange(FoodLevelChangeEvent event) {
	if (!(event.getEntity() instanceof Player))
		return;

	Player player = (Player) event.getEntity();
	if (!player.hasPermission("initialvisitor.visitor"))
		return;

	// Cancelling every change keeps a visitor's food level where the join handler set it.
	event.setCancelled(true);
}
@EventHandler
public void onEntityDeath(EntityDeathEvent event) {
	if (event.getEntityType() != EntityType.PLAYER)
		return;
	Player player = (Player) event.getEntity();
	if (!player.hasPermission("initialvisitor.visitor"))
		return;

	// Emptying the drop list and zeroing experience keeps a dying visitor's book and items off the
	// ground.
	event.getDrops().clear();
	event.setDroppedExp(0);
}

}
