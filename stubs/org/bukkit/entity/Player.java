// Stand-in for Bukkit's Player: an operator holds every permission.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    private final String name;
    public boolean op, flying, allowFlight;
    public float flySpeed = 0.1F, fallDistance;
    public Vector velocity = new Vector(0, 0, 0);
    public GameMode mode = GameMode.SURVIVAL;
    public Location location = new Location(null, 0, 0, 0);

    public Player(String name) { this.name = name; }
    public void sendMessage(String message) { System.out.println(name + ": " + message); }
    public boolean hasPermission(String permission) { return op; }
    public boolean isFlying() { return flying; }
    /**
     * Sets the flag even when flight isn't allowed; Bukkit throws then.
     */
    public void setFlying(boolean value) { flying = value; }
    public void setAllowFlight(boolean value) { allowFlight = value; }
    public float getFlySpeed() { return flySpeed; }
    public void setFlySpeed(float value) { flySpeed = value; }
    public void setFallDistance(float value) { fallDistance = value; }
    public void setVelocity(Vector value) { velocity = value; }
    public Location getLocation() { return location; }
    public GameMode getGameMode() { return mode; }
    public void playSound(Location at, Sound sound, float volume, float pitch) { sendMessage(sound.name()); }
    /**
     * Gives the feet location, without Bukkit's eye height.
     */
    public Location getEyeLocation() { return location; }
}
