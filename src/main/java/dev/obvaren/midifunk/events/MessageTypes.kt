/*
 * Names the status upper-nibble values that select message kinds; convert treats NoteOff 8 through
 * NoteOn 9 as one range.
 */
package dev.obvaren.midifunk.events

public object MessageTypes {
    public const val NoteOn: Int = 9
    public const val NoteOff: Int = 8
    public const val Pressure: Int = 10
    public const val ControlChange: Int = 11
    public const val ProgChange: Int = 12
    public const val ChannelPressure: Int = 13
    public const val PitchBend: Int = 14
    public const val SysEx: Int = 15
}
