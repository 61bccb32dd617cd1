package dev.obvaren.midifunk.events

/**
 * A pressure event.
 * 
 * Pressure events contain just the note number, an aftertouch channel and pressure data.
 */
interface PressureEvent : MidiData, NoteData, ChannelData {

    /**
     * The aftertouch pressure.
     */
    var pressure: UInt
        /**
         * Interpret the third value as the pressure.
         */
        get() = data[2]
        /**
         * Set the third value to [value], limited to 7 bits.
         */
        set(value) { data[2] = value and 0x7fu }

    /**
     * Companion object for creating [PressureEvent]s.
     */
    companion object : MidiEventCompanion<PressureEvent> {
        /**
         * Create a new PressureEvent from an immutable data-array.
         * 
         * @param [data] the MIDI data buffer.
         * @param [timestamp] the timestamp of the event.
         * @return a new PressureEvent.
         */
        override fun toEvent(data: List<UInt>, timestamp: Long): PressureEvent {
            // The length 3 matches the third byte that the pressure getter reads, and the Pressure type
            // matches the status nibble that the empty create() writes, so validated input has the
            // same layout as a built event.
            MidiData.validate("pressure", data, 3, MessageTypes.Pressure.toUInt())
            // The internal create() copies data with toMutableList(), so later pressure or channel
            // writes change only the event's own buffer, never the caller's list.
            return PressureEvent.create(data, timestamp)
        }

        /**
         * Create a new empty [PressureEvent] with the initializer block.
         * 
         * The initializer will be called with the receiver *before* the event is returned.
         * 
         * @param [timestamp] the timestamp for the event.
         * @param [fn] the initializer.
         * @return a new PressureEvent.
         */
        override fun create(timestamp: Long, fn: (PressureEvent) -> Unit): PressureEvent =
            object : MidiEvent(mutableListOf(0u.withMsb(MessageTypes.Pressure.toUInt()), 0u, 0u), timestamp), PressureEvent {}
                .apply(fn)

        /**
         * Internal method for creating the PressureEvent concrete type.
         * 
         * @param data the event data.
         * @param timestamp the timestamp for the event.
         */
        internal fun create(data: List<UInt>, timestamp: Long = 0L): PressureEvent =
            object : MidiEvent(data.toMutableList(), timestamp), PressureEvent {}
    }
}
