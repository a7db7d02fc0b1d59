/*
 * Gives the login and message screens a view-model factory; both methods return the same factory
 * type from ViewModelFactories.
 */
package com.nn.common.provider

import android.content.Context
import com.nn.common.factory.ViewModelFactories

object ViewModelFactoryProvider {
    fun provideLoginViewModelFactory(context: Context) = ViewModelFactories.factory(context)

    fun provideMessageViewModelFactory(context: Context) = ViewModelFactories.factory(context)
}
