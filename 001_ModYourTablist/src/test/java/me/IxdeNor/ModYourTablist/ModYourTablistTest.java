/*
 * Starts the plugin in StandInServer and checks three expectations. On start, it keeps the saved
 * config.yml, fills in missing keys and gives each rank team its prefix. A joining player goes on
 * the team of the lowest rank number they hold. A rank that follows a gap is never checked.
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
	// The owner renamed rank2 and added rank5 without a prefix, leaving out rank4.
	private static final String EDITED = "rank2:\n  prefix: '[Mod] '\nrank5:\n  permission: p5\n";

	@Before
	public void removeSavedConfig(){
		// Clearing the saved file before each test keeps one test's config from carrying into the
		// next.
		SAVED.delete();
	}
	private StandInServer start(String saved) throws Exception{
		// With null, no config.yml exists, so the plugin starts from the config bundled with it.
		if(saved != null){
			SAVED.getParentFile().mkdirs();
			Files.write(SAVED.toPath(), saved.getBytes("UTF-8"));
		}
		// The server reads plugin.yml through this class loader, so the plugin must be on the test
		// class path.
		return new StandInServer(getClass().getClassLoader());
	}
	@Test
	public void startKeepsSavedConfigAddsMissingKeysAndSetsEachTeamsPrefix() throws Exception{
		Scoreboard sb = ((ModYourTablist) start(EDITED).plugin).sb;
		FileConfiguration saved = new FileConfiguration(SAVED, null);
		assertEquals("[Mod] ", saved.getString("rank2.prefix"));
		assertEquals("modyourtablist.rank2", saved.getString("rank2.permission"));
		assertEquals("[Player] ", saved.getString("default.prefix"));
		// Teams are named with eight padded digits, so the scoreboard's name order puts 00000001
		// first and the default team 99999999 last.
		assertEquals(21, sb.getTeams().size());
		assertEquals("[Owner] ", sb.getTeam("00000001").getPrefix());
		assertEquals("[Mod] ", sb.getTeam("00000002").getPrefix());
		// Ranks that have no prefix in the config, here 5 and 20, are expected to keep the empty
		// prefix.
		assertEquals("", sb.getTeam("00000005").getPrefix());
		assertEquals("", sb.getTeam("00000020").getPrefix());
		assertEquals("[Player] ", sb.getTeam("99999999").getPrefix());
	}
	@Test
	public void joinPutsPlayersOnTheirLowestRankAndShowsEveryoneTheSharedTabList() throws Exception{
		StandInServer server = start(null);
		server.console("join Alice modyourtablist.rank3");
		// Bob holds rank3 and rank1 and is expected on rank 1's team, the lowest number, so he is
		// listed first and every player sees the same order.
		server.console("join Bob modyourtablist.rank3 modyourtablist.rank1");
		assertEquals("Alice, shown as \"[VIP] Alice\", sees: [Owner] Bob, [VIP] Alice, [Player] Carol\n"
				+ "Bob, shown as \"[Owner] Bob\", sees: [Owner] Bob, [VIP] Alice, [Player] Carol\n"
				+ "Carol, shown as \"[Player] Carol\", sees: [Owner] Bob, [VIP] Alice, [Player] Carol\n",
				server.console("join Carol"));
	}
	@Test
	public void ranksAfterAGapAreNeverChecked() throws Exception{
		// Dave holds p5, rank5's permission, yet lands on the default team because rank4 is absent
		// before it.
		assertEquals("Dave, shown as \"[Player] Dave\", sees: [Player] Dave\n", start(EDITED).console("join Dave p5"));
	}
}
