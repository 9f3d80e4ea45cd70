// Stand-in for Bukkit's Server and a Minecraft server, run as the README tells.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public static Server loading; // for JavaPlugin's constructor

    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    public Collection<Player> getOnlinePlayers() { return players.values(); }
    public Server getPluginManager() { return this; } // it is its own
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Does nothing, so a permission defined twice passes here, whereas Bukkit's plugin manager
     * throws IllegalArgumentException.
     */
    public void addPermission(Permission perm) {}

    private void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                // Calls every matching handler in listener order, without the event priorities or
                // ignoreCancelled filtering that Bukkit applies.
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    m.invoke(listener, event);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = loading = new Server();
        Map<?, ?> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        Scanner in = new Scanner(System.in).useLocale(Locale.ROOT);
        while (in.hasNext()) {
            Player p = server.players.computeIfAbsent(in.next(), Player::new);
            String action = in.next(), name = action.substring(1);
            if (action.startsWith("/") && ((Map<?, ?>) description.get("commands")).containsKey(name)) {
                String rest = in.nextLine().trim();
                plugin.onCommand(p, new Command(name), name, rest.isEmpty() ? new String[0] : rest.split(" +"));
            }
            else if (action.equals("op") || action.equals("deop")) {
                p.op = action.equals("op");
            }
            else if (action.equals("creative")) {
                p.mode = GameMode.CREATIVE;
                p.allowFlight = true;
            }
            else if (action.equals("move")) {
                Location to = new Location(null, in.nextDouble(), in.nextDouble(), in.nextDouble());
                to.yaw = in.nextFloat();
                to.pitch = in.nextFloat();
                // Fall distance only grows, from downward moves, and landing never clears it,
                // whereas Minecraft resets it on the ground.
                p.fallDistance += Math.max(0, p.location.getY() - to.getY());
                p.location = to;
                server.callEvent(new PlayerMoveEvent(p));
            }
            else if (action.equals("fly")) {
                p.flying |= p.allowFlight;
                server.callEvent(new PlayerMoveEvent(p));
            }
            else if (action.equals("fall")) {
                EntityDamageEvent event = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL);
                server.callEvent(event);
                p.sendMessage("fall damage " + (event.isCancelled() ? "cancelled" : "taken"));
            }
            else if (action.equals("status")) {
                p.sendMessage(p.flying + " " + p.allowFlight + " " + p.flySpeed + " " + p.fallDistance + " " + p.velocity + " " + p.mode);
            }
            else {
                p.sendMessage("Unknown: " + action + in.nextLine());
            }
        }
        plugin.onDisable();
    }
}
