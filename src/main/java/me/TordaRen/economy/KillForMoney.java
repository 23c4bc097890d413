/*
 * Pays a player who kills another player a configured sum through the economy hook in Main.econ,
 * then sends messages to both killer and victim.
 */
package me.TordaRen.economy;

import me.TordaRen.kKits.Main;
import me.TordaRen.kKits.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class KillForMoney implements Listener {
    SettingsManager settings = SettingsManager.getInstance();
    public Main plugin;

    public KillForMoney(Main plugin) {
        this.plugin = plugin;
    }
    @EventHandler
    public void onKill(PlayerDeathEvent event){
        Player player = event.getEntity();
        // Deaths with no player killer, such as falls or mobs, pay nothing.
        if (player.getKiller() instanceof Player) {
            Player killer = player.getKiller();
            int money = plugin.getConfig().getInt("config.money-for-killing");
            // The permission check comes first and short-circuits, so a deposit is only tried for
            // permitted killers, and the messages go out only when the transaction reports
            // success.
            if((killer.hasPermission("kits.killformoney") || killer.hasPermission("kits.*") || killer.isOp()) && Main.econ.depositPlayer(killer.getName(), money).transactionSuccess()) {
                // With money-for-killing set to 50, {MONEY} becomes 50 and {KILLED} becomes the
                // victim's display name.
                killer.sendMessage(ChatColor.translateAlternateColorCodes('&',  plugin.getConfig().getString("messages.killer-got-money").replace("{MONEY}", Integer.toString(money)).replace("{KILLED}", player.getDisplayName())));
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("messages.you-were-killed").replace("{KILLER}", killer.getDisplayName())));
            }
        }
    }

}
