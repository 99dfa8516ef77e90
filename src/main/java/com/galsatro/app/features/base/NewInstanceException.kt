/*
 * Exception whose default message directs fragment creation through the newInstance factory
 * methods.
 */
package com.galsatro.app.features.base

class NewInstanceException(override val message: String = "Please create instances of this fragment only using the 'newInstance(...)' method(s)") : Exception(message)
