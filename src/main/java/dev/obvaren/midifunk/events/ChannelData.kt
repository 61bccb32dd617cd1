package dev.obvaren.midifunk.events

/**
 * Channel reads always fall in 0..15, since the getter masks data[0] with 0x0F.
 */
interface ChannelData : MidiData {
    // Lower nibble of the status byte
    public var channel: UInt
        get() = status and 0x0Fu
        set(value) {
            status = status.withLsb(value)
        }
}
