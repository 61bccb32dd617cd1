/*
 * Wraps a channel pressure message, with the pressure held in the second list element and masked
 * to seven bits when written. The companion can build an event two ways. One checks raw bytes with
 * MidiData.validate and then wraps a copy. The other builds a fresh channel-pressure message and
 * applies a configuration block.
 */
package dev.obvaren.midifunk.events

interface ChannelPressureEvent : MidiData, ChannelData {
    public var pressure: UInt
        get() = data[1]
        set(value) {
            // Only the low seven bits are kept: 200 (0xC8) is stored as 72 (0x48).
            data[1] = value and 0x7Fu
        }

    public companion object : MidiEventCompanion<ChannelPressureEvent> {
        override fun toEvent(data: List<UInt>, timestamp: Long): ChannelPressureEvent {
            MidiData.validate("channel pressure", data, 2, MessageTypes.ChannelPressure.toUInt())
            return create(data, timestamp)
        }

        override fun create(timestamp: Long, fn: ChannelPressureEvent.() -> Unit): ChannelPressureEvent {
            return object : MidiEvent(mutableListOf(0u.withMsb(MessageTypes.ChannelPressure.toUInt()), 0u, 0u), timestamp),
                ChannelPressureEvent {}
                .apply(fn)
        }

        /**
         * Does no validation; MidiEvent.convert calls this after it has already chosen the type.
         */
        internal fun create(data: List<UInt>, timestamp: Long = 0): ChannelPressureEvent {
            return object : MidiEvent(data.toMutableList(), timestamp), ChannelPressureEvent {}
        }
    }
}
