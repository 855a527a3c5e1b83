/*
 * Turns message templates into chat text: when Russian is selected, known English templates are
 * swapped for Russian ones, then & color codes are converted and placeholders filled with
 * String.format. Any template it does not know passes through unchanged.
 */
package Plugin;

import net.md_5.bungee.api.ChatColor;

public class Translator {
	static enum Language{ENGLISH,RUSSIAN};
	/**
	 * Stays null until setLanguage matches a code; null acts as English because translate only
	 * checks for RUSSIAN.
	 */
	static Language lang;
    public static String translate(String str, Object... objects) {
    	if (lang == Language.RUSSIAN) {
    		if (str.equals("&cIncomplete command!")) str = "&cНеполная команда!";
    		else if (str.equals("&cYou are not a player!")) str = "&cВы не являетесь игроком!";
    		else if (str.equals("&cDeathSwap arledy started!")) str = "&cDeathSwap уже запущен!";
    		else if (str.equals("&cYou can't play with yourself!")) str = "&cВы не можете играть сами с собой!";
    		else if (str.equals("&cPlayer not found!")) str = "&cИгрок не найден!";
    		else if (str.equals("&cWrong value!")) str = "&cНеправильное значение!";
    		else if (str.equals("&cDeathSwap has been stopped!")) str = "&cDeathSwap остановлен!";
    		else if (str.equals("&a%s wins!")) str = "&a%s победил!";
    		else if (str.equals("&cDeathSwap isn't started!")) str = "&cDeathSwap не начат!";
    		else if (str.equals("&6Swapping in %d!")) str = "&6Swapping через %d!";
    		else if (str.equals("&aDeathSwap started!")) str = "&aDeathSwap запущен!";
    	}
    	// The %s and %d slots in the template take objects in order, for example a player name for
    	// "&a%s wins!".
    	return String.format(ChatColor.translateAlternateColorCodes('&', str),objects);
    }
    public static void setLanguage(String language) {
    	// Only "ru" and "en" are recognized; any other code leaves the current language as it was.
    	switch (language) {
    	case "ru":
    		lang = Language.RUSSIAN;
    		break;
    	case "en":
    		lang = Language.ENGLISH;
    		break;
    	}
    }
}
