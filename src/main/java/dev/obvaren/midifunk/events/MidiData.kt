/*
 * Treats a mutable list of byte values as a MIDI message, with element zero as the status byte.
 * The status splits into type here and channel in ChannelData. Typed companions call the shared
 * validate check before they wrap raw bytes.
 */
package dev.obvaren.midifunk.events

public interface MidiData {
    public var data: MutableList<UInt>
    public var timestamp: Long
    public var status: UInt
        get(): UInt = data[0]
        set(value) {
            data[0] = value
        }
    // Upper nibble of the status byte
    public var type: UInt
        get() = (status and 0xF0u) shr 4
        set(value) {
            status = status.withMsb(value)
        }

    public companion object {
        internal fun validate(name: String, data: List<UInt>, size: Int, type: UInt) {
            if (data.size < size)
                throw IllegalArgumentException("Expected $size bytes for $name, received ${data.size}")

            // Example: status 0xB3 gives (0xB3 and 0xF0) shr 4 = 11, which matches ControlChange.
            if (((data.first() and 0xF0u) shr 4) != type)
                throw IllegalArgumentException("Expected MIDI $name status of $type, received ${((data.first() and 0xF0u) shr 4)}")
        }
    }
}
