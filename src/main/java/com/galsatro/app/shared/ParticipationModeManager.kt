/*
 * Holds the participation mode list in a BehaviorSubject, so each subscriber receives the latest
 * list at once and then every later emission. The subject is filled with
 * ParticipationModeListItem.all when it holds nothing or an empty list, or when a reload is asked
 * for. The ComparableManager overrides read the same subject and present it as BaseListInterface
 * lists, and emitItems writes lists back into it.
 */
package com.galsatro.app.shared

import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.models.data.shared.ParticipationModeListItem

import rx.Observable
import rx.subjects.BehaviorSubject

class ParticipationModeManager : ComparableManager() {

    private val participationModesSubject: BehaviorSubject<List<ParticipationModeListItem>> = BehaviorSubject.create()

    // default when nothing is selected (or nothing loaded yet)
    fun isDefault(): Boolean
        = !(getLatestItems()?.any { it.isSelected() } ?: false)

    override fun getLatestItems(): List<BaseListInterface>? {
        return participationModesSubject.value
    }

    override fun getSelectedItems(): Observable<List<BaseListInterface>> {
        return getParticipationModes().map { list -> list.filter { item -> item.isSelected() } }
    }

    override fun emitItems(items: List<BaseListInterface>) {
        // An empty list is pushed as is, so the next getParticipationModes call without reload
        // fills the subject again with the full list.
        if (items.isEmpty()) {
            participationModesSubject.onNext(emptyList())
        } else if (items[0] is ParticipationModeListItem) {
            participationModesSubject.onNext(items.map { it as ParticipationModeListItem })
        }
    }

    override fun getItems(): Observable<List<BaseListInterface>> {
        return getParticipationModes().map { list -> list.map { it as BaseListInterface } }
    }

    fun getParticipationModes(reload: Boolean = false): Observable<List<ParticipationModeListItem>> {
        val participationModes = getLatestItems()
        // A reload always pushes the full list, so subscribers get a new emission even when the
        // content has not changed.
        if (reload) {
            participationModesSubject.onNext(ParticipationModeListItem.all)
        } else if (participationModes == null || participationModes.isEmpty()) {
            participationModesSubject.onNext(ParticipationModeListItem.all)
        }
        return participationModesSubject
    }

}
