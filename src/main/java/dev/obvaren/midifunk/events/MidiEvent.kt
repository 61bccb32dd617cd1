/*
 * Holds the data list and timestamp behind the typed events and picks a typed wrapper from the
 * status upper nibble. Equality covers only list contents and timestamp, so wrappers of different
 * kinds with equal bytes compare equal.
 */
package dev.obvaren.midifunk.events

public open class MidiEvent(
    override var data: MutableList<UInt>,
    override var timestamp: Long = -1
) : MidiData {
    public companion object {
        public fun convert(data: MutableList<UInt>, timestamp: Long = -1) : MidiData {
            // An empty list throws here. For example, 0x91 gives nibble 9, which falls inside 8..9
            // and becomes a NoteEvent. Nibbles 0 to 7 fall through to a plain MidiEvent.
            return when((data[0] and 0xF0u) shr 4) {
                in MessageTypes.NoteOff.toUInt()..MessageTypes.NoteOn.toUInt() -> NoteEvent.create(data, timestamp)
                MessageTypes.Pressure.toUInt() -> PressureEvent.create(data, timestamp)
                MessageTypes.ControlChange.toUInt() -> ControlEvent.create(data, timestamp)
                MessageTypes.ProgChange.toUInt() -> ProgramEvent.create(data, timestamp)
                MessageTypes.ChannelPressure.toUInt() -> ChannelPressureEvent.create(data, timestamp)
                MessageTypes.PitchBend.toUInt() -> PitchBendEvent.create(data, timestamp)
                MessageTypes.SysEx.toUInt() -> SysExEvent.create(data, timestamp)
                else -> object : MidiEvent(data, timestamp) {}
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is MidiEvent && other.data == data && other.timestamp == timestamp
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        // Combines the same two fields that equals compares, so equal events hash alike.
        result = 31 * result + timestamp.hashCode()
        return result
    }
}
