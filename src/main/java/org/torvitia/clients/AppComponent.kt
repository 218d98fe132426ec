/*
 * Declares the singleton-scoped Dagger component built from AppModule and ViewModelModule, which
 * App creates once at startup and keeps in App.appComponent. Each inject overload fills the
 * @Inject members of one activity, fragment or service. Such a class must call its matching
 * overload on that shared component before it reads any injected member.
 */
package org.torvitia.clients

import dagger.Component

import javax.inject.Singleton

import org.torvitia.clients.RecordsCreate.RecordCreateActivity
import org.torvitia.clients.Salons.SalonActivity
import org.torvitia.clients.Salons.SalonFragment
import org.torvitia.clients.SalonsList.SalonListActivity
import org.torvitia.clients.modules.AppModule
import org.torvitia.clients.modules.ViewModelModule
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationFragment
import org.torvitia.clients.ui.component.depositsandbonuses.DepositsAndBonusesTabsActivity
import org.torvitia.clients.ui.component.depositsandbonuses.DepositsAndBonusesTabsFragment
import org.torvitia.clients.ui.component.depositsandbonuses.bonuses.BonusesFragment
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsFragment
import org.torvitia.clients.ui.component.discountsandcards.DiscountsAndCardsTabsActivity
import org.torvitia.clients.ui.component.discountsandcards.DiscountsAndCardsTabsFragment
import org.torvitia.clients.ui.component.discountsandcards.fragments.certificates.CertificatesFragment
import org.torvitia.clients.ui.component.discountsandcards.fragments.discounts.DiscountsFragment
import org.torvitia.clients.ui.component.discountsandcards.fragments.tickets.TicketsFragment
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailActivity
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailFragment
import org.torvitia.clients.ui.component.notification.list.NotificationListActivity
import org.torvitia.clients.ui.component.notification.list.NotificationListFragment
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerActivity
import org.torvitia.clients.ui.component.records.description.RecordDescriptionActivity
import org.torvitia.clients.ui.component.records.description.RecordDescriptionFragment
import org.torvitia.clients.ui.component.records.list.RecordsListActivity
import org.torvitia.clients.ui.component.records.list.RecordsListFragment
import org.torvitia.clients.ui.component.records.repeatoredit.RecordRepeatOrEditActivity
import org.torvitia.clients.utils.firebase.AppFirebaseMessagingService

@Singleton
@Component(modules = arrayOf(AppModule::class, ViewModelModule::class))
interface AppComponent {

        /**
         * Dagger picks the overload by the argument's declared type. A subclass passed as its
         * parent type gets only the parent's members injected.
         */
        fun inject(mainActivity: MainActivity)

        /**
         * This parameter name differs from the others, but only the parameter type matters for
         * which members Dagger fills.
         */
        fun inject(screen: RecordCreateActivity)

        fun inject(salonActivity: SalonActivity)

        /**
         * Activities and the fragments they host have separate overloads. Injecting the activity
         * does not fill the fragment, so each must call its own inject.
         */
        fun inject(salonFragment: SalonFragment)

        fun inject(salonListActivity: SalonListActivity)

        fun inject(phoneAuthorizationActivity: PhoneAuthorizationActivity)

        fun inject(phoneAuthorizationFragment: PhoneAuthorizationFragment)

        fun inject(depositsAndBonusesTabsActivity: DepositsAndBonusesTabsActivity)

        fun inject(depositsAndBonusesTabsFragment: DepositsAndBonusesTabsFragment)

        fun inject(bonusesFragment: BonusesFragment)

        fun inject(depositsFragment: DepositsFragment)

        fun inject(discountsAndCardsTabsActivity: DiscountsAndCardsTabsActivity)

        fun inject(discountsAndCardsTabsFragment: DiscountsAndCardsTabsFragment)

        fun inject(certificatesFragment: CertificatesFragment)

        fun inject(discountsFragment: DiscountsFragment)

        fun inject(ticketsFragment: TicketsFragment)

        fun inject(screen: NotificationDetailActivity)

        fun inject(screen: NotificationDetailFragment)

        fun inject(notificationListActivity: NotificationListActivity)

        fun inject(screen: NotificationListFragment)

        /**
         * PhotoPagerActivity has an activity overload only, so any fragment it hosts is not
         * injected through this component.
         */
        fun inject(screen: PhotoPagerActivity)

        fun inject(recordDescriptionActivity: RecordDescriptionActivity)

        fun inject(recordDescriptionFragment: RecordDescriptionFragment)

        fun inject(recordsListActivity: RecordsListActivity)

        fun inject(recordsListFragment: RecordsListFragment)

        fun inject(recordRepeatOrEditActivity: RecordRepeatOrEditActivity)

        /**
         * The messaging service runs outside any screen yet uses the same static component. That
         * component already exists because Application.onCreate runs before services are created.
         */
        fun inject(appFirebaseMessagingService: AppFirebaseMessagingService)
}
