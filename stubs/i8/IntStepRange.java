// Stand-in for a Kotlin int range (first..last by step); only the members this project calls.
package i8;

public class IntStepRange {
    public final int first, last, step;

    public IntStepRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
