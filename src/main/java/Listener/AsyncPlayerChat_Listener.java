/*
 * Rewrites the chat format of each player message so it starts with a rank prefix taken from the
 * plugin config. The constructor stores the plugin in a static field. onChat then reads every
 * Prefix entry from that plugin's config and puts the sender's name in place of [Player]. It asks
 * PermissionsEx for the sender's groups and picks the first matching rank in a fixed order. That
 * prefix has its & color codes translated, and the escaped message is appended to form the event's
 * whole format string.
 */
package Listener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class AsyncPlayerChat_Listener implements Listener {
	/**
	 * Static, so all listener instances share one plugin reference; only the constructor sets it,
	 * so a listener must be constructed before chat events reach onChat.
	 */
	public static Plugin main;

	public AsyncPlayerChat_Listener(Plugin main) {
		AsyncPlayerChat_Listener.main = main;
	}

	/**
	 * The format set here replaces the server's usual name and message placeholders, because the
	 * message text itself becomes part of the format.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// the message becomes part of the format string, so % must be escaped
		String MSG = e.getMessage().replace("%", "%%");

		// Each Prefix key must resolve to a string in the config or its defaults, because replace
		// is called directly on the result. All entries are read and filled in on every message
		// even though only one is used. For example, Prefix.Owner set to "&4Owner [Player] &8» "
		// becomes "&4Owner Steve &8» " for a player named Steve.
		String owner = main.getConfig().getString("Prefix.Owner");
		owner = owner.replace("[Player]", p.getName());
		String coowner = main.getConfig().getString("Prefix.CoOwner");
		coowner = coowner.replace("[Player]", p.getName());
		String administrator = main.getConfig().getString("Prefix.Administrator");
		administrator = administrator.replace("[Player]", p.getName());
		String srdeveloper = main.getConfig().getString("Prefix.SrDeveloper");
		srdeveloper = srdeveloper.replace("[Player]", p.getName());
		String developer = main.getConfig().getString("Prefix.Developer");
		developer = developer.replace("[Player]", p.getName());
		String jrdeveloper = main.getConfig().getString("Prefix.JrDeveloper");
		jrdeveloper = jrdeveloper.replace("[Player]", p.getName());
		String srbuilder = main.getConfig().getString("Prefix.SrBuilder");
		srbuilder = srbuilder.replace("[Player]", p.getName());
		String builder = main.getConfig().getString("Prefix.Builder");
		builder = builder.replace("[Player]", p.getName());
		String jrbuilder = main.getConfig().getString("Prefix.JrBuilder");
		jrbuilder = jrbuilder.replace("[Player]", p.getName());
		String srmoderator = main.getConfig().getString("Prefix.SrModerator");
		srmoderator = srmoderator.replace("[Player]", p.getName());
		String moderator = main.getConfig().getString("Prefix.Moderator");
		moderator = moderator.replace("[Player]", p.getName());
		String jrmoderator = main.getConfig().getString("Prefix.JrModerator");
		jrmoderator = jrmoderator.replace("[Player]", p.getName());
		String srsupporter = main.getConfig().getString("Prefix.SrSupporter");
		srsupporter = srsupporter.replace("[Player]", p.getName());
		String supporter = main.getConfig().getString("Prefix.Supporter");
		supporter = supporter.replace("[Player]", p.getName());
		String jrsupporter = main.getConfig().getString("Prefix.JrSupporter");
		jrsupporter = jrsupporter.replace("[Player]", p.getName());
		String youtuber = main.getConfig().getString("Prefix.YouTuber");
		youtuber = youtuber.replace("[Player]", p.getName());
		String one = main.getConfig().getString("Prefix.One");
		one = one.replace("[Player]", p.getName());
		String two = main.getConfig().getString("Prefix.Two");
		two = two.replace("[Player]", p.getName());
		String three = main.getConfig().getString("Prefix.Three");
		three = three.replace("[Player]", p.getName());
		String four = main.getConfig().getString("Prefix.Four");
		four = four.replace("[Player]", p.getName());
		String five = main.getConfig().getString("Prefix.Five");
		five = five.replace("[Player]", p.getName());
		String six = main.getConfig().getString("Prefix.Six");
		six = six.replace("[Player]", p.getName());
		String seven = main.getConfig().getString("Prefix.Seven");
		seven = seven.replace("[Player]", p.getName());
		String eight = main.getConfig().getString("Prefix.Eight");
		eight = eight.replace("[Player]", p.getName());
		String nine = main.getConfig().getString("Prefix.Nine");
		nine = nine.replace("[Player]", p.getName());
		String ten = main.getConfig().getString("Prefix.Ten");
		ten = ten.replace("[Player]", p.getName());

		// Prefix used when the sender is in none of the groups tested below.
		String player = main.getConfig().getString("Prefix.Player");
		player = player.replace("[Player]", p.getName());

		// Groups are tested top to bottom and the first match wins, so a user in both Moderator
		// and Builder gets the Builder prefix because Builder is checked earlier. The
		// PermissionsEx user is looked up again for each test, so a plain player goes through all
		// 26 checks before reaching the else branch.
		if (PermissionsEx.getUser(p).inGroup("Owner")) {
			// Only the prefix goes through translateAlternateColorCodes; the message is appended
			// afterwards, so & codes typed by the player stay literal text. The prefix is not
			// %-escaped, so any % in a configured prefix is read by the chat formatter.
			e.setFormat(ChatColor.translateAlternateColorCodes('&', owner) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("CoOwner")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', coowner) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Administrator")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', administrator) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("SrDeveloper")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', srdeveloper) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Developer")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', developer) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("JrDeveloper")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', jrdeveloper) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("SrBuilder")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', srbuilder) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Builder")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', builder) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("JrBuilder")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', jrbuilder) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("SrModerator")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', srmoderator) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Moderator")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', moderator) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("JrModerator")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', jrmoderator) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("SrSupporter")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', srsupporter) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Supporter")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', supporter) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("JrSupporter")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', jrsupporter) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("YouTuber")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', youtuber) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("One")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', one) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Two")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', two) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Three")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', three) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Four")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', four) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Five")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', five) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Six")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', six) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Seven")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', seven) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Eight")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', eight) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Nine")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', nine) + MSG);
		} else if (PermissionsEx.getUser(p).inGroup("Ten")) {
			e.setFormat(ChatColor.translateAlternateColorCodes('&', ten) + MSG);
		} else {
			// Senders outside every listed group get Prefix.Player, which makes this the default
			// rank.
			e.setFormat(ChatColor.translateAlternateColorCodes('&', player) + MSG);
		}

	}
}
