// Stand-in for the Flurry analytics SDK under its short names (no analytics service here): an
// event's logging status.
package c.c.a;

public enum d_2 {
    kFlurryEventFailed
}
