/*
 * Adds a double jump to a Bukkit server: players with doublejump.use who stand on a non-air block
 * may fly, and their first flight toggle in mid-air is cancelled and turned into a push along
 * their view direction. Settings live in the plugin config under config.enabled and
 * config.velocity; onEnable seeds them, onMove rereads them on every movement event, and the /dj
 * command reads or rewrites them. A damage listener cancels fall damage for permitted players.
 */
package veltavio.doublejump;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
    /**
     * The enabled flag is kept as text, not a boolean: onMove acts only when it equals "true"
     * ignoring case, while toggle treats anything other than exactly "false" as enabled.
     */
    String enabled;
    /**
     * Snapshot of online players, replaced in each onMove that passes the enabled check; the
     * toggle command walks this snapshot, so it reaches the players seen at the last refresh.
     */
    Set<Player> players = new HashSet<>(getServer().getOnlinePlayers());
    /**
     * Jump strength factor; the impulse is the look direction times velocity/3, so the default 1.5
     * gives a vector of length 0.5.
     */
    float velocity;

    @Override
    public void onEnable() {
        this.saveConfig();
        // When the section is missing, defaults are written, saved and reloaded so the reads below
        // find them.
        if (!getConfig().contains("config")) {
            getConfig().set("config.enabled", true);
            getConfig().set("config.velocity", 1.5);
            this.saveConfig();
            this.reloadConfig();
        }
        enabled = getConfig().getString("config.enabled");
        velocity = (float) getConfig().getDouble("config.velocity");
        getServer().getPluginManager().addPermission(new Permission("doublejump.use"));
        getServer().getPluginManager().addPermission(new Permission("doublejump.modify"));
        this.getLogger().info("Loaded: DoubleJumps by ExampleDev!");
        // Listeners are registered last, after both fields are loaded.
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {

    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Rereading here means a velocity or toggle saved by the command takes effect on the next
        // move.
        enabled = getConfig().getString("config.enabled");
        velocity = (float) getConfig().getDouble("config.velocity");
        if (enabled.equalsIgnoreCase("true") && e.getPlayer().hasPermission("doublejump.use")) {
            players = new HashSet<>(getServer().getOnlinePlayers());
            // Permitted players outside creative are processed, not only the one who moved.
            for (Player p : players) {
                if (!p.hasPermission("doublejump.use") || p.getGameMode().toString().equals("CREATIVE")) {
                    continue;
                }
                // Fall distance is cleared for each permitted player on every qualifying move
                // event.
                p.setFallDistance(0);
                // A flight attempt in mid-air is turned into the second jump
                if (p.isFlying()) {
                    p.setFlying(false);
                    p.setAllowFlight(false);
                    // Example: looking level with velocity 3 gives a horizontal push of length 1.
                    p.setVelocity(p.getEyeLocation().getDirection().multiply(velocity/3));
                    p.playSound(p.getLocation(), Sound.ENTITY_ENDERDRAGON_FLAP, 1F, 1F);
                    p.setFlySpeed(0);
                }
                else {
                    if (p.hasPermission("doublejump.use")) {
                        Location l = p.getLocation();
                        // A point 0.1 below the feet; any non-air block there counts as ground and
                        // re-arms the jump by allowing flight again.
                        Location below = new Location(l.getWorld(), l.getX(), l.getY() - 0.1, l.getZ());
                        if (below.getBlock().getType() != Material.AIR) {
                            p.setAllowFlight(true);
                            p.setFlySpeed(0);
                        }
                    }
                }
            }
        }

        // For the mover without permission, a fly speed below 0.1, such as the 0 set above, is
        // restored to 0.1 and flight is revoked outside creative.
        if (!e.getPlayer().hasPermission("doublejump.use") && e.getPlayer().getFlySpeed() < 0.1F) {
            e.getPlayer().setFlySpeed(0.1F);
            if (!e.getPlayer().getGameMode().toString().equalsIgnoreCase("creative")) {
                e.getPlayer().setAllowFlight(false);
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Reports the fields as last refreshed by a move event or command, not a fresh config
        // read.
        if (cmd.getName().equalsIgnoreCase("dj") && sender instanceof Player && args.length == 1 && args[0].equalsIgnoreCase("get")) {
            Player player = (Player) sender;
            player.sendMessage(ChatColor.GREEN + "Enabled: " + enabled);
            player.sendMessage(ChatColor.GREEN + "Velocity: " + velocity);
            return true;
        }
        if (cmd.getName().equalsIgnoreCase("dj") && sender instanceof Player && args.length == 2 && args[0].equalsIgnoreCase("velocity") && sender.hasPermission("doublejump.modify")) {
            Player player = (Player) sender;
            try {
                // If parsing fails, the assignment and config write are skipped, so the old
                // velocity stays.
                velocity = Float.parseFloat(args[1]);
                getConfig().set("config.velocity", velocity);
                this.saveConfig();
                player.sendMessage(ChatColor.GREEN + "Double jump velocity changed to " + velocity + "!");
            } catch (NumberFormatException exception) {
                player.sendMessage(ChatColor.RED + "Argument <velocity> must be a float!");
            }
            return true;
        }
        // Any other argument combination, including a missing permission, falls through to return
        // false.
        if (cmd.getName().equalsIgnoreCase("dj") && sender instanceof Player && args.length == 0) {
            Player player = (Player) sender;
            player.sendMessage(ChatColor.GREEN + "/dj toggle : Toggles double jumping serverwide");
            player.sendMessage(ChatColor.GREEN + "/dj velocity <velocity> : Sets the double jump forwards velocity");
            player.sendMessage(ChatColor.GREEN + "/dj get : Gets the double jump stats");
            return true;
        }
        if (cmd.getName().equalsIgnoreCase("dj") && sender instanceof Player && sender.hasPermission("doublejump.modify") && args.length == 1 && args[0].equalsIgnoreCase("toggle")) {
            enabled = getConfig().getString("config.enabled");
            Player player = (Player) sender;
            // Disabling resets flight on the cached players, letting creative players keep it;
            // enabling only writes the flag, and onMove re-grants flight when players next touch
            // ground.
            if (!"false".equals(enabled)) {
                enabled = "false";
                getConfig().set("config.enabled", "false");
                this.saveConfig();
                player.sendMessage(ChatColor.RED + "Double jumping disabled!");
                for (Player p : players) {
                    if (p.getGameMode().toString().equals("CREATIVE")) {
                        p.setAllowFlight(true);
                        p.setFlySpeed(0.1F);
                    }
                    else {
                        p.setAllowFlight(false);
                        p.setFlySpeed(0.1F);
                    }
                }
                return true;
            }
            enabled = "true";
            getConfig().set("config.enabled", "true");
            this.saveConfig();
            player.sendMessage(ChatColor.GREEN + "Double jumping enabled!");
            return true;
        }
        return false;
    }

    @EventHandler
    public void onFall(EntityDamageEvent e) {
        // Cancellation depends only on permission, not on the enabled flag.
        if (e.getCause().toString() == "FALL" && (e.getEntity() instanceof Player)) {
            if (e.getEntity().hasPermission("doublejump.use")) {
                e.setCancelled(true);
            }
        }
    }
}
