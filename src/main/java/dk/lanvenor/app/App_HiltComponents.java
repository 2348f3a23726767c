/*
 * Builds the tree of Dagger components that Hilt uses to inject the app, with one component for
 * each Android lifetime: application, service, retained activity, activity, ViewModel, fragment,
 * view, and view inside a fragment. SingletonC is the root. A child component is attached only
 * through a builder module that its parent installs. That module names the child as a subcomponent
 * and binds the child's Builder to the matching Hilt builder interface. The parent also implements
 * the entry-point interface through which Hilt's component managers fetch that builder. Control
 * runs downward: an activity gets its ActivityC by asking SingletonC for an ActivityRetainedC
 * builder, building it, and then asking that for an ActivityC builder; fragments and views
 * continue from ActivityC. Bindings in an ancestor are visible to every descendant but never the
 * reverse, and a scoped binding is shared only within one instance of the component that carries
 * its scope.
 */
package dk.lanvenor.app;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dk.lanvenor.app.core.utilities.TimeChangeReceiver_GeneratedInjector;
import dk.lanvenor.app.features.debug.DebugActivity_GeneratedInjector;
import dk.lanvenor.app.features.debug.DebugViewModel_HiltModules;
import dk.lanvenor.app.features.deeplinks.DeeplinkViewModel_HiltModules;
import dk.lanvenor.app.features.main.LandingViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.LandingViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.NavFabsViewModel_HiltModules;
import dk.lanvenor.app.features.main.ShowCaseViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.ShowCaseViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.map.MainViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.map.MainViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.map.MapActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.map.MapOperationViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.map.MapOperationViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.map.MapViewModel_HiltModules;
import dk.lanvenor.app.features.main.messageCenter.AppInformationFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.messageCenter.MessageCenterFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.messageCenter.MessageCentreMainActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.messageCenter.MessageDetailFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.messageCenter.MessageDetailViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.messageCenter.MessageDetailViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.messageCenter.MessageListFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.messageCenter.MessageViewModel_HiltModules;
import dk.lanvenor.app.features.main.myTickets.MyTicketsViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.myTickets.MyTicketsViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.othertickets.MoreTicketsFlowFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.DiscountCodeViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.DiscountCodeViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.SpecialTicketConfigFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.SpecialTicketConfigViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.SpecialTicketConfigViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.othertickets.eventTicket.filter.FilteringViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.othertickets.eventTicket.filter.FilteringViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.othertickets.eventTicket.overview.SpecialTicketOverviewViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.othertickets.eventTicket.overview.SpecialTicketOverviewViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.othertickets.eventTicket.overview.SpecialTicketsOverviewFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.othertickets.eventTicket.seeAll.SpecialTicketSeeAllFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.othertickets.home.NavigationMoreOptionsFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.othertickets.home.NavigationMoreOptionsViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.othertickets.home.NavigationMoreOptionsViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.profile.ProfileActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.ProfileViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.changePhone.ChangePhoneActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.changePhone.ChangePhoneViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.deleteUser.DeleteUserActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.deleteUser.DeleteUserViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.language.LanguageActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.language.LanguageViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.paymentCards.CardEditActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.permission.PermissionActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.permission.PermissionViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.permission.SystemPermissionViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.profile.permission.SystemPermissionViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.profile.permission.UserConsentSettingsActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryViewModel_HiltModules;
import dk.lanvenor.app.features.main.profile.refund.RefundCardActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.refund.RefundViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.profile.refund.RefundViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.profile.restore.RestoreUserViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.profile.restore.RestoreUserViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.profile.subscriptions.CardSubscriptionActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.subscriptions.CardSubscriptionViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.profile.subscriptions.CardSubscriptionViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.MapContainerFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.OrderViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.PurchaseFlowFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.PurchaseFlowViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.PurchaseFlowViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.RouteViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZonePickerFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZonePickerViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.buyagain.BuyAgainFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.buyagain.BuyAgainViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.buyagain.BuyAgainViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.card.CardDateViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.card.CardRouteOptionsActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.card.CardRouteOptionsViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.card.CardRouteOptionsViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.card.Commuter20ActivationActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.card.Commuter20ConfirmationActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.card.Commuter20InfoActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.card.Commuter20SuccessActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.card.suggestion.CardSuggestionPickerFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.card.suggestion.CardSuggestionPickerViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.card.suggestion.CardSuggestionPickerViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.findticket.commutertype.CommuterTypeFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.findticket.commutertype.CommuterTypeViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.findticket.commutertype.CommuterTypeViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.findticket.search.SearchLocationFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.findticket.search.SearchLocationViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.findticket.search.SearchLocationViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.findzone.FindZoneHomeFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.purchasehelper.PassengerOptionDialogViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.purchasehelper.PassengerOptionDialogViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.purchasehelper.PassengerOptionDialog_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.ticket.RouteDetailActivity_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.ticket.config.TicketConfigFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.ticket.config.TicketConfigViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.ticket.config.TicketConfigViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.userinfo.birthday.BirthdayDialogViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.userinfo.birthday.BirthdayDialogViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.userinfo.birthday.SetBirthdayDialog_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.userinfo.email.EmailDialogFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.userinfo.email.EmailDialogViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.userinfo.email.EmailDialogViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.userinfo.form.UserInfoCommuterFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.userinfo.form.UserInfoViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.userinfo.form.UserInfoViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.youthCard.MitIDAuthViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardConfigFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardImportFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardImportViewModel_HiltModules;
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardPurchaseViewModel_HiltModules;
import dk.lanvenor.app.features.onboarding.OnboardingActivity_GeneratedInjector;
import dk.lanvenor.app.features.onboarding.login.LoginFragment_GeneratedInjector;
import dk.lanvenor.app.features.onboarding.login.LoginViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.onboarding.login.LoginViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.onboarding.login.OnboardingPermissionViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.onboarding.login.OnboardingPermissionViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.onboarding.login.PermissionGrantFragment_GeneratedInjector;
import dk.lanvenor.app.features.onboarding.login.SecurityCodeFragment_GeneratedInjector;
import dk.lanvenor.app.features.payment.CardSelectActivity_GeneratedInjector;
import dk.lanvenor.app.features.payment.CardSelectPaymentShard_GeneratedInjector;
import dk.lanvenor.app.features.payment.CardSelectPaymentViewModel_HiltModules;
import dk.lanvenor.app.features.payment.NoCardPaymentShard_GeneratedInjector;
import dk.lanvenor.app.features.payment.PaymentActivity_GeneratedInjector;
import dk.lanvenor.app.features.payment.PinCodeViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.payment.PinCodeViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.payment.PincodeActivity_GeneratedInjector;
import dk.lanvenor.app.features.privacy.PrivacyViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.privacy.PrivacyViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.splash.SplashActivity_GeneratedInjector;
import dk.lanvenor.app.features.splash.SplashViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.splash.SplashViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.ticketviewer.JourneyDetailViewModel_HiltModules;
import dk.lanvenor.app.features.ticketviewer.OneTicketViewModel_HiltModules;
import dk.lanvenor.app.features.ticketviewer.SharedTicketInspectionViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.ticketviewer.SharedTicketInspectionViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.ticketviewer.TicketInspectionViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.ticketviewer.TicketInspectionViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.ticketviewer.TicketActivity_GeneratedInjector;
import dk.lanvenor.app.features.ticketviewer.TicketFragment_GeneratedInjector;
import dk.lanvenor.app.features.ticketviewer.TicketProfileImageActivity_GeneratedInjector;
import dk.lanvenor.app.features.ticketviewer.TicketViewModel_HiltModules;
import dk.lanvenor.app.features.ticketviewer.TrafficUpdatesViewModel_HiltModules;
import dk.lanvenor.app.features.userconsent.MarketingConsentActivity_GeneratedInjector;
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.userconsent.details.DetailsConsentFragment_GeneratedInjector;
import dk.lanvenor.app.features.userconsent.details.DetailsConsentViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.userconsent.details.DetailsConsentViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.myTickets.MyTicketsFlowFragment_GeneratedInjector;
import dk.lanvenor.app.features.main.purchase.card.Commuter20ActivationViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.main.purchase.card.Commuter20ActivationViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.main.purchase.userinfo.form.UserInfoYouthCardFragment_GeneratedInjector;
import dk.lanvenor.app.features.userconsent.manage.ManageConsentViewModel_HiltModules$BindsModule;
import dk.lanvenor.app.features.userconsent.manage.ManageConsentViewModel_HiltModules$KeyModule;
import dk.lanvenor.app.features.userconsent.means.MeansConsentFragment_GeneratedInjector;
import dk.lanvenor.app.injection.AppModule;
import dk.lanvenor.app.injection.CoroutinesModule;
import dk.lanvenor.app.injection.CustomEntryPoints;
import dk.lanvenor.app.injection.DataModule;
import dk.lanvenor.app.injection.NStackModule;
import dk.lanvenor.app.injection.NetworkModule;
import dk.lanvenor.app.injection.RepositoryModule;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * Private and empty, so nothing can create the holder; all use goes through its static nested
   * types.
   */
  private App_HiltComponents() {
  }

  @Component(
      modules = {
          AppModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CoroutinesModule.class,
          DataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NStackModule.class,
          NetworkModule.class,
          RepositoryModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      TimeChangeReceiver_GeneratedInjector,
      CustomEntryPoints {
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceCBuilderModule binds this builder to ServiceComponentBuilder. ServiceComponentManager
     * obtains it through the ServiceComponentBuilderEntryPoint that SingletonC implements. If that
     * binding were removed, the entry point's accessor would have no source and Dagger would
     * reject the root component.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Outlives configuration changes. Each ViewModel appears here as a KeyModule and in ViewModelC
   * as a BindsModule, 76 in each list. The keys tell the Hilt ViewModel factory which classes it
   * must create, and the binds supply them. A class added to one list and not the other either
   * falls back to the default factory or finds no binding, so keep both lists in step.
   */
  @Subcomponent(
      modules = {
          AddonZonePickerViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          CardDateViewModel_HiltModules.KeyModule.class,
          CardSelectPaymentViewModel_HiltModules.KeyModule.class,
          ChangePhoneViewModel_HiltModules.KeyModule.class,
          DebugViewModel_HiltModules.KeyModule.class,
          DeeplinkViewModel_HiltModules.KeyModule.class,
          DeleteUserViewModel_HiltModules.KeyModule.class,
          FeedbackViewModel_HiltModules$KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          JourneyDetailViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          MapViewModel_HiltModules.KeyModule.class,
          MessageViewModel_HiltModules.KeyModule.class,
          MitIDAuthViewModel_HiltModules.KeyModule.class,
          NavFabsViewModel_HiltModules.KeyModule.class,
          OneTicketViewModel_HiltModules.KeyModule.class,
          OrderViewModel_HiltModules.KeyModule.class,
          PermissionViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          PurchaseDetailViewModel_HiltModules.KeyModule.class,
          PurchaseHistoryViewModel_HiltModules.KeyModule.class,
          RouteViewModel_HiltModules.KeyModule.class,
          SourceDestViewModel_HiltModules.KeyModule.class,
          TicketViewModel_HiltModules.KeyModule.class,
          TrafficUpdatesViewModel_HiltModules.KeyModule.class,
          YouthCardImportViewModel_HiltModules.KeyModule.class,
          YouthCardPurchaseViewModel_HiltModules.KeyModule.class,
          AddonZoneConfigViewModel_HiltModules$KeyModule.class,
          BicycleConfigViewModel_HiltModules$KeyModule.class,
          BirthdayDialogViewModel_HiltModules$KeyModule.class,
          BuyAgainViewModel_HiltModules$KeyModule.class,
          CardConfigViewModel_HiltModules$KeyModule.class,
          CardRouteOptionsViewModel_HiltModules$KeyModule.class,
          CardSubscriptionViewModel_HiltModules$KeyModule.class,
          CardSuggestionPickerViewModel_HiltModules$KeyModule.class,
          CommuterPickerViewModel_HiltModules$KeyModule.class,
          CommuterTypeViewModel_HiltModules$KeyModule.class,
          DetailsConsentViewModel_HiltModules$KeyModule.class,
          DiscountCodeViewModel_HiltModules$KeyModule.class,
          EmailDialogViewModel_HiltModules$KeyModule.class,
          FastConfigViewModel_HiltModules$KeyModule.class,
          FilteringViewModel_HiltModules$KeyModule.class,
          FindTicketViewModel_HiltModules$KeyModule.class,
          FindZoneViewModel_HiltModules$KeyModule.class,
          LandingViewModel_HiltModules$KeyModule.class,
          LoginViewModel_HiltModules$KeyModule.class,
          MainViewModel_HiltModules$KeyModule.class,
          Commuter20ActivationViewModel_HiltModules$KeyModule.class,
          ManageConsentViewModel_HiltModules$KeyModule.class,
          MapOperationViewModel_HiltModules$KeyModule.class,
          MessageDetailViewModel_HiltModules$KeyModule.class,
          MyTicketsViewModel_HiltModules$KeyModule.class,
          NavigationMoreOptionsViewModel_HiltModules$KeyModule.class,
          OnboardingPermissionViewModel_HiltModules$KeyModule.class,
          PassengerOptionDialogViewModel_HiltModules$KeyModule.class,
          PinCodeViewModel_HiltModules$KeyModule.class,
          PrivacyViewModel_HiltModules$KeyModule.class,
          PurchaseFlowViewModel_HiltModules$KeyModule.class,
          RefundViewModel_HiltModules$KeyModule.class,
          RestoreUserViewModel_HiltModules$KeyModule.class,
          SearchLocationViewModel_HiltModules$KeyModule.class,
          SharedConsentViewModel_HiltModules$KeyModule.class,
          SharedTicketInspectionViewModel_HiltModules$KeyModule.class,
          TicketInspectionViewModel_HiltModules$KeyModule.class,
          ShowCaseViewModel_HiltModules$KeyModule.class,
          SpecialTicketConfigViewModel_HiltModules$KeyModule.class,
          SpecialTicketOverviewViewModel_HiltModules$KeyModule.class,
          SplashViewModel_HiltModules$KeyModule.class,
          SystemPermissionViewModel_HiltModules$KeyModule.class,
          TicketConfigViewModel_HiltModules$KeyModule.class,
          TicketSuggestionPickerViewModel_HiltModules$KeyModule.class,
          UserInfoCardViewModel_HiltModules$KeyModule.class,
          UserInfoViewModel_HiltModules$KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // SingletonC hands this builder out through its ActivityRetainedComponentBuilderEntryPoint.
    // One ActivityRetainedC serves an activity across configuration changes, so
    // @ActivityRetainedScoped objects survive a rotation while ActivityC below it is rebuilt. The
    // two HiltWrapper modules in the list above back the retained-lifecycle entry point this class
    // implements, and the same bindings reach the ViewModelC children because they inherit from
    // here.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, because ActivityCBuilderModule sits in that component's module
   * list. An activity graph therefore sees singleton and retained bindings plus its own. The two
   * HiltWrapper activity modules supply the Activity-level bindings read through
   * DefaultViewModelFactories.ActivityEntryPoint. The ActivityCreatorEntryPoint lets the ViewModel
   * factory reach a ViewModelComponentBuilder inherited from the parent. Each *_GeneratedInjector
   * interface adds an inject method for one activity class, so an injected activity needs its
   * injector listed here. RestoreUserActivity's injector is written by its full package name and
   * has no import.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      DebugActivity_GeneratedInjector,
      MapActivity_GeneratedInjector,
      MessageCentreMainActivity_GeneratedInjector,
      ProfileActivity_GeneratedInjector,
      ChangePhoneActivity_GeneratedInjector,
      DeleteUserActivity_GeneratedInjector,
      LanguageActivity_GeneratedInjector,
      CardEditActivity_GeneratedInjector,
      PermissionActivity_GeneratedInjector,
      UserConsentSettingsActivity_GeneratedInjector,
      PurchaseDetailActivity_GeneratedInjector,
      PurchaseHistoryActivity_GeneratedInjector,
      UserInfoCardActivity_GeneratedInjector,
      CardRouteOptionsActivity_GeneratedInjector,
      Commuter20ActivationActivity_GeneratedInjector,
      Commuter20ConfirmationActivity_GeneratedInjector,
      Commuter20InfoActivity_GeneratedInjector,
      Commuter20SuccessActivity_GeneratedInjector,
      RouteDetailActivity_GeneratedInjector,
      OnboardingActivity_GeneratedInjector,
      CardSelectActivity_GeneratedInjector,
      PaymentActivity_GeneratedInjector,
      PincodeActivity_GeneratedInjector,
      TicketActivity_GeneratedInjector,
      TicketProfileImageActivity_GeneratedInjector,
      RefundCardActivity_GeneratedInjector,
      dk.lanvenor.app.features.main.profile.restore.RestoreUserActivity_GeneratedInjector,
      CardSubscriptionActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      MarketingConsentActivity_GeneratedInjector {
    // Bound to ActivityComponentBuilder in ActivityCBuilderModule and fetched by
    // ActivityComponentManager through the ActivityComponentBuilderEntryPoint of
    // ActivityRetainedC. Trace for MapActivity: the root's entry point yields an ActivityRetainedC
    // builder. Its build gives the retained component, whose entry point yields this builder. Its
    // build gives the ActivityC, and MapActivity_GeneratedInjector's inject method runs on that
    // ActivityC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent,
      CardSelectPaymentShard_GeneratedInjector,
      NoCardPaymentShard_GeneratedInjector {
    /**
     * ViewCBuilderModule binds this builder to ViewComponentBuilder. ViewComponentManager reaches
     * it through the ViewComponentBuilderEntryPoint on ActivityC, so each such view's component is
     * built from its activity's ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Sibling of ActivityC under ActivityRetainedC, since ViewModelCBuilderModule is installed
   * there. A ViewModel's graph therefore sees singleton and retained bindings but none from an
   * activity, fragment or view, so nothing scoped to those shorter lifetimes can be injected into
   * a ViewModel. HiltWrapper_HiltViewModelFactory_ViewModelModule and each BindsModule contribute
   * the ViewModel providers that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint.
   * Listing a BindsModule here also requires its KeyModule in the parent's list.
   */
  @Subcomponent(
      modules = {
          AddonZonePickerViewModel_HiltModules.BindsModule.class,
          CardDateViewModel_HiltModules.BindsModule.class,
          CardSelectPaymentViewModel_HiltModules.BindsModule.class,
          ChangePhoneViewModel_HiltModules.BindsModule.class,
          DebugViewModel_HiltModules.BindsModule.class,
          DeeplinkViewModel_HiltModules.BindsModule.class,
          DeleteUserViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules$BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          JourneyDetailViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          MapViewModel_HiltModules.BindsModule.class,
          MessageViewModel_HiltModules.BindsModule.class,
          MitIDAuthViewModel_HiltModules.BindsModule.class,
          NavFabsViewModel_HiltModules.BindsModule.class,
          OneTicketViewModel_HiltModules.BindsModule.class,
          OrderViewModel_HiltModules.BindsModule.class,
          PermissionViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          PurchaseDetailViewModel_HiltModules.BindsModule.class,
          PurchaseHistoryViewModel_HiltModules.BindsModule.class,
          RouteViewModel_HiltModules.BindsModule.class,
          SourceDestViewModel_HiltModules.BindsModule.class,
          TicketViewModel_HiltModules.BindsModule.class,
          TrafficUpdatesViewModel_HiltModules.BindsModule.class,
          YouthCardImportViewModel_HiltModules.BindsModule.class,
          YouthCardPurchaseViewModel_HiltModules.BindsModule.class,
          AddonZoneConfigViewModel_HiltModules$BindsModule.class,
          BicycleConfigViewModel_HiltModules$BindsModule.class,
          BirthdayDialogViewModel_HiltModules$BindsModule.class,
          BuyAgainViewModel_HiltModules$BindsModule.class,
          CardConfigViewModel_HiltModules$BindsModule.class,
          CardRouteOptionsViewModel_HiltModules$BindsModule.class,
          CardSubscriptionViewModel_HiltModules$BindsModule.class,
          CardSuggestionPickerViewModel_HiltModules$BindsModule.class,
          CommuterPickerViewModel_HiltModules$BindsModule.class,
          CommuterTypeViewModel_HiltModules$BindsModule.class,
          DetailsConsentViewModel_HiltModules$BindsModule.class,
          DiscountCodeViewModel_HiltModules$BindsModule.class,
          EmailDialogViewModel_HiltModules$BindsModule.class,
          FastConfigViewModel_HiltModules$BindsModule.class,
          FilteringViewModel_HiltModules$BindsModule.class,
          FindTicketViewModel_HiltModules$BindsModule.class,
          FindZoneViewModel_HiltModules$BindsModule.class,
          LandingViewModel_HiltModules$BindsModule.class,
          LoginViewModel_HiltModules$BindsModule.class,
          MainViewModel_HiltModules$BindsModule.class,
          Commuter20ActivationViewModel_HiltModules$BindsModule.class,
          ManageConsentViewModel_HiltModules$BindsModule.class,
          MapOperationViewModel_HiltModules$BindsModule.class,
          MessageDetailViewModel_HiltModules$BindsModule.class,
          MyTicketsViewModel_HiltModules$BindsModule.class,
          NavigationMoreOptionsViewModel_HiltModules$BindsModule.class,
          OnboardingPermissionViewModel_HiltModules$BindsModule.class,
          PassengerOptionDialogViewModel_HiltModules$BindsModule.class,
          PinCodeViewModel_HiltModules$BindsModule.class,
          PrivacyViewModel_HiltModules$BindsModule.class,
          PurchaseFlowViewModel_HiltModules$BindsModule.class,
          RefundViewModel_HiltModules$BindsModule.class,
          RestoreUserViewModel_HiltModules$BindsModule.class,
          SearchLocationViewModel_HiltModules$BindsModule.class,
          SharedConsentViewModel_HiltModules$BindsModule.class,
          SharedTicketInspectionViewModel_HiltModules$BindsModule.class,
          TicketInspectionViewModel_HiltModules$BindsModule.class,
          ShowCaseViewModel_HiltModules$BindsModule.class,
          SpecialTicketConfigViewModel_HiltModules$BindsModule.class,
          SpecialTicketOverviewViewModel_HiltModules$BindsModule.class,
          SplashViewModel_HiltModules$BindsModule.class,
          SystemPermissionViewModel_HiltModules$BindsModule.class,
          TicketConfigViewModel_HiltModules$BindsModule.class,
          TicketSuggestionPickerViewModel_HiltModules$BindsModule.class,
          UserInfoCardViewModel_HiltModules$BindsModule.class,
          UserInfoViewModel_HiltModules$BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelCBuilderModule binds this builder to ViewModelComponentBuilder, which the Hilt
    // factory uses to build a fresh ViewModelC for each ViewModel it creates. A @ViewModelScoped
    // binding is therefore shared only among the objects of one ViewModel. For example, two
    // screens that each create a LoginViewModel get two ViewModelC instances and two separate
    // copies of any such binding.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through FragmentCBuilderModule, so a fragment sees singleton, retained and
   * activity bindings, and ViewWithFragmentC below it sees these as well. FragmentEntryPoint feeds
   * the default ViewModel factory for fragments, as the activity entry point does one level up.
   * Each *_GeneratedInjector interface adds an inject method for one fragment. The dialog classes
   * listed, such as PassengerOptionDialog and SetBirthdayDialog, are injected through this
   * fragment component. ManageConsentFragment's injector is referenced by its full package name.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      AppInformationFragment_GeneratedInjector,
      MessageCenterFragment_GeneratedInjector,
      MessageDetailFragment_GeneratedInjector,
      MessageListFragment_GeneratedInjector,
      BicycleConfigFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      PermissionGrantFragment_GeneratedInjector,
      SecurityCodeFragment_GeneratedInjector,
      TicketFragment_GeneratedInjector,
      MoreTicketsFlowFragment_GeneratedInjector,
      SpecialTicketConfigFragment_GeneratedInjector,
      SpecialTicketsOverviewFragment_GeneratedInjector,
      SpecialTicketSeeAllFragment_GeneratedInjector,
      NavigationMoreOptionsFragment_GeneratedInjector,
      MapContainerFragment_GeneratedInjector,
      PurchaseFlowFragment_GeneratedInjector,
      AddonZoneConfigFragment_GeneratedInjector,
      AddonZonePickerFragment_GeneratedInjector,
      BuyAgainFragment_GeneratedInjector,
      CardConfigFragment_GeneratedInjector,
      CardSuggestionPickerFragment_GeneratedInjector,
      FastConfigFragment_GeneratedInjector,
      CommuterTypeFragment_GeneratedInjector,
      FindTicketFragment_GeneratedInjector,
      SearchLocationFragment_GeneratedInjector,
      FindZoneHomeFragment_GeneratedInjector,
      PassengerOptionDialog_GeneratedInjector,
      TicketConfigFragment_GeneratedInjector,
      TicketSuggestionPickerFragment_GeneratedInjector,
      SetBirthdayDialog_GeneratedInjector,
      EmailDialogFragment_GeneratedInjector,
      UserInfoCommuterFragment_GeneratedInjector,
      YouthCardConfigFragment_GeneratedInjector,
      YouthCardImportFragment_GeneratedInjector,
      DetailsConsentFragment_GeneratedInjector,
      dk.lanvenor.app.features.userconsent.manage.ManageConsentFragment_GeneratedInjector,
      MeansConsentFragment_GeneratedInjector,
      MyTicketsFlowFragment_GeneratedInjector,
      UserInfoYouthCardFragment_GeneratedInjector {
    // Bound to FragmentComponentBuilder in FragmentCBuilderModule. FragmentComponentManager
    // obtains it through the FragmentComponentBuilderEntryPoint that ActivityC implements, so a
    // fragment's component is built from the ActivityC of its host activity.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of FragmentC through ViewWithFragmentCBuilderModule, for views created with a fragment's
   * context. It lists no modules and no injectors, so its graph holds only what it inherits from
   * the fragment, activity, retained and singleton components.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound to ViewWithFragmentComponentBuilder and fetched by ViewComponentManager through the
     * ViewWithFragmentComponentBuilderEntryPoint on FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed only in SingletonC's module list. Its subcomponents attribute is what makes ServiceC
   * a child of the root; without it, ServiceC would belong to no component.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Also installed in SingletonC. This is what places ActivityRetainedC, and through it every
   * activity, ViewModel, fragment and view component, under the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Supplies the ActivityRetainedComponentBuilder that SingletonC's retained-builder entry point
     * returns. Each call yields a new builder, and each build yields a new ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC's list, not in the root's. If it were moved to SingletonC,
   * ActivityC would become a sibling of ActivityRetainedC, and activities would lose access to
   * retained bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Answers the ActivityComponentBuilderEntryPoint that ActivityRetainedC implements, exposing
     * ActivityC.Builder under Hilt's ActivityComponentBuilder type.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed beside ActivityCBuilderModule in ActivityRetainedC. This makes ViewModelC and
   * ActivityC siblings that share the retained parent, which gives a ViewModel its retained
   * lifetime and keeps it out of the activity's graph.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Provides the ViewModelComponentBuilder that ActivityC reaches through
     * HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint. The binding lives in the parent
     * and is inherited by ActivityC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC's list, which attaches ViewC to the activity rather than to a fragment.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Answers ActivityC's ViewComponentBuilderEntryPoint, exposing ViewC.Builder under Hilt's
     * ViewComponentBuilder type.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Also installed in ActivityC, making FragmentC a sibling of ViewC under the activity component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Answers ActivityC's FragmentComponentBuilderEntryPoint. FragmentC.Builder is exposed as
     * Hilt's FragmentComponentBuilder so the fragment manager class can build it without naming
     * FragmentC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Answers FragmentC's ViewWithFragmentComponentBuilderEntryPoint. It is the last link in the
     * chain that runs from SingletonC down to a view created inside a fragment.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
