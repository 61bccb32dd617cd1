/*
 * Checks the event layer end to end: MidiEvent.convert picking a typed event from the status byte,
 * each companion's toEvent and create, bit masking on field writes, the pitch-bend range mapping,
 * note numbering, equality, and round trips through javax.sound.midi ShortMessage. Raw messages
 * come from the bytes helper and go through the same public entry points a caller uses. Expected
 * values are literal numbers, so a wrong mask or offset shows directly.
 */
package dev.obvaren.midifunk.events

import javax.sound.midi.ShortMessage
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertNotEquals

class MidiEventTest {
    /**
     * Widens each Int to UInt in a MutableList, the form that convert and the companions take.
     */
    private fun bytes(vararg values: Int) = values.map { it.toUInt() }.toMutableList()

    @Test
    fun convertGivesTheEventOfEachStatusType() {
        // Status 0x83 splits into type 8 from the upper nibble and channel 3 from the lower one;
        // the second argument becomes the timestamp.
        val noteOff = assertIs<NoteEvent>(MidiEvent.convert(bytes(0x83, 60, 10), 7))
        assertEquals(listOf(8u, 3u, 60u, 10u), listOf(noteOff.type, noteOff.channel, noteOff.note, noteOff.velocity))
        assertEquals(7L, noteOff.timestamp)
        val noteOn = assertIs<NoteEvent>(MidiEvent.convert(bytes(0x91, 64, 100)))
        assertEquals(listOf(1u, 64u, 100u), listOf(noteOn.channel, noteOn.note, noteOn.velocity))
        val pressure = assertIs<PressureEvent>(MidiEvent.convert(bytes(0xA2, 61, 30)))
        assertEquals(listOf(2u, 61u, 30u), listOf(pressure.channel, pressure.note, pressure.pressure))
        val control = assertIs<ControlEvent>(MidiEvent.convert(bytes(0xB4, 7, 99)))
        assertEquals(listOf(4u, 7u, 99u), listOf(control.channel, control.control, control.value))
        val program = assertIs<ProgramEvent>(MidiEvent.convert(bytes(0xC5, 12)))
        assertEquals(listOf(5u, 12u), listOf(program.channel, program.program))
        val channelPressure = assertIs<ChannelPressureEvent>(MidiEvent.convert(bytes(0xD6, 40)))
        assertEquals(listOf(6u, 40u), listOf(channelPressure.channel, channelPressure.pressure))
        // The value is the first data byte plus the second shifted left by 7: 1 + 64 × 128 = 8193.
        val bend = assertIs<PitchBendEvent>(MidiEvent.convert(bytes(0xE0, 1, 64)))
        assertEquals(8193u, bend.value)
        assertIs<SysExEvent>(MidiEvent.convert(bytes(0xF0, 1, 0xF7)))
        // Upper nibble 0x4 matches no event type, so the result must be a direct subclass of
        // MidiEvent declaring no interface of its own.
        val plain = MidiEvent.convert(bytes(0x40, 1))
        assertEquals<Any>(MidiEvent::class.java, plain.javaClass.superclass)
        assertEquals(0, plain.javaClass.interfaces.size)
    }

    @Test
    fun toEventTakesItsOwnTypeAndRejectsShortOrForeignMessages() {
        // Each companion is paired with its shortest valid message; note-off is listed as well
        // because NoteEvent.toEvent chooses NoteOff or NoteOn from the status.
        val companions = listOf<Pair<MidiEventCompanion<*>, List<Int>>>(
            NoteEvent to listOf(0x90, 60, 100),
            NoteEvent to listOf(0x80, 60, 0),
            PressureEvent to listOf(0xA0, 60, 1),
            ControlEvent to listOf(0xB0, 7, 1),
            ProgramEvent to listOf(0xC0, 1),
            ChannelPressureEvent to listOf(0xD0, 1),
            PitchBendEvent to listOf(0xE0, 0, 64),
        )
        for ((companion, good) in companions) {
            val message = bytes(*good.toIntArray())
            assertEquals(message, companion.toEvent(message, 1).data)
            // One byte short, or a 0xF0 system message foreign to every channel type, must both
            // throw IllegalArgumentException.
            assertFailsWith<IllegalArgumentException> { companion.toEvent(message.dropLast(1), 1) }
            assertFailsWith<IllegalArgumentException> { companion.toEvent(bytes(0xF0, 1, 2), 1) }
        }
    }

    @Test
    fun createSetsTheStatusOfItsType() {
        // An empty initializer leaves channel 0, so the status is just the type nibble in the
        // upper four bits.
        assertEquals(0x90u, NoteEvent.create(0) {}.status)
        assertEquals(0xA0u, PressureEvent.create(0) {}.status)
        assertEquals(0xB0u, ControlEvent.create(0) {}.status)
        assertEquals(0xC0u, ProgramEvent.create(0) {}.status)
        assertEquals(0xD0u, ChannelPressureEvent.create(0) {}.status)
        val bend = PitchBendEvent.create(0) {}
        assertEquals(0xE0u, bend.status)
        // A fresh pitch bend starts at the center value 8192, not at 0.
        assertEquals(8192u, bend.value)
        val note = NoteEvent.create(5) { channel = 3u; note = 60u; velocity = 100u }
        assertEquals(listOf(0x93u, 60u, 100u), note.data)
        assertEquals(5L, note.timestamp)
    }

    @Test
    fun fieldWritesStayInTheirBits() {
        // Every write is masked: channel 0x1F keeps 0xF and type 0x18 keeps 8, giving status 0x8F;
        // note 200 AND 0x7F is 72; velocity 255 becomes 127.
        val note = NoteEvent.create(0) { channel = 0x1Fu; type = 0x18u; note = 200u; velocity = 255u }
        assertEquals(listOf(0x8Fu, 72u, 127u), note.data)
        // 0xF7 AND 0x7F is 0x77.
        assertEquals(0x77u, PressureEvent.create(0) { it.pressure = 0xF7u }.pressure)
        assertEquals(72u, ProgramEvent.create(0) { it.program = 200u }.program)
        assertEquals(72u, ChannelPressureEvent.create(0) { pressure = 200u }.pressure)

        // 0x7FFF does not fit in 14 bits; the write keeps it within them, leaving both data bytes
        // at 0x7F.
        val bend = PitchBendEvent.create(0) { it.value = 0x3FFFu + 0x4000u }
        assertEquals(listOf(0x7Fu, 0x7Fu), bend.data.drop(1))
        // Range -1 gives 0, 0 gives 8192, 0.5 gives 12287, and 2 is held at 16383, which reads
        // back as range 1.
        bend.range = -1f
        assertEquals(0u, bend.value)
        bend.range = 0f
        assertEquals(8192u, bend.value)
        bend.range = 0.5f
        assertEquals(12287u, bend.value)
        bend.range = 2f
        assertEquals(16383u, bend.value)
        assertEquals(1f, bend.range)
    }

    @Test
    fun noteNamesStepBySemitones() {
        val names = listOf(Note::C, Note::CSharp, Note::D, Note::DSharp, Note::E, Note::F,
            Note::FSharp, Note::G, Note::GSharp, Note::A, Note::ASharp, Note::B)
        // Octave 4 starts at 60 and each name adds one semitone, while C of octave 0 is 12.
        assertEquals((60u..71u).toList(), names.map { it(4u) })
        assertEquals(12u, Note.C(0u))
    }

    @Test
    fun eventsWithTheSameBytesAndTimestampAreEqual() {
        // One event comes from convert as a typed subclass and the other is built as a plain
        // MidiEvent, so equals and hashCode must depend only on bytes and timestamp, not on the
        // runtime class.
        val converted = MidiEvent.convert(bytes(0x90, 60, 100), 3)
        val plain = MidiEvent(bytes(0x90, 60, 100), 3)
        assertEquals<Any>(plain, converted)
        assertEquals(plain.hashCode(), converted.hashCode())
        assertNotEquals<Any>(plain, MidiEvent.convert(bytes(0x90, 60, 100), 4))
        assertNotEquals<Any>(plain, MidiEvent.convert(bytes(0x90, 61, 100), 3))
    }

    @Test
    fun javaSoundMessagesConvertBothWays() {
        val message = ShortMessage(ShortMessage.NOTE_ON, 3, 60, 100)
        // No timestamp is passed, and the expected event uses -1, so convert's default timestamp
        // must be -1 for equality to hold.
        val event = MidiEvent.convert(message.data().toMutableList())
        assertEquals<Any>(NoteEvent.create(-1) { channel = 3u; note = 60u; velocity = 100u }, event)
        // Converting back must give the same raw bytes, status and length as the original
        // ShortMessage.
        val back = event.toJvmMessage()
        assertEquals(message.message.toList(), back.message.toList())
        assertEquals(message.status, back.status)
        assertEquals(message.length, back.length)
    }
}
