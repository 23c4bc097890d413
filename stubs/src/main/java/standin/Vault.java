// Stand-in for Vault: a plug-in named "Vault" whose in-memory economy (balances start at 0) serves the Economy API.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin implements Economy {
    private final Map<String, Double> balances = new HashMap<String, Double>();

    @Override
    public void onEnable() {
        // Unlike Vault, which has no economy of its own and only hooks a separate economy plug-in,
        // this stub registers itself as the Economy service.
        getServer().getServicesManager().register(Economy.class, this, this);
    }

    public double getBalance(String playerName) {
        Double b = balances.get(playerName);
        return b == null ? 0 : b;
    }

    /** Fails when the amount is negative or larger than the balance. */
    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        double balance = getBalance(playerName);
        if (amount < 0 || amount > balance) {
            return new EconomyResponse(0, balance, ResponseType.FAILURE, "Insufficient funds");
        }
        balances.put(playerName, balance - amount);
        return new EconomyResponse(amount, balance - amount, ResponseType.SUCCESS, null);
    }

    public EconomyResponse depositPlayer(String playerName, double amount) {
        double balance = getBalance(playerName);
        if (amount < 0) {
            return new EconomyResponse(0, balance, ResponseType.FAILURE, "Cannot deposit negative funds");
        }
        balances.put(playerName, balance + amount);
        return new EconomyResponse(amount, balance + amount, ResponseType.SUCCESS, null);
    }
}
