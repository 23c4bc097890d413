// Stand-in for Bukkit: a 3-D vector (velocities, directions).
package org.bukkit.util;

public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    @Override
    public String toString() {
        // Rounded to two decimals; Bukkit's Vector prints the raw values.
        return Math.round(x * 100) / 100.0 + "," + Math.round(y * 100) / 100.0 + "," + Math.round(z * 100) / 100.0;
    }
}
