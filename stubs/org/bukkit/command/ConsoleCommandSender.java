// Stand-in for the Bukkit API: the server console, which prints each message on standard output.
package org.bukkit.command;

public interface ConsoleCommandSender {
	void sendMessage(String message);
}
