/*
 * Koin module that builds a chain of dependencies, with each definition pulling the one before it
 * through get(): Moshi and the HTTP client, then Retrofit, the API service, the data source, the
 * repository and the view model.
 */
package com.example.cleaner.presentation.di

import com.example.cleaner.data.api.ApiDataSource
import com.example.cleaner.data.api.ApiRepository
import com.example.cleaner.presentation.utlis.network.provideHttp
import com.example.cleaner.presentation.utlis.network.providesApiService
import com.example.cleaner.presentation.utlis.network.providesMoshi
import com.example.cleaner.presentation.utlis.network.providesRetrofitBuilder
import com.example.cleaner.presentation.viewmodel.ViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

val appModule = module {
    single { providesMoshi() }
    single { provideHttp() }
    // Each get() is resolved from the parameter types of providesRetrofitBuilder.
    single { providesRetrofitBuilder(get(), get()) }
    // The type argument fixes the type get() resolves, since the extension call alone leaves
    // nothing to infer from.
    single { get<Retrofit>().providesApiService() }
    single { ApiDataSource(get()) }
    // factory creates a new repository for each injection, but every one shares the single
    // ApiDataSource.
    factory { ApiRepository(get()) }
    viewModel { ViewModel(get()) }
}
