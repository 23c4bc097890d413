// Stand-in for Bukkit: a plug-in as the API hands it around.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    File getDataFolder();

    PluginDescriptionFile getDescription();

    boolean isEnabled();
}
