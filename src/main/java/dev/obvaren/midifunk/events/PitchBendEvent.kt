package dev.obvaren.midifunk.events

interface PitchBendEvent : MidiData {
    /**
     * Combines the LSB and MSB values into a 14-bit integer.
     */
    var value: UInt
        get() = (data[2] shl 7) or data[1]
        set(value) {
            // The low 7 bits go to data[1] and the next 7 to data[2], so 8192 stores 0 and 64.
            data[1] = value.mask(7)
            data[2] = (value shr 7).mask(7)
        }

    /**
     * Simplifies the 14-bit integer of [value] into a float between -1f and 1f.
     */
    var range: Float
        get() = value.toFloat() / MAX_VALUE.toFloat() * 2 - 1f
        set(value) {
            // exact zero maps to the center value instead of truncating below it
            if (value == 0f) {
                this.value = CENTER.toUInt()
                return
            }
            // Maps -1..1 onto 0..16383, so 0.5 gives 0.75 * 16383 = 12287.
            val fraction = (value.coerceIn(-1f, 1f) + 1) / 2.0
            this.value = (fraction * MAX_VALUE).toUInt().coerceIn(0u, MAX_VALUE.toUInt())
        }

    companion object : MidiEventCompanion<PitchBendEvent> {
        internal const val MAX_VALUE = 16_383
        internal const val CENTER = 8192

        override fun toEvent(data: List<UInt>, timestamp: Long): PitchBendEvent {
            MidiData.validate("pitch bend", data, 3, MessageTypes.PitchBend.toUInt())
            return create(data, timestamp)
        }

        /**
         * The defaults LSB 0 and MSB 64 give the center value 8192 before fn runs.
         */
        override fun create(timestamp: Long, fn: (PitchBendEvent) -> Unit): PitchBendEvent =
            object : MidiEvent(mutableListOf(0u.withMsb(MessageTypes.PitchBend.toUInt()), 0u, 64u), timestamp), PitchBendEvent {}
                .also(fn)

        /**
         * Copying the list keeps later writes out of the caller's list.
         */
        internal fun create(data: List<UInt>, timestamp: Long = 0): PitchBendEvent =
            object : MidiEvent(data.toMutableList(), timestamp), PitchBendEvent {}
    }
}
