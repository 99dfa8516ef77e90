/*
 * Kinds of help entry that a FAQ row can carry, including account deletion.
 */
package com.galsatro.app.models.data.user

enum class HelpItemType {
    Email,
    Chat,
    Faq,
    DeleteAccount
}
