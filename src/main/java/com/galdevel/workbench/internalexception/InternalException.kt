/*
 * Wraps a failure reason, an optional underlying Throwable and a factory that turns the reason
 * into error view texts. The factory runs once, during construction, and its result is kept in
 * viewData. The companion builds a generic fallback whose cause, named Unknown Exception, is a
 * fresh anonymous object on each call.
 */
package com.galdevel.workbench.internalexception

import com.galdevel.workbench.stringprovider.StringProvider

data class InternalException<ContextProvider>(
    val cause: ExceptionCause,
    val original: Throwable? = null,
    val viewDataCreation: (ExceptionCause) -> ErrorViewData<ContextProvider>
) {
    /**
     * Not a constructor parameter, so data-class equals ignores it, and copy builds a new instance
     * that runs the factory again.
     */
    val viewData: ErrorViewData<ContextProvider> = viewDataCreation(cause)

    companion object {
        fun <ContextProvider> getUnknownException(): InternalException<ContextProvider> =
            InternalException(
                cause = object : ExceptionCause {
                    override val name: String = "Unknown Exception"
                },
                original = null,
                viewDataCreation = { _ ->
                    ErrorViewData(object: StringProvider<ContextProvider> {
                        override fun getString(context: ContextProvider): String {
                            return ""
                        }
                    }, object: StringProvider<ContextProvider> {
                        override fun getString(context: ContextProvider): String {
                            return ""
                        }
                    }, object: StringProvider<ContextProvider> {
                        override fun getString(context: ContextProvider): String {
                            return ""
                        }
                    })
                }
            )
    }
}
