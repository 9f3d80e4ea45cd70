// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public class Vector {
    private final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Returns a copy, where Bukkit's Vector changes itself.
     */
    public Vector multiply(double m) { return new Vector(x * m, y * m, z * m); }

    @Override
    public String toString() { return Math.round(x * 1E3) / 1E3 + "," + Math.round(y * 1E3) / 1E3 + "," + Math.round(z * 1E3) / 1E3; }
}
