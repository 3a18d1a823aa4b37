/*
 * Runs the stub server's console loop on a scripted stdin and checks the exact text it prints, so
 * each test is one full enable-and-replay of the plugin. Every script starts by making red an op
 * and blue a plain player, and each run first sets ImmortalListener.is_invincible and is_reflect
 * directly.
 */
package me.ixvilia.Immortal;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Server;
import org.junit.Test;

public class ImmortalTest {
	private String run(boolean fake, boolean reflect, String lines) throws Exception {
		ImmortalListener.is_invincible = fake;
		ImmortalListener.is_reflect = reflect;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		System.setIn(new ByteArrayInputStream(("op red\njoin blue\n" + lines).getBytes()));
		Server.main(null);
		// The enable log line is rewritten to "enabled " so each expected string starts with that
		// word joined to the first printed result.
		return out.toString().replace("[Immortal] You never gonna die\n", "enabled ");
	}

	@Test
	public void enabled() throws Exception {
		assertEquals("enabled red cancelled\n", run(false, false, "hit zombie red 5"));
	}

	@Test
	public void fakedamage() throws Exception {
		assertEquals("enabled red: Fakedamage Disabled\nred: Fakedamage Enabled\nconsole: You must be a player to use that command\nconsole: /fakedamage\nblue: /fakedamage\n",
				run(true, true, "red /fakedamage\nred /fakedamage\nconsole /fakedamage\nblue /fakedamage"));
	}

	@Test
	public void reflect() throws Exception {
		assertEquals("enabled red: Reflection Disabled\nred: Reflection Enabled\n", run(true, true, "red /reflect\nred /reflect"));
	}

	@Test
	public void mobHit() throws Exception {
		assertEquals("enabled red hurt 0\nred cancelled\nblue took 5\n", run(true, false, "hit zombie red 5\nhit zombie blue 5"));
	}

	@Test
	public void playerHit() throws Exception {
		assertEquals("enabled blue hurt 4 by red\nred cancelled\nblue took 4\n", run(false, true, "hit blue red 4\nhit red blue 4"));
		// With is_invincible on and is_reflect off, blue hitting red is expected to leave red at 0
		// damage rather than cancel the event.
		assertEquals("enabled red took 0\n", run(true, false, "hit blue red 4"));
	}

	@Test
	public void fallAndFire() throws Exception {
		assertEquals("enabled red cancelled\nred took 0\nred fire ticks 0\nred took 0\n", run(true, false, "fall red 18\nfall red 19\nfire_tick red 1"));
		assertEquals("enabled red fire ticks 0\nred cancelled\n", run(false, true, "fall red 25"));
		assertEquals("enabled red took 5\n", run(false, false, "fall red 5"));
	}
}
