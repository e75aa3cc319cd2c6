/*
 * Dagger factory that builds a new LoansMetaStore from the AppPrefs its provider supplies on each
 * get call; the static provide does the construction and can be called without a factory.
 */
package app.loans2;

import app.nexus.settings.AppPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanApiFactory implements Factory {
  private final Provider appPrefs;

  public LoanApiFactory(Provider appPrefs) {
    this.appPrefs = appPrefs;
  }

  @Override
  public LoansMetaStore get() {
    return provide((AppPrefs) appPrefs.get());
  }

  public static LoanApiFactory create(Provider appPrefs) {
    return new LoanApiFactory(appPrefs);
  }

  public static LoansMetaStore provide(AppPrefs appPrefs) {
    return new LoansMetaStore(appPrefs);
  }
}
