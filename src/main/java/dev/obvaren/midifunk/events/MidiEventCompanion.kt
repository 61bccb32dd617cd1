package dev.obvaren.midifunk.events

/**
 * The companion of an event type: parses raw MIDI bytes into [T], or builds a new [T].
 */
public interface MidiEventCompanion<T : MidiData> {
    public fun toEvent(data: List<UInt>, timestamp: Long): T

    public fun create(timestamp: Long, fn: T.() -> Unit): T
}
