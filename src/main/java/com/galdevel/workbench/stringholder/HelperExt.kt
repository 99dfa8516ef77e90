/*
 * Extension functions that wrap resource ids, resource names, plain strings, ints and holder
 * collections into StringHolder values, and that write a holder into a TextView. Empty format
 * arguments are passed as null rather than as an empty list.
 */
package com.galdevel.workbench.stringholder

import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Shortcut function to create a ReferenceStringHolder.
 */
fun @receiver:StringRes Int.stringReference(vararg formatArgs: Any): StringHolder =
    StringHolder.ReferenceStringHolder(this, formatArgs.toList().takeIf { it.isNotEmpty() })


/**
 * Shortcut function to create a QuantityStringHolder.
 */
fun @receiver:PluralsRes Int.quantityReference(quantity: Int, vararg formatArgs: Any): StringHolder =
    StringHolder.QuantityStringHolder(this, quantity, formatArgs.toList().takeIf { it.isNotEmpty() })

/**
 * Shortcut function to create a LiteralStringHolder.
 */
fun String.stringLiteral(): StringHolder = StringHolder.LiteralStringHolder(this)

/**
 * Shortcut function to create a JoinedStringHolder.
 */
fun Collection<StringHolder>.joinToStringHolder(separator: StringHolder = ", ".stringLiteral()): StringHolder.JoinedStringHolder =
    StringHolder.JoinedStringHolder(this.toList(), separator)


/**
 * Finds the string by resource name instead of by id. Calling it with no arguments gives null
 * formatArgs, the same as the id-based builders.
 */
fun String.stringReferenceByName(vararg formatArgs: Any): StringHolder =
    StringHolder.ReferenceByNameStringHolder(
        stringResName = this,
        formatArgs = formatArgs.toList().takeIf { it.isNotEmpty() },
    )

/**
 * Uses toString, so 42 becomes the literal "42" and is never read as a resource id.
 */
fun Int.intLiteral(): StringHolder = StringHolder.LiteralStringHolder(this.toString())

fun TextView.setText(holder: StringHolder) {
    // Literal holders are assigned directly; every other subtype is resolved with the view's own
    // context.
    when (holder) {
        is StringHolder.LiteralStringHolder -> text = holder.string
        is StringHolder.ReferenceStringHolder -> text = holder.getString(context)
        is StringHolder.ReferenceByNameStringHolder -> text = holder.getString(context)
        is StringHolder.QuantityStringHolder -> text = holder.getString(context)
        is StringHolder.JoinedStringHolder -> text = holder.getString(context)
    }
}
