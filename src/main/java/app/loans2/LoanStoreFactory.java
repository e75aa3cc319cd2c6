/*
 * Dagger factory that wraps the LoanDao from its provider, such as LoanDaoImpl, in a new LoanCache
 * on each get; the static provide does the construction.
 */
package app.loans2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanStoreFactory implements Factory {
  private final Provider loanDao;

  public LoanStoreFactory(Provider loanDao) {
    this.loanDao = loanDao;
  }

  @Override
  public LoanCache get() {
    return provide((LoanDao) loanDao.get());
  }

  public static LoanStoreFactory create(Provider loanDao) {
    return new LoanStoreFactory(loanDao);
  }

  public static LoanCache provide(LoanDao loanDao) {
    return new LoanCache(loanDao);
  }
}
