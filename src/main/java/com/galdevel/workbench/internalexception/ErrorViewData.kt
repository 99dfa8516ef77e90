/*
 * Groups an error view's texts; the title is required, while description and button default to
 * null.
 */
package com.galdevel.workbench.internalexception

import com.galdevel.workbench.stringprovider.StringProvider

data class ErrorViewData<ContextProvider>(
    val titleText: StringProvider<ContextProvider>,
    val descriptionText: StringProvider<ContextProvider>? = null,
    val buttonText: StringProvider<ContextProvider>? = null,
)
