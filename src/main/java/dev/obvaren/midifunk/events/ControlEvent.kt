/*
 * Reads a control change message's controller number and value from the second and third list
 * elements, with the channel taken from ChannelData. Neither setter masks its input. The companion
 * either validates raw bytes or builds a fresh message and runs a configuration block.
 */
package dev.obvaren.midifunk.events

public interface ControlEvent : ChannelData {
    public var control: UInt
        get() = data[1]
        set(value) {
            data[1] = value
        }

    public var value: UInt
        get() = data[2]
        set(value) {
            data[2] = value
        }

    public companion object : MidiEventCompanion<ControlEvent> {
        override fun toEvent(data: List<UInt>, timestamp: Long): ControlEvent {
            // At least three elements and an upper status nibble of 11 are required; otherwise
            // this throws IllegalArgumentException.
            MidiData.validate("control change", data, 3, MessageTypes.ControlChange.toUInt())
            return create(data, timestamp)
        }

        /**
         * The block runs on the finished object, so it can set channel, control and value on the
         * new list.
         */
        override fun create(timestamp: Long, fn: ControlEvent.() -> Unit): ControlEvent {
            return object : MidiEvent(mutableListOf(0u.withMsb(MessageTypes.ControlChange.toUInt()), 0u, 0u), timestamp),
                ControlEvent {}
                .apply(fn)
        }

        internal fun create(data: List<UInt>, timestamp: Long = 0L): ControlEvent {
            return object : MidiEvent(data.toMutableList(), timestamp), ControlEvent {}
        }
    }
}
