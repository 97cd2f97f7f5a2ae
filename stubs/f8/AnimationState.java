// Stand-in for the Kotlin runtime's mutable int reference (renamed f8.AnimationState).
package f8;

public final class AnimationState {
    public int value;
}
