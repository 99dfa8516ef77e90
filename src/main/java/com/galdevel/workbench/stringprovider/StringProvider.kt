/*
 * Resolves a string value from a caller-supplied context of generic type.
 */
package com.galdevel.workbench.stringprovider

interface StringProvider<ContextProvider> {
    fun getString(context: ContextProvider): String
}
