package app.loans2;

import app.nexus.settings.AppPrefs;

import db.c_2;

import kb.a_2;

/**
 * Builds a new LoansMetaStore around the given AppPrefs on each get() call.
 */
public final class LoanApiFactory implements c_2 {
  private final a_2 appPrefs;

  public LoanApiFactory(a_2 appPrefs) {
    this.appPrefs = appPrefs;
  }

  @Override
  public LoansMetaStore get() {
    return provide((AppPrefs) appPrefs.get());
  }

  public static LoanApiFactory create(a_2 appPrefs) {
    return new LoanApiFactory(appPrefs);
  }

  public static LoansMetaStore provide(AppPrefs appPrefs) {
    return new LoansMetaStore(appPrefs);
  }
}
