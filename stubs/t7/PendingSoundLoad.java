// Stand-in for the Kotlin runtime's pair (renamed t7.PendingSoundLoad): an event and a value.
package t7;

public final class PendingSoundLoad {
    public final Object event;
    public final Object value;

    public PendingSoundLoad(Object event, Object value) {
        this.event = event;
        this.value = value;
    }
}
