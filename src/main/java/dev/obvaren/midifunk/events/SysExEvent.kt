package dev.obvaren.midifunk.events

/**
 * A system event: any message whose status byte has the upper nibble 0xF.
 */
interface SysExEvent : MidiData {
    companion object {
        internal fun create(data: List<UInt>, timestamp: Long = 0L): SysExEvent =
            object : MidiEvent(data.toMutableList(), timestamp), SysExEvent {}
    }
}
