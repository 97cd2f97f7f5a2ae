// Stand-in for the Kotlin runtime's mutable float reference (renamed model.Distance).
package model;

public final class Distance {
    public float value;
}
