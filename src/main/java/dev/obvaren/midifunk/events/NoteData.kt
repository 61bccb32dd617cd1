/*
 * Gets and sets the note number at data index 1; writes pass through mask(7).
 */
package dev.obvaren.midifunk.events

sealed interface NoteData : MidiData {
    var note: UInt
        get() = data[1]
        set(value) { data[1] = value.mask(7) }
}
