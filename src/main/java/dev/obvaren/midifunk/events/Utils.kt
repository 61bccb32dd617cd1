package dev.obvaren.midifunk.events

/**
 * The upper 4 bits of the low byte, shifted down to a 4-bit value.
 */
val UInt.msb: UInt
    get() = (this and 0b11110000u) shr 4

/**
 * Replace the upper 4 bits of the low byte with the lower 4 bits of [b].
 *
 * @param [b] the new upper 4-bit value.
 * @return the combined byte value.
 */
fun UInt.withMsb(b: UInt): UInt = ((b and 0b00001111u) shl 4) + (this and 0b00001111u)

/**
 * The lower 4 bits of the value.
 */
val UInt.lsb: UInt
    get() = this and 0b00001111u

/**
 * Replace the lower 4 bits of the low byte with the lower 4 bits of [b].
 *
 * @param [b] the new lower 4-bit value.
 * @return the combined byte value.
 */
fun UInt.withLsb(b: UInt): UInt = (b and 0b00001111u) + (this and 0b11110000u)

/**
 * Keep only the lowest [bits] bits of the value.
 *
 * @param [bits] the number of low bits to keep.
 * @return the masked value.
 */
fun UInt.mask(bits: Int): UInt = this and ((1u shl bits) - 1u)
