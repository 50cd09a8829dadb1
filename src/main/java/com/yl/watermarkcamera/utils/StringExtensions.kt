package com.yl.watermarkcamera.utils

// String / CharSequence extension functions

fun String.g(): Boolean = isBlank()
fun CharSequence.q(): Boolean = startsWith('-')
fun CharSequence.c(char: Char): Boolean = endsWith(char)
fun String.d(suffix: String): Boolean = endsWith(suffix)
fun String.r(prefix: String): Boolean = startsWith(prefix)
fun String.a(char: Char): Boolean = contains(char)
/**
 * Case-insensitive; false when length exceeds 8 or the region runs past either string's end.
 */
fun String.j(thisOffset: Int, length: Int): Boolean =
    regionMatches(thisOffset, "Infinity", 0, length, ignoreCase = true)

// drop / indexOf / split / substring / trim
fun String.b(): String = drop(1)
fun String.z(): CharSequence = (this as CharSequence).trim()

// Bit 2 of the defaults mask makes the search start at 0 instead of startIndex.
fun CharSequence.e(char: Char, startIndex: Int, defaultsMask: Int): Int =
    indexOf(char, if (defaultsMask and 2 != 0) 0 else startIndex)
fun String.f(): Int = indexOf("?")
fun String.h(): Int = lastIndexOf(" @")
fun String.o(delimiters: CharArray): List<String> = split(*delimiters)
fun String.p(delimiters: Array<String>): List<String> = split(*delimiters)
fun String.s(): String = substringAfter('$')
fun String.t(delimiter: String): String = substringAfter(delimiter)
fun String.v(): String = substringAfterLast('.')
/**
 * Yields an empty string when there is no dot, unlike v, which returns the whole string.
 */
fun String.u(): String = substringAfterLast('.', "")
fun String.w(): String = substringBefore('!')
fun String.x(): String = substringBefore("#")
fun String.y(): String = substringBeforeLast(".")

// String formatting / replacement
fun String.i(length: Int): String = padStart(length, '0')
/**
 * For example, 2 gives "[][]" and 0 gives ""; a negative count throws IllegalArgumentException.
 */
fun l(dimensions: Int): String = "[]".repeat(dimensions)
fun String.n(oldValue: String, newValue: String): String = replace(oldValue, newValue)
fun String.m(oldChar: Char): String = replace(oldChar, '/')
fun String.k(): String = removePrefix("/storage/emulated/0/DCIM")
