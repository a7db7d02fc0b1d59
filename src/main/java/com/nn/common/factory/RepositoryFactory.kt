/*
 * Gathers view-model factory getters under one object and keeps a flag for whether the box page is
 * visible. Every create, provide or get method returns a new factory from ViewModelFactories, so
 * they are interchangeable.
 */
package com.nn.common.factory

import android.content.Context

/** Factories for the screens' view models, and the box page's visibility. */
object RepositoryFactory {
    val ViewModelFactories = com.nn.common.factory.ViewModelFactories

    @Volatile
    private var boxPageVisible = false

    fun setBoxPageVisible(visible: Boolean) {
        boxPageVisible = visible
    }

    fun createMessageFactory(context: Context) = ViewModelFactories.factory(context)

    fun createLoginFactory(context: Context) = ViewModelFactories.factory(context)

    fun createDownloadFactory(context: Context) = ViewModelFactories.factory(context)

    fun provideViewModelFactory(context: Context) = ViewModelFactories.factory(context)

    fun getViewModelFactory(context: Context) = ViewModelFactories.factory(context)
}
