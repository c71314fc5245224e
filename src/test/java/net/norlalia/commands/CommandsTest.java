/*
 * Runs the Commands plugin end to end on the stub server and checks what each sender is told.
 * Every test starts from an empty plugins folder and may seed commands.yml and config.yml. It then
 * calls start and feeds command lines through type, comparing the captured output exactly.
 * Permissions come only from players.yml, and console holds them all.
 */
package net.norlalia.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.norlalia.commands.main.Commands;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class CommandsTest {
	/**
	 * ghost appears in CommandList but has no entry under Commands, and the listing expected from
	 * "console commands" leaves it out.
	 */
	private static final String COMMANDS = "CommandList: [greet, echo, quiet, ghost]\nCommands:\n"
			+ "  greet: {function: echo, text: ['&aHi', there], permission: greet.use, hasNoPermission: '&cNo greet',"
			+ " functionMode: true, textMode: true, needPermission: true}\n"
			+ "  echo: {text: [echoed], textMode: true}\n"
			+ "  quiet: {function: echo, text: [hidden], functionMode: true}\n";

	private Server server;

	@Before
	public void emptyPlugins() {
		// Clears files left by an earlier test, so the first-start defaults are written fresh and
		// seeded files are the only ones read.
		delete(new File("plugins"));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		// Runs after the children are gone, because File.delete does not remove a directory that
		// still has entries.
		file.delete();
	}

	private static void write(String path, String text) throws Exception {
		new File(path).getParentFile().mkdirs();
		Files.write(new File(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	// Starts the server on the built plugin, with bob holding greet.use and alice commands.use.admin.
	private void start() throws Exception {
		// Has to be written before new Server, because the server reads players.yml once, while
		// its fields are set up.
		write("./players.yml", "bob: [greet.use]\nalice: [commands.use.admin]\n");
		server = new Server();
		// The code source is the plugin's own classes folder or jar, so the plugin.yml and
		// defaults bundled there are the ones loaded.
		server.load(Commands.class.getProtectionDomain().getCodeSource().getLocation());
	}

	// Types a line and returns what the server printed.
	private String type(String line) {
		// Kept so that the finally block restores standard output even when the command throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			server.type(line);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void firstStartWritesDefaultsAndRegistersSample() throws Exception {
		start();
		assertTrue(read("plugins/Commands/config.yml").contains("NOPERMISSIONS"));
		assertTrue(read("plugins/Commands/commands.yml").contains("sample.cmd.use"));
		// Console holds every permission but is not a Player, so the sample command only answers
		// with the prefixed message.
		assertEquals("console: [Commands] You must be a Player!\n", type("console /sample"));
	}

	@Test
	public void existingFilesAreKeptAndRead() throws Exception {
		write("plugins/Commands/commands.yml", COMMANDS);
		write("plugins/Commands/config.yml", "Settings: {ShowPrefix: false}\nMessages: {NOPERMISSIONS: '&cNope'}\n");
		start();
		// The seeded file must come back byte for byte, which shows that an existing commands.yml
		// is not overwritten.
		assertEquals(COMMANDS, read("plugins/Commands/commands.yml"));
		// No "[Commands]" prefix appears because ShowPrefix is false in the seeded config.
		assertEquals("console: All Commands:\nconsole: - greet\nconsole: - echo\nconsole: - quiet\n",
				type("console commands"));
		// bob lacks commands.use.admin, so he gets the seeded NOPERMISSIONS text, and the sender
		// strips its colour code.
		assertEquals("bob: Nope\n", type("bob commands"));
	}

	@Test
	public void commandsListsToAdminsOnly() throws Exception {
		start();
		assertEquals("alice: [Commands] All Commands:\nalice: [Commands] - sample\n", type("alice commands"));
		assertEquals("bob: [Commands] You have no rights!\n", type("bob commands"));
		assertEquals("", type("alice commands list"));
	}

	@Test
	public void customCommandSendsTextThenRunsFunction() throws Exception {
		write("plugins/Commands/commands.yml", COMMANDS);
		start();
		// Both text lines come first, colour stripped, and then running the echo function adds
		// "echoed".
		assertEquals("bob: Hi\nbob: there\nbob: echoed\n", type("bob greet"));
	}

	@Test
	public void customCommandPermissionsModesAndArguments() throws Exception {
		write("plugins/Commands/commands.yml", COMMANDS);
		start();
		assertEquals("alice: No greet\n", type("alice greet"));
		// echo needs no permission and has functionMode off; quiet has textMode off.
		assertEquals("alice: echoed\n", type("alice echo"));
		assertEquals("alice: echoed\n", type("alice quiet"));
		// An extra argument after greet must produce no output at all.
		assertEquals("", type("bob greet now"));
	}
}
