package org.bukkit.entity;

import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's Player.
public class Player implements Entity, CommandSender {
	public final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	/**
	 * Any permission returns the op flag, while Bukkit checks the named permission.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}

	public void damage(int amount) {
		System.out.println(name + " hurt " + amount);
	}

	public void damage(int amount, Entity source) {
		System.out.println(name + " hurt " + amount + " by " + ((Player) source).name);
	}

	public void setFireTicks(int ticks) {
		System.out.println(name + " fire ticks " + ticks);
	}
}
