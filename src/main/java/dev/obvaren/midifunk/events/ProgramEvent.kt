package dev.obvaren.midifunk.events

/**
 * A channel program change event.
 * 
 * A program change event changes the patch (program) on a given channel.
 */
interface ProgramEvent : MidiData, ChannelData {

    /**
     * The program applied to a given channel.
     */
    var program: UInt
        /**
         * Interpret the second value as the program.
         */
        get() = data[1]
        /**
         * Set the second value to [value], limited to 7 bits.
         */
        set(value) { data[1] = value and 0x7Fu }

    /**
     * Companion object for creating [ProgramEvent]s.
     */
    companion object : MidiEventCompanion<ProgramEvent> {
        /**
         * Create a new ProgramEvent from an immutable data-array.
         * 
         * @param [data] the MIDI data buffer.
         * @param [timestamp] the timestamp of the event.
         * @return a new ProgramEvent.
         */
        override fun toEvent(data: List<UInt>, timestamp: Long): ProgramEvent {
            // validate the data
            MidiData.validate("program change", data, 2, MessageTypes.ProgChange.toUInt())
            // Validation above asks for two bytes, enough for the program getter, which reads only
            // the second value. The internal create() then copies the list with toMutableList(),
            // so setting program or channel never writes through to the caller's list, even if it
            // was mutable.
            return ProgramEvent.create(data, timestamp)
        }

        /**
         * Create a new empty [ProgramEvent] with the initializer block.
         * 
         * The initializer will be called with the receiver *before* the event is returned.
         * 
         * @param [timestamp] the timestamp for the event.
         * @param [fn] the initializer.
         * @return a new ProgramEvent.
         */
        override fun create(timestamp: Long, fn: (ProgramEvent) -> Unit): ProgramEvent =
            object : MidiEvent(mutableListOf(0u.withMsb(MessageTypes.ProgChange.toUInt()), 0u, 0u), timestamp), ProgramEvent {}
                .apply(fn)

        /**
         * Internal method for creating the ProgramEvent concrete type.
         * 
         * @param data the event data.
         * @param timestamp the timestamp for the event.
         */
        internal fun create(data: List<UInt>, timestamp: Long = 0L): ProgramEvent =
            object : MidiEvent(data.toMutableList(), timestamp), ProgramEvent {}
    }
}
