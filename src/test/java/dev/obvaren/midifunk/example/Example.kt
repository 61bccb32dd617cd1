/*
 * Raw byte lists become typed events through MidiEvent.convert and are dispatched with a when on
 * the event interfaces. Events are then built with companion create initializers and handed to
 * javax.sound.midi through toJvmMessage.
 */
package dev.obvaren.midifunk.example

import dev.obvaren.midifunk.events.*

fun main() {
    // 0xB1 is a control change on channel 1; the pitch bend bytes 0 and 96 give value 96 × 128 =
    // 12288.
    val raw = listOf(listOf(0x90u, 60u, 100u), listOf(0xB1u, 7u, 99u), listOf(0xE0u, 0u, 96u))
    for (bytes in raw) {
        when (val event = MidiEvent.convert(bytes.toMutableList())) {
            is NoteEvent -> println("note: channel ${event.channel}, note ${event.note}, velocity ${event.velocity}")
            is ControlEvent -> println("control: channel ${event.channel}, control ${event.control}, value ${event.value}")
            is PitchBendEvent -> println("pitch bend: value ${event.value}, range ${event.range}")
            else -> println("other: ${event.data}")
        }
    }

    // Note.A(4u) is 69 under the octave-4 numbering starting at 60.
    val note = NoteEvent.create(0) { channel = 2u; note = Note.A(4u); velocity = 80u }
    // A negative range puts the bend below the center value 8192.
    val bend = PitchBendEvent.create(0) { it.range = -0.5f }
    println("built note: ${note.data}, built pitch bend: ${bend.data}")

    val jvm = note.toJvmMessage()
    println("javax.sound.midi status ${jvm.status}, length ${jvm.length}, read back: ${jvm.data()}")
}
