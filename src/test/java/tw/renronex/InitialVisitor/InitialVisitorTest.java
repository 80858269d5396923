/*
 * Starts the plugin through StandInServer in a fresh temporary folder before each test. Each test
 * then drives the plugin with commands, and with mocked events sent through the plugin manager.
 * The checks are Mockito verifications on the players, their inventories and the events, plus the
 * messages gathered by a sender that is not a Player. visitor holds the visitor permission and
 * other does not, so each behaviour is checked for both kinds of player.
 */
package tw.renronex.InitialVisitor;

import static host.StandInServer.book;
import static org.junit.Assert.*;
import static org.bukkit.event.block.Action.*;
import static org.mockito.Mockito.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.entity.*;
import org.bukkit.event.Cancellable;
import org.bukkit.event.entity.*;
import org.bukkit.event.painting.*;
import org.bukkit.event.player.*;
import org.bukkit.event.vehicle.*;
import org.bukkit.inventory.*;
import org.junit.*;

import host.StandInServer;

public class InitialVisitorTest {
StandInServer server = new StandInServer();
List<String> said = new ArrayList<>();
/**
 * Deep stubs make visitor.getInventory() return one lasting mock that verify can inspect; other
 * answers false to hasPermission.
 */
Player visitor = mock(Player.class, RETURNS_DEEP_STUBS), other = mock(Player.class);

@Before
public void load() throws Exception {
	when(visitor.hasPermission("initialvisitor.visitor")).thenReturn(true);
	// Each test gets a new plugins folder, so config files written by one test never reach the
	// next.
	server.load(Files.createTempDirectory(null).toFile());
}

/**
 * Every method of the mocked event returns the first answer whose class fits that method's return
 * type, or null if none fits; for example getPlayer() gets the player, getAction() gets
 * LEFT_CLICK_BLOCK and getDrops() gets the list.
 */
Cancellable fire(Class<?> type, Object... answers) throws Exception {
	Cancellable event = (Cancellable) mock(type,
			call -> Arrays.stream(answers).filter(call.getMethod().getReturnType()::isInstance).findFirst().orElse(null));
	server.plugin.getServer().getPluginManager().callEvent(event);
	return event;
}

void joinGets(String book) throws Exception {
	fire(PlayerJoinEvent.class, visitor);
	verify(visitor.getInventory()).addItem(argThat((ItemStack item) -> item.toString().equals("WRITTEN_BOOK " + book)));
}

@Test
public void startThenVisitorJoins() throws Exception {
	joinGets("Guide by Server []");
	fire(PlayerJoinEvent.class, other);
	verify(visitor).teleport(notNull());
	verify(visitor.getInventory()).clear();
	verify(other, never()).getInventory();
}

@Test
public void ivAndSetbook() throws Exception {
	// A method reference acts as a sender that is not a Player and records each message it is sent
	// in said.
	server.dispatchCommand(said::add, "iv");
	// Successive setbook calls see an AIR stack, then a book X by Y, then T by A; only one warning
	// is expected, and the book set last must still be handed out after the reload.
	when(other.getItemInHand()).thenReturn(book(), book("X", "Y", "1", "2", "3"), book("T", "A", "1", "2"));
	for (int i = 0; i < 3; i++)
		server.dispatchCommand(other, "iv setbook");
	server.dispatchCommand(said::add, "iv setbook");
	server.dispatchCommand(other, "iv reload");
	verify(other).sendMessage("§cYou should take a book on your hand.");
	assertEquals("[-setbook, -reload, /iv [setbook|reload]]", said.toString());
	joinGets("T by A [1, 2]");
}

@Test
public void reload() throws Exception {
	Path data = server.plugin.getDataFolder().toPath();
	// A hand-written config and one page file must, after iv reload, give a joining visitor the
	// book T by A with the single page 1.
	Files.write(data.resolve("config.yml"), "{world: world, book: {author: A, title: T}}".getBytes());
	Files.write(data.resolve("page1.txt"), "1".getBytes());
	server.dispatchCommand(other, "iv reload");
	joinGets("T by A [1]");
}

@Test
public void onlyVisitorsAreStopped() throws Exception {
	for (Class<?> type : Arrays.asList(PlayerPickupItemEvent.class, PlayerDropItemEvent.class, PlayerInteractEvent.class,
			PlayerInteractEntityEvent.class, PlayerShearEntityEvent.class, EntityDamageByEntityEvent.class,
			PaintingBreakByEntityEvent.class, FoodLevelChangeEvent.class)) {
		// LEFT_CLICK_BLOCK answers getAction for the interact event; the other event types ignore
		// it.
		verify(fire(type, visitor, LEFT_CLICK_BLOCK)).setCancelled(true);
		verify(fire(type, other), never()).setCancelled(true);
	}
	verify(fire(VehicleEntityCollisionEvent.class, visitor), atLeastOnce()).setCancelled(true);
	// A visitor's left click in the air is expected to pass uncancelled, unlike LEFT_CLICK_BLOCK.
	verify(fire(PlayerInteractEvent.class, visitor, LEFT_CLICK_AIR), never()).setCancelled(true);
	// The list must be mutable, since the plugin is expected to empty it; a bare Arrays.asList
	// would throw on removal.
	List<ItemStack> drops = new ArrayList<>(Arrays.asList(book()));
	verify((EntityDeathEvent) fire(EntityDeathEvent.class, visitor, EntityType.PLAYER, drops)).setDroppedExp(0);
	assertTrue(drops.isEmpty());
}
}
