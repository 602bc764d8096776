/*
 * Starts the plugin in StandInServer and checks several expectations. It expects to keep the saved
 * config.yml and set prefixes only up to the first rank that lacks one. It also checks which team
 * a joining player is put on. Finally, it checks that /prefix regroups a player after they gain a
 * permission.
 */
package me.IxdeNor.ModYourTablist;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.Before;
import org.junit.Test;

public class ModYourTablistTest{
	private static final File SAVED = new File("plugins/ModYourTablist/config.yml");

	@Before
	public void removeSavedConfig(){
		SAVED.delete();
	}
	private StandInServer start(String saved) throws Exception{
		if(saved != null){
			SAVED.getParentFile().mkdirs();
			Files.write(SAVED.toPath(), saved.getBytes("UTF-8"));
		}
		return new StandInServer(getClass().getClassLoader());
	}
	@Test
	public void startKeepsSavedConfigAndSetsPrefixesUpToTheFirstRankWithoutOne() throws Exception{
		// The owner renamed rank1 and added rank4 without a prefix before rank5 with one.
		Scoreboard sb = ((ModYourTablist) start("rank1:\n  prefix: '[Boss] '\nrank4:\n  permission: p4\n"
				+ "rank5:\n  prefix: '[Five] '\n  permission: p5\n").plugin).sb;
		// Reading config.yml back with no defaults shows only what the plugin wrote to disk.
		FileConfiguration saved = new FileConfiguration(SAVED, null);
		assertEquals("[Boss] ", saved.getString("rank1.prefix"));
		assertEquals("[Player] ", saved.getString("default.prefix"));
		// 1000 teams are expected whatever the saved config holds.
		assertEquals(1000, sb.getTeams().size());
		assertEquals("[Boss] ", sb.getTeam("00000001").getPrefix());
		// rank3 is absent from the saved file, so its team shows the default prefix copied in.
		assertEquals("[VIP] ", sb.getTeam("00000003").getPrefix());
		// rank5 sets '[Five] ' yet stays empty, because rank4 before it has no prefix.
		assertEquals("", sb.getTeam("00000005").getPrefix());
		assertEquals("", sb.getTeam("00000999").getPrefix());
		assertEquals("[Player] ", sb.getTeam("99999999").getPrefix());
	}
	@Test
	public void joinPutsPlayersOnTheirLowestRankOrTheDefaultTeam() throws Exception{
		StandInServer server = start(null);
		// Alice holds rank3 and rank2 and is expected on rank 2's team; Bob, holding no rank, goes
		// to the default team.
		server.console("join Alice modyourtablist.rank3 modyourtablist.rank2");
		assertEquals("Alice, shown as \"[Admin] Alice\", sees: [Admin] Alice, [Player] Bob\n"
				+ "Bob, shown as \"[Player] Bob\", sees: [Admin] Alice, [Player] Bob\n", server.console("join Bob"));
	}
	@Test
	public void prefixMovesThePlayerToTheRankTheyHoldNow() throws Exception{
		StandInServer server = start(null);
		server.console("join Alice modyourtablist.rank2");
		server.console("join Bob");
		// grant changes only Bob's permissions, so his team and display name change only once
		// /prefix runs below.
		server.console("grant Bob modyourtablist.rank1");
		assertEquals("Alice, shown as \"[Admin] Alice\", sees: [Owner] Bob, [Admin] Alice\n"
				+ "Bob, shown as \"[Owner] Bob\", sees: [Owner] Bob, [Admin] Alice\n", server.console("run Bob /prefix"));
	}
}
