// Stand-in for the Bukkit API, which no registry here serves
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	final Map<?, ?> map;
	public FileConfiguration(Map<?, ?> map) {
		this.map = map;
	}
	// A dotted path such as on-start.heal walks into nested sections.
	Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> section ? section.get(key) : null;
		return value;
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
