/*
 * Provides LoanCoordinator instances through Dagger. Seven providers are stored, and each get()
 * resolves service, loanRepository2, formRequestRepository, loanPackageRepository,
 * userPermissions, contactsRepository and sessionPrefs in that order and passes them to
 * newInstance. The factory keeps no instance, so whether a coordinator is shared depends on how
 * the binding is scoped, and whether its dependencies are shared depends on how their providers
 * are bound.
 */
package app.loan3;

import app.loans2.LoanRepository2;

import app.nexus.settings.SessionPrefs;
import app.nexus.settings.UserPermissions;

import app.contacts.ContactsRepository;

import app.api.ServiceProvider;

import app.disclosure.LoanPackageRepository;

import app.forms.FormRequestRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanCoordinatorFactory implements Factory<LoanCoordinator> {
   private final Provider serviceProvider;
   /**
    * LoanRepository2 is the type from app.loans2, not a type from this package.
    */
   private final Provider loanRepository2Provider;
   private final Provider formRequestRepositoryProvider;
   private final Provider loanPackageRepositoryProvider;
   private final Provider userPermissionsProvider;
   private final Provider contactsRepositoryProvider;
   private final Provider sessionPrefsProvider;

   /**
    * Seven raw Providers with no type checks; each argument's position is the only thing tying it
    * to its field, so callers of the constructor and of create must use exactly this order.
    */
   public LoanCoordinatorFactory(Provider serviceProvider, Provider loanRepository2Provider, Provider formRequestRepositoryProvider, Provider loanPackageRepositoryProvider, Provider userPermissionsProvider, Provider contactsRepositoryProvider, Provider sessionPrefsProvider) {
      this.serviceProvider = serviceProvider;
      this.loanRepository2Provider = loanRepository2Provider;
      this.formRequestRepositoryProvider = formRequestRepositoryProvider;
      this.loanPackageRepositoryProvider = loanPackageRepositoryProvider;
      this.userPermissionsProvider = userPermissionsProvider;
      this.contactsRepositoryProvider = contactsRepositoryProvider;
      this.sessionPrefsProvider = sessionPrefsProvider;
   }

   public static LoanCoordinatorFactory create(Provider serviceProvider, Provider loanRepository2Provider, Provider formRequestRepositoryProvider, Provider loanPackageRepositoryProvider, Provider userPermissionsProvider, Provider contactsRepositoryProvider, Provider sessionPrefsProvider) {
      return new LoanCoordinatorFactory(serviceProvider, loanRepository2Provider, formRequestRepositoryProvider, loanPackageRepositoryProvider, userPermissionsProvider, contactsRepositoryProvider, sessionPrefsProvider);
   }

   /**
    * Direct construction path for callers that already hold the values; arguments are not checked
    * and go to the LoanCoordinator constructor in the same order.
    */
   public static LoanCoordinator newInstance(ServiceProvider service, LoanRepository2 loanRepository2, FormRequestRepository formRequestRepository, LoanPackageRepository loanPackageRepository, UserPermissions userPermissions, ContactsRepository contactsRepository, SessionPrefs sessionPrefs) {
      return new LoanCoordinator(service, loanRepository2, formRequestRepository, loanPackageRepository, userPermissions, contactsRepository, sessionPrefs);
   }

   @Override
   public LoanCoordinator get() {
      // If any provider throws, the ones after it are not asked and no coordinator is created.
      return newInstance((ServiceProvider)this.serviceProvider.get(), (LoanRepository2)this.loanRepository2Provider.get(), (FormRequestRepository)this.formRequestRepositoryProvider.get(), (LoanPackageRepository)this.loanPackageRepositoryProvider.get(), (UserPermissions)this.userPermissionsProvider.get(), (ContactsRepository)this.contactsRepositoryProvider.get(), (SessionPrefs)this.sessionPrefsProvider.get());
   }
}
