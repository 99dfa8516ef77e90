/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.galsatro.app.utils.providers

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider() {
}
