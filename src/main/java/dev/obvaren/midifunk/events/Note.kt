/*
 * Computes MIDI note numbers from a pitch name and an octave, where each semitone adds one to the
 * octave's C.
 */
package dev.obvaren.midifunk.events

object Note {
    fun C(oct: UInt) = offset(oct)
    fun CSharp(oct: UInt) = offset(oct) + 1u
    fun D(oct: UInt) = offset(oct) + 2u
    fun DSharp(oct: UInt) = offset(oct) + 3u
    fun E(oct: UInt) = offset(oct) + 4u
    fun F(oct: UInt) = offset(oct) + 5u
    fun FSharp(oct: UInt) = offset(oct) + 6u
    fun G(oct: UInt) = offset(oct) + 7u
    fun GSharp(oct: UInt) = offset(oct) + 8u
    fun A(oct: UInt) = offset(oct) + 9u
    fun ASharp(oct: UInt) = offset(oct) + 10u
    fun B(oct: UInt) = offset(oct) + 11u

    /**
     * Octave n starts at (n + 1) * 12, so C(4) is 60 and A(4) is 69.
     */
    private fun offset(oct: UInt) = (oct + 1u) * 12u
}
