/*
 * Combines the layout, dialog and bottom show and hide progress contracts into one interface.
 */
package com.zenderio.toolkit.kotlin

interface ShowHideProgressListener :
    ShowHideLayoutProgressListener,
    ShowHideDialogProgressListener,
    ShowHideBottomProgressListener
