/*
 * Bridges javax.sound.midi messages and MidiData as lists of unsigned integers.
 */
package dev.obvaren.midifunk.events

import javax.sound.midi.MidiMessage

/**
 * Goes through toUByte first, so byte -128 becomes 128u rather than a sign-extended UInt.
 */
fun MidiMessage.data() = this.message.map { it.toUByte().toUInt() }
fun MidiData.toJvmMessage() = data.map { it.toByte() }
    .toByteArray()
    .let { bytes ->
        object : MidiMessage(bytes) {
            override fun clone(): Any = this
        }
    }
