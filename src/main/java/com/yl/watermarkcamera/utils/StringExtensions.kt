/*
 * Thin wrappers over Kotlin standard-library String and CharSequence functions, each forwarding
 * its receiver and arguments to a single call with no shared state.
 */
package com.yl.watermarkcamera.utils

// String / CharSequence extension functions

fun String.isBlankText(): Boolean = isBlank()
fun CharSequence.startsWithMinus(): Boolean = startsWith('-')
fun CharSequence.endsWithChar(char: Char): Boolean = endsWith(char)
fun String.endsWithText(suffix: String): Boolean = endsWith(suffix)
fun String.startsWithText(prefix: String): Boolean = startsWith(prefix)
fun String.containsChar(char: Char): Boolean = contains(char)
/**
 * Compares length characters from thisOffset against the start of "Infinity", ignoring case; for
 * "-inf" with offset 1 and length 3 it returns true, and a length above 8 gives false.
 */
fun String.regionMatchesInfinity(thisOffset: Int, length: Int): Boolean =
    regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)

// drop / indexOf / split / substring / trim
fun String.dropFirstChar(): String = drop(1)
/**
 * The cast selects the CharSequence overload of trim, so the result type is CharSequence rather
 * than String.
 */
fun String.trimmed(): CharSequence = (this as CharSequence).trim()

// Bit 2 of the defaults mask makes the search start at 0 instead of startIndex.
fun CharSequence.indexOfCharMasked(char: Char, startIndex: Int, defaultsMask: Int): Int =
    indexOf(char, if (defaultsMask and 2 != 0) 0 else startIndex)
/**
 * Returns -1 when no question mark is present.
 */
fun String.indexOfQuestionMark(): Int = indexOf("?")
/**
 * Searches from the end for the two-character sequence of a space followed by an at sign.
 */
fun String.lastIndexOfSpaceAt(): Int = lastIndexOf(" @")
fun String.splitByChars(delimiters: CharArray): List<String> = split(*delimiters)
fun String.splitByStrings(delimiters: Array<String>): List<String> = split(*delimiters)
/**
 * When no '$' occurs, the whole string comes back unchanged.
 */
fun String.substringAfterDollar(): String = substringAfter('$')
fun String.substringAfterText(delimiter: String): String = substringAfter(delimiter)
fun String.substringAfterLastDot(): String = substringAfterLast('.')
/**
 * Yields an empty string when there is no dot, unlike substringAfterLastDot, which returns the
 * whole string.
 */
fun String.substringAfterLastDotOrEmpty(): String = substringAfterLast('.', "")
fun String.substringBeforeBang(): String = substringBefore('!')
fun String.substringBeforeHash(): String = substringBefore("#")
fun String.substringBeforeLastDot(): String = substringBeforeLast(".")

// String formatting / replacement
fun String.padStartWithZeros(length: Int): String = padStart(length, '0')
/**
 * Two dimensions yield "[][]"; zero yields an empty string.
 */
fun arrayBrackets(dimensions: Int): String = "[]".repeat(dimensions)
fun String.replaceText(oldValue: String, newValue: String): String = replace(oldValue, newValue)
fun String.replaceCharWithSlash(oldChar: Char): String = replace(oldChar, '/')
/**
 * Strings lacking this exact prefix are returned unchanged.
 */
fun String.removeDcimPrefix(): String = removePrefix("/storage/emulated/0/DCIM")
