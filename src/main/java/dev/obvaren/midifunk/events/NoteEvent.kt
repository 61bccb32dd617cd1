package dev.obvaren.midifunk.events

/**
 * A note-on or note-off event: a channel, a note number and a velocity.
 */
interface NoteEvent : MidiData, NoteData, ChannelData {

    /**
     * The note velocity: the third value, limited to 7 bits on write.
     */
    var velocity: UInt
        get() = data[2]
        set(value) { data[2] = value and 0x7Fu }

    companion object : MidiEventCompanion<NoteEvent> {
        /**
         * Create a new NoteEvent from a note-on or note-off message of at least three bytes.
         */
        override fun toEvent(data: List<UInt>, timestamp: Long): NoteEvent {
            val type = if (data.firstOrNull()?.msb == MessageTypes.NoteOff.toUInt()) MessageTypes.NoteOff else MessageTypes.NoteOn
            MidiData.validate("note", data, 3, type.toUInt())
            return NoteEvent.create(data, timestamp)
        }

        /**
         * Create a new note-on [NoteEvent] with zero data bytes, then run the initializer on it.
         */
        override fun create(timestamp: Long, fn: NoteEvent.() -> Unit): NoteEvent =
            object : MidiEvent(mutableListOf(0u.withMsb(MessageTypes.NoteOn.toUInt()), 0u, 0u), timestamp), NoteEvent {}
                .apply(fn)

        internal fun create(data: List<UInt>, timestamp: Long = 0L): NoteEvent =
            object : MidiEvent(data.toMutableList(), timestamp), NoteEvent {}
    }
}
