// Part of the plain stand-in for the Minecraft server API (not the real server).
package org.bukkit.util;

import java.util.Objects;

public class Vector implements Cloneable {
    private double x, y, z;

    public Vector() {}

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector setX(double x) { this.x = x; return this; }

    public Vector setY(double y) { this.y = y; return this; }

    public Vector setZ(double z) { this.z = z; return this; }

    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }

    public Vector subtract(Vector v) { x -= v.x; y -= v.y; z -= v.z; return this; }

    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }

    public Vector multiply(int m) { return multiply((double) m); }

    public Vector multiply(Vector v) { x *= v.x; y *= v.y; z *= v.z; return this; }

    public Vector divide(Vector v) { x /= v.x; y /= v.y; z /= v.z; return this; }

    public double lengthSquared() { return x * x + y * y + z * z; }

    public double length() { return Math.sqrt(lengthSquared()); }

    public Vector normalize() { return multiply(1 / length()); }

    public double dot(Vector v) { return x * v.x + y * v.y + z * v.z; }

    /** Angle between the two vectors in radians. */
    public float angle(Vector v) {
        double cos = Math.max(-1, Math.min(1, dot(v) / (length() * v.length())));
        return (float) Math.acos(cos);
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }

    /**
     * Coordinates must match exactly here, unlike Bukkit, which counts vectors as equal when each
     * coordinate differs by less than 0.000001.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Vector v && v.x == x && v.y == y && v.z == z; }

    @Override
    public int hashCode() { return Objects.hash(x, y, z); }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
