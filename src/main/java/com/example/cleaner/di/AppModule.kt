/*
 * Koin module wiring a chain where Moshi and the HTTP client feed the Retrofit builder, which
 * produces the API service, wrapped by the data source, repository and view model in turn.
 */
package com.example.cleaner.di

import com.example.cleaner.datasource.ApiDataSource
import com.example.cleaner.repository.ApiRepository
import com.example.cleaner.presentation.utlis.network.provideHttp
import com.example.cleaner.presentation.utlis.network.providesApiService
import com.example.cleaner.presentation.utlis.network.providesMoshi
import com.example.cleaner.presentation.utlis.network.providesRetrofitBuilder
import com.example.cleaner.viewmodel.ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    single { providesMoshi() }
    single { provideHttp() }
    // Each get() is resolved by its parameter's type from the singles above.
    single { providesRetrofitBuilder(get(), get()) }

    single { providesApiService(get()) }
    single { ApiDataSource(get()) }

    // factory builds a new repository on each request, though every one shares the single data
    // source.
    factory { ApiRepository(get()) }
    viewModel { ViewModel(get()) }
}
