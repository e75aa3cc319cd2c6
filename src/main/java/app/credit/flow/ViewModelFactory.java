/*
 * Dagger factory that builds a CreditOrderFlow from five providers: a ServiceProvider, a
 * StatsLogger, two loan repositories of different types and the Application. get resolves every
 * provider on each call and hands the values to createViewModel, which passes them to the
 * constructor in that fixed order. create only wraps the five providers. Nothing is cached here,
 * so each get returns a new CreditOrderFlow.
 */
package app.credit.flow;

import android.app.Application;

import app.api.ServiceProvider;
import app.loan3.LoanRepository;
import app.loans2.LoanRepository2;
import app.stats.StatsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
   private final Provider serviceProvider;
   private final Provider statsLogger;
   private final Provider loanRepository2;
   private final Provider loanRepository;
   private final Provider application;

   public ViewModelFactory(Provider serviceProvider, Provider statsLogger, Provider loanRepository2, Provider loanRepository, Provider application) {
      this.serviceProvider = serviceProvider;
      this.statsLogger = statsLogger;
      this.loanRepository2 = loanRepository2;
      this.loanRepository = loanRepository;
      this.application = application;
   }

   @Override
   public CreditOrderFlow get() {
      // Each cast must match what its provider yields; a provider of another type fails here with
      // a ClassCastException.
      return createViewModel((ServiceProvider)this.serviceProvider.get(), (StatsLogger)this.statsLogger.get(), (app.loans2.LoanRepository2)this.loanRepository2.get(), (app.loan3.LoanRepository)this.loanRepository.get(), (Application)this.application.get());
   }
   /**
    * Builds the flow directly when the five dependencies are already at hand, without any
    * providers.
    */
   public static CreditOrderFlow createViewModel(ServiceProvider serviceProvider, StatsLogger statsLogger, app.loans2.LoanRepository2 loanRepository2, app.loan3.LoanRepository loanRepository, Application application) {
      return new CreditOrderFlow(serviceProvider, statsLogger, loanRepository2, loanRepository, application);
   }

   public static ViewModelFactory create(Provider serviceProvider, Provider statsLogger, Provider loanRepository2, Provider loanRepository, Provider application) {
      return new ViewModelFactory(serviceProvider, statsLogger, loanRepository2, loanRepository, application);
   }
}
