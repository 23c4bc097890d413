// Stand-in for Bukkit: the loaded plug-ins, their enabling and disabling, and event dispatch to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    public void addPlugin(JavaPlugin plugin) {
        plugins.add(plugin);
    }

    public List<JavaPlugin> getPlugins() {
        return new ArrayList<JavaPlugin>(plugins);
    }

    public Plugin getPlugin(String name) {
        for (JavaPlugin p : plugins) {
            if (p.getDescription().getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        if (plugin.isEnabled()) {
            ((JavaPlugin) plugin).setEnabled(false);
            handlers.removeIf(h -> h.plugin == plugin);
            Bukkit.getScheduler().cancelTasks(plugin);
        }
    }

    /** Each public @EventHandler method of the listener that takes one Event. */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, a listener may be registered while its plug-in is
        // disabled, and priority and ignoreCancelled are never read; Bukkit also takes the class's
        // own non-public handlers, throws IllegalPluginAccessException for a disabled plug-in, and
        // honours both annotation settings.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, m, plugin));
            }
        }
    }

    /** Calls every handler whose parameter accepts the event, in registration order, cancelled or not. */
    public void callEvent(Event event) {
        for (Handler h : new ArrayList<Handler>(handlers)) {
            if (h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (InvocationTargetException e) {
                    Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
                            + " to " + h.plugin.getDescription().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static final class Handler {
        final Listener listener;
        final Method method;
        final Plugin plugin;

        Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }
}
