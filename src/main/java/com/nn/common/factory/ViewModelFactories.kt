/*
 * Builds the app's view models through one ViewModelProvider factory that passes the application
 * context to each constructor. Every public helper returns that same kind of factory, so any of
 * them can create any of the four supported classes. provideDownloadRepository instead builds a
 * repository directly.
 */
package com.nn.common.factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lib.common.data.viewmodel.DownloadViewModel
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.common.data.viewmodel.LoginViewModel
import com.nn.common.module.viewmodel.MessageViewModel
import core.lib.common.data.repo.DownloadRepository

/** Builds the app's view models, each on the application context. */
object ViewModelFactories {
    private class Factory(private val context: Context) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            LoginViewModel::class.java -> LoginViewModel(context)
            MessageViewModel::class.java -> MessageViewModel(context)
            BoxRepository::class.java -> BoxRepository(context)
            DownloadViewModel::class.java -> DownloadViewModel(context)
            else -> throw IllegalArgumentException("Unknown view model $modelClass")
        } as T
    }

    fun factory(context: Context): ViewModelProvider.Factory = Factory(context.applicationContext)

    /** For the message list's MessageViewModel. */
    fun createFactory(context: Context) = factory(context)

    fun createLoginFactory(context: Context) = factory(context)

    fun createBoxFactory(context: Context) = factory(context)

    fun provideBoxViewModelFactory(context: Context) = factory(context)

    fun provideDownloadRepository(context: Context) = DownloadRepository(context.applicationContext)
}
