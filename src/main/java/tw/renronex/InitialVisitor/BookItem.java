/*
 * Wraps an item stack's book metadata so that its title, author and pages can be read and set.
 * getItemStack writes the held metadata back onto the stack before returning it.
 */
package tw.renronex.InitialVisitor;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class BookItem {
private ItemStack item;
private BookMeta meta;

public BookItem(ItemStack item) {
	this.item = item;
	meta = (BookMeta) item.getItemMeta();
}

public String getTitle() {
	return meta.getTitle();
}

public void setTitle(String title) {
	meta.setTitle(title);
}

public String getAuthor() {
	return meta.getAuthor();
}

public void setAuthor(String author) {
	meta.setAuthor(author);
}

public String[] getPages() {
	return meta.getPages().toArray(new String[0]);
}

public void setPages(String[] pages) {
	meta.setPages(pages);
}

public ItemStack getItemStack() {
	item.setItemMeta(meta);
	return item;
}
}
