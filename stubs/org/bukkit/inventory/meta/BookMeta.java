// Bukkit API stand-in
package org.bukkit.inventory.meta;
import java.util.*;
public class BookMeta {
private String title;
private String author;
private List<String> pages;

public String getTitle() {
	return title;
}

public void setTitle(String title) {
	this.title = title;
}

public String getAuthor() {
	return author;
}

public void setAuthor(String author) {
	this.author = author;
}

/**
 * Null until pages are set, where Bukkit gives an empty list.
 */
public List<String> getPages() {
	return pages;
}

public void setPages(String... pages) {
	this.pages = Arrays.asList(pages);
}

public String toString() {
	return title + " by " + author + " " + pages;
}
}
