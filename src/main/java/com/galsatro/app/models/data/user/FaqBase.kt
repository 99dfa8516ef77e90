/*
 * Marker interface that groups FAQ entries as adapter view types without adding members.
 */
package com.galsatro.app.models.data.user

import com.galsatro.app.utils.adapter.ViewType

interface FaqBase : ViewType
