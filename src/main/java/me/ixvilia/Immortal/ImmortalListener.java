/*
 * Bukkit listener that protects players holding immortal.* from damage, steered by two static
 * flags that the commands toggle. Since EntityDamageByEntityEvent is a subclass of
 * EntityDamageEvent, an entity hit reaches both handlers. The entity-hit handler cancels hits from
 * non-player attackers; with reflect on, it cancels player hits and deals the same amount back to
 * the attacker. The general handler covers other causes: with invincibility on, damage is set to
 * zero and fire is cleared; with only reflect on, every cause except entity attacks is cancelled.
 */
package me.ixvilia.Immortal;

import java.util.logging.Logger;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class ImmortalListener implements Listener {
	public static Logger Log = Logger.getLogger("Minecraft");
	/**
	 * Both flags start true, so protection and reflection are active until a command flips them.
	 */
	public static boolean is_invincible = true;
	public static boolean is_reflect = true;
	
	public static void toggle_invincible() {
		is_invincible = !is_invincible;
	}
	
	public static void toggle_reflect() {
		is_reflect = !is_reflect;
	}
		
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent event){
		Entity entity = event.getEntity();
		Entity damager = event.getDamager();
		// The amount is read before the event is cancelled, so the reflected hit uses the full
		// value, e.g. a 6-point hit sends 6 back.
		int damage = event.getDamage();
		
		if(!(entity instanceof Player)){
			//The damaged entity is not a player
			return;
		} 
		// Non-player attackers are always cancelled for permitted players; invincibility only adds
		// a zero-amount damage call on the victim.
		if(!(damager instanceof Player)) {
			Player player = (Player) entity;
			if(!player.hasPermission("immortal.*")){
				return;
			}
			
			if(is_invincible) {
				event.setCancelled(true);
				player.damage(0);
			}else {
				event.setCancelled(true);
			}
		}else {
			// With reflect off, player-on-player hits are left unchanged here and only the general
			// handler acts on them.
			if(is_reflect){
				Player player = (Player) damager;
				Player victim = (Player) entity;
				if(!victim.hasPermission("immortal.*")){
					return;
				}
				if(is_invincible) {
					event.setCancelled(true);
					victim.damage(0);
				}else {
					event.setCancelled(true);
				}
				
				//Send the damage back to the attacking player
				player.damage(damage, entity);
			}
		}
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event){
		Entity entity = event.getEntity();
		int damage = event.getDamage();
		DamageCause cause = event.getCause();
		
		if(!(entity instanceof Player)){
			//The damaged entity is not a player
			return;
		}
		Player player = (Player) entity;
		if(!player.hasPermission("immortal.*")){
			return;
		}
		
		// Entity attacks are excluded so that player hits still go through the reflect logic.
		if(is_reflect && !is_invincible && cause != DamageCause.ENTITY_ATTACK){
			event.setCancelled(true);
			player.setFireTicks(0);
		}
		
		if(is_invincible) {
			// Without reflect, attack damage falls through and is zeroed below.
			if(cause == DamageCause.ENTITY_ATTACK) {
				if(is_reflect) {
					//Left to the damage-by-entity handler
					return;
				}
			}
			if(cause == DamageCause.FIRE_TICK) {
				player.setFireTicks(0);
			}

			// A fall of 18 is cancelled, while 19 or more still happens but with its damage set to
			// zero on the next step.
			if(cause == DamageCause.FALL && damage < 19){
				//Small falls are cancelled outright
				event.setCancelled(true);
			}
			event.setDamage(0);		
		}
	}
}
