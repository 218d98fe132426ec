/*
 * Registers each screen's view model in a map from its class to a provider, which
 * DaggerViewModelFactory receives as its creators, and makes that factory the
 * ViewModelProvider.Factory that fragments get injected. A fragment calls
 * ViewModelProviders.of(this, viewModelFactory).get(SomeViewModel::class.java). The factory looks
 * the class up in this map and calls the provider, which builds the view model with its own
 * injected dependencies. Adding a screen means adding one @Binds @IntoMap method here with its
 * class as the key.
 */
package org.torvitia.clients.modules

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import org.torvitia.clients.MainActivityViewModel
import org.torvitia.clients.RecordsCreate.RecordCreateViewModel
import org.torvitia.clients.Salons.SalonViewModel
import org.torvitia.clients.ui.base.viewmodel.DaggerViewModelFactory
import org.torvitia.clients.ui.base.viewmodel.ViewModelKey
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationViewModel
import org.torvitia.clients.ui.component.depositsandbonuses.bonuses.BonusesViewModel
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsViewModel
import org.torvitia.clients.ui.component.discountsandcards.fragments.certificates.CertificatesViewModel
import org.torvitia.clients.ui.component.discountsandcards.fragments.discounts.DiscountsViewModel
import org.torvitia.clients.ui.component.discountsandcards.fragments.tickets.TicketsViewModel
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailViewModel
import org.torvitia.clients.ui.component.notification.list.NotificationListViewModel
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerViewModel
import org.torvitia.clients.ui.component.records.description.RecordDescriptionViewModel
import org.torvitia.clients.ui.component.records.list.RecordsListViewModel
import org.torvitia.clients.ui.component.records.repeatoredit.RecordRepeatOrEditViewModel

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(PhoneAuthorizationViewModel::class)
    abstract fun bindPhoneAuthorizationViewModel(viewModel: PhoneAuthorizationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecordDescriptionViewModel::class)
    abstract fun bindRecordDescriptionViewModel(viewModel: RecordDescriptionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecordsListViewModel::class)
    abstract fun bindRecordsListViewModel(viewModel: RecordsListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SalonViewModel::class)
    abstract fun bindSalonViewModel(viewModel: SalonViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecordRepeatOrEditViewModel::class)
    abstract fun bindRecordRepeatOrEditViewModel(viewModel: RecordRepeatOrEditViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DiscountsViewModel::class)
    abstract fun bindDiscountsViewModel(viewModel: DiscountsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CertificatesViewModel::class)
    abstract fun bindCertificatesViewModel(viewModel: CertificatesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TicketsViewModel::class)
    abstract fun bindTicketsViewModel(viewModel: TicketsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DepositsViewModel::class)
    abstract fun bindDepositsViewModel(viewModel: DepositsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BonusesViewModel::class)
    abstract fun bindBonusesViewModel(viewModel: BonusesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MainActivityViewModel::class)
    abstract fun bindMainActivityViewModel(viewModel: MainActivityViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationListViewModel::class)
    abstract fun bindNotificationListViewModel(viewModel: NotificationListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(NotificationDetailViewModel::class)
    abstract fun bindNotificationDetailViewModel(viewModel: NotificationDetailViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PhotoPagerViewModel::class)
    abstract fun bindPhotoPagerViewModel(viewModel: PhotoPagerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RecordCreateViewModel::class)
    abstract fun bindRecordCreateViewModel(viewModel: RecordCreateViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(factory: DaggerViewModelFactory): ViewModelProvider.Factory
}
