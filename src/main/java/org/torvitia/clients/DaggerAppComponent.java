/*
 * Builds and holds the app's dependency graph. A Builder takes a required AppModule, and
 * initialize wires providers in layers: the network and data classes first, then use cases, then
 * view models. The inject methods hand the finished objects to activities, fragments and the
 * messaging service. Most providers are plain factories that build a new object on each get(),
 * while the DoubleCheck-wrapped ones keep one instance for the life of this component. Screens
 * receive one shared DaggerViewModelFactory backed by a map from ViewModel class to provider, so a
 * view model is only built when asked for; the messaging service path skips the providers and
 * builds its chain directly through private getters.
 */
package org.torvitia.clients;

import android.arch.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import org.torvitia.clients.RecordsCreate.RecordCreateActivity;
import org.torvitia.clients.RecordsCreate.RecordCreateActivity_MembersInjector;
import org.torvitia.clients.RecordsCreate.RecordCreateViewModel;
import org.torvitia.clients.RecordsCreate.RecordCreateViewModel_Factory;
import org.torvitia.clients.Salons.SalonActivity;
import org.torvitia.clients.Salons.SalonFragment;
import org.torvitia.clients.Salons.SalonFragment_MembersInjector;
import org.torvitia.clients.Salons.SalonViewModel;
import org.torvitia.clients.Salons.SalonViewModel_Factory;
import org.torvitia.clients.SalonsList.SalonListActivity;
import org.torvitia.clients.SalonsList.SalonListActivity_MembersInjector;
import org.torvitia.clients.data.DataRepository;
import org.torvitia.clients.data.DataRepository_Factory;
import org.torvitia.clients.data.remote.RemoteRepository;
import org.torvitia.clients.data.remote.RemoteRepository_Factory;
import org.torvitia.clients.data.remote.ServiceGenerator;
import org.torvitia.clients.data.remote.ServiceGenerator_Factory;
import org.torvitia.clients.data.utils.DataMappers;
import org.torvitia.clients.data.utils.DataMappers_Factory;
import org.torvitia.clients.modules.AppModule;
import org.torvitia.clients.modules.AppModule_GetPreferencesRepositoryFactory;
import org.torvitia.clients.modules.AppModule_ProvideCompositeDisposableFactory;
import org.torvitia.clients.modules.AppModule_ProvideConverterFactoryFactory;
import org.torvitia.clients.modules.AppModule_ProvideSalonSelectionPermissionCheckerFactory;
import org.torvitia.clients.modules.AppModule_ProvideTokenProviderFactory;
import org.torvitia.clients.modules.AppModule_StringProviderFactory;
import org.torvitia.clients.modules.AppModule_TimeUtilsFactory;
import org.torvitia.clients.ui.base.baseFragment.ProgressBarFragment_MembersInjector;
import org.torvitia.clients.ui.base.viewmodel.DaggerViewModelFactory;
import org.torvitia.clients.ui.base.viewmodel.DaggerViewModelFactory_Factory;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationActivity;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationFragment;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationFragment_MembersInjector;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationViewModel;
import org.torvitia.clients.ui.component.authorization.PhoneAuthorizationViewModel_Factory;
import org.torvitia.clients.ui.component.depositsandbonuses.DepositsAndBonusesTabsActivity;
import org.torvitia.clients.ui.component.depositsandbonuses.DepositsAndBonusesTabsFragment;
import org.torvitia.clients.ui.component.depositsandbonuses.DepositsAndBonusesTabsFragment_MembersInjector;
import org.torvitia.clients.ui.component.depositsandbonuses.bonuses.BonusesFragment;
import org.torvitia.clients.ui.component.depositsandbonuses.bonuses.BonusesFragment_MembersInjector;
import org.torvitia.clients.ui.component.depositsandbonuses.bonuses.BonusesViewModel;
import org.torvitia.clients.ui.component.depositsandbonuses.bonuses.BonusesViewModel_Factory;
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsFragment;
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsFragment_MembersInjector;
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsViewModel;
import org.torvitia.clients.ui.component.depositsandbonuses.deposits.DepositsViewModel_Factory;
import org.torvitia.clients.ui.component.discountsandcards.DiscountsAndCardsTabsActivity;
import org.torvitia.clients.ui.component.discountsandcards.DiscountsAndCardsTabsFragment;
import org.torvitia.clients.ui.component.discountsandcards.DiscountsAndCardsTabsFragment_MembersInjector;
import org.torvitia.clients.ui.component.discountsandcards.fragments.certificates.CertificatesFragment;
import org.torvitia.clients.ui.component.discountsandcards.fragments.certificates.CertificatesFragment_MembersInjector;
import org.torvitia.clients.ui.component.discountsandcards.fragments.certificates.CertificatesViewModel;
import org.torvitia.clients.ui.component.discountsandcards.fragments.certificates.CertificatesViewModel_Factory;
import org.torvitia.clients.ui.component.discountsandcards.fragments.discounts.DiscountsFragment;
import org.torvitia.clients.ui.component.discountsandcards.fragments.discounts.DiscountsFragment_MembersInjector;
import org.torvitia.clients.ui.component.discountsandcards.fragments.discounts.DiscountsViewModel;
import org.torvitia.clients.ui.component.discountsandcards.fragments.discounts.DiscountsViewModel_Factory;
import org.torvitia.clients.ui.component.discountsandcards.fragments.tickets.TicketsFragment;
import org.torvitia.clients.ui.component.discountsandcards.fragments.tickets.TicketsFragment_MembersInjector;
import org.torvitia.clients.ui.component.discountsandcards.fragments.tickets.TicketsViewModel;
import org.torvitia.clients.ui.component.discountsandcards.fragments.tickets.TicketsViewModel_Factory;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailActivity;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailFragment;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailViewModel;
import org.torvitia.clients.ui.component.notification.detail.NotificationDetailViewModel_Factory;
import org.torvitia.clients.ui.component.notification.list.NotificationListActivity;
import org.torvitia.clients.ui.component.notification.list.NotificationListFragment;
import org.torvitia.clients.ui.component.notification.list.NotificationListFragment_MembersInjector;
import org.torvitia.clients.ui.component.notification.list.NotificationListViewModel;
import org.torvitia.clients.ui.component.notification.list.NotificationListViewModel_Factory;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerActivity;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerActivity_MembersInjector;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerViewModel;
import org.torvitia.clients.ui.component.photoPagerActivity.PhotoPagerViewModel_Factory;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionActivity;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionFragment;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionFragment_MembersInjector;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionViewModel;
import org.torvitia.clients.ui.component.records.description.RecordDescriptionViewModel_Factory;
import org.torvitia.clients.ui.component.records.list.RecordsListActivity;
import org.torvitia.clients.ui.component.records.list.RecordsListFragment;
import org.torvitia.clients.ui.component.records.list.RecordsListFragment_MembersInjector;
import org.torvitia.clients.ui.component.records.list.RecordsListViewModel;
import org.torvitia.clients.ui.component.records.list.RecordsListViewModel_Factory;
import org.torvitia.clients.ui.component.records.repeatoredit.RecordRepeatOrEditActivity;
import org.torvitia.clients.ui.component.records.repeatoredit.RecordRepeatOrEditActivity_MembersInjector;
import org.torvitia.clients.ui.component.records.repeatoredit.RecordRepeatOrEditViewModel;
import org.torvitia.clients.ui.component.records.repeatoredit.RecordRepeatOrEditViewModel_Factory;
import org.torvitia.clients.usecase.AppFirebaseMessagingUseCase;
import org.torvitia.clients.usecase.BonusesUseCase_Factory;
import org.torvitia.clients.usecase.CertificatesUseCase_Factory;
import org.torvitia.clients.usecase.DepositsUseCase_Factory;
import org.torvitia.clients.usecase.DiscountsUseCase_Factory;
import org.torvitia.clients.usecase.NotificationDetailsUseCase_Factory;
import org.torvitia.clients.usecase.NotificationListUseCase_Factory;
import org.torvitia.clients.usecase.PhoneAuthorizationUseCase_Factory;
import org.torvitia.clients.usecase.RecordDescriptionUseCase_Factory;
import org.torvitia.clients.usecase.RecordRepeatOrEditUseCase_Factory;
import org.torvitia.clients.usecase.RecordsListUseCase_Factory;
import org.torvitia.clients.usecase.ReservationEmployeeUseCase_Factory;
import org.torvitia.clients.usecase.SalonActivityUseCase_Factory;
import org.torvitia.clients.usecase.TicketsUseCase_Factory;
import org.torvitia.clients.utils.PreferencesRepository;
import org.torvitia.clients.utils.SalonSelectionPermissionChecker;
import org.torvitia.clients.utils.StringProvider;
import org.torvitia.clients.utils.TimeUtils;
import org.torvitia.clients.utils.TokenProvider;
import org.torvitia.clients.utils.firebase.AppFirebaseMessagingPresenter;
import org.torvitia.clients.utils.firebase.AppFirebaseMessagingService;
import org.torvitia.clients.utils.firebase.AppFirebaseMessagingService_MembersInjector;

/**
 * Each instance is its own graph: every DoubleCheck wrapper lives in this instance's fields, so
 * two components built from the same module share no scoped objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Copied from the builder at the very end of initialize and read only by the direct getter
   * methods, which call module methods themselves instead of going through the provider fields.
   */
  private AppModule appModule;

  /**
   * Head of the network chain; like the other factory-typed fields it builds a new object on every
   * get() and is handed on to the factories created after it.
   */
  private ServiceGenerator_Factory serviceGeneratorProvider;

  private RemoteRepository_Factory remoteRepositoryProvider;

  private DataMappers_Factory dataMappersProvider;

  /**
   * Each get() builds a new DataRepository from a new RemoteRepository and new DataMappers, so use
   * cases never share a repository object.
   */
  private DataRepository_Factory dataRepositoryProvider;

  /**
   * Scoped: the first get() asks the module for a StringProvider and every later get() returns
   * that same object, so the data mappers and every view model that takes strings share one
   * source.
   */
  private Provider<StringProvider> stringProvider;

  /**
   * Not wrapped in DoubleCheck, so the module method is called again for each use case that is
   * built from this provider.
   */
  private AppModule_ProvideCompositeDisposableFactory provideCompositeDisposableProvider;

  /**
   * Scoped, one checker per component; the authorization use case, the salon view model and
   * several fragments and activities below all receive this same object.
   */
  private Provider<SalonSelectionPermissionChecker> provideSalonSelectionPermissionCheckerProvider;

  private PhoneAuthorizationUseCase_Factory phoneAuthorizationUseCaseProvider;

  private PhoneAuthorizationViewModel_Factory phoneAuthorizationViewModelProvider;

  private RecordDescriptionUseCase_Factory recordDescriptionUseCaseProvider;

  private RecordDescriptionViewModel_Factory recordDescriptionViewModelProvider;

  private RecordsListUseCase_Factory recordsListUseCaseProvider;

  private RecordsListViewModel_Factory recordsListViewModelProvider;

  private SalonActivityUseCase_Factory salonActivityUseCaseProvider;

  /**
   * Scoped preferences repository; the token provider is created from this very provider, so both
   * end up with the same repository instance.
   */
  private Provider<PreferencesRepository> getPreferencesRepositoryProvider;

  private SalonViewModel_Factory salonViewModelProvider;

  private RecordRepeatOrEditUseCase_Factory recordRepeatOrEditUseCaseProvider;

  private RecordRepeatOrEditViewModel_Factory recordRepeatOrEditViewModelProvider;

  private DiscountsUseCase_Factory discountsUseCaseProvider;

  private DiscountsViewModel_Factory discountsViewModelProvider;

  private CertificatesUseCase_Factory certificatesUseCaseProvider;

  private CertificatesViewModel_Factory certificatesViewModelProvider;

  private TicketsUseCase_Factory ticketsUseCaseProvider;

  private TicketsViewModel_Factory ticketsViewModelProvider;

  private DepositsUseCase_Factory depositsUseCaseProvider;

  private DepositsViewModel_Factory depositsViewModelProvider;

  private BonusesUseCase_Factory bonusesUseCaseProvider;

  private BonusesViewModel_Factory bonusesViewModelProvider;

  /**
   * Scoped; created from the module and the preferences provider, so it can only be assigned after
   * getPreferencesRepositoryProvider.
   */
  private Provider<TokenProvider> provideTokenProvider;

  /**
   * Builds the main activity's view model from the salon use case, the shared strings and the
   * scoped token provider.
   */
  private MainActivityViewModel_Factory mainActivityViewModelProvider;

  private NotificationListUseCase_Factory notificationListUseCaseProvider;

  private NotificationListViewModel_Factory notificationListViewModelProvider;

  private NotificationDetailsUseCase_Factory notificationDetailsUseCaseProvider;

  private Provider<TimeUtils> timeUtilsProvider;

  private NotificationDetailViewModel_Factory notificationDetailViewModelProvider;

  private ReservationEmployeeUseCase_Factory reservationEmployeeUseCaseProvider;

  private RecordCreateViewModel_Factory recordCreateViewModelProvider;

  /**
   * Map from each ViewModel class to the provider that builds it; it holds fifteen entries, one
   * per put in initialize, and its values are typed Provider<ViewModel> so any entry can be
   * returned through one type.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Scoped, so every screen injected by this component receives the same factory object.
   */
  private Provider<DaggerViewModelFactory> daggerViewModelFactoryProvider;

  /**
   * First link of the network chain, created first in initialize because the service generator
   * factory is built from it.
   */
  private AppModule_ProvideConverterFactoryFactory provideConverterFactoryProvider;

  /**
   * Private so the only way in is Builder.build, which has already checked that a module is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers must pass a module through appModule(...) on the returned builder before calling
   * build(), or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a ServiceGenerator outside the provider chain, calling the module's converter method on
   * each call; it reads the appModule field, so it only works once initialize has finished.
   */
  private ServiceGenerator getServiceGenerator() {
    return new ServiceGenerator(
        AppModule_ProvideConverterFactoryFactory.proxyProvideConverterFactory(appModule));
  }

  /**
   * A new RemoteRepository over a new ServiceGenerator on each call.
   */
  private RemoteRepository getRemoteRepository() {
    return new RemoteRepository(getServiceGenerator());
  }

  /**
   * The mapper object is new per call, but it reuses the component's single scoped StringProvider.
   */
  private DataMappers getDataMappers() {
    return new DataMappers(stringProvider.get());
  }

  /**
   * Wired the same way DataRepository_Factory wires it in initialize, but every call builds a
   * whole new repository.
   */
  private DataRepository getDataRepository() {
    return new DataRepository(getRemoteRepository(), getDataMappers());
  }

  /**
   * Calls the module's composite disposable method directly, so each use case built here gets
   * whatever that call returns at that moment rather than a shared value.
   */
  private AppFirebaseMessagingUseCase getAppFirebaseMessagingUseCase() {
    return new AppFirebaseMessagingUseCase(
        getDataRepository(), AppModule_ProvideCompositeDisposableFactory.proxyProvideCompositeDisposable(appModule));
  }

  /**
   * End of the direct chain, used only for the messaging service: each call yields a new presenter
   * over a new use case, repository, remote repository and service generator.
   */
  private AppFirebaseMessagingPresenter getAppFirebaseMessagingPresenter() {
    return new AppFirebaseMessagingPresenter(getAppFirebaseMessagingUseCase());
  }

  /**
   * Unchecked warnings are suppressed because the view model factories and the map are cast to raw
   * Provider to fit the map's Provider<ViewModel> values.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Fields are filled in dependency order: each create call receives providers assigned above
    // it, and a field read before its assignment would still be null.
    this.provideConverterFactoryProvider =
        AppModule_ProvideConverterFactoryFactory.create(builder.appModule);
    this.serviceGeneratorProvider = ServiceGenerator_Factory.create(provideConverterFactoryProvider);
    this.remoteRepositoryProvider = RemoteRepository_Factory.create(serviceGeneratorProvider);
    // DoubleCheck.provider wraps the module factory so that the first get() creates the
    // StringProvider and later calls, from any thread, return that one instance.
    this.stringProvider = DoubleCheck.provider(AppModule_StringProviderFactory.create(builder.appModule));
    this.dataMappersProvider = DataMappers_Factory.create(stringProvider);
    this.dataRepositoryProvider =
        DataRepository_Factory.create(remoteRepositoryProvider, dataMappersProvider);
    // Left unscoped; each use case built below that asks for it triggers a fresh call of the
    // module method.
    this.provideCompositeDisposableProvider =
        AppModule_ProvideCompositeDisposableFactory.create(builder.appModule);
    this.provideSalonSelectionPermissionCheckerProvider = DoubleCheck.provider(
        AppModule_ProvideSalonSelectionPermissionCheckerFactory.create(builder.appModule));
    // Use case factories hold providers, not objects, so nothing is created here; each later get()
    // builds a new use case with its own data repository.
    this.phoneAuthorizationUseCaseProvider =
        PhoneAuthorizationUseCase_Factory.create(
            dataRepositoryProvider,
            provideCompositeDisposableProvider,
            provideSalonSelectionPermissionCheckerProvider);
    // Nothing is built until a get() on this provider. That call builds one
    // PhoneAuthorizationUseCase, which builds one DataRepository, RemoteRepository,
    // ServiceGenerator and DataMappers, while the StringProvider and permission checker come from
    // their scoped wrappers.
    this.phoneAuthorizationViewModelProvider =
        PhoneAuthorizationViewModel_Factory.create(phoneAuthorizationUseCaseProvider, stringProvider);
    this.recordDescriptionUseCaseProvider =
        RecordDescriptionUseCase_Factory.create(dataRepositoryProvider, provideCompositeDisposableProvider);
    this.recordDescriptionViewModelProvider =
        RecordDescriptionViewModel_Factory.create(recordDescriptionUseCaseProvider, stringProvider);
    this.recordsListUseCaseProvider =
        RecordsListUseCase_Factory.create(dataRepositoryProvider, provideCompositeDisposableProvider);
    this.recordsListViewModelProvider =
        RecordsListViewModel_Factory.create(recordsListUseCaseProvider, stringProvider);
    this.salonActivityUseCaseProvider =
        SalonActivityUseCase_Factory.create(dataRepositoryProvider, provideCompositeDisposableProvider);
    // Must be assigned before provideTokenProvider, which takes this provider as input.
    this.getPreferencesRepositoryProvider =
        DoubleCheck.provider(AppModule_GetPreferencesRepositoryFactory.create(builder.appModule));
    // Takes four inputs; three of them are scoped wrappers, so only the use case is new for each
    // view model built.
    this.salonViewModelProvider =
        SalonViewModel_Factory.create(
            salonActivityUseCaseProvider,
            provideSalonSelectionPermissionCheckerProvider,
            stringProvider,
            getPreferencesRepositoryProvider);
    this.recordRepeatOrEditUseCaseProvider =
        RecordRepeatOrEditUseCase_Factory.create(
            dataRepositoryProvider, provideCompositeDisposableProvider);
    // Unlike most view models here, this one takes only its use case and no string provider.
    this.recordRepeatOrEditViewModelProvider =
        RecordRepeatOrEditViewModel_Factory.create(recordRepeatOrEditUseCaseProvider);
    this.discountsUseCaseProvider =
        DiscountsUseCase_Factory.create(dataRepositoryProvider, provideCompositeDisposableProvider);
    this.discountsViewModelProvider =
        DiscountsViewModel_Factory.create(discountsUseCaseProvider, stringProvider);
    this.certificatesUseCaseProvider =
        CertificatesUseCase_Factory.create(dataRepositoryProvider, provideCompositeDisposableProvider);
    this.certificatesViewModelProvider =
        CertificatesViewModel_Factory.create(certificatesUseCaseProvider, stringProvider);
    this.ticketsUseCaseProvider =
        TicketsUseCase_Factory.create(dataRepositoryProvider, provideCompositeDisposableProvider);
    this.ticketsViewModelProvider =
        TicketsViewModel_Factory.create(ticketsUseCaseProvider, stringProvider);
    this.depositsUseCaseProvider =
        DepositsUseCase_Factory.create(dataRepositoryProvider, provideCompositeDisposableProvider);
    this.depositsViewModelProvider =
        DepositsViewModel_Factory.create(depositsUseCaseProvider, stringProvider);
    this.bonusesUseCaseProvider =
        BonusesUseCase_Factory.create(dataRepositoryProvider, provideCompositeDisposableProvider);
    this.bonusesViewModelProvider =
        BonusesViewModel_Factory.create(bonusesUseCaseProvider, stringProvider);
    // Reads getPreferencesRepositoryProvider, assigned above; moving this line earlier would hand
    // the module factory a null provider.
    this.provideTokenProvider =
        DoubleCheck.provider(AppModule_ProvideTokenProviderFactory.create(builder.appModule, getPreferencesRepositoryProvider));
    // Reuses salonActivityUseCaseProvider, but sharing the factory does not share the object, so
    // the main and salon view models each get their own SalonActivityUseCase.
    this.mainActivityViewModelProvider =
        MainActivityViewModel_Factory.create(
            salonActivityUseCaseProvider, stringProvider, provideTokenProvider);
    this.notificationListUseCaseProvider =
        NotificationListUseCase_Factory.create(
            dataRepositoryProvider, provideCompositeDisposableProvider);
    this.notificationListViewModelProvider =
        NotificationListViewModel_Factory.create(notificationListUseCaseProvider, stringProvider);
    this.notificationDetailsUseCaseProvider =
        NotificationDetailsUseCase_Factory.create(
            dataRepositoryProvider, provideCompositeDisposableProvider);
    // Scoped time utils, passed only to the notification detail view model.
    this.timeUtilsProvider = DoubleCheck.provider(AppModule_TimeUtilsFactory.create(builder.appModule));
    // Mixes one unscoped input, the notification use case, with three scoped ones: preferences,
    // time utils and strings.
    this.notificationDetailViewModelProvider =
        NotificationDetailViewModel_Factory.create(
            notificationDetailsUseCaseProvider,
            getPreferencesRepositoryProvider,
            timeUtilsProvider,
            stringProvider);
    // Feeds the record-creation view model below; it follows the same repository and disposable
    // pattern as the other use cases.
    this.reservationEmployeeUseCaseProvider =
        ReservationEmployeeUseCase_Factory.create(
            dataRepositoryProvider, provideCompositeDisposableProvider);
    this.recordCreateViewModelProvider =
        RecordCreateViewModel_Factory.create(reservationEmployeeUseCaseProvider, stringProvider);
    // Sized for the fifteen puts below, each keyed by a ViewModel class so that one class maps to
    // one provider. PhotoPagerViewModel's factory is created inline from a no-argument create()
    // and is not kept in a field. The raw casts let concretely typed factories stand in as
    // Provider<ViewModel>.
    this.mapOfClassOfAndProviderOfViewModelProvider =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(15)
            .put(PhoneAuthorizationViewModel.class, (Provider) phoneAuthorizationViewModelProvider)
            .put(RecordDescriptionViewModel.class, (Provider) recordDescriptionViewModelProvider)
            .put(RecordsListViewModel.class, (Provider) recordsListViewModelProvider)
            .put(SalonViewModel.class, (Provider) salonViewModelProvider)
            .put(RecordRepeatOrEditViewModel.class, (Provider) recordRepeatOrEditViewModelProvider)
            .put(DiscountsViewModel.class, (Provider) discountsViewModelProvider)
            .put(CertificatesViewModel.class, (Provider) certificatesViewModelProvider)
            .put(TicketsViewModel.class, (Provider) ticketsViewModelProvider)
            .put(DepositsViewModel.class, (Provider) depositsViewModelProvider)
            .put(BonusesViewModel.class, (Provider) bonusesViewModelProvider)
            .put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider)
            .put(NotificationListViewModel.class, (Provider) notificationListViewModelProvider)
            .put(NotificationDetailViewModel.class, (Provider) notificationDetailViewModelProvider)
            .put(PhotoPagerViewModel.class, (Provider) PhotoPagerViewModel_Factory.create())
            .put(RecordCreateViewModel.class, (Provider) recordCreateViewModelProvider)
            .build();
    // The raw cast lets the map provider be passed to the factory's create, and the DoubleCheck
    // wrapper makes one DaggerViewModelFactory that every screen below receives.
    this.daggerViewModelFactoryProvider =
        DoubleCheck.provider(
            DaggerViewModelFactory_Factory.create(
                (Provider)
                    mapOfClassOfAndProviderOfViewModelProvider));
    // Assigned last; the direct getters read this field, so none of them may be called inside
    // initialize before this line.
    this.appModule = builder.appModule;
  }

  /**
   * No members are injected for this activity; the call returns without touching it.
   */
  @Override
  public void inject(SalonActivity salonActivity) {}

  /**
   * Delegates to a private helper that returns the instance; the return value is dropped here.
   */
  @Override
  public void inject(PhoneAuthorizationFragment phoneAuthorizationFragment) {
    injectPhoneAuthorizationFragment(phoneAuthorizationFragment);
  }

  /**
   * Nothing injected, like the other empty overrides for activities.
   */
  @Override
  public void inject(PhoneAuthorizationActivity phoneAuthorizationActivity) {}

  /**
   * Nothing injected.
   */
  @Override
  public void inject(DepositsAndBonusesTabsActivity depositsAndBonusesActivity) {}

  /**
   * Nothing injected.
   */
  @Override
  public void inject(DiscountsAndCardsTabsActivity discountsAndCardsActivity) {}

  @Override
  public void inject(RecordDescriptionFragment recordDescriptionFragment) {
    injectRecordDescriptionFragment(recordDescriptionFragment);
  }

  /**
   * Nothing injected; the matching fragment gets its factory through its own inject call.
   */
  @Override
  public void inject(NotificationDetailActivity notificationDetailActivity) {}

  @Override
  public void inject(NotificationListActivity notificationListActivity) {}

  @Override
  public void inject(RecordDescriptionActivity recordDescriptionActivity) {}

  @Override
  public void inject(RecordsListFragment recordsListFragment) {
    // Sets three members on the fragment, not just the view model factory.
    injectRecordsListFragment(recordsListFragment);
  }

  @Override
  public void inject(SalonFragment salonFragment) {
    injectSalonFragment(salonFragment);
  }

  @Override
  public void inject(RecordsListActivity recordsListActivity) {}

  /**
   * Unlike the empty activity overrides, this activity receives the shared view model factory
   * itself.
   */
  @Override
  public void inject(RecordRepeatOrEditActivity recordRepeatOrEditActivity) {
    injectRecordRepeatOrEditActivity(recordRepeatOrEditActivity);
  }

  /**
   * This tabs fragment gets no view model factory, only the checker and the preferences
   * repository.
   */
  @Override
  public void inject(DiscountsAndCardsTabsFragment discountsAndCardsTabsFragment) {
    injectDiscountsAndCardsTabsFragment(discountsAndCardsTabsFragment);
  }

  @Override
  public void inject(DiscountsFragment discountsFragment) {
    injectDiscountsFragment(discountsFragment);
  }

  @Override
  public void inject(CertificatesFragment certificatesFragment) {
    injectCertificatesFragment(certificatesFragment);
  }

  @Override
  public void inject(TicketsFragment ticketsFragment) {
    injectTicketsFragment(ticketsFragment);
  }

  /**
   * Same two members as the discounts-and-cards tabs fragment, and no view model factory.
   */
  @Override
  public void inject(DepositsAndBonusesTabsFragment depositsAndBonusesTabsFragment) {
    injectDepositsAndBonusesTabsFragment(depositsAndBonusesTabsFragment);
  }

  @Override
  public void inject(DepositsFragment depositsFragment) {
    injectDepositsFragment(depositsFragment);
  }

  @Override
  public void inject(BonusesFragment bonusesFragment) {
    injectBonusesFragment(bonusesFragment);
  }

  /**
   * Unlike every other target, the service is not fed from a provider field; it gets a presenter
   * built through the direct getter chain.
   */
  @Override
  public void inject(AppFirebaseMessagingService appFirebaseMessagingService) {
    injectAppFirebaseMessagingService(appFirebaseMessagingService);
  }

  /**
   * MainActivity gets the same scoped factory as every fragment, so its view model comes from the
   * shared map.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * Only the salon permission checker is injected here.
   */
  @Override
  public void inject(SalonListActivity activity) {
    injectSalonListActivity(activity);
  }

  @Override
  public void inject(NotificationListFragment notificationListFragment) {
    injectNotificationListFragment(notificationListFragment);
  }

  /**
   * This activity, not a fragment, receives the view model factory.
   */
  @Override
  public void inject(PhotoPagerActivity photoPagerActivity) {
    injectPhotoPagerActivity(photoPagerActivity);
  }

  @Override
  public void inject(NotificationDetailFragment notificationDetailFragment) {
    injectNotificationDetailFragment(notificationDetailFragment);
  }

  @Override
  public void inject(RecordCreateActivity recordCreateActivity) {
    injectRecordCreateActivity(recordCreateActivity);
  }

  /**
   * Sets the factory through the fragment's members injector; daggerViewModelFactoryProvider.get()
   * returns the same object on every call.
   */
  private PhoneAuthorizationFragment injectPhoneAuthorizationFragment(
      PhoneAuthorizationFragment instance) {
    PhoneAuthorizationFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private RecordDescriptionFragment injectRecordDescriptionFragment(
      RecordDescriptionFragment instance) {
    RecordDescriptionFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Three members are set in order: the view model factory, the salon permission checker and the
   * preferences repository. All three are scoped, so each matches what the other screens get.
   */
  private RecordsListFragment injectRecordsListFragment(RecordsListFragment instance) {
    RecordsListFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    RecordsListFragment_MembersInjector.injectSalonSelectionPermissionChecker(
        instance, provideSalonSelectionPermissionCheckerProvider.get());
    RecordsListFragment_MembersInjector.injectPrefercencesRepository(
        instance, getPreferencesRepositoryProvider.get());
    return instance;
  }

  private SalonFragment injectSalonFragment(SalonFragment instance) {
    SalonFragment_MembersInjector.injectViewModelFactory(instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private RecordRepeatOrEditActivity injectRecordRepeatOrEditActivity(
      RecordRepeatOrEditActivity instance) {
    RecordRepeatOrEditActivity_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Only the two scoped helpers are set; without a factory this fragment cannot draw view models
   * from the shared map through injection.
   */
  private DiscountsAndCardsTabsFragment injectDiscountsAndCardsTabsFragment(
      DiscountsAndCardsTabsFragment instance) {
    DiscountsAndCardsTabsFragment_MembersInjector.injectSalonSelectionPermissionChecker(
        instance, provideSalonSelectionPermissionCheckerProvider.get());
    DiscountsAndCardsTabsFragment_MembersInjector.injectPreferencesRepository(
        instance, getPreferencesRepositoryProvider.get());
    return instance;
  }

  private DiscountsFragment injectDiscountsFragment(DiscountsFragment instance) {
    DiscountsFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private CertificatesFragment injectCertificatesFragment(CertificatesFragment instance) {
    CertificatesFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private TicketsFragment injectTicketsFragment(TicketsFragment instance) {
    TicketsFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Same two scoped members as the discounts-and-cards tabs fragment, and no factory.
   */
  private DepositsAndBonusesTabsFragment injectDepositsAndBonusesTabsFragment(
      DepositsAndBonusesTabsFragment instance) {
    DepositsAndBonusesTabsFragment_MembersInjector.injectSalonSelectionPermissionChecker(
        instance, provideSalonSelectionPermissionCheckerProvider.get());
    DepositsAndBonusesTabsFragment_MembersInjector.injectPreferencesRepository(
        instance, getPreferencesRepositoryProvider.get());
    return instance;
  }

  private DepositsFragment injectDepositsFragment(DepositsFragment instance) {
    DepositsFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  private BonusesFragment injectBonusesFragment(BonusesFragment instance) {
    BonusesFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Each injection builds a new presenter chain, so injecting the same service twice replaces its
   * presenter with a different object.
   */
  private AppFirebaseMessagingService injectAppFirebaseMessagingService(
      AppFirebaseMessagingService instance) {
    AppFirebaseMessagingService_MembersInjector.injectPresenter(
        instance, getAppFirebaseMessagingPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The single member comes from the scoped wrapper, so it is the same checker the fragments
   * receive.
   */
  private SalonListActivity injectSalonListActivity(SalonListActivity instance) {
    SalonListActivity_MembersInjector.injectSalonSelectionPermissionChecker(
        instance, provideSalonSelectionPermissionCheckerProvider.get());
    return instance;
  }

  /**
   * Gets the same three scoped members as the records list fragment, in the same order.
   */
  private NotificationListFragment injectNotificationListFragment(
      NotificationListFragment instance) {
    NotificationListFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    NotificationListFragment_MembersInjector.injectSalonSelectionPermissionChecker(
        instance, provideSalonSelectionPermissionCheckerProvider.get());
    NotificationListFragment_MembersInjector.injectPrefercencesRepository(
        instance, getPreferencesRepositoryProvider.get());
    return instance;
  }

  private PhotoPagerActivity injectPhotoPagerActivity(PhotoPagerActivity instance) {
    PhotoPagerActivity_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The factory is set through ProgressBarFragment_MembersInjector rather than through an injector
   * named after NotificationDetailFragment.
   */
  private NotificationDetailFragment injectNotificationDetailFragment(
      NotificationDetailFragment instance) {
    ProgressBarFragment_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The view model factory is the only member set on this activity.
   */
  private RecordCreateActivity injectRecordCreateActivity(RecordCreateActivity instance) {
    RecordCreateActivity_MembersInjector.injectViewModelFactory(
        instance, daggerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Holds only the AppModule until build creates the component from it.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // A missing module is reported at build time, with the module's canonical class name in the
      // message.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Passes itself to the private constructor, which runs initialize once before returning the
      // component.
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null argument fails here through Preconditions.checkNotNull rather than later in build;
      // returning the builder lets calls be chained.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
