/*
 * A plain enum with no fields; callers key per-reason data, such as the clip durations the tests
 * read, by these constants.
 */
package zentabex.ui;

/**
 * Events the hologram assistant reacts to. Each name builds the raw clip names az_<name>_<n>.
 */
public enum AlertReason {
    available, masteraf, ogtoaf, aftoog, omvtoaf, aftoomv, timeout, dnascanner, destructionenable, destructiondisable, turnon
}
