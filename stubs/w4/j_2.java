// Stand-in for a UI components library's text-field dropdown delegate (renamed w4.j_2).
package w4;

public abstract class j_2 {
    public boolean m;
    public long o;

    public abstract void t();
}
