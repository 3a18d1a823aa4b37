/*
 * Bukkit plugin entry point that registers the damage listener when enabled and handles two
 * commands for players only. Each command flips a static flag held in ImmortalListener, then tells
 * the player the flag's new state.
 */
package me.ixvilia.Immortal;

import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Immortal extends JavaPlugin{
	public static Logger Log = Logger.getLogger("Minecraft");
	private static String NewVersion = "@VERSION@";
	private static int page_count = 0;
	private static Plugin plugin;	
	
	@Override
	public void onEnable() {
		this.getServer().getPluginManager().registerEvents(new ImmortalListener(), this);
		Log.info("[Immortal] You never gonna die");
	}
	
	
	public void onReload() {
		
	}
	
	@Override
	public void onDisable() {
			
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		Player player;
		
		// A sender that is not a player, or a player without immortal.*, gets false back, and
		// Bukkit then shows the command's usage.
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a player to use that command");
			return false;
		}else {
			player = (Player) sender;
			if(!player.hasPermission("immortal.*")){
				return false;
			}
		}
		
		// Matching is done on the alias typed, ignoring case, not on the command's registered
		// name.
		if(commandLabel.equalsIgnoreCase("fakedamage")) {
			// The toggle runs before the flag is read, so the message reports the state after the
			// flip.
			ImmortalListener.toggle_invincible();
			if(ImmortalListener.is_invincible){
				player.sendMessage("Fakedamage Enabled");				
			}else {
				player.sendMessage("Fakedamage Disabled");
			}
			return true;
		}
		
		if(commandLabel.equalsIgnoreCase("reflect")) {
			ImmortalListener.toggle_reflect();
			if(ImmortalListener.is_reflect){
				player.sendMessage("Reflection Enabled");				
			}else{
				player.sendMessage("Reflection Disabled");	
			}
			return true;
		}
		
		return false;
	}



	
}
