package com.zenderio.toolkit.kotlin.UI.BaseClasses

/*
 *interface that specific content type classes should implement in order to be used as an adapter type
 */
//TODO: Implement Serializable with this? will allow the item to be saved / stored even if wrapped.
interface ItemViewType
