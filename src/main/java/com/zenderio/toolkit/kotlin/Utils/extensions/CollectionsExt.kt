/*
 * Adds small helpers for arrays, lists, collections and maps: reverse iteration with indices,
 * null-or-empty checks, a null guard, delimited joining, in-place removal by predicate, and scans
 * for an element past a bound. The map join builds key=value strings and hands them to the
 * collection join.
 */
package com.zenderio.toolkit.kotlin.Utils.extensions

inline fun <T> Array<T>.forEachReversedWith(f: (Int, T) -> Unit) {
    // Walks from the last index down to 0, passing each index with its element.
    for (i in indices.reversed()) {
        f(i, this[i])
    }
}

inline fun <T> List<T>.forEachReversed(f: (Int, T) -> Unit) {
    for (i in indices.reversed()) {
        f(i, this[i])
    }
}

fun <T> Collection<T>?.valid(): Boolean {
    return !(this == null || this.isEmpty())
}

fun <T> Array<T>?.valid(): Boolean {
    return !(this == null || this.isEmpty())
}

/**
 * Throws IllegalArgumentException with the message when the receiver is null; a non-null receiver
 * passes silently.
 */
fun <T> T.throwIfNull(message: String? = "object is null") {
    if (this == null) {
        throw IllegalArgumentException(message)
    }
}

@JvmOverloads
fun <T> Array<T>.asString(delim: String = ",") : String{
    if (this.isEmpty()) return ""
    val result = StringBuilder()
    var i = 0
    for (value in this) {
        // The delimiter goes before every element except the first, so [1, 2, 3] gives "1,2,3".
        if (i++ > 0) {
            result.append(delim)
        }
        result.append(value)
    }
    return result.toString()
}

@JvmOverloads
fun <T> Collection<T>.asString(delim: String = ",") : String{
    if (this.isEmpty()) return ""
    val result = StringBuilder()
    var i = 0
    for (value in this) {
        if (i++ > 0) {
            result.append(delim)
        }
        result.append(value)
    }
    return result.toString()
}

@JvmOverloads
fun <K, V> Map<K, V>.asString(delim: String = ",") : String{
    if (this.isEmpty()) return ""
    val arrayList: java.util.ArrayList<String> = java.util.ArrayList()

    // Entries come out in the map's own iteration order, so {a=1, b=2} gives "a=1,b=2".
    for (e in this) {
        val key: String = e.key.toString()
        val value: String = e.value.toString()
        arrayList.add(("$key=$value"))
    }

    return arrayList.asString(delim)
}

inline fun <reified T> Array<T>.convertToIn(): Array<T> {
    return this.map { it }.toTypedArray()
}

/**
 * Removes, in place, each element for which function is true against any element of minusList.
 * Removal goes through the iterator, and break stops after the first match so an element is never
 * removed twice.
 */
fun <T, U>MutableList<T>.minus(minusList : List<U>, function : (T, U) -> Boolean){
    val iterator = this.iterator()
    while (iterator.hasNext()) {
        val i = iterator.next()
        for (j in minusList) {
            if (function(i, j)) {
                iterator.remove()
                break
            }
        }
    }
}

/**
 * Uses a strict comparison, and an empty array gives false.
 */
fun FloatArray.containsGreaterThan(fl: Float): Boolean {
    for (i in indices) {
        if (this[i] > fl) {
            return true
        }
    }
    return false
}

fun FloatArray.containsLesserThan(fl: Float): Boolean {
    for (i in indices) {
        if (this[i] < fl) {
            return true
        }
    }
    return false
}

fun IntArray.containsGreaterThan(ival: Int): Boolean {
    for (i in indices) {
        if (this[i] > ival) {
            return true
        }
    }
    return false
}

fun IntArray.containsLesserThan(ival: Int): Boolean {
    for (i in indices) {
        if (this[i] < ival) {
            return true
        }
    }
    return false
}

fun DoubleArray.containsGreaterThan(dl: Double): Boolean {
    for (i in indices) {
        if (this[i] > dl) {
            return true
        }
    }
    return false
}

fun DoubleArray.containsLesserThan(dl: Double): Boolean {
    for (i in indices) {
        if (this[i] < dl) {
            return true
        }
    }
    return false
}
