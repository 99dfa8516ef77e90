/*
 * Progress targets 0, 700 and 1000 for a simulated progress bar, where `Section_NEXT` means "step
 * up from the current value".
 */
package com.galsatro.app.features.checkin.workouts

enum class DummyLoadingProgressBarSection(val progress: Int) {
    Section_1(0), Section_2(700), Section_LAST(1000), Section_NEXT(-1);

    /**
     * Only a target of 1000 gets 300, and any other value gets 7000.
     */
    fun durationFromProgress(nextUpdate: Int) : Int =
        when (nextUpdate) {
            Section_LAST.progress -> {
                300
            }
            else -> {
                7000
            }
        }

    /**
     * `Section_NEXT` picks the first target above `oldProgress` in declaration order (0 → 700, 700
     * → 1000, 1000 → 1000). Every other entry returns its own progress.
     */
    fun nextProgressUpdate(oldProgress: Int) : Int =
        when (this) {
            Section_NEXT -> {
                values().let {
                    for (v in it) {
                        if (oldProgress < v.progress)
                            return@let v.progress
                    }
                    return@let Section_LAST.progress
                }
            }
            else -> { this.progress }
        }
}
