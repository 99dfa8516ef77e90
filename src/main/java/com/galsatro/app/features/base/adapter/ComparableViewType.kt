/*
 * Combines ViewType and Comparable so that adapter items can be both rendered and diffed.
 */
package com.galsatro.app.features.base.adapter

import com.galsatro.app.utils.adapter.ViewType

interface ComparableViewType : ViewType, Comparable
