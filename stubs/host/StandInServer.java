// Bukkit API stand-in: the server's part
package host;
import static org.mockito.Mockito.*;
import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;
public class StandInServer {
private Map<String, Map<String, String>> commands;
public JavaPlugin plugin;

@SuppressWarnings("unchecked")
public void load(File pluginsFolder) throws Exception {
	Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	commands = (Map<String, Map<String, String>>) yml.get("commands");
	plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
	Location spawn = mock(Location.class, "spawn of world");
	Server server = mock(Server.class);
	when(server.getWorld("world")).thenReturn(() -> spawn);
	when(server.getPluginManager()).thenReturn(new PluginManager());
	plugin.init(server, new File(pluginsFolder, (String) yml.get("name")));
	plugin.onEnable();
}

/**
 * No permission check is made before onCommand, unlike Bukkit, which tests the command's
 * permission first.
 */
public void dispatchCommand(CommandSender sender, String line) {
	String[] words = line.split(" ");
	// Usage is sent as written, whereas Bukkit replaces <command> with the label and sends nothing
	// for an empty usage.
	if (!plugin.onCommand(sender, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length)))
		sender.sendMessage(commands.get(words[0]).get("usage"));
}

public static void main(String[] args) throws Exception {
	StandInServer server = new StandInServer();
	server.load(new File("plugins"));
	Player operator = mock(Player.class, "operator"), visitor = mock(Player.class, "visitor");
	PlayerInventory inventory = mock(PlayerInventory.class, "inventory");
	PlayerJoinEvent join = mock(PlayerJoinEvent.class);
	when(operator.getItemInHand()).thenReturn(book(args));
	when(visitor.hasPermission("initialvisitor.visitor")).thenReturn(true);
	when(visitor.getInventory()).thenReturn(inventory);
	when(join.getPlayer()).thenReturn(visitor);
	server.dispatchCommand(operator, "iv setbook");
	server.plugin.getServer().getPluginManager().callEvent(join);
	for (Object mock : new Object[] { operator, visitor, inventory })
		System.out.println(mockingDetails(mock).printInvocations());
}

public static ItemStack book(String... args) {
	ItemStack hand = new ItemStack(args.length > 1 ? Material.WRITTEN_BOOK : Material.AIR, 1);
	BookMeta book = hand.getItemMeta();
	if (args.length > 1) {
		book.setTitle(args[0]);
		book.setAuthor(args[1]);
		book.setPages(Arrays.copyOfRange(args, 2, args.length));
	}
	return hand;
}
}
