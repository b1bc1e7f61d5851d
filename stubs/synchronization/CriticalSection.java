package synchronization;

/** Stand-in for datatransport's SynchronizationGuard.CriticalSection (name as the code uses it). */
public interface CriticalSection {
    Object execute();
}
