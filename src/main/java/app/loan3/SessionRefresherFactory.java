/*
 * Gathers eleven dependencies for SessionRefresher. The constructor stores one provider for each,
 * and get() asks each of them once in the fixed order profileRepository, userPermissions,
 * loanRepository, countyLimitRepository, linksRepository, customStringsStore, messageRepository,
 * assignmentRepository, settingsSyncer, appPrefs, service. newInstance hands them to the
 * constructor in that same order. A new SessionRefresher is built on every get(), and nothing here
 * is cached.
 */
package app.loan3;

import app.loans2.LoanRepository;

import app.nexus.settings.AppPrefs;
import app.nexus.settings.CustomStringsStore;
import app.nexus.settings.ProfileRepository;
import app.nexus.settings.SettingsSyncer;
import app.nexus.settings.UserPermissions;

import app.contacts.cards.LinksRepository;

import app.api.ServiceProvider;

import app.messages2.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionRefresherFactory implements Factory<SessionRefresher> {
   private final Provider profileRepositoryProvider;
   private final Provider userPermissionsProvider;
   /**
    * This field feeds app.loans2.LoanRepository, which the single-type import makes win over
    * app.loan3.LoanRepository; the LoanRepositoryFactory in this package does not produce this
    * type.
    */
   private final Provider loanRepositoryProvider;
   /**
    * CountyLimitRepository and AssignmentRepository are this package's types, the same ones that
    * CountyLimitRepositoryFactory and AssignmentRepositoryFactory build.
    */
   private final Provider countyLimitRepositoryProvider;
   private final Provider linksRepositoryProvider;
   private final Provider customStringsStoreProvider;
   private final Provider messageRepositoryProvider;
   private final Provider assignmentRepositoryProvider;
   private final Provider settingsSyncerProvider;
   private final Provider appPrefsProvider;
   private final Provider serviceProvider;

   /**
    * All eleven parameters are raw Providers, so passing them out of order still compiles; the
    * mistake only shows up as ClassCastException when get() casts a value. create forwards its
    * arguments in exactly this order.
    */
   public SessionRefresherFactory(Provider profileRepositoryProvider, Provider userPermissionsProvider, Provider loanRepositoryProvider, Provider countyLimitRepositoryProvider, Provider linksRepositoryProvider, Provider customStringsStoreProvider, Provider messageRepositoryProvider, Provider assignmentRepositoryProvider, Provider settingsSyncerProvider, Provider appPrefsProvider, Provider serviceProvider) {
      this.profileRepositoryProvider = profileRepositoryProvider;
      this.userPermissionsProvider = userPermissionsProvider;
      this.loanRepositoryProvider = loanRepositoryProvider;
      this.countyLimitRepositoryProvider = countyLimitRepositoryProvider;
      this.linksRepositoryProvider = linksRepositoryProvider;
      this.customStringsStoreProvider = customStringsStoreProvider;
      this.messageRepositoryProvider = messageRepositoryProvider;
      this.assignmentRepositoryProvider = assignmentRepositoryProvider;
      this.settingsSyncerProvider = settingsSyncerProvider;
      this.appPrefsProvider = appPrefsProvider;
      this.serviceProvider = serviceProvider;
   }

   public static SessionRefresherFactory create(Provider profileRepositoryProvider, Provider userPermissionsProvider, Provider loanRepositoryProvider, Provider countyLimitRepositoryProvider, Provider linksRepositoryProvider, Provider customStringsStoreProvider, Provider messageRepositoryProvider, Provider assignmentRepositoryProvider, Provider settingsSyncerProvider, Provider appPrefsProvider, Provider serviceProvider) {
      return new SessionRefresherFactory(profileRepositoryProvider, userPermissionsProvider, loanRepositoryProvider, countyLimitRepositoryProvider, linksRepositoryProvider, customStringsStoreProvider, messageRepositoryProvider, assignmentRepositoryProvider, settingsSyncerProvider, appPrefsProvider, serviceProvider);
   }

   /**
    * Direct construction path with typed arguments; the order matches the SessionRefresher
    * constructor, and values, nulls included, pass through unchecked.
    */
   public static SessionRefresher newInstance(ProfileRepository profileRepository, UserPermissions userPermissions, LoanRepository loanRepository, CountyLimitRepository countyLimitRepository, LinksRepository linksRepository, CustomStringsStore customStringsStore, MessageRepository messageRepository, AssignmentRepository assignmentRepository, SettingsSyncer settingsSyncer, AppPrefs appPrefs, ServiceProvider service) {
      return new SessionRefresher(profileRepository, userPermissions, loanRepository, countyLimitRepository, linksRepository, customStringsStore, messageRepository, assignmentRepository, settingsSyncer, appPrefs, service);
   }

   @Override
   public SessionRefresher get() {
      // Providers are asked left to right; if one throws, the rest are skipped and no refresher is
      // built.
      return newInstance((ProfileRepository)this.profileRepositoryProvider.get(), (UserPermissions)this.userPermissionsProvider.get(), (LoanRepository)this.loanRepositoryProvider.get(), (CountyLimitRepository)this.countyLimitRepositoryProvider.get(), (LinksRepository)this.linksRepositoryProvider.get(), (CustomStringsStore)this.customStringsStoreProvider.get(), (MessageRepository)this.messageRepositoryProvider.get(), (AssignmentRepository)this.assignmentRepositoryProvider.get(), (SettingsSyncer)this.settingsSyncerProvider.get(), (AppPrefs)this.appPrefsProvider.get(), (ServiceProvider)this.serviceProvider.get());
   }
}
