/*
 * Reads commands.yml, whose CommandList names the entries under Commands to build. Each entry
 * becomes a Command that is stored in allCommands and registered with the server.
 * createCommandsFile writes a sample file first when none exists, and the constructor publishes
 * the newest manager through getInstance.
 */
package net.norlalia.commands.methods;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class CommandManager {
	/**
	 * Read by Commands_Cmd to list names. loadCommandsFromFile only appends here and never clears.
	 */
	public ArrayList<Command> allCommands = new ArrayList<Command>();

	private String filePath;
	private String fileName;

	private static CommandManager instance;

	public CommandManager(String filePath, String fileName) {
		instance = this;
		this.filePath = filePath;
		this.fileName = fileName;
	}

	public static CommandManager getInstance() {
		return instance;
	}

	public void loadCommandsFromFile() {
		File file = new File(filePath, fileName);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		List<String> cmds = cfg.getStringList("CommandList");

		for (String s : cmds) {
			// Names in CommandList with nothing at their Commands path are skipped.
			if (cfg.getString("Commands." + s) != null) {
				String command = "";
				String function = "";
				String text = "";
				String permission = "";
				String hasNoPermission = "";
				boolean functionMode = true;
				boolean textMode = true;
				boolean needPermission = true;

				String cp = "Commands." + s + ".";

				command = s;
				function = cfg.getString(cp + "function");
				// Each line gets the separator appended, so lines a and b become a, separator, b,
				// separator; Command splits on the same character.
				for (String t : cfg.getStringList(cp + "text"))
					text += t + "\u00b5";
				permission = cfg.getString(cp + "permission");
				hasNoPermission = cfg.getString(cp + "hasNoPermission");
				// Missing keys read as false, replacing the true initial values above.
				functionMode = cfg.getBoolean(cp + "functionMode");
				textMode = cfg.getBoolean(cp + "textMode");
				needPermission = cfg.getBoolean(cp + "needPermission");

				Command createCommand = new Command(command, function, text, permission, hasNoPermission, functionMode,
						textMode, needPermission);
				allCommands.add(createCommand);
				createCommand.load();
			}
		}
	}

	public void createCommandsFile() {
		File file = new File(filePath, fileName);
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The config was loaded before this check, so for a missing file it is empty, and the
		// sample keys are set into it and saved.
		if (!file.exists()) {
			try {
				file.createNewFile();

				cfg.set("Commands.sample.function", "gamemode 1");
				List<String> textList = new ArrayList<String>();
				textList.add("&7[&eCOMMANDS&7] Hey this is a Sample.");
				textList.add("&7[&eCOMMANDS&7] Help Me!");
				cfg.set("Commands.sample.text", textList);
				cfg.set("Commands.sample.permission", "sample.cmd.use");
				cfg.set("Commands.sample.hasNoPermission", "You dont have permissions to do this!");
				cfg.set("Commands.sample.functionMode", true);
				cfg.set("Commands.sample.textMode", true);
				cfg.set("Commands.sample.needPermission", true);

				List<String> cmdList = new ArrayList<String>();
				cmdList.add("sample");
				cfg.set("CommandList", cmdList);

				cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
