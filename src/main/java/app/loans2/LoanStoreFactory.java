package app.loans2;

import db.c_2;

import kb.a_2;

public final class LoanStoreFactory implements c_2 {
  private final a_2 loanDao;

  public LoanStoreFactory(a_2 loanDao) {
    this.loanDao = loanDao;
  }

  @Override
  public LoanCache get() {
    return provide((LoanDao) loanDao.get());
  }

  public static LoanStoreFactory create(a_2 loanDao) {
    return new LoanStoreFactory(loanDao);
  }

  /**
   * Each call wraps the given LoanDao in a fresh LoanCache.
   */
  public static LoanCache provide(LoanDao loanDao) {
    return new LoanCache(loanDao);
  }
}
