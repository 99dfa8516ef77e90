/*
 * Models a value's loading lifecycle as four states. Each state exposes data, but only Loaded
 * carries a payload; the others return null. transform hands off to the companion function, which
 * maps a Loaded payload and rebuilds the other states under the new type.
 */
package com.galdevel.workbench.loadabledata

import com.galdevel.workbench.internalexception.InternalException

/**
 * Stands for data which can be loaded.
 *
 * This class should be immutable.
 */
sealed class LoadableData<out T> {
    /**
     * Typed as LoadableData<Nothing>, so the covariant out T lets this single object stand for any
     * T.
     */
    object NotLoaded: LoadableData<Nothing>() {
        override val data: Nothing? = null
    }
    data class Loading<T>(val additionalInfo: Any? = null): LoadableData<T>() {
        override val data: T? = null
    }

    abstract val data: T?

    data class Loaded<T>(override val data: T): LoadableData<T>()
    data class Failed<T, ContextProvider>(
        val exception: InternalException<ContextProvider>,
    ): LoadableData<T>() {
        override val data: T? = null
    }

    fun <K, ContextProvider> transform(transformLoadedData: (T) -> K): LoadableData<K> {
        return transformLoadableData<K, T, ContextProvider>(this, transformLoadedData)
    }

    companion object {
        /**
         * Loaded runs the mapper on its data, Loading becomes a new Loading without the source's
         * additionalInfo, Failed keeps its exception, and NotLoaded stays the shared object.
         */
        fun <T, K, ContextProvider> transformLoadableData(
            loadableData: LoadableData<K>,
            transformLoadedData: (K) -> T
        ): LoadableData<T> =
            when (loadableData) {
                is Loaded -> Loaded(transformLoadedData(loadableData.data))
                is Loading -> Loading()
                is Failed<*, *> -> Failed(loadableData.exception
                    ?: InternalException.getUnknownException())
                NotLoaded -> NotLoaded
            }
    }
}
