/*
 * Injects FeedFragment's dependencies into its fields through Dagger's MembersInjector contract.
 * The constructor captures one Provider per dependency. injectMembers calls each Provider once and
 * passes the result to a matching static inject method, which assigns the field directly, so those
 * fields must be reachable from this package. The static methods can also be called alone to set a
 * single field. Nothing is cached here: every injectMembers call asks each Provider again, so
 * whether the fragment gets a shared or a fresh object depends on the binding behind that
 * Provider.
 */
package com.zenvitec.buzzad.benefit.presentation.feed;

import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  /**
   * Supplies the value bound under the AppId qualifier; it is a plain String, so the qualifier is
   * what keeps it apart from any other String binding.
   */
  private final Provider<String> appIdProvider;

  private final Provider<OptInAndShowCommand> optInAndShowCommandProvider;

  private final Provider<FeedEventTracker> feedEventTrackerProvider;

  private final Provider<FeedViewModelFactory> feedViewModelFactoryProvider;

  private final Provider<SdkFeedGame> sdkFeedGameProvider;

  private final Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider;

  private final Provider<AuthManager> authManagerProvider;

  public FeedFragment_MembersInjector(
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<String> appIdProvider,
      Provider<OptInAndShowCommand> optInAndShowCommandProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<SdkFeedGame> sdkFeedGameProvider,
      Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider,
      Provider<AuthManager> authManagerProvider) {
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.appIdProvider = appIdProvider;
    this.optInAndShowCommandProvider = optInAndShowCommandProvider;
    this.feedEventTrackerProvider = feedEventTrackerProvider;
    this.feedViewModelFactoryProvider = feedViewModelFactoryProvider;
    this.sdkFeedGameProvider = sdkFeedGameProvider;
    this.getExternalProfileUseCaseProvider = getExternalProfileUseCaseProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface; the eight
   * Providers are passed through by position, in the same order the constructor takes them.
   */
  public static MembersInjector<FeedFragment> create(
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<String> appIdProvider,
      Provider<OptInAndShowCommand> optInAndShowCommandProvider,
      Provider<FeedEventTracker> feedEventTrackerProvider,
      Provider<FeedViewModelFactory> feedViewModelFactoryProvider,
      Provider<SdkFeedGame> sdkFeedGameProvider,
      Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider,
      Provider<AuthManager> authManagerProvider) {
    return new FeedFragment_MembersInjector(
        privacyPolicyManagerProvider,
        appIdProvider,
        optInAndShowCommandProvider,
        feedEventTrackerProvider,
        feedViewModelFactoryProvider,
        sdkFeedGameProvider,
        getExternalProfileUseCaseProvider,
        authManagerProvider);
  }

  /**
   * Fields are set one after another in this fixed order; a Provider that throws stops the
   * sequence and leaves the fields after it unset on the instance.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectAppId(instance, appIdProvider.get());
    injectOptInAndShowPopCommand(instance, optInAndShowCommandProvider.get());
    injectEventTracker(instance, feedEventTrackerProvider.get());
    injectFeedViewModelFactory(instance, feedViewModelFactoryProvider.get());
    injectBuzzRoulette(instance, sdkFeedGameProvider.get());
    injectGetExternalProfileUseCase(instance, getExternalProfileUseCaseProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Each static inject method is a single field assignment with no null check, so passing null
   * simply clears that field.
   */
  public static void injectPrivacyPolicyManager(FeedFragment instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  /**
   * The qualifier on this method records that the String must come from the AppId binding,
   * matching appIdProvider.
   */
  @AppId
  public static void injectAppId(FeedFragment instance, String appId) {
    instance.appId = appId;
  }

  /**
   * Sets the optInAndShowCommand field, despite the PopCommand in the method name.
   */
  public static void injectOptInAndShowPopCommand(FeedFragment instance,
      OptInAndShowCommand optInAndShowCommand) {
    instance.optInAndShowCommand = optInAndShowCommand;
  }

  public static void injectEventTracker(FeedFragment instance, FeedEventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectFeedViewModelFactory(FeedFragment instance,
      FeedViewModelFactory feedViewModelFactory) {
    instance.feedViewModelFactory = feedViewModelFactory;
  }

  /**
   * An SdkFeedGame is stored in the field named buzzRoulette.
   */
  public static void injectBuzzRoulette(FeedFragment instance, SdkFeedGame buzzRoulette) {
    instance.buzzRoulette = buzzRoulette;
  }

  public static void injectGetExternalProfileUseCase(FeedFragment instance,
      GetExternalProfileUseCase getExternalProfileUseCase) {
    instance.getExternalProfileUseCase = getExternalProfileUseCase;
  }

  public static void injectAuthManager(FeedFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
