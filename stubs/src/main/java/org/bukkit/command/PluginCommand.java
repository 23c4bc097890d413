// Stand-in for Bukkit: a command that a plug-in's plugin.yml declares; its executor runs it.
package org.bukkit.command;

import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin owner;
    private CommandExecutor executor;

    public PluginCommand(String name, List<String> aliases, Plugin owner) {
        super(name, aliases);
        this.owner = owner;
    }

    public Plugin getPlugin() {
        return owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor == null) {
            return false;
        }
        // There is no permission or enabled-plugin check here, unlike Bukkit. An exception is
        // logged, not rethrown as a CommandException.
        try {
            return executor.onCommand(sender, this, label, args);
        } catch (RuntimeException e) {
            Bukkit.getServer().getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + label + "'", e);
            return true;
        }
    }
}
