// Stand-in for the Kotlin runtime's array-contains helper (renamed u7.EvolutionChecker).
package u7;

public final class EvolutionChecker {
    public static boolean canEvolve(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
